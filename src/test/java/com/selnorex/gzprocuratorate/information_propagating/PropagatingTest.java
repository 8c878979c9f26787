package com.selnorex.gzprocuratorate.information_propagating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.main.InformationPropagatingActivity;


import java.time.Duration;

/** The 信息宣传 tab's screens: each test starts as a new process of the app would (statics, database). */
public abstract class PropagatingTest extends AppTest {

	/** The 信息宣传 tab's row, as the tab bar opens it; returns the screen the row starts. */
	static <T extends Activity> T openFromTab(int row, Class<T> cls) {
		InformationPropagatingActivity tab = start(InformationPropagatingActivity.class);
		tapRow(tab, R.id.fragment_information_service_navigation, row);
		return follow(tab, cls);
	}

	static void tapRow(Activity a, int listId, int position) {
		tapRow((ListView) a.findViewById(listId), position);
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity a, int pullId) {
		return ((PullToRefreshListView) a.findViewById(pullId)).getRefreshableView();
	}

	/** The user scrolls to the last row and the list comes to rest there. */
	static void scrollToEnd(Activity a, int pullId) {
		PullToRefreshListView pull = a.findViewById(pullId);
		ListView list = pull.getRefreshableView();
		list.setSelectionFromTop(list.getCount() - 1 - list.getFooterViewsCount(), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static void pullDown(Activity a, int pullId) {
		((PullToRefreshListView) a.findViewById(pullId)).doPullRefreshing(true, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

}
