/*
 * Registers a new account. initView sets up a three-column grid for business categories and loads
 * them with NetApi.OperationsList. The verification button stores the SMS code, the address row
 * stores three region IDs, and the type row shows or hides the grid. initNext validates
 * everything, builds a RegisterParam and calls NetApi.Register. On success a ViewDialogFragment is
 * shown whose button closes the screen, and the returned user ID is set as the JPush alias.
 */
package com.zenbetec.battgw.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CategoryListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.OperationsListBean;
import com.zenbetec.battgw.bean.RegisterBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.RegisterParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.GridSpacingItemDecoration;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.view.CitySelectPopWindow;
import com.zenbetec.battgw.view.SmsSynView;
import com.zenbetec.battgw.view.ViewDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.et_com_name)
    EditText etComName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_warning)
    TextView tv_warning;
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Written only by the SmsSynView callback. initNext treats null or empty as no code requested
     * yet.
     */
    private String code;
    /**
     * The grid's visibility is set from this value before it is flipped. Because it starts false,
     * the first click on ll_type sets rvType to GONE with icon_below, and the second click sets it
     * to VISIBLE with icon_top.
     */
    private boolean isSelect = false;
    /**
     * These three IDs stay 0 until CitySelectPopWindow reports a choice. initNext refuses to
     * continue if any of them is 0.
     */
    private int provinceID;
    private int cityID;
    private int areaID;
    /**
     * Created empty in initView before getCategory runs, so initNext can read it even before the
     * fetch returns. The same list instance is given to CategoryListAdapter, and initNext reads
     * isChecked from its beans.
     */
    private List<OperationsListBean.DataBean> operationList;
    private CategoryListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        operationList = new ArrayList<>();
        setTitleText("注册账号");
        // The decoration is built for three columns, matching the span of 3 passed to
        // Local.getGridLayoutManager.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, true);
        rvType.addItemDecoration(gridSpacingItemDecoration);
        GridLayoutManager layoutManager = Local.getGridLayoutManager(this,3);
        rvType.setLayoutManager(layoutManager);
        getCategory();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etComName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The warning text is shown only while the company name field has focus.
                tv_warning.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Validation order: phone, non-empty passwords, password format, matching entries, code
     * requested, code correct, company name, address, at least one category. The first failure
     * toasts and returns without a request.
     */
    private void initNext() {
        String userName = etUsername.getEditableText().toString().trim();
        String password = etPassword.getEditableText().toString().trim();
        String password2 = etPassword2.getEditableText().toString().trim();
        String verifCation = etVerification.getEditableText().toString().trim();
        String companyName = etComName.getEditableText().toString().trim();
        if (!SystemUtils.isMobile(userName)) {
            DialogUtils.toast(this, "请填写正确的手机号");
            return;
        }
        if (password.isEmpty() || password2.isEmpty()) {
            DialogUtils.toast(this, "请先填写密码");
            return;
        }
        if (!SystemUtils.isPassWord(password)) {
            DialogUtils.toast(this, "密码为6-12位，不能填写特殊字符");
            return;
        }
        if (!password.equals(password2)) {
            DialogUtils.toast(this, "两次密码不一致");
            return;
        }
        if (code == null || code.isEmpty()) {
            DialogUtils.toast(this, "请先获取验证码");
            return;
        }
        // The stored code is compared without trimming here, while ForgetPWActivity trims it.
        if (verifCation.length() != 6 || !code.equals(verifCation)) {
            DialogUtils.toast(this, "验证码不正确");
            return;
        }
        if (companyName.isEmpty()){
            DialogUtils.toast(this,"请填写公司名称");
            return;
        }
        if (areaID == 0 || cityID == 0 || provinceID == 0) {
            DialogUtils.toast(this, "请选择地址");
            return;
        }
        // Joins the IDs of checked categories with commas and then drops the trailing comma. For
        // example, checked IDs 2 and 5 build "2,5," which becomes "2,5"; a single checked ID 7
        // gives "7," which becomes "7".
        String category="";
        if (!operationList.isEmpty()&&operationList.size()>0){
            for(OperationsListBean.DataBean bean:operationList){
                if (bean.isChecked())
                    category=category+bean.getId()+",";
            }
            if (category.length()>1)
                category=category.substring(0,category.length()-1);
        }
        // category is empty when nothing is checked or when the category list never loaded.
        if(category.length()==0){
            DialogUtils.toast(this,"请先选择经营类目");
            return;
        }
        // The region IDs are turned into strings by concatenation. parentID is read through
        // PUB.SharedPreferences with key "UserID". The invite code is sent trimmed even when it is
        // empty.
        RegisterParam param=new RegisterParam.Builder().phoneNumber(userName)
                .catStr(category).password(password).rePassword(password2)
                .authCode(verifCation).company(companyName)
                .province(provinceID+"").city(cityID+"").district(areaID+"")
                .parentID(PUB.SharedPreferences(getApplicationContext(),"UserID","#read"))
                .inviteCode(edtInviteCode.getText().toString().trim()).build();
        // Unlike the other requests, this NetDisposable also receives the activity.
        NetApi.Register(param, new NetDisposable(new OnNetListener() {
            @Override
            public void onError(int msgType, String result) {
                DialogUtils.toast(RegisterActivity.this, result);
            }

            @Override
            public void onSuccess(String result) {
                RegisterBean resultBean = new Gson().fromJson(result, RegisterBean.class);
                DialogUtils.toast(RegisterActivity.this, resultBean.getMessage());
                ViewDialogFragment dialogFragment=new ViewDialogFragment();
                // The screen closes only after the user taps the dialog's button.
                dialogFragment.setOnNextClickListener(new ViewDialogFragment.Callback() {
                    @Override
                    public void onClick() {
                        dialogFragment.dismiss();
                        finish();
                    }
                }).show(getSupportFragmentManager());
                // The alias is set right after the dialog is shown, without waiting for the tap.
                // It uses the user ID from the response data.
                Local.setJPushAlias(RegisterActivity.this, resultBean.getData().getUserID());
            }
        }, this));
    }

    private  void getCategory(){
        NetApi.OperationsList("", new NetDisposable(new OnNetListener() {
            @Override
            public void onError(int msgType, String result) {
                DialogUtils.toast(RegisterActivity.this, result);
            }

            @Override
            public void onSuccess(String result) {
                OperationsListBean resultBean = new Gson().fromJson(result, OperationsListBean.class);
                // Results are appended to the shared list, and a new adapter over that list
                // replaces any earlier one.
                operationList.addAll(resultBean.getData());
                adapter=new CategoryListAdapter(operationList);
                rvType.setAdapter(adapter);
            }
        }));
    }

    @OnClick({R.id.tv_next, R.id.tv_verification, R.id.ll_address,R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                rvType.setVisibility(isSelect?View.VISIBLE:View.GONE);
                iv_type.setImageResource(isSelect?R.mipmap.icon_top:R.mipmap.icon_below);
                isSelect = !isSelect;
                break;
            case R.id.tv_verification:
                String phoneNumber = etUsername.getEditableText().toString();
                if (!SystemUtils.isMobile(phoneNumber)) {
                    DialogUtils.toast(this, "请输入正确的手机号");
                    return;
                }
                tvVerification.setTag(phoneNumber);
                // As with the code field, the SmsSynView is not stored; only its callback keeps
                // the code.
                SmsSynView synView = new SmsSynView(this, tvVerification, 60000, 1000, new SmsSynView.SmsCallBack() {
                    @Override
                    public void smsResult(String code) {
                        RegisterActivity.this.code = code;
                    }
                });
                break;
            case R.id.tv_next:

                initNext();
                break;
            case R.id.ll_address:
                // The popup is not stored in a field. Its select callback updates the three IDs
                // and the address text together.
                CitySelectPopWindow cityPopWindow = new CitySelectPopWindow(this, new CitySelectPopWindow.OnSelectListener() {
                    @Override
                    public void select(int provinceID, int cityID, int areaID, String provinceName, String cityName, String areaName) {
                        RegisterActivity.this.provinceID = provinceID;
                        RegisterActivity.this.cityID = cityID;
                        RegisterActivity.this.areaID = areaID;
                        tvAddress.setText(provinceName + " " + cityName + " " + areaName);
                    }
                });
                break;
        }
    }
}
