/*
 * Copies 127 drawable resource IDs from the generated R.drawable class into int fields of the same
 * names, so other code can read them as DrawableIds.name. Each field is a blank final declared
 * with no value. The one static initializer at the end assigns every field from the R.drawable
 * entry of the same name. The JVM runs that initializer once, the first time code reads any field
 * here, so every field holds its ID before a caller gets it. Declarations and assignments share
 * one case-sensitive character order of names.
 */
package com.velmerex.reminder;

/**
 * Final, with only static members, so it cannot be subclassed and is read only through the class
 * name; it has no per-instance state to keep in step with R.drawable.
 */
public final class DrawableIds {
    /**
     * Has no initializer, so Java requires the static block to assign it exactly once, and a
     * static final set that way is never a compile-time constant. Callers therefore read the value
     * at run time instead of having the number copied into their own class files. It also means
     * none of these fields can appear as a switch case label or as an annotation value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    public static final int abc_action_bar_item_background_material;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * The trailing digits are part of the resource name and are kept exactly. The assignment for
     * this field reads R.drawable.abc_btn_check_to_on_mtrl_000, so renaming either the field or
     * the resource on its own breaks compilation: either an unknown name is referenced or a blank
     * final is left unassigned.
     */
    public static final int abc_btn_check_to_on_mtrl_000;

    public static final int abc_btn_check_to_on_mtrl_015;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000;

    public static final int abc_btn_radio_to_on_mtrl_015;

    public static final int abc_btn_switch_to_on_mtrl_00001;

    public static final int abc_btn_switch_to_on_mtrl_00012;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp;

    public static final int abc_ic_clear_material;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material;

    /**
     * The 16dp, 36dp and 48dp suffixes are compared as text when sorting, so the three sizes
     * appear in that order. Each is a separate resource with its own ID; nothing here relates one
     * size to another.
     */
    public static final int abc_ic_star_black_16dp;

    public static final int abc_ic_star_black_36dp;

    public static final int abc_ic_star_black_48dp;

    public static final int abc_ic_star_half_black_16dp;

    public static final int abc_ic_star_half_black_36dp;

    public static final int abc_ic_star_half_black_48dp;

    public static final int abc_ic_voice_search_api_material;

    /**
     * Dark and light variants are separate fields holding separate IDs. Nothing in this class
     * picks one by theme, so that choice belongs to whoever reads them.
     */
    public static final int abc_item_background_holo_dark;

    public static final int abc_item_background_holo_light;

    public static final int abc_list_divider_material;

    /**
     * Sorts after abc_list_divider_material because at the first differing character 'a' comes
     * before 't'.
     */
    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo;

    public static final int abc_list_longpressed_holo;

    public static final int abc_list_pressed_holo_dark;

    public static final int abc_list_pressed_holo_light;

    public static final int abc_list_selector_background_transition_holo_dark;

    public static final int abc_list_selector_background_transition_holo_light;

    public static final int abc_list_selector_disabled_holo_dark;

    public static final int abc_list_selector_disabled_holo_light;

    public static final int abc_list_selector_holo_dark;

    public static final int abc_list_selector_holo_light;

    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha;

    public static final int abc_scrubber_control_to_pressed_mtrl_000;

    public static final int abc_scrubber_control_to_pressed_mtrl_005;

    public static final int abc_scrubber_primary_mtrl_alpha;

    public static final int abc_scrubber_track_mtrl_alpha;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    public static final int abc_vector_test;

    /**
     * The 86 abc_-prefixed fields above end here. The remaining 41 names with other prefixes
     * follow in the same sort order. Keeping this list and the static block in one order lets the
     * two be compared line by line.
     */
    public static final int btn_checkbox_checked_mtrl;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;

    public static final int btn_checkbox_unchecked_mtrl;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;

    public static final int btn_radio_off_mtrl;

    public static final int btn_radio_off_to_on_mtrl_animation;

    public static final int btn_radio_on_mtrl;

    public static final int btn_radio_on_to_off_mtrl_animation;

    public static final int button_circle_background;

    /**
     * Reading DrawableIds.circle for the first time runs the whole static block, all 127
     * assignments, not just the one for circle; later reads only fetch the stored value.
     */
    public static final int circle;

    public static final int ic_keyboard_arrow_left_black_24dp;

    /**
     * The 14 ms_-prefixed fields run from here to ms_vertical_tab_divider. The two
     * ms_animated_vector names here are separate fields with separate IDs, and circle_to_warning
     * sorts first because 'c' precedes 'w'.
     */
    public static final int ms_animated_vector_circle_to_warning_24dp;

    public static final int ms_animated_vector_warning_to_circle_24dp;

    public static final int ms_circle;

    public static final int ms_colorable_progress_bar;

    public static final int ms_default_button_background;

    public static final int ms_ic_check;

    public static final int ms_ic_chevron_end;

    public static final int ms_ic_chevron_left;

    public static final int ms_ic_chevron_right;

    public static final int ms_ic_chevron_start;

    public static final int ms_tab_container_pre_lollipop_background;

    public static final int ms_vector_circle_24dp;

    public static final int ms_vector_warning_24dp;

    public static final int ms_vertical_tab_divider;

    /**
     * The 11 notification_ fields sort ahead of notify_panel_notification_icon_bg because at the
     * sixth character 'i' precedes 'y'. notification_bg comes before notification_bg_low since a
     * name sorts before any longer name it is a prefix of.
     */
    public static final int notification_action_background;

