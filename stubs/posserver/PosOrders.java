// Stands in for the POS backend's orders, tables, tips, delivery, vouchers and loyalty points, cash movements, shifts,
// X/Z reports, fiscal (checkbox) shifts and the dashboard (in memory).
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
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

import static posserver.PosData.*;

/**
 * Registers HTTP routes on the given PosServer whose handlers read and change JSON objects kept in
 * this instance's lists and in the shared PosData collections. Saving an order creates it, or
 * merges into the one already held with the same id or uid, and gives new ids to the order, its
 * items, its item options and its payments. Voids, refunds, delivery updates and tips change those
 * same order objects. The dashboard, X reports and Z reports recompute their totals from the held
 * orders, tips and cash movements on every call. Closing an X report records the time in
 * data.shiftClosed, where the next running shift starts; each submitted Z report's closedDate
 * starts the next business-day count and blocks any later submission that begins before it.
 */
final class PosOrders {

    /** Statuses after which an order no longer sits on a table or in the open lists. */
    private static final Set<String> CLOSED = Set.of("DELIVERED", "REFUNDED", "VOID", "DELETED", "DELETED_BY_SPLIT",
            "DECLINED", "PAYMENT_CANCELLED");
    private static final Set<String> CANCELLED = Set.of("VOID", "REFUNDED", "DELETED", "DELETED_BY_SPLIT");
    private static final Set<String> ISSUES = Set.of("PENDING_PAYMENT", "PAYMENT_FAILED", "PAYMENT_DECLINED", "STUCK_AT_BANK");

