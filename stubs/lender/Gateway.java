/*
 * Part of the platform stand-in (see PlatformServer): what the app does through the payment
 * gateway. The platform does not pay here: for each business it builds the HTML form that the app
 * shows in its WebView, which posts the business's fields, signed by the platform, to the gateway's
 * address for it; the gateway then leads the user on and its last page answers the app. Once the
 * gateway has carried a business out it posts a notice to the form's NotifyURL, signed with the
 * platform's key, and the platform records it: the escrow account, the bound card, the recharge or
 * withdrawal on the balance and the money records, the second authorization. Also the check before
 * a withdrawal, the user's bank cards and the gateway's page for card payments.
 *
 * seed.json "users": "escrowName" (the user's account at the gateway, there when
 * "thirdEntrusFlag" is true), "balance" (see Capital), and "freeWithdraw", what the user may take
 * out without a fee (0 when absent); the part of a withdrawal above it bears WITHDRAW_FEE_RATE.
 * seed.json "bankCards": {id, user (the phone), bankCode, bankName, cardNum, provinceCode,
 * provinceName, cityCode, cityName, branchBankName, isBind, addTime}, the banks and places by the
 * codes of the app's pickers. seed.json "banks": {bankCode, bankName, gatewayBank}, the gateway's bank
 * id for each of the app's bank codes.
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.crypto.Cipher;

class Gateway {
    /** The gateway's addresses, by business. */
    static final String OPEN_ACCOUNT = "https://register.moneymoremore.com/register/register.action";
    static final String BIND_CARD = "https://register.moneymoremore.com/threeinone/threeinone.action";
    static final String RECHARGE = "https://recharge.moneymoremore.com/recharge/recharge.action";
    static final String WITHDRAW = "https://www.moneymoremore.com/withdraw/withdraw.action";
    static final String AUTHORIZE = "https://www.moneymoremore.com/authorize/authorize.action";
    static final String TRANSFER = "https://transfer.moneymoremore.com/transfer/transfer.action";
    /** The gateway's page where a card is opened for card payments. */
    static final String CARD_PAYMENTS = "https://www.moneymoremore.com/account/cardPayment.action";
    static final BigDecimal WITHDRAW_FEE_RATE = new BigDecimal("0.005");
    /** The answer of a withdrawal check that wants the user to accept the fee first. */
    static final int FEE_TO_ACCEPT = 177;
    private static final String NO_ACCOUNT = "请先开通第三方托管账户";
    private final PlatformServer server;

    Gateway(PlatformServer server) {
        this.server = server;
        server.route("GET", "money/loanRecharge/(\\d+)/([^/]+)/(\\w+)/(\\w+)", this::recharge);
        server.route("GET", "withdraw/checkActive/(\\w+)/([^/]+)", this::checkWithdrawal);
        server.route("POST", "withdraw/moneywithdraw", this::withdraw);
        server.route("GET", "userbank/applistbank/(\\w+)", r -> cards(r.arg(1)));
        server.route("GET", "userbank/bianBankCard/(\\w+)/(\\d+)/([^/]+)", this::bindCard);
        server.route("GET", "authorization/accredit/(\\w+)/(\\d+)", this::authorize);
        server.route("PUT", "authorization/thirdEntrust", this::openAccount);
        server.route("GET", "money/geturl/tokeys/(\\w+)", r -> cardPayments(r.arg(1)));
        onNotice(server, "authorization/thirdEntrustNotify", "LoanPlatformAccount", "userPhone",
                (user, notice) -> {
                    user.addProperty("escrowName", text(notice, "MoneymoremoreId"));
                    user.addProperty("thirdEntrusFlag", true);
                });
        onNotice(server, "userbank/bindBankCardNotify", "MoneymoremoreId", "escrowName", this::cardBound);
        onNotice(server, "money/loanRechargeNotify", "RechargeMoneymoremore", "escrowName", (user, notice) ->
                record(server, user, 3, new BigDecimal(text(notice, "Amount")), BigDecimal.ZERO, "充值"));
        onNotice(server, "withdraw/withdrawNotify", "WithdrawMoneymoremore", "escrowName", this::withdrawn);
        onNotice(server, "authorization/accreditNotify", "MoneymoremoreId", "escrowName", (user, notice) -> {
            if (Arrays.asList(text(notice, "AuthorizeTypeOpen").split(",")).contains("3")) {
                user.addProperty("authorization", 1);
            }
        });
    }

    /**
     * Routes the gateway's notices of a business to record: each, once its SignInfo checks with
     * the platform's key and its ResultCode says done, is recorded for the user whose field (the
     * gateway account, or the phone) holds what the notice's field names.
     */
    static void onNotice(PlatformServer server, String action, String noticeField, String userField,
            BiConsumer<JsonObject, JsonObject> record) {
        server.route("POST", action, request -> {
            JsonObject notice = request.body.deepCopy();
            JsonElement signInfo = notice.remove("SignInfo");
            StringBuilder signed = new StringBuilder();
            notice.entrySet().forEach(field -> signed.append(field.getValue().getAsString()));
            try {
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initVerify(server.keys.getPublic());
                signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
                if (signInfo == null || !signature.verify(Base64.getDecoder().decode(signInfo.getAsString()))) {
                    return PlatformServer.reply(0, "签名错误");
                }
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return PlatformServer.reply(0, "签名错误");
            }
            String account = text(notice, noticeField);
            if ("88".equals(text(notice, "ResultCode")) && !account.isEmpty()) {
                for (JsonElement user : server.list("users")) {
                    if (account.equals(text(user.getAsJsonObject(), userField))) {
                        record.accept(user.getAsJsonObject(), notice);
                        return PlatformServer.reply(1, "成功");
                    }
                }
            }
            return PlatformServer.reply(0, "未办理或账户不存在");
        });
    }

    /**
     * Adds money (less when negative) and its fee to the user's balance, with the money record:
     * the type (see Records), the amount without the fee, the remark.
     */
    static void record(PlatformServer server, JsonObject user, int type, BigDecimal amount, BigDecimal fee,
            String bak) {
        BigDecimal balance = Capital.amount(user, "balance").add(amount).add(fee);
        user.addProperty("balance", balance);
        long id = 0;
        for (JsonElement row : server.list("moneyRecords")) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id + 1);
        row.add("userPhone", user.get("userPhone"));
        row.addProperty("tradeType", type);
        row.addProperty("tradeAmount", amount.abs());
        row.addProperty("state", 1);
        row.addProperty("tradeBak", bak);
        row.addProperty("availableMoney", balance);
        row.addProperty("freezeMoney", Capital.amount(user, "freeze"));
        row.addProperty("addTime", System.currentTimeMillis());
        server.list("moneyRecords").add(row);
    }

    /** A withdrawal: the amount and the fee off the balance, the amount off what is free of fees. */
    private void withdrawn(JsonObject user, JsonObject notice) {
        BigDecimal amount = new BigDecimal(text(notice, "Amount"));
        String fee = text(notice, "FeeQuota");
        record(server, user, 4, amount.negate(), fee.isEmpty() ? BigDecimal.ZERO : new BigDecimal(fee).negate(),
                "提现");
        user.addProperty("freeWithdraw",
                Capital.amount(user, "freeWithdraw").subtract(amount).max(BigDecimal.ZERO));
    }

    /** A card bound at the gateway joins the user's cards, by the app's bank code. */
    private void cardBound(JsonObject user, JsonObject notice) {
        for (JsonElement card : server.list("bankCards")) {
            if (text(card.getAsJsonObject(), "user").equals(text(user, "userPhone"))
                    && text(card.getAsJsonObject(), "cardNum").equals(text(notice, "CardNo"))) {
                return;
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(server.list("bankCards").size() + 1));
        card.add("user", user.get("userPhone"));
        for (JsonElement bank : server.list("banks")) {
            if (text(bank.getAsJsonObject(), "gatewayBank").equals(text(notice, "BankCode"))) {
                card.add("bankCode", bank.getAsJsonObject().get("bankCode"));
                card.add("bankName", bank.getAsJsonObject().get("bankName"));
            }
        }
        card.addProperty("cardNum", text(notice, "CardNo"));
        for (String field : new String[] {"provinceCode", "provinceName", "cityCode", "cityName"}) {
            card.addProperty(field, "");
        }
        card.addProperty("branchBankName", text(notice, "BranchBankName"));
        card.addProperty("isBind", "1");
        card.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
        server.list("bankCards").add(card);
    }

    /** An amount of money as typed: more than 0, at most two decimals; else null. */
    private static BigDecimal amount(String text) {
        if (!text.matches("\\d+(\\.\\d{1,2})?")) {
            return null;
        }
        BigDecimal amount = new BigDecimal(text);
        return amount.signum() > 0 ? amount : null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean hasAccount(JsonObject user) {
        return user.has("thirdEntrusFlag") && user.get("thirdEntrusFlag").getAsBoolean();
    }

    /**
     * A refusal where the app reads the form's field before ret: the field comes
     * empty. Where the app reads the form alone, a refusal has none, so that no empty
     * page opens.
     */
    private static JsonObject refusal(int ret, String msg, String formField) {
        JsonObject reply = PlatformServer.reply(ret, msg);
        reply.addProperty(formField, "");
        return reply;
    }

    private static JsonObject formReply(String msg, String formField, String form) {
        JsonObject reply = PlatformServer.reply(1, msg);
        reply.addProperty(formField, form);
        return reply;
    }

    /** The platform's order number: its account at the gateway and ten random digits. */
    private String orderNo() {
        return PlatformServer.PLATFORM_ACCOUNT + String.format("%010d", server.random.nextInt(1000000000));
    }

    /** Two random digits and the time to the millisecond, which makes each form single-use. */
    private String randomTimeStamp() {
        return String.format("%02d", server.random.nextInt(100))
                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    private String notifyUrl(String action) {
        return server.url() + PlatformServer.PREFIX + action;
    }

    /**
     * The page that posts these fields to the gateway as soon as it loads. Empty fields are left
     * out; SignInfo is the platform's signature (SHA1withRSA, Base64) of the other values joined
     * in order; CardNo is signed in clear and posted encrypted with the platform's public key.
     */
    private String form(String action, Map<String, String> fields) {
        StringBuilder signed = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (!field.getValue().isEmpty()) {
                    signed.append(field.getValue());
                    inputs.append(input(field.getKey(), field.getKey().equals("CardNo") ? encrypt(field.getValue())
                            : field.getValue()));
                }
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(server.keys.getPrivate());
            signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
            inputs.append(input("SignInfo", server.base64(signature.sign())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return "<html><head><meta charset=\"utf-8\"></head><body onload=\"document.forms[0].submit()\">"
                + "<form method=\"post\" action=\"" + action + "\">" + inputs + "</form></body></html>";
    }

    private String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, server.keys.getPublic());
        return server.base64(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The gateway's id of the bank with this code of the app's, or "" for none. */
    private String gatewayBank(String bankCode) {
        for (JsonElement bank : server.list("banks")) {
            if (text(bank.getAsJsonObject(), "bankCode").equals(bankCode)) {
                return text(bank.getAsJsonObject(), "gatewayBank");
            }
        }
        return "";
    }

    private static String input(String name, String value) {
        String escaped = value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
                .replace(">", "&gt;");
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escaped + "\">";
    }

    /** The recharge form, {str}. Path: recharge type, amount, token, the app's kind. */
    private JsonElement recharge(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(3));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (!hasAccount(user)) {
            return PlatformServer.reply(0, NO_ACCOUNT);
        }
        BigDecimal amount = amount(request.arg(2));
        if (amount == null) {
            return PlatformServer.reply(0, "充值金额有误");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("RechargeMoneymoremore", text(user, "escrowName"));
        fields.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        fields.put("OrderNo", orderNo());
        fields.put("Amount", money(amount));
        fields.put("RechargeType", request.arg(1));
        fields.put("RandomTimeStamp", randomTimeStamp());
        fields.put("Remark1", request.arg(4));
        fields.put("NotifyURL", notifyUrl("money/loanRechargeNotify"));
        return formReply("成功", "str", form(RECHARGE, fields));
    }

    /**
     * Why this user may not take out this amount, or null when the withdrawal may go ahead: 177
     * while the fee on the part above the free amount is not accepted yet, else 0 and the reason.
     */
    private JsonObject withdrawal(JsonObject user, BigDecimal amount, boolean feeAccepted) {
        if (!hasAccount(user)) {
            return PlatformServer.reply(0, NO_ACCOUNT);
        }
        if (amount == null) {
            return PlatformServer.reply(0, "提现金额有误");
        }
        if (amount.compareTo(Capital.amount(user, "balance")) > 0) {
            return PlatformServer.reply(0, "可用余额不足");
        }
        BigDecimal free = Capital.amount(user, "freeWithdraw");
        if (!feeAccepted && amount.compareTo(free) > 0) {
            return PlatformServer.reply(FEE_TO_ACCEPT, "本次提现超出免费提现额度" + money(free) + "元，超出部分将收取"
                    + WITHDRAW_FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "%的手续费");
        }
        return null;
    }

    /** The check before a withdrawal, {ret, msg}. */
    private JsonElement checkWithdrawal(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonObject refusal = withdrawal(user, amount(request.arg(2)), false);
        return refusal != null ? refusal : PlatformServer.reply(1, "可以提现");
    }

    /**
     * The withdrawal form, {ret, str}. withdrType "100" accepts the fee; the card is a saved
     * one (bankid) or typed in (bankid " ").
     */
    private JsonElement withdraw(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        BigDecimal amount = amount(request.field("money"));
        boolean feeAccepted = "100".equals(request.field("withdrType").trim());
        JsonObject refusal = withdrawal(user, amount, feeAccepted);
        if (refusal != null) {
            refusal.addProperty("str", "");
            return refusal;
        }
        if (!request.field("numbank").matches("\\d{16,19}")) {
            return refusal(0, "银行卡号格式错误", "str");
        }
        BigDecimal over = amount.subtract(Capital.amount(user, "freeWithdraw"));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("WithdrawMoneymoremore", text(user, "escrowName"));
        fields.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        fields.put("OrderNo", orderNo());
        fields.put("Amount", money(amount));
        fields.put("FeeQuota", over.signum() > 0 ? money(over.multiply(WITHDRAW_FEE_RATE)) : "");
        fields.put("CardNo", request.field("numbank"));
        fields.put("CardType", "0");
        fields.put("BankCode", gatewayBank(request.field("banknames")));
        fields.put("Province", request.field("provinces"));
        fields.put("City", request.field("citysss"));
        fields.put("RandomTimeStamp", randomTimeStamp());
        fields.put("Remark1", request.field("type"));
        fields.put("Remark2", request.field("fromType"));
        fields.put("Remark3", feeAccepted ? "100" : "");
        fields.put("NotifyURL", notifyUrl("withdraw/withdrawNotify"));
        return formReply("成功", "str", form(WITHDRAW, fields));
    }

    /** The user's bank cards, {str: where the banks' logos are, list}. */
    private JsonElement cards(String token) {
        JsonObject user = server.tokens.get(token);
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonArray list = new JsonArray();
        for (JsonElement card : server.list("bankCards")) {
            if (text(card.getAsJsonObject(), "user").equals(text(user, "userPhone"))) {
                JsonObject row = card.getAsJsonObject().deepCopy();
                row.remove("user");
                list.add(row);
            }
        }
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("str", server.url() + "/images/banks/");
        reply.add("list", list);
        return reply;
    }

    /** The form that binds a new card at the gateway, {str}. Path: token, action, the app's UA. */
    private JsonElement bindCard(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (!hasAccount(user)) {
            return PlatformServer.reply(0, NO_ACCOUNT);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("MoneymoremoreId", text(user, "escrowName"));
        fields.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        fields.put("Action", request.arg(2));
        fields.put("RandomTimeStamp", randomTimeStamp());
        fields.put("Remark1", request.arg(3));
        fields.put("NotifyURL", notifyUrl("userbank/bindBankCardNotify"));
        return formReply("成功", "str", form(BIND_CARD, fields));
    }

    /** The form that authorizes the platform for one more kind of operation, {ret, str}. */
    private JsonElement authorize(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (!hasAccount(user)) {
            return refusal(0, NO_ACCOUNT, "str");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("MoneymoremoreId", text(user, "escrowName"));
        fields.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        fields.put("AuthorizeTypeOpen", request.arg(2));
        fields.put("RandomTimeStamp", randomTimeStamp());
        fields.put("NotifyURL", notifyUrl("authorization/accreditNotify"));
        return formReply("成功", "str", form(AUTHORIZE, fields));
    }

    /** The form that opens the user's account at the gateway, {ret, body}. */
    private JsonElement openAccount(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (hasAccount(user)) {
            return refusal(0, "已开通第三方托管账户", "body");
        }
        if (text(user, "realName").isEmpty()) {
            return refusal(0, "请先完成实名认证", "body");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("RegisterType", request.field("registerType"));
        fields.put("Mobile", text(user, "userPhone"));
        fields.put("Email", text(user, "userEmail"));
        fields.put("RealName", text(user, "realName"));
        fields.put("IdentificationNo", text(user, "idcardNo"));
        fields.put("LoanPlatformAccount", text(user, "userPhone"));
        fields.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        fields.put("RandomTimeStamp", randomTimeStamp());
        fields.put("Remark1", request.field("remark1"));
        fields.put("Remark2", request.field("remark2"));
        fields.put("Remark3", request.field("remark3"));
        fields.put("NotifyURL", notifyUrl("authorization/thirdEntrustNotify"));
        return formReply("成功", "body", form(OPEN_ACCOUNT, fields));
    }

    /** The gateway's page where the user opens a card for card payments, {ret, obj: {URL}}. */
    private JsonElement cardPayments(String token) {
        JsonObject user = server.tokens.get(token);
        if (user == null) {
            return PlatformServer.staleToken();
        }
        if (!hasAccount(user)) {
            return PlatformServer.reply(0, NO_ACCOUNT);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("URL", CARD_PAYMENTS + "?MoneymoremoreId=" + text(user, "escrowName")
                + "&PlatformMoneymoremore=" + PlatformServer.PLATFORM_ACCOUNT);
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("obj", obj);
        return reply;
    }
}
