/*
 * Shows purchase orders in four tabs, each page a PurchaseOrderFragment. initView sets the title
 * and builds the pages. The tab titles list drives both the number of fragments and the titles
 * handed to the pager adapter.
 */
package com.zenbetec.battgw.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.fragment.PurchaseOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<String> tabTitle;

    {
        // Set in an instance initializer so the list exists before any lifecycle method runs.
        tabTitle = Arrays.asList("全部", "待审核", "未通过", "已通过");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.purchase_order_title));

        initMagicIndicator();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void initMagicIndicator() {
        List<Fragment> purchaseOrderFragment = new ArrayList<>();
        for (int i = 0; i < tabTitle.size(); i++) {
            // Each fragment gets its tab index as a string, "0" to "3", matching the order of
            // tabTitle.
            purchaseOrderFragment.add(PurchaseOrderFragment.newInstance(String.valueOf(i)));
        }

        // A limit equal to the page count keeps all four fragments alive when the user swipes away
        // from them.
        mViewPager.setOffscreenPageLimit(tabTitle.size());
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), purchaseOrderFragment, tabTitle));
        tabLayout.setupWithViewPager(mViewPager);
    }
}
