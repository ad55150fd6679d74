package com.talderix.yxcarloan.main.progress;

/**
 * ProgressCancelListener
 */
public interface ProgressCancelListener {
    /**
     * 取消进度实现函数
     */
    void onCancelProgress();

}
