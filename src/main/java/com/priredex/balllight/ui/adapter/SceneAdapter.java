/*
 * Shows Scene items as tiles with an icon, a name and a selectable container. The container's
 * selected state follows the scene's checked flag. OnCreateViewHolder builds a SceneViewHolder
 * from scene_mode_item. The library's setData call is cast to Scene and routed to bind. Rows have
 * no click handling here, and replaceItems accepts a null list as empty.
 */
package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.Scene;

import java.util.List;

/**
 * 功能描述：场景列表
 */
public class SceneAdapter extends RecyclerArrayAdapter<Scene> {

    public SceneAdapter(Context context) {
        super(context);
    }

    private class SceneViewHolder extends BaseViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private LinearLayout selectView;

        public SceneViewHolder(ViewGroup parent) {
            super(parent, R.layout.scene_mode_item);
            iconView = (ImageView) $(R.id.iv_scene);
            nameView = (TextView) $(R.id.tv_scene);
            selectView = (LinearLayout) $(R.id.ll_scene_select);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            Scene scene = (Scene) data;
            bind(scene);
        }

        public void bind(Scene item) {
            super.setData(item);
            // The drawable is applied with setBackgroundResource, not setImageResource. Its id
            // comes from ResourceUtil.getDrawableId for the scene's icon name.
            iconView.setBackgroundResource(ResourceUtil.getDrawableId(item.getIconName()));
            nameView.setText(item.getName());
            // The selected state is set on the surrounding LinearLayout rather than on the icon or
            // name, and it is reset on every bind.
            selectView.setSelected(item.isChecked());
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Scene> data) {
        clear();
        // A null list leaves the adapter empty after clear. The redraw below still runs.
        if (data != null) {
            addAll(data);
        }
        notifyDataSetChanged();
    }
}
