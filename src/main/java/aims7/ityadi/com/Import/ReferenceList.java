package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reference row of a paged import; id is numeric here. Every row carries the server's total for
 * the table (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class ReferenceList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName(value = "branchId", alternate = {"branch_id"})
    @Expose
    private String branchId;
    @SerializedName(value = "userId", alternate = {"user_id"})
    @Expose
    private String userId;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName(value = "fatherName", alternate = {"father_name"})
    @Expose
    private String fatherName;
    @SerializedName(value = "officialAddress", alternate = {"official_address"})
    @Expose
    private String officialAddress;
    @SerializedName(value = "presentAddress", alternate = {"present_address"})
    @Expose
    private String presentAddress;
    @SerializedName(value = "permanentAddress", alternate = {"permanent_address"})
    @Expose
    private String permanentAddress;
    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName(value = "passportNumber", alternate = {"passport_number"})
    @Expose
    private String passportNumber;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName(value = "commissionAmount", alternate = {"commission_amount"})
    @Expose
    private String commissionAmount;
    @SerializedName(value = "commissionRate", alternate = {"commission_rate"})
    @Expose
    private String commissionRate;
    @SerializedName(value = "uniqueField", alternate = {"unique_field"})
    @Expose
    private String uniqueField;
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    @Expose
    private String createdAt;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    @Expose
    private String updatedAt;
    @SerializedName(value = "totalRecords", alternate = {"total_records"})
    @Expose
    private int totalRecords;

    public int getId() {
        return id;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getOfficialAddress() {
        return officialAddress;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public String getNid() {
        return nid;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getUniqueField() {
        return uniqueField;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
