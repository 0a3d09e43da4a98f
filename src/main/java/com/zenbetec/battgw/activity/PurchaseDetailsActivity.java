/*
 * Shows one purchase order's details. initView reads the order status passed in the launching
 * intent. initData then requests the order by the id also passed in the intent and fills eight
 * text views from the parsed response. Contact, phone, goods, quantity, budget, address and
 * remarks come from the server data, while the status label and its colour come only from the
 * intent value, not from the response. Request errors are shown as a toast.
 */
package com.zenbetec.battgw.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.PurchaseDetailsBean;
import com.zenbetec.battgw.module.impl.HttpResult;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;

public class PurchaseDetailsActivity extends BaseActivity {
    @BindView(R.id.tvProcurementContacts)
    TextView tvProcurementContacts;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvProcurementCommodity)
    TextView tvProcurementCommodity;
    @BindView(R.id.tvProcurementQuantity)
    TextView tvProcurementQuantity;
    @BindView(R.id.tvProcurementBudget)
    TextView tvProcurementBudget;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvProcurementRemarks)
    TextView tvProcurementRemarks;
    @BindView(R.id.tvProcurementStatus)
    TextView tvProcurementStatus;
    /**
     * Order status taken from the intent; set in initView and read later in the success callback
     * to choose the status label and colour.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_details;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.procurement_title));
        // Defaults to 3 when the extra is absent, so such an order is shown with the third label
        // and the green colour.
        status = getIntent().getIntExtra("purchase_status", 3);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        NetApi.purchaseDetail(getIntent().getStringExtra("purchase_order_id"), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // PurchaseDetailsBean inside the HttpResult wrapper.
                HttpResult<PurchaseDetailsBean> data = gson.fromJson(result, new TypeToken<HttpResult<PurchaseDetailsBean>>() {
                }.getType());

                tvProcurementContacts.setText(data.getData().getName());
                tvPhoneNumber.setText(data.getData().getMobile());
                tvProcurementCommodity.setText(data.getData().getCommodity());
                // Numbers go through String.valueOf because TextView.setText(int) would treat them
                // as string resource ids.
                tvProcurementQuantity.setText(String.valueOf(data.getData().getNum()));
                tvProcurementBudget.setText(String.valueOf(data.getData().getPrice()));
                tvAddress.setText(data.getData().getReceivingAddress());
                tvProcurementRemarks.setText(data.getData().getRemarks());

                // Only 1, 2 and 3 are matched; any other value leaves the status view as the
                // layout defines it.
                switch (status) {
                    case 1:
                        tvProcurementStatus.setTextColor(getResources().getColor(R.color.blue_267DE3));
                        tvProcurementStatus.setText(getString(R.string.purchase_order_to_be_audited));
                        break;
                    case 2:
                        tvProcurementStatus.setTextColor(getResources().getColor(R.color.red_E60012));
                        tvProcurementStatus.setText(getString(R.string.purchase_order_not_pass));
                        break;
                    case 3:
                        tvProcurementStatus.setTextColor(getResources().getColor(R.color.green_0EC856));
                        tvProcurementStatus.setText(getString(R.string.purchase_order_have_passed));
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogUtils.showToast(getBaseContext(), msg);
            }
        }, this));
    }
}
