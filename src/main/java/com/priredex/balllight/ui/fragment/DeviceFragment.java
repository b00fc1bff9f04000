/*
 * Lists the light groups of the family passed as the argument, keeps exactly one row highlighted,
 * and lets each row ask to add or delete its device behind a confirmation dialog. onResume titles
 * the page with the family name, fills the adapter from groupDao and highlights the row at
 * selectedIndex; tapping a row moves the highlight. The add and delete callbacks record which
 * action is pending and which group it targets. onConfirm then sends the matching command through
 * getLightController().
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
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.adapter.DeviceAdapter;

import java.util.List;

public class DeviceFragment extends BaseFragment {
    /**
     * Kept across onResume calls and reset to 0 when the list turns out to be empty or shorter.
     */
    private int selectedIndex = 0;
    private Family family;
    /**
     * Set both by the highlight and by the add/delete callbacks, so after an add or delete request
     * it may name a row other than the highlighted one.
     */
    private LightGroup selectedDevice;
    private LinearLayoutManager layoutManager;
    private DeviceAdapter deviceAdapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;

    /**
     * Clears every group's flag and sets only the one at selectedIndex, or the first one when the
     * list has grown shorter. For example, with 3 groups, tapping position 2 leaves groups 0 and 1
     * unselected and group 2 selected. A null or empty list resets the index and drops selectedDevice.
     */
    private void refreshSelection() {
        List<LightGroup> devices = deviceAdapter.getAllData();
        if (devices != null && devices.size() >= 1) {
            if (selectedIndex >= devices.size()) selectedIndex = 0;
            for (LightGroup d:devices)
                d.setChecked(false);
            selectedDevice = devices.get(selectedIndex);
            selectedDevice.setChecked(true);
            deviceAdapter.notifyDataSetChanged();
        }else{
            selectedIndex= 0;
            selectedDevice = null;
        }
    }

    private void initList(){
        Context context = getContext();
        deviceAdapter = new DeviceAdapter(context);
        mRecyclerView.setAdapter(deviceAdapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        deviceAdapter.setOnItemClickListener(position -> onIndexChanged(position));
        // Each callback stores the action code and the target group before the dialog is shown,
        // because onConfirm reads both later.
        deviceAdapter.setDeviceListener(new DeviceAdapter.DeviceListener() {
            @Override
            public void onAddDevice(int position) {
                pendingAction = 1;
                selectedDevice = deviceAdapter.getItem(position);
                String msg = "确定要添加"+selectedDevice.getName()+"的设备吗？添加前请把设备打开！";
                showConfirmDialog(msg);
            }

            @Override
            public void onDeleteDevice(int position) {
                pendingAction = 2;
                selectedDevice = deviceAdapter.getItem(position);
                String msg = "确定要删除"+selectedDevice.getName()+"的设备吗？删除前请把设备打开！";
                showConfirmDialog(msg);
            }
        });
    }

    // 1: add the selected device, 2: delete it
    private int pendingAction = 1;
    /**
     * Code 1 sends a status command and code 2 a query, both for selectedDevice; any other value
     * does nothing.
     */
    @Override
    protected void onConfirm() {
        if(pendingAction == 1){
            getLightController().sendStatus(selectedDevice);
        }else if(pendingAction == 2){
            getLightController().sendQuery(selectedDevice);
        }
    }

    void onIndexChanged(int position) {
        selectedIndex = position;
        refreshSelection();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void initViews(View view) {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        family = (Family) getArgument();
        // Without a family the title shows a "no family yet" text and the adapter is left as it
        // was.
        if(family == null){
            mTvPage.setText("暂无家庭");
        }else{
            mTvPage.setText(family.getName());
            List<LightGroup> groups = groupDao.findByFamilyId(family.getFamilyId());
            deviceAdapter.replaceItems(groups);
            refreshSelection();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_back:
                returnToMain();
                break;
        }
    }

}
