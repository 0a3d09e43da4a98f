/*
 * Shows and edits the signed-in user's profile, which is held in the shared static
 * MainActivity.mBean. initView fills the avatar, nickname, company and mobile from that bean.
 * Tapping the avatar opens a single-image picker with a square crop, and onActivityResult hands
 * the cropped file to upLoadImg, which keeps the returned URL in imgResult. The submit button
 * checks the two text fields, then either closes when nothing changed or calls initAction.
 * initAction sends the update, writes the accepted values back into the shared bean, posts a
 * refresh event and closes the screen.
 */
package com.zenbetec.battgw.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.PubBean;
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

public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.img_sdv_head)
    ImageView imgSdvHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_com_name)
    EditText etComName;
    @BindView(R.id.tvRequest)
    TextView tvRequest;

    private File file = null;
    /**
     * Holds the URL from the last successful avatar upload. It stays null until then, and submit
     * reads null as "avatar unchanged", so the photo is then neither sent nor overwritten.
     */
    private String imgResult = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initView() {
        setTitleText("个人资料");
        // Every value is read from the static MainActivity.mBean, so that bean and its data must
        // already be loaded when this screen opens. The avatar is drawn with the circular options
        // from Local.
        Glide.with(this).load(MainActivity.mBean.getData().getPhoto()).apply(Local.circleOptions()).into(imgSdvHead);
        etComName.setText(MainActivity.mBean.getData().getCompany());
        etNickname.setText(MainActivity.mBean.getData().getNickName());
        tvMobile.setText(MainActivity.mBean.getData().getMobile());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. A cancelled pick leaves the avatar, file and
        // imgResult as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode returns one item, and its cropped path is uploaded
                    // only when that item reports compression. The preview changes only after the
                    // upload succeeds, not at selection time.
                    if (result.get(0).isCompressed()) {
                        file = new File(result.get(0).getCutPath());
                        upLoadImg(result.get(0).getCutPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends one profile update. The type is sent as text (submit passes 1, so typeID is "1") and
     * sellType is sent empty. On success the shared bean is updated field by field: the photo only
     * when fileName is non-null, and the nickname and company only when they are non-empty. An
     * update without a new avatar therefore keeps the stored photo URL. On failure only the
     * message is toasted and the screen stays open for another try.
     */
    private void initAction(final int type, final String nickName, final String fileName, final String company) {
        NetApi.UpdateUserInfo(new UserParam.Builder()
                .company(company)
                .typeID("" + type)
                .sellType("")
                .fileName(fileName)
                .nickName(nickName).build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                if (fileName != null) {
                    MainActivity.mBean.getData().setPhoto(fileName);
                }
                if (!nickName.isEmpty()) {
                    MainActivity.mBean.getData().setNickName(nickName);
                }
                if (!company.isEmpty()) {
                    MainActivity.mBean.getData().setCompany(company);
                }
                // RX_MINE_REFRESH tells subscribers the profile changed.
                RxBus.getDefault().post(new Event<>(Local.RX_MINE_REFRESH));
                DialogUtils.toast(PersonalDataActivity.this, bean.getMessage());
                // Closing comes after the bean update and the event post, so screens that refresh
                // on the event read the new values.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(PersonalDataActivity.this, message);
            }
        }, this));
    }

    @OnClick({R.id.img_sdv_head, R.id.ll_back, R.id.tvRequest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sdv_head:
                // Opens the gallery with a camera option for one image, a 1:1 crop of 200x200 and
                // compression enabled. The result comes back through onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .hideBottomControls(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(50)
                        .synOrAsy(true)
                        .cropWH(200, 200)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvRequest:
                // Both fields are trimmed before the checks, so input made only of whitespace
                // counts as empty and stops the submit with a toast.
                String comName = etComName.getText().toString().trim();
                String nickname = etNickname.getText().toString().trim();
                if (comName.isEmpty()) {
                    DialogUtils.toast(this, "请填写单位名称");
                    return;
                }
                if (nickname.isEmpty()) {
                    DialogUtils.toast(this, "请填写昵称");
                    return;
                }
                String company = MainActivity.mBean.getData().getCompany();
                String nickName = MainActivity.mBean.getData().getNickName();
                // A null stored value becomes a single space so the trim() below gives an empty
                // string without another null check. Any non-empty typed value then differs from
                // it.
                if (nickName == null) {
                    nickName = " ";
                }
                if (company == null) {
                    company = " ";
                }

                // Closes without a request only when the trimmed company and nickname both match
                // the stored values and no new avatar URL exists. For example, stored nickname
                // "Tom " and typed "Tom" with no upload just finishes. Otherwise both text values
                // are sent, even the one that did not change, together with imgResult.
                if (comName.equals(company.trim()) && nickname.equals(nickName.trim()) && imgResult == null) {
                    finish();
                } else {
                    initAction(1, nickname, imgResult, comName);
                }
                break;
        }
    }


    /**
     * Uploads the file at the given path. On success the URL becomes imgResult and is shown as the
     * circular avatar. On error the message is toasted and imgResult keeps its previous value, so
     * an earlier upload still counts at submit.
     */
    private void upLoadImg(final String file) {
        UploadIMG.uploadIMG(new File(file), true, PersonalDataActivity.this,
                new UploadIMG.ImgUpLoadListener() {
                    @Override
                    public void success(String url) {
                        imgResult = url;
                        Glide.with(PersonalDataActivity.this).load(imgResult).apply(Local.circleOptions()).into(imgSdvHead);

                    }

                    @Override
                    public void error(int code, String msg) {
                        DialogUtils.toast(PersonalDataActivity.this, msg);
                    }


                });
    }
}
