/*
 * Part of the platform stand-in (see PlatformServer): the user's loans, listed by state, and the
 * repayment of an instalment through the payment gateway.
 *
 * seed.json "loans": {id, userPhone, projectNum, projectName, projectType (a1-a5 personal, b1-b5
 * enterprise), repaymentType, projectRate, loanAmount, loanTermDay, manageFee, investors (how many
 * lent), addTime (ms), instalments[]}; an instalment: {repayPhase, capital, interest, repaymentTime
 * (ms, when due), repaidTime (ms; absent until repaid)}. A loan is in state 6 (repaying) while an
 * instalment is unpaid, else 7 (repaid).
 * A repayment is made at the gateway: the platform answers with the gateway's form (a transfer),
 * and the gateway's notice, once it has paid, marks the instalment repaid (see Gateway).
 */
package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Loans {
    private final PlatformServer server;

    Loans(PlatformServer server) {
        this.server = server;
        server.route("POST", "loanprojects/getlist", this::list);
        server.route("GET", "loanprojects/getlist/(\\d+)", r -> due(r.arg(1)));
        server.route("GET", "repaymemt/repaymentDetail/(\\d+)/(\\d+)/(\\d+)", this::detail);
        server.route("POST", "repaymemt/doRepayment", this::repay);
        Gateway.onNotice(server, "repaymemt/repaymentNotify", "payer", "escrowName", this::repaid);
    }

    private static List<JsonObject> instalments(JsonObject loan) {
        List<JsonObject> instalments = new ArrayList<>();
        for (JsonElement instalment : loan.getAsJsonArray("instalments")) {
            instalments.add(instalment.getAsJsonObject());
        }
        return instalments;
    }

    /** The first instalment not yet repaid, or null. */
    private static JsonObject next(JsonObject loan) {
        for (JsonObject instalment : instalments(loan)) {
            if (!instalment.has("repaidTime")) {
                return instalment;
            }
        }
        return null;
    }

    /** A loan as the lists show it, with its state and how many instalments are repaid. */
    static JsonObject row(JsonObject loan) {
        JsonObject row = loan.deepCopy();
        row.remove("userPhone");
        row.remove("instalments");
        int repaid = 0;
        for (JsonObject instalment : instalments(loan)) {
            repaid += instalment.has("repaidTime") ? 1 : 0;
        }
        row.addProperty("projectState", next(loan) == null ? 7 : 6);
        row.addProperty("repaymentHasPay", repaid);
        row.addProperty("loanTotal", instalments(loan).size());
        return row;
    }

    /** What the user still has to repay: principal, and principal with interest. */
    static BigDecimal[] toRepay(PlatformServer server, JsonObject user) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject loan : server.owned("loans", user)) {
            for (JsonObject instalment : instalments(loan)) {
                if (!instalment.has("repaidTime")) {
                    sums[0] = sums[0].add(instalment.get("capital").getAsBigDecimal());
                    sums[1] = sums[1].add(instalment.get("capital").getAsBigDecimal())
                            .add(instalment.get("interest").getAsBigDecimal());
                }
            }
        }
        return sums;
    }

    private JsonObject loan(String id) {
        for (JsonElement loan : server.list("loans")) {
            if (loan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return loan.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's loans of a kind (100 personal, 200 enterprise) in a state; pageNumber from 1. */
    private JsonElement list(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        String prefix = "200".equals(request.field("type")) ? "b" : "a";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loan : server.owned("loans", user)) {
            JsonObject row = row(loan);
            if (loan.get("projectType").getAsString().startsWith(prefix)
                    && row.get("projectState").getAsString().equals(request.field("state"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("addTime").getAsLong()).reversed());
        return PlatformServer.page(rows, Integer.parseInt(request.field("pageNumber")) - 1,
                Integer.parseInt(request.field("pageSize")));
    }

    /** The instalment of a loan that is due next: its phase and day. */
    private JsonElement due(String id) {
        JsonObject loan = loan(id);
        JsonObject next = loan == null ? null : next(loan);
        if (next == null) {
            return PlatformServer.reply(0, "没有待还的借款");
        }
        JsonObject row = new JsonObject();
        row.addProperty("loanid", loan.get("id").getAsInt());
        row.add("repayphase", next.get("repayPhase"));
        row.add("time", next.get("repaymentTime"));
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", list);
        return reply;
    }

    /** The unpaid instalment of this loan with this phase and day, or null. */
    private JsonObject unpaid(JsonObject loan, String phase, String time) {
        if (loan == null) {
            return null;
        }
        for (JsonObject instalment : instalments(loan)) {
            if (instalment.get("repayPhase").getAsString().equals(phase)
                    && instalment.get("repaymentTime").getAsString().equals(time) && !instalment.has("repaidTime")) {
                return instalment;
            }
        }
        return null;
    }

    /** What an instalment asks: the amount, and the investors' numbers it goes to (1 to count). */
    private JsonElement detail(PlatformServer.Request request) {
        JsonObject loan = loan(request.arg(1));
        JsonObject instalment = unpaid(loan, request.arg(2), request.arg(3));
        if (instalment == null) {
            return PlatformServer.reply(0, "该期已还或不存在");
        }
        BigDecimal capital = instalment.get("capital").getAsBigDecimal();
        BigDecimal interest = instalment.get("interest").getAsBigDecimal();
        JsonObject row = new JsonObject();
        row.addProperty("loanId", loan.get("id").getAsInt());
        row.add("repayPhase", instalment.get("repayPhase"));
        row.addProperty("loanSmallNum", 1);
        row.add("count", loan.get("investors"));
        row.addProperty("readyRepayCapital", capital);
        row.addProperty("readyRepayInterest", interest);
        row.addProperty("requireRepayMoney", capital.add(interest));
        row.addProperty("payState", 0);
        row.addProperty("repaymentTime", instalment.get("repaymentTime").getAsString());
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", list);
        return reply;
    }

    /** The instalment (Remark2) of the user's loan (Remark1) that the gateway has paid. */
    private void repaid(JsonObject user, JsonObject notice) {
        JsonObject loan = loan(Gateway.text(notice, "Remark1"));
        if (loan == null || !server.owned("loans", user).contains(loan)) {
            return;
        }
        for (JsonObject instalment : instalments(loan)) {
            if (instalment.get("repayPhase").getAsString().equals(Gateway.text(notice, "Remark2"))
                    && !instalment.has("repaidTime")) {
                instalment.addProperty("repaidTime", System.currentTimeMillis());
                Gateway.record(server, user, 6, instalment.get("capital").getAsBigDecimal()
                        .add(instalment.get("interest").getAsBigDecimal()).negate(), BigDecimal.ZERO, "还款");
            }
        }
    }

    /**
     * The gateway's form for one of the user's unpaid instalments: a transfer of the amount
     * from the user's gateway account to the platform's, which pays the investors out, signed with
     * the platform's key.
     */
    private JsonElement repay(PlatformServer.Request request) {
        JsonObject user = server.tokens.get(request.field("token"));
        if (user == null) {
            return PlatformServer.staleToken();
        }
        JsonObject loan = loan(request.field("loanID"));
        JsonObject instalment = server.owned("loans", user).contains(loan)
                ? unpaid(loan, request.field("repayPhase"), request.field("repaymentTime")) : null;
        if (instalment == null) {
            return PlatformServer.reply(0, "该期已还或不存在");
        }
        BigDecimal amount = instalment.get("capital").getAsBigDecimal().add(instalment.get("interest").getAsBigDecimal());
        JsonObject transfer = new JsonObject();
        transfer.add("LoanOutMoneymoremore", user.get("escrowName"));
        transfer.addProperty("LoanInMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        transfer.addProperty("OrderNo", PlatformServer.PLATFORM_ACCOUNT + loan.get("id").getAsString()
                + instalment.get("repayPhase").getAsString() + System.currentTimeMillis());
        transfer.add("BatchNo", loan.get("id"));
        transfer.addProperty("Amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        transfer.addProperty("TransferName", "还款");
        transfer.addProperty("Remark", "第" + instalment.get("repayPhase").getAsString() + "期");
        JsonArray transfers = new JsonArray();
        transfers.add(transfer);

        Map<String, String> form = new LinkedHashMap<>();
        form.put("LoanJsonList", transfers.toString());
        form.put("PlatformMoneymoremore", PlatformServer.PLATFORM_ACCOUNT);
        form.put("TransferAction", "2");
        form.put("Action", "1");
        form.put("TransferType", "2");
        form.put("NeedAudit", "1");
        form.put("RandomTimeStamp", String.valueOf(System.currentTimeMillis()));
        form.put("Remark1", loan.get("id").getAsString());
        form.put("Remark2", instalment.get("repayPhase").getAsString());
        form.put("Remark3", "");
        form.put("ReturnURL", server.url() + PlatformServer.PREFIX + "repaymemt/repaymentReturn");
        form.put("NotifyURL", server.url() + PlatformServer.PREFIX + "repaymemt/repaymentNotify");
        StringBuilder signed = new StringBuilder();
        for (String field : new String[]{"LoanJsonList", "PlatformMoneymoremore", "TransferAction", "Action",
                "TransferType", "NeedAudit", "RandomTimeStamp", "Remark1", "Remark2", "Remark3", "NotifyURL"}) {
            signed.append(form.get(field));
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(server.keys.getPrivate());
            signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
            form.put("SignInfo", Base64.getEncoder().encodeToString(signature.sign()));
            form.put("LoanJsonList", URLEncoder.encode(form.get("LoanJsonList"), "UTF-8"));
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head>"
                + "<body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + Gateway.TRANSFER + "\">");
        for (Map.Entry<String, String> field : form.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(field.getKey()).append("\" value=\"")
                    .append(field.getValue()).append("\"/>");
        }
        html.append("</form></body></html>");
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.addProperty("body", html.toString());
        return reply;
    }
}
