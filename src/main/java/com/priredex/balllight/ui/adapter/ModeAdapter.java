/*
 * Shows SceneMode items in the same list_main row layout LightAdapter uses: an icon, a name, and
 * on, off and operate buttons. The on and off buttons both call ModeListener.onSwitch with the
 * row's data position and differ only in the fixed string they pass. The operate button calls
 * onOperate. Checked modes get a selected row and the select_color name color, read through the
 * kept Context. Taps do nothing until a listener is set.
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
import com.priredex.balllight.model.SceneMode;

import java.util.List;

/**
 *  功能描述：场景适配器
 */
public class ModeAdapter extends RecyclerArrayAdapter<SceneMode> {

    /**
     * Public, so it can be assigned directly as well as through setListener. Handlers read it at
     * tap time, so either way takes effect for rows that already exist.
     */
    public ModeListener listener;
    /**
     * Needed by bind to read the two name colors from Resources.
     */
    private Context context;

    public ModeAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    class ModeViewHolder extends BaseViewHolder {

        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        private Button onButton;
        private Button offButton;
        private Button operateButton;

        /**
         * The view ids match LightAdapter's holder because both inflate list_main.
         */
        public ModeViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_main);
            itemLayout = (RelativeLayout) $(R.id.ll_list_main);
            iconView = (ImageView) $(R.id.iv_icon);
            nameView = (TextView) $(R.id.tv_name);
            onButton = (Button) $(R.id.btn_on);
            offButton = (Button) $(R.id.btn_off);
            operateButton = (Button) $(R.id.btn_oper);
            // Handlers are wired once per holder. The position is taken from getDataPosition only
            // when a button is tapped, so recycled rows report their current item.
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
                // Off sends "00" and on sends "01" to the same onSwitch. These strings are shorter
                // than the ones LightAdapter sends for its rows.
                listener.onSwitch(getDataPosition(), "00");
            }
        }

        private void onOnClick(View view) {
            if (listener != null) {
                listener.onSwitch(getDataPosition(), "01");
            }
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void setData(Object data) {
            SceneMode mode = (SceneMode) data;
            bind(mode);
        }

        public void bind(SceneMode mode) {
            super.setData(mode);
            // The icon comes from the mode's icon name through ResourceUtil.getDrawableId and is
            // set again on each bind.
            int iconId = ResourceUtil.getDrawableId(mode.getIconName());
            iconView.setImageResource(iconId);
            nameView.setText(mode.getName());
            // Selection and name color both follow isChecked. Both branches set a color so a
            // reused row drops any earlier highlight.
            itemLayout.setSelected(mode.isChecked());
            if (mode.isChecked()) {
                nameView.setTextColor(context.getResources().getColor(R.color.select_color));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.content_color));
            }
        }
    }

    public interface ModeListener {
        /**
         * position is the item's data index; state is the button's fixed string.
         */
        void onSwitch(int position, String state);
        void onOperate(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<SceneMode> data) {
        clear();
        // A null list leaves the adapter empty instead of adding anything. The final notify still
        // redraws.
        if (data != null) {
            addAll(data);
        }
        notifyDataSetChanged();
    }
}
