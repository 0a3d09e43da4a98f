/*
 * Shows the user's shipping addresses and lets the user delete one, mark one as default, open one
 * for editing or, when started with type 1, pick one and send it out over the RxBus. initView
 * reads the type, starts the list request and builds the adapter. initListener then attaches the
 * row handler, which reads the shared data field that initGetData fills. A delete reloads the list
 * once it succeeds. Setting a default changes the list locally first and reloads only if the
 * server call fails. An RX_ADDRESS_REFRESH event also reloads the list.
 */
package com.zenbetec.battgw.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.AddressAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.AddressListBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import java.io.Serializable;
import java.util.List;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    private AddressAdapter adapter;
    private List<AddressListBean.DataBean> data;
    /**
     * 0 means manage and is also the value when the extra is missing; 1 means choose. The value is
     * passed to the adapter and enables the row tap in initListener.
     */
    private int type;

    @Override
    public void initView() {
        useRxBus();
        type = getIntent().getIntExtra("type", 0);
        setTitleText(type==0?"管理收货地址":"选择收货地址");
        // The request starts before the adapter exists. This only works if the reply arrives after
        // the adapter below is set; a callback on the current thread would find adapter null.
        initGetData();
        rvAddress.setLayoutManager(Local.getVerticalManager(this));
        // The adapter starts with no rows, and initGetData fills it through setNewData; the type
        // is handed over so the adapter can show the rows for managing or for choosing.
        adapter = new AddressAdapter(null, type);
        rvAddress.setAdapter(adapter);
        // The empty layout shows until a reply supplies at least one address.
        adapter.setEmptyView(R.layout.item_empty,rvAddress);
    }
    /**
     * Sends the id as a string. On success it shows the server message and reloads the whole list
     * rather than removing the row locally, so data and the adapter stay matched to the server.
     */
    private void initDelAddress(int id) {
        NetApi.DelAddress(id+"", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean mBean = new Gson().fromJson(json, PubBean.class);
                DialogUtils.toast(getApplicationContext(), mBean.getMessage());
                initGetData();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the list is left as it was and no message is shown.
                adapter.loadMoreFail();
            }
        }));
    }
    /**
     * Loads the full list in one request, with no paging. It replaces data with the parsed list
     * and hands that list to the adapter, so the positions from click callbacks index into data.
     */
    private void initGetData() {
        NetApi.AddressList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                AddressListBean mBean = new Gson().fromJson(json, AddressListBean.class);
                data = mBean.getData();
                adapter.setNewData(data);
            }

            @Override
            public void onError(int code, String message) {
                adapter.loadMoreFail();
            }
        }));
    }
    /**
     * The local list is already updated by the caller before this runs. A failed request shows its
     * message and loads the list again from the server.
     */
    private void initSetDefault(int id) {
        NetApi.DefaultAddress(id+"", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                // Success only shows the message, because the caller has already marked the new
                // default locally.
                PubBean mBean = new Gson().fromJson(json, PubBean.class);
                DialogUtils.toast(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(int code, String message) {
                adapter.loadMoreFail();
                DialogUtils.toast(AddressActivity.this, message);
                initGetData();
            }
        }));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Uses adapter, so it depends on initView having created it first.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        DialogUtils.getInstance().alert(AddressActivity.this, "您确定要删除么？", new SingleButtonCallBack() {
                            @Override
                            public void onPositive() {
                                // The id is read when the user confirms, using the row position
                                // captured when the icon was tapped.
                                initDelAddress(data.get(position).getId());
                            }
                        });
                        break;
                    case R.id.iv_select:
                        // Clears every flag before setting the chosen one, so at most one address
                        // is marked default. Example: three addresses with the default at 0;
                        // tapping select on row 2 leaves rows 0 and 1 false and row 2 true, then
                        // the list redraws and the server is told.
                        for (AddressListBean.DataBean bean : data) {
                            bean.setDefaultX(false);
                        }
                        data.get(position).setDefaultX(true);
                        adapter.notifyDataSetChanged();
                        initSetDefault(data.get(position).getId());
                        break;
                    case R.id.iv_edit:
                        Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                        intent.putExtra("type", 1);
                        // EditAddressActivity reads this object back under the key "DataBean" when
                        // type is 1 and fills its form from it.
                        intent.putExtra("DataBean", (Serializable) data.get(position));
                        startActivity(intent);
                        break;
                    case R.id.rl_main:
                        // In manage mode (type 0), tapping a row does nothing.
                        if (type == 1) {
                            // RX_SELECT_ADDRESS carries the chosen address to whoever listens on
                            // the bus.
                            RxBus.getDefault().post(new Event(Local.RX_SELECT_ADDRESS, data.get(position)));
                            finish();
                        }
                        break;
                }
            }
        });
    }
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // RX_ADDRESS_REFRESH is posted by EditAddressActivity after a save, so the list refreshes
        // when the user comes back.
        if (event.getCode() == Local.RX_ADDRESS_REFRESH) {
            initGetData();
        }

    }
    @OnClick({R.id.tv_add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_address: {
                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
        }
    }
}
