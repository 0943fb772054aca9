/*
 * Shows the dashboard home screen. It inflates fragment_default, sets the toolbar title and stores
 * each navigation tile of the layout in a public static field. It calls the activity's userMenu
 * only after all of these fields have been assigned from the new inflation.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DefaultFragment extends Fragment {
    /**
     * This keeps the root of the last inflated layout.
     */
    View v;

    /**
     * These static fields keep the views of the most recently created instance, and with them its
     * view tree, until the next inflation overwrites them.
     */
    public static LinearLayout nav_probable_customer, nav_add_customer, nav_service_request, nav_import_data,
            nav_invoice_manually, nav_invoice_qr, nav_export_data, nav_my_billing_status, nav_consumer_list,
            nav_service_request_status, nav_package, nav_payment, nav_staff,
            nav_audit, nav_sim_information, nav_log, nav_change_password, nav_update_device, nav_area,
            nav_payment_list, nav_collection, nav_mb_settlement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_default, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.dashboard));

        // Each lookup searches only this inflation's view tree; an id that fragment_default lacks
        // leaves its static field null. Some fields, such as nav_staff and nav_log, are filled
        // further down, so all of them are assigned before userMenu runs.
        nav_invoice_qr = (LinearLayout) v.findViewById(R.id.nav_invoice_qr);
        nav_invoice_manually = (LinearLayout) v.findViewById(R.id.nav_invoice_manually);
        nav_import_data = (LinearLayout) v.findViewById(R.id.nav_import_data);
        nav_export_data = (LinearLayout) v.findViewById(R.id.nav_export_data);
        nav_service_request = (LinearLayout) v.findViewById(R.id.nav_service_request);

        nav_my_billing_status = (LinearLayout) v.findViewById(R.id.nav_my_billing_status);
        nav_change_password = (LinearLayout) v.findViewById(R.id.nav_change_password);
        nav_service_request_status = (LinearLayout) v.findViewById(R.id.nav_service_request_status);
        nav_consumer_list = (LinearLayout) v.findViewById(R.id.nav_consumer_list);
        nav_payment_list = (LinearLayout) v.findViewById(R.id.nav_payment_list);
        nav_collection = (LinearLayout) v.findViewById(R.id.nav_collection);

        nav_add_customer = (LinearLayout) v.findViewById(R.id.nav_add_customer);
        nav_probable_customer = (LinearLayout) v.findViewById(R.id.nav_probable_customer);
        nav_sim_information = (LinearLayout) v.findViewById(R.id.nav_sim_information);

        nav_staff = (LinearLayout) v.findViewById(R.id.nav_staff);
        nav_area = (LinearLayout) v.findViewById(R.id.nav_area);
        nav_package = (LinearLayout) v.findViewById(R.id.nav_package);
        nav_update_device = (LinearLayout) v.findViewById(R.id.nav_update_device);
        nav_audit = (LinearLayout) v.findViewById(R.id.nav_audit);
        nav_payment = (LinearLayout) v.findViewById(R.id.nav_payment);
        nav_mb_settlement = (LinearLayout) v.findViewById(R.id.nav_mb_settlement);

        nav_log = (LinearLayout) v.findViewById(R.id.nav_log);
        ((Dashboard) getActivity()).userMenu();
        return v;
    }
}
