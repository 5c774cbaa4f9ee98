package cn.drabevex.dict.hanzi;

/**
 * 这个类用于引用资源文件
 */
public final class R {
    private R() {}

    public static final class id {
        /**
         * 视频播放
         */
        public static int hanzi_detail_video_play_view = 2131362266;
        public static int voice_speaker_setting_spd = 2131362998;
        public static int voice_speaker_setting_vol = 2131363013;
        public static int voice_speaker_setting_pit = 2131362994;
        public static int voice_speaker_setting_listen = 2131362993;
        public static int voice_speaker_setting_save = 2131362997;

        /**
         * 汉字搜索页面
         */
        public static int hanzi_home_fragment_layout = 2131362277;
        /**
         * 搜索框
         */
        public static int hanzi_query = 2131362286;
        /**
         * 笔画
         */
        public static int hanzi_query_bihua = 2131362288;
        /**
         * 部首
         */
        public static int hanzi_query_bushou = 2131362289;
        /**
         * 常用字
         */
        public static int hanzi_query_changyongzi = 2131362290;
        /**
         * 叠字
         */
        public static int hanzi_query_diezi = 2131362291;
        /**
         * 多音字
         */
        public static int hanzi_query_duoyinzi = 2131362292;
        public static int hanzi_query_history_flowlayout = 2131362294;
        public static int hanzi_query_suggest_recyclerview = 2131362311;
        /**
         * 结构
         */
        public static int hanzi_query_jiegou = 2131362297;
        /**
         * 难检字
         */
        public static int hanzi_query_nanjianzi = 2131362298;
        /**
         * 拼音
         */
        public static int hanzi_query_pinyin = 2131362299;

        public static int hanzi_query_suggest_refresh_layout = 2131362312;
        public static int hanzi_query_history_layout = 2131362295;

        /**
         * 汉字解释内容
         */
        public static int hanzi_detail_text = 2131362262;
        public static int hanzi_query_zi_main_layout = 2131362313;

        public static int hanzi_detail_bishun = 2131362247;
        public static int hanzi_detail_zhengma = 2131362268;
        public static int hanzi_detail_sijiao = 2131362260;
        public static int hanzi_detail_cangjie = 2131362250;
        public static int hanzi_detail_unicode = 2131362265;
        public static int hanzi_detail_zi = 2131362269;
        public static int hanzi_detail_wubi = 2131362267;

        public static int setting_show_english = 2131362648;
        public static int setting_show_cangjie = 2131362647;
        public static int setting_show_swjz = 2131362651;
        public static int setting_show_bishun = 2131362646;
        public static int setting_show_zhengma = 2131362654;
        public static int setting_show_sijiao = 2131362650;
        public static int setting_show_zhuyin = 2131362655;
        public static int setting_show_xxjs = 2131362653;
        public static int setting_show_unicode = 2131362652;

        public static int setting_search_changyong = 2131362644;
        public static int setting_show_kxzd = 2131362649;

        public static int hanzi_detail_tablayout = 2131362261;

        public static int hanzi_detail_pinyin = 2131362258;

        public static int hanzi_detail_pinyin_item_text = 2131362259;

        /**
         * 结构
         */
        public static int hanzi_detail_jiegou = 2131362257;

        public static int hanzi_list_item_pinyin = 2131362283;
        /**
         * 标题
         */
        public static int hanzi_list_item_title = 2131362284;
        /**
         * 繁体
         */
        public static int hanzi_list_item_ft = 2131362280;
        /**
         * 结构
         */
        public static int hanzi_list_item_jiegou = 2131362282;
        /**
         * 部首
         */
        public static int hanzi_list_item_bushou = 2131362279;
        public static int hanzi_list_item_zi = 2131362285;
        /**
         * 笔画数
         */
        public static int hanzi_list_item_bihua = 2131362278;
        public static int hanzi_list_item_ft2 = 2131362281;

        public static int hanzi_detail_is_changyong = 2131362254;
        public static int hanzi_detail_is_zuichangyong = 2131362256;
        public static int hanzi_detail_is_cichangyong = 2131362255;

