package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Row type of MbListResponse: one mobile-banking transaction as MbSettlement hands it to
 * MbListAdapter. Numbers (id, amount) arrive as JSON numbers and Gson reads them as text.
 */
public class MbTransactionList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("reference")
    @Expose
    private String reference;
    @SerializedName("customer")
    @Expose
    private String customer;
    /**
     * Keys from here on are snake_case, unlike camelCase elsewhere. Keep the annotation when
     * renaming a field.
     */
    @SerializedName("mobile_banking_name")
    @Expose
    private String mobileBankingName;
    /**
     * Kept as the text received. No date pattern is applied here.
     */
    @SerializedName("sms_date_time")
    @Expose
    private String smsDateTime;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    /**
     * Text, so parse before summing. Integer.parseInt throws NumberFormatException on a decimal,
     * blank or null amount.
     */
    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    @SerializedName("message")
    @Expose
    private String message;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getReference() {
        return reference;
    }

    public String getCustomer() {
        return customer;
    }

    public String getMobileBankingName() {
        return mobileBankingName;
    }

    public String getSmsDateTime() {
        return smsDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getMessage() {
        return message;
    }
}
