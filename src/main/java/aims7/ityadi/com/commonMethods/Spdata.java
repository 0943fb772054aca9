package aims7.ityadi.com.commonMethods;

import java.util.List;

/**
 * Reads back the session that Login saves through SpreferenceHelper: each entry is a one-character
 * key (0-9, a-f) followed by its value. A key not in the list leaves its getter null, so an empty
 * list gives null everywhere; Login stores null server fields as the text "null".
 */
public class Spdata {
    private String loginBy;
    private String spId;
    private String spName;
    private String spClientId;
    private String spAutoId;
    private String spLogo;
    private String spAppMenu;
    private String spCustomerType;
    private String spAccountSuspendedDays;
    private String mobileBankingInfo;
    private String spAppsLogo;
    private String spClientName;
    private String spInvoiceType;
    private String spClientAddress;
    private String spPhone;
    private String spParentCompany;

    public Spdata(List<String> spData) {
        // The list comes from a set, so the entries are in no fixed order.
        for (int i = 0; i < spData.size(); i++) {
            String spInfo = spData.get(i);
            char key = spInfo.charAt(0);
            String value = spInfo.substring(1);
            switch (key) {
                case '0': loginBy = value; break;
                case '1': spId = value; break;
                case '2': spName = value; break;
                case '3': spClientId = value; break;
                case '4': spAutoId = value; break;
                case '5': spLogo = value; break;
                case '6': spAppMenu = value; break;
                case '7': spCustomerType = value; break;
                case '8': spAccountSuspendedDays = value; break;
                case '9': mobileBankingInfo = value; break;
                case 'a': spAppsLogo = value; break;
                case 'b': spClientName = value; break;
                case 'c': spInvoiceType = value; break;
                case 'd': spClientAddress = value; break;
                case 'e': spPhone = value; break;
                case 'f': spParentCompany = value; break;
            }
        }
    }

    public String getLoginBy() {
        return loginBy;
    }

    public String getSpId() {
        return spId;
    }

    public String getSpName() {
        return spName;
    }

    public String getSpClientId() {
        return spClientId;
    }

    public String getSpAutoId() {
        return spAutoId;
    }

    public String getSpLogo() {
        return spLogo;
    }

    public String getSpAppMenu() {
        return spAppMenu;
    }

    public String getSpCustomerType() {
        return spCustomerType;
    }

    public String getSpAccountSuspendedDays() {
        return spAccountSuspendedDays;
    }

    public String getMobileBankingInfo() {
        return mobileBankingInfo;
    }

    public String getSpAppsLogo() {
        return spAppsLogo;
    }

    public String getSpClientName() {
        return spClientName;
    }

    public String getSpInvoiceType() {
        return spInvoiceType;
    }

    public String getSpClientAddress() {
        return spClientAddress;
    }

    public String getSpPhone() {
        return spPhone;
    }

    public String getSpParentCompany() {
        return spParentCompany;
    }
}
