package aims7.ityadi.com.dbModels;

/**
 * Plain holder for one staff row: the staff id, its area id and the name.
 */
public class StaffInfoModel {
    private String staff_id;
    private String area_id;
    private String name;

    /**
     * Argument order is staff id, area id, name. All three are Strings, so a swap still compiles.
     */
    public StaffInfoModel(String staff_id, String area_id, String name) {
        this.staff_id = staff_id;
        this.area_id = area_id;
        this.name = name;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getName() {
        return name;
    }
}
