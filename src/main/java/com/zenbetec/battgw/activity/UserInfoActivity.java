/*
 * Shows the signed-in user's profile and lets the user change the avatar and open related screens.
 * MineModule fetches the profile and hands it back through UpdateUi, which fills the views and
 * decides which sections show by user status. An avatar change goes from the image picker to
 * onActivityResult, and upLoadImg then sends the file. initAction saves the returned name to the
 * profile, and a posted RX_MINE_REFRESH makes onEvent clear the views and fetch the profile again.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.OperateTypeActivity;
import com.zenbetec.battgw.activity.mine.ShareInfoActivity;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.bean.UserInfo;
import com.zenbetec.battgw.module.impl.MineModule;
import com.zenbetec.battgw.module.interfaces.IMineModule;
import com.zenbetec.battgw.module.interfaces.IMineView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.UserParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.UploadIMG;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements IMineView {
    @BindView(R.id.ivUserHeader)
    ImageView ivUserHeader;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.ivRectangle)
    ImageView ivRectangle;
    @BindView(R.id.relRectangle)
    RelativeLayout relRectangle;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.relMyBusinessCategory)
    RelativeLayout relMyBusinessCategory;

    @BindView(R.id.tvRectangleTip)
    TextView tvRectangleTip;



    /**
     * Built in initView with this activity as both context and view, so the profile result arrives
     * in UpdateUi.
     */
    IMineModule mineModule;
    /**
     * Null until the first UpdateUi; until then the invite entry does nothing.
     */
    UserInfo userInfo;


    /**
     * 图片路径
     */
    private File file = null;
    /**
     * Last name returned by the upload, also loaded into the avatar view.
     */
    private String imgResult = null;

    @Override
    public void initView() {
        // From Lollipop on, content is laid out behind the status and navigation bars, which are
        // made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The action bar is hidden so only the layout's own header, with its back view, is shown.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        mineModule = new MineModule(this, this);
        // The request starts at creation; views keep their layout values until UpdateUi runs.
        mineModule.getUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @OnClick({R.id.ivBack, R.id.ivUserHeader, R.id.relRectangle, R.id.relInviteBonuses, R.id.relMyAddress, R.id.relMyBusinessCategory})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.ivUserHeader:

                // Opens the picker for one image, with a camera option. The result is cropped to a
                // square, compressed and delivered to onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .hideBottomControls(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .compress(true)// 是否压缩
                        .cropCompressQuality(90)// 裁剪压缩质量
                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                        .synOrAsy(true)
                        .cropWH(200, 200)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

                break;


            case R.id.relInviteBonuses:

                //我的邀请
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, ShareInfoActivity.class);
                // Both values go as strings under the keys "Number" and "Money"; for example, an
                // invite count of 3 becomes "3".
                intent.putExtra("Number", "" + userInfo.getInviteNum());
                intent.putExtra("Money", "" + userInfo.getInviteCoupon());
                startActivity(intent);
                break;
            case R.id.relMyAddress:
                //我的地址
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.relMyBusinessCategory:
                //我的运营类目
                startActivity(new Intent(this, OperateTypeActivity.class));
                break;
            case R.id.relRectangle:
                //完善信息
                startActivity(new Intent(this, ImproveInfoActivity.class));
                break;
        }
    }

    @Override
    public void UpdateUi(UserInfo userInfo) {
        // Stored first so the invite entry can use it after this call.
        this.userInfo = userInfo;

        tvMember.setText(userInfo.getNickName());
        tvUserName.setText(userInfo.getNickName());
        Glide.with(getBaseContext())
                .load(userInfo.getPhoto())
                .apply(Local.circleOptions())
                .into(ivUserHeader);

        tvUserPhone.setText(userInfo.getMobile());

        // Status 1 hides the completion entry and shows the business category and company. Status
        // 0 shows the entry with its button and the rectangle_tip text. Any other value shows the
        // entry with rectangle_tip_on and no button.
        if (userInfo.getUserStatus() == 1) {
            relRectangle.setVisibility(View.GONE);
            relMyBusinessCategory.setVisibility(View.VISIBLE);
            ivRectangle.setVisibility(View.VISIBLE);
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(userInfo.getCompany());
        } else if (userInfo.getUserStatus() == 0) {

            relRectangle.setVisibility(View.VISIBLE);
            relMyBusinessCategory.setVisibility(View.GONE);
            ivRectangle.setVisibility(View.GONE);
            tvBtn.setVisibility(View.VISIBLE);
            tvRectangleTip.setText(getResources().getString(R.string.rectangle_tip));

            tvCompanyName.setVisibility(View.GONE);

        } else {

            relRectangle.setVisibility(View.VISIBLE);

            relMyBusinessCategory.setVisibility(View.GONE);

            ivRectangle.setVisibility(View.GONE);

            tvCompanyName.setVisibility(View.GONE);

            tvBtn.setVisibility(View.GONE);

            tvRectangleTip.setText(getResources().getString(R.string.rectangle_tip_on));

        }
    }

    /**
     * Lets MineModule report messages as toasts on this screen.
     */
    @Override
    public void showToast(String s) {
        DialogUtils.toast(this, s);
    }

    /**
     * Empties the texts and reloads the avatar view before a new fetch, so old values do not stay
     * on screen while it runs.
     */
    private void clear() {

        tvCompanyName.setText("");
        tvMember.setText("");
        tvUserName.setText("");
        tvUserPhone.setText("");
        Glide.with(this)
                .load("")
                .apply(Local.circleOptions())
                .into(ivUserHeader);
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        // RX_MINE_REFRESH is posted after a successful avatar update; it reloads the profile here and in
        // other subscribers.
        if (event.getCode() == Local.RX_MINE_REFRESH && mineModule != null) {
            clear();
            mineModule.getUserInfo();
        }
    }


    /**
     * Uploads the chosen file through UploadIMG. On success the returned name is shown as the
     * avatar right away and saved to the profile; on failure the error message is toasted.
     */
    private void upLoadImg(String url) {

        UploadIMG.uploadIMG(new File(url), true, this, new UploadIMG.ImgUpLoadListener() {
            @Override
            public void success(String result) {

                imgResult = result;

                Glide.with(UserInfoActivity.this)
                        .load(imgResult)
                        .apply(Local.circleOptions())
                        .into(ivUserHeader);

                initAction(result);
            }

            @Override
            public void error(int code, String message) {

                DialogUtils.toast(UserInfoActivity.this, message);
            }
        });
    }

    private void initAction(final String fileName) {


        // Only fileName carries a value; the other fields go as empty strings and typeID as "1".
        NetApi.UpdateUserInfo(new UserParam.Builder()
                .company("")
                .typeID("1")
                .sellType("")
                .fileName(fileName)
                .nickName("")
                .build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {

                PubBean bean = new Gson().fromJson(json, PubBean.class);


                DialogUtils.toast(UserInfoActivity.this, bean.getMessage());

                // This event reaches onEvent here, which clears the views and fetches the profile
                // again.
                RxBus.getDefault().post(new Event(Local.RX_MINE_REFRESH));

                // Also updates the photo in the profile data held by MainActivity.mBean.
                MainActivity.mBean.getData().setPhoto(fileName);
            }

            @Override
            public void onError(int code, String message) {

                DialogUtils.toast(UserInfoActivity.this, message);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with CHOOSE_REQUEST is handled; other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, and only when it reports being
                    // compressed. Its cropped path is then uploaded; otherwise nothing is sent.
                    if (selectList.get(0).isCompressed()) {
                        file = new File(selectList.get(0).getCutPath());
                        upLoadImg(selectList.get(0).getCutPath());
                    }
                    break;
            }
        }
    }

}
