/*
 * Shows the after-sale (refund) details of one order item and lets the user edit or withdraw the
 * request. initView reads the OrderID and RecID extras and calls getOrderInfo, which fetches the
 * record through NetApi.OrderDetail, parses it with Gson into saleInfoBean and then calls setView
 * to fill every bound view. The two bottom buttons are handled in onViewClick: one opens
 * RefundActivity with details taken from saleInfoBean, the other calls GoodsApi.CancelSale.
 * onEvent reloads the page on the two refresh codes and closes it on the cancel code, so each
 * reload rebuilds the views from a newly parsed bean.
 */
package com.zenbetec.battgw.order;

import android.content.Intent;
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
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.SaleInfoBean;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.net.GoodsApi;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.SystemUtils;

import java.util.Date;

/**
 * 售后详情页面
 */
public class SaleInfoActivity extends BaseActivity {

    /**
     * Bottom action buttons; their labels are set at the end of setView and their clicks go to
     * onViewClick.
     */
    @BindView(R.id.tv_right_sale)
    TextView tvRightSale;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Logistics section; its visibility and text are set in setView from the logistics fields of
     * the response.
     */
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_copy_logistics)
    TextView tvCopyLogistics;
    @BindView(R.id.tv_logistics_order_sn)
    TextView tvLogisticsOrderSn;
    @BindView(R.id.ll_sale_logistics)
    LinearLayout llSaleLogistics;

    /**
     * Goods row; price shown depends on whether the order is a group buy.
     */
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


    /**
     * Wraps the refund image section and is hidden when the response has no images; llImg inside
     * it receives one thumbnail per image.
     */
    @BindView(R.id.ll_sale_img)
    LinearLayout llSaleImg;

    @BindView(R.id.tv_sale_reason)
    TextView tvSaleReason;
    @BindView(R.id.tv_sale_content)
    TextView tvSaleContent;
    @BindView(R.id.tv_sale_type_text)
    TextView tvSaleTypeText;
    @BindView(R.id.ll_iv)
    LinearLayout llImg;

    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_sale_total_money)
    TextView tvSaleTotalMoney;

    /**
     * Progress text bar, shown only once the request has left the pending state (substate not 0).
     */
    @BindView(R.id.ll_order_title)
    LinearLayout llOrderTitle;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.ll_sale_reset)
    LinearLayout llSaleReset;


    /**
     * Group-member avatars, shown only for group-buy orders; llIcon receives one inflated item per
     * member image.
     */
    @BindView(R.id.ll_sale_group_icon)
    LinearLayout llSaleGroupIcon;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_sale_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_group_sn)
    TextView tvGroupSn;

    /**
     * Timeline rows; apply and pay rows are always shown, the others only when their timestamp is
     * greater than 0.
     */
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTiem;
    @BindView(R.id.tv_group_finish_time)
    TextView tvGroupFinishTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_take_goods)
    TextView tvTakeGoods;
    @BindView(R.id.tv_sale_apply_time)
    TextView tvSaleApplyTime;
    @BindView(R.id.tv_sale_start_handle_time)
    TextView tvSaleStartHandleTime;
    @BindView(R.id.tv_sale_notice_time)
    TextView tvSaleNoticeTime;

    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.rl_group_sn)
    RelativeLayout rlGroupSn;

    @BindView(R.id.rl_group_finish_time)
    RelativeLayout rlGroupFinishTime;
    @BindView(R.id.rl_delivery_time)
    RelativeLayout rlDeliveryTiem;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.rl_take_goods_time)
    RelativeLayout rlTakeGoodsTime;
    @BindView(R.id.rl_sale_apply_time)
    RelativeLayout rlSaleApplyTime;
    @BindView(R.id.rl_start_handle_time)
    RelativeLayout rlStartHandleTime;
    @BindView(R.id.rl_sale_notice_time)
    RelativeLayout rlSaleNoticeTime;


    @BindView(R.id.ll_sale_content)
    LinearLayout llSaleContent;

    /**
     * Both come from the launching intent; recId is sent to OrderDetail and CancelSale, orderId to
     * OrderDetail and RefundActivity.
     */
    private String orderId;
    private String recId;

    /**
     * Latest parsed response, replaced on each reload; setView and onViewClick read it, so it is
     * null until the first successful fetch.
     */
    private SaleInfoBean saleInfoBean;

    /**
     * One params object shared by every refund thumbnail, built once in initView before the first
     * fetch.
     */
    LinearLayout.LayoutParams thumbLayoutParams;

    @Override
    public int getLayoutId() {
        // This registers for RxBus events before the layout is inflated, so onEvent can receive
        // the refresh and close events.
        useRxBus();
        return R.layout.activity_sale_info;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("OrderID");
        recId = intent.getStringExtra("RecID");
        // 80dp square thumbnails; getDimension returns pixels, so the cast truncates the fraction.
        thumbLayoutParams = new LinearLayout.LayoutParams(
                (int) (getResources().getDimension(R.dimen.dp_80)),
                (int) (getResources().getDimension(R.dimen.dp_80))
        );
        // setMargins takes pixels, so the 8 is a raw 8 px gap to the right of each thumbnail.
        thumbLayoutParams.setMargins(0, 0, 8, 0);
        // Runs last so thumbLayoutParams exists before setView can use it.
        getOrderInfo();
    }

    private void getOrderInfo() {
        // Called on first display and again from onEvent; each call issues a fresh request for the
        // same orderId and recId.
        NetApi.OrderDetail(orderId, recId, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                saleInfoBean = new Gson().fromJson(json, SaleInfoBean.class);
                try {
                    // Any exception thrown while filling views is discarded here, leaving
                    // already-set views as they are.
                    setView();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int code, String toast) {
                DialogUtils.toast(SaleInfoActivity.this, toast);
                // Closes the page on any request error, including a reload started by onEvent.
                finish();
            }
        }));
    }

    /**
     * 设置数值
     */
    private void setView() {
        // Order type "1" marks a group buy; parseInt throws on a non-numeric value, which the
        // caller's catch absorbs.
        boolean groupBuy = Integer.parseInt(saleInfoBean.getData().getOrderType()) == 1;//是否是拼团
        int orderStatus = Integer.parseInt(saleInfoBean.getData().getOrderStatus());//订单状态
        int substate = Integer.parseInt(saleInfoBean.getData().getSubstate());//订单进度

        /*订单进度*/
        String content = "";
        // Substate 0 to 3 picks the title and the matching explanation text; any other value
        // leaves the title unchanged and content empty.
        switch (substate) {
            case 0:
                setTitleText("待处理");
                break;
            case 1:
                setTitleText("处理中");
                content = saleInfoBean.getData().getInHandle();
                break;
            case 2:
                setTitleText("审核通过");
                content = saleInfoBean.getData().getAdoptDesc();
                break;
            case 3:
                setTitleText("审核不通过");
                content = saleInfoBean.getData().getRefuseReason();
                break;
        }

        Local.setText(tvSaleReason, saleInfoBean.getData().getRefundReason());
        Local.setText(tvSaleContent, saleInfoBean.getData().getDetailReason());
        String image = saleInfoBean.getData().getRefundImages();
        llSaleImg.setVisibility((image != null && !image.isEmpty()) ? View.VISIBLE : View.GONE);
        // A reload replaces the thumbnails of the earlier load.
        llImg.removeAllViews();
        if (image != null && !image.isEmpty()) {
            // Image URLs arrive joined by "-"; for example "a.jpg-b.jpg" yields two thumbnails.
            String[] imgLl = image.split("-");
            for (int i = 0; i < imgLl.length; i++) {
                ImageView thumb = new ImageView(this);
                thumb.setLayoutParams(thumbLayoutParams);
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                // Rounded-corner options with radius 10 and no corners excluded.
                Glide.with(this).load(imgLl[i]).apply(Local.circleRoundOptions(this, 10, false, false, false, false)).into(thumb);
                llImg.addView(thumb);
            }
        }
        // For pending requests content is still empty, so the bar is hidden rather than showing
        // blank text.
        llOrderTitle.setVisibility(substate != 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvOrderTitle, content);
        String groupPrice = saleInfoBean.getData().getGroupPrice();
        String buyPrice = saleInfoBean.getData().getDirectPrice();
        // Label and unit price follow the group flag: group price for group buys, direct price
        // otherwise.
        tvSaleTypeText.setText(!groupBuy ? "退款直购单价" : "退款团购单价");
        Local.setText(tvSaleMoney, "¥" + (!groupBuy ? buyPrice : groupPrice));
        Local.setText(tvSaleNumber, "x" + saleInfoBean.getData().getRefundNum());
        Local.setText(tvSaleTotalMoney, "¥" + saleInfoBean.getData().getRefundAmount());

        //物流
        llSaleLogistics.setVisibility(orderStatus == Local.ORDER_STATUS_FINISH ? View.VISIBLE : View.GONE);
        // This second call decides visibility: the section shows only when both company and
        // tracking number are non-null.
        llSaleLogistics.setVisibility(saleInfoBean.getData().getLogistics() != null && saleInfoBean.getData().getLogisticsCode() != null ? View.VISIBLE : View.GONE);
        Local.setText(tvLogisticsCompany, saleInfoBean.getData().getLogistics());
        Local.setText(tvLogisticsOrderSn, saleInfoBean.getData().getLogisticsCode());
        // Listener is reassigned on every load and copies whatever tracking number is shown at
        // click time.
        tvCopyLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copy2System(SaleInfoActivity.this, tvLogisticsOrderSn.getText().toString());
            }
        });

        //货品信息
        Glide.with(this).load(saleInfoBean.getData().getGoodsImage())
                .apply(Local.circleRoundOptions(this, 10, false, false, false, false)).into(ivSale);
        Local.setText(tvGoodsName, saleInfoBean.getData().getGoodsName());
        Local.setText(tvGoodsSpec, saleInfoBean.getData().getGoodsSpec());
        Local.setText(tvUnit, saleInfoBean.getData().getSpecNum());


        // Goods subtotal uses the assemble price for group buys and the buy price otherwise.
        String singleMoney = "¥" + saleInfoBean.getData().getBuyPrice();
        String groupMoney = "¥" + saleInfoBean.getData().getAssemblePrice();
        tvMoney.setText(groupBuy ? groupMoney : singleMoney);//商品小计
        tvNumber.setText("x" + saleInfoBean.getData().getNum());

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        llSaleGroupIcon.setVisibility(groupBuy ? View.VISIBLE : View.GONE);
        String memberImg = saleInfoBean.getData().getMemberImg();
        // Cleared first so a reload does not append duplicate avatars.
        llIcon.removeAllViews();
        if (memberImg != null && !memberImg.isEmpty()) {
            String[] memberLl = memberImg.split("-");
            for (int i = 0; i < memberLl.length; i++) {
                // Inflated without a parent, so the item's root layout params are not applied
                // before addView.
                View view = layoutInflater.inflate(R.layout.item_sale_info_icon, null);
                ImageView img = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tv = (TextView) view.findViewById(R.id.tv_commander);
                Glide.with(this).load(memberLl[i]).apply(Local.circleOptions()).into(img);
                // Only the first avatar reveals the commander label; later items keep the label's
                // layout default.
                if (i == 0) {
                    tv.setVisibility(View.VISIBLE);
                }
                llIcon.addView(view);
            }
        }

        //底部信息
        rlSaleApplyTime.setVisibility(View.VISIBLE);
        rlPayTime.setVisibility(View.VISIBLE);
        Local.setText(tvOrderSn, saleInfoBean.getData().getOrderSn());
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copy2System(SaleInfoActivity.this, tvOrderSn.getText().toString());
            }
        });
        rlGroupSn.setVisibility(groupBuy ? View.VISIBLE : View.GONE);
        Local.setText(tvGroupSn, saleInfoBean.getData().getSpellListOrder());

        // Times are in seconds and multiplied by 1000 for Date, e.g. 90 becomes 90000 ms; AddTime
        // alone uses Long.parseLong and throws on a non-numeric value.
        Local.setText(tvBuyTime, DateHelper.getInstance().getDataString_1(new Date(Long.parseLong(saleInfoBean.getData().getAddTime()) * 1000)));
        Local.setText(tvPayTiem, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getPayTime()) * 1000)));
        // Each optional row is hidden when its time is not greater than 0, yet its text is still
        // filled.
        rlGroupFinishTime.setVisibility(Local.getLong(saleInfoBean.getData().getSpellEndTimes()) > 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvGroupFinishTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getSpellEndTimes()) * 1000)));
        rlDeliveryTiem.setVisibility(Local.getLong(saleInfoBean.getData().getShippingTime()) > 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvDeliveryTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getShippingTime()) * 1000)));
        rlTakeGoodsTime.setVisibility(Local.getLong(saleInfoBean.getData().getConfirmTime()) > 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvTakeGoods, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getConfirmTime()) * 1000)));
        Local.setText(tvSaleApplyTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getRefundApplicaTime()) * 1000)));
        rlStartHandleTime.setVisibility(Local.getLong(saleInfoBean.getData().getStartHandleTime()) > 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvSaleStartHandleTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getStartHandleTime()) * 1000)));
        rlSaleNoticeTime.setVisibility(Local.getLong(saleInfoBean.getData().getResultNotificaTime()) > 0 ? View.VISIBLE : View.GONE);
        Local.setText(tvSaleNoticeTime, DateHelper.getInstance().getDataString_1(new Date(Local.getLong(saleInfoBean.getData().getResultNotificaTime()) * 1000)));
        Local.setText(tvConsigneeName, saleInfoBean.getData().getConsignee());
        Local.setText(tvConsigneePhone, saleInfoBean.getData().getMobile());
        Local.setText(tvConsigneeAddress, saleInfoBean.getData().getAddress());
        // Edit and withdraw buttons appear only while the request is pending (substate 0).
        llSaleReset.setVisibility(substate != 0 ? View.GONE : View.VISIBLE);//进度为待处理的时候才可修改退货
        tvLeft.setText("修改退货");
        tvRightSale.setText("撤销退货");
    }

    @OnClick({R.id.tv_left, R.id.tv_right_sale})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                Intent intent = new Intent(this, RefundActivity.class);
                // Each extra is built with "" + value, so a null field arrives in RefundActivity
                // as the text "null".
                intent.putExtra("id", "" + orderId);
                intent.putExtra("orderSn", "" + saleInfoBean.getData().getOrderSn());
                intent.putExtra("image", "" + saleInfoBean.getData().getGoodsImage());
                intent.putExtra("number", "" + saleInfoBean.getData().getNum());
                intent.putExtra("specName", "" + saleInfoBean.getData().getGoodsSpec());
                intent.putExtra("goodsName", "" + saleInfoBean.getData().getGoodsName());
                // Type is "0" when the order status is exactly "0" and "1" for any other status.
                String type = saleInfoBean.getData().getOrderStatus().equals("0") ? "0"
                        : "1";
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.tv_right_sale://撤销退货
                cancelSale();
                break;
        }
    }

    private void cancelSale() {
        // Passes the same event code that onEvent answers by closing this page.
        GoodsApi.CancelSale(this, recId, Local.RX_SALE_CANCEL);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(Event event) {
        // Base handling runs first, then this page reacts to its own codes.
        super.onEvent(event);
        switch (event.getCode()) {
            // Both refresh codes fall through to the same reload.
            case Local.RX_ORDER_INFO_REFRESH://RefundActivity 修改退货成功
            case Local.RX_SALE_INFO_REFRESH://刷新售后信息
                getOrderInfo();
                break;
            case Local.RX_SALE_CANCEL://退出售后详情
                finish();
                break;
        }
    }
}
