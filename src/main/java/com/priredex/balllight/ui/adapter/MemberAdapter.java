/*
 * Shows Family items as rows with a name and a status image that is visible only for checked
 * members. It inflates the same list_framily layout that FamilyAdapter uses, so both lists look
 * alike. OnCreateViewHolder builds the holder, and the library's setData call is cast to Family
 * and routed to bind. replaceItems replaces all data and redraws.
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
 * 功能描述：家庭列表
 */
public class MemberAdapter extends RecyclerArrayAdapter<Family> {

    public MemberAdapter(Context context) {
        super(context);
    }

    private class MemberViewHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView statusView;

        public MemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_framily);
            nameView = (TextView) $(R.id.tv_name);
            statusView = (ImageView) $(R.id.iv_status);

        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            Family member = (Family) data;
            bind(member);
        }

        public void bind(Family member) {
            super.setData(member);
            nameView.setText(member.getName());
            // Setting GONE or VISIBLE in every bind stops a recycled row from keeping another
            // member's check mark.
            statusView.setVisibility(member.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<Family> data) {
        // Clears and refills the data, then notifyDataSetChanged redraws every row.
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
