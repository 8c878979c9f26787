/*
 * Stand-in for the app's backend server, which can't be had here: the appointments and queries of the Information
 * Service tab (prosecutors; 控申 and 民行 reservations; materials sent in advance with their photos; bribery-record
 * queries). Tables "procurators" (keys of Procurator; avator is a path under the app's URL_HOST, served as a file),
 * "accuse" (AccuseReservation, plus createDate and "photos": the kept upload names), "civil" (CivilReservation, plus
 * id and createDate), "bribery" (Bribery).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class ServiceApi {

	private static final String[] BRIBERY_KEYS = { "unit", "recordedNumber", "userHandler", "phone", "idCardHandle",
			"userfulness", "tenderer", "tenderProject", "recordedUser", "unrecordedUser" };

	private ServiceApi() {
	}

	static void register(final StubServer s) {
		s.on("/accuse/app/procurator/list.do", r -> {
			List<JsonObject> all = s.table("procurators");
			return StubServer.list(StubServer.byBegin(r, all), all.size());
		});
		s.on("/accuse/app/create.do", r -> store(s, r, "accuse", "控申预约接访") == null ? StubServer.fail("预约信息不完整")
				: StubServer.ok("预约成功", null));
		s.on("/civil/app/create.do", r -> store(s, r, "civil", "民行预约接访") == null ? StubServer.fail("预约信息不完整")
				: StubServer.ok("预约成功", null));
		// Materials sent in advance belong to the user's latest 控申 reservation with that prosecutor; without one
		// they make a reservation of their own.
		s.on("/accuse/app/upload.do", r -> {
			JsonObject row = null;
			for (JsonObject o : s.where("accuse", "createId", r.str("createId"))) {
				row = o.get("leaderID").getAsString().equals(r.str("leaderID")) ? o : row;
			}
			if (r.str("identityCard") == null || r.str("address") == null
					|| row == null && (row = store(s, r, "accuse", "控申预约接访")) == null) {
				return StubServer.fail("申诉人信息不完整");
			}
			for (String key : new String[] { "reservationName", "reservationMobile", "identityCard", "address" }) {
				row.addProperty(key, r.str(key));
			}
			return StubServer.ok("提交成功", row);
		});
		s.on("/accuse/app/uploadphoto.do", r -> {
			JsonObject row = s.find("accuse", r.str("id"));
			if (row == null || r.files.get("file") == null) {
				return StubServer.fail("上传失败");
			}
			JsonArray photos = row.has("photos") ? row.getAsJsonArray("photos") : new JsonArray();
			photos.add(s.keep(r.files.get("file")));
			row.add("photos", photos);
			return StubServer.ok("上传成功", null);
		});
		s.on("/bribery/app/create.do", r -> {
			for (String key : BRIBERY_KEYS) {
				if (r.str(key) == null) {
					return StubServer.fail("查询信息不完整");
				}
			}
			if (s.find("users", r.str("createId")) == null) {
				return StubServer.fail("请先登录");
			}
			JsonObject row = r.json.deepCopy();
			row.remove("id");
			row.addProperty("createDate", StubServer.now());
			row.addProperty("status", 0);
			row.addProperty("statusMsg", "未答复");
			return StubServer.ok("提交成功", s.insert("bribery", row));
		});
	}

	/** Stores a user's reservation with one of the prosecutors; it also becomes a reservation of the user (My area). */
	private static JsonObject store(StubServer s, StubServer.Request r, String table, String applyType) {
		JsonObject user = s.find("users", r.str("createId")), procurator = s.find("procurators", r.str("leaderID"));
		if (user == null || procurator == null || r.str("reservationName") == null || r.str("reservationMobile") == null) {
			return null;
		}
		JsonObject row = r.json.deepCopy();
		row.remove("id");
		row.addProperty("replyStatus", 0);
		row.addProperty("createDate", StubServer.now());
		s.insert(table, row);
		s.subscribe(row, applyType, user.get("id").getAsLong(), r.str("profileContent"), r.str("caseNumber"),
				procurator.get("name").getAsString(), r.str("reservationName"));
		return row;
	}
}
