package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The billing endpoints of the provider's billing server stand-in (BillingServer), at the paths
 * and with the parameter names of the app's apis/ and Import/ interfaces. Every answer is computed
 * from the state and the request. Rows go out with each key in both snake_case and camelCase, so
 * the app's response classes find theirs whichever form they name.
 *
 * Model: a consumer has monthly invoices (month yyyy-MM, invoice_amount, paid_amount); a payment
 * is a transaction that pays the named invoice first, then the oldest dues, any rest in advance
 * on the latest invoice. The invoice rows the app keeps are one per consumer: its latest invoice
 * with the totals of all its invoices and its last payment. A staff member sees the consumers of
 * the area of its area_id ("0" = every area); a customer login sees its own consumer row.
 */
class Billing {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE = 30;

    private final JsonObject s;

    Billing(JsonObject state) {
        this.s = state;
    }

    /** The answer for path, or null when the path is none of the billing endpoints. */
    JsonObject answer(String path, Map<String, String> q) {
        if (path.startsWith("android/AndroidImportDataByDate/")) {
            return importPage(path.substring(path.lastIndexOf('/') + 1), q);
        }
        switch (path) {
            case "android/login": return login(q);
            case "android/import_data/customer_type": return list("CustomerTypeList", rows("customer_types"));
            case "android/addClientTemp": return addClientTemp(q);
            case "android/addCustomer": return addCustomer(q);
            case "android/offlineCustomer": return offlineCustomer(q);
            case "android/AddProbableCustomer": return addProbableCustomer(q);
            case "android/addStaff": return addStaff(q);
            case "android/addArea": return addArea(q);
            case "android/addPackage": return addPackage(q);
            case "android/change_password": return changePassword(q);
            case "android/change_status": return changeStatus(q);
            case "android/service_request": return serviceRequest(q);
            case "android/collectionList": return list("collectionList", transactionRows(q, false));
            case "android/transactionList": return list("transactionList", transactionRows(q, true));
            case "android/PaymentInfoByStaffApi": return paymentList(q);
            case "android/invoicePayment": return invoicePayment(q);
            case "android/InvoicePartial": return invoicePartial(q);
            case "android/InvoiceInfoByStaffApi": return list("invoiceList", infoRows(consumersOf(p(q, "loginBy"), p(q, "autoId"))));
            case "android/import_partial_data": return importPartial(q);
            case "android/import_data/consumer": return list("consumerList", consumersOf(p(q, "loginBy"), p(q, "autoId")));
            case "android/import_data/area": return list("areaList", ofClient(q, "areas"));
            case "android/import_data/package": return list("packageList", ofClient(q, "packages"));
            case "android/import_data/device": return list("deviceList", ofClient(q, "devices"));
            case "android/ImportReference": return list("referenceList", ofClient(q, "references"));
            case "android/designationList": return list("designationList", staff(p(q, "staffId")) == null ? new ArrayList<JsonObject>() : rows("designations"));
            case "android/staffList": return list("staffList", tableRows("staff", p(q, "loginBy"), p(q, "autoId")));
            case "android/mbPaymentRequest": return mbPaymentRequest(q);
            case "android/mbSettelment": return mbSettlement(q);
            case "android/mbTransactionList": return mbList(q);
            case "android/invoiceInfoNetview": return invoiceNetview(q);
            case "android/sendSmsAndroid": return sendSms(q);
            case "android/statistics": return statistics(q);
            case "android/serviceRequestStatus": return serviceRequestStatus(q);
            case "android/serviceStatusUpdate": return serviceStatusUpdate(q);
            case "android/versionCode": return versionCode(q);
            default: return null;
        }
    }

    // ---- sign-in and session

    private JsonObject login(Map<String, String> q) {
        JsonObject login = null;
        for (JsonObject l : rows("logins")) {
            if (!p(q, "userId").isEmpty() && str(l, "user_id").equals(p(q, "userId")) && str(l, "password").equals(p(q, "password"))) login = l;
        }
        if (login == null) return err("Wrong user ID or password.");
        JsonObject client = client();
        JsonObject r = msg("1");
        r.addProperty("loginBy", str(login, "login_by"));
        r.addProperty("userId", str(login, "user_id"));
        r.add("clientId", client.get("client_id"));
        r.add("autoId", login.get("auto_id"));
        if (str(login, "login_by").equals("customer")) {
            JsonObject c = find("consumers", "customer_id", str(login, "auto_id"));
            r.addProperty("name", str(c, "customer_name"));
            r.addProperty("appMenu", str(client, "customer_menu"));
            r.addProperty("customerType", str(c, "customer_type"));
            r.addProperty("invoiceType", str(c, "invoice_type"));
        } else {
            JsonObject st = staff(str(login, "auto_id"));
            r.addProperty("name", str(st, "name"));
            r.addProperty("appMenu", str(st, "app_menu"));
            r.addProperty("customerType", str(client, "customer_types"));
            r.addProperty("invoiceType", str(client, "invoice_type"));
        }
        r.addProperty("logo", str(client, "logo"));
        r.addProperty("appsLogo", str(client, "apps_logo"));
        r.add("accountSuspendedDays", client.get("account_suspended_days"));
        r.addProperty("mobileBankingInfo", str(client, "mobile_banking_info"));
        r.addProperty("clientName", str(client, "name"));
        r.addProperty("clientAddress", str(client, "address"));
        r.addProperty("phone", str(client, "phone"));
        r.addProperty("parentCompany", str(client, "parent_company"));
        return r;
    }

    private JsonObject changePassword(Map<String, String> q) {
        JsonObject login = null;
        for (JsonObject l : rows("logins")) {
            if (str(l, "login_by").equals(p(q, "loginBy")) && str(l, "auto_id").equals(p(q, "autoId"))) login = l;
        }
        if (login == null || !clientOk(p(q, "client_id"))) return err("Unknown user.");
        if (!str(login, "password").equals(p(q, "oldPassword"))) return err("Old password is wrong.");
        if (p(q, "newPassword").isEmpty()) return err("New password is required.");
        if (!p(q, "newPassword").equals(p(q, "confirmNewPassword"))) return err("New password and confirmation differ.");
        login.addProperty("password", p(q, "newPassword"));
        return msg("Password changed. Please sign in again.");
    }

