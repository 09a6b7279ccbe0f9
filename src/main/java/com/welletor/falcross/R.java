package com.welletor.falcross;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int background = 0x7f06001d;
    public static int ic_launcher_background = 0x7f06007b;
  }

  public static final class drawable {
    private drawable() {}

    public static int _public_static_images_backarrow = 0x7f080006;
    public static int _public_static_images_fade = 0x7f080007;
    public static int _public_static_images_heartpadded = 0x7f080008;
    public static int _public_static_images_timeplayed = 0x7f080009;
    public static int ic_stat_onesignal_default = 0x7f080092;
    public static int ios_images_characters_0jgbf3jrdm = 0x7f080093;
    public static int ios_images_characters_3xamfhedvw = 0x7f080094;
    public static int ios_images_characters_7swwrdp7cs = 0x7f080095;
    public static int ios_images_characters_8z0wvwjema = 0x7f080096;
    public static int ios_images_characters_dc1mlqy9xv = 0x7f080097;
    public static int ios_images_characters_dnqw64r0r0 = 0x7f080098;
    public static int ios_images_characters_ewu8bccn7r = 0x7f080099;
    public static int ios_images_characters_goczgibzfm = 0x7f08009a;
    public static int ios_images_characters_gz0u1fnutt = 0x7f08009b;
    public static int ios_images_characters_hdbb380u0p = 0x7f08009c;
    public static int ios_images_characters_hpikex2fuf = 0x7f08009d;
    public static int ios_images_characters_hr3cuxe13h = 0x7f08009e;
    public static int ios_images_characters_ipiqcvmgjp = 0x7f08009f;
    public static int ios_images_characters_k5nn19ln7s = 0x7f0800a0;
    public static int ios_images_characters_k9flbtkhdv = 0x7f0800a1;
    public static int ios_images_characters_kccfaa0lbv = 0x7f0800a2;
    public static int ios_images_characters_kkrqwd5tte = 0x7f0800a3;
    public static int ios_images_characters_ldpvxzqbvg = 0x7f0800a4;
    public static int ios_images_characters_nt7mck18vs = 0x7f0800a5;
    public static int ios_images_characters_oandbcsraa = 0x7f0800a6;
    public static int ios_images_characters_oesk6orpiq = 0x7f0800a7;
    public static int ios_images_characters_rs72jviamb = 0x7f0800a8;
    public static int ios_images_characters_su41rbogfw = 0x7f0800a9;
    public static int ios_images_characters_uni20mk4kg = 0x7f0800aa;
    public static int ios_images_characters_vqzvp1jw6p = 0x7f0800ab;
    public static int ios_images_characters_wdletujive = 0x7f0800ac;
    public static int ios_images_characters_xtg0a590uq = 0x7f0800ad;
    public static int ios_images_characters_xzr38ynuds = 0x7f0800ae;
    public static int ios_images_characters_ycnosdnnp9 = 0x7f0800af;
    public static int ios_images_characters_ysgez1hvv7 = 0x7f0800b0;
    public static int ios_images_detail_deletebutton = 0x7f0800b1;
    public static int ios_images_detail_editbutton = 0x7f0800b2;
    public static int ios_images_detail_sendicon = 0x7f0800b3;
    public static int ios_images_game_cursorfast = 0x7f0800b4;
    public static int ios_images_game_cursorfastindicator = 0x7f0800b5;
    public static int ios_images_game_cursorinstructionsdrag = 0x7f0800b6;
    public static int ios_images_game_cursorinstructionstap = 0x7f0800b7;
    public static int ios_images_game_cursorinstructionstaphold = 0x7f0800b8;
    public static int ios_images_game_cursorprecise = 0x7f0800b9;
    public static int ios_images_game_cursorpreciseindicator = 0x7f0800ba;
    public static int ios_images_game_dpadarrow = 0x7f0800bb;
    public static int ios_images_game_dpadfill = 0x7f0800bc;
    public static int ios_images_game_dpadmark = 0x7f0800bd;
    public static int ios_images_game_fillbuttonflat = 0x7f0800be;
    public static int ios_images_game_fillglyph = 0x7f0800bf;
    public static int ios_images_game_gameoptionexitbutton = 0x7f0800c0;
    public static int ios_images_game_gameoptionplaybutton = 0x7f0800c1;
    public static int ios_images_game_gameoptionrestartbutton = 0x7f0800c2;
    public static int ios_images_game_gamescreenpausebuttondisabled = 0x7f0800c3;
    public static int ios_images_game_gamescreenzoominbutton = 0x7f0800c4;
    public static int ios_images_game_gamescreenzoomoutbutton = 0x7f0800c5;
    public static int ios_images_game_hintbulb = 0x7f0800c6;
    public static int ios_images_game_hintsviewhintsicon = 0x7f0800c7;
    public static int ios_images_game_markbuttonflat = 0x7f0800c8;
    public static int ios_images_game_markglyph = 0x7f0800c9;
    public static int ios_images_game_numbers_0 = 0x7f0800ca;
    public static int ios_images_game_numbers_0tiny = 0x7f0800cb;
    public static int ios_images_game_numbers_1 = 0x7f0800cc;
    public static int ios_images_game_numbers_10 = 0x7f0800cd;
    public static int ios_images_game_numbers_10tiny = 0x7f0800ce;
    public static int ios_images_game_numbers_11 = 0x7f0800cf;
    public static int ios_images_game_numbers_11tiny = 0x7f0800d0;
    public static int ios_images_game_numbers_12 = 0x7f0800d1;
    public static int ios_images_game_numbers_12tiny = 0x7f0800d2;
    public static int ios_images_game_numbers_13 = 0x7f0800d3;
    public static int ios_images_game_numbers_13tiny = 0x7f0800d4;
    public static int ios_images_game_numbers_14 = 0x7f0800d5;
    public static int ios_images_game_numbers_14tiny = 0x7f0800d6;
    public static int ios_images_game_numbers_15 = 0x7f0800d7;
    public static int ios_images_game_numbers_15tiny = 0x7f0800d8;
    public static int ios_images_game_numbers_16 = 0x7f0800d9;
    public static int ios_images_game_numbers_16tiny = 0x7f0800da;
    public static int ios_images_game_numbers_17 = 0x7f0800db;
    public static int ios_images_game_numbers_17tiny = 0x7f0800dc;
    public static int ios_images_game_numbers_18 = 0x7f0800dd;
    public static int ios_images_game_numbers_18tiny = 0x7f0800de;
    public static int ios_images_game_numbers_19 = 0x7f0800df;
    public static int ios_images_game_numbers_19tiny = 0x7f0800e0;
    public static int ios_images_game_numbers_1tiny = 0x7f0800e1;
    public static int ios_images_game_numbers_2 = 0x7f0800e2;
    public static int ios_images_game_numbers_20 = 0x7f0800e3;
    public static int ios_images_game_numbers_20tiny = 0x7f0800e4;
    public static int ios_images_game_numbers_21 = 0x7f0800e5;
    public static int ios_images_game_numbers_21tiny = 0x7f0800e6;
    public static int ios_images_game_numbers_22 = 0x7f0800e7;
    public static int ios_images_game_numbers_22tiny = 0x7f0800e8;
    public static int ios_images_game_numbers_23 = 0x7f0800e9;
    public static int ios_images_game_numbers_23tiny = 0x7f0800ea;
    public static int ios_images_game_numbers_24 = 0x7f0800eb;
    public static int ios_images_game_numbers_24tiny = 0x7f0800ec;
    public static int ios_images_game_numbers_25 = 0x7f0800ed;
    public static int ios_images_game_numbers_25tiny = 0x7f0800ee;
    public static int ios_images_game_numbers_2tiny = 0x7f0800ef;
    public static int ios_images_game_numbers_3 = 0x7f0800f0;
    public static int ios_images_game_numbers_3tiny = 0x7f0800f1;
    public static int ios_images_game_numbers_4 = 0x7f0800f2;
    public static int ios_images_game_numbers_4tiny = 0x7f0800f3;
    public static int ios_images_game_numbers_5 = 0x7f0800f4;
    public static int ios_images_game_numbers_5tiny = 0x7f0800f5;
    public static int ios_images_game_numbers_6 = 0x7f0800f6;
    public static int ios_images_game_numbers_6tiny = 0x7f0800f7;
    public static int ios_images_game_numbers_7 = 0x7f0800f8;
    public static int ios_images_game_numbers_7tiny = 0x7f0800f9;
    public static int ios_images_game_numbers_8 = 0x7f0800fa;
    public static int ios_images_game_numbers_8tiny = 0x7f0800fb;
    public static int ios_images_game_numbers_9 = 0x7f0800fc;
    public static int ios_images_game_numbers_9tiny = 0x7f0800fd;
    public static int ios_images_game_pause = 0x7f0800fe;
    public static int ios_images_gamewin_closebutton = 0x7f0800ff;
    public static int ios_images_gamewin_closebuttondark = 0x7f080100;
    public static int ios_images_gamewin_finishbutton = 0x7f080101;
    public static int ios_images_gamewin_likeselected = 0x7f080102;
    public static int ios_images_gamewin_likeunselected = 0x7f080103;
    public static int ios_images_gamewin_morebutton = 0x7f080104;
    public static int ios_images_gamewin_nextbutton = 0x7f080105;
    public static int ios_images_gamewin_randombutton = 0x7f080106;
    public static int ios_images_gamewin_scoresbutton = 0x7f080107;
    public static int ios_images_gamewin_scorestar = 0x7f080108;
    public static int ios_images_gamewin_sendbutton = 0x7f080109;
    public static int ios_images_gamewin_sharebutton = 0x7f08010a;
    public static int ios_images_gamewin_winspinbutton = 0x7f08010b;
    public static int ios_images_gamewin_winspinneedle = 0x7f08010c;
    public static int ios_images_gamewin_winspinwheel = 0x7f08010d;
    public static int ios_images_hints_boost_autohintpump = 0x7f08010e;
    public static int ios_images_hints_boost_linedetective = 0x7f08010f;
    public static int ios_images_hints_boost_ultrabandage = 0x7f080110;
    public static int ios_images_hints_hint_hardestcolumn = 0x7f080111;
    public static int ios_images_hints_hint_hardestrow = 0x7f080112;
    public static int ios_images_hints_hint_random = 0x7f080113;
    public static int ios_images_main_createglyph = 0x7f080114;
    public static int ios_images_main_createglyphselected = 0x7f080115;
    public static int ios_images_main_feedglyph = 0x7f080116;
    public static int ios_images_main_feedglyphselected = 0x7f080117;
    public static int ios_images_main_hearticon = 0x7f080118;
    public static int ios_images_main_onlineglyph = 0x7f080119;
    public static int ios_images_main_onlineglyphselected = 0x7f08011a;
    public static int ios_images_main_profileglyph = 0x7f08011b;
    public static int ios_images_main_profileglyphselected = 0x7f08011c;
    public static int ios_images_main_puzzleglyph = 0x7f08011d;
    public static int ios_images_main_puzzleglyphselected = 0x7f08011e;
    public static int ios_images_main_settingsglyph = 0x7f08011f;
    public static int ios_images_main_tokensmall = 0x7f080120;
    public static int ios_images_main_tutorialintro = 0x7f080121;
    public static int ios_images_miscellaneous_bd1 = 0x7f080122;
    public static int ios_images_miscellaneous_bd2 = 0x7f080123;
    public static int ios_images_miscellaneous_bd3 = 0x7f080124;
    public static int ios_images_miscellaneous_bd4 = 0x7f080125;
    public static int ios_images_miscellaneous_bd5 = 0x7f080126;
    public static int ios_images_miscellaneous_bd6 = 0x7f080127;
    public static int ios_images_miscellaneous_bd7 = 0x7f080128;
    public static int ios_images_miscellaneous_bd8 = 0x7f080129;
    public static int ios_images_miscellaneous_bulb = 0x7f08012a;
    public static int ios_images_miscellaneous_cart = 0x7f08012b;
    public static int ios_images_miscellaneous_checkcircle = 0x7f08012c;
    public static int ios_images_miscellaneous_colorsbutton = 0x7f08012d;
    public static int ios_images_miscellaneous_comment = 0x7f08012e;
    public static int ios_images_miscellaneous_commenticonbig = 0x7f08012f;
    public static int ios_images_miscellaneous_disclosureindicator = 0x7f080130;
    public static int ios_images_miscellaneous_disclosureindicatorlarge = 0x7f080131;
    public static int ios_images_miscellaneous_fingerdown = 0x7f080132;
    public static int ios_images_miscellaneous_fingerleft = 0x7f080133;
    public static int ios_images_miscellaneous_fingerright = 0x7f080134;
    public static int ios_images_miscellaneous_fingerup = 0x7f080135;
    public static int ios_images_miscellaneous_onlineiconbig = 0x7f080136;
    public static int ios_images_miscellaneous_pixellock = 0x7f080137;
    public static int ios_images_miscellaneous_removeads = 0x7f080138;
    public static int ios_images_miscellaneous_sendiconbig = 0x7f080139;
    public static int ios_images_miscellaneous_settingsiconbig = 0x7f08013a;
    public static int ios_images_miscellaneous_trophybronze = 0x7f08013b;
    public static int ios_images_miscellaneous_trophygold = 0x7f08013c;
    public static int ios_images_miscellaneous_trophysilver = 0x7f08013d;
    public static int ios_images_miscellaneous_watchvideo = 0x7f08013e;
    public static int ios_images_online_abstract = 0x7f08013f;
    public static int ios_images_online_animals = 0x7f080140;
    public static int ios_images_online_characters = 0x7f080141;
    public static int ios_images_online_featured = 0x7f080142;
    public static int ios_images_online_food = 0x7f080143;
    public static int ios_images_online_games = 0x7f080144;
    public static int ios_images_online_justpublished = 0x7f080145;
    public static int ios_images_online_minimal = 0x7f080146;
    public static int ios_images_online_mostchallenging = 0x7f080147;
    public static int ios_images_online_mostplayed = 0x7f080148;
    public static int ios_images_online_nature = 0x7f080149;
    public static int ios_images_online_pattern = 0x7f08014a;
    public static int ios_images_online_people = 0x7f08014b;
    public static int ios_images_online_places = 0x7f08014c;
    public static int ios_images_online_random = 0x7f08014d;
    public static int ios_images_online_search = 0x7f08014e;
    public static int ios_images_online_seasonal = 0x7f08014f;
    public static int ios_images_online_starsclassicmode = 0x7f080150;
    public static int ios_images_online_things = 0x7f080151;
    public static int ios_images_online_topartists = 0x7f080152;
    public static int ios_images_pack_check = 0x7f080153;
    public static int ios_images_pack_lockicon = 0x7f080154;
    public static int ios_images_profile_more = 0x7f080155;
    public static int ios_images_profile_notificationenvelopeicon = 0x7f080156;
    public static int ios_images_profile_recentbutton = 0x7f080157;
    public static int ios_images_scores_scoreclockicon = 0x7f080158;
    public static int ios_images_scores_scoreglobeicon = 0x7f080159;
    public static int ios_images_settings_autox = 0x7f08015a;
    public static int ios_images_settings_controlscursor = 0x7f08015b;
    public static int ios_images_settings_controlsdpad = 0x7f08015c;
    public static int ios_images_settings_controlstap = 0x7f08015d;
    public static int ios_images_settings_gamemodecasual = 0x7f08015e;
    public static int ios_images_settings_gamemodecompetitive = 0x7f08015f;
    public static int ios_images_settings_haptics = 0x7f080160;
    public static int ios_images_settings_linedetective = 0x7f080161;
    public static int ios_images_settings_linedetectiveanimations = 0x7f080162;
    public static int ios_images_settings_music = 0x7f080163;
    public static int ios_images_settings_musicwhite = 0x7f080164;
    public static int ios_images_settings_reduceflashing = 0x7f080165;
    public static int ios_images_settings_rightsidecontrols = 0x7f080166;
    public static int ios_images_settings_solveincolor = 0x7f080167;
    public static int ios_images_settings_soundeffects = 0x7f080168;
    public static int ios_images_settings_soundwhite = 0x7f080169;
    public static int ios_images_user_playicon = 0x7f08016a;
    public static int ios_images_user_puzzlehearticon = 0x7f08016b;
    public static int ios_images_user_puzzlehearticonempty = 0x7f08016c;
    public static int ios_images_user_signup1 = 0x7f08016d;
    public static int ios_images_user_signup2 = 0x7f08016e;
    public static int ios_images_user_signup3 = 0x7f08016f;
    public static int ios_images_user_signup4 = 0x7f080170;
    public static int ios_images_user_signup5 = 0x7f080171;
    public static int ios_images_user_signup6 = 0x7f080172;
    public static int launch_image = 0x7f080174;
    public static int launch_image_dark = 0x7f080175;
    public static int launch_screen_bitmap = 0x7f080176;
    public static int rn_edit_text_material = 0x7f080193;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0a0014;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_foreground = 0x7f0d0001;
    public static int ic_launcher_round = 0x7f0d0002;
  }

  public static final class raw {
    private raw() {}

    public static int boop = 0x7f0f0000;
    public static int boopboopboop = 0x7f0f0001;
    public static int casualwin = 0x7f0f0002;
    public static int click = 0x7f0f0003;
    public static int fill = 0x7f0f0007;
    public static int hint = 0x7f0f0009;
    public static int mark = 0x7f0f000b;
    public static int music = 0x7f0f000c;
    public static int pop = 0x7f0f000d;
    public static int poplow = 0x7f0f000e;
    public static int snap = 0x7f0f000f;
    public static int snapdouble = 0x7f0f0010;
    public static int snapfinal = 0x7f0f0011;
    public static int star1 = 0x7f0f0012;
    public static int star2 = 0x7f0f0013;
    public static int star3 = 0x7f0f0014;
    public static int suggest = 0x7f0f0015;
    public static int tilegroupcomplete = 0x7f0f0016;
    public static int tilegroupimpact = 0x7f0f0017;
    public static int token = 0x7f0f0018;
    public static int unlock = 0x7f0f0019;
    public static int whoosh = 0x7f0f001a;
    public static int xfill = 0x7f0f001b;
    public static int xunfill = 0x7f0f001c;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f10001e;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f11000a;
  }

  public static final class xml {
    private xml() {}

    public static int filepaths = 0x7f130001;
  }
}
