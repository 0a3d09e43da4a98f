/*
 * Robolectric tests of the group-buy list, which has a tab for groups the customer started and a
 * tab for groups they were invited to. Each test seeds group orders in the stub state through Shop
 * and opens the screen directly. It then uses rows() to wait until a tab's list shows a given text
 * before reading or tapping it. invited() creates a group led by a new user and adds the customer
 * to that group's invited ids.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.order.GroupListActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;

import battgw.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    /** 我的拼团, started directly (nothing in the app starts it). */
    private static GroupListActivity open() {
        return Robolectric.buildActivity(GroupListActivity.class).setup().get();
    }

    /** The tab's rows once they show the given text. */
    private static RecyclerView rows(GroupListActivity a, int tab, String text) throws Exception {
        // Reads the tab's fragment view through the pager adapter without switching pages. It then
        // polls until Shop.find sees the text, so the rows have loaded.
        ViewPager vp = a.findViewById(R.id.vp_order);
        RecyclerView rv = ((FragmentViewPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rvGroup);
        TestSupport.waitFor(text, () -> Shop.find(rv, text) != null);
        return rv;
    }

    /** Another customer's group buy the customer was invited to (no order of theirs yet). */
    private static State.Group invited(State.User u) {
        // The leader's group is looked up by the order's spell value, and the customer's id is
        // added under the state lock.
        State.Order leaderOrder = Shop.groupOrder(Shop.newUser(), true);
        synchronized (Shop.state()) {
            State.Group g = Shop.state().group(leaderOrder.spell);
            g.invited.add(u.id);
            return g;
        }
    }

    @Test
    public void orders16_listMyGroupBuys() throws Exception {
        State.User u = Shop.customer();
        State.Order mine = Shop.groupOrder(u, true);
        invited(u);
        GroupListActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("我发起的拼团", tabs.getTabAt(0).getText().toString());
        assertEquals("被邀请的拼团", tabs.getTabAt(1).getText().toString());
        RecyclerView started = rows(a, 0, "邀请朋友");
        assertEquals(1, started.getAdapter().getItemCount());
        // The row's texts are joined with | so a failing assertion prints everything the row
        // showed.
        String row = String.join("|", TestSupport.texts(started.getChildAt(0)));
        assertTrue(row, row.contains(mine.items.get(0).name) && row.contains("还差1人，拼成2人团") && row.contains("¥122.0") && row.contains("¥128.0"));
        RecyclerView invitedTo = rows(a, 1, "去拼团");
        assertEquals(1, invitedTo.getAdapter().getItemCount());
        // Opened again after signing out, the screen only shows the 请先登录 toast.
        TestSupport.signedOut();
        open();
        Shop.waitToast("请先登录");
    }

    @Test
    public void orders17_openGroupOrder() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.groupOrder(u, true);
        GroupListActivity a = open();
        // Tapping the row itself opens OrderInfoActivity, with OrderID passed as a string.
        rows(a, 0, "邀请朋友").getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("OrderID"));
        // Once the group is marked finished, the row reads 拼团完成, and its 查看详情 button opens the
        // same order.
        synchronized (Shop.state()) {
            Shop.state().group(o.spell).finished = true;
        }
        a = open();
        Shop.click(rows(a, 0, "拼团完成"), "查看详情");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("OrderID"));
    }

    @Test
    public void orders18_rowButtonsByStatus() throws Exception {
        State.User u = Shop.customer();
        State.Order unpaid = Shop.groupOrder(u, true);
        // With status 0 the started row shows 订单尚未支付 and offers 去支付.
        synchronized (Shop.state()) {
            unpaid.status = 0;
        }
        State.Group g = invited(u);
        GroupListActivity a = open();
        Shop.click(rows(a, 0, "订单尚未支付"), "去支付");
        // Choosing WeChat pay ends in the 请检查微信是否安装 toast in this environment.
        Shop.choose("微信支付");
        Shop.waitToast("请检查微信是否安装");
        // 去拼团 opens the goods page with goods_id 1 and the group's spellListOrder as GroupID.
        Shop.click(rows(a, 1, "去拼团"), "去拼团");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goods_id", 0));
        assertEquals(g.spellListOrder, next.getStringExtra("GroupID"));
        // With status 5 the row offers 邀请朋友 again, and sharing from it reports 分享失败.
        synchronized (Shop.state()) {
            unpaid.status = 5;
        }
        a = open();
        View invite = Shop.find(rows(a, 0, "邀请朋友"), "邀请朋友");
        invite.performClick();
        Shop.waitToast("分享失败");
    }
}
