/*
 * Shows a chooser of up to three customer forms (ISP, dish and other), making visible only those
 * allowed by the comma-separated type codes in the hosting Dashboard's spCustomerType. Each entry,
 * when tapped, replaces this chooser with its own form fragment.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableCustomerType;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AddCustomer extends Fragment {

    View v;
    TableCustomerType tableCustomerType;

    LinearLayout addIspCustomer, addDishCustomer, addOtherCustomer;

    ArrayList<String> customerTypeNameList = new ArrayList<>();
    ArrayList<String> customerTypeIdList = new ArrayList<>();

    String spCustomerType;

    Method method;

    public AddCustomer() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_add_customer, container, false);

        // The cast requires the host to be Dashboard; any other activity throws ClassCastException
        // here.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_customer));

        addIspCustomer = (LinearLayout) v.findViewById(R.id.addIspCustomer);
        addDishCustomer = (LinearLayout) v.findViewById(R.id.addDishCustomer);
        addOtherCustomer = (LinearLayout) v.findViewById(R.id.addOtherCustomer);

        tableCustomerType = new TableCustomerType(getActivity());
        method = new Method(getActivity());

        spCustomerType = activity.spCustomerType;

        customerTypeIdList = tableCustomerType.customerTypeNameList("online_id",spCustomerType);
        customerTypeNameList = tableCustomerType.customerTypeNameList("name",spCustomerType);

        // An empty code string skips the loop, leaving every entry at the visibility the layout
        // gives it.
        if(!spCustomerType.equals("")) {
            // Codes are matched as exact text, so "1,3" shows the ISP and other entries, while "1,
            // 3" shows only ISP because " 3" with a space matches nothing.
            String parts[] = spCustomerType.split(",");

            for (int a = 0; a < parts.length; a++) {
                if (parts[a].equals("1")) {
                    addIspCustomer.setVisibility(View.VISIBLE);
                }
                if (parts[a].equals("2")) {
                    addDishCustomer.setVisibility(View.VISIBLE);
                }
                // Codes 3 through 8 all map to the one other entry; repeated or several such codes
                // just set it visible again.
                if (parts[a].equals("3") || parts[a].equals("4") || parts[a].equals("5") || parts[a].equals("6") || parts[a].equals("7") || parts[a].equals("8") ) {
                    addOtherCustomer.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are set on all three entries, hidden or not. Each form instance is created
        // once per onCreateView and reused on every tap of its entry.
        openForm(addIspCustomer, new AddCustomerIsp());
        openForm(addDishCustomer, new AddCustomerDish());
        openForm(addOtherCustomer, new AddCustomerOther());

        ((Dashboard)getActivity()).userMenu();

        return v;
    }

    /**
     * A tap on an entry replaces this chooser in content_frame with that entry's form.
     */
    public void openForm(LinearLayout entry, final Fragment form) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace is committed without addToBackStack, so the back key does not bring this
                // chooser back through this transaction.
                getFragmentManager().beginTransaction().replace(R.id.content_frame, form).commit();
            }
        });
    }
}
