// Stands in for the POS backend's accounts, sign-up, merchants, dictionaries and admin edits (in memory, seeded from seed.json).
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import posserver.PosServer.ApiError;
import posserver.PosServer.Call;

final class PosData {

    private static final Set<String> MANAGER_ROLES =
            Set.of("POS_SHIFT_MANAGER", "POS_MANAGER", "POS_EXECUTIVE", "POS_ADMIN", "ORTY_MANAGER");

    final JsonObject merchant;
    final List<JsonObject> users, menus, categories, modifiers, products, tables, paymentMethods;
    final Map<String, List<JsonObject>> plain = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    /** userId -> when that user's last shift (X report) was closed. */
    final Map<Long, Long> shiftClosed = new HashMap<>();
    /** Uploaded images and the published build, served under files/{name}. */
    final Map<String, byte[]> files = new HashMap<>();
    /** E-mail address or phone digits -> the confirmation code last sent there. */
    private final Map<String, String> codes = new HashMap<>();
    /** Access tokens issued on a confirmed e-mail -> that address. */
    private final Map<String, String> emailTokens = new HashMap<>();
    private final Random random = new Random();
    /** The published build (UpdateInfoResponse plus the label of the oldest build still supported and its file). */
    private final JsonObject update;
    final PosDeltas deltas;
    JsonObject masterDevice;
    private long nextId = 1000;

    PosData(JsonObject seed) {
        for (String name : seed.keySet()) if (seed.get(name).isJsonArray()) plain.put(name, objs(array(seed, name)));
        for (String name : List.of("merchants", "issuedVouchers")) plain.putIfAbsent(name, new ArrayList<>());
        update = seed.getAsJsonObject("update");
        if (update != null) files.put(str(update, "file"), str(update, "fileText").getBytes(StandardCharsets.UTF_8));
        merchant = seed.getAsJsonObject("merchant");
        users = plain.get("users");
        menus = plain.get("menus");
        categories = plain.get("categories");
        modifiers = plain.get("modifiers");
        products = plain.get("products");
        tables = plain.get("tables");
        paymentMethods = plain.get("paymentMethods");
        deltas = new PosDeltas(num(merchant, "id"));
    }

