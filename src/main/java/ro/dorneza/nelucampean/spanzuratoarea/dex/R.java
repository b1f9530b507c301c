package ro.dorneza.nelucampean.spanzuratoarea.dex;

public final class R {
    private R() {}

    public static final class array {
        public static int options_list_clicked = 2130903040;
        public static int pref_max_length_titles = 2130903041;
        public static int pref_max_length_values = 2130903042;
        public static int pref_min_length_titles = 2130903043;
        public static int pref_min_length_values = 2130903044;
        public static int pref_replacer_char_titles = 2130903045;
        public static int pref_replacer_char_values = 2130903046;
        public static int ui_strings = 2130903047;
        public static int ui_vals = 2130903048;

        private array() {}
    }

    public static final class attr {
        public static int color_hint = 2130968871;
        public static int fontPath = 2130969091;
        public static int themeName = 2130969708;

        private attr() {}
    }

    public static final class color {
        public static int about_button = 2131099673;
        public static int accent_material_dark = 2131099674;
        public static int accent_material_light = 2131099675;
        public static int back_bg_color = 2131099678;
        public static int back_bg_color_light = 2131099679;
        public static int background_dark = 2131099680;
        public static int background_material_dark = 2131099683;
        public static int background_material_dark_1 = 2131099684;
        public static int background_material_light = 2131099685;
        public static int black = 2131099686;
        public static int button_bg_color = 2131099697;
        public static int button_bg_color_light = 2131099698;
        public static int button_border_color_light = 2131099699;
        public static int button_dark = 2131099700;
        public static int button_light = 2131099701;
        public static int button_middle_color_light = 2131099704;
        public static int colorPrimaryDark = 2131099711;
        public static int foreground_material_dark = 2131099767;
        public static int foreground_material_light = 2131099768;
        public static int half_grey = 2131099769;
        public static int hangman0 = 2131099770;
        public static int hangman1 = 2131099771;
        public static int hangman2 = 2131099772;
        public static int hangman3 = 2131099773;
        public static int hangman4 = 2131099774;
        public static int hangman5 = 2131099775;
        public static int hangman6 = 2131099776;
        public static int hangman7 = 2131099777;
        public static int logo_blue = 2131099780;
        public static int logo_menu = 2131099781;
        public static int menuButtonTint = 2131100381;
        public static int postItDark = 2131100440;
        public static int postItLight = 2131100441;
        public static int pressedButtonText = 2131100443;
        public static int pressedHintButtonText = 2131100444;
        public static int pressedWrongButtonText = 2131100445;
        public static int primary_dark_material_dark = 2131100446;
        public static int primary_dark_material_light = 2131100447;
        public static int primary_material_dark = 2131100448;
        public static int primary_material_light = 2131100449;
        public static int primary_material_light_s = 2131100450;
        public static int primary_text_default_material_dark = 2131100451;
        public static int primary_text_material_dark = 2131100455;
        public static int primary_text_material_light = 2131100456;
        public static int secondary_text_material_dark = 2131100463;
        public static int secondary_text_material_light = 2131100464;
        public static int text_highlight_color = 2131100471;
        public static int text_highlight_color_light = 2131100472;
        public static int text_hint_color = 2131100473;
        public static int text_hint_color_light = 2131100474;
        public static int toast_red = 2131100475;
        public static int toast_yellow = 2131100476;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int buttonSize = 2131165270;
        public static int keyHaight = 2131165346;
        public static int keyWidth = 2131165347;

        private dimen() {}
    }

    public static final class drawable {
        public static int actionbar = 2131230839;
        public static int actionbar_background = 2131230840;
        public static int blackboard = 2131230846;
        public static int blackboard_menu = 2131230847;
        public static int button = 2131230856;
        public static int button_disabled = 2131230857;
        public static int button_disabled_light = 2131230858;
        public static int button_enabled = 2131230859;
        public static int button_enabled_light = 2131230860;
        public static int button_focused = 2131230861;
        public static int button_focused_light = 2131230862;
        public static int button_pressed = 2131230863;
        public static int button_pressed_light = 2131230864;
        public static int buttons_light = 2131230865;
        public static int category = 2131230866;
        public static int click = 2131230867;
        public static int greenboard = 2131230894;
        public static int hangman0 = 2131230895;
        public static int hangman1 = 2131230896;
        public static int hangman2 = 2131230897;
        public static int hangman3 = 2131230898;
        public static int hangman4 = 2131230899;
        public static int hangman5 = 2131230900;
        public static int hangman6 = 2131230901;
        public static int hangman7 = 2131230902;
        public static int history = 2131230903;
        public static int ic_launcher = 2131230915;
        public static int kbd_alfabet = 2131230925;
        public static int kbd_android = 2131230926;
        public static int menu = 2131230948;
        public static int menu_back = 2131230949;
        public static int menu_item = 2131230950;
        public static int raised_button_background = 2131231005;
        public static int rectangle_toast = 2131231006;
        public static int refresh = 2131231007;
        public static int settings = 2131231008;
        public static int stars = 2131231009;
        public static int translucid = 2131231013;

