package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's API server, which can't be had here. One HTTP server on 127.0.0.1 answers
 * for every API host that the code names: the path tells the endpoint. The part of the path after
 * "/index.php/" (or the whole path when it has none), without case, picks the endpoint, so
 * "/app6.5/index.php/wechatapp/region/index" and "/v6.5/index.php/wechatapp/region/index" reach the
 * same one. Parameters come from the query and from a form body. Every answer is the app's JSON
 * object {"code":0,"message":"...","data":...}; an unknown path answers 404 with a JSON error.
 * <p>
 * The data (users, houses, groups, ...) lives in memory, seeded from data.json beside this file, and
 * the endpoints do their work on it; a job's own tables may ship in data-JOB.json beside it. "/static/NAME.png" answers a small one-colour PNG, so image
 * fields in the data may name "/static/..." paths; answers carry them as full URLs on this server.
 * <p>
 * Endpoints live in classes of this package (HomeApi, ...) that register handlers by path suffix.
 * The app's ZZApplication sends its requests here when the setting API_BASE holds baseUrl().
 */
public class StandInBackend {
    /** The seed data, relative to the project root. */
    public static final String DATA_FILE = "stubs/standin/backend/data.json";

    /** Does the work of one endpoint and returns its answer (see Json.ok and Json.fail). */
    public interface Endpoint {
        JsonObject answer(Call call);
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final JsonObject data;
    /** Sign-in tokens: token -> cust_id. */
    private final Map<String, String> sessions = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** A backend holding the data of the given JSON file; not yet listening. */
    public StandInBackend(String dataFile) throws IOException {
        data = read(Paths.get(dataFile));
        // Each job's tables may ship in a data-<job>.json beside the main file.
        try (java.nio.file.DirectoryStream<java.nio.file.Path> extra =
                     Files.newDirectoryStream(Paths.get(dataFile).toAbsolutePath().getParent(), "data-*.json")) {
            for (java.nio.file.Path file : extra) {
                for (Entry<String, JsonElement> table : read(file).entrySet()) data.add(table.getKey(), table.getValue());
            }
        }
        HomeApi.register(this);
        GroupsFriendsApi.register(this);
        RoommatesMomentsApi.register(this);
        SaleSearchApi.register(this);
        BuyApi.register(this);
        AppApi.register(this);
        BrowseApi.register(this);
        OrdersApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
    }

    private static JsonObject read(java.nio.file.Path file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts a backend on a free port with the shipped data. */
    public static StandInBackend start() throws IOException {
        return start(DATA_FILE, 0);
    }

    /** Starts a backend with the given data file on the given port (0: a free one). */
    public static StandInBackend start(String dataFile, int port) throws IOException {
        StandInBackend backend = new StandInBackend(dataFile);
        backend.listen(port);
        return backend;
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Where the server listens, e.g. http://127.0.0.1:40123; the value for API_BASE. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Adds an endpoint under a path suffix such as "wechatapp/region/index". */
    public void route(String suffix, Endpoint endpoint) {
        endpoints.put(key(suffix), endpoint);
    }

    /** The endpoint key of a path: what follows "/index.php/", lower case, no outer slashes. */
    static String key(String path) {
        int i = path.indexOf("/index.php/");
        String k = i >= 0 ? path.substring(i + "/index.php/".length()) : path;
        return k.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
    }

    /** A table of the data, e.g. "houses"; an empty one is made for a name not in the seed. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** Signs a user in and returns the access token that identifies them in later requests. */
    public synchronized String signIn(String custId) {
        if (Json.find(table("users"), "cust_id", custId) == null) {
            throw new IllegalArgumentException("No user " + custId);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, custId);
        return token;
    }

    /** Ends the session of a token. */
    public synchronized void signOut(String token) {
        sessions.remove(token);
    }

    /** The user whose session the token is, or null. */
    synchronized JsonObject userOfToken(String token) {
        String custId = token == null ? null : sessions.get(token);
        return custId == null ? null : Json.find(table("users"), "cust_id", custId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                if (path.endsWith(".png")) {
                    send(exchange, 200, "image/png", png(path));
                } else {
                    sendJson(exchange, 404, Json.fail(404, "No such file: " + path));
                }
                return;
            }
            Endpoint endpoint = endpoints.get(key(path));
            if (endpoint == null) {
                sendJson(exchange, 404, Json.fail(404, "No such endpoint: " + path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            Call call = new Call(this, path, params, exchange.getRequestHeaders());
            JsonObject answer;
            synchronized (this) {
                answer = endpoint.answer(call);
            }
            sendJson(exchange, 200, answer);
        } catch (RuntimeException e) {
            sendJson(exchange, 500, Json.fail(500, "Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // a repeated list parameter ("name[]") keeps every value, joined by commas
            if (name.endsWith("[]") && into.containsKey(name)) value = into.get(name) + "," + value;
            into.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = absolute(answer).toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A copy of the answer in which each "/static/..." string is a full URL on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        } else if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(absolute(item));
            return copy;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    /** A 96x64 PNG of one colour, chosen from the path, so that different images look different. */
    static byte[] png(String path) throws IOException {
        int hash = path.hashCode();
        int r = 64 + (hash & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + ((hash >> 16) & 0x7f);
        int w = 96, h = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) r;
                row[2 + 3 * x] = (byte) g;
                row[3 + 3 * x] = (byte) b;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
