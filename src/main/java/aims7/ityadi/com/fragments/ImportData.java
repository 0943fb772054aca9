/*
 * Shows the import screen: sets both the custom toolbar text and the action bar title, then shows
 * a loading message when a connection exists or the error layout when it does not.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.InternetConnection;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImportData extends Fragment
{

    View v;
    /**
     * Static, so it refers to the label in the most recently created view of this fragment and can
     * be reached without an instance.
     */
    public static TextView tvCustomer;
    String message;

    public ImportData() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_import_data, container, false);

        Dashboard activity = (Dashboard)getActivity();
        activity.toolbarTitle.setText(getString(R.string.import_data));
        activity.getSupportActionBar().setTitle(R.string.import_data);
        tvCustomer= (TextView)v.findViewById(R.id.tvCustomer);
        RelativeLayout mainlayout= (RelativeLayout)v.findViewById(R.id.errLayout);
        // Connectivity is checked once, when the view is created; the screen does not change if
        // the connection later comes or goes.
        if(InternetConnection.checkConnection(getActivity())) {
            tvCustomer.setText(R.string.msg_loading);
            mainlayout.setVisibility(View.GONE);
        }
        else{
            // Offline, the error layout is shown and the label is emptied in place of the loading
            // text.
            mainlayout.setVisibility(View.VISIBLE);
            tvCustomer.setText("");
        }

        ((Dashboard)getActivity()).userMenu();
        return v;
    }

}
