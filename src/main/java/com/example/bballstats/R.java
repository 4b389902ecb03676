package com.example.bballstats;

/**
 * Resource map for the application's resources.
 */
public final class R {

    /**
     * Layout resources.
     */
    public static final class layout {
    /**
     * Resource ID for the main activity layout.
     */
    public static int activity_main = 2131427356;

    /**
     * Resource ID for the player input screen layout.
     */
    public static int activity_player_input = 2131427358;

    /**
     * Resource ID for the root layout displayed by the match screen.
     */
    public static int activity_match = 2131427357;

    /**
     * Resource ID for the summary screen layout.
     */
    public static int activity_summary = 2131427360;

    /**
     * Resource ID for the statistics selection screen.
     */
    public static int activity_stats_selection = 2131427359;

    /**
     * Resource ID for a list row that represents a player.
     */
    public static int list_item_player = 2131427382;

    /**
     * Resource ID for a reusable toggle row representing a single statistic.
     */
    public static int item_stat_toggle = 2131427381;

    /**
     * Resource ID for a player selection button.
     */
    public static int player_button_item = 2131427440;

        private layout() {}
    }

    /**
     * String resources.
     */
    public static final class string {
    /**
     * Identifier of the application name.
     */
    public static int app_name = 2131689500;

        private string() {}
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
    /**
     * Background layer of the launcher icon.
     */
    public static int ic_launcher_background = 2131165332;

    /**
     * Foreground artwork used when composing the adaptive launcher icon.
     */
    public static int ic_launcher_foreground = 2131165333;

    /**
     * Background of the actions panel.
     */
    public static int actions_panel_background = 2131165304;

    /**
     * Success icon for action buttons.
     */
    public static int ic_action_success = 2131165321;

    /**
     * Failure icon for action buttons.
     */
    public static int ic_action_fail = 2131165320;

    /**
     * Logo artwork.
     */
    public static int logo = 2131165343;

    /**
     * Application logo.
     */
    public static int logo_app = 2131165344;

    /**
     * Alternate application logo.
     */
    public static int logo_app1 = 2131165345;

    /**
     * Drawable used as the background for macOS styled buttons.
     */
    public static int macos_button_bg = 2131165357;

    /**
     * Variant of the macOS button background for primary buttons.
     */
    public static int macos_button_primary_bg = 2131165358;

    /**
     * Background for macOS-styled lists.
     */
    public static int macos_list_bg = 2131165359;

    /**
     * Background for macOS-styled text inputs.
     */
    public static int macos_textinput_bg = 2131165360;

    /**
     * Selector drawable toggling between default and selected player button states.
     */
    public static int player_button_selector = 2131165422;

        private drawable() {}
    }

    /**
     * Color resources.
     */
    public static final class color {
    /**
     * Light Material purple.
     */
    public static int purple_200 = 2131034893;

    /**
     * Light Material teal.
     */
    public static int teal_200 = 2131034908;

    /**
     * Dark Material purple.
     */
    public static int purple_700 = 2131034895;

    /**
     * Material purple.
     */
    public static int purple_500 = 2131034894;

    /**
     * Dark Material teal.
     */
    public static int teal_700 = 2131034909;

    /**
     * Global white token for text and surfaces.
     */
    public static int white = 2131034914;

    /**
     * Global black token for text and surfaces.
     */
    public static int black = 2131034149;

    /**
     * Background color for macOS-styled screens.
     */
    public static int macos_background = 2131034651;

    /**
     * Primary blue accent for macOS-styled components.
     */
    public static int macos_blue_primary = 2131034652;

    /**
     * Background of macOS-styled list headers.
     */
    public static int macos_list_header_bg = 2131034653;

    /**
     * Neutral separator line for macOS-styled lists and tables.
     */
    public static int macos_list_separator = 2131034654;

    /**
     * Stroke color framing macOS-styled lists.
     */
    public static int macos_list_stroke = 2131034655;

    /**
     * Hint text color for macOS-styled components.
     */
    public static int macos_text_hint = 2131034656;

    /**
     * Semantic primary text color for macOS derived surfaces.
     */
    public static int macos_text_primary = 2131034657;

