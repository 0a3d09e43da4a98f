/*
 * Tests the invoice form against a user whose invoice withInvoice() stores on the stub server.
 * FIELDS lists the nine text fields in the order the screen checks them, and the tests use it both
 * to compare the loaded values and to blank one field at a time. A successful save changes the
 * stored invoice, posts one code-21 RxBus event and closes the screen. Failed checks or a dropped
 * session leave the stored invoice as it was.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.text;
import static com.zenbetec.battgw.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.mine.InvoiceActivity;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** My invoice (InvoiceActivity): load, region, save with its checks. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Order matters: shown in mine16 and toasts in invoiceChecks are indexed in step with this
     * array.
     */
    private static final int[] FIELDS = {R.id.et_invoice_title, R.id.et_taxpayer, R.id.et_invoice_address, R.id.et_tel,
            R.id.et_bank, R.id.et_bankcard, R.id.et_realname, R.id.et_mobile, R.id.et_address};

    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    private static State.User withInvoice() {
        State.User u = Mine.newUser(1);
        State.Invoice i = new State.Invoice();
        i.invoiceId = Mine.state().nextId();
        i.invoiceTitle = u.company;
        // Title and taxpayer include the user, so each user's invoice has its own values.
        i.taxpayer = "91440300MA5F00" + u.id;
        i.invoiceAddress = "深圳市南山区科技园1号";
        i.tel = "0755-86000001";
        i.bank = "招商银行深圳分行";
        i.bankcard = "6225880000001234";
        i.realname = "张三";
        i.mobile = "13812345678";
        // These region ids are the ones the form is expected to render as 广东省 深圳市 南山区.
        i.province = 1;
        i.city = 101;
        i.district = 10101;
        i.address = "科技园1号";
        u.invoice = i;
        return u;
    }

    private static InvoiceActivity invoice(State.User u) throws Exception {
        Mine.signIn(u);
        InvoiceActivity invoice = Mine.open(Mine.mineTab(), R.id.relInvoiceSetting);
        // The form fills after the invoice request returns; a non-empty detailed address marks
        // that.
        TestSupport.waitFor("invoice", () -> text(invoice, R.id.et_address).length() > 0);
        return invoice;
    }

    @Test
    public void mine16_seeMyInvoice() throws Exception {
        State.User u = withInvoice();
        InvoiceActivity invoice = invoice(u);
        State.Invoice i = u.invoice;
        assertEquals("发票信息", text(invoice, R.id.tv_title));
        String[] shown = {i.invoiceTitle, i.taxpayer, i.invoiceAddress, i.tel, i.bank, i.bankcard, i.realname, i.mobile, i.address};
        for (int k = 0; k < FIELDS.length; k++) {
            assertEquals(shown[k], text(invoice, FIELDS[k]));
        }
        assertEquals("广东省 深圳市 南山区", text(invoice, R.id.tv_regionname));
    }

    @Test
    public void mine17_saveMyInvoice() throws Exception {
        State.User u = withInvoice();
        InvoiceActivity invoice = invoice(u);
        List<Bundle> sent = new ArrayList<>();
        // Collects the Bundle of each code-21 RxBus event during the save; the subscription is
        // disposed in finally so it does not outlive the test.
        Disposable bus = RxBus.getDefault().toObservable(Event.class).subscribe(e -> {
            if (e.getCode() == 21) {
                sent.add((Bundle) e.getData());
            }
        });
        try {
            type(invoice, R.id.et_invoice_title, "新单位");
            click(invoice, R.id.tv_regionname);
            Mine.pickRegion(Mine.popup(), "北京市", "北京市", "海淀区");
            assertEquals("北京市 北京市 海淀区", text(invoice, R.id.tv_regionname));
            click(invoice, R.id.tv_submit);
            Mine.waitToast("保存成功");
        } finally {
            bus.dispose();
        }
        assertTrue(invoice.isFinishing());
        assertEquals("新单位", u.invoice.invoiceTitle);
        assertEquals(30102, u.invoice.district);
        // Exactly one event is expected, carrying the stored invoice id, fptype 2 and
        // invoicePercent 0.06.
        assertEquals(1, sent.size());
        assertEquals(u.invoice.invoiceId, sent.get(0).getInt("InvoiceID"));
        assertEquals(2, sent.get(0).getInt("fptype"));
        assertEquals(0.06, sent.get(0).getDouble("invoicePercent"), 1e-9);
    }

    @Test
    public void invoiceChecks() throws Exception {
        State.User u = withInvoice();
        String title = u.invoice.invoiceTitle;
        InvoiceActivity invoice = invoice(u);
        String[] toasts = {"请填写单位名称", "请填写纳税人识别号", "请填写注册地址", "请填写注册电话", "请填写开户银行",
                "请填写银行账户", "请填写姓名", "请填写手机号码", "请填写详细地址"};
        for (int k = 0; k < FIELDS.length; k++) {
            String value = text(invoice, FIELDS[k]);
            // A single space must still fail the check, so blanks count as empty; the old value is
            // restored before the next field is tried.
            type(invoice, FIELDS[k], " ");
            click(invoice, R.id.tv_submit);
            assertEquals(toasts[k], Mine.toast());
            type(invoice, FIELDS[k], value);
        }
        // With the session gone the save is refused with 请先登录; the screen stays open and the
        // server's title is unchanged.
        Mine.dropSession(u);
        type(invoice, R.id.et_invoice_title, "新单位");
        click(invoice, R.id.tv_submit);
        Mine.waitToast("请先登录");
        assertFalse(invoice.isFinishing());
        assertEquals(title, u.invoice.invoiceTitle);

        State.User none = Mine.newUser(1);
        Mine.signIn(none);
        InvoiceActivity blank = Mine.open(Mine.mineTab(), R.id.relInvoiceSetting);
        // This user has no invoice, so there is nothing to wait for and the test only idles. With
        // every field filled, the missing region is the only check left, and no invoice is
        // created.
        TestSupport.idle(500);
        for (int id : FIELDS) {
            type(blank, id, "1");
        }
        click(blank, R.id.tv_submit);
        assertEquals("请选择地址", Mine.toast());
        assertNull(none.invoice);
    }
}
