/*
 * Shows the screen reached after the profile details are saved, laying out
 * activity_improve_success with an empty title and no data or listeners.
 */
package com.zenbetec.battgw.activity.user;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;

/**
 * 完善信息成功页
 */


public class ImproveActivitySuccess extends BaseActivity {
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
        return R.layout.activity_improve_success;
    }

}
