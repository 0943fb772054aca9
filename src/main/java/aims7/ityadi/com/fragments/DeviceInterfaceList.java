/*
 * Loads the network interfaces listed for the current staff id and shows them in a list.
 * onCreateView takes the toolbar and staff id from the hosting Dashboard, finds the list and error
 * views, then calls dataList. The reply to dataList's asynchronous call refills four parallel
 * string lists, which a DeviceInterfaceAdapter binds to the ListView. Each row adds to all four
 * lists at once, so index i in every list describes the same interface.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.DeviceInterfaceAdapter;
import aims7.ityadi.com.apis.DeviceInterfaceApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.DeviceInterfaceResponse;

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

public class DeviceInterfaceList extends Fragment
{

    /**
     * Root view inflated in onCreateView; the ListView and error text are looked up inside it.
     */
    View v;
    ListView lv;
    TextView tvError;

    DeviceInterfaceAdapter adapter;

    /**
     * Staff id sent with the request; set from the Dashboard before dataList runs.
     */
    String staffId;


    //Array
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> lastLinkupList = new ArrayList<>();
    ArrayList<String> receiveList = new ArrayList<>();
    ArrayList<String> transferList = new ArrayList<>();


    public DeviceInterfaceList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_device_interface_list, container, false);

        // The host must be a Dashboard; the cast throws for any other activity.
        Dashboard activity = (Dashboard)getActivity();
        activity.toolbarTitle.setText(getString(R.string.interfaceLabel));


        staffId= activity.spAutoId;


        lv = (ListView) v.findViewById(R.id.lv);
        tvError= (TextView)v.findViewById(R.id.tvError);

        // Runs after lv and tvError are assigned, because the reply callback writes to both.
        dataList();

        ((Dashboard)getActivity()).userMenu();


        return v;
    }

    public void dataList()
    {

        DeviceInterfaceApi deviceInterfaceApi = Net.createService(DeviceInterfaceApi.class);
        Call<DeviceInterfaceResponse> call = deviceInterfaceApi.get(staffId);

        call.enqueue(new Callback<DeviceInterfaceResponse>() {
            @Override
            public void onResponse(Call<DeviceInterfaceResponse> call, Response<DeviceInterfaceResponse> response) {

                // The screen was left before the reply: there is nothing to show it on.
                if (getActivity() == null) return;

                // Retrofit leaves body null for a non-success status or an unparsed reply, which
                // the next check reports as a server error.
                DeviceInterfaceResponse r = response.body();

                Log.e("deviceActiveConnections", String.valueOf(response.raw().request().url()));


                if (r == null)
                {
                    // The HTTP status leads the text, so a 500 reply shows "500 Server is not
                    // responding. Please try later."
                    String msg = response.code() + " Server is not responding. Please try later." ;
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();


                }
                else
                {
                    int total= r.getInterfaceList().size();
                    // The reply replaces the rows of an earlier call.
                    nameList.clear(); lastLinkupList.clear(); receiveList.clear(); transferList.clear();
                    for (int i=0; i<total; i++)
                    {
                        String f = r.getInterfaceList().get(i).getName();
                        // Rows whose name is null, empty or the literal text "null" are skipped as
                        // a whole, so none of the four lists gains an entry for them.
                        if (f == null || f.equals("") || f.equals("null"))
                        {
                            // Not Add.

                        }
                        else
                        {

                            nameList.add(r.getInterfaceList().get(i).getName());
                            lastLinkupList.add(r.getInterfaceList().get(i).getLastLinkUp());
                            receiveList.add(r.getInterfaceList().get(i).getReceive());
                            transferList.add(r.getInterfaceList().get(i).getTransfer());

                        }

                    }

                    // total counts every row in the reply, skipped ones included, so a reply whose
                    // rows were all skipped still shows the list, with no entries in it.
                    if (total > 0)
                    {
                        tvError.setVisibility(View.INVISIBLE);
                        lv.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.record_not_found));
                        lv.setVisibility(View.INVISIBLE);
                    }


                    // A fresh adapter is built on each reply from the four field lists just
                    // refilled.
                    adapter = new DeviceInterfaceAdapter(getActivity(), nameList, lastLinkupList, receiveList, transferList);
                    lv.setAdapter(adapter);


                }
            }

            @Override
            public void onFailure(Call<DeviceInterfaceResponse> call, Throwable t) {
                // A failed call is only logged; the list and error text keep whatever they showed
                // before.
                Log.e("error", t.toString());
            }
        });
    }
}
