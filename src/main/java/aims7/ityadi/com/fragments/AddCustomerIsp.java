/*
 * Builds a form for adding one customer of type "1" and saves it either to a server or to a local
 * offline table. onCreateView fills the profession, package, area and device spinners, mostly from
 * local tables, and preselects the first real package and area. It hides each field's floating
 * label until that field has text or a real choice. The spinner listeners write the chosen
 * profession, package id, area id and device id into shared fields. addCustomer and addOffline
 * later read those fields, together with the text of the edit fields and the joining-month label.
 * addCustomer posts the record through Retrofit and then runs the consumer and invoice imports,
 * while addOffline builds an OfflineCustomerModel and stores it in the offline table.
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
import aims7.ityadi.com.databases.TableDevice;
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

public class AddCustomerIsp extends Fragment {
    View v;
    TextView nameTv, mobileTv, joining_monthTv,    connectionFeeTv, previousDuesTv, currentBillTv, paidAmountTv, addressTv, macTv, ipTv, remarksTv, packageTv, areaTv, professionTv, lineRentTv, nidTv, userTv, passwordTv, deviceTv;
    EditText nameEt, mobileEt, addressEt, ipEt, macEt, connectionFeeEt, lineRentEt, paidAmountEt, nidEt, remarksEt, userEt, passwordEt, previousDuesEt, currentBillEt;
    Spinner packageSp, areaSp, professionSp, deviceSp;
    /**
     * selectConnectionType starts as a literal, but onCreateView replaces it with a resource
     * string before any list is built.
     */
    String name, mobile, selectConnectionType = "Connection Type";
    public String customerJoiningMonth = "";
    /**
     * customerType "1" filters the package list and the offline count, is sent with each record
     * and passes the non-empty check; nothing in this class reassigns it. profession, device and
     * area are filled in only by spinner listeners or the device branch in onCreateView.
     */
    String house = "", flat = "", selectArea, profession, selectProfession, loginBy, autoId, customerType = "1", device, selectDevice, user, password;
    /**
     * connectionType is sent as "pppoe" in both save paths, because no control in this class
     * changes it. months is overwritten from the joining-month label each time a save runs.
     */
    String  mac, ip, connectionType= "pppoe", connectionFee, lineRent, months = "", customer_package, selectPackage, internet;

    LinearLayout macIpLl;

    String address, area, status, remarks, nid, paidAmount, previous_dues;
    TableConsumer tableConsumer;
    TableArea tableArea;
    TablePackage tablePackage;
    FrameLayout refreshFl, addOfflineFl, addFl;

    /**
     * The package, area and device lists come in parallel triples or pairs: each listener uses the
     * spinner position to pick the id (and the price) at the same index as the displayed name, so
     * these lists must stay the same length and in the same order.
     */
    ArrayList<String> professionList = new ArrayList<>(), connectionTypeList=new ArrayList<>(), packageList = new ArrayList<>(), packageIdList = new ArrayList<>(), packagePriceList=new ArrayList<>(), areaList = new ArrayList<>(), areaIdList = new ArrayList<>(), deviceList = new ArrayList<>(), deviceIdList = new ArrayList<>();
    ArrayList<String> invoiceTypeList = new ArrayList<>(), invoiceTypeNameList = new ArrayList<>();
    /**
     * invoice_type is fixed at "month". It is sent with every record and is part of the
     * required-field check.
     */
    String invoice_type = "month", selectBilling_info;

    TableOfflineCustomer tableOfflineCustomer;
    TableDevice tableDevice;
    RadioButton statusRb;
    Method method;
    OfflineCustomerModel offlineCustomerModel;
    /**
     * Holds the number of stored offline records of this customer type. It is read only once, when
     * the view is created, to label the offline link.
     */
    int offlineCustomer;

    TextView offlineLinkTv;
    RelativeLayout offlineLinkRl;

    RelativeLayout line_rent_monthLl;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_add_customer_isp, container, false);
        // The cast needs the host activity to be Dashboard. The fields toolbarTitle, loginBy,
        // spAutoId and userMenu are all read from it.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.add_customer));


        tableConsumer = new TableConsumer(getActivity());
        tableArea = new TableArea(getActivity());
        tablePackage = new TablePackage(getActivity());
        tableOfflineCustomer = new TableOfflineCustomer(getActivity());
        tableDevice = new TableDevice(getActivity());
        method = new Method(getActivity());

        Log.e("DaysInCurrentMonth", "" + method.daysInCurrentMonth());
        Log.e("today", "" + method.today());

        // The login identity is copied once here and sent unchanged with every online or offline
        // record.
        loginBy = activity.loginBy;
        autoId = activity.spAutoId;
        // These prompt strings are what the spinner listeners compare the current selection
        // against to decide whether a label shows.
        selectProfession = getResources().getString(R.string.profession);
        selectConnectionType = getResources().getString(R.string.connection_info);
        selectBilling_info = getResources().getString(R.string.billing_info);
        selectPackage = getResources().getString(R.string.package_label);
        selectArea = getResources().getString(R.string.area_label);
        selectDevice = getResources().getString(R.string.device_label);


        nameTv = (TextView) v.findViewById(R.id.nameTv);
        mobileTv = (TextView) v.findViewById(R.id.mobileTv);
        addressTv = (TextView) v.findViewById(R.id.addressTv);
        packageTv = (TextView) v.findViewById(R.id.packageTv);
        areaTv = (TextView) v.findViewById(R.id.areaTv);
        macTv = (TextView) v.findViewById(R.id.macTv);
        ipTv = (TextView) v.findViewById(R.id.ipTv);
        remarksTv = (TextView) v.findViewById(R.id.remarksTv);

        connectionFeeTv = (TextView) v.findViewById(R.id.connectionFeeTv);
        professionTv = (TextView) v.findViewById(R.id.professionTv);
        lineRentTv = (TextView) v.findViewById(R.id.lineRentTv);
        paidAmountTv = (TextView) v.findViewById(R.id.paidAmountTv);
        userTv = (TextView) v.findViewById(R.id.userTv);
        passwordTv = (TextView) v.findViewById(R.id.passwordTv);
        joining_monthTv = (TextView) v.findViewById(R.id.joining_monthTv);

        previousDuesTv = (TextView) v.findViewById(R.id.previousDuesTv);
        currentBillTv = (TextView) v.findViewById(R.id.currentBillTv);

        nameEt = (EditText) v.findViewById(R.id.nameEt);
        mobileEt = (EditText) v.findViewById(R.id.mobileEt);
        addressEt = (EditText) v.findViewById(R.id.addressEt);

        macEt = (EditText) v.findViewById(R.id.macEt);
        ipEt = (EditText) v.findViewById(R.id.ipEt);
        connectionFeeEt = (EditText) v.findViewById(R.id.connectionFeeEt);
        lineRentEt = (EditText) v.findViewById(R.id.lineRentEt);
        paidAmountEt = (EditText) v.findViewById(R.id.paidAmountEt);
        nidEt = (EditText) v.findViewById(R.id.nidEt);
        remarksEt = (EditText) v.findViewById(R.id.remarksEt);
        userEt = (EditText) v.findViewById(R.id.userEt);
        passwordEt = (EditText) v.findViewById(R.id.passwordEt);

        previousDuesEt = (EditText) v.findViewById(R.id.previousDuesEt);
        currentBillEt = (EditText) v.findViewById(R.id.currentBillEt);


        nidTv = (TextView) v.findViewById(R.id.nidTv);
        deviceTv = (TextView) v.findViewById(R.id.deviceTv);

        professionSp = (Spinner) v.findViewById(R.id.professionSp);

        packageSp = (Spinner) v.findViewById(R.id.packageSp);
        areaSp = (Spinner) v.findViewById(R.id.areaSp);
        deviceSp = (Spinner) v.findViewById(R.id.deviceSp);
        macIpLl = (LinearLayout) v.findViewById(R.id.macIpLl);




         refreshFl = (FrameLayout) v.findViewById(R.id.refreshFl);
         addOfflineFl = (FrameLayout) v.findViewById(R.id.addOfflineFl);
        addFl = (FrameLayout) v.findViewById(R.id.addFl);

        offlineLinkRl = (RelativeLayout) v.findViewById(R.id.offlineLinkRl);
        offlineLinkTv = (TextView) v.findViewById(R.id.offlineLinkTv);


        // The assignment inside the condition keeps the count, so the label can show it. For
        // example, 3 stored records display the offline-list text followed by " 3".
        if ((offlineCustomer = tableOfflineCustomer.totalByType(customerType)) > 0) {
            offlineLinkRl.setVisibility(View.VISIBLE);
            offlineLinkTv.setText(getActivity().getResources().getString(R.string.offline_list) + " " + offlineCustomer);
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout when no offline
            // records exist.
            offlineLinkRl.setVisibility(View.INVISIBLE);
        }
        // The prompt is put at index 0 because every dropdown renders position 0 with the prompt
        // layout rather than as a normal row.
        professionList = new ArrayList<>(Arrays.asList(selectProfession, "Student", "Business", "Service", "Others"));
        connectionTypeList = new ArrayList<>(Arrays.asList(selectConnectionType, "any", "async", "l2tp", "ovpn", "pppoe", "pptp", "sstp", "Other"));
        // Each column is fetched in a separate query. The listeners assume that the name,
        // online_id and price columns come back in the same row order, so that one position
        // indexes all three lists.
        packageList = tablePackage.getAll("name", customerType);
        packageIdList = tablePackage.getAll("online_id", customerType);
        packagePriceList = tablePackage.getAll("price", customerType);
        areaList = tableArea.getAll("name");
        areaIdList = tableArea.getAll("online_id");
        deviceList = tableDevice.getAll("ip");
        deviceIdList = tableDevice.getAll("online_id");
        invoiceTypeList = new ArrayList<>(Arrays.asList("Invoice Type *", "day", "week", "month", "year"));
        invoiceTypeNameList = new ArrayList<>(Arrays.asList("Invoice Type *", "Daily", "Weekly", "Monthly", "Yearly"));

        // With more than one device, the user picks from a spinner, and device stays unset until
        // its listener fires. With exactly one device, that id is used without asking. With none,
        // an empty device id is sent.
        if (deviceIdList.size() > 1) {
            deviceInfo();
        } else if (deviceIdList.size() == 1) {
            device = deviceIdList.get(0);
            Log.e("DEVICE SIZE", device);
            deviceTv.setVisibility(View.GONE);
            deviceSp.setVisibility(View.GONE);
        } else {
            device = "";
            deviceTv.setVisibility(View.GONE);
            deviceSp.setVisibility(View.GONE);
        }

        // The adapters must be attached here, before the getAdapter calls below, which would
        // otherwise return null.
        spinnerProfession();
        packageInfo();
        areaInfo();

        // Selecting position 1 when at least one real entry follows index 0 fires the package
        // listener. With a list of 3 entries, position 1 is chosen, and its price fills the
        // monthly amount and the prorated current bill.
        if(packageSp.getAdapter().getCount()>=2) {
            packageSp.setSelection(1);
        }

        if(areaSp.getAdapter().getCount()>=2) {
            areaSp.setSelection(1);
        }

        // The joining month defaults to the current month's full English name, which is the same
        // kind of text the month dialog later writes.
        Calendar c = Calendar.getInstance();
        joining_monthTv.setText(c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH));

        // Connectivity is checked only here. With no connection the online add button is hidden,
        // but the offline save stays available. addCustomer still checks again when it is tapped.
        if (!InternetConnection.checkConnection(getActivity())) {
            addFl.setVisibility(View.INVISIBLE);
        }



        // Every label starts hidden; the text watchers attached below reveal each one as its field
        // gets text.
        nameTv.setVisibility(View.INVISIBLE);
        mobileTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);
        packageTv.setVisibility(View.INVISIBLE);
        areaTv.setVisibility(View.INVISIBLE);
        macTv.setVisibility(View.INVISIBLE);
        remarksTv.setVisibility(View.INVISIBLE);
        deviceTv.setVisibility(View.INVISIBLE);

        userTv.setVisibility(View.INVISIBLE);
        passwordTv.setVisibility(View.INVISIBLE);


        connectionFeeTv.setVisibility(View.INVISIBLE);
        lineRentTv.setVisibility(View.INVISIBLE);
        addressTv.setVisibility(View.INVISIBLE);

        previousDuesTv.setVisibility(View.INVISIBLE);
        paidAmountTv.setVisibility(View.INVISIBLE);
        currentBillTv.setVisibility(View.INVISIBLE);

        nidTv.setVisibility(View.INVISIBLE);
        ipTv.setVisibility(View.INVISIBLE);
        macTv.setVisibility(View.INVISIBLE);


        // Pairs each edit field with the label above it, so that typing shows the label and
        // clearing the field hides it again.
        changeEtNoChangeBorder(nameEt, nameTv);
        changeEtNoChangeBorder(mobileEt, mobileTv);
        changeEtNoChangeBorder(addressEt, addressTv);
        changeEtNoChangeBorder(nidEt, nidTv);
        changeEtNoChangeBorder(macEt, macTv);
        changeEtNoChangeBorder(ipEt, ipTv);
        changeEtNoChangeBorder(remarksEt, remarksTv);
        changeEtNoChangeBorder(connectionFeeEt, connectionFeeTv);
        changeEtNoChangeBorder(lineRentEt, lineRentTv);
        changeEtNoChangeBorder(previousDuesEt, previousDuesTv);
        changeEtNoChangeBorder(paidAmountEt, paidAmountTv);
        changeEtNoChangeBorder(userEt, userTv);
        changeEtNoChangeBorder(passwordEt, passwordTv);
        changeEtNoChangeBorder(currentBillEt, currentBillTv);

        // Tapping the month label opens a radio dialog, and the chosen text replaces this label's
        // text.
        joining_monthTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMonthDialog();
            }
        });


        refreshFl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        addOfflineFl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addOffline();
            }
        });
        addFl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addCustomer();
            }
        });

        // Replaces the whole content frame with the offline list, so this form is discarded and
        // not kept on the back stack.
        offlineLinkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, new OfflineCustomerList()).commit();
            }
        });

        activity.userMenu();

        return v;
    }



    /**
     * onTextChanged also fires for setText calls made in code. So refresh() clearing a field hides
     * its label, and the package listener filling lineRentEt shows that field's label.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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


    public void spinnerProfession() {
        // getDropDownView inflates a fresh view for every row and ignores convertView. Because of
        // this, the colours set by selectItem never carry over from one row to another.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, professionList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {

                    // first row shows the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);

                    tv.setText(selectProfession);

                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);

                    TextView tv = (TextView) view;
                    tv.setText(professionList.get(position));

                    // Stripes the row and highlights it when it is the spinner's current
                    // selection.
                    selectItem(professionSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        professionSp.setAdapter(spinnerArrayAdapter);

        professionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // At position 0 the stored value is the prompt text itself. Here that only hides
                // the label, and neither save method checks profession.
                profession = professionList.get(position);
                if (profession.equals(selectProfession)) {
                    professionTv.setVisibility(View.INVISIBLE);
                } else {
                    professionTv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void packageInfo() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, packageList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {

                    // first row shows the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);

                    tv.setText(packageList.get(position));

                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);

                    TextView tv = (TextView) view;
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id at the selected index becomes the package that is sent; the name shown is
                // never sent.
                customer_package = packageIdList.get(position);
                String selectInvoiceType = method.FirstCharUpperCase("Monthly Amount");
                lineRentTv.setText(selectInvoiceType);
                lineRentEt.setHint(selectInvoiceType);
                // For a real package, lineRentEt shows the full price. currentBillEt gets the
                // prorated amount, and that prorated field is the one the save methods send as
                // lineRent.
                if (position > 0) {
                    lineRentEt.setText(packagePriceList.get(position));

                    int packagePrice = 0;
                    try {
                        // The cast drops any fraction, so "899.50" becomes 899. A null price
                        // leaves packagePrice at 0. A non-numeric string throws
                        // NumberFormatException, which this catch does not cover.
                        packagePrice = (int) Double.parseDouble(packagePriceList.get(position));
                    } catch (NullPointerException e) {

                    }
                    // price for the remaining days of the current month, today included; multiplied
                    // before the int division so only the final remainder is dropped
                    int thisMonthBill = (packagePrice * (method.daysInCurrentMonth() - method.today() + 1) / method.daysInCurrentMonth());

                    // Example with a 30-day month, today being the 21st and a price of 900: 900 *
                    // (30 - 21 + 1) / 30 = 9000 / 30 = 300. On the 1st of a 31-day month, the full
                    // 1000 of a 1000 package remains.
                    currentBillEt.setText(String.valueOf(thisMonthBill));


                } else if (position == 0) {
                    // Going back to the prompt clears only the monthly amount, so currentBillEt
                    // keeps the last prorated value.
                    lineRentEt.setText("");
                }


                // The label hides only when the id at the selected index equals the package prompt
                // string; this compares an id, not the displayed name.
                if (customer_package.equals(selectPackage)) {
                    packageTv.setVisibility(View.INVISIBLE);
                } else {
                    packageTv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void areaInfo() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, areaList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {

                    // first row shows the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);

                    tv.setText(areaList.get(position));

                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);

                    TextView tv = (TextView) view;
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // area holds the online id at the selected position, and that id is compared with
                // the area prompt string to toggle the label.
                area = areaIdList.get(position);
                if (area.equals(selectArea)) {
                    areaTv.setVisibility(View.INVISIBLE);
                } else {
                    areaTv.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    public void deviceInfo() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, deviceList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {

                    // first row shows the prompt
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv = (TextView) view.findViewById(R.id.promptTv);

                    tv.setText(deviceList.get(position));

                } else {
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);

                    TextView tv = (TextView) view;
                    tv.setText(deviceList.get(position));

                    selectItem(deviceSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);
        deviceSp.setAdapter(spinnerArrayAdapter);

        deviceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When this spinner is shown, it replaces the device id; index 0 gives
                // deviceIdList's first entry, just like any other position.
                device = deviceIdList.get(position);
                if (device.equals(selectDevice)) {
                    deviceTv.setVisibility(View.INVISIBLE);
                } else {
                    deviceTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Odd positions get the light background and even positions get white. The current selection
     * then overrides both, with the selected colour and white text. For example, row 3 is light
     * unless it is the selected row.
     */
    public void selectItem(
            Spinner spinner,
            int position,
            TextView tv
    ) {
        if (position % 2 == 1) {
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        } else {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Reads the live selection each time a row is drawn, so the highlight follows the latest
        // choice.
        int selectedIndex = spinner.getSelectedItemPosition();
        if (position == selectedIndex) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    public void addCustomer() {


        // Connectivity is checked again at tap time, because the hidden add button only reflects
        // the state when the view was created.
        if (InternetConnection.checkConnection(getActivity())) {

            name = nameEt.getText().toString();
            previous_dues = previousDuesEt.getText().toString();
            mobile = mobileEt.getText().toString();
            address = addressEt.getText().toString();
            nid = nidEt.getText().toString();
            mac = macEt.getText().toString();
            ip = ipEt.getText().toString();
            connectionFee = connectionFeeEt.getText().toString();
            // lineRent is taken from the prorated current-bill field, not from the monthly amount
            // field next to it.
            lineRent = currentBillEt.getText().toString();
            paidAmount = paidAmountEt.getText().toString();
            remarks = remarksEt.getText().toString();
            user = userEt.getText().toString();
            password = passwordEt.getText().toString();
            months = joining_monthTv.getText().toString();
            status = "Active";
            String box_id = "";

            // The password is masked in the log, while every other field is written as it stands.
            String allData = "customerType " + customerType + "\nname " + name + "\nmobile " + mobile + "\nhouse " + house + "\nflat " + flat + "\nprevious_dues " + previous_dues + "\nbox_id" + box_id
                    + "\naddress " + address +
                    "\nprofession " + profession + "\nnid " + nid + "\nconnectionType " + connectionType + "\nmac " + mac + "\nip " + ip + "\nconnectionFee " + connectionFee +
                    "\nlineRent " + lineRent + "\npaidAmount " + paidAmount + "\ncustomer_package " + customer_package + "\narea " + area +
                    "\nmonths " + months + "\nremarks " + remarks + "\ndevice " + device + "\nuser " + user
                    + "\npassword ****" + "\ninvoice_type " + invoice_type + "\nstatus " + status + "\n";

            Log.e("allData", allData);
            // Only user, name, mobile, address and the joining month come from the form;
            // invoice_type and customerType are fixed values. Password, package, area, profession
            // and device are not checked.
            if (!user.equals("") && !invoice_type.equals("") && !customerType.equals("") && !name.equals("") && !mobile.equals("") && !address.equals("") && !months.equals("")) {
                // The dialog is dismissed in both onResponse and onFailure, so it stays up only
                // while the request is pending.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                progressDialog.show();

                // The arguments are positional and must match the parameter order of
                // AddCustomerApi.send. box_id and house/flat are always sent empty from this form.
                Call<AddCustomerResponse> call = Net.createService(AddCustomerApi.class).send(loginBy, autoId, customerType, name, mobile, address, profession, nid, connectionType, mac, ip,
                        connectionFee, lineRent, customer_package, area, paidAmount, months, remarks, device, user, password, status, invoice_type, house, flat, previous_dues, box_id);

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks back on the main thread, so the toasts and the dialog can be
                // touched there.
                call.enqueue(new Callback<AddCustomerResponse>() {
                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                        // body() is null for a non-2xx response; the checks below then show no
                        // toast, but the imports still run.
                        AddCustomerResponse r = response.body();

                        Log.e("AddCustomer", String.valueOf(response.raw().request().url()));
                        // No toast once the screen was left; the imports still run.
                        if (getActivity() != null && r != null && r.getMsg() != null && !r.getMsg().equals("")) {
                            Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();

                        } else if (getActivity() != null && r != null && r.getErr() != null && !r.getErr().equals("")) {
                            Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                        }
                        Log.e("error", "Success");
                        // The consumer and invoice imports run after every HTTP response, whatever
                        // msg or err held, and they do not run on failure. The form is not cleared
                        // afterwards.
                        method.ImportConsumer(loginBy, autoId, "NoTv");
                        method.ImportInvoice(loginBy, autoId, "NoTv");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {

                        Log.e("error", "Fail");
                        // A network failure only closes the dialog; nothing tells the user the
                        // record was not sent.
                        progressDialog.dismiss();

                    }
                });
            } else {
                // The whole form is kept, so the user can fill in the missing fields and tap
                // again.
                Toast.makeText(getActivity(), getString(R.string.err_all_required), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }






    }



    /**
     * Uses the same required-field check as addCustomer, but stores the record in the local
     * offline table instead of sending it.
     */
    public void addOffline() {
        // The same fields are read as in addCustomer, but no connectivity check is made, because
        // the record stays on the device.
        name = nameEt.getText().toString();
        previous_dues = previousDuesEt.getText().toString();
        mobile = mobileEt.getText().toString();
        address = addressEt.getText().toString();
        nid = nidEt.getText().toString();
        mac = macEt.getText().toString();
        ip = ipEt.getText().toString();
        connectionFee = connectionFeeEt.getText().toString();
        lineRent = currentBillEt.getText().toString();
        paidAmount = paidAmountEt.getText().toString();
        remarks = remarksEt.getText().toString();
        user = userEt.getText().toString();
        password = passwordEt.getText().toString();
        months = joining_monthTv.getText().toString();
        String box_id = "";
        status = "Active";

        String allData = "customerType " + customerType + "\nname " + name + "\nmobile " + mobile + "\nhouse " + house + "\nflat " + flat + "\nprevious_dues " + previous_dues + "\nbox_id" + box_id +
                "\naddress " + address +"\nconnectionFee " + connectionFee +
                "\nlineRent " + lineRent + "\npaidAmount " + paidAmount +  "\ncustomer_package " + customer_package + "\narea " + area +
                "\nmonths " + months + "\nremarks " + remarks  +  "\nuser " + user  + "\npassword ****" + "\ninvoice_type " + invoice_type +
                "\nstatus " + status +
                "\ndevice " + device + "\nuser " + user + "\npassword ****" + "\ninvoice_type " + invoice_type + "\nstatus " + status + "\n";

        Log.e("allData", allData);
        if (!user.equals("") && !invoice_type.equals("") && !customerType.equals("") && !name.equals("") && !mobile.equals("") && !address.equals("") && !months.equals("")) {
            // The model gets the same values in the same order as the online send call, with
            // loginBy and autoId first.
            offlineCustomerModel = new OfflineCustomerModel(
                    loginBy, autoId, customerType, name, mobile, address, profession, nid, connectionType, mac, ip, connectionFee, lineRent, customer_package, area, paidAmount, months,
                    remarks, device,

                    user, password, status, invoice_type, house, flat, previous_dues, box_id
            );

            // After the save the form is not cleared, no toast is shown here, and the offline
            // count label keeps its old number until the view is created again.
            tableOfflineCustomer.add(getActivity(), offlineCustomerModel);

        } else {

            Toast.makeText(getActivity(), getString(R.string.err_all_required), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * The cleared fields hide their labels through their text watchers. Setting the package
     * spinner to 0 fires its listener, which empties lineRentEt. The joining month and the device
     * spinner are left as they were.
     */
    public void refresh() {
        nameEt.setText("");
        mobileEt.setText("");
        addressEt.setText("");
        professionSp.setSelection(0);
        nidEt.setText("");
        macEt.setText("");

        connectionFeeEt.setText("");
        userEt.setText("");
        passwordEt.setText("");
        packageSp.setSelection(0);
        areaSp.setSelection(0);

        connectionFeeEt.setText("");

        currentBillEt.setText("");
        paidAmountEt.setText("");
        previousDuesEt.setText("");

        ipEt.setText("");
        remarksEt.setText("");
    }


    /**
     * Stores whatever text the chosen radio button carries; this becomes months on the next save.
     */
    public void setVal(String month) {
        joining_monthTv.setText(month);
    }

    /**
     * Choosing a radio button both sets the month and cancels the dialog, so there is no confirm
     * step; closing the dialog without a choice keeps the previous month.
     */
    public void showMonthDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.month_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getString(R.string.joining_month));
        final AlertDialog b = dialogBuilder.create();

        RadioGroup rGroup = (RadioGroup) dialogView.findViewById(R.id.rGroup);

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is the button that was just checked, and its text is copied exactly as
                // shown.
                RadioButton rb = (RadioButton) dialogView.findViewById(checkedId);
                setVal(rb.getText().toString());
                b.cancel();
            }
        });


        b.show();
    }

}
