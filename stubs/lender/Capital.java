/*
 * Part of the platform stand-in (see PlatformServer): the user's money at a glance.
 *
 * The figures are computed on each request from the user's own fields in seed.json "users":
 * "balance" (free to use) and "freeze" (held for bids under way), both 0 when absent, as for a new
 * user; what investments are still to bring in and what loans are still to repay come from the
 * user's investments and loans (see Investments, Loans). The escrow account at the payment gateway
 * holds the same balance and frozen money, once the user has one (thirdEntrusFlag).
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class Capital {
    private final PlatformServer server;

    Capital(PlatformServer server) {
        this.server = server;
        server.route("GET", "user/capital/(\\w+)", r -> capital(r.arg(1)));
        server.route("GET", "moneybalance/doLoanBalanceQuery/2/(\\d+)", r -> escrow(r.arg(1)));
    }

    static BigDecimal amount(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The user's balances (AccountBean), amounts as text with two decimals. */
    private JsonElement capital(String token) {
        JsonObject user = server.tokens.get(token);
        if (user == null) {
            return PlatformServer.staleToken();
        }
        BigDecimal balance = amount(user, "balance");
        BigDecimal freeze = amount(user, "freeze");
        // still to receive from investments: principal, and principal with interest; received so far
        BigDecimal[] collect = Investments.toCollect(server, user);
        BigDecimal needCapital = collect[0];
        BigDecimal needInvest = collect[1];
        BigDecimal received = collect[2];
        // still to repay on loans: principal, and principal with interest
        BigDecimal[] repay = Loans.toRepay(server, user);
        BigDecimal needPayCapital = repay[0];
        BigDecimal needPay = repay[1];

        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("userBalance", money(balance));
        reply.addProperty("freezeMoney", money(freeze));
        reply.addProperty("needCapital", money(needCapital));
        reply.addProperty("needInvest", money(needInvest));
        reply.addProperty("investMoney", money(needCapital));
        reply.addProperty("hasreceive", money(received));
        reply.addProperty("needPayCapital", money(needPayCapital));
        reply.addProperty("needPay", money(needPay));
        reply.addProperty("loan_amount", money(needPayCapital));
        reply.addProperty("accountMoney", money(balance.add(freeze).add(needInvest)));
        return reply;
    }

    /** The escrow account of the user with this phone: its balance and frozen money. */
    private JsonElement escrow(String phone) {
        JsonObject user = server.userByPhone(phone);
        if (user == null || !user.get("thirdEntrusFlag").getAsBoolean()) {
            return PlatformServer.reply(0, "未开通托管账户");
        }
        JsonObject account = new JsonObject();
        account.addProperty("balance", money(amount(user, "balance")));
        account.addProperty("freezeMoney", money(amount(user, "freeze")));
        JsonArray list = new JsonArray();
        list.add(account);
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", list);
        return reply;
    }
}
