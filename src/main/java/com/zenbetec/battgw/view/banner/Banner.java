package com.zenbetec.battgw.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's image carousel: the youth Banner under the name the home layout uses.
 */
public class Banner extends com.youth.banner.Banner {

    /**
     * Both constructors only pass through, so inflation from layout XML behaves as the parent's
     * does.
     */
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
