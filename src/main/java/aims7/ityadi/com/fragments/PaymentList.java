/*
 * Shows the payments for one month, optionally limited to one area, inside the Dashboard activity.
 * onCreateView reads the user, client and staff ids from the Dashboard. It fills the area spinner
 * from the local consumer table and the month and year spinners from fixed labels and Method
 * helpers, then preselects the current month and year. The search button turns the spinner choices
 * into an area filter and a first-to-last-day date range and passes them to getPaymentList. That
 * method sends a Retrofit PaymentListApi request, copies each returned row into parallel lists,
 * totals the invoice and collection amounts and hands the lists to a PaymentListAdapter; an empty
 * or failed result shows the error text instead.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.PaymentListAdapter;
import aims7.ityadi.com.apis.PaymentListApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.responses.PaymentArray;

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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentList extends Fragment {

    View v;

    Button btnSearch;
    Spinner spinnerArea, spinnerMonth, spinnerYear;
    ListView lvList;
    LinearLayout llinfo, llTotal;
    TextView tvErr, tvTotalInvoice, tvTotalCollection;

    /**
     * userId, clientId and spAutoId come from the Dashboard. The three Selected strings hold the
     * spinner defaults at creation and the current choices after a search. invoiceAmount and
     * collectAmount are scratch values reused for each row in the response loop.
     */
    String userId, clientId, spAutoId, invoiceAmount, collectAmount, areaSelected, monthSelected, yearSelected;
    /**
     * Marks that no area was chosen; a search with this value sends an empty area.
     */
    String selectArea = "Area";

    ProgressBar progressBar;

    ArrayList<String> areaArray, yearArray;
    ArrayList<InvoiceInfoModel> invoiceInfoModels = new ArrayList<>();
    /**
     * These are parallel lists: index i of each holds one field of the i-th payment row. They are
     * cleared at the start of each response and refilled together in one loop, so their sizes stay
     * equal.
     */
    ArrayList<String>
            listCustomerId = new ArrayList(),
            listUserId = new ArrayList(),
            listCustomerName = new ArrayList(),
            listAddress = new ArrayList(),
            listArea = new ArrayList(),
            listMonth = new ArrayList(),
            listInvoiceAmount = new ArrayList(),
            listCollectionAmount = new ArrayList(),
            listLastCollectionDate = new ArrayList();

    /**
     * These are sums over the current response and are reset to zero before each loop.
     */
    int totalInvoiceAmount, totalCollectionAmount;

    Method method;
    PaymentListAdapter adapter;
    String message;
    TableInvoiceInfo tableInvoiceInfo;
    TableConsumer tableConsumer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_payment_list, container, false);
        ((Dashboard) getActivity()).toolbarTitle.setText(getString(R.string.payment_list));

        Dashboard activity = ((Dashboard) getActivity());
        // spId becomes the user id sent with each request, while spAutoId is passed only to the
        // adapter.
        this.userId = activity.spId;
        this.clientId = activity.spClientId;
        this.spAutoId = activity.spAutoId;

        this.method = new Method();
        this.tableInvoiceInfo = new TableInvoiceInfo(getActivity());
        this.tableConsumer = new TableConsumer(getActivity());

        // spinner
        spinnerArea = (Spinner) v.findViewById(R.id.spinnerArea);
        spinnerMonth = (Spinner) v.findViewById(R.id.spinnerMonth);
        spinnerYear = (Spinner) v.findViewById(R.id.spinnerYear);

        btnSearch = (Button) v.findViewById(R.id.btnSearch);

        lvList = (ListView) v.findViewById(R.id.lvList);

        progressBar = v.findViewById(R.id.progressBar);

        llinfo = (LinearLayout) v.findViewById(R.id.llinfo);
        llTotal = (LinearLayout) v.findViewById(R.id.llTotal);

        tvErr = (TextView) v.findViewById(R.id.tvErr);
        tvTotalInvoice = (TextView) v.findViewById(R.id.tvTotalInvoice);
        tvTotalCollection = (TextView) v.findViewById(R.id.tvTotalCollection);

        // set default spinner text(selectArea, currentMonth, currentYear).
        areaSelected = selectArea;
        // Default month and year shown in the spinners; the month is zero-padded to match
        // arrayMonthValue below.
        monthSelected = String.format("%02d", method.thisMonth());
        yearSelected = String.valueOf(method.thisYear());

        // initialize array list
        areaArray = new ArrayList<>();
        // Replaces the empty list with the values the local consumer table returns for "area". The
        // spinner shows these entries as they are, with no prompt entry added.
        areaArray = tableConsumer.getByGroup("area");

        // The two arrays share length and order, so a month's index maps its label to its
        // two-digit value and back; for example, "March" at index 2 maps to "03".
        final String[]
                arrayMonthLabel = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"},
                arrayMonthValue = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

        // The year choices come from Method, and the default year is looked up among these entries
        // further down.
        yearArray = method.yearArray();

        // All result areas stay hidden until a search gets an answer.
        tvErr.setVisibility(View.INVISIBLE);
        llinfo.setVisibility(View.INVISIBLE);
        llTotal.setVisibility(View.INVISIBLE);

        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (InternetConnection.checkConnection(getActivity())) {

                    // Before any import the area spinner is empty and gives no item: every area.
                    areaSelected = spinnerArea.getCount() == 0 ? selectArea : spinnerArea.getItemAtPosition(spinnerArea.getSelectedItemPosition()).toString();
                    String monthSelectedLabel = spinnerMonth.getItemAtPosition(spinnerMonth.getSelectedItemPosition()).toString();
                    yearSelected = spinnerYear.getItemAtPosition(spinnerYear.getSelectedItemPosition()).toString();

                    // Maps the label to its value: findIndex finds "March" at index 2, which gives
                    // "03".
                    monthSelected = arrayMonthValue[Method.findIndex(arrayMonthLabel, monthSelectedLabel)];

                    // Parsing drops the zero padding: "03" becomes 3, so fromDate reads as the
                    // year followed by -3-01.
                    int month = Integer.parseInt(monthSelected);
                    int year = Integer.parseInt(yearSelected);

                    if (areaSelected.equals(selectArea)) {

                        areaSelected = "";
                    }

                    String fromDate = year + "-" + month + "-" + "01";
                    // The last day of that month comes from Method and closes the date range sent
                    // to the server.
                    String lastDate = method.lastDateOfGivenDate(month, year);

                    getPaymentList(areaSelected, fromDate, lastDate);

                } else {

                    Toast.makeText(getActivity(), "You do not have an active Internet connection.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // create spinner area
        final ArrayAdapter<String> adapterArea = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, areaArray);
        spinnerArea.setAdapter(adapterArea);

        // create spinner month
        final ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arrayMonthLabel);
        spinnerMonth.setAdapter(adapterMonth);
        // create spinner year
        final ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, yearArray);
        spinnerYear.setAdapter(adapterYear);

        if (areaSelected != null) {
            int spinnerPosition = adapterArea.getPosition(areaSelected);
            spinnerArea.setSelection(spinnerPosition);
        }
        if (monthSelected != null) {
            try {
                // A month not in arrayMonthValue gives -1, which falls back to January.
                int index = method.findIndex(arrayMonthValue, monthSelected);
                if (index == -1) {
                    index = 0;
                }
                int spinnerPosition = adapterMonth.getPosition(arrayMonthLabel[index]);
                spinnerMonth.setSelection(spinnerPosition);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        if (yearSelected != null) {
            try {
                int spinnerPosition = adapterYear.getPosition(yearSelected);
                spinnerYear.setSelection(spinnerPosition);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }

        ((Dashboard)getActivity()).userMenu();

        return v;
    }

    /**
     * Shows the progress bar and asks the server for the payments of this client and user in the
     * given area between fromDate and lastDate. Every path in onResponse and onFailure hides the
     * progress bar again, except the early return taken when the fragment no longer has an
     * activity.
     */
    public void getPaymentList(final String area, final String fromDate, final String lastDate) {

        progressBar.setVisibility(View.VISIBLE);

        PaymentListApi paymentListApi = Net.createService(PaymentListApi.class);

        Call<PaymentArray> call = paymentListApi.getData(clientId, userId, area, fromDate, lastDate);

        call.enqueue(new Callback<PaymentArray>() {

            @Override
            public void onResponse(Call<PaymentArray> call, Response<PaymentArray> response) {
                // The screen was left before the answer: nothing to show it on.
                if (getActivity() == null) return;

                PaymentArray paymentArray = response.body();

                Log.e("PaymenttList", String.valueOf(response.raw().request().url()));

                // clear all listArray for duplication add data
                listCustomerId.clear();
                listUserId.clear();
                listCustomerName.clear();
                listAddress.clear();
                listArea.clear();
                listMonth.clear();
                listInvoiceAmount.clear();
                listCollectionAmount.clear();
                listLastCollectionDate.clear();

                // A null body, as Retrofit gives for a non-success status, produces a toast that
                // starts with the HTTP code, such as 500. The panels keep whatever visibility they
                // had.
                if (paymentArray == null) {

                    message = response.code() + " Server is not responding. Please try later.";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.INVISIBLE);

                } else {

                    int len = paymentArray.getPaymentList().size();

                    if (len > 0) {

                        llinfo.setVisibility(View.VISIBLE);
                        llTotal.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.VISIBLE);
                        tvErr.setVisibility(View.INVISIBLE);

                        totalInvoiceAmount = 0;
                        totalCollectionAmount = 0;

                        // Each row adds its amounts to the totals and its fields to the parallel
                        // lists at the same index.
                        for (int i = 0; i < len; i++) {

                            invoiceAmount = paymentArray.getPaymentList().get(i).getInvoiceAmount();
                            collectAmount = paymentArray.getPaymentList().get(i).getCollectionAmount();

                            int invoice, collect;

                            // Missing, empty or literal "null" amounts count as 0 in the totals,
                            // and any other non-integer text makes parseInt throw
                            // NumberFormatException. For example, amounts "500", "" and "300" sum
                            // to 800.
                            if (invoiceAmount != null && !invoiceAmount.isEmpty() && !invoiceAmount.equals("null")) {
                                invoice = Integer.parseInt(invoiceAmount);
                            } else {
                                invoice = 0;
                            }
                            if (collectAmount !=null && !collectAmount.isEmpty() && !collectAmount.equals("null")) {
                                collect = Integer.parseInt(collectAmount);
                            } else {
                                collect = 0;
                            }

                            totalInvoiceAmount += invoice;
                            totalCollectionAmount += collect;

                            listCustomerId.add(paymentArray.getPaymentList().get(i).getCustomerId());
                            listUserId.add(paymentArray.getPaymentList().get(i).getUserId());
                            listCustomerName.add(paymentArray.getPaymentList().get(i).getCustomerName());
                            listAddress.add(paymentArray.getPaymentList().get(i).getAddress());
                            listArea.add(paymentArray.getPaymentList().get(i).getArea());
                            listMonth.add(paymentArray.getPaymentList().get(i).getMonth());
                            // The raw strings, not the parsed numbers, go into the list, so the
                            // adapter receives the server's text, such as "null", as it arrived.
                            listInvoiceAmount.add(invoiceAmount);
                            listCollectionAmount.add(collectAmount);
                            listLastCollectionDate.add(paymentArray.getPaymentList().get(i).getLastCollectionDate());
                        }
                        // Totals appear as the label, a colon and the sum, for example the invoice
                        // label followed by " : 800".
                        tvTotalInvoice.setText(getString(R.string.invoice) + " : " + totalInvoiceAmount);
                        tvTotalCollection.setText(getString(R.string.collection) + " : " + totalCollectionAmount);

                        // A new adapter is built on every successful search, over the same list
                        // objects that were just refilled.
                        adapter = new PaymentListAdapter(getActivity(), spAutoId, listCustomerId, listUserId, listCustomerName, listAddress, listArea, listMonth, listInvoiceAmount, listCollectionAmount, listLastCollectionDate);
                        lvList.setAdapter(adapter);
                        progressBar.setVisibility(View.INVISIBLE);

                    } else {

                        // An empty result hides the info and totals and shows the error text.
                        // Unlike onFailure, this branch leaves lvList's visibility unchanged.
                        llinfo.setVisibility(View.INVISIBLE);
                        llTotal.setVisibility(View.INVISIBLE);
                        tvErr.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentArray> call, Throwable t) {

                Log.e("error", t.toString());

                // A failed request hides the list, info and totals and shows the error text; the
                // cause is only logged.
                lvList.setVisibility(View.INVISIBLE);
                llinfo.setVisibility(View.INVISIBLE);
                llTotal.setVisibility(View.INVISIBLE);
                tvErr.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
