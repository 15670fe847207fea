package com.common.widget;

public final class R {

    private R() {}

    public static final class anim {
        public static final int bottom_dialog_enter = 2130771982;
        public static final int bottom_dialog_exit = 2130771983;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2131099732;
        public static final int co_1 = 2131099746;
        public static final int co_1_d = 2131099747;
        public static final int co_3 = 2131099748;
        public static final int co_3_d = 2131099749;
        public static final int colorAccent = 2131099752;
        public static final int colorBack = 2131099753;
        public static final int colorMeiTuan = 2131099754;
        public static final int colorNew = 2131099755;
        public static final int colorPrimary = 2131099756;
        public static final int colorPrimaryDark = 2131099757;
        public static final int colorSILVER = 2131099758;
        public static final int colorWHITE = 2131099759;
        public static final int colorWanmeiXy = 2131099760;
        public static final int color_000000 = 2131099764;
        public static final int color_333333 = 2131099765;
        public static final int color_999999 = 2131099768;
        public static final int color_b = 2131099773;
        public static final int color_black = 2131099776;
        public static final int color_ffffff = 2131099795;
        public static final int color_n = 2131099808;
        public static final int color_nn = 2131099810;
        public static final int color_sort_selected = 2131099820;
        public static final int color_touming = 2131099829;
        public static final int darker_gray = 2131099911;
        public static final int deep_blue = 2131099912;
        public static final int gallery_blue = 2131100026;
        public static final int light_blue = 2131100166;
        public static final int light_gray = 2131100167;
        public static final int lighter_gray = 2131100168;
        public static final int medium_gray = 2131100759;
        public static final int much_darker_gray = 2131100828;
        public static final int origin = 2131100843;
        public static final int purple_200 = 2131100899;
        public static final int purple_500 = 2131100900;
        public static final int purple_700 = 2131100901;
        public static final int red = 2131100903;
        public static final int teal_200 = 2131100942;
        public static final int teal_700 = 2131100943;
        public static final int transparent = 2131100954;
        public static final int white = 2131100986;

        private color() {}
    }

    public static final class drawable {
        public static final int background_12_white = 2131230910;
        public static final int checked = 2131231053;
        public static final int circle_view_blue_999 = 2131231054;
        public static final int circle_view_gray_16 = 2131231056;
        public static final int circle_view_white_16 = 2131231059;
        public static final int dialog_background_16 = 2131231090;
        public static final int home_item_selector = 2131231212;
        public static final int lighter_gray_selector_corner_16 = 2131231569;
        public static final int lighter_gray_selector_corner_16_bottom = 2131231570;
        public static final int lighter_gray_selector_corner_16_top = 2131231571;
        public static final int lock_icon = 2131231577;
        public static final int reading_mode = 2131231764;
        public static final int star = 2131231828;
        public static final int top_rounded_white_16 = 2131231851;

        private drawable() {}
    }