        public static int hanzi_query_ad_layout = 2131362287;
        public static int hanzi_query_simple_refreshlayout = 2131362306;
        public static int hanzi_query_simple_loading_layout = 2131362301;
        public static int hanzi_query_simple_recyclerview_layout = 2131362305;
        public static int hanzi_query_simple_subtitle_layout = 2131362310;

        public static int hanzi_query_simple_recyclerview_1 = 2131362302;
        public static int hanzi_query_simple_recyclerview_2 = 2131362303;
        public static int hanzi_query_simple_recyclerview_3 = 2131362304;

        public static int hanzi_query_simple_item_content = 2131362300;
        public static int hanzi_query_simple_subtitle_1 = 2131362307;
        public static int hanzi_query_simple_subtitle_2 = 2131362308;
        public static int hanzi_query_simple_subtitle_3 = 2131362309;

        public static int setting_voice_speaker = 2131362662;
        public static int voice_speaker_setting_bottom_layout = 2131362992;
        public static int voice_speaker_setting_spd_seekbar = 2131362999;
        public static int voice_speaker_setting_pit_seekbar = 2131362995;
        public static int voice_speaker_setting_vol_seekbar = 2131363014;
        public static int voice_speaker_setting_speaker_title = 2131363001;

        public static int voice_speaker_setting_speaker_val_baidu_0 = 2131363002;
        public static int voice_speaker_setting_speaker_val_baidu_1 = 2131363003;
        public static int voice_speaker_setting_speaker_val_baidu_3 = 2131363008;
        public static int voice_speaker_setting_speaker_val_baidu_4 = 2131363009;
        public static int voice_speaker_setting_speaker_val_baidu_5 = 2131363010;
        public static int voice_speaker_setting_speaker_val_baidu_103 = 2131363004;
        public static int voice_speaker_setting_speaker_val_baidu_106 = 2131363005;
        public static int voice_speaker_setting_speaker_val_baidu_110 = 2131363006;

        public static int voice_speaker_setting_speaker_val_baidu_111 = 2131363007;
        public static int voice_speaker_setting_speaker_val_baidu_5003 = 2131363011;
        public static int voice_speaker_setting_speaker_val_baidu_5118 = 2131363012;
        public static int voice_speaker_setting_speaker_flowlayout = 2131363000;

        public static int voice_speaker_setting_play_view = 2131362996;

        public static int hanzi_detail_grid_layout = 2131362253;
        public static int hanzi_detail_zi_layout = 2131362271;
        public static int hanzi_detail_zi_layou2 = 2131362270;
        public static int hanzi_detail_zi_layout3 = 2131362272;

        public static int hanzi_detail_bushou = 2131362249;
        public static int hanzi_detail_bihua = 2131362246;
        public static int hanzi_query_hotwords_item_text = 2131362296;

        public static int hanzi_query_history_delete = 2131362293;
        public static int hanzi_favorite_list_item_logo = 2131362275;
        public static int hanzi_favorite_list_item_count = 2131362274;
        public static int hanzi_favorite_list_item_catalog = 2131362273;
        /**
         * 用户信息
         */
        public static int user_mine_user_info = 2131362927;
        public static int user_mine_ad_layout = 2131362911;
        public static int user_mine_avatar = 2131362912;
        public static int user_mine_nick_name_layout = 2131362922;
        public static int user_mine_user_id = 2131362926;
        public static int user_mine_user_type = 2131362928;
        public static int user_mine_nick_name = 2131362921;
        public static int user_mine_employee_type = 2131362915;
        public static int user_mine_vip_get_tip = 2131362929;
        public static int user_mine_daogou_partner_info_layout = 2131362914;

        public static int user_mine_favorite = 2131362916;
        public static int user_mine_feedback = 2131362917;
        public static int user_mine_haoping = 2131362919;
        public static int user_mine_help = 2131362920;
        public static int user_mine_notification = 2131362923;
        public static int user_mine_setting = 2131362924;
        public static int user_mine_setting1 = 2131362925;
        public static int user_vip_user_id = 2131362977;

        public static int setting_read_background = 2131362642;
        public static int setting_read_background_layout = 2131362643;

        public static int setting_more = 2131362639;

        public static int hanzi_detail_text_title_layout = 2131362264;

        public static int hanzi_detail_text_title = 2131362263;

