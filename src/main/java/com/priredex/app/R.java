package com.priredex.app;

public final class R {
    public static final class id {
        public static final int tv_msg = 2131689630;
    }

    public static final class layout {
        public static final int toast = 2130968681;
    }
}
