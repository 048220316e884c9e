/*
 * Part of the platform stand-in (see PlatformServer): the user's investments, listed by kind and
 * state, and the collection plan of each.
 *
 * seed.json "investments": {investId, userPhone, loanId (a project of "projects"), investMoney,
 * investTime (ms), plan[]}; a plan instalment: {repayPhase, capital, interest, repaymentTime (ms,
 * when due), receiveTime (ms, when received; absent until then), transferred (true once the claim
 * was sold on)}. Bids under way have no plan yet.
 * An investment's state is its project's (2 bidding, 6 repaying, 7 done), but 8 (overdue) while
 * repaying with an instalment past its day and not received. Its kind is its project's: 200 for
 * enterprise projects (b1-b5), 100 for personal ones.
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Investments {
    private final PlatformServer server;

    Investments(PlatformServer server) {
        this.server = server;
        server.route("GET", "investLog/investList/(\\d+)/(\\d+)/(\\w+)/(\\d+)/(\\d+)", this::list);
        server.route("GET", "investLog/invest/([\\w-]+)/(\\w+)", this::plan);
    }

    static JsonObject project(PlatformServer server, JsonObject investment) {
        for (JsonElement project : server.list("projects")) {
            if (project.getAsJsonObject().get("id").getAsInt() == investment.get("loanId").getAsInt()) {
                return project.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no project " + investment.get("loanId"));
    }

    static String kind(JsonObject project) {
        return project.get("projectType").getAsString().startsWith("b") ? "200" : "100";
    }

    /**
     * An instalment's state: 9 transferred; received before its day 1, on its day 2, after it 3;
     * not received 5 once its day has passed, else 7.
     */
    static int state(JsonObject instalment) {
        long due = instalment.get("repaymentTime").getAsLong();
        if (instalment.has("transferred")) {
            return 9;
        }
        if (instalment.has("receiveTime")) {
            long received = Records.day(instalment.get("receiveTime").getAsLong());
            return received < Records.day(due) ? 1 : received == Records.day(due) ? 2 : 3;
        }
        return due < System.currentTimeMillis() ? 5 : 7;
    }

    private static List<JsonObject> plan(JsonObject investment) {
        List<JsonObject> plan = new ArrayList<>();
        for (JsonElement instalment : investment.getAsJsonArray("plan")) {
            plan.add(instalment.getAsJsonObject());
        }
        return plan;
    }

    static int state(PlatformServer server, JsonObject investment) {
        int state = project(server, investment).get("projectState").getAsInt();
        for (JsonObject instalment : plan(investment)) {
            if (state == 6 && state(instalment) == 5) {
                return 8;
            }
        }
        return state;
    }

    /** The number of instalments: one when all is paid at the end (type 5), else one a month. */
    private static int phases(JsonObject project) {
        return project.get("repaymentType").getAsInt() == 5 ? 1
                : Math.max(1, project.get("loanTermDay").getAsInt() / 30);
    }

    /**
     * What the user is still to collect (principal, and principal with interest) and the interest
     * collected so far, over all the user's investments.
     */
    static BigDecimal[] toCollect(PlatformServer server, JsonObject user) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject investment : server.owned("investments", user)) {
            for (JsonObject instalment : plan(investment)) {
                BigDecimal capital = instalment.get("capital").getAsBigDecimal();
                BigDecimal interest = instalment.get("interest").getAsBigDecimal();
                if (instalment.has("receiveTime")) {
                    sums[2] = sums[2].add(interest);
                } else if (!instalment.has("transferred")) {
                    sums[0] = sums[0].add(capital);
                    sums[1] = sums[1].add(capital).add(interest);
                }
            }
        }
        return sums;
    }

    /** An investment with the sums of its plan, as the transaction details show it. */
    static JsonObject totals(JsonObject investment) {
        BigDecimal interest = BigDecimal.ZERO;
        BigDecimal receivedInterest = BigDecimal.ZERO;
        BigDecimal receivedCapital = BigDecimal.ZERO;
        for (JsonObject instalment : plan(investment)) {
            interest = interest.add(instalment.get("interest").getAsBigDecimal());
            if (instalment.has("receiveTime")) {
                receivedInterest = receivedInterest.add(instalment.get("interest").getAsBigDecimal());
                receivedCapital = receivedCapital.add(instalment.get("capital").getAsBigDecimal());
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("investAmount", investment.get("investMoney").getAsBigDecimal().toPlainString());
        row.addProperty("investInterest", interest);
        row.addProperty("receiveInterestSum", receivedInterest.toPlainString());
        row.addProperty("receiveCapitalSum", receivedCapital.toPlainString());
        row.addProperty("investTime", investment.get("investTime").getAsLong());
        return row;
    }

    /** Page (from 0) and size, token, kind and state in the path. */
    private JsonElement list(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(3));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject investment : server.owned("investments", user)) {
            JsonObject project = project(server, investment);
            if (kind(project).equals(request.arg(4))
                    && String.valueOf(state(server, investment)).equals(request.arg(5))) {
                int received = 0;
                for (JsonObject instalment : plan(investment)) {
                    received += instalment.has("receiveTime") ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.add("investId", investment.get("investId"));
                row.add("loanId", investment.get("loanId"));
                row.add("projectName", project.get("projectName"));
                row.add("projectNum", project.get("projectNum"));
                row.add("projectType", project.get("projectType"));
                row.add("projectRate", project.get("projectRate"));
                row.add("investMoney", investment.get("investMoney"));
                row.add("investTime", investment.get("investTime"));
                row.addProperty("repaymentHasPay", received);
                row.addProperty("loanTotal", phases(project));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("investTime").getAsLong()).reversed());
        return PlatformServer.page(rows, Integer.parseInt(request.arg(1)), Integer.parseInt(request.arg(2)));
    }

    /** The plan of one of the user's investments, by phase; empty for another's. */
    private JsonElement plan(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(2));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonArray list = new JsonArray();
        JsonObject reply = PlatformServer.reply(0, "投资记录不存在");
        for (JsonObject investment : server.owned("investments", user)) {
            if (investment.get("investId").getAsString().equals(request.arg(1))) {
                reply = PlatformServer.reply(1, "成功");
                for (JsonObject instalment : plan(investment)) {
                    JsonObject row = new JsonObject();
                    row.add("investId", investment.get("investId"));
                    row.add("repayPhase", instalment.get("repayPhase"));
                    row.add("capital", instalment.get("capital"));
                    row.add("interest", instalment.get("interest"));
                    row.addProperty("receiveInterest", instalment.has("receiveTime")
                            ? instalment.get("interest").getAsBigDecimal() : BigDecimal.ZERO);
                    row.add("repaymentTime", instalment.get("repaymentTime"));
                    row.addProperty("state", state(instalment));
                    list.add(row);
                }
            }
        }
        reply.add("list", list);
        reply.addProperty("total", list.size());
        return reply;
    }
}
