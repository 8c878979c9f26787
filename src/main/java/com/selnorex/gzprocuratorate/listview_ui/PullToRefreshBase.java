/*
 * Stacks a header, a subclass-built content view and a footer vertically, and turns vertical drags
 * at the content's top or bottom edge into refresh or load-more requests. onInterceptTouchEvent
 * and onTouchEvent share mDownY and mPullMode. Once checkPullMode picks a direction, the parent
 * claims the gesture, pull resizes the header or footer, and LoadingLayout.onPull updates its
 * text. On release, startRefreshing or startLoading calls the listener. The listener's owner must
 * later call onPullDownRefreshComplete or onPullUpRefreshComplete, because the REFRESHING state
 * blocks new pulls until then.
 */
package com.selnorex.gzprocuratorate.listview_ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下拉刷新控件的基类：头部（下拉刷新）、可刷新的View、底部（上拉加载）竖直排列。
 * 拖动距离超过头部/底部内容高度后松开即触发刷新或加载。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的监听器
	 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉松开后调用 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉（或滚动到底部）加载更多时调用 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拖动阻力：头部只移动手指距离的一半 */
	private static final float FRICTION = 2.0f;
	private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private final T mRefreshableView;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	/**
	 * Starts true. When false, pulling up shows the no-more-data text and never reaches
	 * release-to-load.
	 */
	private boolean mHasMoreData = true;
	private final int mTouchSlop;
	/**
	 * Y position of the ACTION_DOWN that started the gesture; every drag distance is measured from
	 * it, touch slop included.
	 */
	private float mDownY;
	/**
	 * Current gesture direction, one of the PULL_ constants. It is chosen at most once per gesture
	 * by checkPullMode and reset to PULL_NONE on DOWN and on UP or CANCEL.
	 */
	private int mPullMode = PULL_NONE;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Distance a finger must travel before a drag counts as a pull, so taps and small jitters
		// still reach the content view.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		// Header and footer start at zero height while the content takes all remaining space
		// through weight 1; pulling only grows the edge layouts.
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** 创建可刷新的View（在构造中调用，不能使用子类字段） */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已在顶部，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容是否已在底部，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	/** 当前显示加载状态的底部布局 */
	protected LoadingLayout getFooterLoadingLayout() {
		return mFooterLayout;
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	/** 是否允许上拉加载更多 */
	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	/** 是否在滚动到底部时自动加载更多 */
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	protected boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	protected boolean hasMoreData() {
		return mHasMoreData;
	}

	/** 设置是否还有更多数据，没有时底部显示“没有更多数据了”且不再加载 */
	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
		LoadingLayout footer = getFooterLoadingLayout();
		// A load in progress keeps its loading text; the new flag is applied by
		// onPullUpRefreshComplete when that load finishes.
		if (footer.getState() != ILoadingLayout.State.REFRESHING) {
			footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	/** 下拉刷新完成：收起头部 */
	public void onPullDownRefreshComplete() {
		mHeaderLayout.setState(ILoadingLayout.State.RESET);
		mHeaderLayout.setHeight(0);
	}

	/** 上拉加载完成：收起底部 */
	public void onPullUpRefreshComplete() {
		// Footer text follows mHasMoreData, but only the built-in footer is shrunk; a footer
		// supplied through getFooterLoadingLayout keeps its height.
		getFooterLoadingLayout().setState(mHasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
		mFooterLayout.setHeight(0);
	}

	/** 开始一次下拉刷新（显示“正在刷新…”并调用监听器），延迟delayMillis毫秒 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// Runs startRefreshing on the UI thread after the delay, so the header opens and the
		// listener fires without any touch.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	protected boolean isRefreshing() {
		// True while either the header or the active footer is refreshing. checkPullMode and the
		// list's scroll loading both test this to avoid overlapping requests.
		return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING
				|| getFooterLoadingLayout().getState() == ILoadingLayout.State.REFRESHING;
	}

	private void startRefreshing() {
		// Opening the header to exactly its content height keeps the refreshing text visible while
		// the listener works.
		mHeaderLayout.setHeight(mHeaderLayout.getContentSize());
		mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	/** 开始加载更多（显示“正在加载…”并调用监听器） */
	protected void startLoading() {
		LoadingLayout footer = getFooterLoadingLayout();
		// Only the built-in footer is resized here; a footer supplied by a subclass keeps its own
		// height.
		if (footer == mFooterLayout) {
			mFooterLayout.setHeight(mFooterLayout.getContentSize());
		}
		footer.setState(ILoadingLayout.State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullMode = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			checkPullMode(ev);
			break;
		default:
			break;
		}
		// Returning true once a direction is chosen takes the rest of the gesture away from the
		// content view, so later events arrive at onTouchEvent.
		return mPullMode != PULL_NONE;
	}

	/** 拖动超过touchSlop时，按方向和内容位置决定是下拉还是上拉 */
	private void checkPullMode(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		// No new pull starts while anything is refreshing. A pull-up additionally needs
		// mPullLoadEnabled, and a chosen direction stays for the whole gesture.
		if (mPullMode == PULL_NONE && !isRefreshing()) {
			if (dy > mTouchSlop && isReadyForPullDown()) {
				mPullMode = PULL_DOWN;
			} else if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
				mPullMode = PULL_UP;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			checkPullMode(ev);
			// Friction halves the finger travel. A 240 px drag gives a 120 px layout, which equals
			// the content height at density 2 (60 dp × 2) and so reaches release-to-refresh.
			float distance = (ev.getY() - mDownY) / FRICTION;
			if (mPullMode == PULL_DOWN) {
				pull(mHeaderLayout, distance);
			} else if (mPullMode == PULL_UP) {
				// With no more data, the footer is pinned to the no-more-data text, onPull leaves
				// that state alone, and release just collapses the footer.
				if (!mHasMoreData) {
					mFooterLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
				}
				// Dragging up makes the distance negative, so it is negated to give the footer a
				// positive height.
				pull(mFooterLayout, -distance);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullMode == PULL_DOWN) {
				// Release starts the work only if the drag reached the content height; a shorter
				// drag collapses the layout back to zero.
				if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startRefreshing();
				} else {
					onPullDownRefreshComplete();
				}
			} else if (mPullMode == PULL_UP) {
				if (mFooterLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startLoading();
				} else {
					onPullUpRefreshComplete();
				}
			}
			mPullMode = PULL_NONE;
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void pull(LoadingLayout layout, float distance) {
		// Dragging back past the start point gives a negative distance, which is clamped so the
		// height never goes below zero.
		int height = (int) Math.max(0, distance);
		layout.setHeight(height);
		// For example, 60 px of a 120 px content gives 0.5, which still shows the pull prompt.
		layout.onPull(height / (float) layout.getContentSize());
	}

	/**
	 * 头部/底部布局：状态文字，头部另有最后更新时间。内容高度固定，布局高度随拖动变化。
	 */
	protected static class LoadingLayout extends LinearLayout implements ILoadingLayout {
		private final boolean mIsHeader;
		private final TextView mStateText;
		private final TextView mTimeText;
		private final int mContentSize;
		/**
		 * Set to RESET at the end of the constructor, once both text views exist.
		 */
		private State mState = State.NONE;

		public LoadingLayout(Context context, boolean isHeader) {
			super(context);
			mIsHeader = isHeader;
			// Header content hugs its bottom edge and footer content its top edge, so the text
			// appears next to the content view first as the layout grows.
			setGravity(isHeader ? Gravity.BOTTOM : Gravity.TOP);
			// Fixed at 60 dp in pixels, for example 90 px at density 1.5. This is both the full
			// open height and the release threshold.
			mContentSize = (int) (60 * getResources().getDisplayMetrics().density);
			LinearLayout content = new LinearLayout(context);
			content.setOrientation(VERTICAL);
			content.setGravity(Gravity.CENTER);
			mStateText = new TextView(context);
			mStateText.setTextColor(0xFF666666);
			mTimeText = new TextView(context);
			mTimeText.setTextColor(0xFF999999);
			mTimeText.setTextSize(12);
			mTimeText.setVisibility(GONE);
			content.addView(mStateText);
			content.addView(mTimeText);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mContentSize));
			setState(State.RESET);
		}

		@Override
		public State getState() {
			return mState;
		}

		@Override
		public void setState(State state) {
			mState = state;
			switch (state) {
			case RELEASE_TO_REFRESH:
				mStateText.setText(mIsHeader ? "松开刷新" : "松开加载更多");
				break;
			case REFRESHING:
			// LOADING shows the same text as REFRESHING. Every other state, including NONE and
			// PULL_TO_REFRESH, falls to the default prompt.
			case LOADING:
				mStateText.setText(mIsHeader ? "正在刷新…" : "正在加载…");
				break;
			case NO_MORE_DATA:
				mStateText.setText("没有更多数据了");
				break;
			default:
				mStateText.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
				break;
			}
		}

		/** 拖动到内容高度（scale >= 1）即可松开刷新 */
		@Override
		public void onPull(float scaleOfLayout) {
			// NO_MORE_DATA is not changed by dragging; only an outside setState call replaces it.
			if (mState != State.NO_MORE_DATA) {
				setState(scaleOfLayout >= 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
			}
		}

		@Override
		public int getContentSize() {
			return mContentSize;
		}

		void setLastUpdatedLabel(CharSequence label) {
			mTimeText.setText("最后更新：" + label);
			mTimeText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
		}

		void setHeight(int height) {
			android.view.ViewGroup.LayoutParams params = getLayoutParams();
			// Does nothing before the view has layout params, and skips requesting a new layout
			// when the height is unchanged.
			if (params != null && params.height != height) {
				params.height = height;
				setLayoutParams(params);
			}
		}
	}
}
