/*
 * Collects a new customer of the fixed customerType through a form, then either posts it to the
 * server or saves it locally. onCreateView binds the views and loads the package and area lists
 * from the local tables. It wires three spinners whose listeners store the selected ids in fields
 * and rewrite the line rent label and value. addCustomer and addOffline both read every field into
 * the shared String members and check the same six values, then pass them in one fixed argument
 * order to the AddCustomerApi call or to an OfflineCustomerModel row. The joining month comes from
 * a radio dialog, and refresh clears most inputs.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.AddCustomerApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableOfflineCustomer;
import aims7.ityadi.com.databases.TablePackage;
import aims7.ityadi.com.dbModels.OfflineCustomerModel;
import aims7.ityadi.com.responses.AddCustomerResponse;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by Dashboard: onCreateView casts getActivity() to it and reads loginBy and
 * spAutoId from it, which every send and every saved row carries.
 */
public class AddCustomerOther extends Fragment {
    View v;
    Method method;
    TableConsumer tableConsumer;
    TableArea tableArea;
    TablePackage tablePackage;
    TableOfflineCustomer tableOfflineCustomer;


    FrameLayout addFl, refreshFl, addOfflineFl;
    RelativeLayout offlineLinkRl;
    LinearLayout macIpLl;
    RadioButton statusRb;
    TextView offlineLinkTv;
    TextView nameTv, mobileTv, addressTv, joining_monthTv, packageTv, areaTv, remarksTv, connectionFeeTv, lineRentTv, userTv, passwordTv, paidAmountTv, invoice_typeTv, houseTv, flatTv, previousDuesTv, box_idTv;
    EditText nameEt, mobileEt, addressEt, connectionFeeEt, lineRentEt, paidAmountEt, remarksEt, userEt, passwordEt, houseEt, flatEt, previousDuesEt, box_idEt;
    /**
     * Fixed customer type sent with every request and saved row. It also filters the package lists
     * and the offline count, so changing it moves this form onto another set of packages.
     */
    String customerType = "3";
    Spinner packageSp, areaSp, invoice_typeSp;
    /**
     * Shared fields. The three spinner listeners write customer_package, area and invoice_type on
     * each selection, and addCustomer or addOffline overwrite the rest from the form before each
     * send. selectPackage and selectArea hold label strings that the listeners compare ids
     * against.
     */
    String box_id, loginBy, autoId, invoice_type, customer_package, selectPackage, status, name, area, selectArea, mobile, address, connectionFee, lineRent, paidAmount, remarks, user, password, selectBilling_info, house, flat, previous_dues;
    public String customerJoiningMonth = "";
    String months = "";

