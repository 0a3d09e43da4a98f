/*
 * Robolectric tests for writing, listing and deleting goods comments, driven through the app's
 * screens against the stub server. The tests also read and edit the server's shared state through
 * Shop.state. comment() reaches the comment form the way a user does, through the order list.
 * addPhoto answers the album picker with a generated image file. commented() plants a finished
 * order together with a stored comment, so the list screen has data. Results are checked on
 * screen, in the state, and through the server's selectedgoodscomment endpoint.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.activity.MyCommentsActivity;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.order.OrderListActivity;

import battgw.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** 发表评价 reached as its user does: 我的订单, the finished order's 评论. */
    private static CommentActivity comment() throws Exception {
        // Reads the first order tab through the pager adapter and waits until a row offers 评论. It
        // taps that button and hands the list to TestSupport.follow, whose result is used as the
        // comment screen.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View page = ((FragmentViewPagerAdapter) ((ViewPager) list.findViewById(R.id.vp_order)).getAdapter()).getItem(0).getView();
        TestSupport.waitFor("order row", () -> Shop.find(page, "评论") != null);
        Shop.click(page, "评论");
        return TestSupport.follow(list);
    }

    private static PopupWindow popup() {
        // Takes the application's most recently shown popup and asserts it exists and is showing,
        // so a tap that opened nothing fails right here.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p != null && p.isShowing());
        return p;
    }

    private static RecyclerView tiles(CommentActivity a) {
        // Idles 100 ms first so the image grid reflects the last tap or pick before it is read.
        TestSupport.idle(100);
        return a.findViewById(R.id.rvCommentImg);
    }

    private static boolean closeShown(View tile) {
        return tile.findViewById(R.id.ivCommentImgClose).getVisibility() == View.VISIBLE;
    }

    /** Taps the add tile (the last one), 从相册选择, and answers the picker with a new image. */
    private static File addPhoto(CommentActivity a, String name) throws Exception {
        RecyclerView rv = tiles(a);
        // Taps the last tile's image, which is the add tile while fewer than three photos are
        // shown.
        Shop.tap(Shop.rows(rv).get(Shop.rows(rv).size() - 1).findViewById(R.id.ivUserCommentImg));
        Shop.tap(popup().getContentView().findViewById(R.id.tvAlbum));
        File f = Shop.photo(name);
        Shop.pick(a, f);
        return f;
    }

    private static String goodsComments(int goodsId) throws Exception {
        // Fetches the goods' comment list raw from the stub server as UTF-8 text, so a test can
        // search it for its own content.
        return new String(Shop.fetch(TestSupport.server().baseUrl() + "comment/selectedgoodscomment?goodsId=" + goodsId), StandardCharsets.UTF_8);
    }

    /** A comment of the customer on a finished order of goods, as the server keeps it. */
    private static State.Comment commented(State.User u, int goodsId, String content) {
        // Creates the order with Shop.order(u, 3, goodsId, 2). Under the state lock it marks the
        // order commented with "1" and stores a comment with a fixed img and rank "4", dated now,
        // with buyTime copied from the order's addTime. The lock is reentrant, so callers may
        // already hold it.
        State.Order o = Shop.order(u, 3, goodsId, 2);
        synchronized (Shop.state()) {
            o.isComment = "1";
            State.Comment c = new State.Comment();
            c.id = Shop.state().nextId();
            c.userId = u.id;
            c.goodsID = goodsId;
            c.itemID = o.items.get(0).itemID;
            c.orderId = o.id;
            c.content = content;
            c.img = "comment1";
            c.rank = "4";
            c.addTime = State.now();
            c.buyTime = o.addTime;
            Shop.state().comments.add(c);
            return c;
        }
    }

    @Test
    public void orders28_addPhotos() throws Exception {
        State.User u = Shop.customer();
        Shop.order(u, 3, 7, 1);
        CommentActivity a = comment();
        // A fresh form shows a single tile, the add tile, and that tile has no close button.
        assertEquals(1, tiles(a).getAdapter().getItemCount());
        assertFalse(closeShown(Shop.rows(tiles(a)).get(0)));
        // The camera choice starts an ACTION_IMAGE_CAPTURE activity for result. Nothing answers
        // it, so the grid stays at one tile.
        Shop.tap(Shop.rows(tiles(a)).get(0).findViewById(R.id.ivUserCommentImg));
        Shop.tap(popup().getContentView().findViewById(R.id.tvCamera));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        Shop.tap(Shop.rows(tiles(a)).get(0).findViewById(R.id.ivUserCommentImg));
        PopupWindow choice = popup();
        // Cancel must dismiss the same popup that was opened.
        Shop.tap(choice.getContentView().findViewById(R.id.tvCancel));
        assertFalse(choice.isShowing());
        addPhoto(a, "c1");
        // One photo gives two tiles: the photo with a close button, and the add tile after it
        // without one.
        assertEquals(2, tiles(a).getAdapter().getItemCount());
        assertTrue(closeShown(Shop.rows(tiles(a)).get(0)) && !closeShown(Shop.rows(tiles(a)).get(1)));
        addPhoto(a, "c2");
        // After three photos the grid holds 3 tiles and every one has a close button, so no add
        // tile is shown.
        addPhoto(a, "c3");
        RecyclerView rv = tiles(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        for (View tile : Shop.rows(rv)) assertTrue(closeShown(tile));
        // Removing the middle photo leaves two photos and brings the add tile back as the third
        // tile, still 3 tiles in all.
        Shop.tap(Shop.rows(rv).get(1).findViewById(R.id.ivCommentImgClose));
        rv = tiles(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertFalse(closeShown(Shop.rows(rv).get(2)));
    }

    @Test
    public void orders29_rateAndPublish() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 7, 1);
        CommentActivity a = comment();
        View bar = a.findViewById(R.id.ratingBar);
        TextView label = a.findViewById(R.id.tvEvaluationResult);
        // The label follows the latest rating: 4 stars show very_nice, and 2 stars then show
        // commonly.
        Shop.rate(bar, 4);
        assertEquals(a.getString(R.string.very_nice), label.getText().toString());
        Shop.rate(bar, 2);
        assertEquals(a.getString(R.string.commonly), label.getText().toString());
        ((EditText) a.findViewById(R.id.editComment)).setText("电池耐用，发货快" + o.id);
        File photo = addPhoto(a, "c4");
        Shop.tap(a.findViewById(R.id.btnRelease));
        Shop.waitToast("评价成功");
        assertTrue(a.isFinishing());
        assertEquals("1", o.isComment);
        State.Comment c = null;
        for (State.Comment x : Shop.state().comments) if (x.orderId == o.id) c = x;
        assertEquals("电池耐用，发货快" + o.id, c.content);
        // The stored rank is the rating formatted with two decimals in the default locale, for
        // example 2 becomes "2.00".
        assertEquals(String.format("%.2f", 2f), c.rank);
        // The uploaded image is fetched back from the stored img URL and must match the picked
        // file byte for byte.
        assertArrayEquals(Shop.read(photo), Shop.fetch(c.img));
        assertTrue(goodsComments(7).contains("电池耐用，发货快" + o.id));
    }

    @Test
    public void orders29_publishChecks() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 7, 1);
        CommentActivity a = comment();
        // With no text entered, publishing only shows the comment_content prompt.
        Shop.tap(a.findViewById(R.id.btnRelease));
        Shop.waitToast(a.getString(R.string.comment_content));
        ((EditText) a.findViewById(R.id.editComment)).setText("好");
        // Marking the order commented in the state after the form opened makes publishing fail
        // with 该订单已评价, and the screen stays open.
        synchronized (Shop.state()) {
            o.isComment = "1";
        }
        Shop.tap(a.findViewById(R.id.btnRelease));
        Shop.waitToast("该订单已评价");
        assertFalse(a.isFinishing());
    }

    @Test
    public void orders30_listMyComments() throws Exception {
        State.User u = Shop.customer();
        // Eleven comments of distinct ages. The goods 9 one is an hour old, nine goods 4 ones are
        // a minute old, and the goods 12 one is dated now. A first page of 10, newest first,
        // leaves the goods 9 comment for page two.
        State.Comment oldest = commented(u, 9, "黑金电池不错");
        synchronized (Shop.state()) {
            oldest.addTime -= 3600;
        }
        for (int i = 0; i < 9; i++) {
            State.Comment c = commented(u, 4, "第" + i + "条");
            synchronized (Shop.state()) {
                c.addTime -= 60;
            }
        }
        commented(u, 12, "充电器很快");
        MyCommentsActivity a = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMyComments);
        TestSupport.waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        TestSupport.idle(100);
        String first = String.join("|", TestSupport.texts(Shop.rows(rv).get(0)));
        // Row 0 is the goods 12 comment, the newest. It must show the user's nickname and today's
        // date in yyyy-MM-dd. It must also show the goods name and the quantity from the order
        // that commented created with a count of 2.
        for (String s : new String[]{u.nickName, "充电器很快", "发布日期：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), Shop.state().goods(12).name, "¥98.00", "72V  ×2"}) {
            assertTrue(s + " in " + first, first.contains(s));
        }
        assertFalse(a.findViewById(R.id.ll_main).isShown());
        // Scrolling far down loads the next page, which appends the hour-old comment as row 10.
        rv.scrollBy(0, 100000);
        TestSupport.waitFor("next page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("黑金电池不错", ((TextView) Shop.bound(rv, 10).findViewById(R.id.tvCommentContent)).getText().toString());
        // A comment dated a minute ahead is added without any reload, so only the pull-to-refresh
        // below can bring it to row 0.
        synchronized (Shop.state()) {
            commented(u, 8, "刚刚追加").addTime += 60;
        }
        rv.scrollBy(0, -100000);
        TestSupport.idle(100);
        // After scrolling away and back, the row's inner image grid must still hold exactly one
        // item decoration, not one more per bind.
        assertEquals(1, ((RecyclerView) Shop.rows(rv).get(0).findViewById(R.id.rvCommentImg)).getItemDecorationCount());
        Shop.pull(a.findViewById(R.id.refresh));
        TestSupport.waitFor("refreshed", () -> "刚刚追加".equals(((TextView) Shop.bound(rv, 0).findViewById(R.id.tvCommentContent)).getText().toString()));
        // Once signed out, scrolling for more and opening a new comments screen end in the 请先登录
        // toast.
        TestSupport.signedOut();
        rv.scrollBy(0, 100000);
        TestSupport.idle(100);
        Robolectric.buildActivity(MyCommentsActivity.class).setup();
        Shop.waitToast("请先登录");
    }

    @Test
    public void orders31_deleteMyComment() throws Exception {
        State.User u = Shop.customer();
        // The goods 10 comment is an hour older, so the newer goods 11 comment is row 0.
        State.Comment gone = commented(u, 10, "已被删掉" + u.id);
        synchronized (Shop.state()) {
            gone.addTime -= 3600;
        }
        State.Comment c = commented(u, 11, "锂电组续航长" + u.id);
        MyCommentsActivity a = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMyComments);
        TestSupport.waitFor("my comments", () -> rv.getAdapter().getItemCount() == 2);
        TestSupport.idle(100);
        assertTrue(goodsComments(11).contains("锂电组续航长" + u.id));
        // Deleting row 0 removes it from the list, from the state, and from the goods' comments on
        // the server.
        Shop.tap(Shop.rows(rv).get(0).findViewById(R.id.ivDeleteComment));
        TestSupport.waitFor("row removed", () -> rv.getAdapter().getItemCount() == 1);
        assertFalse(Shop.state().comments.contains(c));
        assertFalse(goodsComments(11).contains("锂电组续航长" + u.id));
        // The remaining comment is removed from the state directly, so deleting it on screen gets
        // 参数错误 and the row is kept.
        synchronized (Shop.state()) {
            Shop.state().comments.remove(gone);
        }
        TestSupport.idle(100);
        Shop.tap(Shop.rows(rv).get(0).findViewById(R.id.ivDeleteComment));
        Shop.waitToast("参数错误");
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
