package com.netease.nepaggregate.sdk.alipay;

public final class R {

    public static final class attr {
        public static final int font = 2130968976;
        public static final int fontProviderAuthority = 2130968978;
        public static final int fontProviderCerts = 2130968979;
        public static final int fontProviderFetchStrategy = 2130968980;
        public static final int fontProviderFetchTimeout = 2130968981;
        public static final int fontProviderPackage = 2130968982;
        public static final int fontProviderQuery = 2130968983;
        public static final int fontStyle = 2130968984;
        public static final int fontWeight = 2130968986;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100036;
        public static final int notification_icon_bg_color = 2131100037;
        public static final int notification_material_background_media_default_color = 2131100038;
        public static final int primary_text_default_material_dark = 2131100102;
        public static final int ripple_material_light = 2131100113;
        public static final int secondary_text_default_material_dark = 2131100116;
        public static final int secondary_text_default_material_light = 2131100117;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165297;
        public static final int compat_button_inset_vertical_material = 2131165298;
        public static final int compat_button_padding_horizontal_material = 2131165299;
        public static final int compat_button_padding_vertical_material = 2131165300;
        public static final int compat_control_corner_material = 2131165301;
        public static final int notification_action_icon_size = 2131165720;
        public static final int notification_action_text_size = 2131165721;
        public static final int notification_big_circle_margin = 2131165722;
        public static final int notification_content_margin_start = 2131165723;
        public static final int notification_large_icon_height = 2131165724;
        public static final int notification_large_icon_width = 2131165725;
        public static final int notification_main_column_padding_top = 2131165726;
        public static final int notification_media_narrow_margin = 2131165727;
        public static final int notification_right_icon_size = 2131165728;
        public static final int notification_right_side_padding_top = 2131165729;
        public static final int notification_small_icon_background_padding = 2131165730;
        public static final int notification_small_icon_size_as_large = 2131165731;
        public static final int notification_subtext_size = 2131165732;
        public static final int notification_top_pad = 2131165733;
        public static final int notification_top_pad_large_text = 2131165734;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231087;
        public static final int notification_bg = 2131231088;
        public static final int notification_bg_low = 2131231089;
        public static final int notification_bg_low_normal = 2131231090;
        public static final int notification_bg_low_pressed = 2131231091;
        public static final int notification_bg_normal = 2131231092;
        public static final int notification_bg_normal_pressed = 2131231093;
        public static final int notification_icon_background = 2131231094;
        public static final int notification_template_icon_bg = 2131231095;
        public static final int notification_template_icon_low_bg = 2131231096;
        public static final int notification_tile_bg = 2131231097;
        public static final int notify_panel_notification_icon_bg = 2131231098;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361864;
        public static final int action_container = 2131361873;
        public static final int action_divider = 2131361875;
        public static final int action_image = 2131361883;
        public static final int action_text = 2131361900;
        public static final int actions = 2131361905;
        public static final int async = 2131361940;
        public static final int blocking = 2131361977;
        public static final int cancel_action = 2131362008;
        public static final int chronometer = 2131362050;
        public static final int end_padder = 2131362198;
        public static final int forever = 2131362269;
        public static final int icon = 2131362371;
        public static final int icon_group = 2131362373;
        public static final int info = 2131362408;
        public static final int italic = 2131362414;
        public static final int line1 = 2131362495;
        public static final int line3 = 2131362496;
        public static final int media_actions = 2131362660;
        public static final int normal = 2131362773;
        public static final int notification_background = 2131362776;
        public static final int notification_main_column = 2131362777;
        public static final int notification_main_column_container = 2131362778;
        public static final int right_icon = 2131362960;
        public static final int right_side = 2131362966;
        public static final int status_bar_latest_event_content = 2131363095;
        public static final int text = 2131363132;
        public static final int text2 = 2131363133;
        public static final int time = 2131363176;
        public static final int title = 2131363179;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427350;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558775;
        public static final int notification_action_tombstone = 2131558776;
        public static final int notification_media_action = 2131558777;
        public static final int notification_media_cancel_action = 2131558778;
        public static final int notification_template_big_media = 2131558779;
        public static final int notification_template_big_media_custom = 2131558780;
        public static final int notification_template_big_media_narrow = 2131558781;
        public static final int notification_template_big_media_narrow_custom = 2131558782;
        public static final int notification_template_custom_big = 2131558783;
        public static final int notification_template_icon_group = 2131558784;
        public static final int notification_template_lines_media = 2131558785;
        public static final int notification_template_media = 2131558786;
        public static final int notification_template_media_custom = 2131558787;
        public static final int notification_template_part_chronometer = 2131558788;
        public static final int notification_template_part_time = 2131558789;
        public static final int wx_pay_result = 2131558900;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951650;
        public static final int status_bar_notification_info_overflow = 2131951996;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017542;
        public static final int TextAppearance_Compat_Notification_Info = 2132017543;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2132017544;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017545;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017546;
        public static final int TextAppearance_Compat_Notification_Media = 2132017547;
        public static final int TextAppearance_Compat_Notification_Time = 2132017548;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2132017549;
        public static final int TextAppearance_Compat_Notification_Title = 2132017550;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2132017551;
        public static final int Widget_Compat_NotificationActionContainer = 2132017783;
        public static final int Widget_Compat_NotificationActionText = 2132017784;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968976, 2130968984, 2130968985, 2130968986, 2130969675};

        private styleable() {
        }
    }
}
