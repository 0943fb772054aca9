/*
 * Lists the customers saved on the device while offline and offers a button that hands them to the
 * shared export routine, using the client and staff ids taken from the Dashboard. The row count
 * either sets the total label and an adapter, or, when it is zero, shows the not-found message
 * instead.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.MbListAdapter;
import aims7.ityadi.com.adapters.OfflineCustomerListAdapter;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableOfflineCustomer;
import aims7.ityadi.com.dbModels.OfflineCustomerModel;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OfflineCustomerList extends Fragment {
    View v;
    Method method;
    String clientId, staffId, spCustomerType;
    TableOfflineCustomer tableOfflineCustomer;
    ArrayList<OfflineCustomerModel> offlineCustomerModels = new ArrayList<>();
    OfflineCustomerListAdapter offlineCustomerListAdapter;
    MbListAdapter adapter;
    RelativeLayout rlValid, rlInvalid;
    ListView lvList;
    TextView tvTotal, tvCustomerType, tvError;
    Button btn_transfer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_offline_customer_list, container, false);
        Dashboard activity =(Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.offline_customer));
        clientId =activity.spClientId;
        staffId =activity.spAutoId;
        spCustomerType = activity.spCustomerType;
        method = new Method();
        tableOfflineCustomer = new TableOfflineCustomer(getActivity());
        // The Dashboard's customer-type setting is a comma-separated list whose length decides
        // whether the type label shows and is passed to the adapter. For example, "a,b" gives 2
        // and shows the label, while a single type or an empty string gives 1 and hides it.
        String[] arrays = spCustomerType.split(",");
        int arraySize = arrays.length;

        tvTotal = (TextView)v.findViewById(R.id.tvTotal);
        tvCustomerType = (TextView)v.findViewById(R.id.tvCustomerType);
        tvError = (TextView)v.findViewById(R.id.tvError);
        lvList = (ListView) v.findViewById(R.id.lvList);
        btn_transfer = (Button)v.findViewById(R.id.btn_transfer);
        tvError.setVisibility(View.GONE);
        if(arraySize < 2){
            tvCustomerType.setVisibility(View.INVISIBLE);
        }
        offlineCustomerModels.clear();
        offlineCustomerModels = tableOfflineCustomer.getAll();
        if (offlineCustomerModels.size() > 0) {
            tvTotal.setText(getActivity().getResources().getString(R.string.total)+" "+offlineCustomerModels.size());
            offlineCustomerListAdapter = new OfflineCustomerListAdapter(getActivity(), offlineCustomerModels, arraySize);
            lvList.setAdapter(offlineCustomerListAdapter);
            tvError.setText("");
            // INVISIBLE rather than GONE keeps the error view's space in the layout when rows
            // exist.
            tvError.setVisibility(View.INVISIBLE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getActivity().getResources().getString(R.string.record_not_found));
        }

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden first so it cannot be tapped again during the export, and
                // the adapter is dropped afterwards so the listed rows leave the screen without
                // the table being reloaded.
                btn_transfer.setVisibility(View.GONE);
                method.exportOfflineCustomer(getActivity(), clientId, staffId);
                lvList.setAdapter(null);
            }
        });
        ((Dashboard)getActivity()).userMenu();
        return v;
    }
}
