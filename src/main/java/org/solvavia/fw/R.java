package org.solvavia.fw;

public final class R {
    public static final class anim {
        public static final int activity_top_fade_in = 0x7f04000a;
        public static final int activity_top_fade_out = 0x7f04000b;
        public static final int fade_in = 0x7f040016;
        public static final int fade_out = 0x7f040017;
        public static final int grow_from_bottom = 0x7f040018;
        public static final int grow_from_bottomleft_to_topright = 0x7f040019;
        public static final int grow_from_bottomright_to_topleft = 0x7f04001a;
        public static final int grow_from_top = 0x7f04001b;
        public static final int grow_from_topleft_to_bottomright = 0x7f04001c;
        public static final int grow_from_topright_to_bottomleft = 0x7f04001d;
        public static final int push_left_in = 0x7f04001e;
        public static final int push_left_out = 0x7f04001f;
        public static final int push_right_in = 0x7f040020;
        public static final int push_right_out = 0x7f040021;
        public static final int rail = 0x7f040022;
        public static final int rotation = 0x7f040023;
        public static final int shrink_from_bottom = 0x7f040024;
        public static final int shrink_from_bottomleft_to_topright = 0x7f040025;
        public static final int shrink_from_bottomright_to_topleft = 0x7f040026;
        public static final int shrink_from_top = 0x7f040027;
        public static final int shrink_from_topleft_to_bottomright = 0x7f040028;
        public static final int shrink_from_topright_to_bottomleft = 0x7f040029;
        public static final int slide_down = 0x7f04002a;
        public static final int slide_left = 0x7f04002b;
        public static final int slide_left_back = 0x7f04002c;
        public static final int slide_right = 0x7f04002d;
        public static final int slide_right_back = 0x7f04002e;
        public static final int slide_up = 0x7f04002f;
        public static final int zoom_enter_large_to_full = 0x7f040032;
        public static final int zoom_enter_small_to_full = 0x7f040033;
        public static final int zoom_exit_full_to_large = 0x7f040034;
        public static final int zoom_exit_full_to_small = 0x7f040035;
    }

    public static final class attr {
        public static final int content_description = 0x7f01017d;
        public static final int format = 0x7f0100c8;
        public static final int minTextSize = 0x7f0100a2;
        public static final int mlview_elevation = 0x7f010104;
        public static final int precision = 0x7f0100a3;
        public static final int sizeToFit = 0x7f0100a4;
        public static final int auto_resize = 0x7f010195;
        public static final int fontface = 0x7f010194;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f0c0005;
        public static final int ga_reportUncaughtExceptions = 0x7f0c0006;
    }

