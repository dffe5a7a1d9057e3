// Stands in for the POS backend's orders, tables, tips, cash movements, shifts and X/Z reports (in memory).
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import posserver.PosServer.ApiError;
import posserver.PosServer.Call;

import static posserver.PosData.array;
import static posserver.PosData.decimal;
import static posserver.PosData.find;
import static posserver.PosData.list;
import static posserver.PosData.num;
import static posserver.PosData.objs;
import static posserver.PosData.str;

final class PosOrders {

    /** Statuses after which an order no longer sits on a table or in the open lists. */
    private static final Set<String> CLOSED = Set.of("DELIVERED", "REFUNDED", "VOID", "DELETED", "DELETED_BY_SPLIT",
            "DECLINED", "PAYMENT_CANCELLED");
    private static final Set<String> HISTORY = Set.of("DELIVERED", "REFUNDED", "VOID");
    private static final Set<String> ISSUES = Set.of("PENDING_PAYMENT", "PAYMENT_FAILED", "PAYMENT_DECLINED", "STUCK_AT_BANK");

    private final PosData data;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> tips = new ArrayList<>();
    private final List<JsonObject> cashMovements = new ArrayList<>();
    private final List<JsonObject> xReports = new ArrayList<>();
    private final List<JsonObject> zReports = new ArrayList<>();

    PosOrders(PosData data) {
        this.data = data;
    }

    void routes(PosServer s) {
        s.add("GET", "merchant/table", c -> list(data.tables.stream().map(this::table)));
        s.add("POST", "order/hold", c -> save(c, "NEW", false));
        s.add("POST", "order/pay", c -> save(c, "DELIVERED", true));
        s.add("POST", "order/pay-held", c -> save(c, "DELIVERED", true));
        s.add("POST", "order/pay-self", c -> save(c, "DELIVERED", true));
        s.add("PUT", "order/pos", c -> save(c, null, false));
        s.add("PUT", "order/merge", c -> { save(c, null, false); return null; });
        s.add("PUT", "order/kds", c -> save(c, null, false));
        s.add("POST", "order/delete-with-update", c -> save(c, "DELETED", false));
        s.add("POST", "order/void", c -> cancel(c, "VOID"));
        s.add("POST", "order/refund", c -> cancel(c, "REFUNDED"));
        s.add("PUT", "order/status", this::updateStatus);
        s.add("PUT", "order/deliveryStatus", c -> {
            order(c.obj()).add("deliveryStatus", c.obj().get("deliveryStatus"));
            return null;
        });
        s.add("PUT", "order/failureCheck", c -> {
            order(c.obj()).addProperty("failureCheckTimestamp", System.currentTimeMillis());
            return null;
        });
        s.add("GET", "order/self-service", c -> list(orders.stream()
                .filter(o -> num(o, "selfServiceUserId") > 0 && !CLOSED.contains(str(o, "orderStatus")))));
        s.add("GET", "order/failed", c -> list(orders.stream()
                .filter(o -> ISSUES.contains(str(o, "orderStatus")) && num(o, "failureCheckTimestamp") == 0)));
        s.add("GET", "order/pending", c -> page(orders.stream().filter(o -> ISSUES.contains(str(o, "orderStatus"))),
                c.intQuery("number", 0), c.intQuery("size", 20)));
        s.add("POST", "order/sale-history", this::saleHistory);
        s.add("POST", "order/tips", this::addTip);
        s.add("POST", "order/tips/list", c -> {
            List<String> uids = new ArrayList<>();
            for (JsonElement e : array(c.obj(), "data")) uids.add(e.getAsString());
            return list(tips.stream().filter(t -> uids.contains(str(t, "orderUid"))));
        });
        s.add("POST", "report/cash-movement", this::addCashMovements);
        s.add("GET", "report/{userId}/x", c -> currentX(Long.parseLong(c.param(0)), c));
        s.add("POST", "report/x/submit-validated", this::submitValidatedX);
        s.add("POST", "report/x/submit", c -> { closeX(currentX(Long.parseLong(c.query.get("id")), c), null); return null; });
        s.add("POST", "report/x/history", this::xHistory);
        s.add("GET", "report/{userId}/z/options", this::zOptions);
        s.add("POST", "report/z/generate", c -> zReport(c, false));
        s.add("POST", "report/z/submit", c -> { zReport(c, true); return null; });
        s.add("GET", "report/{userId}/z/history", c -> page(zReports.stream()
                .sorted(Comparator.comparingLong((JsonObject z) -> num(z, "closedDate")).reversed()),
                c.intQuery("number", 0), c.intQuery("size", 20)));
        s.add("GET", "report/checkbox-shift/list", c -> list(new ArrayList<>()));
    }

