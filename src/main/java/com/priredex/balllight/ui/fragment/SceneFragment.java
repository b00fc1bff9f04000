/*
 * Lists the scenes of the default family and plays a chosen scene's steps on the lights. onResume
 * reloads the list each time the fragment resumes, which needs the adapter that initList creates.
 * Tapping an item's operate control or long-pressing it opens the edit screen, and the add button
 * opens the create screen. Toggling an item's switch loads that scene's steps, then a handler
 * message sends them one per second; sceneSteps, stepIndex and powerCode are the playback state
 * shared by the switch callback, the handler and playNextStep.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.adapter.ModeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景操作
 */
public class SceneFragment extends BaseFragment {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.recyclerView_scene)
    EasyRecyclerView mRecyclerViewScene;
    private ModeAdapter sceneAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Steps of the scene being played; replaced by the lookup result on each switch, which may be
     * null, so readers check it.
     */
    private List<SceneGroup> sceneSteps = new ArrayList<>();
    /**
     * Code sent with every step, overwritten by the switch value before each playback starts.
     */
    private String powerCode = "01";
    /**
     * Index of the next step to send, reset to 0 when playback starts.
     */
    private int stepIndex = 0;
    private Family home;

    /**
     * 初始化List
     */
    private void initList() {
        Context context = getContext();
        sceneAdapter = new ModeAdapter(context);
        mRecyclerViewScene.setAdapter(sceneAdapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewScene.setLayoutManager(layoutManager);
        // openEditScene always returns true, so every long press is reported as handled.
        sceneAdapter.setOnItemLongClickListener(index -> editSceneAt(index));
        sceneAdapter.setListener(new ModeAdapter.ModeListener() {
            @Override
            public void onOperate(int index) {
                SceneMode scene = sceneAdapter.getItem(index);
                /**
                 * 跳转到场景编辑界面
                 */
                openFragment(EditSceneFragment.class, scene);
            }

            @Override
            public void onSwitch(int index, String value) {
                /**
                 * 发送场景指令
                 */
                SceneMode scene = sceneAdapter.getItem(index);
                sceneSteps = sceneGroupDao.findBySceneId(scene.getId());
                // A scene without steps returns here, leaving powerCode and any playback already
                // running untouched.
                if (sceneSteps==null||sceneSteps.size()<1)return;
                powerCode = value;
                stepIndex = 0;
                // Zero delay starts playback on the next loop pass; scheduleMessage drops any
                // pending step message first, so an earlier playback is replaced, not interleaved.
                scheduleMessage(PLAY_SCENE, 0);

            }
        });
    }

    private boolean editSceneAt(int index) {
        return openEditScene(index);
    }

    private boolean openEditScene(int index) {
        SceneMode scene = sceneAdapter.getItem(index);
        openFragment(EditSceneFragment.class, scene);
        return true;
    }

    private static final int PLAY_SCENE = 0x21;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so
     * playNextStep runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_SCENE:
                    playNextStep();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    /**
     * 播放下一个场景步骤
     */
    public void playNextStep() {
        if (sceneSteps == null || sceneSteps.size() < 1) return;
        // Once stepIndex reaches the size nothing is rescheduled, which ends playback; with 3
        // steps they go out at 0, 1000 and 2000 ms and the call at 3000 ms stops.
        if (stepIndex < sceneSteps.size()){
            SceneGroup sceneAction = sceneSteps.get(stepIndex);
            Logger.log("secnePower secneGroup=" + sceneAction.toString());
            getLightController().sendSceneAction(sceneAction, powerCode);
            // The message is delivered later on this same thread, so the increment below always
            // happens before the next step is read.
            scheduleMessage(PLAY_SCENE,1000);
            stepIndex++;
        }

    }

    public void scheduleMessage(int what, int delayMillis) {
        // Keeps at most one pending message per id.
        if (handler.hasMessages(what)) {
            handler.removeMessages(what);
        }
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    @Override
    public void initViews(View rootView) {
        mTvPage.setText("场景");
        initList();
    }


    @Override
    public void onResume() {
        super.onResume();
        home = familyDao.getDefault();
        if (home != null) {
            // With no default family the previous list stays shown.
            List<SceneMode> scenes = sceneDao.findByFId(home.getFamilyId());
            sceneAdapter.replaceItems(scenes);
        }
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        openFragment(CreateSceneFragment.class,null);
    }

}
