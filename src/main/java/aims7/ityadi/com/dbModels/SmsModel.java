package aims7.ityadi.com.dbModels;

/**
 * A mutable holder for one text message record: sender number, body, operator and subscriber
 * details, who logged it, several ids and a receive date, plus deleted and sentToServer markers.
 * Three constructors fill different subsets of these. Plain getters and setters then read or
 * replace each field with no checks.
 */
public class SmsModel {

    private int id;
    private String phoneNo;
    private String msg;
    private String operatorName;
    private String subscriberId;
    private String loginBy;
    private String spId;
    private String autoId;
    private String inboxId;
    private String receiveDate;
    /**
     * deleted and sentToServer are Strings rather than booleans, so the class imposes no fixed set
     * of values on them. Only the twelve-argument constructor or their setters assign them.
     */
    private String deleted;
    private String sentToServer;

    /**
     * Sets id and the nine message fields but not deleted or sentToServer, which stay null.
     */
    public SmsModel(int id, String phoneNo, String msg, String operatorName, String subscriberId, String loginBy, String spId, String autoId, String inboxId, String receiveDate) {
        this.id = id;
        this.phoneNo = phoneNo;
        this.msg = msg;
        this.operatorName = operatorName;
        this.subscriberId = subscriberId;
        this.loginBy = loginBy;
        this.spId = spId;
        this.autoId = autoId;
        this.inboxId = inboxId;
        this.receiveDate = receiveDate;
    }

    /**
     * Like the ten-argument constructor but without id. id is therefore 0, and deleted and
     * sentToServer stay null until their setters run.
     */
    public SmsModel(String phoneNo, String msg, String operatorName, String subscriberId, String loginBy, String spId, String autoId, String inboxId, String receiveDate) {
        this.phoneNo = phoneNo;
        this.msg = msg;
        this.operatorName = operatorName;
        this.subscriberId = subscriberId;
        this.loginBy = loginBy;
        this.spId = spId;
        this.autoId = autoId;
        this.inboxId = inboxId;
        this.receiveDate = receiveDate;
    }

    /**
     * The only constructor that fills all twelve fields, so use it when the object must carry both
     * markers from the start.
     */
    public SmsModel(int id, String phoneNo, String msg, String operatorName, String subscriberId, String loginBy, String spId, String autoId, String inboxId, String receiveDate, String deleted, String sentToServer) {
        this.id = id;
        this.phoneNo = phoneNo;
        this.msg = msg;
        this.operatorName = operatorName;
        this.subscriberId = subscriberId;
        this.loginBy = loginBy;
        this.spId = spId;
        this.autoId = autoId;
        this.inboxId = inboxId;
        this.receiveDate = receiveDate;
        this.deleted = deleted;
        this.sentToServer = sentToServer;
    }

    public int getId() {
        return id;
    }

    /**
     * Objects from the nine-argument constructor hold 0 here until this runs.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public void setLoginBy(String loginBy) {
        this.loginBy = loginBy;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getInboxId() {
        return inboxId;
    }

    public void setInboxId(String inboxId) {
        this.inboxId = inboxId;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    /**
     * Returns null for objects built by either shorter constructor unless setDeleted was called.
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    /**
     * Like getDeleted, this returns null unless the twelve-argument constructor or setSentToServer
     * supplied a value.
     */
    public String getSentToServer() {
        return sentToServer;
    }

    public void setSentToServer(String sentToServer) {
        this.sentToServer = sentToServer;
    }
}
