/*
 * Shows device log entries as a list, one row per index across three parallel string lists: time,
 * topic and message. The row count comes from topicsList, which is handed to the ArrayAdapter
 * superclass, so timeList and messageList must hold at least as many entries or getView throws
 * IndexOutOfBoundsException. Each row layout is inflated once and then reused through a ViewHolder
 * kept in the view's tag. On every bind the row gets a 1-based serial number and an alternating
 * background colour.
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

public class DeviceLogAdapter extends ArrayAdapter
{
    Context context;
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> topicsList = new ArrayList<>();
    ArrayList<String> messageList = new ArrayList<>();

    int sl;

    public DeviceLogAdapter(Context context, ArrayList<String> timeList, ArrayList<String> topicsList, ArrayList<String> messageList)
    {
        // topicsList is the backing list, so getCount returns its size and decides how many
        // positions getView is asked for.
        super(context, R.layout.list_device_log, topicsList);
        this.context = context;
        this.timeList = timeList;
        this.topicsList = topicsList;
        this.messageList = messageList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_device_log, null, false);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);
            holder.tvSl = (TextView) convertView.findViewById(R.id.tvSl);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_topics = (TextView) convertView.findViewById(R.id.tv_topics);
            holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Serial numbers are 1-based, so position 0 shows "1".
        sl = position + 1;
        holder.tvSl.setText("" + sl);
        holder.tv_time.setText(timeList.get(position));
        holder.tv_topics.setText(topicsList.get(position));
        holder.tv_message.setText(messageList.get(position));

        convertView.setTag(holder);

        // Both branches set the colour on every bind because a recycled view still carries the
        // colour of the row it last showed; even positions (first, third, ...) get light, odd ones
        // white.
        if (position % 2 == 0)
        {
            holder.llinfo.setBackgroundResource(R.color.light);
        }
        else
        {
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Caches the child views so findViewById runs only when a row is first inflated, not on each
     * scroll.
     */
    private static class ViewHolder
    {
        LinearLayout llinfo;
        TextView tvSl;
        TextView tv_time;
        TextView tv_topics;
        TextView tv_message;
    }
}
