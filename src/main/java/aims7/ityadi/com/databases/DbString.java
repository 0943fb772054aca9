/*
 * Collects table and column names as string constants, so that SQL built elsewhere, such as in
 * TableArea, uses the same spellings as the create statements in DatabaseHelper. Those create
 * statements write their names out separately, so a value changed here must also change there.
 * Otherwise inserts that use it return -1, and queries that name it fail. Several constants share
 * one value, and most column names appear in more than one table despite the per-table grouping
 * comments.
 */
package aims7.ityadi.com.databases;

public class DbString {

    /**
     * Holds the same value as COL_ID.
     */
    public static final String PAGE = "id";
    public static final String TABLE_CONSUMER = "consumer";
    public static final String TABLE_PAYMENT = "payment";
    public static final String TABLE_INVOICE = "invoice";
    public static final String TABLE_INVOICE_INFO = "invoice_info";
    public static final String TABLE_STATUS = "status";
    /**
     * Includes the leading underscore used in DatabaseHelper's create statement.
     */
    public static final String TABLE_TRANSACTION = "_transaction";
    public static final String TABLE_STAFF = "staff";
    public static final String TABLE_SMS = "sms";
    public static final String TABLE_REFERENCE = "reference";
    public static final String TABLE_DESIGNATION = "designation";
    public static final String TABLE_CUSTOMER_TYPE = "customer_type";
    public static final String TABLE_AREA = "area";
    public static final String TABLE_PACKAGE = "package";
    public static final String TABLE_DEVICE = "device";
    public static final String TABLE_OFFLINE_CUSTOMER = "offline_customer";
    public static final String TABLE_TOTAL = "total";
    public static final String TABLE_IMPORT_TIME = "import_time";
    public static final String TABLE_VERSION_CODE = "version_code";

    /**
     * id is the autoincrement key present in every table.
     */
    public static final String COL_ID = "id";
    public static final String COL_STATUS = "status";
    public static final String COL_METHOD_NAME = "method_name";
    public static final String COL_ORIGIN = "origin";

    /**
     * COL_TOTAL and COL_IMPORT_TIME equal the names of the total and import_time tables as well as
     * one column in each.
     */
    public static final String COL_TOTAL = "total";
    public static final String COL_IMPORT_TIME = "import_time";
    /**
     * table_name is the key column of both total and import_time.
     */
    public static final String COL_TABLE_NAME = "table_name";

    /**
     * These first three match the version_code table's columns.
     */
    public static final String COL_VERSION_CODE = "version_code";
    public static final String COL_ALERT_DAY = "alert_day";
    public static final String COL_NEXT_ALERT_DATE = "next_alert_date";
    public static final String COL_ALERT_DATE = "alert_date";

    //table consumer
    public static final String COL_CONSUMER_ID = "consumer_id";
    public static final String COL_BRANCH_ID = "branch_id";
    public static final String COL_CUSTOMER_ID = "customer_id";
    public static final String COL_CUSTOMER_NAME = "customer_name";
    /**
     * user_id occurs in consumer, payment, invoice_info, sms and reference.
     */
    public static final String COL_USER_ID = "user_id";
    public static final String COL_REGULAR_QUANTITY_IN_LITER = "regular_quantity_in_liter";
    public static final String COL_CUSTOMER_TYPE = "customer_type";
    /**
     * area is both a column of consumer, invoice_info and offline_customer and the name of the
     * area table.
     */
    public static final String COL_AREA = "area";
    public static final String COL_PRESENT_ADDRESS = "present_address";
    public static final String COL_ORDER_BY = "order_by";
    public static final String COL_CREATED_AT = "created_at";
    public static final String COL_UPDATED_AT = "updated_at";
    public static final String COL_BARCODE = "barcode";
    public static final String COL_PRICE_PER_LITER = "price_per_liter";
    /**
     * package is also the package table's name.
     */
    public static final String COL_PACKAGE = "package";
    public static final String COL_PHOTO = "photo";
    public static final String COL_MOBILE = "mobile";
    public static final String COL_SERVICE_TYPE = "service_type";