    private final PosData data;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> tips = new ArrayList<>();
    private final List<JsonObject> cashMovements = new ArrayList<>();
    private final List<JsonObject> xReports = new ArrayList<>();
    private final List<JsonObject> zReports = new ArrayList<>();
    private final List<JsonObject> checkboxShifts = new ArrayList<>();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC);

    PosOrders(PosData data) {
        this.data = data;
    }

    void routes(PosServer s) {
        s.add("GET", "merchant/table", c -> list(data.tables.stream()
                .filter(t -> num(t, "merchantId") == num(c.session, "merchantId")).map(this::table)));
        s.add("POST", "order/hold", c -> save(c, "NEW"));
        s.add("POST", "order/pay", c -> save(c, "DELIVERED"));
        s.add("POST", "order/pay-held", c -> save(c, "DELIVERED"));
        s.add("POST", "order/pay-self", c -> save(c, "DELIVERED"));
        s.add("PUT", "order/pos", c -> save(c, null));
        s.act("PUT", "order/merge", c -> save(c, null));
        s.add("PUT", "order/kds", c -> list(c.items().stream().map(dto -> {
            JsonObject order = order(dto);
            mergeInto(order, PosData.without(dto, "id", "uid", "orderItems", "userId"));
            for (JsonObject sent : objs(array(dto, "orderItems"))) {
                objs(array(order, "orderItems")).stream().filter(i -> num(i, "id") == num(sent, "id")
                        || (str(sent, "uid") != null && str(sent, "uid").equals(str(i, "uid"))))
                        .forEach(i -> mergeInto(i, PosData.without(sent, "id", "uid")));
            }
            return order;
        })));
        s.add("POST", "order/delete-with-update", c -> save(c, "DELETED"));
        s.add("POST", "order/void", c -> cancel(c, "VOID"));
        s.add("POST", "order/refund", c -> cancel(c, "REFUNDED"));
        s.add("PUT", "order/status", c -> {
            JsonObject order = order(c.obj());
            mergeInto(order, json("orderStatus", c.obj().get("status"),
                    "orderStatusUpdatedTimestamp", System.currentTimeMillis()));
            data.deltas.orderStatus(order);
            return c.obj();
        });
        // the merchant's online store (a customer, no POS session) places an order
        s.open("POST", "online/order", this::placeOnline);
        s.act("PUT", "order/deliveryStatus", c -> {
            JsonObject order = find(orders, num(c.obj(), "orderId"), "Order");
            mergeInto(order, PosData.without(c.obj(), "orderId"));
            order.addProperty("updatedTimestamp", System.currentTimeMillis());
            data.deltas.orderDelivery(order);
        });
        s.act("PUT", "order/failureCheck", c -> order(c.obj()).addProperty("failureCheckTimestamp", System.currentTimeMillis()));
        s.add("GET", "order/self-service", c -> list(orders.stream()
                .filter(o -> num(o, "selfServiceUserId") > 0 && !CLOSED.contains(str(o, "orderStatus")))));
        s.add("GET", "order/failed", c -> list(orders.stream()
                .filter(o -> ISSUES.contains(str(o, "orderStatus")) && num(o, "failureCheckTimestamp") == 0)));
        s.add("GET", "order/pending", c -> page(orders.stream().filter(o -> ISSUES.contains(str(o, "orderStatus"))),
                c.intQuery("number", 0), c.intQuery("size", 20)));
        s.add("POST", "order/sale-history", this::saleHistory);
        s.act("POST", "order/tips", c -> {
            decimal(c.obj(), "amount");
            JsonObject tip = json("userId", num(order(json("uid", str(c.obj(), "orderUid"))), "userId"),
                    "timestamp", System.currentTimeMillis());
            mergeInto(tip, c.obj());
            tips.add(tip);
        });
        s.add("POST", "order/tips/list", c -> list(tips.stream().filter(t -> array(c.obj(), "data").contains(t.get("orderUid")))));
        s.add("PUT", "deliveryService/order/{id}/cancel", c -> deliveryStatus(c, "CANCELED"));
        s.add("PUT", "deliveryService/order/{id}/recreate", c -> deliveryStatus(c, "REACTIVATED"));
        s.act("PUT", "order/delivery/{id}/rider/{userId}", c -> {
            JsonObject rider = data.user(Long.parseLong(c.param(1)));
            mergeInto(find(orders, Long.parseLong(c.param(0)), "Order"), json("deliveryRiderUsername", rider.get("username"),
                    "deliveryRiderName", name(rider), "updatedTimestamp", System.currentTimeMillis()));
        });
        s.add("GET", "voucher/validate", c -> validateVoucher(c.query.get("code")));
        s.add("GET", "voucher/customer/{phone}", c -> {
            long customerId = num(data.customerByPhone(c.param(0)), "id");
            return list(data.plain.get("issuedVouchers").stream().filter(v -> num(v, "customerId") == customerId)
                    .map(this::issuedVoucher).filter(v -> decimal(v, "faceValueLeftover").signum() > 0));
        });
        s.add("POST", "voucher/issue", this::issueVouchers);
        s.add("PUT", "loyalty/check", this::loyaltyPoints);
        s.add("GET", "dashboard/summary", this::dashboard);
        s.act("POST", "report/cash-movement", c -> {
            for (JsonObject event : c.items()) {
                decimal(event, "amount");
                JsonObject e = event.deepCopy();
                if (num(e, "userId") == 0) e.addProperty("userId", c.userId());
                if (num(e, "timestamp") == 0) e.addProperty("timestamp", System.currentTimeMillis());
                cashMovements.add(e);
            }
        });
        s.add("GET", "report/{userId}/x", c -> currentX(Long.parseLong(c.param(0)), c));
        s.add("POST", "report/x/submit-validated", this::submitValidatedX);
        s.act("POST", "report/x/submit", c -> closeX(currentX(Long.parseLong(c.query.get("id")), c), null));
        s.add("POST", "report/x/history", this::xHistory);
        s.add("GET", "report/{userId}/z/options", this::zOptions);
        s.add("POST", "report/z/generate", c -> zReport(c, false));
        s.act("POST", "report/z/submit", c -> zReport(c, true));
        s.add("GET", "report/{userId}/z/history", c -> page(newestFirst(zReports.stream(), "closedDate"),
                c.intQuery("number", 0), c.intQuery("size", 20)));
        s.add("GET", "report/checkbox-shift/list", c -> list(newestFirst(checkboxShifts.stream()
                .filter(z -> num(z, "merchantId") == num(c.session, "merchantId")), "closed")));
        s.act("POST", "report/checkbox-shift", this::closeCheckboxShifts);
        s.add("GET", "report/checkbox-shift/{zReportId}/text", c -> json("text", checkboxShifts.stream()
                .filter(z -> c.query.getOrDefault("zReportId", c.param(0)).equals(str(z, "zReportId"))).findFirst().map(z -> str(z, "text"))
                .orElseThrow(() -> ApiError.notFound("Fiscal Z report " + c.param(0) + " not found"))));
    }

    // ---- orders ----

    /** TableResponse: the table with its open orders and the guests they seat. */
    private JsonObject table(JsonObject t) {
        List<JsonObject> open = orders.stream().filter(o -> num(o, "tableId") == num(t, "id")
                && !CLOSED.contains(str(o, "orderStatus"))).collect(Collectors.toList());
        JsonObject o = t.deepCopy();
        mergeInto(o, json("orders", list(open.stream()).get("items"),
                "capacityUsed", open.stream().mapToLong(x -> num(x, "guestsNumber")).sum()));
        return o;
    }

    /**
     * Stores each order sent (new, or known by id/uid), giving ids to it, its items and their options.
     * status: what a pay, hold or delete call makes of the order; null keeps the status sent.
     */
    private JsonElement save(Call c, String status) {
        long now = System.currentTimeMillis();
        List<JsonObject> saved = new ArrayList<>();
        for (JsonObject dto : c.items()) {
            JsonObject order = findOrder(dto);
            if (order == null) {
                // the number the app shows (busDayNumber) counts the orders since the last Z report closed the day;
                // a held order sent without its type is eaten in, as the app reads a missing one
                long dayStart = zReports.stream().mapToLong(z -> num(z, "closedDate")).max().orElse(0);
                order = json("id", data.nextId(), "uid", str(dto, "uid") != null ? str(dto, "uid") : UUID.randomUUID().toString(),
                        "createdTimestamp", now, "orderNumber", orders.size() + 1, "device", str(c.session, "device"),
                        "busDayNumber", orders.stream().filter(o -> num(o, "createdTimestamp") > dayStart).count() + 1,
                        "busDayStart", dayStart, "merchantId", data.merchant(c).get("id"),
                        "merchantGroupId", data.merchant(c).get("merchantGroupId"),
                        "orderType", "order/hold".equals(c.path) ? "DINE_IN" : "TAKEAWAY", "orderStatus", "NEW");
                JsonObject user = data.user(num(dto, "userId") > 0 ? num(dto, "userId") : c.userId());
                mergeInto(order, json("userId", user.get("id"), "username", user.get("username"), "userHumanName", name(user)));
                orders.add(order);
            }
            mergeInto(order, PosData.without(dto, "id", "uid", "orderItems", "paymentInfos", "createdTimestamp",
                    "merchantId", "userId"));
            if (dto.has("orderItems")) order.add("orderItems", items(order, array(dto, "orderItems")));
            if (dto.has("paymentInfos")) order.add("paymentInfos", withIds(array(dto, "paymentInfos")));
            if ("DELETED".equals(status) || (status != null && str(dto, "orderStatus") == null)) {
                order.addProperty("orderStatus", status);
            }
            JsonObject actor = data.user(c.userId());
            mergeInto(order, json("lastActionUsername", actor.get("username"), "lastActionUserHumanName", name(actor),
                    "updatedTimestamp", now));
            if (num(dto, "orderStatusUpdatedTimestamp") == 0) order.addProperty("orderStatusUpdatedTimestamp", now);
            if ("DELIVERED".equals(status) && num(order, "paidTimestamp") == 0) order.addProperty("paidTimestamp", now);
            saved.add(order);
        }
        return list(saved.stream());
    }

    /** A new online order: the customer's picks ({productId, quantity}) priced from the menu held, NEW, pushed to the devices. */
    private JsonElement placeOnline(Call c) {
        long now = System.currentTimeMillis();
        long dayStart = zReports.stream().mapToLong(z -> num(z, "closedDate")).max().orElse(0);
        JsonObject order = json("id", data.nextId(), "uid", UUID.randomUUID().toString(), "createdTimestamp", now,
                "orderNumber", orders.size() + 1, "merchantId", data.merchant.get("id"),
                "busDayNumber", orders.stream().filter(o -> num(o, "createdTimestamp") > dayStart).count() + 1,
                "merchantGroupId", data.merchant.get("merchantGroupId"), "orderType", "TAKEAWAY", "currency", data.merchant.get("currency"));
        mergeInto(order, PosData.without(c.obj(), "id", "uid", "orderItems", "createdTimestamp", "orderNumber", "merchantId"));
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject pick : objs(array(c.obj(), "orderItems"))) {
            JsonObject p = find(data.products, num(pick, "productId"), "Product");
            BigDecimal quantity = BigDecimal.valueOf(Math.max(1, num(pick, "quantity")));
            total = total.add(decimal(p, "price").multiply(quantity));
            items.add(json("id", data.nextId(), "uid", UUID.randomUUID().toString(), "productId", p.get("id"),
                    "orderItemName", p.get("name"), "price", p.get("price"), "quantity", quantity, "decimalQuantity", money(quantity),
                    "discountPercent", "0", "discountAmount", "0.00", "kitchenStationId", p.get("kitchenStationId"),
                    "menuId", p.get("menuId"), "orderItemStatus", "NEW",
                    "remarks", pick.get("remarks"), "orderItemProperties", new JsonArray(), "tags", new JsonArray()));
        }
        BigDecimal fee = total.multiply(decimal(data.merchant, "serviceFee")).divide(BigDecimal.valueOf(100));
        mergeInto(order, json("orderStatus", "NEW", "orderStatusUpdatedTimestamp", now, "updatedTimestamp", now,
                "orderItems", items, "subTotal", money(total), "serviceFee", str(data.merchant, "serviceFee"),
                "totalServiceFee", money(fee), "totalPrice", money(total.add(fee)), "turnoverTax", str(data.merchant, "turnoverTax"),
                "deliveryFeeAmount", "0.00", "guestsNumber", 1, "discountPercent", "0", "discountAmount", "0.00",
                "totalDiscount", "0.00", "rounding", "0.00"));
        orders.add(order);
        data.deltas.onlineOrder(order, data.masterDevice);
        return order;
    }

    /** The items sent, keeping the ids of items already held (matched by uid). */
    private JsonArray items(JsonObject order, JsonArray sent) {
        List<JsonObject> old = objs(array(order, "orderItems"));
        JsonArray result = new JsonArray();
        for (JsonObject dto : objs(sent)) {
            JsonObject item = old.stream().filter(o -> str(o, "uid") != null && str(o, "uid").equals(str(dto, "uid")))
                    .findFirst().map(JsonObject::deepCopy).orElse(new JsonObject());
            mergeInto(item, dto);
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

    String held(String uid) {
        JsonObject order = findOrder(json("uid", uid));
        return order == null ? null : order.toString();
    }

    private JsonObject order(JsonObject dto) {
        JsonObject order = findOrder(dto);
        if (order == null) throw ApiError.notFound("Order not found");
        return order;
    }

    /** Void (an order not cancelled yet) or refund (a paid one), authorised by a manager's PIN. */
    private JsonElement cancel(Call c, String status) {
        for (JsonObject action : c.items()) {
            JsonObject order = find(orders, num(action, "orderId") > 0 ? num(action, "orderId") : num(action, "id"), "Order");
            if (data.managerByPin(str(action, "pin")) == null) throw ApiError.bad("Wrong PIN");
            String current = str(order, "orderStatus");
            if (CANCELLED.contains(current) || ("REFUNDED".equals(status) && num(order, "paidTimestamp") == 0)) {
                throw ApiError.conflict("Order " + str(order, "uid") + " is " + current);
            }
            long now = System.currentTimeMillis();
            mergeInto(order, json("orderStatus", status, "orderStatusUpdatedTimestamp", now, "cancelledTimestamp", now,
                    "updatedTimestamp", now, "remarks", action.get("remarks"),
                    "lastActionUsername", data.user(c.userId()).get("username")));
        }
        return null;
    }

    /** ListOrderHistoryRequest {page, size, username, deviceId}: orders paid (then maybe voided or refunded), newest first. */
    private JsonElement saleHistory(Call c) {
        String username = str(c.obj(), "username"), device = str(c.obj(), "deviceId");
        return page(newestFirst(orders.stream().filter(o -> num(o, "paidTimestamp") > 0
                        && (username == null || username.equals(str(o, "username")))
                        && (device == null || device.equals(str(o, "device")))), "createdTimestamp"),
                (int) c.num("page"), c.num("size") > 0 ? (int) c.num("size") : 20);
    }

    private static Stream<JsonObject> newestFirst(Stream<JsonObject> items, String field) {
        return items.sorted(Comparator.comparingLong((JsonObject o) -> num(o, field)).reversed());
    }

    /** The PageableListResponse shape: a ListResponse page plus whether it is the last one. */
    private static JsonObject page(Stream<JsonObject> all, int number, int size) {
        List<JsonObject> items = all.collect(Collectors.toList());
        int from = Math.min(items.size(), number * size), to = Math.min(items.size(), from + size);
        JsonObject o = list(items.subList(from, to).stream());
        mergeInto(o, json("totalCount", items.size(), "last", to >= items.size(), "isLast", to >= items.size()));
        return o;
    }

    private JsonObject deliveryStatus(Call c, String status) {
        JsonObject order = find(orders, Long.parseLong(c.param(0)), "Order");
        mergeInto(order, json("deliveryStatus", status, "updatedTimestamp", System.currentTimeMillis()));
        return order;
    }

    // ---- vouchers and loyalty points ----

    /** VoucherValidationResponse of an issued voucher; one used up or past its end date carries an error code. */
    private JsonElement validateVoucher(String code) {
        JsonObject v = data.plain.get("issuedVouchers").stream().filter(x -> code != null && code.trim().equalsIgnoreCase(str(x, "voucherCode")))
                .findFirst().map(this::issuedVoucher).orElseThrow(() -> ApiError.notFound("Voucher " + code + " not found"));
        JsonArray errors = new JsonArray();
        if (decimal(v, "faceValueLeftover").signum() <= 0) errors.add("VOUCHER_USED_UP");
        if (num(v, "endDate") > 0 && num(v, "endDate") < System.currentTimeMillis()) errors.add("VOUCHER_EXPIRED");
        return json("code", v.get("voucherCode"), "voucherName", v.get("voucherName"), "faceValue", v.get("faceValue"),
                "faceValueLeftover", v.get("faceValueLeftover"), "errorCodes", errors, "tags", array(v, "tags"),
                "type", v.get("voucherType"), "productSelector", v.get("productSelector"));
    }

    /** The issued voucher with what is left of it: its face value less what paid orders took by its code. */
    private JsonObject issuedVoucher(JsonObject v) {
        BigDecimal spent = payments(orders.stream().filter(o -> num(o, "paidTimestamp") > 0 && !CANCELLED.contains(str(o, "orderStatus"))))
                .filter(pay -> str(v, "voucherCode").equals(str(pay, "voucherCode")))
                .map(pay -> decimal(pay, "paymentAmount")).reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonObject o = v.deepCopy();
        o.addProperty("faceValueLeftover", money(decimal(v, "faceValue").subtract(spent).max(BigDecimal.ZERO)));
        return o;
    }

    /** IssueVouchersRequest {voucherIds, orderUid, customerId}: one voucher with a new code from each pattern named. */
    private JsonElement issueVouchers(Call c) {
        long now = System.currentTimeMillis();
        List<JsonObject> issued = new ArrayList<>();
        for (long patternId : longs(c.obj(), "voucherIds")) {
            JsonObject pattern = find(data.plain.get("vouchers"), patternId, "Voucher pattern");
            StringBuilder code = new StringBuilder();
            while (code.length() < 14) code.append((int) (Math.random() * 10));
            issued.add(data.add(data.plain.get("issuedVouchers"), json("voucherId", patternId, "name", pattern.get("name"),
                    "voucherName", pattern.get("name"), "voucherCode", code.toString(), "faceValue", pattern.get("faceValue"),
                    "voucherType", pattern.get("voucherType"), "status", "ACTIVE", "customerId", c.obj().get("customerId"),
                    "orderUid", c.obj().get("orderUid"), "issuedBy", c.userId(), "startDate", now,
                    "endDate", now + num(pattern, "validDays") * 86_400_000L, "createdTimestamp", now)));
        }
        return list(issued.stream().map(this::issuedVoucher));
    }

    /**
     * CheckLpRequest {customerId}: the customer's opening points plus the cashback percent of their loyalty program on
     * each paid order of theirs, less the points they paid with.
     */
    private JsonElement loyaltyPoints(Call c) {
        JsonObject customer = find(data.plain.get("customers"), c.num("customerId"), "Customer");
        JsonObject program = data.plain.get("loyaltyPrograms").stream().filter(p -> num(p, "id") == num(customer, "loyaltyProgramId")
                || (num(customer, "loyaltyProgramId") == 0 && "ACTIVE".equals(str(p, "status")))).findFirst().orElse(null);
        List<JsonObject> paid = orders.stream().filter(o -> num(o, "customerId") == num(customer, "id")
                && num(o, "paidTimestamp") > 0 && !CANCELLED.contains(str(o, "orderStatus"))).collect(Collectors.toList());
        BigDecimal percent = program == null ? BigDecimal.ZERO : decimal(program, "percent");
        BigDecimal points = decimal(customer, "loyaltyPoints").add(paid.stream().map(o -> decimal(o, "totalPrice"))
                .reduce(BigDecimal.ZERO, BigDecimal::add).multiply(percent).movePointLeft(2));
        points = points.subtract(payments(paid.stream()).filter(pay -> "LoyaltyPoints".equals(str(pay, "paymentMethod")))
                .map(pay -> decimal(pay, "paymentAmount")).reduce(BigDecimal.ZERO, BigDecimal::add));
        return json("customerId", customer.get("id"), "lpAmount", money(points), "errors", new JsonArray());
    }

    private static Stream<JsonObject> payments(Stream<JsonObject> orders) {
        return orders.flatMap(o -> objs(array(o, "paymentInfos")).stream()).flatMap(info -> objs(array(info, "payment")).stream());
    }

    // ---- dashboard ----

    /**
     * DashboardSummaryResponse of the orders paid from startDate to endDate (of this device and user when asked):
     * gross sales before discounts, how many were refunded (the app shows that as a count), net sales (less discounts
     * and refunded amounts), tax, tips, sales per day, per payment method and per item.
     */
    private JsonElement dashboard(Call c) {
        long from = Long.parseLong(c.query.get("startDate")), to = Long.parseLong(c.query.get("endDate"));
        long userId = c.flag("currentUser") ? c.userId() : 0;
        String device = c.flag("currentDevice") ? str(c.session, "device") : null;
        List<JsonObject> sales = orders.stream().filter(o -> !Set.of("VOID", "DELETED", "DELETED_BY_SPLIT").contains(str(o, "orderStatus"))
                && in(o, "paidTimestamp", from, to, userId) && (device == null || device.equals(str(o, "device")))).collect(Collectors.toList());
        BigDecimal gross = BigDecimal.ZERO, discounts = BigDecimal.ZERO, refunded = BigDecimal.ZERO, tax = BigDecimal.ZERO;
        long refunds = 0;
        Map<String, BigDecimal[]> days = new LinkedHashMap<>(), methods = new LinkedHashMap<>(), items = new LinkedHashMap<>();
        for (JsonObject o : sales) {
            gross = gross.add(decimal(o, "totalPrice")).add(decimal(o, "totalDiscount"));
            discounts = discounts.add(decimal(o, "totalDiscount"));
            tax = tax.add(decimal(o, "totalTax"));
            if ("REFUNDED".equals(str(o, "orderStatus"))) {
                refunds++;
                refunded = refunded.add(decimal(o, "totalPrice"));
            }
            add(days, String.valueOf(num(o, "paidTimestamp") / 86_400_000L * 86_400_000L), decimal(o, "totalPrice"), BigDecimal.ONE);
            payments(Stream.of(o)).forEach(pay -> add(methods, str(pay, "paymentMethod"),
                    decimal(pay, "paymentAmount").subtract(decimal(pay, "changeAmount")), BigDecimal.ONE));
            for (JsonObject item : objs(array(o, "orderItems"))) {
                BigDecimal quantity = str(item, "decimalQuantity") != null ? decimal(item, "decimalQuantity")
                        : BigDecimal.valueOf(num(item, "quantity"));
                add(items, str(item, "orderItemName"), soldFor(item, quantity), quantity);
            }
        }
        BigDecimal tipsTotal = tips.stream().filter(t -> in(t, "timestamp", from, to, userId)).map(t -> decimal(t, "amount"))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonObject retrospective = new JsonObject(), byMethod = new JsonObject();
        days.forEach((day, sum) -> retrospective.add(day, json("count", sum[0], "amount", money(sum[1]))));
        methods.forEach((method, sum) -> byMethod.addProperty(method, money(sum[1])));
        BigDecimal sold = items.values().stream().map(s -> s[0]).reduce(BigDecimal.ZERO, BigDecimal::add), received = sum(items);
        JsonArray mix = new JsonArray();
        items.forEach((item, sum) -> mix.add(json("item", item, "sold", sum[0], "received", money(sum[1]),
                "soldPct", percentOf(sum[0], sold), "receivedPct", percentOf(sum[1], received))));
        return json("grossSales", money(gross), "totalDiscount", money(discounts), "totalRefunds", refunds,
                "netSales", money(gross.subtract(discounts).subtract(refunded)), "totalTax", money(tax), "totalTips", money(tipsTotal),
                "salesRetrospectiveResponse", retrospective, "totalByPaymentMethod", byMethod, "productMixResponse", mix);
    }

    /** What an order item was sold for: its price times its quantity, less the promotion's share (promoDiscount) and its discount. */
    private static BigDecimal soldFor(JsonObject item, BigDecimal quantity) {
        return decimal(item, "price").multiply(quantity).multiply(BigDecimal.ONE.subtract(decimal(item, "promoDiscount")))
                .subtract(decimal(item, "discountAmount"));
    }

    private static String percentOf(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0.00" : money(part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP));
    }

    // ---- fiscal (checkbox) shifts ----

    /**
     * Closes the running fiscal shift of each Checkbox legal entity of the merchant: CheckboxShiftResponse rows whose text
     * sums what the orders paid with fiscal printing sold of the entity's products since its last shift closed.
     */
    private void closeCheckboxShifts(Call c) {
        long now = System.currentTimeMillis();
        for (JsonObject entity : data.plain.get("legalEntities")) {
            if (num(entity, "merchantId") != num(c.session, "merchantId") || !bool(entity, "softwareFiscal")
                    || "VCHASNO".equals(str(entity, "softwareFiscalProvider"))) continue;
            long opened = checkboxShifts.stream().filter(z -> num(z, "legalEntityId") == num(entity, "id"))
                    .mapToLong(z -> num(z, "closed")).max().orElse(0);
            BigDecimal total = BigDecimal.ZERO, count = BigDecimal.ZERO;
            long receipts = 0;
            for (JsonObject o : orders) {
                if (CANCELLED.contains(str(o, "orderStatus")) || !in(o, "paidTimestamp", opened + 1, now, 0)
                        || !bool(o, "fiscalPrinted") || num(o, "merchantId") != num(entity, "merchantId")) continue;
                boolean receipt = false;
                for (JsonObject item : objs(array(o, "orderItems"))) {
                    JsonObject product = data.products.stream().filter(p -> num(p, "id") == num(item, "productId")).findFirst().orElse(null);
                    if (product == null || num(product, "legalEntityId") != num(entity, "id")
                            && !longs(entity, "productIds").contains(num(product, "id"))) continue;
                    BigDecimal quantity = str(item, "decimalQuantity") != null ? decimal(item, "decimalQuantity")
                            : BigDecimal.valueOf(num(item, "quantity"));
                    total = total.add(soldFor(item, quantity));
                    count = count.add(quantity);
                    receipt = true;
                }
                if (receipt) receipts++;
            }
            String id = "Z-" + num(entity, "id") + "-" + now;
            checkboxShifts.add(json("legalEntityId", entity.get("id"), "merchantId", entity.get("merchantId"), "zReportId", id,
                    "openedDate", opened > 0 ? DATE.format(Instant.ofEpochMilli(opened)) : "", "closedDate", DATE.format(Instant.ofEpochMilli(now)),
                    "closed", now, "text", "Z report " + id + "\n" + str(entity, "legalName") + "\nFiscal receipts: " + receipts
                            + "\nItems sold: " + count.stripTrailingZeros().toPlainString() + "\nTotal: " + money(total) + " " + str(data.merchant(c), "currency")));
        }
    }

    // ---- shifts and X reports ----

    /** The user's running shift: from their first shift-open event after their last closed X report. */
    private JsonObject currentX(long userId, Call c) {
        JsonObject user = data.user(userId);
        long lastClosed = data.shiftClosed.getOrDefault(userId, 0L), now = System.currentTimeMillis();
        long opened = data.events.stream().filter(e -> "shift-open".equals(str(e, "event")) && num(e, "userId") == userId
                && num(e, "timestamp") > lastClosed).mapToLong(e -> num(e, "timestamp")).min().orElse(lastClosed);
        long minutes = (now - (opened > 0 ? opened : now)) / 60000;
        JsonObject x = json("id", 0, "uid", "X-" + str(user, "username") + "-" + opened, "status", "OPEN", "userId", userId,
                "terminalNumber", str(c.session, "device"), "cashierNumber", user.get("username"), "cashierName", name(user),
                "openedDate", opened, "closedDate", 0, "totalHoursWorked", String.format("%d:%02d", minutes / 60, minutes % 60));
        fill(x, details(opened, now, userId));
        return x;
    }

    /**
     * SubmitValidatedReportRequest {actualCashInDrawer, pin, remarks, userId}: closes the shift when the
     * counted cash matches what the shift owes the house, or when a manager's PIN confirms it.
     */
    private JsonElement submitValidatedX(Call c) {
        JsonObject r = c.obj();
        JsonObject x = currentX(num(r, "userId") > 0 ? num(r, "userId") : c.userId(), c);
        JsonObject details = JsonParser.parseString(str(x, "detailsJson")).getAsJsonObject();
        BigDecimal counted = decimal(r, "actualCashInDrawer");
        boolean valid = counted.compareTo(decimal(details, "cashOwedToHouse")) == 0;
        if (!valid && str(r, "pin") != null) {
            // a refusal in the envelope's errors of a successful answer, the form the app reads it in
            if (data.managerByPin(str(r, "pin")) == null) throw new ApiError(200, "BAD_REQUEST", "Wrong PIN");
            valid = true;
        }
        if (valid) {
            details.addProperty("actualCashInDrawer", money(counted));
            x.addProperty("detailsJson", details.toString());
            closeX(x, str(r, "remarks"));
        }
        return json("valid", valid, "report", x);
    }

    private void closeX(JsonObject x, String remarks) {
        mergeInto(x, json("id", data.nextId(), "status", "CLOSED", "closedDate", System.currentTimeMillis(), "remarks", remarks));
        xReports.add(x);
        data.shiftClosed.put(num(x, "userId"), num(x, "closedDate"));
    }

    /** XReportHistoryRequest {usernames, startDate, endDate, size, page}: the closed shifts of those users (the app heads them with the running one). */
    private JsonElement xHistory(Call c) {
        JsonObject r = c.obj();
        List<String> names = new ArrayList<>();
        for (JsonElement e : array(r, "usernames")) names.add(e.getAsString());
        long start = num(r, "startDate"), end = num(r, "endDate");
        return page(newestFirst(xReports.stream().filter(x -> (names.isEmpty() || names.contains(str(x, "cashierNumber")))
                        && num(x, "openedDate") >= start
                        && (end == 0 || num(x, "openedDate") <= end)), "openedDate"),
                (int) num(r, "page"), num(r, "size") > 0 ? (int) num(r, "size") : 20);
    }

    // ---- Z reports ----

    /** A Z report starts where the last submitted one ended (or at the first order) and may end now. */
    private JsonElement zOptions(Call c) {
        long start = zReports.stream().mapToLong(z -> num(z, "closedDate")).max()
                .orElse(orders.stream().mapToLong(o -> num(o, "createdTimestamp")).min().orElse(System.currentTimeMillis()));
        JsonArray end = new JsonArray();
        end.add(System.currentTimeMillis());
        return json("managerNumber", data.user(Long.parseLong(c.param(0))).get("username"),
                "terminalNumber", str(c.session, "device"), "start", start, "end", end);
    }

    /** ZReportRequest {startDate, endDate}: totals of every user's sales in the period; submit stores it. */
    private JsonElement zReport(Call c, boolean submit) {
        long start = c.num("startDate"), end = c.num("endDate");
        if (end < start) throw ApiError.bad("The period ends before it starts");
        if (submit && zReports.stream().anyMatch(z -> num(z, "closedDate") > start)) {
            throw ApiError.conflict("The period overlaps a submitted Z report");
        }
        JsonObject z = json("id", submit ? data.nextId() : 0, "uid", "Z-" + start + "-" + end, "status", submit ? "CLOSED" : "OPEN",
                "terminalNumber", str(c.session, "device"), "managerNumber", data.user(c.userId()).get("username"),
                "openedDate", start, "closedDate", end);
        fill(z, details(start, end, 0));
        if (submit) zReports.add(z);
        return z;
    }

    // ---- report totals, computed from the orders, tips and cash movements held ----

    private void fill(JsonObject report, JsonObject details) {
        mergeInto(report, json("totalAmount", details.remove("totalAmount"), "rounding", details.remove("rounding"),
                "detailsJson", details.toString()));
    }

    /** ShiftReportDetails for the period; userId 0 means every user (Z report). */
    private JsonObject details(long from, long to, long userId) {
        List<JsonObject> sales = orders.stream().filter(o -> !CANCELLED.contains(str(o, "orderStatus"))
                && in(o, "paidTimestamp", from, to, userId)).collect(Collectors.toList());
        Map<String, BigDecimal[]> methods = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
        Map<String, BigDecimal[]> cashIn = new LinkedHashMap<>(), cashOut = new LinkedHashMap<>(), sensitive = new LinkedHashMap<>();
        Map<String, BigDecimal> cashPerUser = new LinkedHashMap<>(), totalPerUser = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO, rounding = BigDecimal.ZERO, cash = BigDecimal.ZERO, discounts = BigDecimal.ZERO;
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
                    BigDecimal amount = decimal(pay, "paymentAmount"); // what the order took: the change handed back is not in it
                    add(methods, str(pay, "paymentMethod"), amount, BigDecimal.ONE);
                    if ("Cash".equalsIgnoreCase(str(pay, "paymentMethod"))) {
                        cash = cash.add(amount);
                        cashPerUser.merge(who, amount, BigDecimal::add);
                    }
                }
            }
            for (JsonObject item : objs(array(o, "orderItems"))) {
                BigDecimal quantity = str(item, "decimalQuantity") != null ? decimal(item, "decimalQuantity")
                        : BigDecimal.valueOf(num(item, "quantity"));
                add(categories, str(item, "categoryName"), soldFor(item, quantity), quantity);
            }
        }
        orders.stream().filter(o -> in(o, "cancelledTimestamp", from, to, userId))
                .forEach(o -> add(sensitive, str(o, "orderStatus"), decimal(o, "totalPrice"), BigDecimal.ONE));
        cashMovements.stream().filter(m -> in(m, "timestamp", from, to, userId)).forEach(m -> add(
                "CASH_OUT".equals(str(m, "type")) ? cashOut : cashIn, str(m, "reasonText") != null ? str(m, "reasonText")
                        : str(m, "reasonCode"), decimal(m, "amount"), BigDecimal.ONE));
        BigDecimal tipsTotal = BigDecimal.ZERO, cashTips = BigDecimal.ZERO;
        for (JsonObject t : tips) {
            if (!in(t, "timestamp", from, to, userId)) continue;
            tipsTotal = tipsTotal.add(decimal(t, "amount"));
            if ("Cash".equalsIgnoreCase(str(t, "paymentMethod"))) cashTips = cashTips.add(decimal(t, "amount"));
        }
        String currency = str(data.merchant, "currency");
        BigDecimal in = sum(cashIn), out = sum(cashOut);
        return json("totalAmount", money(total), "rounding", money(rounding), "totalSalesCount", sales.size(),
                "totalGuestCount", guests, "cashSales", money(cash),
                "cashInTransactionsAmount", money(in), "cashInTransactionsCount", count(cashIn),
                "cashOutTransactionsAmount", money(out), "cashOutTransactionsCount", count(cashOut),
                "cashOwedToHouse", money(cash.add(in).subtract(out)), "actualCashInDrawer", "",
                "totalTips", money(tipsTotal), "cashTips", money(cashTips), "creditCardTips", money(tipsTotal.subtract(cashTips)),
                "totalDiscountsCount", discountCount, "totalDiscountsAmount", money(discounts),
                "cashInTransactions", simpleItems(cashIn, currency), "cashOutTransactions", simpleItems(cashOut, currency),
                "salesPerCategories", simpleItems(categories, currency),
                "paymentMethods", json("items", simpleItems(methods, currency)),
                "sensitiveOperations", json("items", simpleItems(sensitive, currency)),
                "cashSalesPerUser", moneyMap(cashPerUser), "totalSalesPerUser", moneyMap(totalPerUser),
                "legalEntityCashReconciliations", new JsonArray());
    }

    private static boolean in(JsonObject o, String timeField, long from, long to, long userId) {
        long time = num(o, timeField);
        return time > 0 && time >= from && time <= to && (userId == 0 || num(o, "userId") == userId);
    }

    /** Adds to a named {quantity, amount} pair. */
    private static void add(Map<String, BigDecimal[]> sums, String name, BigDecimal amount, BigDecimal quantity) {
        BigDecimal[] sum = sums.computeIfAbsent(name == null ? "" : name, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        sum[0] = sum[0].add(quantity);
        sum[1] = sum[1].add(amount);
    }

    private static BigDecimal sum(Map<String, BigDecimal[]> sums) {
        return sums.values().stream().map(s -> s[1]).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static long count(Map<String, BigDecimal[]> sums) {
        return sums.values().stream().mapToLong(s -> s[0].longValue()).sum();
    }

    /** SimpleItem rows {name, quantity, currency, amount}. */
    private static JsonArray simpleItems(Map<String, BigDecimal[]> sums, String currency) {
        JsonArray items = new JsonArray();
        sums.forEach((name, sum) -> items.add(json("name", name, "quantity", sum[0], "currency", currency, "amount", money(sum[1]))));
        return items;
    }

    private static JsonObject moneyMap(Map<String, BigDecimal> sums) {
        JsonObject o = new JsonObject();
        sums.forEach((k, v) -> o.addProperty(k == null ? "" : k, money(v)));
        return o;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String name(JsonObject user) {
        return str(user, "firstName") + " " + str(user, "lastName");
    }
}
