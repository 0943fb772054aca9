/*
 * Builds the settings screen. It has an update link that appears only when the stored version code
 * is newer than the installed one, an icon that opens the data import screen, and up to two rows
 * giving the operator and subscriber id of the active SIM cards. The version values and the login
 * type come from fields the Dashboard has already filled. SIM data comes from the active
 * subscription list, which needs READ_PHONE_STATE. Each subscription's slot index and id go to
 * MsgInfo.subscriberIdOperator, and its "operator,subscriber" text is split into the row's two
 * values. A missing subscriber falls back to the ICC id, then to the device id.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.MsgInfo;
import aims7.ityadi.com.databases.TableVersionCode;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {

    LinearLayout updateAppLl;
    TextView updateAppTv, tvSim1Operator, tvSim2Operator, tvSim1Id, tvSim2Id;
    View v;
    String loginBy, alertDayDb, nextAlertDayDb, versionName;
    int versionCode, versionCodeDb;
    ImageView import_all_data;
    Method method;
    RelativeLayout sim1ContainerRl, sim2ContainerRl;
    TableVersionCode tableVersionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_settings, container, false);

        final Dashboard activity = (Dashboard) getActivity();

        activity.toolbarTitle.setText(getString(R.string.settings));

        loginBy = activity.loginBy;

        tableVersionCode = new TableVersionCode(activity);
        method = new Method(activity);

        updateAppLl = (LinearLayout) v.findViewById(R.id.updateAppLl);
        updateAppTv = (TextView) v.findViewById(R.id.updateAppTv);
        // All version and alert values are copied from the Dashboard, so they must be set there
        // before this fragment is shown.
        versionCode = activity.versionCode;
        versionName = activity.versionName;
        versionCodeDb = activity.versionCodeDb;
        alertDayDb = activity.alertDayDb;
        nextAlertDayDb = activity.nextAlertDayDb;

        Log.e("version", activity.versionCodeDb + "," + versionCode);
        // For example, a stored code of 12 against an installed 10 shows the link, while 10
        // against 10 hides both the link and its container.
        if (versionCodeDb > versionCode) {
            updateAppLl.setVisibility(View.VISIBLE);
            updateAppTv.setVisibility(View.VISIBLE);
        } else {
            updateAppLl.setVisibility(View.GONE);
            updateAppTv.setVisibility(View.GONE);
        }

        updateAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the login type and the stored alert day read from the
                // Dashboard.
                method.updateAppPopup(loginBy, alertDayDb);
            }
        });


        ((Dashboard) getActivity()).userMenu();

        import_all_data = (ImageView) v.findViewById(R.id.import_all_data);

        import_all_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Dashboard flag is set before the transaction so it is already in place when
                // the import fragment is created.
                activity.importFromSettings = 1;

                FragmentManager fragmentManager = getFragmentManager();
                // The import screen replaces this one in content_frame without a back-stack entry.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new ImportDataPartByPart()).commit();
            }
        });

        // Check SIM


        TelephonyManager telephonyManager;
        SubscriptionManager localSubscriptionManager;
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // TELEPHONY_SUBSCRIPTION_SERVICE exists only from API level 22, like the
        // SubscriptionManager calls below.
        localSubscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);


        // Without the permission the system refuses the subscription list: it is asked for, and
        // until it is given no SIM row shows.
        List subscriptionInfoList = null;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Denied : READ_PHONE_STATE");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            subscriptionInfoList = localSubscriptionManager.getActiveSubscriptionInfoList();
        }
        // null when no SIM is active (or no permission); an empty list leaves both SIM rows hidden below.
        if (subscriptionInfoList == null) {
            subscriptionInfoList = new ArrayList<SubscriptionInfo>();
        }

        // slot and sub are parallel lists: index i holds the SIM slot index and the subscription
        // id of the i-th active subscription.
        ArrayList<Integer> slot = new ArrayList<Integer>();
        ArrayList<Integer> sub = new ArrayList<Integer>();

        for (int i = 0; i < subscriptionInfoList.size(); i++) {


            // The cast is needed because the list is declared as a raw List.
            SubscriptionInfo subscriptionInfo = (SubscriptionInfo) subscriptionInfoList.get(i);
            slot.add(subscriptionInfo.getSimSlotIndex());
            sub.add(subscriptionInfo.getSubscriptionId());

        }

        sim1ContainerRl = (RelativeLayout)v.findViewById(R.id.sim1ContainerRl);
        sim2ContainerRl = (RelativeLayout)v.findViewById(R.id.sim2ContainerRl);
        tvSim1Operator = (TextView)v.findViewById(R.id.tvSim1Operator);
        tvSim2Operator = (TextView)v.findViewById(R.id.tvSim2Operator);
        tvSim1Id = (TextView)v.findViewById(R.id.tvSim1Id);
        tvSim2Id = (TextView)v.findViewById(R.id.tvSim2Id);

        MsgInfo msgInfo = new MsgInfo(getActivity());
        // Empty defaults matter: a SIM row is hidden whenever its operator or subscriber is still
        // empty after the loop.
        String operator1 = "", operator2="";
        String subscriber1 = "", subscriber2 = "";

        SubscriptionManager sm = SubscriptionManager.from(getActivity());
        Context context = getActivity();
        // The device id is read once and serves as the last fallback for both SIMs.
        String deviceId = MsgInfo.getDeviceId(context);

        // Index 0 fills SIM 1 and every later index fills SIM 2, so with three subscriptions the
        // third overwrites the second.
        for (int i = 0; i < slot.size(); i++){
            Log.e("slot","\n"+String.valueOf(slot.get(i)));
            Log.e("sub","\n"+String.valueOf(sub.get(i)));
            Log.e("DEVICEID", deviceId);

            // The list is queried again here at the same index, and its entry is used only for the
            // ICC id fallback.
            SubscriptionInfo si = sm.getActiveSubscriptionInfoList().get(i);
            if (i == 0) {
                String  operator_subscriber1 = msgInfo.subscriberIdOperator(slot.get(i), sub.get(i));
                // For example "OpA,123" gives operator OpA and subscriber 123. Text with no comma
                // yields one part, so parts[1] throws, the catch keeps the operator already set,
                // and the subscriber stays empty for the fallbacks below.
                String[] parts = operator_subscriber1.split(",");
                Log.e("parts1", operator_subscriber1);
                try {
                    operator1 = parts[0];
                    subscriber1 = parts[1];
                }catch (Exception e){
                    Log.e("SIM1","NOT FOUND");
                }

                // The literal text "NULL" also counts as missing; the ICC id is tried first, then
                // the device id if that is empty too.
                if(subscriber1 == "" || subscriber1.equals("NULL") || subscriber1.equals(null) || subscriber1.equals("")){
                    subscriber1 = si.getIccId();
                }
                if(subscriber1 == "" || subscriber1.equals("NULL") || subscriber1.equals(null) || subscriber1.equals("")){
                    subscriber1 = deviceId;
                }

            } else {
                // Same parsing and fallbacks as SIM 1, applied to the second subscription.
                String operator_subscriber2 = msgInfo.subscriberIdOperator(slot.get(i), sub.get(i));
                String[] parts = operator_subscriber2.split(",");
                try {
                    operator2 = parts[0];
                    subscriber2 = parts[1];
                }catch (Exception e){
                    Log.e("SIM2","NOT FOUND");
                }

                if(subscriber2 == "" || subscriber2.equals("NULL") || subscriber2.equals(null) || subscriber2.equals("")){
                    subscriber2 = si.getIccId();
                }
                if(subscriber2 == "" || subscriber2.equals("NULL") || subscriber2.equals(null) || subscriber2.equals("")){
                    subscriber2 = deviceId;
                }

            }
        }

        // With no active subscription both values stay empty and the row is hidden; otherwise the
        // parsed or fallback values are shown.
        if(operator1.equals("") || subscriber1.equals("")){
            sim1ContainerRl.setVisibility(View.GONE);
        }else {
            tvSim1Operator.setText(operator1);
            tvSim1Id.setText(subscriber1);
        }

        // The second row follows the same rule, so a single-SIM device shows only the first row.
        if(operator2.equals("") || subscriber2.equals("")){
            sim2ContainerRl.setVisibility(View.GONE);
        }else {
            Log.e("operator_subscriber2", operator2+"_"+subscriber2);
            tvSim2Operator.setText(operator2);
            tvSim2Id.setText(subscriber2);
        }


        return v;

    }


}
