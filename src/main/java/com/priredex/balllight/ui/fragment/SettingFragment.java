/*
 * Shows the settings screen, with the version, the current family, a voice switch and the speech
 * language, and navigates to the family, group, device, share and main screens. initViews reads
 * LightController.currentHome once into currentHome, and that snapshot decides both the row
 * colours and where a row click leads. When no family exists, the room and device clicks set
 * pendingNavigation to 1 before showing a confirm dialog, and onConfirm opens the family screen
 * only while that flag is 1. Voice and language choices are stored through setSpeechEnabled or
 * Prefs and announced on the default EventBus as KeyValue events.
 */
package com.priredex.balllight.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredex.balllight.R;
import com.priredex.balllight.common.KeyValue;
import com.priredex.balllight.util.AppUtil;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.model.Family;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.rl_family_info)
    RelativeLayout mRlFamilyInfo;
    @BindView(R.id.tv_current_family)
    TextView mTvCurrentFamily;
    @BindView(R.id.btn_family_into)
    Button mBtnFamilyInto;
    @BindView(R.id.tv_Family_name)
    TextView mTvFamilyName;
    @BindView(R.id.tv_familyinfo)
    TextView mTvFamilyInfo;
    @BindView(R.id.btn_switch)
    Button mBtnSwitch;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.rl_room_info)
    RelativeLayout mRlRoomInfo;
    @BindView(R.id.rl_device_info)
    RelativeLayout mRlDeviceInfo;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.rl_advanced)
    RelativeLayout mRlAdvanced;
    @BindView(R.id.tv_advanced_name)
    TextView mTvAdvancedName;
    @BindView(R.id.tv_advanced_func)
    TextView mTvAdvancedFunc;
    @BindView(R.id.rl_Langure_info)
    RelativeLayout mRlLangureInfo;
    @BindView(R.id.tv_Langure_name)
    TextView mTvLangureName;
    @BindView(R.id.tv_version)
    TextView mtvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void onConfirm(){
        // Only a value of 1, set by the room or device row when there is no family, leads
        // anywhere.
        if (pendingNavigation==1)
            openFragment(FramliyFragment.class, null);

    }
    /**
     * 0 初始状态
     * 1 跳转到家庭管理
     */
    private int pendingNavigation=0;
    @Override
    public void initViews(View view) {
        String version = "版本号：" +AppUtil.getVersionName(getContext());
        mtvVersion.setText(version);
        mTvPage.setText(getString(R.string.setting));
        getLightController();
        // currentHome is read only here and onResume does not refresh it, so the screen keeps the
        // family that was current when the views were built.
        currentHome = LightController.currentHome;
        if (currentHome!=null) {
            mTvCurrentFamily.setText(currentHome.getName());
            // Type 0 greys out the device row, which matches the click handler's refusal of device
            // access for that type, and type 1 enables it; any other type leaves that colour
            // unchanged, while the room row is enabled whenever a family exists.
            if (currentHome.getType()==0)
                mTvDeviceName.setTextColor(getResources().getColor(R.color.unable_font));
            else if (currentHome.getType()==1) {
                mTvDeviceName.setTextColor(getResources().getColor(R.color.enable_font));
            }
            mTvRoomName.setTextColor(getResources().getColor(R.color.enable_font));
        }else {
            mTvRoomName.setTextColor(getResources().getColor(R.color.unable_font));
            mTvDeviceName.setTextColor(getResources().getColor(R.color.unable_font));
            mTvCurrentFamily.setText("暂无家庭");
        }

        // The switch's selected state mirrors the stored speech setting, so the first tap flips
        // the real value.
        mBtnSwitch.setSelected(isSpeechEnabled());
        loadLanguageName();
    }
    private void loadLanguageName(){
        // The stored int is the index into the dialog's item order (0 mandarin, 1 cantonese, 2
        // sichuan), and any other value leaves the label text unchanged.
        switch (Prefs.getInt("LANGURE",0)){
            case 0:
                mTvLangureName.setText(getString(R.string.mandarin));
                break;
            case 1:
                mTvLangureName.setText(getString(R.string.cantonese));
                break;
            case 2:
                mTvLangureName.setText(getString(R.string.sichuan));
                break;
        }
    }
    private Family currentHome;

    @OnClick({R.id.rl_family_info,R.id.btn_family_into,
            R.id.rl_room_info,R.id.rl_device_info,
            R.id.btn_switch,
            R.id.rl_share,R.id.btn_share,
            R.id.tv_back,R.id.btn_back,R.id.rl_Langure_info})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
            case R.id.btn_share:
                openFragment(SelectFamilyFragment.class, null);
                break;
            case R.id.rl_family_info:
            case R.id.btn_family_into:
                openFragment(FramliyFragment.class, null);
                break;
            // Without a family the room row cannot open the group list, so it arms
            // pendingNavigation and asks the user to add a family first.
            case R.id.rl_room_info:
                if (currentHome!=null)
                    openFragment(GroupListFragment.class, currentHome);
                else {
                    pendingNavigation=1;
                    showConfirmDialog("当前还没有家庭，请先添加家庭吧！");
                }
                break;
            case R.id.rl_device_info:
                if (currentHome!=null) {
                    // Type 0 stops here with a dialog saying shared families cannot control
                    // devices, and a type other than 0 or 1 does nothing at all.
                    if (currentHome.getType()==0){
                        showConfirmDialog("分享的家庭不能操作设备！");
                        return;
                    }
                    if (currentHome.getType()==1)
                        openFragment(DeviceFragment.class,currentHome);
                }
                else {
                    pendingNavigation=1;
                    showConfirmDialog("当前还没有家庭，请先添加家庭吧！");
                }
                break;
            case R.id.rl_Langure_info:
                showLanguageDialog();
                break;
            case R.id.btn_switch:
                // The button flips first, then the same value is persisted and broadcast so the
                // screen, storage and any EventBus subscriber agree; from off, one tap stores true
                // and posts SPEECH_ENABLE with true.
                boolean speechEnabled = !mBtnSwitch.isSelected();
                mBtnSwitch.setSelected(speechEnabled);
                setSpeechEnabled(speechEnabled);
                EventBus.getDefault().post(new KeyValue("SPEECH_ENABLE",speechEnabled));
                break;

            case R.id.tv_back:
                openFragment(MainFragment.class, null);
                break;
            case R.id.btn_back:
                openFragment(MainFragment.class, null);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLanguageDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.app).setTitle(getString(R.string.select_langure));
        // The item order defines the stored language codes, so it must stay in step with
        // loadLanguageName.
        final String [] items=new String[]{getString(R.string.mandarin),getString(R.string.cantonese),getString(R.string.sichuan)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The label and toast update before saving, and i is then saved as the LANGURE
                // preference and posted as a KeyValue; picking the second item stores 1.
                mTvLangureName.setText(items[i]);
                Toast.makeText(getActivity(), "选择语音种类为："+items[i], Toast.LENGTH_SHORT).show();
                switch (i){
                    case 0:
                        Prefs.put("LANGURE",0);
                        EventBus.getDefault().post(new KeyValue("LANGURE",0));
                        break;
                    case 1:
                        Prefs.put("LANGURE",1);
                        EventBus.getDefault().post(new KeyValue("LANGURE",1));
                        break;
                    case 2:
                        Prefs.put("LANGURE",2);
                        EventBus.getDefault().post(new KeyValue("LANGURE",2));
                        break;
                }
            }
        });
        builder.show();
    }
}