        private drawable() {}
    }

    public static final class id {
        public static int action_about = 2131296305;
        public static int action_clear_history = 2131296313;
        public static int action_istoric = 2131296318;
        public static int action_menu = 2131296319;
        public static int action_new = 2131296325;
        public static int action_settings = 2131296326;
        public static int action_ultimul = 2131296328;
        public static int buttonDespreIesire = 2131296360;
        public static int buttonHintEnd = 2131296361;
        public static int buttonHintMiddle = 2131296362;
        public static int buttonHintStart = 2131296363;
        public static int buttonRateLater = 2131296365;
        public static int buttonRateNever = 2131296366;
        public static int buttonRateNow = 2131296367;
        public static int checkbox = 2131296378;
        public static int editText = 2131296430;
        public static int empty = 2131296435;
        public static int hangmanLayout = 2131296468;
        public static int imageView = 2131296483;
        public static int imageViewAlfabet = 2131296484;
        public static int imageViewAndroid = 2131296485;
        public static int imageViewIcon = 2131296486;
        public static int layoutButoane = 2131296497;
        public static int layoutControls = 2131296498;
        public static int layoutKeyboard = 2131296499;
        public static int listViewIstoric = 2131296508;
        public static int listViewMenu = 2131296509;
        public static int lista_imageViewHangLevel = 2131296511;
        public static int lista_image_hintEnd = 2131296512;
        public static int lista_image_hintMiddle = 2131296513;
        public static int lista_image_hintStart = 2131296514;
        public static int lista_textViewCuvant = 2131296515;
        public static int lista_textViewLitere = 2131296516;
        public static int mainActivityRootLayout = 2131296520;
        public static int settings = 2131296673;
        public static int textView = 2131296730;
        public static int textViewCategoryTitle = 2131296731;
        public static int textViewDescription = 2131296732;
        public static int textViewDespre = 2131296733;
        public static int textViewFirstRun = 2131296734;
        public static int textViewHint = 2131296735;
        public static int textViewIstoricTable = 2131296736;
        public static int textViewLitereSpuse = 2131296737;
        public static int textViewTextLost = 2131296738;
        public static int textViewTextLostWord = 2131296739;
        public static int textViewTitle = 2131296740;
        public static int toast_lost_layout_root = 2131296754;

        private id() {}
    }

    public static final class layout {
        public static int activity_hangman = 2131492892;
        public static int activity_istoric = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_menu = 2131492895;
        public static int checkbox = 2131492899;
        public static int click = 2131492900;
        public static int dialog_about = 2131492917;
        public static int dialog_rate = 2131492918;
        public static int dialog_ui = 2131492919;
        public static int list_istoric = 2131492924;
        public static int list_menu = 2131492925;
        public static int settings_activity = 2131493012;
        public static int toast_lost = 2131493014;

        private layout() {}
    }

    public static final class menu {
        public static int menu_intro = 2131623936;
        public static int menu_istoric = 2131623937;
        public static int menu_main = 2131623938;

        private menu() {}
    }

    public static final class raw {
        public static int sound_card = 2131755008;
        public static int sound_correct = 2131755009;
        public static int sound_error = 2131755010;
        public static int sound_hanged = 2131755011;
        public static int sound_shuffle = 2131755012;
        public static int sound_win = 2131755013;
        public static int sound_wrong = 2131755014;
        public static int sound_yes = 2131755015;

        private raw() {}
    }

