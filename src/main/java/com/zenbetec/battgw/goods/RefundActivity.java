/*
 * Collects a return or refund request for one order item and sends it to the server. initData
 * reads the order id, type, order number, image, quantity, spec and goods name from the launching
 * Intent and shows them, while initView creates the image adapter and loads the return reasons.
 * initListener uses that adapter, so initView must run first. Submitting checks that a reason and
 * a description are present, then either calls Submit directly or uploads the selected images
 * first and passes the resulting string to Submit. A successful submit posts two refresh events on
 * RxBus and closes the screen.
 */
package com.zenbetec.battgw.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ProposalAdapter;
import com.zenbetec.battgw.adapter.ShippingAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.LogisticsBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.ReturnGoodsParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.PopReturnReason;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 退换货
 */

public class RefundActivity extends BaseActivity {


    @BindView(R.id.rvImg)
    RecyclerView rv;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_shipping)
    TextView tv_shipping;
    @BindView(R.id.edt_describe)
    TextView edt_describe;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Shows selectList as image thumbnails; its add, preview and delete callbacks are attached in
     * initListener.
     */
    private ProposalAdapter mAdapter;
    /**
     * Images chosen in the picker. onActivityResult replaces the whole list, delete removes by
     * position, and upLoadImg sends the compress path of each entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Index of the chosen reason, or -1 before any choice. It is passed back to the popup so a
     * reopened popup shows the last choice.
     */
    private int mPosition = -1;
    /**
     * Stays null until getReason succeeds.
     */
    private List<String> reasonList;
    /**
     * Reason text sent by Submit; it is set only from the popup callback.
     */
    private String reason = "";
    private String orderID;
    /**
     * initData overwrites this with the "type" extra, which is null if the Intent lacks it.
     */
    private String type = "0";
    private String orderSn;

    @Override
    public void initView() {
        getReason();

        setTitleText("申请退款");


        rv.setLayoutManager(Local.getGridLayoutManager(this, 3));
        // The adapter starts with a null list; onActivityResult gives it the real one through
        // setList.
        mAdapter = new ProposalAdapter(this, null);
        rv.setAdapter(mAdapter);

    }

    /**
     * Loads the server's list of return reasons. On error the server's message is shown and
     * reasonList remains null.
     */
    private void getReason() {
        NetApi.ReturnReason(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LogisticsBean mBean = gson.fromJson(result, LogisticsBean.class);
                // The data list of the logistics bean is used as the reason strings.
                reasonList = mBean.getData();
            }

            @Override
            public void onError(int errorNumber, String errorMsg) {
                DialogUtils.toast(RefundActivity.this, errorMsg);
            }
        }));
    }

    @OnClick({R.id.ll_select_logistics, R.id.tvSubmit, R.id.tv_add, R.id.tv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_logistics:
                /** 选择退货理由*/
                selectReason();
                break;
            case R.id.tvSubmit:
                // tv_shipping still holding the prompt text, or holding nothing, means no reason
                // was picked, so the request is blocked.
                if ((tv_shipping.getText().toString().equals("请选择退款原因"))
                        || (tv_shipping.getText().toString().isEmpty())) {
                    DialogUtils.toast(RefundActivity.this, "请选择退款原因");
                    return;
                }
                String describe = edt_describe.getText().toString();
                if ((describe == null) || (describe.isEmpty())) {
                    DialogUtils.toast(RefundActivity.this, "请填写描述");
                    return;
                }

                // With no images the request goes out at once with null images. Otherwise Submit
                // runs only from the upload success callback, so a failed upload sends nothing.
                if (selectList.size() == 0) {
                    Submit(null);
                } else {
                    upLoadImg();
                }
                break;
            case R.id.tv_add:
                /** 加*/
                add();
                break;
            case R.id.tv_minus:
                /** 减*/
                minus();
                break;
        }
    }

    private void selectReason() {
        // The callback stores both the text and the index, so reason, mPosition and the label stay
        // in step.
        new PopReturnReason(this, reasonList, new ShippingAdapter.onSelectListener() {
            @Override
            public void selectListener(String result, int position) {
                RefundActivity.this.reason = result;
                RefundActivity.this.mPosition = position;
                tv_shipping.setText(result);
            }
        }, mPosition);
    }

    private void Submit(String uploadString) {
        // recID carries the "id" extra, num is the current tvNum text, and images is either null
        // or the comma-separated upload result.
        ReturnGoodsParam param = new ReturnGoodsParam.Builder()
                .recID(orderID)
                .describe(edt_describe.getText().toString())
                .images(uploadString)
                .reason(reason)
                .type("" + type)
                .num(tvNum.getText().toString())
                .build();
        NetApi.ReturnOrder(param, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PubBean mBean = gson.fromJson(result, PubBean.class);
                // The toast shows the data field of the response as its message.
                DialogUtils.toast(RefundActivity.this, mBean.getData());
                // Posts two refresh codes so that screens listening for either can reload before
                // this one finishes.
                RxBus.getDefault().post(new Event<>(Local.RX_ORDER_INFO_REFRESH));
                RxBus.getDefault().post(new Event<>(Local.RX_ORDER_REFRESH));
                finish();

            }

            @Override
            public void onError(int errorNumber, String errorMsg) {
                DialogUtils.toast(RefundActivity.this, errorMsg);

            }
        }));
    }

    @Override
    public void initData() {
        orderID = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        orderSn = getIntent().getStringExtra("orderSn");
        img = getIntent().getStringExtra("image");
        number = getIntent().getStringExtra("number");
        specName = getIntent().getStringExtra("specName");
        goodsName = getIntent().getStringExtra("goodsName");


        Glide.with(RefundActivity.this).setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.icon_loading)
                .error(R.mipmap.icon_loading)).load(img).into(iv_icon);
        tv_name.setText(goodsName);
        // For example, specName "Red" and number "2" display as "Red  *2".
        tv_goods.setText(specName + "  *" + number);
        tv_orderid.setText("订单编号：" + orderSn);

    }

    @Override
    public void initListener() {
        mAdapter.setOnCallbackListener(new ProposalAdapter.OnCallbackListener() {
            @Override
            public void onAddPhotoClick() {
                // Opens the picker with the current selectList and the value 3; the picked images
                // come back through onActivityResult.
                Local.initSelPhoto(RefundActivity.this, selectList, 3);
            }

            @Override
            public void onPicturePreview(int position) {
                PictureSelector.create(RefundActivity.this).externalPicturePreview(position, selectList);
            }

            @Override
            public void onPictureDelete(int position) {
                // Removing the entry here also keeps it out of the upload, because upLoadImg reads
                // selectList.
                selectList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker result replaces the list rather than adding to it.
                selectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < selectList.size(); i++) {
                    // Runs on each compress path, the same paths that upLoadImg later turns into
                    // files.
                    Local.compress(selectList.get(i).getCompressPath());
                }
            }
        }
    }

    private void minus() {
        int num = Integer.parseInt(tvNum.getText().toString());
        // The count never drops below 1; at 1 only the toast appears.
        if (num == 1) {
            DialogUtils.toast(RefundActivity.this, "最少退1件");
            return;
        }
        num--;
        tvNum.setText("" + num);
    }

    private void add() {
        int num = Integer.parseInt(tvNum.getText().toString());
        // The upper limit is the "number" extra from the Intent. For example, with number "3" and
        // tvNum at 3, the count stays at 3 and the toast says 最多退3件.
        if (num >=Local.getInt(number)) {
            DialogUtils.toast(RefundActivity.this, "最多退" + Local.getInt(number) + "件");
            return;
        }
        num++;
        tvNum.setText("" + num);
    }

    /**
     * Filled by initData from Intent extras; number also caps the count in add.
     */
    private String img;
    private String number;
    private String specName;
    private String goodsName;

    private void upLoadImg() {

        // Builds one multipart part per image under the form field "files", named after the file.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getCompressPath());
            RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), imgFile);
            parts.add(part);
        }
        NetApi.UploadImages(parts, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PubBean mBean = gson.fromJson(result, PubBean.class);
                String uploadString = mBean.getData();
                // Turns each ';' in the returned data into ','. For example, "a.jpg;b.jpg" becomes
                // "a.jpg,b.jpg" before it is passed to Submit.
                String upload = uploadString.replace(";", ",");
                Submit(upload);
            }

            @Override
            public void onError(int errorNumber, String errorMsg) {
                DialogUtils.toast(RefundActivity.this, errorMsg);
            }
        }, this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refun;
    }


}
