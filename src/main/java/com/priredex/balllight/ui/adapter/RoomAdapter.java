/*
 * Shows LightGroup items as rows with a name and an edit icon, and reports taps on that icon to a
 * RoomListener as the item's data position. OnCreateViewHolder builds a RoomViewHolder from
 * list_room. The library's setData call is cast to LightGroup and passed to bind, which only sets
 * the name. The listener is read from the adapter at tap time, so taps are ignored until
 * setEditListener is called.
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
 * 功能描述：房间列表
 */
public class RoomAdapter extends RecyclerArrayAdapter<LightGroup> {

    private RoomListener editListener;

    public RoomAdapter(Context context) {
        super(context);
    }

    /**
     * 设置监听器
     */
    public void setEditListener(RoomListener listener) {
        this.editListener = listener;
    }

    /**
     * Inner class so onEditClick can read the adapter's current editListener.
     */
    class RoomViewHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView editView;

        public RoomViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_room);
            nameView = (TextView) $(R.id.tv_name);
            editView = (ImageView) $(R.id.iv_edit);
            // The edit handler is attached once per holder. Only the edit icon reports taps; the
            // rest of the row does not.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick(v);
                }
            });
        }

        private void onEditClick(View view) {
            if (editListener != null) {
                // getDataPosition is evaluated at tap time, giving the index of the item the row
                // shows now.
                editListener.onEdit(getDataPosition());
            }
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            LightGroup light = (LightGroup) data;
            bind(light);
        }

        public void bind(LightGroup light) {
            super.setData(light);
            // Only the name is bound, so nothing else in the row changes between items.
            nameView.setText(light.getName());
        }
    }

    public interface RoomListener {
        void onEdit(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<LightGroup> data) {
        // Clears and refills the data, then redraws every row with one notifyDataSetChanged.
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