    public static final class id {
        public static final int ai_abstract = 2131361997;
        public static final int ai_assistant_top_view = 2131362003;
        public static final int ai_continue = 2131362004;
        public static final int ai_polish = 2131362010;
        public static final int content_background = 2131362183;
        public static final int content_delete = 2131362184;
        public static final int content_lock = 2131362185;
        public static final int content_share = 2131362186;
        public static final int content_starred = 2131362187;
        public static final int diary_detail_reading_mode = 2131362232;
        public static final int et_word_size = 2131362283;
        public static final int ev_label_name = 2131362288;
        public static final int iv_deep_seek_checked = 2131362558;
        public static final int iv_diary_detail_lock = 2131362562;
        public static final int iv_diary_detail_read = 2131362563;
        public static final int iv_diary_detail_star = 2131362565;
        public static final int iv_hun_yuan_deep_think = 2131362591;
        public static final int iv_hunyuan_checked = 2131362592;
        public static final int ll_deep_seek = 2131362722;
        public static final int ll_diary_detail_lock = 2131362723;
        public static final int ll_hun_yuan_deep_think = 2131362739;
        public static final int ll_tencent = 2131362770;
        public static final int tv_ai_deep_seek = 2131363285;
        public static final int tv_bottom_dialog_cancel = 2131363310;
        public static final int tv_bottom_dialog_confirm = 2131363311;
        public static final int tv_bottom_dialog_title = 2131363312;
        public static final int tv_clean_all = 2131363318;
        public static final int tv_common_message = 2131363330;
        public static final int tv_common_title = 2131363332;
        public static final int tv_dialog_negative = 2131363363;
        public static final int tv_dialog_positive = 2131363364;
        public static final int tv_download = 2131363373;
        public static final int tv_extract_text = 2131363388;
        public static final int tv_home_createdAt = 2131363409;
        public static final int tv_home_updatedAt = 2131363412;
        public static final int tv_hun_yuan = 2131363414;
        public static final int tv_hun_yuan_deep_think = 2131363415;
        public static final int tv_hun_yuan_pro = 2131363416;
        public static final int tv_recovery_all = 2131363492;
        public static final int tv_recycle_bin_createdAt = 2131363494;
        public static final int tv_recycle_bin_delete_all = 2131363495;
        public static final int tv_recycle_bin_grid_layout = 2131363496;
        public static final int tv_recycle_bin_list_layout = 2131363497;
        public static final int tv_recycle_bin_updatedAt = 2131363498;

        private id() {}
    }

    public static final class layout {
        public static final int add_label_dialog = 2131558467;
        public static final int bottom_dialog = 2131558471;
        public static final int common_dialog_confirm = 2131558474;
        public static final int diary_detail_menu = 2131558517;
        public static final int download_menu = 2131558519;
        public static final int home_menu = 2131558552;
        public static final int office_menu = 2131558765;
        public static final int recycle_bin_menu = 2131558793;
        public static final int recyclebin_menu = 2131558795;
        public static final int switch_ai_menu = 2131558809;
        public static final int word_size_dialog = 2131558832;

        private layout() {}
    }

    public static final class string {
        public static final int ai_abstract = 2132017612;
        public static final int ai_continue = 2132017613;
        public static final int ai_polish = 2132017621;
        public static final int ai_tool_alibaba = 2132017625;
        public static final int ai_tool_deep_seek = 2132017627;
        public static final int ai_tool_deep_seek_r1 = 2132017628;
        public static final int ai_tool_hunyuan = 2132017631;
        public static final int ai_tool_hunyuan_lite = 2132017632;
        public static final int ai_tool_hunyuan_lite_title = 2132017633;
        public static final int ai_tool_hunyuan_pro = 2132017634;
        public static final int ai_tool_hunyuan_pro_title = 2132017635;
        public static final int ai_tool_title = 2132017645;
        public static final int app_name = 2132017686;
        public static final int cancel = 2132017734;
        public static final int clean_all = 2132017744;
        public static final int content_bg = 2132017815;
        public static final int content_delete = 2132017816;
        public static final int content_lock = 2132017817;
        public static final int content_share = 2132017818;
        public static final int content_starred = 2132017819;
        public static final int content_translate = 2132017820;
        public static final int createdAt = 2132017830;
        public static final int delete_all = 2132017844;
        public static final int download = 2132017874;
        public static final int extract_text = 2132017975;
        public static final int grid_layout = 2132018005;
        public static final int list_layout = 2132018025;
        public static final int order_type = 2132018186;
        public static final int reading_mode = 2132018310;
        public static final int recovery_all = 2132018311;
        public static final int recycle_bin = 2132018312;
        public static final int updatedAt = 2132018436;

        private string() {}
    }

    public static final class style {
        public static final int BottomDialogWithAnimation = 2132082980;
        public static final int CustomBottomSheetDialogTheme = 2132082986;

        private style() {}
    }
}
