/*
 * Bottom popup for choosing a shipping company from a list or typing one in. The constructor
 * builds the view, dims the host activity to 40% alpha and shows the window. Tapping a row only
 * records its name and position and does not close the window. Closing through the cancel text or
 * an outside tap calls dismiss, which restores full alpha and passes the typed text or the picked
 * name, plus the position, to the caller's listener.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ShippingAdapter;

import java.util.List;

public class PopLogistics extends PopupWindow {

    private Activity mActivity;
    private View customView;
    private TextView tvDismiss;
    private RecyclerView rvShipping;
    private EditText edt_shipping;

    private List<String> shippingList;

    private ShippingAdapter.onSelectListener onSelectListener;
    private int mPosition = 0;
    /**
     * Null until a row is picked, so dismissing with an empty input and no pick reports null.
     */
    private String itemName;

    public PopLogistics(Activity activity, List<String> shippingList, ShippingAdapter.onSelectListener onSelectListener, int position) {
        super(activity);
        this.mActivity = activity;
        this.shippingList = shippingList;
        this.onSelectListener = onSelectListener;
        // Assigned before init so the adapter is built with the caller's position; it is also
        // reported unchanged if no row is picked.
        this.mPosition = position;

        init();
    }

    @Override
    public void dismiss() {
        // There is no isShowing check here, so each call to dismiss restores alpha and notifies
        // the listener.
        super.dismiss();
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
        //输入框有内容时优先使用输入的物流名称
        onSelectListener.selectListener(edt_shipping.getText().toString().isEmpty() ? itemName : edt_shipping.getText().toString(), mPosition);
    }

    private void init() {
        customView = View.inflate(mActivity, R.layout.layout_popup_logistics, null);
        ((TextView) customView.findViewById(R.id.tv_title)).setText("选择物流");
        tvDismiss = (TextView) customView.findViewById(R.id.tvDismiss);
        // The input field is read in dismiss, so it must be found here before the window can
        // close.
        edt_shipping = (EditText) customView.findViewById(R.id.edt_shipping);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initRV();
        // Dimming happens before the window is shown and is reversed only in dismiss.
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
        rvShipping = (RecyclerView) customView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.isAutoMeasureEnabled();
        rvShipping.setNestedScrollingEnabled(false);
        rvShipping.setLayoutManager(manager);
        rvShipping.setHasFixedSize(true);

        ShippingAdapter adapter = new ShippingAdapter(shippingList, mPosition);
        rvShipping.setAdapter(adapter);
        adapter.setOnSelectListener(new ShippingAdapter.onSelectListener() {
            @Override
            public void selectListener(String name, int position) {
                // Only records the pick; the values are read when the popup is dismissed.
                mPosition = position;
                itemName = name;
            }
        });
    }

}
