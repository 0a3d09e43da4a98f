/*
 * Shows discounted items in tabs: a leading "全部" tab plus one tab per category fetched from the
 * server. The type extra, 1 by default, chooses the title and top banner, and every tab's fragment
 * receives it too. initData requests the category list. On success initMenu builds one
 * KillListFragment per tab. On failure the error message is shown and the screen closes.
 */
package com.zenbetec.battgw.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ClassListBean;
import com.zenbetec.battgw.fragment.KillListFragment;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class KillListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_kill)
    ViewPager viewPager;
    @BindView(R.id.ivTop)
    ImageView ivTop;

    /**
     * Only 1 selects the flash-sale title and image; any other value gets the advance-order ones.
     */
    private int type; // 1: 优惠秒杀 , 2 : 优惠提前订
    /**
     * Filled from the server response just before initMenu reads it; initMenu must not run before
     * then.
     */
    public List<ClassListBean.DataBean> menuList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kill_list;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 1);
        setTitleText(type == 1 ? "限时限量秒杀" : "优惠提前订");
        ivTop.setImageResource(type == 1 ? R.mipmap.bg_kill : R.mipmap.bg_reserve);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        NetApi.ClassList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String string) {
                ClassListBean bean = new Gson().fromJson(string, ClassListBean.class);
                menuList = bean.getData();
                initMenu();
            }

            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(KillListActivity.this, message);
                // The screen is closed because no tabs can be built without the category list.
                finish();
            }
        }, KillListActivity.this));
    }

    private void initMenu() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        //全部
        KillListFragment currentFragment;
        Bundle bundle = new Bundle();
        // An empty typeID marks the all tab. Category tabs carry their id as a string, so id 7
        // becomes "7".
        bundle.putString("typeID", "");
        bundle.putInt("type", type);
        currentFragment = new KillListFragment();
        currentFragment.setArguments(bundle);
        fragmentList.add(currentFragment);
        titleList.add("全部");

        // Fragments and titles are added in the same order, so tab i + 1 shows menuList entry i.
        for (int i = 0; i < menuList.size(); i++) {
            Bundle bund = new Bundle();
            bund.putString("typeID", "" + menuList.get(i).getId());
            bund.putInt("type", type);
            KillListFragment tempFragment = new KillListFragment();
            tempFragment.setArguments(bund);
            fragmentList.add(tempFragment);
            titleList.add(menuList.get(i).getTitle());
        }

        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        }
    }
}