    //table payment
    public static final String COL_STAFF_ID = "staff_id";
    /**
     * Holds the same value as COL_USER_ID, so either constant names the column.
     */
    public static final String COL_STAFF_USER_ID = "user_id";
    /**
     * amount, remarks, transaction_type and the rest of this group are columns of _transaction as
     * well as payment.
     */
    public static final String COL_AMOUNT = "amount";
    public static final String COL_INVOICE_ID = "invoice_id";
    public static final String COL_REMARKS = "remarks";
    public static final String COL_TRANSACTION_TYPE = "transaction_type";
    public static final String COL_COLLECTION_EXPENSE_TYPE = "collection_expense_type";
    public static final String COL_PARTICULARS = "particulars";
    public static final String COL_TRANSACTION_FOR = "transaction_for";
    public static final String COL_TRANSACTION_DATE = "transaction_date";
    public static final String COL_IP = "ip";
    /**
     * unique_field appears in payment, _transaction and reference.
     */
    public static final String COL_UNIQUE_FIELD = "unique_field";
    public static final String COL_ACCOUNTS_HEAD_ID = "accounts_head_id";
    public static final String COL_VOUCHER = "voucher";

    //table _transaction
    public static final String COL_SUBMITTER = "submitter";
    public static final String COL_SUBMITTER_ID = "submitter_id";
    public static final String COL_SUBMITTER_USER_ID = "submitter_user_id";
    /**
     * Holds the same value as COL_UNIQUE_FIELD.
     */
    public static final String COL_UNIQUE = "unique_field";

    //table invoice
    public static final String COL_INVOICE_AMOUNT = "invoice_amount";
    public static final String COL_DUE_AMOUNT = "due_amount";
    public static final String COL_MONTH = "month";
    public static final String COL_BILL_NUMBER = "bill_number";

    //table invoice_info
    public static final String COL_TOTAL_BILL_AMOUNT = "total_bill_amount";
    public static final String COL_TOTAL_PAID_AMOUNT = "total_paid_amount";
    public static final String COL_TOTAL_DUES = "total_dues";
    public static final String COL_LAST_TRANSACTION = "last_transaction";
    public static final String COL_LAST_TRANSACTION_AMOUNT = "last_transaction_amount";
    public static final String COL_LAST_TRANSACTION_DATE = "last_transaction_date";

    //table reference
    public static final String COL_DESIGNATION_ID = "designation_id";
    public static final String COL_FATHER_NAME = "father_name";
    public static final String COL_OFFICIAL_ADDRESS = "official_address";
    public static final String COL_PERMANENT_ADDRESS = "permanent_address";
    /**
     * nid appears in both reference and offline_customer.
     */
    public static final String COL_NID = "nid";
    public static final String COL_PASSPORT_NUMBER = "passport_number";
    public static final String COL_EMAIL = "email";
    public static final String COL_SIGNATURE = "signature";
    public static final String COL_COMMISSION_AMOUNT = "commission_amount";
    public static final String COL_COMMISSION_RATE = "commission_rate";

    public static final String COL_LOGINBY = "loginby";
    public static final String COL_LOGINBY_ID = "loginby_id";
    public static final String COL_BIRTH_DATE = "birth_date";
    public static final String COL_GENDER = "gender";

    //table sms
    public static final String COL_PHONE_NO = "phone_no";
    public static final String COL_MSG = "msg";
    public static final String COL_OPERATOR_NAME = "operator_name";
    public static final String COL_SUBSCRIBER_ID = "subscriber_id";
    /**
     * COL_LOGIN_BY, not COL_LOGINBY, matches the login_by column of sms, offline_customer and
     * version_code.
     */
    public static final String COL_LOGIN_BY = "login_by";
    public static final String COL_AUTO_ID = "auto_id";
    public static final String COL_INBOX_ID = "inbox_id";
    public static final String COL_RECEIVE_DATE = "receive_date";
    public static final String COL_DELETED = "deleted";
    public static final String COL_SENT_TO_SERVER = "sent_to_server";

    //table area
    public static final String COL_ONLINE_ID = "online_id";
    public static final String COL_NAME = "name";

