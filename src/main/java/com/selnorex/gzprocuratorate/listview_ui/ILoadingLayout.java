/*
 * Describes a pull-to-refresh header or footer: a State it moves through, get and set for that
 * state, a callback while the user drags, and its content size.
 */
package com.selnorex.gzprocuratorate.listview_ui;

public interface ILoadingLayout {

    public enum State {
        /**
         * 默认状态
         */
        NONE,

        /**
         * 重置状态
         */
        RESET,

        /**
         * 下拉刷新状态
         */
        PULL_TO_REFRESH,

        /**
         * 释放刷新状态
         */
        RELEASE_TO_REFRESH,

        /**
         * 刷新中状态
         */
        REFRESHING,

        /**
         * 加载状态（不是下拉刷新操作，而是上拉加载操作）
         */
        @Deprecated
        LOADING,


        /**
         * 没有更多数据
         */
        NO_MORE_DATA
    };

    /**
     * 获取刷新头的状态
     */
    public State getState();

    /**
     * 设置刷新头的状态
     */
    public void setState(State state);

    /**
     * 当滑动时的回调
     */
    public void onPull(float scaleOfLayout);


    /**
     * 获取刷新头的高度
     */
    public int getContentSize();
}
