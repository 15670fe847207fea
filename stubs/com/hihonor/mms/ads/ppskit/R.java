// Stand-in for the Honor ads kit's (荣耀广告) resource ids. The kit's own resources (its layouts,
// strings, dimensions and style for reward and interactive ads) are not shipped, so these ids
// name no resource.
package com.hihonor.mms.ads.ppskit;

public final class R {

    public static final class dimen {
        public static final int honor_ads_reward_dimens_12 = 0;
    }

    public static final class id {
        public static final int ads_action_and_target = 0;
        public static final int ads_action_tips = 0;
        public static final int ads_shake_animation = 0;
        public static final int ads_target_tips = 0;
        public static final int ads_twist_arrow = 0;
        public static final int ads_twist_phone = 0;
        public static final int honor_ads_reward_brand = 0;
        public static final int honor_ads_reward_close_dialog = 0;
        public static final int honor_ads_reward_company_name = 0;
        public static final int honor_ads_reward_download = 0;
        public static final int honor_ads_reward_factor_dividing_0 = 0;
        public static final int honor_ads_reward_factor_dividing_1 = 0;
        public static final int honor_ads_reward_factor_dividing_2 = 0;
        public static final int honor_ads_reward_factor_dividing_3 = 0;
        public static final int honor_ads_reward_image = 0;
        public static final int honor_ads_reward_layout_radius = 0;
        public static final int honor_ads_reward_permissions = 0;
        public static final int honor_ads_reward_picture_text_view = 0;
        public static final int honor_ads_reward_privacy = 0;
        public static final int honor_ads_reward_source = 0;
        public static final int honor_ads_reward_title = 0;
        public static final int honor_ads_reward_version = 0;
    }

    public static final class layout {
        public static final int honor_ads_ad_action_style_capsule = 0;
        public static final int honor_ads_ad_action_style_double_ring = 0;
        public static final int honor_ads_ad_action_style_round = 0;
        public static final int honor_ads_reward_pt_play_finish = 0;
        public static final int honor_ads_reward_pt_playfinish_download = 0;
    }

    public static final class string {
        public static final int ads_app_name_bai_du = 0;
        public static final int ads_app_name_we_chat = 0;
        public static final int ads_app_name_zhi_fu_bao = 0;
    }

    public static final class style {
        public static final int honor_ads_reward_dialog_style = 0;
    }

    public static final class styleable {
        public static final int[] ActionAdView = {};
        public static final int ActionAdView_action_view_type = 0;
    }
}
