package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.d;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.Scene;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述：场景列表
 */
public class SceneAdapter extends d<Scene> {

    public SceneAdapter(Context context) {
        super(context);
    }

    private class SceneViewHolder extends a {

        private ImageView iconView;
        private TextView nameView;
        private LinearLayout selectView;

        public SceneViewHolder(ViewGroup parent) {
            super(parent, R.layout.scene_mode_item);
            iconView = (ImageView) c(R.id.iv_scene);
            nameView = (TextView) c(R.id.tv_scene);
            selectView = (LinearLayout) c(R.id.ll_scene_select);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            Scene scene = (Scene) data;
            bind(scene);
        }

        public void bind(Scene item) {
            super.b(item);
            iconView.setBackgroundResource(ResourceUtil.getDrawableId(item.getIconName()));
            nameView.setText(item.getName());
            selectView.setSelected(item.isChecked());
        }
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new SceneViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Scene> data) {
        f();
        if (data != null) {
            a((Collection<? extends Scene>) data);
        }
        e();
    }
}
