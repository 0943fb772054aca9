/*
 * Builds a form for registering a staff member, with designation and area spinners filled from the
 * local TableDesignation and TableConsumer tables and menu checkboxes built from the
 * comma-separated menu string held by the Dashboard activity. onCreateView wires every view and
 * sets default dates. From then on, the spinner and checkbox listeners keep the designation, area
 * and appMenu fields current as the user picks. Pressing the add frame runs addStaff, which reads
 * the remaining fields, checks that each is filled, sends them with the client and staff ids
 * through AddStaffApi and shows the server's reply in a toast.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.AddStaffApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableDesignation;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddStaff extends Fragment {
    View v;
    Method method;
    TableDesignation tableDesignation;
    TableConsumer tableConsumer;

    EditText nameEt, father_nameEt, mobileEt, emailEt, present_addressEt;
    TextView nameTv, father_nameTv, mobileTv, emailTv, present_addressTv;
    TextView tvStartDate, tvEndDate;
    /**
     * Default date strings computed once in onCreateView and kept so refresh can put the date
     * labels back to them.
     */
    String startDate, endDate;
    String name, father_name, mobile, email, present_address;
    String birth_date, joining_date, designation, gender, status, area, selectDesignation, selectArea, spAppMenu;
    Spinner designationSp, areaSp;
    RadioGroup genderGroup, statusGroup;
    RadioButton genderRb, statusRb;
    TextView designationTv, areaTv;
    /**
     * designationIdArray and designationNameArray are read from the same table in the same order,
     * so index i of one matches index i of the other; the spinner shows the names while the id at
     * the same index is what gets sent.
     */
    ArrayList<String> designationIdArray = new ArrayList<>();
    ArrayList<String> designationNameArray = new ArrayList<>();
    /**
     * Rows for the area spinner, taken from the area column of the consumer table; row 0 is drawn
     * with the prompt layout by areaInfo.
     */
    ArrayList<String> areaList = new ArrayList<>();
    /**
     * Names of the menu checkboxes currently ticked, kept in tick order until addStaff sorts it
     * and joins it into the app_menu value sent to the server.
     */
    ArrayList<String> appMenu = new ArrayList<>();

    FrameLayout addFl, refreshFl;
    TextView appMenyTv;
    LinearLayout appMenuRadioLl;
    /**
     * Refers only to the last checkbox built by the loop in onCreateView; each box is reached
     * afterwards only through its own listener.
     */
    CheckBox checkBox;
    String staffId, clientId;


    /**
     * Reads the client id, staff id and menu string from the Dashboard activity, so the cast
     * throws if this fragment is hosted by any other activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_add_staff, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_staff));
        method = new Method();
        tableDesignation = new TableDesignation(getActivity());
        tableConsumer = new TableConsumer(getActivity());

        /*get Designation from designation table*/
        designationIdArray = tableDesignation.getAll("designation_id");
        designationNameArray = tableDesignation.getAll("designation");

        // Logs each designation name loaded, one line per row.
        for (int i=0; i<designationNameArray.size(); i++){
            Log.e("DESIGNATION", designationNameArray.get(i));
        }

        areaList = tableConsumer.getByGroup("area");

        staffId = activity.spAutoId;
        clientId = activity.spClientId;
        spAppMenu = activity.spAppMenu;
        selectDesignation = getResources().getString(R.string.select_designation);
        selectArea = getResources().getString(R.string.area_label);

        nameTv =(TextView) v.findViewById(R.id.nameTv);
        nameEt =(EditText) v.findViewById(R.id.nameEt);
        nameTv.setVisibility(View.INVISIBLE);
        // Each label starts hidden and is shown by changeEtNoChangeBorder only while its field
        // holds text.
        changeEtNoChangeBorder(nameEt, nameTv);

        father_nameTv = (TextView) v.findViewById(R.id.father_nameTv);
        father_nameEt = (EditText) v.findViewById(R.id.father_nameEt);
        father_nameTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(father_nameEt, father_nameTv);

        mobileTv = (TextView) v.findViewById(R.id.mobileTv);
        mobileEt = (EditText) v.findViewById(R.id.mobileEt);
        mobileTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(mobileEt, mobileTv);

        emailTv = (TextView) v.findViewById(R.id.emailTv);
        emailEt = (EditText) v.findViewById(R.id.emailEt);
        emailTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(emailEt, emailTv);

        present_addressTv = (TextView) v.findViewById(R.id.present_addressTv);
        present_addressEt = (EditText) v.findViewById(R.id.present_addressEt);
        present_addressTv.setVisibility(View.INVISIBLE);
        changeEtNoChangeBorder(present_addressEt, present_addressTv);

        tvStartDate = (TextView) v.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) v.findViewById(R.id.tvEndDate);

        designationTv = (TextView) v.findViewById(R.id.designationTv);
        designationSp = (Spinner) v.findViewById(R.id.designationSp);
        areaTv = (TextView) v.findViewById(R.id.areaTv);
        areaSp = (Spinner) v.findViewById(R.id.areaSp);
        genderGroup = (RadioGroup) v.findViewById(R.id.genderGroup);
        statusGroup = (RadioGroup) v.findViewById(R.id.statusGroup);

        addFl = (FrameLayout) v.findViewById(R.id.addFl);
        refreshFl = (FrameLayout) v.findViewById(R.id.refreshFl);

        String today        = String.valueOf(method.today());
        String thisMonth    = String.valueOf(method.thisMonth());
        // Only the day is padded to two digits; the month is used as returned. For day 5 and month
        // 3 both labels begin "05-3-", then the birth date takes the current year minus 20 and the
        // joining date the current year.
        if (method.today()<10)
        {
            today = "0"+method.today();
        }
        startDate = today + "-" + thisMonth + "-" + (method.thisYear()-20);
        endDate = today + "-" + thisMonth + "-" + (method.thisYear());
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);


        /*app menu item*/
        appMenyTv = (TextView) v.findViewById(R.id.appMenyTv);
        appMenuRadioLl = (LinearLayout) v.findViewById(R.id.appMenuRadioLl);
        // The menu checkboxes stay hidden until the label above them is tapped, and nothing in
        // this class hides them again.
        appMenuRadioLl.setVisibility(View.INVISIBLE);
        appMenyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appMenuRadioLl.setVisibility(View.VISIBLE);
            }
        });

        // Keys are the positions "0", "1", "2" and so on, and LinkedHashMap keeps insertion order,
        // so the boxes appear in the order of the menu string and each box id equals its position;
        // a string "A,B" yields boxes A with id 0 and B with id 1.
        LinkedHashMap<String, String> appMenuByPosition = new LinkedHashMap<>();
        String appMenuArray[] = spAppMenu.split(",");
        for (int i=0; i<appMenuArray.length; i++){
            appMenuByPosition.put(String.valueOf(i), appMenuArray[i]);
        }

        Set set = appMenuByPosition.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) {
            Map.Entry me = (Map.Entry) iterator.next();

            String menuName = me.getValue().toString();
            checkBox = new CheckBox(getActivity());
            checkBox.setId(Integer.parseInt(me.getKey().toString()));
            checkBox.setText(menuName);
            // These six menu names start ticked. setChecked runs before the listener is attached,
            // so each is added to appMenu once by the explicit add here and not a second time by
            // the listener.
            if (menuName.equals("Collection Manually") || menuName.equals("Collection with QrScan") || menuName.equals("Regular Collection") || menuName.equals("Probable Customer")
                    || menuName.equals("Export Data Online") || menuName.equals("Import Data Offline")){
                checkBox.setChecked(true);
                appMenu.add(menuName);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Ticking appends the box's text; unticking removes the first matching name,
                    // so the list mirrors the boxes as long as each name appears once in the menu
                    // string.
                    if (isChecked){
                        appMenu.add(compoundButton.getText().toString());
                    }else{
                        appMenu.remove(compoundButton.getText().toString());
                    }
                }
            });
            appMenuRadioLl.addView(checkBox);
        }




        // Both adapters read the lists loaded from the tables above, so these calls must come
        // after those reads.
        designationInfo();
        areaInfo();

        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStaff();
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
     * Ties a label's visibility to whether its field holds any text: the first typed character
     * shows the label, and clearing the field, by hand or through refresh, hides it again.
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
     * Binds designationNameArray to the designation spinner. Each drop-down row is inflated afresh
     * with convertView ignored; row 0 uses the prompt layout, and every other row is striped and
     * highlighted by selectItem.
     */
    public void designationInfo(){
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, designationNameArray){
            @Override
            public View getDropDownView(int position,View convertView,ViewGroup parent){
                TextView tv;
                View view;
                if(position == 0){
                    // First item is shown as the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(designationNameArray.get(position));
                }
                else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    tv = (TextView) view;
                    tv.setText(designationNameArray.get(position));
                    selectItem(designationSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        designationSp.setAdapter(spinnerArrayAdapter);
        designationSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The id, not the name, is stored, read from designationIdArray at the chosen
                // index. The label is hidden only when that id string equals the
                // select_designation text, and shown otherwise.
                designation =   designationIdArray.get(i);
                if (designation.equals(selectDesignation)){
                    designationTv.setVisibility(View.INVISIBLE);
                }else{
                    designationTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern as designationInfo, applied to areaList, except that the chosen area name
     * itself is stored in area and compared with the area_label text.
     */
    public void areaInfo(){
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, areaList){
            @Override
            public View getDropDownView(int position,View convertView,ViewGroup parent){
                TextView tv;
                View view;
                if(position == 0){
                    // First item is shown as the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(areaList.get(position));
                }
                else {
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored name is what addStaff sends as the area.
                area =   areaList.get(i);
                if (area.equals(selectArea)){
                    areaTv.setVisibility(View.INVISIBLE);
                }else{
                    areaTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * With no connection it only shows the no-connection toast. Otherwise every field is read
     * afresh on each press, the form is validated, and one request is enqueued per valid press.
     */
    public void addStaff() {
        if (InternetConnection.checkConnection(getActivity())) {
            name = nameEt.getText().toString();
            father_name = father_nameEt.getText().toString();
            mobile = mobileEt.getText().toString();
            email = emailEt.getText().toString();
            birth_date = tvStartDate.getText().toString();
            joining_date = tvEndDate.getText().toString();
            present_address = present_addressEt.getText().toString();

            // getCheckedRadioButtonId returns -1 when no button is checked. In that case gender
            // keeps its previous value, null on first use, and the validation below rejects it;
            // the same holds for status.
            final int genderSelectedId = genderGroup.getCheckedRadioButtonId();
            if (genderSelectedId>=0){
                genderRb = (RadioButton) v.findViewById(genderSelectedId);
                gender = genderRb.getText().toString();
            }

            final int statusSelectedId = statusGroup.getCheckedRadioButtonId();
            if(statusSelectedId>=0){
                statusRb = (RadioButton) v.findViewById(statusSelectedId);
                status = statusRb.getText().toString();
            }

            String app_menu = "";
            // Sorting makes the joined order independent of tick order: ticking "B" then "A" gives
            // "A,B," here and "A,B" once the trailing comma is cut below. With nothing ticked,
            // app_menu stays empty and fails validation.
            Collections.sort(appMenu);
            for (String menu : appMenu) {
                app_menu +=menu+",";
            }

            // designation and area are set only by the spinner listeners, so they stay null until
            // the spinners report a selection (never while their table is empty).
            if (name.equals("") || father_name.equals("") || mobile.equals("") || email.equals("") || birth_date.equals("")
                    || joining_date.equals("") || gender == null || gender.equals("") || status == null || status.equals("") || designation == null || designation.equals("") || area == null || area.equals("")|| app_menu.equals("")) {
                // A single toast covers every missing field, without naming which one.
                Toast.makeText(getActivity(), "All fields are required", Toast.LENGTH_LONG).show();
            }else{
                // The check above ensures app_menu is non-empty and ends with a comma, so this
                // drops exactly that trailing comma.
                app_menu = app_menu.substring(0, app_menu.length()-1);

                // The dialog is dismissed in both callbacks, so it stays up until the request
                // either gets a response or fails.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();

                // Arguments follow the order of AddStaffApi.add. The designation sent is the id
                // chosen in designationInfo, and the area is the name chosen in areaInfo.
                Call<AddCustomerResponse> call = Net.createService(AddStaffApi.class).add(clientId,
                        staffId, name, father_name, mobile, email, birth_date, joining_date, gender, status, designation,
                        area, app_menu, present_address);
                call.enqueue(new Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        // A non-2xx response or an empty body gives a null body.
                        AddCustomerResponse r = response.body();
                        Log.e("AddStaff", String.valueOf(response.raw().request().url()));
                        // Checking getActivity first keeps the toasts and getString from running
                        // once the fragment is detached, while the dialog is still dismissed
                        // below. A server message takes precedence over an error text, and a reply
                        // carrying neither shows nothing.
                        if (getActivity() == null) {
                            // The screen was left meanwhile: there is nothing to tell it.
                        } else if (r == null) {
                            // For a null body the toast puts the HTTP status code, such as 500, in
                            // front of the not-responding message.
                            Toast.makeText(getActivity(), response.code() + getString(R.string.err_server_not_respond), Toast.LENGTH_LONG).show();
                        } else if (r.getMsg() !=null && ! r.getMsg().equals("")){
                            Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();
                        }else if (r.getErr() !=null && ! r.getErr().equals("")){
                            Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                        }
                        Log.e("error", "Success");
                        progressDialog.dismiss();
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

        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Clears the text fields and sets both dates back to their defaults, as nothing else sets
     * them. Spinners, radio groups and checkboxes keep their state.
     */
    public void refresh(){
        nameEt.setText("");
        father_nameEt.setText("");
        mobileEt.setText("");
        emailEt.setText("");
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        present_addressEt.setText("");
    }

    /**
     * Stripes drop-down rows by position parity, odd rows light and even rows white, then gives
     * the row matching the spinner's current selection white text on the selected_item colour.
     * With selection 3, row 3 gets the selected style while row 5 stays light. Row 0 never reaches
     * here because both adapters draw it as the prompt.
     */
    public void selectItem(Spinner spinner, int position, TextView tv){
        if (position%2==1)
        {
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        }
        else
        {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }
        int selectedIndex = spinner.getSelectedItemPosition();
        if (position == selectedIndex)
        {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

}
