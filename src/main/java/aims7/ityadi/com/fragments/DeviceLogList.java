/*
 * Fetches the device log entries for the current staff id and lists them by time, topics and
 * message. onCreateView takes the toolbar and staff id from the hosting Dashboard, finds the list
 * and error views and then calls dataList. The asynchronous reply refills three parallel lists
 * that a DeviceLogAdapter binds to the ListView, with index i of each list belonging to the same
 * entry.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.DeviceLogAdapter;
import aims7.ityadi.com.apis.DeviceLogApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.DeviceLogResponse;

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

public class DeviceLogList extends Fragment
{


    View v;
    ListView lv;
    TextView tvError;

    /**
     * Copied from the Dashboard's spAutoId in onCreateView and passed to the log request.
     */
    String staffId;

    //List
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> topicsList = new ArrayList<>();
    ArrayList<String> messageList = new ArrayList<>();


    public DeviceLogList()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
       v = inflater.inflate(R.layout.fragment_defice_log_list, container, false);

        // The cast assumes the fragment sits in a Dashboard, whose toolbar and ids it reads.
        Dashboard activity = (Dashboard)getActivity();
        activity.toolbarTitle.setText(getString(R.string.log));


        staffId= activity.spAutoId;


        lv = (ListView) v.findViewById(R.id.lv);
        tvError= (TextView)v.findViewById(R.id.tvError);

        // Called once lv and tvError exist, since the reply callback uses both.
        dataList();



        ((Dashboard)getActivity()).userMenu();
        return v;
    }

    public void dataList()
    {

        DeviceLogApi deviceLogApi = Net.createService(DeviceLogApi.class);
        Call<DeviceLogResponse> call = deviceLogApi.get(staffId);

        call.enqueue(new Callback<DeviceLogResponse>() {
            @Override
            public void onResponse(Call<DeviceLogResponse> call, Response<DeviceLogResponse> response) {

                // The screen was left before the reply: there is nothing to show it on.
                if (getActivity() == null) return;

                // Null when the status is not a success or the reply could not be parsed; that
                // case only shows a toast and leaves the list as it was.
                DeviceLogResponse r = response.body();

                Log.e("deviceLog", String.valueOf(response.raw().request().url()));


                if (r == null)
                {
                    String msg = response.code() + " Server is not responding. Please try later." ;
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();


                }
                else
                {
                    int total= r.getLogList().size();
                    // The reply replaces the rows of an earlier call.
                    timeList.clear(); topicsList.clear(); messageList.clear();

                    for (int i=0; i<total; i++)
                    {
                        String f = r.getLogList().get(i).getTime();
                        // An entry without a usable time (null, empty or the text "null") is
                        // dropped from all three lists together.
                        if (f == null || f.equals("") || f.equals("null"))
                        {
                            // Not Add.

                        }
                        else
                        {

                            timeList.add(r.getLogList().get(i).getTime());
                            topicsList.add(r.getLogList().get(i).getTopics());
                            messageList.add(r.getLogList().get(i).getMessage());

                        }

                    }

                    // Decided on the raw entry count, so when every entry is dropped the empty
                    // list is shown instead of the not-found text.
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


                    // The adapter is rebuilt on each reply and is handed the field lists
                    // themselves.
                    DeviceLogAdapter adapter = new DeviceLogAdapter(getActivity(), timeList, topicsList, messageList);
                    lv.setAdapter(adapter);


                }
            }

            @Override
            public void onFailure(Call<DeviceLogResponse> call, Throwable t) {
                // Network or parse failures are only logged; nothing changes on screen.
                Log.e("error", t.toString());
            }
        });
    }
}
