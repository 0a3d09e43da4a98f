/*
 * Template for the app's screens. onCreate shows the subclass's layout, applies the style returned
 * by StatusBarStyle(), and wires an optional ll_back view to finish(). It then binds the @BindView
 * fields and calls initView, initData and initListener in that order, so the hooks always see
 * bound views. useRxBus subscribes the screen to bus events delivered to onEvent, and onDestroy
 * ends that subscription.
 */
package com.zenbetec.battgw.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetec.battgw.Iinterface.UIInterface;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the screens: shows getLayoutId(), binds the views, wires the title bar's back button
 * (if the layout has one), then runs initView, initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements UIInterface {

    /**
     * The live bus subscription, or null when not subscribed.
     */
    private Disposable rxDisposable;
    /**
     * Uptime in milliseconds of the last back press counted by exit(); 0 means none yet.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyStatusBar(StatusBarStyle());
        // Looked up by id rather than bound, so a layout without a title bar simply gets no back
        // handler.
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding comes after setContentView and before the hooks, because @BindView fields are
        // null until this call.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * translucent: content drawn under a transparent status bar; darkFont: dark status bar icons.
     * The colours (0 everywhere) keep the theme's.
     */
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(false, false, 0, 0, 0);
    }

    private void applyStatusBar(StatusBarStyle style) {
        // Status-bar colour needs API 21. Below that, or when a subclass returns null, the theme's
        // status bar is left as it is.
        if (style == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags so bits set elsewhere are kept; this method only adds
        // flags.
        int flags = decor.getSystemUiVisibility();
        if (style.isTranslucent()) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the content insets steady as the bars change.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The light-status-bar flag exists only from API 23, so on API 21–22 a darkFont request is
        // ignored.
        if (style.isDarkFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setTitleText(String title) {
        // Does nothing when the layout has no tv_title view.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showRight(int drawableRes) {
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setImageResource(drawableRes);
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscribes this screen to the bus; events reach onEvent on the main thread.
     */
    public void useRxBus() {
        // Calling again replaces the earlier subscription instead of adding a second one, so each
        // event reaches onEvent once.
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
        // observeOn moves delivery to the main thread, so onEvent may update views whatever thread
        // posted the event.
        rxDisposable = RxBus.getDefault().toObservable(Event.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) {
                        onEvent(event);
                    }
                });
    }

    public void onEvent(Event event) {
    }

    /**
     * Back key of the home screen: a second press within 2 s closes it.
     */
    public void exit() {
        // Uptime is not affected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        // Presses at 10 000 ms and 11 500 ms close the screen. A second press at 12 500 ms instead
        // restarts the window and toasts again. Because of the 0 check, the first press always
        // shows the toast.
        if (exitTime != 0 && now - exitTime < 2000) {
            finish();
        } else {
            exitTime = now;
            DialogUtils.toast(this, "再按一次退出程序");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from delivering to, and referencing, this finished activity.
        if (rxDisposable != null) {
            rxDisposable.dispose();
            rxDisposable = null;
        }
    }
}
