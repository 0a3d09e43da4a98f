// Plain stand-in for Huawei HMSAgent DeleteTokenHandler.
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rtnCode);
}
