/*
 * Copies 34 string resource IDs from the generated R.string class into int fields of the same
 * names. Thirty-three of them are blank finals assigned in the static initializer at the end.
 * ms_circle_path alone gets its value from an initializer on its own declaration. Java runs that
 * initializer and the static block in source order during class initialization, which starts the
 * first time any field here is read.
 */
package com.velmerex.reminder;

/**
 * Final, with only static members, so it is not subclassed and its IDs are read through the class
 * name.
 */
public final class StringIds {
    /**
     * Has no initializer, so the static block must assign it exactly once. A static final set that
     * way is not a compile-time constant, so callers read it at run time and cannot use it as a
     * switch case label.
     */
    public static final int abc_action_bar_home_description;

    public static final int abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description;

    public static final int abc_action_mode_done;

    public static final int abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application;

    public static final int abc_capital_off;

    public static final int abc_capital_on;

    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_search_hint;

    public static final int abc_searchview_description_clear;

    public static final int abc_searchview_description_query;

    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit;

    public static final int abc_searchview_description_voice;

    public static final int abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description;

    public static final int ms_back;

    /**
     * Assigned at its declaration instead of in the static block, so the block must not assign it
     * again or the class fails to compile. Because it is declared before the block, it gets its
     * value first. If R.string.ms_circle_path is itself a compile-time constant, this field
     * becomes one too and its number is copied into callers' code, unlike the fields around it.
     */
    public static final int ms_circle_path = R.string.ms_circle_path;

    public static final int ms_complete;

    public static final int ms_next;

    public static final int ms_warning_path;

    public static final int search_menu_title;

    public static final int status_bar_notification_info_overflow;

    static {
        // Assigns the other 33 fields in declaration order. There is no line for ms_circle_path
        // between ms_back and ms_complete, because its declaration already set it.
        abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        abc_action_mode_done = R.string.abc_action_mode_done;
        abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        abc_capital_off = R.string.abc_capital_off;
        abc_capital_on = R.string.abc_capital_on;
        abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
        abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
        abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
        abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
        abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
        abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
        abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
        abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
        abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
        abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
        abc_search_hint = R.string.abc_search_hint;
        abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        abc_searchview_description_query = R.string.abc_searchview_description_query;
        abc_searchview_description_search = R.string.abc_searchview_description_search;
        abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        ms_back = R.string.ms_back;
        ms_complete = R.string.ms_complete;
        ms_next = R.string.ms_next;
        ms_warning_path = R.string.ms_warning_path;
        search_menu_title = R.string.search_menu_title;
        status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    }
}
