/*
 * Collects a purchase request (contacts, phone, commodity, quantity, budget, address, remarks) and
 * hands its release to ProcurementModule. The module is given this activity both as its context
 * and as the IProcurementView whose getters expose the form's current text. The address is not
 * typed in: tapping its row opens AddressActivity, and the chosen address comes back through the
 * event handled in onEvent. The module answers through showToast and releaseSuccess, which closes
 * the screen.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.AddressListBean;
import com.zenbetec.battgw.module.impl.ProcurementModule;
import com.zenbetec.battgw.module.interfaces.IProcurementModule;
import com.zenbetec.battgw.module.interfaces.IProcurementView;
import com.zenbetec.battgw.utils.BtnToEditListenerUtils;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;

public class ProcurementActivity extends BaseActivity implements IProcurementView {

    @BindView(R.id.editProcurementContacts)
    EditText editProcurementContacts;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.editProcurementCommodity)
    EditText editProcurementCommodity;
    @BindView(R.id.editProcurementQuantity)
    EditText editProcurementQuantity;
    @BindView(R.id.editProcurementBudget)
    EditText editProcurementBudget;
    @BindView(R.id.editProcurementAddress)
    TextView tvProcurementAddress;
    @BindView(R.id.editProcurementRemarks)
    EditText editProcurementRemarks;
    @BindView(R.id.btnRelease)
    Button btnRelease;
    /**
     * Set in initView, which must run before a release click can be handled.
     */
    private IProcurementModule iProcurementModule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_procurement;
    }

    @Override
    public void initListener() {

    }

    @OnTextChanged(value = R.id.editProcurementRemarks, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextRemarksChange(Editable s) {
        // Only warns, on every edit that leaves 200 or more characters, e.g. on reaching 200 and
        // again on typing a 201st. The text itself is never cut.
        if (s.length() >= 200)
            DialogUtils.showToast(getBaseContext(), getString(R.string.word_number_exceeding_limit));
    }

    @OnTextChanged(value = R.id.editProcurementCommodity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextCommodityChange(Editable s) {
        // Same warning for the commodity field, with a limit of 20 characters.
        if (s.length() >= 20)
            DialogUtils.showToast(getBaseContext(), getString(R.string.word_number_exceeding_limit));
    }

    @Override
    public void initView() {
        useRxBus();
        setTitleText(getString(R.string.procurement_title));
        // Hands btnRelease and the phone, commodity and quantity fields to BtnToEditListenerUtils.
        // Contacts, budget, address and remarks are not part of that set.
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnRelease)
                .addEditView(editPhoneNumber, editProcurementCommodity, editProcurementQuantity)
                .build();
        // The same activity is passed twice, once as context and once as the view callback.
        iProcurementModule = new ProcurementModule(this, this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btnRelease, R.id.layProcurementAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layProcurementAddress:
                // type 1 opens AddressActivity in the mode that sends the chosen address back as
                // RX_SELECT_ADDRESS.
                startActivity(new Intent(this, AddressActivity.class).putExtra("type", 1));
                break;
            case R.id.btnRelease:
                iProcurementModule.releasePurchaseOrder();
                break;
        }
    }

    /**
     * The getters return field text as it stands, untrimmed, so a blank field arrives as an empty
     * string.
     */
    @Override
    public String getProcurementContacts() {
        return editProcurementContacts.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return editPhoneNumber.getText().toString();
    }

    @Override
    public String getProcurementCommodity() {
        return editProcurementCommodity.getText().toString();
    }

    @Override
    public String getProcurementQuantity() {
        return editProcurementQuantity.getText().toString();
    }

    @Override
    public String getProcurementBudget() {
        return editProcurementBudget.getText().toString();
    }

    @Override
    public String getProcurementAddress() {
        // Reads the TextView that onEvent fills; until an address is chosen it holds whatever the
        // layout set.
        return tvProcurementAddress.getText().toString();
    }

    @Override
    public String getProcurementRemarks() {
        return editProcurementRemarks.getText().toString();
    }

    @Override
    public void showToast(String message) {
        DialogUtils.showToast(getBaseContext(), message);
    }

    @Override
    public void releaseSuccess() {
        // This is the only place the form closes, so the entered data stays on screen until a
        // release succeeds.
        DialogUtils.toast(this, "发布成功!");
        finish();
    }


    @Override
    public void onEvent(Event event) {
        // Every event is passed to the base class before this screen looks for its own code.
        super.onEvent(event);
        // RX_SELECT_ADDRESS must carry an AddressListBean.DataBean, or the cast throws.
        if (event.getCode() == Local.RX_SELECT_ADDRESS) {
            AddressListBean.DataBean dataBean = (AddressListBean.DataBean) event.getData();
            // Region name and address are joined with no separator, e.g. region "A District" and
            // address "5 Road" give "A District5 Road".
            String address = dataBean.getRegionName() + dataBean.getAddress();
            tvProcurementAddress.setText(address);
        }
    }
}
