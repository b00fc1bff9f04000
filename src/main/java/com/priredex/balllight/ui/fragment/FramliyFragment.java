/*
 * Manages the list of families: creating one from a pool of unused family ids in LightDao,
 * renaming, deleting, and choosing which one is current. The chosen family is kept in three
 * places: the checked flag on the adapter items, LightController.currentHome and the "FAMILY_ID"
 * preference. selectCurrentFamily sets all three together. refreshFamilies reloads from familyDao
 * and then restores the selection from the preference, so after any change both list and selection
 * are rebuilt from storage. Deleting a family removes its groups, scenes and their device rows,
 * and returns its id to the pool.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.FamilyId;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.adapter.FamilyAdapter;
import com.priredex.light.Helper.ProtocolUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.List;
import java.util.Random;

/**
 * 家庭管理界面
 */
public class FramliyFragment extends BaseFragment {

    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.btn_add_framily)
    Button mBtnAddFramily;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;

    /**
     * The selected family. It is set by selectCurrentFamily and used by the edit, rename and
     * delete paths.
     */
    private Family family;
    private LinearLayoutManager layoutManager;
    private FamilyAdapter familyAdapter;
    /**
     * Index of the selected family in familyAdapter's items. After a deletion it may be out of
     * range, and selectCurrentFamily then resets it to 0.
     */
    private int currentIndex = 0;

    /**
     * 添加家庭。
     */
    void createFamily(EditText text, Dialog dialog, View view) {

        String name = text.getText().toString().trim();
        // An invalid name leaves the dialog open so the user can correct it.
        if (!validateFamilyName(name)) return;

        LightDao familyIdDao = new LightDao(getContext());
        // Type 0 marks an id as unused. When none are left, no family can be created.
        FamilyId freeId = familyIdDao.findByType(0);
        if (freeId == null) {
            showToast("一个手机只能创建三个家庭，没有可用的家庭码。", false);
            return;
        }

        // Marked used at once so the same id cannot be handed out twice. deleteFamily sets it back
        // to 0.
        freeId.setType(1);
        familyIdDao.update(freeId);

        String familyId = freeId.getFamilyId();
        Logger.log("创建新家庭码=" + familyId);

        String seedHex = ProtocolUtils.substring(familyId, 0, 2);
        // The seed is the first two characters read as hex, with "00" replaced by "01". For
        // example, "1A" gives 26 and "00" gives 1.
        int seed = Integer.parseInt((seedHex.equals("00")) ? "01" : seedHex, 16);

        Random random = new Random();
        int feedback;
        // Retries until isValidFeedback accepts a value. nextInt(0xFFFF) yields values from 0 to
        // 65534.
        while (true) {
            feedback = random.nextInt(0xFFFF);
            if (isValidFeedback(feedback) != 0) break;
        }

        Family newFamily = new Family(familyId, name);
        newFamily.setType(1);
        // The three default rooms below take ids 01 to 03, so the next room added gets 04.
        newFamily.setGroupCount(3);
        newFamily.setSeed(seed);
        newFamily.setFeedback(feedback);
        newFamily.setChecked(true);
        familyDao.insert(newFamily);

        // Storing the new id first makes the refresh below select the new family, whatever order
        // findAll returns.
        Prefs.put("FAMILY_ID", familyId);

        familyAdapter.add(newFamily);
        // Points currentIndex at the new item, although refreshFamilies works it out again from
        // the preference.
        currentIndex = familyAdapter.getAllData().size() - 1;

        refreshFamilies();

        String groupName1 = "卧室";
        String groupId1 = "01";
        // Each default group's config is the family id, then its two-digit group id, then a fixed
        // suffix shared by all three groups.
        String config1 = familyId + groupId1 + "FF000000FFFFFF";
        String pinyin1 = "wo shi";
        String icon1 = "icon_bedroom";
        LightGroup bedroom = new LightGroup(familyId, groupId1, groupName1, pinyin1, icon1, config1);

        String groupName2 = "客厅";
        String groupId2 = "02";
        String config2 = familyId + groupId2 + "FF000000FFFFFF";
        String pinyin2 = "ke ting";
        String icon2 = "icon_living_room";
        LightGroup living = new LightGroup(familyId, groupId2, groupName2, pinyin2, icon2, config2);

        String groupName3 = "餐厅";
        String groupId3 = "03";
        String config3 = familyId + groupId3 + "FF000000FFFFFF";
        String pinyin3 = "can ting";
        String icon3 = "icon_dining_room";
        LightGroup dining = new LightGroup(familyId, groupId3, groupName3, pinyin3, icon3, config3);

        // Every new family gets these three groups. deleteFamily removes them by family id.
        groupDao.insert(bedroom);
        groupDao.insert(living);
        groupDao.insert(dining);

        // The dialog closes only on success. The early returns above leave it open.
        dialog.dismiss();
    }

    /**
     * Feedback要满足这几个条件才是合法的：
     * <p>
     * 1、任意相邻两位不能都是1。
     * <p>
     * 2、转换为二进制后，1的个数至少2个。
     */
    public int isValidFeedback(int feedback) {
        // Holds the previous bit examined. It starts at 0 so the lowest bit has no neighbour.
        int previousBit = 0;

        int len = 16;
        int setBits = 0;

        // Checks the low 16 bits from the lowest upward. Higher bits are ignored.
        for (int i = 0; i < len; i++) {
            int bit = feedback & 0x01;

            if (bit != 0) setBits++;

            // Two set bits in a row fail at once: 0x0003 (binary 11) returns 0.
            if ((previousBit & bit) != 0) {
                return 0;
            }

            previousBit = feedback & 0x01;
            feedback = feedback >> 1;

        }
        // At least two set bits are required: 0x0005 (binary 101) returns 1, and 0x0001 returns 0.
        return (setBits >= 2) ? 1 : 0;
    }

    /**
     * 刷新家庭列表和页面状态
     */
    private void refreshFamilies() {
        List<Family> list = familyDao.findAll();
        // The items are reloaded from familyDao, and updateFamilyButton then applies the selection
        // again.
        familyAdapter.replaceItems(list);
        updateEmptyState();
        updateFamilyButton();
    }

    /**
     * 更新家庭按钮
     */
    private void updateFamilyButton() {

        // When no id is stored, the fallback is matched like any other id. If it fits no family,
        // currentIndex keeps its previous value.
        String id = Prefs.getString("FAMILY_ID", "12345678");

        int size = familyAdapter.getAllData().size();
        if (size < 1) {
            // With no families there is nothing to edit, so the button that opens the edit dialog
            // is hidden and no home is current.
            mBtnAdd.setVisibility(View.INVISIBLE);
            LightController.currentHome = null;
        } else {
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnAdd.setBackgroundResource(R.drawable.btn_edit_n);

            // The index is found from the stored id first, and only then does selectCurrentFamily
            // apply it.
            selectFamilyById(id);
            selectCurrentFamily();

        }
    }

    private void selectFamilyById(String id) {

        List<Family> list = familyAdapter.getAllData();
        int size = list.size();
        if (size < 1) return;
        for (int i = 0; i < size; i++) {
            Family item = list.get(i);
            String fid = item.getFamilyId();
            // There is no break, so if several items share the id, the last one wins.
            if (id.equals(fid)) {
                currentIndex = i;
            }
        }
    }

    void setCurrentIndex(int index) {
        currentIndex = index;
        selectCurrentFamily();
    }

    /**
     * 选中item
     */
    private void selectCurrentFamily() {
        List<Family> list = familyAdapter.getAllData();
        int size = list.size();
        if (size >= 1) {
            for (Family f : list) {
                f.setChecked(false);
            }
            // Guards against an index left behind by a shorter list: with two families and
            // currentIndex 2, the first family is chosen.
            if (currentIndex >= size) {
                currentIndex = 0;
            }
            family = list.get(currentIndex);
            family.setChecked(true);

            LightController.currentHome = family;

            // updateFamilyButton reads this preference back on the next refresh.
            Prefs.put("FAMILY_ID", family.getFamilyId());
            familyAdapter.notifyDataSetChanged();
        }
    }

    private void initList() {
        Context context = getContext();
        familyAdapter = new FamilyAdapter(context);
        mRecyclerView.setAdapter(familyAdapter);

        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // Tapping a row makes that family current.
        familyAdapter.setOnItemClickListener(position -> setCurrentIndex(position));
    }


    private void deleteFamily() {
        // The groups go first, then the id returns to the pool, then the family row is deleted.
        String familyId = family.getFamilyId();
        List<LightGroup> list = groupDao.findByFamilyId(familyId);
        for (LightGroup g : list) {
            groupDao.delete(g);
        }
        new LightDao(getContext()).setTypeByFamilyId(familyId, 0);

        familyDao.delete(family);

        // The message is built before the refresh, while the name is still in hand.
        String msg = "删除" + family.getName() + "成功。";
        selectCurrentFamily();
        refreshFamilies();
        ToastUtil.show(msg, false);

        // Scenes are looked up by the saved familyId. Each scene's device rows are removed before
        // the scenes themselves.
        List<SceneMode> scenes = sceneDao.findByFId(familyId);
        for (SceneMode s : scenes) {
            sceneGroupDao.deleteBySceneId(s.getId());
        }

        sceneDao.deleteList(scenes);
    }

    /**
     * 更新名称
     */
    void updateFamilyName(EditText text, Dialog dialog, View view) {
        String name = text.getText().toString().trim();
        // An invalid name keeps the dialog open. A valid one is saved and the list is reloaded.
        if (validateFamilyName(name)) {
            family.setName(name);
            familyDao.update(family);
            refreshFamilies();
            dialog.dismiss();
        }
    }

    /**
     * 如果家庭列表为空就显示提示，如果有数据就显示数据
     */
    public void updateEmptyState() {
        boolean isEmpty = familyAdapter.getAllData().size() < 1;
        // Exactly one of the hint and the list is visible.
        mTvEmpty.setVisibility((isEmpty ? View.VISIBLE : View.GONE));
        mRecyclerView.setVisibility((!isEmpty ? View.VISIBLE : View.GONE));
    }

    /**
     * 显示添加方式Dialog
     */
    public void showAddFamilyDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_add_framily, null);
        final Dialog dialog = new Dialog(getContext(), R.style.style_dialog);

        Window window = dialog.getWindow();

        // The dialog sits at the bottom, at full screen width, with no padding around its content.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);

        Button createNew = view.findViewById(R.id.btn_add_framily);

        Button scan = view.findViewById(R.id.btn_scan_qrcode);
        Button cancel = view.findViewById(R.id.btn_cancel);

        // Each choice receives the dialog so it can dismiss it before acting.
        createNew.setOnClickListener(v -> createNewFamily(dialog, v));
        scan.setOnClickListener(v -> scanQrcode(dialog, v));
        cancel.setOnClickListener(v -> cancelAddFamily(dialog, v));

        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 显示编辑Dialog
     */
    private void showEditFamilyDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.style_dialog);
        View view = View.inflate(getContext(), R.layout.dialog_edit_family, null);
        dialog.setContentView(view);

        EditText text = view.findViewById(R.id.et_name);
        Button delete = view.findViewById(R.id.btn_delete);
        // Delete is made visible here. showNewFamilyDialog leaves it as the layout defines it.
        delete.setVisibility(View.VISIBLE);
        Button confirm = view.findViewById(R.id.btn_confirm);
        Button cancel = view.findViewById(R.id.btn_cancel);

        String name = family.getName();
        text.setText(name);
        // Places the cursor at the end of the current name.
        text.setSelection(name.length());

        dialog.show();

        delete.setOnClickListener(v -> confirmDelete(dialog, v));
        confirm.setOnClickListener(v -> updateFamilyName(text, dialog, v));
        cancel.setOnClickListener(v -> closeEditDialog(dialog, v));
    }

    /**
     * 显示新家庭Dialog
     */
    private void showNewFamilyDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.style_dialog);
        View view = View.inflate(getContext(), R.layout.dialog_edit_family, null);
        dialog.setContentView(view);


        final EditText text = view.findViewById(R.id.et_name);
        Button confirm = view.findViewById(R.id.btn_confirm);
        Button cancel = view.findViewById(R.id.btn_cancel);

        dialog.show();

        // Same layout as editing, but confirm creates a family from the typed name.
        confirm.setOnClickListener(v -> createFamily(text, dialog, v));
        cancel.setOnClickListener(v -> closeNewFamilyDialog(dialog, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_framliy;
    }

    @Override
    protected void onConfirm() {
        // confirmDelete is this screen's only use of the confirm dialog, so no flag needs to be
        // checked here.
        deleteFamily();
    }

    final void scanQrcode(Dialog dialog, View view) {
        // The chooser dialog is closed before scanning starts.
        dialog.dismiss();
        Logger.log("扫码");
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 1000);
    }

    final void createNewFamily(Dialog dialog, View view) {
        dialog.dismiss();
        Logger.log("创建新的家庭");
        showNewFamilyDialog();
    }

    static void cancelAddFamily(Dialog dialog, View view) {
        dialog.dismiss();
        Logger.log("取消");
    }

    static void closeEditDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    static void closeNewFamilyDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    final void confirmDelete(Dialog dialog, View view) {

        // Asks for confirmation. The family is actually deleted in onConfirm.
        String msg = "确定要删除" + family.getName() + "吗？";
        showConfirmDialog(msg);
        dialog.dismiss();
    }

    @Override
    public void initViews(View view) {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvPage.setText("家庭列表");
        mTvEmpty.setText("还没有添加家庭，请先添加家庭");
        // Each time this runs, the list and the selection are rebuilt from storage.
        refreshFamilies();
    }

    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_add, R.id.btn_add_framily})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_framily:
                showAddFamilyDialog();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_add:
                // btn_add opens the edit dialog for the selected family. New families are added
                // through btn_add_framily.
                showEditFamilyDialog();
                break;
            case R.id.btn_back:
                returnToMain();
                break;
        }
    }

}