        public static int hanzi_detail_explain_layout = 2131362251;
        public static int hanzi_detail_fragment_layout = 2131362252;
        public static int hanzi_detail_bottom_layout = 2131362248;
        public static int hanzi_home_ad_layout = 2131362276;

        public static int user_mine_banner_layout = 2131362913;

        public static int nested_scrollview = 2131362499;
        public static int titlebar = 2131362763;
        public static int refresh_layout = 2131362589;
        public static int loading_layout = 2131362395;
        public static int hanzi_detail_ad_layout = 2131362245;

        /**
         * SettingDialogFragment
         */
        public static int setting_show_dialog_title = 2131363024;
        public static int setting_show_dialog_button_layout = 2131363025;

        private id() {}
    }

    public static final class drawable {
        public static int hanzi_query_type_top_left_background = 2131231004;

        public static int hanzi_query_type_top_center_background = 2131231002;

        public static int hanzi_query_type_top_right_background = 2131231006;
        public static int hanzi_query_type_top_right_background1 = 2131231007;
        public static int hanzi_query_type_top_center_background1 = 2131231003;
        public static int hanzi_query_type_top_left_background1 = 2131231005;

        public static int hanzi_query_type_bottom_left_background = 2131230998;
        public static int hanzi_query_type_bottom_center_background = 2131230996;

        public static int hanzi_query_type_bottom_right_background = 2131231000;

        public static int hanzi_query_type_bottom_right_background1 = 2131231001;
        public static int hanzi_query_type_bottom_center_background1 = 2131230997;
        public static int hanzi_query_type_bottom_left_background1 = 2131230999;
        public static int ic_favorite_add_choose = 2131231055;
        public static int ic_hanzi_favorite_catalog = 2131231059;
        public static int ic_favorite_add_new = 2131231056;

        public static int hanzi_query_tag_background_selector = 2131230995;
        public static int hanzi_query_background = 2131230993;
        public static int hanzi_query_filter_tips = 2131230994;

        public static int ic_action_bihua_donghua = 2131231022;
        public static int hanzi_voice_setting_listen_selector = 2131231011;
        public static int hanzi_voice_speaker_setting_speaker_background = 2131231012;

        public static int hanzi_tian_40_background = 2131231008;
        public static int hanzi_tian_70_background = 2131231009;
        public static int hanzi_tongyong_background = 2131231010;

        public static int ic_action_feedback = 2131231028;
        public static int ic_action_detail_setting = 2131231025;

        public static int user_mine_help = 2131231400;

        public static int user_mine_favorite = 2131231397;
        public static int ic_action_user = 2131231036;

        public static int ic_action_favorited = 2131231027;
        public static int ic_action_favorite = 2131231026;

        public static int user_mine_setting1 = 2131231407;

        public static int ic_hanzi_detail_voice = 2131231058;
        public static int ic_hanzi_detail_look_pic = 2131231057;

        private drawable() {}
    }

    public static final class color {
        public static int hanzi_index_key_color_selector = 2131100892;

        public static int titlebar_background = 2131101627;

        public static int easy_action_color = 2131100837;
        public static int easy_action_pressed_color = 2131100838;
        public static int easy_item_selected = 2131100848;

        public static int hanzi_voice_speaker_setting_rpt_color = 2131100893;

        private color() {}
    }

    public static final class mipmap {
        public static int icon_launcher = 2131689472;

        private mipmap() {}
    }

    public static final class string {

