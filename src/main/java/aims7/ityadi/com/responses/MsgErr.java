package aims7.ityadi.com.responses;

/**
 * The {msg, err} reply of sendSmsAndroid and check_url; the same shape as AddCustomerResponse.
 */
public class MsgErr extends AddCustomerResponse {
}
