/*
 * Holds one money transaction as plain fields, all text except a numeric id, with a getter and
 * setter for each field. Three constructors fill different subsets. A short one sets submitter,
 * customer, amount, remarks, invoice and creation time. A full one sets every field including id.
 * A third sets every field but id. No value is parsed or checked here, so amounts and dates stay
 * exactly as the caller passed them.
 */
package aims7.ityadi.com.dbModels;

public class TransactionModel{
    /**
     * The only numeric field; it stays 0 after the short constructor and the one without id, until
     * setId is called.
     */
    private int id;
    /**
     * Every field below is kept as a String, including ids, so comparing or sorting them compares
     * text, not numbers.
     */
    private String branch_id;
    private String submitter;
    private String submitter_id;
    private String submitter_user_id;
    private String customer_id;
    private String transaction_type;
    private String collection_expense_type;
    /**
     * Kept as text; any sum or comparison needs the caller to parse it, and nothing here rejects a
     * value that is not a number.
     */
    private String amount;
    private String particulars;
    private String transaction_for;
    private String remarks;
    /**
     * Stored as given, with no date format enforced, so its form depends entirely on whoever built
     * the object.
     */
    private String transaction_date;
    private String ip;
    private String unique_field;
    private String created_at;
    private String accounts_head_id;
    private String voucher;
    private String invoice_id;
    /**
     * Fills six fields only; every other String field stays null and id stays 0, so readers of
     * such an object must expect nulls from the other getters.
     */
    public TransactionModel(String submitter_id, String customer_id, String amount, String remarks, String invoice_id, String created_at) {
        this.submitter_id = submitter_id;
        this.customer_id = customer_id;
        this.amount = amount;
        this.remarks = remarks;
        this.invoice_id = invoice_id;
        this.created_at = created_at;
    }

    /**
     * After id, all eighteen parameters are Strings, so passing two of them in swapped order still
     * compiles and silently stores values in the wrong fields; keep callers in this exact order.
     */
    public TransactionModel(int id, String branch_id, String submitter, String submitter_id, String submitter_user_id, String customer_id, String transaction_type, String collection_expense_type, String amount, String particulars, String transaction_for, String remarks, String transaction_date, String ip, String unique_field, String created_at, String accounts_head_id, String voucher, String invoice_id) {
        this.id = id;
        this.branch_id = branch_id;
        this.submitter = submitter;
        this.submitter_id = submitter_id;
        this.submitter_user_id = submitter_user_id;
        this.customer_id = customer_id;
        this.transaction_type = transaction_type;
        this.collection_expense_type = collection_expense_type;
        this.amount = amount;
        this.particulars = particulars;
        this.transaction_for = transaction_for;
        this.remarks = remarks;
        this.transaction_date = transaction_date;
        this.ip = ip;
        this.unique_field = unique_field;
        this.created_at = created_at;
        this.accounts_head_id = accounts_head_id;
        this.voucher = voucher;
        this.invoice_id = invoice_id;
    }

    /**
     * Same parameter order as the full constructor with id left out, so id keeps its default of 0
     * until setId is called.
     */
    public TransactionModel(String branch_id, String submitter, String submitter_id, String submitter_user_id, String customer_id, String transaction_type, String collection_expense_type, String amount, String particulars, String transaction_for, String remarks, String transaction_date, String ip, String unique_field, String created_at, String accounts_head_id, String voucher, String invoice_id) {
        this.branch_id = branch_id;
        this.submitter = submitter;
        this.submitter_id = submitter_id;
        this.submitter_user_id = submitter_user_id;
        this.customer_id = customer_id;
        this.transaction_type = transaction_type;
        this.collection_expense_type = collection_expense_type;
        this.amount = amount;
        this.particulars = particulars;
        this.transaction_for = transaction_for;
        this.remarks = remarks;
        this.transaction_date = transaction_date;
        this.ip = ip;
        this.unique_field = unique_field;
        this.created_at = created_at;
        this.accounts_head_id = accounts_head_id;
        this.voucher = voucher;
        this.invoice_id = invoice_id;
    }

    public int getId() {
        return id;
    }

    /**
     * The only way to give an id to an object built by either constructor that does not take one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public String getSubmitter_id() {
        return submitter_id;
    }

    public void setSubmitter_id(String submitter_id) {
        this.submitter_id = submitter_id;
    }

    public String getSubmitter_user_id() {
        return submitter_user_id;
    }

    public void setSubmitter_user_id(String submitter_user_id) {
        this.submitter_user_id = submitter_user_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getCollection_expense_type() {
        return collection_expense_type;
    }

    public void setCollection_expense_type(String collection_expense_type) {
        this.collection_expense_type = collection_expense_type;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Accepts any text, empty and null included, with no check.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getTransaction_for() {
        return transaction_for;
    }

    public void setTransaction_for(String transaction_for) {
        this.transaction_for = transaction_for;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUnique_field() {
        return unique_field;
    }

    public void setUnique_field(String unique_field) {
        this.unique_field = unique_field;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAccounts_head_id() {
        return accounts_head_id;
    }

    public void setAccounts_head_id(String accounts_head_id) {
        this.accounts_head_id = accounts_head_id;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }
}
