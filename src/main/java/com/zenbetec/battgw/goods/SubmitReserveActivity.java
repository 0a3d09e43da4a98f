/*
 * Shows the booking screen for one goods item and spec, then books it. initView reads a GoodsParam
 * from the "param" extra and requests the booking details; on success setView fills in the
 * consignee, the address, the goods data and the quantity, and stores AddressID. The address can
 * be changed on the address screen, and onEvent applies an address delivered as an
 * RX_SELECT_ADDRESS event. reserve requires a positive AddressID and sends the ids from the
 * response with the quantity held in the hidden tvNumber. A successful booking posts
 * RX_MINE_REFRESH and finishes.
 */
package com.zenbetec.battgw.goods;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.AddressListBean;
import com.zenbetec.battgw.bean.BookedSubmitBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

public class SubmitReserveActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_item)
    TextView tv_item;
    @BindView(R.id.iv_goods_piscture)
    ImageView iv_goods_piscture;

    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.address_empty)
    TextView address_empty;
    @BindView(R.id.customNumber)
    CustomCartAddAndMinusView cartAddAndMinusView;


    /**
     * A value of 0 or less means no address, so reserve refuses and address_empty is shown.
     */
    private int AddressID;
    private GoodsParam goodsParam;

    /**
     * Null until getReserve succeeds; setView and reserve both read ids and fields from it.
     */
    private BookedSubmitBean mBean;

    @Override
    public void initView() {
        // Registers for RxBus events so onEvent can receive the address selection.
        useRxBus();
        setTitleText("商品预订");

        // Must be present: getReserve dereferences it at once.
        goodsParam = (GoodsParam) getIntent().getSerializableExtra("param");

        // Hidden, but its text is the quantity that reserve sends, kept in sync by the stepper
        // callback.
        tvNumber.setVisibility(View.GONE);

        getReserve();


    }

    private void getReserve() {
        NetApi.BookedSubmit(goodsParam.getGoodsID(), goodsParam.getItemID(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mBean = gson.fromJson(result, BookedSubmitBean.class);
                // The views are filled only after the response, so before then the layout shows
                // its defaults.
                setView();
            }

            @Override
            public void onError(int errorNumber, String errorMsg) {

            }
        }, this));
    }

    private void setView() {
        tvRealname.setText(mBean.getData().getConsignee());
        tvMobile.setText(mBean.getData().getMobile());
        tvAddress.setText(mBean.getData().getAddress());
        AddressID = mBean.getData().getAddressID();
        Glide.with(this).load(mBean.getData().getGoodsImage()).apply(Local.DefaultOptions())
                .into(iv_goods_piscture);
        tv_price.setText("¥" + mBean.getData().getGoodsPrice());
        tv_goods_title.setText(mBean.getData().getGoodsName());
        tv_item.setText(mBean.getData().getSpecName());
        tvUnit.setText(mBean.getData().getSpecNum());
        tvNumber.setText("" + mBean.getData().getGoodsNum());
        // With no usable address the prompt is made visible here; only onEvent hides it again.
        if (AddressID <= 0) {
            address_empty.setVisibility(View.VISIBLE);
        }
        // The stepper starts at the server's goods count, and each change is copied into tvNumber.
        cartAddAndMinusView.setNumText("" + mBean.getData().getGoodsNum());
        cartAddAndMinusView.setNumberCallBack(new CustomCartAddAndMinusView.NumberCallBack() {
            @Override
            public void OnNumberCallBack(int number) {
                tvNumber.setText("" + number);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }

    @OnClick({R.id.tvServer, R.id.address_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvServer:
                /** 预约*/
                reserve();
                break;
            case R.id.ll_back:
                /** 返回*/
                finish();
                break;
            case R.id.address_empty:
                /** 选择收货地址*/
                startActivity(new Intent(this, AddressActivity.class).putExtra("type", 1));
                break;
        }
    }

    private void reserve() {
        if (AddressID <= 0) {
            DialogUtils.toast(this, "请选择地址");
            return;
        }
        // The goods and item ids come from the response bean, not from goodsParam; the quantity is
        // the tvNumber text.
        GoodsParam param = new GoodsParam.Builder()
                .addressID("" + AddressID)
                .goodsID("" + mBean.getData().getGoodsID())
                .goodsNumber("" + tvNumber.getText().toString())
                .itemID("" + mBean.getData().getItemID())
                .build();

        NetApi.GoodsBooked(param, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PubBean mBean = gson.fromJson(result, PubBean.class);
                // Unlike the refund screen, this toast shows the message field of the response.
                DialogUtils.toast(SubmitReserveActivity.this, mBean.getMessage());
                RxBus.getDefault().post(new Event<>(Local.RX_MINE_REFRESH));
                finish();
            }

            @Override
            public void onError(int errorNumber, String errorMsg) {
                DialogUtils.toast(SubmitReserveActivity.this, errorMsg);
            }
        }, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        switch (event.getCode()) {
            case Local.RX_SELECT_ADDRESS:
                // The event payload is cast to an address DataBean, so this code must carry that
                // type.
                AddressListBean.DataBean dataBean = (AddressListBean.DataBean) event.getData();
                {
                    // Views can be null once bindings are cleared, so each one is checked before
                    // use.
                    if (tvRealname != null) {
                        tvRealname.setText(dataBean.getConsignee());
                    }
                    if (tvMobile != null) {
                        tvMobile.setText(dataBean.getMobile());
                    }
                    if (tvAddress != null) {
                        // The display text joins the region name and the address with no
                        // separator.
                        tvAddress.setText(dataBean.getRegionName() + dataBean.getAddress());
                    }

                    // A positive id here hides the prompt and allows reserve to proceed.
                    AddressID = dataBean.getId();
                    if(address_empty!=null){
                        address_empty.setVisibility(AddressID>0?View.GONE:View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
