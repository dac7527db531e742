/*
 * Stand-in for the app's REST API server (test and run support, not part of the app): the
 * marketplace routes (cart with stock, quantities, vouchers, carriers, addresses, cart lock and
 * order state, orders, saved payment methods) and the card-payment gateway stand-in. The gateway
 * checks the SHA signature the app's payment library computes (SHA-1 over the upper-cased,
 * name-sorted "NAME=value" + passphrase pairs) with the passphrase the cart hands the app, and
 * declines every payment unless a test switched it to paid (StubServer.setGatewayPaid).
 */
package stubserver;

import static stubserver.Data.fail;
import static stubserver.Data.merge;
import static stubserver.Data.o;
import static stubserver.Data.ok;
import static stubserver.Data.page;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubserver.Data.Address;
import stubserver.Data.Boutique;
import stubserver.Data.Carrier;
import stubserver.Data.Cart;
import stubserver.Data.Combination;
import stubserver.Data.Line;
import stubserver.Data.Order;
import stubserver.Data.PaymentMethod;
import stubserver.Data.Product;
import stubserver.Data.User;
import stubserver.Data.Voucher;
import stubserver.StubServer.Access;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

/**
 * Serves the marketplace routes and the card-gateway routes from one shared in-memory Data model.
 * A gateway charge therefore looks up the cart named by ORDERID and checks AMOUNT against that
 * cart's current total. When it accepts, it places the order itself through placeOrder, which a
 * separate payment service with no view of the shop's carts could not do. Stored aliases and past
 * payment answers live only in this object's two maps, and carts, orders, addresses and cards only
 * in Data, so all of it lasts only as long as the running server.
 */
class Shop {

    /** Merchant credentials of the gateway stand-in, handed to the app in the cart's ogone_params. */
    static final String PSPID = "stubshop", USERID = "stubapi", PSWD = "stubpass1", SHA_PASSPHRASE = "stub-sha-in-passphrase";

    /** Order states (the app reads below 6 as paid, 9 as out of stock). */
    static final int AWAITING_PAYMENT = 0, PAYMENT_ACCEPTED = 2, PAYMENT_ERROR = 8, OUT_OF_STOCK = 9;

    private final StubServer s;
    private final Data d;
    /** Gateway side: stored aliases (alias -> masked card number and brand), and the last answer per ORDERID and PAYID. */
    private final Map<String, String[]> aliases = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> payments = new LinkedHashMap<>();

    Shop(StubServer s) {
        this.s = s;
        this.d = s.data;
    }

    void register() {
        s.route("GET", "/marketplace/get-cart", Access.USER, r -> ok("cart", metaCart(r.user)));
        s.route("POST", "/marketplace/product-stock", Access.USER, this::productStock);
        s.route("POST", "/marketplace/add-to-cart", Access.USER, this::addToCart);
        s.route("POST", "/marketplace/update-product-quantity", Access.USER, this::updateQuantity);
        s.route("POST", "/marketplace/remove-product", Access.USER, this::removeProduct);
        s.route("POST", "/marketplace/add-voucher", Access.USER, this::addVoucher);
        s.route("POST", "/marketplace/remove-voucher", Access.USER, this::removeVoucher);
        s.route("POST", "/marketplace/create-update-address", Access.USER, this::saveAddress);
        s.route("GET", "/marketplace/addresses", Access.USER, r -> page(myAddresses(r.user), r.num("offset", 0),
                r.num("limit", 30), this::address));
        s.route("POST", "/marketplace/select-address-for-order", Access.USER, this::selectAddress);
        s.route("POST", "/marketplace/lock-cart", Access.USER, r -> lock(r, true));
        s.route("POST", "/marketplace/unlock-cart", Access.USER, r -> lock(r, false));
        s.route("POST", "/marketplace/proceed-to-purchase", Access.USER, this::proceed);
        s.route("POST", "/marketplace/update-cart-order-state", Access.USER, this::orderState);
        s.route("GET", "/marketplace/get-meta-orders", Access.USER, this::orders);
        s.route("GET", "/orders/*/*", Access.PUBLIC, this::orderPage);
        s.route("GET", "/payment-method/list", Access.USER, r -> page(myPaymentMethods(r.user), r.num("offset", 0),
                r.num("limit", 30), this::paymentMethod));
        s.route("POST", "/payment-method/add-update", Access.USER, this::savePaymentMethod);
        s.route("POST", "/ncol/*/orderdirect.asp", Access.PUBLIC, this::orderDirect);
        s.route("POST", "/ncol/*/alias_gateway.asp", Access.PUBLIC, this::aliasGateway);
        s.route("POST", "/ncol/*/querydirect.asp", Access.PUBLIC, this::queryDirect);
        s.route("GET", "/ncol/alias-result", Access.PUBLIC, r -> html("Alias stored."));
    }