    // ---- orders ----

    private JsonObject table(JsonObject t) {
        JsonObject o = t.deepCopy();
        List<JsonObject> open = orders.stream().filter(x -> num(x, "tableId") == num(t, "id")
                && !CLOSED.contains(str(x, "orderStatus"))).collect(Collectors.toList());
        o.add("orders", list(open).get("items"));
        o.addProperty("capacityUsed", open.stream().mapToLong(x -> num(x, "guestsNumber")).sum());
        return o;
    }

    /** Stores each order of the request (new or by id/uid), giving ids to it, its items and their options. */
    private JsonElement save(Call c, String status, boolean pay) {
        List<JsonObject> dtos = c.items();
        if (pay) checkStock(dtos);
        long now = System.currentTimeMillis();
        List<JsonObject> saved = new ArrayList<>();
        for (JsonObject dto : dtos) {
            JsonObject order = findOrder(dto);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", data.nextId());
                order.addProperty("uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString());
                order.addProperty("createdTimestamp", now);
                order.addProperty("orderNumber", orders.size() + 1);
                order.addProperty("device", str(c.session, "device"));
                order.add("merchantId", data.merchant.get("id"));
                order.add("merchantGroupId", data.merchant.get("merchantGroupId"));
                order.addProperty("orderType", "TAKEAWAY");
                orders.add(order);
            }
            JsonObject changes = dto.deepCopy();
            for (String f : List.of("id", "uid", "orderItems", "paymentInfos", "createdTimestamp", "merchantId")) {
                changes.remove(f);
            }
            PosData.mergeInto(order, changes);
            if (dto.has("orderItems")) order.add("orderItems", items(order, array(dto, "orderItems")));
            if (dto.has("paymentInfos")) order.add("paymentInfos", withIds(array(dto, "paymentInfos")));
            long userId = num(dto, "userId") > 0 ? num(dto, "userId") : c.userId();
            JsonObject user = data.user(userId);
            if (!order.has("username")) {
                order.addProperty("userId", userId);
                order.add("username", user.get("username"));
                order.addProperty("userHumanName", humanName(user));
            }
            JsonObject actor = data.user(c.userId());
            order.add("lastActionUsername", actor.get("username"));
            order.addProperty("lastActionUserHumanName", humanName(actor));
            if (status != null && (str(dto, "orderStatus") == null || !"NEW".equals(status))) {
                order.addProperty("orderStatus", str(dto, "orderStatus") != null && !"DELETED".equals(status)
                        ? str(dto, "orderStatus") : status);
            }
            if (str(order, "orderStatus") == null) order.addProperty("orderStatus", "NEW");
            if (!dto.has("orderStatusUpdatedTimestamp") || num(dto, "orderStatusUpdatedTimestamp") == 0) {
                order.addProperty("orderStatusUpdatedTimestamp", now);
            }
            order.addProperty("updatedTimestamp", now);
            if (pay && num(order, "paidTimestamp") == 0) {
                order.addProperty("paidTimestamp", now);
                for (JsonObject item : objs(array(order, "orderItems"))) {
                    data.takeStock(num(item, "productId"), quantity(item), true);
                }
            }
            saved.add(order);
        }
        return list(saved);
    }

