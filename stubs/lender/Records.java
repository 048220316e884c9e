/*
 * Part of the platform stand-in (see PlatformServer): the user's money records, and the
 * transaction details by kind (investments, loans), each between two dates and paged.
 *
 * seed.json "moneyRecords": {id, userPhone, tradeType (3 recharge, 4 withdrawal; 1 investment,
 * 2 collection, 5 loan paid out, 6 repayment), tradeAmount, state (1 done, 0 failed), tradeBak,
 * availableMoney and freezeMoney (the balances after it), addTime (ms)}.
 * Dates come as the app's date picker gives them (yyyy-MM-dd, empty for no bound), days as the
 * platform counts them (China time); the end date counts whole. Lists are newest first and their
 * pageNumber counts from 1.
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Records {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final PlatformServer server;

    Records(PlatformServer server) {
        this.server = server;
        server.route("POST", "moneyRecords/recordmoney", this::records);
        server.route("POST", "moneyRecords/findSanInvest", this::investments);
        server.route("POST", "moneyRecords/myBorrow", this::loans);
    }

    /** The day (as the platform counts days) of a time in ms. */
    static long day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate().toEpochDay();
    }

    /** True when the time falls on or after the day from and on or before the day to. */
    static boolean within(long time, String from, String to) {
        return (from.isEmpty() || day(time) >= LocalDate.parse(from).toEpochDay())
                && (to.isEmpty() || day(time) <= LocalDate.parse(to).toEpochDay());
    }

    /** The rows newest first by this time field, and the page asked for (pageNumber from 1). */
    private static List<JsonObject> page(List<JsonObject> rows, String time, PlatformServer.Request request) {
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(time).getAsLong()).reversed());
        JsonObject page = PlatformServer.page(rows, Integer.parseInt(request.field("pageNumber")) - 1,
                Integer.parseInt(request.field("pageSize"))).getAsJsonObject("page");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement row : page.getAsJsonArray("content")) {
            shown.add(row.getAsJsonObject());
        }
        return shown;
    }

    /** A list reply as the transaction details read it: list, total and size. */
    private static JsonObject list(List<JsonObject> rows, int total) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", list);
        reply.addProperty("total", total);
        reply.addProperty("size", rows.size());
        return reply;
    }

    /** The user's money records of a type ("" for all) between the dates. */
    private JsonElement records(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        String type = request.field("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : server.owned("moneyRecords", user)) {
            if ((type.isEmpty() || type.equals(record.get("tradeType").getAsString()))
                    && within(record.get("addTime").getAsLong(), request.field("bengTime"), request.field("endTime"))) {
                JsonObject row = record.deepCopy();
                row.remove("userPhone");
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("addTime").getAsLong()).reversed());
        return PlatformServer.page(rows, Integer.parseInt(request.field("pageNumber")) - 1,
                Integer.parseInt(request.field("pageSize")));
    }

    /** The user's investments in projects of a kind (200 enterprise, 100 personal) between the dates. */
    private JsonElement investments(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject investment : server.owned("investments", user)) {
            JsonObject project = Investments.project(server, investment);
            if (Investments.kind(project).equals(request.field("type"))
                    && within(investment.get("investTime").getAsLong(), request.field("bengTime"), request.field("endTime"))) {
                rows.add(Investments.totals(investment));
            }
        }
        int total = rows.size();
        return list(page(rows, "investTime", request), total);
    }

    /** The user's loans applied for between the dates. */
    private JsonElement loans(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loan : server.owned("loans", user)) {
            if (within(loan.get("addTime").getAsLong(), request.field("bengTime"), request.field("endTime"))) {
                rows.add(Loans.row(loan));
            }
        }
        int total = rows.size();
        return list(page(rows, "addTime", request), total);
    }
}
