// Stands in for the support chat SDK's servers: what the chat server stand-in holds (customers, devices, chats and
// messages in memory; the application, its agents and the knowledge base from seed.json) and its routes.
package chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import chatserver.ChatServer.ApiError;
import chatserver.ChatServer.Call;

public final class ChatData {
    private final JsonObject seed;
    private final JsonObject application;
    private final JsonObject agent;
    private final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> devices = new HashMap<>();
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> messages = new HashMap<>();
    private final Map<Integer, JsonObject> ratings = new HashMap<>();
    private int nextId = 1;

    ChatData(JsonObject seed) {
        this.seed = seed;
        application = seed.getAsJsonObject("application");
        agent = seed.getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    /** The texts of a chat's messages in the order they were written, each as "from: text". */
    public synchronized List<String> messageTexts(int chatId) {
        List<String> texts = new ArrayList<>();
        for (JsonObject message : messages.getOrDefault(chatId, List.of())) {
            texts.add(message.get("from").getAsString() + ": " + message.get("text").getAsString());
        }
        return texts;
    }

    /** The ids of the chats held, oldest first. */
    public synchronized List<Integer> chatIds() { return new ArrayList<>(chats.keySet()); }

    void routes(ChatServer server) {
        server.open("POST", "/new-api/customer/auth", this::signIn);
        server.open("PUT", "/new-api/customer/auth", this::refresh);
        server.add("DELETE", "/new-api/customer/auth", c -> { accessTokens.values().remove(c.customer); return null; });
        server.open("GET", "/time", c -> new JsonPrimitive(System.currentTimeMillis() / 1000));
        server.add("GET", "/api/v2/ping", c -> new JsonPrimitive("pong"));
        server.add("GET", "/api/v2/applications/{appId}", this::application);
        server.add("POST", "/api/v2/devices", c -> device(c, nextId++));
        server.add("PATCH", "/api/v2/devices/{deviceId}", c -> device(c, c.param(0)));
        server.add("POST", "/api/v2/devices/{deviceId}/events", c -> null);
        server.add("GET", "/new-api/application/{appId}/departments", c -> departments());
        server.add("GET", "/new-api/customer/unread-chats", this::unreadChats);
        server.add("GET", "/new-api/customer/chat", this::searchChats);
        server.add("POST", "/new-api/customer/chat", this::createChat);
        server.add("GET", "/new-api/customer/chat/{id}", c -> data(chatJson(chat(c))));
        server.add("PUT", "/new-api/customer/chat/{id}", this::updateChat);
        server.add("PUT", "/new-api/customer/chat/{id}/read", this::readChat);
        server.add("GET", "/new-api/customer/chat/{id}/messages", this::chatMessages);
        server.add("POST", "/new-api/customer/chat/{id}/messages", c -> data(send(chat(c), c.obj())));
        server.open("GET", "/api/knowledgebase", c -> kbConfig());
        server.open("GET", "/api/category", c -> success(categories(false)));
        server.open("GET", "/api/category/{categoryId}", c -> success(category(c.param(0), true)));
        server.open("GET", "/api/article/{articleId}", c -> data(article(c.param(0))));
        server.open("GET", "/api/article/{articleId}/link", this::articleLink);
        server.open("GET", "/api/search", this::search);
        server.open("POST", "/api/rating", c -> rate(nextId++, c.obj()));
        server.open("PUT", "/api/rating/{ratingId}", c -> rate(c.param(0), c.obj()));
    }

    // sign-in {

    /** The customer whose access token the header carries; 401 otherwise. */
    int customerOf(String authorization) {
        Integer customer = authorization == null ? null : accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (customer == null) throw new ApiError(401, "Unauthorized");
        return customer;
    }

    /** The application's id and secret in the header and the organization must match the seed's. */
    private JsonElement signIn(Call c) {
        String expected = "Bearer product=\"" + application.get("id").getAsInt() + "\" secret=\""
                + application.get("secret").getAsString() + "\"";
        if (!expected.equals(c.header("Authorization")) || !seed.get("organization").getAsString().equals(c.form.get("organization"))) {
            throw new ApiError(401, "Wrong organization, application or secret");
        }
        String known = c.form.get("customer_id");
        int id = known != null && customers.containsKey(Integer.parseInt(known)) ? Integer.parseInt(known) : newCustomer(c.form.get("user_id"));
        return tokens(id);
    }

    private JsonElement refresh(Call c) {
        Integer customer = refreshTokens.remove(c.form.get("refresh_token"));
        if (customer == null) throw new ApiError(401, "Unknown refresh token");
        return tokens(customer);
    }

    private JsonElement tokens(int customer) {
        JsonObject data = new JsonObject();
        data.addProperty("token_type", "Bearer");
        data.addProperty("access_token", UUID.randomUUID().toString());
        data.addProperty("refresh_token", UUID.randomUUID().toString());
        // expires_in tells the SDK the access token lasts 3600 seconds, as an OAuth 2.0 token
        // response does, yet nothing here ever expires a token; entries leave the maps only on
        // refresh (the refresh token) or sign-out (an access token).
        data.addProperty("expires_in", 3600);
        accessTokens.put(data.get("access_token").getAsString(), customer);
        refreshTokens.put(data.get("refresh_token").getAsString(), customer);
        JsonObject answer = data(data);
        answer.addProperty("customer_id", customer);
        return answer;
    }

    private int newCustomer(String userId) {
        int id = nextId++;
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Visitor " + id);
        if (userId != null) customer.addProperty("user_id", userId);
        customers.put(id, customer);
        return id;
    }

    // sign-in }
    // application and device {

    private JsonElement application(Call c) {
        if (c.param(0) != application.get("id").getAsInt()) throw new ApiError(404, "No application " + c.param(0));
        JsonObject data = new JsonObject();
        data.addProperty("id", application.get("id").getAsInt());
        data.addProperty("type", "applications");
        data.add("attributes", application.get("attributes"));
        JsonObject agents = new JsonObject();
        JsonObject byId = new JsonObject();
        boolean online = false;
        for (JsonElement a : seed.getAsJsonArray("agents")) {
            byId.add(a.getAsJsonObject().get("id").getAsString(), a);
            online |= a.getAsJsonObject().get("is_online").getAsBoolean();
        }
        agents.add("data", byId);
        JsonObject answer = data(data);
        answer.add("agents", agents);
        answer.addProperty("is_team_online", online);
        answer.addProperty("is_chat_visible", true);
        return answer;
    }

    /** Registers (or updates) the device of the signed-in customer; the customer's fields the body gives are kept. */
    private JsonElement device(Call c, int deviceId) {
        JsonObject in = c.obj().getAsJsonObject("data");
        JsonObject device = new JsonObject();
        device.addProperty("type", "devices");
        device.addProperty("id", deviceId);
        device.add("attributes", in == null || !in.has("attributes") ? new JsonObject() : in.get("attributes"));
        devices.put(deviceId, device);
        JsonObject customer = customers.get(c.customer);
        customer.addProperty("deviceId", deviceId);
        JsonElement given = path(in, "relationships", "customer", "data", "attributes");
        if (given != null) {
            for (Map.Entry<String, JsonElement> field : given.getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonNull()) customer.add(field.getKey(), field.getValue());
            }
        }
        JsonObject included = new JsonObject();
        included.addProperty("id", String.valueOf(c.customer));
        included.addProperty("type", "customers");
        included.add("attributes", customer.deepCopy());
        JsonArray list = new JsonArray();
        list.add(included);
        JsonObject answer = data(device);
        answer.add("included", list);
        return answer;
    }