        public static int ad_plus_app_name = 2131886123;
        public static int ad_plus_splash_id_admob = 2131886148;
        public static int ad_plus_banner_id_csj = 2131886125;
        public static int ad_plus_native_id_csj = 2131886138;
        public static int ad_plus_reward_id_gdt = 2131886144;
        public static int ad_plus_interstitial_id_gdt = 2131886135;
        public static int ad_plus_splash_id_gdt = 2131886150;
        public static int ad_plus_banner_id_admob = 2131886124;
        public static int ad_plus_test_device_hashed_id = 2131886152;
        public static int ad_plus_interstitial_full_id_csj = 2131886130;
        public static int ad_plus_banner_id_gdt = 2131886126;
        public static int ad_plus_reward_id_csj = 2131886143;
        public static int ad_plus_app_id_csj = 2131886120;
        public static int ad_plus_banner_width_height = 2131886128;
        public static int ad_plus_interstitial_full_id_admob = 2131886129;
        public static int ad_plus_show_free_dialog = 2131886146;
        public static int ad_plus_interstitial_full_id_gdt = 2131886131;
        public static int ad_plus_app_id_gdt = 2131886121;
        public static int ad_plus_app_id_admob = 2131886119;
        public static int ad_plus_native_id_admob = 2131886137;
        public static int ad_plus_interstitial_id_admob = 2131886133;
        public static int ad_plus_splash_id_csj = 2131886149;
        public static int ad_plus_reward_id_admob = 2131886142;
        public static int ad_plus_interstitial_id_csj = 2131886134;
        public static int ad_plus_ad_percent = 2131886117;
        public static int ad_plus_native_id_gdt = 2131886139;
        public static int hanzi_detail_english = 2131886529;
        public static int hanzi_detail_cangjie = 2131886526;
        public static int hanzi_detail_is_changyong = 2131886537;
        public static int hanzi_detail_ft = 2131886534;
        public static int hanzi_detail_jbjs = 2131886541;
        public static int hanzi_detail_share_tips = 2131886546;
        public static int hanzi_detail_quwei = 2131886544;
        public static int hanzi_detail_back = 2131886523;
        public static int hanzi_detail_kxzd = 2131886543;
        public static int hanzi_detail_feedback = 2131886532;
        public static int hanzi_detail_dianma = 2131886528;
        public static int hanzi_detail_jt = 2131886542;
        public static int hanzi_detail_french = 2131886533;
        public static int hanzi_detail_zhengma = 2131886555;
        public static int hanzi_detail_unicode = 2131886550;
        public static int hanzi_detail_zhuyin = 2131886556;
        public static int hanzi_detail_is_zuichangyong = 2131886540;
        public static int hanzi_detail_yt = 2131886553;
        public static int hanzi_detail_swjz = 2131886548;
        public static int hanzi_detail_comment = 2131886527;
        public static int hanzi_detail_xxjs = 2131886552;
        public static int hanzi_detail_share = 2131886545;
        public static int hanzi_detail_is_biaozhun = 2131886536;
        public static int hanzi_detail_zaozi = 2131886554;
        public static int hanzi_detail_title = 2131886549;
        public static int hanzi_detail_is_tongyong = 2131886539;
        public static int hanzi_detail_german = 2131886535;
        public static int hanzi_detail_bishun = 2131886525;
        public static int hanzi_detail_wubi = 2131886551;
        public static int hanzi_detail_sijiao = 2131886547;
        public static int hanzi_detail_bihua_buwai = 2131886524;
        public static int hanzi_detail_is_cichangyong = 2131886538;

        public static int setting_search_changyong = 2131886829;
        public static int hanzi_query_pinyin_subtitle1 = 2131886597;
        public static int setting_show_bishun = 2131886831;
        public static int voice_speaker_setting_repeat_time_1 = 2131887259;
        public static int voice_speaker_setting_repeat_time_2 = 2131887260;
        public static int voice_speaker_setting_speaker_val_baidu_103 = 2131887276;
        public static int voice_speaker_setting_speaker_val_baidu_111 = 2131887279;
        public static int setting_show_english = 2131886833;
        public static int setting_read_background = 2131886828;
        public static int voice_speaker_setting_speaker_baidu_3 = 2131887269;
        public static int voice_speaker_setting_spd = 2131887261;
        public static int voice_speaker_setting_pit = 2131887256;
        public static int voice_speaker_setting_speaker_baidu_4 = 2131887270;

        public static int hanzi_query_history = 2131886586;

        public static int setting_more_title = 2131886822;

        public static int voice_speaker_setting_repeat_time = 2131887257;
        public static int tts_listen = 2131887123;

        public static int voice_speaker_setting_speaker_baidu_106 = 2131887266;
        public static int voice_speaker_setting_speaker_val_baidu_1 = 2131887275;

        public static int voice_speaker_setting_speaker_baidu_5 = 2131887271;
        public static int voice_speaker_setting_repeat_time_0 = 2131887258;
        public static int voice_speaker_setting_speaker_val_baidu_3 = 2131887280;

