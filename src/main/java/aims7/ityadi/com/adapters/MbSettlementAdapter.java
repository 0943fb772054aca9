/*
 * Shows the consumers matched by a search and lets staff settle one mobile-banking record against
 * a chosen consumer. Tapping a row opens settlementDialog, which loads that consumer again by user
 * ID from TableConsumer and reads the dues total from TableInvoiceInfo. The dialog's settlement
 * button calls sendToServer, which sends staffId, mbId and the customer ID asynchronously through
 * a Retrofit API while a progress dialog is shown. When a response body arrives, the settlement
 * dialog is closed and the server's msg text is shown, or its err text when msg is empty.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.apis.MbSettlementApi;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.responses.MsgErrResponse;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MbSettlementAdapter extends ArrayAdapter
{
    Context context;
    String staffId;
    String mbId;
    String msg;
    ArrayList<ConsumerModel> consumerModels;
    TableConsumer tableConsumer;

    int sl;
    String slText;

    public MbSettlementAdapter(Context context, String staffId, String mbId, String msg, ArrayList<ConsumerModel> consumerModels)
    {
        // consumerModels is the backing list, so the row count is its size.
        super(context, R.layout.consumer_list_row, consumerModels);
        this.context = context;
        this.staffId = staffId;
        this.mbId = mbId;
        this.msg = msg;
        this.consumerModels = consumerModels;
        tableConsumer = new TableConsumer(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.consumer_list_row, null, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        sl = position + 1;
        String customerName = consumerModels.get(position).getCustomerName();
        String address = consumerModels.get(position).getPresent_address();
        String area = consumerModels.get(position).getArea();
        // userId is used to load the consumer's details for the dialog, and customerId is the
        // value sent to the server; both are final so the click listener can capture them.
        final String userId = consumerModels.get(position).getUserID();
        final String customerId = consumerModels.get(position).getCustomerId();

        slText = String.valueOf(sl);
        // Position 2 produces text that starts with "3. ", followed by the name, the address in
        // parentheses, then the area and user ID separated by tabs.
        holder.tvName.setText(slText + ". " + customerName + " (" + address + ") \t " + area + " \t " + userId);

        convertView.setTag(holder);

        holder.tvName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                settlementDialog(staffId, mbId, msg, userId, customerId);
            }
        });

        // Set on every bind because recycled views keep their previous background colour.
        if (position % 2 == 0)
        {
            holder.llinfo.setBackgroundResource(R.color.light);
        }
        else
        {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    private static class ViewHolder
    {
        LinearLayout llinfo;
        TextView tvName;
    }

    /**
     * userId must match a stored consumer, since the getters are called on the lookup result
     * directly. The dialog passes the Dialog object to sendToServer so the network callback can
     * close it; the method returns true in every case.
     */
    public boolean settlementDialog(final String staffId, final String mbId, final String msg, final String userId, final String customerId)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_customer_mb_verify);

        dialog.setCancelable(true);

        TextView tvCustomerName = (TextView) dialog.findViewById(R.id.tvCustomerName);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvAddress = (TextView) dialog.findViewById(R.id.tvAddress);
        TextView tvUserId = (TextView) dialog.findViewById(R.id.tvUserId);
        TextView tvMobile = (TextView) dialog.findViewById(R.id.tvMobile);
        TextView tvArea = (TextView) dialog.findViewById(R.id.tvArea);
        TextView tvPackage = (TextView) dialog.findViewById(R.id.tvPackage);
        TextView tvDuesTotal = (TextView) dialog.findViewById(R.id.tvDuesTotal);
        Button btn_settlement = dialog.findViewById(R.id.btn_settlement);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);

        TableConsumer tableConsumer = new TableConsumer(context);
        ConsumerModel consumerModel;
        consumerModel = tableConsumer.getConsumerByUserId(userId);
        TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);

        tvCustomerName.setText(consumerModel.getCustomerName());
        tvMessage.setText(msg);
        tvAddress.setText(consumerModel.getPresent_address());
        tvUserId.setText(consumerModel.getUserID());
        tvMobile.setText(consumerModel.getMobile());
        tvArea.setText(consumerModel.getArea());
        tvPackage.setText(consumerModel.getPackage_name());
        // The dues text comes from TableInvoiceInfo, keyed by the user ID as it is stored in the
        // consumer record.
        tvDuesTotal.setText( tableInvoiceInfo.getDues(consumerModel.getUserID()));


        btn_settlement.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendToServer(staffId, mbId, customerId, dialog);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();

        return true;
    }


    /**
     * Shows a progress dialog, then queues the request; the settlement dialog is closed only once
     * a non-null response body arrives.
     */
    public void sendToServer(String staffId, String mbId, String customerId, final Dialog dialog)
    {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading_details));
        progressDialog.show();

        MbSettlementApi mbSettlementApi = Net.createService(MbSettlementApi.class);
        Call<MsgErrResponse> call = mbSettlementApi.send(staffId, mbId, customerId);
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so the toasts and dismiss calls inside them can touch the UI.
        call.enqueue(new Callback<MsgErrResponse>()
        {
            @Override
            public void onResponse(Call<MsgErrResponse> call, Response<MsgErrResponse> response)
            {
                MsgErrResponse msgErrResponse = response.body();
                Log.e("mbSettelment", String.valueOf(response.raw().request().url()));
                // A null body, for example after a non-2xx status, shows the HTTP code and the
                // server error string; the settlement dialog stays open.
                if (msgErrResponse == null)
                {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
                else
                {
                    String msg = msgErrResponse.getMsg().toString();
                    // A non-empty msg is shown as it is; an empty msg means the err text is shown
                    // instead. The settlement dialog closes in both cases.
                    if (!msg.equals(""))
                    {
                        dialog.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        dialog.dismiss();
                        String err = msgErrResponse.getErr().toString();
                        Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                    }

                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<MsgErrResponse> call, Throwable t)
            {
                Log.e("mbSettelment", t.toString());
                progressDialog.dismiss();
            }
        });
    }

}