    private JsonObject versionCode(Map<String, String> q) {
        JsonObject v = s.getAsJsonObject("app_versions").getAsJsonObject(p(q, "loginBy"));
        JsonObject r = new JsonObject();
        r.addProperty("versionCode", v == null ? 0 : num(v, "version_code"));
        r.addProperty("alertDay", v == null ? 0 : num(v, "alert_day"));
        return alias(r);
    }

    // ---- adds

    private JsonObject addClientTemp(Map<String, String> q) {
        if (find("customer_types", "id", p(q, "customerType")) == null) return err("Select a software type.");
        String missing = missing(q, "responsible_person", "company", "mobile", "address", "email", "password");
        if (missing != null) return err(missing);
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("client_requests", "id"));
        r.addProperty("customer_type", p(q, "customerType"));
        for (String k : new String[]{"otherSoftware", "responsible_person", "company", "mobile", "address", "email", "password", "web", "remarks"}) r.addProperty(k, p(q, k));
        r.addProperty("created_at", now());
        s.getAsJsonArray("client_requests").add(r);
        return msg("Thank you, " + p(q, "company") + " is registered and under review.");
    }

    private JsonObject addCustomer(Map<String, String> q) {
        JsonObject st = p(q, "loginBy").equals("staff") ? staff(p(q, "autoId")) : null;
        if (st == null) return err("Unknown staff.");
        List<String> ids = new ArrayList<String>();
        String error = addConsumer(q, st, ids);
        if (error != null) return err(error);
        JsonObject c = find("consumers", "customer_id", ids.get(0));
        return msg("Customer " + str(c, "customer_name") + " added with user ID " + str(c, "user_id") + ".");
    }

    /** Uploads of customers added offline: each field a "|"-joined list, one entry per customer. */
    private JsonObject offlineCustomer(Map<String, String> q) {
        JsonObject st = staff(p(q, "staffId"));
        JsonObject r;
        if (st == null) {
            r = err("Unknown staff.");
            r.addProperty("customerId", "");
            return r;
        }
        String[][] keys = {{"customer_type", "customerType"}, {"name", "name"}, {"mobile", "mobile"}, {"address", "address"}, {"profession", "profession"},
                {"nid", "nid"}, {"connection_type", "connectionType"}, {"mac", "mac"}, {"ip", "ip"}, {"connection_fee", "connectionFee"}, {"lineRent", "lineRent"},
                {"customer_package", "customer_package"}, {"area", "area"}, {"paid_amount", "paidAmount"}, {"months", "months"}, {"remarks", "remarks"},
                {"device", "device"}, {"user", "user"}, {"password", "password"}, {"status", "status"}, {"invoice_type", "invoice_type"}, {"house", "house"},
                {"flat", "flat"}, {"previous_dues", "previous_dues"}, {"box_id", "box_id"}};
        int count = entries(p(q, "name")).length;
        List<String> ids = new ArrayList<String>();
        String firstError = "";
        for (int i = 0; i < count; i++) {
            Map<String, String> f = new HashMap<String, String>();
            for (String[] k : keys) {
                String[] values = entries(p(q, k[0]));
                f.put(k[1], i < values.length ? values[i].trim() : "");
            }
            String error = addConsumer(f, st, ids);
            if (error != null && firstError.isEmpty()) firstError = error;
        }
        JsonArray partial = new JsonArray();
        for (String id : ids) partial.add(Long.parseLong(id));
        s.getAsJsonObject("partial").add(str(st, "staff_id"), partial);
        r = msg(ids.size() + " of " + count + " offline customers added.");
        r.addProperty("err", firstError);
        r.addProperty("customerId", String.join(",", ids));
        return r;
    }

    /**
     * Adds a consumer from the fields of AddCustomerApi (customerType "1" ISP, "2" Dish, "3" Other;
     * customer_package and area are ids), its invoice for the joining month (months, an English
     * month name, this year) of lineRent or else the package price plus previous_dues, and a
     * payment of paidAmount. Returns the refusal, or null and appends the new customer_id to ids.
     */
    private String addConsumer(Map<String, String> f, JsonObject st, List<String> ids) {
        JsonObject type = find("customer_types", "id", p(f, "customerType"));
        if (type == null) return "Unknown customer type.";
        String missing = missing(f, "name", "mobile", "address", "months");
        if (missing != null) return missing;
        if (p(f, "customerType").equals("1") && p(f, "user").isEmpty()) return "User is required.";
        if (!p(f, "user").isEmpty() && find("consumers", "user_id", p(f, "user")) != null) return "User " + p(f, "user") + " already exists.";
        Long fee = amount(p(f, "connectionFee")), rent = amount(p(f, "lineRent")), paid = amount(p(f, "paidAmount")), dues = amount(p(f, "previous_dues"));
        if (fee == null || rent == null || paid == null || dues == null) return "Amounts must be numbers.";
        JsonObject pkg = find("packages", "id", p(f, "customer_package"));
        JsonObject area = find("areas", "id", p(f, "area"));
        long consumerId = nextId("consumers", "consumer_id");
        String userId = p(f, "user").isEmpty() ? "C" + (1000 + consumerId) : p(f, "user");
        JsonObject c = new JsonObject();
        c.addProperty("consumer_id", consumerId);
        c.addProperty("branch_id", "1");
        c.addProperty("customer_id", nextId("consumers", "customer_id"));
        c.addProperty("customer_name", p(f, "name"));
        c.addProperty("user_id", userId);
        c.addProperty("customer_type", p(f, "customerType"));
        c.addProperty("service_type", str(type, "name"));
        c.addProperty("area_id", area == null ? "" : str(area, "id"));
        c.addProperty("area", area == null ? "" : str(area, "name"));
        c.addProperty("package_id", pkg == null ? "" : str(pkg, "id"));
        c.addProperty("package_name", pkg == null ? "" : str(pkg, "name"));
        c.addProperty("line_rent", pkg == null ? rent : num(pkg, "price"));
        c.addProperty("connection_fee", fee);
        c.addProperty("status", p(f, "status").equalsIgnoreCase("Active") || p(f, "status").equals("1") ? "1" : "0");
        c.addProperty("mobile", p(f, "mobile"));
        c.addProperty("present_address", p(f, "address"));
        c.addProperty("barcode", userId);
        for (String k : new String[]{"photo", "regular_quantity_in_liter", "order_by"}) c.addProperty(k, "");
        c.addProperty("price_per_liter", String.valueOf(c.get("line_rent").getAsLong()));
        for (String k : new String[]{"profession", "nid", "mac", "ip", "device", "house", "flat", "box_id", "remarks", "invoice_type"}) c.addProperty(k, p(f, k));
        c.addProperty("connection_type", p(f, "connectionType"));
        c.addProperty("created_by", str(st, "staff_id"));
        c.addProperty("created_at", now());
        c.addProperty("updated_at", now());
        s.getAsJsonArray("consumers").add(c);
        long bill = (p(f, "lineRent").isEmpty() && pkg != null ? num(pkg, "price") : rent) + dues;
        if (bill > 0) {
            JsonObject invoice = new JsonObject();
            long invoiceId = nextId("invoices", "invoice_id");
            invoice.addProperty("invoice_id", invoiceId);
            invoice.addProperty("customer_id", num(c, "customer_id"));
            invoice.addProperty("bill_number", String.format("B%04d", invoiceId));
            invoice.addProperty("month", joiningMonth(p(f, "months")));
            invoice.addProperty("invoice_amount", bill);
            invoice.addProperty("paid_amount", 0);
            invoice.addProperty("updated_at", now());
            s.getAsJsonArray("invoices").add(invoice);
        }
        if (paid > 0) pay(c, st, paid, "-", "Paid at connection", now());
        ids.add(str(c, "customer_id"));
        return null;
    }

    private JsonObject addProbableCustomer(Map<String, String> q) {
        JsonObject st = staff(p(q, "staffId"));
        if (st == null) return err("Unknown staff.");
        String missing = missing(q, "customerType", "name", "mobile", "address");
        if (missing != null) return err(missing);
        JsonObject area = find("areas", "id", p(q, "area"));
        JsonObject ref = find("references", "id", p(q, "refId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("probable_customers", "id"));
        r.addProperty("staff_id", str(st, "staff_id"));
        for (String k : new String[]{"customerType", "company", "customer_nature", "name", "mobile", "address", "profession", "nid", "installation_fee", "service_charge", "remarks"}) r.addProperty(k, p(q, k));
        r.addProperty("area", area == null ? "" : str(area, "name"));
        r.addProperty("reference", ref == null ? "" : str(ref, "name"));
        r.addProperty("created_at", now());
        s.getAsJsonArray("probable_customers").add(r);
        return msg("Probable customer " + p(q, "name") + " added.");
    }

    private JsonObject addStaff(Map<String, String> q) {
        if (!clientOk(p(q, "clientId")) || staff(p(q, "staffId")) == null) return err("Unknown staff.");
        String missing = missing(q, "name", "mobile", "designation", "area", "app_menu");
        if (missing != null) return err(missing);
        if (find("designations", "id", p(q, "designation")) == null) return err("Unknown designation.");
        JsonObject area = find("areas", "name", p(q, "area"));
        if (area == null) return err("Unknown area " + p(q, "area") + ".");
        JsonObject r = new JsonObject();
        r.addProperty("staff_id", nextId("staff", "staff_id"));
        r.addProperty("area_id", str(area, "id"));
        for (String k : new String[]{"name", "father_name", "mobile", "email", "birth_date", "joining_date", "gender", "status", "designation", "app_menu", "present_address"}) r.addProperty(k, p(q, k));
        r.addProperty("created_by", p(q, "staffId"));
        r.addProperty("updated_at", now());
        s.getAsJsonArray("staff").add(r);
        return msg("Staff " + p(q, "name") + " added.");
    }

    private JsonObject addArea(Map<String, String> q) {
        if (!clientOk(p(q, "clientId")) || staff(p(q, "staffId")) == null) return err("Unknown staff.");
        if (p(q, "areaName").isEmpty()) return err("Area name is required.");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("areas", "id"));
        r.addProperty("name", p(q, "areaName"));
        r.addProperty("updated_at", now());
        s.getAsJsonArray("areas").add(r);
        return msg("Area " + p(q, "areaName") + " added.");
    }

    /** A package added here is an internet (ISP) package: its limit is a speed in Mbps. */
    private JsonObject addPackage(Map<String, String> q) {
        if (!clientOk(p(q, "clientId")) || staff(p(q, "staffId")) == null) return err("Unknown staff.");
        String missing = missing(q, "packageName", "price");
        if (missing != null) return err(missing);
        Long price = amount(p(q, "price"));
        if (price == null) return err("Price must be a number.");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("packages", "id"));
        r.addProperty("customer_type_id", 1);
        r.addProperty("name", p(q, "packageName"));
        r.addProperty("price", price);
        r.addProperty("limit", p(q, "packageLimit"));
        r.addProperty("remarks", p(q, "remarks"));
        r.addProperty("updated_at", now());
        s.getAsJsonArray("packages").add(r);
        return msg("Package " + p(q, "packageName") + " added.");
    }

    private JsonObject changeStatus(Map<String, String> q) {
        if (staff(p(q, "staffId")) == null) return err("Unknown staff.");
        JsonObject c = find("consumers", "consumer_id", p(q, "consumerId"));
        if (c == null) return err("Unknown customer.");
        c.addProperty("status", str(c, "status").equals("1") ? "0" : "1");
        c.addProperty("updated_at", now());
        return msg(str(c, "customer_name") + " is now " + (str(c, "status").equals("1") ? "Active." : "Inactive."));
    }

    // ---- service requests

    private JsonObject serviceRequest(Map<String, String> q) {
        JsonObject c = find("consumers", "customer_id", p(q, "customerId"));
        if (c == null || !clientOk(p(q, "clientId"))) return err("Unknown customer.");
        if (p(q, "service_request").isEmpty()) return err("Write your request.");
        JsonObject r = new JsonObject();
        long id = nextId("service_requests", "id");
        r.addProperty("id", id);
        r.addProperty("customer_id", num(c, "customer_id"));
        r.addProperty("user_id", str(c, "user_id"));
        r.addProperty("service_request", p(q, "service_request"));
        r.addProperty("status", "Pending");
        r.addProperty("comments", "");
        r.addProperty("created_at", now());
        r.addProperty("updated_at", now());
        s.getAsJsonArray("service_requests").add(r);
        return msg("Service request #" + id + " sent.");
    }

    /** The requests of the staff member's consumers whose status is the given one (any case). */
    private JsonObject serviceRequestStatus(Map<String, String> q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject st = staff(p(q, "staffId"));
        for (JsonObject r : rows("service_requests")) {
            JsonObject c = find("consumers", "customer_id", str(r, "customer_id"));
            if (st == null || c == null || !inArea(st, c) || !str(r, "status").equalsIgnoreCase(p(q, "status"))) continue;
            JsonObject row = r.deepCopy();
            row.addProperty("area", str(c, "area"));
            out.add(row);
        }
        return list("ServiceRequestList", out);
    }

    private JsonObject serviceStatusUpdate(Map<String, String> q) {
        if (staff(p(q, "staffId")) == null) return err("Unknown staff.");
        JsonObject r = find("service_requests", "id", p(q, "id"));
        if (r == null) return err("Unknown service request.");
        if (p(q, "status").isEmpty()) return err("Status is required.");
        r.addProperty("status", p(q, "status"));
        r.addProperty("comments", p(q, "comments"));
        r.addProperty("updated_at", now());
        return msg("Service request #" + p(q, "id") + " is now " + p(q, "status") + ".");
    }

    // ---- payments and their lists

    /** Offline payments uploaded together: each field a "|"-joined list, one entry per payment. */
    private JsonObject invoicePayment(Map<String, String> q) {
        JsonObject r;
        if (!clientOk(p(q, "clientId"))) {
            r = err("Unknown client.");
        } else {
            String[] staffIds = entries(p(q, "staffId")), userIds = entries(p(q, "userId")), amounts = entries(p(q, "amount")),
                    invoiceIds = entries(p(q, "invoiceId")), remarks = entries(p(q, "remarks")), times = entries(p(q, "createdAt"));
            Set<String> customers = new LinkedHashSet<String>();
            String firstError = "";
            int received = 0;
            for (int i = 0; i < userIds.length; i++) {
                JsonObject st = staff(at(staffIds, i));
                JsonObject c = find("consumers", "user_id", at(userIds, i));
                Long amount = amount(at(amounts, i));
                String error = st == null ? "Unknown staff." : c == null ? "Unknown customer " + at(userIds, i) + "." : amount == null || amount <= 0 ? "Invalid amount." : null;
                if (error != null) {
                    if (firstError.isEmpty()) firstError = error;
                    continue;
                }
                pay(c, st, amount, at(invoiceIds, i), at(remarks, i), at(times, i).isEmpty() ? now() : at(times, i));
                customers.add(str(c, "customer_id"));
                received++;
            }
            int refused = userIds.length - received;
            r = msg(received + " payment(s) received" + (refused > 0 ? ", " + refused + " refused." : "."));
            r.addProperty("err", firstError);
            r.addProperty("customersId", String.join(",", customers));
            return r;
        }
        r.addProperty("customersId", "");
        return r;
    }

    private JsonObject invoicePartial(Map<String, String> q) {
        List<JsonObject> cs = new ArrayList<JsonObject>();
        if (clientOk(p(q, "clientId"))) {
            for (String id : p(q, "customersId").split(",")) {
                JsonObject c = find("consumers", "customer_id", id.trim());
                if (c != null) cs.add(c);
            }
        }
        return list("invoiceList", infoRows(cs));
    }

    /** The consumers that the staff member's last offline upload added, or their invoice rows. */
    private JsonObject importPartial(Map<String, String> q) {
        List<JsonObject> cs = new ArrayList<JsonObject>();
        JsonArray ids = s.getAsJsonObject("partial").getAsJsonArray(p(q, "autoId"));
        if (ids != null) {
            for (JsonElement id : ids) cs.add(find("consumers", "customer_id", id.getAsString()));
        }
        boolean invoices = p(q, "importType").equals("invoice");
        JsonObject r = list("invoiceList", invoices ? infoRows(cs) : new ArrayList<JsonObject>());
        r.add("consumerList", list("consumerList", invoices ? new ArrayList<JsonObject>() : cs).get("consumerList"));
        return r;
    }

    /**
     * Collections (and Audit's transactions) of one staff member between two dd-MM-yyyy dates.
     * Audit's online transactions carry the provider's address, which their receipt header prints.
     */
    private List<JsonObject> transactionRows(Map<String, String> q, boolean online) {
        LocalDate from = date(p(q, "start_date").isEmpty() ? p(q, "startDate") : p(q, "start_date"));
        LocalDate to = date(p(q, "end_date").isEmpty() ? p(q, "endDate") : p(q, "end_date"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : sorted(rows("transactions"), "created_at")) {
            JsonObject c = find("consumers", "customer_id", str(t, "customer_id"));
            if (c == null || !str(t, "staff_id").equals(p(q, "staffId")) || !within(str(t, "created_at"), from, to)) continue;
            JsonObject r = info(c);
            JsonObject invoice = find("invoices", "invoice_id", str(t, "invoice_id"));
            r.addProperty("err", "");
            r.addProperty("id", num(t, "id"));
            r.addProperty("amount", num(t, "amount"));
            r.addProperty("address", online ? str(client(), "address") : str(c, "present_address"));
            r.addProperty("customer", str(c, "customer_name"));
            r.addProperty("customerName", str(c, "customer_name"));
            r.addProperty("createdAt", str(t, "created_at"));
            r.addProperty("transactionDate", str(t, "created_at"));
            r.addProperty("customerType", str(c, "service_type"));
            r.addProperty("period", invoice == null ? str(r, "month") : monthLabel(str(invoice, "month")));
            r.addProperty("dues", num(r, "totalDues"));
            r.addProperty("staffName", str(staff(str(t, "staff_id")), "name"));
            out.add(r);
        }
        return out;
    }

    /**
     * Per consumer of the staff login userId (in area, when named): its invoices of the months
     * between startDate and endDate and what that staff member collected from it in those days.
     */
    private JsonObject paymentList(Map<String, String> q) {
        JsonObject login = null;
        for (JsonObject l : rows("logins")) {
            if (str(l, "login_by").equals("staff") && str(l, "user_id").equals(p(q, "userId"))) login = l;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        LocalDate from = date(p(q, "startDate")), to = date(p(q, "endDate"));
        if (login == null || !clientOk(p(q, "clientId")) || from == null || to == null) return list("paymentList", out);
        String staffId = str(login, "auto_id");
        for (JsonObject c : consumersOf("staff", staffId)) {
            if (!p(q, "area").isEmpty() && !p(q, "area").equals(str(c, "area"))) continue;
            long billed = 0, collected = 0;
            String month = null, last = "";
            for (JsonObject i : invoicesOf(c)) {
                YearMonth ym = YearMonth.parse(str(i, "month"));
                if (ym.atEndOfMonth().isBefore(from) || ym.atDay(1).isAfter(to)) continue;
                billed += num(i, "invoice_amount");
                month = monthLabel(str(i, "month"));
            }
            if (month == null) continue;
            for (JsonObject t : transactionsOf(c)) {
                if (str(t, "staff_id").equals(staffId) && within(str(t, "created_at"), from, to)) collected += num(t, "amount");
                last = str(t, "created_at");
            }
            JsonObject r = new JsonObject();
            r.addProperty("customerId", num(c, "customer_id"));
            r.addProperty("userId", str(c, "user_id"));
            r.addProperty("customerName", str(c, "customer_name"));
            r.addProperty("address", str(c, "present_address"));
            r.addProperty("area", str(c, "area"));
            r.addProperty("month", month);
            r.addProperty("invoiceAmount", billed);
            r.addProperty("collectionAmount", collected);
            r.addProperty("lastCollectionDate", last);
            out.add(r);
        }
        return list("paymentList", out);
    }

    private JsonObject invoiceNetview(Map<String, String> q) {
        JsonObject c = find("consumers", "user_id", p(q, "user_id"));
        if (c == null || !clientOk(p(q, "client_id")) || invoicesOf(c).isEmpty()) return err("No invoice found for this customer.");
        JsonObject r = info(c);
        r.addProperty("msg", "");
        r.addProperty("err", "");
        return r;
    }

    // ---- mobile banking

    private JsonObject mbPaymentRequest(Map<String, String> q) {
        JsonObject c = find("consumers", "customer_id", p(q, "customerId"));
        if (c == null || !clientOk(p(q, "clientId"))) return err("Unknown customer.");
        Long amount = amount(p(q, "amount"));
        if (amount == null || amount <= 0) return err("Amount is required.");
        if (p(q, "mb").isEmpty()) return err("Select the account you paid to.");
        if (p(q, "agentNumber").isEmpty() && p(q, "trxId").isEmpty()) return err("Sender number or transaction ID is required.");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("mb_requests", "id"));
        r.addProperty("customer_id", num(c, "customer_id"));
        r.addProperty("user_id", str(c, "user_id"));
        for (String k : new String[]{"agentNumber", "date", "mb", "trxId"}) r.addProperty(k, p(q, k));
        r.addProperty("amount", amount);
        r.addProperty("created_at", now());
        s.getAsJsonArray("mb_requests").add(r);
        return msg("Payment of Tk " + amount + " reported. It is added to your account once verified.");
    }

    /**
     * A mobile-banking SMS uploaded from the staff phone. A payment (amount and transaction id
     * found) is stored as one of the client's mobile-banking transactions; one whose reference
     * is a consumer's user id is settled against that consumer at once.
     */
    private JsonObject sendSms(Map<String, String> q) {
        JsonObject st = staff(p(q, "staffId"));
        if (st == null) return err("Unknown staff.");
        String text = p(q, "sms_content");
        if (text.isEmpty()) return err("Empty SMS.");
        String amount = first("(?i)(?:Tk|BDT)\\.?\\s*:?\\s*([0-9][0-9,]*(?:\\.[0-9]+)?)", text);
        String trx = first("(?i)(?:TrxID|TxnID|Transaction ID)\\s*:?\\s*([A-Za-z0-9]+)", text);
        if (amount == null || trx == null) return msg("SMS received.");
        if (find("mb_transactions", "transaction_id", trx) != null) return msg("Transaction " + trx + " was received before.");
        String sender = first("(?i)(?:from|Sender:?)\\s*(\\+?[0-9]{11,13})", text);
        String reference = first("(?i)\\bRef(?:erence)?\\b\\.?\\s*:?\\s*([A-Za-z0-9]+)", text);
        String provider = p(q, "smsType").isEmpty() ? p(q, "mobile") : p(q, "smsType");
        for (String name : new String[]{"bKash", "Rocket", "Nagad"}) {
            if ((text + " " + p(q, "mobile")).toLowerCase().contains(name.toLowerCase())) provider = name;
        }
        JsonObject mb = new JsonObject();
        mb.addProperty("id", nextId("mb_transactions", "id"));
        mb.addProperty("client_id", num(client(), "client_id"));
        mb.addProperty("staff_id", num(st, "staff_id"));
        mb.addProperty("sender", sender == null ? p(q, "mobile") : sender);
        mb.addProperty("reference", reference == null ? "" : reference);
        mb.addProperty("customer", "");
        mb.addProperty("customer_id", "");
        mb.addProperty("mobile_banking_name", provider);
        mb.addProperty("sms_date_time", now());
        mb.addProperty("transaction_id", trx);
        mb.addProperty("transaction_amount", amount(amount));
        mb.addProperty("valid_customer", "0");
        mb.addProperty("message", text);
        s.getAsJsonArray("mb_transactions").add(mb);
        JsonObject c = reference == null ? null : find("consumers", "user_id", reference);
        if (c != null) settle(mb, c, st);
        return msg("Mobile banking payment " + trx + " stored" + (c != null ? " and settled to " + str(c, "customer_name") + "." : "."));
    }

    private JsonObject mbSettlement(Map<String, String> q) {
        JsonObject st = staff(p(q, "staffId"));
        JsonObject mb = find("mb_transactions", "id", p(q, "mbId"));
        JsonObject c = find("consumers", "customer_id", p(q, "customerId"));
        if (st == null) return err("Unknown staff.");
        if (mb == null) return err("Unknown mobile banking transaction.");
        if (c == null) return err("Unknown customer.");
        if (str(mb, "valid_customer").equals("1")) return err("Transaction " + str(mb, "transaction_id") + " is already settled to " + str(mb, "customer") + ".");
        settle(mb, c, st);
        return msg("Tk " + num(mb, "transaction_amount") + " settled to " + str(c, "customer_name") + ".");
    }

    private void settle(JsonObject mb, JsonObject c, JsonObject st) {
        mb.addProperty("customer", str(c, "customer_name"));
        mb.addProperty("customer_id", num(c, "customer_id"));
        mb.addProperty("valid_customer", "1");
        pay(c, st, num(mb, "transaction_amount"), "-", str(mb, "mobile_banking_name") + " " + str(mb, "transaction_id"), now());
    }

    /** validCustomer "1" settled ones, "0" unsettled ones, anything else both; dates any form. */
    private JsonObject mbList(Map<String, String> q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String valid = p(q, "validCustomer");
        LocalDate from = date(p(q, "startDate")), to = date(p(q, "endDate"));
        for (JsonObject mb : rows("mb_transactions")) {
            if (!clientOk(p(q, "clientId")) || ((valid.equals("0") || valid.equals("1")) && !valid.equals(str(mb, "valid_customer")))) continue;
            if (within(str(mb, "sms_date_time"), from, to)) out.add(mb);
        }
        return list("mbTransactionList", out);
    }

    // ---- statistics

    private static final String[][] LABELS = {
            {"total_customers", "totalCustomersLabel", "Total Customers"}, {"total_reseller", "totalResellerLabel", "Total Resellers"},
            {"reseller_customers", "resellerCustomersLabel", "Reseller Customers"}, {"enable_customers", "enableCustomersLabel", "Active Customers"},
            {"disable_customer", "disableCustomerLabel", "Inactive Customers"}, {"new_customers", "newCustomersLabel", "New Customers"},
            {"total_bill", "totalBillLabel", "Total Bill"}, {"total_income", "totalIncomeLabel", "Total Income"},
            {"total_expense", "totalExpenseLabel", "Total Expense"}, {"total_dues", "totalDuesLabel", "Total Dues"},
            {"profit_loss", "profitLossLabel", "Profit / Loss"}, {"today_income", "todayIncomeLabel", "Today's Income"},
            {"today_expense", "todayExpenseLabel", "Today's Expense"}, {"today_balance", "todayBalanceLabel", "Today's Balance"},
            {"bill_this_month", "billThisMonthLabel", "Bill This Month"}, {"income_this_month", "incomeThisMonthLabel", "Income This Month"},
            {"expense_this_month", "expenseThisMonthLabel", "Expense This Month"}, {"this_month_dues", "thisMonthDuesLabel", "Dues This Month"},
            {"connection_fee_this_month", "connectionFeeThisMonthLabel", "Connection Fee This Month"}, {"this_month_profit", "thisMonthProfitLabel", "Profit This Month"},
            {"bill_last_month", "billLastMonthLabel", "Bill Last Month"}, {"income_last_month", "incomeLastMonthLabel", "Income Last Month"},
            {"expense_last_month", "expenseLastMonthLabel", "Expense Last Month"}, {"last_month_dues", "lastMonthDuesLabel", "Dues Last Month"},
            {"connection_fee_last_month", "connectionFeeLastMonthLabel", "Connection Fee Last Month"}, {"last_month_profit", "lastMonthProfitLabel", "Profit Last Month"},
            {"bill_next_month", "billNextMonthLabel", "Bill Next Month"}, {"income_next_month", "incomeNextMonthLabel", "Income Next Month"},
            {"expense_next_month", "expenseNextMonthLabel", "Expense Next Month"}, {"next_month_dues", "nextMonthDuesLabel", "Dues Next Month"},
            {"", "interfaceLabel", "Interfaces"}, {"", "logsLabel", "Logs"}};

    /**
     * Counted over the staff member's consumers, their invoices and payments, and the client's
     * expenses and resellers; an unknown staffId gets "Not Found" for every value.
     */
    private JsonObject statistics(Map<String, String> q) {
        JsonObject r = new JsonObject();
        for (String[] l : LABELS) {
            r.addProperty(l[1], l[2]);
            if (!l[0].isEmpty()) r.addProperty(l[0], "Not Found");
        }
        JsonObject st = staff(p(q, "staffId"));
        if (st == null) return r;
        YearMonth[] months = {YearMonth.now(), YearMonth.now().minusMonths(1), YearMonth.now().plusMonths(1)};
        long[] bill = new long[3], income = new long[3], expense = new long[3], dues = new long[3], fee = new long[3];
        long active = 0, totalBill = 0, totalPaid = 0, totalIncome = 0, todayIncome = 0, totalExpense = 0, todayExpense = 0, nextBill = 0;
        List<JsonObject> cs = consumersOf("staff", str(st, "staff_id"));
        for (JsonObject c : cs) {
            if (str(c, "status").equals("1")) {
                active++;
                nextBill += num(c, "line_rent");
            }
            for (int m = 0; m < 3; m++) {
                if (str(c, "created_at").startsWith(months[m].toString())) fee[m] += num(c, "connection_fee");
            }
            for (JsonObject i : invoicesOf(c)) {
                totalBill += num(i, "invoice_amount");
                totalPaid += num(i, "paid_amount");
                for (int m = 0; m < 3; m++) {
                    if (str(i, "month").equals(months[m].toString())) {
                        bill[m] += num(i, "invoice_amount");
                        dues[m] += num(i, "invoice_amount") - num(i, "paid_amount");
                    }
                }
            }
            for (JsonObject t : transactionsOf(c)) {
                totalIncome += num(t, "amount");
                if (str(t, "created_at").startsWith(LocalDate.now().toString())) todayIncome += num(t, "amount");
                for (int m = 0; m < 3; m++) {
                    if (str(t, "created_at").startsWith(months[m].toString())) income[m] += num(t, "amount");
                }
            }
        }
        for (JsonObject e : rows("expenses")) {
            totalExpense += num(e, "amount");
            if (str(e, "date").startsWith(LocalDate.now().toString())) todayExpense += num(e, "amount");
            for (int m = 0; m < 3; m++) {
                if (str(e, "date").startsWith(months[m].toString())) expense[m] += num(e, "amount");
            }
        }
        long resellerCustomers = 0;
        for (JsonObject reseller : rows("resellers")) resellerCustomers += num(reseller, "customers");
        // In the order of the value keys of LABELS.
        long[] values = {cs.size(), rows("resellers").size(), resellerCustomers, active, cs.size() - active, newCustomers(cs),
                totalBill, totalIncome, totalExpense, totalBill - totalPaid, totalIncome - totalExpense, todayIncome, todayExpense, todayIncome - todayExpense,
                bill[0], income[0], expense[0], dues[0], fee[0], income[0] - expense[0],
                bill[1], income[1], expense[1], dues[1], fee[1], income[1] - expense[1],
                nextBill, income[2], expense[2], totalBill - totalPaid + nextBill};
        for (int i = 0; i < values.length; i++) r.addProperty(LABELS[i][0], values[i]);
        return r;
    }

    private long newCustomers(List<JsonObject> cs) {
        long n = 0;
        for (JsonObject c : cs) {
            if (str(c, "created_at").startsWith(YearMonth.now().toString())) n++;
        }
        return n;
    }

    // ---- import pages (Import/ interfaces)

    /**
     * One page of a table for ImportDataPartByPart: of the rows ordered by order_by ("updated_at",
     * else by id) from skip on (skip counts them all: the app sends the rows it has paged through),
     * the first 30 (by updated_at: those updated at or after updated_at), each with
     * total_records, the number of rows of that table the login sees.
     */
    private JsonObject importPage(String table, Map<String, String> q) {
        List<JsonObject> all = tableRows(table, p(q, "loginBy"), p(q, "autoId"));
        if (all == null) return null;
        final String id = table.equals("consumer") ? "consumer_id" : table.equals("staff") ? "staff_id" : table.equals("invoice") ? "invoiceId" : "id";
        List<JsonObject> hits = new ArrayList<JsonObject>(all);
        final boolean byTime = p(q, "order_by").equals("updated_at");
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = byTime ? updated(a).compareTo(updated(b)) : 0;
                return c != 0 ? c : Long.compare(num(a, id), num(b, id));
            }
        });
        int skip = p(q, "skip").isEmpty() ? 0 : Integer.parseInt(p(q, "skip"));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (int i = Math.max(skip, 0); i < hits.size() && page.size() < PAGE; i++) {
            if (byTime && updated(hits.get(i)).compareTo(p(q, "updated_at")) < 0) continue;
            JsonObject r = hits.get(i).deepCopy();
            r.addProperty("total_records", all.size());
            page.add(r);
        }
        return list(table + "List", page);
    }

    /** The rows of an import table that the login sees, or null for an unknown table. */
    private List<JsonObject> tableRows(String table, String loginBy, String autoId) {
        boolean customer = loginBy.equals("customer");
        boolean known = customer ? find("consumers", "customer_id", autoId) != null : staff(autoId) != null;
        List<JsonObject> none = new ArrayList<JsonObject>();
        switch (table) {
            case "area": return known ? rows("areas") : none;
            case "package": return known ? rows("packages") : none;
            case "designation": return known ? rows("designations") : none;
            case "device": return known ? rows("devices") : none;
            case "reference": return known ? rows("references") : none;
            case "staff": return known && !customer ? rows("staff") : none;
            case "consumer": return consumersOf(loginBy, autoId);
            case "invoice": return infoRows(consumersOf(loginBy, autoId));
            default: return null;
        }
    }

    private static String updated(JsonObject r) {
        return str(r, r.has("updated_at") ? "updated_at" : "updatedAt");
    }

    // ---- the model

    /** Sets every invoice's paid_amount from the data file's transactions (at load). */
    void replayPayments() {
        for (JsonObject i : rows("invoices")) i.addProperty("paid_amount", 0);
        for (JsonObject t : sorted(rows("transactions"), "created_at")) {
            distribute(find("consumers", "customer_id", str(t, "customer_id")), num(t, "amount"), str(t, "invoice_id"), null);
        }
    }

    /** Records a payment of staff st and lowers the consumer's dues by it. */
    private void pay(JsonObject c, JsonObject st, long amount, String invoiceId, String remarks, String createdAt) {
        distribute(c, amount, invoiceId, now());
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("transactions", "id"));
        t.addProperty("customer_id", num(c, "customer_id"));
        t.addProperty("user_id", str(c, "user_id"));
        t.addProperty("staff_id", num(st, "staff_id"));
        t.addProperty("amount", amount);
        t.addProperty("invoice_id", invoiceId.isEmpty() ? "-" : invoiceId);
        t.addProperty("remarks", remarks);
        t.addProperty("created_at", createdAt);
        s.getAsJsonArray("transactions").add(t);
    }

    /** Pays invoiceId first (when it is the consumer's), then the oldest dues, the rest in advance. */
    private void distribute(JsonObject c, long amount, String invoiceId, String stamp) {
        List<JsonObject> invoices = invoicesOf(c);
        if (invoices.isEmpty()) return;
        JsonObject latest = invoices.get(invoices.size() - 1);
        for (JsonObject i : invoices) {
            if (str(i, "invoice_id").equals(invoiceId)) {
                invoices.remove(i);
                invoices.add(0, i);
                break;
            }
        }
        for (JsonObject i : invoices) {
            long part = Math.min(amount, num(i, "invoice_amount") - num(i, "paid_amount"));
            if (part <= 0) continue;
            i.addProperty("paid_amount", num(i, "paid_amount") + part);
            if (stamp != null) i.addProperty("updated_at", stamp);
            amount -= part;
        }
        if (amount > 0) {
            latest.addProperty("paid_amount", num(latest, "paid_amount") + amount);
            if (stamp != null) latest.addProperty("updated_at", stamp);
        }
    }

    /** The consumer's invoice row as the app keeps it: latest invoice, totals, last payment. */
    private JsonObject info(JsonObject c) {
        List<JsonObject> invoices = invoicesOf(c);
        List<JsonObject> payments = transactionsOf(c);
        JsonObject latest = invoices.isEmpty() ? new JsonObject() : invoices.get(invoices.size() - 1);
        JsonObject last = payments.isEmpty() ? null : payments.get(payments.size() - 1);
        long bill = 0, paid = 0;
        String updated = str(c, "updated_at");
        for (JsonObject i : invoices) {
            bill += num(i, "invoice_amount");
            paid += num(i, "paid_amount");
            if (str(i, "updated_at").compareTo(updated) > 0) updated = str(i, "updated_at");
        }
        JsonObject r = new JsonObject();
        r.addProperty("invoiceId", num(latest, "invoice_id"));
        r.addProperty("customerId", num(c, "customer_id"));
        r.addProperty("userId", str(c, "user_id"));
        r.addProperty("billNumber", str(latest, "bill_number"));
        r.addProperty("month", str(latest, "month").isEmpty() ? "" : monthLabel(str(latest, "month")));
        r.addProperty("invoiceAmount", num(latest, "invoice_amount"));
        r.addProperty("paidAmount", num(latest, "paid_amount"));
        r.addProperty("dueAmount", num(latest, "invoice_amount") - num(latest, "paid_amount"));
        r.addProperty("totalBillAmount", bill);
        r.addProperty("totalPaidAmount", paid);
        r.addProperty("totalDues", bill - paid);
        r.addProperty("lastTransaction", last == null ? "" : num(last, "amount") + " Tk, " + str(last, "created_at").substring(0, 10));
        r.addProperty("area", str(c, "area"));
        r.addProperty("lastTransactionAmount", last == null ? 0 : num(last, "amount"));
        r.addProperty("lastTransactionDate", last == null ? "" : str(last, "created_at"));
        r.addProperty("updatedAt", updated);
        return r;
    }

    private List<JsonObject> infoRows(List<JsonObject> cs) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : cs) {
            if (!invoicesOf(c).isEmpty()) out.add(info(c));
        }
        return out;
    }

    /** A customer login's own consumer; a staff login's consumers of its area; else none. */
    private List<JsonObject> consumersOf(String loginBy, String autoId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject st = loginBy.equals("customer") ? null : staff(autoId);
        for (JsonObject c : rows("consumers")) {
            if (loginBy.equals("customer") ? str(c, "customer_id").equals(autoId) : st != null && inArea(st, c)) out.add(c);
        }
        return out;
    }

    private boolean inArea(JsonObject st, JsonObject c) {
        String area = str(st, "area_id");
        return area.isEmpty() || area.equals("0") || area.equals(str(c, "area_id"));
    }

    private List<JsonObject> invoicesOf(JsonObject c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject i : rows("invoices")) {
            if (str(i, "customer_id").equals(str(c, "customer_id"))) out.add(i);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int m = str(a, "month").compareTo(str(b, "month"));
                return m != 0 ? m : Long.compare(num(a, "invoice_id"), num(b, "invoice_id"));
            }
        });
        return out;
    }

    private List<JsonObject> transactionsOf(JsonObject c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : rows("transactions")) {
            if (str(t, "customer_id").equals(str(c, "customer_id"))) out.add(t);
        }
        return sorted(out, "created_at");
    }

    private List<JsonObject> ofClient(Map<String, String> q, String table) {
        return clientOk(p(q, "clientId")) ? rows(table) : new ArrayList<JsonObject>();
    }

    private boolean clientOk(String clientId) {
        return str(client(), "client_id").equals(clientId);
    }

    private JsonObject client() {
        return s.getAsJsonObject("client");
    }

    private JsonObject staff(String staffId) {
        return find("staff", "staff_id", staffId);
    }

    // ---- plumbing

    static JsonObject msg(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("msg", text);
        r.addProperty("err", "");
        return r;
    }

    static JsonObject err(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("msg", "");
        r.addProperty("err", text);
        return r;
    }

    /** {key: rows}, each row with its keys in both snake_case and camelCase. */
    static JsonObject list(String key, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(alias(r));
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    static JsonObject alias(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String k = e.getKey();
            String other = k.contains("_") ? camel(k) : k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
            if (!o.has(other)) o.add(other, e.getValue());
        }
        return o;
    }

    private static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        for (String part : snake.split("_")) {
            b.append(b.length() == 0 || part.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject r : rows(table)) {
            if (str(r, key).equals(value)) return r;
        }
        return null;
    }

    private long nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table)) max = Math.max(max, num(r, key));
        return max + 1;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, key).compareTo(str(b, key));
            }
        });
        return rows;
    }

    /** A value of o as text, "" when o or the value is missing. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        Long n = amount(str(o, key));
        return n == null ? 0 : n;
    }

    /** A whole amount from text ("1,000.00" is 1000), 0 for "", null when it is no number. */
    static Long amount(String text) {
        if (text.trim().isEmpty()) return 0L;
        try {
            return Math.round(Double.parseDouble(text.replace(",", "").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A request value, trimmed; "" when absent. */
    static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private static String missing(Map<String, String> q, String... keys) {
        for (String k : keys) {
            if (p(q, k).isEmpty()) return k + " is required.";
        }
        return null;
    }

    /** The entries of a "|"-joined list with its trailing "|". */
    private static String[] entries(String joined) {
        if (joined.isEmpty()) return new String[0];
        return (joined.endsWith("|") ? joined.substring(0, joined.length() - 1) : joined).split("\\|", -1);
    }

    private static String at(String[] values, int i) {
        return i < values.length ? values[i].trim() : "";
    }

    private static String first(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** A date written dd-MM-yyyy, yyyy-M-d or yyyy-MM-dd (a time may follow), or null. */
    static LocalDate date(String text) {
        String[] d = text.trim().split("[ T]")[0].split("[-/]");
        if (d.length != 3) return null;
        try {
            int a = Integer.parseInt(d[0]), b = Integer.parseInt(d[1]), c = Integer.parseInt(d[2]);
            return d[0].length() == 4 ? LocalDate.of(a, b, c) : LocalDate.of(c, b, a);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the date of a yyyy-MM-dd... value lies in [from, to]; a null bound is open. */
    private static boolean within(String when, LocalDate from, LocalDate to) {
        LocalDate d = date(when);
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static String monthLabel(String yearMonth) {
        return YearMonth.parse(yearMonth).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }

    /** The yyyy-MM of an English month name in this year; this month when it is none. */
    private static String joiningMonth(String name) {
        try {
            return YearMonth.of(YearMonth.now().getYear(), Month.valueOf(name.trim().toUpperCase(Locale.ROOT))).toString();
        } catch (IllegalArgumentException e) {
            return YearMonth.now().toString();
        }
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }
}
