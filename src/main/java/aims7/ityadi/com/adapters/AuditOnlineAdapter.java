/*
 * Binds a list of online transaction records to audit list rows and lets each row open two
 * dialogs: a money-receipt preview that can go on to the print screen, and a customer-details
 * view. getView fills a recycled row from the record at its position and attaches click handlers
 * that capture that record's values. printDialog reads the stored invoice row for the user,
 * derives the bill, previous dues and totals, shows them, and packs them with the header details
 * into a string list passed to PrintActivity. ViewDialog reads the consumer row and whole-number
 * amounts into an AlertDialog that the caller shows. The header values (logo, client name, phone,
 * parent company) are fixed at construction and shared by every row.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.PrintActivity;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.TransactionOnlineModel;
import aims7.ityadi.com.lib.printerWordMng;
import aims7.ityadi.com.utils.SpreferencePrinter;
import aims7.ityadi.com.utils.printerFactory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The list passed to the constructor is the same list handed to ArrayAdapter, so the row count and
 * the records read in getView come from one object.
 */
public class AuditOnlineAdapter extends ArrayAdapter {
    /**
     * Both fields are overwritten on every getView call and only read inside that call, so between
     * calls they hold the serial of the last row bound.
     */
    int sl;
    String slText;

    /**
     * Replaced by the caller's list in the constructor; the initial empty list is never read.
     */
    ArrayList<TransactionOnlineModel> transactionModels = new ArrayList<TransactionOnlineModel>();
    Context context;
    TableConsumer tableConsumer;

    /**
     * Header values supplied by the caller; printDialog receives them as arguments and puts them
     * in the receipt and the print data.
     */
    String spLogo = null;
    String spClientName = "";
    String spPhone = "";
    String spParentCompany = "";

    /**
     * Overwritten on each ViewDialog call with the consumer rows for one user id, of which only
     * the first is read.
     */
    ArrayList<ConsumerModel> consumerModels = new ArrayList<ConsumerModel>();

    TableInvoiceInfo tableInvoiceInfo;
    /**
     * Reassigned on each printDialog call with the invoice row of the user being printed.
     */
    private InvoiceInfoModel invoiceInfoModel;
    Method method;

    /**
     * The table helpers and Method are created once here and reused by every row and dialog; the
     * context is also used to inflate rows, build dialogs and start PrintActivity.
     */
    public AuditOnlineAdapter(Context context, ArrayList<TransactionOnlineModel> transactionModels, String spLogo, String spClientName, String spPhone, String spParentCompany ) {
        super(context, R.layout.audit_list_row, transactionModels);
        this.context = context;
        this.transactionModels = transactionModels;
        tableConsumer = new TableConsumer(context);
        tableInvoiceInfo = new TableInvoiceInfo(context);
        this.spLogo = spLogo;
        this.spClientName = spClientName;
        this.spPhone = spPhone;
        this.spParentCompany = spParentCompany;
        method = new Method(context);
    }

    /**
     * Caches a row's views in its tag so findViewById runs only when a row is first inflated, not
     * each time it is recycled.
     */
    private static class ViewHolder {
        TextView tvSl;
        RelativeLayout rlEdit;
        RelativeLayout rlPrint;
        RelativeLayout rlView, rlDelete;
        TextView tvDuesPaid;
        TextView tvCustomer;
        LinearLayout llinfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view a new row is inflated without a parent and its holder stored as
        // the tag; otherwise the holder comes back from the tag.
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
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The serial is one-based: position 0 shows "1", position 4 shows "5".
        sl = position + 1;
        // The record's values are held in final locals so the click listeners below can capture
        // them; each bind installs new listeners, so a recycled row always acts on the record now
        // at its position.
        final String userId = transactionModels.get(position).getUserId();
        final String customerName = transactionModels.get(position).getCustomerName();
        final String date= transactionModels.get(position).getTransactionDate();

        final String amount = transactionModels.get(position).getAmount();

        final String address = transactionModels.get(position).getAddress();
        final String transactionId = transactionModels.get(position).getId();
        final String paidFor = transactionModels.get(position).getCustomerType();
        final String period = transactionModels.get(position).getPeriod();

        final String dues = transactionModels.get(position).getDues();
        final String collectedBy = transactionModels.get(position).getStaffName();

