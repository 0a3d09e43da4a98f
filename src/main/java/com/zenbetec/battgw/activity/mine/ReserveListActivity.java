/*
 * Shows the user's reservations as three swipeable tabs, one ReserveListFragment per entry in
 * titleList. initData builds each fragment with a "type" argument equal to its tab index. It then
 * hands the fragments and titles to the pager adapter and links the tab strip to the pager.
 */
package com.zenbetec.battgw.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.fragment.ReserveListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReserveListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_reserve)
    ViewPager viewPager;

    /**
     * Order matters: index i becomes both the fragment's "type" argument (0, 1, 2) and the tab
     * title at that position.
     */
    private List<String> titleList = Arrays.asList("提前预订","秒杀已开始","秒杀已结束");
    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_list;
    }

    @Override
    public void initView() {
        setTitleText("我的预订");
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            Fragment fragment = new ReserveListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The limit equals the page count (3), so every fragment stays attached rather than being
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments,titleList));
        // Runs after setAdapter, so the tab strip is filled from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }
}
