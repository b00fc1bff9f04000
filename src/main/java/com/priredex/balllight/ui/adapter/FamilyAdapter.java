package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.d;
import com.priredex.balllight.R;
import com.priredex.balllight.model.Family;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述：家庭选择
 */
public class FamilyAdapter extends d<Family> {

    public FamilyAdapter(Context context) {
        super(context);
    }

    private class FamilyViewHolder extends a {

        private TextView nameView;
        private ImageView statusView;

        public FamilyViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_framily);
            nameView = (TextView) c(R.id.tv_name);
            statusView = (ImageView) c(R.id.iv_status);
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            Family family = (Family) data;
            bind(family);
        }

        public void bind(Family item) {
            super.b(item);
            nameView.setText(item.getName());
            statusView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new FamilyViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Family> data) {
        f();
        a((Collection<? extends Family>) data);
        e();
    }
}
