// Stand-in for the app's backend, used by tests and the start command: an HTTP server on 127.0.0.1
// that answers the app's REST API from in-memory state seeded by /backend-data.json.
package com.norsatra.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final String V3 = "api/apps/v3/";
    private static final Gson GSON = new Gson();

    /** An error answer thrown from a handler. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    static final class Request {
        final String method;
        final Matcher path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        Store.User user;

        Request(String method, Matcher path, Map<String, String> query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        long id(int group) {
            return Long.parseLong(path.group(group));
        }

        String query(String name) {
            return query.get(name);
        }

        int queryInt(String name, int fallback) {
            String value = query.get(name);
            if (value == null || value.isBlank()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, "invalid_request", name + " must be a number");
            }
        }

        int page() {
            return queryInt("page_number", 1);
        }

        int perPage(int fallback) {
            return Math.max(1, Math.min(1000, queryInt("per_page", fallback)));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (JsonParseException ignored) {
                // answered below
            }
            throw new HttpError(400, "invalid_request", "The body must be a JSON object");
        }

        /** Form fields (application/x-www-form-urlencoded), or the members of a JSON body. */
        Map<String, String> form() {
            String text = text().trim();
            if (text.startsWith("{")) {
                Map<String, String> fields = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : json().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        fields.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                return fields;
            }
            return parseQuery(text);
        }
    }

    /** One answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(JsonElement body) {
            return json(200, body);
        }

        static Reply error(int status, String code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", code);
            o.addProperty("error_description", message);
            o.addProperty("message", message);
            return json(status, o);
        }

        static Reply file(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply redirect(String location) {
            Reply reply = json(302, Json.message("Redirecting"));
            reply.headers.put("Location", location);
            return reply;
        }
    }

    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String regex, boolean signedIn, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final Views views;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean log;
    private final Map<String, Integer> requestCounts = new HashMap<>();

    private BackendServer(int port) throws IOException {
        this.store = Store.load();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.views = new Views(store, url);
        this.executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        defineRoutes();
    }

    // ---- public API ----

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port, e);
        }
    }

    /** The base URL, with a trailing slash, e.g. http://127.0.0.1:8089/. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Lifetime of tokens issued from now on (default 7200 s). */
    public void setTokenLifetimeSeconds(long seconds) {
        synchronized (store) {
            store.tokenLifetimeSeconds = seconds;
        }
    }

    /** Revokes the refresh tokens of the user with this e-mail, as a sign-out elsewhere would: refreshing with them is refused. */
    public void revokeRefreshTokens(String email) {
        synchronized (store) {
            store.revokeRefreshTokens(store.userByEmail(email, null).id);
        }
    }

    /** Switches the feature flag with this name on or off, as features/status answers it from now on. */
    public void setFeatureFlag(String name, boolean active) {
        synchronized (store) {
            for (JsonElement f : store.seed.getAsJsonArray("feature_flags")) {
                if (Json.str(f.getAsJsonObject(), "name").equals(name)) {
                    f.getAsJsonObject().addProperty("active", active);
                    return;
                }
            }
            throw new IllegalArgumentException("No feature flag " + name);
        }
    }

    /** Adds a feature flag, which features/status lists after the others from now on. */
    public void addFeatureFlag(String name, boolean active) {
        synchronized (store) {
            JsonArray flags = store.seed.getAsJsonArray("feature_flags");
            JsonObject flag = new JsonObject();
            flag.addProperty("id", flags.size() + 1);
            flag.addProperty("name", name);
            flag.addProperty("slug", name);
            flag.addProperty("active", active);
            flags.add(flag);
        }
    }

    /** How many requests were answered for this method and path (no leading slash, no query). */
    public int requestCount(String method, String path) {
        synchronized (requestCounts) {
            return requestCounts.getOrDefault(method + " " + path, 0);
        }
    }

    /** The events posted to api/v1/events, oldest first. */
    public List<JsonObject> receivedEvents() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject e : store.events) {
                copy.add(e.deepCopy());
            }
            return Collections.unmodifiableList(copy);
        }
    }

    /** The e-mails of the users whose password reset was asked for (api/apps/v3/password), oldest first. */
    public List<String> passwordResets() {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<>(store.passwordResets));
        }
    }

    /**
     * A snapshot of what is stored for the user with this e-mail: favorites ("media:1001"), playlists,
     * recent and history (media ids, most recent first), viewing (the viewing info of each recent media id),
     * ratings, registrations and devices; null for an unknown e-mail.
     */
    public JsonObject userState(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email, null);
            if (u == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            JsonArray favorites = new JsonArray();
            u.favorites.keySet().forEach(favorites::add);
            o.add("favorites", favorites);
            JsonArray playlists = new JsonArray();
            for (Store.Playlist pl : u.playlists.values()) {
                JsonObject p = new JsonObject();
                p.addProperty("id", pl.id);
                p.addProperty("title", pl.title);
                p.add("media_ids", Json.longs(pl.mediaIds));
                playlists.add(p);
            }
            o.add("playlists", playlists);
            o.add("recent", Json.longs(reversed(u.recent.keySet())));
            o.add("history", Json.longs(reversed(u.history.keySet())));
            JsonObject viewing = new JsonObject();
            u.recent.forEach((id, view) -> viewing.add(String.valueOf(id), Views.viewingInfo(view)));
            o.add("viewing", viewing);
            JsonArray ratings = new JsonArray();
            for (Store.Rating r : store.ratings) {
                if (r.userId == u.id) {
                    ratings.add(Views.userRating(r));
                }
            }
            o.add("ratings", ratings);
            JsonArray registrations = new JsonArray();
            for (Store.Registration r : store.registrations) {
                if (r.userId == u.id) {
                    registrations.add(Views.registration(r));
                }
            }
            o.add("registrations", registrations);
            o.add("devices", Json.array(u.devices).deepCopy());
            return o;
        }
    }

    /** Runs the backend alone: java ... com.norsatra.backend.BackendServer [port], until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        backend.log = true;
        System.out.println("Backend running at " + backend.url());
        System.out.flush();
    }

    // ---- dispatch ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Reply reply;
            try {
                reply = dispatch(method, path, exchange);
            } catch (HttpError e) {
                reply = Reply.error(e.status, e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(500, "server_error", String.valueOf(e));
            }
            if (log) {
                System.out.println(method + " /" + path + " -> " + reply.status);
            }
            synchronized (requestCounts) {
                requestCounts.merge(method + " " + path, 1, Integer::sum);
            }
            send(exchange, method, reply);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(String method, String path, HttpExchange exchange) throws IOException {
        String lookup = method.equals("HEAD") ? "GET" : method;
        List<String> allowed = new ArrayList<>();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            if (!route.method.equals(lookup)) {
                allowed.add(route.method);
                continue;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(method, m, parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders(), body);
            synchronized (store) {
                if (route.signedIn) {
                    request.user = bearerUser(request.headers);
                }
                return route.handler.handle(request);
            }
        }
        if (!allowed.isEmpty()) {
            Reply reply = Reply.error(405, "method_not_allowed", method + " is not allowed here");
            reply.headers.put("Allow", String.join(", ", allowed));
            return reply;
        }
        return Reply.error(404, "not_found", "No such path: /" + path);
    }

    private Store.User bearerUser(Headers headers) {
        String header = headers.getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw unauthorized("Missing bearer token");
        }
        Store.User user = store.userForAccessToken(header.substring(7).trim());
        if (user == null) {
            throw unauthorized("The access token is invalid or has expired");
        }
        return user;
    }

    private static HttpError unauthorized(String message) {
        return new HttpError(401, "invalid_token", message);
    }

    private static void send(HttpExchange exchange, String method, Reply reply) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", reply.contentType);
        reply.headers.forEach(headers::set);
        if (reply.status == 401) {
            headers.set("WWW-Authenticate", "Bearer");
        }
        int status = reply.status;
        byte[] body = reply.body;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (status == 200 && !reply.contentType.startsWith("application/json")) {
            headers.set("Accept-Ranges", "bytes");
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                int length = body.length;
                int from;
                int to;
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, length - Integer.parseInt(m.group(2)));
                    to = length - 1;
                } else {
                    from = Integer.parseInt(m.group(1));
                    to = m.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Integer.parseInt(m.group(2)));
                }
                if (from >= length || from > to) {
                    headers.set("Content-Range", "bytes */" + length);
                    status = 416;
                    body = new byte[0];
                } else {
                    headers.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
                    status = 206;
                    byte[] part = new byte[to - from + 1];
                    System.arraycopy(body, from, part, 0, part.length);
                    body = part;
                }
            }
        }
        if (method.equals("HEAD")) {
            headers.set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    // ---- routes ----

    private void route(String method, String regex, boolean signedIn, Handler handler) {
        routes.add(new Route(method, regex, signedIn, handler));
    }

    private void defineRoutes() {
        // Open: sign-in and what the login screens call before there is a token, plus the files.
        route("POST", "oauth/token", false, this::token);
        route("GET", V3 + "accounts", false, this::clientAccounts);
        route("POST", V3 + "password", false, this::forgotPassword);
        route("POST", V3 + "store/([^/]+)/subscriptions", false, this::storeSubscriptions);
        route("POST", "api/v1/events", false, this::events);
        route("GET", "images/(\\w+)/(\\d+)/(\\w+)\\.png", false, this::image);
        route("GET", "files/media/(\\d+)/tone\\.wav", false, this::wavFile);
        route("GET", "files/media/(\\d+)/document\\.pdf", false, this::pdfFile);
        route("GET", "files/media/(\\d+)/hls/index\\.m3u8", false, this::hlsPlaylist);
        route("GET", "files/media/(\\d+)/hls/segment(\\d+)\\.mp3", false, this::hlsSegment);
        route("GET", "(pages|assets|products)/([\\w/-]+)", false, this::webPage);

        // User
        route("GET", V3 + "user", true, r -> Reply.ok(views.user(r.user)));
        route("GET", V3 + "user/media_id_by_slug", true, this::mediaIdBySlug);
        route("GET", V3 + "user/product_id_by_slug", true, this::productIdBySlug);
        route("GET", V3 + "user/devices", true, this::devices);
        route("POST", V3 + "user/devices", true, this::createDevice);
        route("PATCH", V3 + "user/devices/(\\d+)", true, this::updateDevice);
        route("GET", V3 + "user/user_subscriptions", true, this::userSubscriptions);
        route("GET", V3 + "user/history", true, r -> viewedList(r, r.user.history, 21));

        // Media and products
        route("GET", V3 + "media", true, this::mediaList);
        route("GET", V3 + "media/(\\d+)", true, r -> Reply.ok(views.media(r.user, media(r.id(1)))));
        route("GET", V3 + "media/(\\d+)/related", true, this::relatedMedia);
        route("GET", V3 + "media/(\\d+)/download", true, this::download);
        route("GET", V3 + "media/(\\d+)/stream", true, this::stream);
        route("GET", V3 + "recent", true, r -> viewedList(r, r.user.recent, 20));
        route("POST", V3 + "recent", true, this::addRecent);
        route("DELETE", V3 + "recent", true, this::deleteRecent);
        route("GET", V3 + "lists/(featured|recent|popular)", true, this::lists);
        route("GET", V3 + "products/(\\d+)", true, this::productDetail);
        route("GET", V3 + "products/(\\d+)/related", true, this::relatedProducts);
        route("GET", V3 + "search", true, this::search);

        // Favorites
        route("GET", V3 + "favorites", true, this::favorites);
        route("POST", V3 + "favorites", true, r -> changeFavorite(r, true));
        route("DELETE", V3 + "favorites", true, r -> changeFavorite(r, false));

        // Playlists
        route("POST", V3 + "playlists", true, this::createPlaylist);
        route("GET", V3 + "playlists", true, this::playlists);
        route("POST", V3 + "playlists/add_media", true, this::addPlaylistMedia);
        route("GET", V3 + "playlists/(\\d+)", true, r -> Reply.ok(views.playlist(r.user, playlist(r))));
        route("PUT", V3 + "playlists/(\\d+)", true, this::updatePlaylist);
        route("DELETE", V3 + "playlists/(\\d+)", true, this::deletePlaylist);
        route("POST", V3 + "playlists/(\\d+)/remove_media", true, this::removePlaylistMedia);
        route("PUT", V3 + "playlists/(\\d+)/media_items_order", true, this::reorderPlaylist);

        // Categories, filters, feature flags
        route("GET", V3 + "categories", true, this::categories);
        route("GET", V3 + "categories/(\\d+)", true, this::category);
        route("GET", V3 + "categories/(\\d+)/items", true, this::categoryItems);
        route("GET", V3 + "filters", true, this::filters);
        route("GET", V3 + "features/status", true, this::featureFlags);

        // Ratings
        route("POST", V3 + "ratings", true, this::createRating);
        route("PUT", V3 + "ratings/(\\d+)", true, this::updateRating);
        route("DELETE", V3 + "ratings/(\\d+)", true, this::deleteRating);

        // Live
        route("GET", V3 + "live_streams", true, this::liveStreams);
        route("GET", V3 + "live_streams/(\\d+)", true, this::liveStream);
        route("GET", V3 + "live_streams/(\\d+)/status", true, this::liveStreamStatus);
        route("GET", V3 + "live_stream_registrations", true, this::registrations);
        route("POST", V3 + "live_stream_registrations", true, this::createRegistration);
        route("PATCH", V3 + "live_stream_registrations/(\\d+)", true, this::updateRegistration);
        route("DELETE", V3 + "live_stream_registrations/(\\d+)", true, this::deleteRegistration);
    }

    // ---- lookups that answer 404 ----

    private JsonObject media(long id) {
        JsonObject m = store.media.get(id);
        if (m == null) {
            throw new HttpError(404, "not_found", "No media " + id);
        }
        return m;
    }

    private JsonObject product(long id) {
        JsonObject p = store.products.get(id);
        if (p == null) {
            throw new HttpError(404, "not_found", "No product " + id);
        }
        return p;
    }

    private Store.Playlist playlist(Request r) {
        Store.Playlist pl = r.user.playlists.get(r.id(1));
        if (pl == null) {
            throw new HttpError(404, "not_found", "No playlist " + r.id(1));
        }
        return pl;
    }

    private static HttpError invalid(String message) {
        return new HttpError(422, "unprocessable_entity", message);
    }

    // ---- authentication ----

    private Reply token(Request r) {
        Map<String, String> form = r.form();
        String grant = form.get("grant_type");
        if ("refresh_token".equals(grant)) {
            Store.Token token = store.refresh(form.get("refresh_token"));
            if (token == null) {
                return Reply.error(401, "invalid_grant", "The refresh token is invalid or has been revoked");
            }
            return Reply.ok(tokenJson(token));
        }
        if (!"password".equals(grant)) {
            return Reply.error(400, "unsupported_grant_type", "grant_type must be password or refresh_token");
        }
        String email = form.get("email");
        String password = form.get("password");
        String pin = form.get("pin");
        if (email == null || (password == null && pin == null)) {
            return Reply.error(400, "invalid_request", "email and password (or pin) are required");
        }
        Integer accountId = null;
        if (form.get("account_id") != null && !form.get("account_id").isBlank()) {
            try {
                accountId = Integer.parseInt(form.get("account_id").trim());
            } catch (NumberFormatException e) {
                return Reply.error(400, "invalid_request", "account_id must be a number");
            }
        }
        Store.User user = store.userByEmail(email.trim(), accountId);
        boolean matches = user != null && !Json.bool(user.seed, "disabled")
                && (password != null ? user.password.equals(password) : user.pin.equals(pin));
        if (!matches) {
            return Reply.error(401, "invalid_grant", "The e-mail, password or PIN is not valid for this account");
        }
        return Reply.ok(tokenJson(store.issueToken(user)));
    }

    private static JsonObject tokenJson(Store.Token token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.access);
        o.addProperty("refresh_token", token.refresh);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", token.lifetimeSeconds);
        o.addProperty("created_at", token.createdAtMillis / 1000);
        return o;
    }

    private Reply clientAccounts(Request r) {
        String email = r.query("email");
        if (email == null || email.isBlank()) {
            throw invalid("email is required");
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (Store.User u : store.users) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                ids.add(u.accountId);
            }
        }
        JsonArray accounts = new JsonArray();
        for (int id : ids) {
            accounts.add(views.account(store.accounts.get(id)));
        }
        JsonObject o = new JsonObject();
        o.add("accounts", accounts);
        return Reply.ok(o);
    }

    private Reply forgotPassword(Request r) {
        JsonObject user = Json.obj(r.json(), "user");
        String email = Json.str(user, "email");
        if (email == null || email.isBlank()) {
            throw invalid("user.email is required");
        }
        Long merchant = Json.lng(user, "merchant_id");
        Integer accountId = merchant == null || merchant <= 0 ? null : merchant.intValue();
        Store.User found = store.userByEmail(email.trim(), accountId);
        if (found == null) {
            return Reply.error(404, "not_found", "No user with this e-mail");
        }
        store.passwordResets.add(found.email);
        JsonObject answer = new JsonObject();
        answer.addProperty("email", found.email);
        answer.addProperty("message", "Password reset instructions have been sent");
        JsonObject o = new JsonObject();
        o.add("user", answer);
        return Reply.ok(o);
    }

    /** The location ("point of sale") membership check done at sign-in: credentials in the body. */
    private Reply storeSubscriptions(Request r) {
        int accountId;
        try {
            accountId = Integer.parseInt(r.path.group(1));
        } catch (NumberFormatException e) {
            throw new HttpError(404, "not_found", "No store " + r.path.group(1));
        }
        JsonObject body = r.json();
        Store.User user = store.userByEmail(String.valueOf(Json.str(body, "email")).trim(), accountId);
        if (user == null || !user.password.equals(Json.str(body, "password"))) {
            return Reply.error(401, "invalid_grant", "The e-mail or password is not valid for this store");
        }
        JsonArray items = new JsonArray();
        JsonObject membership = Json.obj(user.seed, "store_membership");
        if (membership != null) {
            JsonObject p = store.products.get(membership.get("product_id").getAsLong());
            JsonObject item = p == null ? new JsonObject() : views.product(user, p, false);
            item.remove("media");
            item.addProperty("product_id", membership.get("product_id").getAsLong());
            item.addProperty("title", Json.str(membership, "title"));
            item.addProperty("src_system", Json.str(body, "src_system"));
            JsonObject price = new JsonObject();
            price.addProperty("recurring_amount", membership.get("recurring_amount").getAsFloat());
            JsonArray prices = new JsonArray();
            prices.add(price);
            item.add("prices", prices);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("page_info", Views.pageInfo(items.size(), 1, Math.max(1, items.size())));
        o.add("items", items);
        return Reply.ok(o);
    }

    private Reply events(Request r) {
        JsonObject body = r.json();
        if (!body.has("events") || !body.get("events").isJsonArray()) {
            throw invalid("events must be an array");
        }
        for (JsonElement e : body.getAsJsonArray("events")) {
            if (e.isJsonObject()) {
                store.events.add(e.getAsJsonObject());
            }
        }
        return Reply.json(201, new JsonObject());
    }

    // ---- files ----

    private Reply image(Request r) {
        String kind = r.path.group(1);
        long id = r.id(2);
        int[] size = Assets.imageSize(r.path.group(3));
        String label = imageLabel(kind, id);
        if (size == null || label == null) {
            throw new HttpError(404, "not_found", "No such image");
        }
        return Reply.file("image/png", Assets.png(kind + "/" + id, label, size[0], size[1]));
    }

    private String imageLabel(String kind, long id) {
        switch (kind) {
            case "media":
                return store.media.containsKey(id) ? Json.str(store.media.get(id), "title") : null;
            case "product":
                return store.products.containsKey(id) ? Json.str(store.products.get(id), "title") : null;
            case "category":
                return store.categories.containsKey(id) ? Json.str(store.categories.get(id), "name") : null;
            case "account":
                return store.accounts.containsKey((int) id) ? Json.str(store.accounts.get((int) id), "name") : null;
            case "filter":
                return store.filterGroupOf.containsKey((int) id) || store.filterGroupOf.containsValue((int) id)
                        ? "Filter " + id : null;
            case "playlist":
                return "Playlist";
            default:
                return null;
        }
    }

    private Reply wavFile(Request r) {
        JsonObject m = media(r.id(1));
        if ("document".equals(Json.str(m, "type"))) {
            throw new HttpError(404, "not_found", "A document has no audio");
        }
        return Reply.file("audio/wav", Assets.wav(r.id(1), m.get("duration").getAsInt()));
    }

    private Reply pdfFile(Request r) {
        JsonObject m = media(r.id(1));
        if (!"document".equals(Json.str(m, "type"))) {
            throw new HttpError(404, "not_found", "Only documents have a PDF");
        }
        return Reply.file("application/pdf", Assets.pdf(Json.str(m, "title"), Json.str(m, "description")));
    }

    private Reply hlsPlaylist(Request r) {
        JsonObject m = media(r.id(1));
        if ("document".equals(Json.str(m, "type"))) {
            throw new HttpError(404, "not_found", "Documents have no stream");
        }
        String text;
        if (store.isLive(m)) {
            String status = store.streamStatus(m);
            if ("scheduled".equals(status)) {
                throw new HttpError(409, "not_on_air", "The stream has not started");
            }
            long onAir = (System.currentTimeMillis() - store.liveStartMillis(m)) / 1000;
            text = "on_air".equals(status) ? Assets.livePlaylist(onAir) : Assets.vodPlaylist(m.get("duration").getAsInt());
        } else {
            text = Assets.vodPlaylist(m.get("duration").getAsInt());
        }
        return Reply.file("application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
    }

    private Reply hlsSegment(Request r) {
        JsonObject m = media(r.id(1));
        long segment = r.id(2);
        boolean liveNow = store.isLive(m) && "on_air".equals(store.streamStatus(m));
        if ("document".equals(Json.str(m, "type"))
                || (!liveNow && segment >= Assets.segmentCount(m.get("duration").getAsInt()))) {
            throw new HttpError(404, "not_found", "No such segment");
        }
        return Reply.file("audio/mpeg", Assets.mp3Silence(Assets.SEGMENT_SECONDS));
    }

    private Reply webPage(Request r) {
        String kind = r.path.group(1);
        String name = r.path.group(2);
        String title = name;
        if (kind.equals("assets") || kind.equals("products")) {
            Map<Long, JsonObject> items = kind.equals("assets") ? store.media : store.products;
            title = null;
            for (JsonObject item : items.values()) {
                if (name.equals(Json.str(item, "slug"))) {
                    title = Json.str(item, "title");
                }
            }
            if (title == null) {
                throw new HttpError(404, "not_found", "No such page");
            }
        }
        return Reply.file("text/html; charset=utf-8", Assets.page(title, "Page served by the stand-in backend."));
    }

    /** Signed-in link to a media file: 302 to the file, 403 when the user has no access. */
    private Reply download(Request r) {
        JsonObject m = media(r.id(1));
        requireAccess(r.user, m);
        String file = "document".equals(Json.str(m, "type")) ? "document.pdf" : "tone.wav";
        return Reply.redirect(views.url("files/media/" + r.id(1) + "/" + file));
    }

    private Reply stream(Request r) {
        JsonObject m = media(r.id(1));
        requireAccess(r.user, m);
        if ("document".equals(Json.str(m, "type"))) {
            return download(r);
        }
        return Reply.redirect(views.url("files/media/" + r.id(1) + "/hls/index.m3u8"));
    }

    private void requireAccess(Store.User u, JsonObject m) {
        if (!store.canAccessMedia(u, m)) {
            throw new HttpError(403, "locked", "This media needs a subscription");
        }
        if (Json.bool(u.seed, "disable_streaming")) {
            throw new HttpError(403, "streaming_disabled", "Streaming is disabled for this user");
        }
    }

    // ---- user ----

    private Reply mediaIdBySlug(Request r) {
        for (JsonObject m : store.media.values()) {
            if (Json.str(m, "slug").equals(r.query("name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("media_id", m.get("id").getAsLong());
                return Reply.ok(o);
            }
        }
        throw new HttpError(404, "not_found", "No media with this slug");
    }

    private Reply productIdBySlug(Request r) {
        for (JsonObject p : store.products.values()) {
            if (Json.str(p, "slug").equals(r.query("name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("product_id", p.get("id").getAsLong());
                return Reply.ok(o);
            }
        }
        throw new HttpError(404, "not_found", "No product with this slug");
    }

    private Reply devices(Request r) {
        JsonObject o = new JsonObject();
        o.add("devices", Json.array(r.user.devices).deepCopy());
        return Reply.ok(o);
    }

    private Reply createDevice(Request r) {
        JsonObject device = Json.obj(r.json(), "device");
        if (device == null) {
            throw invalid("device is required");
        }
        JsonObject stored = device.deepCopy();
        stored.addProperty("id", (int) store.newId());
        r.user.devices.add(stored);
        JsonObject o = new JsonObject();
        o.add("device", stored.deepCopy());
        return Reply.json(201, o);
    }

    private Reply updateDevice(Request r) {
        JsonObject device = Json.obj(r.json(), "device");
        if (device == null) {
            throw invalid("device is required");
        }
        for (JsonObject stored : r.user.devices) {
            if (stored.get("id").getAsLong() == r.id(1)) {
                for (Map.Entry<String, JsonElement> e : device.entrySet()) {
                    if (!e.getKey().equals("id")) {
                        stored.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
                JsonObject o = new JsonObject();
                o.add("device", stored.deepCopy());
                return Reply.ok(o);
            }
        }
        throw new HttpError(404, "not_found", "No device " + r.id(1));
    }

    private Reply userSubscriptions(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.user.seed.getAsJsonArray("user_subscriptions")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (Json.str(s, "link") != null) {
                s.addProperty("link", views.url(Json.str(s, "link")));
            }
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("subscriptions", list);
        o.addProperty("no_subscription_link", views.url(store.seed.get("no_subscription_link").getAsString()));
        return Reply.ok(o);
    }

    // ---- media lists ----

    /** MediaListResponse: the page of items plus page_info. */
    private Reply mediaPage(Request r, List<JsonObject> items, int perPageFallback) {
        int page = r.page();
        int perPage = r.perPage(perPageFallback);
        JsonObject o = new JsonObject();
        o.add("media", views.mediaList(r.user, Views.page(items, page, perPage)));
        o.add("page_info", Views.pageInfo(items.size(), page, perPage));
        o.addProperty("message", "");
        return Reply.ok(o);
    }

    private Reply productPage(Request r, List<JsonObject> items, int perPageFallback) {
        int page = r.page();
        int perPage = r.perPage(perPageFallback);
        JsonObject o = new JsonObject();
        o.add("products", views.productList(r.user, Views.page(items, page, perPage)));
        o.add("pageInfo", Views.pageInfo(items.size(), page, perPage));
        return Reply.ok(o);
    }

    private List<JsonObject> catalogue() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.media.values()) {
            if (!store.isLive(m)) {
                list.add(m);
            }
        }
        return list;
    }

    private Reply mediaList(Request r) {
        Set<Integer> filters = Store.parseFilters(r.query("filters"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : catalogue()) {
            if (store.matchesFilters(m, filters)) {
                items.add(m);
            }
        }
        return mediaPage(r, items, 100);
    }

    private Reply lists(Request r) {
        String kind = r.path.group(1);
        String type = r.query("content_type") == null ? "media" : r.query("content_type");
        List<JsonObject> items;
        if (type.equals("media")) {
            items = catalogue();
        } else if (type.equals("product")) {
            items = new ArrayList<>(store.products.values());
        } else {
            throw invalid("content_type must be media or product");
        }
        if (kind.equals("featured")) {
            items.removeIf(item -> !Json.bool(item, "featured"));
        } else if (kind.equals("recent")) {
            items.sort(Comparator.comparingLong(item -> -store.createdAtSeconds(item)));
        } else {
            items.sort(Comparator.comparingInt(item -> -popularity(item)));
        }
        return type.equals("media") ? mediaPage(r, items, 100) : productPage(r, items, 100);
    }

    private int popularity(JsonObject item) {
        return item.has("media_ids") ? item.get("popularity").getAsInt() : store.popularity(item);
    }

    /** Items sharing categories (their top-level ones count too), products or filters, closest first. */
    private Reply relatedMedia(Request r) {
        JsonObject subject = media(r.id(1));
        Map<JsonObject, Integer> scores = new HashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : catalogue()) {
            if (m == subject) {
                continue;
            }
            int score = relatedness(subject, m);
            for (JsonObject p : store.productsOfMedia(r.id(1))) {
                if (Json.longSet(p, "media_ids").contains(m.get("id").getAsLong())) {
                    score += 3;
                }
            }
            Set<Long> filters = Json.longSet(m, "filter_ids");
            filters.retainAll(Json.longSet(subject, "filter_ids"));
            score += filters.size();
            if (score > 0) {
                scores.put(m, score);
                items.add(m);
            }
        }
        items.sort(Comparator.comparingInt((JsonObject m) -> -scores.get(m)).thenComparingInt(m -> -store.popularity(m)));
        return mediaPage(r, items, 10);
    }

    private Reply relatedProducts(Request r) {
        JsonObject subject = product(r.id(1));
        Map<JsonObject, Integer> scores = new HashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            int score = p == subject ? 0 : relatedness(subject, p);
            if (score > 0) {
                scores.put(p, score);
                items.add(p);
            }
        }
        items.sort(Comparator.comparingInt((JsonObject p) -> -scores.get(p)));
        return productPage(r, items, 10);
    }

    private int relatedness(JsonObject a, JsonObject b) {
        int score = 0;
        Set<Long> rootsA = new LinkedHashSet<>();
        for (long c : Json.longSet(a, "category_ids")) {
            rootsA.add(root(c));
        }
        for (long c : Json.longSet(b, "category_ids")) {
            if (Json.longSet(a, "category_ids").contains(c)) {
                score += 2;
            } else if (rootsA.contains(root(c))) {
                score += 1;
            }
        }
        return score;
    }

    private long root(long category) {
        long at = category;
        while (store.categoryParent.containsKey(at)) {
            at = store.categoryParent.get(at);
        }
        return at;
    }

    private Reply productDetail(Request r) {
        JsonObject p = product(r.id(1));
        List<JsonObject> items = store.mediaOfProduct(p);
        int page = r.page();
        int perPage = r.perPage(100);
        JsonObject objects = new JsonObject();
        objects.add("objects", views.mediaList(r.user, Views.page(items, page, perPage)));
        JsonObject o = new JsonObject();
        o.add("product", views.product(r.user, p, true));
        o.add("media", objects);
        o.add("page_info", Views.pageInfo(items.size(), page, perPage));
        return Reply.ok(o);
    }

    /** Titles containing search_query, ignoring case; the page applies to media and products alike. */
    private Reply search(Request r) {
        String query = r.query("search_query") == null ? "" : r.query("search_query").trim();
        int page = r.page();
        int perPage = r.perPage(100);
        List<JsonObject> media = new ArrayList<>();
        for (JsonObject m : store.media.values()) {
            if (Store.titleContains(m, query)) {
                media.add(m);
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            if (Store.titleContains(p, query)) {
                products.add(p);
            }
        }
        JsonObject mediaResult = new JsonObject();
        mediaResult.add("results", views.mediaList(r.user, Views.page(media, page, perPage)));
        JsonObject productResult = new JsonObject();
        productResult.add("results", views.productList(r.user, Views.page(products, page, perPage)));
        JsonObject o = new JsonObject();
        o.add("products", productResult);
        o.add("media", mediaResult);
        return Reply.ok(o);
    }

    // ---- recently viewed and history ----

    private Reply viewedList(Request r, Map<Long, Store.View> views, int perPageFallback) {
        List<JsonObject> items = new ArrayList<>();
        for (long id : reversed(views.keySet())) {
            JsonObject m = store.media.get(id);
            if (m != null) {
                items.add(m);
            }
        }
        return mediaPage(r, items, perPageFallback);
    }

    private Reply addRecent(Request r) {
        JsonObject body = r.json();
        Long id = Json.lng(body, "item_id");
        String type = Json.str(body, "item_type") == null ? "media" : Json.str(body, "item_type");
        if (id == null || !type.equalsIgnoreCase("media")) {
            throw invalid("item_id of a media item is required");
        }
        media(id);
        JsonObject metadata = Json.obj(body, "metadata");
        long now = System.currentTimeMillis();
        for (Map<Long, Store.View> list : List.of(r.user.recent, r.user.history)) {
            Store.View view = list.remove(id);
            if (view == null) {
                view = new Store.View(id, type);
            }
            view.viewedAt = now;
            if (metadata != null && Json.lng(metadata, "duration_viewed") != null) {
                view.durationViewed = Json.lng(metadata, "duration_viewed").intValue();
            }
            if (metadata != null && metadata.has("progress_percent") && !metadata.get("progress_percent").isJsonNull()) {
                view.progressPercent = metadata.get("progress_percent").getAsDouble();
            }
            list.put(id, view);
        }
        store.extraViews.merge(id, 1, Integer::sum);
        Reply list = viewedList(r, r.user.recent, 20);
        return new Reply(201, list.contentType, list.body);
    }

    private Reply deleteRecent(Request r) {
        Long id = Json.lng(r.json(), "item_id");
        if (id == null || r.user.recent.remove(id) == null) {
            throw new HttpError(404, "not_found", "Not in recently viewed");
        }
        return viewedList(r, r.user.recent, 20);
    }

    // ---- favorites ----

    private Reply favorites(Request r) {
        List<String> keys = reversed(r.user.favorites.keySet());
        int page = r.page();
        int perPage = r.perPage(20);
        JsonArray items = new JsonArray();
        for (String key : Views.page(keys, page, perPage)) {
            String[] parts = key.split(":");
            JsonObject f = new JsonObject();
            f.addProperty(parts[0].equals("media") ? "resource_id" : "product_id", Long.parseLong(parts[1]));
            f.addProperty("item_type", parts[0]);
            items.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.add("page_info", Views.pageInfo(keys.size(), page, perPage));
        return Reply.ok(o);
    }

    private Reply changeFavorite(Request r, boolean add) {
        JsonObject body = r.json();
        Long id = Json.lng(body, "item_id");
        String type = Json.str(body, "item_type") == null ? "" : Json.str(body, "item_type").toLowerCase(Locale.ROOT);
        if (id == null || !(type.equals("media") || type.equals("product"))) {
            throw invalid("item_id and item_type (media or product) are required");
        }
        if (type.equals("media")) {
            media(id);
        } else {
            product(id);
        }
        String key = type + ":" + id;
        if (add) {
            if (r.user.favorites.containsKey(key)) {
                return Reply.ok(Json.message("Already in favorites"));
            }
            r.user.favorites.put(key, System.currentTimeMillis());
            return Reply.json(201, Json.message("Added to favorites"));
        }
        if (r.user.favorites.remove(key) == null) {
            throw new HttpError(404, "not_found", "Not in favorites");
        }
        return Reply.ok(Json.message("Removed from favorites"));
    }

    // ---- playlists ----

    private Reply playlists(Request r) {
        JsonArray list = new JsonArray();
        for (Store.Playlist pl : r.user.playlists.values()) {
            list.add(views.playlist(r.user, pl));
        }
        JsonObject o = new JsonObject();
        o.add("playlists", list);
        return Reply.ok(o);
    }

    private Reply createPlaylist(Request r) {
        JsonObject body = Json.obj(r.json(), "playlist");
        String title = Json.str(body, "title");
        if (title == null || title.isBlank()) {
            throw invalid("playlist.title is required");
        }
        Store.Playlist pl = new Store.Playlist(store.newId());
        pl.title = title.trim();
        pl.description = Json.str(body, "description");
        for (long id : Json.longSet(body, "media_ids")) {
            media(id);
            pl.mediaIds.add(id);
        }
        r.user.playlists.put(pl.id, pl);
        return Reply.json(201, views.playlist(r.user, pl));
    }

    private Reply updatePlaylist(Request r) {
        Store.Playlist pl = playlist(r);
        JsonObject body = Json.obj(r.json(), "playlist");
        if (body == null) {
            throw invalid("playlist is required");
        }
        if (body.has("title")) {
            String title = Json.str(body, "title");
            if (title == null || title.isBlank()) {
                throw invalid("playlist.title must not be blank");
            }
            pl.title = title.trim();
        }
        if (body.has("description")) {
            pl.description = Json.str(body, "description");
        }
        if (body.has("archived_at")) {
            pl.archivedAt = Json.str(body, "archived_at");
        }
        if (body.has("media_ids") && body.get("media_ids").isJsonArray()) {
            Set<Long> ids = Json.longSet(body, "media_ids");
            ids.forEach(this::media);
            pl.mediaIds.clear();
            pl.mediaIds.addAll(ids);
        }
        return Reply.ok(views.playlist(r.user, pl));
    }

    private Reply deletePlaylist(Request r) {
        Store.Playlist pl = playlist(r);
        r.user.playlists.remove(pl.id);
        return Reply.ok(Json.message("Playlist deleted"));
    }

    private Reply addPlaylistMedia(Request r) {
        JsonObject body = r.json();
        Long mediaId = Json.lng(body, "media_id");
        Set<Long> playlistIds = Json.longSet(body, "playlist_ids");
        if (mediaId == null || playlistIds.isEmpty()) {
            throw invalid("media_id and playlist_ids are required");
        }
        media(mediaId);
        for (long id : playlistIds) {
            if (!r.user.playlists.containsKey(id)) {
                throw new HttpError(404, "not_found", "No playlist " + id);
            }
        }
        for (long id : playlistIds) {
            Store.Playlist pl = r.user.playlists.get(id);
            if (!pl.mediaIds.contains(mediaId)) {
                pl.mediaIds.add(mediaId);
            }
        }
        return Reply.ok(Json.message("Media added"));
    }

    private Reply removePlaylistMedia(Request r) {
        Store.Playlist pl = playlist(r);
        Set<Long> ids = Json.longSet(r.json(), "media_ids");
        if (ids.isEmpty()) {
            throw invalid("media_ids is required");
        }
        if (!pl.mediaIds.containsAll(ids)) {
            throw new HttpError(404, "not_found", "Some media are not in this playlist");
        }
        pl.mediaIds.removeAll(ids);
        return Reply.ok(Json.message("Media removed"));
    }

    /** The new order must name exactly the playlist's current media. */
    private Reply reorderPlaylist(Request r) {
        Store.Playlist pl = playlist(r);
        JsonObject body = Json.obj(r.json(), "playlist");
        List<Long> order = new ArrayList<>(Json.longSet(body, "media_item_ids"));
        if (order.size() != pl.mediaIds.size() || !order.containsAll(pl.mediaIds)) {
            throw invalid("media_item_ids must list every media item of the playlist once");
        }
        pl.mediaIds.clear();
        pl.mediaIds.addAll(order);
        return Reply.ok(Json.message("Order updated"));
    }

    // ---- categories, filters, feature flags ----

    private Reply categories(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement c : store.seed.getAsJsonArray("categories")) {
            list.add(views.category(r.user, c.getAsJsonObject(), Set.of(), false));
        }
        JsonObject o = new JsonObject();
        o.add("categories", list);
        return Reply.ok(o);
    }

    private JsonObject categorySeed(long id) {
        JsonObject c = store.categories.get(id);
        if (c == null) {
            throw new HttpError(404, "not_found", "No category " + id);
        }
        return c;
    }

    private Reply category(Request r) {
        JsonObject c = categorySeed(r.id(1));
        return Reply.ok(views.category(r.user, c, Store.parseFilters(r.query("filters")), true));
    }

    private Reply categoryItems(Request r) {
        categorySeed(r.id(1));
        List<JsonObject> items = views.categoryItems(r.id(1), Store.parseFilters(r.query("filters")));
        int page = r.page();
        int perPage = r.perPage(100);
        JsonArray list = new JsonArray();
        for (JsonObject item : Views.page(items, page, perPage)) {
            list.add(views.caterizable(r.user, item));
        }
        JsonObject o = new JsonObject();
        o.add("page_info", Views.pageInfo(items.size(), page, perPage));
        o.add("items", list);
        return Reply.ok(o);
    }

    private Reply filters(Request r) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : store.seed.getAsJsonArray("filter_groups")) {
            groups.add(views.filter(g.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("filter_groups", groups);
        return Reply.ok(o);
    }

    /** A JSON array of flags; pages are numbered from 0 and sized by page_size. */
    private Reply featureFlags(Request r) {
        int page = Math.max(0, r.queryInt("page_number", 0));
        int size = Math.max(1, Math.min(1000, r.queryInt("page_size", 10)));
        List<JsonObject> flags = new ArrayList<>();
        for (JsonElement f : store.seed.getAsJsonArray("feature_flags")) {
            flags.add(f.getAsJsonObject().deepCopy());
        }
        return Reply.ok(Json.array(Views.page(flags, page + 1, size)));
    }

    // ---- ratings ----

    private Reply createRating(Request r) {
        JsonObject body = Json.obj(r.json(), "rating");
        Long referenceId = Json.lng(body, "reference_id");
        String type = Json.str(body, "reference_type") == null ? "media" : Json.str(body, "reference_type").toLowerCase(Locale.ROOT);
        if (referenceId == null) {
            throw invalid("rating.reference_id is required");
        }
        if (type.equals("product")) {
            product(referenceId);
        } else if (type.equals("media")) {
            media(referenceId);
        } else {
            throw invalid("rating.reference_type must be media or product");
        }
        int value = ratingValue(body);
        long now = System.currentTimeMillis();
        Store.Rating rating = store.userRating(r.user.id, referenceId, type);
        boolean created = rating == null;
        if (created) {
            rating = new Store.Rating(store.newId(), r.user.id, referenceId, type, now);
            store.ratings.add(rating);
        }
        rating.rating = value;
        rating.text = Json.str(body, "text");
        rating.updatedAt = now;
        JsonObject o = new JsonObject();
        o.add("rating", Views.userRating(rating));
        return Reply.json(created ? 201 : 200, o);
    }

    private static int ratingValue(JsonObject body) {
        Long value = Json.lng(body, "rating");
        if (value == null || value < 1 || value > 5) {
            throw invalid("rating.rating must be a whole number from 1 to 5");
        }
        return value.intValue();
    }

    private Store.Rating ownRating(Request r) {
        Store.Rating rating = store.ratingById(r.id(1));
        if (rating == null || rating.userId != r.user.id) {
            throw new HttpError(404, "not_found", "No rating " + r.id(1));
        }
        return rating;
    }

    private Reply updateRating(Request r) {
        Store.Rating rating = ownRating(r);
        JsonObject body = Json.obj(r.json(), "rating");
        if (body != null && body.has("rating")) {
            rating.rating = ratingValue(body);
        }
        if (body != null && body.has("text")) {
            rating.text = Json.str(body, "text");
        }
        rating.updatedAt = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.add("rating", Views.userRating(rating));
        return Reply.ok(o);
    }

    private Reply deleteRating(Request r) {
        store.ratings.remove(ownRating(r));
        return Reply.ok(Json.message("Rating deleted"));
    }

    // ---- live ----

    private JsonObject liveMedia(long id) {
        JsonObject m = media(id);
        if (!store.isLive(m)) {
            throw new HttpError(404, "not_found", "Media " + id + " is not a live stream");
        }
        return m;
    }

    private JsonObject liveMetadata(long cap) {
        JsonObject o = new JsonObject();
        o.addProperty("live_svod_cap", cap);
        return o;
    }

    /** Live streams starting between date_from and date_to; registered=true keeps the user's own. */
    private Reply liveStreams(Request r) {
        boolean registered = !"false".equalsIgnoreCase(r.query("registered"));
        ZoneId zone = zone(r.query("date_timezone"));
        Long from = r.query("date_from") == null ? null : parseDate(r.query("date_from"), zone, false);
        Long to = r.query("date_to") == null ? null : parseDate(r.query("date_to"), zone, true);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : store.media.values()) {
            if (!store.isLive(m)) {
                continue;
            }
            long start = store.liveStartMillis(m);
            if ((from != null && start < from) || (to != null && start > to)) {
                continue;
            }
            if (registered && store.registration(r.user.id, m.get("id").getAsLong()) == null) {
                continue;
            }
            items.add(m);
        }
        items.sort(Comparator.comparingLong(store::liveStartMillis));
        if (r.query("per_page") != null) {
            items = Views.page(items, r.page(), r.perPage(items.size()));
        }
        JsonObject o = new JsonObject();
        o.add("media", views.mediaList(r.user, items));
        o.add("metadata", liveMetadata(store.seed.get("live_svod_cap").getAsLong()));
        return Reply.ok(o);
    }

    private static ZoneId zone(String name) {
        try {
            return name == null || name.isBlank() ? ZoneOffset.UTC : ZoneId.of(name.trim());
        } catch (RuntimeException e) {
            throw invalid("Unknown date_timezone " + name);
        }
    }

    /** An ISO 8601 instant, date-time or date (a date alone means its start, or its end for date_to). */
    private static long parseDate(String text, ZoneId zone, boolean endOfDay) {
        String value = text.trim().replace(' ', '+');
        try {
            return Instant.parse(value).toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return LocalDateTime.parse(value).atZone(zone).toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            LocalDate date = LocalDate.parse(value);
            return (endOfDay ? date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
                    : date.atStartOfDay(zone).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            throw invalid("Dates must be ISO 8601: " + text);
        }
    }

    private Reply liveStream(Request r) {
        JsonObject m = liveMedia(r.id(1));
        JsonObject o = new JsonObject();
        o.add("media", views.media(r.user, m));
        o.add("metadata", liveMetadata(m.getAsJsonObject("live").get("svod_cap").getAsLong()));
        return Reply.ok(o);
    }

    private Reply liveStreamStatus(Request r) {
        JsonObject m = liveMedia(r.id(1));
        JsonObject status = new JsonObject();
        status.addProperty("resource_id", r.id(1));
        status.addProperty("stream_status", store.streamStatus(m));
        status.addProperty("live_participating_count", store.participatingCount(r.id(1)));
        JsonObject o = new JsonObject();
        o.add("media", status);
        return Reply.ok(o);
    }

    /** The user's own registrations, filtered, sorted (sort_column, sort_order ASC or DESC) and paged (page). */
    private Reply registrations(Request r) {
        Long mediaId = r.query("media_id") == null ? null : (long) r.queryInt("media_id", 0);
        String access = r.query("access_type");
        String participating = r.query("participating");
        String mediaName = r.query("search_media_name");
        String userName = r.query("search_user_name");
        String fullName = Json.str(r.user.seed, "first_name") + " " + Json.str(r.user.seed, "last_name");
        List<Store.Registration> list = new ArrayList<>();
        for (Store.Registration reg : store.registrations) {
            JsonObject m = store.media.get(reg.mediaId);
            if (reg.userId != r.user.id
                    || (mediaId != null && reg.mediaId != mediaId)
                    || (access != null && !access.equals(reg.accessType))
                    || (participating != null && Boolean.parseBoolean(participating) != reg.attended)
                    || (mediaName != null && (m == null || !Store.titleContains(m, mediaName)))
                    || (userName != null && !fullName.toLowerCase(Locale.ROOT).contains(userName.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            list.add(reg);
        }
        String column = r.query("sort_column") == null ? "created_at" : r.query("sort_column");
        Comparator<Store.Registration> order;
        switch (column) {
            case "id": order = Comparator.comparingLong(reg -> reg.id); break;
            case "media_id": order = Comparator.comparingLong(reg -> reg.mediaId); break;
            case "updated_at": order = Comparator.comparingLong(reg -> reg.updatedAt); break;
            case "created_at": order = Comparator.comparingLong((Store.Registration reg) -> reg.createdAt).thenComparingLong(reg -> reg.id); break;
            default: throw invalid("Unknown sort_column " + column);
        }
        list.sort("DESC".equalsIgnoreCase(r.query("sort_order")) ? order.reversed() : order);
        if (r.query("per_page") != null || r.query("page") != null) {
            list = Views.page(list, r.queryInt("page", 1), r.perPage(25));
        }
        JsonArray items = new JsonArray();
        for (Store.Registration reg : list) {
            items.add(Views.registration(reg));
        }
        JsonObject o = new JsonObject();
        o.add("live_stream_registrations", items);
        return Reply.ok(o);
    }

    private Reply createRegistration(Request r) {
        JsonObject body = r.json();
        Long mediaId = Json.lng(body, "media_id");
        if (mediaId == null) {
            throw invalid("media_id is required");
        }
        JsonObject m = media(mediaId);
        if (!store.isLive(m)) {
            throw invalid("Media " + mediaId + " is not a live stream");
        }
        if ("ended".equals(store.streamStatus(m))) {
            throw invalid("The live stream has ended");
        }
        String access = Json.str(body, "access_type") == null ? "SVOD" : Json.str(body, "access_type");
        if (!List.of("SVOD", "TVOD", "AssociatedProduct TVOD").contains(access)) {
            throw invalid("Unknown access_type " + access);
        }
        if (access.equals("SVOD") && !r.user.active()) {
            throw new HttpError(403, "subscription_required", "Signing up needs an active subscription");
        }
        if (store.registration(r.user.id, mediaId) != null) {
            throw invalid("Already registered for this live stream");
        }
        long cap = m.getAsJsonObject("live").get("svod_cap").getAsLong();
        if (access.equals("SVOD") && store.registrationCount(mediaId, "SVOD") >= cap) {
            throw invalid("The class is full");
        }
        Store.Registration reg = new Store.Registration(store.newId(), r.user.id, mediaId, access, System.currentTimeMillis());
        store.registrations.add(reg);
        return Reply.json(201, registrationJson(reg));
    }

    /** A registration of the user by id; the app sometimes sends the class (media) id, which is accepted too. */
    private Store.Registration ownRegistration(Request r) {
        Store.Registration reg = store.registrationById(r.id(1));
        if (reg == null || reg.userId != r.user.id) {
            reg = store.registration(r.user.id, r.id(1));
        }
        if (reg == null) {
            throw new HttpError(404, "not_found", "No live stream registration " + r.id(1));
        }
        return reg;
    }

    private Reply updateRegistration(Request r) {
        Store.Registration reg = ownRegistration(r);
        JsonObject body = r.json();
        if (body.has("attended_at")) {
            reg.attendedAt = body.get("attended_at");
            reg.attended = !reg.attendedAt.isJsonNull();
        }
        if (body.has("progress_at")) {
            reg.progressAt = body.get("progress_at");
        }
        if (body.has("waiting_for_on_air")) {
            reg.waitingForOnAir = Json.bool(body, "waiting_for_on_air");
        }
        reg.updatedAt = System.currentTimeMillis();
        return Reply.ok(registrationJson(reg));
    }

    private Reply deleteRegistration(Request r) {
        Store.Registration reg = ownRegistration(r);
        store.registrations.remove(reg);
        return Reply.ok(registrationJson(reg));
    }

    private static JsonObject registrationJson(Store.Registration reg) {
        JsonObject o = new JsonObject();
        o.add("live_stream_registration", Views.registration(reg));
        return o;
    }

    // ---- what a user built up before a test: viewings, favorites, playlists ----

    /**
     * Records that the user with this e-mail viewed these media items, in this order (the last is the most
     * recent), in recently viewed and in the history, as POST recent does.
     */
    public void addViewed(String email, long... mediaIds) {
        synchronized (store) {
            Store.User u = store.userByEmail(email, null);
            for (long id : mediaIds) {
                media(id);
                for (Map<Long, Store.View> list : List.of(u.recent, u.history)) {
                    Store.View view = list.remove(id);
                    if (view == null) {
                        view = new Store.View(id, "media");
                    }
                    view.viewedAt = System.currentTimeMillis();
                    list.put(id, view);
                }
            }
        }
    }

    /** Adds favorites ("media:1001", "product:2") for the user with this e-mail, as POST favorites does. */
    public void addFavorites(String email, String... keys) {
        synchronized (store) {
            Store.User u = store.userByEmail(email, null);
            for (String key : keys) {
                u.favorites.putIfAbsent(key, System.currentTimeMillis());
            }
        }
    }

    /** Creates a playlist of these media items for the user with this e-mail, as POST playlists does; its id. */
    public long addPlaylist(String email, String title, long... mediaIds) {
        synchronized (store) {
            Store.User u = store.userByEmail(email, null);
            Store.Playlist pl = new Store.Playlist(store.newId());
            pl.title = title;
            for (long id : mediaIds) {
                media(id);
                pl.mediaIds.add(id);
            }
            u.playlists.put(pl.id, pl);
            return pl.id;
        }
    }

    /** When the live class with this media id starts (epoch milliseconds), as live_streams answers it. */
    public long liveStartMillis(long mediaId) {
        synchronized (store) {
            return store.liveStartMillis(store.media.get(mediaId));
        }
    }

    /** Moves the start of the live class with this media id to this moment (to the minute). */
    public void setLiveStart(long mediaId, long millis) {
        synchronized (store) {
            store.media.get(mediaId).getAsJsonObject("live").addProperty("starts_in_minutes", Math.floorDiv(millis - store.startMillis, 60_000L));
        }
    }
}