    void routes(PosServer s) {
        s.open("POST", "user/login", this::login);
        s.open("POST", "user/refresh-token", this::refreshToken);
        s.open("GET", "update/info", c -> update == null ? json("versionCode", 0, "forceUpdateRequired", false)
                : json("versionCode", update.get("versionCode"), "versionLabel", update.get("versionLabel"),
                "forceUpdateRequired", update.get("forceUpdateRequired"), "url", c.fileUrl(str(update, "file"))));
        // sign-up by e-mail code (the admin API), by SMS code, and password reset; Google and SSO sign-in are refused
        s.bare("POST", "v1/user/auth/email", c -> { sendCode(str(c.obj(), "email")); return null; });
        s.bare("POST", "v1/user/auth/confirmation", this::confirmEmail);
        s.bare("POST", "v1/user/auth/google", c -> { throw new ApiError(401, "UNAUTHORIZED", "Google sign-in is not available"); });
        s.open("POST", "merchant/sso/register", c -> {
            String email = emailTokens.remove(c.header("token"));
            if (email == null) throw new ApiError(401, "UNAUTHORIZED", "Sign-in service token not accepted");
            return register(email, c.obj(), email, null);
        });
        s.open("GET", "user/sso/login", c -> { throw new ApiError(401, "UNAUTHORIZED", "Sign-in service token not accepted"); });
        s.open("POST", "merchant/check/credentials", c -> {
            if (users.stream().anyMatch(u -> samePhone(str(c.obj(), "mobile"), str(u, "mobile"))
                    || (str(c.obj(), "email") != null && str(c.obj(), "email").equalsIgnoreCase(str(u, "email"))))) {
                throw ApiError.conflict("A user with this phone number or e-mail already exists");
            }
            return null;
        });
        s.open("POST", "merchant/resend/phoneNumber", c -> { sendCode(str(c.obj(), "mobile")); return null; });
        s.open("POST", "merchant/register/resendConfirmation", c -> { sendCode(str(c.obj(), "email")); return null; });
        s.open("POST", "merchant/register/phoneNumber", c -> {
            takeCode(str(c.obj(), "mobile"), str(c.obj(), "code"));
            return register(str(c.obj(), "mobile"), c.obj(), str(c.obj(), "email"), str(c.obj(), "mobile"));
        });
        s.open("POST", "user/password/reset", c -> { userByPhone(str(c.obj(), "mobile")); sendCode(str(c.obj(), "mobile")); return null; });
        s.open("POST", "user/password/new", c -> {
            JsonObject u = userByPhone(str(c.obj(), "mobile"));
            takeCode(str(c.obj(), "mobile"), str(c.obj(), "code"));
            u.add("password", password(c.obj(), "newPassword"));
            return issueToken(num(u, "id"), num(u, "merchantId"), str(c.obj(), "device"));
        });
        s.add("PUT", "merchant/current", this::currentMerchant);
        s.add("GET", "user/info", c -> userInfo(user(c.userId())));
        s.act("PUT", "user/fcm/token", c -> c.session.add("fcmToken", c.obj().get("token")));
        s.act("POST", "user/fcm/clean", c -> c.session.remove("fcmToken"));
        s.add("GET", "merchant/info", this::merchant);
        s.add("GET", "merchant/master-device", c -> {
            if (masterDevice == null) throw ApiError.notFound("No master device set");
            return masterDevice;
        });
        s.act("PUT", "merchant/master-device/{device}", c -> {
            long now = System.currentTimeMillis();
            masterDevice = json("id", ++nextId, "device", c.param(0), "merchantId", merchant.get("id"),
                    "createdTimestamp", now, "updatedTimestamp", now);
        });
        s.add("GET", "inventory/has-inventory", c -> json("hasInventory", live(products).findAny().isPresent()));
        // dictionaries
        s.add("GET", "inventory/category", this::inventoryCategories);
        s.add("GET", "inventory/product/list", c -> list(live(products)
                .filter(p -> !c.flag("filterByPosEnabled") || bool(p, "posEnabled")).map(p -> boundAt(productResponse(p), c))));
        s.add("POST", "admin/inventory/product/settings/merchant", this::productSettings);
        s.add("GET", "merchant/payment-method", c -> list(paymentMethods.stream().filter(pm -> objs(array(merchant(c), "paymentMethods"))
                .stream().anyMatch(m -> num(m, "id") == num(pm, "paymentMethodId")))));
        s.add("GET", "user/offline-users", c -> list(users.stream().filter(u -> active(u) && worksAt(u, c)).map(this::offlineUser)));
        Map<String, String> plainPaths = Map.of("kitchen", "kitchens", "printer", "printers",
                "collection-point", "collectionPoints", "promotion/list", "promotions", "voucher", "vouchers",
                "loyalty/program", "loyaltyPrograms");
        plainPaths.forEach((path, name) -> s.add("GET", path, c -> list(plain.get(name).stream())));
        s.add("GET", "legal-entity", c -> list(plain.get("legalEntities").stream().filter(e -> num(e, "merchantId") == num(c.session, "merchantId"))));
        s.add("GET", "admin/menu", c -> list(menus.stream()));
        s.add("POST", "admin/menu", c -> add(menus, c.obj().deepCopy()));
        for (String event : List.of("shift-open", "open-cash-drawer-list", "print-pre-check-list", "not-synced")) {
            s.add("POST", "briraren-event/register/" + event, c -> {
                JsonObject e = c.obj().deepCopy();
                mergeInto(e, json("event", event, "userId", c.userId(), "timestamp", System.currentTimeMillis()));
                events.add(e);
                return null;
            });
        }
        // customers, found by id, phone number or loyalty id
        s.add("POST", "customer", c -> saveCustomer(c.obj(), true));
        s.add("PUT", "customer", c -> saveCustomer(c.obj(), false));
        s.add("GET", "customer/{id}", c -> customer(c.param(0), "id"));
        s.add("GET", "customer/phone/{phoneNumber}", c -> customerByPhone(c.param(0)));
        s.add("GET", "customer/find/{key}", c -> live(plain.get("customers")).anyMatch(x -> c.param(0).equals(str(x, "externalProgramId")))
                ? customer(c.param(0), "externalProgramId") : customerByPhone(c.param(0)));
        s.add("GET", "customer/{mobile}/cohortIds", c -> json("cohortIds", customerByPhone(c.param(0)).get("cohortIds")));
        s.add("POST", "customer/list", c -> list(plain.get("customers").stream()
                .filter(x -> c.body.getAsJsonArray().contains(x.get("phoneNumber")))));
        s.add("POST", "customer/list-by-ids", c -> list(plain.get("customers").stream()
                .filter(x -> c.body.getAsJsonArray().contains(x.get("id")))));
        // admin edits
        s.add("POST", "admin/inventory/category", c -> list(c.items().stream().map(this::saveCategory)));
        s.act("PUT", "admin/inventory/category", c -> c.items().forEach(this::saveCategory));
        s.add("DELETE", "admin/inventory/category", c -> markDeleted(categories, c));
        s.add("PUT", "admin/inventory/category/order", this::updateOrderNumbers);
        s.add("POST", "admin/inventory/product", c -> list(c.items().stream().map(this::saveProduct).map(this::productAdmin)));
        s.add("PUT", "admin/inventory/product", c -> list(c.items().stream().map(this::saveProduct).map(this::productAdmin)));
        s.add("DELETE", "admin/inventory/product", c -> markDeleted(products, c));
        s.add("GET", "admin/inventory/product/property/{menuId}/list", c -> list(live(modifiers)
                .filter(m -> longs(m, "menuIds").contains(Long.parseLong(c.param(0))))));
        s.add("POST", "admin/inventory/product/property", c -> saveModifier(c.obj()));
        s.add("PUT", "admin/inventory/product/property", c -> saveModifier(c.obj()));
        s.add("POST", "image/upload/do", c -> {
            if (c.file == null) throw ApiError.bad("No file in the upload");
            String name = "image-" + nextId() + ".jpg";
            files.put(name, c.file);
            return json("thumbnailUrl", c.fileUrl(name));
        });
        // the stop list: posChannelMap {productId: available on the POS}
        s.act("PUT", "admin/inventory/product/settings/bulk/merchant-group", c -> c.obj().getAsJsonObject("posChannelMap").entrySet()
                .forEach(e -> find(products, Long.parseLong(e.getKey()), "Product").add("posEnabled", e.getValue())));
        s.act("PUT", "admin/inventory/product/settings/bulk/merchant", c -> {
            for (JsonObject setting : c.items()) {
                JsonObject p = find(products, num(setting, "productId"), "Product");
                for (String f : List.of("stock", "lowStock", "stockForItem")) if (setting.has(f)) p.add(f, setting.get(f));
            }
        });
        s.add("GET", "admin/user/list", c -> list(live(users).filter(u -> worksAt(u, c)).map(this::userView)));
        s.act("POST", "admin/user", c -> createUser(c.obj(), num(c.session, "merchantId")));
        s.act("PUT", "admin/user", c -> {
            JsonObject u = user(num(c.obj(), "id"));
            mergeInto(u, without(c.obj(), "id", "merchantId"));
            u.addProperty("updatedTime", System.currentTimeMillis());
        });
        s.add("PUT", "admin/merchant", c -> { mergeInto(merchant(c), without(c.obj(), "id", "paymentMethods")); return merchant(c); });
        s.act("PUT", "admin/merchant/typeOfBusiness", c -> mergeInto(merchant(c), json("typeOfBusiness", c.obj().get("typeOfBusiness"),
                "businessGroup", c.obj().get("businessGroup"))));
        s.act("PUT", "merchant/on-boarding", c -> mergeInto(merchant(c), json("merchantGroupName", c.obj().get("groupName"),
                "eMenu", c.obj().get("eMenu"), "mposOnBoardingPassed", true)));
        s.add("POST", "admin/merchant/{merchantId}/paymentMethod/assign", this::assignPaymentMethods);
    }

