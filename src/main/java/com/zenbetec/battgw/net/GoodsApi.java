/*
 * Static helpers that run order actions from a screen: confirm receipt, pay, cancel, end a group
 * buy and revoke a return. Each action first asks the user through a DialogUtils dialog, and only
 * a positive answer or a chosen item sends the NetApi request, wrapped in a NetDisposable with an
 * OnNetListener. On success the JSON reply is parsed with Gson, its message is toasted, and the
 * caller's eventType and Local.RX_ORDER_REFRESH are posted on the RxBus so subscribed screens
 * reload. On failure only the error message is toasted. Payment goes on to Alipay or WeChat Pay,
 * depending on the option picked.
 */
package com.zenbetec.battgw.net;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.ItemCallback;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.app.MyApplication;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.pay.Alipay;
import com.zenbetec.battgw.pay.WeixinPay;
import com.zenbetec.battgw.pay.WeixinPayParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

public class GoodsApi {

    /**
     * Asks "confirm receipt?" and sends the confirm request only after the positive button. This
     * is the only helper that also hands the activity to NetDisposable.
     */
    public static void OrderConfirm(String orderId, Activity activity, int eventType) {
        DialogUtils.getInstance().alert(activity, "是否确认收货？", new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                NetApi.OrderConfirm(orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as a PubBean; only its message is used, after both
                        // events are posted.
                        PubBean bean = new Gson().fromJson(data, PubBean.class);
                        RxBus.getDefault().post(new Event<>(eventType));
                        // RX_ORDER_REFRESH is always posted as well; the check keeps it from being
                        // sent twice when eventType is already RX_ORDER_REFRESH.
                        if (eventType != Local.RX_ORDER_REFRESH) RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                        DialogUtils.toast(activity, bean.getMessage());
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(activity, message);
                    }
                }, activity));
            }
        });
    }

    public static void orderPay(Activity activity, int eventType, String orderId) {
        // The order of these two options sets the index i used below: 0 is Alipay and 1 is WeChat
        // Pay.
        DialogUtils.getInstance().alertSingleChoice(activity, new String[]{"支付宝支付", "微信支付"}, new ItemCallback() {
            @Override
            public void onItemChoice(int i) {
                // The payment type is sent as the 1-based option number in text, e.g. choosing
                // WeChat gives i = 1, which is sent as "2".
                NetApi.OrderPay("" + (i + 1), orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The two channels reply in different shapes: Alipay's order data is the
                        // plain string in PubBean.getData(), while WeChat's is parsed into
                        // WeixinPayParam and its DataBean.
                        if (i == 0) {
                            PubBean bean = new Gson().fromJson(data, PubBean.class);
                            initAlipay(bean.getData(), activity, eventType);
                        } else {
                            WeixinPayParam bean = new Gson().fromJson(data, WeixinPayParam.class);
                            initWeixin(bean.getData(), activity);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(activity, message);
                    }
                }));
            }
        });
    }

    /**
     * Shows a toast and stops when the WeChat app is not installed, as reported by
     * MyApplication.WiexinAPI. No eventType reaches this method, so no RxBus event is posted on
     * the WeChat path here.
     */
    private static void initWeixin(WeixinPayParam.DataBean dataBean, Context context) {
        if (!MyApplication.WiexinAPI.isWXAppInstalled()) {
            DialogUtils.toast(context, "请检查微信是否安装");
        } else {
            WeixinPay weixinPay = new WeixinPay(dataBean);
        }
    }

    /**
     * Shows a "confirming payment result" progress dialog before starting Alipay with the server's
     * order string. A success callback toasts and posts the same two events as the other actions;
     * an error callback only toasts.
     */
    private static void initAlipay(String dataBean, Activity activity, int eventType) {
        DialogUtils.getInstance().alertProgress(activity, "支付结果确认中");
        Alipay alipay = new Alipay(activity, dataBean, new Alipay.CallBack() {
            @Override
            public void onSuccess() {
                DialogUtils.toast(activity, "支付成功");
                RxBus.getDefault().post(new Event<>(eventType));
                // Uses the same guard as OrderConfirm, so a caller passing RX_ORDER_REFRESH gets
                // only one refresh event.
                if (eventType != Local.RX_ORDER_REFRESH) RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
            }

            @Override
            public void onError() {
                DialogUtils.toast(activity, "支付失败");
            }
        });
    }

    /**
     * Asks "cancel the order?" before sending the cancel request. Unlike OrderConfirm, it toasts
     * the reply message before posting the events.
     */
    public static void OrderCancel(Context context, String orderId, int eventType) {
        DialogUtils.getInstance().alert(context, "是否取消订单？", new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                NetApi.OrderCancel(orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String data) {
                        PubBean bean = new Gson().fromJson(data, PubBean.class);
                        DialogUtils.toast(context, bean.getMessage());
                        RxBus.getDefault().post(new Event<>(eventType));
                        if (eventType != Local.RX_ORDER_REFRESH) RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(context, message);
                    }
                }));
            }
        });
    }

    /**
     * Asks whether to end this group buy, then calls NetApi.CloseOrder; the success and error
     * handling match OrderCancel.
     */
    public static void closeOrder(Context context, String orderId, int eventType) {
        DialogUtils.getInstance().alert(context, "是否结束该拼团？", new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                NetApi.CloseOrder(orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String data) {
                        PubBean bean = new Gson().fromJson(data, PubBean.class);
                        DialogUtils.toast(context, bean.getMessage());
                        RxBus.getDefault().post(new Event<>(eventType));
                        if (eventType != Local.RX_ORDER_REFRESH) RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(context, message);
                    }
                }));
            }
        });
    }

    /**
     * Asks the user to confirm revoking a return, then calls NetApi.CancelOrder (not OrderCancel);
     * the success and error handling match OrderCancel.
     */
    public static void CancelSale(Context context, String orderId, int eventType) {
        DialogUtils.getInstance().alert(context, "确认撤销退货？", new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                NetApi.CancelOrder(orderId, new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String data) {
                        PubBean bean = new Gson().fromJson(data, PubBean.class);
                        DialogUtils.toast(context, bean.getMessage());
                        RxBus.getDefault().post(new Event<>(eventType));
                        if (eventType != Local.RX_ORDER_REFRESH) RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogUtils.toast(context, message);
                    }
                }));
            }
        });
    }
}