    /** Answers 410 with the quantities left when a paid order asks for more than a product's stock. */
    private void checkStock(List<JsonObject> dtos) {
        Map<Long, BigDecimal> wanted = new LinkedHashMap<>();
        for (JsonObject dto : dtos) {
            JsonObject known = findOrder(dto);
            if (known != null && num(known, "paidTimestamp") > 0) continue;
            for (JsonObject item : objs(array(dto, "orderItems"))) {
                wanted.merge(num(item, "productId"), quantity(item), BigDecimal::add);
            }
        }
        JsonObject available = new JsonObject();
        for (Map.Entry<Long, BigDecimal> e : wanted.entrySet()) {
            if (!data.takeStock(e.getKey(), e.getValue(), false)) {
                available.addProperty(String.valueOf(e.getKey()),
                        decimal(find(data.products, e.getKey(), "Product"), "stock").toPlainString());
            }
        }
        if (available.size() > 0) {
            ApiError error = new ApiError(410, "GONE", "Products are not available in the requested quantity");
            error.detail.add("availableQuantity", available);
            throw error;
        }
    }

    private JsonArray items(JsonObject order, JsonArray sent) {
        List<JsonObject> old = objs(array(order, "orderItems"));
        JsonArray result = new JsonArray();
        for (JsonObject dto : objs(sent)) {
            JsonObject item = dto.deepCopy();
            JsonObject before = old.stream().filter(o -> str(o, "uid") != null && str(o, "uid").equals(str(dto, "uid")))
                    .findFirst().orElse(null);
            if (before != null) {
                JsonObject merged = before.deepCopy();
                PosData.mergeInto(merged, item);
                item = merged;
            }
            if (num(item, "id") <= 0) item.addProperty("id", data.nextId());
            for (JsonObject property : objs(array(item, "orderItemProperties"))) {
                if (num(property, "id") <= 0) property.addProperty("id", data.nextId());
                withIds(array(property, "orderItemPropertyOptions"));
            }
            result.add(item);
        }
        return result;
    }

    private JsonArray withIds(JsonArray list) {
        for (JsonObject o : objs(list)) if (num(o, "id") <= 0) o.addProperty("id", data.nextId());
        return list;
    }

    private JsonObject findOrder(JsonObject dto) {
        long id = num(dto, "id");
        String uid = str(dto, "uid");
        return orders.stream().filter(o -> (id > 0 && num(o, "id") == id) || (uid != null && uid.equals(str(o, "uid"))))
                .findFirst().orElse(null);
    }

    private JsonObject order(JsonObject dto) {
        JsonObject order = findOrder(dto);
        if (order == null) throw ApiError.notFound("Order not found");
        return order;
    }

    /** Void or refund, authorised by a manager's PIN. */
    private JsonElement cancel(Call c, String status) {
        for (JsonObject action : c.items()) {
            JsonObject order = find(orders, num(action, "orderId") > 0 ? num(action, "orderId") : num(action, "id"), "Order");
            if (data.managerByPin(str(action, "pin")) == null) throw ApiError.bad("Wrong PIN");
            String current = str(order, "orderStatus");
            if ("REFUNDED".equals(status) ? !"DELIVERED".equals(current) : Set.of("VOID", "REFUNDED", "DELETED").contains(current)) {
                throw new ApiError(409, "CONFLICT", "Order " + str(order, "uid") + " is " + current);
            }
            long now = System.currentTimeMillis();
            order.addProperty("orderStatus", status);
            order.addProperty("orderStatusUpdatedTimestamp", now);
            order.addProperty("cancelledTimestamp", now);
            order.addProperty("updatedTimestamp", now);
            order.add("remarks", action.get("remarks"));
            order.add("lastActionUsername", data.user(c.userId()).get("username"));
        }
        return null;
    }

