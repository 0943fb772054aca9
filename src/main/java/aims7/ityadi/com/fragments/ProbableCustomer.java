/*
 * A form for adding a probable customer: it fills spinners from fixed lists and local tables,
 * builds one checkbox per customer type, and on the add button sends the form to the server
 * through Retrofit. onCreateView fills the backing lists first, then builds the spinners, text
 * labels and checkboxes, so each adapter receives a list that is already complete. Spinner
 * listeners and checkbox listeners write their choices into fields, and addCustomer reads those
 * fields together with the text boxes at submit time. Prompt values are mapped to empty strings
 * before sending, and the server's msg or err text is shown as a toast.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.AddProbableCustomerApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableCustomerType;
import aims7.ityadi.com.databases.TableReference;
import aims7.ityadi.com.dbModels.ReferenceModel;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProbableCustomer extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Root of the inflated layout; the checkbox container and the response toasts are reached
     * through it.
     */
    View v;
    // TextView
    TextView companyTv, nameTv, mobileTv, addressTv, installation_feeTv, professionTv, customerTypeTv;
    TextView remarksTv, customer_natureTv, areaTv, refTv, nidTv, service_chargeTv;
    // EditText
    EditText companyEt, nameEt, mobileEt, addressEt, installation_feeEt, nidEt, remarksEt, service_chargeEt;
    // Spinner
    Spinner professionSp, customer_natureSp, areaSp, refSp;
    // LinearLayout
    LinearLayout areaRefLl, customer_typell;
    // RelativeLayout
    RelativeLayout line_rent_monthLl;
    // Button
    Button btn_add;
    // String

    String company, name, mobile, address, installation_fee, profession, remarks, customer_nature, area, nid, service_charge, ref, refId;
    /**
     * staffId and spCustomerType are copied from the Dashboard when the view is built. staffId is
     * sent as the first field, and spCustomerType filters which customer types get checkboxes.
     */
    String staffId, spCustomerType;
    String selectProfession, selectCustomerNature, selectArea, selectRef;
    String customerType = "";
    // ArrayList
    ArrayList<String> customerNatureList = new ArrayList<>(), professionList = new ArrayList<>(), areaList = new ArrayList<>(), areaIdList = new ArrayList<>();
    /**
     * refList and refIdList are parallel by position, so the spinner position picks a name and its
     * online id together.
     */
    ArrayList<String> refList = new ArrayList<>(), refIdList = new ArrayList<>();
    ArrayList<ReferenceModel> referenceModels = new ArrayList<>();
    // Database
    TableConsumer tableConsumer;
    TableReference tableReference;
    TableArea tableArea;

    // Database Table Class
    TableCustomerType tableCustomerType;
    /**
     * Filled by dynamicCheckbox in the same row order as customerTypeIdList; index i of both lists
     * describes one checkbox.
     */
    ArrayList<String> customerTypeNameList = new ArrayList<>();
    ArrayList<String> customerTypeIdList = new ArrayList<>();
    /**
     * Ids of the ticked boxes as strings, in the order they were ticked; addCustomer sorts them
     * and joins them into customerType.
     */
    ArrayList<String> customerTypeArray = new ArrayList<>();
    /**
     * Holds only the most recently built box; each box carries its own listener, so earlier boxes
     * still work.
     */
    CheckBox checkBox;

    /**
     * Builds the whole form each time the view is created; the spinner and checkbox lists are
     * reloaded from the local tables on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_probable_customer, container, false);

        // The host must be a Dashboard, because its toolbar title, spAutoId, spCustomerType and
        // userMenu are used here; any other activity fails this cast.
        final Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_probable_customer));

        tableConsumer = new TableConsumer(getActivity());
        tableReference = new TableReference(getActivity());
        tableArea= new TableArea(getActivity());
        tableCustomerType = new TableCustomerType(getActivity());

        staffId = activity.spAutoId;
        spCustomerType = activity.spCustomerType;

        selectProfession = getResources().getString(R.string.profession);
        selectCustomerNature = getResources().getString(R.string.customer_nature);
        selectArea = getResources().getString(R.string.area);
        selectRef = getResources().getString(R.string.refference);
        // LinearLayout
        areaRefLl = (LinearLayout) v.findViewById(R.id.areaRefLl);
        // TextView
        companyTv = (TextView) v.findViewById(R.id.companyTv);
        nameTv = (TextView) v.findViewById(R.id.nameTv);
        mobileTv = (TextView) v.findViewById(R.id.mobileTv);
        addressTv = (TextView) v.findViewById(R.id.addressTv);
        installation_feeTv = (TextView) v.findViewById(R.id.installation_feeTv);
        professionTv = (TextView) v.findViewById(R.id.professionTv);
        service_chargeTv = (TextView) v.findViewById(R.id.service_chargeTv);
        remarksTv = (TextView) v.findViewById(R.id.remarksTv);
        customer_natureTv = (TextView) v.findViewById(R.id.customer_natureTv);
        areaTv = (TextView) v.findViewById(R.id.areaTv);
        refTv = (TextView) v.findViewById(R.id.refTv);
        // EditText
        companyEt = (EditText) v.findViewById(R.id.companyEt);
        nameEt = (EditText) v.findViewById(R.id.nameEt);
        mobileEt = (EditText) v.findViewById(R.id.mobileEt);
        addressEt = (EditText) v.findViewById(R.id.addressEt);
        installation_feeEt = (EditText) v.findViewById(R.id.installation_feeEt);
        service_chargeEt = (EditText) v.findViewById(R.id.service_chargeEt);
        nidEt = (EditText) v.findViewById(R.id.nidEt);
        remarksEt = (EditText) v.findViewById(R.id.remarksEt);
        // Title TextView
        customerTypeTv = (TextView) v.findViewById(R.id.customerTypeTv);
        nidTv = (TextView) v.findViewById(R.id.nidTv);
        // Spinner
        professionSp = (Spinner) v.findViewById(R.id.professionSp);
        customer_natureSp = (Spinner) v.findViewById(R.id.customer_natureSp);
        areaSp = (Spinner) v.findViewById(R.id.areaSp);
        refSp = (Spinner) v.findViewById(R.id.refSp);
        // RelativeLayout
        line_rent_monthLl = (RelativeLayout) v.findViewById(R.id.line_rent_monthLl);
        // Button
        btn_add = (Button) v.findViewById(R.id.btn_add);
        // Index 0 of each fixed list is the prompt text. The spinners draw that row as a prompt,
        // and the listeners treat that value as "not chosen".
        professionList = new ArrayList<>(Arrays.asList(selectProfession, "Student", "Business", "Service", "Others"));
        customerNatureList = new ArrayList<>(Arrays.asList(selectCustomerNature, "Probable", "Permanent"));
        // Names and online ids come from two separate queries and are matched by index. Both
        // queries must return rows in the same order and in the same number for a position to give
        // the right id.
        areaList = tableArea.getAll("name");
        areaIdList = tableArea.getAll("online_id");
        referenceModels = tableReference.all();
        // The prompt entry goes in on the first pass, so refList and refIdList stay the same
        // length and aligned. Position 0 is the prompt with an empty id. If the table is empty,
        // both lists stay empty and no prompt is added. A view built again starts them afresh.
        refIdList.clear(); refList.clear();
        for (int i = 0; i < referenceModels.size(); i++) {
            if (i == 0) {
                refIdList.add("");
                refList.add(getString(R.string.refference));
            }
            refIdList.add(referenceModels.get(i).getOnline_id());
            refList.add(referenceModels.get(i).getName());
        }
        // Each spinner value starts at its prompt text; a submit sends a prompt as no choice (empty).
        profession = selectProfession;
        customer_nature = selectCustomerNature;
        area = selectArea;
        ref = selectRef;
        // Must run after the lists above are assigned, because each adapter keeps the list object
        // it is given and also reads the same field when drawing rows.
        spinnerProfession();
        spinnerCustomerNature();
        areaInfo();
        refInfo();

        // Field labels start hidden; the watchers added below reveal them once their fields hold
        // text.
        companyTv.setVisibility(View.INVISIBLE);
        nameTv.setVisibility(View.INVISIBLE);
        mobileTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);
        installation_feeTv.setVisibility(View.INVISIBLE);
        service_chargeTv.setVisibility(View.INVISIBLE);
        nidTv.setVisibility(View.INVISIBLE);
        remarksTv.setVisibility(View.INVISIBLE);
        professionTv.setVisibility(View.INVISIBLE);
        areaTv.setVisibility(View.INVISIBLE);
        refTv.setVisibility(View.INVISIBLE);

        // Each call ties one input to its own label, so typing in one field never toggles another
        // field's label.
        changeEtNoChangeBorder(companyEt, companyTv);
        changeEtNoChangeBorder(nameEt, nameTv);
        changeEtNoChangeBorder(mobileEt, mobileTv);
        changeEtNoChangeBorder(addressEt, addressTv);
        changeEtNoChangeBorder(nidEt, nidTv);
        changeEtNoChangeBorder(installation_feeEt, installation_feeTv);
        changeEtNoChangeBorder(service_chargeEt, service_chargeTv);
        changeEtNoChangeBorder(remarksEt, remarksTv);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCustomer();
            }
        });
        // Runs after the layout is inflated, because it adds the boxes into customer_typell inside
        // v.
        dynamicCheckbox();
        ((Dashboard) getActivity()).userMenu();
        return v;
    }

    /**
     * The watcher captures et and tv, so one method serves all eight fields. Because onTextChanged
     * receives the whole current text, deleting back to empty hides the label again.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Show the label only while the field has text
                if (s.length() != 0) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates one checkbox per customer type allowed for spCustomerType, with the type's online id
     * as the view id and its name as the text.
     */
    public void dynamicCheckbox() {
        customerTypeIdList = tableCustomerType.customerTypeNameList("online_id", spCustomerType);
        customerTypeNameList = tableCustomerType.customerTypeNameList("name", spCustomerType);
        customer_typell = (LinearLayout) v.findViewById(R.id.customer_typell);
        // New boxes start unticked, so no id of an earlier view stays.
        customerTypeArray.clear();
        for (int i = 0; i < customerTypeIdList.size(); i++) {
            checkBox = new CheckBox(getActivity());
            // The online id must be a decimal integer, or parseInt throws NumberFormatException
            // while the view is being built. Leading zeros are lost: an id of "007" becomes view
            // id 7 and is later sent as "7".
            checkBox.setId(Integer.parseInt(customerTypeIdList.get(i)));
            checkBox.setText(customerTypeNameList.get(i));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                    if (isSelected) {
                        // The id is read back from the box itself, so the list holds the parsed
                        // number as text, not the original table string.
                        customerTypeArray.add(String.valueOf(compoundButton.getId()));
                    } else {
                        // remove(Object) deletes one matching entry, which undoes exactly one
                        // earlier add for the same box.
                        customerTypeArray.remove(String.valueOf(compoundButton.getId()));
                    }
                }
            });
            customer_typell.addView(checkBox);
        }
    }

    /**
     * Builds the profession spinner over professionList and records the chosen text in profession.
     */
    public void spinnerProfession() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, professionList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated fresh instead of reusing convertView. Position 0 uses the
                // prompt layout and the other rows use the common layout, so a recycled row is
                // never reused with the wrong layout.
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(selectProfession);
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(professionList.get(position));
                    selectItem(professionSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        professionSp.setAdapter(spinnerArrayAdapter);

        professionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The stored value is the visible text. Choosing the prompt keeps the prompt
                // string, and addCustomer turns that into an empty value.
                profession = professionList.get(position);
                if (profession.equals(selectProfession)) {
                    professionTv.setVisibility(View.INVISIBLE);
                } else {
                    professionTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same scheme as spinnerProfession, over the Probable and Permanent entries, with the choice
     * kept in customer_nature.
     */
    public void spinnerCustomerNature() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, customerNatureList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(selectCustomerNature);
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(customerNatureList.get(position));
                    selectItem(customer_natureSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        customer_natureSp.setAdapter(spinnerArrayAdapter);

        customer_natureSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                customer_nature = customerNatureList.get(position);
                // Logs every selection, including the prompt row that the spinner starts on.
                Log.e("customer_nature", customer_nature);
                if (customer_nature.equals(selectCustomerNature)) {
                    customer_natureTv.setVisibility(View.INVISIBLE);
                } else {
                    customer_natureTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Colours one drop-down row: odd positions get the light colour and even positions white, and
     * the currently selected position is overridden with white text on the selected colour. For
     * example, with position 2 selected, rows 1 and 3 are light, row 2 is highlighted, and row 4
     * is white. Position 0 never comes here, because the callers draw it as the prompt.
     */
    public void selectItem(Spinner spinner, int position, TextView tv) {
        //Alternate background color
        if (position % 2 == 1) {
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        } else {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }
        //Set selected item background color
        int selectedIndex = spinner.getSelectedItemPosition();
        // getSelectedItemPosition is read at drawing time, so the highlight follows the current
        // choice each time the list opens.
        if (position == selectedIndex) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    /**
     * Area spinner over the names from TableArea; a selection stores the matching online id from
     * areaIdList, not the visible name.
     */
    public void areaInfo() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, areaList) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    // The prompt row shows the first area row's own name rather than a resource
                    // string; that row is treated as "no area" when the form is sent.
                    tv1.setText(areaList.get(position));
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(areaList.get(position));
                    selectItem(areaSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        areaSp.setAdapter(spinnerArrayAdapter);
        areaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Stores the online id at the same position, which relies on areaList and
                // areaIdList being aligned.
                area = areaIdList.get(position);
                if (area.equals(selectArea)) {
                    areaTv.setVisibility(View.INVISIBLE);
                } else {
                    areaTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reference spinner over refList, which already carries the prompt at index 0 whenever the
     * table has rows.
     */
    public void refInfo() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, refList) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(refList.get(position));
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(refList.get(position));
                    selectItem(refSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        refSp.setAdapter(spinnerArrayAdapter);
        refSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ref = refList.get(position);
                // Position 0 gives an empty id. refId stays null until the spinner reports a
                // selection, for example when the reference table is empty and the spinner has no
                // items.
                refId = refIdList.get(position);
                if (ref.equals(selectRef)) {
                    refTv.setVisibility(View.INVISIBLE);
                } else {
                    refTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Checks connectivity, builds the customer-type list, reads the text fields, checks the
     * required values, and then sends one asynchronous request.
     */
    public void addCustomer() {
        if (InternetConnection.checkConnection(getActivity())) {
            // Sorting compares strings, not numbers. For example, ticked ids 3 and 12 sort as
            // "12","3" and are joined into "12,3,", which the trim below turns into "12,3".
            Collections.sort(customerTypeArray);
            // Reset on every tap, so a second submit does not append onto the previous list.
            customerType = "";
            for (String customerTypeId : customerTypeArray) {
                customerType += customerTypeId + ",";
            }
            // The trailing comma is cut only when something was appended; with no box ticked the
            // string stays empty, and substring(0, -1) is never reached.
            if (!customerType.equals("") && !customerType.equals(null) && !customerType.equals("null")) {
                customerType = customerType.substring(0, customerType.length() - 1);
            }
            // Text is taken exactly as typed; a value of only spaces is not "" and so passes the
            // required check below.
            company = companyEt.getText().toString();
            name = nameEt.getText().toString();
            mobile = mobileEt.getText().toString();
            address = addressEt.getText().toString();
            nid = nidEt.getText().toString();
            installation_fee = installation_feeEt.getText().toString();
            service_charge = service_chargeEt.getText().toString();
            remarks = remarksEt.getText().toString();
            //Check Data
            String allData = "customerType " + customerType +
                    "\ncompany " + company +
                    "\ncustomer_nature " + customer_nature +
                    "\nname " + name +
                    "\nmobile " + mobile +
                    "\naddress " + address +
                    "\nprofession " + profession +
                    "\nnid" + nid +
                    "\ninstallation_fee " + installation_fee +
                    "\nservice_charge " + service_charge +
                    "\nremarks " + remarks +
                    "\narea " + area +
                    "\nrefId " + refId + "\n";
            // Writes every form value to the error log before validation, including the name,
            // mobile and nid entries.
            Log.e("allData", allData);
            // Only customer type, name, mobile and address are required. Profession, nature, area
            // and reference can still hold their prompt values, which are sent as empty.
            if (customerType.equals("") || name.equals("") || mobile.equals("") || address.equals("")) {
                Toast.makeText(getActivity(), getString(R.string.err_all_required), Toast.LENGTH_LONG).show();
            } else {
                // The dialog stays up until onResponse or onFailure dismisses it.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();
                // Prompt values for nature and profession become "". For area, indexOf is above 0
                // only for a real choice past the first row. Index 0 gives "", and so does the
                // initial prompt text, which gives -1 unless some id equals it. Because indexOf
                // returns the first match, an id repeated from row 0 is also sent as "".
                Call<AddCustomerResponse> call = Net.createService(AddProbableCustomerApi.class).send(staffId, customerType, company,
                        customer_nature.equals(selectCustomerNature) ? "" : customer_nature, name, mobile, address,
                        profession.equals(selectProfession) ? "" : profession, nid, installation_fee, service_charge, remarks,
                        areaIdList.indexOf(area) > 0 ? area : "", refId
                );
                // enqueue runs the call off the main thread and delivers the callbacks later; the
                // form is not cleared after a send.
                call.enqueue(new Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        // For a non-success HTTP status Retrofit gives a null body, so no toast
                        // appears and only the dialog is dismissed.
                        AddCustomerResponse r = response.body();
                        Log.e("AddProbableCustomer", "response.raw().request().url();" + response.raw().request().url());
                        if (r != null) {
                            // msg takes priority over err. err is shown only when msg is null or
                            // empty. The screen may have been left meanwhile: they go through the
                            // view's context, the Dashboard.
                            if (r.getMsg() != null && !r.getMsg().equals("")) {
                                Toast.makeText(v.getContext(), r.getMsg(), Toast.LENGTH_LONG).show();
                            } else if (r.getErr() != null && !r.getErr().equals("")) {
                                Toast.makeText(v.getContext(), r.getErr(), Toast.LENGTH_LONG).show();
                            }
                        }
                        Log.e("error", "Success");
                        // Dismissed whether or not the body was readable, so the dialog never
                        // outlives the answer.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        Log.e("error", "Fail");
                        // Network or parsing failures only close the dialog and log; the user gets
                        // no message.
                        progressDialog.dismiss();
                    }
                });
            }
        } else {
            // Nothing is read or sent when offline; only this toast appears.
            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {

    }
}
