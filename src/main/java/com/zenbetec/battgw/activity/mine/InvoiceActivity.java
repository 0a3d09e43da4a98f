/*
 * Screen that shows and edits the user's invoice details. initData loads the existing record
 * through NetApi.Invoice, parses it with Gson, and fills the form. Loading also stores the invoice
 * id, the percent and the three region ids in fields. The region picker can later overwrite those
 * region ids. submit checks the form fields in a fixed order and sends UpdateInvoice. On success
 * it posts an RX_SELECT_INVOICE event carrying a Bundle, then closes the screen.
 */
package com.zenbetec.battgw.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.InvoiceBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.InvoiceParams;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.CitySelectPopWindow;

/**
 * 发票信息的界面
 */
public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.et_invoice_title)
    EditText edt_title;
    @BindView(R.id.et_tel)
    EditText edt_tel;
    @BindView(R.id.et_bank)
    EditText edt_bank;
    @BindView(R.id.et_bankcard)
    EditText edt_bankcard;
    @BindView(R.id.et_mobile)
    EditText edt_mobile;
    @BindView(R.id.tv_regionname)
    TextView edt_region;
    @BindView(R.id.et_invoice_address)
    EditText edt_invoice_address;
    @BindView(R.id.et_taxpayer)
    EditText edt_taxpayer;
    @BindView(R.id.et_realname)
    EditText edt_name;
    @BindView(R.id.et_address)
    EditText edt_address_info;

    /**
     * Region ids for province, city and district. They stay 0 until the server record or the
     * region picker sets them, and they are sent as decimal strings.
     */
    private int provinceID;
    private int cityID;
    private int countID;
    private InvoiceBean mBean;
    /**
     * Stays -1 unless the loaded record supplies an id; submit posts whatever value is held, so -1
     * reaches event listeners when nothing was loaded.
     */
    private int invoiceID = -1;
    /**
     * Default used when no record is loaded; submit parses it, so "0.00" becomes 0.0 in the posted
     * bundle.
     */
    private String invoicePercent = "0.00";

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initView() {
        setTitleText("发票信息");
    }

    @Override
    public void initData() {
        NetApi.Invoice(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                mBean = new Gson().fromJson(json, InvoiceBean.class);
                // A response without data leaves the form blank and keeps the default id, percent
                // and region ids.
                if (null == mBean.getData()) return;
                setViewData();
            }

            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(InvoiceActivity.this, message);
            }
        }, this));
    }

    /**
     * Fills the form from mBean.getData() and copies the id, percent and region ids into fields.
     * An exception at any step is caught and stops the remaining steps, so fields set earlier keep
     * their new values and later ones keep their old ones.
     */
    private void setViewData() {
        try {
            invoiceID = mBean.getData().getInvoiceId();
            invoicePercent = mBean.getData().getInvoicePercent();
            edt_title.setText(mBean.getData().getInvoiceTitle());
            edt_taxpayer.setText(mBean.getData().getTaxpayer());
            edt_invoice_address.setText(mBean.getData().getInvoiceAddress());
            edt_tel.setText(mBean.getData().getTel());
            edt_bank.setText(mBean.getData().getBank());
            edt_bankcard.setText(mBean.getData().getBankcard());
            edt_name.setText(mBean.getData().getRealname());
            edt_mobile.setText(mBean.getData().getMobile());
            edt_region.setText(mBean.getData().getRegionstr());
            edt_address_info.setText(mBean.getData().getAddress());
            // Taking the region ids from the record lets an existing invoice pass the province
            // check in submit without the user opening the picker.
            provinceID = mBean.getData().getProvince();
            cityID = mBean.getData().getCity();
            countID = mBean.getData().getDistrict();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_regionname, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only the region label and the submit button are
        // wired to this method.
        switch (view.getId()) {
            case R.id.tv_regionname:
                // The select callback replaces all three ids at once and shows the names joined by
                // single spaces, for example "A B C".
                new CitySelectPopWindow(this, new CitySelectPopWindow.OnSelectListener() {
                    @Override
                    public void select(int provinceId, int cityId, int districtId, String provinceName, String cityName, String districtName) {
                        provinceID = provinceId;
                        cityID = cityId;
                        countID = districtId;
                        edt_region.setText(provinceName + " " + cityName + " " + districtName);
                    }
                });
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Each check trims before testing, so a field holding only spaces counts as empty. Checks run
     * in screen order, and only the first failure is shown before returning.
     */
    private void submit() {
        if (edt_title.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写单位名称");
            return;
        }

        if (edt_taxpayer.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写纳税人识别号");
            return;
        }

        if (edt_invoice_address.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写注册地址");
            return;
        }

        if (edt_tel.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写注册电话");
            return;
        }

        if (edt_bank.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写开户银行");
            return;
        }

        if (edt_bankcard.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写银行账户");
            return;
        }

        if (edt_name.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写姓名");
            return;
        }

        if (edt_mobile.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写手机号码");
            return;
        }

        // An unset region keeps province id 0.
        if (provinceID <= 0) {
            DialogUtils.toast(this, "请选择地址");
            return;
        }

        if (edt_address_info.getText().toString().trim().isEmpty()) {
            DialogUtils.toast(this, "请填写详细地址");
            return;
        }

        // Values are sent untrimmed, exactly as typed. titleType is fixed at "1" and invoiceType
        // at "2", and the ids are concatenated into strings, so 0 becomes "0".
        NetApi.UpdateInvoice(new InvoiceParams.Builder()
                .address(edt_address_info.getText().toString())
                .bank(edt_bank.getText().toString())
                .bankcard(edt_bankcard.getText().toString())
                .mobile(edt_mobile.getText().toString())
                .realname(edt_name.getText().toString())
                .taxpayer(edt_taxpayer.getText().toString())
                .tel(edt_tel.getText().toString())
                .invoiceTitle(edt_title.getText().toString())
                .invoiceAddress(edt_invoice_address.getText().toString())
                .titleType("1")
                .city(cityID + "")
                .province(provinceID + "")
                .district(countID + "")
                .invoiceType("2")
                .build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                Bundle bundle = new Bundle();
                // Listeners of RX_SELECT_INVOICE read these keys: "InvoiceID", "fptype" fixed at 2,
                // and "invoicePercent" as a double, e.g. "6.00" gives 6.0.
                bundle.putInt("InvoiceID", invoiceID);
                bundle.putInt("fptype", 2);
                bundle.putDouble("invoicePercent", Double.parseDouble(invoicePercent));
                RxBus.getDefault().post(new Event<>(Local.RX_SELECT_INVOICE,bundle));
                // Uses the application context because the activity finishes on the next line.
                DialogUtils.toast(getApplicationContext(), bean.getMessage());
                finish();
            }

            // A failed save shows the server message and leaves the screen open with the entered
            // data intact.
            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(InvoiceActivity.this, message);
            }
        }, this));
    }
}
