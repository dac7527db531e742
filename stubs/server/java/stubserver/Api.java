/*
 * Stand-in for the app's REST API server (test and run support, not part of the app): the routes
 * for sign-in and tokens, users and settings, follows, notifications, the catalogue (themes,
 * feeds, families, categories, boutiques, products, search), likes and flays, collections, looks
 * and opinions, the share-a-product flow and the shop pages it starts from, beacons, and the outside URL shortener and Instagram API.
 */
package stubserver;

import static stubserver.Data.fail;
import static stubserver.Data.filter;
import static stubserver.Data.merge;
import static stubserver.Data.o;
import static stubserver.Data.ok;
import static stubserver.Data.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.Data.Boutique;
import stubserver.Data.Category;
import stubserver.Data.Coll;
import stubserver.Data.Notification;
import stubserver.Data.Product;
import stubserver.Data.Theme;
import stubserver.Data.User;
import stubserver.StubServer.Access;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

class Api {

    private final StubServer s;
    private final Data d;
    /** Instagram stand-in: access token -> Instagram user. */
    private final Map<String, JsonObject> instagramTokens = new HashMap<>();
    /** URL shortener stand-in: hash -> long URL. */
    private final Map<String, String> shortUrls = new HashMap<>();

    Api(StubServer s) {
        this.s = s;
        this.d = s.data;
    }

