/*
 * Part of the platform stand-in (see PlatformServer): the user's money at a glance.
 *
 * The figures are computed on each request from the user's own fields in seed.json "users":
 * "balance" (free to use) and "freeze" (held for bids under way), both 0 when absent, as for a new
 * user. What investments are still to bring in and what loans are still to repay count as 0 here:
 * the areas that keep them add their part to the sums below.
 */
package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class Capital {
    private final PlatformServer server;

    Capital(PlatformServer server) {
        this.server = server;
        server.route("GET", "user/capital/(\\w+)", r -> capital(r.arg(1)));
    }

    static BigDecimal amount(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** E15: the user's balances (AccountBean), amounts as text with two decimals. */
    private JsonElement capital(String token) {
        JsonObject user = server.tokens.get(token);
        if (user == null) {
            return PlatformServer.staleToken();
        }
        BigDecimal balance = amount(user, "balance");
        BigDecimal freeze = amount(user, "freeze");
        // still to receive from investments: principal, and principal with interest; received so far
        BigDecimal needCapital = BigDecimal.ZERO;
        BigDecimal needInvest = BigDecimal.ZERO;
        BigDecimal received = BigDecimal.ZERO;
        // still to repay on loans: principal, and principal with interest
        BigDecimal needPayCapital = BigDecimal.ZERO;
        BigDecimal needPay = BigDecimal.ZERO;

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
}
