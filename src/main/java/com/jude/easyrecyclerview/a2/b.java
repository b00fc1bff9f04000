package com.jude.easyrecyclerview.a2;

public interface b {
    void a(int position);
    void a();
}
