/*
 * Robolectric tests for the two return forms: RefundActivity, where a buyer requests a refund, and
 * LogisticsActivity, where the return shipment is entered. Each test seeds an order, plus an
 * after-sale record for shipping, through Shop. It reaches the form by clicking through the list
 * screens as a user would, then fills in fields and photos. It then checks toasts, whether the
 * activity finishes, and what the stub server stored. The photo grid keeps an add cell last, so
 * two photos make three cells.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.goods.sale.LogisticsActivity;
import com.zenbetec.battgw.goods.sale.SaleActivity;
import com.zenbetec.battgw.order.OrderListActivity;

import battgw.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RefundLogisticsTest {

    /** 申请退款 reached as its user does: 我的订单, tab 待发货, 退款 on the order's row. */
    private static RefundActivity refund(State.Order o) throws Exception {
        // Tab 3 is 待发货, where an order in status 1 shows the 退款 button.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Index", 3)).setup().get();
        RecyclerView rv = ((FragmentViewPagerAdapter) ((ViewPager) list.findViewById(R.id.vp_order)).getAdapter()).getItem(3)
                .getView().findViewById(R.id.rv_order);
        TestSupport.waitFor("order row", () -> Shop.find(rv, "退款") != null);
        Shop.click(rv, "退款");
        // follow yields the RefundActivity started by the click, and settle lets the form finish
        // loading before the test reads it.
        RefundActivity a = TestSupport.follow(list);
        Shop.settle();
        return a;
    }

    /** 填写物流信息 reached as its user does: 退货退款, tab 退款中, the row's status. */
    private static LogisticsActivity logistics() throws Exception {
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        // Tab 2 is 退款中; clicking the row's status text opens the logistics form for that return.
        View page = ((FragmentViewPagerAdapter) ((ViewPager) sale.findViewById(R.id.vp_sale)).getAdapter()).getItem(2).getView();
        TestSupport.waitFor("return row", () -> Shop.find(page, "退款中") != null);
        Shop.click(page, "退款中");
        LogisticsActivity a = TestSupport.follow(sale);
        // The form counts as ready once tv_name has text, which needs the return's detail to have
        // loaded.
        TestSupport.waitFor("detail", () -> ((TextView) a.findViewById(R.id.tv_name)).getText().length() > 0);
        Shop.settle();
        return a;
    }

    private static int cells(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Adds a photo through the grid's add cell (the last one) and the system picker. */
    private static File addPhoto(android.app.Activity a, RecyclerView grid, String name) throws Exception {
        // The add cell is the grid's last row; tapping its img_sel opens the picker that Shop.pick
        // answers with the file.
        View add = Shop.rows(grid).get(Shop.rows(grid).size() - 1);
        Shop.tap(add.findViewById(R.id.img_sel));
        File f = Shop.photo(name);
        Shop.pick(a, f);
        TestSupport.idle(100);
        return f;
    }

    @Test
    public void orders24_fillRefundForm() throws Exception {
        State.User u = Shop.customer();
        // Status 1 with a quantity of three, so the refund count can range from 1 to 3.
        State.Order o = Shop.order(u, 1, 4, 3);
        RefundActivity a = refund(o);
        String texts = Shop.texts(a);
        assertTrue(texts, texts.contains("申请退款") && texts.contains(o.items.get(0).name) && texts.contains("12V100Ah*4  *3")
                && texts.contains("订单编号：" + o.orderSn));
        Shop.tap(a.findViewById(R.id.ll_select_logistics));
        // The reason sheet shows one cell per reason in the stub state.
        assertEquals(Shop.state().refundReasons.size(), cells(Shop.popup().getContentView().findViewById(R.id.rv)));
        Shop.pickFromSheet("发错货");
        assertEquals("发错货", ((TextView) a.findViewById(R.id.tv_shipping)).getText().toString());
        TextView num = a.findViewById(R.id.tv_num);
        // The count starts at 1, so minus only shows the lower-bound toast.
        Shop.tap(a.findViewById(R.id.tv_minus));
        Shop.waitToast("最少退1件");
        Shop.tap(a.findViewById(R.id.tv_add));
        Shop.tap(a.findViewById(R.id.tv_add));
        assertEquals("3", num.getText().toString());
        // A third add would exceed the ordered quantity of 3, so it toasts and the count stays at
        // 3.
        Shop.tap(a.findViewById(R.id.tv_add));
        Shop.waitToast("最多退3件");
        assertEquals("3", num.getText().toString());
        Shop.tap(a.findViewById(R.id.tv_minus));
        assertEquals("2", num.getText().toString());
        RecyclerView grid = a.findViewById(R.id.rvImg);
        addPhoto(a, grid, "r1");
        addPhoto(a, grid, "r2");
        // Two photos plus the add cell.
        assertEquals(3, cells(grid));
        Shop.tap(Shop.rows(grid).get(0).findViewById(R.id.img_del));
        TestSupport.idle(100);
        assertEquals(2, cells(grid));

        // With invalid image data rejected by Robolectric's bitmap decoding, the three-byte file
        // cannot be decoded. Picking it into cell 1, which is the add cell after the delete, must
        // not throw and must leave the picked file in place.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = Shop.photo("r0");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        Shop.tap(Shop.rows(grid).get(1).findViewById(R.id.img_sel));
        Shop.pick(a, broken);
        assertTrue(broken.exists());
    }

    @Test
    public void orders25_submitRefund() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 1, 4, 3);
        RefundActivity a = refund(o);
        Shop.tap(a.findViewById(R.id.ll_select_logistics));
        Shop.pickFromSheet("质量问题");
        ((EditText) a.findViewById(R.id.edt_describe)).setText("外壳鼓包");
        // A single tap on add raises the count from 1 to 2, which the server later stores as num.
        Shop.tap(a.findViewById(R.id.tv_add));
        File photo = addPhoto(a, a.findViewById(R.id.rvImg), "r3");
        // The bytes read before submitting are compared with what the upload URL serves back.
        byte[] sent = Shop.read(photo);
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("售后申请已提交，请等待审核");
        assertTrue(a.isFinishing());
        State.AfterSale r = o.afterSale;
        // A new request is stored at substate 0, stage 1, type "0", which the list shows as 待处理.
        assertEquals(0, r.substate);
        assertEquals(1, r.stage);
        assertEquals("质量问题", r.reason);
        assertEquals("外壳鼓包", r.describe);
        assertEquals(2, r.num);
        assertEquals("0", r.type);
        assertTrue(r.images, r.images.startsWith(TestSupport.server().baseUrl() + "upload/"));
        assertArrayEquals(sent, Shop.fetch(r.images));
        // A fresh list on tab 5 confirms that the new return appears as 待处理.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Index", 5)).setup().get();
        RecyclerView rv = ((FragmentViewPagerAdapter) ((ViewPager) list.findViewById(R.id.vp_order)).getAdapter()).getItem(5)
                .getView().findViewById(R.id.rv_order);
        TestSupport.waitFor("listed", () -> Shop.find(rv, "待处理") != null);
    }

    @Test
    public void orders25_refundChecks() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 1, 4, 3);
        RefundActivity a = refund(o);
        // The checks run in order: a missing reason first, then a missing description once 其他 is
        // chosen.
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请选择退款原因");
        Shop.tap(a.findViewById(R.id.ll_select_logistics));
        Shop.pickFromSheet("其他");
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请填写描述");
        ((EditText) a.findViewById(R.id.edt_describe)).setText("不需要了");
        // Status 4 makes the server refuse an otherwise complete form; its message is shown and
        // the form stays open.
        synchronized (Shop.state()) {
            o.status = 4;
        }
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("该订单不可申请售后");
        assertFalse(a.isFinishing());
    }

    @Test
    public void orders26_seeReturnToSend() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 4, 2);
        // Substate 2 at stage 3 is the return the 退款中 tab lists, which logistics() opens.
        Shop.afterSale(o, 2, 3);
        LogisticsActivity a = logistics();
        // The form shows the shop's return address from the stub state, not the buyer's address.
        State.Address back = Shop.state().shop.returnAddress;
        String texts = Shop.texts(a);
        for (String s : new String[]{"填写物流信息", o.items.get(0).name, "12V100Ah*4  *1", "¥ 45.00", "收货人：" + back.consignee,
                "电话：" + back.mobile, "订单编号：" + o.orderSn, "地址：" + back.address}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        // A recID of 0 matches no return: the form stays open with empty fields, unlike
        // SaleInfoActivity, which closes on a missing order.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class).putExtra("recID", 0);
        LogisticsActivity missing = Robolectric.buildActivity(LogisticsActivity.class, i).setup().get();
        Shop.settle();
        assertEquals("", ((TextView) missing.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(missing.isFinishing());
    }

    @Test
    public void orders27_sendReturn() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 4, 2);
        State.AfterSale r = Shop.afterSale(o, 2, 3);
        LogisticsActivity a = logistics();
        Shop.tap(a.findViewById(R.id.ll_select_logistics));
        Shop.pickFromSheet("中通快递");
        assertEquals("中通快递", ((TextView) a.findViewById(R.id.tv_shipping)).getText().toString());
        ((EditText) a.findViewById(R.id.edt_logistics)).setText("ZT20240001");
        File photo = addPhoto(a, a.findViewById(R.id.rvImg), "l1");
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("提交成功");
        assertTrue(a.isFinishing());
        // The server keeps the chosen company, the typed number and the uploaded image bytes.
        assertEquals("中通快递", r.shipName);
        assertEquals("ZT20240001", r.shipCode);
        assertArrayEquals(Shop.read(photo), Shop.fetch(r.shipImage));
    }

    @Test
    public void orders27_sendReturnChecks() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 4, 2);
        State.AfterSale r = Shop.afterSale(o, 2, 3);
        LogisticsActivity a = logistics();
        // Submit checks run in order: company, then tracking number, then at least one image.
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请选择物流公司");
        // Instead of picking from the list, a company can be typed into the sheet's edt_shipping
        // and confirmed with tvDismiss.
        Shop.tap(a.findViewById(R.id.ll_select_logistics));
        ((EditText) Shop.popup().getContentView().findViewById(R.id.edt_shipping)).setText("德邦物流");
        Shop.tap(Shop.popup().getContentView().findViewById(R.id.tvDismiss));
        assertEquals("德邦物流", ((TextView) a.findViewById(R.id.tv_shipping)).getText().toString());
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请填写物流单号");
        ((EditText) a.findViewById(R.id.edt_logistics)).setText("DB1");
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请先选择图片");
        RecyclerView grid = a.findViewById(R.id.rvImg);
        File empty = addPhoto(a, grid, "l2");
        // Truncating the picked file after it was added leaves an empty image, which submit
        // rejects with a retry toast while keeping the form open.
        new java.io.FileOutputStream(empty).close();
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("请选择要上传的图片,请重试");
        assertFalse(a.isFinishing());
        // The emptied photo is cell 0; deleting it and adding l3 gives a valid image again.
        Shop.tap(Shop.rows(grid).get(0).findViewById(R.id.img_del));
        TestSupport.idle(100);
        addPhoto(a, grid, "l3");
        // Moving the return to substate 3 makes the server refuse the shipment; the form still
        // closes after the 提交失败 toast, and no tracking number is stored.
        synchronized (Shop.state()) {
            r.substate = 3;
        }
        Shop.tap(a.findViewById(R.id.tvSubmit));
        Shop.waitToast("提交失败");
        assertTrue(a.isFinishing());
        assertEquals(null, r.shipCode);
    }
}
