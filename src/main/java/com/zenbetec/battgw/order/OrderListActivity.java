/*
 * Shows the user's orders as six swipeable tabs, each an OrderListFragment filtered by an order
 * type code. initData builds one fragment per title, passing getRealTab(position) under the "type"
 * argument, wires the pager to the tab strip and opens the tab named by the launching intent.
 */
package com.zenbetec.battgw.order;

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

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;
    /**
     * Order matters: position i here is also the input to getRealTab(i) and page i of the pager.
     */
    private List<String> titleList = Arrays.asList("全部", "待支付", "待成团", "待发货", "待收货", "退款售后");

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        useRxBus();
        setTitleText("我的订单");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", getRealTab(i));
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // A limit equal to the page count keeps all six fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
        // An absent "Index" extra opens the first tab; ViewPager clamps values outside 0 to 5 to
        // the nearest page.
        int index = getIntent().getIntExtra("Index", 0);
        viewPager.setCurrentItem(index);
    }

    /**
     * Maps a tab position to the order type passed to the list fragment.
     */
    private int getRealTab(int tab) {
        // 7 is both the first tab's code and the fallback for positions outside 0 to 5; for
        // example, position 3 yields 1 and position 5 yields 6.
        int realTab = 7;
        switch (tab) {
            case 0:
                realTab = 7;
                break;
            case 1:
                realTab = 0;
                break;
            case 2:
                realTab = 5;
                break;
            case 3:
                realTab = 1;
                break;
            case 4:
                realTab = 2;
                break;
            case 5:
                realTab = 6;
                break;
        }
        return realTab;
    }
}
