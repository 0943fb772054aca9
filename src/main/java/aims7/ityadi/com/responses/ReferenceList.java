package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reference row as the server stores it; id is its online id. Every value is text.
 */
public class ReferenceList {

    /**
     * id is the online id. userId and branchId are separate keys, all held as text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Stored exactly as received. Nothing here transforms or checks it.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fatherName")
    @Expose
    private String fatherName;
    @SerializedName("officialAddress")
    @Expose
    private String officialAddress;
    @SerializedName("presentAddress")
    @Expose
    private String presentAddress;
    @SerializedName("permanentAddress")
    @Expose
    private String permanentAddress;
    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName("passportNumber")
    @Expose
    private String passportNumber;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * photo and signature are plain strings. This class neither decodes nor loads them.
     */
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("signature")
    @Expose
    private String signature;
    /**
     * commissionAmount and commissionRate are separate text keys. This class computes neither from
     * the other.
     */
    @SerializedName("commissionAmount")
    @Expose
    private String commissionAmount;
    @SerializedName("commissionRate")
    @Expose
    private String commissionRate;
    /**
     * Kept as sent. No uniqueness is checked by this class.
     */
    @SerializedName("uniqueField")
    @Expose
    private String uniqueField;
    /**
     * Both timestamps are kept as text and never parsed here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public String getId() {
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
}
