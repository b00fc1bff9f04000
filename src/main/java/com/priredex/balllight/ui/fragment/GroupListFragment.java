/*
 * Shows the groups of one family, taken from the fragment argument, as a selectable list, and lets
 * the user add, rename, re-icon or delete a group. onResume reloads the list from groupDao each
 * time. refreshSelection keeps exactly one item checked and mirrors it in currentGroup, which the
 * edit dialog, icon popup and delete path all act on. Adding opens a bottom dialog that hands the
 * family to CreateGroupFramgment, while editing applies any icon picked in the popup plus a
 * validated new name and saves through groupDao. Families of type 0 get no add-room or delete
 * button.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.adapter.IconAdapter;
import com.priredex.balllight.ui.adapter.RoomAdapter;
import com.priredex.balllight.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BaseFragment {
    /**
     * Edit dialog for currentGroup; set to null once applyGroupName closes it.
     */
    private Dialog editDialog;
    /**
     * Popup around iconRecyclerView; rebuilt by each showIconPopup call and cleared by selectIcon.
     */
    private PopupWindow iconPopup;

    @BindView(R.id.btn_back) Button mBtnBack;
    @BindView(R.id.tv_back) TextView mTvBack;
    @BindView(R.id.tv_page) TextView mTvPage;
    @BindView(R.id.btn_add) Button mBtnAdd;
    @BindView(R.id.btn_edit) Button mBtnEdit;
    @BindView(R.id.btn_add_room) Button mBtnAddRoom;
    @BindView(R.id.recyclerView) EasyRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private RoomAdapter groupAdapter;
    private EasyRecyclerView iconRecyclerView;
    private IconAdapter iconAdapter;
    /**
     * Icon picked during the current edit; reset to null whenever the edit dialog opens, so
     * renameGroup applies only a choice made in that dialog.
     */
    private Icon selectedIcon;
    private List<LightGroup> groups = new ArrayList<>();
    /**
     * Family from the fragment argument, re-read in onResume; null when none was passed.
     */
    private Family family;
    private int lastIndex = 0;
    /**
     * Position of the checked group in groupAdapter's data; refreshSelection indexes the list with
     * it, so it must be below the list size whenever the list is non-empty.
     */
    private int selectedIndex = 0;
    /**
     * Group the edit and delete actions work on; set by refreshSelection and null when the list is
     * empty.
     */
    private LightGroup currentGroup;

    @Override
    protected void onConfirm() {
        // Removes currentGroup; confirmDelete is where this fragment opens the confirm prompt.
        deleteGroup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    public void showIconPopup(View v) {
        // Wraps the shared icon grid in a 200 by 180 dp popup; a new PopupWindow is made each
        // time, while the grid view and its adapter are reused.
        iconPopup = new PopupWindow(iconRecyclerView, dpToPx(200), dpToPx(180));
        iconPopup.setBackgroundDrawable(new BitmapDrawable());
        iconPopup.setOutsideTouchable(false);
        iconPopup.setFocusable(true);
        // Drops below the anchor, here the name field, shifted 20 dp left and 3 dp down.
        iconPopup.showAsDropDown(v, -dpToPx(20), dpToPx(3));
    }

    void selectIcon(int position) {
        // Only records the choice; it reaches the group when renameGroup runs on confirm.
        selectedIcon = iconAdapter.getItem(position);
        if (iconPopup != null && iconPopup.isShowing()) {
            iconPopup.dismiss();
            iconPopup = null;
        }
    }

    private void initRecyclerView() {
        Context context = getContext();
        groupAdapter = new RoomAdapter(context);
        mRecyclerView.setAdapter(groupAdapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // A plain tap only moves the check mark; the edit listener below also opens the edit
        // dialog for that row.
        groupAdapter.setOnItemClickListener(this::setSelectedIndex);
        groupAdapter.setEditListener(new RoomAdapter.RoomListener() {
            @Override
            public void onEdit(int position) {
                selectedIndex = position;
                refreshSelection();
                // Re-reads the tapped item before showEditDialog, which needs currentGroup
                // non-null.
                currentGroup = groupAdapter.getItem(selectedIndex);
                showEditDialog();
            }
        });
    }

    @Override
    public void initViews(View view) {
        // The icon grid is built once here and reused by every popup.
        initIconPopup(getContext());
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Argument and groups are re-read on every resume, so returning from another fragment
        // shows the current stored list.
        family = (Family) getArgument();
        if (family == null) {
            // Adding is hidden, and the list keeps whatever it showed before.
            mTvPage.setText("暂无家庭");
            mBtnAddRoom.setVisibility(View.INVISIBLE);
        } else {
            mTvPage.setText(family.getName());
            // Type 0 families cannot get new groups from here; showEditDialog and deleteGroup test
            // the same type.
            if (family.getType() != 0) {
                mBtnAddRoom.setVisibility(View.VISIBLE);
            } else {
                mBtnAddRoom.setVisibility(View.INVISIBLE);
            }
            List<LightGroup> list = groupDao.findByFamilyId(family.getFamilyId());
            // selectedIndex carries over from the last visit, so the same position is re-checked
            // in the reloaded list.
            groupAdapter.replaceItems(list);
            refreshSelection();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_add_room})
    public void onViewClicked(View view) {
        // Both back controls return to the main screen; add-room is reachable only while its
        // button is visible, that is, for a family whose type is not 0.
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_add_room:
                showAddGroupDialog();
                break;
        }
    }

    /**
     * 在屏幕底部弹出对话框，用于创建新的组。
     */
    public void showAddGroupDialog() {

        View view = View.inflate(getContext(), R.layout.dialog_add_group, null);
        final Dialog dialog = new Dialog(getContext(), R.style.style_dialog);
        Button btnAddFramily = view.findViewById(R.id.btn_add_framily);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // The dialog is captured so each handler can dismiss it.
        btnAddFramily.setOnClickListener(v -> openCreateGroup(dialog, v));
        btnCancel.setOnClickListener(v -> cancelDialog(dialog, v));
    }

    /**
     * <p>
     * 设置选择的组
     * </p>
     *
     * @param index 选择的组的下标
     */
    void setSelectedIndex(int index) {
        //更新当前选择的组
        selectedIndex = index;
        // The index must lie within groupAdapter's data, because refreshSelection uses it without
        // a bounds check.
        refreshSelection();
    }


    final void openCreateGroup(Dialog dialog, View view) {
        dialog.dismiss();
        Logger.log("创建新的组");
        // Hands family on as the next fragment's argument.
        openFragment(CreateGroupFramgment.class, family);
    }

    private void refreshSelection() {
        // This local list shadows the groups field; the adapter's data is what gets read here.
        List<LightGroup> groups = groupAdapter.getAllData();
        // Null or empty data clears both this fragment's and LightController's current group; the
        // non-empty branch leaves LightController.currentGroup untouched.
        if (groups == null || groups.size() < 1) {
            selectedIndex = 0;
            currentGroup = null;
            LightController.currentGroup = null;
        } else {
            // Uncheck all, then check one: with 3 groups and selectedIndex 1, only item 1 ends up
            // checked and becomes currentGroup.
            for (LightGroup group : groups) {
                group.setChecked(false);
            }
            currentGroup = groups.get(selectedIndex);
            currentGroup.setChecked(true);
            groupAdapter.notifyDataSetChanged();
        }
    }

    private void showEditDialog() {
        // Drops any icon picked in an earlier edit, so cancelling and reopening does not carry it
        // over.
        selectedIcon = null;
        editDialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_edit_group, null);
        editDialog.setContentView(view);
        EditText etName = view.findViewById(R.id.et_name);
        Button btnDelete = view.findViewById(R.id.btn_delete);
        Button btnSelectIcon = view.findViewById(R.id.btn_select_icon);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        // Groups of type 0 families cannot be deleted here, matching the hidden add-room button.
        if (family.getType() == 0) {
            btnDelete.setVisibility(View.INVISIBLE);
        }
        String name = currentGroup.getName();
        etName.setText(name);
        // Puts the cursor at the end of the prefilled name; getName() must not be null here.
        etName.setSelection(name.length());
        editDialog.show();
        btnDelete.setOnClickListener(this::confirmDelete);
        // The popup is anchored to the name field, not to the tapped button.
        btnSelectIcon.setOnClickListener(v -> onSelectIcon(etName, v));
        btnConfirm.setOnClickListener(v -> renameGroup(etName, v));
        btnCancel.setOnClickListener(this::dismissEditDialog);
    }

    void onSelectIcon(EditText etName, View view) {
        showIconPopup(etName);
    }

    void renameGroup(EditText etName, View view) {
        // The icon is set, and the update runs, even when applyGroupName rejects the name, so a
        // picked icon is saved while the dialog stays open.
        if (selectedIcon != null)
            currentGroup.setIcName(selectedIcon.getIconName());
        applyGroupName(etName.getText().toString().trim());
        groupDao.update(currentGroup);
        refreshSelection();
    }

    static void cancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
        Logger.log("取消");
    }

    void dismissEditDialog(View view) {
        editDialog.dismiss();
    }

    private void initIconPopup(Context context) {
        iconRecyclerView = (EasyRecyclerView) View.inflate(context, R.layout.popup_select_icon, null);
        iconRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        iconRecyclerView.setBackgroundResource(R.drawable.bg_list_icons);
        iconAdapter = new IconAdapter(context);
        iconRecyclerView.setAdapter(iconAdapter);
        ItemDao iconDao = new ItemDao(getContext());
        iconAdapter.addAll(iconDao.findByType(1));
        iconAdapter.setOnItemClickListener(this::selectIcon);
    }

    private void confirmDelete(View view) {
        editDialog.dismiss();
        // Closes the edit dialog first so only the confirm prompt shows; its text asks for the
        // device to be switched on before deleting.
        showConfirmDialog("确定要删除" + currentGroup.getName() + "吗？删除前请把设备打开");
    }

    private void applyGroupName(String name) {
        // An unchanged name just closes the dialog; a rejected name leaves it open and editDialog
        // set.
        if (currentGroup.getName().equals(name)) {
            editDialog.dismiss();
            editDialog = null;
        } else if (validateRoomName(name)) {
            currentGroup.setName(name);
            try {
                // Stores pinyin without tones, syllables separated by spaces, e.g. "客厅" gives "ke
                // ting". If conversion fails, the new name is kept but pingyinName stays old.
                String pingyinName = PinyinHelper.convertToPinyinString(name, " ", PinyinFormat.WITHOUT_TONE);
                currentGroup.setPingyinName(pingyinName);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            editDialog.dismiss();
            editDialog = null;
        }
    }

    /**
     * 删除指定的组。
     */
    private void deleteGroup() {
        // Only families whose type is not 0 send the device query, and it goes out before the DAO
        // and adapter drop the group.
        if (family.getType() != 0) {
            getLightController().sendQuery(currentGroup);
        }
        groupDao.delete(currentGroup);
        groupAdapter.remove(currentGroup);
        // Returns to the first row, since the old index may now be past the end; refreshSelection
        // handles an empty list.
        selectedIndex = 0;
        // currentGroup still refers to the removed object, so its name is available for the
        // message.
        showToast("删除" + currentGroup.getName() + "成功。", false);
        refreshSelection();
    }
}
