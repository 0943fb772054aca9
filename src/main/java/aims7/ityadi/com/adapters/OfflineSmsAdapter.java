/*
 * Shows stored SMS messages in a ListView, one row per SmsModel, with the phone number, the
 * receive time formatted by Method.timestampToDateTime, and the message body. Each row's delete
 * label opens a Yes/No AlertDialog. Yes deletes that message by id through TableSms, calls
 * deleteOldData on the same table, shows a toast and starts Dashboard with an "SMS_DELETED" extra.
 * Row views are recycled through a ViewHolder stored in the view tag.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableSms;
import aims7.ityadi.com.dbModels.SmsModel;
import aims7.ityadi.com.dbModels.TransactionOnlineModel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class OfflineSmsAdapter extends ArrayAdapter {

    Context context;
    ArrayList<SmsModel> smsModels;
    TableSms tableSms;
    int sl;
    String slText;

    ArrayList<TransactionOnlineModel> transactionModels = new ArrayList<TransactionOnlineModel>();

    public OfflineSmsAdapter(Context context,
                             ArrayList<SmsModel> smsModels) {
        // ArrayAdapter takes its row count from smsModels, and getView indexes the same list.
        super(context, R.layout.sms_list_row, smsModels);
        this.context = context;
        this.smsModels = smsModels;
        tableSms = new TableSms(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up only when a fresh row is inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sms_list_row, null, false);
            holder.tvPhoneNumber = (TextView) convertView.findViewById(R.id.tvPhoneNumber);
            holder.tvReceiveDate = (TextView) convertView.findViewById(R.id.tvReceiveDate);
            holder.tvBody = (TextView) convertView.findViewById(R.id.tvBody);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            holder.lv_container = (RelativeLayout) convertView.findViewById(R.id.lv_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        sl = position + 1;

        final String phoneNo = smsModels.get(position).getPhoneNo();
        smsModels.get(position).getSubscriberId();
        final String sms = smsModels.get(position).getMsg();
        // id is final so the delete listener captures this row's message id, even after the view
        // is recycled for another position.
        final int id = smsModels.get(position).getId();
        // The raw receive value is turned into display text by Method.timestampToDateTime.
        String receiveDate = Method.timestampToDateTime(smsModels.get(position).getReceiveDate());

        slText = String.valueOf(sl);

        holder.tvPhoneNumber.setText(phoneNo);
        holder.tvReceiveDate.setText(receiveDate);
        holder.tvBody.setText(sms);

        convertView.setTag(holder);

        // The listener is set on every bind, so a recycled row deletes the message it now shows.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(id);
            }
        });

        // Even positions get light and odd positions get white; both branches are needed because a
        // recycled row may hold the other colour.
        if ((position % 2) == 0) {
            holder.lv_container.setBackgroundResource(R.color.light);
        } else {
            holder.lv_container.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Builds the confirmation dialog for one message id; nothing is deleted unless Yes is pressed,
     * and No or the back key only closes it.
     */
    private void deleteDialog(final int id) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage("Are you sure to Delete this SMS.");
        builder1.setCancelable(true);

        builder1.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    // The row is deleted before the progress dialog appears, then deleteOldData
                    // runs on the table. The adapter's list is left as it was, and a new Dashboard
                    // is started with SMS_DELETED set.
                    public void onClick(DialogInterface dialog, int ids) {
                        tableSms.deleteById(id);
                        ProgressDialog.show(context, context.getString(R.string.load), context.getString(R.string.loading_details));
                        tableSms.deleteOldData();
                        Toast.makeText(context, "SMS Deleted Successfully.", Toast.LENGTH_LONG).show();
                        dialog.cancel();

                        Intent intent = new Intent(context, Dashboard.class);
                        intent.putExtra("SMS_DELETED", "!");
                        context.startActivity(intent);
                    }
                });

        builder1.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int ids) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Caches a row's child views so that a recycled row is rebound without calling findViewById
     * again.
     */
    private static class ViewHolder {
        TextView tvPhoneNumber;
        TextView tvReceiveDate;
        TextView tvBody;
        TextView tvDelete;
        RelativeLayout lv_container;
    }
}
