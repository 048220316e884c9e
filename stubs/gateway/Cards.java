/*
 * Part of the gateway stand-in (see GatewayServer): the authorizations an account gives the
 * platform, and the three-in-one form that certifies a person by a bank card or binds a card, with
 * its province and city lists.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Cards {
    private final GatewayServer server;

    Cards(GatewayServer server) {
        this.server = server;
        server.route("/authorize/authorize.action", this::authorize);
        server.route("/authorize/authorizeEnter.action", this::authorizeEnter);
        server.route("/threeinone/threeinone.action", this::threeinone);
        server.route("/threeinone/threeinoneEnter.action", this::threeinoneEnter);
        server.route("/loan/province.action", form -> server.list("provinces"));
        server.route("/loan/city.action", form -> {
            JsonElement cities = server.data.getAsJsonObject("cities").get(form.getOrDefault("cityId", ""));
            return cities == null ? new JsonArray() : cities;
        });
    }

    /** The types (1, 2, 3) named in a list such as "1,3". */
    private static List<Integer> types(String list) {
        List<Integer> types = new ArrayList<>();
        for (String type : (list == null ? "" : list).split(",")) {
            if (type.trim().matches("[123]")) {
                types.add(Integer.valueOf(type.trim()));
            }
        }
        return types;
    }

    private String name(int type) {
        return server.list("authorizeTypes").get(type - 1).getAsString();
    }

    /** The names of the types, joined by the full-width comma, or 无. */
    private String names(List<Integer> types) {
        List<String> names = new ArrayList<>();
        for (int type : types) {
            names.add(name(type));
        }
        return names.isEmpty() ? "无" : String.join("，", names);
    }

    /** The authorizations to open and to close, with the account's present ones. */
    private Object authorize(Map<String, String> form) {
        if (!server.signed(form, "MoneymoremoreId", "PlatformMoneymoremore", "AuthorizeTypeOpen",
                "AuthorizeTypeClose", "RandomTimeStamp", "Remark1", "Remark2", "Remark3", "NotifyURL")) {
            return GatewayServer.result(GatewayServer.BAD_FORM, "签名错误");
        }
        JsonObject account = server.account(form.get("MoneymoremoreId"));
        if (account == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "账户不存在");
        }
        List<String> opened = new ArrayList<>();
        JsonArray authorized = account.getAsJsonArray("authorized");
        for (int type = 1; type <= 3; type++) {
            opened.add(name(type) + (authorized.contains(new JsonPrimitive(type)) ? "已开启" : "未开启"));
        }
        String smid = server.keep(new HashMap<>(form));
        JsonObject reply = new JsonObject();
        reply.addProperty("smid", smid);
        reply.addProperty("LoanPlatformAccount", account.get("loanPlatformAccount").getAsString());
        reply.addProperty("AuthorizeOpened", String.join("，", opened));
        reply.addProperty("AuthorizeOpen", names(types(form.get("AuthorizeTypeOpen"))));
        reply.addProperty("AuthorizeClose", names(types(form.get("AuthorizeTypeClose"))));
        reply.addProperty("Disclaimer", "授权后平台可按所开启的类型代为操作您的账户");
        for (String field : new String[] {"AuthorizeTypeOpen", "AuthorizeTypeClose", "NotifyURL", "RandomTimeStamp",
            "Remark1", "Remark2", "Remark3", "SignInfo"}) {
            reply.addProperty(field, form.getOrDefault(field, ""));
        }
        reply.addProperty("RecordId", "A" + smid);
        return reply;
    }

    /** Confirms the authorizations with the pay password. */
    private Object authorizeEnter(Map<String, String> form) {
        Map<String, String> authorization = server.pending.get(form.get("smid"));
        if (authorization == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "授权记录不存在");
        }
        JsonObject account = server.account(authorization.get("MoneymoremoreId"));
        if (!account.get("payPassword").getAsString().equals(form.get("payPassword"))) {
            return GatewayServer.result(5, "支付密码错误");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("smid"));
        JsonArray authorized = new JsonArray();
        List<Integer> closed = types(authorization.get("AuthorizeTypeClose"));
        for (int type = 1; type <= 3; type++) {
            boolean was = account.getAsJsonArray("authorized").contains(new JsonPrimitive(type));
            if (!closed.contains(type) && (was || types(authorization.get("AuthorizeTypeOpen")).contains(type))) {
                authorized.add(type);
            }
        }
        account.add("authorized", authorized);
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "授权成功");
        for (String field : new String[] {"MoneymoremoreId", "PlatformMoneymoremore", "AuthorizeTypeOpen",
            "AuthorizeTypeClose"}) {
            reply.addProperty(field, authorization.getOrDefault(field, ""));
        }
        server.notify(authorization, reply);
        return reply;
    }

    /** Action 1 certifies the holder by a bank card (flag 1), action 2 binds a card (flag 2). */
    private Object threeinone(Map<String, String> form) {
        if (!server.signed(form, "MoneymoremoreId", "PlatformMoneymoremore", "Action", "CardNo", "RandomTimeStamp",
                "Remark1", "Remark2", "Remark3", "NotifyURL")) {
            return GatewayServer.result(GatewayServer.BAD_FORM, "签名错误");
        }
        JsonObject account = server.account(form.get("MoneymoremoreId"));
        if (account == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "账户不存在");
        }
        String action = form.get("Action");
        if (!"1".equals(action) && !"2".equals(action)) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "没有待确认的汇款绑卡");
        }
        Map<String, String> binding = new HashMap<>(form);
        String tempid = server.keep(binding);
        JsonObject platform = server.platformOf(form);
        JsonObject reply = new JsonObject();
        reply.addProperty("tempid", tempid);
        reply.addProperty("flag", Integer.parseInt(action));
        reply.addProperty("msgflag", 0);
        reply.addProperty("CompanyName", platform.get("company").getAsString());
        reply.addProperty("PlatformName", platform.get("name").getAsString());
        reply.addProperty("LoanPlatformAccount", account.get("loanPlatformAccount").getAsString());
        reply.addProperty("MoneymoremoreAccount", account.get("account").getAsString());
        reply.addProperty("RealName", account.get("realName").getAsString());
        reply.addProperty("IdentificationNo", account.get("idcardNo").getAsString());
        reply.addProperty("AccountType", "");
        reply.addProperty("CardBindType", "");
        reply.addProperty("cardType", 0);
        return reply;
    }

    /** Confirms a certification or a card binding; a quick binding (modifytype2 1) with its SMS code. */
    private Object threeinoneEnter(Map<String, String> form) {
        Map<String, String> binding = server.pending.get(form.get("tempid"));
        if (binding == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "绑卡信息已失效，请重试");
        }
        String cardNo = form.getOrDefault("TxtCardNo", "");
        JsonObject bank = server.find("banks", "id", form.get("TxtBankCode"));
        if (!cardNo.matches("\\d{9,30}") || bank == null) {
            return GatewayServer.result(GatewayServer.BAD_FORM, "银行卡信息错误");
        }
        if ("2".equals(binding.get("Action"))) {
            JsonElement cities = server.data.getAsJsonObject("cities").get(form.getOrDefault("Province", ""));
            if (cities == null || !cities.toString().contains("\"" + form.get("City") + "\"")
                    || form.getOrDefault("BranchBankName", "").isEmpty()) {
                return GatewayServer.result(GatewayServer.BAD_FORM, "开户行信息错误");
            }
        }
        if (!"2".equals(form.get("modifytype2")) && !server.takeCode(form.get("Mobile"), form.get("paycode"))) {
            return GatewayServer.result(22, "短信验证码错误");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("tempid"));
        JsonObject account = server.account(binding.get("MoneymoremoreId"));
        server.keepCard(account, form.get("TxtBankCode"), cardNo, form.getOrDefault("Mobile", ""));
        JsonObject reply = GatewayServer.result(GatewayServer.DONE,
                "1".equals(binding.get("Action")) ? "认证成功" : "绑卡成功");
        for (String field : new String[] {"BranchBankName", "Province", "City"}) {
            binding.put(field, form.getOrDefault(field, ""));
        }
        binding.put("CardNo", cardNo);
        binding.put("BankCode", form.get("TxtBankCode"));
        server.notify(binding, reply);
        return reply;
    }
}
