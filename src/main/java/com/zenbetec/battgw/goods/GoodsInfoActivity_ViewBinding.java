/*
 * Binds the product detail screen's layout views to fields of GoodsInfoActivity and sends clicks
 * on thirteen of them to its single onClick method. The constructor fills forty-six target fields
 * by looking each ID up in the source view and casting it. Eight of the clickable views are also
 * stored as target fields; back, share, their text variants and the more-comments link are found
 * only so a listener can be attached. Each clickable view is kept in a private field so that
 * unbind can detach its listener after nulling every target field; unbind works once, after which
 * target is null.
 */
package com.zenbetec.battgw.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.CountDownTimerView;
import com.zenbetec.battgw.view.LabelsView;
import com.zenbetec.battgw.view.NoScrollWebView;
import com.zenbetec.battgw.view.SimpleRatingBar;
import com.zenbetec.battgw.view.xscroll.XScrollView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The thirteen View fields mirror the views given listeners in the constructor; the activity
 * cannot see them, and they serve only the cleanup in unbind.
 */
public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
    protected T target;
    private View llCollectView;
    private View llAddcarView;
    private View llReserveView;
    private View llPhoneView;
    private View tvGroupRuleView;
    private View tvBuyOnlyView;
    private View tvBuyGroupView;
    private View tvBuyGroup2View;
    private View ivBackView;
    private View ivShareView;
    private View ivShareTextView;
    private View ivBackTextView;
    private View tvMoreCommentView;

    @UiThread
    public GoodsInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view holds each looked-up View through the lookup, the cast into a target field and the
        // listener setup, and is reassigned for every clickable view.
        View view;
        // findRequiredViewAsType looks the ID up and casts it in one step, and throws an
        // IllegalStateException quoting the description if the ID is missing or the view has
        // another type; the Banner, the MagicIndicator and the app's own view classes are checked
        // the same way.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        // The description names both the field and onClick, so an error about a missing ID reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        // Every listener in this class calls the same onClick with the clicked view, so the
        // activity must branch on that view; the debouncing base class drops extra clicks that
        // land before the previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The target field keeps the underscore name ll_addcar, while the private holder is
        // llAddcarView; both refer to the same view.
        view = Utils.findRequiredView(source, R.id.ll_addcar, "field 'll_addcar' and method 'onClick'");
        target.ll_addcar = Utils.castView(view, R.id.ll_addcar, "field 'll_addcar'", LinearLayout.class);
        llAddcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTime is cast to the app's CountDownTimerView, so the layout must declare that class,
        // or a subclass of it, for this ID.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CountDownTimerView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        target.llCarMain = Utils.findRequiredViewAsType(source, R.id.ll_car_main, "field 'llCarMain'", LinearLayout.class);
        // ll_reserve and ll_phone follow the same pattern: each is found, cast into its target
        // field, kept for unbind and given the shared listener.
        view = Utils.findRequiredView(source, R.id.ll_reserve, "field 'll_reserve' and method 'onClick'");
        target.ll_reserve = Utils.castView(view, R.id.ll_reserve, "field 'll_reserve'", LinearLayout.class);
        llReserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain lookups without listeners need no private holder, because unbind only has to null
        // their target fields.
        target.ll_ladder = Utils.findRequiredViewAsType(source, R.id.ll_ladder, "field 'll_ladder'", LinearLayout.class);
        target.gvNumber = Utils.findRequiredViewAsType(source, R.id.gv_number, "field 'gvNumber'", GridView.class);
        target.ll_ladder_people = Utils.findRequiredViewAsType(source, R.id.ll_ladder_people, "field 'll_ladder_people'", LinearLayout.class);
        target.gvPeople = Utils.findRequiredViewAsType(source, R.id.gv_people, "field 'gvPeople'", GridView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
        target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        llPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tvGroupNumber, "field 'tvGroupNumber'", TextView.class);
        target.tvGroupUser = Utils.findRequiredViewAsType(source, R.id.tvGroupUser, "field 'tvGroupUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGroupRule, "field 'tvGroupRule' and method 'onClick'");
        target.tvGroupRule = Utils.castView(view, R.id.tvGroupRule, "field 'tvGroupRule'", TextView.class);
        tvGroupRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three purchase buttons tvBuyOnly, tvBuyGroup and tvBuyGroup2 share one onClick
        // handler with the rest, so telling them apart depends on the view passed to it.
        view = Utils.findRequiredView(source, R.id.tvBuyOnly, "field 'tvBuyOnly' and method 'onClick'");
        target.tvBuyOnly = Utils.castView(view, R.id.tvBuyOnly, "field 'tvBuyOnly'", TextView.class);
        tvBuyOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuyGroup, "field 'tvBuyGroup' and method 'onClick'");
        target.tvBuyGroup = Utils.castView(view, R.id.tvBuyGroup, "field 'tvBuyGroup'", TextView.class);
        tvBuyGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_group and tvUser are looked up between the group buttons but carry no listener.
        target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBuyGroup2, "field 'tvBuyGroup2' and method 'onClick'");
        target.tvBuyGroup2 = Utils.castView(view, R.id.tvBuyGroup2, "field 'tvBuyGroup2'", TextView.class);
        tvBuyGroup2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_group = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'img_group'", ImageView.class);
        // goodsContent is the app's NoScrollWebView and sv_info its XScrollView; as with the other
        // custom views, the layout must use that class or a subclass for the cast to succeed.
        target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goodsContent, "field 'goodsContent'", NoScrollWebView.class);
        target.sv_info = Utils.findRequiredViewAsType(source, R.id.sv_info, "field 'sv_info'", XScrollView.class);
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
        target.tv_goods_from = Utils.findRequiredViewAsType(source, R.id.tv_goods_from, "field 'tv_goods_from'", TextView.class);
        target.tvRepertory = Utils.findRequiredViewAsType(source, R.id.tv_repertory, "field 'tvRepertory'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_title_describe, "field 'tvDescribe'", TextView.class);
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.rl_text_bg = Utils.findRequiredViewAsType(source, R.id.rl_text_bg, "field 'rl_text_bg'", RelativeLayout.class);
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tvTab, "field 'tvTab'", MagicIndicator.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The comment preview views from rlComment to tvCommentTime are looked up every time, so
        // the layout must contain all of them whether or not any comment is shown.
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.llCommentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'llCommentEmpty'", LinearLayout.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        target.llComentImg = Utils.findRequiredViewAsType(source, R.id.ll_comment_img, "field 'llComentImg'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        // The ratingBar ID binds to a field named simpleRatingBar, and tv_title_describe binds to
        // tvDescribe, so field names and IDs do not always match.
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        // From here on the views get only a listener: the description names just the method and no
        // target field is written, so the activity reaches these views only through the onClick
        // argument.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_text, "method 'onClick'");
        ivShareTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_text, "method 'onClick'");
        ivBackTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_more_comment gets the last listener; if any earlier lookup throws, construction stops
        // there and no binding object exists to unbind.
        view = Utils.findRequiredView(source, R.id.tv_more_comment, "method 'onClick'");
        tvMoreCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind is single-use, and this check fails when an earlier call has already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Target fields are cleared first, in the constructor's order, so the activity holds no
        // view references once the binding is released.
        target.banner = null;
        target.tvProductName = null;
        target.llCollect = null;
        target.ll_addcar = null;
        target.tvTime = null;
        target.imgCollect = null;
        target.llCarMain = null;
        target.ll_reserve = null;
        target.ll_ladder = null;
        target.gvNumber = null;
        target.ll_ladder_people = null;
        target.gvPeople = null;
        target.tvEnd = null;
        target.ll_phone = null;
        target.tvGroupNumber = null;
        target.tvGroupUser = null;
        target.tvGroupRule = null;
        target.tvBuyOnly = null;
        target.tvBuyGroup = null;
        target.rl_group = null;
        target.tvUser = null;
        target.tvBuyGroup2 = null;
        target.img_group = null;
        target.goodsContent = null;
        target.sv_info = null;
        target.labels = null;
        target.tv_goods_from = null;
        target.tvRepertory = null;
        target.tvUnit = null;
        target.tvDescribe = null;
        target.rl_bg = null;
        target.rl_text_bg = null;
        target.tvTab = null;
        target.ll_title = null;
        target.tvPrice = null;
        target.rlComment = null;
        target.llCommentEmpty = null;
        target.layoutComment = null;
        target.llComentImg = null;
        target.ivIcon = null;
        target.tvNickName = null;
        target.tvContent = null;
        target.tvCommentNumber = null;
        target.simpleRatingBar = null;
        target.tvBuyTime = null;
        target.tvCommentTime = null;

        // Each clickable view loses its listener before its holder is nulled, because after
        // nulling there is no reference left to call setOnClickListener on.
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llAddcarView.setOnClickListener(null);
        llAddcarView = null;
        llReserveView.setOnClickListener(null);
        llReserveView = null;
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
        tvGroupRuleView.setOnClickListener(null);
        tvGroupRuleView = null;
        tvBuyOnlyView.setOnClickListener(null);
        tvBuyOnlyView = null;
        tvBuyGroupView.setOnClickListener(null);
        tvBuyGroupView = null;
        tvBuyGroup2View.setOnClickListener(null);
        tvBuyGroup2View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivShareTextView.setOnClickListener(null);
        ivShareTextView = null;
        ivBackTextView.setOnClickListener(null);
        ivBackTextView = null;
        tvMoreCommentView.setOnClickListener(null);
        tvMoreCommentView = null;

        // Clearing target last is what makes a later unbind throw instead of touching fields that
        // are already null.
        this.target = null;
    }
}
