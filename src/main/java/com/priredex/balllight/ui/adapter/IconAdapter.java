package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.d;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.Icon;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述：图标适配器
 */
public class IconAdapter extends d<Icon> {

    public Context context;

    public IconAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    private class IconViewHolder extends a {

        private ImageView iconView;


        public IconViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_icon);
            iconView = (ImageView) c(R.id.iv_icon);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            Icon item = (Icon) data;
            bind(item);
        }

        public void bind(Icon item) {
            super.b(item);
            iconView.setImageResource(ResourceUtil.getDrawableId(item.getIconName()));
        }
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new IconViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Icon> data) {
        f();
        if (data != null) {
            a((Collection<? extends Icon>) data);
        }
        e();
    }
}
