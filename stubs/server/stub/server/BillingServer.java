package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the provider's billing server, which cannot be had here. It serves, on
 * 127.0.0.1 and a free port, every endpoint the app calls (Billing) and the router endpoints
 * (Router), from a state held in memory and loaded fresh at each start from
 * stubs/server/data.json (the system property aims7.data names another file).
 *
 * For tests and the start:
 * - start() loads the state, binds, sets the system property aims7.server to the base URL and
 *   returns it; a second start() stops the first server.
 * - stop() stops it.
 * - state() is the live state, the parsed data.json with every change the app made since start:
 *   arrays "consumers", "invoices" (invoice_amount, paid_amount), "transactions", "staff",
 *   "areas", "packages", "service_requests", "mb_transactions", "mb_requests",
 *   "probable_customers", "client_requests", "logins", "devices", object "router" (arrays "log",
 *   "interfaces", "active"). Lock on BillingServer.class to read it while the app may call.
 *
 * Every answer is HTTP 200 with a JSON object. GET query values and POST form or multipart values
 * are read alike; a multipart value that arrives JSON-quoted (Retrofit's Gson converter encodes a
 * String @Part so) is unquoted.
 */
public class BillingServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static JsonObject state;

    public static String start() {
        stop();
        return open();
    }

    private static synchronized String open() {
        try {
            state = load(System.getProperty("aims7.data", "stubs/server/data.json"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("billing server stand-in: " + e, e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("aims7.server", url);
        return url;
    }

    public static void stop() {
        HttpServer running;
        synchronized (BillingServer.class) {
            running = server;
            server = null;
        }
        // Outside the lock: stopping waits for a request in hand, whose answer takes the lock.
        if (running != null) {
            running.stop(0);
        }
    }

    public static synchronized JsonObject state() {
        return state;
    }

    /** Reads the data file, puts the dates in for its {M0}..{D1} tokens and replays its payments. */
    static JsonObject load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        StringBuffer out = new StringBuffer();
        Matcher m = Pattern.compile("\\{([MD])(\\d+)\\}").matcher(text);
        while (m.find()) {
            int n = Integer.parseInt(m.group(2));
            String date = m.group(1).equals("M") ? YearMonth.now().minusMonths(n).toString() : LocalDate.now().minusDays(n).toString();
            m.appendReplacement(out, date);
        }
        m.appendTail(out);
        JsonObject loaded = JsonParser.parseString(out.toString()).getAsJsonObject();
        new Billing(loaded).replayPayments();
        return loaded;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        JsonObject body;
        try {
            Map<String, String> q = params(exchange);
            synchronized (BillingServer.class) {
                body = new Billing(state).answer(path, q);
                if (body == null) body = new Router(state).answer(path, q);
                if (body == null) body = Billing.err("Unknown endpoint: " + path);
            }
        } catch (RuntimeException e) {
            body = Billing.err("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** The query values, then the body's form or multipart values; a missing value reads as "". */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) form(raw, q);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) continue;
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = JsonParser.parseString(value).getAsString();
                }
                q.put(name.group(1), value);
            }
        } else if (!body.isEmpty()) {
            form(body, q);
        }
        return q;
    }

    private static void form(String raw, Map<String, String> q) throws IOException {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
