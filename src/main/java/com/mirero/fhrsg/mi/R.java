package com.mirero.fhrsg.mi;

public final class R {

    public static final class attr {
        public static final int belrevex_sdk_attr_test = 2130771968;
    }

    public static final class color {
        public static final int colorAccent = 2131230720;
        public static final int colorPrimary = 2131230721;
        public static final int colorPrimaryDark = 2131230722;
        public static final int colorWhite = 2131230723;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int battery = 2130837504;
        public static final int btn_01 = 2130837505;
        public static final int btn_01_disabled = 2130837506;
        public static final int btn_01_selected = 2130837507;
        public static final int btn_01_selector = 2130837508;
        public static final int btn_02 = 2130837509;
        public static final int btn_02_disabled = 2130837510;
        public static final int btn_02_selected = 2130837511;
        public static final int btn_02_selector = 2130837512;
        public static final int btn_03 = 2130837513;
        public static final int btn_03_selected = 2130837514;
        public static final int btn_03_selector = 2130837515;
        public static final int btn_04 = 2130837516;
        public static final int btn_04_selected = 2130837517;
        public static final int btn_04_selector = 2130837518;
        public static final int btn_crop_operator = 2130837519;
        public static final int btn_crop_pressed = 2130837520;
        public static final int camera_crop_height = 2130837521;
        public static final int camera_crop_width = 2130837522;
        public static final int ic_rotate_left = 2130837523;
        public static final int ic_rotate_right = 2130837524;
        public static final int indicator_autocrop = 2130837525;
        public static final int selector_crop_button = 2130837526;
        public static final int wifi_1 = 2130837527;
        public static final int wifi_2 = 2130837528;
        public static final int wifi_3 = 2130837529;
        public static final int mio_btn_bg = 2130837530;
        public static final int mio_btn_bg_click = 2130837531;
        public static final int mio_btn_change_account_nor = 2130837532;
        public static final int mio_btn_change_account_sel = 2130837533;
        public static final int mio_close = 2130837534;
        public static final int mio_icon_login_wait = 2130837535;
        public static final int mio_img_title = 2130837536;
        public static final int mio_list_item_single_bg_60_n = 2130837537;
        public static final int mio_list_item_single_bg_60_p = 2130837538;
        public static final int mio_login_third_account_mi = 2130837539;
        public static final int mio_login_third_account_mi_pure = 2130837540;
        public static final int mio_login_third_account_qq = 2130837541;
        public static final int mio_login_third_account_qq_pure = 2130837542;
        public static final int mio_login_third_account_wb = 2130837543;
        public static final int mio_login_third_account_wx = 2130837544;
        public static final int mio_mipay_payment_alipay = 2130837545;
        public static final int mio_mipay_payment_arrow = 2130837546;
        public static final int mio_mipay_payment_wx = 2130837547;
        public static final int mio_pad_bg_float_win = 2130837548;
        public static final int mio_selector_login_item = 2130837549;
        public static final int mio_selector_mipayment_item = 2130837550;
        public static final int mio_shape_login_normal = 2130837551;
        public static final int mio_shape_login_press = 2130837552;
    }

    public static final class id {
        public static final int act_item_arrow = 2131296284;
        public static final int battery_bar = 2131296274;
        public static final int btn_back = 2131296279;
        public static final int btn_close = 2131296282;
        public static final int btn_forward = 2131296280;
        public static final int btn_reload = 2131296281;
        public static final int crop_image = 2131296256;
        public static final int discard = 2131296257;
        public static final int fastaccess_RelativeLayoutY1 = 2131296261;
        public static final int fastaccess_RelativeLayoutY2 = 2131296264;
        public static final int fastaccess_TextViewY1 = 2131296263;
        public static final int fastaccess_TextViewY2 = 2131296266;
        public static final int fastaccess_btn_access = 2131296269;
        public static final int fastaccess_btn_close = 2131296271;
        public static final int fastaccess_btn_copy = 2131296270;
        public static final int fastaccess_login_btn_login = 2131296267;
        public static final int fastaccess_login_btn_regist = 2131296268;
        public static final int fastaccess_login_edit_account = 2131296262;
        public static final int fastaccess_login_edit_pwd = 2131296265;
        public static final int glviewcontainer = 2131296278;
        public static final int iv_logo = 2131296285;
        public static final int ll_container = 2131296286;
        public static final int lv_pay = 2131296287;
        public static final int main = 2131296272;
        public static final int mio_method_square_item_icon = 2131296288;
        public static final int mio_method_square_item_title = 2131296289;
        public static final int mipay_method_square = 2131296290;
        public static final int net_status = 2131296276;
        public static final int rotateLeft = 2131296258;
        public static final int rotateRight = 2131296259;
        public static final int save = 2131296260;
        public static final int sidebar = 2131296273;
        public static final int time_text = 2131296277;
        public static final int tv_name = 2131296291;
        public static final int tv_price = 2131296292;
        public static final int tv_purchase_name = 2131296293;
        public static final int webview = 2131296283;
        public static final int wifi_icon = 2131296275;
    }

