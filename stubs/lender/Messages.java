/*
 * Part of the platform stand-in (see PlatformServer): the user's in-site messages, paged newest
 * first, read one by one and deleted. Seeded in seed.json "messages", each kept for its owner's
 * userPhone.
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Messages {
    private final PlatformServer server;

    Messages(PlatformServer server) {
        this.server = server;
        server.route("GET", "user/pageUserMsgs/(\\d+)/(\\d+)/(\\w+)", this::page);
        server.route("GET", "user/readUserMsgs/(\\w+)/(\\d+)", this::read);
        server.route("DELETE", "user/deleteUserMsgs/(\\w+)/([\\d,]+)", this::delete);
    }

    /** The user's messages, newest first. */
    private List<JsonObject> of(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement message : server.list("messages")) {
            if (message.getAsJsonObject().get("userPhone").getAsString()
                    .equals(user.get("userPhone").getAsString())) {
                mine.add(message.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("addTime").getAsLong()).reversed());
        return mine;
    }

    /** A message as the app reads it: everything but its owner's phone. */
    private static JsonObject shown(JsonObject message) {
        JsonObject shown = new JsonObject();
        for (Map.Entry<String, JsonElement> field : message.entrySet()) {
            if (!field.getKey().equals("userPhone")) {
                shown.add(field.getKey(), field.getValue());
            }
        }
        return shown;
    }

    private JsonElement page(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(3));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        int number = Integer.parseInt(request.arg(1));
        int size = Integer.parseInt(request.arg(2));
        List<JsonObject> mine = of(user);
        int unread = 0;
        for (JsonObject message : mine) {
            if (message.get("isReaded").getAsInt() == 0) {
                unread++;
            }
        }
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(mine.size(), (number + 1) * size); i++) {
            content.add(shown(mine.get(i)));
        }
        int pages = (mine.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalPages", pages);
        page.addProperty("totalElements", mine.size());
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("first", number == 0);
        page.addProperty("last", number >= pages - 1);
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("msgCount", mine.size());
        reply.addProperty("noReadCount", unread);
        reply.add("page", page);
        return reply;
    }

    private JsonElement read(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        for (JsonObject message : of(user)) {
            if (message.get("id").getAsString().equals(request.arg(2))) {
                message.addProperty("isReaded", 1);
                JsonObject reply = PlatformServer.reply(1, "成功");
                for (Map.Entry<String, JsonElement> field : shown(message).entrySet()) {
                    reply.add(field.getKey(), field.getValue());
                }
                return reply;
            }
        }
        return PlatformServer.reply(0, "消息不存在");
    }

    private JsonElement delete(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        List<String> ids = Arrays.asList(request.arg(2).split(","));
        for (JsonObject message : of(user)) {
            if (ids.contains(message.get("id").getAsString())) {
                server.list("messages").remove(message);
            }
        }
        return PlatformServer.reply(1, "删除成功");
    }
}
