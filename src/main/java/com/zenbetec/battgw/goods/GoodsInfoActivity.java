/*
 * Shows one goods item whose id comes from the launching intent. That id drives a goods request
 * and a first-page comment request, and each goods reply rebuilds the spec labels, the sale
 * countdown, the image banner, the status heading and the web detail view. Choosing a spec label
 * stores its price, item id and position in shared fields, then refills the stock, unit, collect
 * icon, bottom buttons and both price ladders for that spec. When the intent carries a group id,
 * the group's member count is fetched and the join price is taken from the spec's group ladder.
 * The buy, reserve and cart actions need a logged-in user and a selected spec, and pass a
 * GoodsParam built from those fields to the next screen or request.
 */
package com.zenbetec.battgw.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebSettings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.adapter.GoodsNumberGVAdapter;
import com.zenbetec.battgw.adapter.GoodsPeopleGVAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.GoodsCommentListBean;
import com.zenbetec.battgw.bean.GoodsInfoBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.bean.SpellListBean;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.order.OrderConfirmActivity;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.GlideImageLoader;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;
import com.zenbetec.battgw.view.CountDownTimerView;
import com.zenbetec.battgw.view.LabelsView;
import com.zenbetec.battgw.view.NoScrollWebView;
import com.zenbetec.battgw.view.SimpleRatingBar;
import com.zenbetec.battgw.view.xscroll.XScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Most methods read infoBean, which stays null until the first goods reply arrives; the spec,
 * status and price views are filled only from that reply and from later spec selections.
 */
public class GoodsInfoActivity extends BaseActivity {

