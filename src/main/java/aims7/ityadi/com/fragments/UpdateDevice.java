/*
 * Shows a form for one access device picked by IP, fills it from the local device table, and sends
 * the entered login, port and a chosen action to the server. When online, onCreateView starts a
 * device import and builds the form through goAhead three seconds later; when offline it builds
 * the form at once. The spinner position indexes the parallel id and IP lists, and choosing an
 * item loads that device's stored user, password, port and remember flag. The remember checkbox
 * and each of the four action panels store an action code in pull_push_remember and call add,
 * which posts everything through DeviceUpdateApi and re-imports devices after any server response.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.DeviceUpdateApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.responses.AddCustomerResponse;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateDevice extends Fragment {

    View v;
    TableDevice tableDevice;
    /**
     * Online ids of the stored devices, read from the online_id column. They are used at the same
     * index as deviceIpArray and the spinner position, so both column reads must keep one row
     * order.
     */
    ArrayList<String> deviceIdArray = new ArrayList<>();
    ArrayList<String> deviceIpArray = new ArrayList<>();
    /**
     * Stored values of the selected device, read by index: 0 is the user, 1 the password, 2 the
     * port and 3 the remember flag, where "1" means checked.
     */
    ArrayList<String> deviceRowArray = new ArrayList<>();
    /**
     * online_id of the selected device, sent as the device key. It stays null while the table has
     * no devices, and add reports that case as a missing field.
     */
    String deviceAutoId;

    Dashboard activity;
    String clientId,staffId;
    String user, password, port;
    /**
     * Action code sent with each request: "1" or "0" from the remember checkbox, or the text of
     * one of four string resources from the action panels.
     */
    String pull_push_remember;
    EditText userEt, passwordEt, portEt;
    TextView ipTv, userTv, passwordTv, portTv;
    FrameLayout receive_from_device_fl, update_from_device_fl, add_to_device_fl, update_to_device_fl;
    CheckBox rememberCb;
    Spinner ipSp;
    Method method;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_update_device, container, false);
        activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.update_device));

        tableDevice = new TableDevice(getActivity());
        method = new Method(getActivity());

        // Online, method.ImportDevice gets a fixed three seconds before goAhead reads TableDevice.
        // Nothing here waits for the import itself to finish.
        if (InternetConnection.checkConnection(getActivity())){
            method.ImportDevice(activity.spClientId);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The screen was left within the three seconds: there is no form to build.
                    if (getActivity() == null) return;
                    goAhead();
                }
            }, 3000);
        }else {
            // Offline, the form is built at once from whatever devices are already stored locally.
            goAhead();
            Toast.makeText(getActivity(), " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
        }

        ((Dashboard)getActivity()).userMenu();
        // When online, v is returned before goAhead has bound any widget, so the fields stay null
        // and the form stays empty for those three seconds.
        return v;
    }

    /**
     * Binds the widgets, loads the device lists, selects the first device and wires the action
     * handlers. It must run after v is inflated and before any handler can call add, which reads
     * the bound fields.
     */
    public void goAhead() {

        staffId = activity.spAutoId;
        clientId = activity.spClientId;
        ipTv = (TextView) v.findViewById(R.id.ipTv);
        userTv = (TextView) v.findViewById(R.id.userTv);
        passwordTv = (TextView) v.findViewById(R.id.passwordTv);
        portTv = (TextView) v.findViewById(R.id.portTv);

        userEt = (EditText) v.findViewById(R.id.userEt);
        passwordEt = (EditText) v.findViewById(R.id.passwordEt);
        portEt = (EditText) v.findViewById(R.id.portEt);

        ipSp = (Spinner) v.findViewById(R.id.ipSp);
        rememberCb = (CheckBox) v.findViewById(R.id.rememberCb);

        receive_from_device_fl = (FrameLayout) v.findViewById(R.id.receive_from_device_fl);
        update_from_device_fl = (FrameLayout) v.findViewById(R.id.update_from_device_fl);
        add_to_device_fl = (FrameLayout) v.findViewById(R.id.add_to_device_fl);
        update_to_device_fl = (FrameLayout) v.findViewById(R.id.update_to_device_fl);

        // Each label starts hidden and its watcher is attached before deviceInfoFillup runs, so
        // the values filled in later reveal their labels.
        userTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(userEt, userTv);

        passwordTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(passwordEt, passwordTv);

        portTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(portEt, portTv);

        deviceIdArray = tableDevice.getAll("online_id");
        deviceIpArray = tableDevice.getAll("ip");

        /** Setting the device array in the spinner */
        deviceInfo();
        // Fills the form from the first device. With no stored devices nothing is filled and
        // deviceAutoId stays null.
        deviceInfoFillup(0);

        // Replaces the listener that deviceInfo set. deviceInfoFillup also updates deviceAutoId,
        // so the id sent by add follows the spinner.
        ipSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                deviceInfoFillup(position);
                Log.e("SelectedSpinnerItem", deviceIdArray.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        rememberCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking the box needs both user and password filled in; otherwise the box is
                // unchecked again and nothing is sent. Unchecking sends "0" straight through add.
                if (rememberCb.isChecked()){ pull_push_remember = "1";
                    user = userEt.getText().toString();
                    password = passwordEt.getText().toString();
                    if (!user.equals("") && !password.equals("")){add();
                    } else { rememberCb.setChecked(false);
                        Toast.makeText(getActivity(), "User and Password are required for remember.", Toast.LENGTH_LONG).show();
                    }
                } else { pull_push_remember = "0"; add(); }
            }
        });
        receive_from_device_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panels differ only in the action code: the text of each panel's string
                // resource is sent as pull_push_remember.
                pull_push_remember = getResources().getString(R.string.receive_from_device);
                add();
            }
        });
        update_from_device_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pull_push_remember = getResources().getString(R.string.update_from_device);
                add();
            }
        });
        add_to_device_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pull_push_remember = getResources().getString(R.string.add_to_device);
                add();
            }
        });
        update_to_device_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pull_push_remember = getResources().getString(R.string.update_to_device);
                add();
            }
        });
    }

    /**
     * Shows tv only while et holds text. For example, typing one character into an empty field
     * makes the label visible and deleting it hides it again; text set from code counts too.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv){
        et.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() != 0){ tv.setVisibility(View.VISIBLE); } else { tv.setVisibility(View.INVISIBLE); }
            }
        });
    }

    /**
     * Stripes dropdown rows: odd positions get the light colour and even ones white, so position 3
     * is light. The row matching the spinner's current selection is then overridden with white
     * text on the selected colour.
     */
    public void selectItem(Spinner spinner, int position, TextView tv){
        if (position % 2 == 1) {
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        } else { tv.setBackgroundColor(getResources().getColor(R.color.white)); }
        int selectedIndex = spinner.getSelectedItemPosition();
        if (position == selectedIndex){
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    /**
     * Builds the IP spinner adapter over deviceIpArray. Row 0 of the dropdown uses the prompt
     * layout and is never striped or highlighted, while the other rows go through selectItem.
     */
    public void deviceInfo(){
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, deviceIpArray) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                if (position == 0) { view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(deviceIpArray.get(position));
                } else { view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    TextView tv = (TextView) view;
                    tv.setText(deviceIpArray.get(position));
                    selectItem(ipSp, position, tv);
                }
                return view;
            }
        };

        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        ipSp.setAdapter(spinnerArrayAdapter);

        ipSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                deviceAutoId = deviceIdArray.get(position);
                Log.e("deviceAutoId", String.valueOf(deviceAutoId));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads the stored row of the device at position and writes it into the form. An empty id
     * list, or a device with no row, leaves the fields as they are; position must be below the
     * size of deviceIdArray.
     */
    public void deviceInfoFillup(int position){
        if (deviceIdArray.size() >0) {
            deviceAutoId = deviceIdArray.get(position);
            deviceRowArray = tableDevice.getRow(deviceAutoId);
            if (deviceRowArray.size() > 0) {
                userEt.setText(deviceRowArray.get(0));
                passwordEt.setText(deviceRowArray.get(1));
                portEt.setText(deviceRowArray.get(2));
                // Only the exact value "1" checks the box; any other stored value clears it.
                if (deviceRowArray.get(3).equals("1")) { rememberCb.setChecked(true); } else { rememberCb.setChecked(false); }
            }
        }
    }

    /**
     * Sends the form with the current action code. It needs a connection, a selected device and a
     * non-empty user and password, while port may be empty. A null deviceAutoId throws inside the
     * try and ends in the same missing-field message.
     */
    public void add(){
        if (InternetConnection.checkConnection(getActivity())) {
            user = userEt.getText().toString();
            password = passwordEt.getText().toString();
            port = portEt.getText().toString();

            try{
                Log.e("allData", "\ndeviceAutoId "+deviceAutoId+"\nUser "+user+"\nPassword ****"+"\nPort "+port+"\npull_push_remember "+pull_push_remember);

                if (!deviceAutoId.equals("") && !user.equals("") && !password.equals("")){
                    // The dialog is dismissed in both callbacks, including when the response body
                    // cannot be read.
                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                    progressDialog.show();

                    /** Server Connection build */
                    Call<AddCustomerResponse> call = Net.createService(DeviceUpdateApi.class).add(
                            clientId, staffId, pull_push_remember, deviceAutoId, user, password, port);
                    // The callback may run after the user has left this screen, so its messages go
                    // through the Dashboard held in activity.
                    call.enqueue(new Callback<AddCustomerResponse>() {
                        @Override
                        public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                            // body() is null for an unsuccessful HTTP status. The
                            // NullPointerException this causes below is caught, so the dialog
                            // still closes and the device import still runs.
                            AddCustomerResponse r = response.body();
                            Log.e("updateDeviceRemember", String.valueOf(response.raw().request().url()));

                            /** Server Response */
                            try {
                                // A non-empty msg wins. err is shown only when msg is null or
                                // empty, and when both are empty no toast appears.
                                if (r.getMsg() != null && !r.getMsg().equals("")) {
                                    Toast.makeText(activity, r.getMsg(), Toast.LENGTH_LONG).show();
                                } else if (r.getErr() != null && !r.getErr().equals("")) {
                                    Toast.makeText(activity, r.getErr(), Toast.LENGTH_LONG).show();
                                }
                                Log.e("error", "Success");
                                progressDialog.dismiss();
                            } catch (NullPointerException e) { progressDialog.dismiss(); Log.e("error", "Exception"); }
                            /* Refresh the local device list once the server has the change */
                            method.ImportDevice(activity.spClientId);
                        }
                        @Override
                        public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                            Log.e("error", "Fail");
                            // Network or conversion failure. Unlike onResponse, no device
                            // re-import happens here.
                            Toast.makeText(activity, activity.getString(R.string.response_delay), Toast.LENGTH_LONG).show();progressDialog.dismiss();
                        }
                    });

                } else { Toast.makeText(getActivity(), "IP, User and Password are required.", Toast.LENGTH_LONG).show(); }
            } catch (NullPointerException e) { Toast.makeText(getActivity(), "IP, User and Password are required.", Toast.LENGTH_LONG).show(); }
        } else { Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show(); }
    }
}
