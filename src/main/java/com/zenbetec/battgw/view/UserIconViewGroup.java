package com.zenbetec.battgw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class UserIconViewGroup extends RelativeLayout {
    public UserIconViewGroup(Context context) {
        super(context);
    }

    public UserIconViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserIconViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child 0 fills the group; each later child i is offset right by i*50-5, e.g. child 2
        // spans 95 to width+95. Children are placed in the group's own coordinates.
        int childCount = getChildCount();
        View childAt;
        int actualL;
        for (int i = 0; i < childCount; i++) {
              actualL=i*50-5;
              childAt = getChildAt(i);
              if (i==0){
                  childAt.layout(0,0,r-l,b-t);
              }else {
                  childAt.layout(actualL,0,actualL+r-l,b-t);
              }


        }
    }
}
