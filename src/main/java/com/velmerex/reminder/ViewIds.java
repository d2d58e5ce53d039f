/*
 * Copies 165 view ID resources from the generated R.id class into int fields of the same names.
 * Every field is a blank final with no initializer. The single static block at the end assigns
 * each one from the R.id entry of the same name, in the same order as the declarations. That block
 * runs once, when a read of any field first initializes the class, so all 165 assignments happen
 * together before any value is returned.
 */
package com.velmerex.reminder;

/**
 * Final, holding only static fields, so it is used through the class name and carries no
 * per-instance state.
 */
public final class ViewIds {
    /**
     * Without an initializer, Java requires the static block to assign this exactly once, and a
     * field assigned that way is never a compile-time constant. Code elsewhere reads the value at
     * run time instead of embedding the number, and cannot use it in a switch case label.
     */
    public static final int accessibility_action_clickable_span;

    /**
     * The 32 accessibility_custom_action_ fields, numbered 0 to 31, are listed in text order, not
     * numeric order: 1 is followed by 10 through 19, then 2, then 20 through 29, then 3, 30, 31,
     * and finally 4 to 9. Finding a number by counting positions therefore fails; for example, the
     * third field here is _10, not _2.
     */
    public static final int accessibility_custom_action_0;

    public static final int accessibility_custom_action_1;

    public static final int accessibility_custom_action_10;

    public static final int accessibility_custom_action_11;

    public static final int accessibility_custom_action_12;

    public static final int accessibility_custom_action_13;

    public static final int accessibility_custom_action_14;

    public static final int accessibility_custom_action_15;

    public static final int accessibility_custom_action_16;

    public static final int accessibility_custom_action_17;

    public static final int accessibility_custom_action_18;

    public static final int accessibility_custom_action_19;

    /**
     * _2 comes only after _19 because names are compared character by character, and '1' sorts
     * before '2' no matter how many digits follow.
     */
    public static final int accessibility_custom_action_2;

    public static final int accessibility_custom_action_20;

    public static final int accessibility_custom_action_21;

    public static final int accessibility_custom_action_22;

    public static final int accessibility_custom_action_23;

    public static final int accessibility_custom_action_24;

    public static final int accessibility_custom_action_25;

    public static final int accessibility_custom_action_26;

    public static final int accessibility_custom_action_27;

    public static final int accessibility_custom_action_28;

    public static final int accessibility_custom_action_29;

    public static final int accessibility_custom_action_3;

    public static final int accessibility_custom_action_30;

    public static final int accessibility_custom_action_31;

    public static final int accessibility_custom_action_4;

    public static final int accessibility_custom_action_5;

    public static final int accessibility_custom_action_6;

    public static final int accessibility_custom_action_7;

    public static final int accessibility_custom_action_8;

    public static final int accessibility_custom_action_9;

    /**
     * From here on, names without the accessibility_ prefix follow, still in case-sensitive
     * character order of the full name; for example, action_text precedes actions because '_'
     * sorts before 's'.
     */
    public static final int action_bar;

    public static final int action_bar_activity_content;

    public static final int action_bar_container;

    public static final int action_bar_root;

    public static final int action_bar_spinner;

    public static final int action_bar_subtitle;

    public static final int action_bar_title;

    public static final int action_container;

    public static final int action_context_bar;

    public static final int action_divider;

    public static final int action_image;

    public static final int action_menu_divider;

    public static final int action_menu_presenter;

    public static final int action_mode_bar;

    public static final int action_mode_bar_stub;

    public static final int action_mode_close_button;

    public static final int action_text;

    public static final int actions;

    public static final int activity_chooser_view_content;

    public static final int add;

    public static final int alertTitle;

    public static final int async;

    public static final int blocking;

    public static final int buttonPanel;

    public static final int checkbox;

    public static final int checked;

    public static final int chronometer;

    public static final int content;

    public static final int contentPanel;

    public static final int custom;

    public static final int customPanel;

    public static final int decor_content_parent;

    public static final int default_activity_button;

    public static final int dialog_button;

    public static final int dots;

    public static final int edit_query;

    public static final int expand_activities_button;

    public static final int expanded_menu;

    public static final int forever;

    public static final int group_divider;

    public static final int home;

    public static final int icon;

    public static final int icon_group;

    public static final int image;

    public static final int info;

    public static final int italic;

    public static final int line1;

    public static final int line3;

    /**
     * listMode precedes list_item because uppercase 'M' (77) sorts before '_' (95). The order is
     * case-sensitive, so mixed-case names do not sort the way they would if case were ignored.
     */
    public static final int listMode;

    public static final int list_item;

    /**
     * mStepTitleDashesLeft sorts before message for the same reason: uppercase 'S' comes before
     * lowercase 'e', so names with capitals after the first letter can land ahead of all-lowercase
     * ones.
     */
    public static final int mStepTitleDashesLeft;

    public static final int mStepTitleDashesRight;

    public static final int message;

    /**
     * The 17 ms_ fields run from here to ms_stepTitle. After ms_bottomNavigation and
     * ms_iconContainer, the ms_step names sort by the text after that prefix; for example,
     * ms_stepTabsContainer comes before ms_stepTabsInnerContainer because 'C' precedes 'I'.
     */
    public static final int ms_bottomNavigation;

