/*
 * Last step of completing the profile: shows the business categories as a three-column checkable
 * grid and submits them together with the details passed on from ImproveInfoActivity. initData
 * reads those details from the intent. initView sets up the grid and starts getCategory, which
 * fills operationList from NetApi.OperationsList and attaches a CategoryListAdapter over that same
 * list. Next reads the checked flags from the shared list and builds an InfoSettingParam. A
 * successful request opens ImproveActivitySuccess, and an error shows a toast.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CategoryListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.OperationsListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.InfoSettingParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.GridSpacingItemDecoration;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息经营类型界面
 */


public class ImproveOperateActivity extends BaseActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * The adapter is built over this same list, and Next reads each bean's isChecked from it.
     */
    private List<OperationsListBean.DataBean> operationList;
    private CategoryListAdapter adapter;
    private String name, company, Address;
    private int mProvinceID, mCityID, mCountID;

    @Override
    public void initView() {
        operationList = new ArrayList<>();
        setTitleText("");
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 20, true);
        rvType.addItemDecoration(decoration);
        rvType.setLayoutManager(Local.getGridLayoutManager(this, 3));

        getCategory();
    }

    @OnClick({R.id.tvNext})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tvNext) {
            Next();
        }
    }

    private void Next() {
        // Checked IDs are joined with commas. With IDs 3 and 7 checked the string becomes "3,7,",
        // and the trailing comma is cut to give "3,7". A single ID 5 gives "5," and then "5".
        String catStr = "";
        if (!operationList.isEmpty() && operationList.size() > 0) {
            for (OperationsListBean.DataBean bean : operationList) {
                if (bean.isChecked()) catStr += bean.getId() + ",";
            }
            if (catStr.length() > 1) {
                catStr = catStr.substring(0, catStr.length() - 1);
            }
        }

        // An empty string means either the list never loaded or nothing is checked; in both cases
        // no request is sent.
        if (catStr.length() == 0) {
            DialogUtils.toast(this, "请先选择经营类目");
            return;
        }

        InfoSettingParam.Builder builder = new InfoSettingParam.Builder();
        // The region IDs are sent as strings, so an ID that was never set goes out as "0".
        builder.userRealname(name).company(company).province(mProvinceID + "").city(mCityID + "").
                district(mCountID + "").companyDetailedAddress(Address).catStr(catStr);
        NetApi.InfoSetting(builder.build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                startActivity(new Intent(ImproveOperateActivity.this, ImproveActivitySuccess.class));
                finish();
            }

            @Override
            public void onError(int Code, String Message) {
                DialogUtils.toast(ImproveOperateActivity.this, Message);
            }
        }, ImproveOperateActivity.this));
    }

    private void getCategory() {
        NetApi.OperationsList("", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                OperationsListBean bean = new Gson().fromJson(json, OperationsListBean.class);
                // A failed load leaves the list empty and sets no adapter, so a later Next stops
                // at the empty-selection toast.
                operationList.addAll(bean.getData());
                adapter = new CategoryListAdapter(operationList);
                rvType.setAdapter(adapter);
            }

            @Override
            public void onError(int Code, String Message) {

            }
        }));

    }

    @Override
    public void initData() {
        // These keys match the ones ImproveInfoActivity puts. Missing ints fall back to 0 and
        // missing strings come back null.
        name = getIntent().getStringExtra("Name");
        company = getIntent().getStringExtra("Company");
        Address = getIntent().getStringExtra("Address");
        mProvinceID = getIntent().getIntExtra("ProvinceID", 0);
        mCityID = getIntent().getIntExtra("CityID", 0);
        mCountID = getIntent().getIntExtra("CountID", 0);

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_operate;
    }


}