    public static final int notification_bg;

    public static final int notification_bg_low;

    public static final int notification_bg_low_normal;

    public static final int notification_bg_low_pressed;

    public static final int notification_bg_normal;

    public static final int notification_bg_normal_pressed;

    public static final int notification_icon_background;

    public static final int notification_template_icon_bg;

    public static final int notification_template_icon_low_bg;

    public static final int notification_tile_bg;

    public static final int notify_panel_notification_icon_bg;

    public static final int rectangle_triangle;

    public static final int ripple_circle;

    public static final int tooltip_frame_dark;

    /**
     * Last declaration; like every blank final above, it needs exactly one matching line in the
     * static block below.
     */
    public static final int tooltip_frame_light;

    static {
        // Runs once during class initialization. Java rejects the class if any blank final above
        // is left unassigned here or is assigned twice, so these 127 lines pair one-to-one with
        // the 127 declarations. Adding a field needs a new line here, and an entry removed from
        // R.drawable makes its line fail to compile.
        abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
        abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
        // No line in this block reads another DrawableIds field, so the order of the lines does
        // not change any value; only the one-to-one pairing with the declarations matters.
        abc_btn_check_material = R.drawable.abc_btn_check_material;
        abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
        abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
        abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
        abc_btn_colored_material = R.drawable.abc_btn_colored_material;
        abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
        abc_btn_radio_material = R.drawable.abc_btn_radio_material;
        abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
        abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
        abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
        abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
        abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
        abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
        abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
        abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
        abc_control_background_material = R.drawable.abc_control_background_material;
        abc_dialog_material_background = R.drawable.abc_dialog_material_background;
        abc_edit_text_material = R.drawable.abc_edit_text_material;
        abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
        abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
        abc_ic_clear_material = R.drawable.abc_ic_clear_material;
        abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
        abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
        abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
        abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
        abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
        abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
        abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;
        abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
        abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
        abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
        abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
        abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
        abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
        abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
        abc_list_divider_material = R.drawable.abc_list_divider_material;
        abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
        abc_list_focused_holo = R.drawable.abc_list_focused_holo;
        abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
        abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
        abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
        abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
        abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
        abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
        abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
        abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
        abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
        abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
        abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
        abc_ratingbar_material = R.drawable.abc_ratingbar_material;
        abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
        abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
        abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
        abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
        abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
        abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
        abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
        abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
        abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
        abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
        abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
        abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
        abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
        abc_text_cursor_material = R.drawable.abc_text_cursor_material;
        abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
        abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
        abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
        abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
        abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
        abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
        abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
        abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
        abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
        abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
        abc_textfield_search_material = R.drawable.abc_textfield_search_material;
        abc_vector_test = R.drawable.abc_vector_test;
        btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
        btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
        btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
        btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
        btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
        btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
        btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
        btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
        button_circle_background = R.drawable.button_circle_background;
        circle = R.drawable.circle;
        ic_keyboard_arrow_left_black_24dp = R.drawable.ic_keyboard_arrow_left_black_24dp;
        ms_animated_vector_circle_to_warning_24dp = R.drawable.ms_animated_vector_circle_to_warning_24dp;
        ms_animated_vector_warning_to_circle_24dp = R.drawable.ms_animated_vector_warning_to_circle_24dp;
        ms_circle = R.drawable.ms_circle;
        ms_colorable_progress_bar = R.drawable.ms_colorable_progress_bar;
        ms_default_button_background = R.drawable.ms_default_button_background;
        ms_ic_check = R.drawable.ms_ic_check;
        ms_ic_chevron_end = R.drawable.ms_ic_chevron_end;
        ms_ic_chevron_left = R.drawable.ms_ic_chevron_left;
        ms_ic_chevron_right = R.drawable.ms_ic_chevron_right;
        ms_ic_chevron_start = R.drawable.ms_ic_chevron_start;
        ms_tab_container_pre_lollipop_background = R.drawable.ms_tab_container_pre_lollipop_background;
        ms_vector_circle_24dp = R.drawable.ms_vector_circle_24dp;
        ms_vector_warning_24dp = R.drawable.ms_vector_warning_24dp;
        ms_vertical_tab_divider = R.drawable.ms_vertical_tab_divider;
        notification_action_background = R.drawable.notification_action_background;
        notification_bg = R.drawable.notification_bg;
        notification_bg_low = R.drawable.notification_bg_low;
        notification_bg_low_normal = R.drawable.notification_bg_low_normal;
        notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
        notification_bg_normal = R.drawable.notification_bg_normal;
        notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
        notification_icon_background = R.drawable.notification_icon_background;
        notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
        notification_tile_bg = R.drawable.notification_tile_bg;
        notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
        rectangle_triangle = R.drawable.rectangle_triangle;
        ripple_circle = R.drawable.ripple_circle;
        tooltip_frame_dark = R.drawable.tooltip_frame_dark;
        // Final assignment; once it completes, class initialization is finished and every field
        // returns the ID copied from R.drawable.
        tooltip_frame_light = R.drawable.tooltip_frame_light;
    }
}
