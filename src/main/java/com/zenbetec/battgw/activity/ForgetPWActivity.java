/*
 * Resets a forgotten password using a phone number and an SMS code. Clicking the verification
 * button checks the number, tags the button with it, and creates an SmsSynView. The SmsSynView
 * callback stores the returned code in the code field. initNext later compares the typed code with
 * that field before calling NetApi.ForgetPW. On success the server message is toasted and the
 * screen closes; on failure the error text is toasted.
 */
package com.zenbetec.battgw.activity;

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
import com.zenbetec.battgw.view.SmsSynView;

public class ForgetPWActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;

    /**
     * Written only by the SmsSynView callback. It stays null until a code has been requested, and
     * initNext then refuses to continue.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public void initView() {
        setTitleText("忘记密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * The checks run in order: phone format, non-empty passwords, password format, matching
     * entries, code requested, code correct. The first one that fails shows its toast and returns,
     * so no request is sent.
     */
    private void initNext() {
        String userName = etUsername.getEditableText().toString().trim();
        String password = etPassword.getEditableText().toString().trim();
        String password2 = etPassword2.getEditableText().toString().trim();
        String verifCation = etVerification.getEditableText().toString().trim();
        if (!SystemUtils.isMobile(userName)) {
            DialogUtils.toast(this, "请输入正确手机号");
            return;
        }
        if (password.isEmpty() || password2.isEmpty()) {
            DialogUtils.toast(this, "请先填写密码");
            return;
        }
        if (!SystemUtils.isPassWord(password)) {
            DialogUtils.toast(this, "请填写正确的密码");
            return;
        }
        if (!password.equals(password2)) {
            DialogUtils.toast(this, "两次密码不一致");
            return;
        }
        if (code == null || code.isEmpty()) {
            DialogUtils.toast(this, "请先获取验证码");
            return;
        }
        // The typed code must be exactly six characters and equal the stored code after the stored
        // code is trimmed. For example, stored "123456 " with typed "123456" passes, while typed
        // "12345" fails on length alone.
        if (verifCation.length() != 6 || !verifCation.equals(code.trim())) {
            DialogUtils.toast(this, "验证码不正确");
            return;
        }
        NetApi.ForgetPW(userName, password, verifCation, new NetDisposable(new OnNetListener() {
            @Override
            public void onError(int msgType, String result) {
                DialogUtils.toast(ForgetPWActivity.this, result);
            }

            @Override
            public void onSuccess(String result) {
                PubBean resultBean = new Gson().fromJson(result, PubBean.class);
                DialogUtils.toast(ForgetPWActivity.this, resultBean.getMessage());
                finish();
            }
        }));
    }

    @OnClick({R.id.tv_next, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                // This number is read without trim, while initNext trims the username before
                // SystemUtils.isMobile checks it.
                String phoneNum = etUsername.getEditableText().toString();
                if (!SystemUtils.isMobile(phoneNum)) {
                    DialogUtils.toast(ForgetPWActivity.this, "请输入正确的手机号");
                    return;
                }
                // The phone number rides on the button view as its tag, and that same view is
                // handed to SmsSynView.
                tvVerification.setTag(phoneNum);
                // The SmsSynView is not kept in a field. Its callback is the only way a code
                // reaches this activity.
                SmsSynView synView = new SmsSynView(this, tvVerification, 60000, 1000, new SmsSynView.SmsCallBack() {
                    @Override
                    public void smsResult(String code) {
                        ForgetPWActivity.this.code = code;
                    }
                });
                break;
            case R.id.tv_next:

                initNext();
                break;
        }
    }
}
