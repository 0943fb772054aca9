/*
 * Builds an add-package form inside the Dashboard activity, with name, price and remarks text
 * fields, a package-limit spinner, and add and refresh buttons. onCreateView reads the staff and
 * client ids from the Dashboard, fills the limit list and links each text field to a label that
 * shows only while the field has text. It then sets up the spinner through packageLimit. The add
 * button runs addPackage, which checks connectivity and the two required fields, sends the values
 * through a Retrofit PackagesApi call and shows the server's msg or err in a toast. Refresh
 * empties the fields and moves the spinner back to its prompt.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.PackagesApi;
import aims7.ityadi.com.commonMethods.InternetConnection;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Packages extends Fragment {

    EditText nameEt, priceEt, remarksEt;
    TextView nameTv, package_limitTv, priceTv, remarksTv;
    Spinner package_limitSp;
    FrameLayout addFl, refreshFl;
    View v;

    /**
     * These hold the values read when the add button is pressed. packageLimit is the exception:
     * the spinner listener sets it, and it is null until the first selection arrives.
     */
    String packageName, packageLimit, price, remarks;
    /**
     * staffId and clientId are copied from the Dashboard once and go with every add request.
     * selectPackageLimit is the prompt text at index 0 of packageLimitList, and the selected value
     * is compared against it.
     */
    String staffId, clientId, selectPackageLimit;

    /**
     * This list is replaced in onCreateView before packageLimit builds the adapter, so the adapter
     * and the selection listener both read the filled list.
     */
    ArrayList<String> packageLimitList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_packages, container, false);
        ((Dashboard) getActivity()).toolbarTitle.setText(getString(R.string.add_package));

        // get clientId and staffId from the dashboard.
        Dashboard activity = (Dashboard) getActivity();
        // staffId comes from spAutoId and clientId from spClientId. Both stay fixed for the life
        // of this view.
        staffId = activity.spAutoId;
        clientId = activity.spClientId;

        // The prompt is read before the list is built because it becomes the list's first entry
        // and also the text of the drop-down prompt row.
        selectPackageLimit = getResources().getString(R.string.package_limit);

        // findViewById
        nameTv = (TextView) v.findViewById(R.id.nameTv);
        nameEt = (EditText) v.findViewById(R.id.nameEt);

        package_limitTv = (TextView) v.findViewById(R.id.package_limitTv);
        package_limitSp = (Spinner) v.findViewById(R.id.package_limitSp);

        priceTv = (TextView) v.findViewById(R.id.priceTv);
        priceEt = (EditText) v.findViewById(R.id.priceEt);

        remarksTv = (TextView) v.findViewById(R.id.remarksTv);
        remarksEt = (EditText) v.findViewById(R.id.remarksEt);

        addFl = (FrameLayout) v.findViewById(R.id.addFl);
        refreshFl = (FrameLayout) v.findViewById(R.id.refreshFl);


        // Index 0 must stay the prompt: getDropDownView draws position 0 as the prompt and refresh
        // resets the spinner to 0.
        packageLimitList = new ArrayList<String>(Arrays.asList(selectPackageLimit, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "25", "30", "35", "40", "45", "50", "Other", "Not Necessary"));

        // hide labels until their fields have text.
        nameTv.setVisibility(View.INVISIBLE);
        priceTv.setVisibility(View.INVISIBLE);
        remarksTv.setVisibility(View.INVISIBLE);

        // Each call attaches a TextWatcher that toggles the label beside its field. The limit
        // label is handled by the spinner listener instead.
        changeEtNoChangeBorder(nameEt, nameTv);
        changeEtNoChangeBorder(priceEt, priceTv);
        changeEtNoChangeBorder(remarksEt, remarksTv);

        // This must run after the spinner is found and the list is filled, since the adapter is
        // built over packageLimitList.
        packageLimit();

        // Add
        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addPackage();
            }
        });

        // Refresh
        refreshFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refresh();
            }
        });

        ((Dashboard)getActivity()).userMenu();

        return v;
    }

    /**
     * Shows tv whenever et holds at least one character and hides it again when et is emptied,
     * including when refresh sets the text to an empty string. Only onTextChanged acts; the other
     * two callbacks do nothing.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // check text change to visible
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
     * Attaches an adapter whose drop-down rows are built by hand and a listener that keeps
     * packageLimit in step with the spinner. Row 0 uses the prompt layout; other rows get an MBPS
     * suffix, apart from the two word entries, and are coloured by selectItem.
     */
    public void packageLimit() {

        // spinner common adapter design
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_adapter_common, packageLimitList) {

            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view;

                // Position 0 has its own prompt layout, so the prompt row never gets the stripes
                // or highlight from selectItem.
                if (position == 0) {
                    view = View.inflate(getActivity(), R.layout.spinner_prompt, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.promptTv);
                    tv1.setText(selectPackageLimit);

                } else {
                    // Each call inflates a fresh row, so colours set by selectItem never carry
                    // over from another position.
                    view = View.inflate(getActivity(), R.layout.spinner_adapter_common, null);
                    final TextView tv = (TextView) view;

                    if(packageLimitList.get(position) != "Other" && packageLimitList.get(position) != "Not Necessary")  {

                        // For example, entry "25" is shown as "25 MBPS ", while the stored and
                        // sent value stays "25".
                        tv.setText(packageLimitList.get(position) + " MBPS ");
                    } else {

                        tv.setText(packageLimitList.get(position));
                    }
                    selectItem(package_limitSp, position, tv);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_adapter_common);

        package_limitSp.setAdapter(spinnerArrayAdapter);

        package_limitSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the raw list entry, such as "25" or "Other", without the suffix the
                // drop-down shows.
                packageLimit = packageLimitList.get(position);

                if (packageLimit.equals(selectPackageLimit)) {

                    package_limitTv.setVisibility(View.INVISIBLE);
                } else {

                    package_limitTv.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Odd positions get the light background and even ones get white, which gives striped rows.
     * The row that matches the spinner's current selection then overrides both with white text on
     * the selected colour. For example, with item 3 selected, row 3 is highlighted even though its
     * stripe would be light.
     */
    public void selectItem(Spinner spinner, int position, TextView tv) {

        if (position % 2 == 1) {

            // Set the background color of dropdown items
            tv.setBackgroundColor(getResources().getColor(R.color.light));
        } else {

            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }

        int selectedItemPosition = spinner.getSelectedItemPosition();

        if (position == selectedItemPosition) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    /**
     * Only name and price are checked; packageLimit stays null until the spinner reports a
     * selection, and while it holds the prompt text no limit (empty) is sent.
     */
    public void addPackage() {

        // Nothing is read or sent without a connection; the else branch only shows the
        // no-connection toast.
        if (InternetConnection.checkConnection(getActivity())) {

            packageName = nameEt.getText().toString();
            price = priceEt.getText().toString();
            remarks = remarksEt.getText().toString();

            // This is logged before validation, so it appears even when the required-field toast
            // follows.
            String allData = "packageName " + packageName + "\npackageLimit " + packageLimit + "\nprice " + price + "\nremarks " + remarks;
            Log.e("allData", allData);

            // Empty strings fail this check, but a name or price made only of spaces passes it.
            if (!packageName.equals("") && !price.equals("")) {

                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                // The dialog stays up until onResponse or onFailure dismisses it, and both
                // callbacks do so.
                progressDialog.show();

                PackagesApi packagesApi = Net.createService(PackagesApi.class);
                // Arguments go in the order client id, staff id, name, limit, price, remarks.
                // Price is sent as the raw field text and is not parsed.
                Call<AddCustomerResponse> call = packagesApi.add(clientId, staffId, packageName, selectPackageLimit.equals(packageLimit) ? "" : packageLimit, price, remarks);

                call.enqueue(new Callback<AddCustomerResponse>() {

                    @Override
                    public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {

                        AddCustomerResponse r = response.body();

                        // Logs the request URL that Retrofit built, which shows the values that
                        // were sent.
                        Log.e("addPackage", String.valueOf(response.raw().request().url()));

                        // A non-empty msg takes priority over err; if both are empty or the body
                        // is null, no toast is shown, but the dialog is still dismissed. The screen
                        // may have been left meanwhile: the toasts go through the view's context.
                        if (r != null && r.getMsg() != null && !r.getMsg().equals("")) {
                            // successfully add.
                            Toast.makeText(v.getContext(), r.getMsg(), Toast.LENGTH_LONG).show();

                        } else if(r != null && r.getErr() != null && !r.getErr().equals("")) {
                            // msg server side error.
                            Toast.makeText(v.getContext(), r.getErr(), Toast.LENGTH_LONG).show();

                        }
                        // This is logged whenever a response arrives, whatever its status code or
                        // body.
                        Log.e("error", "Success");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                        // A failed call only logs and closes the dialog; the user sees no message.
                        Log.e("error", "Fail");
                        progressDialog.dismiss();
                    }
                });
            } else {

                Toast.makeText(getActivity(), "Package name and price are required.", Toast.LENGTH_LONG).show();
            }
        } else {

            Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void refresh() {
        // clear all editText.
        nameEt.setText("");
        package_limitTv.setText("");
        priceEt.setText("");
        remarksEt.setText("");

        // If the spinner was on another item, moving it to 0 fires onItemSelected. That stores the
        // prompt text in packageLimit and hides the limit label, while the emptied fields hide
        // their own labels through their TextWatchers.
        package_limitSp.setSelection(0);
    }
}
