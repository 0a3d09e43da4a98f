/*
 * First step of completing the user profile: collects a name, a company, a region picked through
 * CitySelectPopWindow and a detailed address. The picker's callback fills the three region ID
 * fields and shows the chosen names in the address field. Next validates every input, passes the
 * values as intent extras to ImproveOperateActivity, and then finishes, so going back from that
 * screen does not return here.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.view.CitySelectPopWindow;

/**
 * 完善信息界面
 */


public class ImproveInfoActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address_choose)
    EditText etChooseAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    /**
     * The region IDs stay 0 until the picker reports a choice, and Next treats a province ID of 0
     * as no address chosen.
     */
    private int mCityID;
    private int mProvinceID;
    private int mCountID;


    @Override
    public void initView() {
        setTitleText("");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_info;
    }

    @OnClick({R.id.tv_next, R.id.et_address_choose})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                Next();
                break;
            case R.id.et_address_choose:
                new CitySelectPopWindow(ImproveInfoActivity.this, new CitySelectPopWindow.OnSelectListener() {
                    @Override
                    public void select(int proviceID, int CityID, int CounID, String proviceName, String CityName, String CountName) {
                        mProvinceID = proviceID;
                        mCityID = CityID;
                        mCountID = CounID;
                        // This text is only for display: the three names are joined with single
                        // spaces. The IDs set above are what gets passed on.
                        etChooseAddress.setText(proviceName + " " + CityName + " " + CountName);
                    }
                });
                break;
        }
    }

    private void Next() {
        String Name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String address = etAddressInfo.getText().toString().trim();
        if (Name.isEmpty()) {
            DialogUtils.toast(this, "请输入姓名");
            return;
        }
        if (company.isEmpty()) {
            DialogUtils.toast(this, "请输入公司名称");
            return;
        }
        if (mProvinceID == 0) {
            DialogUtils.toast(this, "请选择地址");
            return;
        }
        if (address.isEmpty()) {
            DialogUtils.toast(this, "请输入公司详细地址");
            return;
        }

        // These extra keys must match the ones read in ImproveOperateActivity.initData, or the
        // values arrive there as null or 0.
        Intent intent = new Intent(this, ImproveOperateActivity.class);
        intent.putExtra("Name", Name);
        intent.putExtra("Company", company);
        intent.putExtra("ProvinceID", mProvinceID);
        intent.putExtra("CityID", mCityID);
        intent.putExtra("CountID", mCountID);
        intent.putExtra("Address", address);

        startActivity(intent);
        finish();
    }


}
