// Stands in for the POS backend's accounts, merchant, dictionaries and admin edits (in memory, seeded from seed.json).
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import posserver.PosServer.ApiError;
import posserver.PosServer.Call;

final class PosData {

    private static final Set<String> MANAGER_ROLES =
            Set.of("POS_SHIFT_MANAGER", "POS_MANAGER", "POS_EXECUTIVE", "POS_ADMIN", "ORTY_MANAGER");

    final JsonObject merchant;
    final List<JsonObject> users;
    final List<JsonObject> menus;
    final List<JsonObject> categories;
    final List<JsonObject> modifiers;
    final List<JsonObject> products;
    final List<JsonObject> tables;
    final List<JsonObject> paymentMethods;
    final Map<String, List<JsonObject>> plainLists = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    /** userId -> when that user's last shift (X report) was closed. */
    final Map<Long, Long> shiftClosed = new HashMap<>();
    JsonObject masterDevice;
    private long nextId = 1000;

    PosData(JsonObject seed) {
        merchant = seed.getAsJsonObject("merchant");
        users = objects(seed, "users");
        menus = objects(seed, "menus");
        categories = objects(seed, "categories");
        modifiers = objects(seed, "modifiers");
        products = objects(seed, "products");
        tables = objects(seed, "tables");
        paymentMethods = objects(seed, "paymentMethods");
        for (String name : List.of("kitchens", "printers", "collectionPoints", "promotions", "vouchers",
                "loyaltyPrograms", "legalEntities")) {
            plainLists.put(name, objects(seed, name));
        }
    }

