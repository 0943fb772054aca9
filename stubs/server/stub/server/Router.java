package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Billing.err;
import static stub.server.Billing.list;
import static stub.server.Billing.msg;
import static stub.server.Billing.now;
import static stub.server.Billing.p;
import static stub.server.Billing.str;

/**
 * Stands in for the router (a PPPoE access server) that the provider's billing server commands on
 * the app's behalf: the device endpoints answer from the data file's "router" section (its log,
 * interfaces and active connections, keyed as the router prints them) and the devices list, and
 * store what they are sent. Only device router.device_id answers; a command to it needs the
 * router's own user, password and port.
 */
class Router {

    private final JsonObject s;
    private final Billing billing;

    Router(JsonObject state) {
        this.s = state;
        this.billing = new Billing(state);
    }

    /** The answer for path, or null when the path is none of the device endpoints. */
    JsonObject answer(String path, Map<String, String> q) {
        boolean staff = billing.find("staff", "staff_id", p(q, "staffId")) != null;
        switch (path) {
            case "android/deviceLog": return list("LogResponseList", staff ? router("log") : none());
            case "android/deviceInterface": return list("interfaceList", staff ? router("interfaces") : none());
            case "android/deviceActiveConnections": return list("activeConnetionList", staff ? router("active") : none());
            case "android/updateDeviceRemember": return update(q);
            default: return null;
        }
    }

    /**
     * pull_push_remember "1" stores the device login and ticks remember_me, "0" forgets it; any
     * other value is a command (the app sends the text of its receive / update from device, add /
     * update to device buttons) run on the router over the ISP customers and written to its log.
     */
    private JsonObject update(Map<String, String> q) {
        JsonObject staff = billing.find("staff", "staff_id", p(q, "staffId"));
        JsonObject device = billing.find("devices", "id", p(q, "id"));
        JsonObject router = s.getAsJsonObject("router");
        String type = p(q, "pull_push_remember");
        if (staff == null || !str(s.getAsJsonObject("client"), "client_id").equals(p(q, "clientId"))) return err("Unknown staff.");
        if (device == null) return err("Unknown device.");
        if (p(q, "user").isEmpty() || p(q, "password").isEmpty()) return err("User and password are required.");
        if (type.equals("1") || type.equals("0")) {
            boolean remember = type.equals("1");
            device.addProperty("user", remember ? p(q, "user") : "");
            device.addProperty("password", remember ? p(q, "password") : "");
            if (remember) device.addProperty("port", p(q, "port"));
            device.addProperty("remember_me", type);
            device.addProperty("updated_at", now());
            return msg(remember ? "Login of device " + str(device, "ip") + " remembered." : "Login of device " + str(device, "ip") + " forgotten.");
        }
        if (type.isEmpty()) return err("Choose what to do with the device.");
        if (!str(device, "id").equals(str(router, "device_id"))) return err("Device " + str(device, "ip") + " does not answer.");
        String port = p(q, "port").isEmpty() ? str(router, "port") : p(q, "port");
        if (!str(router, "user").equals(p(q, "user")) || !str(router, "password").equals(p(q, "password")) || !str(router, "port").equals(port)) {
            return err("Login to device " + str(device, "ip") + " failed.");
        }
        int customers = 0;
        for (JsonObject c : billing.rows("consumers")) {
            if (str(c, "customer_type").equals("1")) customers++;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("time", now());
        entry.addProperty("topics", "system,info,account");
        entry.addProperty("message", type + ": " + customers + " PPPoE secrets, by " + str(staff, "name"));
        router.getAsJsonArray("log").add(entry);
        return msg(type + ": " + customers + " customers done on " + str(device, "ip") + ".");
    }

    private List<JsonObject> router(String table) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.getAsJsonObject("router").getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> none() {
        return new ArrayList<JsonObject>();
    }
}
