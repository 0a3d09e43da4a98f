package com.zenbetec.battgw.view.xscroll;

/**
 * 监听动画执行结果
 */
public interface OnAnimationOverListener {

    /**
     * 动画结束
     */
    void onOver();
}
