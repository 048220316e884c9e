/*
 * Part of the platform stand-in (see PlatformServer): the home page's banners and the platform's
 * notices.
 *
 * seed.json "banners": {id, url (the picture), link (the page it opens; "#" for none)}, in the
 * order shown.
 * seed.json "notices": {id, type (1 platform notice), title, content (HTML), addTime}, newest
 * first.
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Notices {
    private final PlatformServer server;

    Notices(PlatformServer server) {
        this.server = server;
        server.route("GET", "common/banner/(\\d+)/(\\d+)", this::banners);
        server.route("GET", "common/indexNotice/(\\d+)", r -> titles(r.arg(1)));
        server.route("GET", "common/noticeDetail/(\\d+)", r -> detail(r.arg(1)));
    }

    /** One page of banners (page from 0, then size) under ad.data. */
    private JsonElement banners(PlatformServer.Request request) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement banner : server.list("banners")) {
            banners.add(banner.getAsJsonObject());
        }
        JsonObject page = PlatformServer.page(banners, Integer.parseInt(request.arg(1)),
                Integer.parseInt(request.arg(2))).getAsJsonObject("page");
        JsonObject ad = new JsonObject();
        ad.add("data", page.get("content"));
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("ad", ad);
        return reply;
    }

    /** The id and title of each notice of this type. */
    private JsonElement titles(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("type").getAsString().equals(type)) {
                JsonObject title = new JsonObject();
                title.add("id", notice.get("id"));
                title.add("title", notice.get("title"));
                list.add(title);
            }
        }
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", list);
        return reply;
    }

    /** One notice, its HTML under dto.content. */
    private JsonElement detail(String id) {
        for (JsonElement notice : server.list("notices")) {
            if (notice.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject reply = PlatformServer.reply(1, "成功");
                reply.add("dto", notice);
                return reply;
            }
        }
        return PlatformServer.reply(0, "公告不存在");
    }
}
