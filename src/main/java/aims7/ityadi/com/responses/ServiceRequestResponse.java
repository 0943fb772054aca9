package aims7.ityadi.com.responses;

/**
 * The {msg, err} reply of change_status, service_request and serviceStatusUpdate; the same shape as
 * AddCustomerResponse.
 */
public class ServiceRequestResponse extends AddCustomerResponse {
}
