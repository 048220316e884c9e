/*
 * Part of the gateway stand-in (see GatewayServer): quick-pay recharge with its bank list and SMS
 * code, withdrawal, and transfer (investing), each a signed form that opens a record and a second
 * form that confirms it.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class Payments {
    /** The fee of a withdrawal. */
    static final BigDecimal WITHDRAW_FEE = new BigDecimal("2.00");

    private final GatewayServer server;

    Payments(GatewayServer server) {
        this.server = server;
        server.route("/recharge/recharge.action", this::recharge);
        server.route("/recharge/fastBank.action", this::banks);
        server.route("/recharge/sendMessage.action", this::sendMessage);
        server.route("/recharge/sendDkMessage.action", this::sendMessage);
        server.route("/recharge/fastPay.action", this::pay);
        server.route("/withdraw/withdraw.action", this::withdraw);
        server.route("/withdraw/withdrawEnter.action", this::withdrawEnter);
        server.route("/transfer/transfer.action", this::transfer);
        server.route("/transfer/transferEnter.action", this::transferEnter);
    }

    private static JsonObject refused(String message) {
        return GatewayServer.result(GatewayServer.BAD_FORM, message);
    }

    /** A recharge of the account: its holder and its cards used before. */
    private Object recharge(Map<String, String> form) {
        if (!server.signed(form, "RechargeMoneymoremore", "PlatformMoneymoremore", "OrderNo", "Amount",
                "RechargeType", "FeeType", "RandomTimeStamp", "Remark1", "Remark2", "Remark3", "NotifyURL")) {
            return refused("签名错误");
        }
        JsonObject account = server.account(form.get("RechargeMoneymoremore"));
        if (account == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "账户不存在");
        }
        BigDecimal amount = GatewayServer.money(form.get("Amount"));
        if (amount == null) {
            return refused("充值金额错误");
        }
        Map<String, String> recharge = new HashMap<>(form);
        recharge.put("Amount", amount.toPlainString());
        String rid = server.keep(recharge);
        JsonObject reply = new JsonObject();
        reply.addProperty("rid", rid);
        reply.addProperty("RecordId", "R" + rid);
        reply.addProperty("RealName", account.get("realName").getAsString());
        reply.addProperty("MoneymoremoreAccount", account.get("account").getAsString());
        reply.addProperty("Amount", amount.toPlainString());
        reply.addProperty("IdentificationNo", account.get("idcardNo").getAsString());
        reply.addProperty("PlatformAccount", account.get("loanPlatformAccount").getAsString());
        reply.addProperty("msgurl", "");
        JsonArray cards = new JsonArray();
        for (JsonElement item : account.getAsJsonArray("cards")) {
            JsonObject card = item.getAsJsonObject().deepCopy();
            String cardNo = card.get("cardNo").getAsString();
            card.addProperty("tailNo", cardNo.substring(cardNo.length() - 4));
            card.addProperty("bankPicCode", card.get("bankId").getAsString());
            cards.add(card);
        }
        reply.add("UsedCardList", cards);
        return reply;
    }

    /** The banks of quick payment (act 1) or of remittance (act 2), as id,name,code|... */
    private Object banks(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (JsonElement item : server.list("banks")) {
            JsonObject bank = item.getAsJsonObject();
            if ("2".equals(form.get("act")) || bank.get("quick").getAsBoolean()) {
                text.append(text.length() > 0 ? "|" : "").append(bank.get("id").getAsInt()).append(',')
                        .append(bank.get("name").getAsString()).append(',').append(bank.get("code").getAsString());
            }
        }
        return text.toString();
    }

    /** The SMS code that confirms a quick payment or a card, sent to the card's mobile number. */
    private Object sendMessage(Map<String, String> form) {
        String mobile = form.getOrDefault("phoneNO", "");
        if (!form.getOrDefault("cardNumber", "").matches("\\d{9,30}") || !mobile.matches("1\\d{10}")) {
            return "-1";
        }
        server.newCode(mobile);
        JsonObject reply = new JsonObject();
        reply.addProperty("sendState", "success");
        return reply;
    }

    /** Confirms a recharge with the SMS code; done, the card is kept for the next time. */
    private Object pay(Map<String, String> form) {
        Map<String, String> recharge = server.pending.get(form.get("rid"));
        if (recharge == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "充值记录不存在");
        }
        if (!server.takeCode(form.get("Mobile"), form.get("paycode"))) {
            return GatewayServer.result(22, "短信验证码错误");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("rid"));
        JsonObject account = server.account(recharge.get("RechargeMoneymoremore"));
        add(account, new BigDecimal(recharge.get("Amount")));
        server.keepCard(account, form.get("TxtBankCode"), form.get("TxtCardNo"), form.get("Mobile"));
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "充值成功");
        reply.addProperty("LoanNo", "L" + form.get("rid"));
        server.notify(recharge, reply);
        return reply;
    }

    /** A withdrawal to a card: what reaches the card, the fee, and the sum taken from the account. */
    private Object withdraw(Map<String, String> form) throws Exception {
        if (!server.signed(form, "WithdrawMoneymoremore", "PlatformMoneymoremore", "OrderNo", "Amount", "FeeQuota",
                "CardNo", "CardType", "BankCode", "BranchBankName", "Province", "City", "RandomTimeStamp",
                "Remark1", "Remark2", "Remark3", "NotifyURL")) {
            return refused("签名错误");
        }
        JsonObject account = server.account(form.get("WithdrawMoneymoremore"));
        JsonObject bank = server.find("banks", "id", form.get("BankCode"));
        if (account == null || bank == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, account == null ? "账户不存在" : "银行不存在");
        }
        BigDecimal amount = GatewayServer.money(form.get("Amount"));
        if (amount == null) {
            return refused("提现金额错误");
        }
        String cardNo = server.decrypt(form, form.get("CardNo"));
        Map<String, String> withdrawal = new HashMap<>(form);
        withdrawal.put("Amount", amount.toPlainString());
        withdrawal.put("SumAmount", amount.add(WITHDRAW_FEE).toPlainString());
        String wid = server.keep(withdrawal);
        JsonObject reply = new JsonObject();
        reply.addProperty("cardid", cardNo.substring(cardNo.length() - 4));
        reply.addProperty("wid", wid);
        reply.addProperty("Amount", amount.toPlainString());
        reply.addProperty("BankName", bank.get("name").getAsString());
        reply.addProperty("CardNo", cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4));
        reply.addProperty("Fee", WITHDRAW_FEE.toPlainString());
        reply.addProperty("MoneymoremoreAccount", account.get("account").getAsString());
        reply.addProperty("PlatformAccount", account.get("loanPlatformAccount").getAsString());
        reply.addProperty("RealAmount", amount.toPlainString());
        reply.addProperty("RealName", account.get("realName").getAsString());
        reply.addProperty("RecordId", "W" + wid);
        reply.addProperty("SumAmount", withdrawal.get("SumAmount"));
        return reply;
    }

    /** Confirms a withdrawal with the pay password. */
    private Object withdrawEnter(Map<String, String> form) {
        Map<String, String> withdrawal = server.pending.get(form.get("wid"));
        if (withdrawal == null) {
            return GatewayServer.result(GatewayServer.UNKNOWN, "提现记录不存在");
        }
        JsonObject account = server.account(withdrawal.get("WithdrawMoneymoremore"));
        BigDecimal sum = new BigDecimal(withdrawal.get("SumAmount"));
        if (!account.get("payPassword").getAsString().equals(form.get("payPassword"))) {
            return GatewayServer.result(9, "支付密码错误");
        }
        if (balance(account).compareTo(sum) < 0) {
            return GatewayServer.result(7, "账户余额不足");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("wid"));
        add(account, sum.negate());
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "提现成功");
        reply.addProperty("LoanNo", "L" + form.get("wid"));
        reply.addProperty("Amount", withdrawal.get("Amount"));
        reply.addProperty("Fee", WITHDRAW_FEE.toPlainString());
        reply.addProperty("FeeWithdraws", WITHDRAW_FEE.toPlainString());
        reply.addProperty("FeePercent", "0");
        reply.addProperty("FreeLimit", "0");
        server.notify(withdrawal, reply);
        return reply;
    }

    /** Transfers from the investor's account to the borrowers' (LoanJsonList). */
    private Object transfer(Map<String, String> form) throws Exception {
        if (!server.signed(form, "LoanJsonList", "PlatformMoneymoremore", "TransferAction", "Action", "TransferType",
                "NeedAudit", "DelayTransfer", "RandomTimeStamp", "Remark1", "Remark2", "Remark3", "NotifyURL")) {
            return refused("签名错误");
        }
        JsonArray loans = JsonParser.parseString(URLDecoder.decode(form.get("LoanJsonList"), "UTF-8")).getAsJsonArray();
        JsonArray rows = new JsonArray();
        JsonObject payer = null;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : loans) {
            JsonObject loan = item.getAsJsonObject();
            JsonObject out = server.account(loan.get("LoanOutMoneymoremore").getAsString());
            JsonObject in = server.account(loan.get("LoanInMoneymoremore").getAsString());
            BigDecimal amount = GatewayServer.money(loan.get("Amount").getAsString());
            if (out == null || in == null || payer != null && payer != out) {
                return GatewayServer.result(GatewayServer.UNKNOWN, "转账账户不存在");
            }
            if (amount == null) {
                return refused("转账金额错误");
            }
            payer = out;
            total = total.add(amount);
            JsonObject row = new JsonObject();
            row.addProperty("Amount", amount.toPlainString());
            row.addProperty("InAccount", in.get("account").getAsString());
            row.addProperty("InMoneymoremore", in.get("id").getAsString());
            row.addProperty("InName", in.get("realName").getAsString());
            row.addProperty("OutAccount", out.get("account").getAsString());
            row.addProperty("OutMoneymoremore", out.get("id").getAsString());
            row.addProperty("OutName", out.get("realName").getAsString());
            rows.add(row);
        }
        if (payer == null) {
            return refused("转账列表为空");
        }
        Map<String, String> transfer = new HashMap<>(form);
        transfer.put("payer", payer.get("id").getAsString());
        transfer.put("total", total.toPlainString());
        String ids = server.keep(transfer);
        JsonObject reply = new JsonObject();
        reply.addProperty("ids", ids);
        reply.add("LoanList", rows);
        reply.addProperty("LoanJsonList", form.get("LoanJsonList"));
        reply.addProperty("MoneymoremoreAccount", payer.get("account").getAsString());
        reply.addProperty("PlatformAccount", payer.get("loanPlatformAccount").getAsString());
        reply.addProperty("RecordId", "T" + ids);
        return reply;
    }

    /** Confirms a transfer with the investor's pay password. */
    private Object transferEnter(Map<String, String> form) throws Exception {
        Map<String, String> transfer = server.pending.get(form.get("ids"));
        if (transfer == null) {
            return GatewayServer.result(42, "转账信息已过期");
        }
        JsonObject payer = server.account(transfer.get("payer"));
        BigDecimal total = new BigDecimal(transfer.get("total"));
        if (!payer.get("payPassword").getAsString().equals(form.get("payPassword"))) {
            return GatewayServer.result(22, "支付密码错误");
        }
        if (balance(payer).compareTo(total) < 0) {
            return GatewayServer.result(21, "账户可用余额不足");
        }
        if (!server.carriedOut()) {
            return GatewayServer.result(GatewayServer.NOT_DONE, GatewayServer.NOT_DONE_MESSAGE);
        }
        server.pending.remove(form.get("ids"));
        for (JsonElement item : JsonParser.parseString(URLDecoder.decode(transfer.get("LoanJsonList"), "UTF-8"))
                .getAsJsonArray()) {
            JsonObject loan = item.getAsJsonObject();
            BigDecimal amount = new BigDecimal(loan.get("Amount").getAsString());
            add(payer, amount.negate());
            add(server.account(loan.get("LoanInMoneymoremore").getAsString()), amount);
        }
        JsonObject reply = GatewayServer.result(GatewayServer.DONE, "转账成功");
        reply.addProperty("Amount", total.toPlainString());
        reply.addProperty("LoanNo", "L" + form.get("ids"));
        server.notify(transfer, reply);
        return reply;
    }

    static BigDecimal balance(JsonObject account) {
        return new BigDecimal(account.get("balance").getAsString());
    }

    static void add(JsonObject account, BigDecimal amount) {
        account.addProperty("balance", balance(account).add(amount).setScale(2).toPlainString());
    }
}
