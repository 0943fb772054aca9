/*
 * Lets staff search the stored consumers by typing into a field. On each qualifying key event, the
 * typed text queries the consumer table. A non-empty result replaces the list's adapter and shows
 * the match count, while an empty result only shows a not-found message. The Dashboard activity
 * supplies the toolbar title target and spAutoId, which is handed to each new adapter.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.adapters.ConsumerListAdapter;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.dbModels.ConsumerModel;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class InvoiceManually extends Fragment {
    View v;
    ArrayList<ConsumerModel> consumerModels;
    EditText etCustomerNameUserId;
    TableConsumer tableConsumer;
    String customerNameUserId, spAutoId;
    TextView tvMatch;
    ListView list;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_invoice_manually, container, false);

        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.payment_manually));
        // spAutoId is copied once, when the view is created, so a later reassignment on the
        // activity does not reach adapters built afterwards.
        spAutoId = activity.spAutoId;

        etCustomerNameUserId = (EditText) v.findViewById(R.id.etCustomerNameUserId);
        tvMatch = (TextView) v.findViewById(R.id.tvMatch);

        tableConsumer = new TableConsumer (getActivity());
        consumerModels = new ArrayList<ConsumerModel> ();

        list = (ListView) v.findViewById(R.id.lvConsumerList);
        etCustomerNameUserId.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Search again on every key event once at least two characters are entered
                customerNameUserId = etCustomerNameUserId.getText().toString();
                if(customerNameUserId.length() > 1) {
                    consumerModels = tableConsumer.getConsumerList(customerNameUserId);
                    // A non-empty result builds a fresh adapter over the new list. For example,
                    // typing "ab" with three matching rows shows "Matched 3" and those three rows.
                    if (consumerModels.size() > 0) {
                        tvMatch.setText("Matched " + consumerModels.size());
                        ConsumerListAdapter adapter = new ConsumerListAdapter(getActivity(), spAutoId, consumerModels);
                        list.setAdapter(adapter);
                    } else {
                        // On no match the list keeps its previous adapter, so rows from the last
                        // successful search stay visible under the toast.
                        Toast.makeText(getActivity(), R.string.record_not_found, Toast.LENGTH_LONG).show();
                    }
                }
                // Returning false leaves the key unconsumed, so the field still handles it and
                // inserts or deletes the character itself.
                return false;
            }
        });

        ((Dashboard) getActivity()).userMenu();
        return v;
    }
}
