// Stand-in for the app's backend, used by tests and the start command: turns the stored state into
// the JSON shapes the app's Gson classes read (key names are their @SerializedName names).
package com.norsatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Views {

    private final Store store;
    private final String base;

    Views(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    String url(String path) {
        return base + path;
    }

    // ---- paging ----

    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = (page - 1) * perPage;
        if (page < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    static JsonObject pageInfo(int total, int page, int perPage) {
        int pages = Math.max(1, (total + perPage - 1) / perPage);
        JsonObject o = new JsonObject();
        o.addProperty("total_items", total);
        o.addProperty("total_pages", pages);
        o.addProperty("first_page", page == 1);
        o.addProperty("last_page", page >= pages);
        o.addProperty("previous_page", page > 1 ? Integer.valueOf(page - 1) : null);
        o.addProperty("next_page", page < pages ? Integer.valueOf(page + 1) : null);
        o.addProperty("out_of_bounds", page < 1 || page > pages);
        return o;
    }

    // ---- shared pieces ----

    /** An Image: the same generated picture in four sizes. */
    JsonObject image(String kind, long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String size : new String[] {"original", "small", "large", "thumbnail"}) {
            o.addProperty(size, url("images/" + kind + "/" + id + "/" + size + ".png"));
        }
        return o;
    }

    JsonObject account(JsonObject account) {
        JsonObject o = new JsonObject();
        o.addProperty("id", account.get("id").getAsInt());
        o.addProperty("name", Json.str(account, "name"));
        o.add("logo", image("account", account.get("id").getAsLong()));
        return o;
    }

    // ---- media ----

    JsonObject media(Store.User u, JsonObject m) {
        long id = m.get("id").getAsLong();
        String type = Json.str(m, "type");
        boolean live = store.isLive(m);
        boolean document = "document".equals(type);
        int duration = m.get("duration").getAsInt();
        long createdAt = store.createdAtSeconds(m);
        JsonObject o = new JsonObject();
        o.addProperty("resource_id", id);
        o.addProperty("type", type);
        o.addProperty("item_type", "media");
        o.addProperty("title", Json.str(m, "title"));
        o.addProperty("favorite", u.favorites.containsKey("media:" + id));
        o.addProperty("recently_viewed", u.recent.containsKey(id));
        o.addProperty("description", Json.str(m, "description"));
        o.addProperty("share_url", url("assets/" + Json.str(m, "slug")));
        o.addProperty("download_url", url("api/apps/v3/media/" + id + "/download"));
        o.addProperty("extension", document ? "pdf" : "wav");
        o.addProperty("duration", duration);
        o.addProperty("created_at", createdAt);
        o.addProperty("start_date", live ? store.liveStartMillis(m) / 1000 : createdAt);
        if (live) {
            o.addProperty("end_date", store.liveEndMillis(m) / 1000);
        }
        o.add("cover_art", image("media", id));
        Store.View view = u.history.get(id);
        if (view != null) {
            o.add("viewing_info", viewingInfo(view));
        }
        o.add("instances", instances(id, type, live, duration));
        o.addProperty("resource_url", url("api/apps/v3/media/" + id));
        o.add("rating", rating(u, id, "media"));
        o.addProperty("islocked", !store.canAccessMedia(u, m));
        o.addProperty("live", live);
        if (live) {
            JsonObject liveSeed = m.getAsJsonObject("live");
            Store.Registration registration = store.registration(u.id, id);
            if (registration != null) {
                o.addProperty("live_stream_registration_id", registration.id);
            }
            o.addProperty("live_registration_count", store.registrationCount(id, null));
            o.addProperty("live_svod_count", store.registrationCount(id, "SVOD"));
            o.addProperty("live_participating_count", store.participatingCount(id));
            o.add("stream_info", streamInfo(m));
            JsonObject ext = new JsonObject();
            ext.addProperty("timezone", Json.str(liveSeed, "timezone"));
            ext.add("live_starts_at", Json.iso(store.liveStartMillis(m)));
            ext.add("live_ends_at", Json.iso(store.liveEndMillis(m)));
            if ("ended".equals(store.streamStatus(m))) {
                ext.add("live_ended_at", Json.iso(store.liveEndMillis(m)));
            }
            ext.addProperty("live_duration_minutes", liveSeed.get("duration_minutes").getAsLong());
            ext.addProperty("live_instructor_name", Json.str(liveSeed, "instructor"));
            o.add("ext_data", ext);
        }
        JsonArray associated = new JsonArray();
        for (JsonObject p : store.productsOfMedia(id)) {
            JsonObject a = new JsonObject();
            a.addProperty("id", p.get("id").getAsLong());
            a.addProperty("title", Json.str(p, "title"));
            a.addProperty("slug", Json.str(p, "slug"));
            a.addProperty("short_description", Json.str(p, "description"));
            a.addProperty("recurring_amount", Json.str(p, "recurring_amount"));
            a.addProperty("frequency", Json.str(p, "frequency"));
            a.addProperty("price_type", Json.str(p, "price_type"));
            associated.add(a);
        }
        o.add("associated_products", associated);
        return o;
    }

    /** Stream (HLS) and progressive ("mp4") sources; both go through the signed-in redirect endpoints. */
    private JsonArray instances(long id, String type, boolean live, int duration) {
        JsonArray list = new JsonArray();
        if ("document".equals(type)) {
            return list;
        }
        list.add(instance("hls", "", url("api/apps/v3/media/" + id + "/stream"), 0));
        if (!live) {
            long size = 44 + 16000L * 2 * Math.max(1, Math.min(8, duration));
            String download = url("api/apps/v3/media/" + id + "/download?resolution=");
            if ("video".equals(type)) {
                list.add(instance("mp4", "720p", download + "720p", size));
                list.add(instance("mp4", "360p", download + "360p", size));
            } else {
                list.add(instance("mp4", "", download, size));
            }
        }
        return list;
    }

    private static JsonObject instance(String format, String resolution, String url, long size) {
        JsonObject o = new JsonObject();
        o.addProperty("resolution", resolution);
        o.addProperty("format", format);
        o.addProperty("url", url);
        o.addProperty("size", size);
        return o;
    }

    JsonObject streamInfo(JsonObject m) {
        JsonObject liveSeed = m.getAsJsonObject("live");
        long id = m.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("starts_at", Json.iso(store.liveStartMillis(m)));
        o.add("ends_at", Json.iso(store.liveEndMillis(m)));
        o.addProperty("estimated_viewers", store.registrationCount(id, null));
        o.addProperty("estimated_duration", liveSeed.get("duration_minutes").getAsInt() * 60);
        o.addProperty("timezone", Json.str(liveSeed, "timezone"));
        o.addProperty("stream_status", store.streamStatus(m));
        return o;
    }

    static JsonObject viewingInfo(Store.View view) {
        JsonObject o = new JsonObject();
        o.add("last_viewed", Json.iso(view.viewedAt));
        o.addProperty("duration_viewed", view.durationViewed);
        o.addProperty("progress_percent", view.progressPercent);
        return o;
    }

    /** Rating summary of an item: everyone's average and count, and this user's own rating. */
    JsonObject rating(Store.User u, long referenceId, String referenceType) {
        int count = 0;
        double sum = 0;
        for (Store.Rating r : store.ratings) {
            if (r.referenceId == referenceId && r.referenceType.equalsIgnoreCase(referenceType)) {
                count++;
                sum += r.rating;
            }
        }
        Store.Rating own = store.userRating(u.id, referenceId, referenceType);
        JsonObject o = new JsonObject();
        o.addProperty("rating_avg", count == 0 ? 0.0 : Math.round(sum / count * 100) / 100.0);
        o.addProperty("rating_count", (double) count);
        o.addProperty("rating_user_rating", own == null ? null : Double.valueOf(own.rating));
        o.addProperty("user_rating_id", own == null ? null : Integer.valueOf((int) own.id));
        return o;
    }

    // ---- products ----

    JsonObject product(Store.User u, JsonObject p, boolean withMedia) {
        long id = p.get("id").getAsLong();
        List<JsonObject> items = store.mediaOfProduct(p);
        boolean access = store.canAccessProduct(u, p);
        Long favoritedOn = u.favorites.get("product:" + id);
        JsonObject account = store.accounts.get(p.get("account_id").getAsInt());
        int totalDuration = 0;
        for (JsonObject m : items) {
            totalDuration += m.get("duration").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("account_id", p.get("account_id").getAsInt());
        o.addProperty("company", account == null ? null : Json.str(account, "name"));
        o.addProperty("product_id", id);
        o.addProperty("disable_streaming", false);
        o.addProperty("disable_downloads", false);
        o.addProperty("auto_play_next", true);
        o.addProperty("auto_play_delay", 5);
        o.addProperty("download_as_bundle", false);
        o.addProperty("title", Json.str(p, "title"));
        o.addProperty("key", Json.str(p, "slug"));
        o.addProperty("favorite", favoritedOn != null);
        if (favoritedOn != null) {
            JsonObject info = new JsonObject();
            info.add("favorited_on", Json.iso(favoritedOn));
            o.add("favorite_info", info);
        }
        o.addProperty("description", Json.str(p, "description"));
        o.addProperty("long_description", Json.str(p, "long_description"));
        o.addProperty("status", "published");
        o.addProperty("share_url", url("products/" + Json.str(p, "slug")));
        o.addProperty("created_at", store.createdAtSeconds(p));
        o.addProperty("media_count", items.size());
        o.addProperty("media_duration", totalDuration);
        if (u.purchased().contains(id)) {
            o.addProperty("date_purchased", Json.isoString(store.startMillis));
        }
        o.addProperty("start_date", store.createdAtSeconds(p));
        o.addProperty("has_access", access);
        o.addProperty("src_system", "web");
        JsonObject images = new JsonObject();
        images.add("horizontal_cover_art", image("product", id));
        o.add("images", images);
        o.addProperty("resource_url", url("api/apps/v3/products/" + id));
        if (withMedia) {
            o.add("media", mediaList(u, items));
        }
        o.addProperty("slug", Json.str(p, "slug"));
        o.addProperty("islocked", !access);
        return o;
    }

    JsonArray mediaList(Store.User u, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject m : items) {
            array.add(media(u, m));
        }
        return array;
    }

    JsonArray productList(Store.User u, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject p : items) {
            array.add(product(u, p, true));
        }
        return array;
    }

    /** A category item: a media item as it is, or a product keyed by its id with item_type "product". */
    JsonObject caterizable(Store.User u, JsonObject item) {
        if (item.has("media_ids")) {
            JsonObject o = product(u, item, true);
            o.addProperty("resource_id", item.get("id").getAsLong());
            o.addProperty("type", "product");
            o.addProperty("item_type", "product");
            return o;
        }
        return media(u, item);
    }

    // ---- categories, filters ----

    /** A Category; the detail form also carries its items (categorized) and its media (media_items). */
    JsonObject category(Store.User u, JsonObject c, Set<Integer> filters, boolean detail) {
        long id = c.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Json.str(c, "name"));
        o.add("image", image("category", id));
        JsonArray children = new JsonArray();
        for (JsonElement child : c.getAsJsonArray("children")) {
            children.add(category(u, child.getAsJsonObject(), filters, false));
        }
        o.add("children", children);
        if (detail) {
            List<JsonObject> items = categoryItems(id, filters);
            JsonObject categorized = new JsonObject();
            categorized.add("page_info", pageInfo(items.size(), 1, Math.max(1, items.size())));
            JsonArray list = new JsonArray();
            JsonArray mediaItems = new JsonArray();
            for (JsonObject item : items) {
                list.add(caterizable(u, item));
                if (!item.has("media_ids")) {
                    mediaItems.add(media(u, item));
                }
            }
            categorized.add("items", list);
            o.add("categorized", categorized);
            o.add("media_items", mediaItems);
        }
        return o;
    }

    /** Products, then media (live classes left out), in the category or below it, that pass the filters. */
    List<JsonObject> categoryItems(long id, Set<Integer> filters) {
        Set<Long> tree = store.categoryTree(id);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            if (store.inCategories(p, tree) && store.matchesFilters(p, filters)) {
                items.add(p);
            }
        }
        for (JsonObject m : store.media.values()) {
            if (!store.isLive(m) && store.inCategories(m, tree) && store.matchesFilters(m, filters)) {
                items.add(m);
            }
        }
        return items;
    }

    JsonObject filter(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.get("id").getAsInt());
        o.addProperty("name", Json.str(f, "name"));
        o.addProperty("path", Json.str(f, "path"));
        o.add("images", image("filter", f.get("id").getAsLong()));
        if (f.has("filters")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : f.getAsJsonArray("filters")) {
                children.add(filter(child.getAsJsonObject()));
            }
            o.add("filters", children);
        }
        return o;
    }

    // ---- user ----

    JsonObject user(Store.User u) {
        JsonObject s = u.seed;
        JsonObject account = store.accounts.get(u.accountId);
        Set<Long> subscribed = u.subscribed();
        JsonObject details = new JsonObject();
        details.addProperty("id", u.id);
        details.addProperty("first_name", Json.str(s, "first_name"));
        details.addProperty("last_name", Json.str(s, "last_name"));
        details.addProperty("email", u.email);
        details.addProperty("company", Json.str(s, "company"));
        details.addProperty("account_id", u.accountId);
        details.addProperty("account_name", account == null ? null : Json.str(account, "name"));
        details.addProperty("disabled", Json.bool(s, "disabled"));
        details.addProperty("disable_streaming", Json.bool(s, "disable_streaming"));
        details.addProperty("disable_downloads", Json.bool(s, "disable_downloads"));
        details.addProperty("isTvod", !subscribed.isEmpty());
        details.addProperty("isSvod", subscribed.isEmpty());
        JsonObject config = appConfig();
        details.add("config", config);
        details.addProperty("pos_location", Json.str(s, "pos_location"));
        details.addProperty("subscription_status", Json.str(s, "subscription_status"));

        JsonObject o = new JsonObject();
        o.addProperty("userPrimaryId", u.id);
        o.addProperty("drift_offset", s.get("drift_offset").getAsInt());
        o.add("user", details);
        o.add("products", productItems(u, u.purchased()));
        o.add("subscriptions", productItems(u, subscribed));
        o.add("app_config", config);
        o.add("custom_filters", store.seed.getAsJsonArray("custom_filters").deepCopy());
        return o;
    }

    private JsonObject productItems(Store.User u, Set<Long> ids) {
        JsonArray items = new JsonArray();
        for (long id : ids) {
            JsonObject p = store.products.get(id);
            if (p != null) {
                items.add(product(u, p, false));
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** Config: links for the settings screens. */
    JsonObject appConfig() {
        JsonObject seed = store.seed.getAsJsonObject("app_config");
        JsonObject o = new JsonObject();
        o.addProperty("terms_of_service", url(Json.str(seed, "terms_of_service")));
        o.addProperty("privacy_policy", url(Json.str(seed, "privacy_policy")));
        o.addProperty("faq", url(Json.str(seed, "faq")));
        return o;
    }

    // ---- playlists, ratings, registrations ----

    /** A Playlist; image_url is scheme-relative ("//host/..."), as the app prefixes "https:". */
    JsonObject playlist(Store.User u, Store.Playlist pl) {
        JsonObject o = new JsonObject();
        o.addProperty("id", pl.id);
        o.addProperty("title", pl.title);
        String cover = pl.mediaIds.isEmpty()
                ? url("images/playlist/" + pl.id + "/small.png")
                : url("images/media/" + pl.mediaIds.get(0) + "/small.png");
        o.addProperty("image_url", cover.substring(cover.indexOf("//")));
        o.addProperty("description", pl.description);
        o.addProperty("archived_at", pl.archivedAt);
        o.add("media_ids", Json.longs(pl.mediaIds));
        List<JsonObject> items = new ArrayList<>();
        for (long id : pl.mediaIds) {
            JsonObject m = store.media.get(id);
            if (m != null) {
                items.add(m);
            }
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("media", mediaList(u, items));
        o.add("items", wrapper);
        return o;
    }

    static JsonObject userRating(Store.Rating r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("user_id", String.valueOf(r.userId));
        o.addProperty("reference_id", r.referenceId);
        o.addProperty("reference_type", r.referenceType);
        o.addProperty("rating", r.rating);
        o.addProperty("text", r.text);
        o.add("created_at", Json.iso(r.createdAt));
        o.add("updated_at", Json.iso(r.updatedAt));
        return o;
    }

    static JsonObject registration(Store.Registration r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("access_type", r.accessType);
        o.add("attended_at", r.attendedAt);
        o.add("progress_at", r.progressAt);
        o.addProperty("media_id", r.mediaId);
        o.addProperty("user_id", r.userId);
        o.addProperty("waiting_for_on_air", r.waitingForOnAir);
        o.add("created_at", Json.iso(r.createdAt));
        o.add("updated_at", Json.iso(r.updatedAt));
        return o;
    }
}
