/*
 * Provides a one-field form for adding an area name. onCreateView takes the client and staff ids
 * from the Dashboard activity and wires the add and refresh frames. addArea checks the connection
 * and that the name is non-empty, sends it with both ids through AreaApi, shows the server's
 * message or error, and then calls method.ImportArea with the client id. refresh only empties the
 * field.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.AreaApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.AddCustomerResponse;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Area extends Fragment {
    View v;
    Method method;
    TextView nameTv;
    EditText nameEt;
    FrameLayout addFl, refreshFl;

    /**
     * Holds the name read by the last press of the add frame; it is not kept in step with typing.
     */
    String areaName;

    String staffId, clientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_area, container, false);
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_area));
        // Method is built with the activity here; the response callback in addArea later uses it
        // for ImportArea.
        method = new Method(getActivity());


        staffId = activity.spAutoId;
        clientId = activity.spClientId;

        nameTv =(TextView) v.findViewById(R.id.nameTv);
        nameEt =(EditText) v.findViewById(R.id.nameEt);

        addFl = (FrameLayout) v.findViewById(R.id.addFl);
        refreshFl = (FrameLayout) v.findViewById(R.id.refreshFl);

        // The label starts hidden and is shown only while the field holds text.
        nameTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(nameEt, nameTv);


        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addArea();
            }
        });

        refreshFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        ((Dashboard) getActivity()).userMenu();
        return v;
    }

    /**
     * Shows the label while the field is non-empty and hides it when the text is cleared, checked
     * on every text change.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()!=0){
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * With no connection only a toast appears and nothing is sent.
     */
    public void addArea() {
        if (InternetConnection.checkConnection(getActivity())) {
            areaName = nameEt.getText().toString();
            Log.e("allData", "areaName "+areaName);

            // Only the empty string is rejected; a name made of spaces passes and is sent as
            // typed.
            if (areaName.equals("")) {
                Toast.makeText(getActivity(), "Area name is required.", Toast.LENGTH_LONG).show();
            } else {
                // The dialog is dismissed in both callbacks, so it stays up until the request gets
                // a response or fails.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();

                Call<AddCustomerResponse> call = Net.createService(AreaApi.class).add(clientId,
                        staffId, areaName);
                call.enqueue(new Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        // An error response or an empty body gives a null body.
                        AddCustomerResponse r = response.body();
                        Log.e("addPArea", String.valueOf(response.raw().request().url()));
                        // Nothing is shown once the fragment is detached. A server message takes
                        // precedence over an error text, and a reply with neither shows nothing.
                        if (getActivity() == null) {
                            // The screen was left meanwhile: there is nothing to tell it.
                        } else if (r == null) {
                            // For a null body the toast puts the HTTP status code in front of the
                            // not-responding message.
                            Toast.makeText(getActivity(), response.code() + getString(R.string.err_server_not_respond), Toast.LENGTH_LONG).show();
                        } else if (r.getMsg() !=null && ! r.getMsg().equals("")){
                            Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();
                        }else if (r.getErr() !=null && ! r.getErr().equals("")){
                            Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                        }
                        Log.e("error", "Success");
                        progressDialog.dismiss();
                        // ImportArea runs after every response, including null bodies and a
                        // detached fragment, but not after a failure, where the callback only
                        // dismisses the dialog.
                        method.ImportArea(clientId);
                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        // A network failure shows no toast; only the log line and the dismissal
                        // happen.
                        Log.e("error", "Fail");
                        progressDialog.dismiss();
                    }
                });

            }

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Clearing the field also hides its label through the watcher set up in onCreateView.
     */
    public void refresh(){
        nameEt.setText("");
    }

}
