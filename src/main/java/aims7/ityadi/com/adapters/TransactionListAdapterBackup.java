/*
 * Binds transaction records to list rows and attaches four actions to each row: edit, print, view
 * and delete. For each row it shows a serial number, customer details from the consumer table and
 * dues worked out from the invoice info table. Edit writes a new amount through the transaction
 * table. Print shows a receipt preview and then sends the values to PrintActivity. View builds a
 * customer details dialog, and delete removes the record and then starts Dashboard. The shared
 * invoiceInfoModel field is overwritten in getView and again in each click handler, which reloads
 * it by user id before reading it, so no handler relies on the value another one left behind.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.PrintActivity;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Screenshot;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.lib.WoosimPrnMng;
import aims7.ityadi.com.utils.SpreferencePrinter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter over TransactionModel rows that inflates audit_list_row. The client logo, name, address
 * and staff name are fixed at construction and reused by every row and every dialog.
 */
public class TransactionListAdapterBackup extends ArrayAdapter {
    Context context;


    /**
     * The same list is handed to the super constructor. getView reads rows from it by position,
     * and the edit handler changes amounts in it in place.
     */
    ArrayList<TransactionModel> transactionModels;
    TableTransaction tableTransaction;
    TableConsumer tableConsumer;
    TableInvoiceInfo tableInvoiceInfo;
    Screenshot screenshot;
    Method method;


    /**
     * Filled by ViewDialog with the consumer rows for one user id; only the first element is read.
     */
    ArrayList<ConsumerModel> consumerModels = new ArrayList<>();
    /**
     * Shared by getView and all click handlers. Each of them calls getRow again before use, so a
     * value loaded for one row is never read for another.
     */
    private InvoiceInfoModel invoiceInfoModel;

    /**
     * A null or blank value makes the print dialog show the client name as text instead of loading
     * a logo image.
     */
    String spLogo = null;
    String spClientName = "";
    String spClientAddress = "";
    String staffName = "";
    private WoosimPrnMng mPrnMng = null;
    private static final int REQUEST_CONNECT = 100;
    /**
     * The serial number of the row being bound, position + 1. Like slText, it is overwritten on
     * every bind and only means something during the current getView call.
     */
    int sl;
    String slText;

    /**
     * Registers the row layout with the super constructor and creates one helper per table with
     * this context. Every row bind and every dialog later queries these same helpers.
     */
    public TransactionListAdapterBackup(Context context, ArrayList<TransactionModel> transactionModels, String spLogo, String spClientName, String spClientAddress, String staffName) {
        super(context, R.layout.audit_list_row, transactionModels);
        this.context = context;
        this.transactionModels = transactionModels;
        tableTransaction = new TableTransaction(context);
        tableConsumer = new TableConsumer(context);
        tableInvoiceInfo = new TableInvoiceInfo(context);
        method = new Method(context);
        this.spLogo = spLogo;
        this.spClientName = spClientName;
        this.spClientAddress = spClientAddress;
        this.staffName = staffName;
    }

    /**
     * Holds a row's child views so that a recycled row skips the findViewById lookups. It is
     * stored as the row view's tag.
     */
    private static class ViewHolder {
        TextView tvSl;
        TextView tvCustomer;
        TextView tvDuesPaid;
        RelativeLayout rlEdit, rlPrint, rlView, rlDelete;
        LinearLayout llinfo;

    }

