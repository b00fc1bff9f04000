/*
 * Callbacks for lamp events keyed by address; only the group-add event also carries a group
 * number.
 */
package com.priredex.light.callback;

public interface LightEventListener {
    void onLightFound(String address);

    void onLightDeleted(String address);

    void onLightAdded(String address);

    void onLightAddedToGroup(String address, int group);

    void onLightRemovedFromGroup(String address);
}
