/*
 * Callback that receives the LightGroup whose state changed.
 */
package com.priredex.balllight.screen;

import com.priredex.balllight.model.LightGroup;

public interface GroupListener {
    public void onGroupChanged(LightGroup group);
}
