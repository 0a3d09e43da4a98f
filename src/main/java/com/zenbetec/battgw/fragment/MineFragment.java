/*
 * Shows the user's profile summary and routes taps on its tiles and rows to the account screens.
 * initData creates MineModule with this fragment as its IMineView and asks it for the profile; the
 * answer comes back through UpdateUi, which fills counters, avatar and status banner, stops the
 * refresh spinner and copies status, name, company and photo into MainActivity.mBean. The refresh
 * listener, onHiddenChanged and onEvent all call the same getUserInfo, so every reload ends in
 * UpdateUi. isFirstShow ties these paths together: it stays true until the first UpdateUi, which
 * keeps onHiddenChanged from reloading before any data has arrived.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.CardListActivity;
import com.zenbetec.battgw.activity.ExtensionActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.MyCommentsActivity;
import com.zenbetec.battgw.activity.PurchaseOrderActivity;
import com.zenbetec.battgw.activity.SettingActivity;
import com.zenbetec.battgw.activity.UserInfoActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.CollectActivity;
import com.zenbetec.battgw.activity.mine.InvoiceActivity;
import com.zenbetec.battgw.activity.mine.ReserveListActivity;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.UserInfo;
import com.zenbetec.battgw.module.impl.MineModule;
import com.zenbetec.battgw.module.interfaces.IMineModule;
import com.zenbetec.battgw.module.interfaces.IMineView;
import com.zenbetec.battgw.order.OrderListActivity;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;

/**
 * Screen showing the user's counters, avatar and completion status, with entry points to orders,
 * settings and other account pages. It reloads user info on first data load, on pull-to-refresh,
 * when it becomes visible again and on RX_MINE_REFRESH.
 */
public class MineFragment extends BaseFragment implements IMineView {

