/*
 * Binds each stored transaction to a list row and wires four row actions that query the local
 * tables again on every tap. getView looks up the customer and invoice figures for the row's
 * customer id, works out the dues left after this transaction, and fills the row. The edit, print,
 * view and delete buttons open AuditTransaction, printDialog, ViewDialog and DeleteDialog.
 * printDialog builds a receipt preview and hands a fixed-order list of strings to PrintActivity;
 * AuditTransaction writes a new amount to the transaction table and to the in-memory model;
 * DeleteDialog removes the record and starts Dashboard. The invoiceInfoModel field is shared and
 * overwritten by every lookup, so each handler fetches its own invoice row before reading it.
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
import aims7.ityadi.com.lib.printerWordMng;
import aims7.ityadi.com.utils.SpreferencePrinter;
import aims7.ityadi.com.utils.printerFactory;

import android.app.Activity;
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
 * Adapter over the list given to the constructor, using the audit_list_row layout. That same list
 * object is the one AuditTransaction edits in place, so a change shows once notifyDataSetChanged
 * rebinds the rows.
 */
public class TransactionListAdapter extends ArrayAdapter {
    private static final int REQUEST_CONNECT = 100;
    Activity context;
    Screenshot screenshot;
    ArrayList<TransactionModel> transactionModels;
    TableTransaction tableTransaction;
    TableConsumer tableConsumer;
    TableInvoiceInfo tableInvoiceInfo;
    /**
     * Holds the invoice row from the most recent lookup for any customer. getView and every click
     * handler assign it, so its value belongs to whichever lookup ran last.
     */
    private InvoiceInfoModel invoiceInfoModel;
    private WoosimPrnMng mPrnMng = null;

    /**
     * Holds the serial number of the row bound most recently, which is position plus one. Because
     * it is a field and not a local, only the value just set inside getView has meaning.
     */
    int sl;
    String slText;
    ArrayList<ConsumerModel> consumerModels = new ArrayList<ConsumerModel>();
    /**
     * Header values shown on the receipt preview. spLogo is not displayed; it only travels to
     * PrintActivity inside the data list.
     */
    String spLogo=null,spClientName="",spClientAddress="",spPhone="",staffName="",spParentCompany="";
    Method method;
    /**
     * Opens the table helpers on the activity and keeps the header strings for receipts.
     * ArrayAdapter receives the same list, so the adapter's row count follows this list.
     */
    public TransactionListAdapter(Activity context, ArrayList<TransactionModel> transactionModels, String spLogo, String spClientName, String spClientAddress, String spPhone, String staffName, String spParentCompany) {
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
        this.spPhone = spPhone;
        this.staffName = staffName;
        this.spParentCompany = spParentCompany;
    }

