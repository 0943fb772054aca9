/*
 * Shows the sign-in screen. On start it either jumps to Dashboard for a saved staff session or
 * waits for credentials. Login(View) checks connectivity and empty fields, then sends the user ID
 * and password through Retrofit. When the reply's msg is "1", it saves sixteen tagged profile
 * values through SpreferenceHelper, and onCreate reads them back via Spdata on a later launch.
 * Staff and unknown roles go to Dashboard, while customers instead trigger Method's import calls.
 */
package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.apis.LoginApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.commonMethods.Spdata;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;
import aims7.ityadi.com.responses.LoginResponse;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    TextView forgotTv, newUserTv, infoTv,termsTv,privacyTv;
    /**
     * Static and reassigned on each onCreate, so it refers to the Resources of the most recently
     * created Login.
     */
    public static Resources resources;
    ImageView ivEye, logo;
    Method method;
    Button btnLogin;
    EditText etUserId;
    EditText etPassword;
    /**
     * Static like resources; onCreate points it at this screen's message view, replacing any
     * earlier instance's view.
     */
    public static TextView tvLoginMsg;
    /**
     * Profile values filled from the saved session in onCreate. They stay null when nothing is
     * saved, except spParentCompany, which starts as an empty string.
     */
    String loginBy,spId,spName,spClientId,spAutoId, spLogo, spAppMenu, spCustomerType, spAccountSuspendedDays, mobileBankingInfo, spAppsLogo, spClientName, spInvoiceType,
            spClientAddress, spPhone,spParentCompany="";
    Spdata spd;
    SpreferenceHelper spreferenceHelper;
    String userId;
    String password;

    /**
     * Appended to the HTTP status code when a reply arrives without a body.
     */
    public String err_server_not_respond;
    public String message, customer_found, cow_found, str_added, str_updated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        btnLogin = findViewById(R.id.btn_login);
        forgotTv = findViewById(R.id.forgotTv);
        newUserTv = findViewById(R.id.newUserTv);
        ivEye = findViewById(R.id.ivEye);
        logo = findViewById(R.id.logo);
        infoTv = findViewById(R.id.infoTv);
        termsTv=findViewById(R.id.termsTv);
        privacyTv=findViewById(R.id.privacyTv);

        // ImportCustomerType runs on every creation of this screen, before any saved session is
        // checked.
        method = new Method(this);
        method.ImportCustomerType();


        // Built from HTML so the word Register shows in red.
        newUserTv.setText(Html.fromHtml("<div align=justify>new user ? <font color=red>Register</font>  with Acme SP</div>"));
        resources = this.getResources();

        err_server_not_respond = resources.getString(R.string.err_server_not_respond);
        customer_found = resources.getString(R.string.customer_found);
        cow_found = resources.getString(R.string.cow_found);
        str_added = resources.getString(R.string.add);
        str_updated = resources.getString(R.string.updated);

        spreferenceHelper = new SpreferenceHelper(Login.this);
        List<String> spdata = spreferenceHelper.retrieve();
        // retrieve() may return null, and then every sp* field keeps its default; this code treats
        // null as "no saved session".
        if (spdata != null) {
            spd = new Spdata(spdata);
            loginBy = spd.getLoginBy();
            spId = spd.getSpId();
            spName = spd.getSpName();
            spClientId = spd.getSpClientId();
            spAutoId = spd.getSpAutoId();
            spLogo = spd.getSpLogo();
            spAppMenu = spd.getSpAppMenu();
            spCustomerType = spd.getSpCustomerType();
            spAccountSuspendedDays = spd.getSpAccountSuspendedDays();
            mobileBankingInfo = spd.getMobileBankingInfo();
            spAppsLogo = spd.getSpAppsLogo();
            spClientName = spd.getSpClientName();
            spInvoiceType = spd.getSpInvoiceType();
            spClientAddress = spd.getSpClientAddress();
            spPhone = spd.getSpPhone();
            spParentCompany = spd.getSpParentCompany();

            // Only a saved staff login skips ahead; a saved customer login stays here. Login is
            // not finished, so it stays beneath Dashboard on the activity stack, and the rest of
            // onCreate still runs.
            if (loginBy != null && !loginBy.trim().isEmpty() && loginBy.equals("staff")) {
                Intent i = new Intent(getBaseContext(), Dashboard.class);
                startActivity(i);
            }
        }
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvLoginMsg = (TextView) findViewById(R.id.tvLoginMsg);
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap resets the eye icon to 36 by 36 pixels with fixed margins, whatever
                // size the layout gave it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
                params.setMargins(0, 40, 20, 10);
                ivEye.setLayoutParams(params);
                // Compares the whole input type with the visible variation, which only the else
                // branch sets. The first tap from any other type, such as the layout's default,
                // shows the password; the next tap hides it again with text class plus password
                // variation.
                if (etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivEye.setBackgroundResource(R.drawable.ic_eye_hide);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivEye.setBackgroundResource(R.drawable.ic_eye);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        forgotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing Login here means the reset screen replaces it instead of sitting above
                // it; the registration link below does the same.
                Intent intent = new Intent(Login.this, ForgotPassword.class);
                startActivity(intent);
                finish();

            }
        });
        newUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, NewUser.class);
                startActivity(intent);
                finish();
            }
        });
        infoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                method.infoDialog();
            }
        });
        
        termsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Terms and privacy open in VisitUs with the address in the url extra. Login is
                // not finished, so leaving VisitUs returns here.
                Intent intent=new Intent(getBaseContext(),VisitUs.class);
                intent.putExtra("url","https://vendor.example/terms.html");
                startActivity(intent);
            }
        });

        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getBaseContext(),VisitUs.class);
                intent.putExtra("url","https://vendor.example/privacy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Reads and validates the fields, then starts the asynchronous login call. Its result arrives
     * in the callback below on the main thread, after this method has returned.
     */
    public void Login(View v) {
        if (InternetConnection.checkConnection(getBaseContext())) {

            // The wait toast appears before validation, so it also shows when a field is empty and
            // no request is sent.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            userId = etUserId.getText().toString();
            password = etPassword.getText().toString();

            // req collects the names of missing fields, each followed by a comma. With both fields
            // empty it becomes User ID,Password, which method.error turns into the toast text.
            String req = "";
            if (userId.equals("")) req += "User ID,";
            if (password.equals("")) req += "Password,";


            if (req.length() > 0) {
                Toast.makeText(this, method.error(req), Toast.LENGTH_LONG).show();
            } else {

                //*************--------APIs call---------*****************

                LoginApi api = Net.createService(LoginApi.class);

                Call<LoginResponse> call = api.login(userId, password);


                call.enqueue(new retrofit2.Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // body() is null when the status is unsuccessful or the body is empty; the
                        // status code is then shown before the server-error text, e.g. 500
                        // followed by that message.
                        LoginResponse loginResponse = response.body();
                        Log.e("Login", "response.raw().request().url();" + response.raw().request().url());
                        Log.e("SessionData", String.valueOf(loginResponse));

                        if (loginResponse == null) {
                            Toast.makeText(getApplicationContext(), response.code() + err_server_not_respond, Toast.LENGTH_LONG).show();
                        } else {
                            String msg = loginResponse.getMsg();
                            String err = loginResponse.getErr();
                            // This local loginBy hides the field of the same name; the branches
                            // below use the server's value.
                            String loginBy = loginResponse.getLoginBy();

                            Log.e("Err", err);
                            if (msg.equals("1")) {
                                // The button is relabelled and then hidden at once, so no second
                                // request can be sent while the next step runs.
                                btnLogin.setText("Loading Please wait....");
                                btnLogin.setVisibility(View.GONE);
                                ArrayList<String> arrayList = new ArrayList<String>();
                                Log.e("ALl", loginResponse.toString());
                                String ClientId = loginResponse.getClientId();
                                String autoId = loginResponse.getAutoId();
                                // Each value gets one tag character, 0 to 9 then a to f, in this
                                // fixed order before save stores the list. A null getter result is
                                // stored as the text null after its tag.
                                arrayList.add("0"+loginBy);
                                arrayList.add("1"+loginResponse.getUserId());
                                arrayList.add("2"+loginResponse.getName());
                                arrayList.add("3"+loginResponse.getClientId());
                                arrayList.add("4"+loginResponse.getAutoId());
                                arrayList.add("5"+loginResponse.getLogo());
                                arrayList.add("6"+loginResponse.getAppMenu());
                                arrayList.add("7"+loginResponse.getCustomerType());
                                arrayList.add("8"+loginResponse.getAccountSuspendedDays());
                                arrayList.add("9"+loginResponse.getMobileBankingInfo());
                                arrayList.add("a"+loginResponse.getAppsLogo());
                                arrayList.add("b"+loginResponse.getClientName());
                                arrayList.add("c"+loginResponse.getInvoiceType());
                                arrayList.add("d"+loginResponse.getClientAddress());
                                arrayList.add("e"+loginResponse.getPhone());
                                arrayList.add("f"+loginResponse.getParentCompany());
                                spreferenceHelper.save(arrayList);
                                // Staff and any role other than customer open Dashboard. A
                                // customer opens no screen here. The import calls get the client
                                // ID for areas and packages, and for consumers and invoices they
                                // get the role, the auto ID and the caller name Login.
                                if (loginBy.equals("staff")) {
                                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                    startActivity(intent);
                                } else if (loginBy.equals("customer")) {
                                    method.ImportArea(ClientId);
                                    method.ImportPackage(ClientId) ;
                                    method.ImportConsumer(loginBy,autoId,"Login");
                                    method.ImportInvoice(loginBy,autoId,"Login");
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Dashboard.class);
                                    startActivity(i);
                                }

                            } else {
                                btnLogin.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // A network or conversion failure is only logged. The button reappears so
                        // the user can retry, but no message is shown.
                        Log.e("error", t.toString());
                        btnLogin.setVisibility(View.VISIBLE);
                    }
                });


            }}else {
                // Without a connection no field is read and no request is made.
                Toast.makeText(this, "You do not have an active Internet connection.", Toast.LENGTH_LONG).show();
            }
        }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back is consumed and ignored on this screen, so it is left only through its links or a
     * successful login; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
