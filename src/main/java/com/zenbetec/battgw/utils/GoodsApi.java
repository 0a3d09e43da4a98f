/*
 * Shared order actions for the goods screens: cancelling, confirming and paying for an order by
 * id. Each action calls NetApi with a NetDisposable listener, parses the JSON reply with Gson and
 * shows its message as a toast. The callers learn of results through RxBus events that carry an
 * int code. Payment lets the user pick Alipay or WeChat; the server reply for that choice is
 * handed to the matching private helper.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.ItemCallback;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.app.MyApplication;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.pay.Alipay;
import com.zenbetec.battgw.pay.WeixinPay;
import com.zenbetec.battgw.pay.WeixinPayParam;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

public class GoodsApi {

    /**
     * Asks for confirmation and then cancels the order. On success it posts the caller's status
     * event, and also RX_ORDER_REFRESH unless status is already RX_ORDER_REFRESH, so its listeners
     * are never notified twice.
     */
    public static void OrderCancel(final Context context, final String orderId, final int status) {
        // The network call happens only after the user confirms in the dialog; dismissing it sends
        // no request.
        DialogUtils.getInstance().alert(context, "是否取消订单？", new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                NetApi.OrderCancel(orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(context, message);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // The reply is read as a PubBean only to show its message; the event posts
                        // do not depend on its contents.
                        PubBean pubBean = new Gson().fromJson(bean, PubBean.class);
                        DialogUtils.toast(context, pubBean.getMessage());
                        RxBus.getDefault().post(new Event<>(status));
                        if (status != Local.RX_ORDER_REFRESH) {
                            RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                        }
                    }
                }));
            }
        });
    }

    /**
     * Confirms receipt without asking first and, on success, posts the caller's eventCode before
     * showing the server message.
     */
    public static void OrderConfirm(String orderId, final Activity activity, final int eventCode) {
        NetApi.OrderConfirm(orderId, new NetDisposable(new OnNetListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onSuccess(String bean) {
                // The success reply goes through Gson; if the body is not valid JSON for PubBean,
                // the event is not posted.
                PubBean pubBean = new Gson().fromJson(bean, PubBean.class);
                RxBus.getDefault().post(new Event<>(eventCode));
                DialogUtils.toast(activity, pubBean.getMessage());
            }
        }, activity));
    }

    /**
     * The pay argument is the order string returned by the server, handed to Alipay unchanged;
     * only a successful payment posts eventCode.
     */
    private static void initAlipay(String pay, final Activity activity, final int eventCode) {
        // The progress dialog opens before the Alipay flow starts.
        DialogUtils.getInstance().alertProgress(activity, "支付结果确认中");
        new Alipay(activity, pay, new Alipay.CallBack() {
            @Override
            public void onError() {
                DialogUtils.toast(activity, "支付失败");
            }

            @Override
            public void onSuccess() {
                DialogUtils.toast(activity, "支付成功");
                RxBus.getDefault().post(new Event<>(eventCode));
            }
        });
    }

    //微信支付
    private static void initWeixin(WeixinPayParam.DataBean result, Context context) {
        //验证微信是否安装
        if (!MyApplication.WiexinAPI.isWXAppInstalled()) {
            // The check comes first so that no payment request is started when the app is missing.
            DialogUtils.toast(context, "请检查微信是否安装");
            return;
        }
        new WeixinPay(result);
    }

    /**
     * The choice index becomes the payment type sent to the server: the first item (Alipay) sends
     * "1" and the second (WeChat) sends "2".
     */
    public static void orderPay(final Activity activity, final int eventCode, final String id) {
        DialogUtils.getInstance().alertSingleChoice(activity, new String[]{"支付宝支付", "微信支付"}, new ItemCallback() {
            @Override
            public void onItemChoice(final int which) {
                NetApi.OrderPay(which + 1 + "", id, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(activity, message);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // The reply format depends on the choice: for Alipay the data field is a
                        // string passed to initAlipay, while for WeChat it is parsed as
                        // WeixinPayParam.
                        if (which == 0) {
                            PubBean payParam = new Gson().fromJson(bean, PubBean.class);
                            initAlipay(payParam.getData(), activity, eventCode);
                        } else {
                            WeixinPayParam payParam = new Gson().fromJson(bean, WeixinPayParam.class);
                            // Only the Alipay branch receives eventCode; this branch passes just
                            // the payment data and the context.
                            initWeixin(payParam.getData(), activity);
                        }
                    }
                }));
            }
        });
    }
}
