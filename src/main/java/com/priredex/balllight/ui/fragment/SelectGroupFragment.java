/*
 * Lets the user tick light groups of one family and share them as a single encoded string through
 * QRCodeFragment. onResume takes the Family from the fragment argument, loads its groups into a
 * GroupAdapter and switches the empty-state views. Row clicks and the select-all button flip each
 * LightGroup's checked flag in place. The share button gathers the checked groups and builds the
 * payload, so family must already have been set by onResume.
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

public class SelectGroupFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_select_all)
    Button mBtnSelectAll;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private GroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<LightGroup> familyGroups;
    /**
     * Rebuilt from the adapter's checked flags on every collectSelectedGroups call, so it never
     * keeps groups from an earlier pass.
     */
    private List<LightGroup> selectedGroups=new ArrayList<>();
    private int selectFlag=0;
    private Family family;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_group;
    }

    @Override
    public void initViews(View view) {
        familyGroups=new ArrayList<>();
        // btn_add is reused as the share button, which is why onViewClicked routes it to
        // shareSelectedGroups.
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setBackgroundResource(R.drawable.btn_share);
        setupRecycler();

    }
    public void collectSelectedGroups(){
        selectedGroups.clear();
        for (LightGroup g:adapter.getAllData()){
            if (g.isChecked())
                selectedGroups.add(g);
        }
    }
    private void setupRecycler() {
        Context context=getContext();
        adapter=new GroupAdapter(context);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Row clicks only toggle the checked flag, so the selection lives on the LightGroup
        // objects held by the adapter.
        adapter.setOnItemClickListener(position -> toggleItemSelected(position));
    }

    private void updateViews(){
        List<LightGroup> groups = groupDao.findByFamilyId(family.getFamilyId());
        // A null list and an empty one are treated alike: the empty text shows while the
        // select-all button and the list are hidden.
        boolean isEmpty=groups==null || groups.size()<1;
        mTvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mBtnSelectAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The argument is cast to Family without a check, and updateViews relies on it being
        // assigned here.
        family= (Family) getArgument();

        List<LightGroup> groups=groupDao.findByFamilyId(family.getFamilyId());
        adapter.replaceItems(groups);
        updateViews();
        mTvPage.setText("分享");
    }

    private void toggleSelectAll(){
        // The button's selected state is the toggle: each press flips it and copies the new value
        // to every row, so the first press checks all rows and the second unchecks them.
        boolean selectAll=!mBtnSelectAll.isSelected();
        mBtnSelectAll.setSelected(selectAll);
        for (LightGroup g:adapter.getAllData()){
                g.setChecked(selectAll);
        }
        adapter.notifyDataSetChanged();
    }
    private void shareSelectedGroups(){
        Logger.log("goto QRCodeFragment");
        collectSelectedGroups();

        // 需要有家庭且至少选中一个组，否则提示不能分享
        if (family!=null&&selectedGroups.size()>=1) {
            StringBuilder sb=new StringBuilder();
            sb.append(family.serialize());
            for (LightGroup group:selectedGroups){
                // Every key is followed by '#', so if serialize() gives S and the keys are a and
                // b, the text is "Sa#b#" and the substring below trims it to "Sa#b"; the size
                // check above guarantees there is a '#' to drop.
                sb.append(group.groupKey()).append("#");
            }
            openFragment(QRCodeFragment.class, sb.toString().substring(0, sb.toString().length() - 1));
        }else {
            ToastUtil.show("当前家庭没有组,不能分享！");
        }


    }

    @OnClick({R.id.btn_back,R.id.tv_back,R.id.btn_add,R.id.btn_select_all})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_add:
                shareSelectedGroups();
                break;
            case R.id.btn_select_all:
                toggleSelectAll();
                break;
        }
    }
    void toggleItemSelected(int position) {
        LightGroup item = adapter.getItem(position);
        item.setChecked(!item.isChecked());
        // notifyItemChanged redraws only the toggled row instead of the whole list.
        adapter.notifyItemChanged(position);
    }
}
