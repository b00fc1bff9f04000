/*
 * Shows the current family's light groups and scene modes as two switchable lists and turns taps
 * on them into commands through LightController. initViews builds both adapters and wires their
 * callbacks. Each onResume reapplies the stored list mode, reloads both lists from groupDao and
 * sceneDao for LightController.currentHome, and reapplies the stored selections.
 * selectedGroupIndex and selectedSceneIndex keep the selection across reloads and are reset to 0
 * when out of range. refreshGroupSelection also publishes the chosen group in the shared static
 * LightController.currentGroup.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.common.KeyValue;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.adapter.LightAdapter;
import com.priredex.balllight.ui.adapter.ModeAdapter;
import com.priredex.light.ble.BleLightManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    @BindView(R.id.btn_help)
    Button mBtnHelp;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_mike)
    Button mBtnMike;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.recyclerView_group)
    EasyRecyclerView mRecyclerViewGroup;
    @BindView(R.id.recyclerView_scene)
    EasyRecyclerView mRecyclerViewScene;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.btn_group)
    Button mBtnGroup;
    @BindView(R.id.btn_scene)
    Button mBtnScene;
    @BindView(R.id.btn_setup)
    Button mBtnSetup;
    @BindView(R.id.btn_on)
    Button mBtnOn;
    @BindView(R.id.btn_off)
    Button mBtnOff;
    @BindView(R.id.ll_list_main)
    RelativeLayout mLlListMain;

    /**
     * Rows of the group list; selectGroup and refreshGroupSelection rewrite the checked flag on the
     * LightGroup items of this adapter.
     */
    private LightAdapter groupAdapter;
    private ModeAdapter sceneAdapter;
    /**
     * Scene groups from the most recent scene switch; replaced on every onSwitch of the scene list
     * and passed on only when non-empty.
     */
    private List<SceneGroup> sceneGroups = new ArrayList<>();
    private LinearLayoutManager groupLayoutManager, sceneLayoutManager;
    private BleLightManager bleLightManager;
    /**
     * Position in the group adapter's items; refreshGroupSelection resets it to 0 when it is
     * negative or not below the item count, e.g. 5 with three groups becomes 0.
     */
    public int selectedGroupIndex = 0; //选中分组索引
    private int selectedSceneIndex = 0;
    private String defaultMode = "01";
    private LightController lightController;
    private PopupWindow popupWindow;
    /**
     * Built once by createTipView in initViews and reused as the content of every popup, so
     * showTipPopup depends on initViews having run first.
     */
    private ImageView tipImage;
    /**
     * Copy of LightController.currentHome taken in onResume; when null the list area is hidden and
     * nothing is reloaded.
     */
    private Family currentHome;//选中的家庭

    public MainFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initViews(View root) {
        lightController = LightController.getInstance(getContext());
        bleLightManager = BleLightManager.getInstance(ResourceUtil.context);
        initGroupList();
        initSceneList();
        // Selections reported by LightController are matched by group id in selectGroup rather
        // than by position.
        lightController.setListener(this::onGroupSelected);
        // The voice button's selected state mirrors the stored speech flag, because toggleSpeech
        // derives the new value by inverting it.
        mBtnMike.setSelected(isSpeechEnabled());
        createTipView(getContext());
    }

    /**
     * 语音按钮点击后弹出说明框
     */
    public void showTipPopup(View parent) {
        // A new popup is built on every call, sized to tipImage's content and centred over the
        // parent's window.
        popupWindow = new PopupWindow(tipImage, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the host window to half opacity while the popup is shown; the dismiss listener
        // hands these same params to restoreWindowAlpha.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.50f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(params));
    }

    /**
     * 弹窗关闭后恢复窗口透明度
     */
    void restoreWindowAlpha(WindowManager.LayoutParams params) {
        // Called only from the popup's dismiss listener, with the attributes captured when the
        // popup opened.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getActivity().getWindow().setAttributes(attributes);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list mode is reapplied before data is loaded, so the right list and buttons show
        // whether or not a family exists.
        restoreViewMode();

        getLightController();
        currentHome = LightController.currentHome;
        if (currentHome != null) {
            mLlListMain.setVisibility(View.VISIBLE);
            mTvPage.setText(currentHome.getName());
            // Both lists are replaced wholesale with the rows stored for this family id.
            List<LightGroup> groups = groupDao.findByFamilyId(currentHome.getFamilyId());
            groupAdapter.replaceItems(groups);
            List<SceneMode> modes = sceneDao.findByFId(currentHome.getFamilyId());
            sceneAdapter.replaceItems(modes);
            // Selection is reapplied only after both lists are replaced, so the stored indices are
            // checked against the new item counts.
            refreshGroupSelection();
            refreshSceneSelection();
        } else {
            // With no family the title shows a placeholder and the whole list area is hidden; the
            // adapters keep whatever items they last held.
            mTvPage.setText("暂无家庭");
            mLlListMain.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_on, R.id.btn_off, R.id.btn_group, R.id.btn_scene, R.id.btn_setup, R.id.btn_add, R.id.btn_help, R.id.btn_mike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_on://全开
                // All-on and all-off both go to sendHomeCommand with the same first argument and
                // differ only in the second.
                lightController.sendHomeCommand("00", "000100");
                break;
            case R.id.btn_off://全关
                lightController.sendHomeCommand("00", "000000");
                break;
            case R.id.btn_group:
                // The mode buttons change only visibility and button state; no data is reloaded.
                setViewMode(true);
                break;
            case R.id.btn_scene:
                setViewMode(false);
                break;
            case R.id.btn_setup:
                openFragment(SettingFragment.class, null);
                break;
            case R.id.btn_add:
                openFragment(CreateSceneFragment.class, null);
                break;
            case R.id.btn_help://帮助
                openFragment(HelpFragment.class, null);
                break;
            case R.id.btn_mike://语音
                toggleSpeech();
                break;
        }
    }

    void onGroupSelected(LightGroup group) {
        selectGroup(group);
    }

    /**
     * 切换组
     *
     * @param group
     */
    private void selectGroup(LightGroup group) {
        // Matches by id, not position, and visits every item, so only items with this id end up
        // checked. If none matches, all are unchecked and selectedGroupIndex keeps its old value.
        // For example, ids [A, B, C] with group B give index 1. Unlike refreshGroupSelection, this
        // leaves LightController.currentGroup unchanged.
        String groupId = group.getGroupId();
        List<LightGroup> items = groupAdapter.getAllData();
        int i = 0;
        for (LightGroup g : items) {
            if (g.getGroupId().equals(groupId)) {
                selectedGroupIndex = i;
                g.setChecked(true);
            } else {
                g.setChecked(false);
            }
            i++;
        }
        groupAdapter.notifyDataSetChanged();
    }

    private boolean openGroupDetail(int actionId, int position) {
        // setGroupIndex passes through refreshGroupSelection, which may reset the index. The group
        // handed to GroupFragment is the one at the resulting index, not necessarily at position.
        setGroupIndex(position);
        openFragment(GroupFragment.class, groupAdapter.getItem(selectedGroupIndex));
        return true;
    }

    private boolean openSceneEditor(int position) {
        // Opens the editor for the tapped scene without changing selectedSceneIndex.
        openFragment(EditSceneFragment.class, sceneAdapter.getItem(position));
        return true;
    }

    void setSelectedScene(int position) {
        selectedSceneIndex = position;
        refreshSceneSelection();
    }

    /**
     * 设置布局视图的模式
     *
     * @param isGroups
     */
    private void setViewMode(boolean isGroups) {
        // Stored on mainActivity so restoreViewMode can reapply it on the next onResume. Group mode
        // shows the group list and voice button, scene mode shows the scene list and add button,
        // and help is hidden in both.
        mainActivity.groupMode = isGroups;
        mRecyclerViewGroup.setVisibility(isGroups ? View.VISIBLE : View.GONE);
        mBtnMike.setVisibility(isGroups ? View.VISIBLE : View.GONE);
        mRecyclerViewScene.setVisibility(isGroups ? View.GONE : View.VISIBLE);
        mBtnAdd.setVisibility(isGroups ? View.GONE : View.VISIBLE);
        mBtnHelp.setVisibility(View.GONE);
        mBtnGroup.setSelected(isGroups);
        mBtnScene.setSelected(!isGroups);
    }

    /**
     * 从缓存中恢复视图的模式
     */
    private void restoreViewMode() {
        setViewMode(mainActivity.groupMode);
    }

    private void refreshGroupSelection() {
        List<LightGroup> items = groupAdapter.getAllData();
        // An empty or null list clears the shared current group.
        if (items == null || items.size() < 1) {
            LightController.currentGroup = null;
            return;
        }
        // Every item is unchecked before one is checked, so at most one group is checked
        // afterwards.
        for (LightGroup group : items) {
            group.setChecked(false);
        }
        if (selectedGroupIndex >= items.size() || selectedGroupIndex < 0) {
            selectedGroupIndex = 0;
        }
        LightGroup selectedGroup = items.get(selectedGroupIndex);
        selectedGroup.setChecked(true);
        // Published in a static field so code outside this fragment sees the same selected group.
        LightController.currentGroup = selectedGroup;
        groupAdapter.notifyDataSetChanged();
    }

    void setGroupIndex(int index) {
        selectedGroupIndex = index;
        refreshGroupSelection();
    }

    private void initGroupList() {
        Context context = getContext();
        groupAdapter = new LightAdapter(context);
        mRecyclerViewGroup.setAdapter(groupAdapter);
        groupLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewGroup.setLayoutManager(groupLayoutManager);
        // A row tap only changes the selection; the operate and switch callbacks below do the
        // rest.
        groupAdapter.setOnItemClickListener(this::setGroupIndex);
        groupAdapter.setListener(new LightAdapter.LightListener() {
            @Override
            public void onOperate(int position) {
                openGroupDetail(1, position);
            }

            @Override
            public void onSwitch(int position, String value) {
                // The switched row becomes the selected group before the command is sent. The
                // switch value is passed unchanged to sendGroupCommand together with that
                // group's id.
                selectedGroupIndex = position;
                refreshGroupSelection();
                LightGroup group = groupAdapter.getItem(selectedGroupIndex);
                lightController.sendGroupCommand(group.getGroupId(), value);
            }
        });
    }

    private void initSceneList() {
        Context context = getContext();
        sceneAdapter = new ModeAdapter(context);
        mRecyclerViewScene.setAdapter(sceneAdapter);
        sceneLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewScene.setLayoutManager(sceneLayoutManager);
        sceneAdapter.setOnItemClickListener(this::setSelectedScene);
        sceneAdapter.setListener(new ModeAdapter.ModeListener() {
            @Override
            public void onOperate(int position) {
                openSceneEditor(position);
            }

            @Override
            public void onSwitch(int position, String value) {
                SceneMode mode = sceneAdapter.getItem(position);
                //重新加载场景内的分组
                sceneGroups = sceneGroupDao.findBySceneId(mode.getId());
                if (sceneGroups == null || sceneGroups.size() < 1) {
                    return;
                }
                lightController.startScenes(sceneGroups, value);
            }
        });
    }

    private void refreshSceneSelection() {
        // Same scheme as refreshGroupSelection, but nothing outside the fragment is updated and an
        // empty list leaves the index as it was.
        List<SceneMode> items = sceneAdapter.getAllData();
        if (items == null || items.size() < 1) {
            return;
        }
        for (SceneMode mode : items) {
            mode.setChecked(false);
        }
        if (selectedSceneIndex >= items.size() || selectedSceneIndex < 0) {
            selectedSceneIndex = 0;
        }
        SceneMode selectedMode = items.get(selectedSceneIndex);
        selectedMode.setChecked(true);
        sceneAdapter.notifyDataSetChanged();
    }

    private void toggleSpeech() {
        // The new state is the inverse of the button's; the tip popup appears only when speech is
        // being turned on.
        boolean enabled = !mBtnMike.isSelected();
        if (enabled) {
            showTipPopup(mBtnMike);
        }
        mBtnMike.setSelected(enabled);
        setSpeechEnabled(enabled);
        // The new flag is handed on as a KeyValue under the key SPEECH_ENABLE after the local
        // setting is saved.
        EventBus.getDefault().post(new KeyValue("SPEECH_ENABLE", enabled));
    }

    /**
     * 创建popup要显示的内容页
     *
     * @param ctx
     */
    private void createTipView(Context ctx) {
        // The cast requires the popup_command_tip layout's root to be an ImageView; any other root
        // throws ClassCastException here.
        tipImage = (ImageView) View.inflate(ctx, R.layout.popup_command_tip, null);
    }
}
