/*
 * Renders one row per service request from parallel string lists, where index i of each list
 * describes the same request. getView builds a numbered customer header and the request text,
 * fills the row through a cached ViewHolder, and alternates the row background. It also wires both
 * text views to open method.showDialog with that row's values, plus an address and mobile fetched
 * through tableConsumer. The row count comes from listId, so every other list must be at least as
 * long.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ServiceListAdapter extends ArrayAdapter {

    /**
     * The constructor replaces these empty lists with the caller's own list objects, not copies,
     * so the adapter always reads the caller's current lists.
     */
    ArrayList<String> listId                 = new ArrayList<>();
    ArrayList<String> listCustomer           = new ArrayList<>();
    ArrayList<String> listServiceRequest     = new ArrayList<>();
    ArrayList<String> listCreatedAt          = new ArrayList<>();
    ArrayList<String> listUserId             = new ArrayList<>();
    ArrayList<String> listCustomerUserId     = new ArrayList<>();
    ArrayList<String> listStatus             = new ArrayList<>();
    ArrayList<String> listComments           = new ArrayList<>();
    Context context;
    Method method;
    TableConsumer tableConsumer;

    int sl, index;
    String slText, customerInfo, serviceRequestText, detail, userId, currentStatus,
            address;

    public ServiceListAdapter(Context context,ArrayList<String> listId,
                              ArrayList<String> listCustomer,ArrayList<String> listUserId,
                              ArrayList<String> listCustomerUserId,ArrayList<String> listStatus,
                              ArrayList<String> listServiceRequest,ArrayList<String> listCreatedAt,
                              ArrayList<String> listComments
                              ) {
        // Passing listId makes ArrayAdapter report listId.size() as the row count.
        super(context, R.layout.service_request_list_row, listId);
        this.context = context;
        this.listId = listId;
        this.listCustomer = listCustomer;
        this.listUserId = listUserId;
        this.listCustomerUserId = listCustomerUserId;
        this.listStatus = listStatus;
        this.listServiceRequest = listServiceRequest;
        this.listComments = listComments;
        this.listCreatedAt = listCreatedAt;
        method = new Method(context);
        tableConsumer = new TableConsumer(context);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no recycled view, the row is inflated and its views are looked up once and kept in
        // a ViewHolder tag. A recycled row gets its holder back from the tag and skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.service_request_list_row, null, false);

            holder.tvCustomerInfo = (TextView) convertView.findViewById(R.id.tvCustomerInfo);
            holder.tvServiceRequest = (TextView) convertView.findViewById(R.id.tvServiceRequest);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Row numbers are 1-based: position 0 gives sl 1 and a header "1. Name (customerUserId)",
        // followed by indented Ticket ID and created-at lines.
        sl = position + 1;
        customerInfo = sl + ". " + listCustomer.get(position) + " (" + listCustomerUserId.get(position) + ")"
                + "\n    " + "Ticket ID: " + listId.get(position)
                + "\n    " + listCreatedAt.get(position);
        serviceRequestText = listServiceRequest.get(position);
        slText = String.valueOf(sl);

        holder.tvCustomerInfo.setText(customerInfo);
        holder.tvServiceRequest.setText(serviceRequestText);

        // These finals are captured by the listeners below. When a recycled view is rebound, new
        // listeners replace the old ones, so a click shows the row bound in this call.
        final String id = listId.get(position);
        final String serviceRequest = listServiceRequest.get(position);
        final String currentStatus = listStatus.get(position);
        final String customerName = listCustomer.get(position);
        // The listUserId entry is passed to getUserIdByCustomerId, and the returned id keys the
        // address and mobile lookups. All three tableConsumer calls run on every getView,
        // scrolling included.
        final String userId = tableConsumer.getUserIdByCustomerId(listUserId.get(position));
        final String address = tableConsumer.getAddress(userId);
        final String mobile = tableConsumer.getMobile(userId);
        final String time = listCreatedAt.get(position);
        final String comments = listComments.get(position);


        convertView.setTag(holder);
        
        holder.tvCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method.showDialog(id, serviceRequest, currentStatus, customerName, userId, address, mobile,time, comments);
            }
        });

        holder.tvServiceRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method.showDialog(id, serviceRequest, currentStatus, customerName, userId, address, mobile,time, comments);
            }
        });

        // Position 0 (row 1) is light and position 1 is white, giving stripes. Both branches set a
        // background, so a recycled view never keeps its previous color.
        if(position%2==0){
            holder.llinfo.setBackgroundResource(R.color.light);
        }else{
            holder.llinfo.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    private static class ViewHolder{
        TextView tvCustomerInfo, tvServiceRequest;
        LinearLayout llinfo;
    }

}
