/*
 * Lets a logged-in user change the password by sending the three typed values to
 * ChangePasswordApi, together with the client id, login type and auto id from the hosting
 * Dashboard. The reply's msg marks success and its err marks a rejection, and either one is shown
 * in tvMsg. After a success, the stored preferences are passed to SpreferenceHelper.clean and the
 * Login screen is started five seconds later.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.Login;
import aims7.ityadi.com.apis.ChangePasswordApi;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;
import aims7.ityadi.com.responses.ChangePasswordResponse;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends Fragment {
    View v;
    TextView tvMsg;
    Button btnSubmit;
    EditText etOldPassword, etNewPassword, etConfirmNewPassword;
    /**
     * autoId holds the Dashboard's spAutoId and is the id the request sends for the user.
     */
    String autoId, userId, clientId, loginBy, oldPassword, newPassword, confirmNewPassword;
    SpreferenceHelper spreferenceHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_change_password, container, false);

        // The host must be a Dashboard. This local is later captured by the delayed runnable and
        // used to start Login.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.change_password));
        activity.userMenu();

        new Method(getActivity());

        tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        etOldPassword = (EditText) v.findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) v.findViewById(R.id.etNewPassword);
        etConfirmNewPassword = (EditText) v.findViewById(R.id.etConfirmNewPassword);
        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        userId = activity.spId;
        clientId = activity.spClientId;
        autoId = activity.spAutoId;
        loginBy = activity.loginBy;
        spreferenceHelper = new SpreferenceHelper(getActivity());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at tap time and sent as typed, with no local check for empty or
                // mismatched fields. What appears afterwards depends only on the reply.
                oldPassword = etOldPassword.getText().toString();
                newPassword = etNewPassword.getText().toString();
                confirmNewPassword = etConfirmNewPassword.getText().toString();

                ChangePasswordApi api = Net.createService(ChangePasswordApi.class);
                // Argument order must match ChangePasswordApi.post: client id, login type, auto
                // id, then the old, new and confirmed password.
                Call<ChangePasswordResponse> call = api.post(
                        clientId,
                        loginBy,
                        autoId,
                        oldPassword,
                        newPassword,
                        confirmNewPassword
                );
                call.enqueue(new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        ChangePasswordResponse changePasswordResponse = response.body();
                        Log.e("ChangePassword", String.valueOf(response.raw().request().url()));
                        // A null body means an error status or an empty reply. The HTTP code is
                        // prefixed to the text, as in "500 Server is not responding. Please try
                        // later.", and shown in the error color.
                        if (changePasswordResponse == null) {
                            String error = response.code() + " Server is not responding. Please try later.";
                            tvMsg.setText(error);
                            tvMsg.setTextColor(Color.parseColor("#CF0000"));
                        } else {
                            String msg = changePasswordResponse.getMsg();
                            String err = changePasswordResponse.getErr();
                            // A non-empty msg counts as success and is checked first, so err is
                            // ignored whenever msg has text. If both are empty, tvMsg is left
                            // unchanged.
                            if (!msg.equals("")) {
                                tvMsg.setText(msg);
                                tvMsg.setTextColor(Color.parseColor("#147700"));
                                // Log out and return to the login screen after the success message is shown
                                Handler handler = new Handler();
                                // The 5000 ms delay keeps the success message visible before
                                // logging out. The runnable still runs if the user leaves the
                                // screen, so it starts Login from the Dashboard it holds.
                                handler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                spreferenceHelper.clean();
                                                Intent i = new Intent(activity, Login.class);
                                                activity.startActivity(i);
                                            }
                                        },
                                        5000
                                );
                            } else if (!err.equals("")) {
                                // A rejection uses the same error color as the missing-body case,
                                // and the user stays on this screen to try again.
                                tvMsg.setText(err);
                                tvMsg.setTextColor(Color.parseColor("#CF0000"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        // Network failures are only logged. tvMsg keeps whatever it showed before,
                        // so the user sees no message for them.
                        Log.e("error", t.toString());
                    }
                });

            }
        });

        return v;
    }
}