    /**
     * packageList, packageIdList and packagePriceList are parallel: index i of each describes the
     * same package row, and the spinner position indexes all three. packageInfo draws index 0 as
     * the prompt row.
     */
    ArrayList<String> packageList = new ArrayList<>();
    ArrayList<String> packageIdList = new ArrayList<>();
    ArrayList<String> packagePriceList = new ArrayList<>();
    /**
     * Area names and ids, parallel by index like the package lists, with index 0 drawn as the
     * prompt.
     */
    ArrayList<String> areaList = new ArrayList<>();
    ArrayList<String> areaIdList = new ArrayList<>();
    /**
     * invoiceTypeList holds the values sent as invoice_type, and invoiceTypeNameList holds the
     * matching labels shown in the spinner. Both keep the prompt at index 0, so position 3 is
     * month in one and Monthly in the other.
     */
    ArrayList<String> invoiceTypeList = new ArrayList<>();
    ArrayList<String> invoiceTypeNameList = new ArrayList<>();
    /**
     * Count of locally saved customers of customerType, read once in onCreateView.
     */
    int offlineCustomer;
    OfflineCustomerModel offlineCustomerModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        v = inflater.inflate(R.layout.fragment_add_customer_other, container, false);
        // The cast throws ClassCastException if the host activity is not Dashboard.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_customer));
        tableConsumer = new TableConsumer(getActivity());
        tableArea = new TableArea(getActivity());
        tablePackage = new TablePackage(getActivity());
        tableOfflineCustomer = new TableOfflineCustomer(getActivity());
        method = new Method(getActivity());
        //variable initialization
        loginBy = activity.loginBy;
        // These two values are passed first in both the API call and the offline model.
        autoId = activity.spAutoId;
        selectBilling_info = getResources().getString(R.string.billing_info);
        // selectPackage and selectArea are compared with the selected ids in packageInfo and
        // areaInfo to decide whether a real entry is chosen.
        selectPackage = getResources().getString(R.string.package_label);
        selectArea = getResources().getString(R.string.area_label);
        //textView initialization
        nameTv = (TextView) v.findViewById(R.id.nameTv);
        mobileTv = (TextView) v.findViewById(R.id.mobileTv);
        addressTv = (TextView) v.findViewById(R.id.addressTv);
        packageTv = (TextView) v.findViewById(R.id.packageTv);
        areaTv = (TextView) v.findViewById(R.id.areaTv);
        remarksTv = (TextView) v.findViewById(R.id.remarksTv);
        connectionFeeTv = (TextView) v.findViewById(R.id.connectionFeeTv);
        lineRentTv = (TextView) v.findViewById(R.id.lineRentTv);
        paidAmountTv = (TextView) v.findViewById(R.id.paidAmountTv);
        userTv = (TextView) v.findViewById(R.id.userTv);
        passwordTv = (TextView) v.findViewById(R.id.passwordTv);
        joining_monthTv = (TextView) v.findViewById(R.id.joining_monthTv);
        invoice_typeTv = (TextView) v.findViewById(R.id.invoice_typeTv);
        houseTv = (TextView) v.findViewById(R.id.houseTv);
        flatTv = (TextView) v.findViewById(R.id.flatTv);
        previousDuesTv = (TextView) v.findViewById(R.id.previousDuesTv);
        box_idTv = (TextView) v.findViewById(R.id.box_idTv);

        //editText
        nameEt = (EditText) v.findViewById(R.id.nameEt);
        mobileEt = (EditText) v.findViewById(R.id.mobileEt);
        addressEt = (EditText) v.findViewById(R.id.addressEt);
        connectionFeeEt = (EditText) v.findViewById(R.id.connectionFeeEt);
        lineRentEt = (EditText) v.findViewById(R.id.lineRentEt);
        paidAmountEt = (EditText) v.findViewById(R.id.paidAmountEt);
        remarksEt = (EditText) v.findViewById(R.id.remarksEt);
        userEt = (EditText) v.findViewById(R.id.userEt);
        passwordEt = (EditText) v.findViewById(R.id.passwordEt);
        houseEt = (EditText) v.findViewById(R.id.houseEt);
        flatEt = (EditText) v.findViewById(R.id.flatEt);
        previousDuesEt = (EditText) v.findViewById(R.id.previousDuesEt);
        box_idEt = (EditText) v.findViewById(R.id.box_idEt);

        //spinner initialization
        packageSp = (Spinner) v.findViewById(R.id.packageSp);
        areaSp = (Spinner) v.findViewById(R.id.areaSp);
        invoice_typeSp = (Spinner) v.findViewById(R.id.invoice_typeSp);
        macIpLl = (LinearLayout) v.findViewById(R.id.macIpLl);
        refreshFl = (FrameLayout) v.findViewById(R.id.refreshFl);
        addOfflineFl = (FrameLayout) v.findViewById(R.id.addOfflineFl);
        addFl = (FrameLayout) v.findViewById(R.id.addFl);
        offlineLinkRl = (RelativeLayout) v.findViewById(R.id.offlineLinkRl);
        offlineLinkTv = (TextView) v.findViewById(R.id.offlineLinkTv);

        /*Offline Layout Hide Show*/
        offlineCustomer = tableOfflineCustomer.totalByType(customerType);
        if (offlineCustomer > 0) {
            offlineLinkRl.setVisibility(View.VISIBLE);
            offlineLinkTv.setText(getActivity().getResources().getString(R.string.offline_list) + " " + offlineCustomer);
        } else {
            offlineLinkRl.setVisibility(View.INVISIBLE);
        }

