/*
 * Shows a payment list built from parallel string lists, where index i of every list describes the
 * same customer. Each row shows the serial, name and user id, then the address with its area, the
 * invoice amount, and the collection amount above the last collection date, with missing amounts
 * and dates blanked. Tapping any of the four text views opens ActionDialog for that row's user id
 * and the mobile number fetched for it through TableConsumer.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.ActionDialog;
import aims7.ityadi.com.databases.TableConsumer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PaymentListAdapter extends ArrayAdapter {

    Activity context;
    ArrayList<String> listCustomerId = new ArrayList<>();
    ArrayList<String> listUserId = new ArrayList<>();
    ArrayList<String> listCustomerName = new ArrayList<>();
    ArrayList<String> listAddress = new ArrayList<>();
    ArrayList<String> listArea = new ArrayList<>();
    ArrayList<String> listMonth = new ArrayList<>();
    ArrayList<String> listInvoiceAmount = new ArrayList<>();
    ArrayList<String> listCollectionAmount = new ArrayList<>();
    ArrayList<String> listLastCollectionDate = new ArrayList<>();
    /**
     * Scratch serial of the row most recently bound; every getView call overwrites it.
     */
    int sl;
    ActionDialog actionDialog;
    TableConsumer tableConsumer;

    String spAutoId;
    String slText;

    /**
     * Only listUserId is given to ArrayAdapter, so its size sets the row count. Every other list
     * must be at least that long, or getView throws IndexOutOfBoundsException. spAutoId is passed
     * straight to ActionDialog.
     */
    public PaymentListAdapter(Activity context, String spAutoId, ArrayList<String> listCustomerId, ArrayList<String> listUserId, ArrayList<String> listCustomerName,
                              ArrayList<String> listAddress, ArrayList<String> listArea, ArrayList<String> listMonth, ArrayList<String> listInvoiceAmount, ArrayList<String> listCollectionAmount, ArrayList<String> listLastCollectionDate) {
        super(context, R.layout.paymentr_list_row, listUserId);
        this.context = context;
        this.listCustomerId = listCustomerId;
        this.listUserId = listUserId;
        this.listCustomerName = listCustomerName;
        this.listAddress = listAddress;
        this.listArea = listArea;
        this.listMonth = listMonth;
        this.listInvoiceAmount = listInvoiceAmount;
        this.listCollectionAmount = listCollectionAmount;
        this.listLastCollectionDate = listLastCollectionDate;

        actionDialog = new ActionDialog(context, spAutoId);
        tableConsumer = new TableConsumer(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.paymentr_list_row, null, false);
            holder.tvName_mobile = (TextView) convertView.findViewById(R.id.tvName_mobile);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.tvInvoice = (TextView) convertView.findViewById(R.id.tvInvoice);
            holder.tvCollectionAmountDate = (TextView) convertView.findViewById(R.id.tvCollectionAmountDate);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        sl = position + 1;
        slText = String.valueOf(sl);

        // userId is final because the click listeners below capture it.
        final String userId = listUserId.get(position);
        String customerId = listCustomerId.get(position);
        String customerName = listCustomerName.get(position);
        String address = listAddress.get(position);
        String area = listArea.get(position);
        String month = listMonth.get(position);
        String invoiceAmount = listInvoiceAmount.get(position);
        String collectionAmount = listCollectionAmount.get(position);
        String lastCollectionDate = listLastCollectionDate.get(position);

        // Values that arrive as null, as empty, or as the literal text "null" are blanked so the
        // row does not show the word null. For example, collectionAmount "null" with
        // lastCollectionDate "null" renders as a single newline.
        if (invoiceAmount == null || invoiceAmount.isEmpty() || invoiceAmount.equals("null")) {
            invoiceAmount = "";
        }

        if (month == null || month.isEmpty() || month.equals("null")) {
            month = "";
        }

        if (collectionAmount == null || collectionAmount.isEmpty() || collectionAmount.equals("null")) {
            collectionAmount = "";
        }

        if (lastCollectionDate == null || lastCollectionDate.isEmpty() || lastCollectionDate.equals("null")) {
            lastCollectionDate = "";
        }

        // For position 2, name "Ann" and user "u17", the first line reads "3. Ann" and the second
        // reads "u17".
        holder.tvName_mobile.setText(slText + ". " + customerName + "\n" + userId);
        // Address and area are not blanked like the amounts, so a null area shows as "(null)"
        // after the address.
        holder.tvAddress.setText(address + " (" + area + ")");
        holder.tvInvoice.setText(invoiceAmount);
        holder.tvCollectionAmountDate.setText(collectionAmount + "\n" + lastCollectionDate);

        // The mobile number is looked up through TableConsumer on every bind, once per row shown,
        // and captured for the listeners.
        final String mobile = tableConsumer.getMobile(userId);
        convertView.setTag(holder);

        // All four text views get the same handler, so a tap on any of the row's text opens the
        // same action dialog. They are reset on every bind because views are recycled.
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

        holder.tvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.actionDialog(userId, mobile);
            }
        });

        holder.tvCollectionAmountDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.actionDialog(userId, mobile);
            }
        });

        // Even positions get light and odd positions get white; both branches are set because a
        // recycled row may keep the other colour.
        if ((position % 2) == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row is rebound without searching the view tree
     * again.
     */
    private static class ViewHolder {
        TextView tvName_mobile;
        TextView tvAddress;
        TextView tvInvoice;
        TextView tvCollectionAmountDate;
        LinearLayout llinfo;
    }
}