    public static final class integer {
        public static final int MiLinkGroupAppID = 2131361792;
    }

    public static final class layout {
        public static final int cropimage = 2130968576;
        public static final int fastaccess_loginpage = 2130968577;
        public static final int fastaccess_notifypage = 2130968578;
        public static final int main1 = 2130968579;
        public static final int main2 = 2130968580;
        public static final int webview = 2130968581;
        public static final int mio_activity_paylist = 2130968582;
        public static final int mio_item_pay = 2130968583;
        public static final int mio_login_item_method_square = 2130968584;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int alert = 2131034118;
        public static final int already_login = 2131034135;
        public static final int app_name = 2131034119;
        public static final int billing_code_con = 2131034136;
        public static final int billing_code_non = 2131034137;
        public static final int button_text_login = 2131034138;
        public static final int button_text_purchase = 2131034139;
        public static final int cancel = 2131034120;
        public static final int cannot_locate_address = 2131034121;
        public static final int cannot_locate_city = 2131034122;
        public static final int cannot_locate_country = 2131034123;
        public static final int cannot_locate_region = 2131034124;
        public static final int cannot_locate_street = 2131034125;
        public static final int cannot_locate_substreet = 2131034126;
        public static final int change_account = 2131034140;
        public static final int change_debug_mode = 2131034141;
        public static final int change_screen = 2131034142;
        public static final int check_sys_account = 2131034143;
        public static final int check_value = 2131034144;
        public static final int consumable_prop_title = 2131034145;
        public static final int demo_already_purchased = 2131034146;
        public static final int demo_btn_ok = 2131034147;
        public static final int demo_choess_money = 2131034148;
        public static final int demo_input_amount = 2131034149;
        public static final int demo_islogin = 2131034150;
        public static final int demo_mibi_to_rmb = 2131034151;
        public static final int demo_pay_amount_100yuan = 2131034152;
        public static final int demo_pay_amount_10yuan = 2131034153;
        public static final int demo_pay_amount_12yuan = 2131034154;
        public static final int demo_pay_amount_12yuan_1 = 2131034155;
        public static final int demo_pay_amount_1fen = 2131034156;
        public static final int demo_pay_amount_1fen_1 = 2131034157;
        public static final int demo_pay_amount_1yuan = 2131034158;
        public static final int demo_pay_amount_500yuan = 2131034159;
        public static final int demo_pay_amount_50yuan = 2131034160;
        public static final int demo_pay_amount_5yuan = 2131034161;
        public static final int demo_pay_amount_6yuan = 2131034162;
        public static final int demo_pay_amount_6yuan_1 = 2131034163;
        public static final int demo_payment_cancel = 2131034164;
        public static final int demo_payment_failed = 2131034165;
        public static final int demo_payment_please_login = 2131034166;
        public static final int demo_payment_success = 2131034167;
        public static final int demo_tip = 2131034168;
        public static final int demo_tip1 = 2131034169;
        public static final int demo_tip_text = 2131034170;
        public static final int demo_title = 2131034171;
        public static final int exit = 2131034172;
        public static final int in_app_friends = 2131034173;
        public static final int login_failed = 2131034174;
        public static final int login_mi = 2131034175;
        public static final int login_success = 2131034176;
        public static final int non_expendable_props_des = 2131034177;
        public static final int non_expendable_props_title = 2131034178;
        public static final int not_login = 2131034179;
        public static final int out_app_friends = 2131034180;
        public static final int pay_by_amount = 2131034181;
        public static final int screen_h = 2131034182;
        public static final int screen_v = 2131034183;
        public static final int settings = 2131034184;
        public static final int should_send_message = 2131034185;
        public static final int social_relevance = 2131034186;
        public static final int update_me = 2131034187;
        public static final int useheart = 2131034188;
        public static final int hl_cancel = 2131034112;
        public static final int hl_dir_not_writable = 2131034113;
        public static final int hl_finish = 2131034114;
        public static final int hl_ok = 2131034115;
        public static final int hl_prompt = 2131034116;
        public static final int hl_sdcard_missing_alert = 2131034117;
        public static final int no_storage_card = 2131034127;
        public static final int not_enough_space = 2131034128;
        public static final int ok = 2131034129;
        public static final int preparing_card = 2131034130;
        public static final int quite_confirm = 2131034131;
        public static final int save = 2131034132;
        public static final int saving_image = 2131034133;
        public static final int sdcard_unavailable = 2131034134;
    }

    public static final class style {
        public static final int AppTheme = 2131099648;
        public static final int CropButton = 2131099649;
    }

    public static final class xml {
        public static final int belrevex_fie_paths = 2131427328;
    }
}