        public static int voice_speaker_setting_speaker = 2131887262;
        public static int voice_speaker_setting_speaker_baidu_1 = 2131887264;
        public static int voice_speaker_setting_speaker_baidu_111 = 2131887268;
        public static int voice_speaker_setting_speaker_baidu_5118 = 2131887273;

        public static int voice_speaker_setting_speaker_val_baidu_4 = 2131887281;

        public static int voice_speaker_setting_speaker_val_baidu_5118 = 2131887284;

        public static int voice_speaker_setting_speaker_baidu_103 = 2131887265;
        public static int voice_speaker_setting_speaker_baidu_110 = 2131887267;
        public static int voice_speaker_setting_speaker_val_baidu_106 = 2131887277;

        public static int voice_speaker_setting_speaker_val_baidu_0 = 2131887274;
        public static int hanzi_query_jiegou = 2131886589;
        public static int voice_speaker_setting_title = 2131887285;
        public static int hanzi_query_bushou_subtitle1 = 2131886568;

        public static int setting_show_zhengma = 2131886841;
        public static int setting_show_unicode = 2131886839;
        public static int setting_show_push_switch_layout_visible = 2131886835;
        public static int setting_show_cangjie = 2131886832;
        public static int setting_show_swjz = 2131886837;

        public static int setting_show_zhuyin = 2131886842;

