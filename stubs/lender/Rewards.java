/*
 * Part of the platform stand-in (see PlatformServer): the user's red envelopes (coupons) by status,
 * and the users the user has referred.
 *
 * seed.json "redEnvelopes": {id, userPhone, amount, usableRange (the least investment it takes),
 * loanTermRange (the shortest project term, in days; empty for any), isUsable (1 once used),
 * startTime, endTime, addTime (ms, as text)}. The status is worked out at each request: 1 used,
 * else 2 not yet valid, 3 expired, 0 usable.
 * Referrals are the users whose recommendId is the user's phone (seeded in "users", or registered
 * with it).
 */
package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Rewards {
    private final PlatformServer server;

    Rewards(PlatformServer server) {
        this.server = server;
        server.route("GET", "loanInvestments/toAPPGetByRedEnvelopeListUI/(\\w+)/(\\d+)/(\\d+)/(\\d+)", this::envelopes);
        server.route("GET", "user/findBeReferrer/(\\d+)/(\\d+)/(\\w+)", this::referrals);
    }

    private static int status(JsonObject envelope, long now) {
        if (envelope.get("isUsable").getAsInt() == 1) {
            return 1;
        }
        if (now < envelope.get("startTime").getAsLong()) {
            return 2;
        }
        return now > envelope.get("endTime").getAsLong() ? 3 : 0;
    }

    /** Token, page (from 0), size and status in the path; the reply carries the server's time. */
    private JsonElement envelopes(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(1));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject envelope : server.owned("redEnvelopes", user)) {
            if (String.valueOf(status(envelope, now)).equals(request.arg(4))) {
                JsonObject row = envelope.deepCopy();
                row.remove("userPhone");
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("addTime").getAsLong()).reversed());
        JsonObject reply = PlatformServer.page(rows, Integer.parseInt(request.arg(2)), Integer.parseInt(request.arg(3)));
        reply.addProperty("nowTime", now);
        return reply;
    }

    /** Page (from 0), size and token in the path; newest first. */
    private JsonElement referrals(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.arg(3));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("users")) {
            JsonObject friend = element.getAsJsonObject();
            if (friend.has("recommendId") && friend.get("recommendId").getAsString()
                    .equals(user.get("userPhone").getAsString())) {
                JsonObject row = new JsonObject();
                row.add("userName", friend.get("userName"));
                row.add("realName", friend.get("realName"));
                row.add("userPhone", friend.get("userPhone"));
                row.add("addTime", friend.get("addTime"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("addTime").getAsLong()).reversed());
        return PlatformServer.page(rows, Integer.parseInt(request.arg(1)), Integer.parseInt(request.arg(2)));
    }
}
