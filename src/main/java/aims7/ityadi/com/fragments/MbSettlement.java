package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.MbListAdapter;
import aims7.ityadi.com.apis.MbListApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.MbListResponse;
import aims7.ityadi.com.responses.MbTransactionList;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mobile banking settlement: the client's mobile banking transactions of today, either those not
 * yet matched to a customer (validCustomer "0", shown first) or the settled ones ("1"). A row of
 * the unsettled list has a settle icon that searches a consumer and settles the payment against
 * them (MbListAdapter and MbSettlementAdapter).
 */
public class MbSettlement extends Fragment {

    View v;
    RelativeLayout rlValid, rlInvalid;
    ListView lvList;
    TextView tvError;
    String clientId, staffId, today;
    MbListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_mb_settlement, container, false);
        // The fragment must sit in Dashboard. The cast fails in any other activity, and the title,
        // client id and staff id all come from it.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.mb_settlement));
        clientId = activity.spClientId;
        staffId = activity.spAutoId;
        // Both ends of the date range are today.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        rlInvalid = (RelativeLayout) v.findViewById(R.id.rlInvalid);
        rlValid = (RelativeLayout) v.findViewById(R.id.rlValid);
        lvList = (ListView) v.findViewById(R.id.lvList);
        tvError = (TextView) v.findViewById(R.id.tvError);

        // Opens on the unsettled list, matching the highlight getList gives rlInvalid.
        getList("0");

        rlInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getList("0");
            }
        });
        rlValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getList("1");
            }
        });

        activity.userMenu();
        return v;
    }

    /**
     * Loads today's transactions with the given validCustomer ("1" settled, "0" unsettled) into
     * the list; the adapter hides the settle icon on settled rows.
     */
    public void getList(final String validCustomer) {
        // Clears the previous tab's rows first, so they are not shown while the new search runs or
        // after it fails.
        lvList.setAdapter(null);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.searching));
        // Only "0" and "1" highlight a tab; any other value leaves both light.
        rlInvalid.setBackgroundResource(validCustomer.equals("0") ? R.color.selected_item : R.color.light);
        rlValid.setBackgroundResource(validCustomer.equals("1") ? R.color.selected_item : R.color.light);

        MbListApi mbListApi = Net.createService(MbListApi.class);
        // Arguments are client, validCustomer, then from and to, both today. today was fixed in
        // onCreateView, so a screen left open past midnight still asks for the day it was opened.
        Call<MbListResponse> call = mbListApi.get(clientId, validCustomer, today, today);
        call.enqueue(new Callback<MbListResponse>() {
            @Override
            public void onResponse(Call<MbListResponse> call, Response<MbListResponse> response) {
                MbListResponse mbListResponse = response.body();
                Log.e("mbTransactionList", String.valueOf(response.raw().request().url()));
                // Retrofit gives a null body for a non-2xx or empty response. The HTTP code is put
                // in front of the message, e.g. "500 " and then the server text.
                if (mbListResponse == null) {
                    String message = response.code() + " " + getString(R.string.err_server_not_respond);
                    tvError.setText(message);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    return;
                }
                List<MbTransactionList> rows = mbListResponse.getMbTransactionList();
                // A null list and an empty list both end in record_not_found, with the list left
                // empty.
                if (rows == null || rows.size() == 0) {
                    tvError.setText(getString(R.string.record_not_found));
                    return;
                }
                // Parallel lists, one entry per row in the same order, as MbListAdapter reads them.
                ArrayList<String> id = new ArrayList<>(), sender = new ArrayList<>(), reference = new ArrayList<>(),
                        customer = new ArrayList<>(), mobileBankingName = new ArrayList<>(), smsDateTime = new ArrayList<>(),
                        transactionId = new ArrayList<>(), transactionAmount = new ArrayList<>(), message = new ArrayList<>();
                for (MbTransactionList row : rows) {
                    id.add(row.getId());
                    sender.add(row.getSender());
                    reference.add(row.getReference());
                    customer.add(row.getCustomer());
                    mobileBankingName.add(row.getMobileBankingName());
                    smsDateTime.add(row.getSmsDateTime());
                    transactionId.add(row.getTransactionId());
                    transactionAmount.add(row.getTransactionAmount());
                    message.add(row.getMessage());
                }
                tvError.setText("");
                tvError.setVisibility(View.GONE);
                // validCustomer goes along so the adapter can hide the settle icon on settled
                // rows.
                adapter = new MbListAdapter(getActivity(), staffId, validCustomer, id, sender, reference, customer,
                        mobileBankingName, smsDateTime, transactionId, transactionAmount, message);
                lvList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<MbListResponse> call, Throwable t) {
                Log.e("mbTransactionList", t.toString());
                // A network failure only sets the text, with no toast, and the list stays empty
                // from the clear above.
                tvError.setText(getString(R.string.err_server_not_respond));
            }
        });
    }
}
