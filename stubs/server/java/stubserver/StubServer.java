/*
 * Stand-in for the app's REST API server (test and run support, not part of the app). One JDK
 * HttpServer on 127.0.0.1 answers every path the app's request classes build, with state kept in
 * memory (Data, seeded from seed.json), plus the outside services the app calls by absolute URL:
 * the URL shortener, the Instagram API and the card-payment gateway (which declines payments
 * unless a test calls setGatewayPaid(true)). Routes are registered in Api and Shop.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /** Lifetime of an access token. */
    static final long TOKEN_LIFETIME_MS = 3600 * 1000L;

    /** One parsed request: merged query and form parameters, uploaded files, caller. */
    static class Req {
        String method, path;
        String[] pathParts;
        Map<String, List<String>> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Data.Token token;
        Data.User user;

        /** The last value given for name, or null. */
        String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        boolean flag(String name) {
            String v = str(name, "0");
            return v.equals("1") || v.equalsIgnoreCase("true");
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        /** Values of "name[key]" parameters by key, e.g. attributes[5]=22 gives {5=22}. */
        Map<String, String> indexed(String name) {
            Map<String, String> out = new LinkedHashMap<>();
            params.forEach((k, v) -> {
                if (k.startsWith(name + "[") && k.endsWith("]") && k.length() > name.length() + 2) {
                    out.put(k.substring(name.length() + 1, k.length() - 1), v.get(v.size() - 1));
                }
            });
            return out;
        }
    }

    /** A non-JSON answer. */
    static class Raw {
        int status = 200;
        String type;
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Raw redirect(String location) {
            Raw r = new Raw("text/plain", new byte[0]);
            r.status = 302;
            r.headers.put("Location", location);
            return r;
        }
    }

    /** Who may call a route: anyone, any valid token (guest too), or a signed-in user. */
    enum Access { PUBLIC, TOKEN, USER }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Access access;
        final Function<Req, Object> handler;

        Route(String method, String path, Access access, Function<Req, Object> handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace(".", "\\.").replace("*", "([^/]+)"));
            this.access = access;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Data data;
    volatile boolean gatewayPaid;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new Data(getBaseUrl());
        new Api(this).register();
        new Shop(this).register();
        route("GET", "/img/*.png", Access.PUBLIC, this::image);
        // Stand-ins for the static pictures and Facebook profile pictures the app loads by absolute URL.
        // The static pictures lie under white titles, so theirs are dark.
        route("GET", "/mobile_categories/static/*", Access.PUBLIC, this::darkImage);
        route("GET", "/*/picture", Access.PUBLIC, this::image);
        // All requests run on one thread, so handlers need no locking.
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test switch: the card gateway accepts payments when true, and declines them when false (the default). */
    public void setGatewayPaid(boolean paid) {
        gatewayPaid = paid;
    }

    /** Test switch: makes every issued access token expired, so the next call must refresh. */
    public void expireTokens() {
        try {
            executor.submit(() -> data.tokens.values().forEach(t -> t.expires = 0)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test look-up: how many invitations the user with this email has recorded. */
    public int invitations(String email) {
        try {
            return executor.submit(() -> data.users.values().stream().filter(u -> email.equals(u.email))
                    .mapToInt(u -> u.invitations).sum()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server on " + s.getBaseUrl() + " (test account test@example.com / secret)");
        Thread.currentThread().join();
    }

    void route(String method, String path, Access access, Function<Req, Object> handler) {
        routes.add(new Route(method, path, access, handler));
    }

    String randomToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    /** Issues a token pair for a user id (0 for a guest) in the OAuthDataEntity shape. */
    JsonObject issueToken(int userId) {
        Data.Token t = new Data.Token();
        t.access = randomToken();
        t.refresh = randomToken();
        t.userId = userId;
        t.expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        data.tokens.put(t.access, t);
        return Data.o("access_token", t.access, "refresh_token", t.refresh, "expires_in", TOKEN_LIFETIME_MS / 1000,
                "token_type", "bearer", "scope", userId > 0 ? "user" : "anonymous");
    }

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Req req = parse(ex);
            answer = dispatch(req);
            if (answer == null) {
                status = 404;
                answer = Data.fail(404, "not_found");
            }
        } catch (IllegalArgumentException e) {
            // A parameter naming nothing known (e.g. an unknown user_id).
            answer = Data.fail(400, "bad_request", "error_value", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = Data.fail(500, "server_error", "error_value", String.valueOf(e));
        }
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            send(ex, raw.status, raw.type, raw.body);
        } else {
            send(ex, status, "application/json; charset=utf-8", ((JsonElement) answer).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Object dispatch(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(req.method)) {
                continue;
            }
            req.pathParts = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) {
                req.pathParts[i] = decode(m.group(i + 1), StandardCharsets.UTF_8);
            }
            if (r.access != Access.PUBLIC) {
                // Error codes 100 (bad token) and 702 (expired) make the app refresh its token. The app
                // refreshes only a signed-in user's token, so a guest's client token is kept.
                if (req.token == null) {
                    return Data.fail(100, "invalid_token");
                } else if (req.token.userId > 0 && req.token.expires < System.currentTimeMillis()) {
                    return Data.fail(702, "token_expired");
                } else if (r.access == Access.USER && req.user == null) {
                    return Data.fail(403, "login_required");
                }
            }
            return r.handler.apply(req);
        }
        return pathKnown ? Data.fail(405, "method_not_allowed") : null;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        // Paths are joined to the base URL by the app, so doubled and trailing slashes are dropped.
        // The raw request target is split by hand: a target starting "//" is not a host here.
        String target = ex.getRequestURI().toString();
        int query = target.indexOf('?');
        req.path = (query < 0 ? target : target.substring(0, query)).replaceAll("/{2,}", "/");
        if (req.path.length() > 1 && req.path.endsWith("/")) {
            req.path = req.path.substring(0, req.path.length() - 1);
        }
        addParams(req, query < 0 ? null : target.substring(query + 1), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(req, body, param(type, "boundary"));
        } else if (body.length > 0) {
            String charset = param(type == null ? "" : type, "charset");
            Charset cs = charset != null ? Charset.forName(charset) : StandardCharsets.UTF_8;
            addParams(req, new String(body, cs), cs);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim()
                : req.str("access_token");
        req.token = token == null ? null : data.tokens.get(token);
        req.user = req.token == null ? null : data.users.get(req.token.userId);
        return req;
    }

    private static String param(String header, String name) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith(name + "=")) {
                return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static void addParams(Req req, String encoded, Charset cs) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), cs);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), cs);
            req.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    static String decode(String s, Charset cs) {
        try {
            return URLDecoder.decode(s, cs.name());
        } catch (Exception e) {
            return s;
        }
    }

    static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** Splits a multipart body; file parts go to files, other parts to params. */
    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                req.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                        .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Stores uploaded image bytes and returns their URL on this server. */
    String storeImage(byte[] bytes) {
        String name = "upload-" + data.newId();
        images.put(name, bytes);
        return getBaseUrl() + "/img/" + name + ".png";
    }

    private Object image(Req req) {
        // Family pictures lie under white titles too, so theirs are dark.
        if (req.pathParts[0].startsWith("family-")) {
            return darkImage(req);
        }
        // A feed's cover lies under its title: dark under white text, light under black.
        for (Data.Theme feed : data.feeds.values()) {
            if (req.pathParts[0].equals(feed.cover)) {
                return "black".equals(feed.textColor) ? image(req, 0xC0C0C0, 0x3F3F3F) : darkImage(req);
            }
        }
        return image(req, 0x404040, 0xBFBFBF);
    }

    /** A generated picture dark enough for a white title over it. */
    private Object darkImage(Req req) {
        return image(req, 0x202020, 0x5F5F5F);
    }

    /** Serves an uploaded image, or a generated 64x64 PNG in a colour taken from the name: base | (hash & mask). */
    private Object image(Req req, int base, int mask) {
        String name = req.pathParts[0];
        byte[] bytes = images.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = base | (n.hashCode() & mask);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
        return new Raw("image/png", bytes);
    }
}