    void routes(PosServer s) {
        s.open("POST", "user/login", this::login);
        s.open("POST", "user/refresh-token", this::refreshToken);
        s.open("GET", "update/info", c -> updateInfo());
        s.add("PUT", "merchant/current", this::currentMerchant);
        s.add("GET", "user/info", c -> userInfo(user(c.userId())));
        s.add("PUT", "user/fcm/token", c -> { c.session.add("fcmToken", c.obj().get("token")); return null; });
        s.add("POST", "user/fcm/clean", c -> { c.session.remove("fcmToken"); return null; });
        s.add("GET", "merchant/info", c -> merchant);
        s.add("GET", "merchant/master-device", c -> {
            if (masterDevice == null) throw ApiError.notFound("No master device set");
            return masterDevice;
        });
        s.add("PUT", "merchant/master-device/{device}", this::setMasterDevice);
        s.add("PUT", "merchant/on-boarding", c -> { merchant.addProperty("mposOnBoardingPassed", true); return null; });
        s.add("GET", "inventory/has-inventory", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("hasInventory", products.stream().anyMatch(p -> !deleted(p)));
            return o;
        });
        // dictionaries
        s.add("GET", "inventory/category", this::inventoryCategories);
        s.add("GET", "inventory/product/list", this::inventoryProducts);
        s.add("POST", "admin/inventory/product/settings/merchant", this::productSettings);
        s.add("GET", "merchant/payment-method", c -> list(paymentMethods));
        s.add("GET", "user/offline-users", c -> list(users.stream().filter(this::activeUser).map(this::offlineUser)));
        s.add("GET", "kitchen", c -> list(plainLists.get("kitchens")));
        s.add("GET", "printer", c -> list(plainLists.get("printers")));
        s.add("GET", "collection-point", c -> list(plainLists.get("collectionPoints")));
        s.add("GET", "promotion/list", c -> list(plainLists.get("promotions")));
        s.add("GET", "voucher", c -> list(plainLists.get("vouchers")));
        s.add("GET", "loyalty/program", c -> list(plainLists.get("loyaltyPrograms")));
        s.add("GET", "legal-entity", c -> list(plainLists.get("legalEntities")));
        s.add("GET", "admin/menu", c -> list(menus));
        s.add("POST", "admin/menu", c -> add(menus, c.obj().deepCopy()));
        // audit events the app registers
        for (String event : List.of("shift-open", "open-cash-drawer-list", "print-pre-check-list", "not-synced")) {
            s.add("POST", "briraren-event/register/" + event, c -> {
                JsonObject e = c.obj().deepCopy();
                e.addProperty("event", event);
                e.addProperty("userId", c.userId());
                e.addProperty("timestamp", System.currentTimeMillis());
                events.add(e);
                return null;
            });
        }
        // admin edits
        s.add("POST", "admin/inventory/category", c -> list(c.items().stream().map(this::saveCategory)));
        s.add("PUT", "admin/inventory/category", c -> { c.items().forEach(this::saveCategory); return null; });
        s.add("DELETE", "admin/inventory/category", c -> markDeleted(categories, c));
        s.add("PUT", "admin/inventory/category/order", this::updateOrderNumbers);
        s.add("POST", "admin/inventory/product", c -> list(c.items().stream().map(this::saveProduct).map(this::productAdmin)));
        s.add("PUT", "admin/inventory/product", c -> list(c.items().stream().map(this::saveProduct).map(this::productAdmin)));
        s.add("DELETE", "admin/inventory/product", c -> markDeleted(products, c));
        s.add("GET", "admin/inventory/product/property/{menuId}/list", c -> list(modifiers.stream()
                .filter(m -> !deleted(m) && longs(m, "menuIds").contains(Long.parseLong(c.param(0))))));
        s.add("POST", "admin/inventory/product/property", c -> saveModifier(c.obj()));
        s.add("PUT", "admin/inventory/product/property", c -> saveModifier(c.obj()));
        s.add("DELETE", "admin/inventory/product/property", c -> {
            JsonObject m = find(modifiers, num(c.obj(), "id"), "Modifier");
            m.addProperty("status", "DELETED");
            return m;
        });
        s.add("PUT", "admin/inventory/product/settings/bulk/merchant", this::updateSettings);
        s.add("GET", "admin/user/list", c -> list(users.stream().filter(u -> !deleted(u)).map(this::userView)));
        s.add("POST", "admin/user", c -> { createUser(c.obj()); return null; });
        s.add("PUT", "admin/user", c -> { updateUser(c.obj()); return null; });
        s.add("PUT", "admin/merchant", this::updateMerchant);
        s.add("PUT", "admin/merchant/typeOfBusiness", c -> {
            merchant.add("typeOfBusiness", c.obj().get("typeOfBusiness"));
            return null;
        });
        s.add("POST", "admin/merchant/{merchantId}/paymentMethod/assign", this::assignPaymentMethods);
    }

    // ---- sessions and sign-in ----

    JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    private JsonElement login(Call c) {
        JsonObject body = c.obj();
        String name = str(body, "username");
        JsonObject user = users.stream()
                .filter(u -> activeUser(u) && name != null && (name.equalsIgnoreCase(str(u, "username"))
                        || name.equalsIgnoreCase(str(u, "email")) || name.equals(str(u, "mobile"))))
                .findFirst().orElse(null);
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            throw ApiError.bad("Wrong username or password");
        }
        return issueToken(num(user, "id"), num(user, "merchantId"), str(body, "device"));
    }

    private JsonElement refreshToken(Call c) {
        JsonObject body = c.obj();
        String refresh = str(body, "refreshToken");
        JsonObject old = sessions.values().stream()
                .filter(s -> refresh != null && refresh.equals(str(s, "refreshToken"))).findFirst().orElse(null);
        if (old == null) throw ApiError.unauthorized();
        sessions.remove(str(old, "token"));
        return issueToken(num(old, "userId"), num(old, "merchantId"), str(old, "device"));
    }

    private JsonElement currentMerchant(Call c) {
        JsonObject body = c.obj();
        long merchantId = num(body, "id");
        JsonObject user = user(c.userId());
        if (merchantId != num(user, "merchantId") || merchantId != num(merchant, "id")) {
            throw new ApiError(403, "FORBIDDEN", "No access to merchant " + merchantId);
        }
        sessions.remove(str(c.session, "token"));
        JsonObject token = issueToken(c.userId(), merchantId, str(body, "device"));
        sessions.get(str(token, "token")).add("fcmToken", body.get("fcmToken"));
        return token;
    }

    private JsonObject issueToken(long userId, long merchantId, String device) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("refreshToken", UUID.randomUUID().toString());
        session.addProperty("userId", userId);
        session.addProperty("merchantId", merchantId);
        session.addProperty("device", device);
        sessions.put(str(session, "token"), session);
        JsonObject dto = new JsonObject();
        dto.add("token", session.get("token"));
        dto.add("refreshToken", session.get("refreshToken"));
        dto.addProperty("ssoToken", "");
        dto.addProperty("ssoRefreshToken", "");
        return dto;
    }

    /** No newer build is published on this server: the version code 0 never asks for an update. */
    private JsonElement updateInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", 0);
        o.addProperty("versionLabel", "");
        o.addProperty("forceUpdateRequired", false);
        return o;
    }

    private JsonElement setMasterDevice(Call c) {
        long now = System.currentTimeMillis();
        if (masterDevice == null) {
            masterDevice = new JsonObject();
            masterDevice.addProperty("id", ++nextId);
            masterDevice.addProperty("merchantId", num(merchant, "id"));
            masterDevice.addProperty("createdTimestamp", now);
        }
        masterDevice.addProperty("device", c.param(0));
        masterDevice.addProperty("updatedTimestamp", now);
        return null;
    }

    // ---- users ----

    JsonObject user(long id) {
        return find(users, id, "User");
    }

    /** A user of the merchant whose PIN is the given one and whose role may authorise (void, refund, shift). */
    JsonObject managerByPin(String pin) {
        return users.stream().filter(u -> activeUser(u) && pin != null && pin.equals(str(u, "pin"))
                && MANAGER_ROLES.contains(str(u, "role"))).findFirst().orElse(null);
    }

    private boolean activeUser(JsonObject u) {
        return "ACTIVE".equals(str(u, "status"));
    }

    private JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = userView(u);
        JsonArray permissions = new JsonArray();
        JsonObject permission = new JsonObject();
        permission.add("id", merchant.get("id"));
        permission.add("name", merchant.get("name"));
        permission.add("merchantId", merchant.get("id"));
        permissions.add(permission);
        o.add("permissions", permissions);
        o.addProperty("adminOnboardingPassed", true);
        o.addProperty("mposOnboardingPassed", true);
        o.addProperty("openShift", events.stream().anyMatch(e -> "shift-open".equals(str(e, "event"))
                && num(e, "userId") == num(u, "id") && num(e, "timestamp") > shiftClosed.getOrDefault(num(u, "id"), 0L)));
        return o;
    }

    /** offlinePassword: lowercase hex SHA-256 of the UTF-8 bytes of password + username. */
    private JsonObject offlineUser(JsonObject u) {
        JsonObject o = userInfo(u);
        o.addProperty("offlinePassword", sha256(str(u, "password") + str(u, "username")));
        return o;
    }

    private void createUser(JsonObject body) {
        String username = str(body, "username") != null ? str(body, "username")
                : str(body, "email") != null ? str(body, "email") : str(body, "mobile");
        if (username == null || str(body, "password") == null) throw ApiError.bad("Username and password are required");
        if (users.stream().anyMatch(u -> username.equalsIgnoreCase(str(u, "username")))) {
            throw new ApiError(409, "CONFLICT", "User " + username + " already exists");
        }
        JsonObject u = body.deepCopy();
        u.addProperty("username", username);
        u.add("merchantId", merchant.get("id"));
        if (str(u, "status") == null) u.addProperty("status", "ACTIVE");
        u.addProperty("createdTime", System.currentTimeMillis());
        add(users, u);
    }

    private void updateUser(JsonObject body) {
        JsonObject u = user(num(body, "id"));
        JsonObject changes = body.deepCopy();
        changes.remove("id");
        changes.remove("merchantId");
        mergeInto(u, changes);
        u.addProperty("updatedTime", System.currentTimeMillis());
    }

    // ---- inventory ----

    private JsonElement inventoryCategories(Call c) {
        boolean skipEmpty = c.flag("filterEmptyCategories");
        return list(categories.stream()
                .filter(cat -> !deleted(cat) && !(skipEmpty && products.stream().noneMatch(p -> !deleted(p)
                        && categoryIds(p).contains(num(cat, "id")))))
                .sorted(Comparator.comparingLong(cat -> num(cat, "orderNumber"))));
    }

    private JsonElement inventoryProducts(Call c) {
        boolean posOnly = c.flag("filterByPosEnabled");
        return list(products.stream()
                .filter(p -> !deleted(p) && !(posOnly && !bool(p, "posEnabled")))
                .map(this::productResponse));
    }

    private JsonObject productResponse(JsonObject p) {
        JsonObject o = productBase(p);
        JsonArray productCategories = new JsonArray();
        for (JsonElement e : array(p, "categories")) {
            JsonObject link = e.getAsJsonObject().deepCopy();
            JsonObject category = categories.stream().filter(cat -> num(cat, "id") == num(link, "categoryId"))
                    .findFirst().orElse(null);
            if (category == null || deleted(category)) continue;
            link.add("categoryName", category.get("name"));
            productCategories.add(link);
        }
        o.add("productCategories", productCategories);
        JsonArray properties = new JsonArray();
        for (long id : longs(p, "modifierIds")) {
            modifiers.stream().filter(m -> num(m, "id") == id && !deleted(m)).findFirst().ifPresent(m -> {
                JsonObject property = m.deepCopy();
                property.remove("menuIds");
                for (JsonElement option : array(property, "productPropertyOptions")) {
                    option.getAsJsonObject().addProperty("productId", num(p, "id"));
                }
                properties.add(property);
            });
        }
        o.add("productProperties", properties);
        o.addProperty("stockAvailable", !bool(p, "stockForItem") || decimal(p, "stock").signum() > 0);
        return o;
    }

    private JsonObject productAdmin(JsonObject p) {
        JsonObject o = productBase(p);
        List<JsonObject> linked = objs(array(p, "categories")).stream()
                .map(e -> categories.stream().filter(cat -> num(cat, "id") == num(e, "categoryId"))
                        .findFirst().orElse(null))
                .filter(cat -> cat != null).collect(Collectors.toList());
        if (!linked.isEmpty()) {
            o.add("categoryId", linked.get(0).get("id"));
            o.add("categoryName", linked.get(0).get("name"));
        }
        o.add("categories", list(linked.stream()).get("items"));
        o.add("productProperties", list(modifiers.stream().filter(m -> longs(p, "modifierIds").contains(num(m, "id"))))
                .get("items"));
        return o;
    }

    private JsonObject productBase(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("categories");
        o.remove("modifierIds");
        o.add("merchantId", merchant.get("id"));
        o.add("merchantGroupId", merchant.get("merchantGroupId"));
        if (!o.has("tags")) o.add("tags", new JsonArray());
        return o;
    }

    private JsonElement productSettings(Call c) {
        List<Long> ids = longs(c.obj(), "ids");
        return list(products.stream().filter(p -> !deleted(p) && (ids.isEmpty() || ids.contains(num(p, "id"))))
                .map(p -> {
                    JsonObject o = new JsonObject();
                    o.add("id", p.get("id"));
                    o.add("productId", p.get("id"));
                    o.add("merchantId", merchant.get("id"));
                    o.add("merchantGroupId", merchant.get("merchantGroupId"));
                    for (String f : List.of("legalEntityId", "legalEntityName", "posEnabled", "kitchenStationId",
                            "stock", "lowStock", "stockForItem")) {
                        if (p.has(f)) o.add(f, p.get(f));
                    }
                    return o;
                }));
    }

    private JsonElement updateSettings(Call c) {
        for (JsonObject s : c.items()) {
            JsonObject p = find(products, num(s, "productId"), "Product");
            for (String f : List.of("stock", "lowStock", "stockForItem")) {
                if (s.has(f)) p.add(f, s.get(f));
            }
        }
        return null;
    }

    /** Takes "amount" of a product off its stock when it keeps one; answers false when not enough is left. */
    boolean takeStock(long productId, BigDecimal amount, boolean apply) {
        JsonObject p = products.stream().filter(x -> num(x, "id") == productId).findFirst().orElse(null);
        if (p == null || !bool(p, "stockForItem")) return true;
        BigDecimal left = decimal(p, "stock").subtract(amount);
        if (left.signum() < 0) return false;
        if (apply) p.addProperty("stock", left.toPlainString());
        return true;
    }

    // ---- admin edits ----

    private JsonObject saveCategory(JsonObject dto) {
        long id = num(dto, "id");
        JsonObject cat;
        if (id > 0) {
            cat = find(categories, id, "Category");
        } else {
            if (str(dto, "name") == null) throw ApiError.bad("Category name is required");
            cat = new JsonObject();
            cat.addProperty("uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString());
            cat.addProperty("orderNumber", categories.size() + 1);
            cat.addProperty("createdDate", System.currentTimeMillis());
            add(categories, cat);
        }
        for (String f : List.of("name", "menuId", "hidden", "status")) {
            if (dto.has(f) && !dto.get(f).isJsonNull()) cat.add(f, dto.get(f));
        }
        if (str(cat, "status") == null) cat.addProperty("status", "ACTIVE");
        cat.addProperty("updatedDate", System.currentTimeMillis());
        cat.add("merchantId", merchant.get("id"));
        return cat;
    }

    private JsonObject saveProduct(JsonObject dto) {
        long id = num(dto, "id");
        JsonObject p;
        if (id > 0) {
            p = find(products, id, "Product");
        } else {
            if (str(dto, "name") == null) throw ApiError.bad("Product name is required");
            p = new JsonObject();
            p.addProperty("uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString());
            p.addProperty("status", "ACTIVE");
            p.addProperty("posEnabled", true);
            p.add("menuId", menus.isEmpty() ? new JsonPrimitive(0) : menus.get(0).get("id"));
            p.add("categories", new JsonArray());
            p.add("modifierIds", new JsonArray());
            p.addProperty("createdDate", System.currentTimeMillis());
            add(products, p);
        }
        JsonObject changes = dto.deepCopy();
        for (String f : List.of("id", "uid", "categories", "categoryId", "productProperties", "merchantId")) {
            changes.remove(f);
        }
        mergeInto(p, changes);
        List<Long> categoryIds = new ArrayList<>();
        for (JsonElement e : array(dto, "categories")) {
            if (e.isJsonObject()) categoryIds.add(num(saveCategoryLink(e.getAsJsonObject()), "id"));
        }
        if (categoryIds.isEmpty() && num(dto, "categoryId") > 0) categoryIds.add(num(dto, "categoryId"));
        if (!categoryIds.isEmpty()) {
            JsonArray links = new JsonArray();
            for (long categoryId : categoryIds) {
                JsonObject link = objs(array(p, "categories")).stream()
                        .filter(l -> num(l, "categoryId") == categoryId).findFirst().orElse(null);
                if (link == null) {
                    link = new JsonObject();
                    link.addProperty("categoryId", categoryId);
                    link.addProperty("orderNumber", products.stream().filter(x -> categoryIds(x).contains(categoryId)).count() + 1);
                }
                links.add(link);
            }
            p.add("categories", links);
        }
        if (dto.has("productProperties") && dto.get("productProperties").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : dto.getAsJsonArray("productProperties")) {
                ids.add(num(saveModifier(e.getAsJsonObject()), "id"));
            }
            p.add("modifierIds", ids);
        }
        p.addProperty("updatedDate", System.currentTimeMillis());
        return p;
    }

    /** A category named in a product edit: an existing one by id, else a new one. */
    private JsonObject saveCategoryLink(JsonObject dto) {
        return num(dto, "id") > 0 ? find(categories, num(dto, "id"), "Category") : saveCategory(dto);
    }

    private JsonObject saveModifier(JsonObject dto) {
        long id = num(dto, "id");
        JsonObject m;
        if (id > 0) {
            m = find(modifiers, id, "Modifier");
        } else {
            if (str(dto, "name") == null) throw ApiError.bad("Modifier name is required");
            m = new JsonObject();
            m.addProperty("status", "ACTIVE");
            add(modifiers, m);
        }
        for (String f : List.of("name", "radio", "compulsory", "stockEnabled", "packing", "menuIds", "status")) {
            if (dto.has(f) && !dto.get(f).isJsonNull()) m.add(f, dto.get(f));
        }
        if (dto.has("productPropertyOptions")) {
            JsonArray options = new JsonArray();
            for (JsonElement e : array(dto, "productPropertyOptions")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                if (num(option, "id") <= 0) option.addProperty("id", ++nextId);
                if (str(option, "status") == null) option.addProperty("status", "ACTIVE");
                options.add(option);
            }
            m.add("productPropertyOptions", options);
        }
        return m;
    }

    private JsonElement markDeleted(List<JsonObject> items, Call c) {
        for (long id : longs(c.obj(), "ids")) find(items, id, "Item").addProperty("status", "DELETED");
        return null;
    }

    private JsonElement updateOrderNumbers(Call c) {
        for (JsonElement e : array(c.obj(), "itemOrderDtos")) {
            JsonObject item = e.getAsJsonObject();
            long parent = num(item, "parentItemId");
            if (parent == 0) {
                find(categories, num(item, "itemId"), "Category").add("orderNumber", item.get("orderNumber"));
            } else {
                for (JsonElement link : array(find(products, num(item, "itemId"), "Product"), "categories")) {
                    if (num(link.getAsJsonObject(), "categoryId") == parent) {
                        link.getAsJsonObject().add("orderNumber", item.get("orderNumber"));
                    }
                }
            }
        }
        return null;
    }

    private JsonElement updateMerchant(Call c) {
        JsonObject changes = c.obj().deepCopy();
        changes.remove("id");
        mergeInto(merchant, changes);
        return merchant;
    }

    private JsonElement assignPaymentMethods(Call c) {
        if (Long.parseLong(c.param(0)) != num(merchant, "id")) throw ApiError.notFound("No merchant " + c.param(0));
        List<JsonObject> picked = c.items();
        paymentMethods.clear();
        JsonArray merchantMethods = new JsonArray();
        for (JsonObject pick : picked) {
            long id = num(pick, "paymentMethodId") > 0 ? num(pick, "paymentMethodId") : num(pick, "id");
            String name = str(pick, "paymentMethodName") != null ? str(pick, "paymentMethodName") : str(pick, "name");
            JsonObject method = new JsonObject();
            method.addProperty("paymentMethodId", id);
            method.addProperty("paymentMethodName", name);
            method.add("detailsJson", pick.get("detailsJson"));
            paymentMethods.add(method);
            JsonObject short_ = new JsonObject();
            short_.addProperty("id", id);
            short_.addProperty("name", name);
            merchantMethods.add(short_);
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
        return objs(array(product, "categories")).stream()
                .map(e -> num(e, "categoryId")).collect(Collectors.toList());
    }

    static boolean deleted(JsonObject o) {
        return "DELETED".equals(str(o, "status"));
    }

    static JsonObject list(List<JsonObject> items) {
        return list(items.stream());
    }

    static JsonObject list(java.util.stream.Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", array.size());
        o.add("items", array);
        return o;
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
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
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

    private static List<JsonObject> objects(JsonObject seed, String name) {
        return objs(array(seed, name));
    }

    static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
