/*
 * Provides the Butter Knife view binding for SettingFragment. The constructor finds each view by
 * id under source, stores it in the fragment's fields, and attaches a DebouncingOnClickListener to
 * ten views that all call target.onViewClicked. The ten clickable views are also kept in this
 * object's own fields, because unbind still needs them after the fragment's fields are cleared.
 * unbind must run once, after the constructor: it nulls the fragment's view fields, detaches every
 * listener and clears target, so a second call throws.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredex.balllight.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Set first in the constructor and nulled last in unbind; a null value is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field is already
   * null by that point.
   */
  private View viewBtnBack;

  private View viewTvBack;

  private View viewBtnFamilyInto;

  private View viewRlFamilyInfo;

  private View viewBtnSwitch;

  private View viewRlLangureInfo;

  private View viewRlRoomInfo;

  private View viewRlDeviceInfo;

  private View viewBtnShare;

  /**
   * btn_share and rl_share have no fragment field, so this reference and viewBtnShare are the only
   * hold this class has on those two views.
   */
  private View viewRlShare;

  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView checks the type and fails with the field description if the view is not a Button.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // released on the main thread, so a double tap runs onViewClicked once; the flag is shared
    // across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with itself as argument, so the fragment must
        // tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // Same pattern as btn_back: look up the view, cast it to TextView, keep it for unbind, and
    // attach the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need no click
    // handling.
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mTvFamilyInfo = Utils.findRequiredViewAsType(source, R.id.tv_family_info, "field 'mTvFamilyInfo'", TextView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_family_into, "field 'mBtnFamilyInto' and method 'onViewClicked'");
    target.mBtnFamilyInto = Utils.castView(view, R.id.btn_family_into, "field 'mBtnFamilyInto'", Button.class);
    viewBtnFamilyInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCurrentFamily = Utils.findRequiredViewAsType(source, R.id.tv_current_family, "field 'mTvCurrentFamily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_family_info, "field 'mRlFamilyInfo' and method 'onViewClicked'");
    target.mRlFamilyInfo = Utils.castView(view, R.id.rl_family_info, "field 'mRlFamilyInfo'", RelativeLayout.class);
    viewRlFamilyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAdvancedFunc = Utils.findRequiredViewAsType(source, R.id.tv_advanced_func, "field 'mTvAdvancedFunc'", TextView.class);
    target.mTvAdvancedName = Utils.findRequiredViewAsType(source, R.id.tv_advanced_name, "field 'mTvAdvancedName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'onViewClicked'");
    target.mBtnSwitch = Utils.castView(view, R.id.btn_switch, "field 'mBtnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAdvanced = Utils.findRequiredViewAsType(source, R.id.rl_speech, "field 'mRlAdvanced'", RelativeLayout.class);
    target.mTvLangureName = Utils.findRequiredViewAsType(source, R.id.tv_langure_name, "field 'mTvLangureName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Langure_info, "field 'mRlLangureInfo' and method 'onViewClicked'");
    target.mRlLangureInfo = Utils.castView(view, R.id.rl_Langure_info, "field 'mRlLangureInfo'", RelativeLayout.class);
    viewRlLangureInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_info, "field 'mRlRoomInfo' and method 'onViewClicked'");
    target.mRlRoomInfo = Utils.castView(view, R.id.rl_room_info, "field 'mRlRoomInfo'", RelativeLayout.class);
    viewRlRoomInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'mRlDeviceInfo' and method 'onViewClicked'");
    target.mRlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'mRlDeviceInfo'", RelativeLayout.class);
    viewRlDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mtvVersion'", TextView.class);
    // Bound for clicks only; the description names just the method because no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the fragment outlive its layout without holding destroyed
    // views.
    target.mBtnBack = null;
    target.mTvBack = null;
    target.mTvPage = null;
    target.mTvFamilyInfo = null;
    target.mTvFamilyName = null;
    target.mBtnFamilyInto = null;
    target.mTvCurrentFamily = null;
    target.mRlFamilyInfo = null;
    target.mTvAdvancedFunc = null;
    target.mTvAdvancedName = null;
    target.mBtnSwitch = null;
    target.mRlAdvanced = null;
    target.mTvLangureName = null;
    target.mRlLangureInfo = null;
    target.mRlRoomInfo = null;
    target.mRlDeviceInfo = null;
    target.mTvRoomName = null;
    target.mTvDeviceName = null;
    target.mtvVersion = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the
    // view-to-fragment link before the reference is dropped.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnFamilyInto.setOnClickListener(null);
    viewBtnFamilyInto = null;
    viewRlFamilyInfo.setOnClickListener(null);
    viewRlFamilyInfo = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewRlLangureInfo.setOnClickListener(null);
    viewRlLangureInfo = null;
    viewRlRoomInfo.setOnClickListener(null);
    viewRlRoomInfo = null;
    viewRlDeviceInfo.setOnClickListener(null);
    viewRlDeviceInfo = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