        final String invoiceAmountString = transactionModels.get(position).getInvoiceAmountString();
        final String paidAmountString = transactionModels.get(position).getPaidAmountString();
        final String dueAmountString = transactionModels.get(position).getDueAmountString();
        final String totalBillAmountString = transactionModels.get(position).getTotalBillAmountString();
        final String totalPaidAmountString = transactionModels.get(position).getTotalPaidAmountString();
        final String totalDuesString = transactionModels.get(position).getTotalDuesString();
        final String lastTransaction = transactionModels.get(position).getLastTransaction();
        final String invoiceId = transactionModels.get(position).getInvoiceId();
        final String staffName = transactionModels.get(position).getStaffName();

        slText = String.valueOf(sl);
        holder.tvSl.setText(slText);
        // The customer cell has three lines: user id, name, then the date followed by the dues
        // text.
        holder.tvCustomer.setText(userId + "\n" + customerName + "\n" + date+". Dues "+dues );
        holder.tvDuesPaid.setText("\n" + amount);

        // Edit and delete are hidden on every row, leaving only print and view as actions.
        holder.rlEdit.setVisibility(View.GONE);
        holder.rlDelete.setVisibility(View.GONE);
        convertView.setTag(holder);


        holder.rlPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address and mobile are read from the consumer table at click time rather than
                // from the transaction record.
                String customerAddress = tableConsumer.fetchStringByUserId("present_address", userId);
                String customerMobile = tableConsumer.fetchStringByUserId("mobile", userId);
                // The record's total paid amount string goes in as the amount argument, which must
                // parse as a number or printDialog throws.
                printDialog(spLogo, spClientName, spPhone, address, transactionId, date, customerName, userId, paidFor, period, totalPaidAmountString, collectedBy, dues, customerAddress, totalBillAmountString, staffName, customerMobile, spParentCompany);
            }
        });

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewDialog only builds the dialog; it is shown here.
                AlertDialog diaBox = ViewDialog(userId, customerName, invoiceAmountString, paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString, totalDuesString, lastTransaction, invoiceId, period);
                diaBox.show();
            }
        });

        // Backgrounds alternate by position: even positions (the first, third, ... rows) get the
        // light colour, odd ones white.
        if(position%2==0){
            holder.llinfo.setBackgroundResource(R.color.light);
        }else{
            holder.llinfo.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Always returns true. The dues string must parse as a float, and an invoice row must exist
     * for the user with numeric invoice amount, due amount and total dues, or a parse or null
     * exception escapes.
     */
    public boolean printDialog(final String logo, final String spClientName, String spPhone, final String address, final String transactionId, final String date, final String customerName, final String userId, final String paidFor, final String period, final String amount, final String collectedBy, final String duesString, final String customerAddress, final String totalBillAmountString, final String staffName, final String customerMobile, final String spParentCompany) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_audit);
        dialog.setCancelable(true);
        TextView tvCompanyName = (TextView) dialog.findViewById(R.id.tvCompanyName);
        TextView tvParentCompany = (TextView) dialog.findViewById(R.id.tvParentCompany);

        TextView tvString = (TextView) dialog.findViewById(R.id.tvString);
        TextView tvStringBillfor = (TextView) dialog.findViewById(R.id.tvStringBillfor);
        TextView tvStringBillforValue = (TextView) dialog.findViewById(R.id.tvStringBillforValue);
        TextView tvPreviousDuesValue = (TextView) dialog.findViewById(R.id.tvPreviousDuesValue);
        TextView tvStringLast = (TextView) dialog.findViewById(R.id.tvStringLast);
        TextView tvLine = (TextView) dialog.findViewById(R.id.tvLine);
        TextView tvTotal = (TextView) dialog.findViewById(R.id.tvTotal);
        TextView tvPaidNow = (TextView) dialog.findViewById(R.id.tvPaidNow);
        TextView tvCurrentDues = (TextView) dialog.findViewById(R.id.tvCurrentDues);



        Button btnChangePrinter = (Button) dialog.findViewById(R.id.btnChangePrinter);
        Button btn_print = (Button) dialog.findViewById(R.id.btn_print);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);



        // Rounding to at most two decimals goes through format and parse, so each amount is stored
        // already rounded. Example: 12.345 becomes 12.34 or 12.35, depending on DecimalFormat's
        // default HALF_EVEN rounding. The point is kept whatever the device locale, so the text
        // parses back.
        DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The printed dues keep only the whole part of a positive amount: "150.75" becomes 150.75f
        // and then "150"; zero or negative dues print as "0".
        String printDues = "0";
        float dues = Float.parseFloat(duesString);
        if(dues>0){
            printDues = String.valueOf(dues).split("\\.")[0];
        }

         // Every figure below except the paid amount comes from this stored invoice row, not from
         // the list record.
         invoiceInfoModel = tableInvoiceInfo.getRow(userId);

        double lastTransactionAmount = 0;

        // A null last transaction amount makes parseDouble throw NullPointerException, which is
        // caught and leaves the amount at 0.
        try {
            lastTransactionAmount = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getLast_transaction_amount())));
        }catch (NullPointerException e){

        }
        double invoiceAmount = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getInvoice_amount())));
        double currentBill = Double.parseDouble(df2.format(Double.parseDouble (invoiceInfoModel.getDue_amount())));
        double totalDues = Double.parseDouble(df2.format(Double.parseDouble(invoiceInfoModel.getTotal_dues())));
        double paidAmount = Double.parseDouble(df2.format(Double.parseDouble(amount)));

        // Total dues plus the last payment is what was owed before paying; removing the current
        // bill leaves the older dues. Example: total dues 200, last payment 300, current bill 400
        // gives previous dues 100.
        double previous_dues = Double.parseDouble(df2.format(totalDues+lastTransactionAmount - currentBill));

        // When the amount owed before payment reaches the invoice amount, the invoice amount is
        // shown as the bill and the rest as previous dues. Example: total dues 200, last payment
        // 500, invoice 600 gives bill 600 and previous dues 100. This branch does not pass the
        // result through df2 again.
        if((totalDues+lastTransactionAmount)>=invoiceAmount ){
            currentBill = invoiceAmount;
            previous_dues = (totalDues+lastTransactionAmount) - invoiceAmount;
        }

        // Current dues are the total dues left after the last payment.
        double currentDues = Double.parseDouble(df2.format(totalDues));

        String dt = "";
        try {
            // The period is shortened to its first three and last two characters, so "ABCDEFG"
            // gives "ABC FG". A null period is caught and leaves dt empty; a period shorter than
            // three characters throws StringIndexOutOfBoundsException, which is not caught here.
            dt = period.substring(0, 3)+" "+period.substring(period.length() - 2);
        }catch(NullPointerException e){
            Log.e("INVOICE", "NullPointerException occurred");
        }

        String paidForLabel;
        // Only this exact customer type text is shortened to "ISP"; every other type goes through
        // Method.string.
        if(paidFor.equals( "Internet Service Provider (ISP)")){
            paidForLabel = "ISP";
        }else{
            paidForLabel = Method.string(paidFor);
        }


        // The word manager supplies the line wrapping and the dash rule used in the preview text.
        printerWordMng wordMng = printerFactory.createPaperMng(context);


        tvCompanyName.setText(spClientName);
        // The parent company line is filled only when the value is non-empty; the value itself
        // must not be null.
        if(!spParentCompany.equals("")){
            tvParentCompany.setText("("+spParentCompany+")");
        }
        // Each header part is wrapped on its own and separated by blank lines, with a dash rule
        // extended by eight more dashes under the address.
        String output = "\n"+wordMng.autoWordWrap(address+", Phone: "+spPhone)+"\n";
        output += wordMng.getHorizontalDashUnderline()+"--------\n";
        output += wordMng.autoWordWrap("MR# "+transactionId+", Dated:"+date)+"\n\n";
        output += wordMng.autoWordWrap("Money Receipt For "+customerName+", ID# "+userId+", "+customerAddress )+"\n\n";

        tvString.setText(output);
        tvStringBillfor.setText( dt+" "+paidForLabel+" Bill");
        //Bill Value
        tvStringBillforValue.setText(String.valueOf(currentBill));
        //Previous Due
        tvPreviousDuesValue.setText(String.valueOf(previous_dues));
        //Line
        tvLine.setText(wordMng.getHorizontalDashUnderline()+"--------");
        //Total receivable
        String totalString = String.valueOf(totalDues+lastTransactionAmount);
        // The total receivable is total dues plus the last payment, added again here without
        // rounding.
        tvTotal.setText(totalString);
        // Paid Now
        String paidNow = String.valueOf(lastTransactionAmount);
        // "Paid now" shows the last transaction amount from the invoice row, not the amount from
        // the list record.
        tvPaidNow.setText(paidNow);
        // Current Dues
        String currentDuesString = String.valueOf(currentDues);
        tvCurrentDues.setText(currentDuesString);


        String outputLast = "\nThanks - "+spClientName+"\n";
        outputLast += method.twoColumnLeftAlign("Staff - ", staffName)+"\n";
        outputLast += "soft. by vendor.example 01000000000\n";
        tvStringLast.setText(outputLast);


        // The list is positional: for example index 7 holds the short period, index 8 the paid
        // amount and index 9 the whole-number dues, so inserting or reordering an entry shifts
        // what every later index holds for PrintActivity.
        final ArrayList<String> data = new ArrayList<String>();
        data.add(spClientName);
        data.add(address);
        data.add(transactionId);
        data.add(date);
        data.add(customerName);
        data.add(userId);
        data.add(paidFor);
        data.add(dt); // short form of the period
        data.add(String.valueOf(lastTransactionAmount));
        data.add(printDues);
        data.add(staffName);
        data.add(logo);
        data.add(collectedBy);
        data.add(customerAddress);
        data.add(totalBillAmountString);

        data.add(String.valueOf(currentBill));
        data.add(String.valueOf(currentDues));

        data.add(String.valueOf(totalDues+lastTransactionAmount));
        data.add(String.valueOf(previous_dues));

        data.add(String.valueOf(spPhone)); // spPhone
        data.add(spParentCompany);


        // Changing the printer clears the stored printer preferences before opening the print
        // screen with the same data.
        btnChangePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpreferencePrinter spreferencePrinter =new SpreferencePrinter(context);
                spreferencePrinter.clean();
                dialog.dismiss();
                Intent intent = new Intent(context, PrintActivity.class);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
        // Printing keeps the stored printer preferences and passes the same data list as the
        // change-printer button.
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, PrintActivity.class);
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


        // Shown only after all text and listeners are set.
        dialog.show();
        return true;
    }

    /**
     * Requires at least one consumer row for the user id, since the first row is read with get(0)
     * and an empty list throws IndexOutOfBoundsException.
     */
    private AlertDialog ViewDialog(final String userId, final String customer, final String invoiceAmountString, final String paidAmountString, final String dueAmountString, final String totalBillAmountString, final String totalPaidAmountString, final String totalDuesString, final String lastTransaction, final String invoiceId, final  String month) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.collection_dialog, null);

            // This replaces the adapter's shared consumerModels field on every call.
            consumerModels = tableConsumer.getConsumerList(userId);
            String photo = consumerModels.get(0).getPhoto();
            String address = consumerModels.get(0).getPresent_address();

            TextView tvCustomerName;
            TextView tvPresentAddress, tvUserId, tvAreaValue, tvPackageValue, tvCreatedAt, tvPeriod;
            TextView tvPaidCurrent, tvPreviousDues, tvCurrent, tvTotal, tvLastPaid, tvCurrentInvoiceAmount;
            ImageView ivPhoto;
            ImageView ivQrcode;


            tvCustomerName = (TextView) dialogLayout.findViewById(R.id.tvCustomerName);

            tvPresentAddress = (TextView) dialogLayout.findViewById(R.id.tvPresentAddress);
            tvUserId = (TextView) dialogLayout.findViewById(R.id.tvUserId);
            tvAreaValue = (TextView) dialogLayout.findViewById(R.id.tvAreaValue);
            tvPackageValue = (TextView) dialogLayout.findViewById(R.id.tvPackageValue);

            tvCreatedAt = (TextView) dialogLayout.findViewById(R.id.tvCreatedAt);
            tvPeriod = (TextView) dialogLayout.findViewById(R.id.tvPeriod);

            tvPaidCurrent = (TextView) dialogLayout.findViewById(R.id.tvPaidCurrent);
            tvPreviousDues = (TextView) dialogLayout.findViewById(R.id.tvPreviousDues);
            tvCurrent = (TextView) dialogLayout.findViewById(R.id.tvCurrent);
            tvTotal = (TextView) dialogLayout.findViewById(R.id.tvTotal);
            tvLastPaid = (TextView) dialogLayout.findViewById(R.id.tvLastPaid);
            tvCurrentInvoiceAmount = (TextView) dialogLayout.findViewById(R.id.tvCurrentInvoiceAmount);

            ivQrcode = (ImageView) dialogLayout.findViewById(R.id.ivQrcode);
            ivPhoto = (ImageView) dialogLayout.findViewById(R.id.ivPhoto);


            tvUserId.setText(userId);
            tvPresentAddress.setText(address);
            tvCustomerName.setText(customer);
            tvPeriod.setText(month);
            tvAreaValue.setText(consumerModels.get(0).getArea());
            tvPackageValue.setText(consumerModels.get(0).getPackage_name());
            tvCreatedAt.setText(method.dateTimeToDate(consumerModels.get(0).getCreatedAt()));

            // Each amount stays 0 unless its text holds a value, so a missing figure displays as
            // 0.
            int currentInvoiceAmount = 0;
            int paidAmount = 0;
            int currentDues = 0;
            int currentBill = 0;
            int totalPaid = 0;
            int totalDues = 0;

            // The values null, the text "null" and empty all count as 0. Any other value is shown
            // as a whole number: a decimal like "10.5" shows as 10.
            if (invoiceAmountString != null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals("")) {
                currentInvoiceAmount = (int) Double.parseDouble(invoiceAmountString);
            }
            if (paidAmountString != null && !paidAmountString.equals("null") && !paidAmountString.equals("")) {
                paidAmount = (int) Double.parseDouble(paidAmountString);
            }
            if (dueAmountString != null && !dueAmountString.equals("null") && !dueAmountString.equals("")) {
                currentDues = (int) Double.parseDouble(dueAmountString);
            }
            if (totalBillAmountString != null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")) {
                currentBill = (int) Double.parseDouble(totalBillAmountString);
            }
            if (totalPaidAmountString != null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")) {
                totalPaid = (int) Double.parseDouble(totalPaidAmountString);
            }
            if (totalDuesString != null && !totalDuesString.equals("null") && !totalDuesString.equals("")) {
                totalDues = (int) Double.parseDouble(totalDuesString);
            }


                // Previous dues are total dues minus current dues after truncation: totals "350.9"
                // and "100.2" become 350 and 100, giving 250.
                int previousDues = totalDues - currentDues;

                tvCurrentInvoiceAmount.setText(String.valueOf(currentInvoiceAmount));
                // The paid amount is shown as its raw text, unlike the other amounts, which are
                // shown as truncated whole numbers.
                tvPaidCurrent.setText(paidAmountString);
                tvPreviousDues.setText(String.valueOf(previousDues));
                tvCurrent.setText(String.valueOf(currentDues));
                tvTotal.setText(String.valueOf(totalDues));
                // The last transaction is shown as the raw text from the list record.
                tvLastPaid.setText(lastTransaction);

                // The QR code image is requested only for a user id that is not null, "null" or
                // empty; Picasso fills the view asynchronously.
                if (userId != null && !userId.equals("null") && !userId.equals("")) {
                    Picasso.with(context).load("https://isp.vendor.example/app/qrcode/" + userId + ".png").into(ivQrcode);
                }
                // The photo is loaded under the same rule as the user id, using the consumer row's
                // photo file name.
                if (photo != null && !photo.equals("null") && !photo.equals("")) {
                    Picasso.with(context).load("https://isp.vendor.example/photo/customer/photo/" + photo).into(ivPhoto);
                }


            tvUserId.setText(userId);

            // The positive button is labelled "X" and only dismisses the dialog.
            final AlertDialog myQuittingDialogBox =
                    new AlertDialog.Builder(context)
                            .setTitle("Customer Details")
                            .setIcon(R.drawable.usern)
                            .setView(dialogLayout)
                            .setPositiveButton("X", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .create();

            myQuittingDialogBox.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    // The "X" button exists only after the dialog is shown, which is why it is
                    // styled in the show listener.
                    myQuittingDialogBox.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.text_secondary));
                    myQuittingDialogBox.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_gray));
                }
            });

        return myQuittingDialogBox;
    }

}
