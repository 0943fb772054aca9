package aims7.ityadi.com.responses;

import java.util.List;

/**
 * The router log reply. It is LogResponse (JSON key "LogResponseList"); getLogList is the name the
 * log screen reads the rows by.
 */
public class DeviceLogResponse extends LogResponse {

    /**
     * An alias only. It returns the same list object as getLogResponseList, null included.
     */
    public List<LogResponseList> getLogList() {
        return getLogResponseList();
    }
}
