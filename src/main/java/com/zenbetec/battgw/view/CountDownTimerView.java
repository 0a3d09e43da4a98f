/*
 * A LinearLayout that inflates count_down_timer into itself and shows a time string split on
 * colons. The first field is a day count, shown with a "天" label only when it is above zero,
 * followed by three more fields. The other public methods only restyle the inflated text views:
 * bold, background and size, text color, background color and separator color.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.battgw.R;

public class CountDownTimerView extends LinearLayout {

    //天数、小时、分钟、秒数
    private TextView tvDay, tvOne, tvTwo, tvThree, tvDayText;

    /**
     * These are the separators between the three fields; only setBold and setSplitTextColor touch
     * them.
     */
    private TextView tvSplit1, tvSplit2;

    //时间数组
    private String[] mTimeList;
    //上下文
    private Context mContext;

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // Inflating with this as root attaches the layout's views directly under this view, so
        // findViewById on the result finds them.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflater.inflate(R.layout.count_down_timer, this);

        tvOne = (TextView) mView.findViewById(R.id.tvOne);
        tvTwo = (TextView) mView.findViewById(R.id.tvTwo);
        tvThree = (TextView) mView.findViewById(R.id.tvThree);
        tvDay = (TextView) mView.findViewById(R.id.tvDay);
        tvDayText = (TextView) mView.findViewById(R.id.tv_day_text);
        tvSplit1 = (TextView) mView.findViewById(R.id.tvSplit1);
        tvSplit2 = (TextView) mView.findViewById(R.id.tvSplit2);

    }


    /**
     * 自动显示时间
     */
    public void setTime(String time) {

        // Empty or null input leaves the current display and mTimeList unchanged.
        if (!TextUtils.isEmpty(time)){

            if (time.length() > 0) {
                // Expects four fields, e.g. "2:05:30:09" shows 2 and 天, then 05, 30 and 09, while
                // "0:05:30:09" hides the day part.
                mTimeList = time.split(":");    //按：分割
            }

            if (mTimeList.length > 0) {

                // The day field is parsed as an int, so "02" becomes 2 and is shown without its
                // leading zero.
                int day = Integer.parseInt(mTimeList[0]);

                // A day count of zero or less hides both the number and its "天" label; a
                // positive one shows both again.
                if (day <= 0) {
                    tvDay.setVisibility(View.GONE);
                    tvDayText.setVisibility(GONE);
                } else {
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText("" + day);
                    tvDayText.setVisibility(View.VISIBLE);
                    tvDayText.setText("天");

                }
                // The three remaining fields are shown exactly as given, with any leading zeros
                // kept.
                tvOne.setText(mTimeList[1]);
                tvTwo.setText(mTimeList[2]);
                tvThree.setText(mTimeList[3]);

            }

        }


    }

    /**
     * 文字加粗
     */
    public void setBold(){
        // The typeface is set on each view's Paint rather than through TextView.setTypeface.
        tvDay.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));      //字体加粗
        tvOne.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        tvTwo.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        tvThree.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        tvDayText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        tvSplit1.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        tvSplit2.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }


    /**
     * 自定义样式
     */
    public void setStyle(int w, int h, Drawable drawable, int textSize) {

        // One LayoutParams object, with w and h in pixels, is shared by the four number views,
        // while the day label and the separators keep their own size.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);       //xml宽高

        tvDay.setBackground(drawable);      //背景
        tvOne.setBackground(drawable);
        tvTwo.setBackground(drawable);
        tvThree.setBackground(drawable);

        tvDay.setLayoutParams(layoutParams);        //xml里宽高
        tvOne.setLayoutParams(layoutParams);
        tvTwo.setLayoutParams(layoutParams);
        tvThree.setLayoutParams(layoutParams);

        // The single-argument setTextSize reads textSize in scaled pixels (sp).
        tvDay.setTextSize(textSize);     //文字大小
        tvOne.setTextSize(textSize);
        tvTwo.setTextSize(textSize);
        tvThree.setTextSize(textSize);

        this.invalidate();

    }

    /**
     * 时间的字体颜色
     */
    public void setTimeTextColor(int color) {

        // This also colors the day number and its label, although the null check covers only the
        // three field views.
        if (tvOne != null && tvTwo != null && tvThree != null) {
            tvOne.setTextColor(color);
            tvTwo.setTextColor(color);
            tvThree.setTextColor(color);
            tvDay.setTextColor(color);
            tvDayText.setTextColor(color);
            this.invalidate();
        }


    }

    /**
     * 时间的背景颜色
     */
    public void setTimeBgColor(int color) {
        // Colors only the three fields; the day view keeps its current background.
        if (tvOne != null && tvTwo != null && tvThree != null) {
            tvOne.setBackgroundColor(color);
            tvTwo.setBackgroundColor(color);
            tvThree.setBackgroundColor(color);

            this.invalidate();
        }


    }

    /**
     * 设置分割符字体颜色
     */
    public void setSplitTextColor(int color) {

        if (tvSplit1 != null && tvSplit2 != null) {
            tvSplit1.setTextColor(color);
            tvSplit2.setTextColor(color);

            this.invalidate();
        }

    }

}
