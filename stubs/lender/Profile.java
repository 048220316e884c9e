/*
 * Part of the platform stand-in (see PlatformServer): the user's own profile fields, real-name and
 * email verification, feedback, and the upload token for the avatar. Email codes can't be mailed:
 * like the SMS codes they are printed and kept (code(address)).
 */
package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

class Profile {
    /** The profile fields that the user may change through PUT user/info. */
    private static final String[] EDITABLE = {"userName", "headImage", "gender", "marriage", "qq", "weibo",
            "autoInvest", "autoRepay", "firstInvamount", "firstInvtime"};
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}");
    private final PlatformServer server;

    Profile(PlatformServer server) {
        this.server = server;
        server.route("PUT", "user/info", this::update);
        server.route("GET", "user/mail/([^/]+)/(\\w+)", this::sendMailCode);
        server.route("PUT", "user/mail/auth", this::verifyMail);
        server.route("PUT", "(?:authorization/realNameAuth|sys/realName)", this::realName);
        server.route("POST", "user/saveSuggestion", this::suggestion);
        server.route("GET", "user/upload/(\\w+)", r -> uploadToken(r.arg(1)));
    }

    private JsonElement update(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        for (String field : EDITABLE) {
            if (request.body.has(field)) {
                user.add(field, request.body.get(field));
            }
        }
        return PlatformServer.reply(1, "修改成功");
    }

    private JsonElement sendMailCode(PlatformServer.Request request) {
        if (server.tokens.get(request.arg(2)) == null) {
            return PlatformServer.staleToken();
        }
        if (!EMAIL.matcher(request.arg(1)).matches()) {
            return PlatformServer.reply(0, "邮箱格式错误");
        }
        server.newCode(request.arg(1));
        return PlatformServer.reply(1, "验证码已发送至邮箱");
    }

    private JsonElement verifyMail(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (!server.takeCode(request.field("email"), request.field("code"))) {
            return PlatformServer.reply(-110, "验证码错误");
        }
        user.addProperty("userEmail", request.field("email"));
        return PlatformServer.reply(1, "邮箱认证成功");
    }

    private JsonElement realName(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        String name = request.field("realName").trim();
        String number = request.field("identificationNo").trim();
        if (name.isEmpty()) {
            return PlatformServer.reply(0, "请输入真实姓名");
        }
        if (!ID_NUMBER.matcher(number).matches()) {
            return PlatformServer.reply(0, "身份证号码格式错误");
        }
        user.addProperty("realName", name);
        user.addProperty("idcardNo", number);
        return PlatformServer.reply(1, "实名认证成功");
    }

    private JsonElement suggestion(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonObject suggestion = new JsonObject();
        suggestion.add("user", user.get("userPhone"));
        suggestion.addProperty("title", request.field("title"));
        suggestion.addProperty("userSuggestion", request.field("userSuggestion"));
        suggestion.addProperty("contact", request.field("userPhone"));
        suggestion.addProperty("addTime", System.currentTimeMillis());
        server.list("suggestions").add(suggestion);
        return PlatformServer.reply(1, "提交成功，感谢您的反馈");
    }

    /**
     * An upload token of the image cloud (ImageCloud) for the platform's bucket. Keys go under the
     * user's own prefix. hostPrefix is where the cloud serves the files: here the stand-in's own
     * address, so that loading an avatar stays on this machine.
     */
    private JsonElement uploadToken(String token) {
        JsonObject user = server.tokens.get(token);
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("token", server.cloud.token());
        reply.addProperty("keyPrefix", "avatar/" + user.get("userPhone").getAsString() + "/");
        reply.addProperty("hostPrefix", server.url() + ImageCloud.IMAGES);
        return reply;
    }
}
