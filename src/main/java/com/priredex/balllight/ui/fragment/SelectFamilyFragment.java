/*
 * Lets the user pick one family from familyDao and carry it forward to SelectGroupFragment. Each
 * onResume reloads every family into the adapter and reapplies selectedIndex. A row tap routed through
 * the adapter listener stores the new index and rechecks the rows. Next passes selectedFamily on,
 * or shows a toast when there is none.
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
import com.priredex.balllight.model.Family;
import com.priredex.balllight.ui.adapter.MemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectFamilyFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.divider1)
    View mDivider1;
    private MemberAdapter familyAdapter;
    private LinearLayoutManager layoutManager;
    private Family selectedFamily;
    /**
     * Kept across reloads; applySelection resets it to 0 when it is not below the family count.
     */
    private int selectedIndex = 0; //选中家庭索引
    private List<Family> families;

    public SelectFamilyFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_framily;
    }

    @Override
    public void initViews(View root) {
        families = new ArrayList<>();
        initFamilyList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvPage.setText(getString(R.string.sharing));
        // Families are reloaded on every onResume, so the selection is reapplied to the fresh list
        // right after.
        familyAdapter.replaceItems(familyDao.findAll());
        applySelection();
    }

    private void applySelection() {
        List<Family> items = familyAdapter.getAllData();
        // With no families, selectedFamily is cleared, so pressing next shows the toast instead of
        // navigating.
        if (items.size() < 1) {
            selectedFamily = null;
            return;
        }
        // Only the upper bound is checked; for example, index 4 with two families becomes 0.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        // All rows are unchecked first, so exactly one family is checked after this method.
        for (Family family : items) {
            family.setChecked(false);
        }
        selectedFamily = familyAdapter.getItem(selectedIndex);
        selectedFamily.setChecked(true);
        familyAdapter.notifyDataSetChanged();
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        applySelection();
    }

    private void initFamilyList() {
        Context context = getContext();
        familyAdapter = new MemberAdapter(context);
        mRecyclerView.setAdapter(familyAdapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        familyAdapter.setOnItemClickListener(this::setSelectedIndex);
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_next:
                Logger.log("goto SelectGroupFragment");
                // A null selection means the list was empty at the last reload, so navigation
                // stops with a prompt.
                if (selectedFamily == null) {
                    showToast("当前没有家庭，请先创建家庭", true);
                    return;
                }
                openFragment(SelectGroupFragment.class, selectedFamily);
                break;
        }
    }
}
