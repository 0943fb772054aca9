/*
 * Shows one customer's profile and current invoice from the local tables, looked up by the user id
 * the Dashboard activity holds, and records payments offline. onCreateView reads the first
 * matching consumer row and loads its QR and photo images. It then parses the invoice row's amount
 * strings into integers and fills the dues views. Each payment button passes through a
 * confirmation dialog to InvoicePayment, which stores at most one TransactionModel per user id and
 * then returns to DefaultFragment. A separate status dialog calls a remote API and, on a success
 * message, re-imports consumer data through Method; fields set in onCreateView are the state these
 * listeners read later.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.ChangeStatusApi;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.responses.ServiceRequestResponse;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicePaymentWithQrCode extends Fragment {
    View v;
    String spAutoId, invoiceId;
    TextView tvUserId, tvPackageValue, tvAreaValue, tvCreatedAt, tvChangeStatus, tvLastPaid,
            tvCurrentInvoiceAmount, tvPeriod, tvCustomerName, tvPaidCurrent, tvPreviousDues,
            tvTotal, tvPresentAddress;
    ImageView ivQrcode, ivPhoto;
    Button btnPaidCurrent, btnPaidNow;
    EditText etPaidNow, etRemarks;
    LinearLayout llRemarks, llPaidNow;

    TableConsumer consumerDatabase;
    ArrayList<ConsumerModel> consumerModels;
    Method method;
    TableInvoiceInfo tableInvoiceInfo;
    TableTransaction tableTransaction;
    InvoiceInfoModel invoiceInfoModel;
    /**
     * These strings are filled in onCreateView and read later by the click listeners and dialogs,
     * so their values are those of the moment the screen was built.
     */
    String status, consumerId, qrcode, photo, userId, mobile, area, packageName, createdAt,
            totalDuesString, totalPaidAmountString, totalBillAmountString, dueAmountString,
            invoiceAmountString, lastTransaction, staffId, clientId, statusLabel, statusColor,
            paidAmountString, customerName, present_address, spLoginBy, scannedCustomerId;
    int confirmation = 2, totalDues, invoiceAmount, paidAmount, dueAmount, totalBillAmount,
            totalPaidAmount, previousDues;
    /**
     * Request code passed to requestPermissions in makeCall and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private TransactionModel transactionModel;
    String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_invoice_payment_with_qr_code, container, false);
        Dashboard activity = (Dashboard) getActivity();
        activity.setTitle(getString(R.string.payment));
        activity.toolbarTitle.setText(getString(R.string.payment));

        consumerDatabase = new TableConsumer (getActivity());
        tableInvoiceInfo = new TableInvoiceInfo (getActivity());
        tableTransaction = new TableTransaction (getActivity());
        consumerModels = new ArrayList<ConsumerModel> ();
        method = new Method(getActivity());

        // staffId is the activity's spAutoId and is sent as the staff id with each stored
        // transaction and each status change.
        staffId = activity.spAutoId;
        clientId = activity.spClientId;
        spLoginBy = activity.loginBy;
        tvCustomerName = (TextView) v.findViewById(R.id.tvCustomerName);
        tvPresentAddress = (TextView) v.findViewById(R.id.tvPresentAddress);
        tvUserId = (TextView) v.findViewById(R.id.tvUserId);
        tvAreaValue = (TextView) v.findViewById(R.id.tvAreaValue);
        tvPackageValue = (TextView) v.findViewById(R.id.tvPackageValue);
        tvCreatedAt = (TextView) v.findViewById(R.id.tvCreatedAt);
        tvPeriod = (TextView) v.findViewById(R.id.tvPeriod);
        tvChangeStatus = (TextView) v.findViewById(R.id.tvChangeStatus);
        ivQrcode = (ImageView) v.findViewById(R.id.ivQrcode);
        ivPhoto = (ImageView) v.findViewById(R.id.ivPhoto);

        tvPaidCurrent = (TextView) v.findViewById(R.id.tvPaidCurrent);
        btnPaidCurrent = (Button) v.findViewById(R.id.btnPaidCurrent);
        tvPreviousDues = (TextView) v.findViewById(R.id.tvPreviousDues);
        tvTotal = (TextView) v.findViewById(R.id.tvTotal);
        etPaidNow = (EditText) v.findViewById(R.id.etPaidNow);
        tvLastPaid = (TextView) v.findViewById(R.id.tvLastPaid);
        tvCurrentInvoiceAmount = (TextView) v.findViewById(R.id.tvCurrentInvoiceAmount);
        llRemarks = (LinearLayout) v.findViewById(R.id.llRemarks);
        llPaidNow = (LinearLayout) v.findViewById(R.id.llPaidNow);
        etRemarks = (EditText) v.findViewById(R.id.etRemarks);
        btnPaidNow = (Button) v.findViewById(R.id.btnPaidNow);

        // The activity's userId selects which customer this screen shows; it is replaced below by
        // the stored row's own user id.
        userId = activity.userId;

        tvChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on each click, so it uses the consumerId and status assigned
                // further down in onCreateView, not their values when this listener was attached.
                AlertDialog diaBox = DialogAskStatus(staffId, consumerId, status);
                diaBox.show();
            }
        });

        Log.e("BAR", userId);
        // With an empty user id no table is read, so only the title and user menu are set and
        // every customer view keeps its layout defaults.
        if (userId.equals("") || userId.equals(null) || userId.isEmpty()) {

        } else {
            // Only the first row of the result is used, even when several consumers match.
            consumerModels = consumerDatabase.getConsumerListSingle(userId);
            if (consumerModels.size() > 0) {
                status = consumerModels.get(0).getStatus();
                consumerId = consumerModels.get(0).getConsumerId();
                customerName = consumerModels.get(0).getCustomerName();
                present_address = consumerModels.get(0).getPresent_address();
                userId = consumerModels.get(0).getUserID();
                mobile = consumerModels.get(0).getMobile();
                area = consumerModels.get(0).getArea();
                packageName = consumerModels.get(0).getPackage_name();
                createdAt = consumerModels.get(0).getCreatedAt();
                qrcode = consumerModels.get(0).getBarcode();
                photo = consumerModels.get(0).getPhoto();

                tvPresentAddress.setText(present_address);
                tvUserId.setText(userId + ", " + mobile);
                tvAreaValue.setText(area);
                tvPackageValue.setText(packageName);
                // createdAt is a date-time string that Method reduces to its date part for
                // display.
                tvCreatedAt.setText(method.dateTimeToDate(createdAt));

                // The image request is made only for a real value, skipping null, empty text and
                // the literal text "null" that the table may hold.
                if(qrcode != null && !qrcode.equals("null") && !qrcode.equals("")) {
                    Picasso.with(getActivity()).load("https://billing.example/app/qrcodes/id/" + qrcode + ".png").into(ivQrcode);
                }

                if(photo != null && !photo.equals("null") && !photo.equals("")) {
                    Picasso.with(getActivity()).load("https://billing.example/photo/customer/photo/" + photo).into(ivPhoto);
                }

                // Tapping the customer name never opens anything and only shows a refusal message.
                tvCustomerName.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Toast.makeText(getActivity(), "You are not allowed to access this function.", Toast.LENGTH_LONG).show();
                    }
                });

                invoiceInfoModel = tableInvoiceInfo.getRow(userId);
                if(invoiceInfoModel != null && !invoiceInfoModel.equals("")) {
                    invoiceId = invoiceInfoModel.getInvoice_id();
                    Log.e("ofline", "x"+invoiceId+"x");
                    // The invoice strings are filled only when the row carries a usable invoice
                    // id. Otherwise they keep their earlier values, which on a fresh screen are
                    // null, and every amount below falls back to 0.
                    if (invoiceId != null && !invoiceId.equals("null") && !invoiceId.equals("")) {
                        invoiceInfoModel = tableInvoiceInfo.getRow(userId);
                        invoiceAmountString = invoiceInfoModel.getInvoice_amount();
                        paidAmountString = invoiceInfoModel.getPaid_amount();
                        dueAmountString = invoiceInfoModel.getDue_amount();
                        totalBillAmountString = invoiceInfoModel.getTotal_bill_amount();
                        totalPaidAmountString = invoiceInfoModel.getTotal_paid_amount();
                        totalDuesString = invoiceInfoModel.getTotal_dues();
                        lastTransaction = invoiceInfoModel.getLast_transaction();
                        invoiceId = invoiceInfoModel.getInvoice_id();
                        Log.e("btnPaidCurrent", "x" + invoiceId + "x");
                        tvPeriod.setText(invoiceInfoModel.getMonth());
                        tvCurrentInvoiceAmount.setText(invoiceInfoModel.getInvoice_amount());
                    }

                    if (invoiceAmountString != null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals("")) {
                        // Integer.parseInt accepts only whole-number text, so an amount stored as,
                        // say, "12.5" throws NumberFormatException here and the view is not
                        // created.
                        invoiceAmount = Integer.parseInt(invoiceAmountString);
                    } else {
                        invoiceAmount = 0;
                    }

                    if (paidAmountString != null && !paidAmountString.equals("null") && !paidAmountString.equals("")) {
                        paidAmount = Integer.parseInt(paidAmountString);
                    } else {
                        paidAmount = 0;
                    }

                    if (dueAmountString != null && !dueAmountString.equals("null") && !dueAmountString.equals("")) {
                        dueAmount = Integer.parseInt(dueAmountString);
                    } else {
                        dueAmount = 0;
                    }

                    if (totalBillAmountString != null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")) {
                        totalBillAmount = Integer.parseInt(totalBillAmountString);
                    } else {
                        totalBillAmount = 0;
                    }

                    if (totalPaidAmountString != null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")) {
                        totalPaidAmount = Integer.parseInt(totalPaidAmountString);
                    } else {
                        totalPaidAmount = 0;
                    }

                    if (totalDuesString != null && !totalDuesString.equals("null") && !totalDuesString.equals("")) {
                        totalDues = Integer.parseInt(totalDuesString);
                    } else {
                        totalDues = 0;
                    }

                    // Dues from earlier periods are the total dues minus this invoice's due
                    // amount. For example, a total of 1500 with 500 due now gives 1000.
                    previousDues = totalDues - dueAmount;

                    Log.e("btnPaidCurrent", "x" + btnPaidCurrent + "x");
                    if (dueAmount > 0) {
                        // The button shows the current due amount, and its label is later read
                        // back as the amount paid when it is clicked.
                        btnPaidCurrent.setText(String.valueOf(dueAmount));
                    } else {
                        tvPaidCurrent.setVisibility(View.GONE);
                        btnPaidCurrent.setVisibility(View.GONE);
                    }

                    tvPreviousDues.setText(String.valueOf(previousDues));
                    tvTotal.setText(String.valueOf(totalDues));
                    tvLastPaid.setText(lastTransaction);

                    // The free-amount field is pre-filled with the total dues. With 0 or negative
                    // dues it keeps whatever the layout gives it.
                    if (totalDues > 0) {
                        etPaidNow.setText(String.valueOf(totalDues));
                    }
                } else {
                    // Without an invoice row the dues views are left untouched, but both payment
                    // buttons are still wired below.
                    Toast.makeText(getActivity(), "Invoice not found.", Toast.LENGTH_LONG).show();
                }

                btnPaidCurrent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currentAmount = btnPaidCurrent.getText().toString();
                        String remarks = "";
                        // The "current" mode pays exactly the amount shown on the button against
                        // this invoice id, with an empty remark here that AskOption replaces by
                        // "-".
                        AlertDialog diaBox = AskOption("current", staffId, userId, currentAmount, invoiceId, remarks);
                        diaBox.show();

                    }

                });

                btnPaidNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currentAmount = etPaidNow.getText().toString();
                        String remarks = etRemarks.getText().toString();
                        // No amount, or zero, is no payment: stored, it would refuse this
                        // customer's real one as a duplicate.
                        if (currentAmount.matches("0*")) {
                            Toast.makeText(getActivity(), "Amount is required.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The invoice id is passed here, but AskOption replaces it with "-" for
                        // the "now" mode, so typed payments are stored without an invoice id.
                        AlertDialog diaBox = AskOption("now", staffId, userId, currentAmount, invoiceId, remarks);
                        diaBox.show();

                    }

                });
            }

            // The icon offers the opposite action: a status of "1" shows the make-inactive
            // drawable, while any other value, including null when no row matched, shows
            // make-active.
            if("1".equals(status)) {
                tvChangeStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.make_inactive, 0, 0, 0);
                tvChangeStatus.setTextColor(getResources().getColor(R.color.danger));
            } else {
                tvChangeStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.make_active, 0, 0, 0);
                tvChangeStatus.setTextColor(getResources().getColor(R.color.success));
            }

            if ("1".equals(status)) {
                statusLabel = "Active";
                statusColor = "#078724";
            } else {
                statusLabel = "Inactive";
                statusColor = "#CC071A";
            }

            // Html.fromHtml renders the font tag, so the status label appears in its colour after
            // the name. When no row matched, customerName is null and the concatenation prints it
            // as the text "null".
            tvCustomerName.setText(Html.fromHtml(customerName + " (<font color=" + statusColor + ">" + statusLabel + "</font>)"));
        }
        ((Dashboard) getActivity()).userMenu();
        return v;
    }

    /**
     * Places a phone call to the customer's mobile number. Without CALL_PHONE permission it only
     * requests it and returns, so the call has to be triggered again after the grant.
     */
    public void makeCall() {
        String number = "tel:" + mobile;
        Intent mIntent = new Intent(Intent.ACTION_CALL);
        mIntent.setData(Uri.parse(number));
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            //You already have permission
            try {
                // ACTION_CALL can still be refused at run time, so the SecurityException is caught
                // and only its stack trace is printed.
                startActivity(mIntent);
            } catch(SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a payment in the local transaction table instead of sending it. The clientId
     * parameter is not read; the record holds staff id, user id, amount, remarks, invoice id and
     * the current time from method.now().
     */
    public void InvoicePayment(String clientId, String staffId, String userId, String amount, String invoiceId, String remarks) {
        // At most one offline transaction per user id is accepted: while a row for this user
        // exists, a second payment is refused with an error message and the screen stays open.
        if(tableTransaction.existData(userId) > 0) {
            Toast.makeText(getActivity(), "Error! " + userId + " already exist.", Toast.LENGTH_LONG).show();
        } else {
            transactionModel = new TransactionModel(staffId, userId, amount, remarks, invoiceId, method.now());
            tableTransaction.add(transactionModel);
            Toast.makeText(getActivity(), "Offline transaction for " + userId + " submitted.", Toast.LENGTH_LONG).show();
            // On success the content frame is replaced with DefaultFragment, which ends this
            // screen.
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new DefaultFragment()).commit();
        }
    }

    /**
     * Builds the payment confirmation dialog. The parameters are copied into final locals because
     * the anonymous listener below can only capture final variables.
     */
    private AlertDialog AskOption(String current, String staffId, String userId, String currentAmount, String invoiceId, final String remarks) {
        final String current2 = current;
        final String staffId2 = staffId;
        final String userId2 = userId;
        final String currentAmount2 = currentAmount;
        final String invoiceId2 = invoiceId;
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(getActivity())
                .setTitle("Payment Confirmation")
                .setMessage("Do you want to Payment ?")
                .setIcon(R.drawable.confirmation)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The "current" mode sends the invoice id with the remark "-", while the
                        // "now" mode sends "-" as invoice id together with the typed remarks.
                        if(current2.equals("current")) {
                            // INVISIBLE hides the tapped button while keeping its layout space,
                            // and it stays hidden even when InvoicePayment refuses a duplicate.
                            btnPaidCurrent.setVisibility(View.INVISIBLE);
                            InvoicePayment(clientId, staffId2, userId2, currentAmount2, invoiceId2, "-");
                        } else if(current2.equals("now")) {
                            btnPaidNow.setVisibility(View.INVISIBLE);
                            InvoicePayment(clientId, staffId2, userId2, currentAmount2, "-", remarks);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirmation = 0;
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;
    }

    /**
     * Builds the status-change dialog, whose message depends on whether the current status is "1".
     */
    private AlertDialog DialogAskStatus(final String staffId, final String consumerId, final String status) {
        String msg;
        if("1".equals(status)) {
            msg = "Do you want to make it Inactive.";
        } else {
            msg = "Do you want to make it Active.";
        }
        Log.e("sss", staffId + "," + consumerId + "," + status);
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(getActivity())
                .setTitle("Change Status")
                .setMessage(msg)
                .setIcon(R.drawable.confirmation)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Net.createService supplies the Retrofit implementation of
                        // ChangeStatusApi, and enqueue runs the request in the background, so this
                        // dialog is dismissed before any answer arrives.
                        ChangeStatusApi changeStatusApi = Net.createService(ChangeStatusApi.class);
                        Call<ServiceRequestResponse> call = changeStatusApi.get(staffId, consumerId);
                        call.enqueue(new Callback<ServiceRequestResponse>() {
                            @Override
                            public void onResponse(Call<ServiceRequestResponse> call, Response<ServiceRequestResponse> response) {
                                // The screen may have been left meanwhile: the messages go through the
                                // view's context, the Dashboard.
                                ServiceRequestResponse serviceRequestResponse = response.body();
                                Log.e("change_status", String.valueOf(response.raw().request().url()));
                                // A null body means the response held no parsed content. The HTTP
                                // code is put before the message, for example "500 Server is not
                                // responding. Please try later."
                                if (serviceRequestResponse == null) {
                                    String msg = response.code() + " Server is not responding. Please try later.";
                                    Toast.makeText(v.getContext(), msg, Toast.LENGTH_LONG).show();
                                } else {
                                    String msg = serviceRequestResponse.getMsg();
                                    String err = serviceRequestResponse.getErr();
                                    // A non-empty msg is taken as success and wins over err; only
                                    // then is consumer data re-imported through Method. The status
                                    // shown on this screen still reflects the old value until it
                                    // is rebuilt.
                                    if (msg != null && !msg.equals("null") && !msg.equals("")) {
                                        Toast.makeText(v.getContext(), msg, Toast.LENGTH_LONG).show();
                                        method.ImportConsumerPart(spLoginBy, staffId);
                                    } else if (err != null && !err.equals("null") && !err.equals("")) {
                                        Toast.makeText(v.getContext(), err, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ServiceRequestResponse> call, Throwable t) {
                                // A failed call, such as no network, is only logged, and the user
                                // sees no message.
                                Log.e("error", t.toString());
                            }

                        });
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirmation = 0;
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call-phone request code is handled. Both branches are empty, so a grant does
        // not place the call that makeCall wanted to make.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

}
