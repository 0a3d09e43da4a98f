/*
 * Sets a new password for a phone number that was checked earlier. initView reads the phone and
 * verification code from the launching intent, which PhoneCheckActivity fills under "Phone" and
 * "Code". On the next button, initNext validates the two password inputs and sends the phone, the
 * new password and the code through NetApi.ForgetPW. Success shows the server message and moves to
 * SetPWSuccessActivity, while an error only shows a toast.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;

/**
 * 忘记密码界面
 */


public class ForgetPWActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Both stay null if the intent lacks the extras, and they are passed to the request as they
     * are.
     */
    private String phone;
    private String code;

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            initNext();
        }
    }

    private void initNext() {
        String PW1 = etPassword.getEditableText().toString().trim();
        String PW2 = etPassword2.getEditableText().toString().trim();
        // Empty fields get their own message before the format check, so SystemUtils.isPassWord
        // never sees an empty first input.
        if (PW1.isEmpty() || PW2.isEmpty()) {
            DialogUtils.toast(this, "请先填写密码");
            return;
        }
        if (!SystemUtils.isPassWord(PW1)) {
            DialogUtils.toast(this, "请填写正确的密码");
            return;

        }
        if (!PW1.equals(PW2)) {
            DialogUtils.toast(this, "两次密码不一致");
            return;
        }

        // Only the first input is sent; the second serves only to confirm it.
        NetApi.ForgetPW(phone, PW1, code, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                DialogUtils.toast(ForgetPWActivity.this, bean.getMessage());
                startActivity(new Intent(ForgetPWActivity.this, SetPWSuccessActivity.class));
                finish();
            }

            @Override
            public void onError(int Code, String Message) {
                DialogUtils.toast(ForgetPWActivity.this, Message);
            }
        }, this));
    }

    @Override
    public void initView() {
        setTitleText("");
        code = getIntent().getStringExtra("Code");
        phone = getIntent().getStringExtra("Phone");
        // The phone and code rows of the shared layout belong to the older screen.
        findViewById(R.id.ll_phone_code).setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ViewUtils.BtnEnable(tvNext, etPassword, etPassword2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }
}
