/*
 * Shows the confirmation after a password is set, with one action. A tap on the login view opens
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the screens above an existing
 * LoginActivity in the task.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.base.BaseActivity;

public class SetPWSuccessActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitleText("");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // This listener is attached by hand in initListener, so the layout must contain tv_login
        // by the time initListener runs.
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetPWSuccessActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwsuccess;
    }

}
