/*
 * Searches the locally stored invoices by area and payment state, lists the matches and shows paid
 * and dues totals; nothing here uses the network. onCreateView reads the area values from the
 * consumer table into the area spinner and builds a fixed payment-mode list of prompt, "Paid" and
 * "Dues". The search button reads both spinners, queries TableInvoiceInfo for the matching
 * invoices and totals, and binds the results to a ConsumerListInvoiceAdapter along with the
 * logged-in spAutoId. Both spinners start on their prompt entries.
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

public class ConsumerList extends Fragment {
    /**
     * The area spinner shows this list, and the search click reads its size to apply the
     * single-area rule.
     */
    ArrayList<String> areaArray;
    Spinner spinnerPaymentMode;
    ListView list;
    TextView tvErr, tvPaid, tvDues;
    Button btnSearch;

    View v;
    Method method;
    TableInvoiceInfo tableInvoiceInfo;
    TableConsumer tableConsumer;
    LinearLayout llinfo;
    Spinner spinnerArea;

    /**
     * Each search replaces this list with a fresh query result.
     */
    ArrayList<InvoiceInfoModel> invoiceInfoModels = new ArrayList<>();
    ConsumerListInvoiceAdapter adapter;

    String spAutoId, loginBy;
    /**
     * The prompt strings double as values. When the payment spinner is left on its prompt, both
     * totals are shown, and the area prompt is passed to the query unchanged.
     */
    String selectArea = "Area";
    String selectPaymentMode = "Payment Mode";

    String areaSelected, paymentModeSelected;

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

        areaArray = new ArrayList<>();
        areaArray = tableConsumer.getByGroup("area");

        // These log lines report how many consumers, invoices and area entries are stored locally.
        Log.e("TotalCustomer", tableConsumer.total() + "");
        Log.e("TotalInvoice", tableInvoiceInfo.total() + "");
        Log.e("TotalArea", areaArray.size() + "");

        spinnerArea = (Spinner) v.findViewById(R.id.spinnerArea);
        spinnerPaymentMode = (Spinner) v.findViewById(R.id.spinnerPaymentDues);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);
        llinfo = (LinearLayout) v.findViewById(R.id.llinfo);
        tvErr = (TextView) v.findViewById(R.id.tvErr);

        tvPaid = (TextView) v.findViewById(R.id.tvPaid);
        tvDues = (TextView) v.findViewById(R.id.tvDues);
        tvPaid.setText("");
        tvDues.setText("");

        // The selections start as the two prompts, and the code after the adapters are set uses
        // them to select each prompt's position.
        areaSelected = selectArea;
        paymentModeSelected = selectPaymentMode;
        final ArrayList<String> paymentDuesArray = new ArrayList<>();
        paymentDuesArray.add(0, selectPaymentMode);
        paymentDuesArray.add(1, "Paid");
        paymentDuesArray.add(2, "Dues");

        // The totals panel and error text stay hidden until the first search decides which one to
        // show.
        tvErr.setVisibility(View.INVISIBLE);
        llinfo.setVisibility(View.INVISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.searching), Toast.LENGTH_SHORT).show();
                // Before any import the area spinner is empty and gives no item: "null" then matches
                // no invoice.
                areaSelected = String.valueOf(spinnerArea.getItemAtPosition(spinnerArea.getSelectedItemPosition()));
                paymentModeSelected = spinnerPaymentMode.getItemAtPosition(spinnerPaymentMode.getSelectedItemPosition()).toString();
                // With only one area (after the "Area" prompt at index 0) it is always used,
                // whatever the spinner returns.
                if (areaArray.size() == 2) {
                    areaSelected = areaArray.get(1);
                }
                invoiceInfoModels = tableInvoiceInfo.getAllByAreaPaymentMode(areaSelected, paymentModeSelected);
                if (invoiceInfoModels.size() > 0) {
                    tvErr.setVisibility(View.INVISIBLE);
                    llinfo.setVisibility(View.VISIBLE);
                    // The payment mode decides which total to show. "Paid" shows only the paid
                    // sum, "Dues" only the dues sum, and the prompt queries the area twice, once
                    // as "Paid" and once as "Dues", and shows both.
                    if (paymentModeSelected.equals("Paid")) {
                        int paidAmount = tableInvoiceInfo.getTotal(areaSelected, paymentModeSelected);
                        tvPaid.setText("Paid : " + paidAmount);
                        tvDues.setText("");
                    } else if (paymentModeSelected.equals("Dues")) {
                        int duesAmount = tableInvoiceInfo.getTotal(areaSelected, paymentModeSelected);
                        tvDues.setText("Dues : " + duesAmount);
                        tvPaid.setText("");
                    } else if (paymentModeSelected.equals(selectPaymentMode)) {
                        int paidAmount = tableInvoiceInfo.getTotal(areaSelected, "Paid");
                        int duesAmount = tableInvoiceInfo.getTotal(areaSelected, "Dues");
                        tvPaid.setText("Paid : " + paidAmount);
                        tvDues.setText("Dues : " + duesAmount);
                    }
                    // The list view is looked up again on each successful search and receives a
                    // new adapter over the new results.
                    list = (ListView) v.findViewById(R.id.lvConsumerList);
                    adapter = new ConsumerListInvoiceAdapter(getActivity(), spAutoId, invoiceInfoModels);
                    list.setAdapter(adapter);
                } else {
                    // With no matches, the error text is shown and the totals are hidden. The list
                    // keeps its previous adapter, so rows from an earlier search stay on screen.
                    tvErr.setVisibility(View.VISIBLE);
                    llinfo.setVisibility(View.INVISIBLE);
                }

            }
        });

        // The spinner adapters wrap areaArray and paymentDuesArray directly, so spinner positions
        // are indexes into those lists.
        ArrayAdapter adapterArea = new ArrayAdapter(getActivity(), R.layout.spinner_item, areaArray);
        spinnerArea.setAdapter(adapterArea);
        ArrayAdapter adapterPaymentMode = new ArrayAdapter(getActivity(), R.layout.spinner_item, paymentDuesArray);
        spinnerPaymentMode.setAdapter(adapterPaymentMode);

        // Here the selections still hold the prompt strings set above, so this selects the "Area"
        // and "Payment Mode" entries. getPosition returns -1 for a prompt that is not in its list.
        if (areaSelected != null) {
            int selectedArea = adapterArea.getPosition(areaSelected);
            spinnerArea.setSelection(selectedArea);
        }
        if (paymentModeSelected != null) {
            int selectedPaymentMode = adapterPaymentMode.getPosition(paymentModeSelected);
            spinnerPaymentMode.setSelection(selectedPaymentMode);
        }

        ((Dashboard) getActivity()).userMenu();
        return v;
    }
}
