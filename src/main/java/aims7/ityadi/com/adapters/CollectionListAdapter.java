/*
 * Builds list rows from parallel string lists of collection records, and when any of a row's four
 * text fields is tapped, opens a customer dialog. getView reads each value by position and looks
 * up the area through TableConsumer. It copies the values into final locals so the click listeners
 * can hand them to AskOption. AskOption reloads the consumer record from TableConsumer, parses the
 * amount strings into ints, derives the previous dues and has Picasso load the QR code and photo
 * images. Rows alternate between two background colours by position.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.dbModels.ConsumerModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows one row per collection record, and on a tap opens a dialog with that customer's billing
 * figures. The row data comes in as fifteen parallel string lists that must all share one index; a
 * list shorter than listId throws IndexOutOfBoundsException in getView.
 */
public class CollectionListAdapter extends ArrayAdapter {

    /**
     * Used to inflate both the rows and the dialog body, and as the context of the
     * AlertDialog.Builder.
     */
    Activity context;

    /**
     * Index i of each list describes the same record. The constructor replaces these empty
     * starting lists with the caller's lists by reference, so later changes the caller makes to
     * them are read the next time rows are bound.
     */
    ArrayList<String> listId = new ArrayList<String>();
    ArrayList<String> listCustomerId = new ArrayList<String>();
    ArrayList<String> listAmount = new ArrayList<String>();
    ArrayList<String> listAddress = new ArrayList<String>();
    ArrayList<String> listCustomer = new ArrayList<String>();
    ArrayList<String> listCreatedAt = new ArrayList<String>();
    /**
     * The invoice, paid, due and total lists hold integer text; AskOption reads null, the text
     * "null" and the empty string as zero.
     */
    ArrayList<String> listInvoiceAmount = new ArrayList<String>();
    ArrayList<String> listPaidAmount = new ArrayList<String>();
    ArrayList<String> listDueAmount = new ArrayList<String>();
    ArrayList<String> listTotalBillAmount = new ArrayList<String>();
    ArrayList<String> listTotalPaidAmount = new ArrayList<String>();
    ArrayList<String> listTotalDues = new ArrayList<String>();
    ArrayList<String> listLastTransaction = new ArrayList<String>();
    ArrayList<String> listInvoiceId = new ArrayList<String>();
    ArrayList<String> listMonth = new ArrayList<String>();
    /**
     * Serves the per-row area lookup, the dialog's consumer record and the barcode lookup.
     */
    TableConsumer tableConsumer;
    /**
     * sl and customerLabel are scratch fields overwritten on every getView call; they only hold
     * the 1-based serial and labelled name of the row being bound.
     */
    int sl;
    String customerLabel;
    Method method;
    /**
     * Holds the last getConsumerList result from AskOption; only its first element is read.
     */
    ArrayList<ConsumerModel> consumerModels;