    //table designation
    public static final String COL_DESIGNATION = "designation";

    //table package
    public static final String COL_PRICE = "price";
    /**
     * customer_type_id belongs to the package table.
     */
    public static final String COL_CUSTOMER_TYPE_ID = "customer_type_id";

    // offline customer
    public static final String COL_ADDRESS = "address";
    public static final String COL_PROFESSION = "profession";
    public static final String COL_MAC = "mac";
    public static final String COL_CONNECTION_FEE = "connection_fee";
    /**
     * The value keeps the camelCase spelling lineRent used in the offline_customer schema.
     */
    public static final String COL_LINE_RENT = "lineRent";
    public static final String COL_CUSTOMER_PACKAGE = "customer_package";
    public static final String COL_PAID_AMOUNT = "paid_amount";
    public static final String COL_MONTHS = "months";
    public static final String COL_CONNECTION_TYPE = "connection_type";
    public static final String COL_DEVICE = "device";
    /**
     * password appears in reference, device and offline_customer. user appears in device and
     * offline_customer.
     */
    public static final String COL_PASSWORD = "password";
    public static final String COL_USER = "user";
    /**
     * port and remember_me are columns of the device table.
     */
    public static final String COL_PORT = "port";
    public static final String COL_INVOICE_TYPE = "invoice_type";
    public static final String COL_HOUSE = "house";
    public static final String COL_FLAT = "flat";
    public static final String COL_BOX_ID = "box_id";
    public static final String COL_REMEMBER_ME = "remember_me";
    public static final String COL_PREVIOUS_DUES = "previous_dues";

    /**
     * area_id matches the staff table's column.
     */
    public static final String COL_AREA_ID = "area_id";
    public static final String COL_DUES = "dues";
    public static final String COL_CASH_PAYMENT = "cash_payment";
    public static final String COL_CUSTOMER_SALE = "customer_sale";
    public static final String COL_DAILY_SALE_ID = "daily_sale_id";
    public static final String COL_RETURN_SALE = "return_sale";
    public static final String COL_SALE_DATE = "sale_date";
    public static final String COL_SALE_TYPE = "sale_type";
    public static final String COL_PROVIDE = "provide";
    public static final String COL_TOTAL_PRICE = "total_price";

    public static final String COL_COW_ID = "cow_id";
    public static final String COL_COLOR = "color";
    public static final String COL_WEIGHT = "weight";
    public static final String COL_APPROXIMATE_CAPACITY = "approximate_capacity";
    public static final String COL_AI_DATE = "last_artificial_insertions_date";
    public static final String COL_AI_ORIGIN = "last_artificial_insertions_origin";
    public static final String COL_NUMBER_AI = "number_of_artificial_insertions";
    public static final String COL_LAST_DELIVERY_DATE = "last_delivery_date";
    public static final String COL_NUMBER_OF_DELIVERIES = "number_of_deliveries";
    public static final String COL_LAST_VACCINATION_DATE = "last_vaccination_date";
    public static final String COL_NUMBER_OF_VACCINATION = "number_of_veccinations";
    public static final String COL_PURCHASE_DATE = "purchase_date";
    public static final String COL_PURCHASE_PRICE = "purchase_price";
    public static final String COL_PURCHASE_CONTACT_NAME = "purchase_contact_name";
    public static final String COL_PURCHASE_CONTACT_MOBILE = "purchase_contact_mobile";
    public static final String COL_PURCHASE_CONTACT_ADDRESS = "purchase_contact_address";
    public static final String COL_SOLD_DATE = "sold_date";
    public static final String COL_SOLD_AMOUNT = "sold_amount";

    public static final String COL_PRODUCTION_DATE = "production_date";
    public static final String COL_PRODUCTION_MORNING = "production_morning";
    public static final String COL_PRODUCTION_EVENING = "production_evening";
    public static final String COL_PRODUCTION_NIGHT = "production_night";
    public static final String COL_GROSS_PRODUCTION = "gross_production";
    public static final String COL_LESS_PRODUCTION = "less_production";
    public static final String COL_NET_PRODUCTION = "net_production";


}