    /**
     * Like the other bound views below, set by MineFragment_ViewBinding when the layout is bound
     * and reset to null by its unbind, so it is only valid between those two points;
     * package-private so the binding can assign it.
     */
    @BindView(R.id.ivUserHeader)
    ImageView ivUserHeader;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvCollectionNumber)
    TextView tvCollectionNumber;
    @BindView(R.id.tvAppointment)
    TextView tvAppointment;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.relRectangle)
    RelativeLayout relRectangle;
    @BindView(R.id.ivRectangle)
    ImageView ivRectangle;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvRectangleTip)
    TextView tvRectangleTip;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    /**
     * Its spinner is started by the pull gesture and stopped only in UpdateUi.
     */
    @BindView(R.id.refresh_mine)
    SwipeRefreshLayout refreshLayout;

    /**
     * Null until initData runs; the refresh listener, onHiddenChanged and onEvent check it because
     * they can fire before initData.
     */
    IMineModule mineModule;
    /**
     * Cleared by the first UpdateUi and never set back to true.
     */
    private boolean isFirstShow = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for bus events before the view exists, so onEvent can receive RX_MINE_REFRESH for this
        // fragment.
        useRxBus();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initData() {
        // The module receives this fragment as its view, so the profile it loads reaches UpdateUi.
        mineModule = new MineModule(getActivity(), this);
        mineModule.getUserInfo();
    }

    @Override
    protected void initListener() {
        // The spinner keeps turning after onRefresh returns until UpdateUi turns it off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mineModule != null) {
                    mineModule.getUserInfo();
                }
            }
        });
    }

    /**
     * One handler for every listed id; the switch picks the screen, and an id with no case does
     * nothing.
     */
    @OnClick({R.id.ivUserHeader, R.id.ivSetting, R.id.relRectangle, R.id.layCollectionNumber,
            R.id.layAppointment, R.id.layCoupon, R.id.tvOrder, R.id.layPendingPayment,
            R.id.layAgglomeration, R.id.layDeliverGoods, R.id.layReceivingGoods, R.id.layRefundAfterSale,
            R.id.relPurchaseOrder, R.id.relEvaluate, R.id.relAddress, R.id.relInvoiceSetting, R.id.relOnlineService,
            R.id.relShare, R.id.relPromotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserHeader://用户
                // When Local.isImprove returns false the tap ends here without opening the page.
                if (!Local.isImprove(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ivSetting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.relRectangle://信息完善
                startActivity(new Intent(getActivity(), ImproveInfoActivity.class));
                break;
            case R.id.layCollectionNumber://收藏数量
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.layAppointment://预定列表
                startActivity(new Intent(getActivity(), ReserveListActivity.class));
                break;
            case R.id.layCoupon://优惠卷
                startActivity(new Intent(getContext(), CardListActivity.class));
                break;
            case R.id.tvOrder://订单
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.layPendingPayment://待付款
                // The five status tiles open the same order list with Index 1 to 5 (pending
                // payment, group forming, to ship, to receive, refund); the tvOrder row above
                // passes no Index.
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("Index", 1));
                break;
            case R.id.layAgglomeration://待成团
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("Index", 2));
                break;
            case R.id.layDeliverGoods://待发货
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("Index", 3));
                break;
            case R.id.layReceivingGoods://待收货
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("Index", 4));
                break;
            case R.id.layRefundAfterSale://退款/售后
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("Index", 5));
                break;
            case R.id.relPurchaseOrder://采购单
                startActivity(new Intent(getActivity(), PurchaseOrderActivity.class));
                break;
            case R.id.relEvaluate://我的评论
                startActivity(new Intent(getActivity(), MyCommentsActivity.class));
                break;
            case R.id.relAddress://地址管理
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.relInvoiceSetting://发票设置
                if (!Local.isImprove(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), InvoiceActivity.class));
                break;
            case R.id.relOnlineService://在线客服
                // Delegates to Local.startService rather than opening an activity from here.
                Local.startService(getActivity());
                break;
            case R.id.relShare://分享
                // The share text and the id appended to the share address both come from
                // MainActivity.mBean's data.
                Local.startShare(getActivity(), MainActivity.mBean.getData().getShareDesc(),
                        R.mipmap.ic_launcher, "示例商城",
                        "https://shop.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId());
                break;
            case R.id.relPromotion://推广
                startActivity(new Intent(getActivity(), ExtensionActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, but only after one UpdateUi has run, so a
        // hide and show before the first result does not start a second request.
        if (!hidden && !isFirstShow) {
            if (mineModule != null) {
                mineModule.getUserInfo();
            }
        }
    }

    @Override
    public void UpdateUi(UserInfo u) {
        // The null check covers a late result arriving after the views have been unbound.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // From here on onHiddenChanged reloads whenever the fragment is shown.
        isFirstShow = false;
        // String.valueOf turns each count into text; passing a number straight to setText(int)
        // would look it up as a string resource id.
        tvCollectionNumber.setText(String.valueOf(u.getCollectNum()));
        tvAppointment.setText(String.valueOf(u.getBookedNum()));
        tvCoupon.setText(String.valueOf(u.getCouponNum()));
        tvMember.setText(u.getNickName());
        // Local.circleOptions is applied to the request, so the photo is drawn with those options
        // in the header view.
        Glide.with(getActivity()).load(u.getPhoto()).apply(Local.circleOptions()).into(ivUserHeader);
        // User status picks the banner layout. 0 shows the prompt with its button, 1 hides the
        // banner and shows the company name, and any other value shows the banner with the
        // alternate tip, no button and the company name. Status and company are read from u, the
        // profile just loaded; MainActivity.mBean is updated from it below.
        if (u.getUserStatus() == 0) {
            relRectangle.setVisibility(View.VISIBLE);
            ivRectangle.setVisibility(View.GONE);
            tvCompanyName.setVisibility(View.GONE);
            tvBtn.setVisibility(View.VISIBLE);
            tvRectangleTip.setText(getResources().getString(R.string.rectangle_tip));
        } else if (u.getUserStatus() == 1) {
            relRectangle.setVisibility(View.GONE);
            ivRectangle.setVisibility(View.VISIBLE);
            // A null company is shown as an empty name.
            tvCompanyName.setText(u.getCompany() == null ? "" : u.getCompany());
            tvCompanyName.setVisibility(View.VISIBLE);
        } else {
            relRectangle.setVisibility(View.VISIBLE);
            ivRectangle.setVisibility(View.GONE);
            tvCompanyName.setText(u.getCompany() == null ? "" : u.getCompany());
            tvCompanyName.setVisibility(View.VISIBLE);
            tvRectangleTip.setText(getResources().getString(R.string.rectangle_tip_on));
            tvBtn.setVisibility(View.GONE);
        }
        // Writes the fresh profile back into MainActivity.mBean so code reading that bean sees it;
        // an exception here is caught and dropped, and the views set above keep their new values.
        try {
            LoginActionBean.DataBean  b = MainActivity.mBean.getData();
            b.setUserStatus(u.getUserStatus());
            b.setNickName(u.getNickName());
            b.setCompany(u.getCompany());
            b.setPhoto(u.getPhoto());
        } catch (Exception e) {

        }

    }

    @Override
    public void showToast(String contents) {
        // Messages from the module are shown through DialogUtils.showToast.
        DialogUtils.showToast(getActivity(), contents);
    }

    @Override
    public void onEvent(Event event) {
        // The base class sees every event first; this override only adds the RX_MINE_REFRESH case.
        super.onEvent(event);
        // RX_MINE_REFRESH: user data changed, reload it
        if (event.getCode() == Local.RX_MINE_REFRESH) {
            if (mineModule != null) {
                // Blanks the old values first so they do not stay on screen while the reload runs.
                clear();
                mineModule.getUserInfo();
            }
        }
    }

    /**
     * Resets the counters, name and avatar only; the status banner keeps its state until the next
     * UpdateUi sets it again.
     */
    private void clear() {
        tvCollectionNumber.setText("");
        tvAppointment.setText("");
        tvCoupon.setText("");
        tvMember.setText("");
        Glide.with(getActivity()).load("").apply(Local.circleOptions()).into(ivUserHeader);
    }
}
