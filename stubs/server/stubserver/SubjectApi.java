/*
 * Stand-in for the app's backend server, which can't be had here: the online questions (网络问检): answered and
 * unanswered questions, the reply to a question, the question departments, asking a question; the staff's reply.
 * Table "subjects": keys of Subjects (replyStatus 1 answered, 2 not; isPublish "1" public); "subjectreplies": keys of
 * SubjectReply plus subjectId; "subjecttypes": keys of SubjectType.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class SubjectApi {

	private static final String S = "/subject/app/";

	private SubjectApi() {
	}

	static void register(final StubServer s) {
		s.on(S + "answer/list.do", r -> questions(s, r, 1));
		s.on(S + "noanswer/list.do", r -> questions(s, r, 2));
		s.on(S + "reply.do", r -> {
			JsonObject reply = s.first("subjectreplies", "subjectId", r.str("subjectId"));
			return reply == null ? StubServer.fail("该问题尚未答复") : StubServer.ok("查询成功", reply);
		});
		s.on(S + "type/list.do", r -> StubServer.list(s.table("subjecttypes"), s.table("subjecttypes").size()));
		s.on(S + "create.do", r -> {
			JsonObject user = s.find("users", r.str("authorID"));
			if (user == null) {
				return StubServer.reply(401, "请先登录", null, 0);
			}
			if (r.str("title") == null || r.str("subjectContent") == null || s.find("subjecttypes", r.str("typeID")) == null) {
				return StubServer.reply(401, "请填写问题、内容并选择问检部门", null, 0);
			}
			JsonObject q = new JsonObject();
			for (String key : new String[] { "title", "authorName", "procuratorate", "typeID", "subjectContent", "isPublish" }) {
				q.add(key, r.json.get(key));
			}
			q.addProperty("authorID", user.get("id").getAsInt());
			q.add("authorPhone", user.get("phone"));
			q.addProperty("createDate", StubServer.now());
			q.addProperty("browseCount", 0);
			q.addProperty("replyStatus", 2);
			s.insert("subjects", q);
			return StubServer.ok("提问成功，请等待答复", null);
		});
	}

	/** Questions of one replyStatus that the user with the sent phone may see (public or own), newest first, page 2 first. */
	private static JsonObject questions(StubServer s, StubServer.Request r, int replyStatus) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject q : s.where("subjects", "replyStatus", replyStatus)) {
			if ("1".equals(text(q, "isPublish")) || (r.str("phone") != null && r.str("phone").equals(text(q, "authorPhone")))) {
				rows.add(q);
			}
		}
		rows.sort((a, b) -> a.get("createDate").getAsString().equals(b.get("createDate").getAsString())
				? b.get("id").getAsInt() - a.get("id").getAsInt()
				: b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
		return StubServer.list(StubServer.byPage(r, rows, 2), rows.size());
	}

	/** The staff's reply to a question: stores it and marks the question answered. */
	public static JsonObject answer(StubServer s, long subjectId, String text) {
		JsonObject reply = new JsonObject();
		reply.addProperty("subjectId", subjectId);
		reply.addProperty("authorID", 0);
		reply.addProperty("replyContent", text);
		s.find("subjects", subjectId).addProperty("replyStatus", 1);
		return s.insert("subjectreplies", reply);
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}
}
