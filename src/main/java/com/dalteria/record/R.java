package com.dalteria.record;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02003d;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0a0000;
        public static final int btn_play_raw=0x7f0a0004;
        public static final int btn_play_raw2=0x7f0a0007;
        public static final int btn_play_wav=0x7f0a0003;
        public static final int btn_play_wav2=0x7f0a0006;
        public static final int btn_playspx=0x7f0a000e;
        public static final int btn_record_amr=0x7f0a0008;
        public static final int btn_record_spx=0x7f0a000f;
        public static final int btn_record_wav=0x7f0a0002;
        public static final int btn_record_wav2=0x7f0a0005;
        public static final int btn_sixin_show_wave=0x7f0a0010;
        public static final int btn_sixin_spx2wave=0x7f0a0011;
        public static final int btn_sixin_wave_play=0x7f0a0012;
        public static final int btn_spx2wave=0x7f0a000d;
        public static final int btn_stop=0x7f0a0009;
        public static final int btn_wave2spx=0x7f0a000c;
        public static final int btn_wave_join=0x7f0a000a;
        public static final int btn_wave_join_play=0x7f0a000b;
        public static final int text=0x7f0a0013;
        public static final int textView1=0x7f0a0001;
        public static final int waveView=0x7f0a0014;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_wave=0x7f030001;
    }
    public static final class string {
        public static final int action_settings=0x7f0600aa;
        public static final int app_name=0x7f060000;
        public static final int error_no_sdcard=0x7f0600b0;
        public static final int error_state_record=0x7f0600b1;
        public static final int error_unknown=0x7f0600b2;
        public static final int hello_world=0x7f0600ab;
        public static final int menu_settings=0x7f0600ac;
        public static final int view_record_amr=0x7f0600ae;
        public static final int view_record_wav=0x7f0600ad;
        public static final int view_stop=0x7f0600af;
    }
}
