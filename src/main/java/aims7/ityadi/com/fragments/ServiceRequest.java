/*
 * Lets the signed-in customer type a service request, send it to the server and see the server's
 * reply under the form. When the view is built it titles the Dashboard toolbar, takes the customer
 * and client ids the Dashboard holds, and wires the submit button. Each tap reads the text field
 * and sends it with those ids through an enqueued Retrofit call. A green message means the server
 * returned a body. A red one means there was no body or the call failed, and only in those two
 * cases does the button come back. The view also loads an ad banner.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.ServiceRequestApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.ServiceRequestResponse;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRequest extends Fragment {
    View v;
    TextView  tvMsg;
    EditText etServiceRequest;
    Button btnSubmit;
    String serviceRequest, clientId, customerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_service_request, container, false);
        // The cast requires the host activity to be a Dashboard; any other host throws
        // ClassCastException here.
        Dashboard activity=(Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.service_request));
        activity.userMenu();


        tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        etServiceRequest = (EditText) v.findViewById(R.id.etServiceRequest);
        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);

        // Both ids are copied once, when the view is built, so later taps send these values even
        // if the Dashboard fields are reassigned afterwards.
        customerId = activity.spAutoId;
        clientId = activity.spClientId;



        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button stops a second request from being sent while one is pending.
                // Only a failed request shows it again, for another try.
                btnSubmit.setVisibility(View.INVISIBLE);

                // The text is sent exactly as typed, with no trimming, so an empty field still
                // produces a request.
                serviceRequest = etServiceRequest.getText().toString();

                ServiceRequestApi serviceRequestApi = Net.createService(ServiceRequestApi.class);
                // The arguments go in the order clientId, customerId, request text, which must
                // match the parameter order of ServiceRequestApi.get.
                Call<ServiceRequestResponse> call = serviceRequestApi.get(clientId, customerId, serviceRequest);
                call.enqueue(new Callback<ServiceRequestResponse>() {
                    @Override
                    public void onResponse(Call<ServiceRequestResponse> call, Response<ServiceRequestResponse> response) {


                        ServiceRequestResponse s = response.body();

                        Log.e("service_request", String.valueOf(response.raw().request().url()));

                        // Retrofit gives a null body for a non-2xx reply, so a 500 reply shows
                        // "500 Server is not responding. Please try later." in red.
                        if (s == null) {
                            String msg = response.code() + " Server is not responding. Please try later.";
                            tvMsg.setText(msg);
                            tvMsg.setTextColor(Color.parseColor("#CF0000"));
                            btnSubmit.setVisibility(View.VISIBLE);
                        } else {

                            // On success the button stays hidden, so sending another request needs
                            // this fragment's view to be built again.
                            String msg = s.getMsg();
                            tvMsg.setText(msg);
                            tvMsg.setTextColor(Color.parseColor("#147700"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceRequestResponse> call, Throwable t) {
                        // This runs when no HTTP response was obtained at all, for example on a
                        // network error or timeout, so no status code is available to show.
                        Log.e("error", t.toString());
                        tvMsg.setText(v.getResources().getString(R.string.response_delay));
                        tvMsg.setTextColor(Color.parseColor("#CF0000"));
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                });

            }
        });

        // Admob add banner
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        // The layout must contain an AdView with id adView; the request is built with no targeting
        // options.
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        return v;
    }


}
