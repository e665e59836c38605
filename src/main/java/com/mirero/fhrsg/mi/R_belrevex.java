/*
 * Declares fixed integer identifiers for one app package's resources, grouped into public static
 * nested classes by kind: attribute, colors, dimensions, drawables, view ids, an integer, layouts,
 * a launcher icon, strings, styles and an XML file. Every value starts with the byte 0x7f. The
 * next byte is the same within a nested class and different between classes, and the low two bytes
 * count up from zero in declaration order, which is the usual Android resource-id layout. Because
 * of that split, no two constants in the file share a number, even where a name repeats across
 * classes. There are no methods or mutable state; callers only read the static final fields.
 */
package com.mirero.fhrsg.mi;

/**
 * Every field is a static final int set from a literal, so it is a compile-time constant that the
 * Java compiler copies into each class that reads it; after changing a value here, those classes
 * must be recompiled too or they keep the old number.
 */
public class R_belrevex {
    /**
     * Uses the type byte 0x01 and holds a single entry, at index 0.
     */
    public static class attr {
        public static final int belrevex_sdk_attr_test = 0x7f010000;
    }

    /**
     * Uses type byte 0x08; its four entries take indexes 0 through 3 in the order they are
     * declared.
     */
    public static class color {
        public static final int colorAccent = 0x7f080000;
        public static final int colorPrimary = 0x7f080001;
        public static final int colorPrimaryDark = 0x7f080002;
        public static final int colorWhite = 0x7f080003;
    }

