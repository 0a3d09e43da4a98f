/*
 * Shows one order's details and the actions allowed on it. initView reads the order id from the
 * launching intent, and initData starts getOrderInfo, which fetches the detail, parses it with
 * Gson into saleInfoBean and calls setView to fill every section and label the two action buttons.
 * setView caches orderStatus and saleSubstate, and onViewClicked branches on those same values and
 * on the same bean flags, so button labels and click actions stay in step. The screen is fetched
 * again, and setView run again, when the countdown ends or when onEvent receives a refresh or
 * payment code. onDestroy stops the countdown.
 */
package com.zenbetec.battgw.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.SaleInfoBean;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.net.GoodsApi;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.view.CountDownTimerView;

import java.util.Date;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.tv_finish)
    CountDownTimerView tvFinish;
    @BindView(R.id.ll_order_finish_time)
    LinearLayout llOrderFinishTime;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.ll_order_title)
    LinearLayout llOrderTitle;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_order_transaction_info)
    LinearLayout llOrderTransactionInfo;
    @BindView(R.id.ll_sale_group_icon)
    LinearLayout llSaleGroupIcon;
    @BindView(R.id.tv_sale_order_sn)
    TextView tvOrderSn;
    LinearLayout.LayoutParams iconLayoutParams;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_order_info_bill)
    LinearLayout llOrderInfoBill;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_title)
    TextView tvBillTitle;
    @BindView(R.id.tv_pay_bill_money)
    TextView tvPayBillMoney;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTiem;
    @BindView(R.id.rl_order_close_time)
    RelativeLayout rlOrderCloseTime;
    @BindView(R.id.tv_order_close_time)
    TextView tvOrderCloseTime;
    @BindView(R.id.rl_group_finish_time)
    RelativeLayout rlGroupFinishTime;
    @BindView(R.id.tv_group_finish_time)
    TextView tvGroupFinishTime;
    @BindView(R.id.rl_delivery_time)
    RelativeLayout rlDeliveryTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.rl_take_goods_time)
    RelativeLayout rlTakeGoodsTime;
    @BindView(R.id.rl_start_handle_time)
    RelativeLayout rlStartHandleTime;
    @BindView(R.id.rl_sale_apply_time)
    RelativeLayout rlSaleApplyTime;
    @BindView(R.id.rl_sale_notice_time)
    RelativeLayout rlSaleNoticeTime;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right_sale)
    TextView tvRight;
    @BindView(R.id.ll_sale_reset)
    LinearLayout llSaleReset;
    @BindView(R.id.tv_take_goods)
    TextView tvTakeGoods;
    @BindView(R.id.tv_group_sn)
    TextView tvGroupSn;
    @BindView(R.id.rl_group_sn)
    RelativeLayout rlGroupSn;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.ll_order_stream_info)
    LinearLayout llOrderStreamInfo;
    @BindView(R.id.tv_stream_number)
    TextView tvStreamNumber;
    @BindView(R.id.tv_stream_name)
    TextView tvStreamName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_balance_buy_number)
    TextView tvBalanceBuyNumber;
    @BindView(R.id.tv_balance_total_money)
    TextView tvBalanceTotalMoney;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_copy_stream)
    TextView tvCopyStream;
    @BindView(R.id.ll_order_balance_info)
    LinearLayout llOrderBalanceInfo;


    /**
     * Read from the "OrderID" extra. It is sent with every order API call and forwarded to the
     * refund, after-sale and comment screens.
     */
    private String orderId;
    /**
     * Read from the "RecID" extra. It is only forwarded to SaleInfoActivity.
     */
    private String recId;
    /**
     * Replaced on each successful fetch. The click handlers and startRefund read it, so they
     * assume at least one fetch has succeeded.
     */
    private SaleInfoBean saleInfoBean;
    /**
     * Cached by setView from the status string and matched against Local.ORDER_STATUS_* and the
     * literal 6, both there and in onViewClicked. It stays 0 until the first fetch.
     */
    int orderStatus;

    /**
     * Cached by setView. Values of 0 or more are treated as an after-sale case in progress; -1
     * hides the title row unless the order is closed.
     */
    int saleSubstate;
    /**
     * Holds at most one running countdown. It is cancelled before being replaced, when time has
     * already run out, and in onDestroy.
     */
    private CountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView() {
        // A missing extra gives null here, and that null is then sent with the detail request.
        orderId = getIntent().getStringExtra("OrderID");
        recId = getIntent().getStringExtra("RecID");


        // The dp_80 dimension comes back in pixels as a float and is truncated to int for both
        // width and height.
        iconLayoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_80), (int) getResources().getDimension(R.dimen.dp_80));
        iconLayoutParams.setMargins(0, 0, 8, 0);


        // Turns on the event subscription that onEvent below depends on for refreshes.
        useRxBus();
    }

    @Override
    public void initData() {

        // Only the first fetch starts here; later fetches come from the countdown's onFinish and
        // from onEvent.
        getOrderInfo();
    }

    private void getOrderInfo() {

        // The second argument is passed as null. The listener is wrapped in NetDisposable and
        // receives the raw JSON string on success.
        NetApi.OrderDetail(orderId, null, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                saleInfoBean = new Gson().fromJson(data, SaleInfoBean.class);

                // If setView throws, for example from a null string or parseDouble on non-numeric
                // text, filling stops at that point and the exception is dropped without a
                // message.
                try {
                    setView();
                } catch (Exception e) { }

            }

            @Override
            public void onError(int code, String msg) {
                // On error the screen shows the message and then closes, so a failed refresh also
                // closes an open detail screen.
                DialogUtils.toast(OrderInfoActivity.this, msg);
                OrderInfoActivity.this.finish();
            }
        }));
    }

    private void setView() {


        // An order type of "1" marks a group order. It gates the member icons, the group price,
        // the balance section, the group number row and the group finish time.
        boolean isGroup = saleInfoBean.getData().getOrderType().equals("1");

        orderStatus = Local.getInt(saleInfoBean.getData().getOrderStatus());
        // Statuses not listed here, such as 6, leave the title text unchanged.
        switch (orderStatus) {
            case Local.ORDER_STATUS_WAIT_PAY:
                setTitleText("待支付");
                break;
            case Local.ORDER_STATUS_WAIT_DELIVER:
                setTitleText("待发货");
                break;
            case Local.ORDER_STATUS_WAIT_SIGN:
                setTitleText("待收货");
                break;
            case Local.ORDER_STATUS_FINISH:
                setTitleText("已完结");
                break;
            case Local.ORDER_STATUS_CLOSE:
                setTitleText("已关闭");
                break;
            case Local.ORDER_STATUS_WAIT_GROUP:
                setTitleText("待成团");
                break;
        }

        saleSubstate = Local.getInt(saleInfoBean.getData().getSubstate());


        //待支付剩余时间
        llOrderFinishTime.setVisibility(orderStatus == Local.ORDER_STATUS_WAIT_GROUP || orderStatus == Local.ORDER_STATUS_WAIT_PAY ? View.VISIBLE : View.GONE);
        // The row is shown for waiting-for-group and waiting-for-payment orders, but the else
        // branch below hides it again when the deadline has passed.
        tvPayTitle.setText(orderStatus == Local.ORDER_STATUS_WAIT_GROUP ? "该订单拼团剩余时间：" : "该订单支付剩余时间：");
        // Group-waiting orders take their deadline from assembleTime and all others from
        // surplusPayTime. Both are read as epoch seconds.
        Long surplusPayTime = orderStatus == Local.ORDER_STATUS_WAIT_GROUP ? Local.getLong(
                saleInfoBean.getData().getAssembleTime()) :
                Local.getLong(
                        saleInfoBean.getData().getSurplusPayTime());


        long curTime = System.currentTimeMillis();

        // The deadline is converted from seconds to milliseconds to match currentTimeMillis. For
        // example, a deadline 90 seconds ahead gives lastTime = 90000 ms, and the first tick
        // displays about 90 seconds.
        long lastTime = surplusPayTime * 1000 - curTime;


        if (lastTime > 0) {
            // Styles the countdown view with dp_28 and dp_24 sizes, a background drawable and the
            // value 15, before the first tick sets its text.
            tvFinish.setStyle((int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_24), getResources().getDrawable(R.drawable.bg_ffd41a_radius_4), 15);
            tvFinish.setSplitTextColor(Color.parseColor("#222222"));
            tvFinish.setTimeTextColor(Color.parseColor("#593F05"));

            // a refresh while counting down must not leave the previous timer running
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Ticks once a second for the remaining time. Because millisUntilFinished is divided
            // down to whole seconds, 89999 ms displays as 89.
            countDownTimer = new CountDownTimer(lastTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Guards the view reference, since ticks keep arriving until the timer is
                    // cancelled.
                    if (tvFinish != null) {
                        tvFinish.setTime(PUB.Second2Time((int) (millisUntilFinished / 1000)));
                    }
                }

                @Override
                public void onFinish() {

                    // When time runs out the order is fetched again, so the new status decides
                    // whether a fresh timer starts or the row hides.
                    getOrderInfo();
                }
            }.start();

        } else {
            // Overrides the visibility set above for an order whose deadline has already passed.
            llOrderFinishTime.setVisibility(View.GONE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        }


        // Shown for any substate other than -1 or for a closed order. The text is chosen next.
        llOrderTitle.setVisibility(saleSubstate != -1 || orderStatus == Local.ORDER_STATUS_CLOSE ? View.VISIBLE : View.GONE);


        String text = "";
        if (saleSubstate >= 0) {
            text = "该订单处于售后中";
        }

        // Runs after the after-sale check, so a closed order shows its close reason even while an
        // after-sale case is open.
        if (orderStatus == Local.ORDER_STATUS_CLOSE) {
            text = saleInfoBean.getData().getCloseReason();
        }
        Local.setText(tvOrderTitle, text);

        llSaleGroupIcon.setVisibility(isGroup ? View.VISIBLE : View.GONE);


        LayoutInflater inflater = LayoutInflater.from(this);
        // setView runs on every refresh, so the old avatars are cleared first; otherwise each
        // refresh would append another set.
        llIcon.removeAllViews();


        // Member images arrive as one string of URLs joined by "-". For example "a-b-c" inflates
        // three avatars, and only the first shows the commander label.
        String imgurl = saleInfoBean.getData().getMemberImg();
        if (imgurl != null && !imgurl.isEmpty()) {
            String[] imgArr = imgurl.split("-");
            for (int i = 0; i < imgArr.length; i++) {
                View view = inflater.inflate(R.layout.item_sale_info_icon, null);
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tvCommander = view.findViewById(R.id.tv_commander);
                Glide.with(this).load(imgArr[i]).apply(Local.circleOptions()).into(ivIcon);

                if (i == 0) {
                    tvCommander.setVisibility(View.VISIBLE);
                }

                llIcon.addView(view);
            }

        }


        // The transaction section is always shown. Each line is prefixed with a currency sign or
        // sign marker except postage, which is shown as received.
        llOrderTransactionInfo.setVisibility(View.VISIBLE);
        //单价：
        Local.setText(tvUnitPrice, "¥" + saleInfoBean.getData().getBuyPrice());
        //数量：
        Local.setText(tvBuyNumber, "x" + saleInfoBean.getData().getNum());
        //运费：
        Local.setText(tvPostage, saleInfoBean.getData().getDeliverFee());
        //发票费：
        Local.setText(tvBillMoney, "+ ¥" + saleInfoBean.getData().getInvoiceAmount());
        //优惠券：
        Local.setText(tvCouponMoney, "- ¥" + saleInfoBean.getData().getCouponAmount());
        //付款总额：
        Local.setText(tvPayTotalMoney, "¥" + saleInfoBean.getData().getOrderAmount());


        //差价信息
        boolean isBalanceVisible = false;

        // The balance section appears only for group orders awaiting delivery, awaiting receipt or
        // finished. Its texts are filled even when it stays hidden.
        if (isGroup) {
            if (orderStatus == Local.ORDER_STATUS_WAIT_DELIVER || orderStatus == Local.ORDER_STATUS_WAIT_SIGN || orderStatus == Local.ORDER_STATUS_FINISH) {
                isBalanceVisible = true;
            }
        }
        llOrderBalanceInfo.setVisibility(isBalanceVisible ? View.VISIBLE : View.GONE);

        //差价价格
        Local.setText(tvBalancePrice, "¥" + saleInfoBean.getData().getAssembleDiffer());
        //数量
        Local.setText(tvBalanceBuyNumber, "x " + saleInfoBean.getData().getNum());
        //合计
        Local.setText(tvBalanceTotalMoney, "¥" + saleInfoBean.getData().getAssembleAmount());


        //物流信息
        boolean isStreamVisible = false;
        // Logistics details are shown only once the order has shipped, meaning awaiting receipt or
        // finished.
        if (orderStatus == Local.ORDER_STATUS_WAIT_SIGN || orderStatus == Local.ORDER_STATUS_FINISH) {
            isStreamVisible = true;
        }

        llOrderStreamInfo.setVisibility(isStreamVisible ? View.VISIBLE : View.GONE);

        //物流：
        Local.setText(tvStreamName, saleInfoBean.getData().getLogistics());
        //物流单号：
        Local.setText(tvStreamNumber, saleInfoBean.getData().getLogisticsCode()
        );

        // The listener is replaced on each refresh and copies whatever tracking number is
        // displayed at click time.
        tvCopyStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copy2System(OrderInfoActivity.this, tvStreamNumber.getText().toString());
            }
        });


        //商品
        Glide.with(this).load(saleInfoBean.getData().getGoodsImage()).apply(Local.circleRoundOptions(this, 10, false, false, false, false)).into(ivSale);


        // The goods card uses the same bean fields that startRefund forwards to the refund screen.
        Local.setText(tvGoodsName, saleInfoBean.getData().getGoodsName());

        Local.setText(tvGoodsSpec, saleInfoBean.getData().getGoodsSpec());

        Local.setText(tvUnit, saleInfoBean.getData().getSpecNum());


        String money = "¥" + saleInfoBean.getData().getBuyPrice();
        String moneyG = "¥" + saleInfoBean.getData().getAssemblePrice();


        // Group orders show the assemble price, and other orders show the buy price.
        tvMoney.setText(isGroup ? moneyG : money);

        String number = "x" + saleInfoBean.getData().getNum();

        tvNumber.setText(number);

        //发票信息
        llOrderInfoBill.setVisibility(Double.parseDouble(saleInfoBean.getData().getInvoiceAmount()) > 0 ? View.VISIBLE : View.GONE);

        // Maps invoice types 0, 1 and 2 to their labels, and any other value to the no-invoice
        // label. The visibility line just above calls parseDouble, which throws on null or
        // non-numeric text. This reuses the title's text variable.
        switch (Local.getInt(saleInfoBean.getData().getInvoiceType())) {
            case 0:
                text = "普通发票";
                break;
            case 1:
                text = "电子发票";
                break;
            case 2:
                text = "专用发票";
                break;
            default:
                text = "不需要发票";
                break;
        }


        // Whenever the coupon amount reads as more than 0, the label is set to the no-invoice
        // text, whatever the invoice type.
        if (Local.getInt(saleInfoBean.getData().getCouponAmount()) > 0) {
            text = "不需要发票";
        }
        Local.setText(tvBillType, text);
        //发票抬头：
        Local.setText(tvBillTitle, saleInfoBean.getData().getInvoiceTitle());
        //发票金额：
        Local.setText(tvPayBillMoney, "¥" + saleInfoBean.getData().getInvoiceAmount());


        //订单编号：
        Local.setText(tvOrderSn, saleInfoBean.getData().getOrderSn() );

        // Same pattern as the tracking-number copy: the listener is rebuilt on each refresh and
        // copies the displayed order number.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copy2System(OrderInfoActivity.this, tvOrderSn.getText().toString());
            }
        });

        // The group number row is shown only for group orders. Its text is also used as the group
        // id for ending and sharing the group.
        rlGroupSn.setVisibility(isGroup ? View.VISIBLE : View.GONE);

        //拼团单号：
        Local.setText(tvGroupSn, saleInfoBean.getData().getSpellListOrder());


        //购买时间：
        Local.setText(tvBuyTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getAddTime()) * 1000)));

        //付款时间：
        rlPayTime.setVisibility(Local.getLong(saleInfoBean.getData().getPayTime()) > 0 ? View.VISIBLE : View.GONE);
        // Times from the server are epoch seconds, multiplied by 1000 for Date. For example,
        // 1600000000 becomes 1600000000000 ms. The text is set even when the row is hidden.
        Local.setText(tvPayTiem, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getPayTime()) * 1000)));

        //订单关闭时间：
        rlOrderCloseTime.setVisibility(orderStatus == Local.ORDER_STATUS_CLOSE ? View.VISIBLE : View.GONE);
        // The close time is always formatted, but it is visible only for closed orders.
        Local.setText(tvOrderCloseTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getCloseTime()) * 1000)));


        boolean isGroupFinish = false;

        if (isGroup) {
            // A group order counts as formed once it is awaiting delivery, awaiting receipt,
            // finished, or in status 6.
            if (orderStatus == Local.ORDER_STATUS_WAIT_DELIVER || orderStatus == Local.ORDER_STATUS_WAIT_SIGN || orderStatus == Local.ORDER_STATUS_FINISH || orderStatus == 6) {
                isGroupFinish = true;
            }
        }
        //成团时间：
        rlGroupFinishTime.setVisibility(isGroupFinish ? View.VISIBLE : View.GONE);
        Local.setText(tvGroupFinishTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getSpellEndTimes()) * 1000)));

        boolean isDeliveryGone = false;

        // The shipping time row follows the same statuses as the logistics section.
        if (orderStatus == Local.ORDER_STATUS_WAIT_SIGN || orderStatus == Local.ORDER_STATUS_FINISH) {
            isDeliveryGone = true;
        }
        //	发货时间：
        rlDeliveryTime.setVisibility(isDeliveryGone ? View.VISIBLE : View.GONE);
        Local.setText(tvDeliveryTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getShippingTime()) * 1000)));

        boolean isTakeGone = false;
        // The receipt time row is shown only for finished orders.
        if (orderStatus == Local.ORDER_STATUS_FINISH) {
            isTakeGone = true;
        }
        //	收货时间：
        rlTakeGoodsTime.setVisibility(isTakeGone ? View.VISIBLE : View.GONE);
        Local.setText(tvTakeGoods, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getConfirmTime()) * 1000)));


        //	收货人姓名
        Local.setText(tvConsigneeName, saleInfoBean.getData().getConsignee());
        //	收货人电话
        Local.setText(tvConsigneePhone, saleInfoBean.getData().getMobile());
        //	收货人地址
        Local.setText(tvConsigneeAddress, saleInfoBean.getData().getAddress());


        //设置功能显示
        switch (orderStatus) {
            // Each label chosen in this switch has a matching branch in onViewClicked, so changing
            // one side means changing the other.
            case Local.ORDER_STATUS_WAIT_PAY:
                llSaleReset.setVisibility(View.VISIBLE);
                tvLeft.setText("取消订单");
                tvRight.setText("付款");
                break;
            case Local.ORDER_STATUS_WAIT_DELIVER:
                llSaleReset.setVisibility(View.VISIBLE);
                // An open after-sale case (substate 0 or more) turns the right button into a link
                // to the after-sale detail; otherwise it offers a refund.
                if (saleSubstate >= 0) {
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看售后");
                } else {
                    tvLeft.setVisibility(View.GONE);

                    tvRight.setText("退款");
                }
                break;
            case Local.ORDER_STATUS_WAIT_SIGN:
                llSaleReset.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("确认收货");
                break;
            case Local.ORDER_STATUS_FINISH:

                String isAfterSale = saleInfoBean.getData().getIsAfterSale();
                String isComment = saleInfoBean.getData().getIsComment();

                // A null flag, or any value other than "0", counts as not allowed.
                boolean isSaleRight = isAfterSale == null ? false : isAfterSale.equals("0");
                boolean iscommentRight = isComment == null ? false : isComment.equals("0");


                if (saleSubstate >= 0) {
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看售后");
                } else {
                    // With both after-sale and comment allowed, the left button applies for
                    // after-sale and the right one comments. With only after-sale allowed, the
                    // right button applies. With only comment allowed, the right button comments.
                    if (isSaleRight) {
                        if (iscommentRight) {
                            tvLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText("申请售后");
                        } else {
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("申请售后");
                        }
                    } else {
                        tvLeft.setVisibility(View.GONE);
                    }

                    if (iscommentRight) {
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setText("评论");
                    }
                }

                break;
            case Local.ORDER_STATUS_CLOSE:
                llSaleReset.setVisibility(View.GONE);
                break;
            case Local.ORDER_STATUS_WAIT_GROUP:
                // Only the group's commander (flag "1") gets the end-group button; everyone else
                // can only share.
                if (saleInfoBean.getData().getCommander().equals("1")) {
                    tvLeft.setText("结束拼团");
                    tvRight.setText("分享");
                } else {
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("分享");
                }
                break;
            // Status 6 has no named constant here. It shows only the right button, which opens the
            // after-sale detail.
            case 6:
                llSaleReset.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);

                tvRight.setText("查看售后");
                break;
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Dispatches on the orderStatus and saleSubstate cached by the last setView. The GoodsApi
     * calls are passed Local.RX_ORDER_INFO_REFRESH, the same code onEvent answers by fetching
     * again.
     */
    @OnClick({R.id.tv_left, R.id.tv_right_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:

                switch (orderStatus) {
                    case Local.ORDER_STATUS_WAIT_PAY:
                        GoodsApi.OrderCancel(OrderInfoActivity.this, orderId, Local.RX_ORDER_INFO_REFRESH);
                        break;

                    case Local.ORDER_STATUS_FINISH:
                        String isAfterSale = saleInfoBean.getData().getIsAfterSale();
                        String isComment = saleInfoBean.getData().getIsComment();

                        // 是否可售后：0是可售后，1不可售后
                        // 是否可评论：0是可以评论，1不可评论
                        boolean isSaleRight = isAfterSale == null ? false : isAfterSale.equals("0");
                        boolean iscommentRight = isComment == null ? false : isComment.equals("0");


                        // The left button reads "申请售后" only when both flags allow it and no
                        // after-sale case is open, so a refund starts only in that case.
                        if (saleSubstate < 0) {
                            if (isSaleRight && iscommentRight) {
                                startRefund();
                            }
                        }

                        break;
                    case Local.ORDER_STATUS_WAIT_GROUP:
                        if (saleInfoBean.getData().getCommander().equals("1")) {
                            // Ending a group is sent with the group number, not the order id, and
                            // only the commander's button triggers it.
                            GoodsApi.closeOrder(OrderInfoActivity.this, saleInfoBean.getData().getSpellListOrder(), Local.RX_ORDER_INFO_REFRESH);
                        }

                        break;
                }
                break;


            case R.id.tv_right_sale:

                switch (orderStatus) {
                    case Local.ORDER_STATUS_WAIT_PAY:
                        GoodsApi.orderPay(OrderInfoActivity.this, Local.RX_ORDER_INFO_REFRESH, orderId);
                        break;
                    case Local.ORDER_STATUS_WAIT_DELIVER:
                        // Does the same as startSale, done inline.
                        if (saleSubstate >= 0) {
                            Intent intent = new Intent(this, SaleInfoActivity.class);
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("RecID", recId);

                            this.startActivity(intent);
                        } else {
                            startRefund();
                        }

                        break;
                    case Local.ORDER_STATUS_WAIT_SIGN:
                        GoodsApi.OrderConfirm(orderId, OrderInfoActivity.this, Local.RX_ORDER_INFO_REFRESH);
                        break;
                    case Local.ORDER_STATUS_FINISH:
                        String isAfterSale = saleInfoBean.getData().getIsAfterSale();
                        String isComment = saleInfoBean.getData().getIsComment();

                        // 是否可售后：0是可售后，1不可售后
                        // 是否可评论：0是可以评论，1不可评论
                        boolean isSaleRight = isAfterSale == null ? false : isAfterSale.equals("0");
                        boolean iscommentRight = isComment == null ? false : isComment.equals("0");


                        // Mirrors the FINISH labels from setView. An open case opens the
                        // after-sale detail. Otherwise, after-sale without comment starts a
                        // refund, and comment permission opens CommentActivity.
                        if (saleSubstate >= 0) {
                            startSale();
                        } else {
                            if (isSaleRight) {
                                if (!iscommentRight) {
                                    startRefund();
                                }
                            }

                            if (iscommentRight) {
                                startActivity(new Intent(this, CommentActivity.class).putExtra("OrderID", orderId));
                            }
                        }

                        break;
                    case Local.ORDER_STATUS_WAIT_GROUP:
                        // The share link carries the goods id, the group number and the current
                        // user id as query parameters.
                        String url = "https://shop.example/details/details.html?goodsID=" + saleInfoBean.getData().getGoodsId() + "&groupID=" + saleInfoBean.getData().getSpellListOrder() + "&userID=" + NetApi.getUserID();
                        String desc = "示例商城";
                        Local.startShare(this, saleInfoBean.getData().getGoodsName(), R.mipmap.ic_launcher, desc, url);
                        break;
                    case 6:
                        startSale();
                        break;
                }
                break;
        }
    }


    /**
     * Each extra is built by string concatenation, so a null field arrives as the text "null"
     * rather than as null.
     */
    public void startRefund() {

        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("id", "" + orderId);
        intent.putExtra("orderSn", "" + saleInfoBean.getData().getOrderSn());
        intent.putExtra("image", "" + saleInfoBean.getData().getGoodsImage());
        intent.putExtra("number", "" + saleInfoBean.getData().getNum());
        intent.putExtra("specName", "" + saleInfoBean.getData().getGoodsSpec());
        intent.putExtra("goodsName", "" + saleInfoBean.getData().getGoodsName());
        // Compares the raw status string: "0" sends type "0", and every other status sends "1".
        intent.putExtra("type", saleInfoBean.getData().getOrderStatus().equals("0") ? "0" : "1");
        startActivity(intent);
    }

    /**
     * Opens the after-sale detail with the same two extras this screen was started with.
     */
    public void startSale(){
        Intent intent = new Intent(this, SaleInfoActivity.class);
        intent.putExtra("OrderID", orderId);
        intent.putExtra("RecID", recId);

        this.startActivity(intent);
    }



    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        int code = event.getCode();

        // Both mean an order action has finished elsewhere, so the detail is fetched again.
        if (code == Local.RX_WXPAY_SUCCESS || code == Local.RX_ORDER_INFO_REFRESH) {
            getOrderInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting a fetch after the screen has been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
