/*
 * Stand-in for the app's backend, which cannot be had here. A small in-memory HTTP server (JDK
 * HttpServer + Gson) that answers the nine /v1 endpoints the app calls: login, home, transfer
 * request, offer lists and detail, invite code, earning history and invite screen details. Offers,
 * bonuses and limits come from the classpath resource /backend/data.json; "{base}" in that file is
 * replaced by this server's own base URL, and the images it names ({base}img/<name>) are answered
 * with one placeholder PNG (/backend/placeholder.png). Users, tokens and earnings live in memory
 * per instance.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String GREEN = "#388E3C";
    private static final String AMBER = "#FFA000";
    private static final String[] DETAIL_ONLY = {"steps", "is_disabled", "language", "share_text"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final JsonObject data;
    private final byte[] placeholderImage;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byCode = new HashMap<>();

    /** An error reply: non-2xx status with a {"message": ...} body. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        String id, source, uid, email, firstName, image, code, fcmToken, token;
        BigDecimal wallet = BigDecimal.ZERO, earned = BigDecimal.ZERO, transferred = BigDecimal.ZERO;
        boolean inviteApplied;
        final List<JsonObject> earnings = new ArrayList<>();
        final List<String[]> pendingTransfers = new ArrayList<>(); // {phone, amount}
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = GSON.fromJson(new String(readResource("/backend/data.json"), StandardCharsets.UTF_8)
            .replace("{base}", baseUrl), JsonObject.class);
        placeholderImage = readResource("/backend/placeholder.png");
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start backend stand-in", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/img/") && "GET".equals(ex.getRequestMethod())) {
            send(ex, 200, "image/png", placeholderImage);
            return;
        }
        int code = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String requestBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = ex.getRequestHeaders().getFirst("userid");
            JsonElement result;
            synchronized (this) {
                result = route(ex.getRequestMethod(), path, query, requestBody, token);
            }
            body = GSON.toJson(result);
        } catch (ApiError e) {
            code = e.code;
            body = GSON.toJson(message(e.getMessage()));
        } catch (RuntimeException e) {
            code = 500;
            body = GSON.toJson(message("Server error: " + e));
        }
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, String body, String token) {
        if (path.equals("/v1/login")) {
            requireMethod(method, "POST");
            return login(body);
        }
        String[] routes = {"GET /v1/home", "POST /v1/transfer_amount_request", "GET /v1/offers",
            "GET /v1/share_offers", "POST /v1/update_invite_code", "GET /v1/earning_histories",
            "GET /v1/invite_screen_details"};
        String expected = null;
        for (String r : routes) {
            if (r.endsWith(" " + path)) {
                expected = r.substring(0, r.indexOf(' '));
            }
        }
        boolean detail = path.startsWith("/v1/offers/") && path.length() > "/v1/offers/".length();
        if (expected == null && !detail) {
            throw new ApiError(404, "Not found: " + path);
        }
        requireMethod(method, expected == null ? "GET" : expected);
        User user = token == null ? null : byToken.get(token);
        if (user == null) {
            throw new ApiError(401, "Please login again");
        }
        if (detail) {
            return offerDetail(path.substring("/v1/offers/".length()));
        }
        switch (path) {
            case "/v1/home": return home(user, q.get("token"));
            case "/v1/transfer_amount_request": return transfer(user, q.get("amount"), q.get("number"));
            case "/v1/offers": return page(data.getAsJsonArray("offers"), q, true);
            case "/v1/share_offers": return page(data.getAsJsonArray("shareOffers"), q, true);
            case "/v1/update_invite_code": return applyInviteCode(user, q.get("invite_code"));
            case "/v1/earning_histories": return earnings(user, q);
            default: return inviteDetails(user);
        }
    }

    private static void requireMethod(String actual, String expected) {
        if (!expected.equalsIgnoreCase(actual)) {
            throw new ApiError(405, "Method " + actual + " not allowed");
        }
    }

    // ---- endpoints ----

    private JsonElement login(String body) {
        JsonObject req;
        try {
            req = GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid login request");
        }
        if (req == null) {
            throw new ApiError(400, "Invalid login request");
        }
        String email = str(req, "email"), uid = str(req, "uid"), source = str(req, "source");
        if (email.isEmpty() && uid.isEmpty()) {
            return status(1, "Could not read your account details, please try another login method");
        }
        User user = null;
        for (User u : users) {
            if (u.source.equals(source) && ((!uid.isEmpty() && uid.equals(u.uid))
                    || (!email.isEmpty() && email.equalsIgnoreCase(u.email)))) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(users.size() + 1);
            user.source = source;
            user.uid = uid;
            user.email = email;
            user.code = newReferralCode();
            users.add(user);
            byCode.put(user.code, user);
            credit(user, num("signupBonus"), "Signup bonus", null);
        }
        if (!str(req, "first_name").isEmpty()) {
            user.firstName = str(req, "first_name");
        }
        if (!str(req, "image").isEmpty()) {
            user.image = str(req, "image");
        }
        if (user.token != null) {
            byToken.remove(user.token);
        }
        user.token = randomHex(16);
        byToken.put(user.token, user);
        JsonObject reply = status(0, "Login successful");
        reply.addProperty("myId", user.id);
        reply.add("redirect", null);
        reply.addProperty("token", user.token);
        return reply;
    }

    private JsonElement home(User user, String fcmToken) {
        if (fcmToken != null && !fcmToken.isEmpty()) {
            user.fcmToken = fcmToken;
        }
        JsonArray offers = data.getAsJsonArray("offers");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement o : offers) {
            total = total.add(new BigDecimal(o.getAsJsonObject().get("amount").getAsString()));
        }
        String[] latest = user.pendingTransfers.isEmpty() ? null
            : user.pendingTransfers.get(user.pendingTransfers.size() - 1);
        JsonObject home = new JsonObject();
        home.addProperty("image", user.image);
        home.addProperty("userId", user.id);
        home.addProperty("name", user.firstName);
        home.addProperty("coin", fmt(user.wallet.multiply(num("coinsPerRupee"))));
        home.addProperty("walletAmount", fmt(user.wallet));
        home.addProperty("total_earned_amount", fmt(user.earned));
        home.addProperty("total_transferred_amount", fmt(user.transferred));
        home.addProperty("inviteUrl", data.get("inviteBaseUrl").getAsString() + user.code);
        home.addProperty("inviteText", text("inviteText"));
        home.addProperty("mintransferAmount", fmt(num("minTransfer")));
        home.addProperty("maxtransferAmount", fmt(num("maxTransfer")));
        home.addProperty("available_point", "Earn up to ₹" + fmt(total));
        home.addProperty("pending_transactions_count", user.pendingTransfers.size());
        home.addProperty("pending_transfer_amount", latest == null ? null : latest[1]);
        home.addProperty("transfer_request_phone_number", latest == null ? null : latest[0]);
        home.addProperty("available_offer", offers.size() + " offers available");
        return home;
    }

    private JsonElement transfer(User user, String amountText, String number) {
        if (number == null || !number.matches("[0-9]{10}")) {
            throw new ApiError(400, "Please enter a valid 10 digit mobile number");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText == null ? "" : amountText.trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new ApiError(400, "Please enter a valid amount");
        }
        if (amount.compareTo(num("minTransfer")) < 0) {
            throw new ApiError(400, "Minimum transfer amount is ₹" + fmt(num("minTransfer")));
        }
        if (amount.compareTo(num("maxTransfer")) > 0) {
            throw new ApiError(400, "Maximum transfer amount is ₹" + fmt(num("maxTransfer")));
        }
        if (amount.compareTo(user.wallet) > 0) {
            throw new ApiError(400, "Insufficient wallet balance");
        }
        user.wallet = user.wallet.subtract(amount);
        user.transferred = user.transferred.add(amount);
        user.pendingTransfers.add(new String[] {number, fmt(amount)});
        row(user, "Transfer", "Debited", "Pending", amount, AMBER).addProperty("mobileNumber", number);
        return status(0, "Transfer request placed");
    }

    private JsonElement page(JsonArray all, Map<String, String> q, boolean listItems) {
        int size = data.get("pageSize").getAsInt();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(q.getOrDefault("pagination", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            if (listItems) {
                for (String key : DETAIL_ONLY) {
                    item.remove(key);
                }
            }
            out.add(item);
        }
        return out;
    }

    private JsonElement offerDetail(String id) {
        for (String list : new String[] {"offers", "shareOffers"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject offer = e.getAsJsonObject();
                if (!id.equals(offer.get("id").getAsString())) {
                    continue;
                }
                JsonObject detail = offer.deepCopy();
                if (!detail.has("is_disabled")) {
                    detail.addProperty("is_disabled", false);
                }
                if (!detail.has("language")) {
                    detail.addProperty("language", "en");
                }
                JsonArray steps = detail.has("steps") ? detail.getAsJsonArray("steps") : new JsonArray();
                for (int i = 0; i < steps.size(); i++) {
                    JsonObject step = steps.get(i).getAsJsonObject();
                    step.addProperty("id", id + "-" + (i + 1));
                    step.addProperty("step_number", String.valueOf(i + 1));
                    step.addProperty("created_at", timestamp(new Date(0)));
                }
                detail.add("steps", steps);
                return detail;
            }
        }
        throw new ApiError(404, "Offer not found");
    }

    private JsonElement applyInviteCode(User user, String code) {
        User owner = code == null ? null : byCode.get(code.trim().toUpperCase(Locale.ROOT));
        if (owner == null) {
            throw new ApiError(404, "Invalid invite code");
        }
        if (owner == user) {
            throw new ApiError(400, "You cannot use your own invite code");
        }
        if (user.inviteApplied) {
            throw new ApiError(400, "Invite code already applied");
        }
        user.inviteApplied = true;
        BigDecimal bonus = num("referralBonus");
        credit(user, bonus, "Referral bonus", null);
        credit(owner, bonus, "Referral bonus", user.firstName);
        return status(0, "Invite code applied, ₹" + fmt(bonus) + " added to your wallet");
    }

    private JsonElement earnings(User user, Map<String, String> q) {
        JsonArray newestFirst = new JsonArray();
        for (int i = user.earnings.size() - 1; i >= 0; i--) {
            newestFirst.add(user.earnings.get(i));
        }
        return page(newestFirst, q, false);
    }

    private JsonElement inviteDetails(User user) {
        JsonObject invite = new JsonObject();
        invite.addProperty("message_one", text("inviteMessageOne"));
        invite.addProperty("message_two", text("inviteMessageTwo"));
        invite.addProperty("banner", data.get("inviteBanner").getAsString());
        invite.addProperty("referral_url", data.get("inviteBaseUrl").getAsString() + user.code);
        invite.addProperty("referral_code", user.code);
        return invite;
    }

    // ---- helpers ----

    private void credit(User user, BigDecimal amount, String type, String firstName) {
        user.wallet = user.wallet.add(amount);
        user.earned = user.earned.add(amount);
        row(user, type, "Credited", "Completed", amount, GREEN).addProperty("userfirstName", firstName);
    }

    /** Appends an earnings row; call after the wallet has been updated. */
    private JsonObject row(User user, String type, String action, String status, BigDecimal amount, String color) {
        JsonObject row = new JsonObject();
        row.addProperty("action", action);
        row.addProperty("amount", fmt(amount));
        row.addProperty("created_at", timestamp(new Date()));
        row.add("mobileNumber", null);
        row.add("offerName", null);
        row.addProperty("status", status);
        row.addProperty("color_code", color);
        row.addProperty("transactionType", type);
        row.add("userfirstName", null);
        row.addProperty("walletBalance", fmt(user.wallet));
        user.earnings.add(row);
        return row;
    }

    private String newReferralCode() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = sb.toString();
        } while (byCode.containsKey(code));
        return code;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private BigDecimal num(String key) {
        return new BigDecimal(data.get(key).getAsString());
    }

    private String text(String key) {
        return data.get(key).getAsString().replace("{bonus}", fmt(num("referralBonus")));
    }

    private static String fmt(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String timestamp(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject status(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", text);
        return o;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("Missing classpath resource " + name);
            }
            return in.readAllBytes();
        }
    }
}
