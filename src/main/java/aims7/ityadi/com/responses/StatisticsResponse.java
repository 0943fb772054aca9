/*
 * Holds one dashboard statistics payload that Gson maps from JSON, with each figure paired with a
 * display label, all kept as text. Gson fills the private fields by matching each JSON key to the
 * @SerializedName on a field, and leaves a field null when its key is missing. Callers then read
 * values through the getters and may replace any of them through the setters; no method reads or
 * changes any other field. Nothing is derived or checked here, so totals, balances and profits are
 * whatever the payload carried.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mutable holder with only the implicit no-argument constructor, which Gson can use before it
 * writes the fields. It defines no equals, hashCode or toString, so two instances with the same
 * figures still compare unequal and print as object identities.
 */
public class StatisticsResponse  {

    @SerializedName("total_customers")
    @Expose
    private String totalCustomers;
    /**
     * The key is singular "total_reseller" while the field above uses "total_customers"; keys are
     * matched literally, so the payload must use exactly these spellings.
     */
    @SerializedName("total_reseller")
    @Expose
    private String totalReseller;
    @SerializedName("reseller_customers")
    @Expose
    private String resellerCustomers;
    @SerializedName("enable_customers")
    @Expose
    private String enableCustomers;
    /**
     * Unlike "enable_customers" just above, this key is singular; a payload sending
     * "disable_customers" would leave this field null while its enabled partner is filled.
     */
    @SerializedName("disable_customer")
    @Expose
    private String disableCustomer;
    @SerializedName("new_customers")
    @Expose
    private String newCustomers;
    /**
     * Money figures are kept as strings, so any sum or comparison needs parsing first and must
     * handle null. Gson's String reading also accepts a bare JSON number, so both "1500" and 1500
     * arrive here as "1500", with the number's text kept as written.
     */
    @SerializedName("total_bill")
    @Expose
    private String totalBill;
    @SerializedName("total_income")
    @Expose
    private String totalIncome;
    @SerializedName("total_expense")
    @Expose
    private String totalExpense;
    @SerializedName("total_dues")
    @Expose
    private String totalDues;
    /**
     * Whether this is a profit or a loss can only come from the text itself, for example a leading
     * minus sign; the class computes nothing from totalIncome and totalExpense.
     */
    @SerializedName("profit_loss")
    @Expose
    private String profitLoss;
    @SerializedName("today_income")
    @Expose
    private String todayIncome;
    @SerializedName("today_expense")
    @Expose
    private String todayExpense;
    /**
     * Received as sent, not derived: with todayIncome "500" and todayExpense "200", this field
     * holds whatever the payload put under "today_balance", which need not be "300".
     */
    @SerializedName("today_balance")
    @Expose
    private String todayBalance;
    @SerializedName("bill_this_month")
    @Expose
    private String billThisMonth;
    @SerializedName("income_this_month")
    @Expose
    private String incomeThisMonth;
    @SerializedName("expense_this_month")
    @Expose
    private String expenseThisMonth;
    @SerializedName("this_month_dues")
    @Expose
    private String thisMonthDues;
    /**
     * Part of the this-month group, which keeps bill, income, expense, dues, connection fee and
     * profit as separate received strings with no rule tying them together.
     */
    @SerializedName("connection_fee_this_month")
    @Expose
    private String connectionFeeThisMonth;
    /**
     * The profit is taken from the payload rather than worked out from the neighbouring this-month
     * fields, so it may not match income minus expense.
     */
    @SerializedName("this_month_profit")
    @Expose
    private String thisMonthProfit;
    /**
     * The last-month group has the same six figures as this month, each with its own key; the
     * field order here has no effect on Gson, which matches by key.
     */
    @SerializedName("bill_last_month")
    @Expose
    private String billLastMonth;
    @SerializedName("income_last_month")
    @Expose
    private String incomeLastMonth;
    @SerializedName("expense_last_month")
    @Expose
    private String expenseLastMonth;
    @SerializedName("last_month_dues")
    @Expose
    private String lastMonthDues;
    @SerializedName("connection_fee_last_month")
    @Expose
    private String connectionFeeLastMonth;
    @SerializedName("last_month_profit")
    @Expose
    private String lastMonthProfit;
    /**
     * The next-month group has only bill, income, expense and dues, with no connection-fee or
     * profit entries, so code that loops over the three month groups cannot assume they line up.
     */
    @SerializedName("bill_next_month")
    @Expose
    private String billNextMonth;
    @SerializedName("income_next_month")
    @Expose
    private String incomeNextMonth;
    @SerializedName("expense_next_month")
    @Expose
    private String expenseNextMonth;
    @SerializedName("next_month_dues")
    @Expose
    private String nextMonthDues;


