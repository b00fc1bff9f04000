/*
 * Holds a string key with an untyped value, such as the ENABLE_NEt Boolean that BaseApp posts on
 * EventBus.
 */
package com.priredex.balllight.common;

public class KeyValue {
    public String key  = "";
    public Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;

    }
    public  String getKey(){
        return key;
    }
    public Object getValue(){
        return value;
    }

}
