/*
 * Confirms an order before payment and submits it. On start it reads the GoodsParam extra, asks
 * the server to prepare the order, and fills the views and the price state from the reply. The
 * user can then change address, invoice, coupon, pay type or quantities; each price-affecting
 * change ends in setPrice, which derives invoiceMoney and totalFee from goodsPrice, discountMoney
 * and the invoice rate. Submitting sends those fields with OrderSubmit and hands the reply to
 * Alipay or WeChat. Alipay results come through a callback, WeChat results through bus events, and
 * both lead to the order list with a tab index.
 */
package com.zenbetec.battgw.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.GoodsNumberCallback;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.ItemCallback;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.InvoiceActivity;
import com.zenbetec.battgw.adapter.CardSelectAdapter;
import com.zenbetec.battgw.adapter.ConfirmOrderItemAdapter;
import com.zenbetec.battgw.adapter.GroupUserIconAdapter;
import com.zenbetec.battgw.adapter.OrderConfirmNumberGVAdapter;
import com.zenbetec.battgw.app.MyApplication;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.AddressListBean;
import com.zenbetec.battgw.bean.CardListBean;
import com.zenbetec.battgw.bean.GoodsSubmitBean;
import com.zenbetec.battgw.bean.GroupIconBean;
import com.zenbetec.battgw.bean.OrderChangeNumberBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.pay.Alipay;
import com.zenbetec.battgw.pay.WeixinPay;
import com.zenbetec.battgw.pay.WeixinPayParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.NoScrollGridView;
import com.zenbetec.battgw.view.PopCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：确认订单
 */
