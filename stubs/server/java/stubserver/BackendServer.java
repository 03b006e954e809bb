// Stand-in for the app's backend, for runs and tests on this machine: a small HTTP server (JDK com.sun.net.httpserver + Gson) that answers the app's API paths from in-memory state loaded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. start(port) loads the seed, registers every endpoint group and serves
 * http://127.0.0.1:port/ until stop().
 *
 * <p>Endpoints live in groups, one class per file in this package (LanguageRoutes, ...). A group
 * registers its handlers in its constructor with {@code server.route("POST", "auth/send-otp",
 * this::sendOtp)}; a new group is one more line in the constructor below. Paths are relative to the
 * base "/", as ApiService writes them; a segment written "{name}" matches any value and puts it in
 * the request's params under that name.
 *
 * <p>Handlers run one at a time (under this server's lock), so they read and change the state
 * without further locking. Code in tests that changes the state directly should do it inside
 * {@code synchronized (server)}.
 */
public final class BackendServer {

    /** Answers one request. Throw {@link ApiError} for a 4xx reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final Map<String, Handler> exactRoutes = new HashMap<>();
    private final List<Template> templateRoutes = new ArrayList<>();
    /** Exact paths with any method, to tell 405 from 404. */
    private final Set<String> exactPaths = new HashSet<>();
    private volatile boolean verbose;

    // ---- State shared by the endpoint groups ----

    /** Consumer accounts by consumer id, created by AuthRoutes (sign-up). */
    public final Map<String, User> users = new LinkedHashMap<>();
    private int lastUserId = 1000;
    /** Access token -> user id, filled when a token is issued. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** User id -> language code chosen with common/change-default-lng-code. */
    public final Map<String, String> userLanguages = new ConcurrentHashMap<>();
    /** User id -> ids of the user's favourite stores (CatalogRoutes). */
    public final Map<String, Set<String>> favouriteStores = new HashMap<>();
    /**
     * Cart lines by owner: a consumer id, or a guest's device id (CartRoutes). A line is
     * {"cart_id", "item_id", "restaurant_id", "qty", "item_options": [option ids], "unit_price"}.
     */
    public final Map<String, List<JsonObject>> carts = new LinkedHashMap<>();
    /** User id -> ids of the user's favourite items. */
    public final Map<String, Set<String>> favouriteItems = new HashMap<>();
    /** User id -> saved delivery addresses, each {"address_id", ...the fields the app sends...}. */
    public final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    /** User id -> saved payment cards. */
    public final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
    /** User id -> wallet history entries (credit in or out), newest last; the balance is User.credit. */
    public final Map<String, List<JsonObject>> creditHistory = new LinkedHashMap<>();
    /** User id -> notifications, newest last, each {"notification_id", "title", "message", "order_id", "created_at"}. */
    public final Map<String, List<JsonObject>> notifications = new LinkedHashMap<>();
    /**
     * Orders in the order they were placed. An order is {"order_id", "user_id", "restaurant_id",
     * "items": [{"item_id", "name", "qty", "unit_price", "options": [{"item_option_id", "title", "price"}]}],
     * "sub_total", "discount", "coupon_code", "tax_amount", "delivery_fee", "credit_used", "total",
     * "payment_type", "delivery_type", "address" ({"address", "floor", "landmark", "latitude", "longitude"}, or
     * its text), "delivery_date", "slot", "instruction",
     * "status" (placed, accepted, on_the_way, delivered, cancelled), "delivery_boy_id", "created_at"}.
     */
    public final List<JsonObject> orders = new ArrayList<>();
    /**
     * Billing: whether card payments and the MobiCash / Edfali gateways approve. They decline by
     * default; only test code sets this.
     */
    public volatile boolean paymentsApproved;
    /** Feedback and support messages, oldest first, each {"feedback_id", "user_id", "app_type", "feedback_category_id", "feedback", "created_at"} (HelpRoutes). */
    public final List<JsonObject> feedback = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        this.seed = loadSeed();

        // Endpoint groups: one line each.
        new LanguageRoutes(this);
        new AuthRoutes(this);
        new CatalogRoutes(this);
        new CartRoutes(this);
        new HelpRoutes(this);
        new AccountRoutes(this);
        new OrderRoutes(this);
        new CardRoutes(this);
        new WalletRoutes(this);
        new CheckoutRoutes(this);
        new AddressRoutes(this);
        new SearchRoutes(this);

        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the running server. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The port it listens on (useful after start(0)). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's NetworkManager should point at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The seed as loaded at start; endpoint groups read it and may change it (it is this run's state). */
    public JsonObject seed() {
        return seed;
    }

    /** Prints one line per request to standard output. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        BackendServer server = start(port);
        server.setVerbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        // The HTTP server's dispatcher thread keeps the program running until it is stopped.
    }

    // ---- Routing ----

    /** Registers a handler for a method and a path relative to "/", e.g. route("GET", "language/get-languages", this::list). */
    public void route(String method, String path, Handler handler) {
        String clean = trimSlashes(path);
        if (clean.contains("{")) {
            templateRoutes.add(new Template(method.toUpperCase(), clean.split("/"), handler));
        } else if (exactRoutes.putIfAbsent(method.toUpperCase() + " " + clean, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + method + " " + clean);
        } else {
            exactPaths.add(clean);
        }
    }

    private static final class Template {
        final String method;
        final String[] segments;
        final Handler handler;

        Template(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        /** The path parameters if the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    values.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod().toUpperCase();
        String path = trimSlashes(exchange.getRequestURI().getPath());
        try {
            Request request = Request.read(exchange, path);
            Handler handler = exactRoutes.get(method + " " + path);
            boolean pathKnown = exactPaths.contains(path);
            if (handler == null) {
                String[] parts = path.split("/");
                for (Template t : templateRoutes) {
                    Map<String, String> values = t.match(parts);
                    if (values == null) {
                        continue;
                    }
                    pathKnown = true;
                    if (t.method.equals(method)) {
                        handler = t.handler;
                        request.params.putAll(values);
                        break;
                    }
                }
            }
            if (handler == null) {
                reply = pathKnown ? error(405, "Method " + method + " not allowed on " + path)
                        : error(404, "Not found: " + path);
            } else {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            }
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Server error: " + e);
        }
        if (verbose) {
            System.out.println(method + " /" + path + " -> " + reply.code);
        }
        byte[] bytes = reply.file != null ? reply.file : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    // ---- Requests ----

    /** One incoming request: method, path, headers, and its query and form fields in params. */
    public static final class Request {
        public final String method;
        /** Path relative to "/", without leading or trailing slash. */
        public final String path;
        /** Query parameters, form fields (x-www-form-urlencoded) and path parameters; first value of a repeated name. */
        public final Map<String, String> params;
        /** Every value of each name, for repeated fields such as lists. */
        public final Map<String, List<String>> multiParams;
        public final String contentType;
        /** The raw body (kept for multipart and JSON bodies). */
        public final byte[] body;
        private final HttpExchange exchange;

        private Request(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = path;
            this.body = body;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            this.contentType = type == null ? "" : type;
            this.multiParams = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), multiParams);
            if (contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), multiParams);
            }
            this.params = new LinkedHashMap<>();
            multiParams.forEach((k, v) -> params.put(k, v.get(0)));
        }

        static Request read(HttpExchange exchange, String path) throws IOException {
            try (InputStream in = exchange.getRequestBody()) {
                return new Request(exchange, path, in.readAllBytes());
            }
        }

        /** A parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be present and not blank; otherwise the reply is 400 "&lt;name&gt; is required". */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(400, name + " is required");
            }
            return value.trim();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of "Authorization: Bearer &lt;token&gt;", or null. */
        public String bearerToken() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return null;
            }
            String token = auth.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        /** The body parsed as JSON (for @Body calls). */
        public JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    // ---- Replies ----

    /** An HTTP code and a JSON body (or, for a web page, an HTML body). */
    public static final class Reply {
        public final int code;
        public final JsonObject body;
        /** A file's bytes and content type, sent instead of the JSON body (an image the app loads). */
        final byte[] file;
        final String fileType;

        Reply(int code, JsonObject body) {
            this(code, body, null, null);
        }

        private Reply(int code, JsonObject body, byte[] file, String fileType) {
            this.code = code;
            this.body = body;
            this.file = file;
            this.fileType = fileType;
        }

        /** HTTP 200 with a file's bytes. */
        static Reply file(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType);
        }
    }

    /** HTTP 200 with an HTML page (for pages the app opens in a web view). */
    public static Reply html(String page) {
        return Reply.file(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** HTTP 200 with a raw text body of that content type (gateways that answer XML). */
    public static Reply text(String contentType, String text) {
        return Reply.file(text.getBytes(StandardCharsets.UTF_8), contentType);
    }

    /** Thrown by a handler to answer with error(code, message). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** HTTP 200 {"status":"200","message":message,"payload":payload}; payload may be a bean, a map, a list or a JsonElement. */
    public static Reply ok(String message, Object payload) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "200");
        body.addProperty("message", message);
        if (payload != null) {
            body.add("payload", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        }
        return new Reply(200, body);
    }

    public static Reply ok(Object payload) {
        return ok("Success", payload);
    }

    /** That HTTP code with {"status":"&lt;code&gt;","message":message,"error":{"message":message}}, the shape the app's error parsing reads. */
    public static Reply error(int httpCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(httpCode));
        body.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        body.add("error", error);
        return new Reply(httpCode, body);
    }

    // ---- Signed-in user ----

    /** Creates an access token for a user and remembers it. */
    public String issueToken(String userId) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(token, userId);
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** The user id a token belongs to, or null. */
    public String userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The user id of the request's "Authorization: Bearer" token, or null when it carries none or an unknown one. */
    public String signedInUser(Request request) {
        return userForToken(request.bearerToken());
    }

    // ---- Users ----

    /** One consumer account. The password is kept only as a salted SHA-256 hash. */
    public static final class User {
        public final String id;
        public String name = "";
        public String email = "";
        public String mobile = "";
        /** With its plus sign, e.g. "+218". */
        public String mobileCountryCode = "";
        /** "email" for a mobile + password account (the app's name for it), else the social type ("google", "fb"). */
        public String registerType = "email";
        public String socialId = "";
        public String profilePhoto = "";
        public String status = "active";
        /** Wallet credit. */
        public double credit;
        public String deviceId = "";
        public String deviceToken = "";
        private String salt;
        private String passwordHash;

        User(String id) {
            this.id = id;
        }

        public void setPassword(String password) {
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            salt = hex(bytes);
            passwordHash = sha256(salt + password);
        }

        /** False for an account without a password (a social sign-up). */
        public boolean checkPassword(String password) {
            return passwordHash != null && password != null && passwordHash.equals(sha256(salt + password));
        }
    }

    /** Adds a new account with the next consumer id. */
    public User newUser() {
        User user = new User(String.valueOf(++lastUserId));
        users.put(user.id, user);
        return user;
    }

    /** The account with that id, or null. */
    public User user(String id) {
        return id == null ? null : users.get(id.trim());
    }

    /** The account with that mobile number (country code with or without "+"), or null. */
    public User userByMobile(String countryCode, String mobile) {
        String key = phoneKey(countryCode, mobile);
        for (User user : users.values()) {
            if (!user.mobile.isEmpty() && phoneKey(user.mobileCountryCode, user.mobile).equals(key)) {
                return user;
            }
        }
        return null;
    }

    /** The account with that e-mail address (any case), or null. */
    public User userByEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** The account of the request's bearer token; 401 when it carries none or an unknown one. */
    public User requireSignedIn(Request request) {
        User user = user(signedInUser(request));
        if (user == null) {
            throw new ApiError(401, "Your session has expired. Please sign in again.");
        }
        return user;
    }

    /** Ends every session of a user (after a password reset, a deletion, ...). */
    public void revokeTokensOf(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** A random 4-digit one-time code, "0000" to "9999" (the app's OTP view has 4 boxes). */
    public String newOtp() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    /** "218 912345678" for ("+218", "912345678"): the digits of both, to compare numbers however they were typed. */
    static String phoneKey(String countryCode, String mobile) {
        return digits(countryCode) + " " + digits(mobile);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** How many of an item the owner's cart holds, 0 for no owner. */
    int cartQuantity(String owner, String itemId) {
        int qty = 0;
        for (JsonObject line : carts.getOrDefault(owner == null ? "" : owner, new ArrayList<>())) {
            if (line.get("item_id").getAsString().equals(itemId)) {
                qty += line.get("qty").getAsInt();
            }
        }
        return qty;
    }

    /** Records a notification for a user (an order placed, its status moving on, ...). */
    public void notify(String userId, String title, String message, String orderId) {
        List<JsonObject> list = notifications.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject n = new JsonObject();
        n.addProperty("notification_id", String.valueOf(list.size() + 1));
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("order_id", orderId == null ? "" : orderId);
        n.addProperty("created_at", java.time.LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).toString().replace('T', ' '));
        list.add(n);
    }

    // ---- Seed ----

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IOException("/stubserver/seed.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