    /**
     * Uses type byte 0x07 and holds two entries, indexes 0 and 1.
     */
    public static class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
    }

    /**
     * Uses type byte 0x02 and holds 49 entries with indexes 0x00 to 0x30, with no gaps and no
     * repeats; the mio_ entries carry on from wifi_3 at 0x19, so the next free index in this group
     * is 0x31.
     */
    public static class drawable {
        public static final int battery = 0x7f020000;
        public static final int btn_01 = 0x7f020001;
        public static final int btn_01_disabled = 0x7f020002;
        public static final int btn_01_selected = 0x7f020003;
        public static final int btn_01_selector = 0x7f020004;
        public static final int btn_02 = 0x7f020005;
        public static final int btn_02_disabled = 0x7f020006;
        public static final int btn_02_selected = 0x7f020007;
        public static final int btn_02_selector = 0x7f020008;
        public static final int btn_03 = 0x7f020009;
        public static final int btn_03_selected = 0x7f02000a;
        public static final int btn_03_selector = 0x7f02000b;
        public static final int btn_04 = 0x7f02000c;
        public static final int btn_04_selected = 0x7f02000d;
        public static final int btn_04_selector = 0x7f02000e;
        public static final int btn_crop_operator = 0x7f02000f;
        public static final int btn_crop_pressed = 0x7f020010;
        public static final int camera_crop_height = 0x7f020011;
        public static final int camera_crop_width = 0x7f020012;
        public static final int ic_rotate_left = 0x7f020013;
        public static final int ic_rotate_right = 0x7f020014;
        public static final int indicator_autocrop = 0x7f020015;
        public static final int selector_crop_button = 0x7f020016;
        public static final int wifi_1 = 0x7f020017;
        public static final int wifi_2 = 0x7f020018;
        public static final int wifi_3 = 0x7f020019;
        /**
         * Carries on straight after wifi_3 (0x7f020019), so the mio_ block takes 0x1a to 0x30 and
         * does not start a fresh count.
         */
        public static final int mio_btn_bg = 0x7f02001a;
        public static final int mio_btn_bg_click = 0x7f02001b;
        public static final int mio_btn_change_account_nor = 0x7f02001c;
        public static final int mio_btn_change_account_sel = 0x7f02001d;
        public static final int mio_close = 0x7f02001e;
        public static final int mio_icon_login_wait = 0x7f02001f;
        public static final int mio_img_title = 0x7f020020;
        public static final int mio_list_item_single_bg_60_n = 0x7f020021;
        public static final int mio_list_item_single_bg_60_p = 0x7f020022;
        public static final int mio_login_third_account_mi = 0x7f020023;
        public static final int mio_login_third_account_mi_pure = 0x7f020024;
        public static final int mio_login_third_account_qq = 0x7f020025;
        public static final int mio_login_third_account_qq_pure = 0x7f020026;
        public static final int mio_login_third_account_wb = 0x7f020027;
        public static final int mio_login_third_account_wx = 0x7f020028;
        public static final int mio_mipay_payment_alipay = 0x7f020029;
        public static final int mio_mipay_payment_arrow = 0x7f02002a;
        public static final int mio_mipay_payment_wx = 0x7f02002b;
        public static final int mio_pad_bg_float_win = 0x7f02002c;
        public static final int mio_selector_login_item = 0x7f02002d;
        public static final int mio_selector_mipayment_item = 0x7f02002e;
        public static final int mio_shape_login_normal = 0x7f02002f;
        public static final int mio_shape_login_press = 0x7f020030;
    }

    /**
     * Uses type byte 0x09 and holds 38 entries with indexes 0x00 to 0x25; the view ids are
     * numbered in one unbroken sequence, whichever screen each name belongs to.
     */
    public static class id {
        public static final int crop_image = 0x7f090000;
        public static final int discard = 0x7f090001;
        public static final int rotateLeft = 0x7f090002;
        public static final int rotateRight = 0x7f090003;
        /**
         * Shares its name with string.save, but the type byte keeps the two values apart: this one
         * is 0x7f090004 and string.save is 0x7f050014, so the same name in two groups still gives
         * two numbers.
         */
        public static final int save = 0x7f090004;
        public static final int fastaccess_RelativeLayoutY1 = 0x7f090005;
        public static final int fastaccess_login_edit_account = 0x7f090006;
        public static final int fastaccess_TextViewY1 = 0x7f090007;
        public static final int fastaccess_RelativeLayoutY2 = 0x7f090008;
        public static final int fastaccess_login_edit_pwd = 0x7f090009;
        public static final int fastaccess_TextViewY2 = 0x7f09000a;
        public static final int fastaccess_login_btn_login = 0x7f09000b;
        public static final int fastaccess_login_btn_regist = 0x7f09000c;
        public static final int fastaccess_btn_access = 0x7f09000d;
        public static final int fastaccess_btn_copy = 0x7f09000e;
        /**
         * Differs from btn_close further down (0x7f09000f against 0x7f09001a) even though one name
         * ends like the other; each is its own entry in the id count.
         */
        public static final int fastaccess_btn_close = 0x7f09000f;
        public static final int main = 0x7f090010;
        public static final int sidebar = 0x7f090011;
        public static final int battery_bar = 0x7f090012;
        public static final int wifi_icon = 0x7f090013;
        public static final int net_status = 0x7f090014;
        public static final int time_text = 0x7f090015;
        public static final int glviewcontainer = 0x7f090016;
        public static final int btn_back = 0x7f090017;
        public static final int btn_forward = 0x7f090018;
        public static final int btn_reload = 0x7f090019;
        public static final int btn_close = 0x7f09001a;
        /**
         * Shares its name with layout.webview, yet the values differ in both type byte and index:
         * 0x7f09001b here against 0x7f040005 there.
         */
        public static final int webview = 0x7f09001b;
        public static final int act_item_arrow = 0x7f09001c;
        public static final int iv_logo = 0x7f09001d;
        public static final int ll_container = 0x7f09001e;
        public static final int lv_pay = 0x7f09001f;
        public static final int mio_method_square_item_icon = 0x7f090020;
        public static final int mio_method_square_item_title = 0x7f090021;
        public static final int mipay_method_square = 0x7f090022;
        public static final int tv_name = 0x7f090023;
        public static final int tv_price = 0x7f090024;
        public static final int tv_purchase_name = 0x7f090025;
    }

    /**
     * Uses type byte 0x0a with one entry at index 0; the constant follows the same numbering as
     * every other group, so what it holds is an identifier built on that scheme.
     */
    public static class integer {
        public static final int MiLinkGroupAppID = 0x7f0a0000;
    }

    /**
     * Uses type byte 0x04 and holds nine entries, indexes 0 through 8; the layout named webview
     * sits at index 5.
     */
    public static class layout {
        public static final int cropimage = 0x7f040000;
        public static final int fastaccess_loginpage = 0x7f040001;
        public static final int fastaccess_notifypage = 0x7f040002;
        public static final int main1 = 0x7f040003;
        public static final int main2 = 0x7f040004;
        public static final int webview = 0x7f040005;
        public static final int mio_activity_paylist = 0x7f040006;
        public static final int mio_item_pay = 0x7f040007;
        public static final int mio_login_item_method_square = 0x7f040008;
    }

    /**
     * Uses type byte 0x03 and holds a single entry at index 0.
     */
    public static class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    /**
     * Uses type byte 0x05 and holds 77 entries with indexes 0x00 to 0x4c, in declaration order.
     * For example, app_name is the eighth entry, so its index is 7 and its value is 0x7f050007.
     */
    public static class string {
        public static final int hl_cancel = 0x7f050000;
        public static final int hl_dir_not_writable = 0x7f050001;
        public static final int hl_finish = 0x7f050002;
        public static final int hl_ok = 0x7f050003;
        public static final int hl_prompt = 0x7f050004;
        public static final int hl_sdcard_missing_alert = 0x7f050005;
        public static final int alert = 0x7f050006;
        public static final int app_name = 0x7f050007;
        public static final int cancel = 0x7f050008;
        public static final int cannot_locate_address = 0x7f050009;
        public static final int cannot_locate_city = 0x7f05000a;
        public static final int cannot_locate_country = 0x7f05000b;
        public static final int cannot_locate_region = 0x7f05000c;
        public static final int cannot_locate_street = 0x7f05000d;
        public static final int cannot_locate_substreet = 0x7f05000e;
        public static final int no_storage_card = 0x7f05000f;
        public static final int not_enough_space = 0x7f050010;
        public static final int ok = 0x7f050011;
        public static final int preparing_card = 0x7f050012;
        public static final int quite_confirm = 0x7f050013;
        public static final int save = 0x7f050014;
        public static final int saving_image = 0x7f050015;
        public static final int sdcard_unavailable = 0x7f050016;
        public static final int already_login = 0x7f050017;
        public static final int billing_code_con = 0x7f050018;
        public static final int billing_code_non = 0x7f050019;
        public static final int button_text_login = 0x7f05001a;
        public static final int button_text_purchase = 0x7f05001b;
        public static final int change_account = 0x7f05001c;
        public static final int change_debug_mode = 0x7f05001d;
        public static final int change_screen = 0x7f05001e;
        public static final int check_sys_account = 0x7f05001f;
        public static final int check_value = 0x7f050020;
        public static final int consumable_prop_title = 0x7f050021;
        public static final int demo_already_purchased = 0x7f050022;
        public static final int demo_btn_ok = 0x7f050023;
        public static final int demo_choess_money = 0x7f050024;
        public static final int demo_input_amount = 0x7f050025;
        public static final int demo_islogin = 0x7f050026;
        public static final int demo_mibi_to_rmb = 0x7f050027;
        /**
         * The demo_pay_amount names follow no sorted order by amount; their indexes run 0x28 to
         * 0x33 simply in the order the lines appear.
         */
        public static final int demo_pay_amount_100yuan = 0x7f050028;
        public static final int demo_pay_amount_10yuan = 0x7f050029;
        public static final int demo_pay_amount_12yuan = 0x7f05002a;
        public static final int demo_pay_amount_12yuan_1 = 0x7f05002b;
        public static final int demo_pay_amount_1fen = 0x7f05002c;
        public static final int demo_pay_amount_1fen_1 = 0x7f05002d;
        public static final int demo_pay_amount_1yuan = 0x7f05002e;
        public static final int demo_pay_amount_500yuan = 0x7f05002f;
        public static final int demo_pay_amount_50yuan = 0x7f050030;
        public static final int demo_pay_amount_5yuan = 0x7f050031;
        public static final int demo_pay_amount_6yuan = 0x7f050032;
        public static final int demo_pay_amount_6yuan_1 = 0x7f050033;
        public static final int demo_payment_cancel = 0x7f050034;
        public static final int demo_payment_failed = 0x7f050035;
        public static final int demo_payment_please_login = 0x7f050036;
        public static final int demo_payment_success = 0x7f050037;
        public static final int demo_tip = 0x7f050038;
        public static final int demo_tip1 = 0x7f050039;
        public static final int demo_tip_text = 0x7f05003a;
        public static final int demo_title = 0x7f05003b;
        public static final int exit = 0x7f05003c;
        public static final int in_app_friends = 0x7f05003d;
        public static final int login_failed = 0x7f05003e;
        public static final int login_mi = 0x7f05003f;
        public static final int login_success = 0x7f050040;
        public static final int non_expendable_props_des = 0x7f050041;
        public static final int non_expendable_props_title = 0x7f050042;
        public static final int not_login = 0x7f050043;
        public static final int out_app_friends = 0x7f050044;
        public static final int pay_by_amount = 0x7f050045;
        public static final int screen_h = 0x7f050046;
        public static final int screen_v = 0x7f050047;
        public static final int settings = 0x7f050048;
        public static final int should_send_message = 0x7f050049;
        public static final int social_relevance = 0x7f05004a;
        public static final int update_me = 0x7f05004b;
        public static final int useheart = 0x7f05004c;
    }

    /**
     * Uses type byte 0x06 and holds two entries, indexes 0 and 1.
     */
    public static class style {
        public static final int AppTheme = 0x7f060000;
        public static final int CropButton = 0x7f060001;
    }

    /**
     * Uses type byte 0x0b, the highest type byte in the file, and holds one entry at index 0;
     * across all groups the type bytes run 0x01 to 0x0b with each one used exactly once.
     */
    public static class xml {
        public static final int belrevex_fie_paths = 0x7f0b0000;
    }
}