    private static JsonElement departments() {
        JsonObject data = new JsonObject();
        data.add("online", new JsonArray());
        data.add("offline", new JsonArray());
        return data(data);
    }

    // application and device }
    // chats {

    private JsonObject chat(Call c) {
        JsonObject chat = chats.get(c.param(0));
        if (chat == null || chat.get("customer").getAsInt() != c.customer) throw new ApiError(404, "No chat " + c.param(0));
        return chat;
    }

    /** The customer's chats, the one with the latest message first, paged by offset and limit. */
    private JsonElement searchChats(Call c) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject chat : chats.values()) {
            if (chat.get("customer").getAsInt() == c.customer) own.add(chat);
        }
        own.sort(Comparator.comparingLong((JsonObject chat) -> lastMessage(chat).get("at").getAsLong()).reversed());
        int offset = Math.min(c.intQuery("offset", 0), own.size());
        int end = Math.min(offset + c.intQuery("limit", 100), own.size());
        JsonArray list = new JsonArray();
        for (JsonObject chat : own.subList(offset, end)) list.add(chatJson(chat));
        return data(list);
    }

    private JsonElement createChat(Call c) {
        JsonArray first = c.obj().getAsJsonArray("messages");
        if (first == null || first.isEmpty()) throw new ApiError(400, "A chat starts with a message");
        JsonObject chat = new JsonObject();
        chat.addProperty("id", nextId++);
        chat.addProperty("customer", c.customer);
        chat.addProperty("status", 1);
        chat.addProperty("createdAt", System.currentTimeMillis());
        chats.put(chat.get("id").getAsInt(), chat);
        messages.put(chat.get("id").getAsInt(), new ArrayList<>());
        for (JsonElement message : first) send(chat, message.getAsJsonObject());
        return data(chatJson(chat));
    }

    /** Keeps the customer's message; the seeded agent answers it, quoting it. */
    private JsonObject send(JsonObject chat, JsonObject in) {
        String text = in.has("text") && !in.get("text").isJsonNull() ? in.get("text").getAsString()
                : in.has("markdownText") && !in.get("markdownText").isJsonNull() ? in.get("markdownText").getAsString() : "";
        if (text.isBlank()) throw new ApiError(400, "The message has no text");
        JsonObject sent = message(chat, "customer", text, in.has("cid") ? in.get("cid").getAsString() : null);
        message(chat, "agent", agent.get("full_name").getAsString() + " here: we have your message \"" + text + "\"", null);
        return json(sent);
    }

    private JsonObject message(JsonObject chat, String from, String text, String cid) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("chat", chat.get("id").getAsInt());
        message.addProperty("from", from);
        message.addProperty("text", text);
        List<JsonObject> held = messages.get(chat.get("id").getAsInt());
        // a message comes after the one before it (a reply after the message it answers), even within one millisecond
        long last = held.isEmpty() ? 0 : held.get(held.size() - 1).get("at").getAsLong();
        message.addProperty("at", Math.max(System.currentTimeMillis(), last + 1));
        message.addProperty("read", from.equals("customer"));
        if (cid != null) message.addProperty("cid", cid);
        held.add(message);
        if (from.equals("agent")) chat.addProperty("agent", agent.get("id").getAsInt());
        return message;
    }

    /** A page of the chat's messages, oldest first: the newest ones after skipping offset, or those before a message id. */
    private JsonElement chatMessages(Call c) {
        List<JsonObject> all = messages.get(chat(c).get("id").getAsInt());
        int end = all.size();
        int before = c.intQuery("before", -1);
        if (before >= 0) {
            end = 0;
            while (end < all.size() && all.get(end).get("id").getAsInt() < before) end++;
        } else {
            end = Math.max(0, end - c.intQuery("offset", 0));
        }
        int start = Math.max(0, end - c.intQuery("limit", 100));
        JsonArray page = new JsonArray();
        for (JsonObject message : all.subList(start, end)) page.add(json(message));
        return data(page);
    }

    private JsonElement readChat(Call c) {
        for (JsonObject message : messages.get(chat(c).get("id").getAsInt())) message.addProperty("read", true);
        return null;
    }

    /** Status (5 closes the chat) and rating. */
    private JsonElement updateChat(Call c) {
        JsonObject chat = chat(c);
        for (String field : new String[]{"status", "rating"}) {
            if (c.obj().has(field)) chat.addProperty(field, c.obj().get(field).getAsInt());
        }
        return null;
    }

    private JsonElement unreadChats(Call c) {
        int count = 0;
        for (JsonObject chat : chats.values()) {
            if (chat.get("customer").getAsInt() == c.customer && unread(chat) > 0) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("unreadChatsCount", count);
        return data(data);
    }

    private int unread(JsonObject chat) {
        int count = 0;
        for (JsonObject message : messages.get(chat.get("id").getAsInt())) {
            if (!message.get("read").getAsBoolean()) count++;
        }
        return count;
    }

    private JsonObject lastMessage(JsonObject chat) {
        List<JsonObject> list = messages.get(chat.get("id").getAsInt());
        return list.get(list.size() - 1);
    }

    private JsonObject chatJson(JsonObject chat) {
        JsonObject out = new JsonObject();
        out.addProperty("id", chat.get("id").getAsInt());
        out.addProperty("status", chat.get("status").getAsInt());
        if (chat.has("agent")) {
            out.addProperty("agent", chat.get("agent").getAsInt());
            JsonArray agents = new JsonArray();
            agents.add(chat.get("agent").getAsInt());
            out.add("agents", agents);
        }
        if (chat.has("rating")) out.addProperty("rating", chat.get("rating").getAsInt());
        JsonObject customer = customers.get(chat.get("customer").getAsInt()).deepCopy();
        customer.addProperty("id", chat.get("customer").getAsInt());
        out.add("customer", customer);
        out.addProperty("createdAt", seconds(chat.get("createdAt").getAsLong()));
        JsonObject last = lastMessage(chat);
        out.addProperty("updatedAt", seconds(last.get("at").getAsLong()));
        out.addProperty("lastMessageAt", seconds(last.get("at").getAsLong()));
        out.add("lastMessage", json(last));
        out.addProperty("unreadMessages", unread(chat));
        return out;
    }

    private JsonObject json(JsonObject message) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "chat", "from", "text", "read", "cid"}) {
            if (message.has(field)) out.add(field, message.get(field));
        }
        out.addProperty("markdownText", message.get("text").getAsString());
        out.addProperty("type", "message");
        out.addProperty("createdAt", seconds(message.get("at").getAsLong()));
        out.addProperty("accessibleByCustomers", true);
        if (message.get("from").getAsString().equals("agent")) out.addProperty("agent", agent.get("id").getAsInt());
        return out;
    }

    /** Seconds with a millisecond fraction, as the SDK reads times ("1700000000.123"). */
    private static String seconds(long millis) {
        return String.format(Locale.ROOT, "%d.%03d", millis / 1000, millis % 1000);
    }

    // chats }
    // knowledge base {

    private JsonElement kbConfig() {
        JsonObject data = new JsonObject();
        data.addProperty("title", seed.getAsJsonObject("knowledgeBase").get("title").getAsString());
        data.addProperty("categoriesCount", categories(false).size());
        return success(data);
    }

    /** The categories with their sections; the articles' content only when whole. */
    private JsonArray categories(boolean whole) {
        JsonArray list = new JsonArray();
        int position = 0;
        for (JsonElement element : seed.getAsJsonObject("knowledgeBase").getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("position", position++);
            int count = 0;
            for (JsonElement section : category.getAsJsonArray("sections")) {
                JsonObject s = section.getAsJsonObject();
                s.addProperty("category", category.get("id").getAsInt());
                s.addProperty("categorySlug", category.get("slug").getAsString());
                JsonArray articles = s.getAsJsonArray("articles");
                s.addProperty("articlesCount", articles.size());
                count += articles.size();
                for (JsonElement article : articles) {
                    JsonObject a = article.getAsJsonObject();
                    a.addProperty("section", s.get("id").getAsInt());
                    a.addProperty("category", category.get("id").getAsInt());
                    a.addProperty("preview", link(a));
                    a.addProperty("status", "published");
                    a.add("ratingsCount", ratingsCount(a.get("id").getAsInt()));
                    if (!whole) a.remove("content");
                }
            }
            category.addProperty("articlesCount", count);
            list.add(category);
        }
        return list;
    }

    private JsonObject category(int id, boolean whole) {
        for (JsonElement category : categories(whole)) {
            if (category.getAsJsonObject().get("id").getAsInt() == id) return category.getAsJsonObject();
        }
        throw new ApiError(404, "No category " + id);
    }

    private JsonObject article(int id) {
        for (JsonObject article : articles(categories(true))) {
            if (article.get("id").getAsInt() == id) {
                article.addProperty("viewers", article.has("viewers") ? article.get("viewers").getAsInt() : 0);
                return article;
            }
        }
        throw new ApiError(404, "No article " + id);
    }

    private static List<JsonObject> articles(JsonArray categories) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement category : categories) {
            for (JsonElement section : category.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement article : section.getAsJsonObject().getAsJsonArray("articles")) list.add(article.getAsJsonObject());
            }
        }
        return list;
    }

    private String link(JsonObject article) {
        // Preview links sit under the reserved .example top-level name, which never resolves,
        // rather than on the knowledge base host that the real service's links point to.
        return "https://" + seed.get("organization").getAsString() + ".support.example/articles/" + article.get("slug").getAsString();
    }

    private JsonElement articleLink(Call c) {
        JsonObject article = article(c.param(0));
        JsonObject answer = new JsonObject();
        answer.addProperty("preview", article.get("preview").getAsString());
        answer.addProperty("title", article.get("title").getAsString());
        return answer;
    }

    /** Categories, sections and articles whose title (or an article's text) holds the query, case aside. */
    private JsonElement search(Call c) {
        String query = c.query.getOrDefault("searchQuery", "").toLowerCase(Locale.ROOT);
        JsonArray categories = new JsonArray();
        JsonArray sections = new JsonArray();
        JsonArray articles = new JsonArray();
        for (JsonElement element : categories(true)) {
            JsonObject category = element.getAsJsonObject();
            if (holds(category, "title", query)) categories.add(category);
            for (JsonElement section : category.getAsJsonArray("sections")) {
                if (holds(section.getAsJsonObject(), "title", query)) sections.add(section);
            }
        }
        for (JsonObject article : articles(categories(true))) {
            if (holds(article, "title", query) || holds(article, "content", query)) articles.add(article);
        }
        JsonObject entities = new JsonObject();
        entities.add("categories", categories);
        entities.add("sections", sections);
        entities.add("articles", articles);
        JsonObject data = new JsonObject();
        data.add("entities", entities);
        data.addProperty("resultsCount", categories.size() + sections.size() + articles.size());
        return data(data);
    }

    private static boolean holds(JsonObject item, String field, String query) {
        return !query.isEmpty() && item.has(field) && item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(query);
    }

    /** A vote on an article (type 1 poor, 2 average, 3 great); a rating id given again changes that vote. */
    private JsonElement rate(int id, JsonObject in) {
        JsonObject rating = new JsonObject();
        rating.addProperty("id", id);
        rating.addProperty("article", article(in.get("article").getAsInt()).get("id").getAsInt());
        rating.addProperty("type", in.get("type").getAsInt());
        rating.addProperty("createdAt", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.now()));
        ratings.put(id, rating);
        return data(rating);
    }

    private JsonObject ratingsCount(int article) {
        int[] counts = new int[4];
        for (JsonObject rating : ratings.values()) {
            int type = rating.get("type").getAsInt();
            if (rating.get("article").getAsInt() == article && type >= 1 && type <= 3) counts[type]++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("poor", counts[1]);
        out.addProperty("average", counts[2]);
        out.addProperty("great", counts[3]);
        return out;
    }

    // knowledge base }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = data(data);
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonElement path(JsonObject root, String... names) {
        JsonElement at = root;
        for (String name : names) {
            if (at == null || !at.isJsonObject() || !at.getAsJsonObject().has(name)) return null;
            at = at.getAsJsonObject().get(name);
        }
        return at == null || at.isJsonNull() ? null : at;
    }
}
