/*
 * Drives a screen that controls one LightGroup, passed in as the fragment argument. The user
 * changes colour with a ColorPickerView or levels with three seekbars, or taps preset scenes in a
 * grid, and each change is written into mainItem and sent through LightController. The group's
 * mode picks the layout: mode 1 shows the picker with the first scene list, mode 2 the seekbars
 * with the second list, and btn_collect flips between them. Continuous picker and seekbar input is
 * throttled by the canAdvertise flag: it is cleared on each send, set again by a delayed
 * HANDLE_CAN_ADVERTISE message, and forced true when a touch ends so the last value is always
 * sent. initViews must run before onResume, which re-syncs every control from mainItem.
 */
package com.priredex.balllight.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.SpaceItemDecoration;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.Scene;
import com.priredex.balllight.ui.adapter.IconAdapter;
import com.priredex.balllight.ui.adapter.SceneAdapter;
import com.priredex.balllight.ui.widget.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment  implements
        SeekBar.OnSeekBarChangeListener, OnItemClickListener {

    private EasyRecyclerView iconRecyclerView;
    private IconAdapter iconAdapter;
    private Icon selectedIcon;
    private Scene selectedScene;
    /**
     * Position in the currently shown scene list to mark as checked; selectDefaultScene resets it
     * to 0 when it lies outside that list.
     */
    public int selectedIndex;
    /**
     * True when the next picker or seekbar change may be sent at once; cleared after each
     * immediate send, set again by the handler or at the end of a touch.
     */
    private boolean canAdvertise = true;

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_collect)
    Button mBtnCollect;
    @BindView(R.id.colorPicker)
    ColorPickerView mColorPicker;
    @BindView(R.id.seekbar_ld)
    SeekBar mSeekbarLd1;
    @BindView(R.id.rl_color_picker)
    RelativeLayout mRlColorPicker;
    @BindView(R.id.rl_two_seekbar)
    RelativeLayout mRlTwoSeekbar;
    @BindView(R.id.seekbar_ld2)
    SeekBar mSeekbarLd2;
    @BindView(R.id.seekbar_color)
    SeekBar mSeekbarColor;
    @BindView(R.id.rlv_scene)
    EasyRecyclerView mRlvScene;

    private PopupWindow iconPopup;
    private LightController lightController;
    private SceneAdapter sceneAdapter;
    private List<Scene> sceneList;
    /**
     * Second preset list, shown in mode 2; sceneList is shown in mode 1.
     */
    private List<Scene> colorList;
    protected LightGroup mainItem;
    private View rootView;
    /**
     * Records whether mode 1 was applied by the last refreshControls.
     */
    private boolean colorMode = true;
    /**
     * Starts true, so seekbar changes are ignored until the first syncSeekbars call from onResume.
     * syncSeekbars raises it again while it sets progress, so those changes send no commands.
     */
    private boolean suppressListener = true;

    private static final int HANDLE_CAN_ADVERTISE = 0x0011;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * fragment; its only message re-enables sending after a throttle delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what){
                case HANDLE_CAN_ADVERTISE:
                    canAdvertise = true;
                    Logger.log("HANDLE_CAN_ADVERTISE  canAdvertise="+canAdvertise);
                    break;
            }
        }
    };

    /**
     * 发送延时消息
     */
    public void sendDelayedMessage(int message, long ms) {
        // Removing any pending copy first keeps at most one such message queued, with its delay
        // counted from the latest call; for example, calls at 0 ms and 50 ms with 120 ms leave a
        // single message due at 170 ms.
        cancelMessage(message);
        handler.sendEmptyMessageDelayed(message, ms);
    }
    /**
     * 移除消息
     */
    public void cancelMessage(int message) {
        if (handler.hasMessages(message)) handler.removeMessages(message);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public void initViews(View rootView) {
        // mainItem is read first because setPickerLocation below and every later handler use it. A
        // non-LightGroup argument fails at this cast, and a null one fails at setPickerLocation.
        mainItem = (LightGroup) getArgument();
        this.rootView = rootView;
        // setupSceneList creates sceneAdapter, which refreshControls in onResume needs.
        setupIconPopup(getContext());
        setupSceneList(getContext());
        // Both level bars run from 0 to 245 and the sw bar from 0 to 255; the preset scenes in
        // onItemClick write values within these ranges.
        mSeekbarLd1.setMax(245);
        mSeekbarLd2.setMax(245);
        mSeekbarColor.setMax(255);
        mSeekbarLd1.setOnSeekBarChangeListener(this);
        mSeekbarLd2.setOnSeekBarChangeListener(this);
        mSeekbarColor.setOnSeekBarChangeListener(this);
        lightController = LightController.getInstance(getContext());
        mColorPicker.setPickerLocation(mainItem.getCenterX(), mainItem.getCenterY());
        initLists();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker listener is registered anew on each resume. The page and seekbars are then
        // synced before refreshControls chooses the panel and scene list for the current mode.
        setupColorPicker();
        refreshPage();
        refreshControls();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the field is nulled after release.
        if (mColorPicker != null) {
            mColorPicker.release();
            mColorPicker = null;
        }
    }

    /**
     * The arguments arrive as red, blue, green, and the stored string is built red, green, blue,
     * each part converted by toHexString. mainItem's rgb is updated on every call, but a command
     * goes out only while canAdvertise is true. Otherwise a 10 ms HANDLE_CAN_ADVERTISE is
     * rescheduled, so the next change after a 10 ms quiet gap is sent. onPressEnd sends the final
     * colour regardless.
     */
    private void notifyColorChanged(int red,int blue,int green) {
        Logger.log("notifyColorChanged  red="+red+"  blue="+blue+"  green="+green+" canAdvertise="+canAdvertise);
        String colorString = toHexString(red) + toHexString(green) + toHexString(blue);
        mainItem.setRgb(colorString);
        if (canAdvertise) {
            lightController.sendColorCommand(mainItem, "00");
            canAdvertise = false;
        } else {
            sendDelayedMessage(HANDLE_CAN_ADVERTISE, 10);
        }
    }

    /**
     * Copies the second level bar into mainItem without sending anything.
     */
    public void applyLd2Progress() {
        mainItem.setLd2(mSeekbarLd2.getProgress());
    }

    /**
     * While sending is blocked, a change is dropped rather than stored, and it only pushes the
     * re-enable message 120 ms further out. A steady drag therefore sends its first value and then
     * nothing until a 120 ms pause; changes at 0, 50 and 100 ms send once at 0 and re-enable at
     * 220 ms. fromUser is not checked, so only suppressListener filters programmatic changes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (suppressListener) return;
        if(!canAdvertise){
            sendDelayedMessage(HANDLE_CAN_ADVERTISE, 120);
        }else{
            canAdvertise =false;
            // Each bar writes its own field of mainItem before sending: ld1 through the colour
            // command, ld2 and sw through the white command, each with its own two-character
            // argument.
            switch (seekBar.getId()) {
                case R.id.seekbar_ld:
                    applyLd1Progress();
                    lightController.sendColorCommand(mainItem, "80");
                    break;
                case R.id.seekbar_ld2:
                    applyLd2Progress();
                    lightController.sendWhiteCommand(mainItem, "80");
                    break;
                case R.id.seekbar_color:
                    applyColorProgress();
                    lightController.sendWhiteCommand(mainItem, "00");
                    break;
            }
        }

    }

    /**
     * Touching any bar unchecks the highlighted scene, so the grid stops showing a preset as
     * active once the user adjusts by hand.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (selectedScene != null && sceneAdapter != null) {
            selectedScene.setChecked(false);
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels any pending re-enable and forces canAdvertise true, so the released position is
     * always applied and sent, even when the last onProgressChanged was dropped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        cancelMessage(HANDLE_CAN_ADVERTISE);
        canAdvertise = true;
        switch (seekBar.getId()) {
            case R.id.seekbar_ld:
                applyLd1Progress();
                lightController.sendColorCommand(mainItem, "80");
                break;
            case R.id.seekbar_ld2:
                applyLd2Progress();
                lightController.sendWhiteCommand(mainItem, "80");
                break;
            case R.id.seekbar_color:
                applyColorProgress();
                lightController.sendWhiteCommand(mainItem, "00");
                break;
        }
    }

    private void setupColorPicker() {
        // The listener is replaced on every resume, and its callbacks share canAdvertise with the
        // seekbar handlers.
        mColorPicker.setColorChangedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onPressStart() {
                if (selectedScene != null && sceneAdapter != null) {
                    selectedScene.setChecked(false);
                    sceneAdapter.notifyDataSetChanged();
                }
            }

            // Stores the picker centre on mainItem; initViews feeds these values back to
            // setPickerLocation.
            @Override
            public void onPositionChanged(int centerX, int centerY) {
                Logger.log("pickerCenterChanged:centerX="+centerX+"  centerY="+centerY);
                mainItem.setCenterX(centerX);
                mainItem.setCenterY(centerY);
            }

            @Override
            public void onColorChanged(int red,int blue,int green) {
                notifyColorChanged(red,blue,green);
            }

            // Like onStopTrackingTouch, this clears the throttle so the colour held at release is
            // always sent.
            @Override
            public void onPressEnd() {
                cancelMessage(HANDLE_CAN_ADVERTISE);
                canAdvertise = true;
                lightController.sendColorCommand(mainItem, "00");
            }
        });
    }


    private void applyColorProgress() {
        mainItem.setSw(mSeekbarColor.getProgress());
    }
    private void applyLd1Progress(){
        mainItem.setLd1(mSeekbarLd1.getProgress());
    }
    /**
     * Sets progress from mainItem with suppressListener raised, then lowers it; from then on user
     * changes are handled.
     */
    private void syncSeekbars() {
        suppressListener = true;
        mSeekbarLd1.setProgress(mainItem.getLd1());
        mSeekbarLd2.setProgress(mainItem.getLd2());
        mSeekbarColor.setProgress(mainItem.getSw());
        suppressListener = false;
    }

    /**
     * For any mode other than 1 the seekbar panel is shown.
     */
    private void refreshControls() {
        // mode 1 shows the colour picker, any other mode the two seekbars
        colorMode = mainItem.getMode() == 1;
        mBtnCollect.setSelected(colorMode);
        mRlColorPicker.setVisibility(colorMode ? View.VISIBLE : View.GONE);
        mRlTwoSeekbar.setVisibility(colorMode ? View.GONE : View.VISIBLE);
        refreshSceneAdapter();
    }

    /**
     * Modes other than 1 and 2 leave the adapter's items as they are. The same Scene objects are
     * reused whenever a list is shown, so the old selection is unchecked to keep its mark from
     * coming back.
     */
    private void refreshSceneAdapter() {
        int mode = mainItem.getMode();
        if(mode == 1){
            sceneAdapter.replaceItems(sceneList);
        }else if (mode == 2){
            sceneAdapter.replaceItems(colorList);
        }
        if (selectedScene != null) selectedScene.setChecked(false);
    }

    private void refreshPage() {
        Logger.log("GroupFragment mainItem="+mainItem.toString());
        mTvPage.setText(mainItem.getName());
        syncSeekbars();
    }



    private void initLists() {
        initSceneList();
        initColorList();
    }

    /**
     * The order matters: onItemClick sets selectedIndex to each entry's position here (0 to 7), so
     * reordering the entries needs matching changes there.
     */
    private void initSceneList(){
        sceneList = new ArrayList<>();
        sceneList.add(new Scene("日出","scene_sunrise_selector"));
        sceneList.add(new Scene("日落", "scene_sunset_selector"));
        sceneList.add(new Scene("呼吸灯", "scene_gradient_selector"));
        sceneList.add(new Scene("七彩渐变", "scene_colorful_gradient_selector"));
        sceneList.add(new Scene("七彩闪烁", "scene_colorful_flicker_selector"));
        sceneList.add(new Scene("阅读", "scene_reading_selector"));
        sceneList.add(new Scene("海边", "scene_seaside_selector"));
        sceneList.add(new Scene("烛光", "scene_candlelight_selector"));
    }

    /**
     * The positions here (0 to 6) must also match the selectedIndex values set in onItemClick.
     */
    private void initColorList(){
        colorList = new ArrayList<>();
        colorList.add(new Scene("温馨","btn_100warm_n"));
        colorList.add(new Scene("阳光", "btn_50warm_n"));
        colorList.add(new Scene("饮食",  "btn_100mixture_n"));
        colorList.add(new Scene("下午", "btn_50mixture_n"));
        colorList.add(new Scene("月光", "btn_50white_n"));
        colorList.add(new Scene("纯白", "btn_100white_n"));
        colorList.add(new Scene("小夜灯", "btn_light_n"));
    }

    /**
     * Unchecks every item in the adapter, resets selectedIndex to 0 when it is out of range (for
     * example 7 against the seven-item second list), then checks and records that item. A null or
     * empty list returns with selectedScene unchanged.
     */
    private void selectDefaultScene(){
        List<Scene> scenes = sceneAdapter.getAllData();
        if(scenes==null||scenes.size()<1) return;
        for(Scene scene:scenes){
            scene.setChecked(false);
        }
        if(selectedIndex<0||selectedIndex>=scenes.size()){
            selectedIndex = 0;
        }
        selectedScene = scenes.get(selectedIndex);
        selectedScene.setChecked(true);
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Four-column grid with 11 dp spacing; taps are routed to this fragment's onItemClick.
     */
    private void setupSceneList(Context context) {
        mRlvScene.setLayoutManager(new GridLayoutManager(context, 4));
        sceneAdapter = new SceneAdapter(context);
        mRlvScene.addItemDecoration(new SpaceItemDecoration(dpToPx(11)));
        mRlvScene.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemClickListener(this);

    }

    /**
     * Builds the icon grid content in iconRecyclerView; a chosen item goes to onIconChosen.
     */
    private void setupIconPopup(Context context) {
        iconRecyclerView = (EasyRecyclerView) View.inflate(context, R.layout.popup_select_icon, null);
        iconRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        iconRecyclerView.setBackgroundResource(R.drawable.bg_list_icons);
        iconAdapter = new IconAdapter(context);
        iconRecyclerView.setAdapter(iconAdapter);

        ItemDao iconDao = new ItemDao(getContext());
        // Only items of type 1 from ItemDao fill the icon grid.
        iconAdapter.addAll(iconDao.findByType(1));

        iconAdapter.setOnItemClickListener(position -> onIconChosen(position));
    }



    /**
     * Dispatches on the tapped scene's display name, so one handler serves both lists, and a name
     * not listed does nothing. Each case sends a fixed state command through LightController and
     * then marks the entry by its list position. Most cases first overwrite mainItem's rgb. The
     * third to fifth scenes of the first list keep it, and the third puts the current rgb into its
     * command.
     */
    @Override
    public void onItemClick(int position) {
        switch (sceneAdapter.getItem(position).getName()){
            case "日出":
                mainItem.setRgb("ffffff");
                lightController.sendStateCommand(mainItem, "ffffff41", "0affff");
                selectedIndex = 0;
                selectDefaultScene();
                break;
            case "日落":
                mainItem.setRgb("ffffff");
                lightController.sendStateCommand(mainItem, "ffffff41", "ff0aff");
                selectedIndex = 1;
                selectDefaultScene();
                break;
            case "呼吸灯":
                lightController.sendStateCommand(mainItem, mainItem.getRgb() + "81", "02FF02");
                selectedIndex = 2;
                selectDefaultScene();
                break;
            case "七彩渐变":
                lightController.sendStateCommand(mainItem, "ffffff51", "ffffff");
                selectedIndex = 3;
                selectDefaultScene();
                break;
            case "七彩闪烁":
                lightController.sendStateCommand(mainItem, "ffffff31", "ff0aff");
                selectedIndex = 4;
                selectDefaultScene();
                break;
            case "阅读":
                mainItem.setRgb("ffffff");
                lightController.sendStateCommand(mainItem, "ffffff01", "7f7fff");
                selectedIndex = 5;
                selectDefaultScene();
                break;
            case "海边":
                mainItem.setRgb("007fff");
                lightController.sendStateCommand(mainItem, "007fff01", "ffffff");
                selectedIndex = 6;
                selectDefaultScene();
                break;
            case "烛光":
                mainItem.setRgb("ff9905");
                lightController.sendStateCommand(mainItem, "ff990501", "ffffff");
                selectedIndex = 7;
                selectDefaultScene();
                break;
            // Presets from the second list also set sw and ld2 on mainItem and call syncSeekbars,
            // which moves the bars with suppressListener raised so no extra command is sent.
            case "温馨":
                mainItem.setRgb("00ff00");
                lightController.sendStateCommand(mainItem, "00ff0000", "7f7fff");
                mainItem.setSw(255);
                mainItem.setLd2(123);
                syncSeekbars();
                selectedIndex = 0;
                selectDefaultScene();
                break;
            case "阳光":
                mainItem.setRgb("00ff00");
                lightController.sendStateCommand(mainItem, "00ff0000", "ffffff");
                mainItem.setSw(255);
                mainItem.setLd2(245);
                syncSeekbars();
                selectedIndex = 1;
                selectDefaultScene();
                break;
            case "饮食":
                mainItem.setRgb("7f7f00");
                lightController.sendStateCommand(mainItem, "7f7f0000", "ffffff");
                mainItem.setSw(127);
                mainItem.setLd2(245);
                syncSeekbars();
                selectedIndex = 2;
                selectDefaultScene();
                break;
            case "下午":
                mainItem.setRgb("7f7f00");
                lightController.sendStateCommand(mainItem, "7f7f0000", "7f7fff");
                mainItem.setSw(127);
                mainItem.setLd2(123);
                syncSeekbars();
                selectedIndex = 3;
                selectDefaultScene();
                break;
            case "月光":
                mainItem.setRgb("ff0000");
                lightController.sendStateCommand(mainItem, "ff000000", "7f7fff");
                mainItem.setSw(0);
                mainItem.setLd2(123);
                syncSeekbars();
                selectedIndex = 4;
                selectDefaultScene();
                break;
            case "纯白":
                mainItem.setRgb("ff0000");
                lightController.sendStateCommand(mainItem, "ff000000", "ffffff");
                mainItem.setSw(0);
                mainItem.setLd2(245);
                syncSeekbars();
                selectedIndex = 5;
                selectDefaultScene();
                break;
            case "小夜灯":
                mainItem.setRgb("7f7f00");
                lightController.sendStateCommand(mainItem,  "7f7f0000", "0a0aff");
                mainItem.setSw(127);
                mainItem.setLd2(0);
                syncSeekbars();
                selectedIndex = 6;
                selectDefaultScene();
                break;
        }
    }


    /**
     * btn_collect turns mode 1 into 2 and any other mode into 1, passes the group to
     * groupDao.update, then refreshControls swaps the panel and the scene list. Both back views
     * call returnToMain.
     */
    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                if (mainItem.getMode() == 1) {
                    mainItem.setMode(2);
                } else {
                    mainItem.setMode(1);
                }
                groupDao.update(mainItem);
                refreshControls();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_back:
                returnToMain();
                break;
        }
    }

    /**
     * Keeps the chosen icon, then dismisses the popup if it is showing and drops the reference.
     */
    void onIconChosen(int position) {
        selectedIcon = iconAdapter.getItem(position);
        if (iconPopup != null && iconPopup.isShowing()) {
            iconPopup.dismiss();
            iconPopup = null;
        }
    }
}