    /**
     * Hosts the whole page: its pull-to-refresh reloads the goods, and its scroll offset drives
     * the title fade and which tab is highlighted.
     */
    @BindView(R.id.sv_info)
    XScrollView sv_info;
    /**
     * Title-bar background whose alpha follows the scroll offset, measured against the banner
     * height.
     */
    @BindView(R.id.rl_text_bg)
    RelativeLayout rl_text_bg;
    @BindView(R.id.img_group)
    ImageView img_group;
    /**
     * Row with the existing group's initiator and member count, shown only when the goods allow
     * group buying and the intent carries a group id.
     */
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.goodsContent)
    NoScrollWebView goodsContent;
    @BindView(R.id.gv_number)
    GridView gvNumber;
    @BindView(R.id.gv_people)
    GridView gvPeople;
    @BindView(R.id.ll_ladder_people)
    LinearLayout ll_ladder_people;
    @BindView(R.id.tvBuyOnly)
    TextView tvBuyOnly;
    @BindView(R.id.tvGroupUser)
    TextView tvGroupUser;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvGroupNumber)
    TextView tvGroupNumber;
    @BindView(R.id.tvBuyGroup)
    TextView tvBuyGroup;
    @BindView(R.id.tvBuyGroup2)
    TextView tvBuyGroup2;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_car_main)
    LinearLayout llCarMain;
    @BindView(R.id.ll_addcar)
    LinearLayout ll_addcar;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_reserve)
    LinearLayout ll_reserve;
    @BindView(R.id.ll_ladder)
    LinearLayout ll_ladder;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_goods_from)
    TextView tv_goods_from;
    @BindView(R.id.tv_repertory)
    TextView tvRepertory;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    /**
     * Countdown view, made visible only for flash-sale and reserve statuses by initTimeDown.
     */
    @BindView(R.id.tv_time)
    CountDownTimerView tvTime;
    @BindView(R.id.tv_title_describe)
    TextView tvDescribe;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.ll_comment_img)
    LinearLayout llComentImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_comment_empty)
    LinearLayout llCommentEmpty;
    @BindView(R.id.tvTab)
    MagicIndicator tvTab;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.ratingBar)
    SimpleRatingBar simpleRatingBar;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.tvGroupRule)
    TextView tvGroupRule;

    private boolean isSpellSelect;//是不是确定规格是已选

    /**
     * Banner height in pixels (340dp, converted in initView), used as the scroll distance over
     * which the title background fades in.
     */
    private int bannerH = 0;

    /**
     * Item id of the selected spec, sent as itemID by every order, reserve and cart request; null
     * until a label is selected.
     */
    private String spellID;
    /**
     * Price of the selected spec, used for buying alone and for the cart; empty until a label is
     * selected.
     */
    private String spellPrice = "";
    /**
     * Price for a group order: the spec price when opening a group, then the ladder price from
     * SpellMoney once the group reply arrives.
     */
    private String groupPrice = "0.0";
    /**
     * Existing member count from the group reply; SpellMoney adds the caller on top of it.
     */
    private int spellNum;
    /**
     * Group id from the intent; null, empty or the text "null" all mean there is no group to join.
     */
    private String groupID;

    /**
     * Goods id from the intent, 0 when the extra is absent; sent with every request on this page.
     */
    private int goodsID;
    /**
     * Latest parsed goods reply; each reload replaces it, so later reads see the newest specs and
     * status.
     */
    private GoodsInfoBean infoBean;
    /**
     * 0 when no user is logged in, which also makes addGroupList skip its request.
     */
    private int userID;
    private ArrayList<String> specList;
    private CountDownTimer countDownTimer;
    /**
     * The sale deadline, in seconds, that last triggered a reload from initTimeDown; starts at 0.
     */
    private long reloadedKillDate;
    /**
     * Index into the spec list of the selected label; stays 0 until a selection arrives, so the
     * group code reads the first spec by default.
     */
    private int selectPosition = 0;

    /**
     * Scroll offsets of the web detail view and the comment block, used by the tab clicks and the
     * scroll listener; both are 0 until measured.
     */
    private int webTotop = 0;
    private int commentTop = 0;


    /**
     * Tab titles; indexes 0, 1 and 2 map to the top of the page, the web detail and the comments
     * in both the scroll listener and the tab clicks.
     */
    final String[] tabTitles = new String[]{"宝贝", "详情", "评论"};

    private FragmentContainerHelper fragmentContainerHelper;

    @Override
    public void initView() {
        useRxBus();

        // Only pull-to-refresh is used; loading more is switched off, which matches the empty
        // onLoadMore.
        sv_info.setPullLoadEnable(false);
        specList = new ArrayList<>();
        // The scroll listener calls fragmentContainerHelper, which exists only after setNation has
        // run.
        setNation();
        bannerH = SystemUtils.dp2px(this,340);
    }

    @Override
    public void initData() {
        goodsID = getIntent().getIntExtra("goods_id",0);
        groupID = getIntent().getStringExtra("GroupID");

        userID = (MainActivity.mBean == null) ? 0 : MainActivity.mBean.getData().getId();

        ViewUtils.changeViewSize(banner, 1f);
        // The goods and comment requests are independent; the comment reply fills its own views
        // and never reads infoBean.
        getGoodsInfo();
        getCommentList();
    }

    /**
     * Loads the goods by goodsID and userID. Besides initData, it is called by pull-to-refresh, by
     * the countdown's finish and by initTimeDown once a deadline has passed, and every success
     * rebuilds the page from the new reply.
     */
    private void getGoodsInfo(){
        NetApi.GoodInfo(goodsID, userID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                // The null check skips the refresh stop and scroll reset when the view is not
                // bound; otherwise the spinner stops and the page returns to the top.
                if (sv_info!=null) {
                    sv_info.stopRefresh();
                    sv_info.smoothScrollTo(0,0);
                }
                infoBean = new Gson().fromJson(json,GoodsInfoBean.class);
                initViewData();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any failed load, including a pull-to-refresh or a countdown reload, toasts the
                // message, posts a home-page refresh event and closes this page.
                DialogUtils.toast(GoodsInfoActivity.this,errorMsg);
                RxBus.getDefault().post(new Event<>(Local.RX_HOME_PAGE_REFRESH));
                finish();
            }
        }));
    }

    //获取评论列表
    private void getCommentList(){
        // Requests page 1 of the comments. Only the first entry and the total count are shown
        // here; the full list opens in GoodsCommentActivity, and an empty page shows the
        // placeholder with a count of 0.
        NetApi.GoodsComment("" + goodsID, "1", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                GoodsCommentListBean bean = new Gson().fromJson(json, GoodsCommentListBean.class);
                if (bean.getData().getDataList().isEmpty()){
                    rlComment.setVisibility(View.GONE);
                    llCommentEmpty.setVisibility(View.VISIBLE);
                    tvCommentNumber.setText("评价（0）");
                }else {
                    // Exceptions from bind are caught and dropped, so any views it set before the
                    // failure keep their values.
                    try {
                        bind(bean);
                    }catch (Exception e){

                    }
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                DialogUtils.toast(GoodsInfoActivity.this,errorMsg);
            }
        }));
    }

    /**
     * Shows the first comment of the page, its author, times, images and rating, together with the
     * total comment count.
     */
    private void bind(GoodsCommentListBean bean){
        rlComment.setVisibility(View.VISIBLE);
        llCommentEmpty.setVisibility(View.GONE);
        GoodsCommentListBean.DataBean.DataListBean dataListBean = bean.getData().getDataList().get(0);
        tvContent.setText(dataListBean.getContent());
        Glide.with(this).load(dataListBean.getPhoto()).apply(Local.circleOptions()).into(ivIcon);
        tvNickName.setText(dataListBean.getUserName());
        tvCommentNumber.setText("评价（" + bean.getData().getTotalItemCount() + "）");
        // addTime and byTime are seconds and are multiplied by 1000L to give milliseconds for
        // Date; the long literal keeps the product from overflowing int, since 1,500,000,000 ×
        // 1000 already exceeds Integer.MAX_VALUE.
        tvCommentTime.setText(DateHelper.getInstance().getDataString_3(new Date(dataListBean.getAddTime()*1000L)));
        tvBuyTime.setText("购买日期：" + DateHelper.getInstance().getDataString_3(new Date(dataListBean.getByTime()*1000L)));

        // Comment images arrive as one string of sources joined by "-". Each piece becomes an 80dp
        // square thumbnail with a 10px right margin, appended to llComentImg without clearing it
        // first.
        String imageLet = dataListBean.getImg();
        if (imageLet!=null && !imageLet.isEmpty()) {
            String[] images = imageLet.split("-");

            for (int i = 0; i < images.length; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_80)
                        , (int) getResources().getDimension(R.dimen.dp_80));
                params.setMargins(0, 0, 10, 0);
                imageView.setLayoutParams(params);
                Glide.with(this).load(images[i]).apply(Local.circleRoundOptions(this, 10, false, false, false, false)).into(imageView);
                llComentImg.addView(imageView);
            }
        }

        // A missing rank shows 0 stars, and an unparsable rank also falls back to 0.0; for example
        // "4.5" gives 4.5 while "abc" gives 0.0.
        String rank = dataListBean.getGoodsRank();
        simpleRatingBar.setDrawBorderEnabled(false);
        if (rank == null){
            simpleRatingBar.setRating(0.0f);
        }else {
            float ranks = 0.0f;
            try {
                ranks = Float.parseFloat(rank);
            }catch (Exception ex){}
            simpleRatingBar.setRating(ranks);
        }
    }

    /**
     * Rebuilds every part driven by the goods reply. The spec-dependent stock, unit, buttons and
     * ladders are refilled separately by initInfo when a label is selected.
     */
    private void initViewData(){
        initSpec();
        initTimeDown();
        initBanner();
        initTypeDescribe();
        initWebInfo();
    }

    private void initTypeDescribe(){
        // Only the reserve and flash-sale statuses change the heading; any other status keeps
        // whatever text it already had.
        switch (infoBean.getData().getGoodsStatus()){
            case Local.GOODS_STATUS_RESERVE:
                tvDescribe.setText("距秒杀开始还剩");
                break;
            case Local.GOODS_STATUS_KILL:
                tvDescribe.setText("距秒杀结束还剩");
                break;
        }

        // The price starts at the first spec's price, matching the label that initSpec selects;
        // this needs at least one spec.
        tvPrice.setText("¥" + infoBean.getData().getSpec().get(0).getPrice());
    }

    private void initSpec(){
        // Each label shows a spec's name, and its position equals the index into getSpec() that
        // the select listener uses.
        labels.setLabels(infoBean.getData().getSpec(),
                new LabelsView.LabelTextProvider<GoodsInfoBean.DataBean.SpecBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, GoodsInfoBean.DataBean.SpecBean data) {
                        return data.getSpecName();
                    }
                });
        // Marks the first spec as selected. The stored price, item id and spec-dependent views are
        // filled only by the select listener in initListener.
        labels.setSelects(new int[]{0});
    }

    /**
     * Refills everything that depends on the selected spec or the goods status. It runs only from
     * the label select listener, after selectPosition has been updated.
     */
    private void initInfo(){
        tvProductName.setText(infoBean.getData().getName());
        // A null city shows an unknown-origin text; otherwise the city name is followed by a
        // ships-from suffix.
        tv_goods_from.setText(infoBean.getData().getCity() == null ? "发货地未知" : infoBean.getData().getCity() + "发货");
        tvRepertory.setText("" + infoBean.getData().getSpec().get(selectPosition).getStoreCount());
        tvUnit.setText(infoBean.getData().getSpec().get(selectPosition).getSpecNum());

        // A collect flag of 1 shows the filled icon; any other value shows the empty one.
        imgCollect.setImageResource(infoBean.getData().getCollect() == 1 ? R.mipmap.icon_collect_checked :R.mipmap.icon_collect);
        GoodsStatus(infoBean.getData().getGoodsStatus());
        // The quantity ladder is looked up by the spec's item id parsed as an int, not by its
        // position.
        initNumberPriceLadder(Integer.parseInt(infoBean.getData().getSpec().get(selectPosition).getItemID()));
        initPeoplePriceLadder();
    }

    /**
     * JavaScript, zoom, a wide viewport, single-column layout and overview mode make the detail
     * page fit the screen width; the page loads from the reply's detail path.
     */
    private void initWebInfo(){
        goodsContent.getSettings().setJavaScriptEnabled(true);
        goodsContent.getSettings().setSupportZoom(true);
        //自适应屏幕
        goodsContent.getSettings().setBuiltInZoomControls(true);
        goodsContent.getSettings().setUseWideViewPort(true);
        goodsContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        goodsContent.getSettings().setLoadWithOverviewMode(true);

        goodsContent.loadUrl(infoBean.getData().getDetailPath());
    }

    /**
     * Returns "--" when the goods-level spell ladder is empty. Otherwise it multiplies spellPrice
     * by the last ladder entry's price, so "100" and "0.8" give 80 before PUB.doubleValue.
     * spellPrice must hold a number, or parseDouble throws.
     */
    private String getMinPrice(){
        if (infoBean.getData().getSpellLadder().size() == 0) return "--";
            else return PUB.doubleValue(Double.parseDouble(spellPrice) * Double.parseDouble(infoBean.getData().getSpellLadder().get(infoBean.getData().getSpellLadder().size()-1).getPrice())) + "";
    }

    //加载拼团阶梯价格
    private void initPeoplePriceLadder(){
        // Uses the group ladder of the selected spec, not the goods-level ladder that getMinPrice
        // reads.
        List<GoodsInfoBean.DataBean.SpecBean.SpellLadderBean> list = infoBean.getData().getSpec().get(selectPosition).getSpellLadder();
        GoodsPeopleGVAdapter adapter = new GoodsPeopleGVAdapter(this,list);
        gvPeople.setAdapter(adapter);

    }

    //加载购买量阶梯价格
    private void initNumberPriceLadder(int specID){
        int specSize = infoBean.getData().getSpec().size();
        List<GoodsInfoBean.DataBean.SpecBean.LadderBean> list = null;
        // The loop has no break, so if two specs share an item id, the later spec's ladder is
        // used; when nothing matches, list stays null and the block is hidden.
        for ( int i = 0; i < specSize; i++) {
            if ( Integer.parseInt(infoBean.getData().getSpec().get(i).getItemID()) == specID){
                list = infoBean.getData().getSpec().get(i).getLadder();
            }
        }
        // The ladder block is hidden when the spec has no quantity tiers, and shown again for one
        // that has them.
        if (list == null || list.isEmpty()) ll_ladder.setVisibility(View.GONE);
        else {
            ll_ladder.setVisibility(View.VISIBLE);
            GoodsNumberGVAdapter adapter = new GoodsNumberGVAdapter(this, list);
            gvNumber.setAdapter(adapter);
        }

    }

    /**
     * Decides the bottom bar: a reserve-status item offers only the reserve button, and every
     * other status hides that button and lets initGroup choose the buy buttons.
     */
    private void GoodsStatus(int status) {
        switch (status) {
            case Local.GOODS_STATUS_RESERVE://即将开抢
                // 显示预约
                ll_reserve.setVisibility(View.VISIBLE);

                // 隐藏底部cart栏
                tvBuyOnly.setVisibility(View.GONE);
                tvBuyGroup.setVisibility(View.GONE);
                ll_addcar.setVisibility(View.GONE);
                break;
            default:
                ll_reserve.setVisibility(View.GONE);
                initGroup();
                break;
        }
    }

    private void initGroup(){
        // An isSpell of 0 means the goods has no group buying, so only buying alone is offered.
        if (infoBean.getData().getIsSpell() == 0){
            tvBuyGroup.setVisibility(View.GONE);
            tvBuyOnly.setVisibility(View.VISIBLE);
            rl_group.setVisibility(View.GONE);
        }else {
            tvBuyGroup.setVisibility(View.VISIBLE);
            tvBuyOnly.setVisibility(View.VISIBLE);
            if (groupID == null || groupID.isEmpty() || groupID.equals("null")) {//并没有拼团
                rl_group.setVisibility(View.GONE);
                // Opening a new group uses the selected spec's plain price, both as groupPrice and
                // in the button text.
                groupPrice = infoBean.getData().getSpec().get(selectPosition).getPrice();
                tvBuyGroup.setText("¥" + infoBean.getData().getSpec().get(selectPosition).getPrice() + "\n我要开团");
            }else {
                rl_group.setVisibility(View.VISIBLE);
                // Until the group's reply sets the join price, the plain spec price stands.
                groupPrice = infoBean.getData().getSpec().get(selectPosition).getPrice();
                // Both requests start together; the group reply later overwrites groupPrice and
                // the button text with the ladder price.
                getGroupPeople();
                addGroupList();
            }
        }
    }

    //将自己加入到拼团用户列表
    private void addGroupList(){
        // Skipped for a logged-out user; success and failure are both ignored.
        if (userID == 0) return;
        NetApi.AddtoGroupList(groupID, userID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));
    }

    /**
     * Fetches the group's initiator nickname, avatar and member count, then prices the join button
     * with SpellMoney, using the spec selected when the reply arrives.
     */
    private void getGroupPeople(){
        NetApi.GroupUserInfo(groupID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                SpellListBean bean = new Gson().fromJson(json,SpellListBean.class);
                String nick = bean.getData().getNickname();
                String pic = bean.getData().getZimage();
                spellNum = bean.getData().getSpellNum();
                tvGroupNumber.setText(spellNum + "人在组团，可直接参与");
                Glide.with(GoodsInfoActivity.this).load(pic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_group);
                tvUser.setText(nick);

                groupPrice = "" + SpellMoney(spellNum);
                tvBuyGroup.setText("¥" + groupPrice + "\n加入拼团");
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                DialogUtils.toast(GoodsInfoActivity.this,"获取发起人信息失败：" + errorMsg);
            }
        }));
    }

    private void initTimeDown(){
        // A countdown of an earlier load stops before this load decides on its own.
        if (countDownTimer != null) countDownTimer.cancel();
        // Only flash-sale and reserve statuses show the timer; killDate is in seconds and marks
        // the moment named by the heading that initTypeDescribe sets.
        if (infoBean.getData().getGoodsStatus() == Local.GOODS_STATUS_KILL || infoBean.getData().getGoodsStatus() == Local.GOODS_STATUS_RESERVE){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setStyle((int) getResources().getDimension(R.dimen.dp_28),
                    (int) getResources().getDimension(R.dimen.dp_24),
                    getResources().getDrawable(R.drawable.bg_ffd41a_radius_4), 15);
            tvTime.setSplitTextColor(Color.parseColor("#222222"));
            tvTime.setTimeTextColor(Color.parseColor("#593F05"));
            long time = infoBean.getData().getKillDate();
            long nowTime = System.currentTimeMillis() ;
            // The remaining time is rounded down to whole seconds; for example, a deadline 5,432
            // ms away gives 5,000 ms.
            long time1 = ((time * 1000) - nowTime )/1000 * 1000;
            // The timer starts only if the deadline is still in the future. Otherwise the goods
            // are fetched again, once per deadline, so the status reflects the passed deadline
            // and a server that still reports the sale is not asked again and again.
            if ((time * 1000) > nowTime){

                countDownTimer = new CountDownTimer(time1,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each one-second tick formats the remaining whole seconds with
                        // PUB.Second2Time; a null result clears the view, and the null check
                        // covers a tick while the view is unbound.
                        String result = PUB.Second2Time((int) (millisUntilFinished/1000));
                        if (tvTime != null) tvTime.setTime(result == null ? "" : result);
                    }

                    @Override
                    public void onFinish() {
                        // At the deadline the goods are reloaded, so the new status, buttons and
                        // timer come from the server.
                        getGoodsInfo();
                    }
                }.start();
            }
            else if (reloadedKillDate != time) {
                reloadedKillDate = time;
                getGoodsInfo();
            }
        }
    }

    /**
     * Copies the reply's image list and starts the banner, rotating every 3000 ms, with
     * GlideImageLoader loading each image.
     */
    private void initBanner(){
        List<String> images = new ArrayList<>();
        for ( int i = 0; i < infoBean.getData().getImages().size(); i++){
            images.add(infoBean.getData().getImages().get(i));
        }
        banner.setImages(images)
                .setDelayTime(3000)
                .setImageLoader(new GlideImageLoader())
                .start();
    }


    @Override
    public void initListener() {
        sv_info.setScrollViewListener(new XScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // alpha rises from 0 at the top of the page to 1 after one banner height; for
                // example, with bannerH at 1020 px, a 510 px scroll gives 0.5. A y of 0 or less
                // hides the background.
                float alpha = (float) y/bannerH;
                rl_text_bg.setAlpha(alpha);
                if ( alpha <= 0){
                    rl_text_bg.setVisibility(View.GONE);
                }else rl_text_bg.setVisibility(View.VISIBLE);


                // Tab 1 covers offsets from the web view's top up to commentTop, and tab 2 covers
                // everything from commentTop on once it has been measured. While commentTop is
                // still 0, neither branch holds for a non-negative y, so tab 0 stays highlighted.
                if (y >= webTotop && y < commentTop){
                    fragmentContainerHelper.handlePageSelected(1);
                }else if ( y >= commentTop && commentTop > 0){
                    fragmentContainerHelper.handlePageSelected(2);
                }else {
                    fragmentContainerHelper.handlePageSelected(0);
                }
            }
        });

        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // A deselect clears isSpellSelect but leaves the stored price and ids as they
                // were, so isInit blocks the actions until a spec is chosen again.
                isSpellSelect = isSelect;
                if (!isSpellSelect) return;

                // position indexes getSpec() directly, because initSpec built the labels from that
                // list.
                tvPrice.setText("¥" + infoBean.getData().getSpec().get(position).getPrice());
                spellPrice = infoBean.getData().getSpec().get(position).getPrice();
                spellID = infoBean.getData().getSpec().get(position).getItemID();
                selectPosition = position;
                initInfo();
            }
        });

        // Pull-to-refresh reloads the goods only; the comments are not fetched again.
        sv_info.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                getGoodsInfo();
            }

            @Override
            public void onLoadMore() {

            }
        });

        goodsContent.setPlayFinishListener(new NoScrollWebView.PlayFinish() {
            @Override
            public void finish() {
                // Runs when the web view reports it has finished. The comment block's top minus
                // the window height is the offset at which the block reaches the screen's bottom
                // edge; for example, a 4000 px top in a 2000 px window gives 2000.
                commentTop = layoutComment.getTop() - SystemUtils.getWindowHeight(GoodsInfoActivity.this);
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read again on every focus change, after layout has placed the web view; this becomes the
        // scroll target of the details tab.
        webTotop = goodsContent.getTop();
    }

    /**
     * Builds the three-title tab bar. The helper animates the indicator with an overshoot over 300
     * ms whenever a tab is selected, by scrolling or by a click.
     */
    private void setNation(){
        fragmentContainerHelper = new FragmentContainerHelper(tvTab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the width of the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                //配置标题
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(tabTitles[position]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click highlights its tab first and then scrolls; as the offset
                        // changes, the scroll listener re-evaluates the highlight.
                        fragmentContainerHelper.handlePageSelected(position);
                        switch (position) {
                            case 0:
                                sv_info.smoothScrollTo(0, 0);
                                break;
                            case 1:
                                sv_info.smoothScrollTo(0, webTotop);
                                break;
                            case 2:
                                sv_info.smoothScrollTo(0, commentTop);
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, getResources().getDimension(R.dimen.dp_10)));
                indicator.setLineHeight(4);
                indicator.setColors(context.getResources().getColor(R.color.color_main));
                return indicator;
            }
        });
        tvTab.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A transparent divider 20dp wide goes between neighbouring titles, adding space only
        // between them.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(GoodsInfoActivity.this, 20);
            }
        });
    }


    /**
     * Returns the per-person price once the caller joins the group, which is why groupSize counts
     * the existing members plus one. The spell ladder is expected to be sorted by ascending amount:
     * the first entry is the minimum group size and the last is the best tier. For example, with
     * amounts 2/5/10 and spellNum = 3, groupSize = 4, which is at least 2 but below 5, so the
     * amount-2 price applies.
     */
    public double SpellMoney(int spellNum){
        int groupSize = spellNum + 1;
        List<GoodsInfoBean.DataBean.SpecBean.SpellLadderBean> list = infoBean.getData().getSpec().get(selectPosition).getSpellLadder();
        // A spec without group tiers prices the join at its plain price.
        if (list == null || list.isEmpty()) {
            return PUB.doubleValue(Double.parseDouble(infoBean.getData().getSpec().get(selectPosition).getPrice()));
        }
        int num1 = Integer.parseInt(list.get(0).getAmount());
        int num2 = Integer.parseInt(list.get(list.size() - 1).getAmount());
        // Outside the tiers: with amounts 2/5/10, a spellNum of 0 gives a groupSize of 1, below 2,
        // so the plain price applies; a spellNum of 9 gives 10, which reaches 10, so the last
        // tier's price applies.
        if (groupSize < num1){
            return PUB.doubleValue(Double.parseDouble(infoBean.getData().getSpec().get(selectPosition).getPrice()));
        }else if (groupSize >= num2){
            return PUB.doubleValue(Double.parseDouble(list.get(list.size() - 1).getPrice()));
        }else {
            double min = Double.parseDouble(infoBean.getData().getSpec().get(selectPosition).getPrice());
            // The last tier whose amount groupSize reaches wins, which relies on the ascending
            // order.
            for (int i = 0; i < list.size(); i++) {
                int number = Integer.parseInt(list.get(i).getAmount());
                if (groupSize >= number){
                    min = Double.parseDouble(list.get(i).getPrice());
                }
            }
            // This branch returns the parsed price without passing it through PUB.doubleValue.
            return min;
        }
    }

    @OnClick({R.id.iv_share_text, R.id.ll_collect, R.id.iv_back_text, R.id.ll_addcar, R.id.ll_reserve, R.id.iv_back,
            R.id.ll_phone, R.id.tvBuyOnly, R.id.tvBuyGroup, R.id.iv_share, R.id.tvBuyGroup2, R.id.tvGroupRule, R.id.tv_more_comment})
    public void onClick(View view) {
        // Order and reservation actions also check Local.isImprove and stop when it returns false;
        // collecting needs only a login, and the cart needs a login and a spec through isInit.
        switch (view.getId()) {
            case R.id.ll_collect:
                addCollectAction();
                break;
            case R.id.ll_addcar:
                addCar();
                break;
            case R.id.ll_reserve:
                if (!Local.isImprove(GoodsInfoActivity.this)) return;
                reserve();
                break;
            case R.id.iv_back_text:
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone:
                Local.startService(this);
                break;
            case R.id.tvGroupRule:
                Local.startWeb(GoodsInfoActivity.this,infoBean.getData().getSpellPath(),"拼团规则");
                break;
            case R.id.tvBuyOnly:
                if (!Local.isImprove(GoodsInfoActivity.this)) return;
                // Order type "0" buys alone at spellPrice; "1" is a group order at groupPrice,
                // shared by both group buttons.
                Buy("0");
                break;
            case R.id.tvBuyGroup2:
            case R.id.tvBuyGroup:
                if (!Local.isImprove(GoodsInfoActivity.this)) return;
                Buy("1");
                break;
            case R.id.tv_more_comment://查看更多评论
                // Passes the goods id as a string under the GoodsID extra.
                startActivity(new Intent(GoodsInfoActivity.this, GoodsCommentActivity.class)
                        .putExtra("GoodsID","" + goodsID));
                break;
            case R.id.iv_share_text:
            case R.id.iv_share:
                // The shared link carries goodsID, groupID and userID. A null groupID is written
                // as the text null, which initGroup also treats as having no group.
                Local.startShare(this,
                        infoBean.getData().getName(),
                        R.mipmap.ic_launcher,
                        "BAT团购网",
                        "https://shop.example/batShoppingSystem/details/details.html?" +
                                "goodsID=" + goodsID + "&groupID=" + groupID + "&userID=" + userID);
                break;
        }
    }

    /**
     * Builds a one-item order whose price and total are equal, since the quantity is fixed at 1,
     * and hands it to OrderConfirmActivity; spellID carries the group id to join.
     */
    private void Buy(String type){
        if (!isInit()) return;
        //组装请求参数
        GoodsParam param = new GoodsParam.Builder()
                .goodsID(goodsID + "")
                .goodsNumber("1")
                .itemID(spellID)
                .orderType(type)
                .price(type.equals("0") ? spellPrice : groupPrice)
                .totalPrice(type.equals("0") ? spellPrice : groupPrice)
                .spellID(groupID)
                .build();
        startActivity(new Intent(GoodsInfoActivity.this, OrderConfirmActivity.class)
                .putExtra("param", param));
    }

    //预约提醒
    private void reserve(){
        // A reservation carries only the goods id and the selected item id.
        if (!isInit()) return;

        //组装请求参数
        GoodsParam param = new GoodsParam.Builder()
                .goodsID("" + goodsID)
                .itemID(spellID)
                .build();
        startActivity(new Intent(this, SubmitReserveActivity.class)
                .putExtra("param", param));
    }

    /**
     * Adds one unit of the selected spec at its plain price; on success it posts RX_ADD_CART on
     * the event bus.
     */
    private void addCar(){
        if (!isInit()) return;

        //组装请求参数
        GoodsParam param = new GoodsParam.Builder()
                .goodsID(goodsID + "")
                .itemID(spellID)
                .price(spellPrice)
                .goodsNumber("1")
                .build();

        NetApi.AddCar(param, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                DialogUtils.toast(GoodsInfoActivity.this,"加入购物车成功");
                RxBus.getDefault().post(new Event<>(Local.RX_ADD_CART));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                DialogUtils.toast(GoodsInfoActivity.this,errorMsg);
            }
        }, this));
    }

    /**
     * The server toggles the collect state and returns the new one as a string: 0 means removed,
     * anything else means collected. The icon follows the reply rather than the old state, and the
     * collect and mine pages get refresh events.
     */
    private void addCollectAction(){
        if (!isLogin()) return;
        NetApi.AddCollectAction("" + goodsID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json,PubBean.class);
                int collectState = Integer.parseInt(bean.getData());
                DialogUtils.toast(GoodsInfoActivity.this,collectState == 0 ? "取消收藏成功" : "收藏成功");
                imgCollect.setImageResource(collectState == 0 ? R.mipmap.icon_collect :R.mipmap.icon_collect_checked);

                RxBus.getDefault().post(new Event<>(Local.RX_COLLECT_REFRESH));
                RxBus.getDefault().post(new Event<>(Local.RX_MINE_REFRESH));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                DialogUtils.toast(GoodsInfoActivity.this,errorMsg);
            }
        }, this));
    }

    /**
     * Checks the login before the spec choice, so a logged-out user is sent to LoginActivity even
     * when no spec is selected; returns true only when both checks pass.
     */
    public boolean isInit(){
        if (MainActivity.mBean == null){
            DialogUtils.toast(GoodsInfoActivity.this,"请先登录");
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            return false;
        }
        if (!isSpellSelect) {
            DialogUtils.toast(GoodsInfoActivity.this,"请先选择规格");
            return false;
        }

        return true;
    }

    /**
     * Login check alone, for actions that need no spec.
     */
    private boolean isLogin(){
        if (MainActivity.mBean == null){
            DialogUtils.toast(GoodsInfoActivity.this,"请先登录");
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        // A running countdown would otherwise fetch the goods again after the page is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(true, false, 0, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }


}