public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.rv_spell_people)
    RecyclerView rvSpellPeople;
    @BindView(R.id.ll_order_confirm_spell_number)
    LinearLayout llOrderConfirmSpellNumber;
    @BindView(R.id.gv_number)
    NoScrollGridView gvNumber;
    @BindView(R.id.ll_order_confirm_spell_people)
    LinearLayout llOrderConfirmSpellPeople;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tvCouponMoney)
    TextView tvCouponMoney;
    @BindView(R.id.tv_bill_status_name)
    TextView tvBillStatusName;
    @BindView(R.id.address_empty)
    TextView address_empty;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.ll_bill_money)
    LinearLayout llBillMoney;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    /**
     * Created in setView only after the prepared order arrives, so quantity callbacks exist only
     * from then on.
     */
    private ConfirmOrderItemAdapter adapter;
    private GoodsParam orderParam;//参数
    private GoodsSubmitBean submitBean;//确认订单的对象
    private int payType = Local.aliPay;//1支付宝，2微信
    /**
     * Stays 0 until setView or an address event sets it; OrderPay refuses to submit while it is 0
     * or below.
     */
    private int AddressID;//地址id
    /**
     * Comes from the invoice event; set to -1 when no invoice is chosen, and always sent as a
     * string.
     */
    private int invoiceID;//发票ID
    /**
     * Derived only by setPrice (goods plus invoice minus coupon) and sent as totalPrice.
     */
    private double totalFee = 0;//总价
    /**
     * Nonzero only for the special invoice type 2; OrderPay sends it only when above 0.
     */
    private double invoiceMoney = 0;//发票金额
    /**
     * Coupon amount; it is cleared whenever quantities or the invoice change, and OrderPay sends
     * couponID only when this is above 0.
     */
    private double discountMoney = 0;//折扣金额
    /**
     * Rate from the invoice screen, applied to the goods price after the coupon.
     */
    private double invoicePercent = 0;//发票费率
    private int InvoiceType = -1;//发票类型  -1 不发票 ，0:纸质普票  1:电子普票 2:专用发票
    /**
     * Price before coupon and invoice; it is the threshold coupons are checked against and the
     * base of setPrice.
     */
    private double goodsPrice = 0;//商品种类金额
    /**
     * Comma-joined unit prices: first the server's price string, then rebuilt with trailing commas
     * on each quantity change.
     */
    private StringBuilder priceBuilder = new StringBuilder();
    private StringBuilder numberBuilder = new StringBuilder();
    private int couponID = 0;
    /**
     * Position of the chosen coupon, handed to PopCard so the popup shows the current choice;
     * reset to 0 with the coupon.
     */
    private int index=0;


    @Override
    public void initView() {
        useRxBus();
        setTitleText("确认订单");
        // Must be present: GoodsSubmit, OrderPay and paySuccess all read it without a null check.
        orderParam = (GoodsParam) getIntent().getSerializableExtra("param");
        rvSpellPeople.setLayoutManager(Local.getHorizontalManager(this));
        rvMain.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        // Views and price stay empty until this request returns and setView runs.
        GoodsSubmit();
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.ll_choose_address, R.id.tv_submit, R.id.ll_pay, R.id.ll_bill, R.id.ll_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_address:
                startActivity(new Intent(this, AddressActivity.class).putExtra("type", 1));//选择地址
                break;
            case R.id.tv_submit:
                OrderPay();//提交订单支付
                break;
            case R.id.ll_pay:
                initSelectPayType();//初始化支付方式
                break;
            case R.id.ll_card:
                getPopupDate();//优惠券的弹窗数据
                break;
            case R.id.ll_bill://发票
                initBillSelect();
                break;
        }
    }

    /**
     * 优惠券的弹窗数据
     */
    private void getPopupDate() {
        NetApi.CardList(null, "1", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                CardListBean bean = new Gson().fromJson(result, CardListBean.class);
                // Sorts the coupons against the current goodsPrice, so the same card can be usable
                // or not as quantities change.
                List<CardListBean.DataBean.DataListBean> realDate = getRealDate(bean.getData().getDataList(), goodsPrice);
                // The message shows only when the server returns no coupons at all, since
                // getRealDate keeps unusable ones too.
                if (realDate.isEmpty()) {
                    DialogUtils.toast(OrderConfirmActivity.this, "无优惠卷可使用");
                    return;
                }
                showCardPopup(realDate);
            }

            @Override
            public void onError(int status, String msg) {
                DialogUtils.toast(OrderConfirmActivity.this, msg);
            }
        }, this));

    }

    /**
     * 优惠券弹窗
     */
    private void showCardPopup(List<CardListBean.DataBean.DataListBean> list) {
        // A pick stores the coupon id, amount and index, then setPrice recomputes invoice and
        // total with the new discount.
        PopCard popCard = new PopCard(this, list, new CardSelectAdapter.onSelectListener() {
            @Override
            public void selectListener(int couponID, double couponMoney, int index) {
                OrderConfirmActivity.this.couponID = couponID;
                discountMoney = couponMoney;
                OrderConfirmActivity.this.index=index;
                setPrice();
            }
        },index);

    }

    /**
     * Splits coupons into usable (money at least getFullSum) and unusable, keeping server order
     * within each group, and flags each bean with setUse. For example, money 80 with thresholds
     * 50, 100, 30 gives 50 and 30 marked usable, then 100 marked unusable. The beans passed in are
     * changed, not copied.
     */
    private List<CardListBean.DataBean.DataListBean> getRealDate(List<CardListBean.DataBean.DataListBean> list, double money) {
        List<CardListBean.DataBean.DataListBean> resultList = new ArrayList<>();
        List<CardListBean.DataBean.DataListBean> resultList1 = new ArrayList<>();
        List<CardListBean.DataBean.DataListBean> resultList2 = new ArrayList<>();
        if (list.isEmpty()) {
            return resultList;
        }

        for (int i = 0; i < list.size(); i++) {
            CardListBean.DataBean.DataListBean bean = list.get(i);
            if (money >= bean.getFullSum()) {
                bean.setUse(true);
                resultList1.add(bean);
            } else {
                bean.setUse(false);
                resultList2.add(bean);
            }
        }
        resultList.addAll(resultList1);
        resultList.addAll(resultList2);
        return resultList;
    }

    /**
     * Shows the group members row only when the reply has a non-empty icon list; errors are
     * ignored and the row keeps its layout visibility.
     */
    private void getGroupIcon(String spellID) {
        NetApi.SpellGroupIcon(spellID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                GroupIconBean bean = new Gson().fromJson(result, GroupIconBean.class);
                List<String> list = bean == null ? null : bean.getData();
                if (list != null && !list.isEmpty()) {
                    llOrderConfirmSpellPeople.setVisibility(View.VISIBLE);
                    rvSpellPeople.setAdapter(new GroupUserIconAdapter(list));
                }
            }

            @Override
            public void onError(int status, String msg) {

            }
        }));
    }

    /**
     * 提交订单支付
     */
    private void OrderPay() {
        if (AddressID <= 0) {
            DialogUtils.toast(this, "请选择地址");
            return;
        }
        // After a quantity change both builders end with a comma, e.g. "12.5,3.0," becomes
        // "12.5,3.0"; the first server string is sent unchanged when it has none.
        String pricetemp = priceBuilder.toString();
        String Finalprice = pricetemp.endsWith(",") ? pricetemp.substring(0, pricetemp.length() - 1) : pricetemp;
        String numbertemp = numberBuilder.toString();
        String Finalnumber = numbertemp.endsWith(",") ? numbertemp.substring(0, numbertemp.length() - 1) : numbertemp;
        GoodsParam.Builder builder = new GoodsParam.Builder();
        // Numbers are sent as strings; invoice and coupon fields become null when unused, and the
        // couponID field is gated on discountMoney, not on couponID.
        builder.addressID(AddressID + "")
                .payType(payType + "")
                .invoiceID(invoiceID + "")
                .goodsID(submitBean.getData().getGoodsID())
                .goodsNumber(Finalnumber + "")
                .itemID(submitBean.getData().getItemID())
                .totalPrice(totalFee + "")
                .price(Finalprice)
                .orderType(orderParam.getOrderType())
                .spellID(orderParam.getSpellID())
                .invoiceMoney(invoiceMoney > 0 ? (invoiceMoney + "") : null)
                .couponMoney(discountMoney > 0 ? (discountMoney + "") : null)
                .couponID(discountMoney > 0 ? (couponID+ "") : null);
        NetApi.OrderSubmit(builder.build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                // The cart refresh is posted as soon as the server accepts the order, before any
                // payment result is known.
                RxBus.getDefault().post(new Event<Integer>(Local.RX_CART_REFRESH));
                // The same reply is parsed as a different bean per pay type: for Alipay its data
                // string is the sign, for WeChat the data is a pay parameter object.
                switch (payType) {
                    case Local.aliPay:
                        //支付宝支付
                        PubBean pubBean = new Gson().fromJson(result, PubBean.class);
                        initAlipay(pubBean.getData());
                        break;
                    case Local.wxPay:
                        //微信支付
                        WeixinPayParam wxPayData = new Gson().fromJson(result, WeixinPayParam.class);
                        initWeixin(wxPayData.getData());
                        break;
                }

            }

            @Override
            public void onError(int status, String msg) {
                DialogUtils.toast(OrderConfirmActivity.this, msg);
            }
        }, this));
    }

    /**
     * 发票选择
     */
    private void initBillSelect() {
        String[] arrays = new String[]{"不需要发票", "需要发票"};
        // Index 0 clears the invoice at once; index 1 only opens the invoice screen, and nothing
        // changes here until its event arrives.
        DialogUtils.getInstance().alertSingleChoice(this, arrays, new ItemCallback() {
            @Override
            public void onItemChoice(int which) {
                if (which == 0) {
                    // Choosing an invoice opens InvoiceActivity; its result comes back through
                    // RX_SELECT_INVOICE, which sets the id, type and rate.
                    InvoiceType = -1;
                    setInvoiceView();
                } else {
                    startActivity(new Intent(OrderConfirmActivity.this, InvoiceActivity.class));
                }

            }
        });
    }

    /**
     * 支付选择
     */
    private void initSelectPayType() {
        String[] arrays = new String[]{"支付宝支付", "微信支付"};
        // Changes only the pay type and its label; prices do not depend on it.
        DialogUtils.getInstance().alertSingleChoice(this, arrays, new ItemCallback() {
            @Override
            public void onItemChoice(int which) {
                if (which == 0) {
                    payType = Local.aliPay;
                    tvTypeName.setText("支付宝支付");
                } else {
                    payType = Local.wxPay;
                    tvTypeName.setText("微信支付");
                }

            }
        });
    }


    private void GoodsSubmit() {
        NetApi.GoodsSubmit(orderParam, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                // Everything in setView and OrderPay reads this bean, so it must be set before
                // submit can work.
                submitBean = new Gson().fromJson(result, GoodsSubmitBean.class);
                setView();
            }

            @Override
            public void onError(int status, String msg) {
                // When the order cannot be prepared, submit is hidden before the screen closes;
                // group orders (type "1") also post RX_ADD_GROUP_ERROR.
                tvSubmit.setVisibility(View.GONE);
                // getOrderType is called on orderParam here, so the extra must carry an order
                // type.
                if (orderParam.getOrderType().equals(Local.ORDER_TYPE_GROUP)) {
                    RxBus.getDefault().post(new Event<Integer>(Local.RX_ADD_GROUP_ERROR));
                }
                DialogUtils.toast(OrderConfirmActivity.this, msg);
                finish();
            }
        }, this));
    }


    /**
     * Order matters: the builders receive the server price and number strings before any quantity
     * change can replace them, and AddressID is taken from the server default. The ladder grid
     * appears only for type 0 with one item, group icons only for type 1 with one item.
     */
    private void setView() {
        adapter = new ConfirmOrderItemAdapter(submitBean.getData().getGoodsList());
        rvMain.setAdapter(adapter);
        priceBuilder.append(submitBean.getData().getPrice());
        numberBuilder.append(submitBean.getData().getGoodsNum());
        tvRealname.setText(submitBean.getData().getConsignee());
        tvMobile.setText(submitBean.getData().getMobile());
        tvAddress.setText(submitBean.getData().getAddress());
        AddressID = submitBean.getData().getAddressID();
        int orderType = submitBean.getData().getOrderType();
        if (orderType == 0 && submitBean.getData().getGoodsList().size() == 1) {
            //普通订单-单一商品
            llOrderConfirmSpellNumber.setVisibility(View.VISIBLE);
            gvNumber.setAdapter(new OrderConfirmNumberGVAdapter(this,
                    submitBean.getData().getGoodsList().get(0).getLadderList()));
        }
        if (orderType == 1 && submitBean.getData().getGoodsList().size() == 1) {
            getGroupIcon(submitBean.getData().getSpellID());

        }
        tvTypeName.setText(payType == Local.aliPay ? "支付宝支付" : "微信支付");
        // goodsPrice and totalFee both start from the server total; parseDouble throws if that
        // string is not numeric.
        goodsPrice = Double.parseDouble(submitBean.getData().getTotalFee());
        totalFee = Double.parseDouble(submitBean.getData().getTotalFee());
        // At this point no coupon or invoice is set, so the shown total equals the server total.
        setPrice();
        adapter.setNumberCall(new GoodsNumberCallback() {
            @Override
            public void numberChange(OrderChangeNumberBean[] used) {

                // Rebuilds prices and total from every entry in the array; e.g. (10.0, 2) and
                // (5.5, 1) give goodsPrice 25.5, prices "10.0,5.5," and numbers "2,1,".
                // Non-numeric price or number strings throw.
                priceBuilder = new StringBuilder();
                numberBuilder = new StringBuilder();
                double totalPrice = 0;
                for (int i = 0; i < used.length; i++) {
                    OrderChangeNumberBean bean = used[i];
                    double price = Double.parseDouble(bean.getPrice());
                    int number = Integer.parseInt(bean.getNumber());
                    totalPrice += price * number;
                    priceBuilder.append(price).append(",");
                    numberBuilder.append(number).append(",");
                }
                goodsPrice = totalPrice;
                // The coupon is dropped because the new goods price may no longer meet its
                // threshold.
                couponID = 0;
                discountMoney = 0;
                index=0;//选择重置
                setPrice();

            }
        });
        // Only shows the empty hint; it is hidden later by the address event.
        if (AddressID <= 0) {
            address_empty.setVisibility(View.VISIBLE);
        }

    }

    private void setInvoiceView() {
        // Returns early if the bound view is null, leaving price state as it was.
        if (tvBillStatusName == null) {
            return;
        }
        switch (InvoiceType) {
            case -1:
                tvBillStatusName.setText("不需要发票");
                // Only the no-invoice case overwrites invoiceID; types 0 to 2 keep the id from the
                // invoice event, and other values leave the label unchanged.
                invoiceID = -1;
                break;
            case 0:
                tvBillStatusName.setText("纸质普通发票");
                break;
            case 1:
                tvBillStatusName.setText("电子普通发票");
                break;
            case 2:
                tvBillStatusName.setText("专用发票");
                break;
        }
        // Changing the invoice also clears the chosen coupon, so the user has to pick it again.
        couponID = 0;
        discountMoney = 0;
        index=0;//优惠券选择弹窗重置
        setPrice();

    }

    /**
     * Example: goodsPrice 100, discount 10, type 2 with rate 0.06 gives invoice (100 - 10) * 0.06
     * = 5.4 and total 100 + 5.4 - 10 = 95.4, each passed through PUB.doubleValue. For any other
     * type the invoice is 0 and its row is hidden.
     */
    private void setPrice() {
        tvCouponMoney.setText(discountMoney == 0 ? "" : "- ¥" + discountMoney);
        invoiceMoney = InvoiceType == 2 ? PUB.doubleValue((goodsPrice - discountMoney) * invoicePercent) : 0;
        tvBillMoney.setText("+ ¥" + invoiceMoney);
        llBillMoney.setVisibility(InvoiceType == 2 ? View.VISIBLE : View.GONE);
        totalFee = PUB.doubleValue(goodsPrice + invoiceMoney - discountMoney);
        tvTotalprice.setText("¥" + totalFee);
    }


    private void initAlipay(String sign) {
        // The progress dialog opens before the Alipay call; its closing is not handled in this
        // class.
        DialogUtils.getInstance().alertProgress(this, "支付结果确认中");
        new Alipay(this, sign, new Alipay.CallBack() {
            @Override
            public void onSuccess() {
                DialogUtils.toast(OrderConfirmActivity.this, "支付成功");
                paySuccess();
            }

            @Override
            public void onError() {
                DialogUtils.toast(OrderConfirmActivity.this, "支付失败");
                payError();
            }
        });

    }

    private void payError() {
        // A failed payment opens the order list at tab index 1.
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("Index", 1);
        startActivity(intent);
        finish();
    }

    private void paySuccess() {
        // Group orders open tab 2 and personal orders tab 3; any other order type does nothing and
        // the screen stays open.
        switch (orderParam.getOrderType()) {
            case Local.ORDER_TYPE_GROUP:
                //拼团
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("Index", 2);
                startActivity(intent);
                finish();
                break;
            case Local.ORDER_TYPE_PERSONAL:
                //普通
                Intent intent1 = new Intent(this, OrderListActivity.class);
                intent1.putExtra("Index", 3);
                startActivity(intent1);
                finish();
                break;
        }
    }

    private void initWeixin(WeixinPayParam.DataBean data) {
        // By this point the order is already submitted and the cart refresh posted; if WeChat is
        // missing only a toast is shown and the screen stays.
        if (!MyApplication.WiexinAPI.isWXAppInstalled()) {
            DialogUtils.toast(this, "请检查微信是否安装");
            return;
        }
        new WeixinPay(data);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // These come from the address picker, invoice screen and payment results; payment results
        // are ignored once the screen is finishing so the result screen is not opened twice.
        switch (event.getCode()) {
            case Local.RX_SELECT_ADDRESS:
                //选择收货地址完毕
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getData();
                if (tvRealname != null) {
                    tvRealname.setText(bean.getConsignee());
                }
                if (tvMobile != null) {
                    tvMobile.setText(bean.getMobile());
                }
                if (tvAddress != null) {
                    tvAddress.setText(bean.getRegionName() + bean.getAddress());
                }
                // AddressID is updated even when the views are null, so a later submit uses the
                // new address.
                AddressID = bean.getId();
                if (address_empty != null) {
                    address_empty.setVisibility(AddressID > 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case Local.RX_SELECT_INVOICE:
                //发票
                Bundle bundle = (Bundle) event.getData();
                // The invoice screen's bundle supplies the id, the type under "fptype" and the
                // rate; setInvoiceView then updates the label and prices.
                invoiceID = bundle.getInt("InvoiceID");
                InvoiceType = bundle.getInt("fptype");
                invoicePercent = bundle.getDouble("invoicePercent");
                setInvoiceView();
                break;
            case Local.RX_WXPAY_SUCCESS:
                //支付成功结果处理
                if (!isFinishing()) {
                    paySuccess();
                }
                break;
            case Local.RX_WXPAY_ERROR:
                //支付失败结果处理
                if (!isFinishing()) {
                    payError();
                }
                break;

        }
    }

}
