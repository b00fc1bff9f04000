/*
 * Shows LightGroup items as rows with an icon, a name and three buttons, and marks checked items
 * by selecting the row and changing the name's color. The on and off buttons both call
 * LightListener.onSwitch with the row's data position and differ only in the fixed state string
 * they pass. The operate button calls onOperate. Holders are made in OnCreateViewHolder and filled
 * by bind. The constructor's Context is kept to read the two name colors. Taps are ignored until
 * setListener supplies a listener.
 */
package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.LightGroup;

import java.util.List;

/**
 * 适配器
 */
public class LightAdapter extends RecyclerArrayAdapter<LightGroup> {

    private LightListener listener;
    /**
     * Kept from the constructor because bind needs its Resources to read select_color and
     * content_color.
     */
    private Context context;

    public LightAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    /**
     * 设置接口监听
     */
    public void setListener(LightListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so its handlers and bind read the adapter's listener and context as they are
     * when used.
     */
    class LightViewHolder extends BaseViewHolder {

        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        private Button onButton;
        private Button offButton;
        private Button operateButton;

        public LightViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_main);
            itemLayout = (RelativeLayout) $(R.id.ll_list_main);
            iconView = (ImageView) $(R.id.iv_icon);
            nameView = (TextView) $(R.id.tv_name);
            onButton = (Button) $(R.id.btn_on);
            offButton = (Button) $(R.id.btn_off);
            operateButton = (Button) $(R.id.btn_oper);
            // All three handlers are wired once per holder, and each reads getDataPosition at tap
            // time, so recycled rows report the item they currently show.
            onButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOnClick(v);
                }
            });
            offButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOffClick(v);
                }
            });
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOperateClick(v);
                }
            });
        }

        private void onOperateClick(View view) {
            if (listener != null) {
                listener.onOperate(getDataPosition());
            }
        }

        private void onOffClick(View view) {
            if (listener != null) {
                // Off passes "000000" here and on passes "000100" below, both to the same
                // onSwitch. The listener tells them apart only by this string.
                listener.onSwitch(getDataPosition(), "000000");
            }
        }

        private void onOnClick(View view) {
            if (listener != null) {
                listener.onSwitch(getDataPosition(), "000100");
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
            // The icon is resolved from getIcName through ResourceUtil.getDrawableId on every
            // bind.
            int iconId = ResourceUtil.getDrawableId(light.getIcName());
            iconView.setImageResource(iconId);
            nameView.setText(light.getName());
            // Both the row's selected state and the name color follow isChecked. Each branch sets
            // a color, so a recycled row never keeps the previous item's highlight.
            itemLayout.setSelected(light.isChecked());
            if (light.isChecked()) {
                nameView.setTextColor(context.getResources().getColor(R.color.select_color));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.content_color));
            }
        }
    }

    public interface LightListener {
        /**
         * position is the item's index from getDataPosition; state is the fixed string chosen by
         * the tapped button.
         */
        void onSwitch(int position, String state);
        void onOperate(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LightViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<LightGroup> data) {
        clear();
        if (data != null) {
            // A null list leaves the adapter empty instead of adding anything. The redraw still
            // happens.
            addAll(data);
        }
        notifyDataSetChanged();
    }
}
