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
 * 功能描述：家庭列表
 */
public class MemberAdapter extends d<Family> {

    public MemberAdapter(Context context) {
        super(context);
    }

    private class MemberViewHolder extends a {

        private TextView nameView;
        private ImageView statusView;

        public MemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_framily);
            nameView = (TextView) c(R.id.tv_name);
            statusView = (ImageView) c(R.id.iv_status);

        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            Family member = (Family) data;
            bind(member);
        }

        public void bind(Family member) {
            super.b(member);
            nameView.setText(member.getName());
            statusView.setVisibility(member.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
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
