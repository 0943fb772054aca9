/*
 * Shows the signed-in customer's billing status screen. It reads the customer's key from the
 * hosting Dashboard, fills the profile views from the first matching row of the local consumer
 * table, loads the QR code and photo images, and then asks the invoice service for current
 * amounts. When the answer arrives, it writes the dues into the views. The network step runs only
 * after a local consumer row is found, so the dues views keep their layout text until the
 * asynchronous callback fills them. The ad banner and the user menu are set up on every path,
 * whatever the lookup finds.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.InvoiceInfoNetviewApi;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.responses.InvoiceInfoNetviewResponse;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references and parsed invoice values as fields so the Retrofit callback, which
 * runs after onCreateView has returned, can still reach them.
 */
public class MyBillingStatus extends Fragment {
    View v;

    TextView tvCustomerName,tvPresentAddress, tvUserId, tvMobile, tvPackageValue,tvCreatedAt, tvCurrent,tvTotal,tvLastPaid,tvMonthlyServicePayment,tvServedBy, tvPreviousDues, tvthanks;
    ImageView ivQrcode,ivPhoto;
    TableConsumer tableConsumer;
    ArrayList<ConsumerModel> consumerModels;
    Method method;
    String barcode, qrcode, photo, clientName, invoiceType;
    String invoiceAmountString, paidAmountString,dueAmountString,totalBillAmountString,totalPaidAmountString,totalDuesString,lastTransaction;
    String createdAt;
    String invoiceId, message;

