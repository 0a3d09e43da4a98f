/*
 * Hosts the four-tab main screen and tracks whether the user is logged in. initData builds one
 * fragment and one tab entry per title and passes both lists to CommonTabLayout, which places
 * fragments in R.id.fl_main. It fills lists that initView creates, so initView has to run first.
 * Tabs 2 and 3 depend on the static mBean: while it is null, checkLogin turns the selection into a
 * prompt and the login screen. CheckLogin starts a Timer that shows or hides the login bar each
 * second from mBean, and onDestroy cancels that timer.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.zenbetec.battgw.Iinterface.CustomTabEntity;
import com.zenbetec.battgw.Iinterface.OnTabSelectListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.bean.TabEntity;
import com.zenbetec.battgw.fragment.CategoryFragment;
import com.zenbetec.battgw.fragment.HomePageFragment;
import com.zenbetec.battgw.fragment.MineFragment;
import com.zenbetec.battgw.fragment.ShopCartFragment;
import com.zenbetec.battgw.update.VersionManager;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.view.CommonTabLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    /**
     * One entry per tab, filled in initData from titles and the two icon arrays at the same index.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Index i in this array, in mIconSelectIds and in titles all describe tab i. Each array holds
     * four items, which matches the loop bound in initData.
     */
    private int[] mIconUnSelectIds = {R.mipmap.icon_tab1_unselect, R.mipmap.icon_tab2_unselect,
            R.mipmap.icon_tab3_unselect, R.mipmap.icon_tab4_unselect};
    private int[] mIconSelectIds = {R.mipmap.icon_tab1_select, R.mipmap.icon_tab2_select,
            R.mipmap.icon_tab3_select, R.mipmap.icon_tab4_select};
    /**
     * Fragments in tab order, so position i is the page shown for tab i.
     */
    private ArrayList<Fragment> fragmentList;
    private String[] titles = {"首页", "分类", "购物车", "我的"};
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Static login state that other screens can read, as MyCommentsActivity does. Null means not
     * logged in, and both checkLogin and the CheckLogin timer test for null.
     */
    public static LoginActionBean mBean = null;
    public static String tel = "";
    public static String hwToken = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        useRxBus();
        fragmentList = new ArrayList<>();
        mTabEntities = new ArrayList<>();
        new VersionManager(this).update();
        Local.LoginPush(this);
        Local.showFirstLogin();
        Local.PhoneInfo = SystemUtils.getPhoneInfo(this);
        Local.version = SystemUtils.getVersion(this);
        // Starts the repeating check that keeps rlLogin in step with mBean.
        CheckLogin();


    }

    @Override
    public void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public boolean onTabSelect(int position) {
                return checkLogin(position);
            }

            @Override
            public boolean onTabReselect(int position) {
                return checkLogin(position);
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Positions 0 and 1 are open to everyone, while 2 and 3 need mBean. For example, tapping
     * position 2 with mBean null shows the login prompt, starts LoginActivity, re-selects the tab
     * already showing and returns false. Position 1 returns true whatever the login state.
     */
    private boolean checkLogin(int position) {
        if (position > 1 && mBean == null) {
            DialogUtils.toast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            // Selects the tab that is already current, so the bar stays on the page the user was
            // viewing.
            tabLayout.setCurrentTab(tabLayout.getCurrentTab());
            return false;
        }
        return true;
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(true, false, 0, 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it rather than the intent that
        // first created the activity.
        setIntent(intent);

    }

    @Override
    public void initData() {
        fragmentList.add(new HomePageFragment());
        fragmentList.add(new CategoryFragment());
        fragmentList.add(new ShopCartFragment());
        fragmentList.add(new MineFragment());
        // The bound of 4 matches the length of titles and of both icon arrays.
        for (int i = 0; i < 4; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities, this,
                R.id.fl_main, fragmentList);
        // Opens on the home tab.
        tabLayout.setCurrentTab(0);

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // RX_SELECT_TAB_1 sends the user back to the home tab.
        if (event.getCode() == Local.RX_SELECT_TAB_1) {
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an event with code 10001 to bus subscribers when this screen is destroyed.
        RxBus.getDefault().post(new Event<Object>(10001));
        PictureFileUtils.deleteCacheDirFile(this);
        // The timer is assigned on the thread that CheckLogin starts, so it can still be null
        // here. Cancelling stops the ticks that would otherwise keep posting view updates.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The null check covers rlLogin after the view binding's unbind has cleared it, since a timer
     * tick can still arrive.
     */
    public void LoginView(int state) {
        if (rlLogin != null) {
            rlLogin.setVisibility(state);
        }
    }

    /**
     * Volatile because the background thread in CheckLogin writes it, while onDestroy reads and
     * clears it on the main thread.
     */
    public volatile Timer timer;

    /**
     * The new thread only creates the Timer. The Timer fires on its own thread after 1000 ms and
     * then every 1000 ms, and each tick moves onto the UI thread because views may only be changed
     * there. Every call makes a new Timer and overwrites the field.
     */
    public void CheckLogin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no login the bar is shown (VISIBLE), and once mBean is set
                                // it is hidden (GONE).
                                if (mBean == null) {
                                    LoginView(View.VISIBLE);
                                } else {
                                    LoginView(View.GONE);
                                }
                            }
                        });

                    }
                }, 1000, 1000);
            }
        }).start();

    }
}
