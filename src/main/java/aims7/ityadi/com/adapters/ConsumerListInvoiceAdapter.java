/*
 * Lists consumers from invoice records. Each row joins an InvoiceInfoModel's user id, total dues,
 * last transaction and area with the name, address, mobile number and status that TableConsumer
 * returns for that user id. Rows whose status is exactly "0" are drawn in the danger colour, and
 * all others in the secondary text colour. A tap on any of the three text fields opens
 * ActionDialog for that user. The invoice list given to the constructor also sets the row count
 * through ArrayAdapter.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.ActionDialog;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ConsumerListInvoiceAdapter extends ArrayAdapter {
    Activity context;
    ArrayList<InvoiceInfoModel> invoiceInfoModels;
    TableInvoiceInfo tableInvoiceInfo;
    TableConsumer tableConsumer;
    String slText;
    int sl;
    ActionDialog actionDialog;
    ArrayList<ConsumerModel> consumerModels;

    /**
     * spAutoId is handed once to the ActionDialog that serves every row; the adapter does not keep
     * it itself.
     */
    public ConsumerListInvoiceAdapter(Activity context, String spAutoId, ArrayList<InvoiceInfoModel> invoiceInfoModels) {
        super(context, R.layout.consumer_list_invoice_row, invoiceInfoModels);
        this.context = context;
        this.invoiceInfoModels = invoiceInfoModels;
        tableInvoiceInfo = new TableInvoiceInfo(context);
        tableConsumer = new TableConsumer(context);
        actionDialog = new ActionDialog(context, spAutoId);
        this.consumerModels = consumerModels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.consumer_list_invoice_row, null, false);
            holder.tvName_mobile = (TextView) view.findViewById(R.id.tvName_mobile);
            holder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            holder.tvDuesAndLastPaymentDate = (TextView) view.findViewById(R.id.tvDuesAndLastPaymentDate);
            holder.llinfo = (LinearLayout) view.findViewById(R.id.llinfo);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        sl = position + 1;
        // Each bind makes four TableConsumer lookups keyed by this userId: status, name, address
        // and mobile.
        final String userId = invoiceInfoModels.get(position).getUser_id();
        String dues = invoiceInfoModels.get(position).getTotal_dues();
        String last_transaction = invoiceInfoModels.get(position).getLast_transaction();
        // A null last transaction becomes an empty string, so the second line of the dues field
        // never reads "null"; an empty value is left as it is.
        if (last_transaction == null || last_transaction.isEmpty()) {
            last_transaction = "";
        }
        slText = sl + "";
        String status = tableConsumer.getStatus(userId);

        holder.tvName_mobile.setText(slText + ". " + tableConsumer.getCustomerName(userId) + "\n" + userId);
        holder.tvAddress.setText(tableConsumer.getAddress(userId) + " (" + invoiceInfoModels.get(position).getArea() + ")");
        // Dues and the last transaction share one view, with the dues on the first line and the
        // last transaction on the second.
        holder.tvDuesAndLastPaymentDate.setText(dues + "\n" + last_transaction);
        // mobile and userId are final so the three listeners below capture this row's values.
        final String mobile = tableConsumer.getMobile(userId);
        view.setTag(holder);
        holder.tvName_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.actionDialog(userId, mobile);
            }
        });
        holder.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.actionDialog(userId, mobile);
            }
        });
        holder.tvDuesAndLastPaymentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.actionDialog(userId, mobile);
            }
        });

        // Only the exact string "0" marks a row as danger; a null or any other status gets the
        // normal colour. Both branches set all three views because a recycled row would otherwise
        // keep its previous colour.
        if (status != null && status.equals("0")) {
            holder.tvName_mobile.setTextColor(context.getResources().getColor(R.color.danger));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.danger));
            holder.tvDuesAndLastPaymentDate.setTextColor(context.getResources().getColor(R.color.danger));
        } else {
            holder.tvName_mobile.setTextColor(context.getResources().getColor(R.color.secondary_text));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.secondary_text));
            holder.tvDuesAndLastPaymentDate.setTextColor(context.getResources().getColor(R.color.secondary_text));
        }
        // Even positions are light and odd positions white, and both are set on every bind for the
        // same recycling reason.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }
        return view;
    }

    private static class ViewHolder {
        TextView tvName_mobile, tvAddress, tvDuesAndLastPaymentDate;
        LinearLayout llinfo;
    }
}