    /**
     * Label keys are camelCase and equal the field names, unlike the snake_case value keys above;
     * the annotation pins the key, so renaming a label field still reads the same JSON key.
     */
    @SerializedName("totalCustomersLabel")
    @Expose
    private String totalCustomersLabel;
    @SerializedName("totalResellerLabel")
    @Expose
    private String totalResellerLabel;
    @SerializedName("resellerCustomersLabel")
    @Expose
    private String resellerCustomersLabel;

    /**
     * For each value field there is a label field with the same base name and a Label suffix, so a
     * screen can show a label from the payload next to its figure.
     */
    @SerializedName("enableCustomersLabel")
    @Expose
    private String enableCustomersLabel;
    @SerializedName("disableCustomerLabel")
    @Expose
    private String disableCustomerLabel;
    @SerializedName("newCustomersLabel")
    @Expose
    private String newCustomersLabel;
    @SerializedName("totalBillLabel")
    @Expose
    private String totalBillLabel;
    @SerializedName("totalIncomeLabel")
    @Expose
    private String totalIncomeLabel;
    @SerializedName("totalExpenseLabel")
    @Expose
    private String totalExpenseLabel;
    @SerializedName("totalDuesLabel")
    @Expose
    private String totalDuesLabel;
    @SerializedName("profitLossLabel")
    @Expose
    private String profitLossLabel;
    @SerializedName("todayIncomeLabel")
    @Expose
    private String todayIncomeLabel;
    @SerializedName("todayExpenseLabel")
    @Expose
    private String todayExpenseLabel;
    @SerializedName("todayBalanceLabel")
    @Expose
    private String todayBalanceLabel;
    @SerializedName("billThisMonthLabel")
    @Expose
    private String billThisMonthLabel;
    @SerializedName("incomeThisMonthLabel")
    @Expose
    private String incomeThisMonthLabel;
    @SerializedName("expenseThisMonthLabel")
    @Expose
    private String expenseThisMonthLabel;
    @SerializedName("thisMonthDuesLabel")
    @Expose
    private String thisMonthDuesLabel;
    @SerializedName("connectionFeeThisMonthLabel")
    @Expose
    private String connectionFeeThisMonthLabel;
    @SerializedName("thisMonthProfitLabel")
    @Expose
    private String thisMonthProfitLabel;
    @SerializedName("billLastMonthLabel")
    @Expose
    private String billLastMonthLabel;
    @SerializedName("incomeLastMonthLabel")
    @Expose
    private String incomeLastMonthLabel;
    @SerializedName("expenseLastMonthLabel")
    @Expose
    private String expenseLastMonthLabel;
    @SerializedName("lastMonthDuesLabel")
    @Expose
    private String lastMonthDuesLabel;
    @SerializedName("connectionFeeLastMonthLabel")
    @Expose
    private String connectionFeeLastMonthLabel;
    @SerializedName("lastMonthProfitLabel")
    @Expose
    private String lastMonthProfitLabel;
    @SerializedName("billNextMonthLabel")
    @Expose
    private String billNextMonthLabel;
    @SerializedName("incomeNextMonthLabel")
    @Expose
    private String incomeNextMonthLabel;
    @SerializedName("expenseNextMonthLabel")
    @Expose
    private String expenseNextMonthLabel;
    /**
     * Closes the label partners of the value fields; if a value field is added above, its label
     * needs its own field and key here for a payload label to be read.
     */
    @SerializedName("nextMonthDuesLabel")
    @Expose
    private String nextMonthDuesLabel;
    /**
     * This and the next field are labels with no value partner among the figures.
     */
    @SerializedName("interfaceLabel")
    @Expose
    private String interfaceLabel;
    @SerializedName("logsLabel")
    @Expose
    private String logsLabel;




    /**
     * Each getter returns the stored reference unchanged. For a payload of
     * {"total_customers":"120"}, this returns "120" while getTotalCustomersLabel returns null,
     * because that key is absent.
     */
    public String getTotalCustomers() {
        return totalCustomers;
    }

    /**
     * Setters store the argument with no check, so null, an empty string or non-numeric text are
     * all kept. Gson sets the fields directly, not through these methods, so logic added to a
     * setter would not run during parsing.
     */
    public void setTotalCustomers(String totalCustomers) {
        this.totalCustomers = totalCustomers;
    }

    public String getEnableCustomers() {
        return enableCustomers;
    }

