/*
 * A mutable holder for one customer's details: identity and contact text, connection and network
 * settings, fees and dues, user and password strings, status and housing location. Every value
 * except the int id is a String, so numbers such as fees, months and dues reach callers as text to
 * be parsed. Two constructors fill all fields, the shorter one leaving id at 0. Each field then
 * has its own getter and setter, with no validation or conversion.
 */
package aims7.ityadi.com.dbModels;

public class OfflineCustomerModel {
    private int id;
    /**
     * Twenty-seven String fields share one declaration, in the same order as both constructors'
     * parameters after id. Callers must follow that order, since the compiler cannot catch two
     * Strings passed in swapped places.
     */
    private String login_by, auto_id, customer_type, name, mobile, address, profession,
            nid, connection_type, mac, ip, connection_fee, lineRent, customer_package, area,
            paid_amount, months, remarks, device, user, password, status, invoice_type, house, flat, previous_dues, box_id;

    /**
     * Full constructor: id first, then each of the 27 strings assigned to its same-named field
     * without checks, so null arguments are stored as null.
     */
    public OfflineCustomerModel(int id, String login_by, String auto_id, String customer_type, String name, String mobile, String address, String profession, String nid, String connection_type, String mac, String ip, String connection_fee, String lineRent, String customer_package, String area, String paid_amount, String months, String remarks, String device, String user, String password, String status, String invoice_type, String house, String flat, String previous_dues, String box_id) {
        this.id = id;
        this.login_by = login_by;
        this.auto_id = auto_id;
        this.customer_type = customer_type;
        this.name = name;
        this.mobile = mobile;
        this.address = address;
        this.profession = profession;
        this.nid = nid;
        this.connection_type = connection_type;
        this.mac = mac;
        this.ip = ip;
        this.connection_fee = connection_fee;
        this.lineRent = lineRent;
        this.customer_package = customer_package;
        this.area = area;
        this.paid_amount = paid_amount;
        this.months = months;
        this.remarks = remarks;
        this.device = device;
        this.user = user;
        this.password = password;
        this.status = status;
        this.invoice_type = invoice_type;
        this.house = house;
        this.flat = flat;
        this.previous_dues = previous_dues;
        this.box_id = box_id;
    }

    /**
     * Same as the full constructor without id. The object keeps id 0 until setId gives it a value,
     * so 0 is what getId returns in the meantime.
     */
    public OfflineCustomerModel(String login_by, String auto_id, String customer_type, String name, String mobile, String address, String profession, String nid, String connection_type, String mac, String ip, String connection_fee, String lineRent, String customer_package, String area, String paid_amount, String months, String remarks, String device, String user, String password, String status, String invoice_type, String house, String flat, String previous_dues, String box_id) {
        this.login_by = login_by;
        this.auto_id = auto_id;
        this.customer_type = customer_type;
        this.name = name;
        this.mobile = mobile;
        this.address = address;
        this.profession = profession;
        this.nid = nid;
        this.connection_type = connection_type;
        this.mac = mac;
        this.ip = ip;
        this.connection_fee = connection_fee;
        this.lineRent = lineRent;
        this.customer_package = customer_package;
        this.area = area;
        this.paid_amount = paid_amount;
        this.months = months;
        this.remarks = remarks;
        this.device = device;
        this.user = user;
        this.password = password;
        this.status = status;
        this.invoice_type = invoice_type;
        this.house = house;
        this.flat = flat;
        this.previous_dues = previous_dues;
        this.box_id = box_id;
    }

    /**
     * Returns an Integer boxed from the int field, so the result is never null. Compare two
     * results with equals, since == on boxed values is reliably true only within the cached range
     * -128 to 127.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Takes a plain int, matching the field rather than getId's Integer return type.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLogin_by() {
        return login_by;
    }

    public void setLogin_by(String login_by) {
        this.login_by = login_by;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getConnection_type() {
        return connection_type;
    }

    public void setConnection_type(String connection_type) {
        this.connection_type = connection_type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * The connection fee and lineRent are separate text values, and nothing here totals them or
     * relates them to paid_amount.
     */
    public String getConnection_fee() {
        return connection_fee;
    }

    public void setConnection_fee(String connection_fee) {
        this.connection_fee = connection_fee;
    }

    public String getLineRent() {
        return lineRent;
    }

    public void setLineRent(String lineRent) {
        this.lineRent = lineRent;
    }

    public String getCustomer_package() {
        return customer_package;
    }

    public void setCustomer_package(String customer_package) {
        this.customer_package = customer_package;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    /**
     * months is text, so a caller counting months must parse it. An empty or non-numeric string is
     * stored without complaint.
     */
    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Returns the password string exactly as given to the constructor or to setPassword; this
     * class applies no transformation to it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    /**
     * previous_dues is kept independent of paid_amount, and setting one never changes the other.
     */
    public String getPrevious_dues() {
        return previous_dues;
    }

    public void setPrevious_dues(String previous_dues) {
        this.previous_dues = previous_dues;
    }

    /**
     * box_id is the last parameter of both constructors, so it is always their final argument.
     */
    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }
}
