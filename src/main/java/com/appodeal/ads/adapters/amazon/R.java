package com.appodeal.ads.adapters.amazon;

public final class R {
	private R() {
	}

	public final static class attr {
		public final static int adSize = 2130771968;
		public final static int adSizes = 2130771969;
		public final static int adUnitId = 2130771970;
		public final static int font = 2130771981;
		public final static int fontProviderAuthority = 2130771982;
		public final static int fontProviderCerts = 2130771983;
		public final static int fontProviderFetchStrategy = 2130771984;
		public final static int fontProviderFetchTimeout = 2130771985;
		public final static int fontProviderPackage = 2130771986;
		public final static int fontProviderQuery = 2130771987;
		public final static int fontStyle = 2130771988;
		public final static int fontWeight = 2130771990;

		private attr() {
		}
	}

	public final static class color {
		public final static int notification_action_color_filter = 2130837523;
		public final static int notification_icon_bg_color = 2130837524;
		public final static int notification_material_background_media_default_color = 2130837525;
		public final static int primary_text_default_material_dark = 2130837526;
		public final static int ripple_material_light = 2130837527;
		public final static int secondary_text_default_material_dark = 2130837528;
		public final static int secondary_text_default_material_light = 2130837529;

		private color() {
		}
	}

	public final static class dimen {
		public final static int compat_button_inset_horizontal_material = 2130903044;
		public final static int compat_button_inset_vertical_material = 2130903045;
		public final static int compat_button_padding_horizontal_material = 2130903046;
		public final static int compat_button_padding_vertical_material = 2130903047;
		public final static int compat_control_corner_material = 2130903048;
		public final static int notification_action_icon_size = 2130903057;
		public final static int notification_action_text_size = 2130903058;
		public final static int notification_big_circle_margin = 2130903059;
		public final static int notification_content_margin_start = 2130903060;
		public final static int notification_large_icon_height = 2130903061;
		public final static int notification_large_icon_width = 2130903062;
		public final static int notification_main_column_padding_top = 2130903063;
		public final static int notification_media_narrow_margin = 2130903064;
		public final static int notification_right_icon_size = 2130903065;
		public final static int notification_right_side_padding_top = 2130903066;
		public final static int notification_small_icon_background_padding = 2130903067;
		public final static int notification_small_icon_size_as_large = 2130903068;
		public final static int notification_subtext_size = 2130903069;
		public final static int notification_top_pad = 2130903070;
		public final static int notification_top_pad_large_text = 2130903071;

		private dimen() {
		}
	}

	public final static class drawable {
		public final static int notification_action_background = 2130968613;
		public final static int notification_bg = 2130968614;
		public final static int notification_bg_low = 2130968615;
		public final static int notification_bg_low_normal = 2130968616;
		public final static int notification_bg_low_pressed = 2130968617;
		public final static int notification_bg_normal = 2130968618;
		public final static int notification_bg_normal_pressed = 2130968619;
		public final static int notification_icon_background = 2130968620;
		public final static int notification_template_icon_bg = 2130968621;
		public final static int notification_template_icon_low_bg = 2130968622;
		public final static int notification_tile_bg = 2130968623;
		public final static int notify_panel_notification_icon_bg = 2130968624;

		private drawable() {
		}
	}

	public final static class id {
		public final static int action0 = 2131034112;
		public final static int action_container = 2131034113;
		public final static int action_divider = 2131034114;
		public final static int action_image = 2131034115;
		public final static int action_text = 2131034116;
		public final static int actions = 2131034117;
		public final static int async = 2131034121;
		public final static int blocking = 2131034123;
		public final static int cancel_action = 2131034132;
		public final static int chronometer = 2131034136;
		public final static int end_padder = 2131034143;
		public final static int forever = 2131034147;
		public final static int icon = 2131034148;
		public final static int icon_group = 2131034149;
		public final static int info = 2131034152;
		public final static int italic = 2131034153;
		public final static int line1 = 2131034157;
		public final static int line3 = 2131034158;
		public final static int media_actions = 2131034160;
		public final static int normal = 2131034174;
		public final static int notification_background = 2131034175;
		public final static int notification_main_column = 2131034176;
		public final static int notification_main_column_container = 2131034177;
		public final static int right_icon = 2131034180;
		public final static int right_side = 2131034181;
		public final static int status_bar_latest_event_content = 2131034198;
		public final static int text = 2131034202;
		public final static int text2 = 2131034203;
		public final static int time = 2131034204;
		public final static int title = 2131034205;