    // ---- sessions and sign-in ----

    JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    private JsonElement login(Call c) {
        String name = str(c.obj(), "username");
        JsonObject user = users.stream().filter(u -> active(u) && name != null && (name.equalsIgnoreCase(str(u, "username"))
                || name.equalsIgnoreCase(str(u, "email")) || samePhone(name, str(u, "mobile")))).findFirst().orElse(null);
        if (user == null || !str(user, "password").equals(str(c.obj(), "password"))) {
            throw ApiError.bad("Wrong username or password");
        }
        return issueToken(num(user, "id"), num(user, "merchantId"), str(c.obj(), "device"));
    }

    private JsonElement refreshToken(Call c) {
        String refresh = str(c.obj(), "refreshToken");
        JsonObject old = sessions.values().stream().filter(s -> refresh != null && refresh.equals(str(s, "refreshToken")))
                .findFirst().orElseThrow(ApiError::unauthorized);
        sessions.remove(str(old, "token"));
        return issueToken(num(old, "userId"), num(old, "merchantId"), str(old, "device"));
    }

    /** Binds a new session to the merchant picked; the old token stops working. */
    private JsonElement currentMerchant(Call c) {
        long merchantId = num(c.obj(), "id");
        if (!merchantIds(user(c.userId())).contains(merchantId)) {
            throw new ApiError(403, "FORBIDDEN", "No access to merchant " + merchantId);
        }
        sessions.remove(str(c.session, "token"));
        JsonObject token = issueToken(c.userId(), merchantId, str(c.obj(), "device"));
        sessions.get(str(token, "token")).add("fcmToken", c.obj().get("fcmToken"));
        return token;
    }

