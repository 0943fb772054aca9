/*
 * Fetches one staff member's collection records for a date range from the server and lists them
 * with their summed amount. onCreateView fills both date fields with today's date. It loads staff
 * names and ids from the local staff table into two lists that must match by index, binds the
 * names to a spinner and preselects the logged-in name. The search button runs getRequestList,
 * which sends the chosen staff id and the two date strings through Retrofit asynchronously. Its
 * callback refills fifteen parallel column lists, totals the amounts and hands the lists to a new
 * CollectionListAdapter.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.CollectionListAdapter;
import aims7.ityadi.com.apis.CollectionListApi;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableStaffInfo;
import aims7.ityadi.com.responses.CollectionListResponse;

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

public class CollectionFragment extends Fragment {
    Spinner spinnerStaff;
    LinearLayout llinfo, llTotal;
    View v;
    CollectionListAdapter adapter;
    TableStaffInfo tableStaffInfo;
    /**
     * Each of these fifteen lists holds one column of the reply, so index i in every list belongs
     * to the same collection row. They are created once per fragment and cleared before each
     * refill, so every list always has the same length.
     */
    ArrayList<String> listId = new ArrayList<>();
    ArrayList<String> listCustomerId = new ArrayList<>();
    ArrayList<String> listAmount = new ArrayList<>();
    ArrayList<String> listAddress = new ArrayList<>();
    ArrayList<String> listCustomer = new ArrayList<>();
    ArrayList<String> listCreatedAt = new ArrayList<>();
    ArrayList<String> listInvoiceAmount = new ArrayList<>();
    ArrayList<String> listPaidAmount = new ArrayList<>();
    ArrayList<String> listDueAmount = new ArrayList<>();
    ArrayList<String> listTotalBillAmount = new ArrayList<>();
    ArrayList<String> listTotalPaidAmount = new ArrayList<>();
    ArrayList<String> listTotalDues = new ArrayList<>();
    ArrayList<String> listLastTransaction = new ArrayList<>();
    ArrayList<String> listInvoiceId = new ArrayList<>();
    ArrayList<String> listMonth = new ArrayList<>();

    /**
     * These are parallel lists: the name at spinner position p and the id at index p in
     * staffIdArray belong to the same staff member.
     */
    ArrayList<String> staffArray, staffIdArray;
    ListView list;
    Method method;
    TextView tvEndDate, tvTotalAmount, tvError;
    TextView tvStartDate;
    Button btnSearch;
    /**
     * The staffId field is set from activity.spAutoId, but getRequestList declares its own local
     * staffId, taken from the spinner, and sends that one instead.
     */
    String message, clientId, staffId;
    String selectStaff = "All";
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_collection_list, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.collection));

        clientId = activity.spClientId;
        tableStaffInfo = new TableStaffInfo(getActivity());
        method = new Method();

        tvStartDate = (TextView) v.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) v.findViewById(R.id.tvEndDate);
        tvTotalAmount = (TextView) v.findViewById(R.id.tvTotalAmount);
        tvError = (TextView) v.findViewById(R.id.tvError);
        spinnerStaff = (Spinner) v.findViewById(R.id.spinnerStaff);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);
        llTotal = (LinearLayout) v.findViewById(R.id.llTotal);
        llinfo = (LinearLayout) v.findViewById(R.id.llinfo);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        // Day and month are zero-padded to two digits, so day 5 of month 3 becomes "05-03-"
        // followed by the year. Both fields start on today, so the default range covers a single
        // day, and these strings go to the server unchanged.
        String tday = String.valueOf(method.today());
        String tmonth = String.valueOf(method.thisMonth());
        if (method.today() < 10) {
            tday = "0" + method.today();
        }
        if (method.thisMonth() < 10) {
            tmonth = "0" + method.thisMonth();
        }
        tvStartDate.setText(tday + "-" + tmonth + "-" + method.thisYear());
        tvEndDate.setText(tday + "-" + tmonth + "-" + method.thisYear());

        list = (ListView) v.findViewById(R.id.lvCollectionList);

        staffId = activity.spAutoId;
        tvError.setVisibility(View.GONE);

        staffArray = new ArrayList<>();
        staffIdArray = new ArrayList<>();

        // Names and ids are read in two separate queries. getRequestList relies on both coming
        // back in the same row order, because it looks up the id by the spinner position.
        staffArray = tableStaffInfo.getAllStaffName("name");
        staffIdArray = tableStaffInfo.getAllStaffName("staff_id");

        // The listener only reads the spinner when clicked, so registering it before the spinner
        // gets its adapter is harmless.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRequestList();
            }
        });

        // The spinner shows staffArray itself, so its positions are indexes into staffIdArray.
        ArrayAdapter adapterStaff = new ArrayAdapter(getActivity(), R.layout.spinner_item, staffArray);
        spinnerStaff.setAdapter(adapterStaff);
        // getPosition returns -1 when the logged-in name is not among the staff names (none are
        // there before the first import); the spinner then keeps its first name, if any.
        int selectedStaffPosition = adapterStaff.getPosition(activity.spName);
        if (selectedStaffPosition >= 0) {
            spinnerStaff.setSelection(selectedStaffPosition);

            String selectedStaffIdValue = staffIdArray.get(selectedStaffPosition);
            Log.e("STAFF", staffArray.get(selectedStaffPosition) + "-" + staffIdArray.get(selectedStaffPosition));
        }

        ((Dashboard) getActivity()).userMenu();
        return v;
    }

    public void getRequestList() {
        // Before the first import there is no staff member to search for.
        if (spinnerStaff.getSelectedItem() == null) return;
        progressBar.setVisibility(View.VISIBLE);

        final String startDate = tvStartDate.getText().toString();
        final String endDate = tvEndDate.getText().toString();
        final String selectedStaff = spinnerStaff.getSelectedItem().toString();
        // This looks up the id at the spinner's position; for example, position 2 sends
        // staffIdArray.get(2).
        String staffId = staffIdArray.get(spinnerStaff.getSelectedItemPosition());

        CollectionListApi collectionListApi = Net.createService(CollectionListApi.class);
        // enqueue returns at once. The reply arrives later in onResponse or onFailure, which
        // Retrofit on Android runs on the main thread, so they may touch views directly.
        final Call<CollectionListResponse> call = collectionListApi.get(staffId, startDate, endDate);
        call.enqueue(new Callback<CollectionListResponse>() {
            @Override
            public void onResponse(Call<CollectionListResponse> call, Response<CollectionListResponse> response) {
                // The screen was left before the reply: there is nothing to show it on.
                if (getActivity() == null) return;
                CollectionListResponse collectionListResponse = response.body();
                Log.e("Collection", String.valueOf(response.raw().request().url()));

                // All lists are emptied before the refill, so a second search replaces the first
                // one's rows instead of appending to them. This also happens on an error reply.
                listId.clear();
                listCustomerId.clear();
                listAmount.clear();
                listAddress.clear();
                listCustomer.clear();
                listCreatedAt.clear();
                listInvoiceAmount.clear();
                listPaidAmount.clear();
                listDueAmount.clear();
                listTotalBillAmount.clear();
                listTotalPaidAmount.clear();
                listTotalDues.clear();
                listLastTransaction.clear();
                listInvoiceId.clear();
                listMonth.clear();

                int totalAmount = 0;
                // The list is made visible on every reply, undoing the GONE that an earlier
                // onFailure may have set.
                list.setVisibility(View.VISIBLE);

                // A null body covers error status codes and unparseable replies: a toast, and the
                // list shown is told that its rows were cleared.
                if (collectionListResponse == null) {
                    message = response.code() + " Server is not responding. Please try later.";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.INVISIBLE);
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    // getCollectionList is called again for every field. Each row adds one entry
                    // to every list, keeping all fifteen the same length.
                    int total = collectionListResponse.getCollectionList().size();
                    for (int i = 0; i < total; i++) {
                        listId.add(collectionListResponse.getCollectionList().get(i).getId());
                        listCustomerId.add(collectionListResponse.getCollectionList().get(i).getUserId());
                        listAmount.add(collectionListResponse.getCollectionList().get(i).getAmount());
                        listAddress.add(collectionListResponse.getCollectionList().get(i).getAddress());
                        listCustomer.add(collectionListResponse.getCollectionList().get(i).getCustomer());
                        listCreatedAt.add(collectionListResponse.getCollectionList().get(i).getCreatedAt());
                        listInvoiceAmount.add(collectionListResponse.getCollectionList().get(i).getInvoiceAmount());
                        listPaidAmount.add(collectionListResponse.getCollectionList().get(i).getPaidAmount());
                        listDueAmount.add(collectionListResponse.getCollectionList().get(i).getDueAmount());
                        listTotalBillAmount.add(collectionListResponse.getCollectionList().get(i).getTotalBillAmount());
                        listTotalPaidAmount.add(collectionListResponse.getCollectionList().get(i).getTotalPaidAmount());
                        listTotalDues.add(collectionListResponse.getCollectionList().get(i).getTotalDues());
                        listLastTransaction.add(collectionListResponse.getCollectionList().get(i).getLastTransaction());
                        listInvoiceId.add(collectionListResponse.getCollectionList().get(i).getInvoiceId());
                        listMonth.add(collectionListResponse.getCollectionList().get(i).getMonth());

                        // Each amount string must parse as a whole number; for example, amounts
                        // "120" and "80" add up to 200.
                        totalAmount += Integer.parseInt(collectionListResponse.getCollectionList().get(i).getAmount());
                    }
                    tvTotalAmount.setText(totalAmount + "");

                    // With a total of 0 (no rows, or only zero amounts) the error text, totals and
                    // info panels keep whatever visibility they had before. Only the list and the
                    // "0" total change.
                    if (totalAmount > 0) {
                        tvError.setVisibility(View.GONE);
                        llTotal.setVisibility(View.VISIBLE);
                        llinfo.setVisibility(View.VISIBLE);
                        list.setVisibility(View.VISIBLE);
                    }
                    // Each reply builds a new adapter over the same list objects, and setAdapter
                    // swaps it in for the old one.
                    adapter = new CollectionListAdapter(getActivity(),
                            listId, listCustomerId, listAmount, listAddress, listCustomer, listCreatedAt,
                            listInvoiceAmount, listPaidAmount, listDueAmount, listTotalBillAmount,
                            listTotalPaidAmount, listTotalDues, listLastTransaction, listInvoiceId,
                            listMonth);
                    list.setAdapter(adapter);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CollectionListResponse> call, Throwable t) {
                // This runs when no reply was received. It hides the totals, info panel and list
                // and shows the error text. The column lists are not cleared.
                Log.e("error", t.toString());
                tvError.setVisibility(View.VISIBLE);
                llTotal.setVisibility(View.GONE);
                llinfo.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
