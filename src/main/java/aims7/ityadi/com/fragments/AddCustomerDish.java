/*
 * Shows a form for adding a customer of type "2". The customer can be saved to a local offline
 * table or sent to the server through Retrofit. onCreateView loads the package and area lists from
 * local tables into two spinners and picks the first real entry of each. It hides each field's
 * floating label until that field has text, and wires the buttons. The spinner listeners store the
 * chosen package and area ids in fields, which addOffline and addCustomer later read along with
 * the text fields and the joining month label. After the server answers, consumers and invoices
 * are imported again through Method.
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
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCustomerDish extends Fragment {

    /**
     * Root view inflated in onCreateView; every findViewById lookup in this fragment goes through
     * it.
     */
    View v;
    /**
     * Floating labels paired with the edit texts; they start invisible and changeEtNoChangeBorder
     * shows each one while its field holds text. offlineLinkTv shows the stored offline customer
     * count.
     */
    TextView nameTv,mobileTv, addressTv,remarksTv,userTv,areaTv,passwordTv,packageTv,houseTv,joining_monthTv,flatTv,box_idTv,
            connectionFeeTv,lineRentTv,paidAmountTv,previousDuesTv,offlineLinkTv;
    EditText nameEt,mobileEt,houseEt,flatEt,previousDuesEt,box_idEt,addressEt,connectionFeeEt,lineRentEt,paidAmountEt,userEt,passwordEt,remarksEt;
    Spinner packageSp,areaSp;
    public String customerJoiningMonth="";
    /**
     * Customer type used to filter packages, to count offline customers and as the type sent by
     * both save paths; it is also one of the required values checked before saving.
     */
    String customerType="2";
    /**
     * invoice_type stays "Month" in the shown code, so its empty check never blocks a save;
     * loginBy and autoId are copied from Dashboard and sent with every customer.
     */
    String months="",loginBy,autoId,invoice_type="Month";
    /**
     * Values captured from the form only at save time, so they hold the last submitted or selected
     * state, not live input.
     */
    String name,mobile,address,house,flat,previous_dues,connectionFee,lineRent,paidAmount,customer_package,area,remarks,user,password,status,box_id;
    /**
     * Parallel lists: index i of packageList, packageIdList and packagePriceList must describe the
     * same package, and the area lists likewise, because spinner positions index all of them
     * directly.
     */
    ArrayList<String> packageList=new ArrayList<>(),packageIdList=new ArrayList<>(),packagePriceList=new ArrayList<>(),areaList=new ArrayList<>(),areaIdList=new ArrayList<>()
            ,invoiceTypeList=new ArrayList<>(),invoiceTypeNameList=new ArrayList<>();
    /**
     * Resource labels compared with the selected id to decide whether the package or area label is
     * hidden.
     */
    String selectBilling_info,selectPackage,selectArea;
    RadioButton statusRb;
    FrameLayout refreshFl,addOfflineFl,addFl;
    Method method;
    LinearLayout macIpLl;
    TableConsumer tableConsumer;
    TableArea tableArea;
    TablePackage tablePackage;
    TableOfflineCustomer tableOfflineCustomer;
    /**
     * Number of offline customers of this type, read once in onCreateView to drive the offline
     * list link.
     */
    int offlineCustomer;
    OfflineCustomerModel offlineCustomerModel;
    RelativeLayout offlineLinkRl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_add_customer_dish, container, false);
        // The cast requires the host activity to be Dashboard; any other host throws
        // ClassCastException here.
        final Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_customer));
        tableConsumer= new TableConsumer(getActivity());
        tableArea= new TableArea(getActivity());
        tablePackage= new TablePackage(getActivity());
        tableOfflineCustomer= new TableOfflineCustomer(getActivity());
        method=new Method(getActivity());
        loginBy=activity.loginBy;
        autoId=activity.spAutoId;
        selectBilling_info=getResources().getString(R.string.billing_info);
        selectPackage=getResources().getString(R.string.package_label);
        selectArea=getResources().getString(R.string.area_label);

        nameTv=(TextView)v.findViewById(R.id.nameTv);
        mobileTv=(TextView)v.findViewById(R.id.mobileTv);
        addressTv=(TextView)v.findViewById(R.id.addressTv);
        packageTv=(TextView)v.findViewById(R.id.packageTv);
        areaTv=(TextView)v.findViewById(R.id.areaTv);
        remarksTv=(TextView)v.findViewById(R.id.remarksTv);
        connectionFeeTv=(TextView)v.findViewById(R.id.connectionFeeTv);
        lineRentTv=(TextView)v.findViewById(R.id.lineRentTv);
        paidAmountTv=(TextView)v.findViewById(R.id.paidAmountTv);
        userTv=(TextView)v.findViewById(R.id.userTv);
        passwordTv=(TextView)v.findViewById(R.id.passwordTv);
        joining_monthTv=(TextView)v.findViewById(R.id.joining_monthTv);
        houseTv=(TextView)v.findViewById(R.id.houseTv);
        flatTv=(TextView)v.findViewById(R.id.flatTv);
        previousDuesTv=(TextView)v.findViewById(R.id.previousDuesTv);
        box_idTv=(TextView)v.findViewById(R.id.box_idTv);
        nameEt=(EditText) v.findViewById(R.id.nameEt);
        mobileEt=(EditText) v.findViewById(R.id.mobileEt);
        addressEt=(EditText)v.findViewById(R.id.addressEt);
        connectionFeeEt=(EditText)v.findViewById(R.id.connectionFeeEt);
        lineRentEt=(EditText)v.findViewById(R.id.lineRentEt);
        paidAmountEt=(EditText)v.findViewById(R.id.paidAmountEt);
        remarksEt=(EditText)v.findViewById(R.id.remarksEt);
        userEt=(EditText)v.findViewById(R.id.userEt);
        passwordEt=(EditText)v.findViewById(R.id.passwordEt);
        houseEt=(EditText)v.findViewById(R.id.houseEt);
        flatEt=(EditText)v.findViewById(R.id.flatEt);
        previousDuesEt=(EditText)v.findViewById(R.id.previousDuesEt);
        box_idEt=(EditText)v.findViewById(R.id.box_idEt);
        packageSp=(Spinner)v.findViewById(R.id.packageSp);
        areaSp=(Spinner)v.findViewById(R.id.areaSp);
        macIpLl=(LinearLayout)v.findViewById(R.id.macIpLl);
        refreshFl=(FrameLayout)v.findViewById(R.id.refreshFl);
        addOfflineFl=(FrameLayout)v.findViewById(R.id.addOfflineFl);
        addFl=(FrameLayout)v.findViewById(R.id.addFl);
        offlineLinkRl=(RelativeLayout)v.findViewById(R.id.offlineLinkRl);
        offlineLinkTv=(TextView)v.findViewById(R.id.offlineLinkTv);
        // Loads the spinner data before packageInfo and areaInfo, because those adapters wrap
        // these exact list objects.
        packageList=tablePackage.getAll("name",customerType);
        packageIdList=tablePackage.getAll("online_id",customerType);
        packagePriceList=tablePackage.getAll("price",customerType);
        areaList=tableArea.getAll("name");
        areaIdList=tableArea.getAll("online_id");
        invoiceTypeList= new ArrayList<>(Arrays.asList("Invoice Type *",
                "day","week","month","year"
        ));
        invoiceTypeNameList= new ArrayList<>(Arrays.asList("Invoice Type *",
                "Daily","Weekly","Monthly","Yearly"
        ));
        // The link is shown only when at least one offline customer of this type exists; INVISIBLE
        // rather than GONE keeps its layout space.
        offlineCustomer=tableOfflineCustomer.totalByType(customerType);
        if(offlineCustomer>0){
            offlineLinkRl.setVisibility(View.VISIBLE);
            offlineLinkTv.setText(getActivity().getResources().getString(R.string.offline_list)+" "+offlineCustomer);
        }
        else {
            offlineLinkRl.setVisibility(View.INVISIBLE);
        }


        packageInfo();
        areaInfo();

        // Selects the first item after the prompt row when one exists; with three package entries,
        // position 1 is selected and its listener puts packagePriceList.get(1) into the line rent
        // field.
        if(packageSp.getAdapter().getCount()>=2){packageSp.setSelection(1);}
        if(areaSp.getAdapter().getCount()>=2){areaSp.setSelection(1);}

        Calendar c = Calendar.getInstance();
        // Defaults the joining month to the current month's full English name, such as "March";
        // this text is what gets saved as months.
        joining_monthTv.setText(c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH));

        // Connectivity is checked only once here, when the view is built; addCustomer checks it
        // again on click.
        if(!InternetConnection.checkConnection(getActivity())){addFl.setVisibility(View.INVISIBLE);}

        // All labels start hidden; the watchers attached below reveal them as text is typed.
        nameTv.setVisibility(View.INVISIBLE);
        mobileTv.setVisibility(View.INVISIBLE);
        houseTv.setVisibility(View.INVISIBLE);
        flatTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);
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


        // Ties each edit text to its label so the label's visibility follows whether the field is
        // empty.
        changeEtNoChangeBorder(nameEt, nameTv);
        changeEtNoChangeBorder(mobileEt, mobileTv);
        changeEtNoChangeBorder(houseEt, houseTv);
        changeEtNoChangeBorder(flatEt, flatTv);
        changeEtNoChangeBorder(addressEt, addressTv);
        changeEtNoChangeBorder(remarksEt, remarksTv);
        changeEtNoChangeBorder(connectionFeeEt, connectionFeeTv);
        changeEtNoChangeBorder(lineRentEt, lineRentTv);
        changeEtNoChangeBorder(previousDuesEt, previousDuesTv);
        changeEtNoChangeBorder(paidAmountEt, paidAmountTv);
        changeEtNoChangeBorder(userEt, userTv);
        changeEtNoChangeBorder(passwordEt, passwordTv);
        changeEtNoChangeBorder(box_idEt, box_idTv);

        joining_monthTv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showMonthDialog();
            }
        });
        refreshFl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                refresh();
            }
        });
        addOfflineFl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                addOffline();
            }
        });
        addFl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                addCustomer();
            }
        });

        // Swaps the content frame for the offline customer list; no back stack entry is added.
        offlineLinkRl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, new OfflineCustomerList()).commit();
            }
        });
        (( Dashboard) getActivity()).userMenu();
        return v;
    }

    /**
     * On every text change the label is shown if the field is non-empty and hidden otherwise;
     * typing "A" shows it and deleting back to "" hides it again.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv){
        et.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0) tv.setVisibility(View.VISIBLE);
                else tv.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Adapter for the package spinner whose dropdown rows are styled by hand; the listener keeps
     * customer_package and the line rent field in step with the selection.
     */
    public void packageInfo(){

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_adapter_common, packageList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                // Position 0 is rendered with the prompt layout and gets no row styling;
                // convertView is ignored, so each call inflates a new view.
                if (position == 0) {
                    view= View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);
                    tv.setText(packageList.get(position));
                }
                else {
                    view= View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    TextView tv = (TextView) view;
                    tv.setText(packageList.get(position));
                    // Alternating background plus a highlight for the row that is currently
                    // selected.
                    selectItem(packageSp,position,tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        packageSp.setAdapter(spinnerArrayAdapter);
        packageSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener()
                {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Reads the id at the same position, so packageIdList must be at least as
                        // long as packageList or this throws IndexOutOfBoundsException.
                        customer_package=packageIdList.get(position);
                        final String selectInvoiceType=method.FirstCharUpperCase("Monthly Amount");
                        lineRentTv.setText(selectInvoiceType);
                        lineRentEt.setHint(selectInvoiceType);

                        // A real package puts its price into line rent, replacing anything typed
                        // there; the prompt row clears the field.
                        if(position>0){
                            lineRentEt.setText(packagePriceList.get(position));
                        }
                        else if(position==0){
                            lineRentEt.setText("");
                        }
                        // The package label hides when the selected id equals the package prompt
                        // text, and shows for any other id.
                        if(customer_package.equals(selectPackage)){packageTv.setVisibility(View.INVISIBLE);}
                        else {packageTv.setVisibility(View.VISIBLE);}
                    }

                    public void onNothingSelected(AdapterView<?> parent) {}
                }
        );
    }

    /**
     * Same pattern as packageInfo for areas: custom dropdown rows, with the selected area id
     * stored in the area field.
     */
    public void areaInfo(){

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_adapter_common, areaList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                if (position == 0) {
                    view= View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);
                    tv.setText(areaList.get(position));
                }
                else {
                    view= View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    TextView tv = (TextView) view;
                    tv.setText(areaList.get(position));
                    selectItem(areaSp,position,tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        areaSp.setAdapter(spinnerArrayAdapter);
        areaSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener()
                {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Like the package list, areaIdList must line up with areaList position by
                        // position.
                        area=areaIdList.get(position);
                        if(area.equals(selectArea)){areaTv.setVisibility(View.INVISIBLE);}
                        else {areaTv.setVisibility(View.VISIBLE);}
                    }

                    public void onNothingSelected(AdapterView<?> parent) {}
                }
        );
    }

    /**
     * Odd positions get the light background and even ones white, so position 1 is light and 2 is
     * white. The row matching the spinner's current selection then gets white text on the selected
     * color, whatever its parity.
     */
    public void selectItem(Spinner spinner,int position,TextView tv){

        if(position % 2 == 1) {
            // Set the background color of alternate items
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        } else {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }

        int selectedIndex=spinner.getSelectedItemPosition();
        // Set the background and text color of the selected item
        if (position == selectedIndex) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    /**
     * Captures the form, checks the required values and writes an OfflineCustomerModel to the
     * offline table; nothing is sent to the network.
     */
    public void addOffline(){
        name=nameEt.getText().toString();
        mobile=mobileEt.getText().toString();
        house=houseEt.getText().toString();
        flat=flatEt.getText().toString();
        address=addressEt.getText().toString();
        user=userEt.getText().toString();
        password=passwordEt.getText().toString();
        previous_dues=previousDuesEt.getText().toString();
        connectionFee=connectionFeeEt.getText().toString();
        lineRent=lineRentEt.getText().toString();
        paidAmount=paidAmountEt.getText().toString();
        remarks=remarksEt.getText().toString();
        months=joining_monthTv.getText().toString();
        box_id=box_idEt.getText().toString();
        status="Active";
        // This form has no inputs for these values, so they are stored as empty strings.
        String nid="";
        String connectionType="";
        String mac="";
        String ip="";
        String profession="";
        String device="";
        String allData="customerType "+ customerType+"\n"+
                "name "+ name+"\n"+
                "mobile "+ mobile+"\n"+
                "house "+ house+"\n"+
                "flat "+ flat+"\n"+
                "previous_dues "+previous_dues+"\n"+
                "box_id"+box_id+"\n"+
                "address "+address+"\n"+
                "connectionFee "+connectionFee+"\n"+
                "lineRent "+lineRent+"\n"+
                "paidAmount "+paidAmount+"\n"+
                "customer_package "+customer_package+"\n"+
                "area "+area+"\n"+
                "months "+months+"\n"+
                "remarks "+remarks+"\n"+
                "user "+user+"\n"+
                "invoice_type "+invoice_type+"\n"+
                "status "+status+"\n";
        // Logs every captured value except the password.
        Log.e("allData",allData);
        // Only invoice type, customer type, name, mobile, address and month are required; package,
        // area and the amount fields may be empty or unselected.
        if(invoice_type.equals("")||customerType.equals("")||name.equals("")||mobile.equals("")||address.equals("")||months.equals("")){
            Toast.makeText(getActivity(),getString(R.string.err_all_required),Toast.LENGTH_LONG).show();
        }
        else {
           // The argument order must match the OfflineCustomerModel constructor and mirrors the
           // order sent in addCustomer.
           offlineCustomerModel=new OfflineCustomerModel(loginBy,autoId,customerType,name,mobile,address,profession,nid,connectionType,mac,ip,
                   connectionFee,lineRent,customer_package,area,paidAmount,months,remarks,device,user,password,status,invoice_type,house,flat,previous_dues,box_id);
            tableOfflineCustomer.add(getActivity(),offlineCustomerModel);
        }
    }


    /**
     * Sends the customer to the server when a connection exists at click time; it captures and
     * checks the same values as addOffline.
     */
    public void addCustomer() {
        if(InternetConnection.checkConnection(getActivity())){
            name=nameEt.getText().toString();
            house=houseEt.getText().toString();
            flat=flatEt.getText().toString();
            previous_dues=previousDuesEt.getText().toString();
            mobile=mobileEt.getText().toString();
            address=addressEt.getText().toString();
            connectionFee=connectionFeeEt.getText().toString();
            lineRent=lineRentEt.getText().toString();
            paidAmount=paidAmountEt.getText().toString();
            remarks=remarksEt.getText().toString();
            user=userEt.getText().toString();
            password=passwordEt.getText().toString();
            months=joining_monthTv.getText().toString();
            box_id=box_idEt.getText().toString();
            status="Active";
            String nid="";
            String connectionType="";
            String mac="";
            String ip="";
            String profession="";
            String device="";
            String allData="customerType "+ customerType+"\n"+
                    "name "+ name+"\n"+
                    "mobile "+ mobile+"\n"+
                    "house "+ house+"\n"+
                    "flat "+ flat+"\n"+
                    "previous_dues "+previous_dues+"\n"+
                    "box_id"+box_id+"\n"+
                    "address "+address+"\n"+
                    "connectionFee "+connectionFee+"\n"+
                    "lineRent "+lineRent+"\n"+
                    "paidAmount "+paidAmount+"\n"+
                    "customer_package "+customer_package+"\n"+
                    "area "+area+"\n"+
                    "months "+months+"\n"+
                    "remarks "+remarks+"\n"+
                    "user "+user+"\n"+
                    "invoice_type "+invoice_type+"\n"+
                    "status "+status+"\n";
            Log.e("allData",allData);
            if(invoice_type.equals("")||customerType.equals("")||name.equals("")||mobile.equals("")||address.equals("")||months.equals("")){
                Toast.makeText(getActivity(),getString(R.string.err_all_required),Toast.LENGTH_LONG).show();
            }
            else {
                // set the progressDialog message
                final ProgressDialog progressDialog=new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();

                // Same values in the same order as the offline model, passed to
                // AddCustomerApi.send built by Net.createService.
                final Call<AddCustomerResponse> call = Net.createService(AddCustomerApi.class).send(loginBy,autoId,customerType,name,mobile,address,profession,nid,connectionType,mac,ip,
                        connectionFee,lineRent,customer_package,area,paidAmount,months,remarks,device,user,password,status,invoice_type,house,flat,previous_dues,box_id
                );
                // enqueue runs the request in the background; Retrofit on Android delivers these
                // callbacks on the main thread, so the toasts and dialog calls here are allowed.
                call.enqueue(new Callback<AddCustomerResponse>() {


                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        // The body is null for unsuccessful HTTP responses, so no toast appears,
                        // but the imports below still run.
                        AddCustomerResponse r = response.body();
                        Log.e("AddCustomer", String.valueOf(response.raw().request().url()));
                        if (r != null) {
                            // A non-empty msg is shown in preference to err; if both are empty or
                            // null, nothing is shown.
                            if (r.getMsg() != null && !r.getMsg().equals("")) {
                                Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();
                            } else if (r.getErr() != null && !r.getErr().equals("")) {
                                Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                            }
                        }
                        Log.e("error","Success");
                        // Imports consumers and invoices again after any response, whatever the
                        // server said.
                        method.ImportConsumer(loginBy,autoId,"NoTv");
                        method.ImportInvoice(loginBy,autoId,"NoTv");
                        progressDialog.dismiss();

                    }
                    // A network failure only logs and dismisses the dialog; the user sees no
                    // message and the form keeps its values.
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        Log.e("error", "Fail");
                        progressDialog.dismiss();
                    }
                });

            }
        }
        else{
            // Reached when there is no connection; nothing is captured or sent.
            Toast.makeText(getActivity(),"month is required.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the text fields and moves both spinners to the prompt row, whose listeners then clear
     * line rent and hide the labels; the joining month is left unchanged.
     */
    public void refresh(){
        nameEt.setText("");
        mobileEt.setText("");
        houseEt.setText("");
        flatEt.setText("");
        addressEt.setText("");
        box_idEt.setText("");
        userEt.setText("");
        passwordEt.setText("");
        packageSp.setSelection(0);
        areaSp.setSelection(0);
        lineRentEt.setText("");
        paidAmountEt.setText("");
        previousDuesEt.setText("");
        connectionFeeEt.setText("");
        remarksEt.setText("");
    }
    /**
     * Sets the joining month label, which is the value read as months on save.
     */
    public void setVal(String month){
        joining_monthTv.setText(month);
    }

    /**
     * Shows a month picker; choosing any radio button writes its text as the joining month and
     * closes the dialog at once.
     */
    public void showMonthDialog(){
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.month_dialog,null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getString(R.string.joining_month));
        final AlertDialog b = dialogBuilder.create();
        RadioGroup rGroup = (RadioGroup)dialogView.findViewById(R.id.rGroup);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id belongs to a button inside the inflated dialog layout, so it is
                // looked up there and not in the fragment view.
                RadioButton rb = (RadioButton)dialogView.findViewById(checkedId);
                setVal(rb.getText().toString());
                b.cancel();
            }
        });
        b.show();
    }

}
