/*
 * Robolectric tests for the profile screen UserInfoActivity and the screens it leads to:
 * PersonalDataActivity for editing, ShareInfoActivity for invitations and OperateTypeActivity for
 * business categories. Each test seeds a user in the shared State and signs in. It then opens the
 * screen either from the 我的 tab or by building the activity directly, and waits for the profile,
 * which loads asynchronously. A saved change is checked in three places: the toast, the user
 * record in State and the static MainActivity.mBean. Uploaded images are looked up in State.files
 * by the last path segment of the user's photo URL.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.next;
import static com.zenbetec.battgw.mine.Mine.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.UserInfoActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.OperateTypeActivity;
import com.zenbetec.battgw.activity.mine.PersonalDataActivity;
import com.zenbetec.battgw.activity.mine.ShareInfoActivity;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** My profile (UserInfoActivity), PersonalDataActivity, my invitation (ShareInfoActivity) and business categories (OperateTypeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // Each test signs in its own user from a signed-out start.
        TestSupport.signedOut();
    }

    /**
     * Signs u in and opens the profile by tapping the avatar on the 我的 tab. It returns only once
     * tvUserName is filled, which means the profile request has answered.
     */
    private static UserInfoActivity profile(State.User u) throws Exception {
        Mine.signIn(u);
        UserInfoActivity info = Mine.open(Mine.mineTab(), R.id.ivUserHeader);
        TestSupport.waitFor("profile", () -> text(info, R.id.tvUserName).length() > 0);
        return info;
    }

    /**
     * Files are keyed by the last URL segment, so a photo URL ending in /ab.jpg maps to the key
     * ab.jpg. A URL with no slash is used whole, because lastIndexOf returns -1 and substring(0)
     * keeps everything.
     */
    private static byte[] uploaded(String url) {
        synchronized (Mine.state()) {
            return Mine.state().files.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    @Test
    public void mine6_viewMyProfile() throws Exception {
        State.User u = Mine.newUser(1);
        UserInfoActivity info = profile(u);
        assertEquals(u.nickName, text(info, R.id.tvMember));
        assertEquals(u.mobile, text(info, R.id.tvUserPhone));
        assertEquals(u.company, text(info, R.id.tvCompanyName));
        assertEquals(View.VISIBLE, info.findViewById(R.id.relMyBusinessCategory).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.relRectangle).getVisibility());
    }

    @Test
    public void mine6_profileByCertificationStatusAndErrors() throws Exception {
        State.User u = Mine.newUser(0);
        Mine.signIn(u);
        // The screen is built directly rather than from the tab, so it reads the status u has
        // right now.
        UserInfoActivity info = shown();
        assertEquals(View.VISIBLE, info.findViewById(R.id.relRectangle).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvBtn).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.relMyBusinessCategory).getVisibility());
        assertEquals(info.getString(R.string.rectangle_tip), text(info, R.id.tvRectangleTip));

        // After the status rises, a fresh activity is built so that it reads the new value when it
        // loads.
        synchronized (Mine.state()) {
            u.userStatus = 2;
        }
        UserInfoActivity pending = shown();
        assertEquals(View.GONE, pending.findViewById(R.id.tvBtn).getVisibility());
        assertEquals(info.getString(R.string.rectangle_tip_on), text(pending, R.id.tvRectangleTip));

        // With the session dropped, a freshly built profile screen shows the sign-in toast, and
        // its invitation row then starts no activity.
        Mine.dropSession(u);
        UserInfoActivity failed = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Mine.waitToast("请先登录");
        click(failed, R.id.relInviteBonuses);
        assertNull(next(failed));
    }

    /**
     * Builds UserInfoActivity without going through the tab and waits until the user name has
     * loaded. The caller must already have signed a user in.
     */
    private static UserInfoActivity shown() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.waitFor("profile", () -> text(info, R.id.tvUserName).length() > 0);
        return info;
    }

    @Test
    public void mine7_changeTheAvatar() throws Exception {
        State.User u = Mine.newUser(1);
        UserInfoActivity info = profile(u);
        click(info, R.id.ivUserHeader);
        // Clicking the avatar opens the picker. pickPhoto answers it with a file whose bytes must
        // end up in State under the new photo URL.
        File photo = Mine.pickPhoto(info);
        Mine.waitToast("修改成功");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded(u.photo));
        // The new photo URL must also reach the static mBean, not only State.
        assertEquals(u.photo, MainActivity.mBean.getData().getPhoto());

        // After the session is dropped, a second pick must fail with the sign-in toast and leave
        // u.photo as it was.
        Mine.dropSession(u);
        String before = u.photo;
        click(info, R.id.ivUserHeader);
        Mine.pickPhoto(info);
        Mine.waitToast("请先登录");
        assertEquals(before, u.photo);
    }

    @Test
    public void mine8_openInvitationAddressesCategoriesAndCompleteInfo() throws Exception {
        State.User u = Mine.newUser(1);
        // Two invitees produce the extras checked below: Number 2 and Money 20, that is 10 per
        // invitee. mine22 shows the same ratio with 1 and 10.
        for (int i = 0; i < 2; i++) {
            Mine.invitee(u, State.now());
        }
        UserInfoActivity info = profile(u);
        click(info, R.id.relInviteBonuses);
        android.content.Intent share = next(info);
        assertEquals(ShareInfoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2", share.getStringExtra("Number"));
        assertEquals("20", share.getStringExtra("Money"));
        // These are parallel arrays: each row click must start the screen at the same index.
        int[] views = {R.id.relMyAddress, R.id.relMyBusinessCategory, R.id.relRectangle};
        Class<?>[] screens = {AddressActivity.class, OperateTypeActivity.class, ImproveInfoActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(info, views[i]);
            assertEquals(screens[i].getName(), next(info).getComponent().getClassName());
        }
    }

    @Test
    public void mine9_pickAnAvatar() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.signIn(u);
        // PersonalDataActivity is built directly, and its fields already hold the signed-in
        // profile, with no wait needed.
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals(u.nickName, text(data, R.id.et_nickname));
        assertEquals(u.mobile, text(data, R.id.tv_mobile));
        click(data, R.id.img_sdv_head);
        File photo = Mine.pickPhoto(data);
        // The upload shows a dialog, and tvRequest is pressed only after it closes, so the upload
        // has finished before saving.
        Dialog uploading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("upload", () -> !uploading.isShowing());
        click(data, R.id.tvRequest);
        Mine.waitToast("修改成功");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded(u.photo));
        assertEquals(u.photo, MainActivity.mBean.getData().getPhoto());
    }

    @Test
    public void mine10_editNicknameAndCompany() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.signIn(u);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Mine.type(data, R.id.et_nickname, "新昵称");
        Mine.type(data, R.id.et_com_name, "新公司");
        click(data, R.id.tvRequest);
        Mine.waitToast("修改成功");
        // A successful save closes the screen and writes both new values into State and mBean.
        assertTrue(data.isFinishing());
        assertEquals("新昵称", u.nickName);
        assertEquals("新公司", u.company);
        assertEquals("新昵称", MainActivity.mBean.getData().getNickName());
        assertEquals("新公司", MainActivity.mBean.getData().getCompany());
    }

    @Test
    public void personalDataChecks() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.signIn(u);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // A lone space is rejected just like an empty company name.
        Mine.type(data, R.id.et_com_name, " ");
        click(data, R.id.tvRequest);
        assertEquals("请填写单位名称", Mine.toast());
        Mine.type(data, R.id.et_com_name, u.company);
        // With the company restored, an empty nickname is rejected, and the screen stays open.
        Mine.type(data, R.id.et_nickname, "");
        click(data, R.id.tvRequest);
        assertEquals("请填写昵称", Mine.toast());
        assertFalse(data.isFinishing());
        Mine.type(data, R.id.et_nickname, u.nickName);
        // With unchanged values, saving closes the screen at once and shows no new toast, even
        // after idling 500 ms.
        int toasts = ShadowToast.shownToastCount();
        click(data, R.id.tvRequest);
        assertTrue(data.isFinishing());
        TestSupport.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void mine22_seeMyInvitation() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.invitee(u, State.now());
        UserInfoActivity info = profile(u);
        ShareInfoActivity share = Mine.open(info, R.id.relInviteBonuses);
        assertEquals("邀请好友赚奖金", text(share, R.id.tv_title));
        // The code is displayed with two tabs between characters, since split("") yields each
        // character. For example, AB12 shows as A\t\tB\t\t1\t\t2.
        assertEquals(String.join("\t\t", u.inviteCode.split("")), text(share, R.id.tv_invite_code));
        assertEquals("1", text(share, R.id.tv_number));
        assertEquals("10", text(share, R.id.tv_money));
        ImageView qr = share.findViewById(R.id.iv_QRcode);
        // The QR bitmap must be exactly as wide as the dp_126 dimension in pixels.
        int size = (int) share.getResources().getDimension(R.dimen.dp_126);
        assertEquals(size, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        // A long press saves the QR image as battgw/share.jpg under FileUtils.SDCardPathRoot and
        // reports the full path in a toast. The saved file must not be empty.
        qr.performLongClick();
        File saved = new File(com.zenbetec.battgw.utils.FileUtils.SDCardPathRoot + "battgw", "share.jpg");
        assertEquals("图片已保存至" + saved.getAbsolutePath(), Mine.toast());
        assertTrue(saved.length() > 0);

        click(share, R.id.tv_copy);
        assertEquals("复制成功", Mine.toast());
        // The clipboard receives the plain code, without the tab spacing used for display.
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(u.inviteCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mine23_shareTheInviteLink() throws Exception {
        UserInfoActivity info = profile(Mine.newUser(1));
        ShareInfoActivity share = Mine.open(info, R.id.relInviteBonuses);
        // Each of the four share targets must answer with the failure toast. Counting toasts
        // before each click lets waitFor tell the new toast from the one left by the previous
        // target.
        for (int id : new int[]{R.id.ll_share_wechat, R.id.ll_share_wechat_circle, R.id.ll_share_qq, R.id.ll_share_qzone}) {
            int toasts = ShadowToast.shownToastCount();
            click(share, id);
            TestSupport.waitFor("share answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("分享失败", Mine.toast());
        }
    }

    @Test
    public void mine24_seeMyBusinessCategories() throws Exception {
        State.User u = Mine.newUser(1);
        // sellType holds category ids as strings. With "2" selected, cell 1 is the highlighted
        // one.
        u.sellType.add("2");
        OperateTypeActivity types = Mine.open(profile(u), R.id.relMyBusinessCategory);
        assertEquals("修改类目", text(types, R.id.tv_title));
        RecyclerView grid = Mine.list(types, R.id.rv_operate, Mine.state().operations.size());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView cell = Mine.row(grid, i).findViewById(R.id.tv_skill);
            assertEquals(Mine.state().operations.get(i).title, cell.getText().toString());
            // Selected cells use text color #E60012, and all others use #E8E8E8.
            assertEquals(i == 1 ? Color.parseColor("#E60012") : Color.parseColor("#E8E8E8"), cell.getCurrentTextColor());
        }
    }

    @Test
    public void mine25_saveMyBusinessCategories() throws Exception {
        State.User u = Mine.newUser(1);
        u.sellType.add("2");
        OperateTypeActivity types = Mine.open(profile(u), R.id.relMyBusinessCategory);
        RecyclerView grid = Mine.list(types, R.id.rv_operate, Mine.state().operations.size());
        // Trace: starting from "2", tapping cell 0 adds "1", tapping cell 2 twice adds and then
        // removes "3", and tapping row 3 adds "4". The saved list is therefore 1, 2, 4.
        click(Mine.row(grid, 0).findViewById(R.id.tv_skill));
        click(Mine.row(grid, 2).findViewById(R.id.tv_skill));
        click(Mine.row(grid, 2).findViewById(R.id.tv_skill));
        // Row 3 is clicked on the row view itself rather than on tv_skill, and its red text shows
        // that it is still selected.
        click(Mine.row(grid, 3));
        assertEquals(Color.parseColor("#E60012"), ((TextView) Mine.row(grid, 3).findViewById(R.id.tv_skill)).getCurrentTextColor());
        click(types, R.id.tv_click);
        Mine.waitToast("修改成功");
        assertTrue(types.isFinishing());
        assertEquals(Arrays.asList("1", "2", "4"), u.sellType);
    }
}
