/*
 * Supplies a fixed set of question-and-answer entries to an ExpandableListView: each heading in
 * groups expands to the answer strings in the row of childs with the same index. The list calls
 * the count and getter methods by position, then getGroupView and getChildView to fill recycled
 * row layouts. Those two methods also show or hide a divider view, depending on whether a group is
 * expanded and whether the row belongs to the last group.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenbetec.battgw.R;

public class HotQuestionAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to get a LayoutInflater when a row layout must be inflated.
     */
    private Context context;

    public HotQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Parallel to childs: entry i is the heading whose answers are childs[i]. Both arrays must
     * keep the same number of entries in the same order, because the group count comes from
     * groups.length alone.
     */
    private String[] groups = {
            "• BAT平台干嘛的？", "• 为什么平台价格那么便宜？", "• 什么叫三级团购？",
            "• 什么是秒杀免费预订？",
    };

    /**
     * Each inner array holds one string, so every group expands to exactly one child row.
     */
    private String[][] childs = {
            {"\t\tBAT团购网（B-办公、A-安防、T-IT）一家联合全国同行进货的网站商业逻辑：规模采购、全国销售、微利出货、省会直发、县市物流、本省售后" + "BAT团购网（样例贸易集团）是一家精选安防设备、办公设备、办公用品、学生用品、商超设备、IT产品、数码产品、智能家居、五金工具、劳保用品十大品类优质" +
                    "货源，通过平台三大模式，依托强大线下网络，与全球所有商家共享优质低价商品和高品质服务的新型垂直交易平台。\n" +
                    "\t\tBAT团购网在传统B2B模式上进行了商业模式的创新，将撮合交易为主改为深度参与交易，为全球用户提供真正高性价比的商品，服务了平台上下游两端用户，降低了上游供应商的销售成本和精力，使其更加专业于产品，平台通过规模直采，微利出货，减少交易环节，大大降低了用户的采购成本，提升用户的竞争力和盈利能力，同时平台依托布局全球的服务网点，解决商品落地服务问题，有效改善和提升客户的购物体验。优质，低价，便捷是平台的核心追求，平台将持续努力为两端用户创造更多价值。"},
            {"\t\t平台上所有产品都是平台现金大规模采购来的，而且减去所有中间商环节，直接面对终端零售，微利出货，平台要的是用户规模，不是商品利润，所以价格能做到非常优惠。"},
            {"\t\tBAT平台独有的团购模式，有3大特点\n" +
                    "\t\t1.平台按参与人数，分成三个团购级别，每个级别对应的价格不一样；\n" +
                    "\t\t2.付款模式—优惠完再返利，开团的人以团购最低级别对应的优惠价格付款，即视为开团成功，团购时间结束后（秒杀产品团购时间和秒杀截止时间同步，常规销售产品团购时间暂定为3天），以最后成团规模实际结算，多收部分会返还给开团客户，被邀请参团的以当时入团规模对应价格付款，团购结束后也以实际成团价格结算，多给的部分会返还，以下图为例\n" +
                    "团购规模\n" +
                    "1人团   2人团   3人团\n" +
                    "对应价格（元/件）\n" +
                    "  100   95   90\n" +
                    "\t\t开团需支付100元开团，团购截止时为2人团，即要退还5元/件给开团用户，达到3人团，即团购自动结束，退还10元/件给开团用户，如果最终只有用户一人，那实际结算价格即100元/件，不产生退款；\n" +
                    "\t\t中途参团的客户，加入的时候已经是2人团，即只要支付95元，团购结束后结算方式与上类似；\n" +
                    "\t\t团购开始后会生成分享链接，邀请更多朋友参与团购，优惠越大，还可以享受好友注册奖励；\n" +
                    "\t\t3.团购未结束前，平台暂时不办理退货/款服务，会在团购结束后统一受理；"},
            {"\t\t秒杀活动开始前，为保证用户体验，提高收货速度，客户可以提前预订，不收钱，方便平台就近提前配货，一旦活动开始交易成功后，商品就可以第一时间到您手里，你预订的信息可以在“个人中心—我的预订”里查询；"}
    };

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 1 for each current group, since every inner array has a single answer.
        return childs[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids. The arrays never change at run time, so an id always maps to
        // the same entry, which is what hasStableIds promises.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group; here every child id is 0 because each group has one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled group row, so it is reused and only its text,
        // selection and divider are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_questin_group, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.ll_hot_question_group_textview);
        TextView line = (TextView) convertView.findViewById(R.id.expandable_list_line);
        tv.setText(groups[groupPosition]);
        // Selection state is set from expansion on every bind, so a recycled row never keeps the
        // state of the group it showed before.
        tv.setSelected(isExpanded);

        // The divider shows only under collapsed headings; an expanded heading is followed by its
        // answer row instead.
        if (isExpanded) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Runs after the expansion check, so the last heading never shows a divider, whether it is
        // expanded or not.
        if (groupPosition == groups.length - 1) {
            line.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_question_child, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.ll_hot_question_child_textview);
        TextView line = (TextView) convertView.findViewById(R.id.expandable_list_line_2);

        // Both branches are needed because rows are recycled: the child row of the last group
        // hides its divider, and every other child row shows it again.
        if (groupPosition == groups.length - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Set on each bind so the answer TextView handles scroll gestures itself when its text is
        // taller than the view.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setText(childs[groupPosition][childPosition]);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
