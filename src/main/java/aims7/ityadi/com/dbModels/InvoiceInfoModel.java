/*
 * A mutable holder for one invoice summary: per-invoice amounts, running totals, the latest
 * transaction and an area. Every field is text except the int id. Two constructors fill every
 * field, the shorter one leaving id at 0. Getters and setters then read and replace single fields,
 * and toString renders the whole state as one line. Nothing converts or cross-checks the values,
 * so the object holds whatever strings it is given.
 */
package aims7.ityadi.com.dbModels;

public class InvoiceInfoModel {
    private int id;
    /**
     * Amounts and totals are Strings, so any sum such as invoice_amount minus paid_amount must be
     * parsed by the caller. The class never keeps due_amount equal to that difference: with "500"
     * and "200", a due_amount of "0" stays "0".
     */
    private String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount,
            due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction,
            area, last_transaction_amount, last_transaction_date;

    /**
     * Full constructor taking id first, with the remaining fifteen arguments in field order. Since
     * all fifteen are Strings, swapping two neighbours such as paid_amount and due_amount compiles
     * without error.
     */
    public InvoiceInfoModel(int id, String invoice_id, String customer_id, String user_id, String bill_number, String month, String invoice_amount, String paid_amount, String due_amount, String total_bill_amount, String total_paid_amount, String total_dues, String last_transaction, String area, String last_transaction_amount, String last_transaction_date) {
        this.id = id;
        this.invoice_id = invoice_id;
        this.customer_id = customer_id;
        this.user_id = user_id;
        this.bill_number = bill_number;
        this.month = month;
        this.invoice_amount = invoice_amount;
        this.paid_amount = paid_amount;
        this.due_amount = due_amount;
        this.total_bill_amount = total_bill_amount;
        this.total_paid_amount = total_paid_amount;
        this.total_dues = total_dues;
        this.last_transaction = last_transaction;
        this.area = area;
        this.last_transaction_amount = last_transaction_amount;
        this.last_transaction_date = last_transaction_date;
    }

    /**
     * Same as the full constructor without id, which stays 0 until setId assigns one.
     */
    public InvoiceInfoModel(String invoice_id, String customer_id, String user_id, String bill_number, String month, String invoice_amount, String paid_amount, String due_amount, String total_bill_amount, String total_paid_amount, String total_dues, String last_transaction, String area, String last_transaction_amount, String last_transaction_date) {
        this.invoice_id = invoice_id;
        this.customer_id = customer_id;
        this.user_id = user_id;
        this.bill_number = bill_number;
        this.month = month;
        this.invoice_amount = invoice_amount;
        this.paid_amount = paid_amount;
        this.due_amount = due_amount;
        this.total_bill_amount = total_bill_amount;
        this.total_paid_amount = total_paid_amount;
        this.total_dues = total_dues;
        this.last_transaction = last_transaction;
        this.area = area;
        this.last_transaction_amount = last_transaction_amount;
        this.last_transaction_date = last_transaction_date;
    }

    public int getId() {
        return id;
    }

    /**
     * Besides the full constructor, this is the only way id gets a value other than 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    /**
     * The month is free text, and no format is enforced on it.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public void setInvoice_amount(String invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getDue_amount() {
        return due_amount;
    }

    public void setDue_amount(String due_amount) {
        this.due_amount = due_amount;
    }

    public String getTotal_bill_amount() {
        return total_bill_amount;
    }

    public void setTotal_bill_amount(String total_bill_amount) {
        this.total_bill_amount = total_bill_amount;
    }

    public String getTotal_paid_amount() {
        return total_paid_amount;
    }

    public void setTotal_paid_amount(String total_paid_amount) {
        this.total_paid_amount = total_paid_amount;
    }

    public String getTotal_dues() {
        return total_dues;
    }

    public void setTotal_dues(String total_dues) {
        this.total_dues = total_dues;
    }

    /**
     * These are held apart from last_transaction_amount and last_transaction_date, and setting one
     * never updates the others.
     */
    public String getLast_transaction() {
        return last_transaction;
    }

    public void setLast_transaction(String last_transaction) {
        this.last_transaction = last_transaction;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLast_transaction_amount() {
        return last_transaction_amount;
    }

    public void setLast_transaction_amount(String last_transaction_amount) {
        this.last_transaction_amount = last_transaction_amount;
    }

    public String getLast_transaction_date() {
        return last_transaction_date;
    }

    public void setLast_transaction_date(String last_transaction_date) {
        this.last_transaction_date = last_transaction_date;
    }

    /**
     * Builds one line in field order, with id unquoted and each String field wrapped in single
     * quotes. An id of 3 with invoice_id "A1" starts InvoiceInfoModel{id=3, invoice_id='A1', and a
     * null field shows as 'null', the same as the text null would.
     */
    @Override
    public String toString() {
        return "InvoiceInfoModel{" +
                "id=" + id +
                ", invoice_id='" + invoice_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", bill_number='" + bill_number + '\'' +
                ", month='" + month + '\'' +
                ", invoice_amount='" + invoice_amount + '\'' +
                ", paid_amount='" + paid_amount + '\'' +
                ", due_amount='" + due_amount + '\'' +
                ", total_bill_amount='" + total_bill_amount + '\'' +
                ", total_paid_amount='" + total_paid_amount + '\'' +
                ", total_dues='" + total_dues + '\'' +
                ", last_transaction='" + last_transaction + '\'' +
                ", area='" + area + '\'' +
                ", last_transaction_amount='" + last_transaction_amount + '\'' +
                ", last_transaction_date='" + last_transaction_date + '\'' +
                '}';
    }
}
