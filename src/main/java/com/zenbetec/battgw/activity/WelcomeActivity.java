/*
 * Runs the start-up screen. It first reads an optional battgw deep link for a goods, group and
 * user ID. On the first launch of a version it shows a three-page welcome banner; otherwise it
 * goes straight on, logging in first when a saved mobile and password both exist. Every path
 * reaches startInit, the first-launch path once the user taps the last page. startInit opens the
 * goods page for a numeric goods ID and otherwise shows a four-second countdown overlay, after
 * which MainActivity starts with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
 */
package com.zenbetec.battgw.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.NetManager;
import com.zenbetec.battgw.utils.PUB;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.welcome_convenient)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    /**
     * Drawable ids for the three welcome pages; WelcomeHolder indexes this list by page position.
     */
    private List<Integer> mList;
    /**
     * Current version code, saved under firstInIdentifying when the user finishes the welcome
     * pages, so the pages appear again only after the version changes.
     */
    private String getVersionCode;
    private String firstCome;
    private LoginActionBean bean;
    /**
     * Deep-link IDs start empty, but getQueryParameter yields null for a missing parameter, so
     * startInit checks both null and empty.
     */
    private String GoodsID = "";
    private String GroupID = "";
    private String UserID = "";
    /**
     * Countdown for the ad overlay; null until initAD runs and again after onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //启动界面跳转
    @Override
    public void initView() {
        // The deep link is parsed before init so startInit sees GoodsID and GroupID whichever
        // branch reaches it.
        getWebData();
    }

    public void getWebData() {
        Intent intent = getIntent();
        String action = intent.getScheme();
        if (null != action) {
            // Only intents with the battgw scheme are read; any other scheme, or none, leaves the
            // three IDs empty.
            if (action.equals("battgw")) {
                Uri uri = intent.getData();
                if (null != uri) {
                    GoodsID = uri.getQueryParameter("goodsID");
                    GroupID = uri.getQueryParameter("groupID");
                    UserID = uri.getQueryParameter("userID");
                    if (null != UserID) {
                        // A userID in the link is stored under UserID; without one the stored
                        // value is left as it was.
                        PUB.SharedPreferences(getApplicationContext(), "UserID", UserID);
                    }
                }
            }
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        getVersionCode = PUB.getVersionCode(this);
        firstCome = PUB.SharedPreferences(this, "firstInIdentifying", "#read");
        //如果当前版本号等于保存的版本号,则表明不是初次打开应用
        if (getVersionCode.equals(firstCome)) {
            String mobile = PUB.SharedPreferences(getApplicationContext(), "login_mobile", "#read");
            String password = PUB.SharedPreferences(getApplicationContext(), "login_password", "#read");
            // Auto-login needs both a saved mobile and a saved password; if either is empty,
            // start-up continues without logging in.
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                Login(mobile, password);
            } else {
                startInit();
            }
        } else {
            //否则执行初始化页面布局方法
            initPageView();
        }
    }

    private void initPageView() {
        mList = new ArrayList<>();
        mList.add(R.mipmap.welcome_1);
        mList.add(R.mipmap.welcome_2);
        mList.add(R.mipmap.welcome_3);

        //设置滚动布局
        convenientBanner.setPages(new CBViewHolderCreator<Holder>() {
            @Override
            public Holder createHolder() {
                return new WelcomeHolder();
            }
        }, mList).setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);

        // Looping is off, so the third page stays last and its tap image is the only way on to
        // startInit.
        convenientBanner.setCanLoop(false);
    }

    private void Login(final String mobile, final String password) {
        NetApi.Login(mobile, password, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                // The parsed login result is shared through MainActivity's static mBean, and the
                // network manager adds authorization, before the analytics sign-in by user id and
                // the credentials are saved again.
                bean = new Gson().fromJson(result, LoginActionBean.class);
                MainActivity.mBean = bean;
                NetManager.getInstance().AddAuthorization();

                MobclickAgent.onProfileSignIn(String.valueOf(bean.getData().getId()));
                PUB.SharedPreferences(getApplicationContext(), "login_mobile", mobile);
                PUB.SharedPreferences(getApplicationContext(), "login_password", password);
                startInit();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed login still continues start-up, just without a signed-in user.
                startInit();
            }
        }));
    }

    private void startInit() {
        // isDigitsOnly returns true for an empty string, so the emptiness check keeps "" out of
        // parseInt; for example goodsID=42 opens goods 42, while goodsID=abc falls through to the
        // ad.
        if (null != GoodsID && !GoodsID.isEmpty() && TextUtils.isDigitsOnly(GoodsID)) {
            Intent i = new Intent(this, GoodsInfoActivity.class);
            //向GoodsInfoActivity传入商品ID
            i.putExtra("goods_id", Integer.parseInt(GoodsID));

            // GroupID is optional and is added only when present.
            if (null != GroupID && !GroupID.isEmpty()) {
                i.putExtra("GroupID", GroupID);
                //向GoodsInfoActivity传入拼团ID
            }

            startActivity(i);
            finish();

        } else {
            initAD();
        }
    }

    private void initAD() {
        rl_ad.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2980 ms left shows 2.
                int second = (int) (millisUntilFinished / 1000);
                tvTime.setText(second + "");
            }

            @Override
            public void onFinish() {
                // Detaching the skip listener stops a late tap from starting MainActivity a second
                // time after the countdown has already done so.
                tv_skip.setOnClickListener(null);
                //倒计时结束后跳转到主界面
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };
        timer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcom;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_skip})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Cancelling first keeps onFinish from launching MainActivity again after this
                // screen has left.
                timer.cancel();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(true, false, 0, 0, 0);
    }

    /**
     * Holds the two image views of the page it created; imgClick carries the tap that completes
     * the welcome flow.
     */
    private class WelcomeHolder implements Holder<Integer> {
        private ImageView imgMain;
        private ImageView imgClick;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.welcome_item_layout, null);
            imgMain = (ImageView) view.findViewById(R.id.img_main);
            imgClick = (ImageView) view.findViewById(R.id.img_click);
            imgClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the current version code marks the welcome pages as seen, so init
                    // skips them on the next launch of this version.
                    PUB.SharedPreferences(WelcomeActivity.this, "firstInIdentifying", getVersionCode);
                    startInit();
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // Position 2 is the last of the three pages: the indicator dots hide and the tap image
            // appears; on pages 0 and 1 the tap image is gone and the dots show.
            if (position == 2) {
                convenientBanner.setPointViewVisible(false);
                imgClick.setVisibility(View.VISIBLE);
            } else {
                convenientBanner.setPointViewVisible(true);
                imgClick.setVisibility(View.GONE);
            }
            try {
                imgMain.setImageResource(mList.get(position));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting MainActivity after this activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
