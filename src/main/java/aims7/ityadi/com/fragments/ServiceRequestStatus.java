/*
 * Lists service requests for the staff id held by the Dashboard, filtered by a status that the
 * Pending and Completed buttons switch between. The view starts on Pending, colours that button as
 * selected and fetches at once. Each tap recolours both buttons, stores the new status and fetches
 * again. getRequestList checks connectivity, shows a progress dialog and sends a Retrofit call.
 * When an answer arrives it clears the parallel lists and refills them entry by entry, resolving
 * customer names from the local TableConsumer and reformatting dates with Method. It then builds a
 * new ServiceListAdapter over them. Index i of every list describes the same request.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.ServiceListAdapter;
import aims7.ityadi.com.apis.ServiceRequestStatusApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.responses.ServiceRequestForResponseList;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRequestStatus extends Fragment {

    View v;
    Button btnPending, btnCompleted;
    ListView list;
    String message, staffId;
    ServiceListAdapter adapter;
    ServiceRequestForResponseList serviceRequestList;

    /**
     * Holds the text of the pending or completed string resource, and that text is sent to the
     * server as the filter, so editing or translating those strings changes the value sent.
     */
    String status;
    /**
     * These are parallel lists: entry i in each comes from the i-th request of the last response,
     * and they are always cleared and refilled together in onResponse.
     */
    ArrayList<String> listId = new ArrayList<>();
    ArrayList<String> listCustomer = new ArrayList<>();
    ArrayList<String> listUserId = new ArrayList<>();
    ArrayList<String> listCustomerUserId = new ArrayList<>();
    ArrayList<String> listServiceRequest = new ArrayList<>();
    ArrayList<String> listStatus = new ArrayList<>();
    ArrayList<String> listArea = new ArrayList<>();
    ArrayList<String> listCreatedAt = new ArrayList<>();
    ArrayList<String> listComments = new ArrayList<>();

    TableConsumer tableConsumer;
    Method method;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_service_request_status, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.service_request));


        // The consumer table is used only to turn each request's customer id into a display name.
        tableConsumer = new TableConsumer(getActivity());
        method = new Method();


        btnPending = (Button) v.findViewById(R.id.btnPending);
        btnCompleted = (Button) v.findViewById(R.id.btnCompleted);
        list = (ListView) v.findViewById(R.id.lvServiceRequestList);



        // initially set "Pending"
        status = getResources().getString(R.string.pending);


        // The logged-in id from the Dashboard's spAutoId is what every fetch sends as the staff
        // id.
        staffId = activity.spAutoId;


        // Only the Pending button is recoloured at start, so the Completed button keeps its layout
        // colours until the first switch.
        btnPending.setBackgroundColor(getResources().getColor(R.color.lightColor));
        btnPending.setTextColor(getResources().getColor(R.color.black));
        getRequestList(staffId, status);

        btnPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is updated before the fetch, so it always matches the highlighted
                // button.
                status = getResources().getString(R.string.pending);

                btnPending.setBackgroundColor(getResources().getColor(R.color.lightColor));
                btnPending.setTextColor(getResources().getColor(R.color.black));
                btnCompleted.setBackgroundColor(getResources().getColor(R.color.link_color));
                btnCompleted.setTextColor(getResources().getColor(R.color.white));
                getRequestList(staffId, status);

            }
        });
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the Pending tap, with the colours of the two buttons swapped.
                status = getResources().getString(R.string.completed);

                btnPending.setBackgroundColor(getResources().getColor(R.color.link_color));
                btnPending.setTextColor(getResources().getColor(R.color.white));
                btnCompleted.setBackgroundColor(getResources().getColor(R.color.lightColor));
                btnCompleted.setTextColor(getResources().getColor(R.color.black));
                getRequestList(staffId, status);
            }
        });


        ((Dashboard) getActivity()).userMenu();
        return v;
    }


    /**
     * Called when the view is built and on each button tap. When there is no connection it only
     * shows a toast and leaves the current list on screen. Two quick taps send two calls, and
     * whichever answer arrives last decides what the list shows, because each answer clears and
     * refills the same lists.
     */
    public void getRequestList(String staffId, String status) {

        boolean ic = InternetConnection.checkConnection(getActivity());

        if (ic) {
            Log.e("Status", staffId + "-" + status);

            // Each call gets its own dialog, held in a local variable and dismissed in both
            // callbacks, so overlapping calls never close each other's dialog.
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
            progressDialog.show();

            final ServiceRequestStatusApi serviceRequestStatusApi = Net.createService(ServiceRequestStatusApi.class);
            Call<ServiceRequestForResponseList> call = serviceRequestStatusApi.get(staffId, status);
            call.enqueue(new Callback<ServiceRequestForResponseList>() {
                @Override
                public void onResponse(Call<ServiceRequestForResponseList> call, Response<ServiceRequestForResponseList> response) {
                    // The screen was left before the answer: only the dialog is closed.
                    if (getActivity() == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    ServiceRequestForResponseList s = response.body();

                    Log.e("ServiceRequestList", String.valueOf(response.raw().request().url()));
                    // The lists are cleared before refilling so that entries from the previous
                    // status do not remain when switching.
                    listId.clear();
                    listCustomer.clear();
                    listCustomerUserId.clear();
                    listUserId.clear();
                    listStatus.clear();
                    listServiceRequest.clear();
                    listArea.clear();
                    listCreatedAt.clear();
                    listComments.clear();
                    // The list is made visible again because a failed call hides it.
                    list.setVisibility(View.VISIBLE);

                    if (s == null) {
                        // The status code is put before the text, so a 404 reply shows "404 Server
                        // is not responding. Please try later."
                        message = response.code() + " Server is not responding. Please try later.";
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();


                    } else {

                        serviceRequestList = s;

                        // The size is read once before the loop. An empty request list gives an
                        // adapter with no rows.
                        int l = serviceRequestList.getServiceRequestList().size();
                        for (int i = 0; i < l; i++) {
                            listId.add(serviceRequestList.getServiceRequestList().get(i).getId());
                            // The customer name comes from the local table, keyed by the request's
                            // customer id. Note that listUserId receives getCustomerId and
                            // listCustomerUserId receives getUserId, and the adapter gets them in
                            // that order.
                            listCustomer.add(tableConsumer.customerNameByCustomerId(serviceRequestList.getServiceRequestList().get(i).getCustomerId()));
                            listUserId.add(serviceRequestList.getServiceRequestList().get(i).getCustomerId());
                            listCustomerUserId.add(serviceRequestList.getServiceRequestList().get(i).getUserId());
                            listStatus.add(serviceRequestList.getServiceRequestList().get(i).getStatus());
                            listServiceRequest.add(serviceRequestList.getServiceRequestList().get(i).getServiceRequest());
                            listArea.add(serviceRequestList.getServiceRequestList().get(i).getArea());
                            // The server's created-at value is reformatted through
                            // Method.dateTimeToDateTime before display.
                            listCreatedAt.add(method.dateTimeToDateTime(serviceRequestList.getServiceRequestList().get(i).getCreatedAt()));
                            listComments.add(serviceRequestList.getServiceRequestList().get(i).getComments());

                        }
                        // A new adapter is created for every response rather than an existing one
                        // being updated.
                        adapter = new ServiceListAdapter(getActivity(), listId, listCustomer, listUserId, listCustomerUserId, listStatus, listServiceRequest, listCreatedAt, listComments);
                        list.setAdapter(adapter);

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ServiceRequestForResponseList> call, Throwable t) {
                    Log.e("error", t.toString());
                    progressDialog.dismiss();
                    // A failed call hides the list and shows no message, unlike a null body, which
                    // shows a toast.
                    list.setVisibility(View.GONE);
                }
            });
        } else {
            // The offline case shows the same text as a null body, but without a status code.
            Toast.makeText(getActivity(), " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
        }
    }


}