    private JsonElement updateStatus(Call c) {
        JsonObject dto = c.obj();
        JsonObject order = order(dto);
        order.add("orderStatus", dto.get("status"));
        order.addProperty("orderStatusUpdatedTimestamp", System.currentTimeMillis());
        return dto;
    }

    private JsonElement saleHistory(Call c) {
        JsonObject r = c.obj();
        String username = first(r, "username", "userName");
        String device = first(r, "device", "deviceId");
        int page = (int) num(r, r.has("number") ? "number" : r.has("pageNumber") ? "pageNumber" : "page");
        int size = (int) num(r, r.has("size") ? "size" : "pageSize");
        return page(orders.stream().filter(o -> HISTORY.contains(str(o, "orderStatus"))
                        && (username == null || username.equals(str(o, "username")))
                        && (device == null || device.equals(str(o, "device"))))
                .sorted(Comparator.comparingLong((JsonObject o) -> num(o, "createdTimestamp")).reversed()),
                page, size > 0 ? size : 20);
    }

    private static JsonObject page(Stream<JsonObject> all, int number, int size) {
        List<JsonObject> items = all.collect(Collectors.toList());
        int from = Math.min(items.size(), number * size);
        int to = Math.min(items.size(), from + size);
        JsonObject o = list(items.subList(from, to));
        o.addProperty("totalCount", items.size());
        o.addProperty("last", to >= items.size());
        o.addProperty("isLast", to >= items.size());
        return o;
    }

    private JsonElement addTip(Call c) {
        JsonObject tip = c.obj().deepCopy();
        JsonObject order = orders.stream().filter(o -> str(o, "uid").equals(str(tip, "orderUid"))).findFirst()
                .orElseThrow(() -> ApiError.notFound("Order " + str(tip, "orderUid") + " not found"));
        tip.addProperty("id", data.nextId());
        tip.addProperty("userId", num(order, "userId"));
        tip.addProperty("timestamp", System.currentTimeMillis());
        decimal(tip, "amount");
        tips.add(tip);
        return null;
    }

    private JsonElement addCashMovements(Call c) {
        for (JsonObject event : c.items()) {
            JsonObject e = event.deepCopy();
            decimal(e, "amount");
            if (num(e, "userId") == 0) e.addProperty("userId", c.userId());
            if (num(e, "timestamp") == 0) e.addProperty("timestamp", System.currentTimeMillis());
            cashMovements.add(e);
        }
        return null;
    }

    // ---- shifts and X reports ----

    /** The user's running shift: from the later of their last closed X report and their last shift-open event. */
    private JsonObject currentX(long userId, Call c) {
        JsonObject user = data.user(userId);
        long lastClosed = data.shiftClosed.getOrDefault(userId, 0L);
        long opened = data.events.stream().filter(e -> "shift-open".equals(str(e, "event")) && num(e, "userId") == userId
                && num(e, "timestamp") > lastClosed).mapToLong(e -> num(e, "timestamp")).min().orElse(lastClosed);
        long now = System.currentTimeMillis();
        JsonObject x = new JsonObject();
        x.addProperty("id", 0);
        x.addProperty("uid", "X-" + user.get("username").getAsString() + "-" + opened);
        x.addProperty("status", "OPEN");
        x.addProperty("userId", userId);
        x.addProperty("terminalNumber", str(c.session, "device"));
        x.add("cashierNumber", user.get("username"));
        x.addProperty("cashierName", humanName(user));
        x.addProperty("openedDate", opened);
        x.addProperty("closedDate", 0);
        long minutes = (now - (opened > 0 ? opened : now)) / 60000;
        x.addProperty("totalHoursWorked", String.format("%d:%02d", minutes / 60, minutes % 60));
        fill(x, details(opened, now, userId));
        return x;
    }