    public static final int ms_iconContainer;

    public static final int ms_stepCompleteButton;

    public static final int ms_stepDivider;

    public static final int ms_stepDoneIndicator;

    public static final int ms_stepDottedProgressBar;

    public static final int ms_stepIconBackground;

    public static final int ms_stepNextButton;

    public static final int ms_stepNumber;

    public static final int ms_stepPager;

    public static final int ms_stepPrevButton;

    public static final int ms_stepProgressBar;

    public static final int ms_stepTabsContainer;

    public static final int ms_stepTabsInnerContainer;

    public static final int ms_stepTabsProgressMessage;

    public static final int ms_stepTabsScrollView;

    public static final int ms_stepTitle;

    public static final int multiply;

    public static final int none;

    public static final int normal;

    public static final int notification_background;

    public static final int notification_main_column;

    public static final int notification_main_column_container;

    public static final int off;

    public static final int on;

    public static final int parentPanel;

    public static final int progress_bar;

    public static final int progress_circular;

    public static final int progress_horizontal;

    public static final int radio;

    public static final int right_icon;

    public static final int right_side;

    public static final int screen;

    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView sort in that order because 'D' (68)
     * precedes 'U' (85), which precedes 'V' (86).
     */
    public static final int scrollIndicatorDown;

    public static final int scrollIndicatorUp;

    public static final int scrollView;

    public static final int search_badge;

    public static final int search_bar;

    public static final int search_button;

    public static final int search_close_btn;

    public static final int search_edit_frame;

    public static final int search_go_btn;

    public static final int search_mag_icon;

    public static final int search_plate;

    public static final int search_src_text;

    public static final int search_voice_btn;

    public static final int select_dialog_listview;

    public static final int shortcut;

    public static final int spacer;

    public static final int split_action_bar;

    public static final int src_atop;

    public static final int src_in;

    public static final int src_over;

    /**
     * stepPagerProgressBar has no ms_ prefix, so it sorts among the s-names, far from the ms_step
     * fields; its assignment in the block sits at the same sorted position.
     */
    public static final int stepPagerProgressBar;

    public static final int submenuarrow;

    public static final int submit_area;

    public static final int tabMode;

    public static final int tabs;

    public static final int tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading;

    public static final int tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable;

    public static final int tag_transition_group;

    public static final int tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners;

    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle: a name sorts before longer names it
     * is a prefix of, and '2' (50) sorts before 'S' (83).
     */
    public static final int text;

    public static final int text2;

    public static final int textSpacerNoButtons;

    public static final int textSpacerNoTitle;

    public static final int time;

    public static final int title;

    /**
     * titleDividerNoCustom sorts before title_template because 'D' (68) comes before '_' (95), and
     * both follow title, which is a prefix of each.
     */
    public static final int titleDividerNoCustom;

    public static final int title_template;

    public static final int topPanel;

    public static final int unchecked;

    public static final int uniform;

    public static final int up;

    public static final int wrap_content;

