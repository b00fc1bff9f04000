package com.jude.easyrecyclerview.a;

public interface b {
    void a(int position);
    void a();
}
