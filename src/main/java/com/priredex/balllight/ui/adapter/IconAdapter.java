/*
 * Shows one image per Icon item, using the drawable id that ResourceUtil.getDrawableId returns for
 * the item's icon name. Holders come from OnCreateViewHolder, and the library's setData call is
 * cast to Icon and passed to bind. replaceItems accepts a null list and then shows no items.
 */
package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.Icon;

import java.util.List;

/**
 * 功能描述：图标适配器
 */
public class IconAdapter extends RecyclerArrayAdapter<Icon> {

    /**
     * Same Context the constructor passes to the superclass, kept in a public field.
     */
    public Context context;

    public IconAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    private class IconViewHolder extends BaseViewHolder {

        private ImageView iconView;


        public IconViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_icon);
            iconView = (ImageView) $(R.id.iv_icon);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            Icon item = (Icon) data;
            bind(item);
        }

        public void bind(Icon item) {
            super.setData(item);
            // The image is looked up again on every bind from the item's icon name, so a recycled
            // row shows the new item's icon rather than the previous one.
            iconView.setImageResource(ResourceUtil.getDrawableId(item.getIconName()));
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Icon> data) {
        clear();
        // A null list leaves the adapter empty after clear. The notify below still runs, so the
        // emptied list is drawn.
        if (data != null) {
            addAll(data);
        }
        notifyDataSetChanged();
    }
}
