/*
 * Tests the audio list screen against SERVER. publish seeds an audio record together with its file
 * bytes, rows waits until the list holds n data rows and returns the top title, and icon and
 * tapPlay read or click the play button of a visible row. The first test checks paging by 20 and
 * pull-to-refresh. The second fixes the playback length through ShadowMediaPlayer, then checks the
 * download, the stored local path, pause and resume, switching rows, and the back button clearing
 * the shared player.
 */
package com.selnorex.gzprocuratorate.information_propagating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.checkvodio.CheckVodioAdapter;
import com.selnorex.gzprocuratorate.db.dao.information_propagating.CheckVoiceDao;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_audio.CheckAudioActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/** 检察音频: the list with its paging and refresh, and playing an item (Robolectric's MediaPlayer plays nothing). */
public class AudioTest extends PropagatingTest {

	/**
	 * The pull-to-refresh list that every helper here looks up.
	 */
	private static final int PULL = R.id.voice_listView_demo_pulltorefresh;

	/** Audio the staff publish, with its file. */
	static void publish(int id) throws Exception {
		JsonObject a = new JsonObject();
		a.addProperty("id", id);
		a.addProperty("videoName", "音频" + id);
		a.addProperty("createDate", "2016-03-01 08:00:00");
		a.addProperty("path", "a" + id + ".mp3");
		SERVER.insert("audio", a);
		// The file body is the UTF-8 text "audio <id>", so the download can be compared byte for
		// byte.
		SERVER.putFile("a" + id + ".mp3", ("audio " + id).getBytes("UTF-8"));
	}

	/**
	 * The download is expected under external storage and named after videoName, not the server
	 * path; id 2 gives gzsj/audio/音频2.mp3.
	 */
	private static File local(int id) {
		return new File(Environment.getExternalStorageDirectory(), "gzsj/audio/音频" + id + ".mp3");
	}

	static String rows(CheckAudioActivity a, final int n) {
		final ListView list = list(a, PULL);
		// Footer views are subtracted so the loading footer is not counted as a row.
		waitFor(() -> list.getCount() - list.getFooterViewsCount() == n);
		View first = list.getAdapter().getView(0, null, list);
		return ((TextView) first.findViewById(R.id.checkVoiceTital)).getText().toString();
	}

	private static int icon(CheckAudioActivity a, int row) {
		// getChildAt counts on-screen children, and the drawable's shadow reports the resource it
		// was made from, so it can be compared with R.mipmap ids.
		return shadowOf(list(a, PULL).getChildAt(row).findViewById(R.id.checkVoiceImg).getBackground()).getCreatedFromResId();
	}

	private static void tapPlay(CheckAudioActivity a, int row) {
		list(a, PULL).getChildAt(row).findViewById(R.id.checkVoiceImg).performClick();
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		// 101 items: the server's first page of 100 is full, so the list goes on loading at its end.
		for (int id = 1; id <= 101; id++) {
			publish(id);
		}
		CheckAudioActivity audio = openFromTab(1, CheckAudioActivity.class);
		assertTrue(texts(audio).contains("羊城检察音频"));
		assertEquals("音频101", rows(audio, 20));
		scrollToEnd(audio, PULL);
		// One scroll to the end adds the next page of 20.
		rows(audio, 40);
		publish(102);
		pullDown(audio, PULL);
		// Polled because the refresh is asynchronous; the reload shows 20 rows again with 音频102 on
		// top.
		waitFor(() -> rows(audio, 20).equals("音频102"));
	}

	@Test
	public void playDownloadsOncePausesAndSwitchesRows() throws Exception {
		// 1 h 2 min 5 s, shown as h:mm:ss.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3725000, 0));
		publish(1);
		publish(2);
		final CheckAudioActivity audio = openFromTab(1, CheckAudioActivity.class);
		rows(audio, 2);
		// Row 0 is item 2, the newest, which is why local(2) and a2.mp3 are checked below.
		tapPlay(audio, 0);
		waitFor(() -> icon(audio, 0) == R.mipmap.pause_icon);
		assertEquals("1:02:05", ((TextView) list(audio, PULL).getChildAt(0).findViewById(R.id.checkvoice_max_progress)).getText().toString());
		assertEquals(local(2).getPath(), new CheckVoiceDao().findById(2).getLocalPath());
		assertArrayEquals(SERVER.file("a2.mp3"), Files.readAllBytes(local(2).toPath()));

		// With the server file gone, the next two taps still pause and resume, so they must work
		// from the copy already saved.
		SERVER.putFile("a2.mp3", null);
		tapPlay(audio, 0);
		assertEquals(R.mipmap.play_icon, icon(audio, 0));
		tapPlay(audio, 0);
		assertEquals(R.mipmap.pause_icon, icon(audio, 0));

		tapPlay(audio, 1);
		waitFor(() -> icon(audio, 1) == R.mipmap.pause_icon);
		assertEquals(R.mipmap.play_icon, icon(audio, 0));

		// Leaving the screen resets the playing row's icon and sets the static audioPaly to null.
		click(audio, R.id.view_simple_title_left);
		assertEquals(R.mipmap.play_icon, icon(audio, 1));
		assertNull(CheckVodioAdapter.audioPaly);
		assertTrue(audio.isFinishing());
	}
}
