/*
 * Shows an amount as a row of bold one-character TextViews. setMoney drops any fraction and adds a
 * comma every three digits from the right. It then builds one child per character: digits get a
 * fixed-width slot with a rounded background, and other characters get gray wrap-content slots.
 * The static helpers can also format text on their own, and getNumber switches to ten-thousands
 * once the integer part is longer than a given size.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.battgw.R;

public class MoneyLinearLayout extends LinearLayout {

    private Context context;
    private String money;
    private LayoutParams params;
    private LayoutParams params2;
    private int _3dp, _6dp, _2dp_, _20dp, _28dp;//padding,隔开的点号的空间
    private float _18sp;//文字大小

    public MoneyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        _3dp = (int) context.getResources().getDimension(R.dimen.dp_3);
        _6dp = (int) context.getResources().getDimension(R.dimen.dp_6);
        _2dp_ = (int) context.getResources().getDimension(R.dimen.dp_m_2);
        _18sp = context.getResources().getDimension(R.dimen.sp_18);
        _20dp = (int) context.getResources().getDimension(R.dimen.dp_20);
        _28dp = (int) context.getResources().getDimension(R.dimen.dp_28);
        // One LayoutParams instance is shared by every digit view and params2 by every other view,
        // so changing either after setMoney affects all children of that kind.
        params = new LayoutParams(_20dp, LayoutParams.MATCH_PARENT);
        params.setMargins(_6dp, 0, 0, 0);
        params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .MATCH_PARENT);
        params2.setMargins(_3dp, 0, _2dp_, 0);
    }

    public void setMoney(String money) {
        this.money = money;
        setView(initMoney(money));
    }

    private void setView(String money) {
        // Each call rebuilds from scratch, so repeated setMoney calls never stack old characters.
        removeAllViews();
        for (int index = 0; index < money.length(); index++) {
            final String item = money.substring(index, index + 1);
            TextView textView = new TextView(context);
            textView.setTextSize(18);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(Color.WHITE);
            // Digits are centered in their slot while separators are pushed to the bottom of the
            // row height.
            textView.setGravity(isNumber(item) ? Gravity.CENTER : Gravity.BOTTOM);
            textView.setPadding(3, 3, 3, 3);
            if (isNumber(item)) {
                textView.setBackground(context.getResources().getDrawable(R.drawable
                        .bg_373b4b_radius_4));
                textView.setLayoutParams(params);
            } else {
                textView.setTextColor(Color.parseColor("#777777"));
                textView.setLayoutParams(params2);
            }
            textView.setText(item);
            addView(textView);
        }
    }

    /**
     * Returns the integer part with thousands commas, and null or empty gives "". It reverses the
     * digits, adds a comma after each third one, then reverses back. Example "1234567.89": integer
     * part "1234567", reversed with commas "765,432,1", result "1,234,567".
     */
    public static String initMoney(String money) {
        if (money == null || money.isEmpty()) return "";
        //先分离出来小数点后面的
        money = money.split("\\.")[0];
        if (money.length() <= 3) return money;
        //再加上逗号
        StringBuilder sb = new StringBuilder();
        for (int index = money.length() - 1, count = 1; index >= 0; index--) {
            sb.append(money.substring(index, index + 1));
            // The count < length test stops a leading comma: for "123456" count reaches 6 at the
            // last digit, so no comma is added and the result is "123,456".
            if (count % 3 == 0 && count < money.length()) {
                sb.append(",");
            }
            count++;
        }
        money = sb.toString();
        sb = new StringBuilder();
        for (int index = money.length() - 1; index >= 0; index--) {
            sb.append(money.substring(index, index + 1));
        }
        return sb.toString();
    }

    private boolean isNumber(String item) {
        return item.equals("0") || item.equals("1") || item.equals("2") || item.equals("3") || item.equals("4") || item.equals("5") || item.equals("6") || item.equals("7") || item.equals("8") || item.equals("9");
    }

    /**
     * Integer parts of length up to size come back comma-formatted. Longer ones are divided by
     * 10000 with integer division and suffixed with 万, so "123456" with size 5 gives "12万". Null,
     * empty, non-numeric or beyond-int input gives " ".
     */
    public static String getNumber(String total, int size) {
        if (total == null || total.isEmpty()) return " ";
        //先分离出来小数点后面的
        total = total.split("\\.")[0];
        if (total.length() <= size) return initMoney(total);
        int count = 0;
        try {
            count = Integer.parseInt(total);
        } catch (Exception e) {
            return " ";
        }
        return count / 10000 + "万";
    }
}
