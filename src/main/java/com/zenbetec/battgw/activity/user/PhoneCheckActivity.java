/*
 * Verifies a phone number by SMS code before moving on to a screen chosen by the caller. The
 * launching intent names the target class under "ClassName"; initView loads that class and adjusts
 * the title and content block for ForgetPWActivity or RegisterActivity. Requesting a code checks
 * the number, stores it in the code button's tag and starts SmsSynView, whose callback saves the
 * received code in smsCode. Next accepts only when the typed code equals smsCode and the phone
 * still equals the tagged number. It then starts the target with "Phone" and "Code" extras and
 * finishes.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;
import com.zenbetec.battgw.view.SmsSynView;

/**
 * 账号页输入账号
 */


public class PhoneCheckActivity extends BaseActivity {

    @BindView(R.id.tv_verification)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText edtCode;
    @BindView(R.id.btn_next)
    TextView tvNext;
    @BindView(R.id.et_phone)
    EditText edtPhone;
    @BindView(R.id.tv_title_main)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Set from the intent in initView, and it stays null if the named class cannot be loaded.
     */
    Class targetClass;
    String smsCode;

    @Override
    public void initListener() {
        ViewUtils.BtnEnable(tvNext, edtCode, edtPhone);
    }

    @Override
    public void initView() {
        setTitleText("");
        try {
            String className = getIntent().getStringExtra("ClassName");
            targetClass = Class.forName(className);
            // Any other class name keeps the layout's default title and content visibility.
            if (className.equals(ForgetPWActivity.class.getName())) {
                tvTitle.setText("忘记密码");
                llContent.setVisibility(View.GONE);

            } else if (className.equals(RegisterActivity.class.getName())) {
                tvTitle.setText("您好，");
                llContent.setVisibility(View.VISIBLE);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_check;
    }


    @OnClick({R.id.tv_login, R.id.tv_verification, R.id.btn_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                Next();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_verification:
                String mPhone = edtPhone.getEditableText().toString();
                if (!SystemUtils.isMobile(mPhone)) {
                    DialogUtils.toast(this, "请输入正确的手机号");
                    return;
                }
                // The tag records which number the code was requested for. Next compares it with
                // the current input, so changing even one digit after requesting a code makes that
                // code fail.
                tvCode.setTag(mPhone);
                new SmsSynView(PhoneCheckActivity.this, tvCode, 60 * 1000L, 1000L, new SmsSynView.SmsCallBack() {
                    @Override
                    public void smsResult(String code) {
                        smsCode = code;
                    }
                });
                break;
        }

    }

    private void Next() {
        String inputCode = edtCode.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            DialogUtils.toast(this, "请先输入手机号");
            return;
        }
        if (inputCode.isEmpty()) {
            DialogUtils.toast(this, "请先输入验证码");
            return;
        }
        // smsCode is null until the callback runs, and equals with a null argument returns false.
        // So pressing next before any code arrives always fails here.
        if (!inputCode.equals(smsCode) || !phone.equals(tvCode.getTag())) {
            DialogUtils.toast(this, "请先输入正确的验证码");
            return;
        }
        try {
            // Any exception from building or starting the intent is caught and ignored, which
            // leaves this screen open.
            Intent intent = new Intent(this, targetClass);
            // The tagged number is forwarded rather than the input text; the check above has
            // already made the two equal.
            intent.putExtra("Phone", (String) tvCode.getTag());
            intent.putExtra("Code", smsCode);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }
}
