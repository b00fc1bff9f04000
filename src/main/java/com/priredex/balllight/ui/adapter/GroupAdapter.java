package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.d;
import com.priredex.balllight.R;
import com.priredex.balllight.model.LightGroup;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述：灯光编组适配器
 */
public class GroupAdapter extends d<LightGroup> {

    public GroupAdapter(Context context) {
        super(context);
    }

    private class GroupViewHolder extends a {

        private TextView nameView;
        private ImageView statusView;

        public GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_group);
            nameView = (TextView) c(R.id.tv_name);
            statusView = (ImageView) c(R.id.iv_status);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            LightGroup light = (LightGroup) data;
            bind(light);
        }

        public void bind(LightGroup item) {
            super.b(item);
            nameView.setText(item.getName());
            statusView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<LightGroup> data) {
        f();
        a((Collection<? extends LightGroup>) data);
        e();
    }
}
