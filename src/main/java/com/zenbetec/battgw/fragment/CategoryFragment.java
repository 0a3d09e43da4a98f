/*
 * Shows a two-pane category screen with a menu of groups fetched once from the server and a second
 * list of the entries in the chosen group. initView prepares the menu around an empty list and
 * starts the request. The success callback parses the JSON, appends the groups, highlights the
 * selected row and shows the first group's entries. A tap on a menu row rebuilds the second list
 * from that group, and menuList is the state that the callback and the click handler share.
 */
package com.zenbetec.battgw.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.MenuAdapter;
import com.zenbetec.battgw.adapter.MenuItemAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.ClassListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.lvMenu)
    RecyclerView lvMenu;
    @BindView(R.id.lvItem)
    RecyclerView lvItem;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvBar)
    TextView tvBar;
    private View view;
    private MenuAdapter menuAdapter;
    private MenuItemAdapter itemAdapter;

    /**
     * Backing list for the menu; it starts empty and is filled in place once the request succeeds,
     * so its positions match the menu rows.
     */
    private List<ClassListBean.DataBean> menuList;
    private int index = 0; //选择的位置

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        return view;
    }

    @Override
    protected void initView() {
        Local.setBar(getActivity(), tvBar);
        menuList = new ArrayList<>();
        llBack.setVisibility(View.GONE);
        tvTitle.setText("分类");

        lvMenu.setNestedScrollingEnabled(false);
        lvMenu.setLayoutManager(Local.getVerticalManager(getActivity()));
        // The adapter is built around the still-empty menuList, and the network callback later
        // fills that same list and then notifies the adapter.
        menuAdapter = new MenuAdapter(menuList, index);
        lvMenu.setAdapter(menuAdapter);
        initGetData();

    }

    private void initGetData() {
        NetApi.ClassList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                ClassListBean bean = new Gson().fromJson(result, ClassListBean.class);
                menuList.addAll(bean.getData());
                menuAdapter.notifyDataSetChanged();
                // Highlights position index, which stays 0 here and so matches the group shown by
                // default below.
                menuAdapter.setSelect(index);
                // Shows the first group by default; an empty data list leaves the groups unset.
                if (!menuList.isEmpty()) {
                    initItemData(menuList.get(0).getClassDTO(), menuList.get(0).getTitle());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the message is only shown as a toast, so the menu stays empty and no
                // group's entries appear.
                DialogUtils.toast(getContext(), msg);
            }
        }));
    }

    private void initItemData(List<ClassListBean.DataBean.ClassDTOBeanX> list, String title) {
        lvItem.setLayoutManager(Local.getVerticalManager(getActivity()));
        // A fresh adapter and layout manager are set for every selection instead of reusing
        // itemAdapter, and a group with no entries shows the data_empty2 layout inside lvItem.
        itemAdapter = new MenuItemAdapter(list);
        itemAdapter.setEmptyView(R.layout.data_empty2, lvItem);
        lvItem.setAdapter(itemAdapter);
    }


    @Override
    protected void initListener() {
        menuAdapter.setOnMenuClickListener(new MenuAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(int pos) {
                // pos is a menu row, and the menu lists menuList in order, so the same index picks
                // the tapped group.
                initItemData(menuList.get(pos).getClassDTO(), menuList.get(pos).getTitle());
            }
        });
    }
}
