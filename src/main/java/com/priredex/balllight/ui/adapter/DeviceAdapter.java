/*
 * Shows LightGroup items as rows with a name and two image buttons, and forwards taps on those
 * buttons to a single DeviceListener along with the tapped item's data position.
 * OnCreateViewHolder builds one DeviceViewHolder per row. The library then hands each item to
 * setData, which casts it and passes it to bind. The listener lives on the adapter and is read at
 * click time, so it can be set before or after rows exist. Taps are dropped while it is null.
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
 *  功能描述：设备列表适配器
 */
public class DeviceAdapter extends RecyclerArrayAdapter<LightGroup> {

    private DeviceListener deviceListener;

    public DeviceAdapter(Context context) {
        super(context);
    }

    /**
     * 设置监听器
     */
    public void setDeviceListener(DeviceListener listener) {
        this.deviceListener = listener;
    }

    /**
     * Inner rather than static, so its click handlers reach whatever deviceListener the adapter
     * holds at the moment of the tap.
     */
    class DeviceViewHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView deleteView;
        private ImageView addView;

        public DeviceViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_device);
            nameView = (TextView) $(R.id.tv_name);
            deleteView = (ImageView) $(R.id.iv_delete_device);
            addView = (ImageView) $(R.id.iv_add_device);

            // Handlers are attached once per holder, not in bind, so a recycled row never stacks
            // extra listeners.
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(v);
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick(v);
                }
            });
        }

        private void onDeleteClick(View view) {
            if (deviceListener != null) {
                // getDataPosition is read at tap time, so the index matches the item the row shows
                // now, even after the holder was recycled for another item.
                deviceListener.onDeleteDevice(getDataPosition());
            }
        }

        private void onAddClick(View view) {
            if (deviceListener != null) {
                deviceListener.onAddDevice(getDataPosition());
            }
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            // Anything other than a LightGroup reaching this adapter fails here with a
            // ClassCastException.
            LightGroup light = (LightGroup) data;
            bind(light);
        }

        public void bind(LightGroup light) {
            // The library's own setData runs first, and only then is the name filled in.
            super.setData(light);
            nameView.setText(light.getName());
        }
    }

    public interface DeviceListener {
        void onAddDevice(int position);

        void onDeleteDevice(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<LightGroup> data) {
        // After clear and addAll, notifyDataSetChanged makes the list redraw every row against the
        // new items.
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
