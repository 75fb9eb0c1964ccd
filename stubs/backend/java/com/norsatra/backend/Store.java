// Stand-in for the app's backend, used by tests and the start command: the in-memory state (seed
// catalogue, users, tokens, and what each user stores), loaded from /backend-data.json.
package com.norsatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** A signed-in user's seed record and everything the API stores for them. */
    static final class User {
        final int id;
        final String email;
        final String password;
        final String pin;
        final int accountId;
        final JsonObject seed;
        /** "media:1001" or "product:2" to the time it was added, oldest first. */
        final LinkedHashMap<String, Long> favorites = new LinkedHashMap<>();
        final LinkedHashMap<Long, Playlist> playlists = new LinkedHashMap<>();
        /** Media id to the last viewing, least recent first; DELETE recent removes from here only. */
        final LinkedHashMap<Long, View> recent = new LinkedHashMap<>();
        final LinkedHashMap<Long, View> history = new LinkedHashMap<>();
        final List<JsonObject> devices = new ArrayList<>();

        User(JsonObject seed) {
            this.seed = seed;
            this.id = seed.get("id").getAsInt();
            this.email = seed.get("email").getAsString();
            this.password = seed.get("password").getAsString();
            this.pin = seed.get("pin").getAsString();
            this.accountId = seed.get("account_id").getAsInt();
        }

        boolean active() {
            return "ACTIVE".equalsIgnoreCase(Json.str(seed, "subscription_status"));
        }

        Set<Long> subscribed() {
            return Json.longSet(seed, "subscribed_product_ids");
        }

        Set<Long> purchased() {
            return Json.longSet(seed, "purchased_product_ids");
        }
    }

    static final class Playlist {
        final long id;
        String title;
        String description;
        String archivedAt;
        final List<Long> mediaIds = new ArrayList<>();

        Playlist(long id) {
            this.id = id;
        }
    }

    static final class View {
        final long mediaId;
        final String itemType;
        long viewedAt;
        Integer durationViewed;
        Double progressPercent;

        View(long mediaId, String itemType) {
            this.mediaId = mediaId;
            this.itemType = itemType;
        }
    }

    static final class Rating {
        final long id;
        final int userId;
        final long referenceId;
        final String referenceType;
        int rating;
        String text;
        final long createdAt;
        long updatedAt;

        Rating(long id, int userId, long referenceId, String referenceType, long now) {
            this.id = id;
            this.userId = userId;
            this.referenceId = referenceId;
            this.referenceType = referenceType;
            this.createdAt = now;
            this.updatedAt = now;
        }
    }

    static final class Registration {
        final long id;
        final int userId;
        final long mediaId;
        final String accessType;
        /** Kept as sent: the app writes dates in its own Gson format and reads them back the same way. */
        JsonElement attendedAt;
        JsonElement progressAt;
        boolean waitingForOnAir;
        boolean attended;
        final long createdAt;
        long updatedAt;

        Registration(long id, int userId, long mediaId, String accessType, long now) {
            this.id = id;
            this.userId = userId;
            this.mediaId = mediaId;
            this.accessType = accessType;
            this.createdAt = now;
            this.updatedAt = now;
            this.attendedAt = Json.iso(now);
            this.progressAt = Json.iso(now);
        }
    }

    static final class Token {
        final String access;
        final String refresh;
        final int userId;
        final long createdAtMillis;
        final long lifetimeSeconds;

        Token(String access, String refresh, int userId, long createdAtMillis, long lifetimeSeconds) {
            this.access = access;
            this.refresh = refresh;
            this.userId = userId;
            this.createdAtMillis = createdAtMillis;
            this.lifetimeSeconds = lifetimeSeconds;
        }

        boolean expired(long now) {
            return now >= createdAtMillis + lifetimeSeconds * 1000;
        }
    }

    final JsonObject seed;
    final long startMillis = System.currentTimeMillis();
    final Map<Integer, JsonObject> accounts = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<Long, JsonObject> media = new LinkedHashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, Long> categoryParent = new HashMap<>();
    final Map<Integer, Integer> filterGroupOf = new HashMap<>();
    final Map<Long, Integer> extraViews = new HashMap<>();
    final List<Rating> ratings = new ArrayList<>();
    final List<Registration> registrations = new ArrayList<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    /** E-mails of the users whose password reset was asked for, oldest first. */
    final List<String> passwordResets = new ArrayList<>();
    long tokenLifetimeSeconds = 7200;
    private long nextId = 5001;
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            accounts.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.add(new User(u.getAsJsonObject()));
        }
        for (JsonElement m : seed.getAsJsonArray("media")) {
            media.put(m.getAsJsonObject().get("id").getAsLong(), m.getAsJsonObject());
        }
        for (JsonElement p : seed.getAsJsonArray("products")) {
            products.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
        }
        indexCategories(seed.getAsJsonArray("categories"), null);
        for (JsonElement g : seed.getAsJsonArray("filter_groups")) {
            int group = g.getAsJsonObject().get("id").getAsInt();
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("filters")) {
                filterGroupOf.put(f.getAsJsonObject().get("id").getAsInt(), group);
            }
        }
        for (JsonElement r : seed.getAsJsonArray("ratings")) {
            JsonObject o = r.getAsJsonObject();
            Rating rating = new Rating(newId(), o.get("user_id").getAsInt(), o.get("reference_id").getAsLong(),
                    o.get("reference_type").getAsString(), startMillis);
            rating.rating = o.get("rating").getAsInt();
            rating.text = Json.str(o, "text");
            ratings.add(rating);
        }
    }

    static Store load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) {
                throw new IllegalStateException("backend-data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void indexCategories(JsonArray list, Long parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            categories.put(id, c);
            if (parent != null) {
                categoryParent.put(id, parent);
            }
            if (c.has("children")) {
                indexCategories(c.getAsJsonArray("children"), id);
            }
        }
    }

    long newId() {
        return nextId++;
    }

    // ---- users and tokens ----

    User userByEmail(String email, Integer accountId) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email) && (accountId == null || u.accountId == accountId)) {
                return u;
            }
        }
        return null;
    }

    User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Signs the user in: a new token pair, whose refresh token replaces the user's earlier ones. */
    Token issueToken(User user) {
        revokeRefreshTokens(user.id);
        return putToken(user.id, randomToken());
    }

    private Token putToken(int userId, String refresh) {
        Token token = new Token(randomToken(), refresh, userId, System.currentTimeMillis(), tokenLifetimeSeconds);
        accessTokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        return token;
    }

    void revokeRefreshTokens(int userId) {
        refreshTokens.values().removeIf(t -> t.userId == userId);
    }

    /** The user of a live access token, or null when it is unknown or has expired. */
    User userForAccessToken(String access) {
        Token token = access == null ? null : accessTokens.get(access);
        if (token == null) {
            return null;
        }
        if (token.expired(System.currentTimeMillis())) {
            accessTokens.remove(access);
            return null;
        }
        return userById(token.userId);
    }

    /**
     * A new access token for a refresh token, which stays valid (calls that find their token expired at
     * once each refresh with it) until the user signs in again or it is revoked; null if it is unknown.
     */
    Token refresh(String refresh) {
        Token old = refresh == null ? null : refreshTokens.get(refresh);
        if (old == null || userById(old.userId) == null) {
            return null;
        }
        return putToken(old.userId, refresh);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- catalogue rules ----

    boolean isLive(JsonObject m) {
        return m.has("live");
    }

    long liveStartMillis(JsonObject m) {
        return startMillis + m.getAsJsonObject("live").get("starts_in_minutes").getAsLong() * 60_000L;
    }

    long liveEndMillis(JsonObject m) {
        return liveStartMillis(m) + m.getAsJsonObject("live").get("duration_minutes").getAsLong() * 60_000L;
    }

    /** scheduled, on_air or ended, from the clock. */
    String streamStatus(JsonObject m) {
        long now = System.currentTimeMillis();
        if (now < liveStartMillis(m)) {
            return "scheduled";
        }
        return now < liveEndMillis(m) ? "on_air" : "ended";
    }

    long createdAtSeconds(JsonObject item) {
        return (startMillis - item.get("age_days").getAsLong() * 86_400_000L) / 1000;
    }

    int popularity(JsonObject m) {
        return m.get("popularity").getAsInt() + extraViews.getOrDefault(m.get("id").getAsLong(), 0);
    }

    List<JsonObject> productsOfMedia(long mediaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (Json.longSet(p, "media_ids").contains(mediaId)) {
                list.add(p);
            }
        }
        return list;
    }

    List<JsonObject> mediaOfProduct(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : product.getAsJsonArray("media_ids")) {
            JsonObject m = media.get(id.getAsLong());
            if (m != null) {
                list.add(m);
            }
        }
        return list;
    }

    boolean canAccessProduct(User u, JsonObject p) {
        long id = p.get("id").getAsLong();
        return !Json.bool(p, "premium") || u.purchased().contains(id) || (u.active() && u.subscribed().contains(id));
    }

    boolean canAccessMedia(User u, JsonObject m) {
        if (!Json.bool(m, "premium")) {
            return true;
        }
        for (JsonObject p : productsOfMedia(m.get("id").getAsLong())) {
            if (canAccessProduct(u, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filter ids as the app sends them ("3, 7"): an item matches when, for every filter group named,
     * it has at least one of that group's filters.
     */
    static Set<Integer> parseFilters(String value) {
        Set<Integer> ids = new HashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                    // blank or not a number
                }
            }
        }
        return ids;
    }

    boolean matchesFilters(JsonObject item, Set<Integer> filters) {
        if (filters.isEmpty()) {
            return true;
        }
        Set<Integer> has = new HashSet<>();
        if (item.has("filter_ids")) {
            for (JsonElement e : item.getAsJsonArray("filter_ids")) {
                has.add(e.getAsInt());
            }
        } else {
            for (JsonObject m : mediaOfProduct(item)) {
                for (JsonElement e : m.getAsJsonArray("filter_ids")) {
                    has.add(e.getAsInt());
                }
            }
        }
        Map<Integer, Boolean> groups = new HashMap<>();
        for (int f : filters) {
            int group = filterGroupOf.getOrDefault(f, -f);
            groups.put(group, groups.getOrDefault(group, false) || has.contains(f));
        }
        return !groups.containsValue(false);
    }

    /** The category and every category below it. */
    Set<Long> categoryTree(long id) {
        Set<Long> ids = new HashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map.Entry<Long, Long> e : categoryParent.entrySet()) {
                if (ids.contains(e.getValue()) && ids.add(e.getKey())) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    boolean inCategories(JsonObject item, Set<Long> categoryIds) {
        for (long c : Json.longSet(item, "category_ids")) {
            if (categoryIds.contains(c)) {
                return true;
            }
        }
        return false;
    }

    static boolean titleContains(JsonObject item, String query) {
        String title = Json.str(item, "title");
        return title != null && title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    // ---- ratings ----

    Rating userRating(int userId, long referenceId, String referenceType) {
        for (Rating r : ratings) {
            if (r.userId == userId && r.referenceId == referenceId && r.referenceType.equalsIgnoreCase(referenceType)) {
                return r;
            }
        }
        return null;
    }

    Rating ratingById(long id) {
        for (Rating r : ratings) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    // ---- live registrations ----

    Registration registration(int userId, long mediaId) {
        for (Registration r : registrations) {
            if (r.userId == userId && r.mediaId == mediaId) {
                return r;
            }
        }
        return null;
    }

    Registration registrationById(long id) {
        for (Registration r : registrations) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    int registrationCount(long mediaId, String accessType) {
        int count = 0;
        for (Registration r : registrations) {
            if (r.mediaId == mediaId && (accessType == null || accessType.equals(r.accessType))) {
                count++;
            }
        }
        return count;
    }

    int participatingCount(long mediaId) {
        int count = 0;
        for (Registration r : registrations) {
            if (r.mediaId == mediaId && r.attended) {
                count++;
            }
        }
        return count;
    }
}