    private JsonElement submitValidatedX(Call c) {
        JsonObject r = c.obj();
        long userId = num(r, "userId") > 0 ? num(r, "userId") : c.userId();
        JsonObject x = currentX(userId, c);
        JsonObject details = JsonParser.parseString(str(x, "detailsJson")).getAsJsonObject();
        BigDecimal owed = decimal(details, "cashOwedToHouse");
        BigDecimal counted = decimal(r, "actualCashInDrawer");
        String pin = str(r, "pin");
        boolean valid = counted.compareTo(owed) == 0;
        if (!valid && pin != null) {
            if (data.managerByPin(pin) == null) throw ApiError.bad("Wrong PIN");
            valid = true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", valid);
        if (valid) {
            details.addProperty("actualCashInDrawer", money(counted));
            x.addProperty("detailsJson", details.toString());
            x = closeX(x, str(r, "remarks"));
        }
        answer.add("report", x);
        return answer;
    }

    private JsonObject closeX(JsonObject x, String remarks) {
        x.addProperty("id", data.nextId());
        x.addProperty("status", "CLOSED");
        x.addProperty("closedDate", System.currentTimeMillis());
        x.addProperty("remarks", remarks);
        xReports.add(x);
        data.shiftClosed.put(num(x, "userId"), num(x, "closedDate"));
        return x;
    }

    private JsonElement xHistory(Call c) {
        JsonObject r = c.obj();
        List<String> names = new ArrayList<>();
        for (String key : List.of("usernames", "userNames", "cashiers", "cashierNumbers")) {
            for (JsonElement e : array(r, key)) names.add(e.getAsString());
        }
        long start = num(r, r.has("startDate") ? "startDate" : r.has("startTimestamp") ? "startTimestamp" : "start");
        long end = num(r, r.has("endDate") ? "endDate" : r.has("endTimestamp") ? "endTimestamp" : "end");
        List<JsonObject> all = new ArrayList<>(xReports);
        for (JsonObject u : data.users) {
            if (names.contains(str(u, "username"))) all.add(currentX(num(u, "id"), c));
        }
        int size = (int) num(r, "size");
        return page(all.stream().filter(x -> (names.isEmpty() || names.contains(str(x, "cashierNumber")))
                        && (start == 0 || num(x, "openedDate") >= start || num(x, "closedDate") == 0)
                        && (end == 0 || num(x, "openedDate") <= end))
                .sorted(Comparator.comparingLong((JsonObject x) -> num(x, "openedDate")).reversed()),
                (int) num(r, r.has("page") ? "page" : "number"), size > 0 ? size : 20);
    }

    // ---- Z reports ----

    private JsonElement zOptions(Call c) {
        JsonObject user = data.user(Long.parseLong(c.param(0)));
        long start = zReports.stream().mapToLong(z -> num(z, "closedDate")).max()
                .orElse(orders.stream().mapToLong(o -> num(o, "createdTimestamp")).min().orElse(System.currentTimeMillis()));
        JsonObject o = new JsonObject();
        o.add("managerNumber", user.get("username"));
        o.addProperty("terminalNumber", str(c.session, "device"));
        o.addProperty("start", start);
        JsonArray end = new JsonArray();
        end.add(System.currentTimeMillis());
        o.add("end", end);
        return o;
    }

    private JsonElement zReport(Call c, boolean submit) {
        JsonObject r = c.obj();
        long start = num(r, "startDate");
        long end = num(r, "endDate");
        if (end < start) throw ApiError.bad("The period ends before it starts");
        if (submit && zReports.stream().anyMatch(z -> num(z, "closedDate") > start)) {
            throw new ApiError(409, "CONFLICT", "The period overlaps a submitted Z report");
        }
        JsonObject z = new JsonObject();
        z.addProperty("id", submit ? data.nextId() : 0);
        z.addProperty("uid", "Z-" + start + "-" + end);
        z.addProperty("status", submit ? "CLOSED" : "OPEN");
        z.addProperty("terminalNumber", str(c.session, "device"));
        z.add("managerNumber", data.user(c.userId()).get("username"));
        z.addProperty("openedDate", start);
        z.addProperty("closedDate", end);
        fill(z, details(start, end, 0));
        if (submit) zReports.add(z);
        return z;
    }

    // ---- report totals, computed from the orders, tips and cash movements held ----

    private void fill(JsonObject report, JsonObject details) {
        report.add("totalAmount", details.remove("totalAmount"));
        report.add("rounding", details.remove("rounding"));
        report.addProperty("detailsJson", details.toString());
    }

    /** Shift details for [from, to]; userId 0 means every user (Z report). */
    private JsonObject details(long from, long to, long userId) {
        String currency = str(data.merchant, "currency");
        List<JsonObject> sales = orders.stream().filter(o -> "DELIVERED".equals(str(o, "orderStatus"))
                && in(num(o, "paidTimestamp"), from, to) && (userId == 0 || num(o, "userId") == userId))
                .collect(Collectors.toList());
        List<JsonObject> cancelled = orders.stream().filter(o -> num(o, "cancelledTimestamp") > 0
                && in(num(o, "cancelledTimestamp"), from, to) && (userId == 0 || num(o, "userId") == userId))
                .collect(Collectors.toList());
        Map<String, BigDecimal[]> methods = new LinkedHashMap<>();
        Map<String, BigDecimal[]> perCategory = new LinkedHashMap<>();
        Map<String, BigDecimal> cashPerUser = new LinkedHashMap<>();
        Map<String, BigDecimal> totalPerUser = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO, rounding = BigDecimal.ZERO, cashSales = BigDecimal.ZERO;
        BigDecimal discounts = BigDecimal.ZERO;
        long guests = 0, discountCount = 0;
        for (JsonObject o : sales) {
            total = total.add(decimal(o, "totalPrice"));
            rounding = rounding.add(decimal(o, "rounding"));
            guests += num(o, "guestsNumber");
            if (decimal(o, "totalDiscount").signum() > 0) {
                discountCount++;
                discounts = discounts.add(decimal(o, "totalDiscount"));
            }
            String who = str(o, "userHumanName");
            totalPerUser.merge(who, decimal(o, "totalPrice"), BigDecimal::add);
            for (JsonObject info : objs(array(o, "paymentInfos"))) {
                for (JsonObject pay : objs(array(info, "payment"))) {
                    BigDecimal amount = decimal(pay, "paymentAmount").subtract(decimal(pay, "changeAmount"));
                    add(methods, str(pay, "paymentMethod"), amount);
                    if ("Cash".equalsIgnoreCase(str(pay, "paymentMethod"))) {
                        cashSales = cashSales.add(amount);
                        cashPerUser.merge(who, amount, BigDecimal::add);
                    }
                }
            }
            for (JsonObject item : objs(array(o, "orderItems"))) {
                add(perCategory, str(item, "categoryName"), decimal(item, "price").multiply(quantity(item))
                        .subtract(decimal(item, "discountAmount")), quantity(item));
            }
        }
        Map<String, BigDecimal[]> cashIn = new LinkedHashMap<>(), cashOut = new LinkedHashMap<>();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JsonObject m : cashMovements) {
            if (!in(num(m, "timestamp"), from, to) || (userId != 0 && num(m, "userId") != userId)) continue;
            String reason = str(m, "reasonText") != null ? str(m, "reasonText") : str(m, "reasonCode");
            if ("CASH_OUT".equals(str(m, "type"))) {
                out = out.add(decimal(m, "amount"));
                add(cashOut, reason, decimal(m, "amount"));
            } else {
                in = in.add(decimal(m, "amount"));
                add(cashIn, reason, decimal(m, "amount"));
            }
        }
        BigDecimal allTips = BigDecimal.ZERO, cashTips = BigDecimal.ZERO;
        for (JsonObject t : tips) {
            if (!in(num(t, "timestamp"), from, to) || (userId != 0 && num(t, "userId") != userId)) continue;
            allTips = allTips.add(decimal(t, "amount"));
            if ("Cash".equalsIgnoreCase(str(t, "paymentMethod"))) cashTips = cashTips.add(decimal(t, "amount"));
        }
        Map<String, BigDecimal[]> sensitive = new LinkedHashMap<>();
        for (JsonObject o : cancelled) add(sensitive, str(o, "orderStatus"), decimal(o, "totalPrice"));

        JsonObject d = new JsonObject();
        d.addProperty("totalAmount", money(total));
        d.addProperty("rounding", money(rounding));
        d.addProperty("totalSalesCount", sales.size());
        d.addProperty("totalGuestCount", guests);
        d.addProperty("cashSales", money(cashSales));
        d.addProperty("cashInTransactionsAmount", money(in));
        d.addProperty("cashInTransactionsCount", count(cashIn));
        d.addProperty("cashOutTransactionsAmount", money(out));
        d.addProperty("cashOutTransactionsCount", count(cashOut));
        d.addProperty("cashOwedToHouse", money(cashSales.add(in).subtract(out)));
        d.addProperty("actualCashInDrawer", "");
        d.addProperty("totalTips", money(allTips));
        d.addProperty("cashTips", money(cashTips));
        d.addProperty("creditCardTips", money(allTips.subtract(cashTips)));
        d.addProperty("totalDiscountsCount", discountCount);
        d.addProperty("totalDiscountsAmount", money(discounts));
        d.add("cashInTransactions", simpleItems(cashIn, currency));
        d.add("cashOutTransactions", simpleItems(cashOut, currency));
        d.add("salesPerCategories", simpleItems(perCategory, currency));
        d.add("paymentMethods", wrap(simpleItems(methods, currency)));
        d.add("sensitiveOperations", wrap(simpleItems(sensitive, currency)));
        d.add("cashSalesPerUser", moneyMap(cashPerUser));
        d.add("totalSalesPerUser", moneyMap(totalPerUser));
        d.add("legalEntityCashReconciliations", new JsonArray());
        return d;
    }

