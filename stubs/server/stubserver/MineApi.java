/*
 * Stand-in for the app's backend server, which can't be had here: the My area (我的检务): the user's questions with
 * their replies, ratings, the user's reservations with the application behind each and the replies given since a
 * time, the user's bribery-record queries, the two-member news and the user's opinions.
 * Tables: "subjects"/"subjectreplies" (网络问检), "msgcomment" (keys of MsgComment), "mysubscribe" and the application
 * tables behind it, "bribery" (keys of Bribery), "twomsg" (keys of TwoMsg), "twosuggest" (keys of TwoSuggest; the
 * staff's reply in replyContent).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class MineApi {

	private MineApi() {
	}

	static void register(final StubServer s) {
		s.on("/subject/app/mine/list.do", r -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject q : s.where("subjects", "authorID", r.str("userId"))) {
				JsonObject reply = s.first("subjectreplies", "subjectId", q.get("id").getAsString());
				JsonObject v = q.deepCopy();
				if (reply != null) {
					v.add("msgContent", reply.get("replyContent"));
				}
				rows.add(v);
			}
			return mine(r, rows);
		});
		s.on("/msgcomment/app/create.do", r -> {
			String modules = r.str("modules");
			if (s.find("users", r.str("createId")) == null) {
				return StubServer.reply(401, "请先登录", null, 0);
			}
			if (modules == null || s.find("网络问检".equals(modules) ? "subjects" : StubServer.tableOf(modules), r.str("serviceId")) == null) {
				return StubServer.reply(404, "评价的内容不存在", null, 0);
			}
			JsonObject c = new JsonObject();
			for (String key : new String[] { "createId", "serviceId", "modules", "commentStatus", "msgComment" }) {
				c.add(key, r.json.get(key));
			}
			c.addProperty("createDate", StubServer.now());
			s.insert("msgcomment", c);
			return StubServer.ok("评价成功，感谢您的反馈", null);
		});
		s.on("/mysubscribe/app/list.do", r -> mine(r, s.where("mysubscribe", "userId", r.str("userId"))));
		query(s, "casequery.do", "caseapply");
		query(s, "forcequery.do", "forcechange");
		query(s, "accusequery.do", "accuse");
		query(s, "civilquery.do", "civil");
		s.on("/mysubscribe/app/msglist.do", r -> {
			long begin = Long.parseLong(r.str("beginDate")), end = Long.parseLong(r.str("endDate"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject m : s.where("mysubscribe", "userId", r.str("userId"))) {
				long replied = m.has("replyDate") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.get("replyDate").getAsString()).getTime() : -1;
				if (replied >= begin - begin % 1000 && replied <= end) {
					rows.add(m);
				}
			}
			return StubServer.list(rows, rows.size());
		});
		s.on("/bribery/app/minelist.do", r -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject b : s.where("bribery", "createId", r.str("userId"))) {
				JsonObject v = b.deepCopy();
				if (!v.has("statusMsg") || v.get("statusMsg").isJsonNull()) {
					v.addProperty("statusMsg", "待处理");
				}
				rows.add(v);
			}
			return mine(r, rows);
		});
		s.on("/two/app/msg/list.do", r -> mine(r, s.table("twomsg")));
		s.on("/two/app/suggest/list.do", r -> mine(r, s.where("twosuggest", "createId", r.str("userId"))));
		s.on("/two/app/suggest/create.do", r -> {
			if (s.find("users", r.str("createId")) == null) {
				return StubServer.reply(401, "请先登录", null, 0);
			}
			if (r.str("content") == null) {
				return StubServer.reply(401, "意见内容不能为空", null, 0);
			}
			JsonObject o = new JsonObject();
			o.addProperty("createId", Long.parseLong(r.str("createId")));
			o.addProperty("content", r.str("content"));
			o.addProperty("createDate", StubServer.now());
			s.insert("twosuggest", o);
			return StubServer.ok("提交成功，感谢您的意见", null);
		});
	}

	/** The stored application behind a reservation (reserId is its id in table). */
	private static void query(final StubServer s, String path, final String table) {
		s.on("/mysubscribe/app/" + path, r -> {
			JsonObject a = s.find(table, r.str("reserId"));
			return a == null ? StubServer.fail("预约不存在") : StubServer.ok("查询成功", a);
		});
	}

	/** Rows newest first, paged by begin and max. */
	private static JsonObject mine(StubServer.Request r, List<JsonObject> rows) {
		rows = new ArrayList<JsonObject>(rows);
		rows.sort((a, b) -> a.get("createDate").getAsString().equals(b.get("createDate").getAsString())
				? b.get("id").getAsInt() - a.get("id").getAsInt()
				: b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
		return StubServer.list(StubServer.byBegin(r, rows), rows.size());
	}
}
