/*
 * Shows Family items as rows with a name and a status image that is visible only for checked
 * items; rows have no click handling. OnCreateViewHolder builds a FamilyViewHolder from
 * list_framily. The library's setData call is cast to Family and routed to bind. replaceItems
 * swaps the whole data set and redraws.
 */
package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.priredex.balllight.R;
import com.priredex.balllight.model.Family;

import java.util.List;

/**
 * 功能描述：家庭选择
 */
public class FamilyAdapter extends RecyclerArrayAdapter<Family> {

    public FamilyAdapter(Context context) {
        super(context);
    }

    private class FamilyViewHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView statusView;

        public FamilyViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_framily);
            nameView = (TextView) $(R.id.tv_name);
            statusView = (ImageView) $(R.id.iv_status);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            Family family = (Family) data;
            bind(family);
        }

        public void bind(Family item) {
            super.setData(item);
            nameView.setText(item.getName());
            // GONE lets an unchecked row give up the icon's space. Both branches set the
            // visibility because a recycled row keeps the previous item's visibility otherwise.
            statusView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Family> data) {
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
