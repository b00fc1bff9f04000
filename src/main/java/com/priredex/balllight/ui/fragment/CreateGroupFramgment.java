/*
 * Lets the user name a new light group, pick its icon from a drop-down grid and store it under the
 * family passed in as the argument. initViews builds the icon grid and preselects the first type-1
 * icon, and onResume reads the Family. btn_select_icon opens the grid in a popup under the name field,
 * and tapping an icon sets selectedIcon and closes the popup. btn_confirm runs saveGroup, which
 * numbers the group from the family's running count, writes the family and the new LightGroup, and
 * returns to the main screen. The back and cancel controls return without saving.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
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
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.adapter.IconAdapter;

import java.util.List;

public class CreateGroupFramgment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_select_icon)
    Button mBtnSelectIcon;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;


    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    private ItemDao iconRepository;
    /**
     * Read from the fragment argument in onResume; saveGroup dereferences it with no null check, so a
     * Family must have been passed before confirm is pressed.
     */
    private Family family;
    /**
     * Preselected to the first icon in initViews and cleared after a successful save; saveGroup
     * refuses to save while it is null.
     */
    private Icon selectedIcon;
    /**
     * Built afresh by every showIconPopup call and set to null once an icon is picked, so a non-null
     * value means a popup was opened and no icon has been chosen from it since.
     */
    private PopupWindow iconPopup;
    /**
     * Inflated once and reused as the content view of every popup.
     */
    private EasyRecyclerView iconGrid;
    private IconAdapter iconAdapter;


    public CreateGroupFramgment() {
        // Required empty public constructor
    }

    /**
     * Reads the trimmed name and converts it with jpinyin to toneless pinyin syllables joined by
     * spaces before checking the icon and the name, so a PinyinException aborts before anything is
     * written and shows nothing to the user.
     */
    private void saveGroup() {
        try {
            String name = mEtName.getText().toString().trim();
            String pinyin = PinyinHelper.convertToPinyinString(name, " ", PinyinFormat.WITHOUT_TONE);
            if(selectedIcon != null){
                if(!validateRoomName(name)||selectedIcon==null){
                    return;
                }

                // The family's count is bumped before the group is built: a count of 4 gives group
                // number 5, and 255 gives 256, which the next check turns into 0.
                int count = family.getGroupCount()+1;
                // group numbers wrap back to 0 after 255
                if(count>255)
                    count = 0;
                family.setGroupCount(count);
                String hex = toHexStringRaw(count);
                String config = family.getFamilyId()+hex+"FF000000FFFFFF";
                LightGroup group = new LightGroup(
                    family.getFamilyId(),
                    hex,
                    name,
                        pinyin,
                    selectedIcon.getIconName(),config);
                // The family is updated with the new count before the group is inserted, and the
                // form is cleared only after both writes.
                familyDao.update(family);
                groupDao.insert(group);
                ToastUtil.show("创建"+name+"成功。",false);
                mEtName.setText("");
                selectedIcon = null;
                returnToMain();
            }else{
                // Without an icon nothing is computed or stored; only a toast asks the user to
                // choose one.
                ToastUtil.show(getString(R.string.taost_select_icon),false);
            }
        } catch (PinyinException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the grid once with four columns and sends taps to onIconSelected; it must run
     * before initViews fills iconAdapter and before showIconPopup uses iconGrid.
     */
    private void initIconPopup(Context activity) {
        iconGrid = (EasyRecyclerView) View.inflate(activity, R.layout.popup_select_icon, null);
        iconGrid.setLayoutManager(new GridLayoutManager(activity, 4));
        iconGrid.setBackgroundResource(R.drawable.bg_list_icons);
        iconAdapter = new IconAdapter(activity);
        iconGrid.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(position -> onIconSelected(position));
    }

    /**
     * Picking an icon both stores it and closes the open popup, dropping the reference so the next
     * button press builds a new one.
     */
    void onIconSelected(int position) {
        selectedIcon = iconAdapter.getItem(position);
        Logger.log("mIcon="+position);
        if (iconPopup != null && iconPopup.isShowing()) {
            iconPopup.dismiss();
            iconPopup = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_group;
    }
    /**
     * Sizes the popup to the name field's current width, so it must run after layout, when
     * getWidth is non-zero; the popup is focusable, ignores outside touches and shows 3 dp below
     * the field.
     */
    public void showIconPopup() {

        int width = mEtName.getWidth();
        iconPopup = new PopupWindow(iconGrid, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconPopup.setBackgroundDrawable(new BitmapDrawable());
        iconPopup.setOutsideTouchable(false);
        iconPopup.setFocusable(true);
        iconPopup.showAsDropDown(mEtName,0,dpToPx(3));
    }

    @Override
    public void initViews(View view) {
        mTvPage.setText("创建新组");
        initIconPopup(getContext());

        // Icons are loaded after initIconPopup because replaceItems needs the adapter it creates;
        // an empty or null list leaves selectedIcon null, which blocks saving.
        iconRepository = new ItemDao(getContext());
        // type 1 holds the group icons
        List<Icon> icons = iconRepository.findByType(1);
        iconAdapter.replaceItems(icons);
        if (icons != null && icons.size() > 0) {
            selectedIcon = iconAdapter.getItem(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.family = (Family) getArgument();
    }

    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_select_icon, R.id.btn_confirm, R.id.btn_cancel})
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
                saveGroup();
                break;
            case R.id.btn_cancel:
                returnToMain();
                break;
        }
    }
}
