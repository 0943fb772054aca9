/*
 * Holds one version-code record: a numeric version, a login value and two day values kept as text,
 * with a getter and setter for each. Three constructors fill fewer fields in turn; any String they
 * skip stays null and id stays 0.
 */
package aims7.ityadi.com.dbModels;

public class VersionCodeModel {
    private int id;
    private String loginBy;
    private String alertDay;
    private String nextAlertDay;
    /**
     * Numeric unlike the day fields, so it compares as a number while the day values compare only
     * as text.
     */
    private int versionCode;

    public VersionCodeModel(int id, String loginBy, String alertDay, String nextAlertDay, int versionCode) {
        this.id = id;
        this.loginBy = loginBy;
        this.alertDay = alertDay;
        this.nextAlertDay = nextAlertDay;
        this.versionCode = versionCode;
    }

    /**
     * Leaves id at 0; only setId gives it a value afterwards.
     */
    public VersionCodeModel(String loginBy, String alertDay, String nextAlertDay, int versionCode) {
        this.loginBy = loginBy;
        this.alertDay = alertDay;
        this.nextAlertDay = nextAlertDay;
        this.versionCode = versionCode;
    }

    /**
     * Leaves both loginBy null and id 0, so getLoginBy on such an object returns null.
     */
    public VersionCodeModel(String alertDay, String nextAlertDay, int versionCode) {
        this.alertDay = alertDay;
        this.nextAlertDay = nextAlertDay;
        this.versionCode = versionCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public void setLoginBy(String loginBy) {
        this.loginBy = loginBy;
    }

    public String getAlertDay() {
        return alertDay;
    }

    public void setAlertDay(String alertDay) {
        this.alertDay = alertDay;
    }

    public String getNextAlertDay() {
        return nextAlertDay;
    }

    public void setNextAlertDay(String nextAlertDay) {
        this.nextAlertDay = nextAlertDay;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
