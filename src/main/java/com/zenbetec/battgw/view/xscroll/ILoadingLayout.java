package com.zenbetec.battgw.view.xscroll;

/**
 * Loading Layout Interface, define the operation of loading
 */
public interface ILoadingLayout {

    /**
     * 正常状态 ：上拉刷新
     */
    public abstract void normal();

    /**
     * 释放刷新 ：可以松开手,放心去刷新了
     */
    public abstract void releaseToRefresh();

    /**
     * 疯狂刷新中 ：刷新中.....
     */
    public abstract void refreshing();

    /**
     * 下拉可以刷新：下拉头部
     */
    public abstract void pullToRefresh();
}
