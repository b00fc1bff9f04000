/*
 * Provides the shared base for the app's screens. Subclasses supply a layout id and initViews,
 * while this class inflates and binds the view, builds the DAOs and BLE helpers in onCreate, and
 * reloads the default family on every onResume. onResume and onPause also record the host
 * MainActivity's current fragment and start and end MobclickAgent page tracking under the
 * subclass's simple name. Name validators, hex and dp helpers, and a confirm dialog whose OK
 * button calls the onConfirm hook are offered to subclasses. onCreate must run before any DAO
 * field is used, and currentFamily is only set once the fragment has resumed.
 */
package com.priredex.balllight.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.priredex.balllight.MainActivity;
import com.priredex.balllight.R;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.data.dao.GroupDao;
import com.priredex.balllight.data.dao.SceneDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.widget.CustomDialog;
import com.priredex.light.ble.BleLightManager;
import com.priredex.light.ble.LightFacade;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreate only when the host activity is a MainActivity, otherwise it stays null.
     * onResume, onPause, onDestroy and the navigation helpers all reach the activity through this
     * field.
     */
    public MainActivity mainActivity;
    /**
     * Refreshed from familyDao.getDefault() on each onResume. It is null before the first resume
     * or whenever getDefault returns null.
     */
    protected Family currentFamily;
    protected List<LightGroup> groupList = new ArrayList<>();
    protected TextView msgView;
    /**
     * sceneDao holds a GroupDao, sceneGroupDao a SceneDao and groupDao a ConfigDao. The name
     * validators and subclasses rely on these exact pairings, and all four DAOs are created in
     * onCreate.
     */
    protected GroupDao sceneDao;
    protected SceneDao sceneGroupDao;
    protected ConfigDao groupDao;
    protected FamilyDao familyDao;
    /**
     * Set through setArgument before the fragment is shown, and cast by subclasses to the type
     * they expect, such as a Family.
     */
    protected Object argument;
    /**
     * Empty until loadGroups runs in onResume. After that it holds the concrete subclass name,
     * which is the MobclickAgent page key.
     */
    private String pageName = "";
    private Toast toast;
    private LightFacade lightFacade;
    private BleLightManager bleLightManager;
    private LightController lightController;
    private List<LightGroup> groups;
    /**
     * Screen density factor read in onCreate and used by dpToPx.
     */
    private float density;

    /**
     * Sets pageName first, so page tracking has a name even when there is no family. It then loads
     * the current family's groups through the ConfigDao, and leaves groups unchanged when
     * currentFamily is null.
     */
    private void loadGroups() {
        pageName = getClass().getSimpleName();
        if (null == currentFamily) {
            return;
        }
        groups = groupDao.findByFamilyId(currentFamily.getFamilyId());
    }

    /**
     * Delegates back navigation to the host activity, so mainActivity must be set.
     */
    public void returnToMain() {
        mainActivity.handleBackPress();
    }

    public Object getArgument() {
        return argument;
    }

    public abstract int getLayoutId();

    /**
     * Reads the same SPEECH_ENABLE preference that setSpeechEnabled writes, and gives false until
     * it has been written.
     */
    public boolean isSpeechEnabled() {
        return Prefs.getBoolean("SPEECH_ENABLE", false);
    }

    /**
     * Builds a fresh list of six preset rooms with codes 01 to 06 on each call, so callers may
     * modify it freely.
     */
    protected List<LightGroup> getDefaultRooms() {
        List<LightGroup> list = new ArrayList<>();
        list.add(new LightGroup("01", "卧室"));
        list.add(new LightGroup("02", "厨房"));
        list.add(new LightGroup("03", "阳台"));
        list.add(new LightGroup("04", "餐厅"));
        list.add(new LightGroup("05", "客房"));
        list.add(new LightGroup("06", "小孩房"));
        return list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so this call does not apply the root's XML layout params.
        // Binding happens before initViews, so subclasses can use their bound fields there.
        // msgView is looked up only afterwards and is still null inside initViews.
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews(view);
        msgView = view.findViewById(R.id.tv_msg);
        return view;
    }

    /**
     * Created lazily on the first call and reused after that. It needs an attached context.
     */
    public LightController getLightController() {
        if (lightController == null) {
            lightController = LightController.getInstance(getContext());
        }
        return lightController;
    }

    /**
     * Hands the fragment class and argument to FragmentHelper, which shows it in the host
     * activity's main_container.
     */
    public void openFragment(final Class<? extends BaseFragment> fragment, Object argument) {
        FragmentHelper.showFragment(mainActivity, R.id.main_container, fragment, argument);
    }


    public void setArgument(Object argument) {
        this.argument = argument;
    }

    public void showToast(String msg, boolean center) {
        ToastUtil.show(msg, center);
    }

    public void setSpeechEnabled(boolean enabled) {
        Prefs.put("SPEECH_ENABLE", enabled);
    }

    /**
     * Hook run after showConfirmDialog's OK button has dismissed the dialog. It does nothing
     * unless a subclass overrides it.
     */
    protected void onConfirm() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        density = getContext().getResources().getDisplayMetrics().density;
        // Each fragment instance builds its own DAO objects, while LightFacade and BleLightManager
        // are obtained through getInstance.
        sceneDao = new GroupDao(getContext());
        sceneGroupDao = new SceneDao(getContext());
        groupDao = new ConfigDao(getContext());
        familyDao = new FamilyDao(getContext());
        lightFacade = LightFacade.getInstance(getContext());
        bleLightManager = BleLightManager.getInstance(getContext());
    }

    public abstract void initViews(View view);

    /**
     * Runs its checks in order: empty, length outside 2 to 5, any of [ # &, then a duplicate name
     * in the current family through the ConfigDao. The first failing check shows a toast and
     * returns false. If the format checks pass but currentFamily is null, it returns false with no
     * toast. For example, "AB" passes the format checks and is valid only when
     * findByFamilyIdAndName returns null.
     */
    protected boolean validateRoomName(String name) {
        boolean valid = false;
        if (TextUtils.isEmpty(name)) {
            showToast("房间名不能为空", true);
        } else if (name.length() < 2 || name.length() > 5) {
            ToastUtil.show("房间名命名长度需在2~5个字符。", true);
        } else if (name.contains("[") || name.contains("#") || name.contains("&")) {
            ToastUtil.show("房间名不能包含 [ # & 等字符。", true);
        } else if (null != currentFamily) {
            if (null != groupDao.findByFamilyIdAndName(currentFamily.getFamilyId(), name)) {
                showToast("当前家庭已存在该组名，请重试其他组名！",true);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Follows the same pattern as validateRoomName, but has no [ # & check. The duplicate lookup
     * goes through sceneDao, a GroupDao, using findByFIdAndName, and a null currentFamily again
     * yields false without a toast.
     */
    public boolean validateSceneName(String name) {
        boolean valid = false;
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("场景名不能为空。", true);
        } else if (name.length() < 2 || name.length() > 5) {
            ToastUtil.show("场景名命名长度需在2~5个字符。", true);
        } else if (null != currentFamily) {
            if (sceneDao.findByFIdAndName(currentFamily.getFamilyId(), name) != null) {
                ToastUtil.show("当前家庭已经包含有该场景了，请再试其他。", true);
            } else {
                valid = true;
            }
        }
        return valid;
    }


    // Upper-case hex, padded to an even number of digits
    public String toHexString(int value) {
        // Example: 10 gives "a", which is upper-cased to "A" and padded to "0A". 255 gives "FF"
        // unchanged, and negative values give the 8-digit two's-complement form.
        String hexString = Integer.toHexString(value).toUpperCase();
        return hexString.length() % 2 != 0 ? "0" + hexString : hexString;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toast != null)
            toast.cancel();
    }

    /**
     * Checks length 2 to 5 first, then emptiness, then the [ # & characters. Finally it compares
     * the name with equals against every stored family, so the match is case-sensitive and spans
     * all families, not just the current one. name must be non-null, because length() is called
     * first.
     */
    public boolean validateFamilyName(String name) {
        boolean result = false;
        if (name.length() < 2 || name.length() > 5) {
            ToastUtil.show("家庭名命名长度需在2~5个字符。", true);
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.show("家庭名不能为空。", true);
        } else if (name.contains("[") || name.contains("#") || name.contains("&")) {
            ToastUtil.show("家庭名不能包含 [ # & 等字符。", true);
        } else {
            List<Family> familyList = familyDao.findAll();
            for (Family family : familyList) {
                if (family.getName().equals(name)) {
                    ToastUtil.show("该家庭名已存在，请重试其他名字。", true);
                    return false;
                }
            }
            result = true;
        }
        return result;
    }

    // Lower-case hex, padded to an even number of digits
    public String toHexStringRaw(int value) {
        // Example: 10 gives "0a", and 4095 gives "fff", which is padded to "0fff".
        String hexString = Integer.toHexString(value);
        return hexString.length() % 2 != 0 ? "0" + hexString : hexString;
    }

    /**
     * Builds a titled two-button dialog with message text size 18. The positive button dismisses
     * the dialog and then calls onConfirm, while the negative button only dismisses.
     */
    public void showConfirmDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(msg);
        builder.setMessageTextSize(18);
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        onConfirm();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    public int dpToPx(int dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel. With density 1.5, 3 dp
        // gives 4.5 + 0.5 = 5.0, so 5 px. With density 2.0, 10 dp gives 20.5, which truncates to
        // 20.
        return (int) (dp * density + 0.5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the activity's current one. It then reloads the default
        // family before loadGroups, so the groups match that family and pageName is set before
        // onPageStart.
        mainActivity.currentFragment = this;
        currentFamily = familyDao.getDefault();
        loadGroups();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page under the same pageName that onResume started, so each onPageStart has a
        // matching onPageEnd.
        MobclickAgent.onPageEnd(pageName);
        mainActivity.currentFragment = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity.currentFragment = null;
        // Removes any EventBus subscription here, so subclasses that register do not have to
        // unregister themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