    void register() {
        // sign-in and tokens
        s.route("POST", "/oauth/v2/token", Access.PUBLIC, this::token);
        s.route("POST", "/user/login", Access.PUBLIC, this::emailLogin);
        s.route("POST", "/user/login/facebook", Access.PUBLIC, r -> socialLogin(r, "fb"));
        s.route("POST", "/user/login/google-plus", Access.PUBLIC, r -> socialLogin(r, "gp"));
        s.route("POST", "/user/login/instagram", Access.PUBLIC, this::instagramLogin);
        s.route("POST", "/user/register", Access.PUBLIC, this::registerUser);
        s.route("POST", "/user/check-username", Access.PUBLIC, this::checkUsername);
        s.route("POST", "/user/reset-password", Access.PUBLIC, this::resetPassword);
        s.route("POST", "/user/change-password", Access.USER, this::changePassword);
        s.route("POST", "/user/link-external-account", Access.USER, this::link);
        s.route("POST", "/user/unlink-external-account", Access.USER, this::unlink);
        // users
        s.route("GET", "/user", Access.USER, r -> merge(d.user(r.user, r.user), ok()));
        s.route("GET", "/user/*.json", Access.TOKEN, this::userDetail);
        s.route("POST", "/settings", Access.TOKEN, this::settings);
        s.route("GET", "/follow", Access.USER, r -> follow(r, true));
        s.route("GET", "/unfollow", Access.USER, r -> follow(r, false));
        s.route("GET", "/followers", Access.TOKEN, r -> users(r, d.followersOf(target(r))));
        s.route("GET", "/following", Access.TOKEN, r -> users(r, idsToUsers(target(r).follows)));
        s.route("GET", "/suggested-friends", Access.TOKEN, this::suggestedFriends);
        s.route("GET", "/search/user", Access.TOKEN, r -> users(r, filter(d.users.values(),
                u -> matches(r.str("search_string", ""), u.username, u.name))));
        s.route("GET", "/user/ambassador-status", Access.USER, this::ambassador);
        s.route("POST", "/gamification/invitation", Access.USER, r -> { r.user.invitations++; return ok(); });
        s.route("POST", "/user/find-friends", Access.USER, this::findFriends);
        s.route("POST", "/user/profile-picture", Access.USER, r -> upload(r, "profile_picture"));
        s.route("POST", "/user/cover-picture", Access.USER, r -> upload(r, "cover_picture"));
        // notifications
        s.route("GET", "/notifications", Access.USER, r -> page(myNotifications(r.user),
                r.num("offset", 0), r.num("limit", 15), d::notification));
        s.route("GET", "/notifications/new-notification-number", Access.USER,
                r -> ok("number", myNotifications(r.user).stream().filter(n -> !n.seen).count()));
        s.route("POST", "/notifications/seen", Access.USER, this::seen);
        s.route("GET", "/notifications/settings", Access.USER, r -> notificationSettings(r.user));
        s.route("POST", "/notifications/settings", Access.USER, this::saveNotificationSettings);
        s.route("POST", "/notifications/register", Access.TOKEN, r -> device(r, true));
        s.route("POST", "/notifications/unregister", Access.TOKEN, r -> device(r, false));
        // web pages: the magazine the blog screen shows (home page, articles ending in their id, tags,
        // categories and further pages) and announcements
        s.route("GET", "/mag", Access.PUBLIC, r -> webPage("Magazine", "<a href=\"/mag/linen-for-summer-12\">Linen for summer</a> "
                + "<a href=\"/mag/tag/linen\">#linen</a> <a href=\"/mag/2\">More articles</a>"));
        s.route("GET", "/mag/*", Access.PUBLIC, r -> webPage(r.pathParts[0], "<div class=\"article_content\">A short read.</div> "
                + "<a href=\"/mag\">Magazine</a>"));
        s.route("GET", "/mag/tag/*", Access.PUBLIC, r -> webPage("#" + r.pathParts[0], "<a href=\"/mag/linen-for-summer-12\">Linen for summer</a>"));
        s.route("GET", "/announcement/*", Access.PUBLIC, r -> webPage("News", "<p>" + r.pathParts[0] + "</p>"));
        // catalogue
        s.route("GET", "/feeds", Access.TOKEN, r -> ok("items", d.themes.values().stream()
                .map(t -> d.theme(t, r.user)).collect(Collectors.toList())));
        s.route("GET", "/feeds/list", Access.TOKEN, r -> page(new ArrayList<>(d.feeds.values()),
                r.num("offset", 0), r.num("limit", 15), t -> d.theme(t, r.user)));
        s.route("GET", "/feed/detail", Access.TOKEN, this::feedDetail);
        s.route("GET", "/families", Access.TOKEN, this::families);
        s.route("GET", "/categories", Access.TOKEN, this::categories);
        s.route("GET", "/product-section", Access.TOKEN, r -> page(filter(d.categories.values(), c -> c.parentId == 0),
                0, 100, this::category));
        s.route("GET", "/users/boutiques", Access.TOKEN, this::familyBoutiques);
        s.route("GET", "/search/boutique", Access.TOKEN, r -> boutiques(r, filter(d.boutiques.values(),
                b -> matches(r.str("search_string", ""), b.name, b.slug))));
        s.route("GET", "/users/boutiques-followed", Access.TOKEN, r -> boutiques(r, idsToBoutiques(target(r).boutiques)));
        s.route("GET", "/users/boutique", Access.TOKEN, this::boutiqueDetail);
        s.route("GET", "/boutique/presentation", Access.TOKEN, this::presentation);
        s.route("POST", "/boutique/follow", Access.USER, r -> followBoutique(r, true));
        s.route("POST", "/boutique/unfollow", Access.USER, r -> followBoutique(r, false));
        s.route("POST", "/boutique/whitelist-vote", Access.USER, this::whitelistVote);
        s.route("GET", "/boutique/followers", Access.TOKEN, r -> users(r, filter(d.users.values(),
                u -> u.boutiques.contains(r.num("id", 0)))));
        s.route("GET", "/boutiques/discovery", Access.TOKEN, this::discovery);
        s.route("GET", "/products", Access.TOKEN, this::productList);
        s.route("GET", "/search/product", Access.TOKEN, this::productSearch);
        s.route("GET", "/products/liked", Access.USER, r -> products(r, idsToProducts(reversed(r.user.likes))));
        s.route("GET", "/products-selection", Access.TOKEN, this::selection);
        s.route("GET", "/product/*/*", Access.TOKEN, this::productDetail);
        s.route("GET", "/product/*/*/liked-by", Access.TOKEN, r -> users(r, filter(d.users.values(),
                u -> u.likes.contains(Integer.parseInt(r.pathParts[1])))));
        s.route("POST", "/product/like", Access.USER, r -> like(r, true));
        s.route("POST", "/product/unlike", Access.USER, r -> like(r, false));
        s.route("POST", "/zand", Access.USER, this::flay);
        s.route("POST", "/unflayr", Access.USER, this::unflay);
        s.route("POST", "/product/add-to-collection", Access.USER, r -> collectProduct(r, true));
        s.route("POST", "/product/remove-from-collection", Access.USER, r -> collectProduct(r, false));
        s.route("GET", "/product/user-opinion", Access.TOKEN, this::userOpinion);
        s.route("POST", "/tracking/new_items", Access.TOKEN, r -> track("new_items"));
        s.route("POST", "/tracking/see_offer", Access.TOKEN, r -> track("see_offer"));
        s.route("GET", "/beacon/details", Access.TOKEN, this::beacon);
        // collections, looks and opinions
        s.route("GET", "/collection/list", Access.TOKEN, this::collectionList);
        s.route("GET", "/collection/detail", Access.TOKEN, r -> collectionDetail(r, false));
        s.route("POST", "/collection/create", Access.USER, this::createCollection);
        s.route("POST", "/collection/update", Access.USER, this::updateCollection);
        s.route("POST", "/collection/delete", Access.USER, this::deleteCollection);
        s.route("POST", "/collection/leave", Access.USER, this::leaveCollection);
        s.route("GET", "/collection/contributors", Access.USER, r -> candidates(r, "is_contributor"));
        s.route("POST", "/collection/invite", Access.USER, r -> invite(r, false));
        s.route("GET", "/collection/opinion-friends", Access.USER, r -> candidates(r, "opinion_asked"));
        s.route("POST", "/collection/ask-opinion", Access.USER, r -> invite(r, true));
        s.route("POST", "/collection/give-opinion", Access.USER, this::giveOpinion);
        s.route("GET", "/collection/opinion-products", Access.TOKEN, this::opinionProducts);
        s.route("GET", "/instaflayrlists", Access.TOKEN, this::looks);
        s.route("GET", "/instaflayrlists/overview", Access.TOKEN, this::looks);
        s.route("GET", "/instaflayrlist/detail", Access.TOKEN, r -> collectionDetail(r, true));
        s.route("POST", "/instaflayrlist/like", Access.USER, r -> likeLook(r, true));
        s.route("POST", "/instaflayrlist/unlike", Access.USER, r -> likeLook(r, false));
        // sharing a product from another site
        s.route("GET", "/flayr-it/parse", Access.USER, this::flayrItParse);
        s.route("POST", "/flayr-it/save", Access.USER, this::flayrItSave);
        s.route("GET", "/shop/*", Access.PUBLIC, this::shopPage);
        // outside services
        s.route("GET", "/v3/shorten", Access.PUBLIC, this::shorten);
        s.route("GET", "/s/*", Access.PUBLIC, r -> shortUrls.containsKey(r.pathParts[0])
                ? Raw.redirect(shortUrls.get(r.pathParts[0])) : null);
        // Instagram's authorize endpoint shows a sign-in and consent page before it redirects.
        // This route redirects at once and ignores client_id, scope and response_type. It appends
        // "?code=" to redirect_uri as given and adds a fresh random code that nothing records, so
        // any code is accepted later.
        s.route("GET", "/oauth/authorize", Access.PUBLIC, r -> Raw.redirect(r.str("redirect_uri", "") + "?code=" + s.randomToken()));
        // Instagram checks client_id, client_secret, grant_type and redirect_uri, and it accepts
        // each code only once. Here only code is read. The same code can be traded again and gives
        // the same user each time (see instagramUserForCode), with a new token on every trade.
        s.route("POST", "/oauth/access_token", Access.PUBLIC, this::instagramToken);
        s.route("GET", "/v1/users/self", Access.PUBLIC, this::instagramSelf);
    }

    // ---- helpers

