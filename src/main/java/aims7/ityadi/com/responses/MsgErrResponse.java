package aims7.ityadi.com.responses;

/**
 * The {msg, err} reply of mbSettelment; the same shape as AddCustomerResponse.
 */
public class MsgErrResponse extends AddCustomerResponse {
}
