/*
 * Builds a statistics dashboard screen that fetches one summary record for the current staff
 * member from the server and copies its captions and values into a fixed set of text views.
 * onCreateView inflates the layout, binds every view, starts the asynchronous request and wires
 * three rows to swap in other list screens. The network callback fills the views after
 * onCreateView has already returned, so the layout's own placeholder text shows until the answer
 * arrives. notFound runs on each value view after it has been filled, and colours it red when the
 * server sent the marker text.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.apis.StatisticsApi;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.MsgInfo;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.responses.StatisticsResponse;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment shown inside the Dashboard activity's content_frame container; it assumes that host
 * throughout, both for the toolbar title and for the staff id it sends.
 */
public class Statistics extends Fragment {

    /**
     * Helper built from the host activity on every onCreateView; nothing else in this class reads
     * it.
     */
    Method method;

    /**
     * Root of the inflated layout; every findViewById below searches inside it, so it must be
     * assigned first.
     */
    View v;
    /**
     * Clickable rows that each replace this screen with a different list fragment.
     */
    RelativeLayout activeConnectionsRl, interfaceRl, logsRl;

    /**
     * Caption views whose text comes from the server rather than from string resources, so the
     * wording follows the response. interfaceLabel and logsLabel are bound but never filled by the
     * response.
     */
    TextView totalCustomersLabel, enableCustomersLabel, disableCustomerLabel, newCustomersLabel, totalBillLabel,
            totalIncomeLabel, totalExpenseLabel, totalDuesLabel, profitLossLabel, todayIncomeLabel,
            todayExpenseLabel, todayBalanceLabel, billThisMonthLabel, incomeThisMonthLabel, expenseThisMonthLabel,
            thisMonthDuesLabel, connectionFeeThisMonthLabel, thisMonthProfitLabel, billLastMonthLabel,
            incomeLastMonthLabel, expenseLastMonthLabel, lastMonthDuesLabel, connectionFeeLastMonthLabel,
            lastMonthProfitLabel, billNextMonthLabel, incomeNextMonthLabel, expenseNextMonthLabel,
            nextMonthDuesLabel, totalResellerLabel, resellerCustomersLabel,
            interfaceLabel, logsLabel;

    /**
     * Value views, one per caption above except the interface and logs captions; each also goes
     * through notFound after being filled.
     */
    TextView totalCustomers, enableCustomers, disableCustomer, newCustomers, totalBill, totalIncome, totalExpense,
            totalDues, profitLoss, todayIncome, todayExpense, todayBalance, billThisMonth, incomeThisMonth, expenseThisMonth,
            thisMonthDues, connectionFeeThisMonth, thisMonthProfit, billLastMonth, incomeLastMonth, expenseLastMonth,
            lastMonthDues, connectionFeeLastMonth, lastMonthProfit, billNextMonth, incomeNextMonth, expenseNextMonth,
            nextMonthDues, totalReseller, resellerCustomers;

    /**
     * staffId is copied from the host's spAutoId and is the only argument of the statistics
     * request.
     */
    String staffId, clientId;