    private JsonObject issueToken(long userId, long merchantId, String device) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        deltas.device(device);
        sessions.put(token, json("token", token, "refreshToken", refresh, "userId", userId,
                "merchantId", merchantId, "device", device));
        return json("token", token, "refreshToken", refresh, "ssoToken", "", "ssoRefreshToken", "");
    }

    // ---- sign-up and password reset by confirmation code ----

    /** Sends a new six-digit code to an e-mail address or phone number: the log shows it (what the user reads). */
    private void sendCode(String to) {
        if (to == null || address(to).isEmpty()) throw ApiError.bad("No e-mail address or phone number to send the code to");
        String code = String.valueOf(100_000 + random.nextInt(900_000));
        codes.put(address(to), code);
        System.out.println("POS server: confirmation code " + code + " sent to " + to);
    }

    String sentCode(String to) {
        return codes.get(address(to));
    }

    /** Uses up the code sent to this address when it is the one given. */
    private void takeCode(String to, String code) {
        if (to == null || code == null || !code.equals(codes.get(address(to)))) throw ApiError.bad("Wrong confirmation code");
        codes.remove(address(to));
    }

    /** E-mail addresses compare without case, phone numbers by their digits. */
    private static String address(String to) {
        return to.contains("@") ? to.trim().toLowerCase() : to.replaceAll("\\D", "");
    }

    private static boolean samePhone(String a, String b) {
        return a != null && b != null && !address(a).isEmpty() && !a.contains("@") && address(a).equals(address(b));
    }

    /** AuthResponse for the e-mail the code was sent to; its access token may then register a merchant. */
    private JsonElement confirmEmail(Call c) {
        String code = String.valueOf(num(c.obj(), "code"));
        String email = codes.entrySet().stream().filter(e -> e.getKey().contains("@") && e.getValue().equals(code))
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new ApiError(401, "UNAUTHORIZED", "Wrong confirmation code"));
        codes.remove(email);
        String access = UUID.randomUUID().toString();
        emailTokens.put(access, email);
        long now = System.currentTimeMillis();
        return json("jwt", json("accessToken", access, "refreshToken", UUID.randomUUID().toString()),
                "user", json("id", nextId(), "customerId", 0, "customerUid", "", "uid", email, "email", email,
                        "isNew", users.stream().noneMatch(u -> email.equalsIgnoreCase(str(u, "email"))), "entitlements", new JsonArray(),
                        "stripeIntegration", json("isActive", false, "onBoardingCompleted", false, "paymentsEnabled", false, "stripeAccount", ""),
                        "createdAt", now, "updatedAt", now));
    }

    /** A new merchant in a group of its own and its owner, who then signs in with this username and the password given. */
    private JsonObject register(String username, JsonObject dto, String email, String mobile) {
        if (users.stream().anyMatch(u -> username.equalsIgnoreCase(str(u, "username")) || samePhone(mobile, str(u, "mobile")))) {
            throw ApiError.conflict("User " + username + " already exists");
        }
        long now = System.currentTimeMillis();
        String timezone = str(dto, "timezone") != null ? str(dto, "timezone") : "UTC";
        JsonObject m = add(plain.get("merchants"), json("name", "", "currency", str(dto, "currency") != null ? str(dto, "currency")
                        : str(merchant, "currency"), "turnoverTax", "0", "serviceFee", "0", "email", email, "mobile", mobile,
                "merchantConfiguration", json("timezone", timezone, "roundingMode", "NO_ROUNDING", "roundingValue", 0, "blindHandover", false),
                "paymentMethods", merchant.get("paymentMethods"), "merchantGroupId", nextId(), "merchantGroupName", "",
                "mposOnBoardingPassed", false, "timezone", timezone, "vendor", str(dto, "vendor"),
                "typeOfBusiness", str(dto, "typeOfBusiness"), "regDate", now));
        JsonObject u = add(users, json("username", username, "password", password(dto, "password"), "firstName", "", "lastName", "",
                "email", email, "mobile", mobile, "role", "POS_ADMIN", "status", "ACTIVE", "inventoryAccessLevel", "OWNER",
                "merchantId", m.get("id"), "createdTime", now));
        return issueToken(num(u, "id"), num(m, "id"), str(dto, "device"));
    }

    private static JsonElement password(JsonObject dto, String field) {
        String password = str(dto, field);
        if (password == null || password.length() < 6) throw ApiError.bad("The password needs at least 6 characters");
        return new JsonPrimitive(password);
    }

    private JsonObject userByPhone(String mobile) {
        return users.stream().filter(u -> active(u) && samePhone(mobile, str(u, "mobile"))).findFirst()
                .orElseThrow(() -> ApiError.notFound("No user with phone number " + mobile));
    }

    /** The build's version headers the app reads on each answer: the published build and the oldest one still supported. */
    Map<String, String> versionHeaders() {
        return update == null ? Map.of() : Map.of("current-apk-version", "v" + str(update, "versionLabel"),
                "required-apk-version", "v" + str(update, "requiredVersionLabel"));
    }

    // ---- merchants ----

    /** The seed's merchant or one of "merchants" (where registered ones go). */
    JsonObject merchant(long id) {
        return id == num(merchant, "id") ? merchant : find(plain.get("merchants"), id, "Merchant");
    }

    /** The merchant the session works for. */
    JsonObject merchant(Call c) {
        return merchant(num(c.session, "merchantId"));
    }

    /** The merchants a user works for: "merchantIds", else their own merchantId. */
    private static List<Long> merchantIds(JsonObject u) {
        List<Long> ids = longs(u, "merchantIds");
        return ids.isEmpty() ? List.of(num(u, "merchantId")) : ids;
    }

    private static boolean worksAt(JsonObject u, Call c) {
        return merchantIds(u).contains(num(c.session, "merchantId"));
    }

    // ---- users ----

    JsonObject user(long id) {
        return find(users, id, "User");
    }

    /** An active user with this PIN whose role may authorise a void, refund or cash count. */
    JsonObject managerByPin(String pin) {
        return users.stream().filter(u -> active(u) && pin != null && pin.equals(str(u, "pin"))
                && MANAGER_ROLES.contains(str(u, "role"))).findFirst().orElse(null);
    }

    private boolean active(JsonObject u) {
        return "ACTIVE".equals(str(u, "status"));
    }

    private JsonObject userView(JsonObject u) {
        return without(u, "password");
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = userView(u);
        JsonArray permissions = new JsonArray();
        for (long id : merchantIds(u)) permissions.add(json("id", id, "name", merchant(id).get("name"), "merchantId", id));
        o.add("permissions", permissions);
        long id = num(u, "id");
        mergeInto(o, json("adminOnboardingPassed", true, "mposOnboardingPassed", true,
                "openShift", events.stream().anyMatch(e -> "shift-open".equals(str(e, "event"))
                        && num(e, "userId") == id && num(e, "timestamp") > shiftClosed.getOrDefault(id, 0L))));
        return o;
    }

    /** offlinePassword: lowercase hex SHA-256 of the UTF-8 bytes of password + username. */
    private JsonObject offlineUser(JsonObject u) {
        JsonObject o = userInfo(u);
        try {
            StringBuilder hex = new StringBuilder();
            byte[] text = (str(u, "password") + str(u, "username")).getBytes(StandardCharsets.UTF_8);
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text)) hex.append(String.format("%02x", b));
            o.addProperty("offlinePassword", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private void createUser(JsonObject body, long merchantId) {
        String username = str(body, "username") != null ? str(body, "username")
                : str(body, "email") != null ? str(body, "email") : str(body, "mobile");
        if (username == null || str(body, "password") == null) throw ApiError.bad("Username and password are required");
        if (users.stream().anyMatch(u -> username.equalsIgnoreCase(str(u, "username")))) {
            throw ApiError.conflict("User " + username + " already exists");
        }
        JsonObject u = without(body, "id");
        mergeInto(u, json("username", username, "merchantId", merchantId, "createdTime", System.currentTimeMillis()));
        if (str(u, "status") == null) u.addProperty("status", "ACTIVE");
        add(users, u);
    }

    private JsonObject saveCustomer(JsonObject dto, boolean create) {
        List<JsonObject> customers = plain.get("customers");
        if (!create) {
            JsonObject known = find(customers, num(dto, "id"), "Customer");
            mergeInto(known, without(dto, "id"));
            return known;
        }
        if (str(dto, "phoneNumber") == null) throw ApiError.bad("Phone number is required");
        if (customers.stream().anyMatch(x -> str(dto, "phoneNumber").equals(str(x, "phoneNumber")))) {
            throw ApiError.conflict("Customer " + str(dto, "phoneNumber") + " already exists");
        }
        JsonObject customer = without(dto, "id");
        if (!customer.has("cohortIds")) customer.add("cohortIds", new JsonArray());
        return add(customers, customer);
    }

    /** The customer with this phone number, with or without the country code. */
    JsonObject customerByPhone(String phone) {
        return plain.get("customers").stream().filter(x -> samePhone(phone, str(x, "phoneNumber"))
                        || samePhone(phone, str(x, "countryCode") + str(x, "phoneNumber"))).findFirst()
                .orElseThrow(() -> ApiError.notFound("Customer " + phone + " not found"));
    }

    private JsonObject customer(String key, String field) {
        return plain.get("customers").stream().filter(x -> key.equals(str(x, field))).findFirst()
                .orElseThrow(() -> ApiError.notFound("Customer " + key + " not found"));
    }

    // ---- inventory ----

    private JsonElement inventoryCategories(Call c) {
        boolean skipEmpty = c.flag("filterEmptyCategories");
        return list(live(categories)
                .filter(cat -> !skipEmpty || live(products).anyMatch(p -> categoryIds(p).contains(num(cat, "id"))))
                .sorted(Comparator.comparingLong(cat -> num(cat, "orderNumber"))));
    }

    /** ProductResponse: the product with its productCategories and productProperties (modifiers). */
    private JsonObject productResponse(JsonObject p) {
        JsonObject o = productBase(p);
        JsonArray links = new JsonArray();
        for (JsonObject link : objs(array(p, "categories"))) {
            live(categories).filter(cat -> num(cat, "id") == num(link, "categoryId")).findFirst().ifPresent(cat -> {
                JsonObject named = link.deepCopy();
                named.add("categoryName", cat.get("name"));
                links.add(named);
            });
        }
        o.add("productCategories", links);
        JsonArray properties = new JsonArray();
        for (JsonObject m : linkedModifiers(p)) {
            JsonObject property = without(m, "menuIds");
            // a set meal's slot options name the product they stand for
            for (JsonObject option : objs(array(property, "productPropertyOptions"))) {
                if (!option.has("productId")) option.add("productId", p.get("id"));
            }
            properties.add(property);
        }
        o.add("productProperties", properties);
        o.addProperty("stockAvailable", !bool(p, "stockForItem") || decimal(p, "stock").signum() > 0);
        return o;
    }

    /** ProductAdminResponse: the product with its categories and modifiers. */
    private JsonObject productAdmin(JsonObject p) {
        JsonObject o = productBase(p);
        List<JsonObject> linked = categories.stream().filter(cat -> categoryIds(p).contains(num(cat, "id")))
                .collect(Collectors.toList());
        if (!linked.isEmpty()) mergeInto(o, json("categoryId", linked.get(0).get("id"), "categoryName", linked.get(0).get("name")));
        o.add("categories", list(linked.stream()).get("items"));
        o.add("productProperties", list(linkedModifiers(p).stream()).get("items"));
        return o;
    }

    private List<JsonObject> linkedModifiers(JsonObject p) {
        return live(modifiers).filter(m -> longs(p, "modifierIds").contains(num(m, "id"))).collect(Collectors.toList());
    }

    private JsonObject productBase(JsonObject p) {
        JsonObject o = without(p, "categories", "modifierIds");
        mergeInto(o, json("merchantId", merchant.get("id"), "merchantGroupId", merchant.get("merchantGroupId")));
        if (!o.has("tags")) o.add("tags", new JsonArray());
        return o;
    }

    /** A product's legal entity binds it only at the entity's own merchant; there an entity's "productIds" bind those products to it. */
    private JsonObject boundAt(JsonObject product, Call c) {
        plain.get("legalEntities").stream().filter(e -> num(e, "merchantId") == num(c.session, "merchantId")
                && longs(e, "productIds").contains(num(product, "id"))).findFirst()
                .ifPresent(e -> mergeInto(product, json("legalEntityId", e.get("id"), "legalEntityName", e.get("legalName"))));
        if (plain.get("legalEntities").stream().noneMatch(e -> num(e, "id") == num(product, "legalEntityId")
                && num(e, "merchantId") == num(c.session, "merchantId"))) {
            product.remove("legalEntityId");
            product.remove("legalEntityName");
        }
        return product;
    }

    private JsonElement productSettings(Call c) {
        List<Long> ids = longs(c.obj(), "ids");
        return list(live(products).filter(p -> ids.isEmpty() || ids.contains(num(p, "id"))).map(p -> {
            JsonObject o = json("id", p.get("id"), "productId", p.get("id"), "merchantId", merchant.get("id"),
                    "merchantGroupId", merchant.get("merchantGroupId"));
            for (String f : List.of("legalEntityId", "legalEntityName", "posEnabled", "kitchenStationId", "stock",
                    "lowStock", "stockForItem")) {
                if (p.has(f)) o.add(f, p.get(f));
            }
            return boundAt(o, c);
        }));
    }

    // ---- admin edits ----

    /** Creates (id 0) or updates a category; a new one goes last. */
    private JsonObject saveCategory(JsonObject dto) {
        JsonObject cat = num(dto, "id") > 0 ? find(categories, num(dto, "id"), "Category") : null;
        if (cat == null) {
            if (str(dto, "name") == null) throw ApiError.bad("Category name is required");
            cat = add(categories, json("uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString(),
                    "status", "ACTIVE", "orderNumber", categories.size() + 1, "createdDate", System.currentTimeMillis()));
        }
        for (String f : List.of("name", "menuId", "hidden", "status")) {
            if (dto.has(f) && !dto.get(f).isJsonNull()) cat.add(f, dto.get(f));
        }
        mergeInto(cat, json("updatedDate", System.currentTimeMillis(), "merchantId", merchant.get("id")));
        return cat;
    }

    /** Creates (id 0) or updates a product; named categories and modifiers are linked, new ones (id 0) created. */
    private JsonObject saveProduct(JsonObject dto) {
        JsonObject p = num(dto, "id") > 0 ? find(products, num(dto, "id"), "Product") : null;
        if (p == null) {
            if (str(dto, "name") == null) throw ApiError.bad("Product name is required");
            p = add(products, json("uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString(),
                    "status", "ACTIVE", "posEnabled", true, "menuId", menus.isEmpty() ? 0 : menus.get(0).get("id"),
                    "categories", new JsonArray(), "modifierIds", new JsonArray(), "createdDate", System.currentTimeMillis()));
        }
        mergeInto(p, without(dto, "id", "uid", "categories", "categoryId", "productProperties", "merchantId"));
        List<Long> categoryIds = new ArrayList<>();
        for (JsonObject cat : objs(array(dto, "categories"))) {
            categoryIds.add(num(cat, "id") > 0 ? num(cat, "id") : num(saveCategory(cat), "id"));
        }
        if (categoryIds.isEmpty() && num(dto, "categoryId") > 0) categoryIds.add(num(dto, "categoryId"));
        if (!categoryIds.isEmpty()) {
            JsonArray links = new JsonArray();
            for (long id : categoryIds) {
                find(categories, id, "Category");
                JsonObject link = objs(array(p, "categories")).stream().filter(l -> num(l, "categoryId") == id).findFirst()
                        .orElse(json("categoryId", id, "orderNumber", products.stream().filter(x -> categoryIds(x).contains(id)).count() + 1));
                links.add(link);
            }
            p.add("categories", links);
        }
        // an empty list (what the quick price edit always sends) leaves the modifiers as they are
        if (array(dto, "productProperties").size() > 0) {
            JsonArray ids = new JsonArray();
            for (JsonObject m : objs(array(dto, "productProperties"))) ids.add(num(saveModifier(m), "id"));
            p.add("modifierIds", ids);
        }
        p.addProperty("updatedDate", System.currentTimeMillis());
        return p;
    }

    /** Creates (id 0) or updates a modifier group; its options get ids. */
    private JsonObject saveModifier(JsonObject dto) {
        JsonObject m = num(dto, "id") > 0 ? find(modifiers, num(dto, "id"), "Modifier") : null;
        if (m == null) {
            if (str(dto, "name") == null) throw ApiError.bad("Modifier name is required");
            m = add(modifiers, json("status", "ACTIVE"));
        }
        for (String f : List.of("name", "radio", "compulsory", "stockEnabled", "packing", "menuIds", "status")) {
            if (dto.has(f) && !dto.get(f).isJsonNull()) m.add(f, dto.get(f));
        }
        if (dto.has("productPropertyOptions")) {
            JsonArray options = new JsonArray();
            for (JsonObject option : objs(array(dto, "productPropertyOptions"))) {
                JsonObject o = option.deepCopy();
                if (num(o, "id") <= 0) o.addProperty("id", ++nextId);
                if (str(o, "status") == null) o.addProperty("status", "ACTIVE");
                options.add(o);
            }
            m.add("productPropertyOptions", options);
        }
        return m;
    }

    private JsonElement markDeleted(List<JsonObject> items, Call c) {
        for (long id : longs(c.obj(), "ids")) find(items, id, "Item").addProperty("status", "DELETED");
        return null;
    }

    /** Moves each category to its position (from 1) among the categories of the menu parentItemId; the rest keep their order. */
    private JsonElement updateOrderNumbers(Call c) {
        for (JsonObject item : objs(array(c.obj(), "itemOrderDtos"))) {
            JsonObject moved = find(categories, num(item, "itemId"), "Category");
            List<JsonObject> menu = live(categories).filter(cat -> cat != moved && num(cat, "menuId") == num(item, "parentItemId"))
                    .sorted(Comparator.comparingLong(cat -> num(cat, "orderNumber"))).collect(Collectors.toList());
            menu.add(Math.max(0, Math.min(menu.size(), (int) num(item, "orderNumber") - 1)), moved);
            for (int i = 0; i < menu.size(); i++) menu.get(i).addProperty("orderNumber", i + 1);
        }
        return null;
    }

    private JsonElement assignPaymentMethods(Call c) {
        if (Long.parseLong(c.param(0)) != num(merchant, "id")) throw ApiError.notFound("No merchant " + c.param(0));
        List<JsonObject> picked = c.items();
        // The app offers no write-down method for ticking (RestaurantInteractorImpl.getExistsPM): the merchant's stay.
        paymentMethods.removeIf(pm -> !String.valueOf(str(pm, "paymentMethodName")).startsWith("Write down"));
        JsonArray merchantMethods = new JsonArray();
        paymentMethods.forEach(pm -> merchantMethods.add(json("id", pm.get("paymentMethodId"), "name", pm.get("paymentMethodName"))));
        for (JsonObject pick : picked) {
            long id = num(pick, "paymentMethodId") > 0 ? num(pick, "paymentMethodId") : num(pick, "id");
            String name = str(pick, "paymentMethodName") != null ? str(pick, "paymentMethodName") : str(pick, "name");
            if (paymentMethods.stream().anyMatch(pm -> num(pm, "paymentMethodId") == id)) continue;
            paymentMethods.add(json("paymentMethodId", id, "paymentMethodName", name, "detailsJson", pick.get("detailsJson")));
            merchantMethods.add(json("id", id, "name", name));
        }
        merchant.add("paymentMethods", merchantMethods);
        return null;
    }

    // ---- helpers ----

    JsonObject add(List<JsonObject> items, JsonObject item) {
        if (num(item, "id") <= 0) item.addProperty("id", ++nextId);
        items.add(item);
        return item;
    }

    long nextId() {
        return ++nextId;
    }

    static JsonObject find(List<JsonObject> items, long id, String what) {
        return items.stream().filter(i -> num(i, "id") == id).findFirst()
                .orElseThrow(() -> ApiError.notFound(what + " " + id + " not found"));
    }

    private List<Long> categoryIds(JsonObject product) {
        return objs(array(product, "categories")).stream().map(l -> num(l, "categoryId")).collect(Collectors.toList());
    }

    static Stream<JsonObject> live(List<JsonObject> items) {
        return items.stream().filter(o -> !"DELETED".equals(str(o, "status")));
    }

    /** The ListResponse shape: {"totalCount":n,"items":[...]}. */
    static JsonObject list(Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return json("totalCount", array.size(), "items", array);
    }

    /** An object from name/value pairs (JsonElement, Number, Boolean, String or null values). */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject without(JsonObject o, String... names) {
        JsonObject copy = o.deepCopy();
        for (String name : names) copy.remove(name);
        return copy;
    }

    static void mergeInto(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getValue().isJsonNull()) target.add(e.getKey(), e.getValue());
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String name) {
        String s = str(o, name);
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    static boolean bool(JsonObject o, String name) {
        return Boolean.parseBoolean(str(o, name));
    }

    static BigDecimal decimal(JsonObject o, String name) {
        String s = str(o, name);
        return s == null || s.isBlank() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<Long> longs(JsonObject o, String name) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : array(o, name)) list.add(e.getAsLong());
        return list;
    }

    static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }
}
