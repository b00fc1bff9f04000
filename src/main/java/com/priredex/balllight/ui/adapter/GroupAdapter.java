/*
 * Shows LightGroup items as selectable rows, each with a name and a status image that appears only
 * when the item is checked. OnCreateViewHolder builds a GroupViewHolder from list_group. The
 * library's setData call is cast to LightGroup and passed to bind. replaceItems clears the data,
 * refills it and redraws all rows.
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
import com.priredex.balllight.model.LightGroup;

import java.util.List;

/**
 * 功能描述：灯光编组适配器
 */
public class GroupAdapter extends RecyclerArrayAdapter<LightGroup> {

    public GroupAdapter(Context context) {
        super(context);
    }

    private class GroupViewHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView statusView;

        public GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_group);
            nameView = (TextView) $(R.id.tv_name);
            statusView = (ImageView) $(R.id.iv_status);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            LightGroup light = (LightGroup) data;
            bind(light);
        }

        public void bind(LightGroup item) {
            super.setData(item);
            nameView.setText(item.getName());
            // Visibility is set in both cases so a recycled row cannot keep the previous item's
            // check mark. GONE also removes the icon's space for unchecked items.
            statusView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<LightGroup> data) {
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
