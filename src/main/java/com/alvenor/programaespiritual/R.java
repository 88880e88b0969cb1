package com.alvenor.programaespiritual;

public final class R {

    private R() { /* no instanciable */ }

    public static final class color {
        public static int navy = 0x7f020005;
        public static int gold = 0x7f020004;
        private color() {}
    }

    public static final class drawable {
        public static int conclusion_bg = 0x7f040002;
        public static int ic_notification = 0x7f04000b;
        public static int ic_launcher_background = 0x7f040009;
        public static int ic_launcher_foreground = 0x7f04000a;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
        private mipmap() {}
    }

    public static final class raw {
        public static int jesu_alegria = 0x7f090000;
        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f0a0002;
        public static int app_full_name = 0x7f0a0001;
        public static int developer = 0x7f0a0010;
        public static int channel_name = 0x7f0a000b;
        public static int channel_desc = 0x7f0a000a;
        private string() {}
    }

    public static final class style {
        public static int Theme_ProgramaEspiritual = 0x7f0b000a;
        private style() {}
    }
}
