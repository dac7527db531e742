/*
 * Stand-in for the app's REST API server (test and run support, not part of the app): the
 * in-memory state of the stand-in, loaded from seed.json, and its rendering into the JSON shapes
 * the app's entity and response classes read (their @SerializedName names).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Data {

    /** Links inside content (share, opinion, invitation) use the app's web site host. */
    static final String SITE = "https://www.shop.example";

    static class Family { int id; String name, slug, picture, cover; }
    static class Category { int id, parentId; String title, slug, type = "category", picture; }
    static class Brand { int id; String name; }
    static class Boutique {
        int id, familyId, carrierId = 1;
        String name, slug, url, picture, cover, presentation;
        boolean youngDesigner, whiteListed;
        Set<Integer> votes = new HashSet<>();
    }
    static class Value { int id; String text; }
    static class Attribute { int id; String name; List<Value> values = new ArrayList<>(); }
    /** One sellable variant: attribute id -> value id, its stock and price difference in cents. */
    static class Combination { int id, stock, priceDelta; Map<Integer, Integer> values = new HashMap<>(); }
    static class Product {
        int id, boutiqueId, brandId, categoryId, color, price, originalPrice;
        String type = "product", name, description = "", target = "female", currency = "EUR", buyUrl;
        boolean isNew;
        List<String> pictures = new ArrayList<>();
        List<Attribute> attributes = new ArrayList<>();
        List<Combination> combinations = new ArrayList<>();
    }
    static class Theme {
        int id;
        String title, slug, type = "theme", statement = "", description = "", cover, textColor = "white";
        List<Integer> products = new ArrayList<>();
    }
    static class Selection { int id; String title; List<Integer> products = new ArrayList<>(); }
    static class User {
        int id, balance, invitations;
        String username, name, firstName, lastName, email, password, gender = "female", birthdate, locale = "FRA";
        String picture, cover, fbId, gpId, igId, instagramUsername, ambassadorCode;
        boolean certified;
        Set<Integer> follows = new LinkedHashSet<>(), boutiques = new LinkedHashSet<>();
        List<Integer> likes = new ArrayList<>(), flays = new ArrayList<>();
        Map<String, Boolean> settings = new LinkedHashMap<>();
        Set<String> devices = new HashSet<>();
    }
    /** A collection; a look (instaflayr list) is a collection made from an Instagram post. */
    static class Coll {
        int id, ownerId;
        String title, slug, caption, instagramUrl, mediaId, image, accessToken, contributorToken;
        boolean isPrivate, look;
        long date;
        List<Integer> products = new ArrayList<>();
        Set<Integer> contributors = new LinkedHashSet<>(), asked = new LinkedHashSet<>(), likes = new LinkedHashSet<>();
        Map<Integer, Map<Integer, String>> opinions = new HashMap<>();
    }
    static class Notification { int id, userId; long date; String content; JsonObject sender, target; boolean seen; }
    static class Voucher { int id, amount, boutiqueId, minimum; String code, description; boolean freeShipping; }
    static class Carrier { int id, price, freeOver; String name, delay; }
    static class Address { int id, userId; boolean isDefault; Map<String, String> fields = new HashMap<>(); }
    static class PaymentMethod { int id, userId; String brand, number, cardHolder, expirationDate, alias; boolean isDefault; }
    static class Line { int productId, combinationId, quantity, referralUserId; }
    static class Cart {
        int id, userId, addressId, state;
        /** needsValidation: a payment was declined and the app has not yet updated the order state. */
        boolean locked, needsValidation;
        List<Line> lines = new ArrayList<>();
        List<Voucher> vouchers = new ArrayList<>();
    }
    static class Order { int id, userId, state, total, originalTotal; long date; String reference; JsonObject json; }
    static class Token { String access, refresh; int userId; long expires; String locale; }

    /** The shape of seed.json. */
    static class Seed {
        List<Family> families; List<Category> categories; List<Brand> brands; List<Boutique> boutiques;
        List<Product> products; List<Theme> themes, feeds; List<Selection> selections; List<User> users;
        List<Coll> collections; List<Notification> notifications; List<Voucher> vouchers; List<Carrier> carriers;
        List<JsonObject> beacons;
    }

    final String base;
    final Map<Integer, Family> families = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, Boutique> boutiques = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Theme> themes = new LinkedHashMap<>(), feeds = new LinkedHashMap<>();
    final Map<Integer, Selection> selections = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Coll> colls = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Voucher> vouchers;
    final Map<Integer, Carrier> carriers = new LinkedHashMap<>();
    final List<JsonObject> beacons;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, PaymentMethod> paymentMethods = new LinkedHashMap<>();
    final Map<Integer, Cart> carts = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> tracking = new HashMap<>();
    private int nextId = 100000;

    Data(String base) {
        this.base = base;
        Seed seed;
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/seed.json", e);
        }
        seed.families.forEach(f -> families.put(f.id, f));
        seed.categories.forEach(c -> categories.put(c.id, c));
        seed.brands.forEach(b -> brands.put(b.id, b));
        seed.boutiques.forEach(b -> boutiques.put(b.id, b));
        seed.products.forEach(p -> products.put(p.id, p));
        seed.themes.forEach(t -> themes.put(t.id, t));
        seed.feeds.forEach(t -> feeds.put(t.id, t));
        seed.selections.forEach(s -> selections.put(s.id, s));
        seed.users.forEach(u -> users.put(u.id, u));
        seed.collections.forEach(c -> colls.put(c.id, c));
        seed.carriers.forEach(c -> carriers.put(c.id, c));
        notifications.addAll(seed.notifications);
        vouchers = seed.vouchers;
        beacons = seed.beacons;
        long now = System.currentTimeMillis();
        // Seed dates are given in hours before start.
        colls.values().forEach(c -> c.date = now - c.date * 3600000L);
        notifications.forEach(n -> n.date = now - n.date * 3600000L);
    }

    int newId() {
        return ++nextId;
    }

    // ---- lookups

    User userBySlug(String slug) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(slug) || Integer.toString(u.id).equals(slug)) {
                return u;
            }
        }
        return null;
    }

    List<User> followersOf(User u) {
        return users.values().stream().filter(x -> x.follows.contains(u.id)).collect(Collectors.toList());
    }

    /** Collections (not looks) the user owns or contributes to. */
    List<Coll> collectionsOf(User u) {
        return colls.values().stream().filter(c -> !c.look && (c.ownerId == u.id || c.contributors.contains(u.id)))
                .collect(Collectors.toList());
    }

    boolean canSee(Coll c, User viewer, String accessToken) {
        return !c.isPrivate || (viewer != null && (viewer.id == c.ownerId || c.contributors.contains(viewer.id)
                || c.asked.contains(viewer.id))) || (accessToken != null && accessToken.equals(c.accessToken));
    }

    Cart cartOf(User u) {
        return carts.computeIfAbsent(u.id, id -> {
            Cart c = new Cart();
            c.id = newId();
            c.userId = id;
            return c;
        });
    }

    void notify(User to, User from, JsonObject target, String content) {
        if (to == null || (from != null && from.id == to.id)) {
            return;
        }
        Notification n = new Notification();
        n.id = newId();
        n.userId = to.id;
        n.date = System.currentTimeMillis();
        n.content = content;
        n.sender = from != null ? actor("user", from.id, from.name, from.picture, from.certified, from.username) : null;
        n.target = target;
        notifications.add(n);
    }

    // ---- JSON building

    /** Builds an object from alternating keys and values. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            ((Collection<?>) v).forEach(x -> a.add(j(x)));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("success", true);
        return o;
    }

    static JsonObject fail(int code, String message, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("success", false);
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        return o;
    }

    /** Adds the fields of extra to target, replacing same-named ones. */
    static JsonObject merge(JsonObject target, JsonObject extra) {
        extra.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
        return target;
    }

    /** A page of items in the PagedResponse shape. */
    static <T> JsonObject page(List<T> all, int offset, int limit, java.util.function.Function<T, JsonElement> render) {
        List<JsonElement> items = all.stream().skip(Math.max(0, offset)).limit(Math.max(0, limit)).map(render)
                .collect(Collectors.toList());
        return ok("offset", offset, "limit", limit, "total", all.size(), "items", items);
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String price(int cents, String currency) {
        return String.format(Locale.US, "%d.%02d %s", cents / 100, cents % 100, "EUR".equals(currency) ? "\u20ac" : currency);
    }

    /** An image: a seed name becomes a generated PNG of this server; a full URL is kept. */
    JsonElement img(String name) {
        if (name == null) {
            return JsonNull.INSTANCE;
        }
        String url = name.startsWith("http") ? name : base + "/img/" + name + ".png";
        return o("url", url, "width", 600, "height", 600);
    }

    static JsonObject actor(String type, int id, String name, String picture, boolean certified, String slug) {
        return o("type", type, "id", id, "name", name, "thumb_picture", picture, "is_certified", certified, "slug", slug);
    }

    /** Fixes actor pictures (seed names) into image objects when sending. */
    JsonObject actorOut(JsonObject a) {
        if (a == null) {
            return null;
        }
        JsonObject copy = a.deepCopy();
        if (copy.has("thumb_picture") && copy.get("thumb_picture").isJsonPrimitive()) {
            copy.add("thumb_picture", img(copy.get("thumb_picture").getAsString()));
        }
        return copy;
    }

    JsonObject user(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        JsonObject o = o("id", u.id, "name", u.name, "first_name", u.firstName, "last_name", u.lastName,
                "gender", u.gender, "language", "FRA".equals(u.locale) ? "fr" : "en", "username", u.username,
                "followed", viewer != null && viewer.follows.contains(u.id),
                "profile_picture", img(u.picture != null ? u.picture : "avatar-default"),
                "cover_picture", img(u.cover != null ? u.cover : "cover-default"),
                "flayr_number", u.flays.size(), "countFlayr", u.flays.size(),
                "followers_number", followersOf(u).size(), "followings_number", u.follows.size(),
                "boutique_following_number", u.boutiques.size(),
                "collection_number", colls.values().stream().filter(c -> !c.look && c.ownerId == u.id
                        && (self || !c.isPrivate)).count(),
                "looks_number", colls.values().stream().filter(c -> c.look && (c.ownerId == u.id || c.likes.contains(u.id))).count(),
                "user_looks_number", colls.values().stream().filter(c -> c.look && c.ownerId == u.id).count(),
                "is_certified", u.certified,
                "instagram_url", u.instagramUsername != null ? "https://instagram.example/" + u.instagramUsername : null,
                "locale", u.locale);
        if (self) {
            merge(o, o("email", u.email, "birthdate", u.birthdate,
                    "linked_accounts", o("instagram_linked", u.igId != null, "facebook_linked", u.fbId != null,
                            "googleplus_linked", u.gpId != null),
                    "unread_notifications_number", notifications.stream().filter(n -> n.userId == u.id && !n.seen).count()));
            u.settings.forEach(o::addProperty);
        }
        return o;
    }

    JsonObject boutique(Boutique b, User viewer) {
        return o("id", b.id, "name", b.name, "slug", b.slug,
                "followed", viewer != null && viewer.boutiques.contains(b.id),
                "white_listed", b.whiteListed, "white_list_has_voted", viewer != null && b.votes.contains(viewer.id),
                "boutique_url", b.url, "flayr_url", SITE + "/boutique-" + b.slug + "-" + b.id + "/",
                "profile_picture", img(b.picture), "cover_picture", img(b.cover),
                "followers_number", users.values().stream().filter(u -> u.boutiques.contains(b.id)).count(),
                "products_number", products.values().stream().filter(p -> p.boutiqueId == b.id).count(),
                "has_presentation", b.presentation != null);
    }

    static JsonObject keyValue(int id, String text) {
        return o("id", id, "text", text);
    }

    JsonArray availableAttributes(Product p) {
        JsonArray a = new JsonArray();
        for (Attribute at : p.attributes) {
            a.add(o("key", keyValue(at.id, at.name),
                    "values", at.values.stream().map(v -> keyValue(v.id, v.text)).collect(Collectors.toList())));
        }
        return a;
    }

    JsonObject product(Product p, User viewer) {
        Boutique b = boutiques.get(p.boutiqueId);
        Brand br = brands.get(p.brandId);
        boolean market = !p.combinations.isEmpty();
        List<User> likers = users.values().stream().filter(u -> u.likes.contains(p.id)).collect(Collectors.toList());
        List<User> flayers = users.values().stream().filter(u -> u.flays.contains(p.id)).collect(Collectors.toList());
        String prefix = "product".equals(p.type) ? "p" : "external_product".equals(p.type) ? "e" : "";
        JsonObject o = o("id", p.id, "type", p.type, "name", p.name, "description", p.description,
                "available_marketplace", market, "price", price(p.price, p.currency),
                "flayred", viewer != null && viewer.flays.contains(p.id),
                "flayr_url", SITE + "/product-" + p.name.replaceAll("[^A-Za-z0-9]", "-") + "-" + prefix + p.id + "/",
                "buy_url", p.buyUrl, "boutique", b != null ? boutique(b, viewer) : null,
                "brand", br != null ? o("id", br.id, "name", br.name) : null,
                "flayr_number", flayers.size(), "tag_number", 0,
                "flayred_by", flayers.stream().limit(5).map(u -> user(u, viewer)).collect(Collectors.toList()),
                "thumb_picture", img(p.pictures.isEmpty() ? null : p.pictures.get(0)),
                "picture", img(p.pictures.isEmpty() ? null : p.pictures.get(0)),
                "pictures", p.pictures.stream().map(this::img).collect(Collectors.toList()),
                "in_collection", viewer != null && collectionsOf(viewer).stream().anyMatch(c -> c.products.contains(p.id)),
                "is_new", p.isNew,
                "original_price", p.originalPrice > p.price ? price(p.originalPrice, p.currency) : null,
                "discount_percentage", p.originalPrice > p.price ? (100 - p.price * 100 / p.originalPrice) + "%" : null,
                "liked", viewer != null && viewer.likes.contains(p.id), "like_number", likers.size(),
                "liked_by", likers.stream().limit(5).map(u -> user(u, viewer)).collect(Collectors.toList()));
        if (market) {
            Combination first = p.combinations.get(0);
            o.add("marketplace", o("id_product", p.id, "name", p.name, "id_product_attribute", first.id,
                    "picture", img(p.pictures.isEmpty() ? null : p.pictures.get(0)), "price", p.price + first.priceDelta,
                    "currency", p.currency, "quantity", p.combinations.stream().mapToInt(c -> c.stock).sum(),
                    "available_attributes", availableAttributes(p)));
        }
        return o;
    }

    JsonObject theme(Theme t, User viewer) {
        return o("id", t.id, "title", t.title, "statement", t.statement, "description", t.description,
                "cover_image", img(t.cover), "slug", t.slug, "type", t.type, "text_color", t.textColor,
                "products", t.products.stream().limit(4).map(products::get).filter(p -> p != null)
                        .map(p -> product(p, viewer)).collect(Collectors.toList()));
    }

    JsonObject collection(Coll c, User viewer) {
        User owner = users.get(c.ownerId);
        String link = SITE + "/" + owner.username + (c.look ? "/looks/" : "/collections/") + c.slug;
        List<String> pics = c.products.stream().map(products::get).filter(p -> p != null && !p.pictures.isEmpty())
                .map(p -> p.pictures.get(0)).collect(Collectors.toList());
        JsonObject o = o("id", c.id, "title", c.title, "slug", c.slug, "flayr_url", link,
                "opinion_url", link + "/opinion?acces_token=" + c.accessToken,
                "contributor_url", viewer != null && viewer.id == c.ownerId
                        ? link + "/invite?acces_token=" + c.accessToken + "&contributor_token=" + c.contributorToken
                        : viewer != null && c.contributors.contains(viewer.id) ? link : null,
                "private", c.isPrivate, "shared", !c.contributors.isEmpty(), "opinion_asked", !c.asked.isEmpty(),
                "main_picture", img(c.image != null ? c.image : pics.isEmpty() ? null : pics.get(0)),
                "owner", user(owner, viewer), "date", date(c.date), "is_instaflayrlist", c.look,
                "like_number", c.likes.size(), "liked", viewer != null && c.likes.contains(viewer.id),
                "products", c.products.stream().map(products::get).filter(p -> p != null)
                        .map(p -> product(p, viewer)).collect(Collectors.toList()));
        for (int i = 1; i <= 4; i++) {
            o.add("thumb_picture" + i, img(pics.size() >= i ? pics.get(i - 1) : null));
        }
        if (c.look) {
            o.add("image", img(c.image));
            o.add("instaflayrlist", o("instagram_url", c.instagramUrl, "instagram_media_id", c.mediaId,
                    "instagram_media_url", c.image != null ? img(c.image).getAsJsonObject().get("url") : null, "caption", c.caption,
                    "is_flayred", viewer != null && c.likes.contains(viewer.id),
                    "liked", viewer != null && c.likes.contains(viewer.id), "like_number", c.likes.size()));
        }
        return o;
    }

    JsonObject notification(Notification n) {
        return o("id", n.id, "created_at", date(n.date), "content", n.content, "sender", actorOut(n.sender),
                "target", actorOut(n.target), "seen", n.seen);
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }
}
