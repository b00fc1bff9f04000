/*
 * Lets the user name a scene, pick a scene icon and tick one or more of the current home's light
 * groups, then stores the scene and one SceneGroup per ticked group. initViews builds the icon
 * popup grid, the group list and the icon repository; onResume then calls loadData, which fills both
 * adapters, and refreshViews. Taps on the group list flip each LightGroup's own checked flag.
 * saveScene gathers the flagged groups, inserts the SceneMode, reads it back by name for its id
 * and links each group to it. The icon popup works as on the group screen: btn_select_icon opens
 * it and picking an icon closes it.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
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

public class CreateSceneFragment extends BaseFragment {
    @BindView(R.id.tv_scene)
    TextView mTvScene;
    @BindView(R.id.et_name)
    EditText mEtScene;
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
    @BindView(R.id.recyclerView_group)
    EasyRecyclerView mRecyclerViewGroup;
    @BindView(R.id.rl_et)
    RelativeLayout mRlEt;
    private ItemDao iconRepository;
    private Family family;
    private Icon selectedIcon;
    private PopupWindow iconPopup;
    private EasyRecyclerView iconGrid;
    private IconAdapter iconAdapter;
    private GroupAdapter groupAdapter;

    public CreateSceneFragment() {
        // Required empty public constructor
    }

    /**
     * Preselects the first type-2 icon when any exist. The family found by familyDao.findFirst is
     * overwritten at once, so the groups come from LightController.currentHome. When that is null,
     * the group list keeps whatever it held before and saveScene refuses to save.
     */
    private void loadData() {
        // type 2 holds the scene icons
        List<Icon> icons = iconRepository.findByType(2);
        iconAdapter.replaceItems(icons);
        if (icons != null && icons.size() > 0) {
            selectedIcon = iconAdapter.getItem(0);
        }
        family = familyDao.getDefault();
        getLightController();
        // the controller's current home replaces the stored one
        family = LightController.currentHome;
        if(family!=null) {
            List<LightGroup> groups = groupDao.findByFamilyId(family.getFamilyId());
            groupAdapter.replaceItems(groups);
        }
    }

    /**
     * The checks run in order (home, name, icon, then ticked groups), and each one shows a toast
     * and returns, so nothing is written unless all four pass.
     */
    private void saveScene() {
        if (family == null) {
            showToast(getString(R.string.toast_add_family),true);
            return;
        }
        String name = mEtScene.getText().toString().trim();
        if(!validateSceneName(name)){
            return;
        }
        if(selectedIcon==null){
            showToast(getString(R.string.taost_select_icon),true);
            return;
        }
        collectSelectedGroups();
        if (selectedGroups.size()<1){
            showToast("还没有选择组，请先选择一个或多个组",true);
            return;
        }
        String id = family.getFamilyId();
        SceneMode sm = new SceneMode(name,id,selectedIcon.getIconName());
        // After insertion the SceneMode is looked up again by family id and name to get its id; if
        // that lookup returns null, no groups are linked, the name stays in the field and the
        // screen stays open.
        sceneDao.insert(sm);
        SceneMode scene = sceneDao.findByFIdAndName(id, name);
        if (scene != null) {
            int sceneId = scene.getId();
            // Every ticked group yields one SceneGroup carrying the scene id and the group's
            // copied fields; for example, ticking 2 of 5 groups inserts one SceneMode and 2
            // SceneGroup rows that share sceneId.
            for (LightGroup lg : selectedGroups) {
                SceneGroup sg = new SceneGroup(sceneId);
                sg.copyFrom(lg);
                sceneGroupDao.insert(sg);
            }
            mEtScene.setText("");
            openFragment(MainFragment.class, null);
        }
    }

    /**
     * Reused across saves; collectSelectedGroups clears it first, so it only ever holds the groups
     * ticked at the latest save.
     */
    private List<LightGroup> selectedGroups = new ArrayList<>();
    /**
     * Keeps each group whose checked flag is set, in list order; the flags are the only record
     * of what the user ticked.
     */
    private void collectSelectedGroups() {
        selectedGroups.clear();
        List<LightGroup> groups = groupAdapter.getAllData();
        for (LightGroup g:groups){
            if(g.isChecked())
                selectedGroups.add(g);
        }

    }

    private void initIconPopup(Context activity) {
        iconGrid = (EasyRecyclerView) View.inflate(activity, R.layout.popup_select_icon, null);
        iconGrid.setLayoutManager(new GridLayoutManager(activity, 4));
        iconGrid.setBackgroundResource(R.drawable.bg_list_icons);
        iconAdapter = new IconAdapter(activity);
        iconGrid.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(position -> onIconSelected(position));
    }

    private void initGroupList(Context activity) {
        mRecyclerViewGroup.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewGroup.setBackgroundResource(R.drawable.bg_input);
        groupAdapter = new GroupAdapter(activity);
        mRecyclerViewGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(position -> onGroupToggled(position));
    }

    /**
     * The flag lives on the LightGroup object itself, so it lasts until loadData replaces the
     * list.
     */
    void onGroupToggled(int position) {
        LightGroup g = groupAdapter.getItem(position);
        g.setChecked(!g.isChecked());
        groupAdapter.notifyItemChanged(position);
    }

    void onIconSelected(int position) {
        selectedIcon = iconAdapter.getItem(position);
        if (iconPopup != null && iconPopup.isShowing()) {
            iconPopup.dismiss();
            iconPopup = null;
        }
    }

    /**
     * Shows the chosen icon on the icon button.
     */
    private void refreshViews() {
        if (selectedIcon != null)
            mBtnSelectIcon.setBackgroundResource(ResourceUtil.getDrawableId(selectedIcon.getIconName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_scene;
    }

    /**
     * The popup is 20 dp narrower than the mRlEt row and shifted 10 dp right, leaving 10 dp on
     * each side, and it opens 2 dp below the row; mRlEt must already be laid out for getWidth to
     * be non-zero.
     */
    public void showIconPopup() {

        int width = mRlEt.getWidth();
        iconPopup = new PopupWindow(iconGrid, width-dpToPx(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        iconPopup.setOutsideTouchable(false);
        iconPopup.setFocusable(true);
        iconPopup.showAsDropDown(mRlEt,dpToPx(10),dpToPx(2));
    }

    /**
     * Everything loadData needs (iconAdapter, groupAdapter and iconRepository) is created here, so
     * this must run before onResume.
     */
    @Override
    public void initViews(View view) {
        mTvPage.setVisibility(View.INVISIBLE);
        initIconPopup(getContext());
        initGroupList(getContext());
        iconRepository = new ItemDao(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        refreshViews();
    }

    /**
     * Both back controls leave without saving; this screen has no cancel button.
     */
    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_select_icon, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_select_icon:
                showIconPopup();
                break;
            case R.id.btn_confirm:
                saveScene();
                break;
        }
    }
}