    /**
     * Integer amounts parsed from the service's string fields. Only dueAmount, totalDues and
     * previousDues reach the screen; the other four are stored but not displayed.
     */
    int invoiceAmount,paidAmount,dueAmount,totalBillAmount,totalPaidAmount,totalDues,previousDues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_billing_status, container, false);

        // The cast requires the fragment to be hosted by Dashboard, whose public fields supply the
        // client name, invoice type, customer key and client id used below.
        Dashboard activity =(Dashboard) getActivity();
         activity.toolbarTitle.setText(getString(R.string.my_billing_status));
        clientName = activity.spClientName;
        invoiceType = activity.spInvoiceType;

        tableConsumer = new TableConsumer(getActivity());
        consumerModels = new ArrayList<>();

        method = new Method();
        tvCustomerName = (TextView) v.findViewById(R.id.tvCustomerName);
        tvPresentAddress = (TextView) v.findViewById(R.id.tvPresentAddress);
        tvUserId = (TextView) v.findViewById(R.id.tvUserId);
        tvMobile = (TextView) v.findViewById(R.id.tvMobile);
        tvPackageValue = (TextView) v.findViewById(R.id.tvPackageValue);
        tvCreatedAt = (TextView) v.findViewById(R.id.tvCreatedAt);
        tvCurrent = (TextView) v.findViewById(R.id.tvCurrent);
        tvTotal = (TextView) v.findViewById(R.id.tvTotal);
        tvLastPaid = (TextView) v.findViewById(R.id.tvLastPaid);
        tvMonthlyServicePayment = (TextView) v.findViewById(R.id.tvMonthlyServicePayment);
        tvServedBy = (TextView) v.findViewById(R.id.tvServedBy);
        tvPreviousDues = (TextView)v.findViewById(R.id.tvPreviousDues);
        ivQrcode = (ImageView) v.findViewById(R.id.ivQrcode);
        ivPhoto = (ImageView) v.findViewById(R.id.ivPhoto);
        tvthanks = (TextView) v.findViewById(R.id.tvthanks);
        tvthanks.setText("Thanks for using "+clientName);
        barcode = activity.spId;
        Log.e("barcode",barcode);
        // An empty key skips the whole profile and billing section, leaving those views with their
        // layout text; only the thanks line, ads and menu get set.
        if (!barcode.equals("")) {
            consumerModels = tableConsumer.getConsumerList(barcode);
            // Only the first consumer row for this key is used; with no rows nothing is filled in
            // and the invoice service is never called.
            if(consumerModels.size() > 0) {
                tvCustomerName.setText("My Name: " + consumerModels.get(0).getCustomerName());
                tvPresentAddress.setText("Address: " + consumerModels.get(0).getPresent_address());
                tvUserId.setText("User ID: " + consumerModels.get(0).getUserID());
                tvMobile.setText("Mobile: " + consumerModels.get(0).getMobile());
                tvPackageValue.setText("My Package: " + consumerModels.get(0).getPackage_name());
                // The label is built from the Dashboard's invoice type, e.g. a type of "Monthly"
                // with a price of 500 reads "Monthly Service Payment 500".
                tvMonthlyServicePayment.setText(invoiceType+" Service Payment "+consumerModels.get(0).getPricePerLiter());
                tvServedBy.setText("My Area: " + consumerModels.get(0).getArea());
                String active_from = getResources().getString(R.string.active_from);
                String createdAt = consumerModels.get(0).getCreatedAt();
                // The stored timestamp is cut down to a date by Method.dateTimeToDate and then
                // prefixed with the active_from string resource.
                createdAt = method.dateTimeToDate(createdAt);
                createdAt = active_from +createdAt;
                tvCreatedAt.setText(createdAt);
                qrcode = consumerModels.get(0).getBarcode();
                photo = consumerModels.get(0).getPhoto();
                // The literal text "null" is treated like a missing value, as is an empty string,
                // so no image request is made for such values; Picasso loads the image into the
                // ImageView in the background.
                if (qrcode != null && !qrcode.equals("null") && !qrcode.equals("")) {
                    String url = "https://isp.example/app/qrcode/" + qrcode + ".png";
                    Picasso.with(getActivity()).load(url).into(ivQrcode);
                }
                if (photo != null && !photo.equals("null") && !photo.equals("")) {
                    String url = "https://isp.example/photo/customer/photo/" + photo;
                    Picasso.with(getActivity()).load(url).into(ivPhoto);
                }

                InvoiceInfoNetviewApi invoiceInfoNetviewApi = Net.createService(InvoiceInfoNetviewApi.class);
                // The request is keyed by the Dashboard's client id and this customer's key;
                // enqueue returns at once, and the answer reaches the callback below on the main
                // thread after the view has already been returned.
                Call<InvoiceInfoNetviewResponse> call = invoiceInfoNetviewApi.get(activity.spClientId, barcode);
                call.enqueue(new Callback<InvoiceInfoNetviewResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceInfoNetviewResponse> call, Response<InvoiceInfoNetviewResponse> response) {
                        // The screen was left before the answer: nothing to show it on.
                        if (getActivity() == null) return;

                        InvoiceInfoNetviewResponse iresponse = response.body();
                        Log.e("invoiceInfoNetview", "response.raw().request().url();" + response.raw().request().url());
                        // Retrofit leaves the body null when the server answers with an error
                        // status, so the toast shows the HTTP code, e.g. "500 Server is not
                        // responding. Please try later."
                        if (iresponse == null) {
                            message = response.code() + " Server is not responding. Please try later.";
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        } else {
                            // A non-blank err field means the service rejected the lookup; no
                            // amounts are read and the dues views keep whatever text they had.
                            if (iresponse.getErr() != null && !iresponse.getErr().trim().isEmpty()) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.info_not_match), Toast.LENGTH_LONG).show();
                            } else {
                                invoiceAmountString = iresponse.getInvoiceAmount();
                                paidAmountString = iresponse.getPaidAmount();
                                dueAmountString = iresponse.getDueAmount();
                                totalBillAmountString = iresponse.getTotalBillAmount();
                                totalPaidAmountString = iresponse.getTotalPaidAmount();
                                totalDuesString = iresponse.getTotalDues();
                                lastTransaction = iresponse.getLastTransaction();
                                invoiceId = iresponse.getInvoiceId();
                                // Each amount string goes through the same rule: null, empty or
                                // the literal "null" becomes 0, and anything else is parsed as a
                                // decimal int, e.g. "1500" gives 1500.
                                if(invoiceAmountString !=null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals("")) {
                                    invoiceAmount = Integer.parseInt(invoiceAmountString);
                                }else invoiceAmount = 0;
                                if(paidAmountString !=null && !paidAmountString.equals("null") && !paidAmountString.equals("")) {
                                    paidAmount = Integer.parseInt(paidAmountString);
                                }else paidAmount = 0;
                                if(dueAmountString !=null && !dueAmountString.equals("null") && !dueAmountString.equals("")) {
                                    dueAmount = Integer.parseInt(dueAmountString);
                                }else dueAmount = 0;
                                if(totalBillAmountString !=null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")) {
                                    totalBillAmount = Integer.parseInt(totalBillAmountString);
                                }else totalBillAmount = 0;
                                if(totalPaidAmountString !=null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")) {
                                    totalPaidAmount = Integer.parseInt(totalPaidAmountString);
                                }else totalPaidAmount = 0;
                                if(totalDuesString !=null && !totalDuesString.equals("null") && !totalDuesString.equals("")) {
                                    totalDues = Integer.parseInt(totalDuesString);
                                }else totalDues = 0;
                                // Previous dues are whatever part of the total is not this
                                // invoice's due, e.g. total 1500 and current 500 give 1000; a
                                // total smaller than the current due shows a negative number.
                                previousDues = totalDues - dueAmount;
                                tvPreviousDues.setText(String.valueOf(previousDues));
                                tvCurrent.setText(String.valueOf(dueAmount));
                                tvTotal.setText(String.valueOf(totalDues));
                                // The last transaction text is shown exactly as the service sent
                                // it, with no null check; a missing value leaves the view empty.
                                tvLastPaid.setText(lastTransaction);
                            }

                        }
                    }

                    // Failures such as no connection are only logged; the user gets no toast and
                    // the dues views stay unchanged.
                    @Override
                    public void onFailure(Call<InvoiceInfoNetviewResponse> call, Throwable t) {
                        Log.e("error", t.toString());
                    }
                });


            }

        }
        // Ad setup runs on every path, including an empty key or a failed lookup, so the banner
        // loads independently of the billing data.
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ((Dashboard)getActivity()).userMenu();
        return v;
    }

}