    /**
     * Runs every time the view is (re)created, so the request and the offline message transfer are
     * repeated on each return to this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here too would add it twice.
        v = inflater.inflate(R.layout.fragment_statistics, container, false);

        // The cast throws ClassCastException if this fragment is ever hosted by an activity other
        // than Dashboard.
        Dashboard activity = (Dashboard) getActivity();
        activity.toolbarTitle.setText(getString(R.string.statistics));

        method = new Method(getActivity());

        // Read once here; if spAutoId is null at this point, null is what the request carries.
        staffId = activity.spAutoId;

        // Kicks off the transfer of stored messages with the sort string "ASC" before any views
        // are bound; it does not wait for the statistics request.
        MsgInfo msgInfo = new MsgInfo(getActivity());
        String sort = "ASC";
        msgInfo.transferSmsOfflineToOnline(sort);

        // Each id must exist in fragment_statistics, otherwise the field stays null and the
        // setText calls in onResponse throw.
        totalCustomersLabel = (TextView) v.findViewById(R.id.totalCustomersLabel);
        enableCustomersLabel = (TextView) v.findViewById(R.id.enableCustomersLabel);
        disableCustomerLabel = (TextView) v.findViewById(R.id.disableCustomerLabel);
        newCustomersLabel = (TextView) v.findViewById(R.id.newCustomersLabel);
        totalBillLabel = (TextView) v.findViewById(R.id.totalBillLabel);
        totalIncomeLabel = (TextView) v.findViewById(R.id.totalIncomeLabel);
        totalExpenseLabel = (TextView) v.findViewById(R.id.totalExpenseLabel);
        totalDuesLabel = (TextView) v.findViewById(R.id.totalDuesLabel);
        profitLossLabel = (TextView) v.findViewById(R.id.profitLossLabel);
        todayIncomeLabel = (TextView) v.findViewById(R.id.todayIncomeLabel);
        todayExpenseLabel = (TextView) v.findViewById(R.id.todayExpenseLabel);
        todayBalanceLabel = (TextView) v.findViewById(R.id.todayBalanceLabel);
        billThisMonthLabel = (TextView) v.findViewById(R.id.billThisMonthLabel);
        incomeThisMonthLabel = (TextView) v.findViewById(R.id.incomeThisMonthLabel);
        expenseThisMonthLabel = (TextView) v.findViewById(R.id.expenseThisMonthLabel);
        thisMonthDuesLabel = (TextView) v.findViewById(R.id.thisMonthDuesLabel);
        connectionFeeThisMonthLabel = (TextView) v.findViewById(R.id.connectionFeeThisMonthLabel);
        thisMonthProfitLabel = (TextView) v.findViewById(R.id.thisMonthProfitLabel);
        billLastMonthLabel = (TextView) v.findViewById(R.id.billLastMonthLabel);
        incomeLastMonthLabel = (TextView) v.findViewById(R.id.incomeLastMonthLabel);
        expenseLastMonthLabel = (TextView) v.findViewById(R.id.expenseLastMonthLabel);
        lastMonthDuesLabel = (TextView) v.findViewById(R.id.lastMonthDuesLabel);
        connectionFeeLastMonthLabel = (TextView) v.findViewById(R.id.connectionFeeLastMonthLabel);
        lastMonthProfitLabel = (TextView) v.findViewById(R.id.lastMonthProfitLabel);
        billNextMonthLabel = (TextView) v.findViewById(R.id.billNextMonthLabel);
        incomeNextMonthLabel = (TextView) v.findViewById(R.id.incomeNextMonthLabel);
        expenseNextMonthLabel = (TextView) v.findViewById(R.id.expenseNextMonthLabel);
        nextMonthDuesLabel = (TextView) v.findViewById(R.id.nextMonthDuesLabel);
        totalResellerLabel = (TextView) v.findViewById(R.id.totalResellerLabel);
        resellerCustomersLabel = (TextView) v.findViewById(R.id.resellerCustomersLabel);
        interfaceLabel = (TextView) v.findViewById(R.id.interfaceLabel);
        logsLabel = (TextView) v.findViewById(R.id.logsLabel);

        // Same rule for the value views: a missing id leaves a null field that only fails later,
        // inside the callback.
        totalCustomers = (TextView) v.findViewById(R.id.totalCustomers);
        enableCustomers = (TextView) v.findViewById(R.id.enableCustomers);
        disableCustomer = (TextView) v.findViewById(R.id.disableCustomer);
        newCustomers = (TextView) v.findViewById(R.id.newCustomers);
        totalBill = (TextView) v.findViewById(R.id.totalBill);
        totalIncome = (TextView) v.findViewById(R.id.totalIncome);
        totalExpense = (TextView) v.findViewById(R.id.totalExpense);
        totalDues = (TextView) v.findViewById(R.id.totalDues);
        profitLoss = (TextView) v.findViewById(R.id.profitLoss);
        todayIncome = (TextView) v.findViewById(R.id.todayIncome);
        todayExpense = (TextView) v.findViewById(R.id.todayExpense);
        todayBalance = (TextView) v.findViewById(R.id.todayBalance);
        billThisMonth = (TextView) v.findViewById(R.id.billThisMonth);
        incomeThisMonth = (TextView) v.findViewById(R.id.incomeThisMonth);
        expenseThisMonth = (TextView) v.findViewById(R.id.expenseThisMonth);
        thisMonthDues = (TextView) v.findViewById(R.id.thisMonthDues);
        connectionFeeThisMonth = (TextView) v.findViewById(R.id.connectionFeeThisMonth);
        thisMonthProfit = (TextView) v.findViewById(R.id.thisMonthProfit);
        billLastMonth = (TextView) v.findViewById(R.id.billLastMonth);
        incomeLastMonth = (TextView) v.findViewById(R.id.incomeLastMonth);
        expenseLastMonth = (TextView) v.findViewById(R.id.expenseLastMonth);
        lastMonthDues = (TextView) v.findViewById(R.id.lastMonthDues);
        connectionFeeLastMonth = (TextView) v.findViewById(R.id.connectionFeeLastMonth);
        lastMonthProfit = (TextView) v.findViewById(R.id.lastMonthProfit);
        billNextMonth = (TextView) v.findViewById(R.id.billNextMonth);
        incomeNextMonth = (TextView) v.findViewById(R.id.incomeNextMonth);
        expenseNextMonth = (TextView) v.findViewById(R.id.expenseNextMonth);
        nextMonthDues = (TextView) v.findViewById(R.id.nextMonthDues);
        totalReseller = (TextView) v.findViewById(R.id.totalReseller);
        resellerCustomers = (TextView) v.findViewById(R.id.resellerCustomers);

        // A missing row id fails right away, when its setOnClickListener runs below.
        activeConnectionsRl = (RelativeLayout) v.findViewById(R.id.activeConnectionsRl);
        interfaceRl = (RelativeLayout) v.findViewById(R.id.interfaceRl);
        logsRl = (RelativeLayout) v.findViewById(R.id.logsRl);

        // Net.createService supplies the Retrofit implementation of the StatisticsApi interface;
        // the call is only built here and nothing is sent until enqueue.
        StatisticsApi statisticsApi = Net.createService(StatisticsApi.class);
        Call<StatisticsResponse> call = statisticsApi.get(staffId);
        // enqueue sends the request in the background and, on Android, Retrofit delivers
        // onResponse or onFailure on the main thread, so the views can be touched directly in the
        // callbacks.
        call.enqueue(new Callback<StatisticsResponse>() {
            @Override
            public void onResponse(Call<StatisticsResponse> call, Response<StatisticsResponse> response) {
                // The screen was left before the answer: nothing to show it on.
                if (getActivity() == null) return;

                // Retrofit returns a null body for any non-2xx status, and also when a 2xx answer
                // carries no content, so both cases take the toast branch below.
                StatisticsResponse statisticsResponse = response.body();
                // Logs the exact URL sent, staff id included, at error level under the tag
                // "statistics", whatever the status.
                Log.e("statistics", String.valueOf(response.raw().request().url()));

                if (statisticsResponse == null) {
                    // The HTTP status is put first so it is visible to the user; a 500 answer
                    // shows "500 Server is not responding. Please try later."
                    String msg = response.code() + " Server is not responding. Please try later.";
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                } else {

                    // Captions are set before values; none of the getters' results are checked, so
                    // whatever string the server sent, including null, goes straight to the view.
                    totalCustomersLabel.setText(statisticsResponse.getTotalCustomersLabel());
                    enableCustomersLabel.setText(statisticsResponse.getEnableCustomersLabel());
                    disableCustomerLabel.setText(statisticsResponse.getDisableCustomerLabel());
                    newCustomersLabel.setText(statisticsResponse.getNewCustomersLabel());
                    totalBillLabel.setText(statisticsResponse.getTotalBillLabel());
                    totalIncomeLabel.setText(statisticsResponse.getTotalIncomeLabel());
                    totalExpenseLabel.setText(statisticsResponse.getTotalExpenseLabel());
                    totalDuesLabel.setText(statisticsResponse.getTotalDuesLabel());
                    profitLossLabel.setText(statisticsResponse.getProfitLossLabel());
                    todayIncomeLabel.setText(statisticsResponse.getTodayIncomeLabel());
                    todayExpenseLabel.setText(statisticsResponse.getTodayExpenseLabel());
                    todayBalanceLabel.setText(statisticsResponse.getTodayBalanceLabel());
                    billThisMonthLabel.setText(statisticsResponse.getBillThisMonthLabel());
                    incomeThisMonthLabel.setText(statisticsResponse.getIncomeThisMonthLabel());
                    expenseThisMonthLabel.setText(statisticsResponse.getExpenseThisMonthLabel());
                    thisMonthDuesLabel.setText(statisticsResponse.getThisMonthDuesLabel());
                    connectionFeeThisMonthLabel.setText(statisticsResponse.getConnectionFeeThisMonthLabel());
                    thisMonthProfitLabel.setText(statisticsResponse.getThisMonthProfitLabel());
                    billLastMonthLabel.setText(statisticsResponse.getBillLastMonthLabel());
                    incomeLastMonthLabel.setText(statisticsResponse.getIncomeLastMonthLabel());
                    expenseLastMonthLabel.setText(statisticsResponse.getExpenseLastMonthLabel());
                    lastMonthDuesLabel.setText(statisticsResponse.getLastMonthDuesLabel());
                    connectionFeeLastMonthLabel.setText(statisticsResponse.getConnectionFeeLastMonthLabel());
                    lastMonthProfitLabel.setText(statisticsResponse.getLastMonthProfitLabel());
                    billNextMonthLabel.setText(statisticsResponse.getBillNextMonthLabel());
                    incomeNextMonthLabel.setText(statisticsResponse.getIncomeNextMonthLabel());
                    expenseNextMonthLabel.setText(statisticsResponse.getExpenseNextMonthLabel());
                    nextMonthDuesLabel.setText(statisticsResponse.getNextMonthDuesLabel());
                    totalResellerLabel.setText(statisticsResponse.getTotalResellerLabel());
                    resellerCustomersLabel.setText(statisticsResponse.getResellerCustomersLabel());

                    // Values arrive as strings already formatted by the server; no arithmetic
                    // happens on this side, so profit, dues and balances are shown exactly as
                    // sent.
                    totalCustomers.setText(statisticsResponse.getTotalCustomers());
                    enableCustomers.setText(statisticsResponse.getEnableCustomers());
                    disableCustomer.setText(statisticsResponse.getDisableCustomer());
                    newCustomers.setText(statisticsResponse.getNewCustomers());
                    totalBill.setText(statisticsResponse.getTotalBill());
                    totalIncome.setText(statisticsResponse.getTotalIncome());
                    totalExpense.setText(statisticsResponse.getTotalExpense());
                    totalDues.setText(statisticsResponse.getTotalDues());
                    profitLoss.setText(statisticsResponse.getProfitLoss());
                    todayIncome.setText(statisticsResponse.getTodayIncome());
                    todayExpense.setText(statisticsResponse.getTodayExpense());
                    todayBalance.setText(statisticsResponse.getTodayBalance());
                    billThisMonth.setText(statisticsResponse.getBillThisMonth());
                    incomeThisMonth.setText(statisticsResponse.getIncomeThisMonth());
                    expenseThisMonth.setText(statisticsResponse.getExpenseThisMonth());
                    thisMonthDues.setText(statisticsResponse.getThisMonthDues());
                    connectionFeeThisMonth.setText(statisticsResponse.getConnectionFeeThisMonth());
                    thisMonthProfit.setText(statisticsResponse.getThisMonthProfit());
                    billLastMonth.setText(statisticsResponse.getBillLastMonth());
                    incomeLastMonth.setText(statisticsResponse.getIncomeLastMonth());
                    expenseLastMonth.setText(statisticsResponse.getExpenseLastMonth());
                    lastMonthDues.setText(statisticsResponse.getLastMonthDues());
                    connectionFeeLastMonth.setText(statisticsResponse.getConnectionFeeLastMonth());
                    lastMonthProfit.setText(statisticsResponse.getLastMonthProfit());
                    billNextMonth.setText(statisticsResponse.getBillNextMonth());
                    incomeNextMonth.setText(statisticsResponse.getIncomeNextMonth());
                    expenseNextMonth.setText(statisticsResponse.getExpenseNextMonth());
                    nextMonthDues.setText(statisticsResponse.getNextMonthDues());
                    totalReseller.setText(statisticsResponse.getTotalReseller());
                    resellerCustomers.setText(statisticsResponse.getResellerCustomers());

                    // These checks must come after the setText calls above, because notFound reads
                    // the text currently in the view; run earlier, they would test the layout
                    // placeholders instead. Caption views are not checked.
                    notFound(totalCustomers);
                    notFound(enableCustomers);
                    notFound(disableCustomer);
                    notFound(newCustomers);
                    notFound(totalBill);
                    notFound(totalIncome);
                    notFound(totalExpense);
                    notFound(totalDues);
                    notFound(profitLoss);
                    notFound(todayIncome);
                    notFound(todayExpense);
                    notFound(todayBalance);
                    notFound(billThisMonth);
                    notFound(incomeThisMonth);
                    notFound(expenseThisMonth);
                    notFound(thisMonthDues);
                    notFound(connectionFeeThisMonth);
                    notFound(thisMonthProfit);
                    notFound(billLastMonth);
                    notFound(incomeLastMonth);
                    notFound(expenseLastMonth);
                    notFound(lastMonthDues);
                    notFound(connectionFeeLastMonth);
                    notFound(lastMonthProfit);
                    notFound(billNextMonth);
                    notFound(incomeNextMonth);
                    notFound(expenseNextMonth);
                    notFound(nextMonthDues);
                    notFound(totalReseller);
                    notFound(resellerCustomers);
                }
            }

            // A transport failure, such as no connection or an unparsable body, is only logged;
            // the user sees no message and the views keep their placeholder text.
            @Override
            public void onFailure(Call<StatisticsResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("error", t.toString());
            }
        });

        // active connections
        activeConnectionsRl.setOnClickListener(new View.OnClickListener() {
            // Tapping the active connections row opens that list in place of this screen.
            @Override
            public void onClick(View v) {
                // Uses this fragment's manager, so the replacement happens in the same container
                // that holds this screen.
                FragmentManager fragmentManager = getFragmentManager();
                // The transaction is not added to the back stack, so the back button does not
                // return to this screen through it.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new ActiveConnectionsList()).commit();
            }
        });

        // Interface
        interfaceRl.setOnClickListener(new View.OnClickListener() {
            // Tapping the interface row opens the device interface list the same way.
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                // Same replace-without-back-stack pattern as the row above, targeting
                // content_frame.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new DeviceInterfaceList()).commit();
            }
        });

        // logs
        logsRl.setOnClickListener(new View.OnClickListener() {
            // Tapping the logs row opens the device log list the same way.
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                // A new DeviceLogList is created on each tap, so no state carries over between
                // visits.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new DeviceLogList()).commit();
            }
        });

        ((Dashboard) getActivity()).userMenu();

        // Returned before the network answer arrives, so the screen first appears with placeholder
        // values.
        return v;
    }

    // Highlights values the server reported as missing
    private void notFound(TextView textView) {

        // Exact, case-sensitive match on the whole text: "Not Found" turns red, while "not found"
        // or "Not Found " with a trailing space keeps its colour. The colour is never set back,
        // which holds because each onCreateView binds newly inflated views.
        if (textView.getText().toString().equals("Not Found")) {
            // ContextCompat.getColor resolves the colour resource against the activity; this is
            // only reached from onResponse after its null check on getActivity.
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }

    }
}