        /**
         * 笔画
         */
        public static int hanzi_query_bihua = 2131886562;
        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886228;
        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886182;
        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886273;
        public static int hanzi_query_bihua_title = 2131886565;
        public static int hanzi_query_changyongzi = 2131886572;
        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886291;
        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886277;
        public static int hanzi_query_duoyinzi = 2131886582;
        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886251;
        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886260;
        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886240;
        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886275;
        public static int hanzi_query_diezi = 2131886577;
        public static int hanzi_query_bu = 2131886566;
        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886278;
        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886288;
        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886262;
        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886252;
        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886285;
        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886239;
        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886270;
        public static int app_name = 2131886336;
        public static int hanzi_query_input_tips = 2131886588;
        public static int hanzi_favorite_add_new_hint_title = 2131886557;
        public static int hanzi_query_duoyinzi_subtitle1 = 2131886583;
        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886191;
        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886257;
        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886187;
        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886235;
        public static int hanzi_query_nanjianzi = 2131886594;
        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886256;
        public static int hanzi_query_duoyinzi_subtitle3 = 2131886584;
        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886248;
        public static int hanzi_favorite_title = 2131886561;
        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886264;
        public static int hanzi_query_pinyin = 2131886596;
        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886267;
        public static int hanzi_query_bihua_subtitle3 = 2131886564;
        public static int hanzi_query_diezi_subtitle3 = 2131886580;
        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886271;
        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886258;
        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886284;
        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886263;
        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886250;
        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886266;
        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886238;
        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886282;
        public static int hanzi_query_duoyinzi_title = 2131886585;
        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886281;
        public static int hanzi_query_diezi_title = 2131886581;
        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886261;
        public static int hanzi_query_left = 2131886593;
        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886249;
        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886276;
        public static int hanzi_query_bushou_subtitle3 = 2131886570;
        public static int hanzi_query_bihua_subtitle1 = 2131886563;
        public static int list_loading_finish = 2131886629;
        public static int hanzi_query_jiegou_subtitle1 = 2131886590;
        public static int hanzi_query_bushou_title = 2131886571;
        public static int hanzi_query_bushou = 2131886567;
        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886247;
        public static int hanzi_query_pinyin_subtitle3 = 2131886599;
        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886283;
        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886232;
        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131886241;
        public static int cn_drabevex_easyandroid_ui_EasySettingActivity = 2131886390;
        public static int hanzi_query_jiegou_subtitle3 = 2131886591;
        public static int hanzi_query_pinyin_title = 2131886600;
        public static int hanzi_query_pinyin_subtitle2 = 2131886598;
        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886242;
        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886259;
        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886287;
        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886268;
        public static int hanzi_favorite_add_title = 2131886559;
        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886272;
        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886244;
        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886254;
        public static int hanzi_query_changyongzi_title = 2131886576;
        public static int hanzi_favorite_add_new_title = 2131886558;
        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886280;
        public static int hanzi_query_hua = 2131886587;
        public static int hanzi_favorite_count_text = 2131886560;
        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886246;
        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886269;
        public static int hanzi_query_diezi_subtitle2 = 2131886579;
        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886279;
        public static int hanzi_query_jiegou_title = 2131886592;
        public static int hanzi_query_bushou_subtitle2 = 2131886569;
        public static int hanzi_query_changyongzi_subtitle2 = 2131886574;
        public static int hanzi_query_changyongzi_subtitle1 = 2131886573;
        public static int hanzi_query_changyongzi_subtitle3 = 2131886575;
        public static int navigation_bar_color_enable = 2131886747;
        public static int hanzi_query_diezi_subtitle1 = 2131886578;
        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886245;
        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886220;
        public static int user_help_title = 2131887161;
        public static int phone_number = 2131886779;
        public static int hanzi_query_nanjianzi_title = 2131886595;
        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886289;
        public static int setting_show_title = 2131886838;
        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886290;
        public static int ad_plus_native_width_height = 2131886141;
        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886176;
        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886177;
        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886178;
        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886179;
        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886180;
        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886181;
        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886183;
        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886184;
        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886185;
        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886186;
        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886188;
        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886189;
        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886190;
        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886192;
        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886193;
        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886194;
        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886195;
        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886196;
        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886197;
        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886198;
        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886199;
        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886200;
        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886201;
        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886202;
        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886203;
        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886204;
        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886205;
        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886206;
        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886207;
        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886208;
        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886209;
        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886210;
        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886211;
        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886212;
        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886213;
        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886214;
        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886215;
        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886216;
        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886217;
        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886218;
        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886219;
        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886221;
        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886222;
        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886223;
        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886224;
        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886225;
        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886226;
        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886227;
        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886229;
        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886230;
        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886231;
        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886233;
        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886234;
        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886236;
        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886237;
        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886243;
        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886253;
        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886255;
        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886265;
        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886274;
        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131886286;
        public static int font_type_face = 2131886521;
        public static int hanzi_detail_favorite = 2131886530;
        public static int hanzi_detail_favorited = 2131886531;
        public static int setting_show_kxzd = 2131886834;
        public static int setting_show_sijiao = 2131886836;
        public static int setting_show_xxjs = 2131886840;
        public static int setting_voice_speaker = 2131886847;
        public static int social_weixin_appid = 2131886884;
        public static int social_weixin_appsecret = 2131886885;
        public static int social_weixin_miniapp_ghid = 2131886886;
        public static int tts_save = 2131887124;
        public static int voice_speaker_setting_speaker_baidu_0 = 2131887263;
        public static int voice_speaker_setting_speaker_baidu_5003 = 2131887272;
        public static int voice_speaker_setting_speaker_val_baidu_110 = 2131887278;
        public static int voice_speaker_setting_speaker_val_baidu_5 = 2131887282;
        public static int voice_speaker_setting_speaker_val_baidu_5003 = 2131887283;
        public static int voice_speaker_setting_vol = 2131887286;

        private string() {}
    }

    public static final class layout {
        public static int hanzi_detail_setting_activity = 2131558508;
        public static int hanzi_detail_fragment = 2131558506;
        public static int hanzi_voice_speaker_setting_fragment = 2131558518;
        public static int hanzi_home_fragment = 2131558511;
        public static int hanzi_query_item = 2131558514;
        public static int hanzi_favorite_list_item_catalog = 2131558510;
        public static int hanzi_query_hotwords_item_layout = 2131558513;
        /**
         * 汉字搜索
         */
        public static int hanzi_query_simple_fragment = 2131558515;
        public static int hanzi_query_simple_item = 2131558516;
        public static int hanzi_query_zi_fragment = 2131558517;
        public static int hanzi_list_item = 2131558512;
        public static int hanzi_detail_text_layout = 2131558509;
        public static int user_mine_fragment = 2131558639;
        public static int hanzi_detail_pinyin_item_layout = 2131558507;
        public static int setting_show_dialog = 2131558641;

        private layout() {}
    }
}
