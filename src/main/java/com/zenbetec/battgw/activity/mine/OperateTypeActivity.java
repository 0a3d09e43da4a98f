/*
 * Screen for changing the user's business categories. initView requests the category list and
 * shows it in a three-column grid through CategoryListMyAdapter. Tapping a cell toggles that
 * category. The tv_click button reads the adapter's selection and saves it with UpdateUserInfo,
 * then closes the screen on success.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CategoryListMyAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.OperationsListBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.UserParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

/**
 * 修改经营类型的界面
 */
public class OperateTypeActivity extends BaseActivity {
    @BindView(R.id.rv_operate)
    RecyclerView rvOperate;
    @BindView(R.id.tv_click)
    TextView tvClick;

    /**
     * Shared by the list response, the item listener and the save button; the response replaces
     * its data through setNewData.
     */
    private CategoryListMyAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_operate_type;
    }

    @Override
    public void initView() {
        setTitleText("修改类目");
        initGetData();
        rvOperate.setLayoutManager(Local.getGridLayoutManager(this, 3));
        // The adapter starts with no data; the grid stays empty until the category response
        // arrives.
        adapter = new CategoryListMyAdapter(null);
        rvOperate.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView skillView = (TextView) view.findViewById(R.id.tv_skill);
                // A tap beside the label counts as a tap on it: the adapter flips that item's own
                // state and colours, which getSkill() reads.
                skillView.performClick();
            }
        });
    }

    /**
     * Requests categories for the current user id and hands the parsed list straight to the
     * adapter.
     */
    private void initGetData() {
        NetApi.OperationsList(NetApi.getUserID(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                OperationsListBean bean = new Gson().fromJson(json, OperationsListBean.class);
                adapter.setNewData(bean.getData());
            }

            // Failures are ignored, so a failed load leaves the grid empty with no message.
            @Override
            public void onError(int code, String message) {

            }
        }, this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_click:
                // The selection is read only when the button is pressed, so it reflects every
                // toggle made up to that tap.
                updateSellType(adapter.getSkill());
                break;
        }
    }

    /**
     * Sends the selection as sellType in a user-info update.
     */
    void updateSellType(String sellType) {
        // Company is sent empty and typeID fixed at "2"; a failed save shows its message and
        // leaves the screen open.
        NetApi.UpdateUserInfo(new UserParam.Builder()
                .company("").typeID("2").sellType(sellType)
                .build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                DialogUtils.toast(getApplicationContext(), bean.getMessage());
                finish();
            }

            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(OperateTypeActivity.this, message);
            }
        }));
    }
}
