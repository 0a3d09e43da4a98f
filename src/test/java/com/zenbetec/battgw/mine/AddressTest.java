/*
 * Drives the address screens through Robolectric against the stub server. Each test builds its own
 * user and addresses in the shared State, signs in and opens the address list from the 我的 tab. It
 * then clicks and types as a user would, and checks both the rendered rows and the server-side
 * State objects the app changed. Reads of the region popup first wait until a given name appears,
 * because each level of the popup shows its list only after the request for it returns.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.next;
import static com.zenbetec.battgw.mine.Mine.rowText;
import static com.zenbetec.battgw.mine.Mine.text;
import static com.zenbetec.battgw.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.ProcurementActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.EditAddressActivity;
import com.zenbetec.battgw.bean.AddressListBean;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My addresses (AddressActivity), adding and editing one (EditAddressActivity) and the region picker (CitySelectPopWindow). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Starts each test signed out; every test below then signs in its own new user before opening
     * a screen.
     */
    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    /**
     * Signs the user in and opens the address list through the address entry on the 我的 tab.
     * Mine.open returns the started activity already created and resumed, so its rows can be
     * waited on directly.
     */
    private static AddressActivity addresses(State.User u) throws Exception {
        Mine.signIn(u);
        return Mine.open(Mine.mineTab(), R.id.relAddress);
    }

    /**
     * Returns the drawable resource the row's select icon was created from, which is how the tests
     * tell the default address (select_2) from the others (unselect).
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    /** The names the region popup lists once it lists the given one. */
    private static List<String> regions(PopupWindow popup, String shown) throws Exception {
        // Waiting first matters because the popup can still show the previous level's names, or
        // none, right after a tap.
        TestSupport.waitFor(shown, () -> Mine.regions(popup).contains(shown));
        return Mine.regions(popup);
    }

    private static void tapRegion(PopupWindow popup, String name) throws Exception {
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_address);
        // The child index equals the name's position, since Mine.regions builds its list from the
        // RecyclerView children in order.
        click(list.getChildAt(regions(popup, name).indexOf(name)));
    }

    @Test
    public void mine11_listMyAddresses() throws Exception {
        State.User u = Mine.newUser(1);
        // Mine.address gives both addresses the phone 13912345678 and the region ids the list
        // renders as 广东省 深圳市 南山区, plus "<name>的地址" as the detail; 甲 is the default.
        Mine.address(u, "甲", true);
        State.Address b = Mine.address(u, "乙", false);
        AddressActivity list = addresses(u);
        assertEquals("管理收货地址", text(list, R.id.tv_title));
        RecyclerView rows = Mine.list(list, R.id.rv_address, 2);
        assertEquals("甲", rowText(rows, 0, R.id.tv_name));
        assertEquals("13912345678", rowText(rows, 0, R.id.tv_number));
        assertEquals("广东省 深圳市 南山区甲的地址", rowText(rows, 0, R.id.tv_address));
        assertEquals(R.mipmap.icon_default_address_select_2, icon(Mine.row(rows, 0)));
        assertEquals(R.mipmap.icon_default_address_unselect, icon(Mine.row(rows, 1)));
        // In the management list the delete icon is visible; the picking flow in mine13 expects it
        // gone.
        assertEquals(View.VISIBLE, Mine.row(rows, 1).findViewById(R.id.iv_delete).getVisibility());

        // Adding starts EditAddressActivity with type 0; editing starts it with type 1 plus the
        // row's address as the serializable DataBean extra, whose id must match the server
        // address.
        click(list, R.id.tv_add_new_address);
        Intent add = next(list);
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("type", -1));
        // next() takes the started intents one at a time, so after the add intent has been taken
        // the next one is the edit intent.
        click(Mine.row(rows, 1).findViewById(R.id.iv_edit));
        Intent edit = next(list);
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals(b.id, ((AddressListBean.DataBean) edit.getSerializableExtra("DataBean")).getId());
    }

    @Test
    public void mine12_deleteAndSetDefault() throws Exception {
        State.User u = Mine.newUser(1);
        State.Address a = Mine.address(u, "甲", true);
        State.Address b = Mine.address(u, "乙", false);
        AddressActivity list = addresses(u);
        RecyclerView rows = Mine.list(list, R.id.rv_address, 2);
        // Making the second row default swaps the icons at once, while the server flags are
        // checked only after the success toast, once the request has been answered.
        click(Mine.row(rows, 1).findViewById(R.id.iv_select));
        assertEquals(R.mipmap.icon_default_address_select_2, icon(Mine.row(rows, 1)));
        assertEquals(R.mipmap.icon_default_address_unselect, icon(Mine.row(rows, 0)));
        Mine.waitToast("设置成功");
        assertTrue(b.isDefault);
        assertFalse(a.isDefault);

        // Deleting first shows a confirmation AlertDialog; the test confirms with its positive
        // button.
        click(Mine.row(rows, 0).findViewById(R.id.iv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除么？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Mine.waitToast("删除成功");
        // Mine.list waits until the adapter holds exactly one real row, so the reload has arrived;
        // rows is the same RecyclerView and now shows 乙 at position 0.
        Mine.list(list, R.id.rv_address, 1);
        assertEquals("乙", rowText(rows, 0, R.id.tv_name));
        assertEquals(1, u.addresses.size());
        assertEquals(b.id, u.addresses.get(0).id);
    }

    @Test
    public void mine13_pickAnAddress() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.address(u, "甲", true);
        Mine.address(u, "乙", false);
        Mine.signIn(u);
        MainActivity main = Mine.mineTab();
        // Opened from the procurement screen's address field, the same AddressActivity acts as a
        // picker: title 选择收货地址, no delete icons, and tapping a row finishes it.
        ProcurementActivity procurement = Mine.open(main, R.id.iv_read_order);
        AddressActivity pick = Mine.open(procurement, R.id.layProcurementAddress);
        assertEquals("选择收货地址", text(pick, R.id.tv_title));
        RecyclerView rows = Mine.list(pick, R.id.rv_address, 2);
        assertEquals(View.GONE, Mine.row(rows, 1).findViewById(R.id.iv_delete).getVisibility());
        click(Mine.row(rows, 1).findViewById(R.id.rl_main));
        assertTrue(pick.isFinishing());
        // The chosen address reaches the procurement field after the picker finishes, so the test
        // waits for the field to fill before comparing.
        TestSupport.waitFor("picked", () -> text(procurement, R.id.editProcurementAddress).length() > 0);
        assertEquals("广东省 深圳市 南山区乙的地址", text(procurement, R.id.editProcurementAddress));
    }

    @Test
    public void mine14_pickARegion() throws Exception {
        AddressActivity list = addresses(Mine.newUser(1));
        EditAddressActivity edit = Mine.open(list, R.id.tv_add_new_address);
        click(edit, R.id.ll_location);
        PopupWindow popup = Mine.popup();
        assertTrue(popup.isShowing());
        // The top level should list every province of the stub state, in the state's order.
        List<String> provinces = new ArrayList<>();
        for (State.Region r : Mine.state().regions) {
            provinces.add(r.name);
        }
        assertEquals(provinces, regions(popup, "广东省"));
        tapRegion(popup, "广东省");
        // Waiting on 广州市 makes sure the city level has replaced the province level before the list
        // is compared.
        assertEquals(java.util.Arrays.asList("深圳市", "广州市"), regions(popup, "广州市"));
        tapRegion(popup, "广州市");
        // Waits for the district level of 广州市 before switching back, so the province tab is tapped
        // from the third level.
        regions(popup, "天河区");
        // Tapping the province tab returns to the top level and hides the county tab.
        click(popup.getContentView().findViewById(R.id.province));
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.county).getVisibility());
        assertEquals(provinces, regions(popup, "四川省"));
        // A full pick closes the popup and writes the three names, joined by spaces, into
        // tv_location.
        Mine.pickRegion(popup, "广东省", "深圳市", "南山区");
        assertFalse(popup.isShowing());
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.tv_location));
    }

    @Test
    public void regionErrorClosesThePicker() throws Exception {
        EditAddressActivity add = Mine.open(addresses(Mine.newUser(1)), R.id.tv_add_new_address);
        // Makes the stub refuse the region request with this message. The finally block removes
        // the refusal even if the toast never comes, so later tests still get regions.
        TestSupport.server().refusals.put("common/getRegion", "地区加载失败");
        try {
            click(add, R.id.ll_location);
            Mine.waitToast("地区加载失败");
        } finally {
            TestSupport.server().refusals.remove("common/getRegion");
        }
        assertFalse(Mine.popup().isShowing());
        assertEquals("", text(add, R.id.tv_location));
    }

    @Test
    public void mine15_addAndEditAnAddress() throws Exception {
        State.User u = Mine.newUser(1);
        Mine.address(u, "甲", true);
        AddressActivity list = addresses(u);
        // The list has loaded its one address before adding, so the later wait for two rows shows
        // that a reload happened.
        RecyclerView rows = Mine.list(list, R.id.rv_address, 1);
        EditAddressActivity add = Mine.open(list, R.id.tv_add_new_address);
        assertEquals("新增地址", text(add, R.id.tv_title));
        type(add, R.id.et_name, "丙");
        type(add, R.id.et_mobile, "13712345678");
        type(add, R.id.et_address, "锦里1号");
        click(add, R.id.ll_location);
        Mine.pickRegion(Mine.popup(), "四川省", "成都市", "武侯区");
        // iv_dian is ticked before saving; the checks below expect the new address to become the
        // default and the old one to lose that flag.
        click(add, R.id.iv_dian);
        click(add, R.id.tv_click);
        Mine.waitToast("添加成功");
        assertTrue(add.isFinishing());
        // The new address is appended after 甲, at index 1 of the user's server-side list.
        State.Address added = u.addresses.get(1);
        assertEquals("丙", added.consignee);
        assertEquals("13712345678", added.mobile);
        assertEquals(20101, added.district);
        assertTrue(added.isDefault);
        assertFalse(u.addresses.get(0).isDefault);
        // rows is the same view as before the add; after the reload it holds two rows, with the
        // new address second.
        Mine.list(list, R.id.rv_address, 2);
        assertEquals("四川省 成都市 武侯区锦里1号", rowText(rows, 1, R.id.tv_address));

        click(Mine.row(rows, 1).findViewById(R.id.iv_edit));
        EditAddressActivity edit = TestSupport.follow(list);
        assertEquals("修改地址", text(edit, R.id.tv_title));
        assertEquals("丙", text(edit, R.id.et_name));
        // The edit screen is filled from the passed address, with the region names joined by
        // spaces.
        assertEquals("四川省 成都市 武侯区", text(edit, R.id.tv_location));
        type(edit, R.id.et_name, "丁");
        click(edit, R.id.tv_click);
        Mine.waitToast("修改成功");
        // Editing changes the same State.Address in place: there are still two addresses, and
        // `added` now has the new name and an unchanged district.
        assertEquals(2, u.addresses.size());
        assertEquals("丁", added.consignee);
        assertEquals(20101, added.district);
        // The list shows the new name only after it reloads, so the test waits instead of reading
        // once.
        TestSupport.waitFor("reloaded", () -> rowText(rows, 1, R.id.tv_name).equals("丁"));
    }

    @Test
    public void addressChecks() throws Exception {
        State.User u = Mine.newUser(1);
        EditAddressActivity add = Mine.open(addresses(u), R.id.tv_add_new_address);
        // Each save attempt shows the toast of the first check that fails, in this order: empty
        // consignee, invalid mobile (a 10-digit number here), blank detail (two spaces count as
        // blank), then no region chosen.
        click(add, R.id.tv_click);
        assertEquals("收货人不能为空", Mine.toast());
        type(add, R.id.et_name, "丙");
        type(add, R.id.et_mobile, "1371234567");
        click(add, R.id.tv_click);
        assertEquals("请填写正确的手机号", Mine.toast());
        type(add, R.id.et_mobile, "13712345678");
        type(add, R.id.et_address, "  ");
        click(add, R.id.tv_click);
        assertEquals("详细地址不为空", Mine.toast());
        type(add, R.id.et_address, "锦里1号");
        click(add, R.id.tv_click);
        // The region message is waited for rather than read at once. The screen stays open and the
        // user still has no addresses.
        Mine.waitToast("请选择所在地区");
        assertFalse(add.isFinishing());
        assertTrue(u.addresses.isEmpty());
    }
}