    public static final class string {
        public static int action_about = 2131820571;
        public static int action_settings = 2131820572;
        public static int ai_primit_litera_inceput = 2131820573;
        public static int ai_primit_litera_mijloc = 2131820574;
        public static int ai_primit_litera_sfarsit = 2131820575;
        public static int alt_cuvant = 2131820576;
        public static int am_inteles = 2131820577;
        public static int apasa_indiciu_pt_a_scrie = 2131820579;
        public static int app_name = 2131820580;
        public static int array_alege_o_optiune = 2131820582;
        public static int array_cauta_online = 2131820583;
        public static int array_incearca_inca_o_data = 2131820584;
        public static int array_renunta = 2131820585;
        public static int array_sterge_din_istoric = 2131820586;
        public static int asteptati_loading = 2131820587;
        public static int attachment_summary_off = 2131820588;
        public static int attachment_summary_on = 2131820589;
        public static int attachment_title = 2131820590;
        public static int bine_ai_venit = 2131820591;
        public static int buton_cuvant_nou = 2131820598;
        public static int buton_litera_indiciu_end = 2131820599;
        public static int buton_litera_indiciu_middle = 2131820600;
        public static int buton_litera_indiciu_start = 2131820601;
        public static int cauta_online = 2131820609;
        public static int ce_vrei_sa_stergi_din_istoric = 2131820610;
        public static int credit_text = 2131820635;
        public static int cuvant = 2131820636;
        public static int descriere_imagine_spanzuratoare = 2131820637;
        public static int descriere_imagine_stelute = 2131820638;
        public static int despre = 2131820639;
        public static int diez = 2131820640;
        public static int doar_cuvintele_dosite = 2131820641;
        public static int doar_cuvintele_ghicite = 2131820642;
        public static int doar_cuvintele_neghicite = 2131820643;
        public static int dolar = 2131820644;
        public static int doseste_cuvantul_in_catastif = 2131820645;
        public static int eroare_lungime_maxima = 2131820646;
        public static int eticheta_cuvant = 2131820649;
        public static int hang_level_0 = 2131820657;
        public static int hang_level_1 = 2131820658;
        public static int hang_level_2 = 2131820659;
        public static int hang_level_3 = 2131820660;
        public static int hang_level_4 = 2131820661;
        public static int hang_level_5 = 2131820662;
        public static int hang_level_6 = 2131820663;
        public static int id_reclama = 2131820666;
        public static int id_reclama_test = 2131820667;
        public static int indiciu = 2131820668;
        public static int indiciu_cuvant = 2131820669;
        public static int indiciu_final = 2131820670;
        public static int indiciu_litera = 2131820671;
        public static int indiciu_litere_incercate = 2131820672;
        public static int istoric_gol = 2131820673;
        public static int istoric_joc = 2131820674;
        public static int istoric_level_0 = 2131820675;
        public static int istoric_level_1 = 2131820676;
        public static int istoric_level_2 = 2131820677;
        public static int istoric_level_3 = 2131820678;
        public static int istoric_level_4 = 2131820679;
        public static int istoric_level_5 = 2131820680;
        public static int istoric_level_6 = 2131820681;
        public static int istoric_level_7 = 2131820682;
        public static int key_last_prompt_time = 2131820684;
        public static int key_option_max_length = 2131820685;
        public static int key_option_min_length = 2131820686;
        public static int key_option_play_sounds = 2131820687;
        public static int key_option_replacer = 2131820688;
        public static int key_option_theme = 2131820689;
        public static int key_option_ui = 2131820690;
        public static int key_rate_blocked = 2131820691;
        public static int key_rate_step = 2131820692;
        public static int liniuta = 2131820693;
        public static int litera_ghicita = 2131820694;
        public static int litera_gresita = 2131820695;
        public static int litera_sugerata = 2131820696;
        public static int menu = 2131820735;
        public static int messages_header = 2131820736;
        public static int nu_inca = 2131820806;
        public static int nu_sterg_nimic = 2131820807;
        public static int nu_sunt_litere_incorecte = 2131820808;
        public static int ok = 2131820817;
        public static int opt_lungime_maxima = 2131820818;
        public static int opt_lungime_maxima_desc = 2131820819;
        public static int opt_lungime_minima = 2131820820;
        public static int opt_lungime_minima_desc = 2131820821;
        public static int pentru_a_scrie_fa_clic = 2131820827;
        public static int pref_header_general = 2131820828;
        public static int pref_replacer_desc = 2131820829;
        public static int pref_replacer_title = 2131820830;
        public static int pref_title_add_friends_to_messages = 2131820831;
        public static int pref_titlu = 2131820832;
        public static int pref_ui_desc = 2131820833;
        public static int pref_ui_titlu = 2131820834;
        public static int punct = 2131820836;
        public static int rate_later = 2131820837;
        public static int rate_never = 2131820838;
        public static int rate_now = 2131820839;
        public static int rate_text = 2131820840;
        public static int redare_sunete = 2131820841;
        public static int redare_sunete_descriere = 2131820842;
        public static int reply_title = 2131820843;
        public static int signature_title = 2131820857;
        public static int sigur_vrei_alt_cuvant = 2131820858;
        public static int sigur_vrei_altul_titlu = 2131820859;
        public static int steluta = 2131820861;
        public static int sterge_tot_istoricul = 2131820862;
        public static int sunt_literele_incorecte = 2131820864;
        public static int sync_header = 2131820865;
        public static int sync_title = 2131820866;
        public static int tema = 2131820867;
        public static int tema_vizuala_deschisa = 2131820868;
        public static int tema_vizuala_inchisa = 2131820869;
        public static int title_activity_istoric = 2131820870;
        public static int title_activity_setari = 2131820871;
        public static int title_activity_settings = 2131820872;
        public static int toate_cuvintele = 2131820873;
        public static int underscore = 2131820874;
        public static int virgula = 2131820877;
        public static int vreau_cuvant_nou = 2131820878;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppThemeLight = 2131886092;
        public static int CampusTheme = 2131886370;
        public static int CampusThemeLight = 2131886371;
        public static int CustomButton = 2131886375;
        public static int CustomButton_Light = 2131886376;
        public static int MyActionBar = 2131886397;

        private style() {}
    }

    public static final class xml {
        public static int fonts = 2132017152;
        public static int pref_general = 2132017154;

        private xml() {}
    }
}
