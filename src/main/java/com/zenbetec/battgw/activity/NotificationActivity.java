/*
 * Shows a screen with an ExpandableListView backed by HotQuestionAdapter, plus four message rows
 * and a phone icon in the title bar. Every click goes through onViewClicked, which first checks
 * login through isLogin. The three message rows open MessageListActivity with type extras "3", "1"
 * and "2", the IM row calls Local.startService, and the icon dials MainActivity.tel.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.HotQuestionAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.SystemUtils;

public class NotificationActivity extends BaseActivity {


    @BindView(R.id.ll_hot_question_expandableListView)
    ExpandableListView listView;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticifation;
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(false, true, 0, 0, 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("消息中心");
        showRight(R.mipmap.icon_dianhua);
        listView.setAdapter(new HotQuestionAdapter(this));
        // Passing null removes the list's default group expand indicator.
        listView.setGroupIndicator(null);
    }

    /**
     * The phone icon also has to pass the login check; while MainActivity.mBean is null a click
     * only brings up the prompt.
     */
    @OnClick({R.id.ll_killmessage, R.id.ll_sendmessage, R.id.ll_notification, R.id.ll_im,R.id.iv_right})
    public void onViewClicked(View view) {
        if (!isLogin())
            return;

        switch (view.getId()) {
            case R.id.ll_notification:
                startActivity(new Intent(this, MessageListActivity.class).putExtra("type", "3"));
                break;
            case R.id.ll_sendmessage:
                startActivity(new Intent(this, MessageListActivity.class).putExtra("type", "1"));

                break;
            case R.id.ll_killmessage:
                startActivity(new Intent(this, MessageListActivity.class).putExtra("type", "2"));
                break;
            case R.id.ll_im:
                Local.startService(this);
                break;
            case R.id.iv_right:
                SystemUtils.callPhone(this, MainActivity.tel);
                break;
        }
    }

    /**
     * When MainActivity.mBean is null, shows a toast and starts LoginActivity, then returns false.
     * It does not wait for the login, so the click that triggered it is not replayed.
     */
    private boolean isLogin() {
        if (MainActivity.mBean == null) {
            DialogUtils.toast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
        return MainActivity.mBean != null;
    }
}
