/*
 * Lists locally stored customer records in a ListView, one row per OfflineCustomerModel, showing a
 * one-based serial, the name, the user and a customer type label looked up through
 * TableCustomerType. Tapping a row's name reads that record again by id from TableOfflineCustomer
 * and shows its stored fields in a dialog. Tapping the delete icon asks for confirmation, removes
 * the record by id and starts Dashboard with an "OfflineCustomer" extra. Rows are recycled through
 * a ViewHolder kept in the view tag, so every bind resets the text, the click listeners and the
 * alternating background for the current position.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableCustomerType;
import aims7.ityadi.com.databases.TableOfflineCustomer;
import aims7.ityadi.com.dbModels.OfflineCustomerModel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OfflineCustomerListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<OfflineCustomerModel> offlineCustomerModels;
    /**
     * Scratch value holding the serial of the row most recently bound; every getView call
     * overwrites it.
     */
    int sl;
    TableCustomerType tableCustomerType;
    TableOfflineCustomer tableOfflineCustomer;
    /**
     * Caller-supplied count that decides whether the customer type column is shown: any value
     * below 2 hides it.
     */
    int arraySize;

    /**
     * The same list is given to ArrayAdapter, which takes its row count from it, and kept here for
     * indexed access in getView; both table helpers are created once per adapter and reused for
     * every lookup.
     */
    public OfflineCustomerListAdapter(Context context,
                                      ArrayList<OfflineCustomerModel> offlineCustomerModels, int arraySize) {
        super(context, R.layout.offline_customer_list_row, offlineCustomerModels);
        this.context = context;
        this.offlineCustomerModels = offlineCustomerModels;
        this.arraySize = arraySize;
        tableCustomerType = new TableCustomerType(context);
        tableOfflineCustomer = new TableOfflineCustomer(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse; its child views are
        // found once and stored in a ViewHolder tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_customer_list_row, null, false);
            holder.tvSl = (TextView) convertView.findViewById(R.id.tvSl);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvUser = (TextView) convertView.findViewById(R.id.tvUser);
            holder.tvCustomerType = (TextView) convertView.findViewById(R.id.tvCustomerType);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);

            // Visibility is set only when a row is inflated, which is enough because arraySize
            // stays fixed for the adapter's life; INVISIBLE keeps the column's space in the
            // layout, unlike GONE.
            if (arraySize < 2) {
                holder.tvCustomerType.setVisibility(View.INVISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Serials are one-based, so position 0 shows 1 and position 4 shows 5.
        sl = position + 1;
        // id and name are final so the click listeners below capture this row's values, not the
        // values of whichever row the recycled view showed before.
        final int id = offlineCustomerModels.get(position).getId();
        final String name = offlineCustomerModels.get(position).getName();
        String user = offlineCustomerModels.get(position).getUser();
        String customerType = offlineCustomerModels.get(position).getCustomer_type();


        holder.tvSl.setText(String.valueOf(sl));
        holder.tvName.setText(name);
        holder.tvUser.setText(user);
        // The stored customer type value is passed through TableCustomerType to get the text
        // shown.
        holder.tvCustomerType.setText(tableCustomerType.getCustomerType(customerType));

        convertView.setTag(holder);

        // Listeners are replaced on every bind, so a recycled view always opens the dialog for the
        // record it now shows.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog(id);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(id, name);
            }
        });

        // Even positions get the light background and odd positions get white, e.g. 0 and 2 light,
        // 1 and 3 white; both branches set a colour because a recycled row may still carry the
        // other one.
        if ((position % 2) == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Builds and shows a detail dialog for one customer, reading the record fresh from
     * TableOfflineCustomer by id instead of from the adapter's list; it always returns true.
     */
    public boolean msgDialog(int id) {
        final Dialog msgDialog = new Dialog(context);
        msgDialog.setContentView(R.layout.dialog_offline_customer);
        msgDialog.setCancelable(true);

        // Only the first element of the result is used. An empty result makes get(0) throw
        // IndexOutOfBoundsException, so the id must match a stored row.
        ArrayList<OfflineCustomerModel> offlineCustomerModelsSingle = tableOfflineCustomer.getById(id);

        TextView tvName = (TextView) msgDialog.findViewById(R.id.tvName);
        TextView tvMmobile = (TextView) msgDialog.findViewById(R.id.tvMmobile);
        TextView tvHouse = (TextView) msgDialog.findViewById(R.id.tvHouse);
        TextView tvFlat = (TextView) msgDialog.findViewById(R.id.tvFlat);
        TextView tvPackage = (TextView) msgDialog.findViewById(R.id.tvPackage);
        TextView tvBox = (TextView) msgDialog.findViewById(R.id.tvBox);
        TextView tvUser = (TextView) msgDialog.findViewById(R.id.tvUser);
        TextView tvPassword = (TextView) msgDialog.findViewById(R.id.tvPassword);
        TextView tvArea = (TextView) msgDialog.findViewById(R.id.tvArea);
        TextView tvConnectionFee = (TextView) msgDialog.findViewById(R.id.tvConnectionFee);
        TextView tvLine_rent = (TextView) msgDialog.findViewById(R.id.tvLine_rent);
        TextView tvPaid_now = (TextView) msgDialog.findViewById(R.id.tvPaid_now);
        TextView tvPrevious_dues = (TextView) msgDialog.findViewById(R.id.tvPrevious_dues);
        TextView tvJoining_month = (TextView) msgDialog.findViewById(R.id.tvJoining_month);
        TextView tvRemarks = (TextView) msgDialog.findViewById(R.id.tvRemarks);
        TextView tvDevice = (TextView) msgDialog.findViewById(R.id.tvDevice);
        TextView tvMac = (TextView) msgDialog.findViewById(R.id.tvMac);
        TextView tv_ip_PPPOE = (TextView) msgDialog.findViewById(R.id.tv_ip_PPPOE);
        TextView tvInvoiceType = (TextView) msgDialog.findViewById(R.id.tvInvoiceType);
        Button btn_close = (Button) msgDialog.findViewById(R.id.btn_close);

        String name = offlineCustomerModelsSingle.get(0).getName();
        tvName.setText(name);

        String phone = offlineCustomerModelsSingle.get(0).getMobile();
        tvMmobile.setText(phone);

        String house = offlineCustomerModelsSingle.get(0).getHouse();
        tvHouse.setText(house);

        String flat = offlineCustomerModelsSingle.get(0).getFlat();
        tvFlat.setText(flat);

        String customerPackage = offlineCustomerModelsSingle.get(0).getCustomer_package();
        tvPackage.setText(customerPackage);

        String boxId = offlineCustomerModelsSingle.get(0).getBox_id();
        tvBox.setText(boxId);


        String user = offlineCustomerModelsSingle.get(0).getUser();
        tvUser.setText(user);

        String password = offlineCustomerModelsSingle.get(0).getPassword();
        tvPassword.setText(password);

        String area = offlineCustomerModelsSingle.get(0).getArea();
        tvArea.setText(area);

        String connectionFee = offlineCustomerModelsSingle.get(0).getConnection_fee();
        tvConnectionFee.setText(connectionFee);

        String lineRent = offlineCustomerModelsSingle.get(0).getLineRent();
        tvLine_rent.setText(lineRent);

        String paidAmount = offlineCustomerModelsSingle.get(0).getPaid_amount();
        tvPaid_now.setText(paidAmount);

        String previousDues = offlineCustomerModelsSingle.get(0).getPrevious_dues();
        tvPrevious_dues.setText(previousDues);

        String months = offlineCustomerModelsSingle.get(0).getMonths();
        tvJoining_month.setText(months);

        String remarks = offlineCustomerModelsSingle.get(0).getRemarks();
        tvRemarks.setText(remarks);

        String device = offlineCustomerModelsSingle.get(0).getDevice();
        tvDevice.setText(device);

        String mac = offlineCustomerModelsSingle.get(0).getMac();
        tvMac.setText(mac);

        String ip = offlineCustomerModelsSingle.get(0).getIp();
        tv_ip_PPPOE.setText(ip);

        String invoice_type = offlineCustomerModelsSingle.get(0).getInvoice_type();
        tvInvoiceType.setText(invoice_type);

        // The dialog is cancelable, so the back key closes it as well as this button.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        msgDialog.show();

        return true;
    }

    /**
     * Asks for confirmation before deleting the customer with the given id and shows the name as
     * the heading; it returns true as soon as the dialog is shown, before the user answers.
     */
    public boolean deleteDialog(final int id, String name) {
        final Dialog deleteDialog = new Dialog(context);
        deleteDialog.setContentView(R.layout.delete_dialog);
        deleteDialog.setCancelable(true);

        TextView tvHeading = (TextView) deleteDialog.findViewById(R.id.tvHeading);
        Button btn_yes = (Button) deleteDialog.findViewById(R.id.btn_yes);
        Button btn_close = (Button) deleteDialog.findViewById(R.id.btn_close);

        tvHeading.setText(name);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        // On Yes a progress dialog is shown, the record is deleted by id, the confirmation dialog
        // is dismissed and Dashboard is started with OfflineCustomer set to "1"; the adapter's own
        // list is left unchanged here.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog.show(context, context.getString(R.string.load), context.getString(R.string.loading_details));
                tableOfflineCustomer.deleteById(id);
                deleteDialog.dismiss();

                Intent intent = new Intent(context, Dashboard.class);
                intent.putExtra("OfflineCustomer", "1");
                context.startActivity(intent);
            }
        });

        deleteDialog.show();
        return true;
    }

    /**
     * Caches a row's child views so that getView can rebind a recycled row without searching the
     * view tree again.
     */
    private static class ViewHolder {
        TextView tvSl;
        TextView tvName;
        TextView tvUser;
        TextView tvCustomerType;
        ImageView ivDelete;
        LinearLayout llinfo;

    }
}
