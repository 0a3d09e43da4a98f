/*
 * Runs the settings screen: it shows the app version and cache size, and turns taps into a version
 * check, a phone call, a password change, cache clearing, logout and account deletion. Logout,
 * cache clearing and deletion each wait for a confirm dialog. Logout and a successful deletion
 * both clear the login through Local.outLogin, open LoginActivity and close this screen. It also
 * listens on the RxBus so that other screens can close it.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.user.EditPWActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.update.VersionManager;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.SystemUtils;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_current_version)
    TextView version;


    @BindView(R.id.tv_cache)
    TextView tvCache;


    @Override
    public void initView() {

        useRxBus();
        setTitleText("更多");

        // Reading the cache size can throw; the label then keeps its layout text and the screen
        // still opens.
        try {
            tvCache.setText(SystemUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        version.setText("v " + SystemUtils.getVersion(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * The view binding wires each listed id to this method, and the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.tv_current_version,
            R.id.tv_click,
            R.id.ll_hot_phone,
            R.id.ll_change_key_words,
            R.id.ll_Unregister,
            R.id.ll_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_current_version:

                // VersionManager does the version check and any update prompt from this activity's
                // context.
                VersionManager manager = new VersionManager(this);
                manager.update();

                break;
            case R.id.tv_click:
                DialogUtils.getInstance().alert(this, "确定退出当前账号？", new SingleButtonCallBack() {
                    @Override
                    public void onPositive() {

                        // Login data is cleared before LoginActivity starts, and finish removes
                        // this screen from the back stack.
                        Local.outLogin(SettingActivity.this);
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                    }

                });

                break;
            // Dials the number held in the static MainActivity.tel.
            case R.id.ll_hot_phone:
                // 拨打电话
                SystemUtils.callPhone(this, MainActivity.tel);
                break;
            case R.id.ll_change_key_words:

                startActivity(new Intent(this, EditPWActivity.class));

                break;
            case R.id.ll_clear_cache:

                DialogUtils.getInstance().alert(this, "是否清除所有缓存", new SingleButtonCallBack() {
                    @Override
                    public void onPositive() {
                        // After clearing, the size is read again so the label shows what is left.
                        SystemUtils.clearAllCache(getApplication());
                        try {
                            tvCache.setText(SystemUtils.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                break;
            case R.id.ll_Unregister:

                DialogUtils.getInstance().alert(this, "是否注销当前账号？", new SingleButtonCallBack() {
                    @Override
                    public void onPositive() {
                        Unregister();
                    }
                });

                break;
        }
    }

    /**
     * Deletes the account on the server. Only after a success response is the message shown and
     * the local login cleared; a failure leaves the user logged in on this screen with no message.
     */
    private void Unregister(){

        NetApi.DeleteUser(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {

                PubBean bean = new Gson().fromJson(json,PubBean.class);
                DialogUtils.toast(SettingActivity.this,bean.getMessage());
                Local.outLogin(SettingActivity.this);
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onError(int code, String message) {

            }
        }));

    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        // RX_FINISH_SETTING closes this screen from elsewhere through the RxBus subscription started
        // in initView.
        if (event.getCode() == Local.RX_FINISH_SETTING) {

            finish();
        }
    }
}
