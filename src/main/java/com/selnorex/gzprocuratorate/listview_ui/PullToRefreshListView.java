/*
 * Adapts the pull-to-refresh base to a ListView by deciding when the list is at its top or bottom
 * edge. When scroll loading is on, it adds a load-more footer to the list, and that footer
 * replaces the base footer for loading state. The scroll listener starts a load when scrolling
 * settles or flings at the last row.
 */
package com.selnorex.gzprocuratorate.listview_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 可上下拉刷新的ListView。滚动加载开启时，列表末尾有一个加载底部，滚动到它即加载更多。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private LoadingLayout mLoadMoreFooter;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered only after super returns, because the list is created inside the base
		// constructor.
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		ListView listView = getRefreshableView();
		if (scrollLoadEnabled && mLoadMoreFooter == null) {
			mLoadMoreFooter = new LoadingLayout(getContext(), false);
			// A new footer starts from the current flag, so a list already known to be exhausted
			// shows the no-more-data text at once.
			mLoadMoreFooter.setState(hasMoreData() ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
			// 不可选中：点击底部不会调用列表的OnItemClickListener
			listView.addFooterView(mLoadMoreFooter, null, false);
		} else if (!scrollLoadEnabled && mLoadMoreFooter != null) {
			listView.removeFooterView(mLoadMoreFooter);
			mLoadMoreFooter = null;
		}
	}

	@Override
	protected LoadingLayout getFooterLoadingLayout() {
		// Routes setHasMoreData, isRefreshing, startLoading and onPullUpRefreshComplete in the
		// base to the list footer while it exists.
		return mLoadMoreFooter != null ? mLoadMoreFooter : super.getFooterLoadingLayout();
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		// An absent or empty adapter, or no laid-out rows, counts as being at both edges, so an
		// empty list can still be pulled.
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		// The list counts as at the top only when row 0 is visible and not scrolled even partly
		// under the top padding.
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// Once a footer view is added, getAdapter returns the wrapping adapter, so its count
		// includes the load-more footer.
		return listView.getLastVisiblePosition() == adapter.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, 20 rows plus the footer give a count of 21. When index 20 is visible and
		// scrolling goes idle or flings, one load starts, and the refreshing check blocks repeats
		// until it completes.
		if (isScrollLoadEnabled() && hasMoreData() && !isRefreshing()
				&& (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
				&& view.getAdapter() != null
				&& view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
