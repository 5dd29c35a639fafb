/*
 * Maps drawable names to fixed int identifiers that Android resource calls, such as
 * Resources.getDrawable or ImageView.setImageResource, take to load the images, shapes and state
 * lists bundled with the app. The class holds only static final int constants and an empty
 * constructor, so it has no state and needs no call order; code reads a constant through the class
 * name and hands the number to a resource lookup. Fields appear in ascending name order, and their
 * values climb in that same order, with gaps between some name groups. Because every constant is a
 * compile-time literal, Java copies its value into each class that references it, so changing a
 * number here reaches only classes compiled afterwards.
 */
package com.nordelor.libadrequest;

/**
 * Final, with every member static: no subclass can add entries, and callers never need an
 * instance. Each value only works while it matches the resource table packaged with the same app;
 * a number that names no resource makes Resources.getDrawable throw Resources.NotFoundException.
 * Each field is a constant expression, so it can also serve as a case label in a switch.
 */
public final class R$drawable
{
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230926;
    public static final int abc_action_bar_item_background_material = 2131230927;
    public static final int abc_btn_borderless_material = 2131230928;
    /**
     * A plain variant and its _anim variant sit next to each other only because their names share
     * a prefix. abc_btn_check_material (2131230929) and abc_btn_check_material_anim (2131230930)
     * differ by one because of sorting, not because the two drawables are linked, so code names
     * each variant directly.
     */
    public static final int abc_btn_check_material = 2131230929;
    public static final int abc_btn_check_material_anim = 2131230930;
    /**
     * The suffixes _000 and _015 are compared as text, and the values follow that order:
     * 2131230931, then 2131230932. The identifiers encode nothing about the suffix, so these two
     * are 1 apart whatever the digits say.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230931;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230932;
    public static final int abc_btn_colored_material = 2131230933;
    public static final int abc_btn_default_mtrl_shape = 2131230934;
    public static final int abc_btn_radio_material = 2131230935;
    public static final int abc_btn_radio_material_anim = 2131230936;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230937;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230938;
    /**
     * This repeats the two-field pattern of the check and radio entries above: _00001 is at
     * 2131230939 and _00012 at 2131230940. Because the suffixes have the same width, text order
     * and numeric order agree for these names.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230939;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230940;
    public static final int abc_cab_background_internal_bg = 2131230941;
    public static final int abc_cab_background_top_material = 2131230942;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230943;
    public static final int abc_control_background_material = 2131230944;
    public static final int abc_dialog_material_background = 2131230945;
    public static final int abc_edit_text_material = 2131230946;
    public static final int abc_ic_ab_back_material = 2131230947;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230948;
    public static final int abc_ic_clear_material = 2131230949;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230950;
    public static final int abc_ic_go_search_api_material = 2131230951;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230952;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230953;
    public static final int abc_ic_menu_overflow_material = 2131230954;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230955;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230956;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230957;
    public static final int abc_ic_search_api_material = 2131230958;
    public static final int abc_ic_voice_search_api_material = 2131230959;
    public static final int abc_item_background_holo_dark = 2131230960;
    public static final int abc_item_background_holo_light = 2131230961;
    public static final int abc_list_divider_material = 2131230962;
    public static final int abc_list_divider_mtrl_alpha = 2131230963;
    public static final int abc_list_focused_holo = 2131230964;
    public static final int abc_list_longpressed_holo = 2131230965;
    public static final int abc_list_pressed_holo_dark = 2131230966;
    public static final int abc_list_pressed_holo_light = 2131230967;
    /**
     * The transition, disabled and plain selector names for both themes fill 2131230968 through
     * 2131230973. Sort order interleaves the dark and light fields pair by pair instead of
     * grouping them by theme: transition_dark, transition_light, disabled_dark, disabled_light,
     * holo_dark, holo_light.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230968;
    public static final int abc_list_selector_background_transition_holo_light = 2131230969;
    public static final int abc_list_selector_disabled_holo_dark = 2131230970;
    public static final int abc_list_selector_disabled_holo_light = 2131230971;
    public static final int abc_list_selector_holo_dark = 2131230972;
    public static final int abc_list_selector_holo_light = 2131230973;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230974;
    public static final int abc_popup_background_mtrl_mult = 2131230975;
    public static final int abc_ratingbar_indicator_material = 2131230976;
    public static final int abc_ratingbar_material = 2131230977;
    public static final int abc_ratingbar_small_material = 2131230978;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230979;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230980;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230981;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230982;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230983;
    public static final int abc_seekbar_thumb_material = 2131230984;
    public static final int abc_seekbar_tick_mark_material = 2131230985;
    public static final int abc_seekbar_track_material = 2131230986;
    public static final int abc_spinner_mtrl_am_alpha = 2131230987;
    public static final int abc_spinner_textfield_background_material = 2131230988;
    public static final int abc_star_black_48dp = 2131230989;
    public static final int abc_star_half_black_48dp = 2131230990;
    public static final int abc_switch_thumb_material = 2131230991;
    public static final int abc_switch_track_mtrl_alpha = 2131230992;
    public static final int abc_tab_indicator_material = 2131230993;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230994;
    public static final int abc_text_cursor_material = 2131230995;
    public static final int abc_text_select_handle_left_mtrl = 2131230996;
    public static final int abc_text_select_handle_middle_mtrl = 2131230997;
    public static final int abc_text_select_handle_right_mtrl = 2131230998;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230999;
    public static final int abc_textfield_default_mtrl_alpha = 2131231000;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231001;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231002;
    public static final int abc_textfield_search_material = 2131231003;
    /**
     * This is the last abc_ entry, at 2131231004. The next field, ad_activation_guide_bg,
     * continues the run at 2131231005.
     */
    public static final int abc_vector_test = 2131231004;
    public static final int ad_activation_guide_bg = 2131231005;
    public static final int ad_bg = 2131231009;
    public static final int ad_bg_press = 2131231010;
    public static final int ad_bg_select = 2131231011;
    public static final int ad_google_back_bg = 2131231012;
    public static final int ad_google_back_icon = 2131231013;
    public static final int ad_google_play_icon = 2131231014;
    public static final int ad_gp_big_image = 2131231015;
    public static final int ad_gp_small_image = 2131231016;
    public static final int ad_ic_close = 2131231017;
    public static final int ad_loading_progress = 2131231018;
    /**
     * Two single-value skips follow: 2131231018 to 2131231020 here, and 2131231020 to 2131231022
     * on the next line. The ad_ entries are adjacent by name but do not form one contiguous block
     * of values.
     */
    public static final int ad_logo_with_word = 2131231020;
    public static final int ad_refresh = 2131231022;
    /**
     * The three ad_refresh names take 2131231022, 2131231023 and 2131231024. Each is its own
     * resource, so a lookup must use the exact field it wants rather than step from a neighbour.
     */
    public static final int ad_refresh_btn_selector = 2131231023;
    public static final int ad_refresh_press = 2131231024;
    /**
     * At the boundary between the ad_ and bd_ groups the value jumps from 2131231024 to
     * 2131231085, a step of 61. The two bd_ entries then take adjacent values, 2131231085 and
     * 2131231086.
     */
    public static final int bd_bg_square_round_corner_blue = 2131231085;
    public static final int bd_progress_bar_horizontal_blue = 2131231086;
    public static final int bg_ed3800_radius6 = 2131231102;
    public static final int bg_video_ad_hk = 2131231110;
    /**
     * The btn_ entries form one contiguous run of twelve fields, from 2131231123 to 2131231134.
     * The checkbox, dialog, notification and radio names come in that order, and each shared
     * prefix keeps its related fields adjacent.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231123;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231124;
    public static final int btn_checkbox_unchecked_mtrl = 2131231125;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231126;
    public static final int btn_dialog_light = 2131231127;
    public static final int btn_dialog_normal = 2131231128;
    public static final int btn_notification_light = 2131231129;
    public static final int btn_notification_normal = 2131231130;
    public static final int btn_radio_off_mtrl = 2131231131;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231132;
    public static final int btn_radio_on_mtrl = 2131231133;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231134;
    /**
     * The cl_ entries jump 27 past the last btn_ value to 2131231161, then rise by one to
     * 2131231162.
     */
    public static final int cl_ironsource_ad_failed = 2131231161;
    public static final int cl_ironsource_banner_ad_failed_img = 2131231162;
    /**
     * comm_ad_close is at 2131231166, four past the cl_ block. default_icon on the next line leaps
     * by 154 to 2131231320, the widest step between neighbouring fields anywhere in this class.
     */
    public static final int comm_ad_close = 2131231166;
    public static final int default_icon = 2131231320;
    /**
     * The ftp_ entries run contiguously across six fields, from 2131231414 to 2131231419. The
     * ftp_dialog_ and ftp_dialogs_ prefixes belong to different fields, so callers use each name
     * exactly as declared.
     */
    public static final int ftp_dialog_select = 2131231414;
    public static final int ftp_dialogs_ad_mark_outside = 2131231415;
    public static final int ftp_dialogs_bg = 2131231416;
    public static final int ftp_dialogs_btn_close = 2131231417;
    public static final int ftp_dialogs_pic_mask = 2131231418;
    public static final int ftp_noticfication_select = 2131231419;
    /**
     * The gdt_ entries form one contiguous run of 28 values, 2131231422 through 2131231449,
     * starting three past the last ftp_ value. Express, native and plain icons with the same
     * suffix are separate resources; gdt_ic_native_volume_on (2131231440) and gdt_ic_volume_on
     * (2131231449), for example, are distinct identifiers nine apart.
     */
    public static final int gdt_ic_back = 2131231422;
    public static final int gdt_ic_browse = 2131231423;
    public static final int gdt_ic_download = 2131231424;
    public static final int gdt_ic_enter_fullscreen = 2131231425;
    public static final int gdt_ic_exit_fullscreen = 2131231426;
    public static final int gdt_ic_express_back_to_port = 2131231427;
    public static final int gdt_ic_express_close = 2131231428;
    public static final int gdt_ic_express_enter_fullscreen = 2131231429;
    public static final int gdt_ic_express_pause = 2131231430;
    public static final int gdt_ic_express_play = 2131231431;
    public static final int gdt_ic_express_volume_off = 2131231432;
    public static final int gdt_ic_express_volume_on = 2131231433;
    /**
     * The gesture trio takes 2131231434 to 2131231436. Its order of arrow_down, arrow_right, hand
     * comes from the names alone and says nothing about how or when the three are shown.
     */
    public static final int gdt_ic_gesture_arrow_down = 2131231434;
    public static final int gdt_ic_gesture_arrow_right = 2131231435;
    public static final int gdt_ic_gesture_hand = 2131231436;
    public static final int gdt_ic_native_back = 2131231437;
    public static final int gdt_ic_native_download = 2131231438;
    public static final int gdt_ic_native_volume_off = 2131231439;
    public static final int gdt_ic_native_volume_on = 2131231440;
    public static final int gdt_ic_pause = 2131231441;
    public static final int gdt_ic_play = 2131231442;
    public static final int gdt_ic_progress_thumb_normal = 2131231443;
    public static final int gdt_ic_replay = 2131231444;
    public static final int gdt_ic_seekbar_background = 2131231445;
    public static final int gdt_ic_seekbar_progress = 2131231446;
    public static final int gdt_ic_video_detail_close = 2131231447;
    public static final int gdt_ic_volume_off = 2131231448;
    public static final int gdt_ic_volume_on = 2131231449;
    /**
     * Names beginning with ic_ sort after gdt_ and take three scattered values: 2131231493,
     * 2131231519 and 2131231521, steps of 44, 26 and 2 from the field before each.
     * ic_gdt_native_close is a different field from the gdt_ic_ icons above, even though the names
     * share words.
     */
    public static final int ic_gdt_native_close = 2131231493;
    public static final int ic_stat_bd_notif_download = 2131231519;
    public static final int ic_video_ad_hk = 2131231521;
    public static final int kasd_news_detail_expand_icon = 2131231557;
    public static final int kasd_news_more_icon = 2131231558;
    public static final int ksad_ad_dislike_bottom = 2131231559;
    public static final int ksad_ad_dislike_gray = 2131231560;
    public static final int ksad_ad_dislike_white = 2131231561;
    public static final int ksad_ad_label = 2131231562;
    public static final int ksad_ad_label_white = 2131231563;
    public static final int ksad_app_download_icon = 2131231564;
    public static final int ksad_app_score_gray = 2131231565;
    /**
     * The three score images take adjacent values, 2131231565 to 2131231567, in the order gray,
     * half, yellow. That order is alphabetical and carries no meaning about ratings.
     */
    public static final int ksad_app_score_half = 2131231566;
    public static final int ksad_app_score_yellow = 2131231567;
    public static final int ksad_arrow_left = 2131231568;
    public static final int ksad_author_live_tip = 2131231569;
    public static final int ksad_bottom_ad_tag_icon = 2131231570;
    public static final int ksad_bottom_adtag_bg = 2131231571;
    public static final int ksad_btn_arrow_gray = 2131231572;
    public static final int ksad_btn_arrow_light = 2131231573;
    public static final int ksad_comment_bottom_ad_bg = 2131231574;
    public static final int ksad_comment_bottom_ad_night_bg = 2131231575;
    public static final int ksad_comment_bottom_ad_panel_close_img = 2131231576;
    public static final int ksad_comment_bottom_ad_panel_close_img_night = 2131231577;
    public static final int ksad_comment_bottom_link_btn_bg = 2131231578;
    public static final int ksad_compliance_view_bg = 2131231579;
    public static final int ksad_content_ad_dislike_bottom = 2131231580;
    public static final int ksad_content_aggregate_close_btn = 2131231581;
    public static final int ksad_content_alliance_detail_bottom_bg = 2131231582;
    public static final int ksad_content_detail_wallpaper_enter_bg = 2131231583;
    public static final int ksad_content_feed_home_item_bg = 2131231584;
    public static final int ksad_content_feed_item_close = 2131231585;
    /**
     * In the base and _night pairs in this block, the suffix is appended to the base name, so the
     * two sort next to each other. Here that gives 2131231585 and 2131231586. Code that wants the
     * night form names the _night field rather than adding one to the base.
     */
    public static final int ksad_content_feed_item_close_night = 2131231586;
    public static final int ksad_content_feed_item_video_bottom_bg = 2131231587;
    public static final int ksad_content_feed_item_video_dislike_img = 2131231588;
    public static final int ksad_content_feed_item_video_play_img = 2131231589;
    public static final int ksad_content_feed_item_video_title_bg = 2131231590;
    public static final int ksad_content_feed_play = 2131231591;
    public static final int ksad_content_feed_right_arrow = 2131231592;
    public static final int ksad_content_gray_bg = 2131231593;
    public static final int ksad_content_logo_bg = 2131231594;
    public static final int ksad_content_more_report_dislike_content_item_bg = 2131231595;
    public static final int ksad_content_more_report_dislike_content_item_bg_night = 2131231596;
    public static final int ksad_content_navi_back = 2131231597;
    public static final int ksad_content_network_error = 2131231598;
    public static final int ksad_convert_app_icon_blank = 2131231599;
    public static final int ksad_convert_app_icon_white = 2131231600;
    public static final int ksad_convert_app_small_icon_blue = 2131231601;
    public static final int ksad_convert_h5_icon_blank = 2131231602;
    public static final int ksad_convert_h5_icon_white = 2131231603;
    public static final int ksad_convert_h5_small_icon_blue = 2131231604;
    public static final int ksad_coupon_entry_close_img = 2131231605;
    /**
     * The five coupon_entry_status_ fields take 2131231606 to 2131231610, so for these
     * single-digit suffixes status_0 plus 3 equals status_3 (2131231609). That alignment comes
     * only from sort order, and it breaks once a suffix has two digits, as the ksad_loading_
     * frames further down show.
     */
    public static final int ksad_coupon_entry_status_0 = 2131231606;
    public static final int ksad_coupon_entry_status_1 = 2131231607;
    public static final int ksad_coupon_entry_status_2 = 2131231608;
    public static final int ksad_coupon_entry_status_3 = 2131231609;
    public static final int ksad_coupon_entry_status_4 = 2131231610;
    public static final int ksad_default_ad_author_icon = 2131231611;
    public static final int ksad_default_app_icon = 2131231612;
    public static final int ksad_dialog_left_button_bg = 2131231613;
    public static final int ksad_dialog_panel_bg = 2131231614;
    public static final int ksad_dialog_right_button_bg = 2131231615;
    public static final int ksad_download_progress_mask_bg = 2131231616;
    public static final int ksad_draw_bottom_bg = 2131231617;
    public static final int ksad_draw_card_close = 2131231618;
    public static final int ksad_draw_card_white_bg = 2131231619;
    public static final int ksad_draw_concert_light_bg = 2131231620;
    public static final int ksad_draw_convert_light_press = 2131231621;
    public static final int ksad_draw_convert_light_unpress = 2131231622;
    public static final int ksad_draw_convert_normal_bg = 2131231623;
    public static final int ksad_draw_download_progress = 2131231624;
    public static final int ksad_draw_float_white_bg = 2131231625;
    public static final int ksad_duration_bg = 2131231626;
    public static final int ksad_ec_new_good_left_icon = 2131231627;
    public static final int ksad_ec_new_good_right_icon = 2131231628;
    public static final int ksad_edittext_background = 2131231629;
    public static final int ksad_emotion_loading = 2131231630;
    public static final int ksad_enter_5_like = 2131231631;
    public static final int ksad_entry_5_video_bg = 2131231632;
    public static final int ksad_entry_arrow = 2131231633;
    public static final int ksad_entry_bg_black = 2131231634;
    public static final int ksad_entry_bg_black_pressed = 2131231635;
    /**
     * Each entry_bg_ colour comes as a plain, pressed and selector trio in adjacent values:
     * 2131231634, 2131231635 and 2131231636 for black, and 2131231637 to 2131231639 for gray.
     */
    public static final int ksad_entry_bg_black_selector = 2131231636;
    public static final int ksad_entry_bg_gray = 2131231637;
    public static final int ksad_entry_bg_gray_pressed = 2131231638;
    public static final int ksad_entry_bg_gray_selector = 2131231639;
    public static final int ksad_entry_blur_def_bg = 2131231640;
    public static final int ksad_entry_item_ad_button_bg = 2131231641;
    public static final int ksad_entry_item_ad_button_bg_selector = 2131231642;
    public static final int ksad_entry_item_ad_button_focus_bg = 2131231643;
    public static final int ksad_entry_item_ad_button_focus_pressed_bg = 2131231644;
    public static final int ksad_entry_like = 2131231645;
    public static final int ksad_entry_play = 2131231646;
    public static final int ksad_entry_play_pressed = 2131231647;
    public static final int ksad_entry_play_selector = 2131231648;
    public static final int ksad_entrybig_play = 2131231649;
    public static final int ksad_entrybig_play_pressed = 2131231650;
    public static final int ksad_entrybig_play_selector = 2131231651;
    public static final int ksad_entryitem4_play = 2131231652;
    public static final int ksad_entryitem5_play = 2131231653;
    public static final int ksad_entryitem_top_bg = 2131231654;
    public static final int ksad_entrytitle_arrow = 2131231655;
    public static final int ksad_entrytitle_arrow_night = 2131231656;
    public static final int ksad_feed_app_download_before_bg = 2131231657;
    public static final int ksad_feed_download_progress = 2131231658;
    public static final int ksad_feed_immerse_image_bg = 2131231659;
    public static final int ksad_feed_item_cover_bg = 2131231660;
    public static final int ksad_feed_item_cover_bg_night = 2131231661;
    public static final int ksad_feed_item_cover_large_bg = 2131231662;
    public static final int ksad_feed_item_cover_large_bg_night = 2131231663;
    public static final int ksad_feed_item_cover_small_bg = 2131231664;
    public static final int ksad_feed_item_cover_small_bg_night = 2131231665;
    /**
     * The covert_btn_ backgrounds fill 2131231666 through 2131231674. The finish variants come
     * first, then the idle ones, and each idle _night form sits directly after its day form, for
     * instance idle_normal_bg at 2131231671 and idle_normal_bg_night at 2131231672.
     */
    public static final int ksad_feed_item_covert_btn_finish_bg = 2131231666;
    public static final int ksad_feed_item_covert_btn_finish_normal_bg = 2131231667;
    public static final int ksad_feed_item_covert_btn_finish_selected_bg = 2131231668;
    public static final int ksad_feed_item_covert_btn_idle_bg = 2131231669;
    public static final int ksad_feed_item_covert_btn_idle_bg_night = 2131231670;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg = 2131231671;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 2131231672;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg = 2131231673;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 2131231674;
    public static final int ksad_feed_item_single_large_covert_btn_bg = 2131231675;
    public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 2131231676;
    public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 2131231677;
    public static final int ksad_feed_wallpaper_like_selected = 2131231678;
    public static final int ksad_feed_wallpaper_like_unselected = 2131231679;
    public static final int ksad_feed_wallpaper_video_like_item = 2131231680;
    public static final int ksad_feedback_submit_btn_gb = 2131231681;
    public static final int ksad_feedback_submit_btn_gb_pressed = 2131231682;
    public static final int ksad_feedback_submit_btn_gb_selector = 2131231683;
    public static final int ksad_front_page_close = 2131231684;
    public static final int ksad_front_page_float_close = 2131231685;
    public static final int ksad_func_button_media_share = 2131231686;
    public static final int ksad_func_button_media_share_night = 2131231687;
    public static final int ksad_func_button_photo_report_dislike = 2131231688;
    public static final int ksad_func_button_photo_report_dislike_night = 2131231689;
    public static final int ksad_func_button_photo_report_dislike_panel_close = 2131231690;
    public static final int ksad_func_button_photo_report_dislike_panel_close_night = 2131231691;
    /**
     * ksad_func_button_photo_share_2 (2131231692) and ksad_func_button_photo_share_night
     * (2131231693) sit together because of sorting. The second name does not carry the _2 suffix,
     * so their adjacency alone does not pair them as base and night forms.
     */
    public static final int ksad_func_button_photo_share_2 = 2131231692;
    public static final int ksad_func_button_photo_share_night = 2131231693;
    public static final int ksad_h5_detail_icon = 2131231694;
    public static final int ksad_home_banner_ad_link_btn = 2131231695;
    public static final int ksad_home_banner_ad_link_btn_v2 = 2131231696;
    public static final int ksad_home_banner_bg = 2131231697;
    public static final int ksad_home_banner_close_img = 2131231698;
    public static final int ksad_home_feed_item_like_icon = 2131231699;
    public static final int ksad_home_tab_color = 2131231700;
    public static final int ksad_horizontal_back_btn = 2131231701;
    public static final int ksad_horizontal_detail_ad_close = 2131231702;
    public static final int ksad_horizontal_detail_bottom_bg = 2131231703;
    public static final int ksad_horizontal_detail_item_video_watch_item = 2131231704;
    public static final int ksad_horizontal_detail_kuaikandian_water_mark = 2131231705;
    public static final int ksad_horizontal_detail_related_cover_bg = 2131231706;
    public static final int ksad_horizontal_detail_top_bg = 2131231707;
    public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 2131231708;
    public static final int ksad_horizontal_detail_video_error_btn_bg = 2131231709;
    public static final int ksad_horizontal_detail_video_feed_divider_bg = 2131231710;
    public static final int ksad_horizontal_detail_video_pause_img = 2131231711;
    public static final int ksad_horizontal_detail_video_play_img = 2131231712;
    public static final int ksad_horizontal_detail_video_progress_bg = 2131231713;
    public static final int ksad_horizontal_detail_video_related_arrow = 2131231714;
    public static final int ksad_horizontal_detail_video_related_divider_bg = 2131231715;
    public static final int ksad_horizontal_detail_video_replay_img = 2131231716;
    public static final int ksad_horizontal_feed_item_video_like_item_like = 2131231717;
    public static final int ksad_horizontal_feed_item_video_like_item_unlike = 2131231718;
    public static final int ksad_horizontal_feed_item_video_watch_item = 2131231719;
    public static final int ksad_horizontal_feed_news_divider_bg = 2131231720;
    public static final int ksad_horizontal_video_like_item = 2131231721;
    public static final int ksad_ic_ad_logo_weak = 2131231722;
    public static final int ksad_ic_arrow_right = 2131231723;
    public static final int ksad_ic_relate_vide_play = 2131231724;
    public static final int ksad_ic_shopping = 2131231725;
    public static final int ksad_icon_ad_logo = 2131231726;
    public static final int ksad_install_tips_bg = 2131231727;
    public static final int ksad_install_tips_btn_install_bg = 2131231728;
    public static final int ksad_install_tips_ic_close = 2131231729;
    public static final int ksad_interstitial_actionbar_app_progress = 2131231730;
    public static final int ksad_interstitial_btn_bg = 2131231731;
    public static final int ksad_interstitial_btn_voice = 2131231732;
    public static final int ksad_interstitial_close = 2131231733;
    public static final int ksad_interstitial_mute = 2131231734;
    public static final int ksad_interstitial_unmute = 2131231735;
    public static final int ksad_interstitial_video_play = 2131231736;
    public static final int ksad_live_current_introduce_goods_left_icon = 2131231737;
    public static final int ksad_live_end_logo = 2131231738;
    public static final int ksad_live_goods_bg = 2131231739;
    public static final int ksad_live_goods_cover_bg = 2131231740;
    public static final int ksad_live_goods_item_button_bg = 2131231741;
    public static final int ksad_live_goods_item_index_tag_bg = 2131231742;
    public static final int ksad_live_goods_item_introducing_tag_bg = 2131231743;
    public static final int ksad_live_goods_item_playback_button_bg = 2131231744;
    public static final int ksad_live_kwai_logo = 2131231745;
    public static final int ksad_live_playback_back_live_container_bg = 2131231746;
    public static final int ksad_live_playback_back_live_icon = 2131231747;
    public static final int ksad_live_shop_yellow_car = 2131231748;
    public static final int ksad_live_top_back = 2131231749;
    public static final int ksad_live_top_logo = 2131231750;
    /**
     * ksad_loading is 2131231751, and its numbered frames follow in text order: _1 at 2131231752,
     * _10 at 2131231753, then _2 at 2131231754 up to _9 at 2131231761. Adding 1 to ksad_loading_1
     * therefore yields _10, not _2, so code that steps through frames names each field or maps the
     * number explicitly.
     */
    public static final int ksad_loading = 2131231751;
    public static final int ksad_loading_1 = 2131231752;
    public static final int ksad_loading_10 = 2131231753;
    public static final int ksad_loading_2 = 2131231754;
    public static final int ksad_loading_3 = 2131231755;
    public static final int ksad_loading_4 = 2131231756;
    public static final int ksad_loading_5 = 2131231757;
    public static final int ksad_loading_6 = 2131231758;
    public static final int ksad_loading_7 = 2131231759;
    public static final int ksad_loading_8 = 2131231760;
    public static final int ksad_loading_9 = 2131231761;
    /**
     * Names that extend the ksad_loading prefix with letters sort after every numbered frame. That
     * places ksad_loading_btn_bg at 2131231762, one past ksad_loading_9, with the rect and entry
     * fields at 2131231763 and 2131231764.
     */
    public static final int ksad_loading_btn_bg = 2131231762;
    public static final int ksad_loading_btn_rect_bg = 2131231763;
    public static final int ksad_loading_entry = 2131231764;
    public static final int ksad_login_back = 2131231765;
    public static final int ksad_logo_gray = 2131231766;
    public static final int ksad_logo_white = 2131231767;
    public static final int ksad_look_related_close_btn = 2131231768;
    public static final int ksad_lookmore_black_bg = 2131231769;
    public static final int ksad_message_toast_2_bg = 2131231770;
    public static final int ksad_message_toast_bg = 2131231771;
    public static final int ksad_native_video_duration_bg = 2131231772;
    public static final int ksad_nav_btn_back_white_normal = 2131231773;
    public static final int ksad_nav_btn_back_white_shadow = 2131231774;
    /**
     * The two _selector fields take 2131231775 and 2131231776, ahead of the navigation_ base and
     * _pressed pairs at 2131231777 to 2131231780. They come first because "navi_" sorts before
     * "navigation_": an underscore has a lower character code than a lowercase g.
     */
    public static final int ksad_navi_back_selector = 2131231775;
    public static final int ksad_navi_close_selector = 2131231776;
    public static final int ksad_navigation_back = 2131231777;
    public static final int ksad_navigation_back_pressed = 2131231778;
    public static final int ksad_navigation_close = 2131231779;
    public static final int ksad_navigation_close_pressed = 2131231780;
    public static final int ksad_new_goods_up_buy__icon = 2131231781;
    public static final int ksad_news_back_icon = 2131231782;
    public static final int ksad_news_detail_expand_bg = 2131231783;
    public static final int ksad_news_web_expand_bg = 2131231784;
    public static final int ksad_notification_control_btn_bg_checked = 2131231785;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231786;
    public static final int ksad_notification_default_icon = 2131231787;
    public static final int ksad_notification_install_bg = 2131231788;
    public static final int ksad_notification_progress = 2131231789;
    public static final int ksad_notification_small_icon = 2131231790;
    public static final int ksad_page_close = 2131231791;
    public static final int ksad_page_loading_error_retry_dark_bg = 2131231792;
    public static final int ksad_page_loading_error_retry_light_bg = 2131231793;
    public static final int ksad_page_loading_network_error = 2131231794;
    public static final int ksad_patch_ad_actionbar_bg = 2131231795;
    public static final int ksad_patch_ad_close_btn = 2131231796;
    public static final int ksad_photo_bottom_panel_bg = 2131231797;
    public static final int ksad_photo_bottom_panel_night_bg = 2131231798;
    public static final int ksad_photo_comment_ad_item_link_img = 2131231799;
    public static final int ksad_photo_comment_ad_item_link_img_night = 2131231800;
    public static final int ksad_photo_comment_button_2 = 2131231801;
    public static final int ksad_photo_comment_button_bg = 2131231802;
    public static final int ksad_photo_comment_button_normal = 2131231803;
    public static final int ksad_photo_comment_button_pressed = 2131231804;
    public static final int ksad_photo_comment_item_self = 2131231805;
    public static final int ksad_photo_comment_like_button_2_normal = 2131231806;
    public static final int ksad_photo_comment_like_button_2_selected = 2131231807;
    public static final int ksad_photo_comment_list_panel_close_btn_night = 2131231808;
    public static final int ksad_photo_comment_list_panel_close_btn_normal = 2131231809;
    public static final int ksad_photo_default_author_icon = 2131231810;
    public static final int ksad_photo_default_author_icon_2 = 2131231811;
    public static final int ksad_photo_detail_bottom_mask_bg = 2131231812;
    public static final int ksad_photo_detail_top_mask_bg = 2131231813;
    public static final int ksad_photo_hot_bg = 2131231814;
    public static final int ksad_photo_hot_enter_label = 2131231815;
    public static final int ksad_photo_like_button_2_normal = 2131231816;
    public static final int ksad_photo_like_button_2_selected = 2131231817;
    public static final int ksad_photo_look_related_bottom_button = 2131231818;
    public static final int ksad_photo_more_button_2_bg = 2131231819;
    public static final int ksad_photo_more_button_bg = 2131231820;
    public static final int ksad_photo_more_button_normal = 2131231821;
    public static final int ksad_photo_more_button_pressed = 2131231822;
    public static final int ksad_photo_related_cover_bg = 2131231823;
    public static final int ksad_photo_video_play_icon = 2131231824;
    public static final int ksad_photo_video_play_icon_2 = 2131231825;
    public static final int ksad_profile_author_icon = 2131231826;
    public static final int ksad_profile_like_icon = 2131231827;
    public static final int ksad_profile_nav_btn_back_shadow = 2131231828;
    public static final int ksad_profile_nav_btn_back_white = 2131231829;
    public static final int ksad_profile_watched_icon = 2131231830;
    public static final int ksad_progress_panel_bg = 2131231831;
    public static final int ksad_realted_video_cover_bg = 2131231832;
    public static final int ksad_related_item_bottom_bg = 2131231833;
    public static final int ksad_related_panel_bg = 2131231834;
    public static final int ksad_reward_apk_rating_bar = 2131231835;
    public static final int ksad_reward_apk_stars_divider = 2131231836;
    public static final int ksad_reward_apk_tags_divider = 2131231837;
    public static final int ksad_reward_call_bg = 2131231838;
    public static final int ksad_reward_card_bg = 2131231839;
    public static final int ksad_reward_card_tag_bg = 2131231840;
    public static final int ksad_reward_dialog_image = 2131231841;
    public static final int ksad_reward_icon_detail = 2131231842;
    public static final int ksad_reward_icon_end = 2131231843;
    public static final int ksad_reward_install_btn_bg = 2131231844;
    public static final int ksad_reward_step_big_icon_forground = 2131231845;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131231846;
    public static final int ksad_reward_step_icon_checked = 2131231847;
    public static final int ksad_reward_task_dialog_bg = 2131231848;
    public static final int ksad_round_light = 2131231849;
    public static final int ksad_sdk_logo = 2131231850;
    public static final int ksad_skip_view_bg = 2131231851;
    public static final int ksad_slide_profile_corner_left_bottom = 2131231852;
    public static final int ksad_slide_profile_corner_left_top = 2131231853;
    public static final int ksad_slide_profile_corner_right_bottom = 2131231854;
    public static final int ksad_slide_profile_corner_right_top = 2131231855;
    public static final int ksad_slide_profile_item_bg = 2131231856;
    public static final int ksad_slide_profile_item_bg_normal = 2131231857;
    public static final int ksad_slide_profile_item_bg_selected = 2131231858;
    public static final int ksad_slide_profile_item_play_icon = 2131231859;
    public static final int ksad_slide_profile_pause = 2131231860;
    public static final int ksad_slide_profile_play = 2131231861;
    /**
     * The splash mute images are not all neighbours. mute and mute_pressed are 2131231865 and
     * 2131231866, while the preload and sound_selector fields at 2131231867 and 2131231868
     * separate them from unmute and unmute_pressed at 2131231869 and 2131231870.
     */
    public static final int ksad_splash_actionbar_bg = 2131231862;
    public static final int ksad_splash_logo = 2131231863;
    public static final int ksad_splash_logo_bg = 2131231864;
    public static final int ksad_splash_mute = 2131231865;
    public static final int ksad_splash_mute_pressed = 2131231866;
    public static final int ksad_splash_preload = 2131231867;
    public static final int ksad_splash_sound_selector = 2131231868;
    public static final int ksad_splash_unmute = 2131231869;
    public static final int ksad_splash_unmute_pressed = 2131231870;
    public static final int ksad_splash_vplus_close = 2131231871;
    public static final int ksad_star_checked = 2131231872;
    public static final int ksad_star_unchecked = 2131231873;
    public static final int ksad_toast_text = 2131231874;
    public static final int ksad_trend_list_logo_1 = 2131231875;
    public static final int ksad_trend_list_logo_2 = 2131231876;
    public static final int ksad_trend_list_logo_3 = 2131231877;
    public static final int ksad_trend_list_panel_bg = 2131231878;
    public static final int ksad_trend_list_panel_close_button = 2131231879;
    public static final int ksad_trend_panel_item_cover_bg = 2131231880;
    public static final int ksad_trend_title_bg = 2131231881;
    public static final int ksad_trends_rolling_bg = 2131231882;
    public static final int ksad_trends_rolling_up_arrow = 2131231883;
    public static final int ksad_tube_detail_tag_bg = 2131231884;
    public static final int ksad_tube_enter_arrow = 2131231885;
    public static final int ksad_tube_enter_icon = 2131231886;
    public static final int ksad_tube_episode_cover_bg = 2131231887;
    public static final int ksad_tube_episode_more_button = 2131231888;
    public static final int ksad_tube_fragment_loading_masker = 2131231889;
    public static final int ksad_tube_hot_episode_name_right_drawable = 2131231890;
    public static final int ksad_tube_name_shape_circle = 2131231891;
    public static final int ksad_tube_trend_episode_cover_marker_bg = 2131231892;
    public static final int ksad_tube_trend_title_drawable = 2131231893;
    public static final int ksad_universal_icon_closepanel_grey_s_normal = 2131231894;
    public static final int ksad_video_actionbar_app_progress = 2131231895;
    public static final int ksad_video_actionbar_cover_bg = 2131231896;
    public static final int ksad_video_actionbar_cover_normal = 2131231897;
    public static final int ksad_video_actionbar_cover_pressed = 2131231898;
    public static final int ksad_video_actionbar_h5_bg = 2131231899;
    /**
     * The numbers in ksad_video_app_12_bg, _16_bg and _20_bg sort in numeric order only because
     * all three have two digits. They take 2131231900, 2131231901 and 2131231902.
     */
    public static final int ksad_video_app_12_bg = 2131231900;
    public static final int ksad_video_app_16_bg = 2131231901;
    public static final int ksad_video_app_20_bg = 2131231902;
    public static final int ksad_video_btn_bg = 2131231903;
    public static final int ksad_video_closedialog_bg = 2131231904;
    public static final int ksad_video_install_bg = 2131231905;
    public static final int ksad_video_play = 2131231906;
    public static final int ksad_video_play_continue_bg = 2131231907;
    public static final int ksad_video_player_back_btn = 2131231908;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231909;
    public static final int ksad_video_player_fullscreen_btn = 2131231910;
    public static final int ksad_video_player_pause_btn = 2131231911;
    public static final int ksad_video_player_pause_center = 2131231912;
    public static final int ksad_video_player_play_btn = 2131231913;
    public static final int ksad_video_player_play_center = 2131231914;
    public static final int ksad_video_progress = 2131231915;
    public static final int ksad_video_progress_normal = 2131231916;
    public static final int ksad_video_reward_icon = 2131231917;
    public static final int ksad_video_seek_line = 2131231918;
    public static final int ksad_video_seek_thumb = 2131231919;
    public static final int ksad_video_skip_icon = 2131231920;
    public static final int ksad_video_sound_close = 2131231921;
    public static final int ksad_video_sound_open = 2131231922;
    public static final int ksad_video_sound_selector = 2131231923;
    public static final int ksad_video_water_mark_icon = 2131231924;
    public static final int ksad_wallpaper_icon = 2131231925;
    public static final int ksad_water_logo = 2131231926;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231927;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231928;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231929;
    public static final int ksad_web_tip_bar_close_button = 2131231930;
    public static final int ksad_webview_titlebar_back = 2131231931;
    public static final int ksad_webview_titlebar_back_normal = 2131231932;
    public static final int ksad_widget_ad_ongoing_1 = 2131231933;
    public static final int ksad_widget_ad_ongoing_2 = 2131231934;
    public static final int ksad_widget_ad_resume_1 = 2131231935;
    public static final int ksad_widget_ad_resume_2 = 2131231936;
    /**
     * A step of 68 separates this block from the ksad_ run. The twelve notification_ and notify_
     * fields then take consecutive values, 2131232004 through 2131232015. notify_ comes after
     * notification_ because "notifi" sorts before "notify".
     */
    public static final int notification_action_background = 2131232004;
    public static final int notification_bg = 2131232005;
    public static final int notification_bg_low = 2131232006;
    public static final int notification_bg_low_normal = 2131232007;
    public static final int notification_bg_low_pressed = 2131232008;
    public static final int notification_bg_normal = 2131232009;
    public static final int notification_bg_normal_pressed = 2131232010;
    public static final int notification_icon_background = 2131232011;
    public static final int notification_template_icon_bg = 2131232012;
    public static final int notification_template_icon_low_bg = 2131232013;
    public static final int notification_tile_bg = 2131232014;
    public static final int notify_panel_notification_icon_bg = 2131232015;
    /**
     * tooltip_frame_dark and tooltip_frame_light jump 110 past the last notify_ field, to
     * 2131232125 and 2131232126.
     */
    public static final int tooltip_frame_dark = 2131232125;
    public static final int tooltip_frame_light = 2131232126;
    /**
     * The tt_ and ttdownloader_ fields end the table in one contiguous run of 19 values,
     * 2131232127 through 2131232145, continuing straight from the tooltip pair. tt_appdownloader_
     * names sort before ttdownloader_ because an underscore has a lower character code than a
     * lowercase d.
     */
    public static final int tt_ad_logo = 2131232127;
    public static final int tt_appdownloader_action_bg = 2131232128;
    public static final int tt_appdownloader_action_new_bg = 2131232129;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131232130;
    public static final int tt_appdownloader_detail_download_success_bg = 2131232131;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232132;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232133;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232134;
    public static final int ttdownloader_bg_appinfo_btn = 2131232135;
    public static final int ttdownloader_bg_appinfo_dialog = 2131232136;
    public static final int ttdownloader_bg_button_blue_corner = 2131232137;
    public static final int ttdownloader_bg_kllk_btn1 = 2131232138;
    public static final int ttdownloader_bg_kllk_btn2 = 2131232139;
    public static final int ttdownloader_bg_transparent = 2131232140;
    public static final int ttdownloader_bg_white_corner = 2131232141;
    public static final int ttdownloader_dash_line = 2131232142;
    public static final int ttdownloader_icon_back_arrow = 2131232143;
    public static final int ttdownloader_icon_download = 2131232144;
    public static final int ttdownloader_icon_yes = 2131232145;

    /**
     * Public and empty: every member is static, so an instance gives access to nothing that the
     * class name does not already give.
     */
    public R$drawable()
    {
    }
}