		private id() {
		}

	}
	// style constants

	public final static class style {
		public final static int TextAppearance_Compat_Notification = 2131427333;
		public final static int TextAppearance_Compat_Notification_Info = 2131427334;
		public final static int TextAppearance_Compat_Notification_Info_Media = 2131427335;
		public final static int TextAppearance_Compat_Notification_Line2 = 2131427336;
		public final static int TextAppearance_Compat_Notification_Line2_Media = 2131427337;
		public final static int TextAppearance_Compat_Notification_Media = 2131427338;
		public final static int TextAppearance_Compat_Notification_Time = 2131427339;
		public final static int TextAppearance_Compat_Notification_Time_Media = 2131427340;
		public final static int TextAppearance_Compat_Notification_Title = 2131427341;
		public final static int TextAppearance_Compat_Notification_Title_Media = 2131427342;
	    public static final int Theme_IAPTheme = 2131427343;
		public static final int Widget_Compat_NotificationActionContainer = 2131427346;
		public static final int Widget_Compat_NotificationActionText = 2131427347;

		private style() {
		}
	}

	public final static class integer {
		public final static int cancel_button_image_alpha = 2131099648;
		public final static int google_play_services_version = 2131099649;
		public final static int status_bar_notification_info_maxnum = 2131099650;

		private integer() {
		}
	}

	public final static class layout {
		public final static int notification_action = 2131165189;
		public final static int notification_action_tombstone = 2131165190;
		public final static int notification_media_action = 2131165191;
		public final static int notification_media_cancel_action = 2131165192;
		public final static int notification_template_big_media = 2131165193;
		public final static int notification_template_big_media_custom = 2131165194;
		public final static int notification_template_big_media_narrow = 2131165195;
		public final static int notification_template_big_media_narrow_custom = 2131165196;
		public final static int notification_template_custom_big = 2131165197;
		public final static int notification_template_icon_group = 2131165198;
		public final static int notification_template_lines_media = 2131165199;
		public final static int notification_template_media = 2131165200;
		public final static int notification_template_media_custom = 2131165201;
		public final static int notification_template_part_chronometer = 2131165202;
		public final static int notification_template_part_time = 2131165203;

		private layout() {
		}
	}

	public final static class string {
		public final static int common_google_play_services_unknown_issue = 2131361804;
		public final static int s1 = 2131361834;
		public final static int s2 = 2131361835;
		public final static int s3 = 2131361836;
		public final static int s4 = 2131361837;
		public final static int s5 = 2131361838;
		public final static int s6 = 2131361839;
		public final static int s7 = 2131361840;
		public final static int status_bar_notification_info_overflow = 2131361858;

		private string() {
		}
	}

	public final static class styleable {
		public final static int AdsAttrs_adSize = 0;
		public final static int AdsAttrs_adSizes = 1;
		public final static int AdsAttrs_adUnitId = 2;
		public final static int FontFamilyFont_android_font = 0;
		public final static int FontFamilyFont_android_fontStyle = 2;
		public final static int FontFamilyFont_android_fontVariationSettings = 4;
		public final static int FontFamilyFont_android_fontWeight = 1;
		public final static int FontFamilyFont_android_ttcIndex = 3;
		public final static int FontFamilyFont_font = 5;
		public final static int FontFamilyFont_fontStyle = 6;
		public final static int FontFamilyFont_fontVariationSettings = 7;
		public final static int FontFamilyFont_fontWeight = 8;
		public final static int FontFamilyFont_ttcIndex = 9;
		public final static int FontFamily_fontProviderAuthority = 0;
		public final static int FontFamily_fontProviderCerts = 1;
		public final static int FontFamily_fontProviderFetchStrategy = 2;
		public final static int FontFamily_fontProviderFetchTimeout = 3;
		public final static int FontFamily_fontProviderPackage = 4;
		public final static int FontFamily_fontProviderQuery = 5;
		public final static int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
		public final static int[] FontFamily = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
		public final static int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 2130771981, 2130771988, 2130771989, 2130771990, 2130772011 };

		private styleable() {
		}
	}
}
