/*
 * Edits one scene that arrives as the fragment argument. The user can rename it, pick its icon
 * from a popup grid, or delete it together with its scene–group rows, and the current home's light
 * groups are listed with check toggles. initViews creates the icon and group adapters and the
 * ItemDao, and loadScene fills them, so initViews must run first. Every change is written straight
 * to sceneDao, and all button clicks arrive in onViewClicked.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.adapter.GroupAdapter;
import com.priredex.balllight.ui.adapter.IconAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditSceneFragment extends BaseFragment {

    @BindView(R.id.tv_scene)
    TextView mTvScene;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_select_icon)
    Button mBtnSelectIcon;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rl_et)
    RelativeLayout mRlEt;
    @BindView(R.id.recyclerView_group)
    EasyRecyclerView mRecyclerViewGroup;

    /**
     * Inflated once in initIconPopup and reused as the content of every new PopupWindow.
     */
    private EasyRecyclerView iconGrid;
    private IconAdapter iconAdapter;
    private GroupAdapter groupAdapter;
    private PopupWindow popupWindow;
    private List<LightGroup> allGroups = new ArrayList<>();
    private ItemDao iconDao;
    private SceneMode scene;
    private Icon icon;
    private Family family;
    /**
     * The name as loaded. saveSceneName compares the edited text against it.
     */
    private String sceneName;
    /**
     * Tells onConfirm which action the shared confirm dialog is for. 1 means delete the scene, and
     * it is the only value ever set here.
     */
    private int which = 1;

    /**
     * 载入场景
     */
    private void loadScene() {
        // The icon choices are the ItemDao items of type 2.
        iconAdapter.replaceItems(iconDao.findByType(2));

        // The argument must be a SceneMode, or this cast throws.
        scene = ((SceneMode) getArgument());
        sceneName = scene.getName();
        mEtName.setText(sceneName);
        mTvPage.setText(sceneName);

        refreshViews();

        family = LightController.currentHome;
        // With no current home, the group list is left as it was.
        if (family == null) return;

        List<LightGroup> lightGroups = groupDao.findByFamilyId(family.getFamilyId());
        groupAdapter.replaceItems(lightGroups);
    }

    private void saveSceneName() {
        String name = mEtName.getText().toString().trim();
        // The typed text is trimmed before comparing, so typing "Home " when the stored name is
        // "Home" counts as unchanged.
        if (sceneName.equals(name)) {
            ToastUtil.show("场景名没有变化。", true);
        } else {
            // If validateSceneName rejects the name, nothing is saved.
            if (validateSceneName(name)) {
                scene.setName(name);
                sceneName = name;
                sceneDao.update(scene);
                mTvPage.setText(name);
                showToast("修改场景名称成功", false);
            }
        }
    }

    /**
     * Shows the scene's icon on the icon button.
     */
    private void refreshViews() {
        mBtnSelectIcon.setBackgroundResource(ResourceUtil.getDrawableId(scene.getIconName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_scene;
    }

    private void deleteScene() {

        // The rows that link this scene to groups are removed before the scene row itself.
        List<SceneGroup> list = sceneGroupDao.findBySceneId(scene.getId());
        sceneGroupDao.deleteList(list);

        sceneDao.delete(scene);

        showToast("删除" + sceneName + "成功。", false);
        returnToMain();
    }

    @OnClick({R.id.btn_select_icon, R.id.tv_back, R.id.btn_back, R.id.btn_cancel, R.id.btn_confirm, R.id.btn_delete})
    public void onViewClicked(View view) {
        String msg;
        switch (view.getId()) {
            case R.id.btn_cancel:
                returnToMain();
                break;
            case R.id.btn_confirm:
                saveSceneName();
                break;
            case R.id.btn_delete:
                msg = "确定要删除" + scene.getName() + "场景吗？";
                // Set before the dialog is shown, so that onConfirm deletes the scene.
                which = 1;
                showConfirmDialog(msg);
                break;
            case R.id.btn_select_icon:
                showIconPopup();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_back:
                returnToMain();
                break;
        }
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        if (which == 1) {
            deleteScene();
        }
    }

    private void initIconPopup(Context context) {
        iconGrid = (EasyRecyclerView) View.inflate(context, R.layout.popup_select_icon, null);
        // Four icons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        iconGrid.setLayoutManager(layoutManager);
        iconGrid.setBackgroundResource(R.drawable.bg_input);
        iconAdapter = new IconAdapter(context);
        iconGrid.setAdapter(iconAdapter);
        // Tapping an icon applies it to the scene and closes the popup.
        iconAdapter.setOnItemClickListener(position -> selectIcon(position));
    }

    /**
     * 初始化群置列表
     */
    private void initGroupList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerViewGroup.setLayoutManager(layoutManager);
        mRecyclerViewGroup.setBackgroundResource(R.drawable.bg_input);
        groupAdapter = new GroupAdapter(context);
        mRecyclerViewGroup.setAdapter(groupAdapter);
        // Tapping a group only flips its checked flag.
        groupAdapter.setOnItemClickListener(position -> toggleGroup(position));
    }

    public void showIconPopup() {
        // 获取edittext宽度--可以让popwindow和edittext一样宽
        int width = mRlEt.getWidth();
        // The popup is 20dp narrower than the name row and is shifted 10dp right, which leaves
        // 10dp on each side. A 300dp row gives a 280dp popup.
        width = width - dpToPx(20);
        // A new window is built on every call, around the same iconGrid.
        popupWindow = new PopupWindow(iconGrid, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popup的背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 设置点击外部不能关闭
        popupWindow.setOutsideTouchable(false);
        // 聚焦key事件【很重要！！】
        popupWindow.setFocusable(true);
        // 偏移
        int xoff = dpToPx(10);
        int yoff = dpToPx(2);
        // 在某地方弹出
        popupWindow.showAsDropDown(mRlEt, xoff, yoff);
    }

    void toggleGroup(int position) {
        LightGroup group = groupAdapter.getItem(position);
        // Only the in-memory item changes. Nothing is written to groupDao here.
        group.setChecked(!group.isChecked());
        groupAdapter.notifyItemChanged(position);
    }

    void selectIcon(int position) {
        icon = iconAdapter.getItem(position);
        // The icon name is stored on the scene and saved at once through sceneDao.update.
        scene.setIconName(icon.getIconName());
        showToast("更换图片成功", false);
        sceneDao.update(scene);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Cleared so that the next showIconPopup starts from a fresh window.
            popupWindow = null;
        }
    }

    @Override
    public void initViews(View view) {

        // The adapters and iconDao are created here because loadScene uses them.
        initIconPopup(getContext());
        initGroupList(getContext());

        iconDao = new ItemDao(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the icons, the name and the groups from storage each time this runs.
        loadScene();
    }

}