        // Each getAll call reads one column for the same customerType. The three calls must return
        // rows in the same order so that index i matches across the lists.
        packageList = tablePackage.getAll("name", customerType);
        packageIdList = tablePackage.getAll("online_id", customerType);
        packagePriceList = tablePackage.getAll("price", customerType);

        areaList = tableArea.getAll("name");
        areaIdList = tableArea.getAll("online_id");

        invoiceTypeList = new ArrayList<String>(Arrays.asList("Invoice Type *", "day", "week", "month", "year"));
        invoiceTypeNameList = new ArrayList<String>(Arrays.asList("Invoice Type *", "Daily", "Weekly", "Monthly", "Yearly"));
        // packageInfo's listener reads invoice_typeSp.getSelectedItem(), which needs the adapter
        // that invoiceTypeInfo installs. Spinner selection callbacks run after layout, not inside
        // setAdapter, so all three adapters exist by the time they fire.
        packageInfo();
        areaInfo();
        invoiceTypeInfo();

        /*Hide the labels until their fields have text*/
        nameTv.setVisibility(View.INVISIBLE);
        mobileTv.setVisibility(View.INVISIBLE);
        houseTv.setVisibility(View.INVISIBLE);
        flatTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);
        // packageTv and areaTv have no text watcher; the spinner listeners show and hide them
        // instead.
        packageTv.setVisibility(View.INVISIBLE);
        areaTv.setVisibility(View.INVISIBLE);
        remarksTv.setVisibility(View.INVISIBLE);
        userTv.setVisibility(View.INVISIBLE);
        passwordTv.setVisibility(View.INVISIBLE);
        connectionFeeTv.setVisibility(View.INVISIBLE);
        lineRentTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);
        previousDuesTv.setVisibility(View.INVISIBLE);
        paidAmountTv.setVisibility(View.INVISIBLE);
        box_idTv.setVisibility(View.INVISIBLE);

        /*Show the label while its field has text*/
        changeEtNoChangeBorder(nameEt, nameTv);
        changeEtNoChangeBorder(mobileEt, mobileTv);
        changeEtNoChangeBorder(houseEt, houseTv);
        changeEtNoChangeBorder(flatEt, flatTv);
        changeEtNoChangeBorder(addressEt, addressTv);
        changeEtNoChangeBorder(remarksEt, remarksTv);
        changeEtNoChangeBorder(connectionFeeEt, connectionFeeTv);
        changeEtNoChangeBorder(lineRentEt, lineRentTv);
        changeEtNoChangeBorder(previousDuesEt, previousDuesTv);

        // joining_monthTv and invoice_typeTv get no watcher: the first is a click target and the
        // second is driven by its spinner listener.
        changeEtNoChangeBorder(paidAmountEt, paidAmountTv);
        changeEtNoChangeBorder(userEt, userTv);
        changeEtNoChangeBorder(passwordEt, passwordTv);
        changeEtNoChangeBorder(box_idEt, box_idTv);

        // Tapping the month text opens the picker. The picked month becomes this TextView's text,
        // which both send paths read as months.
        joining_monthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthDialog();
            }
        });

        refreshFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        // addOffline runs with no connection check, while addCustomer requires one.
        addOfflineFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOffline();
            }
        });
        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCustomer();
            }
        });
        offlineLinkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager mFragmentManager = getFragmentManager();
                // Replaces this fragment in content_frame without adding the transaction to the
                // back stack.
                mFragmentManager.beginTransaction().replace(R.id.content_frame, new OfflineCustomerList()).commit();
            }
        });
        ((Dashboard) getActivity()).userMenu();
        return v;
    }

    /**
     * Each field's label shows only while the field holds text. Text set from code, such as a
     * package price or the reset in refresh, also triggers this.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv) {
        // Each call adds another watcher, so calling it twice for one field stacks two listeners
        // with the same effect.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In onTextChanged, s already holds the full new text, so the test is on the
                // result and not on the single edit.
                if (s.length() != 0)
                    tv.setVisibility(View.VISIBLE);
                else
                    tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Binds packageList to packageSp. On each selection it stores that position's id in
     * customer_package and fills lineRentEt with that position's price.
     */
    public void packageInfo() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, packageList) {


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(packageList.get(position));
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(packageList.get(position));
                    selectItem(packageSp, position, tv);
                }

                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        packageSp.setAdapter(spinnerArrayAdapter);
        packageSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // One position indexes both the id and the price lists, so a selection at position
                // 2 yields packageIdList.get(2) and packagePriceList.get(2).
                customer_package = packageIdList.get(position);

                // Builds the label from the shown invoice name: Monthly gives FirstCharUpperCase
                // of "Monthly Amount". Requires invoice_typeSp to have a selected item, since
                // toString() is called on it.
                String selectInvoiceType = method.FirstCharUpperCase(invoice_typeSp.getSelectedItem().toString() + " Amount");
                lineRentTv.setText(selectInvoiceType);
                lineRentEt.setHint(selectInvoiceType);
                // Picking a package overwrites any line rent already typed. Position 0 clears it,
                // and the field's watcher then hides lineRentTv again.
                if (position > 0)
                    lineRentEt.setText(packagePriceList.get(position));
                else if (position == 0)
                    lineRentEt.setText("");

                // The label hides only when the id at this position equals the package_label
                // string.
                if (customer_package.equals(selectPackage))
                    packageTv.setVisibility(View.INVISIBLE);
                else
                    packageTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Binds areaList to areaSp in the same way as packageInfo, storing the chosen row's id in
     * area.
     */
    public void areaInfo() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, areaList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);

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
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // area holds the id, not the name, of the chosen row. The label rule mirrors the
                // package spinner.
                area = areaIdList.get(position);
                if (area.equals(selectArea))
                    areaTv.setVisibility(View.INVISIBLE);
                else
                    areaTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Shows invoiceTypeNameList but stores the matching invoiceTypeList value, so choosing Weekly
     * sets invoice_type to week.
     */
    public void invoiceTypeInfo() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, invoiceTypeNameList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                TextView tv;
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);

                    tv1.setText(invoiceTypeNameList.get(position));
                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(invoiceTypeNameList.get(position));
                    selectItem(invoice_typeSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        invoice_typeSp.setAdapter(spinnerArrayAdapter);
        invoice_typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                invoice_type = invoiceTypeList.get(position);

                if (position > 0) {
                    // The label is the stored value plus "ly Amount". Position 4 gives
                    // FirstCharUpperCase("year") followed by "ly Amount".
                    lineRentTv.setText(method.FirstCharUpperCase(invoiceTypeList.get(position)) + "ly Amount");
                    lineRentEt.setHint(method.FirstCharUpperCase(invoiceTypeList.get(position)) + "ly Amount");
                } else {
                    lineRentTv.setText(getActivity().getResources().getString(R.string.line_rent));
                    lineRentEt.setHint(getActivity().getResources().getString(R.string.line_rent));
                }

                // Position 0 stores the prompt text itself as invoice_type, and only that value
                // hides the label.
                if (invoice_type.equals("Invoice Type *"))
                    invoice_typeTv.setVisibility(View.INVISIBLE);
                else
                    invoice_typeTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Starts on position 3, month. The label is also set directly here because the listener
        // runs only after layout.
        invoice_typeSp.setSelection(3);
        lineRentTv.setText(method.FirstCharUpperCase(invoiceTypeList.get(3)) + "ly Amount");
        lineRentEt.setHint(method.FirstCharUpperCase(invoiceTypeList.get(3)) + "ly Amount");
    }

    /**
     * Odd positions get the light background and even ones white, so rows alternate. The row at
     * the spinner's current position is then overridden: with position 2 selected, row 2 gets
     * white text on selected_item. Text colour is set only for that row, so other rows keep the
     * layout's colour.
     */
    public void selectItem(Spinner spinner, int position, TextView tv) {
        if (position % 2 == 1)
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        else
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        int selectedIndex = spinner.getSelectedItemPosition();
        if (position == selectedIndex) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    public void addCustomer() {
        // Connectivity is checked before anything is read, so a failed check leaves the shared
        // fields as they were.
        if (InternetConnection.checkConnection(getActivity())) {
            name = nameEt.getText().toString();
            house = houseEt.getText().toString();
            flat = flatEt.getText().toString();
            previous_dues = previousDuesEt.getText().toString();
            mobile = mobileEt.getText().toString();
            address = addressEt.getText().toString();
            connectionFee = connectionFeeEt.getText().toString();
            lineRent = lineRentEt.getText().toString();
            paidAmount = paidAmountEt.getText().toString();
            remarks = remarksEt.getText().toString();
            user = userEt.getText().toString();
            password = passwordEt.getText().toString();
            // months is whatever text the month TextView shows, so it is empty only if that text
            // is.
            months = joining_monthTv.getText().toString();
            box_id = box_idEt.getText().toString();
            // Every customer added from this form is sent as Active.
            status = "Active";

            // These six values are always sent empty from this form.
            String device = "";
            String profession = "";
            String nid = "";
            String connection_type = "";
            String mac_address = "";
            String ip = "";
            String allData = ""
                    + "customerType " + customerType + "\n"
                    + "name " + name + "\n"
                    + "mobile " + mobile + "\n"
                    + "house " + house + "\n"
                    + "flat " + flat + "\n"
                    + "previous_dues " + previous_dues + "\n"
                    + "box_id" + box_id + "\n"
                    + "address " + address + "\n"
                    + "connectionFee " + connectionFee + "\n"
                    + "lineRent " + lineRent + "\n"
                    + "paidAmount " + paidAmount + "\n"
                    + "customer_package " + customer_package + "\n"
                    + "area " + area + "\n"
                    + "months " + months + "\n"
                    + "remarks " + remarks + "\n"
                    + "user " + user + "\n"
                    + "password " + "*****" + "\n"
                    + "invoice_type " + invoice_type + "\n"
                    + "status " + status + "\n";
            // Logs every field except the password, which is masked with asterisks.
            Log.e("allData", allData);

            // Only these six values are required. Once set, invoice_type is one of
            // invoiceTypeList's non-empty entries, and customerType is the constant, so the check
            // that matters in practice is on name, mobile, address and months.
            if (!invoice_type.equals("") && !customerType.equals("") && !name.equals("") && !mobile.equals("") && !address.equals("") && !months.equals("")) {
            /*Loading Progress Dialog*/
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();
                // The arguments are positional, so this order must match AddCustomerApi.send.
                // addOffline passes the same order to OfflineCustomerModel.
                Call<AddCustomerResponse> call = Net.createService(AddCustomerApi.class).send(loginBy, autoId, customerType, name, mobile, address, profession, nid, connection_type, mac_address, ip, connectionFee, lineRent, customer_package, area, paidAmount, months, remarks, device, user, password, status, invoice_type, house, flat, previous_dues, box_id);
                // Retrofit's enqueue runs the request in the background and delivers the callback
                // on the Android main thread, so views and Toasts can be touched inside it.
                call.enqueue(new Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        AddCustomerResponse r = response.body();
                        Log.e("AddCustomer", String.valueOf(response.raw().request().url()));
                        // A non-empty msg is shown in place of err. With a null body, both empty
                        // or the screen left meanwhile, the user sees nothing but the dialog closing.
                        if (r != null && getActivity() != null) {
                            if (r.getMsg() != null && !r.getMsg().equals("")) {
                                Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();
                            } else if (r.getErr() != null && !r.getErr().equals("")) {
                                Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                            }
                        }
                        // The two imports run for any HTTP response, including error codes,
                        // because no status is checked before them.
                        Log.e("error", "Success");
                        method.ImportConsumer(loginBy, autoId, "NoTv");
                        method.ImportInvoice(loginBy, autoId, "NoTv");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        // A network or parse failure only closes the dialog. The form keeps its
                        // values, so the user can send again or save offline.
                        Log.e("error", "Fail");
                        progressDialog.dismiss();
                    }

                });
            } else {
                Toast.makeText(getActivity(), getString(R.string.err_all_required), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does the same reads and required-field check as addCustomer, but without a connectivity
     * test. A valid form is stored as one OfflineCustomerModel row in tableOfflineCustomer.
     */
    public void addOffline() {
        name = nameEt.getText().toString();
        house = houseEt.getText().toString();
        flat = flatEt.getText().toString();
        previous_dues = previousDuesEt.getText().toString();
        mobile = mobileEt.getText().toString();
        address = addressEt.getText().toString();
        connectionFee = connectionFeeEt.getText().toString();
        lineRent = lineRentEt.getText().toString();
        paidAmount = paidAmountEt.getText().toString();
        remarks = remarksEt.getText().toString();
        user = userEt.getText().toString();
        password = passwordEt.getText().toString();
        months = joining_monthTv.getText().toString();
        box_id = box_idEt.getText().toString();
        status = "Active";

        String device = "";
        String profession = "";
        String nid = "";
        String connection_type = "";
        String mac_address = "";
        String ip = "";
        String allData = ""
                + "customerType " + customerType + "\n"
                + "name " + name + "\n"
                + "mobile " + mobile + "\n"
                + "house " + house + "\n"
                + "flat " + flat + "\n"
                + "previous_dues " + previous_dues + "\n"
                + "box_id" + box_id + "\n"
                + "address " + address + "\n"
                + "connectionFee " + connectionFee + "\n"
                + "lineRent " + lineRent + "\n"
                + "paidAmount " + paidAmount + "\n"
                + "customer_package " + customer_package + "\n"
                + "area " + area + "\n"
                + "months " + months + "\n"
                + "remarks " + remarks + "\n"
                + "user " + user + "\n"
                + "password " + "*****" + "\n"
                + "invoice_type " + invoice_type + "\n"
                + "status " + status + "\n";
        Log.e("allData", allData);

        if (!invoice_type.equals("") && !customerType.equals("") && !name.equals("") && !mobile.equals("") && !address.equals("") && !months.equals("")) {


            // The constructor takes the same values in the same order as the API call in
            // addCustomer.
            offlineCustomerModel = new OfflineCustomerModel(loginBy, autoId, customerType, name, mobile, address, profession, nid, connection_type, mac_address, ip, connectionFee, lineRent, customer_package, area, paidAmount, months, remarks, device, user, password, status, invoice_type, house, flat, previous_dues, box_id);
            // The offline link count is computed only in onCreateView, so the shown number is not
            // changed by this save.
            tableOfflineCustomer.add(getActivity(), offlineCustomerModel);

        } else {
            Toast.makeText(getActivity(), getString(R.string.err_all_required), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Clears the text fields, which hides their labels through the watchers, and sets the package
     * and area spinners to their prompts. If the package position changes, its listener empties
     * lineRentEt again. User, password, joining month and invoice type keep their values.
     */
    public void refresh() {

        nameEt.setText("");
        mobileEt.setText("");
        houseEt.setText("");
        flatEt.setText("");
        previousDuesEt.setText("");
        addressEt.setText("");
        box_idEt.setText("");
        connectionFeeEt.setText("");
        lineRentEt.setText("");
        paidAmountEt.setText("");
        remarksEt.setText("");
        packageSp.setSelection(0);
        areaSp.setSelection(0);
    }

    public void setVal(String month) {
        // Both send paths read this text into months.
        joining_monthTv.setText(month);
    }


    /**
     * Builds a new dialog on each call. The first radio check copies that button's text into the
     * form and closes the dialog.
     */
    public void showMonthDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.month_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getString(R.string.joining_month));
        final AlertDialog b = dialogBuilder.create();

        RadioGroup rGroup = (RadioGroup) dialogView.findViewById(R.id.rGroup);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // find which radio button is selected
                RadioButton rb = (RadioButton) dialogView.findViewById(checkId);
                setVal(rb.getText().toString());
                // cancel closes the dialog right after one pick, so each opening accepts a single
                // choice.
                b.cancel();
            }
        });
        b.show();
    }

}
