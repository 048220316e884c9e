/*
 * Part of the platform stand-in (see PlatformServer): keys, log in and out, registration,
 * verification codes, password reset and phone change.
 */
package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Accounts {
    private final PlatformServer server;

    Accounts(PlatformServer server) {
        this.server = server;
        server.route("GET", "authorization/tokeys", this::keys);
        server.route("PUT", "login", this::login);
        server.route("GET", "user/info/(\\w+)", r -> info(r.arg(1)));
        server.route("PUT", "logout", this::logout);
        server.route("POST", "register", this::register);
        server.route("GET", "verificationCode/(?:test/)?(\\d+)(?:/(\\d+))?", this::sendCode);
        server.route("GET", "user/userPhone/(\\d+)", r -> {
            JsonObject reply = PlatformServer.reply(1, "成功");
            reply.addProperty("exist", server.userByPhone(r.arg(1)) != null);
            return reply;
        });
        server.route("PUT", "user/resetPassword", this::resetPassword);
        server.route("PUT", "user/phone", this::changePhone);
    }

    /** The user's profile as the app reads it: everything but the password hash. */
    static JsonObject profile(JsonObject user, int ret, String msg) {
        JsonObject reply = PlatformServer.reply(ret, msg);
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) {
                reply.add(field.getKey(), field.getValue());
            }
        }
        return reply;
    }

    private JsonElement keys(PlatformServer.Request request) {
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("privateKeys", server.base64(server.keys.getPrivate().getEncoded()));
        reply.addProperty("publicKeys", server.base64(server.keys.getPublic().getEncoded()));
        reply.addProperty("platformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        return reply;
    }

    private JsonElement login(PlatformServer.Request request) {
        JsonObject user = server.userByPhone(request.field("phone"));
        if (user == null) {
            return PlatformServer.reply(-160, "用户名不存在");
        }
        if (!user.get("password").getAsString().equals(request.field("password"))) {
            return PlatformServer.reply(-111, "密码错误");
        }
        JsonObject reply = profile(user, 1, "登录成功");
        reply.addProperty("token", server.newToken(user));
        return reply;
    }

    private JsonElement info(String token) {
        JsonObject user = server.tokens.get(token);
        return user == null ? PlatformServer.staleToken() : profile(user, 1, "成功");
    }

    private JsonElement logout(PlatformServer.Request request) {
        if (server.tokens.remove(request.field("token")) == null) {
            return PlatformServer.staleToken();
        }
        return PlatformServer.reply(1, "退出成功");
    }

    private JsonElement register(PlatformServer.Request request) {
        String phone = request.field("phone");
        if (server.userByPhone(phone) != null) {
            return PlatformServer.reply(-108, "该手机号已注册");
        }
        if (!server.takeCode(phone, request.field("verificationCode"))) {
            return PlatformServer.reply(-110, "验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userPhone", phone);
        user.addProperty("password", request.field("password"));
        user.addProperty("userName", "");
        user.addProperty("userType", 1);
        user.addProperty("authorization", 0);
        user.addProperty("thirdEntrusFlag", false);
        user.addProperty("source", request.field("source"));
        user.addProperty("recommendId", request.field("recommendId"));
        user.addProperty("addTime", System.currentTimeMillis());
        server.list("users").add(user);
        JsonObject reply = profile(user, 1, "注册成功");
        reply.addProperty("token", server.newToken(user));
        return reply;
    }

    private JsonElement sendCode(PlatformServer.Request request) {
        server.newCode(request.arg(1));
        return PlatformServer.reply(1, "2".equals(request.arg(2)) ? "语音验证码已发送，请注意接听" : "验证码已发送");
    }

    private JsonElement resetPassword(PlatformServer.Request request) {
        String phone = request.field("userPhone");
        JsonObject user = server.userByPhone(phone);
        if (user == null) {
            return PlatformServer.reply(-160, "用户名不存在");
        }
        if (!server.takeCode(phone, request.field("verificationCode"))) {
            return PlatformServer.reply(-110, "验证码错误");
        }
        user.addProperty("password", request.field("newPassword"));
        return PlatformServer.reply(1, "密码修改成功，请重新登录");
    }

    private JsonElement changePhone(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        String oldPhone = request.field("oldPhone");
        String newPhone = request.field("newPhone");
        if (!user.get("userPhone").getAsString().equals(oldPhone)) {
            return PlatformServer.reply(0, "原手机号不正确");
        }
        if (!user.get("password").getAsString().equals(request.field("oldPassword"))) {
            return PlatformServer.reply(-111, "密码错误");
        }
        if (server.userByPhone(newPhone) != null) {
            return PlatformServer.reply(-108, "该手机号已注册");
        }
        if (!server.takeCode(oldPhone, request.field("oldPhoneCode"))
                || !server.takeCode(newPhone, request.field("newPhoneCode"))) {
            return PlatformServer.reply(-110, "验证码错误");
        }
        user.addProperty("userPhone", newPhone);
        user.addProperty("password", request.field("newPassword"));
        return PlatformServer.reply(1, "手机号修改成功，请重新登录");
    }
}