    private static Raw html(String text) {
        return new Raw("text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- cart

    private Combination combination(Product p, int id) {
        return p.combinations.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** The variant matching every chosen attribute, or null when the choice is missing or partial. */
    private Combination combination(Product p, Map<String, String> chosen) {
        for (Combination c : p.combinations) {
            boolean match = c.values.size() == chosen.size();
            for (Map.Entry<Integer, Integer> e : c.values.entrySet()) {
                match &= Integer.toString(e.getValue()).equals(chosen.get(Integer.toString(e.getKey())));
            }
            if (match) {
                return c;
            }
        }
        return null;
    }

    private int quantityInCart(Cart cart, int combinationId) {
        return cart.lines.stream().filter(l -> l.combinationId == combinationId).mapToInt(l -> l.quantity).sum();
    }

    private int unitPrice(Line l) {
        Product p = d.products.get(l.productId);
        Combination c = combination(p, l.combinationId);
        return p.price + (c != null ? c.priceDelta : 0);
    }

    private JsonObject line(Line l) {
        Product p = d.products.get(l.productId);
        Combination c = combination(p, l.combinationId);
        List<JsonObject> attributes = new ArrayList<>();
        for (Data.Attribute a : p.attributes) {
            Integer valueId = c == null ? null : c.values.get(a.id);
            a.values.stream().filter(v -> valueId != null && v.id == valueId).findFirst()
                    .ifPresent(v -> attributes.add(o("key", Data.keyValue(a.id, a.name), "value", Data.keyValue(v.id, v.text))));
        }
        return o("id_product", p.id, "name", p.name, "picture", d.img(p.pictures.isEmpty() ? null : p.pictures.get(0)),
                "price", unitPrice(l), "currency", p.currency, "quantity", l.quantity,
                "available", c != null && c.stock >= l.quantity, "id_product_attribute", l.combinationId,
                "attributes", attributes, "available_attributes", d.availableAttributes(p));
    }

    private JsonObject voucher(Voucher v, String idKey) {
        return o("description", v.description, "code", v.code, "amount", v.amount, "currency", "EUR",
                "free_shipping", v.freeShipping, idKey, v.id);
    }

    /** Renders the user's cart: one cart per boutique inside a meta cart, with all totals in cents. */
    JsonObject metaCart(User u) {
        Cart cart = d.cartOf(u);
        Map<Integer, List<Line>> byBoutique = new LinkedHashMap<>();
        cart.lines.forEach(l -> byBoutique.computeIfAbsent(d.products.get(l.productId).boutiqueId, k -> new ArrayList<>()).add(l));
        boolean metaFreeShipping = cart.vouchers.stream().anyMatch(v -> v.boutiqueId == 0 && v.freeShipping);
        int products = 0, shipping = 0, discounts = 0, total = 0;
        List<JsonObject> carts = new ArrayList<>();
        for (Map.Entry<Integer, List<Line>> e : byBoutique.entrySet()) {
            Boutique b = d.boutiques.get(e.getKey());
            Carrier carrier = d.carriers.get(b.carrierId);
            List<Voucher> vouchers = cart.vouchers.stream().filter(v -> v.boutiqueId == b.id).collect(Collectors.toList());
            int sub = e.getValue().stream().mapToInt(l -> unitPrice(l) * l.quantity).sum();
            int discount = Math.min(sub, vouchers.stream().mapToInt(v -> v.amount).sum());
            boolean free = metaFreeShipping || (carrier.freeOver > 0 && sub >= carrier.freeOver)
                    || vouchers.stream().anyMatch(v -> v.freeShipping);
            int ship = free ? 0 : carrier.price;
            int cartId = cart.id * 100 + carts.size() + 1;
            carts.add(o("id_cart", cartId, "id_boutique", b.id, "boutique_name", b.name,
                    "total", sub - discount + ship, "total_products", sub, "total_shipping", ship, "total_discounts", discount,
                    "currency", "EUR", "id_carrier", carrier.id,
                    "products", e.getValue().stream().map(this::line).collect(Collectors.toList()),
                    "vouchers", vouchers.stream().map(v -> voucher(v, "id_cart_rule")).collect(Collectors.toList()),
                    "carriers", List.of(o("id", carrier.id, "name", carrier.name, "is_free", free, "delay", carrier.delay,
                            "price", ship, "currency", "EUR", "id_cart", cartId, "key", carrier.id + ",",
                            "id_address", cart.addressId, "address", address(d.addresses.get(cart.addressId))))));
            products += sub;
            shipping += ship;
            discounts += discount;
            total += sub - discount + ship;
        }
        List<Voucher> meta = cart.vouchers.stream().filter(v -> v.boutiqueId == 0).collect(Collectors.toList());
        int metaDiscount = Math.min(total, meta.stream().mapToInt(v -> v.amount).sum());
        total -= metaDiscount;
        PaymentMethod method = myPaymentMethods(u).stream().filter(m -> m.isDefault).findFirst().orElse(null);
        return o("id_meta_cart", cart.id, "is_locked", cart.locked, "needs_validation", cart.needsValidation, "total", total, "total_products", products,
                "nb_products", cart.lines.stream().mapToInt(l -> l.quantity).sum(), "total_shipping", shipping,
                "total_discounts", discounts + metaDiscount, "currency", "EUR", "carts", carts,
                "ogone_params", o("amount", total, "currency", "EUR", "id_meta_cart", cart.id, "psp_id", PSPID,
                        "user_id", USERID, "password", PSWD, "sha_passphrase", SHA_PASSPHRASE),
                "address", address(d.addresses.get(cart.addressId)), "payment_method", paymentMethod(method),
                "meta_vouchers", meta.stream().map(v -> voucher(v, "id_meta_voucher")).collect(Collectors.toList()));
    }

    private int metaCartTotal(User u) {
        return metaCart(u).get("total").getAsInt();
    }

    private Object productStock(Req r) {
        Product p = d.products.get(r.num("id_product", 0));
        if (p == null || p.combinations.isEmpty()) {
            return fail(404, "This product is not for sale.");
        }
        Map<String, String> chosen = r.indexed("attributes");
        Combination c = combination(p, chosen);
        if (c == null) {
            // Partial choice: the stock of every variant that fits it.
            int stock = p.combinations.stream().filter(x -> chosen.entrySet().stream().allMatch(e ->
                    e.getValue().equals(String.valueOf(x.values.get(Integer.valueOf(e.getKey())))))).mapToInt(x -> x.stock).sum();
            return ok("quantity", stock, "price", p.price);
        }
        // In edit mode the line being edited keeps its own units available.
        int inCart = r.flag("edit_mode") ? 0 : quantityInCart(d.cartOf(r.user), c.id);
        return ok("quantity", Math.max(0, c.stock - inCart), "price", p.price + c.priceDelta);
    }

    private JsonObject cartReply(User u) {
        return ok("cart", metaCart(u));
    }

    /** The refusal of any change to a cart whose payment is under way: 1306, the code the app reads. */
    private static JsonObject cartLocked() {
        return fail(1306, "Your cart is locked while its payment is under way.");
    }

    private Object addToCart(Req r) {
        Cart cart = d.cartOf(r.user);
        if (cart.locked) {
            return cartLocked();
        }
        Product p = d.products.get(r.num("id_product", 0));
        if (p == null || p.combinations.isEmpty()) {
            return fail(404, "This product is not for sale.");
        }
        Combination c = combination(p, r.indexed("attributes"));
        if (c == null) {
            return fail(302, "Please choose every option of this product.");
        }
        int quantity = Math.max(1, r.num("quantity", 1));
        if (quantityInCart(cart, c.id) + quantity > c.stock) {
            return fail(303, "Not enough of this product is left in stock.", "error_value", Integer.toString(c.stock - quantityInCart(cart, c.id)));
        }
        Line l = cart.lines.stream().filter(x -> x.combinationId == c.id).findFirst().orElse(null);
        if (l == null) {
            l = new Line();
            l.productId = p.id;
            l.combinationId = c.id;
            l.referralUserId = r.num("referral_user_id", 0);
            cart.lines.add(l);
        }
        l.quantity += quantity;
        cart.state = AWAITING_PAYMENT;
        return cartReply(r.user);
    }

    private Object updateQuantity(Req r) {
        Cart cart = d.cartOf(r.user);
        if (cart.locked) {
            return cartLocked();
        }
        Line l = cart.lines.stream().filter(x -> x.productId == r.num("id_product", 0)
                && x.combinationId == r.num("id_product_attribute", 0)).findFirst().orElse(null);
        if (l == null) {
            return fail(404, "This product is no longer in your cart.");
        }
        Product p = d.products.get(l.productId);
        Combination c = r.indexed("attributes").isEmpty() ? combination(p, l.combinationId) : combination(p, r.indexed("attributes"));
        if (c == null) {
            return fail(302, "Please choose every option of this product.");
        }
        int quantity = r.num("quantity", l.quantity);
        if (quantity <= 0) {
            cart.lines.remove(l);
            return cartReply(r.user);
        }
        int others = cart.lines.stream().filter(x -> x != l && x.combinationId == c.id).mapToInt(x -> x.quantity).sum();
        if (others + quantity > c.stock) {
            return fail(303, "Not enough of this product is left in stock.", "error_value", Integer.toString(c.stock - others));
        }
        // Another line of the same variant is merged into this one.
        cart.lines.removeIf(x -> x != l && x.combinationId == c.id);
        l.combinationId = c.id;
        l.quantity = others + quantity;
        return cartReply(r.user);
    }

    private Object removeProduct(Req r) {
        Cart cart = d.cartOf(r.user);
        if (cart.locked) {
            return cartLocked();
        }
        Map<String, String> ids = r.indexed("id_product"), variants = r.indexed("id_product_attribute");
        if (ids.isEmpty()) {
            ids.put("0", r.str("id_product", ""));
            variants.put("0", r.str("id_product_attribute", ""));
        }
        ids.forEach((i, id) -> cart.lines.removeIf(l -> Integer.toString(l.productId).equals(id)
                && Integer.toString(l.combinationId).equals(variants.get(i))));
        return cartReply(r.user);
    }

    private Object addVoucher(Req r) {
        Cart cart = d.cartOf(r.user);
        if (cart.locked) {
            return cartLocked();
        }
        Voucher v = d.vouchers.stream().filter(x -> x.code.equalsIgnoreCase(r.str("code", ""))).findFirst().orElse(null);
        if (v == null) {
            return fail(310, "This voucher code does not exist.");
        } else if (cart.vouchers.contains(v)) {
            return fail(311, "This voucher is already in your cart.");
        } else if (v.boutiqueId != 0 && (cart.lines.stream().noneMatch(l -> d.products.get(l.productId).boutiqueId == v.boutiqueId)
                || (r.str("id_shop") != null && r.num("id_shop", 0) != v.boutiqueId))) {
            return fail(312, "This voucher does not apply to your cart.");
        }
        int products = cart.lines.stream().filter(l -> v.boutiqueId == 0 || d.products.get(l.productId).boutiqueId == v.boutiqueId)
                .mapToInt(l -> unitPrice(l) * l.quantity).sum();
        if (products < v.minimum) {
            return fail(313, "Your cart does not reach this voucher's minimum.", "error_value", Integer.toString(v.minimum));
        }
        cart.vouchers.add(v);
        return cartReply(r.user);
    }

    private Object removeVoucher(Req r) {
        Cart cart = d.cartOf(r.user);
        if (cart.locked) {
            return cartLocked();
        }
        int id = r.num("id_meta_voucher", r.num("id_voucher", 0));
        cart.vouchers.removeIf(v -> v.id == id);
        return cartReply(r.user);
    }

    private Object lock(Req r, boolean locked) {
        Cart cart = d.cartOf(r.user);
        if (r.num("id_meta_cart", 0) != cart.id) {
            return fail(404, "This cart no longer exists.");
        } else if (locked && cart.lines.isEmpty()) {
            return fail(321, "Your cart is empty.");
        }
        cart.locked = locked;
        return cartReply(r.user);
    }

    private Object proceed(Req r) {
        Order order = d.orders.get(r.num("id_meta_cart", 0));
        if (order != null && order.userId == r.user.id) {
            return ok("id_order_state", order.state);
        }
        Cart cart = d.cartOf(r.user);
        if (r.num("id_meta_cart", 0) != cart.id) {
            return fail(404, "This cart no longer exists.");
        } else if (cart.lines.isEmpty()) {
            return fail(321, "Your cart is empty.");
        } else if (d.addresses.get(cart.addressId) == null) {
            return fail(320, "Please choose a delivery address first.");
        }
        return ok("id_order_state", inStock(cart) ? cart.state : OUT_OF_STOCK);
    }

    private Object orderState(Req r) {
        Order order = d.orders.get(r.num("id_meta_cart", 0));
        if (order != null && order.userId == r.user.id) {
            return ok("id_order_state", order.state);
        }
        Cart cart = d.cartOf(r.user);
        if (r.num("id_meta_cart", 0) != cart.id) {
            return fail(404, "This cart no longer exists.");
        }
        // Once the app has read the state after a declined payment, the cart no longer asks for it.
        cart.needsValidation = false;
        return ok("id_order_state", cart.state);
    }

    private boolean inStock(Cart cart) {
        return cart.lines.stream().allMatch(l -> {
            Combination c = combination(d.products.get(l.productId), l.combinationId);
            return c != null && quantityInCart(cart, c.id) <= c.stock;
        });
    }

    /** Turns a paid cart into an order, takes the units from stock, and gives the user a new empty cart. */
    private void placeOrder(Cart cart, String payId) {
        User u = d.users.get(cart.userId);
        JsonObject rendered = metaCart(u);
        Order order = new Order();
        order.id = cart.id;
        order.userId = u.id;
        order.date = System.currentTimeMillis();
        order.reference = "ORD" + cart.id;
        order.total = rendered.get("total").getAsInt();
        order.originalTotal = order.total + rendered.get("total_discounts").getAsInt();
        order.state = inStock(cart) ? PAYMENT_ACCEPTED : OUT_OF_STOCK;
        List<JsonObject> lines = new ArrayList<>();
        int detail = 0;
        for (Line l : cart.lines) {
            Product p = d.products.get(l.productId);
            if (order.state == PAYMENT_ACCEPTED) {
                combination(p, l.combinationId).stock -= l.quantity;
            }
            lines.add(o("id_order_detail", cart.id * 100 + ++detail, "id_order_state", Integer.toString(order.state),
                    "id_order", cart.id * 100 + p.boutiqueId, "product_attribute_id", l.combinationId, "order_returnable", 1,
                    "order_return_quantity", 0, "product_name", p.name, "product_quantity", l.quantity, "id_product", p.id,
                    "currency_code", "EUR", "order_state", stateName(order.state),
                    "picture", d.img(p.pictures.isEmpty() ? null : p.pictures.get(0)), "id_boutique", p.boutiqueId,
                    "price", unitPrice(l), "original_price", Math.max(unitPrice(l), p.originalPrice)));
        }
        String pages = d.base + "/orders/" + order.id;
        order.json = o("created_at", Data.date(order.date), "meta_order_id", order.id,
                "total_orders", rendered.getAsJsonArray("carts").size(), "total_price", order.total,
                "original_total_price", order.originalTotal, "currency", "EUR", "meta_order_state", stateName(order.state),
                "id_meta_order_state", order.state, "meta_invoice_id", order.id, "reference", order.reference,
                "contact_url", pages + "/contact", "return_url", pages + "/return", "detail_url", pages + "/detail",
                "pay_id", payId,
                "sellers", cart.lines.stream().map(l -> d.boutiques.get(d.products.get(l.productId).boutiqueId)).distinct()
                        .map(b -> o("id_boutique", b.id, "name", b.name, "id_order", cart.id * 100 + b.id,
                                "picture", d.img(b.picture))).collect(Collectors.toList()),
                "products", lines,
                "vouchers", cart.vouchers.stream().map(v -> voucher(v, "id_cart_rule")).collect(Collectors.toList()));
        d.orders.put(order.id, order);
        Cart next = new Cart();
        next.id = d.newId();
        next.userId = u.id;
        next.addressId = cart.addressId;
        d.carts.put(u.id, next);
    }

    private static String stateName(int state) {
        return state == PAYMENT_ACCEPTED ? "Payment accepted" : state == OUT_OF_STOCK ? "Out of stock" : "Payment error";
    }

    private Object orders(Req r) {
        List<Order> mine = d.orders.values().stream().filter(o -> o.userId == r.user.id)
                .sorted(Comparator.comparingLong((Order o) -> -o.date)).collect(Collectors.toList());
        return page(mine, r.num("offset", 0), r.num("limit", 40), o -> o.json);
    }

    private Object orderPage(Req r) {
        Order order = d.orders.get(Integer.parseInt(r.pathParts[0]));
        return order == null ? null : html("Order " + order.reference + ": " + r.pathParts[1] + " (" + stateName(order.state) + ")");
    }

    // ---- addresses

    private List<Address> myAddresses(User u) {
        return d.addresses.values().stream().filter(a -> a.userId == u.id).collect(Collectors.toList());
    }

    private JsonObject address(Address a) {
        if (a == null) {
            return null;
        }
        JsonObject o = o("id_address", a.id, "is_default", a.isDefault);
        a.fields.forEach(o::addProperty);
        String iso = a.fields.getOrDefault("iso_code", "");
        o.addProperty("country_name", iso.equals("FR") ? "France" : iso.equals("BE") ? "Belgium" : iso.equals("CH") ? "Switzerland" : iso);
        return o;
    }

    private static final String[] ADDRESS_FIELDS = {"alias", "lastname", "firstname", "address1", "address2", "postcode",
            "city", "iso_code", "phone", "company", "door_code", "floor", "informations"};

    private Object saveAddress(Req r) {
        Address a = d.addresses.get(r.num("id_address", -1));
        if (a != null && a.userId != r.user.id) {
            return fail(403, "This belongs to another account.");
        }
        if (r.flag("deleted")) {
            if (a == null) {
                return fail(404, "This address does not exist.");
            }
            d.addresses.remove(a.id);
            return ok();
        }
        for (String required : new String[] {"lastname", "firstname", "address1", "postcode", "city", "iso_code"}) {
            if (r.str(required, "").isEmpty()) {
                return fail(330, "Please fill in every required field.", "error_value", required);
            }
        }
        if (a == null) {
            a = new Address();
            a.id = d.newId();
            a.userId = r.user.id;
            a.isDefault = myAddresses(r.user).isEmpty();
            d.addresses.put(a.id, a);
        }
        for (String field : ADDRESS_FIELDS) {
            if (r.str(field) != null) {
                a.fields.put(field, r.str(field));
            }
        }
        if (r.flag("is_default")) {
            myAddresses(r.user).forEach(x -> x.isDefault = false);
            a.isDefault = true;
        }
        return ok("id_address", a.id);
    }

    private Object selectAddress(Req r) {
        Address a = d.addresses.get(r.num("id_address", 0));
        if (a == null || a.userId != r.user.id) {
            return fail(404, "This address does not exist.");
        }
        d.cartOf(r.user).addressId = a.id;
        return ok();
    }

    // ---- payment methods

    private List<PaymentMethod> myPaymentMethods(User u) {
        return d.paymentMethods.values().stream().filter(m -> m.userId == u.id).collect(Collectors.toList());
    }

    private JsonObject paymentMethod(PaymentMethod m) {
        if (m == null) {
            return null;
        }
        // Expiry "MM/YY" or "MMYY": a card is expired after the last day of that month.
        String digits = m.expirationDate == null ? "" : m.expirationDate.replaceAll("\\D", "");
        boolean expired = false;
        if (digits.length() == 4) {
            java.time.YearMonth until = java.time.YearMonth.of(2000 + Integer.parseInt(digits.substring(2)), Integer.parseInt(digits.substring(0, 2)));
            expired = until.isBefore(java.time.YearMonth.now());
        }
        return o("id", m.id, "brand", m.brand, "number", m.number, "card_holder", m.cardHolder,
                "expiration_date", m.expirationDate, "alias", m.alias, "default", m.isDefault, "expired", expired);
    }

    private Object savePaymentMethod(Req r) {
        PaymentMethod m = d.paymentMethods.get(r.num("payment_method_id", 0));
        if (m != null && m.userId != r.user.id) {
            return fail(403, "This belongs to another account.");
        }
        if (r.flag("deleted")) {
            if (m == null) {
                return fail(404, "This card is not saved.");
            }
            d.paymentMethods.remove(m.id);
            return merge(paymentMethod(m), ok());
        }
        if (m == null) {
            if (r.str("alias", "").isEmpty()) {
                return fail(340, "The card could not be saved.");
            }
            m = new PaymentMethod();
            m.id = d.newId();
            m.userId = r.user.id;
            m.isDefault = myPaymentMethods(r.user).isEmpty();
            d.paymentMethods.put(m.id, m);
        }
        m.number = r.str("number", m.number);
        m.brand = r.str("brand", m.brand);
        m.cardHolder = r.str("card_holder", m.cardHolder);
        m.expirationDate = r.str("expiration_date", m.expirationDate);
        m.alias = r.str("alias", m.alias);
        if (r.flag("default")) {
            myPaymentMethods(r.user).forEach(x -> x.isDefault = false);
            m.isDefault = true;
        }
        JsonObject reply = merge(paymentMethod(m), ok());
        Cart cart = d.cartOf(r.user);
        if (r.str("payment_method_id") == null && !cart.lines.isEmpty()) {
            // A new alias pays the cart: the server sends the gateway a signed payment with it and
            // hands back the order state that came of it.
            Map<String, String> f = new TreeMap<>(Map.of("PSPID", PSPID, "USERID", USERID, "PSWD", PSWD,
                    "ORDERID", Integer.toString(cart.id), "AMOUNT", Integer.toString(metaCartTotal(r.user)), "ALIAS", m.alias));
            f.put("SHASIGN", sign(f, SHA_PASSPHRASE, StandardCharsets.UTF_8));
            boolean paid = "9".equals(charge(f).get("STATUS"));
            reply.addProperty("result", paid ? d.orders.get(cart.id).state : PAYMENT_ERROR);
        }
        return reply;
    }

    // ---- card-payment gateway stand-in

    /** Upper-cased names to values, as the gateway reads its form. */
    private static Map<String, String> form(Req r) {
        Map<String, String> form = new TreeMap<>();
        r.params.forEach((k, v) -> form.put(k.toUpperCase(Locale.ROOT), v.get(v.size() - 1)));
        return form;
    }

    /** SHA-1 hex over "NAME=value" + passphrase for every field but SHASIGN, names sorted. */
    static String sign(Map<String, String> form, String passphrase, Charset charset) {
        StringBuilder text = new StringBuilder();
        form.forEach((k, v) -> {
            if (!k.equals("SHASIGN")) {
                text.append(k).append('=').append(v).append(passphrase);
            }
        });
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(charset))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean signed(Map<String, String> form) {
        String given = form.getOrDefault("SHASIGN", "");
        return given.equalsIgnoreCase(sign(form, SHA_PASSPHRASE, StandardCharsets.ISO_8859_1))
                || given.equalsIgnoreCase(sign(form, SHA_PASSPHRASE, StandardCharsets.UTF_8));
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private static boolean expiryValid(String ed) {
        String digits = ed == null ? "" : ed.replaceAll("\\D", "");
        if (digits.length() != 4 || Integer.parseInt(digits.substring(0, 2)) < 1 || Integer.parseInt(digits.substring(0, 2)) > 12) {
            return false;
        }
        return !java.time.YearMonth.of(2000 + Integer.parseInt(digits.substring(2)), Integer.parseInt(digits.substring(0, 2)))
                .isBefore(java.time.YearMonth.now());
    }

    private static String brandOf(String number, String given) {
        return number.startsWith("4") ? "VISA" : number.matches("5[1-5].*") ? "MasterCard"
                : number.matches("3[47].*") ? "American Express" : given;
    }

    private static String masked(String number) {
        return number.length() <= 4 ? number : "XXXXXXXXXXXX".substring(0, Math.min(12, number.length() - 4))
                + number.substring(number.length() - 4);
    }

    private static Raw xml(Map<String, String> attributes) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\"?><ncresponse");
        attributes.forEach((k, v) -> x.append(' ').append(k).append("=\"")
                .append(v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"'));
        return new Raw("text/xml; charset=iso-8859-1", x.append("></ncresponse>").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Direct payment with card data or a stored alias. Declined (STATUS 2) unless switched to paid;
     * a paid answer (STATUS 9) turns the metacart named by ORDERID into an order. 3-D Secure is not
     * played: FLAG3D is ignored.
     */
    private Object orderDirect(Req r) {
        return xml(charge(form(r)));
    }

    /** The gateway's answer to a direct payment form (upper-cased names), as orderDirect describes. */
    private Map<String, String> charge(Map<String, String> f) {
        Map<String, String> a = new LinkedHashMap<>();
        String cardNo = f.getOrDefault("CARDNO", "");
        a.put("orderID", f.getOrDefault("ORDERID", ""));
        a.put("PAYID", "0");
        a.put("NCSTATUS", "5");
        a.put("NCERROR", "50001111");
        a.put("NCERRORPLUS", "");
        a.put("ACCEPTANCE", "");
        a.put("STATUS", "0");
        a.put("amount", f.getOrDefault("AMOUNT", ""));
        a.put("currency", f.getOrDefault("CURRENCY", ""));
        a.put("PM", "CreditCard");
        String[] stored = aliases.getOrDefault(f.getOrDefault("ALIAS", ""), new String[] {masked(cardNo), ""});
        a.put("BRAND", brandOf(cardNo, f.getOrDefault("BRAND", stored[1])));
        a.put("ALIAS", f.getOrDefault("ALIAS", ""));
        a.put("CARDNO", cardNo.isEmpty() ? stored[0] : masked(cardNo));
        Cart cart = d.carts.values().stream().filter(c -> Integer.toString(c.id).equals(f.get("ORDERID"))).findFirst().orElse(null);
        if (!PSPID.equals(f.get("PSPID")) || !USERID.equals(f.get("USERID")) || !PSWD.equals(f.get("PSWD"))) {
            a.put("NCERRORPLUS", "unknown merchant or wrong password");
        } else if (!signed(f)) {
            a.put("NCERRORPLUS", "SHA signature does not match");
        } else if (cart == null) {
            a.put("NCERROR", "50001050");
            a.put("NCERRORPLUS", "unknown order");
        } else if (!Integer.toString(metaCartTotal(d.users.get(cart.userId))).equals(f.get("AMOUNT"))) {
            a.put("NCERROR", "50001054");
            a.put("NCERRORPLUS", "amount differs from the order");
        } else if ((!f.containsKey("ALIAS") && !f.containsKey("CARDNO"))
                || (f.containsKey("ALIAS") && !aliases.containsKey(f.get("ALIAS"))
                        && d.paymentMethods.values().stream().noneMatch(m -> f.get("ALIAS").equals(m.alias)))
                || (f.containsKey("CARDNO") && (!luhn(cardNo) || !expiryValid(f.get("ED"))))) {
            a.put("NCERROR", "50001090");
            a.put("NCERRORPLUS", "invalid card data");
        } else if (!s.gatewayPaid) {
            a.put("NCSTATUS", "3");
            a.put("NCERROR", "30001001");
            a.put("NCERRORPLUS", "payment refused");
            a.put("STATUS", "2");
            cart.state = PAYMENT_ERROR;
            cart.needsValidation = true;
        } else {
            String payId = Integer.toString(d.newId());
            a.put("PAYID", payId);
            a.put("NCSTATUS", "0");
            a.put("NCERROR", "0");
            a.put("ACCEPTANCE", "STUB" + payId);
            a.put("STATUS", "9");
            placeOrder(cart, payId);
        }
        if (cart != null) {
            payments.put(Integer.toString(cart.id), a);
            payments.put(a.get("PAYID"), a);
        }
        return a;
    }

    /** Status of an earlier payment, by PAYID or ORDERID, in the same answer shape. */
    private Object queryDirect(Req r) {
        Map<String, String> f = form(r);
        Map<String, String> a = payments.get(f.getOrDefault("PAYID", ""));
        if (a == null) {
            a = payments.get(f.getOrDefault("ORDERID", ""));
        }
        if (!PSPID.equals(f.get("PSPID")) || !USERID.equals(f.get("USERID")) || !PSWD.equals(f.get("PSWD")) || !signed(f) || a == null) {
            a = new LinkedHashMap<>();
            a.put("orderID", f.getOrDefault("ORDERID", ""));
            a.put("PAYID", f.getOrDefault("PAYID", "0"));
            a.put("NCSTATUS", "5");
            a.put("NCERROR", "50001130");
            a.put("NCERRORPLUS", "unknown payment, merchant or signature");
            a.put("STATUS", "0");
        }
        return xml(a);
    }

    /**
     * Stores a card as an alias: checks the signature and the card data, then redirects to
     * ACCEPTURL (Status 0) or EXCEPTIONURL (Status 1) with the result in the query.
     */
    private Object aliasGateway(Req r) {
        Map<String, String> f = form(r);
        String cardNo = f.getOrDefault("CARDNO", "");
        boolean cardOk = luhn(cardNo), edOk = expiryValid(f.get("ED")), cnOk = !f.getOrDefault("CN", "").trim().isEmpty();
        boolean cvcOk = f.getOrDefault("CVC", "").matches("\\d{3,4}");
        boolean valid = PSPID.equals(f.get("PSPID")) && signed(f) && cardOk && edOk && cnOk && cvcOk;
        Map<String, String> q = new LinkedHashMap<>();
        q.put("OrderID", f.getOrDefault("ORDERID", ""));
        q.put("Alias", valid ? f.getOrDefault("ALIAS", "AL" + d.newId()) : "");
        q.put("Status", valid ? "0" : "1");
        q.put("CardNo", masked(cardNo));
        q.put("ED", f.getOrDefault("ED", ""));
        q.put("CN", f.getOrDefault("CN", ""));
        q.put("Brand", brandOf(cardNo, f.getOrDefault("BRAND", "")));
        q.put("NCError", valid ? "0" : "50001111");
        q.put("NCErrorCardNo", cardOk ? "0" : "30141001");
        q.put("NCErrorCN", cnOk ? "0" : "60001057");
        q.put("NCErrorCVC", cvcOk ? "0" : "50001090");
        q.put("NCErrorED", edOk ? "0" : "50001184");
        if (valid) {
            aliases.put(q.get("Alias"), new String[] {masked(cardNo), q.get("Brand")});
        }
        String target = f.getOrDefault(valid ? "ACCEPTURL" : "EXCEPTIONURL", d.base + "/ncol/alias-result");
        // Only the characters that would break the query are escaped: the app reads ED and Status as sent.
        return Raw.redirect(target + (target.contains("?") ? "&" : "?") + q.entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue().replace("%", "%25").replace("&", "%26").replace("=", "%3D")
                        .replace("#", "%23").replace(" ", "+")).collect(Collectors.joining("&")));
    }
}