    /**
     * Default background of player buttons.
     */
    public static int player_button_default_bg = 2131034879;

    /**
     * Default label color for player buttons.
     */
    public static int player_button_default_text = 2131034880;

    /**
     * Background of the selected player button.
     */
    public static int player_button_selected_bg = 2131034881;

    /**
     * Text color of the selected player button.
     */
    public static int player_button_selected_text = 2131034882;

    /**
     * Outline color of player buttons.
     */
    public static int player_button_stroke_color = 2131034883;

    /**
     * Color state list for player button labels.
     */
    public static int player_button_text_selector = 2131034884;

    /**
     * Default background of action buttons.
     */
    public static int action_button_default_bg = 2131034139;

    /**
     * Default text color of action buttons.
     */
    public static int action_button_default_text = 2131034140;

    /**
     * Highlight color for successful actions.
     */
    public static int action_button_success = 2131034142;

    /**
     * Highlight color for failed actions.
     */
    public static int action_button_fail = 2131034141;

        private color() {}
    }

    /**
     * Dimension resources.
     */
    public static final class dimen {
    /**
     * Stroke width of player buttons.
     */
    public static int player_button_stroke_width = 2131100445;

        private dimen() {}
    }

    /**
     * Mipmap resources.
     */
    public static final class mipmap {
    /**
     * Launcher icon.
     */
    public static int ic_launcher = 2131558400;

    /**
     * Launcher icon foreground layer.
     */
    public static int ic_launcher_foreground = 2131558401;

    /**
     * Round variant of the launcher icon.
     */
    public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    /**
     * Style resources.
     */
    public static final class style {
    /**
     * Application theme.
     */
    public static int Theme_BBallStats = 2131755556;

    /**
     * Base action grid button style.
     */
    public static int Widget_App_Button_ActionGridButton = 2131755754;

    /**
     * Variant for fail/miss action buttons.
     */
    public static int Widget_App_Button_ActionGridButton_Fail = 2131755755;

    /**
     * Variant for success action buttons.
     */
    public static int Widget_App_Button_ActionGridButton_Success = 2131755756;

    /**
     * Style for player selection buttons.
     */
    public static int Widget_App_Button_PlayerSelect = 2131755757;

    /**
     * Selection variant for the currently active player button.
     */
    public static int Widget_App_Button_PlayerSelect_Selected = 2131755758;

        private style() {}
    }

    /**
     * XML resources reachable via the R map.
     */
    public static final class xml {
    /**
     * Backup rules.
     */
    public static int backup_rules = 2131886080;

    /**
     * Data extraction rules.
     */
    public static int data_extraction_rules = 2131886081;

        private xml() {}
    }

    /**
     * View identifiers.
     */
    public static final class id {
    /**
     * RecyclerView listing the players.
     */
    public static int playerRecyclerView = 2131231134;

    /**
     * Layout holding the buttons.
     */
    public static int linearLayoutButtons = 2131231019;

    /**
     * Information about the selected player.
     */
    public static int selectedPlayerInfo = 2131231176;

    /**
     * Panel holding the action buttons.
     */
    public static int actionsPanel = 2131230789;

    /**
     * Browse stats button on the main screen.
     */
    public static int btnBrowseStatsMain = 2131230847;

    /**
     * Next button on the main screen.
     */
    public static int btnNext = 2131230852;

    /**
     * Team name input field.
     */
    public static int editTeamName = 2131230936;

    /**
     * Logo on the main screen.
     */
    public static int imageViewLogo = 2131230996;

    /**
     * Ends the match.
     */
    public static int btnEndMatch = 2131230850;

    /**
     * Proceeds to the players.
     */
    public static int btnNextToPlayers = 2131230853;

    /**
     * Check box marking the match as private.
     */
    public static int checkBoxPrivateMatch = 2131230869;

    /**
     * Player number input field.
     */
    public static int editPlayerNumber = 2131230934;

    /**
     * Player surname input field.
     */
    public static int editPlayerSurname = 2131230935;

    /**
     * Label describing the jersey number input.
     */
    public static int labelPlayerNumber = 2131231009;