    /**
     * Reuses convertView when given, otherwise inflates and caches a new row. It then queries the
     * consumer and invoice tables for this row's user id, fills the texts, and registers fresh
     * click listeners on each bind. Because of that, a recycled row's buttons always act on the
     * record currently shown in it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.audit_list_row, null, false);
            holder.tvSl = convertView.findViewById(R.id.tvSl);
            holder.tvCustomer = convertView.findViewById(R.id.tvCustomer);
            holder.tvDuesPaid = convertView.findViewById(R.id.tvDuesPaid);
            holder.rlEdit = convertView.findViewById(R.id.rlEdit);
            holder.rlPrint = convertView.findViewById(R.id.rlPrint);
            holder.rlView = convertView.findViewById(R.id.rlView);
            holder.rlDelete = convertView.findViewById(R.id.rlDelete);
            holder.llinfo = convertView.findViewById(R.id.llinfo);

            // The tag is what the reuse branch reads back and casts to ViewHolder; without it the
            // else branch would fail.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Serial numbers start at 1: position 0 shows "1".
        sl = position + 1;
        // The customer id is the key for every consumer and invoice lookup in this row and in its
        // click handlers.
        final String userId = transactionModels.get(position).getCustomer_id();
        final String paidFor = tableConsumer.fetchStringByUserId("service_type", userId);
        final String customerName = tableConsumer.getCustomerName(userId);
        final String date = Method.date_time_to_date(transactionModels.get(position).getCreated_at());
        final String amount = transactionModels.get(position).getAmount();
        final String address = spClientAddress;
        final String transactionId = String.valueOf(transactionModels.get(position).getId());
        final String period = tableInvoiceInfo.fieldString("month", userId);
        final String collectedBy = transactionModels.get(position).getSubmitter();
        // Stays "0" when the user has no invoice info row, so the dues then come out as minus the
        // paid amount.
        String duesString = "0";
        invoiceInfoModel = tableInvoiceInfo.getRow(userId);

        if (invoiceInfoModel != null) {
            duesString = invoiceInfoModel.getDue_amount();

        }
        float duesFloat = 0;
        // Empty or "null" strings leave the value at 0. Any other non-numeric text makes
        // parseFloat throw.
        if (!duesString.equals("") && !duesString.equals(null) && !duesString.equals("null")) {
            duesFloat = Float.parseFloat(duesString);
        }
        float amountFloat = 0;
        if (!amount.equals("") && !amount.equals("null") && !amount.equals(null)) {
            amountFloat = Float.parseFloat(amount);
        }
        // Remaining dues after this payment, for example a due amount of "500" and an amount of
        // "200" give 300.0, shown as "Dues 300.0".
        float dues = (duesFloat - amountFloat);
        slText = String.valueOf(sl);
        holder.tvSl.setText(slText);

        // Three lines in one view: id, name, then the date with the dues.
        holder.tvCustomer.setText(userId + "\n" + customerName + "\n" + date + ". Dues " + dues);
        // The leading newline is stripped again by the edit handler when it reads the previous
        // amount back from this view.
        holder.tvDuesPaid.setText("\n" + amount);


        convertView.setTag(holder);
        // Final copies so the anonymous listeners below can capture them. They hold this row's
        // values as they were when it was bound.
        final String month = period;
        final String transactionAmount = amount;
        final float rowDues = dues;

        final ViewHolder finalConvertViewHolder = holder;


        // Edit reloads the invoice row at click time. It passes the invoice amount and the total
        // paid amount into the edit dialog together with the dues computed at bind time.
        holder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invoiceInfoModel = tableInvoiceInfo.getRow(userId);

                String invoiceAmount = invoiceInfoModel.getInvoice_amount();
                // The previous amount is read from the displayed text, which the edit dialog may
                // already have changed, rather than from the model.
                final String prevAmount = finalConvertViewHolder.tvDuesPaid.getText().toString().replace("\n", "");

                AuditTransaction(finalConvertViewHolder, transactionId, userId, customerName, prevAmount, date, rowDues, invoiceAmount, invoiceInfoModel.getTotal_paid_amount());

            }
        });
        final String finalCustomerName = customerName;
        // Print looks up the customer's present address and the total bill amount at click time,
        // not at bind time.
        holder.rlPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invoiceInfoModel = tableInvoiceInfo.getRow(userId);

                String totalBillAmountString = invoiceInfoModel.getTotal_bill_amount();
                String customerAddress = tableConsumer.fetchStringByUserId("present_address", userId);

                printDialog(spLogo, spClientName, address, transactionId, date,
                        finalCustomerName, userId, paidFor, month, transactionAmount, collectedBy, rowDues, customerAddress, totalBillAmountString);
            }
        });
        final String finalRowCustomerName = customerName;
        final String finalUserID = userId;
        // View gathers every invoice figure for the user and passes them as strings. ViewDialog
        // turns them into whole numbers.
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invoiceInfoModel = tableInvoiceInfo.getRow(finalUserID);

                String invoiceAmountString = invoiceInfoModel.getInvoice_amount();
                String paidAmountString = invoiceInfoModel.getPaid_amount();
                String dueAmountString = invoiceInfoModel.getDue_amount();
                String totalBillAmountString = invoiceInfoModel.getTotal_bill_amount();
                String totalPaidAmountString = invoiceInfoModel.getTotal_paid_amount();
                String totalDuesString = invoiceInfoModel.getTotal_dues();
                String last_paid_date = invoiceInfoModel.getLast_transaction_date();
                String invoiceId = invoiceInfoModel.getInvoice_id();

                Log.e("xx", "a" + last_paid_date + "b");
                final AlertDialog diaBox = ViewDialog(finalUserID, finalRowCustomerName, invoiceAmountString, paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString, totalDuesString, last_paid_date, invoiceId, month);

                diaBox.show();
            }
        });

        // Delete asks for confirmation first; the record is only removed from the Yes button of
        // that dialog.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DEL", transactionId + "," + finalRowCustomerName);
                final AlertDialog diaBox = DeleteDialog(transactionId, finalRowCustomerName);
                diaBox.show();
            }
        });
        // Alternating backgrounds: even positions, which are serials 1, 3, 5, get the light color
        // and odd positions get white.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }


        return convertView;
    }


    /**
     * Shows a receipt preview filled from the given values. Printing only happens in
     * PrintActivity, which the print button starts. The method always returns true once the dialog
     * is shown.
     */
    public boolean printDialog(final String logo, final String spClientName, final String address, final String transactionId, final String date,
                               final String customerName, final String userId, final String paidFor, final String period, final String amount, final String collectedBy,
                               final Float dues, final String customerAddress, final String totalBillAmountString) {
        // creating dialog
        final Dialog dialog = new Dialog(context);

        // setting layout to show in dialog
        dialog.setContentView(R.layout.dialog_audit);
        dialog.setCancelable(true);
        TextView tvChangePrinter = dialog.findViewById(R.id.tvChangePrinter);
        final ImageView companyLogo = dialog.findViewById(R.id.companyLogo);
        final TextView tvClientName = dialog.findViewById(R.id.tvClientName);
        final TextView tvAddress = dialog.findViewById(R.id.tvAddress);
        final TextView tvMoneyReceiptNumber = dialog.findViewById(R.id.tvMoneyReceiptNumber);
        final TextView tvDate = dialog.findViewById(R.id.tvDate);
        final TextView tvCustomerName = dialog.findViewById(R.id.tvCustomerName);
        final TextView tvUserId = dialog.findViewById(R.id.tvUserId);

        final TextView tvPaidFor = dialog.findViewById(R.id.tvPaidFor);
        final TextView tvMonth = dialog.findViewById(R.id.tvMonth);
        final TextView tvPaidTotal = dialog.findViewById(R.id.tvPaidTotal);
        final TextView tvDuesTotal = dialog.findViewById(R.id.tvDuesTotal);
        final TextView tvCollectedBy = dialog.findViewById(R.id.tvCollectedBy);
        final TextView tvThanksFor = dialog.findViewById(R.id.tvThanksFor);

        // Change printer clears the stored printer preferences and closes the dialog without
        // printing.
        tvChangePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpreferencePrinter spreferencePrinter = new SpreferencePrinter(context);
                spreferencePrinter.clean();
                dialog.dismiss();
            }
        });

        tvAddress.setText(address);

        tvMoneyReceiptNumber.setText(transactionId);
        tvDate.setText(date);
        tvCustomerName.setText(customerName);
        tvUserId.setText(userId);
        tvPaidFor.setText(paidFor);
        tvMonth.setText(period);
        tvPaidTotal.setText(amount);
        // Keeps the text before the decimal point of the float, so 300.0 shows "300" and -50.5
        // shows "-50".
        tvDuesTotal.setText(String.valueOf(dues).split("\\.")[0]);
        tvCollectedBy.setText(staffName);
        tvThanksFor.setText(spClientName);


        Button btn_print = dialog.findViewById(R.id.btn_print);
        Button btn_close = dialog.findViewById(R.id.btn_close);


        // With no logo file name the client name is shown as text. Otherwise the logo is loaded by
        // file name into the image and the name text is hidden.
        if (logo == null || logo.trim().isEmpty()) {

            tvClientName.setVisibility(View.VISIBLE);
            tvClientName.setText(spClientName);
        } else {

            Picasso.with(context).load("https://isp.billing.example/client/" + logo).into(companyLogo);
            tvClientName.setVisibility(View.GONE);

        }


        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is closed before PrintActivity is started, so it does not stay open
                // behind the print screen.
                dialog.dismiss();

                // Using Locale.US symbols keeps the decimal separator a point. Without it,
                // Double.parseDouble would fail on a comma from the device locale.
                DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));


                Intent intent = new Intent(context, PrintActivity.class);
                // Zero or negative dues print as "0"; positive dues keep only their integer part,
                // so 300.75 prints "300".
                String printDues = "0";
                if (dues > 0)
                    printDues = String.valueOf(dues).split("\\.")[0];

                // The invoice row is reloaded here, so the figures below come from the table at
                // click time and not from when the dialog opened.
                invoiceInfoModel = tableInvoiceInfo.getRow(userId);

                // Each value is rounded to at most two decimals via "#.##" (with a point whatever
                // the device locale) and parsed back. For example, 1234.567 becomes 1234.57. A null
                // or non-numeric due amount or total dues makes parseDouble throw here.
                double currentBill = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getDue_amount())));
                double totalDues = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getTotal_dues())));
                double amount_double = Double.parseDouble(df2.format(Double.parseDouble(amount)));
                // Previous dues are the total dues minus the current bill. For example, total dues
                // 1500 and a current bill of 500 give 1000.0.
                double previous_dues = Double.parseDouble(df2.format((totalDues - currentBill)));
                // Current dues are the total dues minus this payment, so 1500 total and 200 paid
                // give 1300.0.
                double currentDues = Double.parseDouble(df2.format((totalDues - amount_double)));

                // first three characters of the period plus its last two characters
                String monthName = period.substring(0, 3);
                // A period shorter than three characters makes substring throw before the print
                // activity is started.
                String dt = monthName + " " + period.substring(period.length() - 2);
                Log.e("dt", "x" + dt);
                // The entries carry no names, so whoever reads this list can only tell them apart
                // by position. New values must keep the existing order and be added without
                // shifting the ones already here.
                ArrayList<String> data = new ArrayList<>();
                data.add(spClientName);
                data.add(address);
                data.add(transactionId);
                data.add(date);
                data.add(customerName);
                data.add(userId);
                data.add(paidFor);
                data.add(dt);//period
                data.add(String.valueOf(amount_double));//amount
                data.add(printDues);
                // The staff name given to the constructor and the transaction's own submitter are
                // both sent, in this order.
                data.add(staffName);
                data.add(logo);
                data.add(collectedBy);
                data.add(customerAddress);
                data.add(totalBillAmountString);
                data.add(String.valueOf(currentBill));
                data.add(String.valueOf(currentDues));
                data.add(String.valueOf(totalDues));
                data.add(String.valueOf(previous_dues));
                // ArrayList of strings is Serializable, so the whole list travels as a single
                // extra under the key "data".
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        return true;
    }

    /**
     * Opens an edit dialog showing the transaction's current figures with an input for the new
     * amount. Submit writes that amount through the transaction table and updates the list. Always
     * returns true once the dialog is shown.
     */
    public boolean AuditTransaction(final ViewHolder holder, final String transactionId, final String userId, final String customerName, final String amount, final String date, final float dues, String invoiceAmount, String totalPaidAmount) {
        // creating dialog
        final Dialog dialog = new Dialog(context);

        // setting layout to show in dialog
        dialog.setContentView(R.layout.dialog_audit_transaction);

        dialog.setTitle(context.getResources().getString(R.string.edit));

        dialog.setCancelable(true);

        final TextView tvTransactionId = dialog.findViewById(R.id.tvTransactionId);
        final TextView tvDate = dialog.findViewById(R.id.tvDate);
        final TextView tvCustomerName = dialog.findViewById(R.id.tvCustomerName);
        final TextView tvUserId = dialog.findViewById(R.id.tvUserId);
        final TextView invoiceAmountTv = dialog.findViewById(R.id.invoiceAmountTv);
        final TextView totalPaidAmountTv = dialog.findViewById(R.id.totalPaidAmountTv);
        final TextView tvDues = dialog.findViewById(R.id.tvDues);
        final TextView tvAmount = dialog.findViewById(R.id.tvAmount);
        final EditText etAmount = dialog.findViewById(R.id.etAmount);


        final Button btn_submit = dialog.findViewById(R.id.btn_submit);
        Button btn_close = dialog.findViewById(R.id.btn_close);

        tvTransactionId.setText(transactionId);
        tvUserId.setText(userId);
        tvCustomerName.setText(customerName);
        invoiceAmountTv.setText(invoiceAmount);
        totalPaidAmountTv.setText(totalPaidAmount);
        tvAmount.setText(amount);
        tvDate.setText(date);
        // Only the integer part of the dues is shown, so 300.0 shows "300".
        tvDues.setText(String.valueOf(dues).split("\\.")[0]);


        // An empty entry only shows an error toast and writes nothing. Otherwise the outcome of
        // update decides between the success toast and the error toast.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String changeableAmount = String.valueOf(etAmount.getText());
                Log.e("etAmount", transactionId + "-" + changeableAmount);
                if (changeableAmount.equals("") || changeableAmount.equals(null) || changeableAmount.equals("null")) {
                    Toast.makeText(context, "Error! Information could not update. Please try later.", Toast.LENGTH_LONG).show();
                } else {
                    // The new amount is stored as the raw entered text, without parsing or
                    // rounding.
                    Boolean updated = tableTransaction.update(transactionId, changeableAmount);
                    if (updated) {
                        Toast.makeText(context, "Information updated successfully.", Toast.LENGTH_LONG).show();
                        // The shown paid amount and the row's model are refreshed, and the rows
                        // bound again, so the dues text and the print take the new amount.
                        holder.tvDuesPaid.setText("\n" + changeableAmount);
                        // Every model whose id matches, compared as a string, gets the new amount.
                        // notifyDataSetChanged then makes the list call getView again and
                        // recompute the dues text.
                        for (TransactionModel model : transactionModels) {
                            if (String.valueOf(model.getId()).equals(transactionId)) model.setAmount(changeableAmount);
                        }
                        notifyDataSetChanged();
                    } else {

                        Toast.makeText(context, "Error! Information could not update. Please try later.", Toast.LENGTH_LONG).show();
                    }
                }


                // The dialog closes after submit whether the update succeeded, failed or was
                // skipped for empty input.
                dialog.dismiss();
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        return true;
    }

    /**
     * Builds, but does not show, a customer details dialog. Consumer fields come from the first
     * consumer row for the user; invoice figures are converted from the given strings to whole
     * numbers. The caller shows it.
     */
    private AlertDialog ViewDialog(String userId, String customer, String invoiceAmountString, String paidAmountString, String dueAmountString, String totalBillAmountString, String totalPaidAmountString, String totalDuesString, String lastPaidDate, String invoiceId, String month) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View collectionView = layoutInflaterAndroid.inflate(R.layout.collection_dialog, null);


        // At least one consumer row must exist for the user, because get(0) throws on an empty
        // list.
        consumerModels = tableConsumer.getConsumerList(userId);
        String photo = consumerModels.get(0).getPhoto();
        String address = consumerModels.get(0).getPresent_address();
        TextView tvCustomerName = collectionView.findViewById(R.id.tvCustomerName);
        TextView tvPresentAddress = collectionView.findViewById(R.id.tvPresentAddress);
        TextView tvUserId = collectionView.findViewById(R.id.tvUserId);
        TextView tvAreaValue = collectionView.findViewById(R.id.tvAreaValue);
        TextView tvPackageValue = collectionView.findViewById(R.id.tvPackageValue);
        TextView tvCreatedAt = collectionView.findViewById(R.id.tvCreatedAt);

        TextView tvPeriod = collectionView.findViewById(R.id.tvPeriod);
        TextView tvPaidCurrent = collectionView.findViewById(R.id.tvPaidCurrent);
        TextView tvPreviousDues = collectionView.findViewById(R.id.tvPreviousDues);

        TextView tvCurrent = collectionView.findViewById(R.id.tvCurrent);
        TextView tvTotal = collectionView.findViewById(R.id.tvTotal);
        TextView tvLastPaid = collectionView.findViewById(R.id.tvLastPaid);

        TextView tvCurrentInvoiceAmount = collectionView.findViewById(R.id.tvCurrentInvoiceAmount);
        ImageView ivQrcode = collectionView.findViewById(R.id.ivQrcode);
        ImageView ivPhoto = collectionView.findViewById(R.id.ivPhoto);

        tvUserId.setText(userId);
        tvPresentAddress.setText(address);
        tvCustomerName.setText(customer);

        tvPeriod.setText(month);
        tvAreaValue.setText(consumerModels.get(0).getArea());
        tvPackageValue.setText(consumerModels.get(0).getPackage_name());
        tvCreatedAt.setText(method.dateTimeToDate(consumerModels.get(0).getCreatedAt()));

        int invoiceAmount = 0;
        // Each amount is shown as a whole number: "250.50" shows as 250. Blank, null or "null"
        // values become 0.
        if (invoiceAmountString != null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals(""))
            invoiceAmount = (int) Double.parseDouble(invoiceAmountString);

        // Unlike the other figures, the paid amount is parsed here but the view shows the raw
        // string instead.
        Integer paid_amount = 0;
        if (paidAmountString != null && !paidAmountString.equals("null") && !paidAmountString.equals("")) {

            paid_amount = (int) Double.parseDouble(paidAmountString);

        }
        int dueAmount = 0;
        if (dueAmountString != null && !dueAmountString.equals("null") && !dueAmountString.equals(""))
            dueAmount = (int) Double.parseDouble(dueAmountString);


        // Parsed like the rest, but not placed in any view in this dialog.
        Integer total_bill_amount = 0;
        if (totalBillAmountString != null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")) {

            total_bill_amount = (int) Double.parseDouble(totalBillAmountString);


        }

        Integer total_paid_amount = 0;
        if (totalPaidAmountString != null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")) {

            total_paid_amount = (int) Double.parseDouble(totalPaidAmountString);

        }

        Integer total_dues_amount = 0;
        if (totalDuesString != null && !totalDuesString.equals("null") && !totalDuesString.equals("")) {

            total_dues_amount = (int) Double.parseDouble(totalDuesString);

        }
        // Worked from the truncated values: total dues "1500.75" becomes 1500 and a due of "500.5"
        // becomes 500, giving previous dues of 1000.
        Integer previousDues = (total_dues_amount - dueAmount);

        tvCurrentInvoiceAmount.setText(String.valueOf(invoiceAmount));

        tvPaidCurrent.setText(paidAmountString);
        tvPreviousDues.setText(String.valueOf(previousDues));
        tvCurrent.setText(String.valueOf(dueAmount));
        tvTotal.setText(String.valueOf(total_dues_amount));

        // A null date or the "--" placeholder shows as an empty field.
        if (lastPaidDate == null || lastPaidDate.equals("--"))
            lastPaidDate = "";
        tvLastPaid.setText(lastPaidDate);
        // The QR code image is fetched by user id and skipped for a blank or "null" id. The
        // customer photo below is likewise skipped when its file name is missing.
        if (userId != null && !userId.equals("null") && !userId.equals(""))
            Picasso.with(context).load("https://isp.billing.example/app/qrcode/" + userId + ".png").into(ivQrcode);
        if (photo != null && (!photo.equals("null") && !photo.equals(""))) {
            Picasso.with(context).load("https://isp.billing.example/photo/customer/photo/" + photo).into(ivPhoto);
        }

        tvUserId.setText(userId);

        // The single button only dismisses the dialog; it changes no data.
        final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context)
                .setTitle("Customer Details")

                .setIcon(R.drawable.usern)

                .setView(collectionView)

                .setPositiveButton("X", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }
                })


                .create();

        // AlertDialog buttons can only be fetched after the dialog is shown, so they are styled in
        // the show listener rather than right after create.
        myQuittingDialogBox.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                myQuittingDialogBox.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.text_secondary));
                myQuittingDialogBox.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_gray));
            }
        });

        return myQuittingDialogBox;

    }

    /**
     * Builds, but does not show, a Yes/No confirmation for deleting one transaction by id. The
     * caller shows it.
     */
    private AlertDialog DeleteDialog(final String id, String customerName) {
        String msg = "Do you want to delete " + customerName + "' Transaction";
        final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context)
                .setTitle("Delete transaction")

                .setMessage(msg)

                .setIcon(R.drawable.confirmation)

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The record is deleted before anything else. The adapter's list is not
                        // changed here, so the row stays on screen until Dashboard is started
                        // below.
                        tableTransaction.deleteTransaction(id);
                        dialog.dismiss();
                        // This progress dialog is not dismissed within this adapter.
                        final ProgressDialog dialogs = ProgressDialog.show(context, context.getString(R.string.load), context.getString(R.string.loading_details));

                        // After deleting, Dashboard is started with the extra "Audit" set to "1".
                        Intent intent = new Intent(context, Dashboard.class);
                        intent.putExtra("Audit", "1");
                        context.startActivity(intent);


                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No only closes the dialog and deletes nothing.
                    public void onClick(DialogInterface dialog, int whichButton) {


                        dialog.dismiss();

                    }
                })
                .create();

        return myQuittingDialogBox;

    }
}
