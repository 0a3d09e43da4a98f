/*
 * Shows return and refund records in four tabs, each a SaleFragment whose "type" argument runs
 * from "1" to "4" in the same order as the tab titles; TabLayout takes its tabs from the
 * ViewPager.
 */
package com.zenbetec.battgw.goods.sale;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaleActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_sale)
    ViewPager viewPager;
    private List<String> titleList = Arrays.asList("审核中","退货单", "退款中", "已完成 ");

    @Override
    public void initView() {
        setTitleText("退货退款");
    }

    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        // i from 0 to 3 gives the types "1" to "4", matching titleList by position.
        for (int i = 0; i < 4; i++) {
            SaleFragment fg = new SaleFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("type",""+(i+1));
            fg.setArguments(mBundle);
            list.add(fg);
        }
        // An offscreen limit equal to the tab count keeps all four fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), list, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale;
    }
}
