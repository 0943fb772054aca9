package aims7.ityadi.com.dbModels;

/**
 * Plain holder for one reference row, in the column order of the reference table; every field
 * is a String.
 */
public class ReferenceModel {
    private String online_id;
    private String branch_id;
    private String user_id;
    /**
     * Held and returned exactly as passed in; nothing in this class transforms it.
     */
    private String password;
    private String name;
    private String father_name;
    private String official_address;
    private String present_address;
    private String permanent_address;
    /**
     * nid and passport_number are kept as text, so leading zeros survive.
     */
    private String nid;
    private String passport_number;
    private String mobile;
    private String email;
    private String photo;
    private String signature;
    /**
     * Amount and rate are independent text fields. Nothing here derives one from the other or
     * checks that they agree.
     */
    private String commission_amount;
    private String commission_rate;
    private String unique_field;
    /**
     * Timestamps are stored as passed; nothing here sets them.
     */
    private String created_at;
    private String updated_at;

    /**
     * Twenty positional Strings in column order. A swapped pair compiles and silently lands in the
     * wrong field.
     */
    public ReferenceModel(String online_id, String branch_id, String user_id, String password, String name, String father_name, String official_address, String present_address, String permanent_address, String nid, String passport_number, String mobile, String email, String photo, String signature, String commission_amount, String commission_rate, String unique_field, String created_at, String updated_at) {
        this.online_id = online_id;
        this.branch_id = branch_id;
        this.user_id = user_id;
        this.password = password;
        this.name = name;
        this.father_name = father_name;
        this.official_address = official_address;
        this.present_address = present_address;
        this.permanent_address = permanent_address;
        this.nid = nid;
        this.passport_number = passport_number;
        // mobile and email are stored as given, without format checks.
        this.mobile = mobile;
        this.email = email;
        this.photo = photo;
        this.signature = signature;
        this.commission_amount = commission_amount;
        this.commission_rate = commission_rate;
        this.unique_field = unique_field;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getOnline_id() {
        return online_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getOfficial_address() {
        return official_address;
    }

    public String getPresent_address() {
        return present_address;
    }

    public String getPermanent_address() {
        return permanent_address;
    }

    public String getNid() {
        return nid;
    }

    public String getPassport_number() {
        return passport_number;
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

    public String getCommission_amount() {
        return commission_amount;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getUnique_field() {
        return unique_field;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
