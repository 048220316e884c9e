/*
 * Part of the platform stand-in (see PlatformServer): the loan projects and the debt transfers on
 * offer, listed and paged as the app asks.
 *
 * seed.json "projects": {id, projectNum, projectName, projectType (a1-a5 personal, b1-b5
 * enterprise), projectTypeChild (0 none, 1 house mortgage, 2 art, 3 guaranteed), activityProject
 * ("100" promotion, "200" trial; absent for none), repaymentType (2, 4, 5), projectRate (% a year),
 * loanTermDay, loanAmount, hasAmount (raised so far), isLock (1 locked), projectState (2 bidding,
 * 3 failed, 4 and 6 full, 7 done), collectEnd (ms; when bidding closes), addTime}. Lists keep the
 * seed's order, newest first.
 * seed.json "transfers": {id, loanId, transferName, transferRate, transferAmount, actualAmount,
 * transferIs ("0" on offer, "1" transferred, "2" failed), addTime}.
 */
package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Products {
    private final PlatformServer server;

    Products(PlatformServer server) {
        this.server = server;
        server.route("GET", "projectList/all/(\\d+)/(\\d+)/([^/]+)/([^/]+)", this::projects);
        server.route("POST", "projectList/projectdTypeChild", this::byChildType);
        server.route("GET", "transferproject/tranList/(\\d+)/(\\d+)", r -> PlatformServer.page(
                rows("transfers"), Integer.parseInt(r.arg(1)), Integer.parseInt(r.arg(2))));
    }

    /** A project as the lists show it: its fields, with the time left to bid in place of its end. */
    private JsonObject row(JsonObject project) {
        JsonObject row = project.deepCopy();
        row.remove("collectEnd");
        if (project.has("collectEnd")) {
            row.addProperty("collectTime", project.get("collectEnd").getAsLong() - System.currentTimeMillis());
        }
        return row;
    }

    private List<JsonObject> rows(String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.list(list)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The projects of these types (comma-separated) and repayment types, in list order. */
    private List<JsonObject> projects(String types, String repayments, String child) {
        List<String> typeList = Arrays.asList(types.replace("'", "").split(","));
        List<String> repaymentList = Arrays.asList(repayments.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : rows("projects")) {
            if (typeList.contains(project.get("projectType").getAsString())
                    && repaymentList.contains(project.get("repaymentType").getAsString())
                    && (child == null || child.equals(project.get("projectTypeChild").getAsString()))) {
                rows.add(row(project));
            }
        }
        return rows;
    }

    /** Page (from 0) and size, then the project types and repayment types, in the path. */
    private JsonElement projects(PlatformServer.Request request) {
        return PlatformServer.page(projects(request.arg(3), request.arg(4), null),
                Integer.parseInt(request.arg(1)), Integer.parseInt(request.arg(2)));
    }

    /** The projects of one child type; pageNumber counts from 1. */
    private JsonElement byChildType(PlatformServer.Request request) {
        List<JsonObject> rows = projects(request.field("projectType"), request.field("repaymentType"),
                request.field("projectTypeChild"));
        JsonObject page = PlatformServer.page(rows, Integer.parseInt(request.field("pageNumber")) - 1,
                Integer.parseInt(request.field("pageSize"))).getAsJsonObject("page");
        JsonObject reply = PlatformServer.reply(1, "成功");
        reply.add("list", page.get("content"));
        reply.addProperty("total", rows.size());
        reply.addProperty("size", page.get("size").getAsInt());
        return reply;
    }
}