    public void setEnableCustomers(String enableCustomers) {
        this.enableCustomers = enableCustomers;
    }

    /**
     * The accessor names keep the singular "Customer" of the field, so callers must use
     * getDisableCustomer, not a plural form.
     */
    public String getDisableCustomer() {
        return disableCustomer;
    }

    public void setDisableCustomer(String disableCustomer) {
        this.disableCustomer = disableCustomer;
    }

    public String getNewCustomers() {
        return newCustomers;
    }

    public void setNewCustomers(String newCustomers) {
        this.newCustomers = newCustomers;
    }

    public String getTotalBill() {
        return totalBill;
    }

    public void setTotalBill(String totalBill) {
        this.totalBill = totalBill;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public void setTotalExpense(String totalExpense) {
        this.totalExpense = totalExpense;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public void setTotalDues(String totalDues) {
        this.totalDues = totalDues;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTodayExpense() {
        return todayExpense;
    }

    public void setTodayExpense(String todayExpense) {
        this.todayExpense = todayExpense;
    }

    /**
     * Returns the balance exactly as received; nothing here recomputes it from today's income and
     * expense.
     */
    public String getTodayBalance() {
        return todayBalance;
    }

    public void setTodayBalance(String todayBalance) {
        this.todayBalance = todayBalance;
    }

    public String getBillThisMonth() {
        return billThisMonth;
    }

    public void setBillThisMonth(String billThisMonth) {
        this.billThisMonth = billThisMonth;
    }

    public String getIncomeThisMonth() {
        return incomeThisMonth;
    }

    public void setIncomeThisMonth(String incomeThisMonth) {
        this.incomeThisMonth = incomeThisMonth;
    }

    public String getExpenseThisMonth() {
        return expenseThisMonth;
    }

    public void setExpenseThisMonth(String expenseThisMonth) {
        this.expenseThisMonth = expenseThisMonth;
    }

    /**
     * The field name puts "thisMonth" first while the bill, income and expense accessors put it
     * last; both come straight from the field names.
     */
    public String getThisMonthDues() {
        return thisMonthDues;
    }

    public void setThisMonthDues(String thisMonthDues) {
        this.thisMonthDues = thisMonthDues;
    }

    public String getConnectionFeeThisMonth() {
        return connectionFeeThisMonth;
    }

    public void setConnectionFeeThisMonth(String connectionFeeThisMonth) {
        this.connectionFeeThisMonth = connectionFeeThisMonth;
    }

    public String getThisMonthProfit() {
        return thisMonthProfit;
    }

    public void setThisMonthProfit(String thisMonthProfit) {
        this.thisMonthProfit = thisMonthProfit;
    }

    public String getBillLastMonth() {
        return billLastMonth;
    }

    public void setBillLastMonth(String billLastMonth) {
        this.billLastMonth = billLastMonth;
    }

    public String getIncomeLastMonth() {
        return incomeLastMonth;
    }

    public void setIncomeLastMonth(String incomeLastMonth) {
        this.incomeLastMonth = incomeLastMonth;
    }

    public String getExpenseLastMonth() {
        return expenseLastMonth;
    }

    public void setExpenseLastMonth(String expenseLastMonth) {
        this.expenseLastMonth = expenseLastMonth;
    }

    public String getLastMonthDues() {
        return lastMonthDues;
    }

    public void setLastMonthDues(String lastMonthDues) {
        this.lastMonthDues = lastMonthDues;
    }

    public String getConnectionFeeLastMonth() {
        return connectionFeeLastMonth;
    }

    public void setConnectionFeeLastMonth(String connectionFeeLastMonth) {
        this.connectionFeeLastMonth = connectionFeeLastMonth;
    }

    public String getLastMonthProfit() {
        return lastMonthProfit;
    }

    public void setLastMonthProfit(String lastMonthProfit) {
        this.lastMonthProfit = lastMonthProfit;
    }

    /**
     * The next-month accessors cover only the four next-month fields; there are no next-month
     * profit or connection-fee accessors because those fields do not exist.
     */
    public String getBillNextMonth() {
        return billNextMonth;
    }

    public void setBillNextMonth(String billNextMonth) {
        this.billNextMonth = billNextMonth;
    }

    public String getIncomeNextMonth() {
        return incomeNextMonth;
    }

    public void setIncomeNextMonth(String incomeNextMonth) {
        this.incomeNextMonth = incomeNextMonth;
    }

    public String getExpenseNextMonth() {
        return expenseNextMonth;
    }

    public void setExpenseNextMonth(String expenseNextMonth) {
        this.expenseNextMonth = expenseNextMonth;
    }

    public String getNextMonthDues() {
        return nextMonthDues;
    }

    public void setNextMonthDues(String nextMonthDues) {
        this.nextMonthDues = nextMonthDues;
    }


    /**
     * The reseller accessors sit after the month accessors even though their fields are declared
     * near the top; accessor order has no effect on mapping.
     */
    public String getTotalReseller() {
        return totalReseller;
    }

    public void setTotalReseller(String totalReseller) {
        this.totalReseller = totalReseller;
    }

    public String getResellerCustomers() {
        return resellerCustomers;
    }

    public void setResellerCustomers(String resellerCustomers) {
        this.resellerCustomers = resellerCustomers;
    }
   /*----------------------------------------Simple setter getter------------------------------------*/

    public String getTotalCustomersLabel() {
        return totalCustomersLabel;
    }

    public void setTotalCustomersLabel(String totalCustomersLabel) {
        this.totalCustomersLabel = totalCustomersLabel;
    }

    /**
     * Label getters, like the value getters, return null when the payload omitted the label key,
     * so a caller showing a label should be ready for null.
     */
    public String getEnableCustomersLabel() {
        return enableCustomersLabel;
    }

    public void setEnableCustomersLabel(String enableCustomersLabel) {
        this.enableCustomersLabel = enableCustomersLabel;
    }

    public String getDisableCustomerLabel() {
        return disableCustomerLabel;
    }

    public void setDisableCustomerLabel(String disableCustomerLabel) {
        this.disableCustomerLabel = disableCustomerLabel;
    }

    public String getNewCustomersLabel() {
        return newCustomersLabel;
    }

    public void setNewCustomersLabel(String newCustomersLabel) {
        this.newCustomersLabel = newCustomersLabel;
    }

    public String getTotalBillLabel() {
        return totalBillLabel;
    }

    public void setTotalBillLabel(String totalBillLabel) {
        this.totalBillLabel = totalBillLabel;
    }

    public String getTotalIncomeLabel() {
        return totalIncomeLabel;
    }

    public void setTotalIncomeLabel(String totalIncomeLabel) {
        this.totalIncomeLabel = totalIncomeLabel;
    }

    public String getTotalExpenseLabel() {
        return totalExpenseLabel;
    }

    public void setTotalExpenseLabel(String totalExpenseLabel) {
        this.totalExpenseLabel = totalExpenseLabel;
    }

    public String getTotalDuesLabel() {
        return totalDuesLabel;
    }

    public void setTotalDuesLabel(String totalDuesLabel) {
        this.totalDuesLabel = totalDuesLabel;
    }

    /**
     * Returns the label text only; whether the figure is a profit or a loss still has to come from
     * getProfitLoss.
     */
    public String getProfitLossLabel() {
        return profitLossLabel;
    }

    public void setProfitLossLabel(String profitLossLabel) {
        this.profitLossLabel = profitLossLabel;
    }

    public String getTodayIncomeLabel() {
        return todayIncomeLabel;
    }

    public void setTodayIncomeLabel(String todayIncomeLabel) {
        this.todayIncomeLabel = todayIncomeLabel;
    }

    public String getTodayExpenseLabel() {
        return todayExpenseLabel;
    }

    public void setTodayExpenseLabel(String todayExpenseLabel) {
        this.todayExpenseLabel = todayExpenseLabel;
    }

    public String getTodayBalanceLabel() {
        return todayBalanceLabel;
    }

    public void setTodayBalanceLabel(String todayBalanceLabel) {
        this.todayBalanceLabel = todayBalanceLabel;
    }

    public String getBillThisMonthLabel() {
        return billThisMonthLabel;
    }

    public void setBillThisMonthLabel(String billThisMonthLabel) {
        this.billThisMonthLabel = billThisMonthLabel;
    }

    public String getIncomeThisMonthLabel() {
        return incomeThisMonthLabel;
    }

    public void setIncomeThisMonthLabel(String incomeThisMonthLabel) {
        this.incomeThisMonthLabel = incomeThisMonthLabel;
    }

    public String getExpenseThisMonthLabel() {
        return expenseThisMonthLabel;
    }

    public void setExpenseThisMonthLabel(String expenseThisMonthLabel) {
        this.expenseThisMonthLabel = expenseThisMonthLabel;
    }

    public String getThisMonthDuesLabel() {
        return thisMonthDuesLabel;
    }

    public void setThisMonthDuesLabel(String thisMonthDuesLabel) {
        this.thisMonthDuesLabel = thisMonthDuesLabel;
    }

    public String getConnectionFeeThisMonthLabel() {
        return connectionFeeThisMonthLabel;
    }

    public void setConnectionFeeThisMonthLabel(String connectionFeeThisMonthLabel) {
        this.connectionFeeThisMonthLabel = connectionFeeThisMonthLabel;
    }

    /**
     * Pairs with getThisMonthProfit; the label and the figure come from separate keys and can be
     * filled or missing independently.
     */
    public String getThisMonthProfitLabel() {
        return thisMonthProfitLabel;
    }

    public void setThisMonthProfitLabel(String thisMonthProfitLabel) {
        this.thisMonthProfitLabel = thisMonthProfitLabel;
    }

    public String getBillLastMonthLabel() {
        return billLastMonthLabel;
    }

    public void setBillLastMonthLabel(String billLastMonthLabel) {
        this.billLastMonthLabel = billLastMonthLabel;
    }

    public String getIncomeLastMonthLabel() {
        return incomeLastMonthLabel;
    }

    public void setIncomeLastMonthLabel(String incomeLastMonthLabel) {
        this.incomeLastMonthLabel = incomeLastMonthLabel;
    }

    public String getExpenseLastMonthLabel() {
        return expenseLastMonthLabel;
    }

    public void setExpenseLastMonthLabel(String expenseLastMonthLabel) {
        this.expenseLastMonthLabel = expenseLastMonthLabel;
    }

    public String getLastMonthDuesLabel() {
        return lastMonthDuesLabel;
    }

    public void setLastMonthDuesLabel(String lastMonthDuesLabel) {
        this.lastMonthDuesLabel = lastMonthDuesLabel;
    }

    public String getConnectionFeeLastMonthLabel() {
        return connectionFeeLastMonthLabel;
    }

    public void setConnectionFeeLastMonthLabel(String connectionFeeLastMonthLabel) {
        this.connectionFeeLastMonthLabel = connectionFeeLastMonthLabel;
    }

    public String getLastMonthProfitLabel() {
        return lastMonthProfitLabel;
    }

    public void setLastMonthProfitLabel(String lastMonthProfitLabel) {
        this.lastMonthProfitLabel = lastMonthProfitLabel;
    }

    public String getBillNextMonthLabel() {
        return billNextMonthLabel;
    }

    public void setBillNextMonthLabel(String billNextMonthLabel) {
        this.billNextMonthLabel = billNextMonthLabel;
    }

    public String getIncomeNextMonthLabel() {
        return incomeNextMonthLabel;
    }

    public void setIncomeNextMonthLabel(String incomeNextMonthLabel) {
        this.incomeNextMonthLabel = incomeNextMonthLabel;
    }

    public String getExpenseNextMonthLabel() {
        return expenseNextMonthLabel;
    }

    public void setExpenseNextMonthLabel(String expenseNextMonthLabel) {
        this.expenseNextMonthLabel = expenseNextMonthLabel;
    }

    /**
     * Last of the month-label accessors; as with their values, there are no next-month profit or
     * connection-fee labels.
     */
    public String getNextMonthDuesLabel() {
        return nextMonthDuesLabel;
    }

    public void setNextMonthDuesLabel(String nextMonthDuesLabel) {
        this.nextMonthDuesLabel = nextMonthDuesLabel;
    }
    /**
     * The reseller label accessors follow the month labels here, matching the place of their value
     * accessors.
     */
    public String getTotalResellerLabel() {
        return totalResellerLabel;
    }

    public void setTotalResellerLabel(String totalResellerLabel) {
        this.totalResellerLabel = totalResellerLabel;
    }
    public String getResellerCustomersLabel() {
        return resellerCustomersLabel;
    }

    public void setResellerCustomersLabel(String resellerCustomersLabel) {
        this.resellerCustomersLabel = resellerCustomersLabel;
    }
    /**
     * Returns the label with no matching value getter in this class.
     */
    public String getInterfaceLabel() {
        return interfaceLabel;
    }

    public void setInterfaceLabel(String interfaceLabel) {
        this.interfaceLabel = interfaceLabel;
    }
    /**
     * Like interfaceLabel, this label stands alone without a figure to pair it with.
     */
    public String getLogsLabel() {
        return logsLabel;
    }

    /**
     * Last setter; like the others it stores the value as given, so setting null clears a label
     * that was read from the payload.
     */
    public void setLogsLabel(String logsLabel) {
        this.logsLabel = logsLabel;
    }
}
