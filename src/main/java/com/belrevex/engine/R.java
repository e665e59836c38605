package com.belrevex.engine;

public final class R {
    public static final class anim {
    }
    public static final class attr {
    }
    public static final class styleable {
    }
    public static final class style {
    }
    public static final class drawable {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class string {
        public static final int hl_cancel = 2131034112;
        public static final int hl_dir_not_writable = 2131034113;
        public static final int hl_finish = 2131034114;
        public static final int hl_ok = 2131034115;
        public static final int hl_prompt = 2131034116;
        public static final int hl_sdcard_missing_alert = 2131034117;
    }
    public static final class layout {
    }
    public static final class id {
    }
    public static final class integer {
    }
    public static final class bool {
    }
    public static final class animator {
    }
    public static final class interpolator {
    }
}