    public static final class color {
        public static final int a_100 = 0x7f0e0001;
        public static final int a_200 = 0x7f0e0002;
        public static final int a_400 = 0x7f0e0003;
        public static final int ampm_text_color = 0x7f0e000a;
        public static final int b_200 = 0x7f0e000b;
        public static final int b_600 = 0x7f0e000c;
        public static final int b_800 = 0x7f0e000d;
        public static final int calendar_header = 0x7f0e001a;
        public static final int card_shadow_1 = 0x7f0e001b;
        public static final int card_shadow_2 = 0x7f0e001c;
        public static final int card_shadow_3 = 0x7f0e001d;
        public static final int chart_background = 0x7f0e001e;
        public static final int chart_secon_background = 0x7f0e001f;
        public static final int circle_background = 0x7f0e0020;
        public static final int darker_blue = 0x7f0e0021;
        public static final int date_picker_text_normal = 0x7f0e0022;
        public static final int date_picker_view_animator = 0x7f0e0023;
        public static final int deep_purple = 0x7f0e0024;
        public static final int divider_dark = 0x7f0e0034;
        public static final int divider_light = 0x7f0e0035;
        public static final int done_text_color_disabled = 0x7f0e0036;
        public static final int done_text_color_normal = 0x7f0e0037;
        public static final int g_100 = 0x7f0e0045;
        public static final int g_200 = 0x7f0e0046;
        public static final int g_300 = 0x7f0e0047;
        public static final int g_400 = 0x7f0e0048;
        public static final int g_50 = 0x7f0e0049;
        public static final int g_500 = 0x7f0e004a;
        public static final int g_600 = 0x7f0e004b;
        public static final int g_700 = 0x7f0e004c;
        public static final int g_800 = 0x7f0e004d;
        public static final int g_900 = 0x7f0e004e;
        public static final int lighter_blue = 0x7f0e0051;
        public static final int line_background = 0x7f0e0052;
        public static final int numbers_text_color = 0x7f0e0061;
        public static final int o_300 = 0x7f0e0062;
        public static final int o_500 = 0x7f0e0063;
        public static final int o_900 = 0x7f0e0064;
        public static final int p_100 = 0x7f0e0065;
        public static final int p_500 = 0x7f0e0066;
        public static final int p_700 = 0x7f0e0067;
        public static final int p_750 = 0x7f0e0068;
        public static final int r_300 = 0x7f0e0072;
        public static final int r_500 = 0x7f0e0073;
        public static final int r_900 = 0x7f0e0074;
        public static final int store_icon = 0x7f0e007b;
        public static final int store_linked_wallet = 0x7f0e007c;
        public static final int store_premium = 0x7f0e007d;
        public static final int store_receipt_credit = 0x7f0e007e;
        public static final int tab_not_selected = 0x7f0e0083;
        public static final int text_body_dark = 0x7f0e0084;
        public static final int text_body_light = 0x7f0e0085;
        public static final int text_hint_dark = 0x7f0e0086;
        public static final int text_hint_light = 0x7f0e0087;
        public static final int text_hint_light_opaque = 0x7f0e0088;
        public static final int text_search_token = 0x7f0e0089;
        public static final int text_search_token_border = 0x7f0e008a;
        public static final int text_secondary_dark = 0x7f0e008b;
        public static final int text_secondary_light = 0x7f0e008c;
        public static final int transparent = 0x7f0e008d;
        public static final int transparent_black = 0x7f0e008e;
        public static final int white = 0x7f0e008f;
        public static final int y_100 = 0x7f0e0090;
        public static final int yellow = 0x7f0e0091;
        public static final int date_picker_year_selector = 0x7f0e00a8;
        public static final int date_picker_selector = 0x7f0e00a7;
        public static final int done_text_color = 0x7f0e00ab;
        public static final int lollipop_text_body_colorstates_dark = 0x7f0e00ac;
        public static final int lollipop_text_body_colorstates_light = 0x7f0e00ad;
        public static final int lollipop_text_secondary_colorstates_light = 0x7f0e00ae;
        public static final int lollipop_text_selectable_colorstates_light = 0x7f0e00af;
    }

