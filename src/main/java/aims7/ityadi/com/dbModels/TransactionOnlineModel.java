package aims7.ityadi.com.dbModels;

/**
 * One row of the server's transaction list as the online audit tab shows it. Every value is
 * the String the server sent; the amount getters carry a "String" suffix.
 */
public class TransactionOnlineModel {
    private String err;
    private String id;
    private String userId;
    private String customerName;
    /**
     * Dates are the server's text; nothing here parses or reorders them.
     */
    private String transactionDate;
    private String amount;
    private String address;
    private String customerType;
    private String period;
    /**
     * dues, dueAmount and totalDues are three separate server values, and nothing here relates
     * them.
     */
    private String dues;
    private String staffName;
    private String invoiceAmount;
    private String paidAmount;
    private String dueAmount;
    /**
     * Totals are taken as sent, not summed from rows. totalDues is not computed as totalBillAmount
     * minus totalPaidAmount, so any mismatch from the server shows as is.
     */
    private String totalBillAmount;
    private String totalPaidAmount;
    private String totalDues;
    private String lastTransaction;
    private String invoiceId;

    /**
     * Nineteen positional Strings, err first and invoiceId last. A swapped pair compiles and shows
     * the wrong value in its column.
     */
    public TransactionOnlineModel(String err, String id, String userId, String customerName, String transactionDate, String amount, String address, String customerType, String period, String dues, String staffName, String invoiceAmount, String paidAmount, String dueAmount, String totalBillAmount, String totalPaidAmount, String totalDues, String lastTransaction, String invoiceId) {
        this.err = err;
        this.id = id;
        this.userId = userId;
        this.customerName = customerName;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.address = address;
        this.customerType = customerType;
        this.period = period;
        this.dues = dues;
        this.staffName = staffName;
        this.invoiceAmount = invoiceAmount;
        this.paidAmount = paidAmount;
        this.dueAmount = dueAmount;
        this.totalBillAmount = totalBillAmount;
        this.totalPaidAmount = totalPaidAmount;
        this.totalDues = totalDues;
        this.lastTransaction = lastTransaction;
        this.invoiceId = invoiceId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getPeriod() {
        return period;
    }

    public String getDues() {
        return dues;
    }

    public String getStaffName() {
        return staffName;
    }

    /**
     * The String suffix marks raw text; parse it before any arithmetic.
     */
    public String getInvoiceAmountString() {
        return invoiceAmount;
    }

    public String getPaidAmountString() {
        return paidAmount;
    }

    public String getDueAmountString() {
        return dueAmount;
    }

    public String getTotalBillAmountString() {
        return totalBillAmount;
    }

    public String getTotalPaidAmountString() {
        return totalPaidAmount;
    }

    public String getTotalDuesString() {
        return totalDues;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