    private static boolean in(long time, long from, long to) {
        return time >= from && time <= to;
    }

    private static void add(Map<String, BigDecimal[]> sums, String name, BigDecimal amount) {
        add(sums, name, amount, BigDecimal.ONE);
    }

    private static void add(Map<String, BigDecimal[]> sums, String name, BigDecimal amount, BigDecimal quantity) {
        BigDecimal[] sum = sums.computeIfAbsent(name == null ? "" : name, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        sum[0] = sum[0].add(quantity);
        sum[1] = sum[1].add(amount);
    }

    private static long count(Map<String, BigDecimal[]> sums) {
        return sums.values().stream().mapToLong(s -> s[0].longValue()).sum();
    }

    private static JsonArray simpleItems(Map<String, BigDecimal[]> sums, String currency) {
        JsonArray items = new JsonArray();
        sums.forEach((name, sum) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("quantity", sum[0]);
            item.addProperty("currency", currency);
            item.addProperty("amount", money(sum[1]));
            items.add(item);
        });
        return items;
    }

    private static JsonObject wrap(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private static JsonObject moneyMap(Map<String, BigDecimal> sums) {
        JsonObject o = new JsonObject();
        sums.forEach((k, v) -> o.addProperty(k == null ? "" : k, money(v)));
        return o;
    }

    private static BigDecimal quantity(JsonObject item) {
        String decimal = str(item, "decimalQuantity");
        return decimal != null && !decimal.isBlank() ? new BigDecimal(decimal) : BigDecimal.valueOf(num(item, "quantity"));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String humanName(JsonObject user) {
        return str(user, "firstName") + " " + str(user, "lastName");
    }

    private static String first(JsonObject o, String... names) {
        for (String name : names) if (str(o, name) != null) return str(o, name);
        return null;
    }
}
