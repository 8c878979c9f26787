/*
 * Wraps an Activity's content in a FrameLayout and adds a dimmed overlay above it. The overlay
 * holds a three-column grid of menu items, 3/4 of the screen wide, at the left or right edge.
 * openMenu shows the overlay and picks the edge; a tap on the overlay or on a grid item hides it,
 * and the menu listener hears both changes. While the menu is closed, onInterceptTouchEvent
 * watches for a mostly horizontal drag that starts at a screen edge, and opens the menu from that
 * side unless the side was disabled. attachToActivity moves the decor view's first child, so it
 * must run after the Activity's content is set.
 */
package com.selnorex.gzprocuratorate.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 侧边栏菜单：包住Activity的内容，打开时在内容之上从一侧显示九宫格菜单，点击菜单外或菜单项即关闭。
 * 关闭时所有触摸都交给原来的内容。未禁用的方向可从屏幕边缘横向滑动打开。
 */
public class ResideMenu extends FrameLayout {

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	public interface OnMenuListener {
		void openMenu();

		void closeMenu();
	}

	public interface OnItemOnClickListener {
		void onItemClick(int position);
	}

	private final FrameLayout mMenuLayer;
	private final GridView mGridView;
	private final BaseAdapter mAdapter;
	/**
	 * Backs the adapter; these item views themselves are the grid's cells.
	 */
	private final List<ResideMenuItem> mMenuItems = new ArrayList<ResideMenuItem>();
	/**
	 * Holds the DIRECTION_LEFT or DIRECTION_RIGHT values that may not open the menu by swipe; a
	 * direct openMenu call ignores it.
	 */
	private final Set<Integer> mDisabledSwipeDirections = new HashSet<Integer>();
	private OnMenuListener mMenuListener;
	private OnItemOnClickListener mItemClickListener;
	/**
	 * True from openMenu until closeMenu; while true, touch interception is off.
	 */
	private boolean mOpened = false;
	private final int mTouchSlop;
	/**
	 * Width in pixels of each edge strip where a swipe may begin: 30dp, e.g. 90px at density 3.
	 */
	private final int mEdgeSize;
	/**
	 * Position of the last ACTION_DOWN seen while the menu was closed; moves are measured from it.
	 */
	private float mDownX, mDownY;

	public ResideMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mEdgeSize = (int) (30 * getResources().getDisplayMetrics().density);
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mMenuItems.size();
			}

			@Override
			public Object getItem(int position) {
				return mMenuItems.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored, so the cell at a position is always that position's own
				// ResideMenuItem, never a recycled view.
				return mMenuItems.get(position);
			}
		};
		mGridView = new GridView(context);
		mGridView.setNumColumns(3);
		mGridView.setBackgroundColor(0xFFF5F5F5);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closes before notifying, so the listener sees the menu already closed when it
				// acts on the item.
				closeMenu();
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(position);
				}
			}
		});
		mMenuLayer = new FrameLayout(context);
		mMenuLayer.setBackgroundColor(0x88000000);
		mMenuLayer.setVisibility(GONE);
		mMenuLayer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		// For example, a 1080px-wide screen gives an 810px grid; the rest of the overlay stays
		// dimmed and closes the menu when tapped.
		int width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
		mMenuLayer.addView(mGridView, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	/** 把Activity的内容放进本菜单，菜单层盖在内容之上 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child is the window's content root; it is moved under this layout, not
		// copied.
		View content = decor.getChildAt(0);
		decor.removeViewAt(0);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after the content, so when visible it is drawn on top and receives touches first.
		addView(mMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Index 0 puts this layout where the content root used to be.
		decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuListener(OnMenuListener menuListener) {
		mMenuListener = menuListener;
	}

	public void setGridviewItemClickListener(OnItemOnClickListener listener) {
		mItemClickListener = listener;
	}

	public void addMenuItem(List<ResideMenuItem> menuItems, Context context) {
		mMenuItems.addAll(menuItems);
		mAdapter.notifyDataSetChanged();
	}

	/** 禁止从该方向滑动打开菜单 */
	public void setSwipeDirectionDisable(int direction) {
		mDisabledSwipeDirections.add(direction);
	}

	/** 从direction一侧（0左，1右）打开菜单 */
	public void openMenu(int direction) {
		((LayoutParams) mGridView.getLayoutParams()).gravity = direction == DIRECTION_RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		mGridView.requestLayout();
		mMenuLayer.setVisibility(VISIBLE);
		mOpened = true;
		if (mMenuListener != null) {
			mMenuListener.openMenu();
		}
	}

	private void closeMenu() {
		mMenuLayer.setVisibility(GONE);
		mOpened = false;
		if (mMenuListener != null) {
			mMenuListener.closeMenu();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While open, the visible overlay is clickable and takes touches itself, so no swipe
		// tracking is needed.
		if (mOpened) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// A move counts once it passes the touch slop and goes more than twice as far across
			// as up or down. With slop 16, dx 40 and dy 15 pass (40 > 30); dx 40 and dy 25 do not.
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - mDownY)) {
				int direction = -1;
				// A rightward drag opens the left menu only if it began in the left edge strip; a
				// leftward drag opens the right menu only from the right strip.
				if (dx > 0 && mDownX < mEdgeSize) {
					direction = DIRECTION_LEFT;
				} else if (dx < 0 && mDownX > getWidth() - mEdgeSize) {
					direction = DIRECTION_RIGHT;
				}
				if (direction != -1 && !mDisabledSwipeDirections.contains(direction)) {
					openMenu(direction);
					// Returning true takes the rest of the gesture away from the child that
					// received the down event.
					return true;
				}
			}
			break;
		default:
			break;
		}
		return false;
	}
}
