/*
 * Template for the app's fragments. onCreateView takes the view from createView, or failing that
 * from initView(inflater, …), binds it with ButterKnife, and then runs the no-argument setup hooks
 * in a fixed order. setUserVisibleHint and onResume both lead to checkFirstVisible, which fires
 * onFirstVisible at most once per fragment instance. The view binding and any bus subscription are
 * released in onDestroyView.
 */
package com.zenbetec.battgw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the fragments: the view comes from createView (or initView with arguments), is bound,
 * then the setup hooks run in order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Disposable rxDisposable;
    /**
     * Set when onFirstVisible runs and never reset, not even in onDestroyView, so a recreated view
     * does not trigger it again.
     */
    private boolean firstVisibleDone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view == null) {
            // Two view factories are supported, and createView wins when both return a view.
            view = initView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            // With no view from either factory the fragment has no UI, and none of the setup hooks
            // run.
            return null;
        }
        // Kept so onDestroyView can unbind the fields.
        unbinder = ButterKnife.bind(this, view);
        // All six no-argument hooks run after binding, each empty by default, so a subclass
        // overrides whichever names it uses.
        initView();
        initViews();
        initData();
        initListener();
        initListeners();
        setListeners();
        return view;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    /**
     * Called once, the first time the fragment is shown to the user.
     */
    protected void onFirstVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inside a ViewPager the hint can arrive before the fragment is resumed. In that case
        // onResume makes the check instead, which is why both entry points call it.
        if (isVisibleToUser && isResumed()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments shown outside a pager, where the hint stays at its default of true.
        // Fragments hidden with a hide transaction are skipped.
        if (getUserVisibleHint() && !isHidden()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        // The flag makes repeated visibility changes fire onFirstVisible only the first time.
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    /**
     * Subscribes this fragment to the bus; events reach onEvent on the main thread.
     */
    protected void useRxBus() {
        // Calling again replaces the earlier subscription, so each event reaches onEvent once.
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields once the view is gone, while the fragment itself
        // may live on.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The subscription ends with the view, so after the view is recreated useRxBus must be
        // called again for events to arrive.
        if (rxDisposable != null) {
            rxDisposable.dispose();
            rxDisposable = null;
        }
    }
}