    public static final class dimen {
        public static final int dialog_height = 0x7f0a0005;
        public static final int left_side_width = 0x7f0a0006;
        public static final int selected_date_day_size = 0x7f0a0007;
        public static final int selected_date_month_size = 0x7f0a0008;
        public static final int selected_date_year_size = 0x7f0a0009;
        public static final int year_label_text_size = 0x7f0a003b;
        public static final int date_picker_view_animator_height = 0x7f0a0011;
        public static final int selected_calendar_layout_height = 0x7f0a0012;
        public static final int date_picker_header_height = 0x7f0a0013;
        public static final int date_picker_component_width = 0x7f0a0018;
        public static final int date_picker_header_text_size = 0x7f0a0019;
        public static final int day_number_select_circle_radius = 0x7f0a001a;
        public static final int day_number_size = 0x7f0a001b;
        public static final int month_day_label_text_size = 0x7f0a0024;
        public static final int month_label_size = 0x7f0a0025;
        public static final int month_list_item_header_height = 0x7f0a0026;
        public static final int month_select_circle_radius = 0x7f0a0027;
        public static final int spacing_16_to_28 = 0x7f0a0028;
        public static final int spacing_16_to_32 = 0x7f0a0029;
        public static final int spacing_48 = 0x7f0a002a;
        public static final int spacing_56 = 0x7f0a002b;
        public static final int spacing_56_to_88 = 0x7f0a002c;
        public static final int spacing_72 = 0x7f0a002d;
        public static final int spacing_72_horizontal = 0x7f0a002e;
        public static final int spacing_72_to_104 = 0x7f0a002f;
        public static final int spacing_72_to_88 = 0x7f0a0030;
        public static final int spacing_72_to_96 = 0x7f0a0031;
        public static final int spacing_large = 0x7f0a0032;
        public static final int spacing_medium = 0x7f0a0033;
        public static final int spacing_medium_horizontal = 0x7f0a0034;
        public static final int spacing_small = 0x7f0a0035;
        public static final int spacing_small_horizontal = 0x7f0a0036;
        public static final int spacing_tiny = 0x7f0a0037;
        public static final int spacing_xlarge = 0x7f0a0038;
        public static final int spacing_zero_horizontal = 0x7f0a0039;
        public static final int system_statusbar_height = 0x7f0a0042;
        public static final int system_statusbar_height_less = 0x7f0a0043;
        public static final int year_label_height = 0x7f0a003a;
        public static final int header_height = 0x7f0a00ac;
        public static final int ampm_label_size = 0x7f0a007d;
        public static final int ampm_left_padding = 0x7f0a007e;
        public static final int time_label_size = 0x7f0a00e7;
        public static final int extra_time_label_margin = 0x7f0a00aa;
        public static final int done_label_size = 0x7f0a009f;
        public static final int elevation_0 = 0x7f0a00a0;
        public static final int elevation_1 = 0x7f0a00a1;
        public static final int elevation_12 = 0x7f0a00a2;
        public static final int elevation_16 = 0x7f0a00a3;
        public static final int elevation_2 = 0x7f0a00a4;
        public static final int elevation_24 = 0x7f0a00a5;
        public static final int elevation_3 = 0x7f0a00a6;
        public static final int elevation_4 = 0x7f0a00a7;
        public static final int elevation_6 = 0x7f0a00a8;
        public static final int elevation_8 = 0x7f0a00a9;
        public static final int minimum_margin_sides = 0x7f0a00c1;
        public static final int minimum_margin_top_bottom = 0x7f0a00c2;
        public static final int picker_dimen = 0x7f0a00d5;
        public static final int separator_padding = 0x7f0a00db;
        public static final int smallest_movement_range_to_scroll = 0x7f0a00dd;
        public static final int padding_large = 0x7f0a00ce;
        public static final int padding_medium = 0x7f0a00cf;
        public static final int padding_small = 0x7f0a00d0;
        public static final int padding_xlarge = 0x7f0a00d1;
        public static final int padding_xsmall = 0x7f0a00d2;
        public static final int padding_xxlarge = 0x7f0a00d3;
        public static final int padding_xxxlarge = 0x7f0a00d4;
    }

    public static final class id {
        public static final int animator = 0x7f0f0004;
        public static final int cancel = 0x7f0f0005;
        public static final int date_picker_day = 0x7f0f0007;
        public static final int date_picker_header = 0x7f0f0008;
        public static final int date_picker_month = 0x7f0f0009;
        public static final int date_picker_month_and_day = 0x7f0f000a;
        public static final int date_picker_year = 0x7f0f000b;
        public static final int day_picker_selected_date_layout = 0x7f0f000c;
        public static final int done = 0x7f0f000d;
        public static final int month_text_view = 0x7f0f0011;
        public static final int center_view = 0x7f0f00d4;
        public static final int percent = 0x7f0f00d2;
        public static final int prg = 0x7f0f00d3;
        public static final int separator = 0x7f0f00d6;
        public static final int hour_space = 0x7f0f00d5;
        public static final int hours = 0x7f0f00d7;
        public static final int minutes_space = 0x7f0f00d8;
        public static final int minutes = 0x7f0f00d9;
        public static final int ampm_hitspace = 0x7f0f00da;
        public static final int ampm_label = 0x7f0f00db;
        public static final int time_picker_dialog = 0x7f0f00dc;
        public static final int time_picker = 0x7f0f00dd;
        public static final int done_button = 0x7f0f00de;
    }

