/*
 * Lets a customer report a mobile banking payment made to the client and sends it to the server.
 * The hosting Dashboard supplies the customer id, client id, client name and a mobile banking info
 * string. Clicking one of the three provider panels sets mbType1, resets the agent and transaction
 * id fields through setActiveInactiveColor and rebuilds the account spinner from that string
 * through setSpinnerData. Text watchers keep the agent number and the transaction id mutually
 * exclusive. The submit button checks the chosen provider's rules and, if they pass, posts the
 * request behind a progress dialog.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.MbPaymentRequestApi;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPayment extends Fragment
{

    View v;
    RelativeLayout bkashRl, rocketRl, nagadRl;
    EditText agentEt, amountEt, trxIdEt;
    TextView tvStartDate;

    TextView agentTv, paymentDateTv, amountTv, msgTv, trxIdTv, tvOr;

    FrameLayout submintFl;
    //Spinner
    Spinner spMb;
    
    /**
     * mb and trxId start empty, so a submit without a spinner selection or transaction id still
     * sends non-null values; mbType1 stays empty until a provider is chosen, which sends submit
     * down the agent-or-transaction-id branch.
     */
    String clientId, customerId, spClientName, mb="", date, amount, agentNumber, trxId="", mbType1="", mobileBankingInfo;
    Method method;
    public FragmentPayment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.fragment_payment, container, false);


        Dashboard activity = (Dashboard)getActivity();
        activity.toolbarTitle.setText(getString(R.string.mobile_payment));

        // Date helper whose today, thisMonth and thisYear values build the start date below.
        method = new Method(getActivity());
        // These values come from the Dashboard; mobileBankingInfo is read with replace and split
        // further down, so it needs a value here.
        customerId= activity.spAutoId;
        clientId= activity.spClientId;
        spClientName = activity.spClientName;
        mobileBankingInfo = activity.mobileBankingInfo;


        // Find Id
        agentTv= (TextView)v.findViewById(R.id.agentTv);
        paymentDateTv= (TextView)v.findViewById(R.id.paymentDateTv);

        amountTv= (TextView)v.findViewById(R.id.amountTv);
        msgTv= (TextView)v.findViewById(R.id.msgTv);
        String msg = "Which mobile no. & company you use to send money to "+spClientName+" ? Please Select from above list";
        msgTv.setText(msg);

        trxIdTv= (TextView)v.findViewById(R.id.trxIdTv);
        tvOr= (TextView)v.findViewById(R.id.tvOr);

        agentEt= (EditText)v.findViewById(R.id.agentEt);
        tvStartDate= (TextView)v.findViewById(R.id.tvStartDate);
        amountEt= (EditText)v.findViewById(R.id.amountEt);
        spMb= (Spinner)v.findViewById(R.id.spMb);
        submintFl= (FrameLayout)v.findViewById(R.id.submintFl);

        trxIdEt= (EditText)v.findViewById(R.id.trxIdEt);

        bkashRl= (RelativeLayout)v.findViewById(R.id.bkashRl);
        rocketRl= (RelativeLayout)v.findViewById(R.id.rocketRl);
        nagadRl= (RelativeLayout)v.findViewById(R.id.nagadRl);


        // Current date & set
        String today = String.valueOf(method.today());
        // Day and month are zero-padded to two digits, so day 5 of month 3 shows as 05-03-
        // followed by the year.
        String thisMonth = String.valueOf(method.thisMonth());
        if (method.today()< 10){today= "0"+method.today();}
        if (method.thisMonth()< 10){thisMonth= "0"+method.thisMonth();}

        tvStartDate.setText(today+"-"+thisMonth+"-"+method.thisYear());

        // Set Invisible
        agentTv.setVisibility(View.INVISIBLE);
        // Labels stay hidden until their field has text; the watchers attached next toggle them.
        amountTv.setVisibility(View.INVISIBLE);
        trxIdTv.setVisibility(View.INVISIBLE);


        // Each watcher knows its own field and label; for agentEt and trxIdEt it also clears and
        // disables the other one.
        changeEtNoChangeBorder(agentEt, agentTv);
        changeEtNoChangeBorder(amountEt, amountTv);
        changeEtNoChangeBorder(trxIdEt, trxIdTv);

        // Pick out mb payment Service info
        String mobileBankingInfoTemp= mobileBankingInfo.replace("|", ",");
        // Turning | into , flattens all entries into one list of fields, so contains matches a
        // provider name that appears as any whole field.
        String[] results = mobileBankingInfoTemp.split(",");
        // Providers are tried in the order bkashRl, rocketRl, nagadRl and only the first one found
        // is preselected; if none matches, no panel is highlighted, the spinner gets no adapter
        // and mbType1 stays empty.
        if (Arrays.asList(results).contains("bKash"))
        {
            setActiveInactiveColor(bkashRl);
            setSpinnerData("bKash");
            mbType1= "bKash";

        }
        else if (Arrays.asList(results).contains("Rocket"))
        {
            setActiveInactiveColor(rocketRl);
            setSpinnerData("Rocket");
            mbType1= "Rocket";
        }
        else if (Arrays.asList(results).contains("Nagad"))
        {
            setActiveInactiveColor(nagadRl);
            setSpinnerData("Nagad");
            mbType1= "Nagad";
        }


        // Each panel click repeats the preselection for its provider: highlight it and reset the
        // fields, refill the spinner, record the type.
        bkashRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setActiveInactiveColor(bkashRl);setSpinnerData("bKash");
                mbType1="bKash";
            }
        });

        rocketRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                setActiveInactiveColor(rocketRl); setSpinnerData("Rocket");
                mbType1="Rocket";
            }
        });

        nagadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setActiveInactiveColor(nagadRl); setSpinnerData("Nagad");
                mbType1="Nagad";
            }
        });



        submintFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection nothing is read or sent; only the no-connection toast
                // shows.
                if(InternetConnection.checkConnection(getActivity()))
                {

                    // Values are read at click time, so a field the watchers cleared and disabled
                    // is read as "".
                    agentNumber = agentEt.getText().toString();
                    date = tvStartDate.getText().toString();
                    amount = amountEt.getText().toString();
                    trxId= trxIdEt.getText().toString();

                    // When no mobile banking info exists the spinner never gets an adapter, so mb
                    // stays "" and the later required-field check rejects the submit; a provider
                    // with no account leaves the spinner empty, and mb is "" then too.
                    if (mobileBankingInfo.equals("") || mobileBankingInfo.equals("null") || mobileBankingInfo.equals(null))
                    {
                        // Nothing
                    }
                    else
                    {
                        mb = spMb.getSelectedItem() == null ? "" : spMb.getSelectedItem().toString();
                    }


                    // Check Required

                    Boolean mbRequiredOk= true;
                    // For the bkashRl type the transaction id field is hidden, so an agent number
                    // is required; for any other type, including none chosen, either the agent
                    // number or the transaction id is enough.
                    if (mbType1.equals("bKash"))
                    {
                        if (agentNumber.equals(""))
                        {
                            mbRequiredOk= false;
                        }
                    }
                    else
                    {
                        if (agentNumber.equals("") && trxId.equals("")) {
                            mbRequiredOk = false;
                        }
                    }

                    if (mbRequiredOk)
                    {
                        Log.e("xx", "agentNumber : "+agentNumber+ "\ndate: "+date+"\namount : "+amount+"\nmb : "+mb+"\ntrxId : "+trxId);

                        // Second gate: date was filled in onCreateView, so this mainly rejects an
                        // empty amount or an empty account selection.
                        if (!date.equals("") && !amount.equals("") && !mb.equals(""))
                        {

                            // Shown before the call is queued and dismissed in both callbacks, so
                            // it closes on every reply or failure.
                            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setMessage(getResources().getString(R.string.data_sending_to_server));
                            progressDialog.show();


                            MbPaymentRequestApi mbPaymentRequestApi = Net.createService(MbPaymentRequestApi.class);

                            // The spinner's display string is sent as mb, together with both agent
                            // number and trxId, of which at most one is non-empty because each
                            // watcher clears the other field.
                            Call<AddCustomerResponse> call = mbPaymentRequestApi.add( clientId, customerId, agentNumber, date, amount, mb, trxId);
                            call.enqueue(new Callback<AddCustomerResponse>() {
                                @Override
                                public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {

                                    AddCustomerResponse r = response.body();

                                    Log.e("mbPaymentRequest", String.valueOf(response.raw().request().url()));

                                    // A non-empty msg takes priority over err; when both are empty
                                    // or the screen was left meanwhile nothing is shown, yet the
                                    // dialog is still dismissed.
                                    if (getActivity() != null && r != null && r.getMsg() != null && !r.getMsg().equals(""))
                                    {
                                        Toast.makeText(getActivity(), r.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                    else if (getActivity() != null && r != null && r.getErr() != null && !r.getErr().equals(""))
                                    {
                                        Toast.makeText(getActivity(), r.getErr(), Toast.LENGTH_LONG).show();
                                    }
                                    Log.e("error", "Success");
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<AddCustomerResponse> call, Throwable t) {

                                    Log.e("error", "Fail");
                                    progressDialog.dismiss();
                                }
                            });


                        }
                        else
                        {
                            // Reached when the amount or the account selection is missing.
                            Toast.makeText(getActivity(), "All fields are required", Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        // Reached when the provider's agent or transaction id rule fails; the text
                        // matches the other check.
                        Toast.makeText(getActivity(), "All fields are required", Toast.LENGTH_LONG).show();
                    }




                }
                else
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                }
            }
        });

        ((Dashboard)getActivity()).userMenu();
        return v;
    }

    /**
     * Attaches one watcher per field. onTextChanged shows tv while et has text. For agentEt or
     * trxIdEt it also empties and disables the other field with the disabled border, and
     * re-enables it with the normal border once this field is emptied again.
     */
    public void changeEtNoChangeBorder(final EditText et, final TextView tv)
    {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                if (et == trxIdEt) // if trxId have value then this disable
                {
                    if (s.length() != 0)
                    {
                        // Cleared before being disabled: the clear runs agentEt's own watcher with
                        // empty text, which hides agentTv and re-enables trxIdEt, and only then is
                        // agentEt disabled.
                        agentEt.setText("");
                        agentEt.setEnabled(false);
                        agentEt.setBackground(getResources().getDrawable(R.drawable.border_bottom_disable));
                    }
                    else {
                        agentEt.setEnabled(true);
                        agentEt.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                    }
                }

                else if (et == agentEt)  // if agent have value then this disable
                {
                    if (s.length() != 0)
                    {
                        trxIdEt.setText("");
                        trxIdEt.setEnabled(false);
                        trxIdEt.setBackground(getResources().getDrawable(R.drawable.border_bottom_disable));
                    }
                    else {
                        trxIdEt.setEnabled(true);
                        trxIdEt.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                    }
                }

                    // Applies to every watched field, amountEt included.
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
     * Highlights the chosen panel and greys the other two, and resets both identity fields to
     * empty and enabled so nothing typed for the previous provider carries over. Emptying them
     * also runs their watchers, which hides both labels.
     */
    public void setActiveInactiveColor(RelativeLayout relativeLayout) {

        ArrayList<RelativeLayout> al = new ArrayList<>();
        al.add(bkashRl);
        al.add(rocketRl);
        al.add(nagadRl);

        trxIdEt.setEnabled(true);
        trxIdEt.setText("");
        agentEt.setEnabled(true);
        agentEt.setText("");

        trxIdEt.setBackground(getResources().getDrawable(R.drawable.border_bottom));
        agentEt.setBackground(getResources().getDrawable(R.drawable.border_bottom));

        for (RelativeLayout rl: al)
        {
            if (rl == relativeLayout)
            {
                rl.setBackground(getResources().getDrawable(R.drawable.active_bg));
                rl.setPadding(0,0,0,8);

                // Only the bkashRl panel hides the transaction id field, its label and the "or"
                // text; choosing another panel shows them again, and the field was just emptied so
                // a hidden one sends "".
                if (rl.equals(bkashRl)){tvOr.setVisibility(View.GONE); trxIdTv.setVisibility(View.GONE); trxIdEt.setVisibility(View.GONE);} else{tvOr.setVisibility(View.VISIBLE); trxIdTv.setVisibility(View.VISIBLE); trxIdEt.setVisibility(View.VISIBLE);}

            }
            else
            {
                rl.setBackground(getResources().getDrawable(R.drawable.inactive_bg));
                rl.setPadding(0,0,0,8);
            }
        }
    }

    /**
     * Builds the spinner from mobileBankingInfo: entries are split on | (turned into -) and each
     * entry's fields on commas. Only entries whose first field equals mbType are kept; the last
     * field is left out and the second is wrapped as "(x)# ". For example "P,111,Agent,z" with
     * mbType "P" builds "P (111)# Agent " and, once the trailing space is cut, gives "P (111)#
     * Agent".
     */
    public void setSpinnerData(String mbType)
    {
        Log.e("mobileBankingInfo", mobileBankingInfo);

        // With no info the spinner keeps whatever adapter it had, or none.
        if (mobileBankingInfo.equals("") || mobileBankingInfo.equals("null") || mobileBankingInfo.equals(null))
        {
            // No mobile banking info
        }
        else
        {

            // The field itself is rewritten; later calls find no | left and split the same way.
            mobileBankingInfo= mobileBankingInfo.replace('|','-');
            List<String> mbArrayListTemp =Arrays.asList(mobileBankingInfo.split("-"));

            ArrayList<String> mbArrayList = new ArrayList<>();


            for (int i=0; i<mbArrayListTemp.size(); i++)
            {
                String [] partArray = mbArrayListTemp.get(i).split(",");

                String ob = "";

                // The check on partArray[0] sits inside the loop, so a non-matching entry adds
                // nothing and leaves ob empty; an entry with a single field never enters the loop.
                for(int j=0; j<partArray.length - 1; j++)
                {
                    if(partArray[0].equals(mbType))
                    {
                        if(j==1){ob+="("+partArray[j]+")# ";}
                        else
                        {
                            ob+=partArray[j]+" ";
                        }

                    }


                }
                // An empty ob means the entry belonged to another provider; the substring drops
                // the single trailing space.
                if (!ob.equals(""))
                {
                    mbArrayList.add(ob.substring(0, ob.length()-1));
                }
            }


            // Replaces any earlier adapter, so the spinner lists only the chosen provider's
            // entries.
            ArrayAdapter<String> adapterMb = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, mbArrayList);
            spMb.setAdapter(adapterMb);

        }
    }



}
