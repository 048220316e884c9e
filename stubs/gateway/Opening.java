/*
 * Part of the gateway stand-in (see GatewayServer): opening an account (the register form, the
 * person's details, the captcha, the SMS code and the passwords) and binding an existing one.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class Opening {
    private final GatewayServer server;

    Opening(GatewayServer server) {
        this.server = server;
        server.route("/register/register.action", this::register);
        server.route("/merchant/checkCode.jsp", form -> server.newCaptcha());
        server.route("/register/sendMessage.action", this::sendMessage);
        server.route("/register/registerEnter.action", this::enter);
        server.route("/register/bind.action", this::bind);
    }

    /**
     * The platform's register form, or the person's details that its answer asked for (sid). The
     * flag tells the module what comes next: 7 the details, 1 or 4 binding the accounts that hold
     * this identity card or mobile number, 6 the passwords of a new account.
     */
    private Object register(Map<String, String> form) {
        Map<String, String> opening;
        String tempid;
        if (form.containsKey("sid")) {
            tempid = form.get("sid");
            opening = server.pending.get(tempid);
            if (opening == null || !opening.get("sidsigninfo").equals(form.get("sidsigninfo"))) {
                return GatewayServer.result(GatewayServer.UNKNOWN, "开户信息已失效，请重新开户");
            }
            for (String field : new String[] {"RealName", "IdentificationNo", "Mobile", "Email"}) {
                opening.put(field, form.getOrDefault(field, ""));
            }
        } else {
            if (!server.signed(form, "RegisterType", "AccountType", "Mobile", "Email", "RealName",
                    "IdentificationNo", "LoanPlatformAccount", "PlatformMoneymoremore", "RandomTimeStamp",
                    "Remark1", "Remark2", "Remark3", "NotifyURL")) {
                return GatewayServer.result(GatewayServer.BAD_FORM, "签名错误");
            }
            opening = new HashMap<>(form);
            tempid = server.keep(opening);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tempid", tempid);
        reply.addProperty("LoanPlatformAccount", opening.get("LoanPlatformAccount"));
        String realName = opening.getOrDefault("RealName", "");
        String idcard = opening.getOrDefault("IdentificationNo", "");
        if (realName.isEmpty() || idcard.isEmpty()) {
            String sidsigninfo = Long.toHexString(server.random.nextLong());
            opening.put("sidsigninfo", sidsigninfo);
            reply.addProperty("flag", 7);
            reply.addProperty("sidsigninfo", sidsigninfo);
            return reply;
        }
        reply.addProperty("RealName", realName);
        reply.addProperty("IdentificationNo", idcard);
        reply.addProperty("Mobile", opening.get("Mobile"));
        JsonArray bindable = new JsonArray();
        int flag = 6;
        for (JsonElement item : server.list("accounts")) {
            JsonObject account = item.getAsJsonObject();
            boolean sameCard = account.get("idcardNo").getAsString().equals(idcard);
            if (sameCard || account.get("mobile").getAsString().equals(opening.get("Mobile"))) {
                flag = sameCard ? 1 : Math.min(flag, 4);
                JsonObject bind = new JsonObject();
                bind.addProperty("MoneymoremoreId", account.get("id").getAsString());
                bind.addProperty("MoneymoremoreAccount1", account.get("mobile").getAsString());
                bind.addProperty("MoneymoremoreAccount2", account.get("email").getAsString());
                bind.addProperty("baseId", account.get("id").getAsString());
                bindable.add(bind);
            }
        }
        reply.addProperty("flag", flag);
        if (flag == 6) {
            reply.addProperty("SetupLoginPassword", 0);
            reply.addProperty("Email", opening.getOrDefault("Email", ""));
            reply.addProperty("EmailVerify", "2");
            reply.addProperty("QuestionVerify", "");
            reply.addProperty("CheckCodeURL", "");
        } else {
            reply.addProperty("mid", tempid);
            reply.addProperty("idcardType", 0);
            reply.add("LoanRegisterBindList", bindable);
        }
        return reply;
    }

    /** Sends an SMS or voice code to a mobile number, or a code to an e-mail address. */
    private Object sendMessage(Map<String, String> form) {
        if (!server.captchaIs(form.get("Code"))) {
            return "false,图形验证码错误";
        }
        server.newCode(form.getOrDefault("accountName", ""));
        return "success";
    }

    /** The last step of an opening: the codes, then the new account with its passwords. */
    private Object enter(Map<String, String> form) {
        Map<String, String> opening = server.pending.get(form.get("tempid"));
        if (opening == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "开户信息已失效，请重新开户");
        }
        String mobile = form.getOrDefault("Mobile", "");
        if (!server.captchaIs(form.get("Code"))) {
            return GatewayServer.result(32, "图形验证码错误");
        }
        boolean emailChecked = "".equals(form.get("issetverifyemail"));
        if (!server.takeCode(mobile, form.get("mobilecode"))
                || emailChecked && !server.takeCode(form.get("Email"), form.get("emailcode"))) {
            return GatewayServer.result(22, "手机或邮箱验证码错误");
        }
        if (server.find("accounts", "mobile", mobile) != null) {
            return GatewayServer.result(11, "手机号码已存在");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("tempid"));
        JsonObject account = new JsonObject();
        account.addProperty("id", "m" + mobile);
        account.addProperty("account", mobile);
        account.addProperty("loanPlatformAccount", opening.get("LoanPlatformAccount"));
        account.addProperty("realName", opening.get("RealName"));
        account.addProperty("idcardNo", opening.get("IdentificationNo"));
        account.addProperty("mobile", mobile);
        account.addProperty("email", form.getOrDefault("Email", ""));
        account.addProperty("payPassword", form.get("securityPassword"));
        account.addProperty("balance", "0.00");
        account.add("authorized", new JsonArray());
        account.add("cards", new JsonArray());
        server.list("accounts").add(account);
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "开户成功");
        reply.addProperty("MoneymoremoreId", "m" + mobile);
        reply.addProperty("AccountNumber", mobile);
        server.notify(opening, reply);
        return reply;
    }

    /** Binds an existing account, chosen from the opening's list, with its pay password. */
    private Object bind(Map<String, String> form) {
        Map<String, String> opening = server.pending.get(form.get("tempid"));
        JsonObject account = server.account(form.get("bindId"));
        if (opening == null || account == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "开户信息已失效，请重新开户");
        }
        if (!account.get("payPassword").getAsString().equals(form.get("password"))) {
            return GatewayServer.result(13, "支付密码错误");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("tempid"));
        account.addProperty("loanPlatformAccount", opening.get("LoanPlatformAccount"));
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "绑定成功");
        reply.addProperty("MoneymoremoreId", account.get("id").getAsString());
        reply.addProperty("AccountNumber", account.get("account").getAsString());
        server.notify(opening, reply);
        return reply;
    }
}
