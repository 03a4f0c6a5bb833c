package com.lannenex.sonicsb;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button=0x7f020001;
        public static final int button_press=0x7f020002;
        public static final int button_selector=0x7f020003;
        public static final int ic_tab=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int line=0x7f020006;
        public static final int sonic=0x7f020007;
        public static final int tabbg=0x7f020008;
        public static final int tabbg_press=0x7f020009;
    }
    public static final class id {
        public static final int adView=0x7f070000;
        public static final int gridview=0x7f070001;
        public static final int info=0x7f070002;
        public static final int quit=0x7f070003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int music=0x7f030001;
        public static final int sfx=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class raw {
        public static final int act_cleared=0x7f040000;
        public static final int air_bubble=0x7f040001;
        public static final int annoy=0x7f040002;
        public static final int blast=0x7f040003;
        public static final int boss=0x7f040004;
        public static final int cash=0x7f040005;
        public static final int cont=0x7f040006;
        public static final int destroy_wall=0x7f040007;
        public static final int ding=0x7f040008;
        public static final int down=0x7f040009;
        public static final int drown=0x7f04000a;
        public static final int ending=0x7f04000b;
        public static final int extra_life=0x7f04000c;
        public static final int final_zone=0x7f04000d;
        public static final int game_over=0x7f04000e;
        public static final int green_hill_zone=0x7f04000f;
        public static final int invincible=0x7f040010;
        public static final int jump=0x7f040011;
        public static final int killed=0x7f040012;
        public static final int labyrinth_zone=0x7f040013;
        public static final int lets_go=0x7f040014;
        public static final int marble_zone=0x7f040015;
        public static final int mark=0x7f040016;
        public static final int ouch=0x7f040017;
        public static final int pip=0x7f040018;
        public static final int ring=0x7f040019;
        public static final int rings_out=0x7f04001a;
        public static final int scrap_brain_zone=0x7f04001b;
        public static final int sega=0x7f04001c;
        public static final int shield=0x7f04001d;
        public static final int special_stage=0x7f04001e;
        public static final int special_stage2=0x7f04001f;
        public static final int spring_yard_zone=0x7f040020;
        public static final int staff_credits=0x7f040021;
        public static final int star_light_zone=0x7f040022;
        public static final int strange=0x7f040023;
        public static final int swosh_woosh=0x7f040024;
        public static final int ting_ting=0x7f040025;
        public static final int title_screen=0x7f040026;
        public static final int turbo_spin=0x7f040027;
        public static final int vanish=0x7f040028;
        public static final int warning=0x7f040029;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
