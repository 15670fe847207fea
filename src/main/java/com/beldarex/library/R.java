package com.beldarex.library;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int ai_config_icon = 0x7f060027;
        public static final int black_2 = 0x7f060055;
        public static final int tool_checked = 0x7f060512;
        public static final int tool_color_1 = 0x7f060513;
        public static final int tool_number_selected_bg = 0x7f060514;
        public static final int tool_number_un_selected = 0x7f060515;
        public static final int tool_selected_color = 0x7f060516;
        public static final int tool_transparent = 0x7f060517;
        public static final int white = 0x7f06053a;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int background_gradient_text_size = 0x7f0800ff;
        public static final int bold = 0x7f080133;
        public static final int ic_glide_error = 0x7f0802a3;
        public static final int icon_arrow_left = 0x7f08031e;
        public static final int icon_arrow_right = 0x7f08031f;
        public static final int icon_checked = 0x7f080320;
        public static final int icon_circle = 0x7f080321;
        public static final int icon_hyper_text = 0x7f080324;
        public static final int icon_line_dotted = 0x7f080325;
        public static final int icon_line_solid = 0x7f080326;
        public static final int icon_no_checked = 0x7f080329;
        public static final int icon_selected = 0x7f08032a;
        public static final int icon_star_checked = 0x7f08032b;
        public static final int icon_star_no_checked = 0x7f08032c;
        public static final int icon_text_align_center = 0x7f08032d;
        public static final int icon_text_align_left = 0x7f08032e;
        public static final int icon_text_align_right = 0x7f08032f;
        public static final int icon_text_backgroundcolor = 0x7f080330;
        public static final int icon_text_bold = 0x7f080331;
        public static final int icon_text_checkview = 0x7f080332;
        public static final int icon_text_italic = 0x7f080333;
        public static final int icon_text_listbullet = 0x7f080334;
        public static final int icon_text_listnumber = 0x7f080335;
        public static final int icon_text_picture = 0x7f080336;
        public static final int icon_text_quote = 0x7f080337;
        public static final int icon_text_splitline = 0x7f080338;
        public static final int icon_text_star = 0x7f080339;
        public static final int icon_text_strikethrough = 0x7f08033a;
        public static final int icon_text_textcolor = 0x7f08033b;
        public static final int icon_text_underline = 0x7f08033c;
        public static final int image_pick_1 = 0x7f08033d;
        public static final int image_pick_2 = 0x7f08033e;
        public static final int rounded_clickable_tool_bg = 0x7f080431;
        public static final int tool_bg_with_corner = 0x7f080466;
        public static final int tool_default_bg_with_corner = 0x7f080467;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f140216;
    }
}
