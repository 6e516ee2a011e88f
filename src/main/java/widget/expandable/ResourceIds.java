/*
 * Holds fixed integer identifiers as public static final fields, read by name. Most are constant
 * expressions that javac copies into every class that reads them. Four are blank finals set in the
 * static initializer at the end, so reads of those go through this class at run time and trigger
 * its class initialization. The values rise in step with the alphabetical order of the names, and
 * none repeats.
 */
package widget.expandable;

/**
 * Being final, the class cannot be subclassed, so every field is read as ResourceIds plus its
 * name; all state is static and fixed once the class is initialized.
 */
public final class ResourceIds {

    /**
     * Constant expression: a switch case label may use it, and a changed value reaches other
     * classes only once they are recompiled.
     */
    public static final int action0 = 2131296311;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_text = 2131296331;
    public static final int actions = 2131296333;
    public static final int activity_chooser_view_content = 2131296334;
    public static final int add = 2131296335;
    public static final int alertTitle = 2131296338;
    public static final int always = 2131296340;
    public static final int beginning = 2131296348;
    public static final int bottom = 2131296350;
    public static final int buttonPanel = 2131296351;
    public static final int cancel_action = 2131296352;
    public static final int check_button = 2131296425;
    public static final int checkbox = 2131296426;
    public static final int chronometer = 2131296430;
    public static final int collapseActionView = 2131296435;
    public static final int contentPanel = 2131296452;
    /**
     * Declared without an initializer, so Java requires exactly one assignment in the static block
     * below; it is not a compile-time constant and cannot serve as a switch case label.
     */
    public static final int content_header_option;
    public static final int custom = 2131296460;
    public static final int customPanel = 2131296461;
    public static final int decor_content_parent = 2131296468;
    public static final int default_activity_button = 2131296469;
    public static final int disableHome = 2131296478;
    public static final int edit_query = 2131296482;
    public static final int end = 2131296483;
    public static final int end_padder = 2131296484;
    public static final int expand_activities_button = 2131296489;
    /**
     * Another blank final, set below to a value between expand_activities_button and
     * expanded_menu, which keeps the ascending order of the list.
     */
    public static final int expandable_view;
    public static final int expanded_menu = 2131296491;
    public static final int home = 2131296513;
    public static final int homeAsUp = 2131296514;
    public static final int icon = 2131296516;
    public static final int icon_group = 2131296518;
    public static final int ifRoom = 2131296520;
    public static final int image = 2131296521;
    public static final int image_arrow = 2131296526;
    public static final int info = 2131296527;
    public static final int line1 = 2131296584;
    public static final int line3 = 2131296585;
    public static final int listMode = 2131296587;
    public static final int list_item = 2131296588;
    public static final int media_actions = 2131296590;
    public static final int middle = 2131296614;
    public static final int multiply = 2131296643;
    public static final int never = 2131296657;
    public static final int none = 2131296659;
    public static final int normal = 2131296660;
    public static final int notification_background = 2131296661;
    public static final int notification_main_column = 2131296662;
    public static final int notification_main_column_container = 2131296663;
    public static final int parentPanel = 2131296677;
    public static final int progress_circular = 2131296751;
    public static final int progress_horizontal = 2131296752;
    public static final int radio = 2131296753;
    /**
     * radio_button is a blank final while radio beside it is a constant; its value, assigned
     * below, is exactly one above radio's.
     */
    public static final int radio_button;
    public static final int right_icon = 2131296784;
    public static final int right_side = 2131296785;
    public static final int screen = 2131296791;
    public static final int scrollIndicatorDown = 2131296793;
    public static final int scrollIndicatorUp = 2131296794;
    public static final int scrollView = 2131296795;
    public static final int search_badge = 2131296797;
    public static final int search_bar = 2131296798;
    public static final int search_button = 2131296799;
    public static final int search_close_btn = 2131296800;
    public static final int search_edit_frame = 2131296801;
    public static final int search_go_btn = 2131296802;
    public static final int search_mag_icon = 2131296804;
    public static final int search_plate = 2131296805;
    public static final int search_src_text = 2131296806;
    public static final int search_voice_btn = 2131296807;
    public static final int select_dialog_listview = 2131296808;
    public static final int shortcut = 2131296810;
    public static final int showCustom = 2131296811;
    public static final int showHome = 2131296812;
    public static final int showTitle = 2131296813;
    public static final int spacer = 2131296822;
    public static final int split_action_bar = 2131296823;
    public static final int src_atop = 2131296826;
    public static final int src_in = 2131296827;
    public static final int src_over = 2131296828;
    public static final int status_bar_latest_event_content = 2131296831;
    public static final int submenuarrow = 2131296833;
    public static final int submit_area = 2131296834;
    public static final int switch_button = 2131296837;
    public static final int tabMode = 2131296838;
    public static final int text = 2131296856;
    public static final int text2 = 2131296857;
    public static final int textSpacerNoButtons = 2131296859;
    public static final int textSpacerNoTitle = 2131296860;
    public static final int text_switch = 2131296865;
    public static final int time = 2131296871;
    public static final int title = 2131296872;
    public static final int titleDividerNoCustom = 2131296873;
    public static final int title_template = 2131296874;
    public static final int top = 2131296884;
    public static final int topPanel = 2131296885;
    public static final int up = 2131296899;
    public static final int useLogo = 2131296916;
    /**
     * Last of the four blank finals; adding a field here without an initializer also needs a line
     * in the static block or compilation fails.
     */
    public static final int vg_root;
    public static final int withText = 2131296933;
    /**
     * The largest value in the class; a name that sorts after it would keep the ascending pattern
     * seen throughout only with a higher number.
     */
    public static final int wrap_content = 2131296936;

    static {
        // Runs once when the class is first initialized, before any read of these four fields
        // completes; the assignments are independent, so their order does not matter.
        content_header_option = 2131296453;
        // expandable_view gets 2131296490, filling the gap between 2131296489 and 2131296491 among
        // the constants.
        expandable_view = 2131296490;
        // Assigned 2131296754, one above radio's 2131296753, so the two ids are adjacent but
        // distinct and a comparison must name the right one.
        radio_button = 2131296754;
        // vg_root gets 2131296918, between useLogo at 2131296916 and withText at 2131296933.
        vg_root = 2131296918;
    }
}
