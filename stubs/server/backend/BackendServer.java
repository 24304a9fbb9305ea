/*
 * Stand-in for the SDK vendor's servers (accounts, gift offers, pages, payment orders, tracking and
 * push), which can't be had here. It answers HTTPS on 127.0.0.1:443 for every host name of
 * stubs/hosts, with the certificate that the build makes in target/backend.p12 (the tests and the
 * start trust that file), keeps its data in memory, reads its offers and push items from the data
 * files beside it, gzips an answer when the request accepts gzip, and logs each request it takes
 * to stdout.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * start builds a single BackendServer whose handle method serves every exchange on a cached thread
 * pool, turning a RuntimeException into a 500 and closing the exchange in every case. handle
 * merges the query parameters with a form body (a body that starts with "{" is only logged),
 * records the request, then serves a file under /pic/, one of the two HTML pages, or the JSON that
 * answer builds through result and json. answer and facebookPage are synchronized on the one
 * instance, so the account maps, the handed push rows and the user and order counters change for
 * one request at a time. The first account gets user id 10001, and each push row reaches a given
 * device_id at most once. send compresses the finished text before it sets the length header, so
 * that header gives the gzip size.
 */
public final class BackendServer {
    static final int OK = 100000;
    static final File DATA = new File(System.getProperty("backend.data", "stubs/server"));
    /** Every request taken, as "path params-or-body", oldest first. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    static final File KEYSTORE = new File(System.getProperty("backend.keystore", "target/backend.p12"));
    private static HttpsServer server;

    private final Map<String, Map<String, Object>> emailAccounts = new HashMap<>();
    private final Map<String, Map<String, Object>> quickAccounts = new HashMap<>();
    private final Set<String> pushesHanded = new HashSet<>();
    private Map<String, Object> facebookAccount;
    private int lastUserId = 10000;
    private int lastOrderId = 0;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[backend] listening on 127.0.0.1:443");
    }

    /** Starts the server once in this process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        BackendServer backend = new BackendServer();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static SSLContext tls() throws IOException {
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "backend".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "backend".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parseForm(query);
        if (!body.startsWith("{")) {
            params.putAll(parseForm(body));
        }
        String logged = path + " " + (body.startsWith("{") ? body : params.toString());
        requests.add(logged);
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + logged);

        if (path.startsWith("/pic/")) {
            File file = new File(DATA, path.substring(5));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, file.length());
                exchange.getResponseBody().write(Files.readAllBytes(file.toPath()));
            }
            return;
        }
        switch (path) {
            case "/facebook2/login.do":
                send(exchange, 200, "text/html", facebookPage());
                return;
            case "/v2/p/index.do":
            case "/v2/wide/p/index.do":
                send(exchange, 200, "text/html", paymentPage(params));
                return;
            default:
                send(exchange, 200, "text/json", json(answer(path, params)));
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> params) {
        if (path.startsWith("/gump/") && (isEmpty(params.get("email")) || isEmpty(params.get("passwd")))) {
            return result(100001, null);
        }
        switch (path) {
            case "/gump/reg.do": {
                String email = params.get("email");
                if (emailAccounts.containsKey(email)) {
                    return result(100011, null);
                }
                Map<String, Object> account = newAccount(email, params.get("passwd"));
                emailAccounts.put(email, account);
                return result(OK, session(account, false));
            }
            case "/gump/login.do":
                return login(emailAccounts.get(params.get("email")), params.get("passwd"));
            case "/quick/reg.do": {
                String deviceId = params.get("deviceId");
                Map<String, Object> account = quickAccounts.get(deviceId);
                if (account == null) {
                    account = newAccount(null, UUID.randomUUID().toString().substring(0, 12));
                    quickAccounts.put(deviceId, account);
                }
                return result(OK, session(account, true));
            }
            case "/quick/login.do":
                return login(quickAccounts.get(params.get("deviceId")), params.get("passwd"));
            case "/v1/pay/appExchange.do":
                for (String[] offer : rows("offers.txt")) {
                    if (offer[0].equals(params.get("appId"))) {
                        Map<String, Object> app = new LinkedHashMap<>();
                        app.put("downloadUrl", offer[1]);
                        app.put("picUrl", offer[2]);
                        return result(OK, Collections.singletonMap("app", app));
                    }
                }
                return result(100020, null);
            case "/push/items.do": {
                List<Object> items = new ArrayList<>();
                List<String[]> rows = rows("push.txt");
                for (int i = 0; i < rows.size(); i++) {
                    String[] row = rows.get(i);
                    if (row[0].equals(params.get("sdk_app_id"))
                            && pushesHanded.add(params.get("device_id") + "#" + i)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("status", Integer.valueOf(row[1]));
                        item.put("timestamp", Long.valueOf(row[2]));
                        item.put("title", row[3]);
                        item.put("text", row[4]);
                        items.add(item);
                    }
                }
                return result(OK, items);
            }
            case "/v2/p/pay.do": {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", ++lastOrderId);
                order.put("extraInfo", params.get("extraInfo"));
                System.out.println("[backend] order " + lastOrderId + ": user " + params.get("userId") + ", product "
                        + params.get("product") + ", amount " + params.get("amount") + ", extraInfo " + params.get("extraInfo"));
                Map<String, Object> answer = result(OK, order);
                answer.put("msg", "success");
                return answer;
            }
            case "/v1/record_active.do":
            case "/ping":
                return result(OK, null);
            default:
                return result(404, null);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private Map<String, Object> newAccount(String email, String passwd) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userId", String.valueOf(++lastUserId));
        account.put("nick", email != null ? email : "guest" + lastUserId);
        account.put("passwd", passwd);
        return account;
    }

    private static Map<String, Object> login(Map<String, Object> account, String passwd) {
        if (account == null) {
            return result(100012, null);
        }
        if (!account.get("passwd").equals(passwd)) {
            return result(100010, null);
        }
        return result(OK, session(account, false));
    }

    /** The account's answer with a new session key; the password only where the server made it. */
    private static Map<String, Object> session(Map<String, Object> account, boolean withPasswd) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", account.get("userId"));
        data.put("sessionKey", UUID.randomUUID().toString());
        data.put("nick", account.get("nick"));
        if (withPasswd) {
            data.put("passwd", account.get("passwd"));
        }
        return data;
    }

    private static Map<String, Object> result(int code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private synchronized String facebookPage() {
        if (facebookAccount == null) {
            facebookAccount = newAccount("Facebook User", null);
        }
        Map<String, Object> data = session(facebookAccount, false);
        return "<html><body><h3>Facebook</h3><p>Continue as " + esc(data.get("nick")) + "</p>"
                + "<button onclick=\"sdk.loginResult('" + esc(data.get("userId")) + "','" + esc(data.get("sessionKey"))
                + "','" + esc(data.get("nick")) + "')\">Continue</button></body></html>";
    }

    private static String paymentPage(Map<String, String> params) {
        String page = "<html><body><h3>Payment</h3><p>Product: " + esc(params.get("product")) + "</p><p>Amount: "
                + esc(params.get("amount")) + "</p><button onclick=\"pay()\">Pay</button>";
        if ("true".equals(params.get("isgp"))) {
            page += "<button onclick=\"sdk.googlePay('play-key-" + esc(params.get("appId")) + "','"
                    + esc(params.get("product")) + "')\">Google Play</button>";
        }
        return page + "<script>function pay(){var x=new XMLHttpRequest();x.open('POST','/v2/p/pay.do',false);"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.send(location.search.substring(1));var r=JSON.parse(x.responseText);"
                + "sdk.payResult(r.code,r.msg,r.data.orderId,r.data.extraInfo);}</script></body></html>";
    }

    private static String esc(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The tab-separated rows of a data file, comments and blank lines left out. */
    private static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value == null || value instanceof Number) {
            return String.valueOf(value);
        }
        return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                gzip.write(bytes);
            }
            bytes = packed.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }
}
