/*
 * Validates and submits a purchase order whose seven fields are all read from the view. The phone
 * number must match a mobile-number pattern through RegularUtil.isMobileNO; if it does not, a
 * localized toast is shown and nothing is sent. Otherwise the seven fields and the login token go
 * to NetApi.releasePurchaseOrder. The callbacks log the outcome, then call releaseSuccess or show
 * the error message.
 */
package com.zenbetec.battgw.module.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.module.interfaces.IProcurementModule;
import com.zenbetec.battgw.module.interfaces.IProcurementView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.RegularUtil;

import java.lang.ref.WeakReference;

public class ProcurementModule implements IProcurementModule {

    private WeakReference<IProcurementView> iProcurementView;
    private WeakReference<Context> context;

    public ProcurementModule(Context context, IProcurementView iProcurementView) {
        this.iProcurementView = new WeakReference<>(iProcurementView);
        this.context = new WeakReference<>(context);
    }

    @Override
    public void releasePurchaseOrder() {
        // The view is read once into a local variable that the callbacks use directly, so it must
        // be non-null when this method runs.
        final IProcurementView view = iProcurementView.get();

        final String procurement_contacts = view.getProcurementContacts();
        final String procurement_phoneNumber = view.getPhoneNumber();
        final String procurement_commodity = view.getProcurementCommodity();
        final String procurement_quantity = view.getProcurementQuantity();
        final String procurement_budget = view.getProcurementBudget();
        final String procurement_address = view.getProcurementAddress();
        final String procurement_remarks = view.getProcurementRemarks();

        // The pattern requires 11 digits: a three-digit prefix (13 with any digit, 14 with 5, 7 or
        // 9, 15 with any digit but 4, 18 with any digit, or 17 with 0, 1, 3, 5, 6, 7 or 8)
        // followed by exactly 8 digits. For example, 130 followed by eight digits matches, while a
        // number starting with 154 or 12 does not.
        String rule = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";

        if (!RegularUtil.isMobileNO(procurement_phoneNumber, rule)) {
            view.showToast(context.get().getString(R.string.incorrect_format_of_mobile_phone_number));
            return;
        }

        // The token is an empty string when no login bean exists, and the request also receives
        // the context cast to Activity.
        NetApi.releasePurchaseOrder(procurement_contacts, procurement_phoneNumber, procurement_commodity, procurement_quantity, procurement_budget, procurement_address, procurement_remarks, MainActivity.mBean != null ? MainActivity.mBean.getData().getToken() : "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                Log.e(TAG, "onSuccess: " + data);
                view.releaseSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: " + msg);
                view.showToast(msg);
            }
        }, (Activity) context.get()));
    }

    /**
     * Log tag shared by both callbacks.
     */
    private static final String TAG = "ProcurementModule";

}