    public CollectionListAdapter(Activity context, ArrayList<String> listId, ArrayList<String> listCustomerId, ArrayList<String> listAmount, ArrayList<String> listAddress, ArrayList<String> listCustomer, ArrayList<String> listCreatedAt, ArrayList<String> listInvoiceAmount, ArrayList<String> listPaidAmount, ArrayList<String> listDueAmount, ArrayList<String> listTotalBillAmount, ArrayList<String> listTotalPaidAmount, ArrayList<String> listTotalDues, ArrayList<String> listLastTransaction, ArrayList<String> listInvoiceId, ArrayList<String> listMonth) {
        // listId alone is handed to the base class, so its size sets the row count and every
        // other list must be at least that long.
        super(context, R.layout.collection_list_row, listId);
        this.context = context;
        this.listId = listId;
        this.listCustomerId = listCustomerId;
        this.listAmount = listAmount;
        this.listAddress = listAddress;
        this.listCustomer = listCustomer;
        this.listCreatedAt = listCreatedAt;
        this.listInvoiceAmount = listInvoiceAmount;
        this.listPaidAmount = listPaidAmount;
        this.listDueAmount = listDueAmount;
        this.listTotalBillAmount = listTotalBillAmount;
        this.listTotalPaidAmount = listTotalPaidAmount;
        this.listTotalDues = listTotalDues;
        this.listLastTransaction = listLastTransaction;
        this.listInvoiceId = listInvoiceId;
        this.listMonth = listMonth;

        // Both helpers are created once and reused for every row and every dialog.
        tableConsumer = new TableConsumer(context);
        method = new Method();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // the recycled view's tag supplies the child views without repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(context);
            // With a null parent and attachToRoot false, inflate returns the row root itself,
            // which the list then attaches.
            view = inflator.inflate(R.layout.collection_list_row, null, false);

            holder.tvStaff = (TextView) view.findViewById(R.id.tvStaff);
            holder.tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            holder.tvVoucher = (TextView) view.findViewById(R.id.tvVoucher);
            holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            holder.llinfo = (LinearLayout) view.findViewById(R.id.llinfo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The serial is position plus one, so position 0 is labelled "1. " followed by the
        // customer name.
        sl = position + 1;
        customerLabel = sl + ". " + listCustomer.get(position);
        // The values are final locals because the anonymous listeners below capture them; each tap
        // therefore opens the dialog for the row the view was last bound to, since every rebind
        // installs new listeners.
        final String userId = listCustomerId.get(position), customer = listCustomer.get(position), address = listAddress.get(position), invoiceAmountString = listInvoiceAmount.get(position),
                paidAmountString = listPaidAmount.get(position), dueAmountString = listDueAmount.get(position), totalBillAmountString = listTotalBillAmount.get(position),
                totalPaidAmountString = listTotalPaidAmount.get(position), totalDuesString = listTotalDues.get(position),
                lastTransaction = listLastTransaction.get(position), invoiceId = listInvoiceId.get(position), month = listMonth.get(position);
        // The area is looked up by customer id each time the row is bound, and is shown directly
        // after the address.
        String area = tableConsumer.getArea(userId);
        holder.tvStaff.setText(customerLabel + "\n" + userId);
        holder.tvAmount.setText(listAmount.get(position));
        holder.tvVoucher.setText(listAddress.get(position) + area);
        holder.tvDate.setText(listCreatedAt.get(position));
        view.setTag(holder);
        // All four text views get the same listener, so a tap anywhere on the row's text builds
        // and shows a fresh dialog for this record.
        holder.tvStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("RegularCollection", userId);
                AlertDialog diaBox = AskOption(userId, customer, address, invoiceAmountString,
                        paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString,
                        totalDuesString, lastTransaction, invoiceId, month);
                diaBox.show();
            }

        });
        holder.tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("RegularCollection", userId);
                AlertDialog diaBox = AskOption(userId, customer, address, invoiceAmountString,
                        paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString,
                        totalDuesString, lastTransaction, invoiceId, month);
                diaBox.show();
            }

        });
        holder.tvVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("RegularCollection", userId);
                AlertDialog diaBox = AskOption(userId, customer, address, invoiceAmountString,
                        paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString,
                        totalDuesString, lastTransaction, invoiceId, month);
                diaBox.show();
            }

        });
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("RegularCollection", userId);
                AlertDialog diaBox = AskOption(userId, customer, address, invoiceAmountString,
                        paidAmountString, dueAmountString, totalBillAmountString, totalPaidAmountString,
                        totalDuesString, lastTransaction, invoiceId, month);
                diaBox.show();
            }

        });

        // Even positions get the light colour and odd positions white. Both branches are needed
        // because a recycled view would otherwise keep the stripe of its previous row.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return view;
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). An amount string that is
     * null, the text "null" or empty counts as 0. Any other text must be a plain integer, or
     * Integer.parseInt throws NumberFormatException, so a value such as "12.50" fails.
     */
    private AlertDialog AskOption(String userId, String customer, String address, String invoiceAmountString,
                                  String paidAmountString, String dueAmountString, String totalBillAmountString,
                                  String totalPaidAmountString, String totalDuesString,
                                  String lastTransaction, String invoiceId, String month) {
        int invoiceAmount = 0, paidAmount = 0, dueAmount = 0, totalBillAmount = 0, totalPaidAmount = 0,
                totalDues = 0, previousDues = 0;
        // The dialog body is inflated with no parent because AlertDialog.Builder.setView attaches
        // it.
        View al = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collection_dialog, null);
        // The photo, area, package and creation date are taken from the first record returned for
        // userId, so at least one record must exist for that id.
        consumerModels = tableConsumer.getConsumerList(userId);
        String photo = consumerModels.get(0).getPhoto();
        TextView tvCustomerName = (TextView) al.findViewById(R.id.tvCustomerName),
                tvPresentAddress = (TextView) al.findViewById(R.id.tvPresentAddress),
                tvUserId = (TextView) al.findViewById(R.id.tvUserId),
                tvAreaValue = (TextView) al.findViewById(R.id.tvAreaValue),
                tvPackageValue = (TextView) al.findViewById(R.id.tvPackageValue),
                tvCreatedAt = (TextView) al.findViewById(R.id.tvCreatedAt),
                tvPeriod = (TextView) al.findViewById(R.id.tvPeriod),
                tvPaidCurrent = (TextView) al.findViewById(R.id.tvPaidCurrent),
                tvPreviousDues = (TextView) al.findViewById(R.id.tvPreviousDues),
                tvCurrent = (TextView) al.findViewById(R.id.tvCurrent),
                tvTotal = (TextView) al.findViewById(R.id.tvTotal),
                tvLastPaid = (TextView) al.findViewById(R.id.tvLastPaid),
                tvCurrentInvoiceAmount = (TextView) al.findViewById(R.id.tvCurrentInvoiceAmount);
        ImageView ivQrcode = (ImageView) al.findViewById(R.id.ivQrcode), ivPhoto = (ImageView) al.findViewById(R.id.ivPhoto);
        tvUserId.setText(userId);
        tvPresentAddress.setText(address);
        tvCustomerName.setText(customer);
        tvPeriod.setText(month);
        tvAreaValue.setText(consumerModels.get(0).getArea());
        tvPackageValue.setText(consumerModels.get(0).getPackage_name());
        tvCreatedAt.setText(method.dateTimeToDate(consumerModels.get(0).getCreatedAt()));

        // Each amount keeps its starting 0 unless its string holds a value, so a missing figure
        // shows as 0 instead of stopping the dialog.
        if (invoiceAmountString != null && !invoiceAmountString.equals("null") && !invoiceAmountString.equals("")) {
            invoiceAmount = Integer.parseInt(invoiceAmountString);
        }
        if (paidAmountString != null && !paidAmountString.equals("null") && !paidAmountString.equals("")) {
            paidAmount = Integer.parseInt(paidAmountString);
        }
        if (dueAmountString != null && !dueAmountString.equals("null") && !dueAmountString.equals("")) {
            dueAmount = Integer.parseInt(dueAmountString);
        }
        if (totalBillAmountString != null && !totalBillAmountString.equals("null") && !totalBillAmountString.equals("")) {
            totalBillAmount = Integer.parseInt(totalBillAmountString);
        }
        if (totalPaidAmountString != null && !totalPaidAmountString.equals("null") && !totalPaidAmountString.equals("")) {
            totalPaidAmount = Integer.parseInt(totalPaidAmountString);
        }
        if (totalDuesString != null && !totalDuesString.equals("null") && !totalDuesString.equals("")) {
            totalDues = Integer.parseInt(totalDuesString);
        }
        // Previous dues are the part of the total not due on the current invoice: with totalDues
        // 1500 and dueAmount 500, previousDues is 1000. If the due string is blank but the total
        // is set, the whole total shows as previous dues.
        previousDues = totalDues - dueAmount;


        tvCurrentInvoiceAmount.setText(String.valueOf(invoiceAmount));
        String prev = String.valueOf(previousDues);
        tvPreviousDues.setText(prev);
        String bal = String.valueOf(dueAmount);
        tvCurrent.setText(bal);
        // totalDuesString is replaced by the parsed number, so a blank total is displayed as "0"
        // rather than empty.
        totalDuesString = String.valueOf(totalDues);
        tvTotal.setText(totalDuesString);
        tvLastPaid.setText(lastTransaction);
        // The QR image is requested only for a non-blank userId. Its URL is built from the barcode
        // fetched for that id, and Picasso loads it into ivQrcode asynchronously.
        if (userId != null && !userId.equals("null") && !userId.equals("")) {
            String barcode = tableConsumer.fetchBarcodeByUserId(userId);
            Picasso.with(context).load("https://portal.example/app/qrcodes/id/" + barcode + ".png").into(ivQrcode);
        }
        // The photo is requested only when the consumer record has a non-blank photo name;
        // otherwise ivPhoto keeps whatever the layout gives it.
        if (photo != null && !photo.equals("null") && !photo.equals("")) {
            Picasso.with(context).load("https://portal.example/photo/customer/photo/" + photo).into(ivPhoto);
        }


        tvUserId.setText(userId);
        // The one Close button only dismisses the dialog and changes no data.
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context).setTitle("Customer Information").setIcon(R.drawable.usern).setView(al).setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create();
        return myQuittingDialogBox;
    }

    /**
     * Caches a row's child views and is stored as the row view's tag.
     */
    private static class ViewHolder {
        TextView tvStaff, tvAmount, tvVoucher, tvDate;
        LinearLayout llinfo;
    }
}
