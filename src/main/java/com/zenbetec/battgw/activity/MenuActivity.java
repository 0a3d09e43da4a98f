/*
 * Shows one category's goods as swipeable tabs. The category arrives as the serializable extra
 * "data". initData then builds one page for the whole category followed by one page per child in
 * getClassDTO. Each page is a MenuGoodsListFragment that receives its id under the argument key
 * "ID", and the TabLayout is tied to the ViewPager.
 */
package com.zenbetec.battgw.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ClassListBean;
import com.zenbetec.battgw.fragment.MenuGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vpMenu;

    private ClassListBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void initView() {
        // The extra must be present, because both the title here and every page in initData read
        // dataBean.
        this.dataBean = (ClassListBean.DataBean) this.getIntent().getSerializableExtra("data");
        setTitleText(this.dataBean.getTitle());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        Fragment fragment = new MenuGoodsListFragment();
        Bundle bundle = new Bundle();
        // The id is passed as a String, made by concatenating it with "".
        bundle.putString("ID", "" + this.dataBean.getId());
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        nameList.add("全部");

        // Names and fragments are added in step, so name i labels page i. For example, a category
        // with two children gives three pages: the first page, child 0 and child 1.
        for (int i = 0; i < this.dataBean.getClassDTO().size(); i++) {
            nameList.add(this.dataBean.getClassDTO().get(i).getTitle());
            Fragment childFragment = new MenuGoodsListFragment();
            Bundle childBundle = new Bundle();
            childBundle.putString("ID", "" + this.dataBean.getClassDTO().get(i).getId());
            childFragment.setArguments(childBundle);
            fragmentList.add(childFragment);
        }

        vpMenu.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, nameList));
        // Creates the tabs from the adapter's pages, so they follow the order of fragmentList.
        tabLayout.setupWithViewPager(vpMenu);
    }
}
