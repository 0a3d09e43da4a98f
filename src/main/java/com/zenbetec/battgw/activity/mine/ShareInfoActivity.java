/*
 * Builds the invite screen from the shared MainActivity.mBean. The invite code is shown spaced
 * out, and the invite count and amount come from the launching Intent's "Number" and "Money"
 * extras. A QR code encodes the invite link with the user's id appended. Long-pressing the QR
 * image saves that bitmap, the copy button copies the raw code, and each share row sends the same
 * description, title and link to a different platform.
 */
package com.zenbetec.battgw.activity.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.utils.FileUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PictureUtil;
import com.zenbetec.battgw.utils.QRCodeUtil;
import com.zenbetec.battgw.utils.SystemUtils;

public class ShareInfoActivity extends BaseActivity {

    @BindView(R.id.iv_QRcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Kept as a field so the long-press handler saves exactly the image on screen.
     */
    private Bitmap bitmap;
    private int QRcodeSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_info;
    }

    @Override
    public void initView() {
        setTitleText("邀请好友赚奖金");
        StringBuffer inviteCode = new StringBuffer();
        String code = MainActivity.mBean.getData().getInviteCode();
        // Puts two tab characters before every character after the first, so "AB1" becomes A, tab,
        // tab, B, tab, tab, 1. The code from the bean must be non-null here.
        for (int i = 0; i < code.length(); i++) {
            if (i == 0) {
                inviteCode.append(code.charAt(i));
            } else {
                inviteCode.append("\t\t" + code.charAt(i));
            }
        }
        tvInviteCode.setText(inviteCode);
        // A missing extra gives null, which TextView shows as empty text.
        tvNumber.setText(getIntent().getStringExtra("Number"));
        tvMoney.setText(getIntent().getStringExtra("Money"));
        //二维码
        QRcodeSize = (int) getResources().getDimension(R.dimen.dp_126);
        bitmap = QRCodeUtil.createQRCodeBitmap("https://invite.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId(), QRcodeSize, QRcodeSize);
        ivQrcode.setImageBitmap(bitmap);
        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PictureUtil.savePhoto(ShareInfoActivity.this, bitmap, FileUtils.creatMemoryDir(FileUtils.SDCardPathRoot + "battgw").getAbsolutePath(), "share");
                // Returning false means the long press is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_share_wechat, R.id.tv_copy, R.id.ll_share_qq, R.id.ll_share_qzone, R.id.ll_share_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the raw code from the bean, not the tab-spaced display text.
                SystemUtils.copy2System(this, MainActivity.mBean.getData().getInviteCode());
                break;
            case R.id.ll_share_wechat:
                // The four share cases differ only in the platform constant. The description comes
                // from the bean, and the link carries the user's id.
                Local.Share(this, SHARE_MEDIA.WEIXIN, MainActivity.mBean.getData().getShareDesc(), "优选商城", "https://invite.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId());
                break;
            case R.id.ll_share_wechat_circle:
                Local.Share(this, SHARE_MEDIA.WEIXIN_CIRCLE, MainActivity.mBean.getData().getShareDesc(), "优选商城", "https://invite.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId());
                break;
            case R.id.ll_share_qq:
                Local.Share(this, SHARE_MEDIA.QQ, MainActivity.mBean.getData().getShareDesc(), "优选商城", "https://invite.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId());
                break;
            case R.id.ll_share_qzone:
                Local.Share(this, SHARE_MEDIA.QZONE, MainActivity.mBean.getData().getShareDesc(), "优选商城", "https://invite.example/shop/app_reg/reg.html?" + MainActivity.mBean.getData().getId());
                break;
            default:
                break;
        }
    }
}
