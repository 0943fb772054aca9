package aims7.ityadi.com.dbModels;

/**
 * Plain holder for one payment row; every field but id is a String.
 */
public class PaymentModel {
    /**
     * Only the id is numeric. A row built for insert still has to pass some int, since the one
     * constructor requires it.
     */
    private int id;
    private String staff_id;
    private String user_id;
    /**
     * Kept as text and never parsed here, so an empty or malformed amount is stored as is.
     */
    private String amount;
    private String invoice_id;
    private String remarks;
    private String customer_id;
    private String transaction_type;
    private String collection_expense_type;
    private String particulars;
    private String transaction_for;
    private String transaction_date;
    private String ip;
    private String unique_field;
    private String accounts_head_id;
    private String voucher;
    private String created_at;
    private String updated_at;

    /**
     * Eighteen positional arguments in field order, seventeen of them Strings, so swapping two
     * String arguments still compiles.
     */
    public PaymentModel(int id, String staff_id, String user_id, String amount, String invoice_id, String remarks, String customer_id, String transaction_type, String collection_expense_type, String particulars, String transaction_for, String transaction_date, String ip, String unique_field, String accounts_head_id, String voucher, String created_at, String updated_at) {
        this.id = id;
        this.staff_id = staff_id;
        this.user_id = user_id;
        this.amount = amount;
        this.invoice_id = invoice_id;
        this.remarks = remarks;
        this.customer_id = customer_id;
        this.transaction_type = transaction_type;
        this.collection_expense_type = collection_expense_type;
        this.particulars = particulars;
        this.transaction_for = transaction_for;
        this.transaction_date = transaction_date;
        this.ip = ip;
        // Stored as given; this class does not check it for uniqueness.
        this.unique_field = unique_field;
        this.accounts_head_id = accounts_head_id;
        this.voucher = voucher;
        // Timestamps are stored as passed; nothing here sets or formats them.
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getCollection_expense_type() {
        return collection_expense_type;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getTransaction_for() {
        return transaction_for;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getIp() {
        return ip;
    }

    public String getUnique_field() {
        return unique_field;
    }

    public String getAccounts_head_id() {
        return accounts_head_id;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
