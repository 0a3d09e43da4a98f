/*
 * Robolectric tests for purchase requests: filling and publishing one in ProcurementActivity,
 * listing a user's requests by status in PurchaseOrderActivity, and showing one in
 * PurchaseDetailsActivity. The purchase helper seeds requests straight into State.purchases, and a
 * published request is read back from that same list by index. The list screen holds a ViewPager
 * with four tab fragments. The tab helper selects one, idles and returns that fragment's view so
 * its RecyclerView can be inspected. Status codes 1, 2 and 3 correspond to the labels 待审核, 未通过 and
 * 已通过 and to their colors.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.rowText;
import static com.zenbetec.battgw.mine.Mine.text;
import static com.zenbetec.battgw.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.ProcurementActivity;
import com.zenbetec.battgw.activity.PurchaseDetailsActivity;
import com.zenbetec.battgw.activity.PurchaseOrderActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Purchase requests: filling and publishing one (ProcurementActivity), my requests by status (PurchaseOrderActivity), one request (PurchaseDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    /**
     * Signs u in and opens the request form through the iv_read_order view on the 我的 tab.
     */
    private static ProcurementActivity procurement(State.User u) throws Exception {
        Mine.signIn(u);
        MainActivity main = Mine.mineTab();
        return Mine.open(main, R.id.iv_read_order);
    }

    /**
     * Adds a request for u under the State lock. Contact, quantity, budget, address and remarks
     * are always the same, and only commodity, status and createTime vary. createTime is in
     * seconds, as the date check in mine31 shows.
     */
    private static State.Purchase purchase(State.User u, String commodity, int sts, long created) {
        synchronized (Mine.state()) {
            State.Purchase p = new State.Purchase();
            p.id = Mine.state().nextId();
            p.userId = u.id;
            p.name = "王五";
            p.mobile = "13812345678";
            p.commodity = commodity;
            p.num = "30";
            p.price = "900";
            p.receivingAddress = "四川省 成都市 武侯区锦里1号";
            p.remarks = "送货上门";
            p.sts = sts;
            p.createTime = created;
            Mine.state().purchases.add(p);
            return p;
        }
    }

    private static PurchaseOrderActivity myRequests(State.User u) throws Exception {
        Mine.signIn(u);
        return Mine.open(Mine.mineTab(), R.id.relPurchaseOrder);
    }

    private static View tab(PurchaseOrderActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // After selecting the page, the test idles 100 ms so its fragment can attach and load,
        // then returns that fragment's root view.
        pager.setCurrentItem(index);
        TestSupport.idle(100);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Fills every text field except the address, using the same values the purchase helper stores.
     */
    private static void fill(ProcurementActivity p) {
        type(p, R.id.editProcurementContacts, "王五");
        type(p, R.id.editPhoneNumber, "13812345678");
        type(p, R.id.editProcurementCommodity, "启动蓄电池");
        type(p, R.id.editProcurementQuantity, "30");
        type(p, R.id.editProcurementBudget, "900");
        type(p, R.id.editProcurementRemarks, "送货上门");
    }

    @Test
    public void mine29_fillAPurchaseRequest() throws Exception {
        ProcurementActivity p = procurement(Mine.newUser(1));
        assertEquals(p.getString(R.string.procurement_title), text(p, R.id.tv_title));
        View release = p.findViewById(R.id.btnRelease);
        // Release stays disabled until phone, commodity and quantity are all non-blank, while
        // contacts and budget are not required. A lone space in commodity disables it again.
        assertFalse(release.isEnabled());
        type(p, R.id.editPhoneNumber, "13812345678");
        type(p, R.id.editProcurementCommodity, "启动蓄电池");
        assertFalse(release.isEnabled());
        type(p, R.id.editProcurementQuantity, "30");
        assertTrue(release.isEnabled());
        type(p, R.id.editProcurementCommodity, " ");
        assertFalse(release.isEnabled());

        click(p, R.id.layProcurementAddress);
        Intent pick = Mine.next(p);
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // The address picker is started with type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
    }

    @Test
    public void mine30_publishAPurchaseRequest() throws Exception {
        State.User u = Mine.newUser(1);
        // The address named 甲 comes back from the picker as 广东省 深圳市 南山区甲的地址, and the stored
        // request must hold exactly that text.
        Mine.address(u, "甲", true);
        ProcurementActivity p = procurement(u);
        fill(p);
        AddressActivity pick = Mine.open(p, R.id.layProcurementAddress);
        // Tapping the first address row sends it back to the form, and the wait covers the result
        // reaching editProcurementAddress.
        click(Mine.row(Mine.list(pick, R.id.rv_address, 1), 0).findViewById(R.id.rl_main));
        TestSupport.waitFor("address", () -> text(p, R.id.editProcurementAddress).length() > 0);
        // The new request is expected at index before, the list size taken just before publishing.
        int before = Mine.state().purchases.size();
        click(p, R.id.btnRelease);
        Mine.waitToast("发布成功!");
        assertTrue(p.isFinishing());
        State.Purchase added = Mine.state().purchases.get(before);
        assertEquals(u.id, added.userId);
        assertEquals("王五", added.name);
        assertEquals("13812345678", added.mobile);
        assertEquals("启动蓄电池", added.commodity);
        assertEquals("30", added.num);
        assertEquals("900", added.price);
        assertEquals("广东省 深圳市 南山区甲的地址", added.receivingAddress);
        assertEquals("送货上门", added.remarks);
        // A newly published request starts with status 1.
        assertEquals(1, added.sts);
    }

    @Test
    public void purchaseRequestChecks() throws Exception {
        State.User u = Mine.newUser(1);
        ProcurementActivity p = procurement(u);
        fill(p);
        int before = Mine.state().purchases.size();
        // A 12 prefix, a 14 prefix, 10 digits and 12 digits each produce the format toast.
        for (String phone : new String[]{"12812345678", "14612345678", "1381234567", "138123456789"}) {
            type(p, R.id.editPhoneNumber, phone);
            click(p, R.id.btnRelease);
            assertEquals(p.getString(R.string.incorrect_format_of_mobile_phone_number), Mine.toast());
        }
        // Even after idling 500 ms, no request has been added for any of the rejected numbers.
        TestSupport.idle(500);
        assertEquals(before, Mine.state().purchases.size());

        // A commodity of 19 characters and remarks of 199 raise no toast. Reaching 20 and 200 each
        // raise the limit toast, so the toast count grows by exactly 2.
        String limit = p.getString(R.string.word_number_exceeding_limit);
        int toasts = ShadowToast.shownToastCount();
        type(p, R.id.editProcurementCommodity, "一二三四五六七八九十一二三四五六七八九");
        // new String(new char[199]) holds 199 NUL characters, and each one is replaced by 字.
        type(p, R.id.editProcurementRemarks, new String(new char[199]).replace('\0', '字'));
        assertEquals(toasts, ShadowToast.shownToastCount());
        type(p, R.id.editProcurementCommodity, "一二三四五六七八九十一二三四五六七八九十");
        assertEquals(limit, Mine.toast());
        type(p, R.id.editProcurementCommodity, "启动蓄电池");
        type(p, R.id.editProcurementRemarks, new String(new char[200]).replace('\0', '字'));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(limit, Mine.toast());

        // With the session dropped, a valid publish fails with the sign-in toast and the form
        // stays open.
        Mine.dropSession(u);
        type(p, R.id.editPhoneNumber, "13812345678");
        click(p, R.id.btnRelease);
        Mine.waitToast("请先登录");
        assertFalse(p.isFinishing());
    }

    @Test
    public void mine31_listMyPurchaseRequestsByStatus() throws Exception {
        State.User u = Mine.newUser(1);
        long now = State.now();
        // This seeds eleven pending requests one second apart, plus one refused and one passed
        // request that are older still. The all tab first shows 10 rows, newest first, so row 0 is
        // 电池10.
        for (int i = 0; i < 11; i++) {
            purchase(u, "电池" + i, 1, now - 1000 + i);
        }
        State.Purchase refused = purchase(u, "充电器", 2, now - 2000);
        State.Purchase passed = purchase(u, "锂电组", 3, now - 3000);
        PurchaseOrderActivity screen = myRequests(u);
        assertEquals(screen.getString(R.string.purchase_order_title), text(screen, R.id.tv_title));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        String[] titles = {"全部", "待审核", "未通过", "已通过"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        View all = tab(screen, 0);
        RecyclerView rows = Mine.list(all, R.id.rvPurchaseOrder, 10);
        assertEquals("采购商品：电池10", rowText(rows, 0, R.id.tvCommodity));
        assertEquals("采购数量：30", rowText(rows, 0, R.id.tvCommodityNumber));
        // createTime is in seconds, hence the multiplication by 1000 before formatting. Row 0's
        // time is now - 1000 + 10.
        String date = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date((now - 1000 + 10) * 1000));
        assertEquals("发布时间：" + date, rowText(rows, 0, R.id.tvCommodityDate));
        assertEquals("待审核", rowText(rows, 0, R.id.tvToExamineStatus));
        // Scrolling far down loads more rows, bringing the count to 13, with the refused and
        // passed requests last because they are the oldest.
        rows.scrollBy(0, 100000);
        Mine.list(all, R.id.rvPurchaseOrder, 13);
        assertEquals("未通过", rowText(rows, 11, R.id.tvToExamineStatus));
        assertEquals("已通过", rowText(rows, 12, R.id.tvToExamineStatus));
        // The paid tip is hidden on the all tab and shown on the 已通过 tab.
        assertEquals(View.GONE, all.findViewById(R.id.tvOrderPaidTip).getVisibility());

        assertEquals("采购商品：" + refused.commodity, rowText(Mine.list(tab(screen, 2), R.id.rvPurchaseOrder, 1), 0, R.id.tvCommodity));
        View done = tab(screen, 3);
        assertEquals("采购商品：" + passed.commodity, rowText(Mine.list(done, R.id.rvPurchaseOrder, 1), 0, R.id.tvCommodity));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvOrderPaidTip).getVisibility());
        // The pending tab reports exactly 10 items even though 11 pending requests exist.
        assertEquals(10, Mine.list(tab(screen, 1), R.id.rvPurchaseOrder, 10).getAdapter().getItemCount());
    }

    @Test
    public void mine32_openARequest() throws Exception {
        State.User u = Mine.newUser(1);
        State.Purchase p = purchase(u, "充电器", 2, State.now());
        PurchaseOrderActivity screen = myRequests(u);
        View all = tab(screen, 0);
        click(Mine.row(Mine.list(all, R.id.rvPurchaseOrder, 1), 0));
        Intent started = Mine.next(screen);
        assertEquals(PurchaseDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The row click passes the id as a string and the status as an int.
        assertEquals(String.valueOf(p.id), started.getStringExtra("purchase_order_id"));
        assertEquals(2, started.getIntExtra("purchase_status", 0));

        // After the request is removed and a refresh is forced, the adapter must show its empty
        // view at position 0.
        synchronized (Mine.state()) {
            Mine.state().purchases.remove(p);
        }
        ((SmartRefreshLayout) all.findViewById(R.id.refresh)).autoRefresh();
        RecyclerView rows = all.findViewById(R.id.rvPurchaseOrder);
        TestSupport.waitFor("emptied", () -> rows.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }

    @Test
    public void mine33_viewARequest() throws Exception {
        State.User u = Mine.newUser(1);
        // colors and labels are indexed by sts - 1.
        int[] colors = {R.color.blue_267DE3, R.color.red_E60012, R.color.green_0EC856};
        String[] labels = {"待审核", "未通过", "已通过"};
        for (int sts = 1; sts <= 3; sts++) {
            // A createTime of now - sts makes status 1 the newest, so rows 0 to 2 hold statuses 1
            // to 3.
            purchase(u, "电池" + sts, sts, State.now() - sts);
        }
        PurchaseOrderActivity screen = myRequests(u);
        RecyclerView rows = Mine.list(tab(screen, 0), R.id.rvPurchaseOrder, 3);
        for (int sts = 1; sts <= 3; sts++) {
            click(Mine.row(rows, sts - 1));
            // follow gives the details screen that the row click started. Its fields fill only
            // after a request, hence the wait.
            PurchaseDetailsActivity details = TestSupport.follow(screen);
            TestSupport.waitFor("details", () -> text(details, R.id.tvProcurementCommodity).startsWith("电池"));
            assertEquals("电池" + sts, text(details, R.id.tvProcurementCommodity));
            assertEquals("王五", text(details, R.id.tvProcurementContacts));
            assertEquals("13812345678", text(details, R.id.tvPhoneNumber));
            assertEquals("30", text(details, R.id.tvProcurementQuantity));
            assertEquals("900", text(details, R.id.tvProcurementBudget));
            assertEquals("四川省 成都市 武侯区锦里1号", text(details, R.id.tvAddress));
            assertEquals("送货上门", text(details, R.id.tvProcurementRemarks));
            TextView status = details.findViewById(R.id.tvProcurementStatus);
            assertEquals(labels[sts - 1], status.getText().toString());
            assertEquals(details.getResources().getColor(colors[sts - 1]), status.getCurrentTextColor());
        }

        // An id of 0 with no status extra is answered with the 参数错误 toast.
        Intent other = new Intent(screen, PurchaseDetailsActivity.class).putExtra("purchase_order_id", "0");
        Robolectric.buildActivity(PurchaseDetailsActivity.class, other).setup();
        Mine.waitToast("参数错误");
    }
}
