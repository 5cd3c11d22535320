package com.meldavio.meldavio_general;

public final class R {
	public static final class attr {
		public static final int cardBackgroundColor = 0x7f0100a1;
		public static final int cardCornerRadius = 0x7f0100a2;
		public static final int cardElevation = 0x7f0100a3;
		public static final int cardMaxElevation = 0x7f0100a4;
		public static final int cardPreventCornerOverlap = 0x7f0100a6;
		public static final int cardUseCompatPadding = 0x7f0100a5;
		public static final int contentPadding = 0x7f0100a7;
		public static final int contentPaddingBottom = 0x7f0100ab;
		public static final int contentPaddingLeft = 0x7f0100a8;
		public static final int contentPaddingRight = 0x7f0100a9;
		public static final int contentPaddingTop = 0x7f0100aa;
		public static final int layoutManager = 0x7f0100c7;
		public static final int reverseLayout = 0x7f0100c9;
		public static final int spanCount = 0x7f0100c8;
		public static final int stackFromEnd = 0x7f0100ca;
	}

	public static final class color {
		public static final int cardview_dark_background = 0x7f0a001e;
		public static final int cardview_light_background = 0x7f0a001f;
		public static final int cardview_shadow_end_color = 0x7f0a0020;
		public static final int cardview_shadow_start_color = 0x7f0a0021;
	}

	public static final class dimen {
		public static final int cardview_compat_inset_shadow = 0x7f070052;
		public static final int cardview_default_elevation = 0x7f070053;
		public static final int cardview_default_radius = 0x7f070054;
		public static final int image_margin = 0x7f070012;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070063;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070064;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f070065;
	}

	public static final class drawable {
		public static final int rect_3dp_gray = 0x7f0200a1;
		public static final int rect_3dp_green = 0x7f0200a2;
		public static final int rect_3dp_null = 0x7f0200a3;
		public static final int rect_5dp_gray = 0x7f0200a4;
		public static final int view_bg = 0x7f0200b0;
	}

	public static final class id {
		public static final int appdesc = 0x7f0b00a7;
		public static final int appname = 0x7f0b00a6;
		public static final int icon = 0x7f0b0035;
		public static final int iconSide = 0x7f0b00a5;
		public static final int image = 0x7f0b0032;
		public static final int item_touch_helper_previous_elevation = 0x7f0b0005;
		public static final int more = 0x7f0b00b5;
		public static final int no = 0x7f0b00b6;
		public static final int playing = 0x7f0b00a4;
		public static final int prompt = 0x7f0b00b3;
		public static final int recyclerView = 0x7f0b0068;
		public static final int relative = 0x7f0b00b2;
		public static final int yes = 0x7f0b00b4;
	}

	public static final class layout {
		public static final int activity_more = 0x7f04001d;
		public static final int item_more = 0x7f040028;
		public static final int mydialog = 0x7f04002d;
	}

	public static final class mipmap {
		public static final int hot = 0x7f030003;
		public static final int star = 0x7f030007;
	}

