/*
 * Shows a BaseFragment subclass in a container, reusing any instance the manager already holds
 * under the class's simple name, and adds each switch to the back stack.
 */
package com.priredex.balllight.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * 方便对Fragment堆栈进行管理
 */
public class FragmentHelper {
    public static void showFragment(AppCompatActivity activity, int container, Class<? extends BaseFragment> fragmentClass, Object arg) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The same string serves as lookup key and tag, so repeat calls for one class find the
        // earlier instance.
        String tag = fragmentClass.getSimpleName();
        BaseFragment target = (BaseFragment) manager.findFragmentByTag(tag);
        if (target == null) {
            try {
                target = fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (arg != null) {
            target.setArgument(arg);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Pressing back undoes this replace.
        transaction.addToBackStack(tag);
        transaction.replace(container, target, tag).commit();
    }
}
