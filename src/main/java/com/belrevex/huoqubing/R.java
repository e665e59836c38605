package com.belrevex.huoqubing;

/**
 * Wrapper class for androids resources.
 */
public final class R {
	
	public static final class style {
		public final static int AppTheme = 0x7f060000;
		
		public final static int CropButton =  2131099649;
	}
	
	public final static class string {
		public final static int hl_cancel = 0x7f050000;
		public final static int hl_dir_not_writable = 0x7f050001;
		public final static int hl_finish = 0x7f050002;
		public final static int hl_ok = 0x7f050003;
		public final static int hl_prompt = 0x7f050004;
		public final static int hl_sdcard_missing_alert = 0x7f050005;
		public final static int alert = 0x7f050006;
		public final static int app_name = 0x7f050007;
		public final static int cancel = 0x7f050008 ;
		public final static int cannot_locate_address = 0x7f050009;
		public final static int cannot_locate_city = 0x7f05000a;
		public final static int cannot_locate_country = 0x7f05000b;
		public final static int cannot_locate_region = 0x7f05000c;
		public final static int cannot_locate_street = 0x7f05000d;
		public final static int cannot_locate_substreet = 0x7f05000e;
		public final static int no_storage_card = 0x7f05000f;
		public final static int not_enough_space = 0x7f050010;
		public final static int ok = 0x7f050011;
		public final static int preparing_card = 0x7f050012;
		public final static int quite_confirm = 0x7f050013;
		public final static int save = 0x7f050014;
		public final static int saving_image = 0x7f050015;
		public final static int sdcard_unavailable = 0x7f050016;
	}
	public final static class mipmap {
		public final static int ic_launcher = 0x7f030000;
	}
	
	public final static class layout{
		public final static int cropimage = 0x7f040000;
		public final static int fastaccess_loginpage = 0x7f040001;
		public final static int fastaccess_notifypage = 0x7f040002;
		public final static int main1 = 0x7f040003;
		public final static int main2 = 0x7f040004;
		public final static int webview = 0x7f040005;
	}

	public final static class id{
		public final static  int crop_image = 0x7f090000;
		public final static  int discard = 0x7f090001;
		public final static  int rotateLeft = 0x7f090002;
		public final static  int rotateRight = 0x7f090003;
		public final static  int save = 0x7f090004 ;
		public final static  int fastaccess_RelativeLayoutY1 = 0x7f090005 ;
		public final static  int fastaccess_login_edit_account = 0x7f090006 ;
		public final static  int fastaccess_RelativeLayoutY2 = 0x7f090008 ;
		public final static  int fastaccess_TextViewY1 = 0x7f090007 ;
		public final static  int fastaccess_login_edit_pwd = 0x7f090009 ;
		public final static  int fastaccess_TextViewY2 = 0x7f09000a ;
		public final static  int fastaccess_login_btn_login = 0x7f09000b ;
		public final static  int fastaccess_login_btn_regist = 0x7f09000c ;
		public final static  int fastaccess_btn_access = 0x7f09000d ;
		public final static  int fastaccess_btn_copy = 0x7f09000e ;
		public final static  int fastaccess_btn_close = 0x7f09000f ;
		public final static  int main = 0x7f090010 ;
		public final static  int sidebar = 0x7f090011 ;
		public final static  int battery_bar = 0x7f090012 ;
		public final static  int wifi_icon = 0x7f090013 ;
		public final static  int net_status = 0x7f090014 ;
		public final static  int time_text = 0x7f090015 ;
		public final static  int glviewcontainer = 0x7f090016 ;
		public final static  int btn_back = 0x7f090017 ;
		public final static  int btn_forward = 0x7f090018 ;
		public final static  int btn_reload = 0x7f090019 ;
		public final static  int btn_close = 0x7f09001a ;
		public final static  int webview = 0x7f09001b ;
		
	}
	public final static class drawable{
		public final static  int battery = 0x7f020000 ;
		public final static  int btn_01 = 0x7f020001 ;
		public final static  int btn_01_disabled = 0x7f020002 ;
		public final static  int btn_01_selected = 0x7f020003 ;
		public final static  int btn_01_selector = 0x7f020004 ;
		public final static  int btn_02 = 0x7f020005 ;
		public final static  int btn_02_disabled = 0x7f020006 ;
		public final static  int btn_02_selected = 0x7f020007 ;
		public final static  int btn_02_selector = 0x7f020008 ;
		public final static  int btn_03 = 0x7f020009 ;
		public final static  int btn_03_selected = 0x7f02000a ;
		public final static  int btn_03_selector = 0x7f02000b ;
		public final static  int btn_04 = 0x7f02000c ;
		public final static  int btn_04_selected = 0x7f02000d ;
		public final static  int btn_04_selector = 0x7f02000e ;
		public final static  int btn_crop_operator = 0x7f02000f ;
		public final static  int btn_crop_pressed = 0x7f020010 ;
		public final static  int camera_crop_height = 0x7f020011 ;
		public final static  int camera_crop_width = 0x7f020012 ;
		public final static  int ic_rotate_left = 0x7f020013 ;
		public final static  int ic_rotate_right = 0x7f020014 ;
		public final static  int indicator_autocrop = 0x7f020015 ;
		public final static  int selector_crop_button = 0x7f020016 ;
		public final static  int wifi_1 = 0x7f020017 ;
		public final static  int wifi_2 = 0x7f020018 ;
		public final static  int wifi_3 = 0x7f020019 ;
		
	}
	public final static class dimen{
		public final static  int activity_horizontal_margin = 0x7f070000 ;
        public final static  int activity_vertical_margin = 0x7f070001 ;
	}
	public final static class color{
		public final static  int colorAccent = 0x7f080000 ;
        public final static  int colorPrimary = 0x7f080001 ;
        public final static  int colorPrimaryDark = 0x7f080002 ;
        public final static  int colorWhite = 0x7f080003 ;
	}
	public final static class attr{
				
	}
}
