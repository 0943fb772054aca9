/*
 * Shows each consumer in a striped row reading serial, name, present address, area and user id,
 * and passes a tap on that text to ActionDialog with the consumer's user id and mobile number. All
 * row content comes straight from the ConsumerModel list given to the constructor, and the base
 * ArrayAdapter uses the same list for the row count.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.ActionDialog;
import aims7.ityadi.com.commonMethods.CallSms;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.dbModels.ConsumerModel;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ConsumerListAdapter extends ArrayAdapter {
    Activity context;
    ArrayList<ConsumerModel> consumerModels;
    TableConsumer tableConsumer;
    CallSms callSms;
    String spAutoId, slText;
    int sl;
    Method method;
    ActionDialog actionDialog;

    /**
     * spAutoId goes to the single ActionDialog built here and shared by every row.
     */
    public ConsumerListAdapter(Activity context, String spAutoId, ArrayList<ConsumerModel> consumerModels) {
        super(context, R.layout.consumer_list_row, consumerModels);
        this.context = context;
        this.consumerModels = consumerModels;
        tableConsumer = new TableConsumer(context);
        callSms = new CallSms(context);
        this.spAutoId = spAutoId;
        method = new Method(context);
        actionDialog = new ActionDialog(context, spAutoId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.consumer_list_row, null, false);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.llinfo = (LinearLayout) view.findViewById(R.id.llinfo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Position 0 becomes serial 1, so the first row reads "1. " then the name, the address in
        // parentheses, the area and the user id, joined by " - ".
        sl = position + 1;
        String customerName = consumerModels.get(position).getCustomerName(),
                address = consumerModels.get(position).getPresent_address(),
                area = consumerModels.get(position).getArea(),
                userId = consumerModels.get(position).getUserID(),
                mobile = consumerModels.get(position).getMobile();
        slText = sl + "";
        holder.tvName.setText(slText + ". " + customerName + " (" + address + ") - " + area + " - " + userId);
        view.setTag(holder);
        // userId and mobile are effectively final locals, so the listener captures this row's
        // values; binding a recycled view replaces the listener.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("UserId", userId);
                actionDialog.actionDialog(userId, mobile);
            }
        });
        // Both branches run on every bind so that a recycled row never keeps the stripe colour of
        // its previous position.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }
        return view;
    }

    private static class ViewHolder {
        TextView tvName;
        LinearLayout llinfo;
    }
}
