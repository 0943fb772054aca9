/*
 * Fills a two-row SIM screen: it lists the active telephony subscriptions, asks a helper for each
 * one's operator and subscriber id, and falls back to the SIM's ICCID and then to the device id
 * when no usable subscriber id comes back. The first subscription fills row one and later ones
 * fill row two. All work happens in onCreateView, which also retitles the host Dashboard's
 * toolbar, and a row whose operator or id stays empty is hidden.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.MsgInfo;

import android.Manifest;
import android.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimInformation extends Fragment {

    /**
     * Text views for the operator and id of the two rows, bound from rootView once the layout is
     * inflated.
     */
    TextView tvSim1Operator, tvSim2Operator, tvSim1Id, tvSim2Id;
    /**
     * Row containers, set to GONE when their row has nothing to show.
     */
    LinearLayout sim1ContainerLl, sim1ContainerL2;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sim_information, container, false);
        //change title
        Dashboard mainActivity = (Dashboard) getActivity();
        mainActivity.toolbarTitle.setText(getString(R.string.sim_information));
        mainActivity.userMenu();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        SubscriptionManager subscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        // Without the permission the system refuses the subscription list: it is asked for, and
        // until it is given no SIM row shows.
        List<SubscriptionInfo> subscriptionInfoList = null;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Denied : READ_PHONE_STATE");
            // Request code 1 tags this request for whoever receives the result; this pass still
            // goes on, with an empty list.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        }
        // null when no SIM is active (or no permission)
        if (subscriptionInfoList == null) {
            subscriptionInfoList = new ArrayList<SubscriptionInfo>();
        }

        // slot and sub stay index-aligned: entry i of each comes from the same subscription, for
        // example slot 0 paired with subscription id 3.
        ArrayList<Integer> slot = new ArrayList<Integer>();
        ArrayList<Integer> sub = new ArrayList<Integer>();
        for (int i = 0; i < subscriptionInfoList.size(); i++) {
            SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
            slot.add(subscriptionInfo.getSimSlotIndex());
            sub.add(subscriptionInfo.getSubscriptionId());
        }

        sim1ContainerLl = (LinearLayout) rootView.findViewById(R.id.sim1ContainerLl);
        sim1ContainerL2 = (LinearLayout) rootView.findViewById(R.id.sim1ContainerL2);
        tvSim1Operator = (TextView) rootView.findViewById(R.id.tvSim1Operator);
        tvSim2Operator = (TextView) rootView.findViewById(R.id.tvSim2Operator);
        tvSim1Id = (TextView) rootView.findViewById(R.id.tvSim1Id);
        tvSim2Id = (TextView) rootView.findViewById(R.id.tvSim2Id);
        MsgInfo msgInfo = new MsgInfo(getActivity());
        String operator1 = "";
        String operator2 = "";
        String subscriber1 = "";
        String subscriber2 = "";
        SubscriptionManager mSubscriptionManager = SubscriptionManager.from(getActivity());

        String mDeviceId = MsgInfo.getDeviceId(getActivity());
        // Index 0 fills the first row, and every later index writes the second row, so with three
        // subscriptions the third one's values overwrite the second's.
        for (int i = 0; i < slot.size(); i++) {
            Log.e("slot", "\n" + slot.get(i));
            Log.e("sub", "\n" + sub.get(i));
            Log.e("DEVICEID", mDeviceId);
            // Fetched again by the same index i, so the ICCID fallback takes this list to be in
            // the same order as the one read above.
            SubscriptionInfo simInfo = mSubscriptionManager.getActiveSubscriptionInfoList().get(i);
            if (i == 0) {
                String obj = msgInfo.subscriberIdOperator(slot.get(i), sub.get(i));
                // The helper's text is split on commas: part 0 is the operator and part 1 the
                // subscriber id. For "Op" alone, part 1 is missing, the index throws, and the
                // catch leaves operator1 as "Op" with subscriber1 still empty.
                String[] arrNew = obj.split(",");
                Log.e("parts1", obj);
                try {
                    operator1 = arrNew[0];
                    subscriber1 = arrNew[1];
                } catch (Exception exception) {
                    Log.e("SIM1", "NOT FOUND");
                }
                // An empty or literal "NULL" subscriber id falls back to the SIM's ICCID. If that
                // is also empty or "NULL", the next check falls back to the device id.
                if (subscriber1 == ""
                        || subscriber1.equals("NULL")
                        || subscriber1.equals(null)
                        || subscriber1.equals("")) {
                    subscriber1 = simInfo.getIccId();
                }
                if (subscriber1 == ""
                        || subscriber1.equals("NULL")
                        || subscriber1.equals(null)
                        || subscriber1.equals("")) {
                    subscriber1 = mDeviceId;
                }
            } else {
                // Same parsing and two-step fallback as the first row, written to the second-row
                // strings.
                String obj = msgInfo.subscriberIdOperator(slot.get(i), sub.get(i));
                String[] arrNew = obj.split(",");
                try {
                    operator2 = arrNew[0];
                    subscriber2 = arrNew[1];
                } catch (Exception exception) {
                    Log.e("SIM2", "NOT FOUND");
                }
                if (subscriber2 == ""
                        || subscriber2.equals("NULL")
                        || subscriber2.equals(null)
                        || subscriber2.equals("")) {
                    subscriber2 = simInfo.getIccId();
                }
                if (subscriber2 == ""
                        || subscriber2.equals("NULL")
                        || subscriber2.equals(null)
                        || subscriber2.equals("")) {
                    subscriber2 = mDeviceId;
                }
            }
        }
        // With no active subscriptions both loops skip, all four strings stay "", and both rows
        // are hidden.
        if (operator1.equals("") || subscriber1.equals("")) {
            sim1ContainerLl.setVisibility(View.GONE);
        } else {
            tvSim1Operator.setText(operator1);
            tvSim1Id.setText(subscriber1);
        }
        // Row two shows only when some subscription past index 0 gave both an operator and an id.
        if (operator2.equals("") || subscriber2.equals("")) {
            sim1ContainerL2.setVisibility(View.GONE);
        } else {
            Log.e("operator_subscriber2", operator2 + "_" + subscriber2);
            tvSim2Operator.setText(operator2);
            tvSim2Id.setText(subscriber2);
        }
        return rootView;
    }

}
