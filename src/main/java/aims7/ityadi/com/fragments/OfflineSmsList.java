/*
 * Shows the SMS messages stored locally as pending and lets the user either import recent inbox
 * messages into that table or transfer the pending ones online. Importing reads the system SMS
 * provider and keeps only messages from the last 72 hours whose sender is in
 * Config.MB_SERVICE_PROVIDERS and that are not already stored; it then restarts the Dashboard so a
 * fresh list is built. Transferring needs a connection and then replaces this fragment with a new
 * instance to reload the pending rows. READ_SMS is requested when the screen opens, with request
 * code 1 matching onRequestPermissionsResult.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.OfflineSmsAdapter;
import aims7.ityadi.com.commonMethods.Config;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.MsgInfo;
import aims7.ityadi.com.databases.TableSms;
import aims7.ityadi.com.dbModels.SmsModel;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

public class OfflineSmsList extends Fragment  {
    View v;
    /**
     * Operator name and subscriber id are never filled in here, so every imported row gets empty
     * strings for them.
     */
    String operatorName="", subscriberId = "";
    ListView lvList;
    LinearLayout footer;
    TextView totalEt,tvError;
    Button btn_import_from_inbox,btn_transfer;
    String clientId,staffId,spId,spAutoId,loginBy;
    TableSms tableSms;
    MsgInfo msgInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_offline_sms_list, container, false);
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.offline_sms_list));
        clientId = activity.spClientId;
        staffId = activity.spAutoId;
        spId = activity.spId;
        spAutoId = activity.spAutoId;
        loginBy = activity.loginBy;

        tableSms = new TableSms(getActivity());
        msgInfo = new MsgInfo(getActivity());
        totalEt = (TextView) v.findViewById(R.id.totalEt);
        lvList = (ListView) v.findViewById(R.id.lvList);
        tvError = (TextView) v.findViewById(R.id.tvError);
        btn_import_from_inbox = (Button) v.findViewById(R.id.btn_import_from_inbox);
        btn_transfer = (Button) v.findViewById(R.id.btn_transfer);
        footer = (LinearLayout) v.findViewById(R.id.footer);
        tvError.setVisibility(View.GONE);

        ArrayList<SmsModel> smsModels = new ArrayList<>();
        smsModels = tableSms.getAllPending();
        totalEt.setText("Total : "+smsModels.size() );
        // The transfer button is shown only when at least one pending row exists.
        if(smsModels.size()>0){
            btn_transfer.setVisibility(View.VISIBLE);
        }else btn_transfer.setVisibility(View.GONE);

        // Permission is asked for on every opening until it is granted; the result comes back with
        // request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_SMS)) {

                ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_SMS},
                        1);
            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_SMS},
                        1);
            }
        }

        btn_import_from_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cutoff is now minus 1000*60*60*72 = 259,200,000 ms, which still fits in an
                // int, so the product needs no long arithmetic.
                Date dt = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 72);// 72 hour
                long sms_read_start_days = dt.getTime();

                Uri uriSms = Uri.parse("content://sms/inbox");

                // Without READ_SMS the provider throws instead of returning rows.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "No Permission granted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All inbox rows are fetched unfiltered, and the date and sender tests are done in
                // Java; columns are read by position in the projection order _id, address, date,
                // body.
                Cursor cursor = getActivity().getContentResolver().query(
                        uriSms,
                        new String[] { "_id", "address", "date", "body" },
                        null, // selection
                        null, // selectionArgs
                        null
                );
                while (cursor.moveToNext()) {
                    String phoneNo = cursor.getString(1);
                    String receiveDate = cursor.getString(2);
                    String msg = cursor.getString(3);
                    String inboxId = cursor.getString(0);

                    // The provider's date column holds epoch milliseconds as text. compareTo is
                    // positive only for messages strictly newer than the cutoff, so one received
                    // exactly 72 hours ago is skipped.
                    Long longReceiveDate = Long.valueOf(receiveDate);
                    int retval = longReceiveDate.compareTo(sms_read_start_days);

                    if (retval > 0) {
                        if (Config.MB_SERVICE_PROVIDERS.contains(phoneNo)) {

                            // The receive timestamp serves as the duplicate check, so importing
                            // twice adds each stored message only once.
                            if (!tableSms.isDataExist(receiveDate)) {
                                tableSms.add(phoneNo, msg, operatorName, subscriberId, loginBy, spId, spAutoId, inboxId, receiveDate, "0", "0");
                            }
                        }
                    }
                }
                cursor.close();
                tableSms.deleteOldData();
                // The list adapter was built from the rows read at creation, so the Dashboard
                // activity is started again to show the new rows, carrying an SMS_DELETED extra of
                // "1" for it to read.
                Intent intent = new Intent(getActivity(), Dashboard.class);
                intent.putExtra("SMS_DELETED", "1");
                startActivity(intent);

            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection nothing is sent and only a toast appears. Otherwise the
                // button is hidden, the transfer starts with the "ASC" argument, and the fragment
                // is replaced by a new instance that re-reads the pending rows.
                if(InternetConnection.checkConnection(getActivity()) ) {
                    btn_transfer.setVisibility(View.GONE);
                    msgInfo.transferSmsOfflineToOnline("ASC");
                    lvList.setAdapter(null);
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content_frame, new OfflineSmsList()).commit();
                }else{
                    Toast.makeText(getActivity(),"You do not have an active Internet connection.",Toast.LENGTH_LONG).show();
                }

            }
        });
        OfflineSmsAdapter offlineSmsAdapter = new OfflineSmsAdapter(getActivity(), smsModels);
        lvList.setAdapter(offlineSmsAdapter);


        ((Dashboard)getActivity()).userMenu();
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // A grant is reported only when the result array is non-empty, its first entry is
                // granted and a fresh check agrees; an empty array, which Android delivers when
                // the request is interrupted, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_SMS)
                            == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(),
                                "Permission granted", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "No Permission granted", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
