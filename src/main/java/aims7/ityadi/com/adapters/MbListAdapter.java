/*
 * Lists mobile-banking SMS records held in nine parallel string lists indexed by row position,
 * with the id list deciding the row count. Tapping any text cell of a row opens a dialog showing
 * that record's full message. Tapping the settlement icon opens a search dialog: typing more than
 * one character queries TableConsumer by name or user ID and fills a list with an
 * MbSettlementAdapter. That adapter receives staffId, the record's id and its message, which it
 * carries on to the settlement step. When validCustomer is "1" the settlement icon is removed from
 * the row.
 */
package aims7.ityadi.com.adapters;

import aims7.ityadi.com.R;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.dbModels.ConsumerModel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MbListAdapter extends ArrayAdapter
{
    Context context;
    String staffId;
    /**
     * Compared with "1" in getView, so it must not be null; a match sets the settlement icon to
     * GONE.
     */
    String validCustomer;
    /**
     * These lists are parallel: entry i of each belongs to the same SMS record, and each must have
     * at least as many entries as id.
     */
    ArrayList<String> id = new ArrayList<>();
    ArrayList<String> sender = new ArrayList<>();
    ArrayList<String> reference = new ArrayList<>();
    ArrayList<String> customer = new ArrayList<>();
    ArrayList<String> mobile_banking_name = new ArrayList<>();
    ArrayList<String> sms_date_time = new ArrayList<>();
    ArrayList<String> transaction_id = new ArrayList<>();
    ArrayList<String> transaction_amount = new ArrayList<>();
    ArrayList<String> message = new ArrayList<>();
    int sl;

    public MbListAdapter(Context context, String staffId, String validCustomer, ArrayList<String> id, ArrayList<String> sender, ArrayList<String> reference, ArrayList<String> customer, ArrayList<String> mobile_banking_name, ArrayList<String> sms_date_time, ArrayList<String> transaction_id, ArrayList<String> transaction_amount, ArrayList<String> message)
    {
        // id is the backing list, so the row count is id.size().
        super(context, R.layout.mb_list_row, id);
        this.context = context;
        this.validCustomer = validCustomer;
        this.staffId = staffId;
        this.id = id;
        this.sender = sender;
        this.reference = reference;
        this.customer = customer;
        this.mobile_banking_name = mobile_banking_name;
        this.sms_date_time = sms_date_time;
        this.transaction_id = transaction_id;
        this.transaction_amount = transaction_amount;
        this.message = message;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mb_list_row, null, false);
            holder.tvSl = (TextView) convertView.findViewById(R.id.tvSl);
            holder.tvSender = (TextView) convertView.findViewById(R.id.tvSender);
            holder.tvCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            holder.ivSettlement = (ImageView) convertView.findViewById(R.id.ivSettlement);
            holder.llinfo = (LinearLayout) convertView.findViewById(R.id.llinfo);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        sl = position + 1;
        // The record's values are copied into final locals so the click listeners created below
        // refer to this row's data; listeners are replaced on every bind, so a recycled view never
        // keeps an older row's record.
        final String mbId = id.get(position);
        final String senderName = sender.get(position);
        final String referenceNumber = reference.get(position);
        final String mbName = mobile_banking_name.get(position);
        final String customerName = customer.get(position);
        final String smsDateTime = sms_date_time.get(position);
        final String trId = transaction_id.get(position);
        final String trAmount = transaction_amount.get(position);
        final String msg = message.get(position);
        // The icon is set to GONE, so it takes no space in the row layout.
        if (validCustomer.equals("1"))
        {
            holder.ivSettlement.setVisibility(View.GONE);
        }

        holder.tvSl.setText("" + sl);
        // Three lines in one cell: the sender, then the banking name and transaction id separated
        // by a space, then the SMS date and time.
        holder.tvSender.setText(senderName + "\n" + mbName + " " + trId + "\n" + smsDateTime);
        holder.tvCustomer.setText(customerName + "\n" + referenceNumber);
        // The leading newline puts the amount on the cell's second text line.
        holder.tvAmount.setText("\n" + trAmount);

        convertView.setTag(holder);

        // The four text cells share one action, each opening the message dialog for this row.
        holder.tvSl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                msgDialog(mbName, msg);
            }
        });

        holder.tvSender.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                msgDialog(mbName, msg);
            }
        });
        holder.tvCustomer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                msgDialog(mbName, msg);
            }
        });
        holder.tvAmount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                msgDialog(mbName, msg);
            }
        });
        // A new search dialog is built on each tap, so no search text or results carry over
        // between taps.
        holder.ivSettlement.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog diaBox = AskOption(staffId, mbId, msg);
                diaBox.show();
            }
        });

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

    private static class ViewHolder
    {
        LinearLayout llinfo;
        TextView tvSl;
        TextView tvSender;
        TextView tvCustomer;
        TextView tvAmount;
        ImageView ivSettlement;
    }

    /**
     * Inflates the customer search layout and returns an AlertDialog that has not been shown; the
     * caller must call show. staffId, mbId and msg are passed through unchanged to each
     * MbSettlementAdapter the search creates.
     */
    private AlertDialog AskOption(final String staffId, final String mbId, final String msg)
    {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View al = li.inflate(R.layout.dialog_mb_customer_search, null);
        final EditText etCustomerNameUserId = al.findViewById(R.id.etCustomerNameUserId);
        final TextView tvMatch = al.findViewById(R.id.tvMatch);
        final ListView list = al.findViewById(R.id.lvConsumerList);
        Button btn_close = al.findViewById(R.id.btn_close);

        // The listener runs for every key event, key-down and key-up alike, so one keystroke can
        // run the query twice. Returning false lets the EditText still handle the key and update
        // its text.
        etCustomerNameUserId.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent)
            {
                String customerNameUserId = etCustomerNameUserId.getText().toString();
                // Searching starts at two characters: "ab" queries the table, "a" does nothing.
                if (customerNameUserId.length() > 1)
                {
                    ArrayList<ConsumerModel> consumerModels = new ArrayList<>();
                    TableConsumer tableConsumer = new TableConsumer(context);
                    consumerModels = tableConsumer.getConsumerList(customerNameUserId);
                    // With no match only a toast appears; the previous match count and list stay
                    // as they were.
                    if (consumerModels.size() > 0)
                    {
                        tvMatch.setText("Matched " + consumerModels.size());
                        // Each successful search builds a fresh adapter, replacing the list
                        // contents and setting the match count, e.g. "Matched 3".
                        MbSettlementAdapter adapter = new MbSettlementAdapter(context, staffId, mbId, msg, consumerModels);
                        list.setAdapter(adapter);
                    }
                    else
                    {
                        Toast.makeText(context, R.string.record_not_found, Toast.LENGTH_LONG).show();
                    }

                }
                return false;
            }
        });

        // The dialog is created after the search listener is set up and is declared final so the
        // close button's listener can dismiss it.
        final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context).setView(al).create();

        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                myQuittingDialogBox.dismiss();
            }
        });

        return myQuittingDialogBox;
    }

    /**
     * Builds a cancelable dialog titled with the banking name and showing the full SMS text, shows
     * it at once, and returns true in every case.
     */
    public boolean msgDialog(String mbName, String msg)
    {
        final Dialog msgDialog = new Dialog(context);
        msgDialog.setContentView(R.layout.dialog_view_msg);

        msgDialog.setCancelable(true);

        TextView tvMsg = (TextView) msgDialog.findViewById(R.id.tvMsg);
        TextView tvMessage = (TextView) msgDialog.findViewById(R.id.tvMessage);
        Button btn_close = (Button) msgDialog.findViewById(R.id.btn_close);

        tvMsg.setText(mbName + " Message");
        tvMessage.setText(msg);

        // Inter-word justification needs API level 26 (O); older devices keep the TextView's
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            tvMessage.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);

        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                msgDialog.dismiss();
            }
        });

        msgDialog.show();

        return true;
    }

}