    /**
     * Label describing the surname input.
     */
    public static int labelPlayerSurname = 2131231010;

    /**
     * Generates a PDF from the summary screen.
     */
    public static int btnGeneratePdfSummary = 2131230851;

    /**
     * Adds a player.
     */
    public static int btnAddPlayer = 2131230846;

    /**
     * Completes the player input.
     */
    public static int btnDone = 2131230849;

    /**
     * Offensive rebound action button.
     */
    public static int btnActionReboundOff = 2131230842;

    /**
     * Defensive rebound action button.
     */
    public static int btnActionReboundDef = 2131230841;

    /**
     * Assist action button.
     */
    public static int btnActionAssist = 2131230832;

    /**
     * Turnover action button.
     */
    public static int btnActionTurnover = 2131230844;

    /**
     * Block action button.
     */
    public static int btnActionBlock = 2131230834;

    /**
     * Foul action button.
     */
    public static int btnActionFoul = 2131230836;

    /**
     * Steal action button.
     */
    public static int btnActionSteal = 2131230843;

    /**
     * Deflection action button.
     */
    public static int btnActionDeflection = 2131230835;

    /**
     * KILLS action button.
     */
    public static int btnActionKILLS = 2131230837;

    /**
     * Missed three-pointer action button.
     */
    public static int btnAction3ptMissed = 2131230830;

    /**
     * Made three-pointer action button.
     */
    public static int btnAction3ptMade = 2131230829;

    /**
     * Missed two-pointer action button.
     */
    public static int btnAction2ptMissed = 2131230828;

    /**
     * Made two-pointer action button.
     */
    public static int btnAction2ptMade = 2131230827;

    /**
     * Missed free throw action button.
     */
    public static int btnAction1ptMissed = 2131230826;

    /**
     * Made free throw action button.
     */
    public static int btnAction1ptMade = 2131230825;

    /**
     * PT action button.
     */
    public static int btnActionPT = 2131230840;

    /**
     * 4S action button.
     */
    public static int btnAction4S = 2131230831;

    /**
     * BO action button.
     */
    public static int btnActionBO = 2131230833;

    /**
     * WU action button.
     */
    public static int btnActionWU = 2131230845;

    /**
     * OR0.5 action button.
     */
    public static int btnActionOR05 = 2131230838;

    /**
     * OR1 action button.
     */
    public static int btnActionOR1 = 2131230839;

    /**
     * Container for the standard statistics.
     */
    public static int flexStandard = 2131230964;

    /**
     * Container for the advanced statistics.
     */
    public static int flexAdvancedStats = 2131230963;

    /**
     * Container for advanced team statistics.
     */
    public static int flexAdvTeam = 2131230962;

    /**
     * Container for offensive advanced statistics toggles.
     */
    public static int flexAdvOffense = 2131230961;

    /**
     * Container for defensive advanced statistics toggles.
     */
    public static int flexAdvDefense = 2131230960;

    /**
     * Separator text for the advanced statistics.
     */
    public static int textViewAdvancedSeparator = 2131231240;

    /**
     * Upload status label.
     */
    public static int textViewUploadStatus = 2131231241;

    /**
     * Container for the standard statistics toggles.
     */
    public static int flexStandardStats = 2131230965;

    /**
     * Starts a new match from the summary screen.
     */
    public static int btnStartNewMatchSummary = 2131230854;

    /**
     * Uploads the JSON summary.
     */
    public static int btnUploadJsonSummary = 2131230855;

    /**
     * Browse stats button on the summary screen.
     */
    public static int btnBrowseStatsSummary = 2131230848;

    /**
     * List of players.
     */
    public static int listViewPlayers = 2131231021;

    /**
     * TextView rendering the player number on player rows.
     */
    public static int tvPlayerNumber = 2131231270;

    /**
     * TextView rendering the player surname on player rows.
     */
    public static int tvPlayerSurname = 2131231271;

    /**
     * TextView showing the stat description in stat rows.
     */
    public static int tvStatDescription = 2131231272;

    /**
     * TextView showing the stat name in stat rows.
     */
    public static int tvStatNameOnly = 2131231273;

        private id() {}
    }

    private R() {}
}
