/*
 * Lets the user pick light groups of one family and share them. On every resume it reads the
 * family from the fragment argument and loads that family's groups from the ConfigDao into a
 * GroupAdapter. A row click or the select-all button flips the groups' checked flags. Tapping
 * btn_add collects the checked groups and opens QRCodeFragment with the family's serialized form
 * followed by the '#'-joined group keys. The checked state lives on the LightGroup objects held by
 * the adapter and is read back from there.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.adapter.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class CopyGroupFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_select_all)
    Button mBtnSelectAll;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    private GroupAdapter adapter;
    /**
     * Set from the fragment argument in onResume, so the argument must be a Family.
     * updateEmptyState and shareGroups both read it.
     */
    private Family family;
    /**
     * Rebuilt by collectCheckedGroups before each share, in adapter order.
     */
    private List<LightGroup> checkedGroups = new ArrayList<>();
    private int selectedCount = 0;
    private LinearLayoutManager layoutManager;
    private List<LightGroup> selectedGroups;


    /**
     * Queries the DAO again rather than reading the adapter. When there are no groups, only the
     * empty text shows, and select-all, next and the list are hidden.
     */
    private void updateEmptyState() {
        List<LightGroup> list = groupDao.findByFamilyId(family.getFamilyId());
        boolean isEmpty = true;

        if (list != null && list.size() >= 1) {
            isEmpty = false;
        }
        mTvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mBtnSelectAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mBtnNext.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }


    private void initRecyclerView() {
        Context context = getContext();
        adapter = new GroupAdapter(context);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // A row click flips that group's checked flag.
        adapter.setOnItemClickListener(position -> toggleGroup(position));
    }

    private void toggleSelectAll() {
        // The button's own selected state drives the toggle: each press flips it and forces every
        // group to match. After manual row toggles, the next press can therefore check or uncheck
        // all groups regardless of the current mix.
        boolean isSelectAll = !mBtnSelectAll.isSelected();
        mBtnSelectAll.setSelected(isSelectAll);
        List<LightGroup> groupList = adapter.getAllData();
        for (LightGroup group : groupList) {
            group.setChecked(isSelectAll);
        }
        adapter.notifyDataSetChanged();
    }

    // Shares the family and the checked groups as '#'-separated data
    private void shareGroups() {
        Logger.log("goto QRCodeFragment");
        collectCheckedGroups();

        // Sharing needs the family and at least one checked group; otherwise a toast is shown.
        if (null != family && checkedGroups.size() >= 1) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(family.serialize());
            for (LightGroup group : checkedGroups) {
                strBuilder.append(group.groupKey()).append("#");
            }
            String data = strBuilder.toString();
            // Strips the trailing '#'. Example: if serialize() gives S and the keys are K1 and K2,
            // the builder holds "SK1#K2#" and "SK1#K2" is passed on. Nothing is inserted between S
            // and the first key.
            openFragment(QRCodeFragment.class, data.substring(0, data.length() - 1));
        } else {
            ToastUtil.show("当前家庭没有组,不能分享！");
        }
    }

    /**
     * Called on row clicks; only the changed row is redrawn.
     */
    void toggleGroup(int position) {
        LightGroup group = adapter.getItem(position);
        group.setChecked(!group.isChecked());
        adapter.notifyItemChanged(position);
    }

    /**
     * Both back controls return to the main screen. btn_add, shown with the share background,
     * starts sharing.
     */
    @OnClick({R.id.btn_select_all, R.id.tv_back, R.id.btn_add, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_add:
                shareGroups();
                break;
            case R.id.btn_select_all:
                toggleSelectAll();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_group;
    }

    public void collectCheckedGroups() {
        checkedGroups.clear();
        List<LightGroup> groupList = adapter.getAllData();
        for (LightGroup group : groupList) {
            if (group.isChecked()) {
                checkedGroups.add(group);
            }
        }
    }

    @Override
    public void initViews(View view) {
        selectedGroups = new ArrayList<>();
        // btn_add serves as this screen's share button.
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setBackgroundResource(R.drawable.btn_share);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The argument must be a Family set before this point. The adapter content is replaced on
        // every resume, so changes made elsewhere show up on return.
        family = (Family) getArgument();
        List<LightGroup> groups = groupDao.findByFamilyId(family.getFamilyId());
        adapter.replaceItems(groups);
        updateEmptyState();
        mTvPage.setText("分享");
    }
}
