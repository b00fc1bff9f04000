/* Stand-in for the speech SDK's event listener (the SDK is not served by any registry). */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
