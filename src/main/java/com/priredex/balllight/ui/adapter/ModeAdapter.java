package com.priredex.balllight.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.d;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.model.SceneMode;

import java.util.Collection;
import java.util.List;

/**
 *  功能描述：场景适配器
 */
public class ModeAdapter extends d<SceneMode> {

    public ModeListener listener;
    private Context context;

    public ModeAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    class ModeViewHolder extends a {

        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        private Button onButton;
        private Button offButton;
        private Button operateButton;

        public ModeViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_main);
            itemLayout = (RelativeLayout) c(R.id.ll_list_main);
            iconView = (ImageView) c(R.id.iv_icon);
            nameView = (TextView) c(R.id.tv_name);
            onButton = (Button) c(R.id.btn_on);
            offButton = (Button) c(R.id.btn_off);
            operateButton = (Button) c(R.id.btn_oper);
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
                listener.onOperate(y());
            }
        }

        private void onOffClick(View view) {
            if (listener != null) {
                listener.onSwitch(y(), "00");
            }
        }

        private void onOnClick(View view) {
            if (listener != null) {
                listener.onSwitch(y(), "01");
            }
        }

        /**
         * 重写父类方法，绑定数据
         */
        @Override
        public void b(Object data) {
            SceneMode mode = (SceneMode) data;
            bind(mode);
        }

        public void bind(SceneMode mode) {
            super.b(mode);
            int iconId = ResourceUtil.getDrawableId(mode.getIconName());
            iconView.setImageResource(iconId);
            nameView.setText(mode.getName());
            itemLayout.setSelected(mode.isChecked());
            if (mode.isChecked()) {
                nameView.setTextColor(context.getResources().getColor(R.color.select_color));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.content_color));
            }
        }
    }

    public interface ModeListener {
        void onSwitch(int position, String state);
        void onOperate(int position);
    }

    @Override
    public a d(ViewGroup parent, int viewType) {
        return new ModeViewHolder(parent);
    }

    /**
     * 清空并替换全部数据
     */
    public void replaceItems(List<SceneMode> data) {
        f();
        if (data != null) {
            a((Collection<? extends SceneMode>) data);
        }
        e();
    }
}
