/*
 * Collects a new customer's registration details and sends them to the server as a temporary
 * client. onCreate pairs each text field with a label shown only while the field has text. It
 * fills the software spinner from TableCustomerType, with a prompt entry at index 0 of both the ID
 * and name lists. addClient rejects the form while the prompt is chosen or a required field is
 * blank, and otherwise posts it through Retrofit. The reply opens a confirmation dialog or shows
 * the error, and refresh then clears the text fields.
 */
package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.apis.AddClientTempApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableCustomerType;
import aims7.ityadi.com.responses.AddCustomerResponse;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NewUser extends AppCompatActivity {

    EditText otherSoftwareEt, responsible_personEt, companyEt, mobileEt, addressEt, emailEt,
            passwordEt, webEt, remarksEt;
    Spinner customerTypeSp;
    FrameLayout addFl, refreshFl;
    TextView otherSoftwareTv, responsible_personTv, companyTv, mobileTv, addressTv,
            emailTv, passwordTv, webTv, remarksTv, customerTypeTv;
    TableCustomerType tableCustomerType;
    /**
     * Parallel lists: index i of the IDs matches index i of the names, and after onCreate both
     * hold the prompt text at index 0.
     */
    ArrayList<String> customerTypeIdList = new ArrayList<>();
    ArrayList<String> customerTypeNameList = new ArrayList<>();
    /**
     * customerType holds the chosen type's ID, or the prompt text while none is chosen.
     */
    String customerType, selectcustomerType, otherSoftware, responsible_person, company, mobile,
            address, email, web, password, remarks;
    Method method;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);

        // With an empty table, the spinner shows only the prompt and no form can pass validation.
        tableCustomerType = new TableCustomerType(this);

        method = new Method(this);

        selectcustomerType = getResources().getString(R.string.interested_software);

        responsible_personTv = findViewById(R.id.responsible_personTv);
        companyTv = findViewById(R.id.companyTv);
        mobileTv = findViewById(R.id.mobileTv);
        addressTv = findViewById(R.id.addressTv);
        emailTv = findViewById(R.id.emailTv);
        passwordTv = findViewById(R.id.passwordTv);
        webTv = findViewById(R.id.webTv);
        otherSoftwareTv = findViewById(R.id.otherSoftwareTv);
        remarksTv = findViewById(R.id.remarksTv);
        customerTypeTv = findViewById(R.id.customerTypeTv);

        customerTypeSp = findViewById(R.id.customerTypeSp);
        responsible_personEt = findViewById(R.id.responsible_personEt);
        companyEt = findViewById(R.id.companyEt);
        mobileEt = findViewById(R.id.mobileEt);
        addressEt = findViewById(R.id.addressEt);
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        webEt = findViewById(R.id.webEt);
        otherSoftwareEt = findViewById(R.id.otherSoftwareEt);
        remarksEt = findViewById(R.id.remarksEt);

        addFl = findViewById(R.id.addFl);
        refreshFl = findViewById(R.id.refreshFl);


        // Labels start hidden, and each watcher shows its label once the paired field has text;
        // this pairing repeats for all nine fields.
        responsible_personTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(responsible_personEt, responsible_personTv);

        otherSoftwareTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(otherSoftwareEt, otherSoftwareTv);

        companyTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(companyEt, companyTv);

        mobileTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(mobileEt, mobileTv);

        addressTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(addressEt, addressTv);

        emailTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(emailEt, emailTv);

        passwordTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(passwordEt, passwordTv);

        remarksTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(remarksEt, remarksTv);

        webTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(webEt, webTv);


        // Starting at the prompt makes addClient reject the form until a type is picked.
        customerType = selectcustomerType;
        customerTypeIdList = tableCustomerType.getAll("online_id");
        customerTypeNameList = tableCustomerType.getAll("name");
        // Inserting the prompt at 0 in both lists keeps positions aligned. With IDs 3,5 and names
        // A,B the lists become prompt,3,5 and prompt,A,B, so picking position 2 sets customerType
        // to 5.
        customerTypeIdList.add(0, selectcustomerType);
        customerTypeNameList.add(0, selectcustomerType);
        // Built after the lists are final, since the adapter shows customerTypeNameList directly.
        customerType();


        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClient();
            }
        });

        refreshFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    /**
     * The watcher acts on every change, including setText("") from refresh, so clearing a field
     * also hides its label.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) tv.setVisibility(View.VISIBLE);
                else tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void customerType() {

        // Position 0 draws the prompt layout in the open list. Other rows are inflated fresh on
        // each call, ignoring convertView, and selectItem stripes and highlights them. The common
        // layout's root is cast to TextView, so it must be one.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_adapter_common, customerTypeNameList) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                View v;
                if (position == 0) {
                    v = View.inflate(getContext(), R.layout.spinner_prompt, null);
                    TextView tv1 = ((TextView) v.findViewById(R.id.promptTv));
                    tv1.setText(selectcustomerType);
                } else {
                    v = View.inflate(getContext(), R.layout.spinner_adapter_common, null);
                    TextView tv = ((TextView) v);

                    tv.setText(customerTypeNameList.get(position));
                    selectItem(customerTypeSp, position, tv);
                }
                return v;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        customerTypeSp.setAdapter(spinnerArrayAdapter);

        customerTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Positions index the ID list, so position 0 yields the prompt text and hides the
                // type label; any real type shows it.
                customerType = customerTypeIdList.get(position);
                if (customerType.equals(selectcustomerType)) {
                    customerTypeTv.setVisibility(View.INVISIBLE);
                } else {
                    customerTypeTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


    /**
     * Odd positions get the light stripe and even ones white. The spinner's current selection then
     * overrides that with white text on the selected colour; e.g. position 3 is light unless it is
     * selected.
     */
    public void selectItem(Spinner spinner, int position, TextView tv) {
        if (position % 2 == 1)
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        else {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }

        int selectedItemPosition = spinner.getSelectedItemPosition();

        if (position == selectedItemPosition) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }

    }


    /**
     * Runs on the add button; without a connection nothing is read or sent.
     */
    public void addClient() {

        if (InternetConnection.checkConnection(getApplicationContext())) {

            otherSoftware = otherSoftwareEt.getText().toString();
            responsible_person = responsible_personEt.getText().toString();
            company = companyEt.getText().toString();
            mobile = mobileEt.getText().toString();
            address = addressEt.getText().toString();
            email = emailEt.getText().toString();
            password = passwordEt.getText().toString();
            web = webEt.getText().toString();
            remarks = remarksEt.getText().toString();

            // customerType holds the prompt text until a type is chosen. web, remarks and
            // otherSoftware are optional.
            if (customerType.equals(selectcustomerType) || responsible_person.equals("") || company.equals("") || mobile.equals("") || address.equals("") || email.equals("") || password.equals("")) {
                Toast.makeText(getApplicationContext(), "Interest Software,name,company,mobile,address,email,password are required", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.data_sending_to_server), Toast.LENGTH_LONG).show();

                // Gets the display name through the parallel lists.
                String software = customerTypeNameList.get(customerTypeIdList.indexOf(customerType));

                // software is not in the request; it only goes into this log text and the success
                // dialog.
                final String allData = "customerType " + customerType +
                        "\nsoftware " + software +
                        "\notherSoftware " + otherSoftware +
                        "\nresponsible_person " + responsible_person +
                        "\ncompany " + company +
                        "\nmobile " + mobile +
                        "\naddress " + address +
                        "\nemail " + email +
                        "\nweb " + web +
                        "\nremarks " + remarks;

                Log.e("allData", allData);

                // *************--------APIs call---------*****************
                AddClientTempApi api = Net.createService(AddClientTempApi.class);

                // Arguments are positional, so their order decides which request parameter each
                // field fills. customerType sends the ID, not the name, and blank optional fields
                // go as empty strings.
                Call<AddCustomerResponse> call = api.add(
                        customerType,
                        otherSoftware,
                        responsible_person,
                        company,
                        mobile,
                        address,
                        email,
                        password,
                        web,
                        remarks
                );

                call.enqueue(new retrofit2.Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        AddCustomerResponse r = response.body();
                        Log.e("addClientTemp", String.valueOf(response.raw().request().url()));

                        // An error status or an empty body leaves r null: the code is shown and
                        // the form kept.
                        if (r == null) {
                            Toast.makeText(getBaseContext(), response.code() + " " + getResources().getString(R.string.err_server_not_respond), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // msg counts only when non-empty and not the text null, and then opens the
                        // registration dialog with the software name. Otherwise err is shown under
                        // the same test; when both fail, nothing is shown.
                        String msg = r.getMsg();
                        String err = r.getErr();

                        if (msg != null && !msg.equals("") && !msg.equals(null) && !msg.equals("null") && !msg.isEmpty()) {
                            method.newUserRegistrationMsgDialog(software);
                        } else {
                            if (err != null && !err.equals("") && !err.equals(null) && !err.equals("null") && !err.isEmpty())
                                Toast.makeText(getBaseContext(), err, Toast.LENGTH_LONG).show();
                        }


                        Log.e("error", "Success");
                        // Fields are cleared after every answer, whether or not it succeeded,
                        // but the spinner choice is kept.
                        refresh();

                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        // A transport failure is only logged; no toast appears, and the fields
                        // keep their contents for another try.
                        Log.e("error", "Fail");
                    }
                });
            }
        }else {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_connection),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the nine text fields, and their watchers hide the labels. The spinner and
     * customerType are left as they were, so a later submit reuses the chosen type.
     */
    public void refresh() {
        otherSoftwareEt.setText("");
        responsible_personEt.setText("");
        companyEt.setText("");
        mobileEt.setText("");
        addressEt.setText("");
        emailEt.setText("");
        passwordEt.setText("");
        webEt.setText("");
        remarksEt.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
