/*
 * Sends an SMS request for the phone number held in a TextView's tag as soon as it is constructed.
 * On a successful reply it passes the returned data to the callback, shows the reply message and
 * starts a countdown on that TextView. While counting, the view is unclickable and shows the
 * remaining seconds, and when done it is restored. On a network error the countdown never starts
 * and only a log line is written.
 */
package com.zenbetec.battgw.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;

public class SmsSynView extends CountDownTimer {
    private TextView mTextView;

    public SmsSynView(final Activity activity, TextView textView, long millisInFuture, long countDownInterval, final SmsCallBack callback) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        //发送请求
        String phone = this.mTextView.getTag().toString().trim();
        NetApi.SmsSend(phone, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                PubBean pub=new Gson().fromJson(result,PubBean.class);
                if (callback!=null){
                    callback.smsResult(pub.getData());
                }
                DialogUtils.toast(activity,pub.getMessage());
                start();
            }

            @Override
            public void onError(int code, String error) {
                Log.e("NetError","error:"+error);
            }
        },activity));

    }

    /**
     * 在倒计时的时候调用
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        this.mTextView.setClickable(false);
        this.mTextView.setTextColor(Color.parseColor("#B1B1B1"));
        // Seconds are truncated, so 59999 ms left shows 59s.
        this.mTextView.setText((millisUntilFinished / 1000) + "s");
    }

    /**
     * 结束时调用
     */
    @Override
    public void onFinish() {
        this.mTextView.setText("获取验证码");
        this.mTextView.setTextColor(Color.parseColor("#222222"));
        this.mTextView.setClickable(true);
    }


    public interface SmsCallBack{
         void smsResult(String code);
    }
}