    private static boolean matches(String query, String... fields) {
        String text = String.join(" ", java.util.Arrays.stream(fields).filter(Objects::nonNull)
                .collect(Collectors.toList())).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !word.equals("*") && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private User target(Req r) {
        User u = d.users.get(r.num("user_id", r.user != null ? r.user.id : 0));
        if (u == null) {
            throw new IllegalArgumentException("unknown user_id " + r.str("user_id"));
        }
        return u;
    }

    private List<User> idsToUsers(Set<Integer> ids) {
        return ids.stream().map(d.users::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private List<Boutique> idsToBoutiques(Set<Integer> ids) {
        return ids.stream().map(d.boutiques::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private List<Product> idsToProducts(List<Integer> ids) {
        return ids.stream().map(d.products::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private JsonObject users(Req r, List<User> list) {
        return page(list, r.num("offset", 0), r.num("limit", 30), u -> d.user(u, r.user));
    }

    private JsonObject boutiques(Req r, List<Boutique> list) {
        return page(list, r.num("offset", 0), r.num("limit", 40), b -> d.boutique(b, r.user));
    }

    private JsonObject category(Category c) {
        return o("id", c.id, "title", c.title, "picture", d.img(c.picture), "slug", c.slug, "type", c.type);
    }

    private String slugify(String text) {
        String slug = text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        return slug.isEmpty() ? "item" : slug;
    }

    private JsonObject loginReply(User u) {
        return merge(d.user(u, u), ok("oauth_data", s.issueToken(u.id)));
    }

    // ---- sign-in and tokens

    private Object token(Req r) {
        switch (r.str("grant_type", "")) {
            case "client_credentials":
                return merge(ok(), s.issueToken(0));
            case "refresh_token":
                Data.Token old = d.tokens.values().stream().filter(t -> t.refresh.equals(r.str("refresh_token")))
                        .findFirst().orElse(null);
                if (old == null) {
                    return fail(101, "invalid_grant");
                }
                d.tokens.remove(old.access);
                JsonObject fresh = s.issueToken(old.userId);
                d.tokens.get(fresh.get("access_token").getAsString()).locale = old.locale;
                return merge(ok(), fresh);
            case "password":
                User u = byLogin(r.str("username"), r.str("password"));
                return u == null ? fail(101, "invalid_grant") : merge(ok(), s.issueToken(u.id));
            default:
                return fail(400, "unsupported_grant_type");
        }
    }

    private User byLogin(String login, String password) {
        for (User u : d.users.values()) {
            if (login != null && (login.equalsIgnoreCase(u.email) || login.equalsIgnoreCase(u.username))) {
                return u.password != null && u.password.equals(password) ? u : null;
            }
        }
        return null;
    }

    private Object emailLogin(Req r) {
        User u = byLogin(r.str("email"), r.str("password"));
        return u == null ? fail(201, "invalid_credentials") : loginReply(u);
    }

    /** Accepts the id and token the social SDK gave the app; an id no account is linked to fails with 222. */
    private Object socialLogin(Req r, String network) {
        String id = r.str(network + "_id");
        if (id == null || r.str(network + "_token", "").isEmpty()) {
            return fail(400, "missing_token");
        }
        for (User u : d.users.values()) {
            if (id.equals("fb".equals(network) ? u.fbId : u.gpId)) {
                return loginReply(u);
            }
        }
        return fail(222, "unknown_account", "error_value", id);
    }

    /** Instagram stand-in: trades an authorization code for a token of a user derived from the code. */
    private JsonObject instagramUserForCode(String code) {
        // In this stub the user id comes from the code's hash, not from a signed-in Instagram
        // account. It always falls in 100000000..999999999, and the same code always gives the
        // same id. For example, "abc" has hashCode 96354, so the id is 100000000 + 96354 =
        // 100096354 and the username is "ig_100096354".
        int id = 100000000 + Math.floorMod(code.hashCode(), 900000000);
        String token = id + "." + s.randomToken();
        JsonObject user = o("id", id, "username", "ig_" + id, "profile_picture", d.base + "/img/ig-" + id + ".png",
                "full_name", "Instagram " + id);
        instagramTokens.put(token, user);
        return o("access_token", token, "user", user);
    }

    private Object instagramLogin(Req r) {
        String code = r.str("code", "");
        if (code.isEmpty()) {
            return fail(400, "missing_code");
        }
        JsonObject grant = instagramUserForCode(code);
        String igId = grant.getAsJsonObject("user").get("id").getAsString();
        for (User u : d.users.values()) {
            if (igId.equals(u.igId)) {
                return loginReply(u);
            }
        }
        return fail(223, "unknown_account", "error_value", igId + "," + grant.get("access_token").getAsString());
    }

    private Object instagramToken(Req r) {
        // When the code is missing, the body here is only {"code":400}. Instagram's OAuth error
        // also carries error_type and error_message.
        return r.str("code", "").isEmpty() ? new Raw("application/json", "{\"code\":400}".getBytes(StandardCharsets.UTF_8))
                : instagramUserForCode(r.str("code"));
    }

    private Object instagramSelf(Req r) {
        JsonObject user = instagramTokens.get(r.str("access_token", ""));
        if (user == null) {
            Raw raw = new Raw("application/json", o("meta", o("code", 400, "error_type", "OAuthAccessTokenException",
                    "error_message", "The access_token provided is invalid.")).toString().getBytes(StandardCharsets.UTF_8));
            raw.status = 400;
            return raw;
        }
        // A successful answer here holds only data, with the four fields set in
        // instagramUserForCode, and the id is a number. Instagram's users/self answer also carries
        // meta with code 200 and more profile fields, such as bio, website and counts, and sends
        // the id as a string.
        return o("data", user);
    }

    private boolean usernameFree(String username, User except) {
        return d.users.values().stream().noneMatch(u -> u != except && u.username.equalsIgnoreCase(username));
    }

    private Object checkUsername(Req r) {
        String username = r.str("username", "");
        if (!username.matches("[A-Za-z0-9._-]{3,30}")) {
            return fail(211, "invalid_username");
        }
        return usernameFree(username, null) ? ok() : fail(210, "username_taken");
    }

    private Object registerUser(Req r) {
        String type = r.str("type", "email");
        String email = r.str("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(207, "invalid_email");
        }
        if (email != null && d.users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) {
            return fail(206, "email_taken");
        }
        User u = new User();
        switch (type) {
            case "email":
                if (email == null) {
                    return fail(207, "invalid_email");
                }
                if (r.str("password", "").length() < 6) {
                    return fail(205, "password_too_short");
                }
                u.password = r.str("password");
                break;
            case "facebook":
            case "google_plus":
            case "instagram":
                String net = type.equals("facebook") ? "fb" : type.equals("google_plus") ? "gp" : "ig";
                String id = r.str(net + "_id");
                if (id == null || r.str(net + "_token", "").isEmpty()) {
                    return fail(400, "missing_token");
                }
                if (d.users.values().stream().anyMatch(x -> id.equals(net.equals("fb") ? x.fbId : net.equals("gp") ? x.gpId : x.igId))) {
                    return fail(224, "already_registered");
                }
                u.fbId = net.equals("fb") ? id : null;
                u.gpId = net.equals("gp") ? id : null;
                u.igId = net.equals("ig") ? id : null;
                u.password = r.str("password");
                break;
            default:
                return fail(400, "unknown_type");
        }
        String name = r.str("name", email != null ? email.substring(0, email.indexOf('@')) : "member");
        String username = r.str("username");
        if (username != null && !usernameFree(username, null)) {
            return fail(210, "username_taken");
        }
        if (username == null) {
            username = slugify(name).replace("-", ".");
            for (int i = 2; !usernameFree(username, null); i++) {
                username = slugify(name).replace("-", ".") + i;
            }
        }
        u.id = d.newId();
        u.username = username;
        u.name = name;
        u.email = email;
        u.firstName = r.str("first_name", name.split(" ")[0]);
        u.lastName = r.str("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        u.gender = r.str("gender", "female");
        u.birthdate = r.str("birthdate");
        u.picture = r.str("avatar_url");
        for (String key : new String[] {"social", "fashion_deals", "deals", "private_sales", "partners"}) {
            u.settings.put(key, true);
        }
        String referral = r.str("referral_code");
        d.users.values().stream().filter(x -> referral != null && referral.equalsIgnoreCase(x.ambassadorCode))
                .forEach(x -> x.balance += 10);
        d.users.put(u.id, u);
        return loginReply(u);
    }

    private Object resetPassword(Req r) {
        return d.users.values().stream().anyMatch(u -> r.str("email", "").equalsIgnoreCase(u.email)) ? ok()
                : fail(202, "unknown_email");
    }

    private Object changePassword(Req r) {
        if (!Objects.equals(r.user.password, r.str("old_password"))) {
            return fail(206, "wrong_password");
        }
        if (!r.str("new_password", "").equals(r.str("new_password_verification"))) {
            return fail(204, "passwords_differ");
        }
        if (r.str("new_password", "").length() < 5) {
            return fail(205, "password_too_short");
        }
        r.user.password = r.str("new_password");
        return ok();
    }

    private Object link(Req r) {
        User u = r.user;
        String fb = r.str("fb_id"), gp = r.str("gp_id"), ig = r.str("ig_redirect");
        if (ig != null) {
            JsonObject igUser = instagramTokens.containsKey(ig) ? instagramTokens.get(ig)
                    : instagramUserForCode(ig).getAsJsonObject("user");
            ig = igUser.get("id").getAsString();
            u.instagramUsername = igUser.get("username").getAsString();
        }
        for (User x : d.users.values()) {
            if (x != u && ((fb != null && fb.equals(x.fbId)) || (gp != null && gp.equals(x.gpId)) || (ig != null && ig.equals(x.igId)))) {
                return fail(225, "already_linked");
            }
        }
        u.fbId = fb != null ? fb : u.fbId;
        u.gpId = gp != null ? gp : u.gpId;
        u.igId = ig != null ? ig : u.igId;
        return merge(d.user(u, u), ok());
    }

    private Object unlink(Req r) {
        switch (r.str("service", "")) {
            case "facebook": r.user.fbId = null; break;
            case "googleplus": r.user.gpId = null; break;
            case "instagram": r.user.igId = null; r.user.instagramUsername = null; break;
            default: return fail(400, "unknown_service");
        }
        return merge(d.user(r.user, r.user), ok());
    }

    // ---- users

    private Object userDetail(Req r) {
        User u = d.userBySlug(r.pathParts[0]);
        return u == null ? fail(404, "unknown_user") : merge(d.user(u, r.user), ok());
    }

    private Object settings(Req r) {
        if (r.user == null) {
            // A guest can only choose its locale.
            r.token.locale = r.str("locale", r.token.locale);
            return ok();
        }
        User u = r.user;
        String email = r.str("email");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            if (d.users.values().stream().anyMatch(x -> email.equalsIgnoreCase(x.email))) {
                return fail(203, "email_taken");
            }
            u.email = email;
        }
        u.firstName = r.str("first_name", u.firstName);
        u.lastName = r.str("last_name", u.lastName);
        u.gender = r.str("gender", u.gender);
        u.locale = r.str("locale", u.locale);
        u.birthdate = r.str("birthdate", u.birthdate);
        // The display name follows a changed first or last name.
        if (r.str("first_name") != null || r.str("last_name") != null) {
            u.name = (u.firstName + " " + u.lastName).trim();
        }
        u.name = r.str("name", u.name);
        return ok();
    }

    private Object follow(Req r, boolean follow) {
        User other = d.users.get(r.num("user_id", 0));
        if (other == null) {
            return fail(404, "unknown_user");
        } else if (other.id == r.user.id) {
            return fail(400, "cannot_follow_self");
        }
        if (follow && r.user.follows.add(other.id)) {
            d.notify(other, r.user, Data.actor("user", r.user.id, r.user.name, r.user.picture, r.user.certified,
                    r.user.username), r.user.name + " now follows you");
        } else if (!follow) {
            r.user.follows.remove(other.id);
        }
        return ok();
    }

    private Object suggestedFriends(Req r) {
        User u = target(r);
        List<User> list = filter(d.users.values(), x -> x.id != u.id && !u.follows.contains(x.id));
        list.sort(Comparator.comparingInt((User x) -> -d.followersOf(x).size()));
        return users(r, list);
    }

    private Object ambassador(Req r) {
        User u = r.user;
        if (u.ambassadorCode == null) {
            u.ambassadorCode = u.username.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "") + u.id;
        }
        return ok("code", u.ambassadorCode, "balance", u.balance, "share_link", Data.SITE + "/invite/" + u.ambassadorCode);
    }

    private Object findFriends(Req r) {
        String net = r.indexed("gp_ids").isEmpty() ? "fb" : "gp";
        Map<String, String> ids = r.indexed(net + "_ids");
        JsonArray items = new JsonArray();
        ids.forEach((index, socialId) -> {
            User member = d.users.values().stream().filter(u -> socialId.equals(net.equals("fb") ? u.fbId : u.gpId))
                    .findFirst().orElse(null);
            items.add(o("name", member != null ? member.name : r.str("names[" + index + "]"),
                    "profile_picture", member != null && member.picture != null
                            ? d.img(member.picture).getAsJsonObject().get("url") : r.str("profile_pictures[" + index + "]"),
                    "on_flayr", member != null, "followed", member != null && r.user.follows.contains(member.id),
                    "user_id", member != null ? member.id : 0, "social_id", socialId,
                    "is_certified", member != null && member.certified));
        });
        return ok("items", items);
    }

    private Object upload(Req r, String field) {
        byte[] bytes = r.files.get("data");
        if (bytes == null || bytes.length == 0) {
            return fail(400, "missing_file");
        }
        String url = s.storeImage(bytes);
        if (field.equals("profile_picture")) {
            r.user.picture = url;
        } else {
            r.user.cover = url;
        }
        return ok(field, url);
    }

    // ---- notifications

    private static Raw webPage(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private List<Notification> myNotifications(User u) {
        List<Notification> list = filter(d.notifications, n -> n.userId == u.id);
        list.sort(Comparator.comparingLong((Notification n) -> -n.date));
        return list;
    }

    private Object seen(Req r) {
        List<String> ids = r.all("notification_ids[]");
        myNotifications(r.user).stream().filter(n -> ids.isEmpty() || ids.contains(Integer.toString(n.id)))
                .forEach(n -> n.seen = true);
        return ok();
    }

    private static final String[] NOTIFICATION_KEYS = {"social", "fashion_deals", "deals", "private_sales", "partners"};

    private Object notificationSettings(User u) {
        JsonObject o = ok();
        for (String key : NOTIFICATION_KEYS) {
            o.addProperty(key, u.settings.getOrDefault(key, true));
        }
        return o;
    }

    private Object saveNotificationSettings(Req r) {
        for (String key : NOTIFICATION_KEYS) {
            if (r.str(key) != null) {
                r.user.settings.put(key, r.flag(key));
            }
        }
        return ok();
    }

    private Object device(Req r, boolean register) {
        String token = r.str("device_token", "");
        if (token.isEmpty()) {
            return fail(400, "missing_device_token");
        }
        if (r.user != null && register) {
            r.user.devices.add(token);
        } else {
            d.users.values().forEach(u -> u.devices.remove(token));
        }
        return ok();
    }

    // ---- catalogue

    private Object feedDetail(Req r) {
        String key = r.str("id", "");
        for (Theme t : d.feeds.values()) {
            if (key.equals(Integer.toString(t.id)) || key.equals(t.slug)) {
                return merge(d.theme(t, r.user), ok());
            }
        }
        return fail(404, "unknown_feed");
    }

    private Object families(Req r) {
        return page(new ArrayList<>(d.families.values()), 0, 100, f -> o("id", f.id, "name", f.name,
                "picture", d.img(f.picture), "slug", f.slug, "cover_picture", d.img(f.cover),
                "boutique_preview", d.boutiques.values().stream().filter(b -> b.familyId == f.id).limit(3)
                        .map(b -> b.name).collect(Collectors.toList())));
    }

    private Object categories(Req r) {
        List<String> parents = r.all("parent_id[]");
        return page(filter(d.categories.values(), c -> parents.isEmpty() ? c.parentId == 0
                : parents.contains(Integer.toString(c.parentId))), r.num("offset", 0), r.num("limit", 30), this::category);
    }

    private Object familyBoutiques(Req r) {
        int family = r.num("family_id", 0);
        // Family -1 is the "my brands" entry: the boutiques the caller follows.
        List<Boutique> list = family == -1 ? (r.user == null ? new ArrayList<>() : idsToBoutiques(r.user.boutiques))
                : filter(d.boutiques.values(), b -> b.familyId == family);
        JsonObject reply = boutiques(r, list);
        reply.addProperty("family_id", family);
        return reply;
    }

    private Object boutiqueDetail(Req r) {
        Boutique b = d.boutiques.get(r.num("id", 0));
        return b == null ? fail(404, "unknown_boutique") : merge(d.boutique(b, r.user), ok());
    }

    private Object presentation(Req r) {
        Boutique b = d.boutiques.get(r.num("id", 0));
        if (b == null || b.presentation == null) {
            return fail(404, "no_presentation");
        }
        List<JsonObject> items = d.products.values().stream().filter(p -> p.boutiqueId == b.id)
                .map(p -> d.product(p, r.user)).collect(Collectors.toList());
        return ok("name", b.name, "html", b.presentation,
                "boutique", merge(d.boutique(b, r.user), o("products", items)),
                "selection", o("id", b.id, "title", b.name, "products", items.stream().limit(6).collect(Collectors.toList())));
    }

    private Object followBoutique(Req r, boolean follow) {
        Boutique b = d.boutiques.get(r.num("id", 0));
        if (b == null) {
            return fail(404, "unknown_boutique");
        }
        if (follow) {
            r.user.boutiques.add(b.id);
        } else {
            r.user.boutiques.remove(b.id);
        }
        return ok();
    }

    private Object whitelistVote(Req r) {
        Boutique b = d.boutiques.get(r.num("id", 0));
        if (b == null) {
            return fail(404, "unknown_boutique");
        }
        return b.votes.add(r.user.id) ? ok() : fail(409, "already_voted");
    }

    private Object discovery(Req r) {
        return page(new ArrayList<>(d.boutiques.values()), r.num("offset", 0), r.num("limit", 20), b -> o("id", b.id,
                "name", b.name, "is_young_designer", b.youngDesigner, "profile_picture", d.img(b.picture),
                "cover_picture", d.img(b.cover), "pictures", d.products.values().stream()
                        .filter(p -> p.boutiqueId == b.id && !p.pictures.isEmpty()).limit(3)
                        .map(p -> d.img(p.pictures.get(0))).collect(Collectors.toList())));
    }

    private Object productList(Req r) {
        List<Product> list;
        if (r.str("theme_id") != null) {
            Theme t = d.themes.containsKey(r.num("theme_id", 0)) ? d.themes.get(r.num("theme_id", 0)) : d.feeds.get(r.num("theme_id", 0));
            list = t == null ? new ArrayList<>() : idsToProducts(t.products);
        } else if (r.str("collection_id") != null) {
            Coll c = d.colls.get(r.num("collection_id", 0));
            list = c == null || !d.canSee(c, r.user, null) ? new ArrayList<>() : idsToProducts(c.products);
        } else if (r.str("user_id") != null) {
            list = idsToProducts(reversed(target(r).flays));
        } else if (r.str("category_id") != null) {
            int id = r.num("category_id", 0);
            list = filter(d.products.values(), p -> p.categoryId == id
                    || (d.categories.containsKey(p.categoryId) && d.categories.get(p.categoryId).parentId == id));
        } else if (r.str("boutique_id") != null) {
            list = filter(d.products.values(), p -> p.boutiqueId == r.num("boutique_id", 0));
        } else if (r.str("product_id") != null) {
            Product of = d.products.get(r.num("product_id", 0));
            list = of == null ? new ArrayList<>() : filter(d.products.values(), p -> p.id != of.id && p.categoryId == of.categoryId);
        } else {
            list = new ArrayList<>(d.products.values());
        }
        return products(r, list);
    }

    private Object productSearch(Req r) {
        String query = r.str("search_string", "*");
        return products(r, filter(d.products.values(), p -> matches(query, p.name, p.description,
                d.brands.containsKey(p.brandId) ? d.brands.get(p.brandId).name : null,
                d.boutiques.containsKey(p.boutiqueId) ? d.boutiques.get(p.boutiqueId).name : null,
                d.categories.containsKey(p.categoryId) ? d.categories.get(p.categoryId).title : null)));
    }

    private Object selection(Req r) {
        Data.Selection sel = d.selections.get(r.num("selection_id", 0));
        if (sel == null) {
            return fail(404, "unknown_selection");
        }
        return page(idsToProducts(sel.products), r.num("offset", 0), r.num("limit", 30), p -> d.product(p, r.user));
    }

    /**
     * Applies the search filter parameters (ProductSearchFilter) and the sort order, then pages; the
     * reply's "search" holds the filter and the boutiques and categories found.
     */
    private JsonObject products(Req r, List<Product> list) {
        List<String> boutiques = r.all("filter_on_boutique[]"), categories = r.all("filter_on_category[]");
        List<String> colors = r.all("filter_on_color[]"), targets = r.all("filter_on_target[]");
        int min = r.num("filter_on_price_min", 0), max = r.num("filter_on_price_max", 0);
        boolean myBrands = r.flag("filter_on_my_brands");
        List<Product> found = filter(list, p -> (boutiques.isEmpty() || boutiques.contains(Integer.toString(p.boutiqueId)))
                && (categories.isEmpty() || categories.contains(Integer.toString(p.categoryId))
                        || (d.categories.containsKey(p.categoryId) && categories.contains(Integer.toString(d.categories.get(p.categoryId).parentId))))
                && (colors.isEmpty() || colors.contains(Integer.toString(p.color)))
                && (targets.isEmpty() || targets.contains(p.target))
                && p.price >= min && (max <= 0 || p.price <= max)
                && (!myBrands || (r.user != null && r.user.boutiques.contains(p.boutiqueId))));
        String sort = r.str("sort_by", "");
        switch (sort) {
            case "newest": found.sort(Comparator.comparingInt((Product p) -> -p.id)); break;
            case "oldest": found.sort(Comparator.comparingInt((Product p) -> p.id)); break;
            case "ascending_price": found.sort(Comparator.comparingInt((Product p) -> p.price)); break;
            case "descending_price": found.sort(Comparator.comparingInt((Product p) -> -p.price)); break;
            case "reductions": found.sort(Comparator.comparingInt((Product p) -> p.price * 100 / Math.max(1, p.originalPrice))); break;
            default: break;
        }
        List<Boutique> foundBoutiques = found.stream().map(p -> d.boutiques.get(p.boutiqueId)).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
        List<Category> foundCategories = found.stream().map(p -> d.categories.get(p.categoryId)).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
        JsonObject reply = page(found, r.num("offset", 0), r.num("limit", 30), p -> d.product(p, r.user));
        reply.add("search", o("search_string", r.str("search_string"), "sort_by", sort, "filter_on_my_brands", myBrands,
                "filter_on_target", targets, "filter_on_price_min", min, "filter_on_price_max", max,
                "filter_on_color", colors.stream().map(Integer::valueOf).collect(Collectors.toList()),
                "filter_on_boutique", boutiques.stream().map(Integer::valueOf).collect(Collectors.toList()),
                "filter_on_category", categories.stream().map(Integer::valueOf).collect(Collectors.toList()),
                "boutiques", page(foundBoutiques, 0, r.num("boutique_limit", 3), b -> d.boutique(b, r.user)),
                "categories", page(foundCategories, 0, r.num("category_limit", 3), this::category)));
        return reply;
    }

    private Object productDetail(Req r) {
        Product p = d.products.get(Integer.parseInt(r.pathParts[1]));
        return p == null || !p.type.equals(r.pathParts[0]) ? fail(404, "unknown_product") : merge(d.product(p, r.user), ok());
    }

    private Product productParam(Req r) {
        Product p = d.products.get(r.num("product_id", 0));
        if (p == null) {
            throw new IllegalArgumentException("unknown product_id " + r.str("product_id"));
        }
        return p;
    }

    private Object like(Req r, boolean like) {
        Product p = productParam(r);
        if (like && !r.user.likes.contains(p.id)) {
            r.user.likes.add(p.id);
        } else if (!like) {
            r.user.likes.remove(Integer.valueOf(p.id));
        }
        JsonObject rendered = d.product(p, r.user);
        return ok("like_number", rendered.get("like_number"), "liked_by", rendered.get("liked_by"));
    }

    private Object flay(Req r) {
        Product p = productParam(r);
        if (!r.user.flays.contains(p.id)) {
            r.user.flays.add(p.id);
            User referral = d.users.get(r.num("referral_user_id", 0));
            d.notify(referral, r.user, Data.actor(p.type, p.id, p.name, p.pictures.isEmpty() ? null : p.pictures.get(0),
                    false, null), r.user.name + " flayed a product you shared");
        }
        return ok("items", d.collectionsOf(r.user).stream().map(c -> d.collection(c, r.user)).collect(Collectors.toList()));
    }

    private Object unflay(Req r) {
        r.user.flays.remove(Integer.valueOf(productParam(r).id));
        return ok();
    }

    private Object collectProduct(Req r, boolean add) {
        Coll c = d.colls.get(r.num("collection_id", 0));
        Product p = productParam(r);
        if (c == null || (c.ownerId != r.user.id && !c.contributors.contains(r.user.id))) {
            return fail(403, "not_allowed");
        }
        if (add && !c.products.contains(p.id)) {
            c.products.add(p.id);
        } else if (!add) {
            c.products.remove(Integer.valueOf(p.id));
        }
        return ok();
    }

    private Object userOpinion(Req r) {
        Coll c = d.colls.get(r.num("collection_id", 0));
        if (c == null) {
            return fail(404, "unknown_collection");
        }
        int product = r.num("product_id", 0);
        List<JsonObject> liked = new ArrayList<>(), disliked = new ArrayList<>();
        c.opinions.forEach((userId, votes) -> {
            String vote = votes.get(product);
            if (vote != null && d.users.containsKey(userId)) {
                (vote.equals("like") ? liked : disliked).add(d.user(d.users.get(userId), r.user));
            }
        });
        return ok("liked", liked, "disliked", disliked);
    }

    private Object track(String event) {
        d.tracking.merge(event, 1, Integer::sum);
        return ok();
    }

    private Object beacon(Req r) {
        for (JsonObject b : d.beacons) {
            if (b.get("uuid").getAsString().equalsIgnoreCase(r.str("uuid", "")) && b.get("major").getAsInt() == r.num("major", -1)
                    && b.get("minor").getAsInt() == r.num("minor", -1)) {
                return merge(b.deepCopy(), ok());
            }
        }
        return fail(404, "unknown_beacon");
    }

    // ---- collections, looks and opinions

    private Object collectionList(Req r) {
        User u = target(r);
        List<Coll> list;
        if (r.flag("only_instaflayrlists") || r.flag("only_user_instaflayrlists")) {
            boolean own = r.flag("only_user_instaflayrlists");
            list = filter(d.colls.values(), c -> c.look && (c.ownerId == u.id || (!own && c.likes.contains(u.id))));
            list.sort(Comparator.comparingLong((Coll c) -> -c.date));
        } else {
            String type = r.str("type", "all");
            list = filter(d.colls.values(), c -> !c.look && d.canSee(c, r.user, null) && (
                    type.equals("shared") ? c.contributors.contains(u.id)
                    : type.equals("private") ? c.ownerId == u.id && c.isPrivate
                    : type.equals("public") ? c.ownerId == u.id && !c.isPrivate
                    : c.ownerId == u.id || c.contributors.contains(u.id)));
        }
        return page(list, r.num("offset", 0), r.num("limit", 30), c -> d.collection(c, r.user));
    }

    private Coll findCollection(Req r, boolean look) {
        Coll c = d.colls.get(r.num("id", 0));
        if (c == null && r.str("slug") != null) {
            // A look's own address (/looks/<slug>) names no owner: the look is found by its slug.
            User owner = d.userBySlug(r.str("user_slug", ""));
            boolean anyOwner = r.str("user_slug") == null && look;
            c = d.colls.values().stream().filter(x -> x.slug.equals(r.str("slug")) && x.look == look
                    && (anyOwner || owner != null && x.ownerId == owner.id)).findFirst().orElse(null);
        }
        return c != null && c.look == look ? c : null;
    }

    private Object collectionDetail(Req r, boolean look) {
        Coll c = findCollection(r, look);
        if (c == null) {
            return fail(404, "unknown_collection");
        }
        // A valid contributor token (invitation link) makes the caller a contributor.
        if (r.user != null && c.contributorToken.equals(r.str("contributor_token")) && c.ownerId != r.user.id
                && c.contributors.add(r.user.id)) {
            d.notify(d.users.get(c.ownerId), r.user, collectionActor(c, "collection"), r.user.name + " joined " + c.title);
        }
        if (!d.canSee(c, r.user, r.str("acces_token"))) {
            return fail(403, "private_collection");
        }
        return merge(d.collection(c, r.user), ok());
    }

    private JsonObject collectionActor(Coll c, String type) {
        String picture = c.products.stream().map(d.products::get).filter(p -> p != null && !p.pictures.isEmpty())
                .map(p -> p.pictures.get(0)).findFirst().orElse(null);
        return Data.actor(type, c.id, c.title, picture, false, c.slug);
    }

    private Object createCollection(Req r) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            return fail(400, "name_required");
        }
        Coll c = new Coll();
        c.id = d.newId();
        c.ownerId = r.user.id;
        c.title = name;
        c.slug = slugify(name);
        for (int i = 2; collectionsSlugTaken(c); i++) {
            c.slug = slugify(name) + "-" + i;
        }
        c.isPrivate = r.flag("private");
        c.date = System.currentTimeMillis();
        c.accessToken = s.randomToken();
        c.contributorToken = s.randomToken();
        r.indexed("products").values().forEach(id -> {
            Integer pid = Integer.valueOf(id);
            if (d.products.containsKey(pid) && !c.products.contains(pid)) {
                c.products.add(pid);
            }
        });
        d.colls.put(c.id, c);
        return merge(d.collection(c, r.user), ok());
    }

    private boolean collectionsSlugTaken(Coll c) {
        return d.colls.values().stream().anyMatch(x -> x.ownerId == c.ownerId && x.slug.equals(c.slug));
    }

    private Coll ownCollection(Req r) {
        Coll c = d.colls.get(r.num("id", 0));
        return c != null && c.ownerId == r.user.id ? c : null;
    }

    private Object updateCollection(Req r) {
        Coll c = ownCollection(r);
        if (c == null) {
            return fail(403, "not_allowed");
        }
        c.title = r.str("title", c.title);
        c.isPrivate = r.str("private") != null ? r.flag("private") : c.isPrivate;
        return ok();
    }

    private Object deleteCollection(Req r) {
        Coll c = ownCollection(r);
        if (c == null) {
            return fail(403, "not_allowed");
        }
        d.colls.remove(c.id);
        return ok();
    }

    private Object leaveCollection(Req r) {
        Coll c = d.colls.get(r.num("id", 0));
        return c != null && c.contributors.remove(r.user.id) ? ok() : fail(400, "not_a_contributor");
    }

    /** People the caller can invite or ask: the users they follow and their followers. */
    private Object candidates(Req r, String flag) {
        Coll c = d.colls.get(r.num("id", 0));
        if (c == null) {
            return fail(404, "unknown_collection");
        }
        Set<User> people = new LinkedHashSet<>(idsToUsers(r.user.follows));
        people.addAll(d.followersOf(r.user));
        people.removeIf(u -> u.id == r.user.id || u.id == c.ownerId);
        return page(new ArrayList<>(people), r.num("offset", 0), r.num("limit", 30), u -> merge(d.user(u, r.user),
                o(flag, flag.equals("is_contributor") ? c.contributors.contains(u.id) : c.asked.contains(u.id))));
    }

    private Object invite(Req r, boolean opinion) {
        Coll c = ownCollection(r);
        if (c == null) {
            return fail(403, "not_allowed");
        }
        Set<Integer> members = opinion ? c.asked : c.contributors;
        for (String id : r.indexed("add").values()) {
            User u = d.users.get(Integer.valueOf(id));
            if (u != null && u.id != r.user.id && members.add(u.id)) {
                d.notify(u, r.user, collectionActor(c, opinion ? "opinion" : "collection"), opinion
                        ? r.user.name + " asks your opinion on " + c.title
                        : r.user.name + " invites you to contribute to " + c.title);
            }
        }
        r.indexed("remove").values().forEach(id -> members.remove(Integer.valueOf(id)));
        return ok();
    }

    private Object giveOpinion(Req r) {
        Coll c = d.colls.get(r.num("id", 0));
        if (c == null || !c.asked.contains(r.user.id)) {
            return fail(403, "not_asked");
        }
        Map<Integer, String> votes = c.opinions.computeIfAbsent(r.user.id, k -> new HashMap<>());
        // Keys are the app's product keys, "seller id-product id".
        r.indexed("opinions").forEach((key, vote) -> {
            Integer product = Integer.valueOf(key.substring(key.lastIndexOf('-') + 1));
            if (c.products.contains(product) && (vote.equals("like") || vote.equals("dislike"))) {
                votes.put(product, vote);
            }
        });
        d.notify(d.users.get(c.ownerId), r.user, collectionActor(c, "opinion-result"), r.user.name + " gave an opinion on " + c.title);
        return ok();
    }

    private Object opinionProducts(Req r) {
        Coll c = d.colls.get(r.num("id", 0));
        if (c == null || !d.canSee(c, r.user, null)) {
            return fail(404, "unknown_collection");
        }
        return page(idsToProducts(c.products), r.num("offset", 0), r.num("limit", 30), p -> merge(d.product(p, r.user),
                o("opinion_like_number", c.opinions.values().stream().filter(v -> "like".equals(v.get(p.id))).count(),
                        "opinion_dislike_number", c.opinions.values().stream().filter(v -> "dislike".equals(v.get(p.id))).count())));
    }

    private Object looks(Req r) {
        String gender = r.str("gender");
        int userId = r.num("user_id", 0);
        List<Coll> list = filter(d.colls.values(), c -> c.look && (userId <= 0 || c.ownerId == userId)
                && (gender == null || gender.equals(d.users.get(c.ownerId).gender)));
        list.sort(Comparator.comparingLong((Coll c) -> -c.date));
        return page(list, r.num("offset", 0), r.num("limit", 15), c -> d.collection(c, r.user));
    }

    private Object likeLook(Req r, boolean like) {
        Coll c = d.colls.get(r.num("id", 0));
        if (c == null || !c.look) {
            return fail(404, "unknown_look");
        }
        if (like && c.likes.add(r.user.id)) {
            d.notify(d.users.get(c.ownerId), r.user, collectionActor(c, "look"), r.user.name + " likes your look");
        } else if (!like) {
            c.likes.remove(r.user.id);
        }
        return ok();
    }

    // ---- sharing a product from another site

    /** Recognises this catalogue's product pages; any other address gives a product named after its path. */
    private Object flayrItParse(Req r) {
        String url = r.str("url", "");
        if (!url.matches("https?://.+")) {
            return fail(400, "invalid_url");
        }
        Product p = d.products.values().stream().filter(x -> url.equals(x.buyUrl) || url.matches(".*-[pe]?" + x.id + "/?"))
                .findFirst().orElse(null);
        String path = url.replaceAll("[?#].*", "").replaceAll("/+$", "");
        String name = p != null ? p.name : path.substring(path.lastIndexOf('/') + 1).replaceAll("[-_+]+", " ").trim();
        name = name.isEmpty() ? url : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        List<String> pictures = p != null ? p.pictures : List.of("shared-" + Math.floorMod(url.hashCode(), 100000));
        return ok("price", p != null ? p.price : 0, "currency", p != null ? p.currency : "EUR",
                "name", name, "shop_id", p != null ? p.boutiqueId : 0, "product_url", url,
                "pictures", pictures.stream().map(d::img).collect(Collectors.toList()),
                "collections", d.collectionsOf(r.user).stream().map(c -> d.collection(c, r.user)).collect(Collectors.toList()));
    }

    private Object flayrItSave(Req r) {
        if (r.str("name", "").isEmpty() || r.str("product_url", "").isEmpty()) {
            return fail(400, "name_and_url_required");
        }
        Product p = new Product();
        p.id = d.newId();
        p.type = "external_product";
        p.name = r.str("name");
        p.description = r.str("comment", "");
        p.price = r.num("price", 0);
        p.originalPrice = p.price;
        p.currency = r.str("currency", "EUR");
        p.buyUrl = r.str("product_url");
        if (r.str("image_url") != null) {
            p.pictures.add(r.str("image_url"));
        }
        d.products.put(p.id, p);
        r.user.flays.add(p.id);
        Coll c = d.colls.get(r.num("collection_id", 0));
        if (c != null && (c.ownerId == r.user.id || c.contributors.contains(r.user.id))) {
            c.products.add(p.id);
        }
        return ok("id", p.id);
    }

    /**
     * A made-up shop's product page for the in-app browser: the product the path names, with a picture and a
     * "flay" link that hands the picture to the app (zand://...!![images as JSON]).
     */
    private Object shopPage(Req r) {
        String name = r.pathParts[0].replaceAll("[-_+]+", " ").trim();
        String picture = s.getBaseUrl() + "/img/shared-" + Math.floorMod(name.hashCode(), 100000) + ".png";
        String images = "[{&quot;src&quot;:&quot;" + picture + "&quot;,&quot;width&quot;:64,&quot;height&quot;:64,"
                + "&quot;score&quot;:1,&quot;currency&quot;:&quot;EUR&quot;,&quot;price&quot;:0}]";
        String html = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><img src=\"" + picture
                + "\"><p><a href=\"zand://flay!!" + images + "\">Flay it</a></p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- URL shortener stand-in

    private Object shorten(Req r) {
        String longUrl = r.str("longUrl", "");
        // Bitly checks that the access token is valid. This stub accepts any non-empty token and
        // checks nothing else. When both the token and longUrl are missing, the error reported is
        // MISSING_ARG_URI.
        if (r.str("access_token", "").isEmpty() || longUrl.isEmpty()) {
            return o("status_code", 500, "status_txt", longUrl.isEmpty() ? "MISSING_ARG_URI" : "MISSING_ARG_ACCESS_TOKEN",
                    "data", new JsonArray());
        }
        // shortUrls is shared by every caller, so a long URL that anyone has already shortened
        // gets back the same hash with new_hash 0. Bitly's new_hash instead says whether this user
        // has shortened the URL before.
        String hash = shortUrls.entrySet().stream().filter(e -> e.getValue().equals(longUrl)).map(Map.Entry::getKey)
                .findFirst().orElse(null);
        boolean isNew = hash == null;
        if (isNew) {
            // Bitly's hashes are not sequential. Here the hash is the number of stored URLs plus
            // 1000, written in base 36. The first hash is "rs" (1000 = 27 × 36 + 28), the second
            // is "rt", and so on. No URL is ever removed, so hashes are never reused.
            hash = Integer.toString(shortUrls.size() + 1000, 36);
            shortUrls.put(hash, longUrl);
        }
        // The short URL points at this server's own /s/ route rather than Bitly's domain.
        // global_hash is the same as hash here, whereas Bitly returns a separate aggregate hash
        // shared by all users who shortened that long URL.
        return o("status_code", 200, "status_txt", "OK", "data", o("url", d.base + "/s/" + hash, "hash", hash,
                "global_hash", hash, "long_url", longUrl, "new_hash", isNew ? 1 : 0));
    }
}
