/*
 * Lets the user write an order review from text, a star rating and attached images, and hands
 * submission to CommentModule, which is given this activity as its view and can read the inputs
 * through getters such as getCommentContent and getGoodsRank. The image list starts with a single
 * placeholder entry whose compress path holds the add-image drawable id, and picked photos are
 * inserted in front of the last entry. The rating listener stores a formatted rating in the rating
 * bar's tag and picks a verdict text. On success two RxBus events are posted and the screen
 * closes.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CommentAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.module.impl.CommentModule;
import com.zenbetec.battgw.module.interfaces.ICommentModule;
import com.zenbetec.battgw.module.interfaces.ICommentView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.GridSpacingItemDecoration;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.CameraAlbumPopupWindow;
import com.zenbetec.battgw.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描  述：评价订单
 */

public class CommentActivity extends BaseActivity implements CommentAdapter.OnAddImgClickListener, ICommentView, SimpleRatingBar.OnRatingBarChangeListener {
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    @BindView(R.id.rvCommentImg)
    RecyclerView rvCommentImg;
    @BindView(R.id.tvEvaluationResult)
    TextView tvEvaluationResult;

    private CommentAdapter commentAdapter;
    /**
     * Created in initView with this activity as both context and view, so the release button
     * depends on initView having run.
     */
    private ICommentModule iCommentModule;

    /**
     * Shared with CommentAdapter and returned by getCommentImg, so it holds the placeholder entry
     * as well as the chosen photos.
     */
    private List<LocalMedia> imgCommentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.comment));

        iCommentModule = new CommentModule(this, this);
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void initData() {
        LocalMedia localMedia = new LocalMedia();
        // The drawable's resource id is stored as its decimal string in the compress path of an
        // otherwise empty LocalMedia.
        localMedia.setCompressPath(String.valueOf(R.mipmap.icon_add_img));
        imgCommentList.add(localMedia);
        rvCommentImg.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        commentAdapter = new CommentAdapter(this, imgCommentList);
        commentAdapter.OnAddImgClickListener(this);
        rvCommentImg.setAdapter(commentAdapter);
        // The 3 here matches the three-column span of the grid layout manager set above.
        rvCommentImg.addItemDecoration(new GridSpacingItemDecoration(3, 35, false));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAddImgClick() {
        // Constructing the popup is all that is needed; the instance is not kept.
        new CameraAlbumPopupWindow(this, this);
    }

    @Override
    public void deleteImgClick(int pos) {
        // Removes by adapter position and then redraws the whole grid.
        imgCommentList.remove(pos);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void openCamera() {
        Local.initCamera(this);
    }

    @Override
    public void openAlbum() {
        Local.initSelPhoto(this);
    }

    @Override
    public String getCommentContent() {
        return editComment.getText().toString();
    }

    @Override
    public List<LocalMedia> getCommentImg() {
        return imgCommentList;
    }

    @Override
    public String getOrderId() {
        // Reads the order id passed under the "OrderID" extra; this is null if the starting intent
        // left it out.
        return getIntent().getStringExtra("OrderID");
    }

    @Override
    public String getGoodsRank() {
        // Returns the text stored by onRatingChanged; before any rating change the tag is unset
        // and String.valueOf turns it into "null".
        return String.valueOf(ratingBar.getTag());
    }

    @Override
    public void commentSuccess() {
        //通知其他页面评价已发布
        RxBus.getDefault().post(new Event(Local.RX_ORDER_INFO_REFRESH));
        RxBus.getDefault().post(new Event(Local.RX_ORDER_REFRESH));
        // The screen closes only after both refresh events have been posted.
        finish();
    }

    @OnClick(R.id.btnRelease)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRelease:
                iCommentModule.releaseComment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored, and only the picture-selector request code is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first picked photo is kept, inserted at size minus one so it lands
                    // before the trailing entry: with [photo, placeholder] it goes to index 1,
                    // giving [photo, new, placeholder].
                    imgCommentList.add(imgCommentList.size() - 1, selectList.get(0));
                    commentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // Keeps two decimals with a decimal point, so a rating of 3.5 is stored as "3.50".
        String goodsRank = String.format(java.util.Locale.US, "%.2f", rating);
        // Stored as the bar's tag so getGoodsRank can read it back without a separate field.
        ratingBar.setTag(goodsRank);
        // Above 2.5 shows the very-nice text, above 0 up to and including 2.5 shows the common
        // text, and 0 or less hides the label; so 2.5 gives the common text and 3 the very-nice
        // one.
        if (rating > 2.5) {
            tvEvaluationResult.setText(getString(R.string.very_nice));
            tvEvaluationResult.setVisibility(View.VISIBLE);
        } else if (0 < rating && rating <= 2.5) {
            tvEvaluationResult.setText(getString(R.string.commonly));
            tvEvaluationResult.setVisibility(View.VISIBLE);
        } else {
            tvEvaluationResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtils.showToast(getBaseContext(), msg);
    }
}
