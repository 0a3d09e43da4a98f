/*
 * Lets the user record how a returned item is being shipped back: the carrier, the tracking number
 * and photos. On start it loads the carrier names and the return's detail for the "recID" extra,
 * and fills in the order, goods and consignee views. Submitting checks the form, uploads the
 * photos as multipart parts, then sends the image string from the upload reply with recID, carrier
 * name and tracking number. On success it posts RX_SALE_LIST_REFRESH on RxBus and closes. The
 * photo picker result, the thumbnail adapter, preview, delete and upload all share selectList.
 */
package com.zenbetec.battgw.goods.sale;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenbetec.battgw.bean.ReturnLogisticsBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.ReturnGoodsParam;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.PopLogistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tv_shipping)
    TextView tv_shipping;
    @BindView(R.id.ll_select_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.rvImg)
    RecyclerView rv;
    @BindView(R.id.edt_logistics)
    EditText edt_logistics;
    /**
     * Carrier names from getShippingList, handed to PopLogistics each time the chooser opens; null
     * until the first successful response.
     */
    private List<String> shippingList;
    private ProposalAdapter mAdapter;
    /**
     * Return record id, sent as a string to both the detail and the submit call.
     */
    private int recID;
    /**
     * Index of the chosen carrier, -1 before any choice; passed back into PopLogistics on each
     * open and updated by its callback.
     */
    private int mPosition = -1;
    /**
     * Chosen photos: replaced as a whole by a picker result, shrunk by delete, and read by
     * upLoadImg to build the upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("填写物流信息");
        // Photo thumbnails are laid out three per row.
        rv.setLayoutManager(Local.getGridLayoutManager(this, 3));
        // The adapter starts with no list; initListener sets its callbacks and attaches it to rv,
        // and it uses mAdapter, so it relies on initView having run first.
        mAdapter = new ProposalAdapter(this, null);
        getShippingList();
    }

    private void getShippingList() {
        NetApi.ShippingList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String rsp) {
                LogisticsBean mBean = new Gson().fromJson(rsp, LogisticsBean.class);
                shippingList = mBean.getData();
            }

            // A failed load is ignored and shippingList keeps its previous value.
            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent.
        recID = getIntent().getIntExtra("recID", 0);
        getDetail();
    }

    private void getDetail() {
        NetApi.ReturnGoodsDetail(recID + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String rsp) {
                ReturnLogisticsBean mBean = new Gson().fromJson(rsp, ReturnLogisticsBean.class);
                // The loading icon is used both while the image loads and if it fails.
                Glide.with(LogisticsActivity.this)
                        .setDefaultRequestOptions(
                                new RequestOptions()
                                        .placeholder(R.mipmap.icon_loading)
                                        .error(R.mipmap.icon_loading))
                        .load(mBean.getData().getGoodsImage())
                        .into(iv_icon);
                tv_name.setText(mBean.getData().getGoodsName());
                // Spec and quantity share one line, e.g. spec "Red" with count 2 shows "Red  *2".
                tv_goods.setText(mBean.getData().getSpecName() + "  *" + mBean.getData().getGoodsNum());
                price.setText("¥ " + mBean.getData().getPrice());
                tv_people.setText("收货人：" + mBean.getData().getConsignee());
                tv_phone.setText("电话：" + mBean.getData().getMobile());
                tv_orderid.setText("订单编号：" + mBean.getData().getOrderSn());
                tvAddress.setText("地址："+mBean.getData().getAddress());
            }

            @Override
            public void onError(int code, String msg) {

            }
        }, this));
    }

    @OnClick({R.id.ll_select_logistics, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_logistics:
                selectShipping();
                break;
            case R.id.tvSubmit:
                // The prompt text, or an empty label, means no carrier has been chosen yet. The
                // checks run in order (carrier, tracking number, photos) and stop at the first
                // failure with a toast.
                if (tv_shipping.getText().toString().equals("请选择物流公司") ||
                        tv_shipping.getText().toString().isEmpty()) {
                    DialogUtils.toast(this, "请选择物流公司");
                    return;
                }
                if (edt_logistics.getText().toString().isEmpty()) {
                    DialogUtils.toast(this, "请填写物流单号");
                    return;
                }
                if (selectList.size() == 0) {
                    DialogUtils.toast(this, "请先选择图片");
                    return;
                }
                // Submission goes on asynchronously: upLoadImg calls submit only after the images
                // are stored.
                upLoadImg();
                break;
        }
    }

    /**
     * img is the comma-separated string built from the upload reply; shipName is read back from
     * the label that the carrier chooser set.
     */
    private void submit(String img) {
        NetApi.ReturnGoodsSubmit(new ReturnGoodsParam.Builder()
                .recID(recID + "")
                .shipName(tv_shipping.getText().toString())
                .shipCode(edt_logistics.getText().toString())
                .shipImage(img).build(), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String rsp) {
                DialogUtils.toast(LogisticsActivity.this, "提交成功");
                // SaleFragment handles this code by reloading its list.
                RxBus.getDefault().post(new Event<>(Local.RX_SALE_LIST_REFRESH));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // A failure also closes the screen after the toast, so the entered data is not
                // kept.
                DialogUtils.toast(LogisticsActivity.this, "提交失败");
                finish();
            }
        }));


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The picker result replaces selectList and is handed to the adapter, so
                    // preview, delete and upload all work on this same list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void upLoadImg() {
        // One part per photo under the form field "files", named after the file's own name.
        List<MultipartBody.Part> imgFile = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            String imgUrl = selectList.get(i).getPath();
            File file = new File(imgUrl);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            imgFile.add(body);
        }
        NetApi.UploadImages(imgFile, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String rsp) {
                PubBean mBean = new Gson().fromJson(rsp, PubBean.class);
                // Separators in the returned string are changed from semicolons to commas before
                // submit, e.g. "a.jpg;b.jpg" becomes "a.jpg,b.jpg".
                submit(mBean.getData().replace(";", ","));
            }

            @Override
            public void onError(int code, String msg) {
                // On upload failure the screen stays open, so the user can press submit again.
                DialogUtils.toast(LogisticsActivity.this, msg + ",请重试");
            }
        }, this));

    }

    private void selectShipping() {
        // The chooser gets the current names and the last chosen index; a pick writes the name
        // into tv_shipping and records its index.
        new PopLogistics(this, shippingList, new ShippingAdapter.onSelectListener() {
            @Override
            public void selectListener(String name, int position) {
                tv_shipping.setText(name);
                mPosition = position;
            }
        }, mPosition);
    }

    @Override
    public void initListener() {
        mAdapter.setOnCallbackListener(new ProposalAdapter.OnCallbackListener() {
            @Override
            public void onAddPhotoClick() {
                Local.initSelPhoto(LogisticsActivity.this, selectList, 3);
            }

            @Override
            public void onPicturePreview(int position) {
                PictureSelector.create(LogisticsActivity.this).externalPicturePreview(position, selectList);
            }

            @Override
            public void onPictureDelete(int position) {
                // Removing from selectList also shrinks what a later upload sends.
                selectList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

        });
        // Attached only after the callbacks are set.
        rv.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }
}
