/*
 * Bottom popup listing card entries for choosing one. The constructor builds the view, dims the
 * host activity to 40% alpha and shows the window at once. Picking a row stores its id, sum and
 * position, then closes the window after 100 ms. Dismissing by any route restores full alpha and
 * hands the stored id, sum and position to the caller's listener, so couponID stays -1 and
 * useMoney 0.0 when nothing is pre-selected or picked.
 */
package com.zenbetec.battgw.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CardSelectAdapter;
import com.zenbetec.battgw.bean.CardListBean;

import java.util.List;

public class PopCard extends PopupWindow {

    private Activity mActivity;
    private View customView;
    private TextView tvDismiss, tvEmpty;
    private RecyclerView rvCard;

    private List<CardListBean.DataBean.DataListBean> list;

    /**
     * -1 and 0.0 mean no card chosen, and both are reported on dismiss unless init or a pick
     * overwrites them.
     */
    private int couponID = -1;
    private double useMoney = 0.0;

    private CardSelectAdapter.onSelectListener onSelectListener;
    private int mPosition = 0;

    public PopCard(Activity activity, List<CardListBean.DataBean.DataListBean> list, CardSelectAdapter.onSelectListener onSelectListener, int position) {
        super(activity);
        this.mActivity = activity;
        this.list = list;
        this.onSelectListener = onSelectListener;
        // Fields are assigned before init because init reads list and mPosition and then shows the
        // window.
        this.mPosition = position;

        init();
    }

    @Override
    public void dismiss() {
        // A sheet already closed (by an outside tap or cancel within the pick's delay) reports
        // nothing a second time.
        if (!isShowing()) return;
        super.dismiss();
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
        // The one dismissal, whether by a pick, the cancel text or an outside tap, reports the
        // current selection. The listener must not be null.
        onSelectListener.selectListener(couponID, useMoney, mPosition);

    }

    private void init() {
        //初始化优惠券ID
        if (!list.isEmpty() && list.get(mPosition).isUse()) {
            couponID = list.get(mPosition).getId();
            useMoney = list.get(mPosition).getSum();
        }

        customView = View.inflate(mActivity, R.layout.layout_popup_card, null);
        tvDismiss = (TextView) customView.findViewById(R.id.tvDismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initRV();
        // The dim is undone only in dismiss, so every way of closing must go through it.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.4f;
        mActivity.getWindow().setAttributes(params);
        //设置弹出窗体的View
        this.setContentView(customView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //从底部居中弹出
        this.showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void initRV() {
        rvCard = (RecyclerView) customView.findViewById(R.id.rvCard);
        tvEmpty = (TextView) customView.findViewById(R.id.tvEmpty);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.isAutoMeasureEnabled();
        rvCard.setNestedScrollingEnabled(false);
        rvCard.setLayoutManager(manager);
        rvCard.setHasFixedSize(true);

        // An empty list shows the empty-state text, and the adapter is still attached with no
        // rows.
        if (list.isEmpty())
            tvEmpty.setVisibility(View.VISIBLE);

        CardSelectAdapter adapter = new CardSelectAdapter(list, mPosition);
        rvCard.setAdapter(adapter);
        adapter.setOnSelectListener(new CardSelectAdapter.onSelectListener() {
            @Override
            public void selectListener(int id, double sum, int position) {
                mPosition = position;
                couponID = id;
                useMoney = sum;
                // The values are stored first so the delayed dismiss reports this pick. The
                // Handler is created on the calling thread's looper, so dismiss runs there 100 ms
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
            }
        });
    }

}
