/*
 * Runs an Alipay payment for a prepared order string and reports the outcome to a callback on the
 * thread that created the object. The constructor starts the blocking SDK call on a new thread at
 * once; that thread posts the raw result map to mHandler, which parses it with PayResult and calls
 * onSuccess or onError.
 */
package com.zenbetec.battgw.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Alipay {

    private static final int SDK_PAY_FLAG = 1;
    private Activity mActivity;
    private CallBack mCallBack;

    /**
     * Payment starts as soon as the object is built; there is no separate start method.
     */
    public Alipay(Activity pActivity, final String orderInfo, CallBack pCallBack) {
        mActivity = pActivity;
        mCallBack = pCallBack;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the payment flow returns, which is why it runs off the
                // calling thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Field initialisers run before the constructor body, so mHandler exists before the worker can
     * post; the no-argument Handler uses the creating thread's Looper, so Alipay must be built on
     * a thread that has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // With no callback the result is dropped.
                if (mCallBack == null)
                    return;

                Map<String, String> map = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(map);
                String resultStatus = payResult.getResultStatus();

                // "9000" is the SDK's success status
                switch (resultStatus) {
                    case "9000":
                        mCallBack.onSuccess();
                        break;
                    // Any status other than 9000 is reported as onError.
                    default:
                        mCallBack.onError();
                        break;
                }
            }
        }
    };

    public interface CallBack {
        void onSuccess();
        void onError();
    }
}