    public static final class integer {
        public static final int anim_quick_duration = 0x7f0d0003;
        public static final int card_flip_time_full = 0x7f0d0007;
        public static final int card_flip_time_half = 0x7f0d0008;
        public static final int ga_dispatchPeriod = 0x7f0d0009;
    }

    public static final class layout {
        public static final int date_picker_dialog = 0x7f03001e;
        public static final int date_picker_done_button = 0x7f03001f;
        public static final int date_picker_header_view = 0x7f030020;
        public static final int date_picker_selected_date = 0x7f030021;
        public static final int date_picker_view_animator = 0x7f030022;
        public static final int progress_download = 0x7f03005a;
        public static final int time_picker_dialog = 0x7f030061;
        public static final int time_header_label = 0x7f030060;
        public static final int year_label_text_view = 0x7f030066;
    }

    public static final class plurals {
        public static final int day_exprire_linked_wallet = 0x7f080006;
        public static final int day_exprire_subpremium = 0x7f080007;
        public static final int days_begin = 0x7f080008;
        public static final int days_left = 0x7f080000;
        public static final int hour_begin = 0x7f080009;
        public static final int hour_left = 0x7f080001;
        public static final int minute_begin = 0x7f08000a;
        public static final int minute_left = 0x7f080002;
        public static final int plural_time_day = 0x7f080003;
        public static final int plural_time_week = 0x7f080004;
        public static final int second_begin = 0x7f08000b;
        public static final int second_left = 0x7f080005;
    }

