/*
 * Shows the registration-complete screen, which offers two paths that both go through onViewClick.
 * Next opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The improve-info option opens
 * ImproveInfoActivity and finishes this screen.
 */
package com.zenbetec.battgw.activity.user;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.base.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity {


    @OnClick({R.id.tv_next, R.id.tv_improve_info})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, every activity above it,
                // including this one, is closed, so no explicit finish is needed here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_improve_info:
                startActivity(new Intent(this, ImproveInfoActivity.class));
                // Finishing keeps this screen out of the back stack once the user leaves to fill
                // in details.
                finish();
                break;
        }
    }


    @Override
    public void initView() {
        setTitleText("");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }
}
