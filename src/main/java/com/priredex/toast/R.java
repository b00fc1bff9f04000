package com.priredex.toast;

public final class R {
    public static final class Id {
        public static final int tv_msg = 2131689630;
    }

    public static final class Layout {
        public static final int toast = 2130968681;
    }
}
