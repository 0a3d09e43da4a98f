/*
 * Exercises the favourites list against the stub server. collector() puts goods 1..count into a
 * new user's collects with rising times. The tests read the rows, tick one row or all of them, and
 * delete, then compare both the shown rows and the user's remaining collects in the shared State.
 * The list is expected newest first, so goods 12 heads a 12-item list, and the first page shows
 * ten rows before more are loaded.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.rowText;
import static com.zenbetec.battgw.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.mine.CollectActivity;
import com.zenbetec.battgw.goods.GoodsInfoActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourites (CollectActivity): list with load more, tick, tick all, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    /** A user whose favourites are goods 1..count, the highest id collected last. */
    private static State.User collector(int count) {
        State.User u = Mine.newUser(1);
        // The state is shared with the stub server, so ids and the list are changed under its
        // lock, as Mine's helpers do.
        synchronized (Mine.state()) {
            for (int goods = 1; goods <= count; goods++) {
                State.Collect c = new State.Collect();
                c.id = Mine.state().nextId();
                c.goodsID = goods;
                // For count 3 the times are now-99, now-98 and now-97, so the highest goods id is
                // always the newest favourite.
                c.time = State.now() - 100 + goods;
                u.collects.add(c);
            }
        }
        return u;
    }

    private static CollectActivity favourites(State.User u) throws Exception {
        Mine.signIn(u);
        return Mine.open(Mine.mineTab(), R.id.layCollectionNumber);
    }

    /**
     * Returns the resource the row's tick icon was created from; select means ticked.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select_single)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mine18_listMyFavourites() throws Exception {
        CollectActivity collect = favourites(collector(12));
        assertEquals("我的收藏", text(collect, R.id.tv_title));
        // The first page holds ten of the twelve favourites; Mine.list waits for exactly ten real
        // rows.
        RecyclerView rows = Mine.list(collect, R.id.rv_collect, 10);
        assertEquals(Mine.state().goods(12).name, rowText(rows, 0, R.id.tv_title));
        assertEquals(Mine.state().goods(12).spec.get(0).price, rowText(rows, 0, R.id.tv_price));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_bottom).getVisibility());
        // Bringing row 9, the last one loaded, into view lets the list load the rest, which then
        // grows to twelve.
        Mine.row(rows, 9);
        Mine.list(collect, R.id.rv_collect, 12);
        assertEquals(Mine.state().goods(1).name, rowText(rows, 11, R.id.tv_title));

        // Tapping the oldest row opens the goods detail with goods_id 1.
        click(Mine.row(rows, 11));
        Intent goods = Mine.next(collect);
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void mine19_deleteFavourites() throws Exception {
        State.User u = collector(3);
        CollectActivity collect = favourites(u);
        RecyclerView rows = Mine.list(collect, R.id.rv_collect, 3);
        // The first row is goods 3, the newest. After it is deleted, goods 2 heads the list.
        click(Mine.row(rows, 0).findViewById(R.id.iv_select_single));
        assertEquals(R.mipmap.icon_default_address_select, icon(Mine.row(rows, 0)));
        click(collect, R.id.tv_submit);
        Mine.waitToast("删除成功");
        Mine.list(collect, R.id.rv_collect, 2);
        assertEquals(2, u.collects.size());
        assertEquals(Mine.state().goods(2).name, rowText(rows, 0, R.id.tv_title));

        // ll_all ticks every row. After deleting, the test waits on the server state and then
        // idles so the list refresh and the toast can follow before the empty view is checked.
        click(collect, R.id.ll_all);
        assertEquals(R.mipmap.icon_default_address_select, icon(Mine.row(rows, 1)));
        click(collect, R.id.tv_submit);
        TestSupport.waitFor("all deleted", () -> u.collects.isEmpty());
        TestSupport.idle(100);
        assertEquals("删除成功", Mine.toast());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rows.getAdapter().getItemViewType(0));
    }

    @Test
    public void favouritesChecks() throws Exception {
        State.User u = collector(1);
        CollectActivity collect = favourites(u);
        RecyclerView kept = Mine.list(collect, R.id.rv_collect, 1);
        // Submitting with nothing ticked only shows a toast, which is read at once rather than
        // waited for.
        click(collect, R.id.tv_submit);
        assertEquals("请先选择商品", Mine.toast());
        // Refuses the delete with this message, and the finally block restores the path. The
        // ticked favourite must stay both on screen and on the server.
        TestSupport.server().refusals.put("member/delCollect", "收藏服务维护中");
        try {
            click(Mine.row(kept, 0).findViewById(R.id.iv_select_single));
            click(collect, R.id.tv_submit);
            Mine.waitToast("收藏服务维护中");
        } finally {
            TestSupport.server().refusals.remove("member/delCollect");
        }
        Mine.list(collect, R.id.rv_collect, 1);
        assertEquals(1, u.collects.size());

        // With no favourites the bottom bar hides and the adapter's single item is its empty view,
        // so Mine.list, which rejects the empty view, cannot be used here.
        CollectActivity empty = favourites(collector(0));
        TestSupport.waitFor("empty list", () -> empty.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        RecyclerView rows = empty.findViewById(R.id.rv_collect);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rows.getAdapter().getItemViewType(0));
    }
}