    /**
     * Caches one row's child views in the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    static private class ViewHolder {
        TextView tvSl;
        TextView tvCustomer;
        TextView tvDuesPaid;

        RelativeLayout rlEdit;
        RelativeLayout rlPrint;
        RelativeLayout rlView;
        RelativeLayout rlDelete;
        LinearLayout llinfo;
    }

    /**
     * Builds or reuses a row, then reads the consumer and invoice tables for the row's customer
     * id. The four handlers are attached again on every bind, so a recycled row always acts on its
     * current position's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated with no parent and not attached, because the ListView adds it
        // itself; later binds reuse the holder kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.audit_list_row, null, false);
            holder.tvSl = (TextView) convertView.findViewById(R.id.tvSl);
            holder.tvCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);
            holder.tvDuesPaid = (TextView) convertView.findViewById(R.id.tvDuesPaid);
            holder.rlEdit = (RelativeLayout) convertView.findViewById(R.id.rlEdit);
            holder.rlPrint = (RelativeLayout) convertView.findViewById(R.id.rlPrint);
            holder.rlView = (RelativeLayout) convertView.findViewById(R.id.rlView);
            holder.rlDelete = (RelativeLayout) convertView.findViewById(R.id.rlDelete);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Gives a one-based serial, so position 0 shows "1".
        sl = position + 1;

        final String userId = transactionModels.get(position).getCustomer_id();
        // Service type is read now and passed to the print dialog, where it selects the bill
        // label.
        final String paidFor = tableConsumer.fetchStringByUserId("service_type", userId);
        final String customerName = tableConsumer.getCustomerName(userId);
        final String date = Method.date_time_to_date(transactionModels.get(position).getCreated_at());
        final String amount = transactionModels.get(position).getAmount();
        final String address = spClientAddress;
        final String transactionId = String.valueOf(transactionModels.get(position).getId());
        // The invoice "month" string becomes the period; printDialog later slices it into a short
        // month-year label.
        final String period = tableInvoiceInfo.fieldString("month",userId);
        final String collectedBy= transactionModels.get(position).getSubmitter();

        // Defaults to "0", so a customer with no invoice row, or a due_amount that is empty or the
        // text "null", counts as zero dues.
        String totalDuesR="0";
        invoiceInfoModel = tableInvoiceInfo.getRow(userId);
        if (invoiceInfoModel != null) {
            totalDuesR = invoiceInfoModel.getDue_amount();
        }
        float duesFloat = 0f;
        if (!totalDuesR.equals("") && !totalDuesR.equals(null) && !totalDuesR.equals("null")) {
            duesFloat = Float.parseFloat(totalDuesR);
        }

        float AmountFloat = 0;
        // An empty or "null" amount counts as 0. Any other text must be numeric, or
        // Float.parseFloat throws NumberFormatException.
        if (!amount.equals("") && !amount.equals("null") && !amount.equals(null)) {
            AmountFloat = Float.parseFloat(amount);
        }
        // dues remaining after this transaction's amount
        final float dues = duesFloat - AmountFloat;

        slText = String.valueOf(sl);
        holder.tvSl.setText(slText);
        // The customer cell has three lines: id, name, then the date with dues. Dues is a float
        // joined into text, so due 1500 minus amount 500 shows as "Dues 1000.0".
        holder.tvCustomer.setText(userId + "\n" + customerName +"\n"+date+". Dues "+dues);
        // The newline puts the amount on the second line of the cell; the edit handler removes it
        // again before it uses the text.
        holder.tvDuesPaid.setText("\n" + amount);
        convertView.setTag(holder);

        //Update transaction amount by Edit page
        // The edit dialog reads the amount from the row label, not the model, so an amount already
        // changed in this session is what the dialog shows.
        holder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the invoice row again at tap time, because the shared field may by now
                // hold another customer's row. The dues passed on are the ones computed when this
                // row was bound.
                invoiceInfoModel = tableInvoiceInfo.getRow(userId);
                String invoiceAmount = invoiceInfoModel.getInvoice_amount();
                String amount = holder.tvDuesPaid.getText().toString().replace("\n", "");
                AuditTransaction(holder, transactionId, userId,customerName, amount,date, dues,invoiceAmount,invoiceInfoModel.getTotal_paid_amount());
            }
        });

        //print data
        holder.rlPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill total and the customer's address are read only when print is tapped, so
                // they reflect the tables at that moment.
                invoiceInfoModel = tableInvoiceInfo.getRow(userId);
                String totalBillAmountString = invoiceInfoModel.getTotal_bill_amount();
                String customerAddress = tableConsumer.fetchStringByUserId("present_address",userId);
                printDialog(spLogo,spClientName,spPhone,address,transactionId,date,customerName,userId,paidFor,period,amount,collectedBy,dues,customerAddress,totalBillAmountString,spParentCompany);
            }
        });

        //view customer details
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes every figure for the detail dialog from a fresh invoice row for this
                // customer.
                invoiceInfoModel = tableInvoiceInfo.getRow(userId);
                String invoiceAmountString = invoiceInfoModel.getInvoice_amount();
                String paidAmountString = invoiceInfoModel.getPaid_amount();
                String dueAmountString = invoiceInfoModel.getDue_amount();
                String totalBillAmountString = invoiceInfoModel.getTotal_bill_amount();
                String totalPaidAmountString = invoiceInfoModel.getTotal_paid_amount();
                String totalDuesString = invoiceInfoModel.getTotal_dues();
                String lastTransaction = invoiceInfoModel.getLast_transaction_date();
                String invoiceId = invoiceInfoModel.getInvoice_id();
                Log.e("xx","a"+lastTransaction+"b");
                AlertDialog diaBox = ViewDialog(userId,customerName,invoiceAmountString,paidAmountString,dueAmountString,totalBillAmountString,totalPaidAmountString,totalDuesString,lastTransaction,invoiceId,period);
                diaBox.show();
            }
        });

        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DEL",transactionId+","+customerName);
                AlertDialog diaBox = DeleteDialog(transactionId,customerName);
                diaBox.show();
            }
        });

        // Even positions, including the first row, get the light background and odd ones white.
        // The color is set on every bind because a recycled row keeps its old background.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Fills the receipt preview and builds the data list for PrintActivity. Its amounts come from
     * a fresh invoice row, not from the dues argument, which only feeds printDues. Returns true
     * once the dialog has been shown.
     */
    public boolean printDialog(final String logo, final String spClientName, String spPhone, final String address, final String transactionId,final String date,final String customerName, final String userId,final String paidFor,final String period, final String amount, final String collectedBy, final Float dues,final String customerAddress,final String totalBillAmountString, final String spParentCompany){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_audit);
        dialog.setCancelable(true);
        final TextView tvCompanyName = (TextView) dialog.findViewById(R.id.tvCompanyName);
        final TextView tvParentCompany = (TextView) dialog.findViewById(R.id.tvParentCompany);
        final TextView tvString = (TextView) dialog.findViewById(R.id.tvString);
        final TextView tvStringBillfor = (TextView) dialog.findViewById(R.id.tvStringBillfor);
        final TextView tvStringBillforValue = (TextView) dialog.findViewById(R.id.tvStringBillforValue);
        final TextView tvPreviousDuesValue = (TextView) dialog.findViewById(R.id.tvPreviousDuesValue);
        final TextView tvStringLast = (TextView) dialog.findViewById(R.id.tvStringLast);
        final TextView tvLine = (TextView) dialog.findViewById(R.id.tvLine);
        final TextView tvTotal = (TextView) dialog.findViewById(R.id.tvTotal);
        final TextView tvPaidNow = (TextView) dialog.findViewById(R.id.tvPaidNow);
        final TextView tvCurrentDues = (TextView) dialog.findViewById(R.id.tvCurrentDues);
        Button btnChangePrinter =(Button) dialog.findViewById(R.id.btnChangePrinter);
        Button btn_print =(Button) dialog.findViewById(R.id.btn_print);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);

        // Keeps only the integer part of positive dues, so 1000.5 becomes "1000". Zero or negative
        // dues, such as -200, give "0".
        String printDues = "0";
        if (dues >0) {
            printDues = String.valueOf(dues).split("\\.")[0];
        }


        // Each amount is rounded to at most two decimals by formatting and parsing back: 123.456
        // becomes 123.46, and 100.0 formats as "100". The point is kept whatever the device locale,
        // so the text parses back.
        DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        invoiceInfoModel = tableInvoiceInfo.getRow(userId);
        // These parse without the empty or "null" checks that getView uses, so invoice_amount,
        // total_dues and the amount must hold numeric text here.
        double currentBill = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getInvoice_amount())));
        double totalDues = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getTotal_dues())));
        double amount_double = Double.parseDouble(df2.format(Double.parseDouble(amount)));


        // Previous dues is total dues minus this bill, and current dues is total dues minus the
        // payment. With total 1500, bill 500 and payment 700, previous is 1000 and current is 800.
        double previous_dues = Double.parseDouble(df2.format(totalDues-currentBill));
        double currentDues = Double.parseDouble(df2.format(totalDues-amount_double));
        // Joins the first three and the last two characters of the period, so a month name
        // followed by a four-digit year becomes a three-letter month and a two-digit year. The
        // period needs at least three characters, or substring throws.
        String dt = period.substring(0,3)+" "+period.substring(period.length()-2);
        String paidForLabel = "";
        // Only this exact service-type text is shortened to "ISP"; every other value is passed
        // through Method.string.
        if (paidFor.equals("Internet Service Provider (ISP)")) {
            paidForLabel = "ISP";
        } else {
            paidForLabel = Method.string(paidFor);
        }


        // The word manager supplies autoWordWrap and the dash underline used in the preview text
        // below.
        printerWordMng wordMng = printerFactory.createPaperMng(context);
        tvCompanyName.setText(spClientName);
        // The parent-company line is filled only when a name was given; otherwise the view keeps
        // whatever the layout set.
        if (!spParentCompany.equals("")) {
            tvParentCompany.setText("(" + spParentCompany + ")");
        }

        // The header has four parts: address with phone, a dashed rule, the receipt number with
        // its date, and the customer line. Each part is wrapped separately so that no line break
        // crosses between them.
        String output = "\n"+wordMng.autoWordWrap(address+", Phone: "+spPhone)+"\n";
        output += wordMng.getHorizontalDashUnderline()+"--------\n";
        output +=wordMng.autoWordWrap("MR# "+transactionId+", Dated:"+date)+"\n\n";
        output +=wordMng.autoWordWrap("Money Receipt For "+customerName+", ID# "+userId+", "+customerAddress)+"\n\n";
        tvString.setText(output);

        tvStringBillfor.setText(dt+" "+paidForLabel+" Bill");
        tvStringBillforValue.setText(String.valueOf(currentBill));
        tvPreviousDuesValue.setText(String.valueOf(previous_dues));
        tvLine.setText(wordMng.getHorizontalDashUnderline()+"--------");
        tvTotal.setText(String.valueOf(totalDues));
        tvPaidNow.setText(String.valueOf(amount_double));
        tvCurrentDues.setText(String.valueOf(currentDues));

        // The footer holds the thanks line, the staff name in two columns, and a fixed software
        // line.
        String outputLast = "\n"+"Thanks - "+spClientName+"\n";
        outputLast += method.twoColumnLeftAlign("Staff - ",staffName)+"\n";
        outputLast += "soft. by softvendor.example 00000000000\n";
        tvStringLast.setText(outputLast);




        // Twenty-one values in a fixed order. Index 8 is the rounded payment and index 9 is
        // printDues, the whole-number dues. The later bill and dues entries are the two-decimal
        // values computed above.
        final ArrayList<String> data = new ArrayList<String>();
        data.add(spClientName);
        data.add(address);
        data.add(transactionId);
        data.add(date);
        data.add(customerName);
        data.add(userId);
        data.add(paidFor);
        data.add(dt);
        data.add(String.valueOf(amount_double));
        data.add(printDues);
        data.add(staffName);
        data.add(logo);
        data.add(collectedBy);
        data.add(customerAddress);
        data.add(totalBillAmountString);
        data.add(String.valueOf(currentBill));
        data.add(String.valueOf(currentDues));
        data.add(String.valueOf(totalDues));
        data.add(String.valueOf(previous_dues));
        data.add(String.valueOf(spPhone));
        data.add(spParentCompany);

        btnChangePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the SpreferencePrinter store, then opens PrintActivity with the same data
                // that the print button sends.
                SpreferencePrinter spreferencePrinter = new SpreferencePrinter(context);
                spreferencePrinter.clean();
                dialog.dismiss();
                Intent intent2 = new Intent(context, PrintActivity.class);
                intent2.putExtra("data", data);
                context.startActivity(intent2);
            }
        });



        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview is dismissed before PrintActivity starts, so it does not stay open
                // behind the new screen.
                dialog.dismiss();
                Intent intent2 = new Intent(context, PrintActivity.class);
                intent2.putExtra("data", data);
                context.startActivity(intent2);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

   /**
    * Edit dialog for one transaction amount. On success the stored amount and the row's model are
    * updated, and the rows are bound again with the new amount and dues.
    */
   public boolean AuditTransaction(final ViewHolder holder2,final String transactionId,final String userId,String customerName,final String amount,final String date, final float dues, final String invoiceAmount, final String totalPaidAmount){
        // Every view in this dialog only displays the passed values, except etAmount, which
        // supplies the new amount.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_audit_transaction);
        dialog.setTitle(context.getResources().getString(R.string.edit));
        dialog.setCancelable(true);
        final TextView tvTransactionId = (TextView) dialog.findViewById(R.id.tvTransactionId);
        final TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
        final TextView tvCustomerName = (TextView) dialog.findViewById(R.id.tvCustomerName);
        final TextView tvUserId = (TextView) dialog.findViewById(R.id.tvUserId);
        final TextView invoiceAmountTv = (TextView) dialog.findViewById(R.id.invoiceAmountTv);
        final TextView totalPaidAmountTv = (TextView) dialog.findViewById(R.id.totalPaidAmountTv);
        final TextView tvDues = (TextView) dialog.findViewById(R.id.tvDues);
        final TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        final EditText etAmount =  (EditText) dialog.findViewById(R.id.etAmount);
        Button btn_submit =(Button) dialog.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);


        tvTransactionId.setText(transactionId);
        tvUserId.setText(userId);
        tvCustomerName.setText(customerName);
        invoiceAmountTv.setText(invoiceAmount);
        totalPaidAmountTv.setText(totalPaidAmount);
        tvAmount.setText(amount);
        tvDate.setText(date);
        // Dues appear as the text before the point, so 1000.75 shows "1000" and -250.5 shows
        // "-250". Unlike the receipt, negative dues are not replaced with 0.
        tvDues.setText(String.valueOf(dues).split("\\.")[0]);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf on the Editable gives the typed text. Empty input goes straight
                // to the error toast, and the table is not touched.
                String changeableAmount = String.valueOf(etAmount.getText());
                Log.e("etAmount",transactionId+"-"+changeableAmount);
                if (!changeableAmount.equals("") && !changeableAmount.equals(null) && !changeableAmount.equals("null")){
                    // A false result from the table update gives the error toast; the row and the
                    // model then keep their old amount.
                    Boolean response = tableTransaction.update(transactionId,changeableAmount);
                    if (response){
                        Toast.makeText(context, "Information updated successfully.", Toast.LENGTH_LONG).show();
                        // Updates the row in place so the list need not be reloaded, and the
                        // model, so a rebound row and its print show the new amount.
                        holder2.tvDuesPaid.setText("\n" + changeableAmount);
                        // Matches by comparing the id as text, and sets the amount on every model
                        // whose id matches.
                        for (TransactionModel model : transactionModels) {
                            if (String.valueOf(model.getId()).equals(transactionId)) model.setAmount(changeableAmount);
                        }
                        notifyDataSetChanged();
                    }else{
                        Toast.makeText(context, "Error! Information could not update. Please try later.", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(context, "Error! Information could not update. Please try later.", Toast.LENGTH_LONG).show();
                }
                // The dialog closes in every branch, so after a failed edit the user must open it
                // again from the row.
                dialog.dismiss();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return true;
    }

    /**
     * Customer detail dialog. All amounts are shown as whole numbers; a decimal part is dropped.
     */
    private AlertDialog ViewDialog(final String userId,final String customer,final String invoiceAmountString, final String paidAmountString,final String dueAmountString,final String totalBillAmountString, final String totalPaidAmountString, final String totalDuesString, String lastTransaction, String invoiceId, String month) {
        // The view is inflated with no parent because the AlertDialog takes it through setView.
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = factory.inflate(R.layout.collection_dialog, null);

        // Replaces the consumerModels field and uses only the first entry. The list must not be
        // empty for this id, or get(0) throws IndexOutOfBoundsException.
        consumerModels = tableConsumer.getConsumerList(userId);
        final String photo = consumerModels.get(0).getPhoto();
        final String customerAddress = consumerModels.get(0).getPresent_address();

        final TextView tvCustomerName = (TextView) dialogView.findViewById(R.id.tvCustomerName);
        final TextView tvPresentAddress = (TextView) dialogView.findViewById(R.id.tvPresentAddress);
        final TextView tvUserId = (TextView) dialogView.findViewById(R.id.tvUserId);
        final TextView tvArea = (TextView) dialogView.findViewById(R.id.tvAreaValue);
        final TextView tvPackageValue = (TextView) dialogView.findViewById(R.id.tvPackageValue);
        final TextView tvCreatedAt = (TextView) dialogView.findViewById(R.id.tvCreatedAt);
        final TextView tvPeriod = (TextView) dialogView.findViewById(R.id.tvPeriod);
        final TextView tvPaidCurrent = (TextView) dialogView.findViewById(R.id.tvPaidCurrent);
        final TextView tvPreviousDues = (TextView) dialogView.findViewById(R.id.tvPreviousDues);
        final TextView tvCurrent = (TextView) dialogView.findViewById(R.id.tvCurrent);
        final TextView tvTotal = (TextView) dialogView.findViewById(R.id.tvTotal);
        final TextView tvLastPaid = (TextView) dialogView.findViewById(R.id.tvLastPaid);
        final TextView tvCurrentInvoiceAmount = (TextView) dialogView.findViewById(R.id.tvCurrentInvoiceAmount);

        ImageView ivQrcode = (ImageView) dialogView.findViewById(R.id.ivQrcode);
        ImageView ivPhoto = (ImageView) dialogView.findViewById(R.id.ivPhoto);

        tvUserId.setText(userId);
        tvPresentAddress.setText(customerAddress);
        tvCustomerName.setText(customer);
        tvPeriod.setText(month);
        tvArea.setText(consumerModels.get(0).getArea());
        tvPackageValue.setText(consumerModels.get(0).getPackage_name());
        tvCreatedAt.setText(method.dateTimeToDate(consumerModels.get(0).getCreatedAt()));


        // Each figure stays 0 when its string is null, empty or "null". Otherwise it is parsed and
        // then cast to int, which cuts toward zero: 1250.9 becomes 1250 and -10.5 becomes -10.
        int invoiceAmount=0;
        int paidAmount=0;
        int dueAmount=0;
        int totalBillAmount=0;
        int totalPaidAmount=0;
        int totalDues=0;
        if (invoiceAmountString!=null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals("")){
            invoiceAmount = (int) Double.parseDouble(invoiceAmountString);
        }
        if (paidAmountString!=null && !paidAmountString.equals("null") && !paidAmountString.equals("")){
            paidAmount = (int) Double.parseDouble(paidAmountString);
        }
        if (dueAmountString!=null && !dueAmountString.equals("null") && !dueAmountString.equals("")){
            dueAmount = (int) Double.parseDouble(dueAmountString);
        }
        if (totalBillAmountString!=null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")){
            totalBillAmount = (int) Double.parseDouble(totalBillAmountString);
        }
        if (totalPaidAmountString!=null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")){
            totalPaidAmount = (int) Double.parseDouble(totalPaidAmountString);
        }
        if (totalDuesString!=null && !totalDuesString.equals("null") && !totalDuesString.equals("")){
            totalDues = (int) Double.parseDouble(totalDuesString);
        }
        // Previous dues here is total dues minus due amount, for example 3000 - 1000 = 2000. The
        // receipt instead subtracts the invoice amount from total dues.
        int previousDues = totalDues-dueAmount;

        tvCurrentInvoiceAmount.setText(String.valueOf(invoiceAmount));
        // The current paid amount is shown as stored, as text, not as the truncated integer.
        tvPaidCurrent.setText(paidAmountString);
        tvPreviousDues.setText(String.valueOf(previousDues));
        tvCurrent.setText(String.valueOf(dueAmount));
        tvTotal.setText(String.valueOf(totalDues));

        // A missing date or the "--" marker is shown as an empty field.
        if (lastTransaction==null || lastTransaction.equals("--")){
            lastTransaction="";
        }
        tvLastPaid.setText(lastTransaction);

        // The QR image is fetched by user id and the photo by its stored file name, both through
        // Picasso. Each fetch is skipped when its key is missing or "null".
        if (userId!=null && !userId.equals("null") && !userId.equals("")){
            Picasso.with(context).load("https://isp.softvendor.example/app/qrcode/"+userId+".png").into(ivQrcode);
        }
        if (photo!=null && !photo.equals("null") && !photo.equals("")){
            Picasso.with(context).load("https://isp.softvendor.example/photo/customer/photo/"+photo).into(ivPhoto);
        }

        tvUserId.setText(userId);

        // The dialog is only built here; the view handler calls show. The "X" button just
        // dismisses it.
        final AlertDialog myQuittingDialogBox=new AlertDialog.Builder(context)
                .setTitle("Customer Details")
                .setIcon(R.drawable.usern)
                .setView(dialogView)
                .setPositiveButton("X", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }

                }).create();
        // Styling waits for onShow because getButton returns a button only after the dialog has
        // been shown.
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
     * Builds a yes/no confirmation for deleting one transaction by id. Only "Yes" changes data,
     * and the caller shows the dialog.
     */
    private AlertDialog DeleteDialog(final String id, String customerName) {
        String msg = "Do you want to delete " + customerName + "' Transaction";
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context)
                .setTitle("Delete transaction")
                .setMessage(msg)
                .setIcon(R.drawable.confirmation)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The record is deleted before Dashboard starts, so anything Dashboard
                        // reads from the table no longer includes this transaction.
                        tableTransaction.deleteTransaction(id);
                        dialog.dismiss();
                        ProgressDialog.show(context, context.getString(R.string.load), context.getString(R.string.loading_details));
                        Intent intent = new Intent(context, Dashboard.class);
                        // Starts Dashboard with the extra "Audit" set to "1"; the list is not
                        // updated in place.
                        intent.putExtra("Audit", "1");
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        return myQuittingDialogBox;
    }
}