    static {
        // Runs once during class initialization. The class compiles only if each of the 165 blank
        // finals above gets exactly one assignment here. Adding a field needs a new line in this
        // block, and an ID missing from R.id makes its line fail to compile.
        accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
        // No line here reads another ViewIds field, so reordering these assignments changes no
        // value. Keeping them in declaration order makes the two lists line up entry for entry.
        accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
        accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
        accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
        accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
        accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
        accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
        accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
        accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
        accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
        accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
        accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
        accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
        // The assignment for _2 sits between _19 and _20, mirroring the text order of the
        // declarations.
        accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
        accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
        accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
        accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
        accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
        accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
        accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
        accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
        accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
        accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
        accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
        accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
        accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
        accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
        accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
        accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
        accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
        accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
        accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
        accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
        action_bar = R.id.action_bar;
        action_bar_activity_content = R.id.action_bar_activity_content;
        action_bar_container = R.id.action_bar_container;
        action_bar_root = R.id.action_bar_root;
        action_bar_spinner = R.id.action_bar_spinner;
        action_bar_subtitle = R.id.action_bar_subtitle;
        action_bar_title = R.id.action_bar_title;
        action_container = R.id.action_container;
        action_context_bar = R.id.action_context_bar;
        action_divider = R.id.action_divider;
        action_image = R.id.action_image;
        action_menu_divider = R.id.action_menu_divider;
        action_menu_presenter = R.id.action_menu_presenter;
        action_mode_bar = R.id.action_mode_bar;
        action_mode_bar_stub = R.id.action_mode_bar_stub;
        action_mode_close_button = R.id.action_mode_close_button;
        action_text = R.id.action_text;
        actions = R.id.actions;
        activity_chooser_view_content = R.id.activity_chooser_view_content;
        add = R.id.add;
        alertTitle = R.id.alertTitle;
        async = R.id.async;
        blocking = R.id.blocking;
        buttonPanel = R.id.buttonPanel;
        checkbox = R.id.checkbox;
        checked = R.id.checked;
        chronometer = R.id.chronometer;
        content = R.id.content;
        contentPanel = R.id.contentPanel;
        custom = R.id.custom;
        customPanel = R.id.customPanel;
        decor_content_parent = R.id.decor_content_parent;
        default_activity_button = R.id.default_activity_button;
        dialog_button = R.id.dialog_button;
        dots = R.id.dots;
        edit_query = R.id.edit_query;
        expand_activities_button = R.id.expand_activities_button;
        expanded_menu = R.id.expanded_menu;
        forever = R.id.forever;
        group_divider = R.id.group_divider;
        home = R.id.home;
        icon = R.id.icon;
        icon_group = R.id.icon_group;
        image = R.id.image;
        info = R.id.info;
        italic = R.id.italic;
        line1 = R.id.line1;
        line3 = R.id.line3;
        listMode = R.id.listMode;
        list_item = R.id.list_item;
        mStepTitleDashesLeft = R.id.mStepTitleDashesLeft;
        mStepTitleDashesRight = R.id.mStepTitleDashesRight;
        message = R.id.message;
        ms_bottomNavigation = R.id.ms_bottomNavigation;
        ms_iconContainer = R.id.ms_iconContainer;
        ms_stepCompleteButton = R.id.ms_stepCompleteButton;
        ms_stepDivider = R.id.ms_stepDivider;
        ms_stepDoneIndicator = R.id.ms_stepDoneIndicator;
        ms_stepDottedProgressBar = R.id.ms_stepDottedProgressBar;
        ms_stepIconBackground = R.id.ms_stepIconBackground;
        ms_stepNextButton = R.id.ms_stepNextButton;
        ms_stepNumber = R.id.ms_stepNumber;
        ms_stepPager = R.id.ms_stepPager;
        ms_stepPrevButton = R.id.ms_stepPrevButton;
        ms_stepProgressBar = R.id.ms_stepProgressBar;
        ms_stepTabsContainer = R.id.ms_stepTabsContainer;
        ms_stepTabsInnerContainer = R.id.ms_stepTabsInnerContainer;
        ms_stepTabsProgressMessage = R.id.ms_stepTabsProgressMessage;
        ms_stepTabsScrollView = R.id.ms_stepTabsScrollView;
        ms_stepTitle = R.id.ms_stepTitle;
        multiply = R.id.multiply;
        none = R.id.none;
        normal = R.id.normal;
        notification_background = R.id.notification_background;
        notification_main_column = R.id.notification_main_column;
        notification_main_column_container = R.id.notification_main_column_container;
        off = R.id.off;
        on = R.id.on;
        parentPanel = R.id.parentPanel;
        progress_bar = R.id.progress_bar;
        progress_circular = R.id.progress_circular;
        progress_horizontal = R.id.progress_horizontal;
        radio = R.id.radio;
        right_icon = R.id.right_icon;
        right_side = R.id.right_side;
        screen = R.id.screen;
        scrollIndicatorDown = R.id.scrollIndicatorDown;
        scrollIndicatorUp = R.id.scrollIndicatorUp;
        scrollView = R.id.scrollView;
        search_badge = R.id.search_badge;
        search_bar = R.id.search_bar;
        search_button = R.id.search_button;
        search_close_btn = R.id.search_close_btn;
        search_edit_frame = R.id.search_edit_frame;
        search_go_btn = R.id.search_go_btn;
        search_mag_icon = R.id.search_mag_icon;
        search_plate = R.id.search_plate;
        search_src_text = R.id.search_src_text;
        search_voice_btn = R.id.search_voice_btn;
        select_dialog_listview = R.id.select_dialog_listview;
        shortcut = R.id.shortcut;
        spacer = R.id.spacer;
        split_action_bar = R.id.split_action_bar;
        src_atop = R.id.src_atop;
        src_in = R.id.src_in;
        src_over = R.id.src_over;
        // Sits between src_over and submenuarrow, matching its declaration's position, not next to
        // the ms_step lines.
        stepPagerProgressBar = R.id.stepPagerProgressBar;
        submenuarrow = R.id.submenuarrow;
        submit_area = R.id.submit_area;
        tabMode = R.id.tabMode;
        tabs = R.id.tabs;
        tag_accessibility_actions = R.id.tag_accessibility_actions;
        tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
        tag_accessibility_heading = R.id.tag_accessibility_heading;
        tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
        tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
        tag_transition_group = R.id.tag_transition_group;
        tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
        tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
        text = R.id.text;
        text2 = R.id.text2;
        textSpacerNoButtons = R.id.textSpacerNoButtons;
        textSpacerNoTitle = R.id.textSpacerNoTitle;
        time = R.id.time;
        title = R.id.title;
        titleDividerNoCustom = R.id.titleDividerNoCustom;
        title_template = R.id.title_template;
        topPanel = R.id.topPanel;
        unchecked = R.id.unchecked;
        uniform = R.id.uniform;
        up = R.id.up;
        // Final assignment; once it completes, class initialization finishes and reads of any
        // ViewIds field return the value copied from R.id.
        wrap_content = R.id.wrap_content;
    }
}
