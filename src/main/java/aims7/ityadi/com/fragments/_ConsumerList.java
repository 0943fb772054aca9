/*
 * Lets the user filter locally stored invoices by consumer area and payment state, then shows the
 * matching rows with their paid and dues totals. onCreateView fills the area spinner from the
 * consumer table and the payment spinner from a fixed list, and both start on their prompt labels.
 * Tapping Search reads both spinners and queries TableInvoiceInfo. It then either shows the totals
 * and a list built by ConsumerListInvoiceAdapter, or shows the error text and asks Method to
 * import invoices for loginBy and spAutoId.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.ConsumerListInvoiceAdapter;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class _ConsumerList extends Fragment {

    View v;
    Method method;
    TableInvoiceInfo tableInvoiceInfo;
    TableConsumer tableConsumer;
    Spinner spinnerArea, spinnerPaymentMode;
    Button btnSearch;
    TextView tvErr, tvPaid, tvDues;
    LinearLayout llinfo;

    ConsumerListInvoiceAdapter adapter;
    ListView list;

    /**
     * Area names from the consumer table. The search handler checks its size, so it must stay the
     * same list the area adapter was built on.
     */
    ArrayList<String> areaArray;
    ArrayList<InvoiceInfoModel> invoiceInfoModels = new ArrayList<>();
    String areaSelected, paymentModeSelected;

    /**
     * These prompt labels also act as "no filter" values. The payment prompt is matched in the
     * search handler to show both totals.
     */
    String selectArea="Area", selectPaymentMode="Payment Mode";
    String loginBy, spAutoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_consumer_list, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.consumer_list));
        loginBy = activity.loginBy;
        spAutoId = activity.spAutoId;

        method = new Method(getActivity());
        tableInvoiceInfo = new TableInvoiceInfo(getActivity());
        tableConsumer = new TableConsumer(getActivity());

        spinnerArea = (Spinner) v.findViewById(R.id.spinnerArea);
        spinnerPaymentMode = (Spinner) v.findViewById(R.id.spinnerPaymentDues);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);

        llinfo = (LinearLayout) v.findViewById(R.id.llinfo);
        tvErr = (TextView) v.findViewById(R.id.tvErr);
        tvPaid = (TextView) v.findViewById(R.id.tvPaid);
        tvDues = (TextView) v.findViewById(R.id.tvDues);

        tvPaid.setText("");
        tvDues.setText("");

        areaSelected = selectArea;
        paymentModeSelected = selectPaymentMode;

        areaArray = new ArrayList<>();
        areaArray = tableConsumer.getByGroup("area");
        Log.e("TotalCustomer", ""+ areaArray.size());

        // Index 0 is the prompt. "Paid" and "Dues" must match the strings compared in the search
        // handler and passed to getTotal.
        ArrayList<String> paymentDuesArray = new ArrayList<>();
        paymentDuesArray.add(0, selectPaymentMode);
        paymentDuesArray.add(1, "Paid");
        paymentDuesArray.add(2, "Dues");

        /** In-Visible */
        tvErr.setVisibility(View.INVISIBLE);
        llinfo.setVisibility(View.INVISIBLE);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.searching), Toast.LENGTH_LONG).show();
                // Before any import the area spinner is empty and gives no item: every area.
                areaSelected = spinnerArea.getCount() == 0 ? selectArea : spinnerArea.getItemAtPosition(spinnerArea.getSelectedItemPosition()).toString();
                paymentModeSelected = spinnerPaymentMode.getItemAtPosition(spinnerPaymentMode.getSelectedItemPosition()).toString();

                // With a single area (after the "Area" prompt at index 0), that area is always
                // used, whatever the spinner shows.
                if (areaArray.size() == 2){ areaSelected = areaArray.get(1); }
                // Rows for the chosen area and payment state; the prompt values are passed as they
                // are.
                invoiceInfoModels = tableInvoiceInfo.getAllByAreaPaymentMode(areaSelected, paymentModeSelected);

                if (invoiceInfoModels.size()>0){
                    tvErr.setVisibility(View.INVISIBLE);
                    llinfo.setVisibility(View.VISIBLE);

                    // Only the chosen state's total is shown and the other text is cleared. For
                    // example, switching from Paid to Dues empties the Paid line.
                    if (paymentModeSelected.equals("Paid")){
                        int paidAmount = tableInvoiceInfo.getTotal(areaSelected, paymentModeSelected);
                        tvPaid.setText("Paid : "+paidAmount);
                        tvDues.setText("");
                    }
                    else if (paymentModeSelected.equals("Dues")){
                        int duesAmount = tableInvoiceInfo.getTotal(areaSelected, paymentModeSelected);
                        tvDues.setText("Dues : "+duesAmount);
                        tvPaid.setText("");
                    }
                    else if (paymentModeSelected.equals(selectPaymentMode)){
                        int paidAmount = tableInvoiceInfo.getTotal(areaSelected, "Paid");
                        int duesAmount = tableInvoiceInfo.getTotal(areaSelected, "Dues");
                        tvPaid.setText("Paid : "+paidAmount);
                        tvDues.setText("Dues : "+duesAmount);
                    }

                    // A new adapter is built over each search's results, so the list always shows
                    // the latest query.
                    list = (ListView) v.findViewById(R.id.lvConsumerList);
                    adapter = new ConsumerListInvoiceAdapter(getActivity(), spAutoId, invoiceInfoModels);
                    list.setAdapter(adapter);
                }
                else {
                    // No rows: starts an invoice import and shows the error text. A later tap of
                    // Search queries the table again.
                    method.ImportInvoice(loginBy, spAutoId, "NoTv");

                    tvErr.setVisibility(View.VISIBLE);
                    llinfo.setVisibility(View.INVISIBLE);
                }
            }
        });

        ArrayAdapter<String> adapterArea = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, areaArray);
        spinnerArea.setAdapter(adapterArea);

        ArrayAdapter<String> adapterPaymentMode = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, paymentDuesArray);
        spinnerPaymentMode.setAdapter(adapterPaymentMode);

        // The prompt "Area" is at index 0 of areaArray, unless the consumer table is empty
        // (then getPosition returns -1).
        if (areaSelected != null) {
            int spinnerPosition = adapterArea.getPosition(areaSelected);
            spinnerArea.setSelection(spinnerPosition);
        }

        // Puts the payment spinner on the prompt at index 0.
        if (paymentModeSelected != null) {
            int spinnerPosition = adapterPaymentMode.getPosition(paymentModeSelected);
            spinnerPaymentMode.setSelection(spinnerPosition);
        }

        ((Dashboard)getActivity()).userMenu();
        return v;
    }
}
