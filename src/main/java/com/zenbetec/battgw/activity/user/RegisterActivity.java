/*
 * Collects a new account's password, a confirmation and an optional invite code, then registers
 * the phone number that came in through the launching Intent. The next button runs initNext, which
 * checks the inputs in order and stops at the first failure with a toast. If every check passes,
 * it calls NetApi.Register. On success the credentials are stored through Local.initLogin, and the
 * user moves to RegisterSuccessActivity while this screen finishes.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;

public class RegisterActivity extends BaseActivity {
	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.et_password2)
	EditText etPassword2;
	@BindView(R.id.tv_next)
	TextView tvNext;
	@BindView(R.id.edt_invite_code)
	EditText edtInviteCode;

	/**
	 * Filled from the "Phone" extra in initView, so this is null if the caller did not supply it;
	 * it is used both for the request and for the stored login.
	 */
	private String phone;
	private String code;

	@OnClick({R.id.tv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_next:
				initNext();
				break;
		}
	}

	@Override
	public void initView() {
		setTitleText("");
		phone = getIntent().getStringExtra("Phone");
		code = getIntent().getStringExtra("Code");
		// The phone, code and company rows of the shared layout belong to the older screen.
		findViewById(R.id.ll_phone_code).setVisibility(View.GONE);
		findViewById(R.id.ll_company).setVisibility(View.GONE);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		ViewUtils.BtnEnable(tvNext, etPassword, etPassword2);
	}

	private void initNext() {
		// Values are trimmed before every check, so input made only of spaces counts as empty, and
		// surrounding spaces never reach the server.
		final String password = etPassword.getEditableText().toString().trim();
		String password2 = etPassword2.getEditableText().toString().trim();
		final String inviteCode = edtInviteCode.getEditableText().toString().trim();
		// The checks run in order: both fields present ("please fill in the password first"), a
		// valid format, then matching entries. Each failure toasts and returns before any network
		// call.
		if (password.isEmpty() || password2.isEmpty()) {
			DialogUtils.toast(this, "请先填写密码");
			return;
		}

		// The toast states the rule as 6 to 12 characters with no special characters;
		// SystemUtils.isPassWord decides whether the password passes.
		if (!SystemUtils.isPassWord(password)) {
			DialogUtils.toast(this, "密码为6-12位，不能填写特殊字符");
			return;
		}

		// Passwords are compared after trimming, so "abc123 " and "abc123" count as a match.
		if (!password.equals(password2)) {
			DialogUtils.toast(this, "两次密码不一致");
			return;
		}

		// The invite code is sent even when empty, and the listener is wrapped together with this
		// activity in a NetDisposable.
		NetApi.Register(phone, password, inviteCode, new NetDisposable(new OnNetListener() {
			@Override
			public void onSuccess(String data) {
				// Shows "registration successful", saves the phone number and password, and only
				// then leaves, so the next screen can rely on the stored login.
				DialogUtils.toast(RegisterActivity.this, "注册成功");
				Local.initLogin(phone, password, RegisterActivity.this);
				RegisterSuccess();
			}

			@Override
			public void onError(int code, String msg) {
				// On failure the server's message is shown as is, and the form stays open for
				// another try.
				DialogUtils.toast(RegisterActivity.this, msg);
			}
		}, this));
	}

	private void RegisterSuccess() {
		startActivity(new Intent(RegisterActivity.this, RegisterSuccessActivity.class));
		// Finishing removes the form from the back stack, so Back on the success screen does not
		// return to it.
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}
}
