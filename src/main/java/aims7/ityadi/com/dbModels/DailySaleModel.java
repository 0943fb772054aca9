/*
 * A mutable value holder for one sale record, with no logic beyond storing and returning fields.
 * Callers build it through one of three constructors, which differ only in which fields they fill,
 * then read or change each field through its own getter and setter. No method checks, converts or
 * derives any value, so whatever a caller passes is kept as is, including null strings or negative
 * amounts.
 */
package aims7.ityadi.com.dbModels;

public class DailySaleModel {

    private int id;
    /**
     * The quantity in liters is held as text rather than as a number, so any arithmetic on it
     * needs parsing by the caller first.
     */
    private String branch_id, customer_sale, sale_type, customer_id, regular_quantity_in_liter;
    /**
     * Money values are stored exactly as passed. Nothing here derives dues from total_price and
     * cash_payment, so a total of 100 with 60 paid keeps whatever dues the caller supplied rather
     * than 40.
     */
    private float provide, total_price, cash_payment, dues;
    private String sale_date, remarks, created_at, updated_at, loginby, loginby_id;
    /**
     * This is kept apart from id even though both are ints. The constructor without id still sets
     * this one, so an object can carry a daily_sale_id while its id is 0.
     */
    private int daily_sale_id;
    private String return_sale;

    /**
     * Full constructor for when every stored value, including id, is already known. It assigns
     * each argument to the field of the same name, with no checks.
     */
    public DailySaleModel(int id, String branch_id, String customer_sale, String sale_type, String customer_id,
                          String regular_quantity_in_liter, float provide, float total_price, float cash_payment,
                          float dues, String sale_date, String remarks, String created_at, String updated_at,
                          String loginby, String loginby_id, int daily_sale_id, String return_sale) {
        this.id = id;
        this.branch_id = branch_id;
        this.customer_sale = customer_sale;
        this.sale_type = sale_type;
        this.customer_id = customer_id;
        this.regular_quantity_in_liter = regular_quantity_in_liter;
        this.provide = provide;
        this.total_price = total_price;
        this.cash_payment = cash_payment;
        this.dues = dues;
        this.sale_date = sale_date;
        this.remarks = remarks;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.loginby = loginby;
        this.loginby_id = loginby_id;
        this.daily_sale_id = daily_sale_id;
        this.return_sale = return_sale;
    }

    /**
     * Fills only customer_id, updated_at and return_sale. Every other String field stays null, and
     * id, daily_sale_id and the four float amounts stay 0, so the other getters return those
     * defaults for such an object.
     */
    public DailySaleModel(String customer_id, String updated_at, String return_sale) {
        this.customer_id = customer_id;
        this.updated_at = updated_at;
        this.return_sale = return_sale;
    }

    /**
     * Same as the full constructor minus id, which keeps its default of 0 until setId is called.
     */
    public DailySaleModel(String branch_id, String customer_sale, String sale_type, String customer_id,
                          String regular_quantity_in_liter, float provide, float total_price, float cash_payment,
                          float dues, String sale_date, String remarks, String created_at, String updated_at,
                          String loginby, String loginby_id, int daily_sale_id, String return_sale) {
        this.branch_id = branch_id;
        this.customer_sale = customer_sale;
        this.sale_type = sale_type;
        this.customer_id = customer_id;
        this.regular_quantity_in_liter = regular_quantity_in_liter;
        this.provide = provide;
        this.total_price = total_price;
        this.cash_payment = cash_payment;
        this.dues = dues;
        this.sale_date = sale_date;
        this.remarks = remarks;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.loginby = loginby;
        this.loginby_id = loginby_id;
        this.daily_sale_id = daily_sale_id;
        this.return_sale = return_sale;
    }


    public int getId() {
        return id;
    }

    /**
     * Apart from the full constructor, this is the only way to give id a value. Nothing here stops
     * two objects from holding the same id.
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

    public String getCustomer_sale() {
        return customer_sale;
    }

    public void setCustomer_sale(String customer_sale) {
        this.customer_sale = customer_sale;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getRegular_quantity_in_liter() {
        return regular_quantity_in_liter;
    }

    public void setRegular_quantity_in_liter(String regular_quantity_in_liter) {
        this.regular_quantity_in_liter = regular_quantity_in_liter;
    }

    public float getProvide() {
        return provide;
    }

    public void setProvide(float provide) {
        this.provide = provide;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getCash_payment() {
        return cash_payment;
    }

    public void setCash_payment(float cash_payment) {
        this.cash_payment = cash_payment;
    }

    public float getDues() {
        return dues;
    }

    public void setDues(float dues) {
        this.dues = dues;
    }

    public String getSale_date() {
        return sale_date;
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getLoginby() {
        return loginby;
    }

    public void setLoginby(String loginby) {
        this.loginby = loginby;
    }

    public String getLoginby_id() {
        return loginby_id;
    }

    public void setLoginby_id(String loginby_id) {
        this.loginby_id = loginby_id;
    }

    public int getDaily_sale_id() {
        return daily_sale_id;
    }

    public void setDaily_sale_id(int daily_sale_id) {
        this.daily_sale_id = daily_sale_id;
    }

    public String getReturn_sale() {
        return return_sale;
    }

    public void setReturn_sale(String return_sale) {
        this.return_sale = return_sale;
    }
}
