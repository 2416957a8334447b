package com.icbc.ndf.jft;

public final class R {
    public static final class attr {
        public static final int cardBackgroundColor = 2130772240;
        public static final int cardCornerRadius = 2130772241;
        public static final int cardElevation = 2130772242;
        public static final int cardMaxElevation = 2130772243;
        public static final int cardUseCompatPadding = 2130772244;
        public static final int cardPreventCornerOverlap = 2130772245;
        public static final int contentPadding = 2130772246;
        public static final int contentPaddingBottom = 2130772250;
        public static final int contentPaddingLeft = 2130772247;
        public static final int contentPaddingRight = 2130772248;
        public static final int contentPaddingTop = 2130772249;
    }
    public static final class color {
        public static final int epay_transparent=2131492930;
        public static final int f4f7f7=2131492932;
        public static final int cardview_dark_background=2131492890;
        public static final int cardview_light_background=2131492891;
        public static final int cardview_shadow_end_color=2131492892;
        public static final int cardview_shadow_start_color=2131492893;
        public static final int gray=2131492935;
        public static final int gray_1=2131492936;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow=2131230814;
        public static final int cardview_default_elevation=2131230815;
        public static final int cardview_default_radius=2131230816;
    }

    public static final class drawable {
        public static final int alilogo=2130837587;
        public static final int bg=2130837590;
        public static final int epay=2130837609;
        public static final int ic_launcher=2130837616;
        public static final int ic_right=2130837621;
        public static final int icbcac=2130837622;
        public static final int icbcdesp=2130837623;
        public static final int icbclogo=2130837624;
        public static final int loading1=2130837628;
        public static final int loading2=2130837629;
        public static final int loading3=2130837630;
        public static final int loading4=2130837631;
        public static final int navbar_btn_arrow=2130837633;
        public static final int navbar_btn_arrow_press=2130837634;
        public static final int pay_button=2130837646;
        public static final int paybtn=2130837647;
        public static final int paymethod_choose=2130837648;
        public static final int paymethod_nochoose=2130837649;
        public static final int radioselected=2130837653;
        public static final int radiounselected=2130837654;
        public static final int selector_button_red_bg=2130837671;
        public static final int selector_check_bg=2130837672;
        public static final int selector_label_button_bg=2130837679;
        public static final int selector_navbar_btn_arrow=2130837682;
        public static final int selector_navbar_text=2130837683;
        public static final int selector_pay_button_bg=2130837684;
        public static final int shape_navbar_bg=2130837709;
        public static final int shopicon=2130837719;
        public static final int title_back=2130837720;
        public static final int title_bg=2130837721;
        public static final int wallet=2130837726;
        public static final int wx=2130837728;
        public static final int wxlogo=2130837729;
        public static final int xiala=2130837730;
        public static final int zfb=2130837732;
    }

    public static final class id {
        public static final int bt_gopay=2131559087;
        public static final int btn_back=2131558781;
        public static final int btn_next=2131558733;
        public static final int custom_title_layout=2131558780;
        public static final int fl_tv_container=2131559022;
        public static final int ic_right=2131559025;
        public static final int img_titleback=2131559079;
        public static final int item_cb=2131559020;
        public static final int item_tv=2131559018;
        public static final int iv_alilogo=2131558799;
        public static final int iv_alipay_checked=2131558801;
        public static final int iv_alipay_unchecked=2131558800;
        public static final int iv_icbclogo=2131558794;
        public static final int iv_icbcpay_checked=2131558791;
        public static final int iv_icbcpay_unchecked=2131558790;
        public static final int iv_icon=2131559017;
        public static final int iv_loading=2131559088;
        public static final int iv_sharp=2131559023;
        public static final int iv_shopicon=2131558784;
        public static final int iv_wxpay_checked=2131558796;
        public static final int iv_wxpay_unchecked=2131558795;
        public static final int lv_payList=2131559084;
        public static final int menu_title=2131558782;
        public static final int message=2131558864;
        public static final int pay_cv=2131559083;
        public static final int pay_result=2131559077;
        public static final int progressBar1=2131558649;
        public static final int pay_shop=2131559080;
        public static final int pay_title=2131559078;
        public static final int rl_alipay=2131558797;
        public static final int rl_icbcpay=2131558788;
        public static final int rl_orderdetial=2131558783;
        public static final int rl_other=2131559085;
        public static final int rl_preferential=2131559021;
        public static final int rl_shopinfo=2131558785;
        public static final int rl_wxpay=2131558792;
        public static final int sv_message=2131558863;
        public static final int textView1=2131559089;
        public static final int title=2131558424;
        public static final int tv_bottomline=2131558802;
        public static final int tv_close=2131558865;
        public static final int tv_firstline=2131558789;
        public static final int tv_orderamount=2131558786;
        public static final int tv_other=2131559086;
        public static final int tv_pay_desc=2131559019;
        public static final int tv_secondline=2131558793;
        public static final int tv_shopname=2131558787;
        public static final int tv_tab1=2131558574;
        public static final int tv_tab_desc=2131559024;
        public static final int tv_thirdline=2131558798;
        public static final int tx_merch_name=2131559082;
        public static final int tx_pay_fund=2131559081;
        public static final int wv_main=2131559097;
    }
    public static final class layout {
        public static final int ac_tv_adapter_item=2130968603;
        public static final int activity_submit_order_layout=2130968641;
        public static final int dialog_layout=2130968668;
        public static final int dialog_loading=2130968671;
        public static final int item_pay_method=2130968703;
        public static final int pay_result_handler_layout=2130968738;
        public static final int payactivity=2130968739;
        public static final int payprogressdialog=2130968740;
        public static final int qianbaoactivity=2130968742;
    }

    public static final class mipmap {
        public static final int bg=2130903048;
        public static final int epay=2130903057;
        public static final int ic_launcher=2130903067;
        public static final int paybtn=2130903122;
        public static final int shape=2130903124;
        public static final int shapecheck=2130903125;
        public static final int wallet=2130903147;
        public static final int wx=2130903148;
        public static final int zfb=2130903149;

    }
    public static final class string {

        public static final int app_name=2131165239;
        public static final int alipay=2131165238;
        public static final int btn_back=2131165245;
        public static final int btn_dopay=2131165246;
        public static final int payway=2131165306;
        public static final int title_paymode=2131165340;
        public static final int wxpay=2131165352;
        public static final int net_errormsg=2131165295;
    }

    public static final class style {
        public static final int CardView=2131296419;
        public static final int CardView_Dark=2131296488;
        public static final int CardView_Light=2131296489;
        public static final int Dialog=2131296491;
        public static final int ICBCLine=2131296494;
        public static final int NavBar=2131296498;
        public static final int NavBarLeftBtn=2131296499;
        public static final int NavBarTitle=2131296500;
        public static final int dialog_fullscreen=2131296685;
        public static final int payProgressDialog=2131296689;
    }
    public static final class styleable {
        public static final int[] CardView = {
            16843071, 16843072, 2130772240, 2130772241,
            2130772242, 2130772243, 2130772244, 2130772245,
            2130772246, 2130772247, 2130772248, 2130772249,
            2130772250
        };
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;
    }
}
