/*
 * Screen with two tabs of group lists. initData creates one GroupListFragment per title, tags each
 * with a type argument, and gives them with the titles to a pager adapter that the TabLayout
 * follows.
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

public class GroupListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;

    /**
     * The order matters, because each title's index decides the type its fragment receives.
     */
    private List<String> titleList = Arrays.asList("我发起的拼团", "被邀请的拼团");


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("我的拼团");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            GroupListFragment fragment = new GroupListFragment();
            Bundle bundle = new Bundle();
            // Types start at 1, so the first tab gets type 1 and the second gets type 2.
            // GroupListFragment reads this key to choose which list to request.
            bundle.putInt("type", i+1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit equal to the page count keeps both fragments alive while switching tabs, so
        // neither is rebuilt.
        viewPager.setOffscreenPageLimit(titleList.size());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                fragments, titleList);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
    }


}