    public static final class string {
        public static final int all = 0x7f070028;
        public static final int app_name = 0x7f07006c;
        public static final int cancel = 0x7f070029;
        public static final int close = 0x7f07002a;
        public static final int confirm = 0x7f07002b;
        public static final int custom = 0x7f07002c;
        public static final int day = 0x7f07002d;
        public static final int done = 0x7f07002e;
        public static final int error = 0x7f07002f;
        public static final int last3months = 0x7f070030;
        public static final int last6months = 0x7f070031;
        public static final int lastmonth = 0x7f070032;
        public static final int lastquarter = 0x7f070033;
        public static final int lastweek = 0x7f070034;
        public static final int lastyear = 0x7f070035;
        public static final int minute = 0x7f070036;
        public static final int month = 0x7f070037;
        public static final int nextmonth = 0x7f070038;
        public static final int nextquarter = 0x7f070039;
        public static final int nextweek = 0x7f07003a;
        public static final int nextyear = 0x7f07003b;
        public static final int no = 0x7f07003c;
        public static final int notice = 0x7f07003d;
        public static final int ok = 0x7f07003e;
        public static final int quarter = 0x7f07003f;
        public static final int quarter_shorten = 0x7f070040;
        public static final int rate = 0x7f070041;
        public static final int rate_support = 0x7f070042;
        public static final int roboto_mono_regular = 0x7f07009a;
        public static final int save = 0x7f070043;
        public static final int search = 0x7f070044;
        public static final int second = 0x7f070045;
        public static final int show_later = 0x7f070046;
        public static final int sorry = 0x7f070047;
        public static final int submit = 0x7f070048;
        public static final int thismonth = 0x7f070049;
        public static final int thisquarter = 0x7f07004a;
        public static final int thisweek = 0x7f07004b;
        public static final int thisyear = 0x7f07004c;
        public static final int week = 0x7f07004f;
        public static final int year = 0x7f070050;
        public static final int yes = 0x7f070051;
        public static final int ga_trackingId = 0x7f07007a;
        public static final int circle_radius_multiplier = 0x7f070071;
        public static final int circle_radius_multiplier_24HourMode = 0x7f070072;
        public static final int time_separator = 0x7f0700a3;
        public static final int time_placeholder = 0x7f0700a2;
        public static final int year_picker_description = 0x7f07001a;
        public static final int day_picker_description = 0x7f070013;
        public static final int select_year = 0x7f070018;
        public static final int select_day = 0x7f070017;
        public static final int selection_radius_multiplier = 0x7f07009d;
        public static final int done_label = 0x7f070014;
        public static final int item_is_selected = 0x7f070015;
        public static final int ampm_circle_radius_multiplier = 0x7f07006a;
        public static final int hour_picker_description = 0x7f070054;
        public static final int minute_picker_description = 0x7f070055;
        public static final int select_hours = 0x7f070056;
        public static final int select_minutes = 0x7f070057;
        public static final int numbers_radius_multiplier_inner = 0x7f070089;
        public static final int numbers_radius_multiplier_normal = 0x7f07008a;
        public static final int numbers_radius_multiplier_outer = 0x7f07008b;
        public static final int text_size_multiplier_inner = 0x7f07009f;
        public static final int text_size_multiplier_normal = 0x7f0700a0;
        public static final int text_size_multiplier_outer = 0x7f0700a1;
        public static final int deleted_key = 0x7f070053;
        public static final int roboto_bold = 0x7f070094;
        public static final int roboto_light = 0x7f070098;
        public static final int roboto_regular = 0x7f07009b;
        public static final int roboto_medium = 0x7f070099;
        public static final int sans_serif = 0x7f07009c;
        public static final int radial_numbers_typeface = 0x7f070093;
        public static final int day_of_week_label_typeface = 0x7f070074;
        public static final int roboto_condensed_regular = 0x7f070097;
        public static final int roboto_condensed_bold = 0x7f070095;
        public static final int roboto_condensed_light = 0x7f070096;
        public static final int today = 0x7f07004d;
        public static final int select_month = 0x7f070059;
        public static final int yesterday = 0x7f070052;
        public static final int tomorrow = 0x7f07004e;
        public static final int DAY = 0x7f07001c;
        public static final int DAYS = 0x7f07001d;
        public static final int AGO = 0x7f07001b;
        public static final int MONTHS = 0x7f070023;
        public static final int HOUR = 0x7f07001e;
        public static final int MINUTE = 0x7f070020;
        public static final int MONTH = 0x7f070022;
        public static final int SECONDS = 0x7f070024;
        public static final int SUFFIX_FROM_NOW = 0x7f070025;
        public static final int YEAR = 0x7f070026;
        public static final int YEARS = 0x7f070027;
        public static final int HOURS = 0x7f07001f;
        public static final int MINUTES = 0x7f070021;
    }

    public static final class style {
        public static final int ampm_label = 0x7f0b019c;
        public static final int time_label = 0x7f0b019d;
    }

    public static final class styleable {
        public static final int[] AutofitTextView = { 0x7f0100a2, 0x7f0100a3, 0x7f0100a4 };
        public static final int[] DateTimeTextView = { 0x7f0100c8 };
        public static final int[] MLView = { 0x7f010104 };
        public static final int[] ToastButton = { 0x7f01017d };
        public static final int[] ZooTextView = { 0x7f010194, 0x7f010195 };
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
        public static final int DateTimeTextView_format = 0;
        public static final int MLView_mlview_elevation = 0;
        public static final int ToastButton_content_description = 0;
        public static final int ZooTextView_auto_resize = 1;
        public static final int ZooTextView_fontface = 0;
    }
}
