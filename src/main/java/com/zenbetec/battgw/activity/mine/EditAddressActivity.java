/*
 * Collects a consignee, a mobile number, a region and a street address, plus a default flag, and
 * sends them all in one EditAddress request for both new and existing addresses. initView reads
 * type and, for type 1, fills the form from the address object passed in. The region popup and the
 * default icon update the province, city, district and isDefault fields, and Submit reads those
 * fields. Submit checks the inputs in order, builds the request and closes the screen once the
 * server accepts it.
 */
package com.zenbetec.battgw.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.AddressListBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.EditAddressParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.view.CitySelectPopWindow;

/**
 * Form for creating (type 0) or editing (type 1) an address. Saving posts RX_ADDRESS_REFRESH so
 * the address list reloads.
 */
public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.iv_dian)
    ImageView ivDian;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    /**
     * Flipped by the iv_dian icon and sent to the server as 1 or 0.
     */
    boolean isDefault = false;
    private AddressListBean.DataBean mBean;
    private int type;
    /**
     * province, city and district hold the index values returned by the popup, with 0 until a
     * region is picked; for type 1 they are replaced by the stored values unless the user picks a
     * new region.
     */
    private int province = 0;
    private int city = 0;
    private int district = 0;
    /**
     * Becomes true after a region is picked in the popup, which tells Submit to keep the picked
     * values instead of the stored address's values.
     */
    private boolean isEdit =false;
    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        setTitleText(type==0?"新增地址":"修改地址");
        getIntentData();
    }

    private void getIntentData() {
        switch (type) {
            case 1:
                mBean = (AddressListBean.DataBean) getIntent().getSerializableExtra("DataBean");
                // If the extra is missing, the form stays blank.
                if (mBean != null) {
                    etName.setText(mBean.getConsignee());
                    etMobile.setText(mBean.getMobile());
                    etAddress.setText(mBean.getAddress());
                    tvLocation.setText(mBean.getRegionName());
                    isDefault = mBean.isDefaultX();
                    ivDian.setImageResource(isDefault ? R.mipmap.icon_default_address_select_2 : R.mipmap.icon_default_address_unselect);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_click, R.id.iv_dian, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_click: {
                Submit();
                break;
            }
            case R.id.iv_dian: {
                // The icon is chosen from the old value before the value is flipped, so the
                // picture always matches the new state.
                ivDian.setImageResource(isDefault ? R.mipmap.icon_default_address_unselect : R.mipmap.icon_default_address_select_2);
                isDefault = !isDefault;
                break;
            }
            case R.id.ll_location: {
                new CitySelectPopWindow(EditAddressActivity.this, new CitySelectPopWindow.OnSelectListener() {
                    @Override
                    public void select(int provinceIndex, int cityIndex, int areaIndex, String provinceName, String cityName, String areaName) {
                        // The names are only shown; only the index values are sent.
                        tvLocation.setText(provinceName+" "+cityName+ " " +areaName);
                        province = provinceIndex;
                        city = cityIndex;
                        district = areaIndex;
                        isEdit = true;
                    }
                });
                break;
            }
        }
    }

    /**
     * Each check stops at the first failure with a message, so only one problem is reported per
     * tap.
     */
    private void Submit() {
        String name = etName.getEditableText().toString().trim();
        String mobile = etMobile.getEditableText().toString().trim();
        String address = etAddress.getEditableText().toString().trim();
        int isDefault = this.isDefault ? 1 : 0;
        if (TextUtils.isEmpty(name)) {
            DialogUtils.toast(this, "收货人不能为空");
            return;
        }
        if (!SystemUtils.isMobile(mobile)) {
            DialogUtils.toast(this, "请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            DialogUtils.toast(this, "详细地址不为空");
            return;
        }
        // An id of 0 is sent for a new address; for type 1 the stored id is sent with the request.
        int id = 0;
        if (type == 1) {
            id = mBean.getId();
            // Example: editing an address stored with province 3 without opening the popup sends
            // 3, not 0.
            if (!isEdit){
                province = mBean.getProvince();
                city = mBean.getCity();
                district = mBean.getDistrict();
            }
        }
        // Every value is sent as a string, including the 0 or 1 default flag.
        NetApi.EditAddress(new EditAddressParam.Builder()
                .addressID(id + "")
                .address(address)
                .city(city + "")
                .province(province + "")
                .district(district + "")
                .isDefault(isDefault + "")
                .mobile(mobile)
                .consignee(name)
                .build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                DialogUtils.toast(EditAddressActivity.this, bean.getMessage());
                // RX_ADDRESS_REFRESH is the reload signal that AddressActivity listens for.
                RxBus.getDefault().post(new Event(Local.RX_ADDRESS_REFRESH));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // The form stays open with its input kept, so the user can try again.
                DialogUtils.toast(EditAddressActivity.this, message);
            }
        }, this));
    }

}
