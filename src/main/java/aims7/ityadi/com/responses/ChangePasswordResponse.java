package aims7.ityadi.com.responses;

/**
 * The {msg, err} reply of change_password; the same shape as AddCustomerResponse.
 */
public class ChangePasswordResponse extends AddCustomerResponse {
}
