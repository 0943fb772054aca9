/*
 * Holds a login reply as eighteen string fields that Gson fills from the JSON keys named on each
 * field, with plain getters and setters and a toString that prints all of them. No field is
 * parsed, validated or given a default, so a key missing from the JSON makes its getter return
 * null, and numeric-looking values stay text. The err and msg fields sit beside the account data,
 * and nothing here clears that data when err is set.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    /**
     * Message and error text are stored independently, and the class sets no rule linking them, so
     * both, one or neither may be present.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("err")
    @Expose
    private String err;

    @SerializedName("loginBy")
    @Expose
    private String loginBy;

    /**
     * Identifiers are held as strings even when the server sends numbers, because Gson turns a
     * JSON number into its text form for a String field.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("autoId")
    @Expose
    private String autoId;
    /**
     * Kept as the raw string from the JSON; no loading or decoding happens here.
     */
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * A single string, not a list, so any structure inside it must be split or parsed by the
     * caller.
     */
    @SerializedName("appMenu")
    @Expose
    private String appMenu;
    @SerializedName("customerType")
    @Expose
    private String customerType;

    /**
     * The day count arrives as text, so a caller must parse it, e.g. "3" to 3, and decide what
     * null or non-numeric text means.
     */
    @SerializedName("accountSuspendedDays")
    @Expose
    private String accountSuspendedDays;

    @SerializedName("mobileBankingInfo")
    @Expose
    private String mobileBankingInfo;

    @SerializedName("appsLogo")
    @Expose
    private String appsLogo;

    /**
     * Type values stay as raw text, so comparing them with expected values is a case- and
     * whitespace-sensitive string match.
     */
    @SerializedName("invoiceType")
    @Expose
    private String invoiceType;

    @SerializedName("clientName")
    @Expose
    private String clientName;

    /**
     * toString prints these contact fields, so logging this object writes them out too.
     */
    @SerializedName("clientAddress")
    @Expose
    private String clientAddress;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("parentCompany")
    @Expose
    private String parentCompany;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public void setLoginBy(String loginBy) {
        this.loginBy = loginBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAppMenu() {
        return appMenu;
    }

    public void setAppMenu(String appMenu) {
        this.appMenu = appMenu;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getAccountSuspendedDays() {
        return accountSuspendedDays;
    }

    public void setAccountSuspendedDays(String accountSuspendedDays) {
        this.accountSuspendedDays = accountSuspendedDays;
    }

    public String getMobileBankingInfo() {
        return mobileBankingInfo;
    }

    public void setMobileBankingInfo(String mobileBankingInfo) {
        this.mobileBankingInfo = mobileBankingInfo;
    }

    public String getAppsLogo() {
        return appsLogo;
    }

    public void setAppsLogo(String appsLogo) {
        this.appsLogo = appsLogo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getParentCompany() {
        return parentCompany;
    }

    public void setParentCompany(String parentCompany) {
        this.parentCompany = parentCompany;
    }

    /**
     * Builds one line that names every field in declaration order with each value in single
     * quotes. A null field appears as 'null', e.g. msg='null', because string concatenation turns
     * null into that text.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "msg='" + msg + '\'' +
                ", err='" + err + '\'' +
                ", loginBy='" + loginBy + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", clientId='" + clientId + '\'' +
                ", autoId='" + autoId + '\'' +
                ", logo='" + logo + '\'' +
                ", appMenu='" + appMenu + '\'' +
                ", customerType='" + customerType + '\'' +
                ", accountSuspendedDays='" + accountSuspendedDays + '\'' +
                ", mobileBankingInfo='" + mobileBankingInfo + '\'' +
                ", appsLogo='" + appsLogo + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", clientName='" + clientName + '\'' +
                ", clientAddress='" + clientAddress + '\'' +
                ", phone='" + phone + '\'' +
                ", parentCompany='" + parentCompany + '\'' +
                '}';
    }
}
