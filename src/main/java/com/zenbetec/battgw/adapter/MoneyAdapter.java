/*
 * Shows an amount one character per cell. setMoney splits the string into single-character items
 * and replaces the data. convert then shows a digit in tvName and any other character in
 * tvNameOther, hiding whichever view is not used.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder>
{
    public MoneyAdapter(@Nullable List<String> data)
    {
        super(R.layout.item_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvName.setText(item);
        // Checks for a single decimal digit 0 to 9. For example, setMoney("12.5") yields "1", "2",
        // "." and "5", and only "." goes to tvNameOther.
        if (item.equals("0") || item.equals("1") || item.equals("2") || item.equals("3") || item.equals("4") || item.equals("5") || item.equals("6") || item.equals("7") || item.equals("8") || item.equals("9"))
        {
            holder.tvNameOther.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(item);
        } else
        {
            holder.tvName.setVisibility(View.GONE);
            holder.tvNameOther.setVisibility(View.VISIBLE);
            holder.tvNameOther.setText(item);
        }
    }
    public void setMoney(String money){
        List<String> strings = new ArrayList<>();
        // An empty string gives an empty list; a null money throws.
        for (int i = 0; i < money.length(); i++) {
            strings.add(money.substring(i, i + 1));
        }
        // setNewData swaps in the new list and redraws.
        setNewData(strings);
    }
    static class ViewHolder
    {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_name_other)
        TextView tvNameOther;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
