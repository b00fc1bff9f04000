/*
 * Single-method callback asking the listener to show a toast.
 */
package com.priredex.light.callback;

public interface ToastListener {
    void onShowToast();
}
