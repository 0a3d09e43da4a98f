/*
 * Checks the promotion screens against invitees placed in chosen months. Mine.invitee sets a new
 * user's parent and registration time, and monthStart() gives month boundaries in the system zone
 * so that users can be placed in this month, last month or earlier. The summary screen shows
 * counts, two money totals and a ranking. The details screen pages the invited users, and the
 * ranking screen switches between this month and the two before it. Ranking rows are compared as
 * "name count" strings.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.next;
import static com.zenbetec.battgw.mine.Mine.rowText;
import static com.zenbetec.battgw.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.ExtensionActivity;
import com.zenbetec.battgw.activity.ExtensionDetailsActivity;
import com.zenbetec.battgw.activity.RankingListActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** My promotion (ExtensionActivity), the users I promoted (ExtensionDetailsActivity), the ranking by month (RankingListActivity). */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    /** The start of the month `back` months before this one, in epoch seconds. */
    private static long monthStart(int back) {
        // Example: back = 1 gives the first day of last month at 00:00 local time; the tests add
        // 3600 or 86400 to land well inside that month.
        return YearMonth.now().minusMonths(back).atDay(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static ExtensionActivity promotion(State.User u) throws Exception {
        Mine.signIn(u);
        return Mine.open(Mine.mineTab(), R.id.relPromotion);
    }

    /** "name count" of each ranking row below the title row. */
    private static List<String> ranking(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Starts at 1 because position 0 is the title row; a ranking with no data rows gives an
        // empty list.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i, R.id.tvContentName) + " " + rowText(list, i, R.id.tvContentPeopleNumber));
        }
        return rows;
    }

    @Test
    public void mine26_seeMyPromotionSummary() throws Exception {
        State.User me = Mine.newUser(1);
        // Six invitees: the buyer and four more registered now, and one early last month, so this
        // month counts five and last month one.
        State.User buyer = Mine.invitee(me, State.now());
        for (int i = 0; i < 4; i++) {
            Mine.invitee(me, State.now() - i);
        }
        Mine.invitee(me, monthStart(1) + 3600);
        // One paid order (status 1) by the buyer, with two lines priced from each goods item's
        // first spec; the summary is expected to show ¥256 and ¥45 for its two totals.
        synchronized (Mine.state()) {
            State.Order o = new State.Order();
            o.id = Mine.state().nextId();
            o.userId = buyer.id;
            o.status = 1;
            o.payTime = State.now();
            int[][] lines = {{1, 2}, {4, 1}};
            for (int[] line : lines) {
                State.Item it = new State.Item();
                it.goodsID = line[0];
                it.num = line[1];
                it.price = Mine.state().goods(line[0]).spec.get(0).price;
                o.items.add(it);
            }
            Mine.state().orders.add(o);
        }
        ExtensionActivity promotion = promotion(me);
        // The summary fills after its request returns, so the count is waited for before the other
        // fields are read.
        TestSupport.waitFor("summary", () -> text(promotion, R.id.tvPromotionsNumber).equals("5"));
        assertEquals("上月推广：1人", text(promotion, R.id.tvPromotionLastMonth));
        assertEquals("¥256", text(promotion, R.id.tvWheatConsumption));
        assertEquals("¥45", text(promotion, R.id.tvNotWheatConsumption));
        RecyclerView list = promotion.findViewById(R.id.rvRankingList);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With ranking data the list is visible and the empty view ll_main is hidden.
        assertEquals(View.GONE, promotion.findViewById(R.id.ll_main).getVisibility());
        TestSupport.waitFor("ranking", () -> ranking(list).contains(me.nickName + " 5"));
        // The first ranked row shows a rank image rather than a rank number.
        assertEquals(View.VISIBLE, Mine.row(list, 1).findViewById(R.id.ivContentRanking).getVisibility());
        assertEquals(View.GONE, Mine.row(list, 1).findViewById(R.id.tvContentRanking).getVisibility());

        // Each link's started intent is taken and checked in turn.
        click(promotion, R.id.tvCheckDetails);
        assertEquals(ExtensionDetailsActivity.class.getName(), next(promotion).getComponent().getClassName());
        click(promotion, R.id.tvViewMore);
        assertEquals(RankingListActivity.class.getName(), next(promotion).getComponent().getClassName());
    }

    @Test
    public void mine27_listTheUsersIPromoted() throws Exception {
        State.User me = Mine.newUser(1);
        // One day into last month; the 22 invitees then register a minute apart.
        long last = monthStart(1) + 86400;
        List<State.User> invited = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            // Inserting at 0 keeps invited newest first, the order the details list is expected to
            // show.
            invited.add(0, Mine.invitee(me, last + i * 60));
        }
        ExtensionDetailsActivity details = Mine.open(promotion(me), R.id.tvCheckDetails);
        assertEquals(details.getString(R.string.extension_details), text(details, R.id.tv_title));
        // The first page holds 20 rows; scrolling far down loads the remaining two.
        RecyclerView list = Mine.list(details, R.id.rvExtensionDetails, 20);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        assertEquals(invited.get(0).nickName, rowText(list, 0, R.id.tvUserName));
        // Registration times are in seconds, so they are multiplied by 1000 for Date and formatted
        // as yyyy.MM.dd HH:mm in the default locale.
        assertEquals(format.format(new Date(invited.get(0).registerTime * 1000)), rowText(list, 0, R.id.tvAuthenticationTime));
        list.scrollBy(0, 100000);
        Mine.list(details, R.id.rvExtensionDetails, 22);
        assertEquals(invited.get(21).nickName, rowText(list, 21, R.id.tvUserName));
    }

    @Test
    public void mine28_seeTheRankingByMonth() throws Exception {
        State.User me = Mine.newUser(1);
        State.User lastMonth = Mine.newUser(1);
        State.User twoBack = Mine.newUser(1);
        // Each pass gives each of the three inviters one invitee in their own month, so each
        // month's ranking holds a different inviter with six.
        for (int i = 0; i < 6; i++) {
            Mine.invitee(me, State.now() - i);
            Mine.invitee(lastMonth, monthStart(1) + 3600 + i);
            Mine.invitee(twoBack, monthStart(2) + 3600 + i);
        }
        RankingListActivity ranking = Mine.open(promotion(me), R.id.tvViewMore);
        YearMonth now = YearMonth.now();
        // The tabs show month numbers followed by 月, and YearMonth wraps the year: in January the
        // two earlier tabs read 12月 and 11月.
        assertEquals(now.getMonthValue() + "月", text(ranking, R.id.tvMonth));
        assertEquals(String.valueOf(now.getYear()), text(ranking, R.id.tvYear));
        assertEquals(now.minusMonths(1).getMonthValue() + "月", text(ranking, R.id.tvLostOneMonth));
        assertEquals(now.minusMonths(2).getMonthValue() + "月", text(ranking, R.id.tvLostTwoMonth));
        RecyclerView list = ranking.findViewById(R.id.rvRankingList);
        TestSupport.waitFor("this month", () -> ranking(list).contains(me.nickName + " 6"));
        assertFalse(ranking(list).contains(lastMonth.nickName + " 6"));

        // Each tab click reloads the list; the waits make sure the chosen month's rows have
        // replaced the old ones.
        click(ranking, R.id.layLostOneMonth);
        TestSupport.waitFor("last month", () -> ranking(list).contains(lastMonth.nickName + " 6"));
        assertFalse(ranking(list).contains(me.nickName + " 6"));
        click(ranking, R.id.layLostTwoMonth);
        TestSupport.waitFor("two months back", () -> ranking(list).contains(twoBack.nickName + " 6"));
        click(ranking, R.id.layMonth);
        TestSupport.waitFor("this month again", () -> ranking(list).contains(me.nickName + " 6"));
        assertTrue(ranking(list).indexOf(me.nickName + " 6") >= 0);
    }

    @Test
    public void mine28_aMonthWithoutInvitesShowsTheEmptyView() throws Exception {
        State.User me = Mine.newUser(1);
        Mine.invitee(me, State.now());
        // Moves every invitee registered two months back to three months back. The old times are
        // kept so the finally block can restore them for other tests that share the state.
        java.util.Map<State.User, Long> twoBack = new java.util.HashMap<>();
        synchronized (Mine.state()) {
            for (State.User u : Mine.state().users) {
                // A non-null parentId marks an invitee; the range is from the start of two months
                // back up to, but not including, the start of last month.
                if (u.parentId != null && u.registerTime >= monthStart(2) && u.registerTime < monthStart(1)) twoBack.put(u, u.registerTime);
            }
            for (State.User u : twoBack.keySet()) u.registerTime = monthStart(3);
        }
        try {
            RankingListActivity ranking = Mine.open(promotion(me), R.id.tvViewMore);
            RecyclerView list = ranking.findViewById(R.id.rvRankingList);
            // Waits for this month's ranking first, so the later empty state comes from the tab
            // switch and not from a list that has not loaded yet.
            TestSupport.waitFor("this month", () -> !ranking(list).isEmpty());
            click(ranking, R.id.layLostTwoMonth);
            // For a month without invitees the empty view shows, and the list is hidden with no
            // rows.
            TestSupport.waitFor("the empty view", () -> ranking.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
            assertTrue(ranking(list).isEmpty());
        } finally {
            synchronized (Mine.state()) {
                for (java.util.Map.Entry<State.User, Long> e : twoBack.entrySet()) e.getKey().registerTime = e.getValue();
            }
        }
    }
}
