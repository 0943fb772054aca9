/*
 * An ArrayAdapter that renders rows from three parallel lists, reading name, address and uptime at
 * the same position. It adds a 1-based serial number and an alternating background. The row count
 * comes from nameList, so addressList and uptimeList must be at least as long. Recycled views keep
 * their looked-up child views in a ViewHolder tag.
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

public class ActiveConnectionAdapter extends ArrayAdapter {
    /**
     * Scratch value that each getView call overwrites; it holds no state between rows.
     */
    int sl;
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> addressList = new ArrayList<>();
    ArrayList<String> uptimeList = new ArrayList<>();

    Context context;
    public ActiveConnectionAdapter(Context context, ArrayList<String> nameList, ArrayList<String>addressList,
                                   ArrayList<String>uptimeList){
        // Passing nameList to super makes getCount equal to its size.
        super(context, R.layout.list_active_connections,nameList);
        this.context=context;
        this.nameList=nameList;
        this.addressList=addressList;
        this.uptimeList=uptimeList;

    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActiveConnectionAdapter.ViewHolder holder;

        // Inflates and looks up children only for a new row; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            // This a new view we inflate the new layout
            holder = new ActiveConnectionAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // A null parent means the root's layout_* attributes get no parent layout params.
            convertView = inflater.inflate(R.layout.list_active_connections, null, false);

            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);

            holder.tvSl = (TextView) convertView.findViewById(R.id.tvSl);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.tvUptime=(TextView) convertView.findViewById(R.id.tvUptime);
            convertView.setTag(holder);

        } else {

            holder = (ActiveConnectionAdapter.ViewHolder) convertView.getTag();

        }

        // Converts the 0-based position to a displayed number; for example, position 0 shows "1".
        sl = position + 1;

        holder.tvSl.setText(sl + "");







        holder.tvName.setText(nameList.get(position));

        holder.tvAddress.setText(addressList.get(position));

       holder.tvUptime.setText(uptimeList.get(position));




        convertView.setTag(holder);

        // The background is set on every call, because recycled rows would otherwise keep the
        // previous color; position 0 gets light, position 1 white.
        if (position % 2 == 0) {
            holder.llinfo.setBackgroundResource(R.color.light);
        } else {
            // odd
            holder.llinfo.setBackgroundResource(R.color.white);

        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the row's views.
     */
    private static class ViewHolder {

        LinearLayout llinfo;

        TextView tvSl;
        TextView tvName;
        TextView tvAddress;
        TextView tvUptime;

    }
}
