/*
 * Lets a signed-in user change their password. A click on the next button runs initNext. It checks
 * the three fields locally and only then calls NetApi.UpdatePW. On success the local login is
 * cleared, an RxBus event carrying Local.RX_FINISH_SETTING is posted, and LoginActivity is opened
 * before this screen finishes. On error the text passed to onError is shown as a toast.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

public class EditPWActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pw;
    }

    @Override
    public void initView() {
        setTitleText("修改密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Each check toasts and returns at the first failure. The request is sent only when the old
     * password is non-empty, the new one passes SystemUtils.isPassWord, and both new entries are
     * equal after trimming. For example, "abc123 " and "abc123" count as equal because each value
     * is trimmed first.
     */
    private void initNext() {
        String oldPW = etOldPassword.getEditableText().toString().trim();
        String pw = etPassword.getEditableText().toString().trim();
        String pw2 = etPassword2.getEditableText().toString().trim();
        if (oldPW.trim().isEmpty()){
            DialogUtils.toast(this, "请输入旧密码");
            return;
        }
        if (!SystemUtils.isPassWord(pw)) {
            DialogUtils.toast(this, "请填写正确的密码");
            return;
        }
        if (!pw.equals(pw2)) {
            DialogUtils.toast(this, "两次密码不一致");
            return;
        }
        // Both new entries go to the server, pw2 included, even though they are already known to
        // match.
        NetApi.UpdatePW(oldPW, pw, pw2, new NetDisposable(new OnNetListener() {
            @Override
            public void onError(int msgType, String result) {
                DialogUtils.toast(EditPWActivity.this, result);
            }

            @Override
            public void onSuccess(String result) {
                PubBean resultBean = new Gson().fromJson(result, PubBean.class);
                DialogUtils.toast(EditPWActivity.this, resultBean.getMessage());
                // The login is cleared before LoginActivity starts, so the user has to sign in
                // again. The RxBus event reaches any subscriber to RX_FINISH_SETTING.
                Local.outLogin(EditPWActivity.this);
                RxBus.getDefault().post(new Event(Local.RX_FINISH_SETTING));
                startActivity(new Intent(EditPWActivity.this, LoginActivity.class));
                finish();
            }
        }));
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        // tv_next is the only id bound to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_next:
                initNext();
                break;
        }
    }
}
