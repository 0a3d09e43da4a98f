/*
 * Bottom popup for choosing a return reason, reusing the shipping popup layout and ShippingAdapter
 * over a list of reason strings. The constructor builds the view, dims the host activity to 40%
 * alpha and shows it. Tapping a row only records its text and position. Closing by the cancel text
 * or an outside tap calls dismiss, which restores full alpha and passes the recorded reason and
 * position to the caller's listener.
 */
package com.zenbetec.battgw.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ShippingAdapter;

import java.util.List;

public class PopReturnReason extends PopupWindow {

    private Activity mActivity;
    private View customView;
    private TextView tvDismiss;
    private RecyclerView rvReason;

    private List<String> reasonList;

    private ShippingAdapter.onSelectListener onSelectListener;
    private int mPosition = 0;
    /**
     * Null until a row is picked, so closing without a pick reports a null reason with the initial
     * position.
     */
    private String itemName;

    public PopReturnReason(Activity activity, List<String> reasonList, ShippingAdapter.onSelectListener onSelectListener, int position) {
        super(activity);
        this.mActivity = activity;
        this.reasonList = reasonList;
        this.onSelectListener = onSelectListener;
        // Assigned before init so the adapter is built with it; it is reported as-is when no row
        // is picked.
        this.mPosition = position;

        init();
    }

    @Override
    public void dismiss() {
        // There is no isShowing check here, so each dismiss call restores alpha and notifies the
        // listener.
        super.dismiss();

        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
        onSelectListener.selectListener(itemName, mPosition);
    }

    private void init() {
        customView = View.inflate(mActivity, R.layout.layout_popup_logistics, null);
        // Hides ll_other from the shared layout, and no input field is read here, so the reason
        // comes only from the list.
        customView.findViewById(R.id.ll_other).setVisibility(View.GONE);
        ((TextView) customView.findViewById(R.id.tv_title)).setText("选择原因");
        tvDismiss = (TextView) customView.findViewById(R.id.tvDismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initRV();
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
        rvReason = (RecyclerView) customView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.isAutoMeasureEnabled();
        rvReason.setNestedScrollingEnabled(false);
        rvReason.setLayoutManager(manager);
        rvReason.setHasFixedSize(true);

        ShippingAdapter adapter = new ShippingAdapter(reasonList, mPosition);
        rvReason.setAdapter(adapter);
        adapter.setOnSelectListener(new ShippingAdapter.onSelectListener() {
            @Override
            public void selectListener(String name, int position) {
                // Only stores the pick; the listener hears of it when the popup is dismissed.
                mPosition = position;
                itemName = name;
            }
        });
    }

}
