/*
 * Shows the staff member's transactions in two modes that share one ListView: locally stored ones
 * read from TableTransaction, and server ones fetched through TransactionApi for the range in the
 * two date labels. onCreateView takes the login and client details from the hosting Dashboard,
 * fills both date labels with today's date and opens the offline list first. The two tabs then
 * switch modes by calling getOfflineList or getOnlineList. Each mode resets the count and total
 * labels, tab backgrounds, list margin and footer before filling the list, so whichever ran last
 * owns the screen. The transfer button hands the stored records to Method.exportData and empties
 * the list.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.AuditOnlineAdapter;
import aims7.ityadi.com.adapters.TransactionListAdapter;
import aims7.ityadi.com.apis.TransactionApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.dbModels.TransactionOnlineModel;
import aims7.ityadi.com.responses.Transaction;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Audit extends Fragment {

    View v;
    /**
     * Copied from the hosting Dashboard in onCreateView. staffId holds the Dashboard's spAutoId
     * and is the id sent with the online query, and the sp* values are passed into the two list
     * adapters.
     */
    String clientId, staffId, spId, spName, spClientName, spClientAddress, spPhone, spLogo, loginBy, spParentCompany;
    TextView tvStartDate, tvEndDate, tvError, tvTrxQuantity, tvTotalCollection, tvEdit, tvPrint, tvView, tvDelete;
    Method method;
    LinearLayout footer;
    Button btn_transfer;
    ListView list;

    RelativeLayout rlOffline, rlOnline;
    TableTransaction tableTransaction;
    TransactionListAdapter transactionListAdapter;
    TransactionOnlineModel transactionOnlineModel;
    AuditOnlineAdapter onlineAdapter;

    /**
     * Rows of the offline mode. getOfflineList replaces this reference with the list returned by
     * tableTransaction.getAll() on every call.
     */
    ArrayList<TransactionModel> transactionModels = new ArrayList<>();
    /**
     * Rows of the online mode. The same list instance is cleared and refilled on each non-empty
     * server answer, then handed to a new AuditOnlineAdapter.
     */
    ArrayList<TransactionOnlineModel> transactionOnlineModels = new ArrayList<>();

    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_audit, container, false);
        // The cast requires a Dashboard host, and any other host throws ClassCastException here.
        // Its public fields supply every id and label value used below.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.audit));
        clientId = activity.spClientId;
        staffId = activity.spAutoId;
        loginBy = activity.loginBy;
        spId = activity.spId;
        spLogo = activity.spLogo;
        spClientName = activity.spClientName;
        spClientAddress = activity.spClientAddress;
        spPhone = activity.spPhone;
        spName = activity.spName;
        spParentCompany = activity.spParentCompany;
        Log.e("spClientAddress", spClientAddress);

        method = new Method();
        tableTransaction = new TableTransaction(getActivity());
        tvStartDate = (TextView) v.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) v.findViewById(R.id.tvEndDate);
        tvError = (TextView) v.findViewById(R.id.tvError);
        tvTotalCollection = (TextView) v.findViewById(R.id.tvTotalCollection);
        tvTrxQuantity = (TextView) v.findViewById(R.id.tvTrxQuantity);
        footer = (LinearLayout) v.findViewById(R.id.footer);

        btn_transfer = (Button) v.findViewById(R.id.btn_transfer);
        rlOffline = (RelativeLayout) v.findViewById(R.id.rlOffline);
        rlOnline = (RelativeLayout) v.findViewById(R.id.rlOnline);
        tvEdit = (TextView) v.findViewById(R.id.tvEdit);
        tvPrint = (TextView) v.findViewById(R.id.tvPrint);
        tvView = (TextView) v.findViewById(R.id.tvView);
        tvDelete = (TextView) v.findViewById(R.id.tvDelete);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        // Day and month are zero-padded to two digits. A day of 5 and a month of 3 become "05" and
        // "03", so the label reads 05-03- followed by the year.
        String myDay = String.valueOf(method.today()), myMonth = String.valueOf(method.thisMonth());

        if (method.today() < 10) {
            myDay = "0" + method.today();
        }
        if (method.thisMonth() < 10) {
            myMonth = "0" + method.thisMonth();
        }

        // Start and end get the same day, so the first online query covers only today unless these
        // labels are changed.
        tvStartDate.setText(myDay + "-" + myMonth + "-" + method.thisYear());
        tvEndDate.setText(myDay + "-" + myMonth + "-" + method.thisYear());

        list = (ListView) v.findViewById(R.id.lvAuditList);
        // Must follow the ListView lookup above, because getOfflineList reads list's layout params
        // and sets its adapter.
        getOfflineList();

        rlOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOfflineList();
            }
        });
        rlOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnlineList();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button stops further taps for the life of this view, since nothing
                // shown here makes it visible again.
                btn_transfer.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.data_sending_to_online), Toast.LENGTH_LONG).show();
                method.exportData(getActivity(), clientId);
                // Only the list is emptied. The count and total labels keep the values from the
                // last load.
                list.setAdapter(null);
            }
        });


        // Write access to external storage is requested with request code 1 when not already
        // granted. The answer is delivered to the hosting activity, not to this fragment.
        String[] PERMISSIONS = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        if (!method.hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1);
        }

        activity.userMenu();

        return v;
    }

    /**
     * Loads every stored transaction from TableTransaction without using the date labels. It shows
     * them with the edit and delete actions and the footer.
     */
    public void getOfflineList() {
        tvTrxQuantity.setText("");
        tvTotalCollection.setText("");
        tvEdit.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
        // setMargins takes pixels. The 50 px bottom margin leaves room for the footer shown in
        // this mode, and getOnlineList sets it back to 0.
        params.setMargins(0, 0, 0, 50);
        list.setAdapter(null);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getActivity().getResources().getString(R.string.searching));
        rlOffline.setBackgroundResource(R.drawable.btn_offline);
        rlOnline.setBackgroundResource(R.drawable.btn_online_inactive);
        // The old list is cleared before the reference is replaced, so an adapter still holding
        // that list sees it empty.
        transactionModels.clear();
        transactionModels = tableTransaction.getAll();

        // When rows exist, the message label is hidden and the footer shown. Otherwise the
        // not-found text stays visible and the footer is hidden. Count and total are written in
        // both cases, so an empty table shows a quantity of 0.
        if (transactionModels.size() > 0) {
            tvError.setText("Total " + transactionModels.size() + " record matched.");

            transactionListAdapter = new TransactionListAdapter(getActivity(), transactionModels, spLogo, spClientName, spClientAddress, spPhone, spName, spParentCompany);
            list.setAdapter(transactionListAdapter);
            tvError.setText("");
            tvError.setVisibility(View.INVISIBLE);
            footer.setVisibility(View.VISIBLE);

        } else {
            tvError.setText(getActivity().getResources().getString(R.string.record_not_found));
            footer.setVisibility(View.INVISIBLE);
        }
        tvTrxQuantity.setText(getActivity().getResources().getString(R.string.trx_quantity) + " " + transactionModels.size());
        // The total comes from the table itself rather than from summing transactionModels here.
        tvTotalCollection.setText(getActivity().getResources().getString(R.string.trx_total) + " " + tableTransaction.totalAmount());
        Log.e("tableTransaction", "" + tableTransaction.totalAmount());
    }

    /**
     * Asks the server for this staff member's transactions between the start and end labels, after
     * hiding edit, delete and the footer. Without a connection it shows a message only and sends
     * no request.
     */
    public void getOnlineList() {
        tvEdit.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvTrxQuantity.setText("");
        tvTotalCollection.setText("");
        rlOffline.setBackgroundResource(R.drawable.btn_offline_inactive);
        rlOnline.setBackgroundResource(R.drawable.btn_online);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        list.setAdapter(null);
        footer.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getActivity().getResources().getString(R.string.searching));
        // The dates are sent as the labels' text, in the padded day-month-year form built in
        // onCreateView.
        String startDate = String.valueOf(tvStartDate.getText());
        String endDate = String.valueOf(tvEndDate.getText());

        if (InternetConnection.checkConnection(getActivity())) {
            TransactionApi api = Net.createService(TransactionApi.class);
            // The request runs asynchronously. Its callbacks touch views and getActivity(), so
            // they end at once when the screen was left before the answer.
            Call<Transaction> call = api.get(staffId, startDate, endDate);
            call.enqueue(new Callback<Transaction>() {
                @Override
                public void onResponse(Call<Transaction> call, Response<Transaction> response) {
                    if (getActivity() == null) return;
                    Transaction transaction = response.body();
                    Log.e("transaction", "response.raw().request().url();" + response.raw().request().url());
                    // Retrofit's body() is null for an error status or an empty reply. The HTTP
                    // code is shown in a toast, while the searching text and the empty list stay
                    // as set above.
                    if (transaction == null) {
                        String error = response.code() + " Server is not responding. Please try later.";
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                    } else {
                        String err, id, userId, customerName, transactionDate, amount, address, customerType, period, dues, staffName,
                                invoiceAmount, paidAmount, dueAmount, totalBillAmount, totalPaidAmount, totalDues, lastTransaction, invoiceId;
                        int count = transaction.getTransactionList().size();
                        // Each row is copied field by field into a TransactionOnlineModel. Along
                        // the way its amount is added to a float sum and a counter is raised, so
                        // quantity always ends equal to count.
                        if (count > 0) {
                            float totalAmount = 0;
                            int quantity = 0;
                            tvError.setVisibility(View.INVISIBLE);
                            transactionOnlineModels.clear();
                            for (int i = 0; i < count; i++) {
                                err = transaction.getTransactionList().get(i).getErr();
                                id = transaction.getTransactionList().get(i).getId();
                                userId = transaction.getTransactionList().get(i).getUserId();
                                customerName = transaction.getTransactionList().get(i).getCustomerName();
                                transactionDate = transaction.getTransactionList().get(i).getTransactionDate();
                                amount = transaction.getTransactionList().get(i).getAmount();
                                address = transaction.getTransactionList().get(i).getAddress();
                                customerType = transaction.getTransactionList().get(i).getCustomerType();
                                period = transaction.getTransactionList().get(i).getPeriod();
                                dues = transaction.getTransactionList().get(i).getDues();
                                staffName = transaction.getTransactionList().get(i).getStaffName();
                                invoiceAmount = transaction.getTransactionList().get(i).getInvoiceAmount();
                                paidAmount = transaction.getTransactionList().get(i).getPaidAmount();
                                dueAmount = transaction.getTransactionList().get(i).getDueAmount();
                                totalBillAmount = transaction.getTransactionList().get(i).getTotalBillAmount();
                                totalPaidAmount = transaction.getTransactionList().get(i).getTotalPaidAmount();
                                totalDues = transaction.getTransactionList().get(i).getTotalDues();
                                lastTransaction = transaction.getTransactionList().get(i).getLastTransaction();
                                invoiceId = transaction.getTransactionList().get(i).getInvoiceId();
                                // An amount that is not a valid number makes parseFloat throw
                                // NumberFormatException. That ends this callback before the labels
                                // and adapter are set.
                                totalAmount += Float.parseFloat(amount);
                                quantity++;
                                transactionOnlineModel = new TransactionOnlineModel(err, id, userId, customerName, transactionDate, amount, address, customerType, period, dues, staffName,
                                        invoiceAmount, paidAmount, dueAmount, totalBillAmount, totalPaidAmount, totalDues, lastTransaction, invoiceId);
                                transactionOnlineModels.add(transactionOnlineModel);
                            }
                            tvTrxQuantity.setText(getActivity().getResources().getString(R.string.trx_quantity) + " " + quantity);
                            // %.0f rounds the float sum to a whole number. For example, amounts
                            // "100.5" and "200.25" sum to 300.75 and show as 301.
                            tvTotalCollection.setText(getActivity().getResources().getString(R.string.trx_total) + " " + String.format("%.0f", totalAmount));
                            onlineAdapter = new AuditOnlineAdapter(getActivity(), transactionOnlineModels, spLogo, spClientName, spPhone, spParentCompany);
                            list.setAdapter(onlineAdapter);
                        } else {
                            tvError.setText(getActivity().getResources().getString(R.string.record_not_found));
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Transaction> call, Throwable t) {
                    // Logging runs before the activity check, so failures are recorded even after
                    // the screen has been left.
                    Log.e("error", t.toString());
                    if (getActivity() == null) return;
                    tvError.setText(getActivity().getResources().getString(R.string.record_not_found));
                    tvError.setVisibility(View.VISIBLE);
                }
            });
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("You do not have an active Internet connection.");
        }
    }
}
