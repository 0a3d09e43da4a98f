/*
 * Lets the user pick a province, city and county in three steps from lists loaded over the
 * network, then reports the three ids and names through OnSelectListener. Building it dims the
 * activity window, shows the popup at the bottom and loads the top level with parent id "0". Each
 * item click stores the chosen id and name, loads that item's children and moves index to the next
 * level, and the third click calls the listener and dismisses. Tapping a level's tab reloads that
 * level's list and sets index back to it. dismiss, also used on load errors, restores the window
 * alpha.
 */
package com.zenbetec.battgw.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CitySelectAdapter;
import com.zenbetec.battgw.bean.RegionListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

public class CitySelectPopWindow extends PopupWindow implements View.OnClickListener {

    //适配器
    private CitySelectAdapter adapter;
    //布局文件view
    private View popupView;
    //recycleview
    private RecyclerView recyclerView;
    //省、市、区，文本
    private TextView tvCity,tvProvince,tvCount;
    //省、市、区，的id
    private int ProvinceID,CityID,CountID;
    /**
     * Holds the latest loaded list; item clicks look up positions in it, so it must match what the
     * adapter shows.
     */
    private RegionListBean regionListBean;  //接口实体类
    private Activity context;   //activity
    //第几步
    private int index = 1;
    //回调
    private OnSelectListener onSelectListener;


    public CitySelectPopWindow(Activity context,OnSelectListener onSelectListener) {
        this.context = context;
        this.onSelectListener=onSelectListener;
        init();
    }


    //退出这里界面，恢复背景透明度
    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the 0.4 alpha set in init, on every dismiss, including the one after a failed
        // load.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
    }


    /**
     * 初始化
     */
    public void init() {

        // This is only a placeholder; getAddress replaces this adapter once the first list
        // arrives, and the item listener is attached at that point.
        adapter = new CitySelectAdapter(null);

        popupView = View.inflate(context, R.layout.popup_select_city, null);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(Local.getVerticalManager(context));

        tvCity=(TextView)popupView.findViewById(R.id.city);
        tvProvince=(TextView)popupView.findViewById(R.id.province);
        tvCount=(TextView)popupView.findViewById(R.id.county);

        tvCity.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvCount.setOnClickListener(this);

        WindowManager.LayoutParams params = context.getWindow().getAttributes();  //背景变暗
        params.alpha = 0.4f;
        context.getWindow().setAttributes(params);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        getAddress("0");  //从父ID是0开始，位置是省份
    }

    /**
     * 接口获取地址
     * @param parentId   父id
     */
    private void getAddress(String parentId){
        NetApi.GetAddress(parentId,new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                // Each response rebuilds the bean and the adapter, so the click listener has to be
                // attached again to the new adapter, which initListener does.
                regionListBean= new Gson().fromJson(result,RegionListBean.class);
                adapter=new CitySelectAdapter(regionListBean.getData());
                recyclerView.setAdapter(adapter);
                initListener();
            }

            @Override
            public void onError(int code, String errorStr) {
                DialogUtils.toast(context,errorStr);
                dismiss();
            }
        }));
    }

    /**
     *监听
     * 先初始化省份的地址，选择几级就调用几次，最后返回id
     */
    private void initListener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // index says which level the list shows: 1 for province, 2 for city, 3 for county.
                switch (index){  //判断点了第几级
                    case 1: //如果是一级
                        // The ids are only updated here, so a later tab click reloads from
                        // whatever id was last picked for the level above.
                        ProvinceID=regionListBean.getData().get(position).getId();  //得到省份id
                        tvProvince.setText(regionListBean.getData().get(position).getName());   //设置省份text
                        tvCity.setVisibility(View.VISIBLE);
                        // The id is sent as its decimal text, e.g. 12 becomes "12", and the reply
                        // replaces the list with that province's cities.
                        getAddress(ProvinceID+"");  //连带省份ID获取地址
                        break;
                    case 2: //如果是二级
                        CityID=regionListBean.getData().get(position).getId();
                        tvCity.setText(regionListBean.getData().get(position).getName());
                        tvCount.setVisibility(View.VISIBLE);
                        getAddress(CityID+"");

                        break;
                    case 3: //如果是三级
                        CountID=regionListBean.getData().get(position).getId();
                        tvCount.setText(regionListBean.getData().get(position).getName());

                        // Reports the three ids along with the names currently shown in the tabs,
                        // which are the texts set by the three clicks.
                        onSelectListener.select(ProvinceID,CityID,CountID,tvProvince.getText().toString()
                                ,tvCity.getText().toString(),tvCount.getText().toString());
                        dismiss();
                        break;
                }
                // index rises right after the click, before the new list arrives; after the county
                // pick it becomes 4, and initBG treats any value of 3 or more as the county tab.
                index++;//进入下一级
                initBG(index);
            }
        });
    }

    /**
     * 点击省市区回到第几级
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.province: //点击省
                // Going back to provinces hides the county tab and resets the city tab text, but
                // keeps the stored ids until new items are picked.
                getAddress("0");
                index=1;
                tvCount.setVisibility(View.GONE);
                tvCity.setText("请选择");   //恢复默认
                break;
            case R.id.city: //点击市
                // Reloads the cities of the province picked earlier, leaving the county tab and
                // its text as they are.
                getAddress(ProvinceID+"");
                index=2;
                break;
            case R.id.county:   //点击区
                getAddress(CityID+"");
                index=3;
                break;
        }

        initBG(index);
    }

    /**
     * 设置text颜色（当前级为选中颜色，其余为未选中颜色）
     */
    private void initBG(int num){
        // Only the tab for num is drawn in color_main and the others in black; e.g. num 2
        // highlights the city tab.
        tvProvince.setTextColor(num==1? context.getResources().getColor(R.color.color_main): context.getResources().getColor(R.color.black));
        tvCity.setTextColor(num==2? context.getResources().getColor(R.color.color_main): context.getResources().getColor(R.color.black));
        tvCount.setTextColor(num>=3? context.getResources().getColor(R.color.color_main): context.getResources().getColor(R.color.black));

    }

    /**
     * 选择结果回调
     */
    public interface OnSelectListener{
        /**
         * Called once per completed selection, just before the popup is dismissed.
         */
        void select(int ProvinceID,int CityID,int CountID,String Province,String City,String Count);
    }
}
