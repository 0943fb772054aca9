/*
 * Shows a striped table built from four parallel string lists: each row shows a serial number,
 * then the name, last link-up, receive and transfer text at the same index. nameList is the list
 * handed to ArrayAdapter, so it sets the row count. The other three lists must be at least as
 * long, or getView throws IndexOutOfBoundsException.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceInterfaceAdapter extends ArrayAdapter {
    /**
     * Scratch serial for the row being bound, overwritten on every getView call.
     */
    int sl;
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> lastLinkupList = new ArrayList<String>();
    ArrayList<String> receiveList = new ArrayList<String>();
    ArrayList<String> transferList = new ArrayList<String>();
    Context context;

    /**
     * The caller's lists replace the empty starting lists by reference, so changes made to them
     * later are read when rows are next bound.
     */
    public DeviceInterfaceAdapter(Context context, ArrayList<String> nameList, ArrayList<String> lastLinkupList, ArrayList<String> receiveList, ArrayList<String> transferList) {
        super(context, R.layout.list_interface, nameList);
        this.context = context;
        this.nameList = nameList;
        this.lastLinkupList = lastLinkupList;
        this.receiveList = receiveList;
        this.transferList = transferList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise its stored holder
        // supplies the five text views and the layout.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.list_interface, null, false);
            holder.llinfo = (LinearLayout) view.findViewById(R.id.llinfo);
            holder.tvSl = (TextView) view.findViewById(R.id.tvSl);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvLastLinkUp = (TextView) view.findViewById(R.id.tv_last_link_up);
            holder.tvReceive = (TextView) view.findViewById(R.id.tvReceive);
            holder.tvTransfer = (TextView) view.findViewById(R.id.tvTransfer);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The serial is position plus one, so the first row shows "1".
        sl = position + 1;
        holder.tvSl.setText(sl + "");
        holder.tvName.setText(nameList.get(position));
        holder.tvLastLinkUp.setText(lastLinkupList.get(position));
        holder.tvReceive.setText(receiveList.get(position));
        holder.tvTransfer.setText(transferList.get(position));
        view.setTag(holder);

        // Both colours are set on every bind so a recycled row never keeps the stripe of its
        // previous position.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return view;
    }

    private static class ViewHolder {
        TextView tvSl, tvName, tvLastLinkUp, tvReceive, tvTransfer;
        LinearLayout llinfo;
    }
}
