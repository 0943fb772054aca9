/*
 * Shows the active connections for one staff member in a list, with a message instead when the
 * reply has no rows. onCreateView takes the staff id from the hosting Dashboard and then starts
 * dataList. dataList sends an asynchronous Retrofit request; its callback fills three parallel
 * lists of name, address and uptime and hands them to ActiveConnectionAdapter. The staff id must
 * be set before dataList runs, because the request reads it.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.ActiveConnectionAdapter;
import aims7.ityadi.com.apis.DeviceActiveConnectionsApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.DeviceActiveConnectionsResponse;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveConnectionsList extends Fragment {

    View v;
    ListView lv;
    TextView tvError;

    String staffId;

    /**
     * The three lists are parallel: index i in each belongs to the same connection. They stay in
     * step because rows are only ever added to all three together.
     */
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> addressList = new ArrayList<>();
    ArrayList<String> uptimeList = new ArrayList<>();

    public ActiveConnectionsList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_active_connection_list, container, false);

        // The cast throws ClassCastException if this fragment is placed in any other activity.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.activeConnectionsLabel));

        // Read by dataList when it builds the request, so this assignment must stay before that
        // call.
        staffId = activity.spAutoId;

        lv = (ListView) v.findViewById(R.id.lv);
        tvError = (TextView) v.findViewById(R.id.tvError);

        dataList();

        ((Dashboard)getActivity()).userMenu();

        return v;
    }

    public void dataList() {
        DeviceActiveConnectionsApi deviceActiveConnectionsApi = Net.createService(DeviceActiveConnectionsApi.class);
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // which is why they can touch views directly.
        Call<DeviceActiveConnectionsResponse> call = deviceActiveConnectionsApi.get(staffId);
        call.enqueue(new Callback<DeviceActiveConnectionsResponse>() {
            @Override
            public void onResponse(Call<DeviceActiveConnectionsResponse> call, Response<DeviceActiveConnectionsResponse> response) {
                // The screen was left before the reply: there is nothing to show it on.
                if (getActivity() == null) return;
                DeviceActiveConnectionsResponse deviceActiveConnectionsResponse = response.body();

                // Logs the requested URL at error level on every reply, successful or not.
                Log.e("deviceActiveConnections", String.valueOf(response.raw().request().url()));

                // Retrofit gives a null body for a non-2xx reply, so the toast shows the status
                // code, for example "500 Server is not responding. Please try later."
                if (deviceActiveConnectionsResponse == null) {
                    String msg = response.code() + " Server is not responding. Please try later.";
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                } else {
                    int total = deviceActiveConnectionsResponse.getActiveConnectionList().size();
                    // The reply replaces the rows of an earlier call.
                    nameList.clear(); addressList.clear(); uptimeList.clear();
                    for (int i=0; i<total; i++) {
                        String firstField = deviceActiveConnectionsResponse.getActiveConnectionList().get(i).getName();
                        // Drops a row whose name is null, empty or the literal text "null"; its
                        // address and uptime are dropped with it so the lists stay aligned.
                        if(firstField != null && !firstField.equals("") && !firstField.equals("null")){
                            nameList.add(deviceActiveConnectionsResponse.getActiveConnectionList().get(i).getName());
                            addressList.add(deviceActiveConnectionsResponse.getActiveConnectionList().get(i).getAddress());
                            uptimeList.add(deviceActiveConnectionsResponse.getActiveConnectionList().get(i).getUptime());
                        }
                    }

                    // total counts the reply's rows before filtering. A reply of three rows with
                    // empty names shows the list view with no rows and keeps the message hidden.
                    if(total>0){
                        tvError.setVisibility(View.INVISIBLE);
                        lv.setVisibility(View.VISIBLE);
                    }else{
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.record_not_found));
                        lv.setVisibility(View.INVISIBLE);
                    }

                    // A new adapter is built on each reply over the same list objects just
                    // refilled above.
                    ActiveConnectionAdapter adapter = new ActiveConnectionAdapter(getActivity(), nameList, addressList, uptimeList);
                    lv.setAdapter(adapter);
                }
            }
            @Override
            public void onFailure(Call<DeviceActiveConnectionsResponse>call, Throwable t) {
                // A failed call is only logged: no message is shown and the list keeps whatever it
                // displayed before.
                Log.e("error", t.toString());
            }
        });
    }
}