	public static final class string {
		public static final int add = 0x7f060029;
		public static final int app_name = 0x7f06002a;
		public static final int banner_ad_unit_id = 0x7f06002b;
		public static final int best_record = 0x7f06002c;
		public static final int bt_more = 0x7f06002d;
		public static final int bt_no = 0x7f06002e;
		public static final int bt_save = 0x7f06002f;
		public static final int bt_yes = 0x7f060030;
		public static final int change_skin = 0x7f060031;
		public static final int choose_colors = 0x7f060032;
		public static final int choose_game_hint = 0x7f060033;
		public static final int confirm = 0x7f060034;
		public static final int confirm_exist = 0x7f060035;
		public static final int create_new_list = 0x7f060036;
		public static final int download_string = 0x7f060037;
		public static final int error_store = 0x7f060038;
		public static final int exist = 0x7f060039;
		public static final int flagknowledge_img = 0x7f06003a;
		public static final int flagknowledge_name = 0x7f06003b;
		public static final int flagknowledge_packagename = 0x7f06003c;
		public static final int free_string = 0x7f06003d;
		public static final int game_choose = 0x7f06003e;
		public static final int game_easy = 0x7f06003f;
		public static final int game_parsonal = 0x7f060040;
		public static final int give_rating = 0x7f060041;
		public static final int give_up = 0x7f060042;
		public static final int go_on = 0x7f060043;
		public static final int hello_blank_fragment = 0x7f060044;
		public static final int hint_string = 0x7f060045;
		public static final int incorect = 0x7f060046;
		public static final int input_hint = 0x7f060047;
		public static final int input_list_name_remainder = 0x7f060048;
		public static final int insatal_googleplay = 0x7f060049;
		public static final int intput_list_name_hint = 0x7f06004a;
		public static final int is_exit = 0x7f06004b;
		public static final int large = 0x7f06004c;
		public static final int leardboard = 0x7f06004d;
		public static final int less_than_five = 0x7f06004e;
		public static final int lexicon = 0x7f06004f;
		public static final int list_less_than_five = 0x7f060050;
		public static final int loading = 0x7f060051;
		public static final int lovely_2048 = 0x7f060052;
		public static final int materialdesign_img = 0x7f060053;
		public static final int materialdesign_name = 0x7f060054;
		public static final int materialdesign_packagename = 0x7f060055;
		public static final int medium = 0x7f060056;
		public static final int more_string = 0x7f060057;
		public static final int moreapp = 0x7f060058;
		public static final int multiconversion = 0x7f060059;
		public static final int multiconversion_img = 0x7f06005a;
		public static final int multiconversion_name = 0x7f06005b;
		public static final int multiconversion_packagename = 0x7f06005c;
		public static final int no_choose_list_name = 0x7f06005d;
		public static final int no_content = 0x7f06005e;
		public static final int not_nll = 0x7f06005f;
		public static final int not_string = 0x7f060060;
		public static final int ok = 0x7f060061;
		public static final int personal = 0x7f060062;
		public static final int play = 0x7f060063;
		public static final int play_times = 0x7f060064;
		public static final int quick_start = 0x7f060065;
		public static final int recommand = 0x7f060066;
		public static final int see_adv = 0x7f060067;
		public static final int shop = 0x7f060068;
		public static final int small = 0x7f060069;
		public static final int start = 0x7f06006a;
		public static final int start_game = 0x7f06006b;
		public static final int super_lighht = 0x7f06006c;
		public static final int sure_string = 0x7f06006d;
		public static final int system = 0x7f06006e;
		public static final int tatal_words = 0x7f06006f;
		public static final int tax_calculator = 0x7f060070;
		public static final int tictactoe = 0x7f060071;
		public static final int time_play = 0x7f060072;
		public static final int time_used = 0x7f060073;
		public static final int total = 0x7f060074;
		public static final int win = 0x7f060075;
		public static final int word_list = 0x7f060076;
		public static final int word_search = 0x7f060077;
		public static final int word_search_pakage_name = 0x7f060078;
		public static final int words_num_tody = 0x7f060079;
		public static final int words_yearsterday = 0x7f06007a;
		public static final int your_own_words = 0x7f06007b;
	}

	public static final class style {
		public static final int Base_CardView = 0x7f0800a9;
		public static final int CardView = 0x7f08009b;
		public static final int CardView_Dark = 0x7f0800d1;
		public static final int CardView_Light = 0x7f0800d2;
		public static final int text_button = 0x7f080166;
		public static final int text_free = 0x7f080167;
	}

	public static final class styleable {
		public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab };
		public static final int CardView_android_minHeight = 1;
		public static final int CardView_android_minWidth = 0;
		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardPreventCornerOverlap = 7;
		public static final int CardView_cardUseCompatPadding = 6;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 12;
		public static final int CardView_contentPaddingLeft = 9;
		public static final int CardView_contentPaddingRight = 10;
		public static final int CardView_contentPaddingTop = 11;
		public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca };
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
	}
}
