/*
 * Phone-and-password login screen. initData fills both fields with what the last successful login
 * saved. Tapping login checks the phone format and that a password was entered, then calls
 * NetApi.Login. On success it stores the result in MainActivity.mBean, adds authorization, saves
 * the credentials, records the analytics sign-in, runs the push and first-login steps, posts two
 * RxBus events and closes. Forget-password and register both open PhoneCheckActivity and pass the
 * next screen's class name.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.user.ForgetPWActivity;
import com.zenbetec.battgw.activity.user.PhoneCheckActivity;
import com.zenbetec.battgw.activity.user.RegisterActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.NetManager;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.seePW)
    ImageView ivSeePW;

    /**
     * True while the password is shown in plain text; it starts hidden.
     */
    private boolean isSee = false;

    @Override
    public void initView() {
        setTitleText("");
    }

    @OnClick({R.id.tv_login, R.id.tv_forget, R.id.tv_register, R.id.seePW})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_login:
                // Both inputs are trimmed, so spaces before or after them are ignored.
                initLogin(etUsername.getEditableText().toString().trim(), etPassword.getEditableText().toString().trim());
                break;
            case R.id.tv_forget:
                intent = new Intent(this, PhoneCheckActivity.class);
                // PhoneCheckActivity receives the class name of the screen it should lead to.
                intent.putExtra("ClassName", ForgetPWActivity.class.getName());
                startActivity(intent);
                break;
            case R.id.tv_register:
                intent = new Intent(this, PhoneCheckActivity.class);
                intent.putExtra("ClassName", RegisterActivity.class.getName());
                startActivity(intent);
                break;
            case R.id.seePW:
                seePW();
                break;
        }
    }

    private void seePW() {
        // Reads isSee before flipping it. From hidden (false), the tap sets the selected icon and
        // visible input and then sets isSee to true; the next tap reverses this.
        ivSeePW.setImageResource(isSee ? R.mipmap.icon_pw_unselect : R.mipmap.icon_pw_select);
        etPassword.setInputType(isSee ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        isSee = !isSee;
    }

    @Override
    public void initData() {
        // "#read" is used to fetch the values that onSuccess later saves under the same two keys.
        String phone = PUB.SharedPreferences(getApplicationContext(), "login_mobile", "#read");
        String pw = PUB.SharedPreferences(getApplicationContext(), "login_password", "#read");
        if (!TextUtils.isEmpty(phone)) {
            etUsername.setText(phone);
        }
        if (!TextUtils.isEmpty(pw)) {
            etPassword.setText(pw);
        }
    }

    private void initLogin(final String phone, final String pw) {
        // The phone is checked first, so a bad phone with an empty password shows only the phone
        // message.
        if (!SystemUtils.isMobile(phone)) {
            DialogUtils.toast(this, "请输入正确的手机号！");
            return;
        }
        if (pw.isEmpty()) {
            DialogUtils.toast(this, "请输入密码！");
            return;
        }

        NetApi.Login(phone, pw, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String string) {
                LoginActionBean bean = new Gson().fromJson(string, LoginActionBean.class);
                // An empty token is treated as an account problem: nothing is saved and the screen
                // stays open.
                if (bean.getData().getToken().isEmpty()) {
                    DialogUtils.toast(LoginActivity.this, "账号存在问题，请联系客服");
                    return;
                }
                DialogUtils.toast(LoginActivity.this, "登录成功");
                // Shares the logged-in user's data through MainActivity's static field.
                MainActivity.mBean = bean;
                NetManager.getInstance().AddAuthorization();
                PUB.SharedPreferences(getApplicationContext(), "login_mobile", phone);
                PUB.SharedPreferences(getApplicationContext(), "login_password", pw);
                MobclickAgent.onProfileSignIn(String.valueOf(bean.getData().getId()));

                Local.LoginPush(LoginActivity.this);
                Local.showFirstLogin();
                // Other screens listening for these two keys can reload now that a user is logged
                // in.
                RxBus.getDefault().post(new Event<>(Local.RX_MINE_REFRESH));
                RxBus.getDefault().post(new Event<>(Local.RX_ADD_CART));
                finish();
            }

            @Override
            public void onError(int type, String message) {
                // On failure only a message is shown; the fields keep their contents for another
                // try.
                DialogUtils.toast(LoginActivity.this, message);
            }
        }, LoginActivity.this));
    }

    @Override
    public void initListener() {
        ViewUtils.BtnEnable(tvLogin, etUsername, etPassword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(false, true, 0, 0, 0);
    }
}
