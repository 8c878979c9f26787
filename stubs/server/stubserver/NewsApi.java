/*
 * Stand-in for the app's backend server, which can't be had here: the news and audio the procuratorate publishes
 * (news list by category, audio list, the audio file of an item). Table "news": keys of News (typeId, newsTitle,
 * newsSummary, newsContentPath, mobileContent, createDate); its PDFs are files of the server, served from the root by
 * the last part of newsContentPath. Table "audio": keys of CheckVoice (videoName, createDate) plus "path", the name of
 * the item's audio file.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewsApi {

	private NewsApi() {
	}

	static void register(final StubServer s) {
		s.on("/news/app/list.do", r -> {
			List<JsonObject> rows = r.str("typeId") == null ? new ArrayList<JsonObject>(s.table("news")) : s.where("news", "typeId", r.str("typeId"));
			rows.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
			return StubServer.list(StubServer.byBegin(r, rows), rows.size());
		});
		s.on("/gzvideo/app/list.do", r -> {
			List<JsonObject> rows = new ArrayList<JsonObject>(s.table("audio"));
			rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
			return StubServer.list(StubServer.byBegin(r, rows), rows.size());
		});
		// The app names the item in a JSON body (sent with GET by the app, as POST by the HTTP stand-in).
		s.onFile("/gzvideo/app/querybyid.do", r -> {
			JsonObject a = s.find("audio", r.str("id"));
			return a == null ? null : a.get("path").getAsString();
		});
	}
}
