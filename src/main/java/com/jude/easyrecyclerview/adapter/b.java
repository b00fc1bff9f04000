/*
 * Declares two callbacks, one taking a position and one taking no argument.
 */
package com.jude.easyrecyclerview.adapter;

public interface b {
    void a(int position);
    void a();
}
