package dev.isdev.rental;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_up = 2130771980;
        public static final int slidehide = 2130772005;
        public static final int slideshow = 2130772006;

        private anim() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131034162;
        public static final int colorGreen = 2131034163;
        public static final int colorGreenAccent = 2131034164;
        public static final int colorGreenPrimary = 2131034165;
        public static final int colorGreenPrimaryDark = 2131034166;
        public static final int colorGreener = 2131034167;
        public static final int colorGrey = 2131034168;
        public static final int colorGreyAccent = 2131034169;
        public static final int colorGreyPrimary = 2131034170;
        public static final int colorGreyPrimaryDark = 2131034171;
        public static final int colorPrimary = 2131034172;
        public static final int colorPrimaryBright = 2131034173;
        public static final int colorPrimaryDark = 2131034174;
        public static final int colorRed = 2131034175;
        public static final int colorRedAccent = 2131034176;
        public static final int colorRedPrimary = 2131034177;
        public static final int colorRedPrimaryDark = 2131034178;
        public static final int colorWhite = 2131034179;
        public static final int colormenu = 2131034180;
        public static final int ic_launcher_background = 2131034240;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int app_bar_height = 2131099732;
        public static final int dim_10 = 2131099795;
        public static final int dim_100 = 2131099796;
        public static final int dim_130 = 2131099797;
        public static final int dim_150 = 2131099798;
        public static final int dim_160 = 2131099799;
        public static final int dim_20 = 2131099800;
        public static final int dim_200 = 2131099801;
        public static final int dim_3 = 2131099802;
        public static final int dim_30 = 2131099803;
        public static final int dim_40 = 2131099804;
        public static final int dim_5 = 2131099805;
        public static final int dim_50 = 2131099806;
        public static final int dim_60 = 2131099807;
        public static final int dim_7 = 2131099808;
        public static final int dim_80 = 2131099809;
        public static final int dim_90 = 2131099810;
        public static final int floatingbutton = 2131099816;
        public static final int text_margin = 2131099998;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_add = 2131165309;
        public static final int ic_close = 2131165313;
        public static final int ic_item = 2131165315;
        public static final int ic_item_purple = 2131165316;
        public static final int ic_kembali = 2131165317;
        public static final int ic_notifications_black_24dp = 2131165326;
        public static final int ic_recipe = 2131165327;
        public static final int ic_recipe_purple = 2131165328;
        public static final int ic_rent = 2131165329;
        public static final int ic_rent_purple = 2131165330;
        public static final int ic_search = 2131165331;
        public static final int ico_bluetooth = 2131165332;
        public static final int ico_calender = 2131165333;
        public static final int ico_pos = 2131165334;
        public static final int ico_small_home = 2131165335;
        public static final int ico_small_id = 2131165336;
        public static final int ico_small_user = 2131165337;
        public static final int ico_small_wa = 2131165338;
        public static final int ico_whatsapp = 2131165339;
        public static final int ico_whatsapp_small = 2131165340;
        public static final int item = 2131165341;
        public static final int main_rental = 2131165342;
        public static final int navigation_empty_icon = 2131165352;
        public static final int rent = 2131165368;
        public static final int rental = 2131165369;
        public static final int shape_bg = 2131165370;
        public static final int shape_bgwhite = 2131165371;
        public static final int smooth_bg = 2131165372;
        public static final int ui_button = 2131165377;
        public static final int ui_button_green = 2131165378;
        public static final int ui_button_grey = 2131165379;
        public static final int ui_button_normal = 2131165380;
        public static final int ui_button_ok = 2131165381;
        public static final int ui_button_red = 2131165382;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_about = 2131230771;
        public static final int action_help = 2131230782;
        public static final int action_kritik = 2131230784;
        public static final int adView = 2131230793;
        public static final int adapter_customer_alamat = 2131230794;
        public static final int adapter_customer_icon = 2131230795;
        public static final int adapter_customer_layout = 2131230796;
        public static final int adapter_customer_nama = 2131230797;
        public static final int adapter_customer_notelp = 2131230798;
        public static final int adapter_delete_icon = 2131230799;
        public static final int adapter_device_icon = 2131230800;
        public static final int adapter_device_layout = 2131230801;
        public static final int adapter_device_nama = 2131230802;
        public static final int add_order_pengembalian = 2131230804;
        public static final int add_order_simpan = 2131230805;
        public static final int add_produk_listproduk = 2131230806;
        public static final int add_produk_simpan = 2131230807;
        public static final int add_rental_produk_simpan = 2131230808;
        public static final int adsbanner = 2131230811;
        public static final int appbarlayout = 2131230823;
        public static final int but_laporan_back = 2131230846;
        public static final int but_laporan_export = 2131230847;
        public static final int but_login = 2131230848;
        public static final int dialog_about_close = 2131230896;
        public static final int dialog_about_image = 2131230897;
        public static final int dialog_back_biaya = 2131230898;
        public static final int dialog_back_cancel = 2131230899;
        public static final int dialog_back_icon = 2131230900;
        public static final int dialog_back_nama = 2131230901;
        public static final int dialog_back_namaitem = 2131230902;
        public static final int dialog_back_noid = 2131230903;
        public static final int dialog_back_nostruk = 2131230904;
        public static final int dialog_back_notelp = 2131230905;
        public static final int dialog_back_periode = 2131230906;
        public static final int dialog_back_tanggal = 2131230907;
        public static final int dialog_back_total = 2131230908;
        public static final int dialog_back_waktu = 2131230909;
        public static final int dialog_back_yes = 2131230910;
        public static final int dialog_detailtimeline_judul = 2131230912;
        public static final int dialog_filter_but = 2131230913;
        public static final int dialog_filter_butakhir = 2131230914;
        public static final int dialog_filter_butawal = 2131230915;
        public static final int dialog_filter_title = 2131230916;
        public static final int dialog_list_customer = 2131230917;
        public static final int dialog_list_produk = 2131230918;
        public static final int dialog_listdevice_listview = 2131230919;
        public static final int dialog_listview_customer = 2131230920;
        public static final int dialog_listview_produk = 2131230921;
        public static final int dialog_order_customer = 2131230922;
        public static final int dialog_order_jam = 2131230923;
        public static final int dialog_order_listview = 2131230924;
        public static final int dialog_order_noktp = 2131230925;
        public static final int dialog_order_nomer = 2131230926;
        public static final int dialog_order_now = 2131230927;
        public static final int dialog_order_tanggal = 2131230928;
        public static final int dialog_order_telp = 2131230929;
        public static final int dialog_panel_filter_filter = 2131230930;
        public static final int dialog_pengembalian_biaya = 2131230931;
        public static final int dialog_pengembalian_cancel = 2131230932;
        public static final int dialog_pengembalian_icon = 2131230933;
        public static final int dialog_pengembalian_nama = 2131230934;
        public static final int dialog_pengembalian_namaitem = 2131230935;
        public static final int dialog_pengembalian_noid = 2131230936;
        public static final int dialog_pengembalian_nostruk = 2131230937;
        public static final int dialog_pengembalian_notelp = 2131230938;
        public static final int dialog_pengembalian_tanggal = 2131230939;
        public static final int dialog_pengembalian_tglkembali = 2131230940;
        public static final int dialog_pengembalian_tglsewa = 2131230941;
        public static final int dialog_pengembalian_total = 2131230942;
        public static final int dialog_pengembalian_waktu = 2131230943;
        public static final int dialog_pengembalian_yes = 2131230944;
        public static final int dialog_produk_harga = 2131230945;
        public static final int dialog_produk_jumlah = 2131230946;
        public static final int dialog_produk_ket = 2131230947;
        public static final int dialog_produk_nama = 2131230948;
        public static final int dialog_produk_sat = 2131230949;
        public static final int dialog_rental_produk_harga = 2131230950;
        public static final int dialog_rental_produk_jumlah = 2131230951;
        public static final int dialog_rental_produk_ket = 2131230952;
        public static final int dialog_rental_produk_nama = 2131230953;
        public static final int dialog_rental_produk_sat = 2131230954;
        public static final int email_login_form = 2131230975;
        public static final int fab_produk = 2131230982;
        public static final int id_fragment_laporan = 2131231013;
        public static final int id_fragment_rental = 2131231014;
        public static final int iitem_order_customer = 2131231018;
        public static final int iitem_order_delete = 2131231019;
        public static final int iitem_order_nomer = 2131231020;
        public static final int iitem_order_wa = 2131231021;
        public static final int iitem_produk_delete = 2131231022;
        public static final int iitem_produk_desc = 2131231023;
        public static final int iitem_produk_nama = 2131231024;
        public static final int iitem_produk_stock = 2131231025;
        public static final int imageView = 2131231027;
        public static final int item_menu = 2131231033;
        public static final int item_order_biaya = 2131231034;
        public static final int item_order_icon = 2131231035;
        public static final int item_order_jam = 2131231036;
        public static final int item_order_jml = 2131231037;
        public static final int item_order_layout = 2131231038;
        public static final int item_order_nominal = 2131231039;
        public static final int item_order_produk = 2131231040;
        public static final int item_order_telp = 2131231041;
        public static final int item_order_tgl = 2131231042;
        public static final int item_order_timer = 2131231043;
        public static final int item_produk_harga = 2131231044;
        public static final int item_produk_icon = 2131231045;
        public static final int item_produk_lastupdate = 2131231046;
        public static final int item_produk_layout = 2131231047;
        public static final int item_produk_total = 2131231048;
        public static final int item_produkorder_delete = 2131231049;
        public static final int item_produkorder_jml = 2131231050;
        public static final int item_produkorder_nama = 2131231051;
        public static final int kritik_kirim = 2131231052;
        public static final int kritik_nama = 2131231053;
        public static final int kritik_text = 2131231054;
        public static final int lap_lr_nomer = 2131231056;
        public static final int lap_lr_nominal = 2131231057;
        public static final int lap_lr_produk = 2131231058;
        public static final int lap_produk_keterangan = 2131231059;
        public static final int lap_produk_nama = 2131231060;
        public static final int lap_produk_nomer = 2131231061;
        public static final int lap_produk_sisa = 2131231062;
        public static final int lap_rental_customer = 2131231063;
        public static final int lap_rental_item = 2131231064;
        public static final int lap_rental_nomer = 2131231065;
        public static final int lap_rental_nominal = 2131231066;
        public static final int lap_rental_tanggal = 2131231067;
        public static final int laporan_but_tampilkan = 2131231068;
        public static final int laporan_butakhir = 2131231069;
        public static final int laporan_butawal = 2131231070;
        public static final int laporan_com = 2131231071;
        public static final int laporan_gtotal = 2131231072;
        public static final int laporan_listview = 2131231073;
        public static final int laporan_panel_filter = 2131231074;
        public static final int laporan_panel_report = 2131231075;
        public static final int laporan_periode = 2131231076;
        public static final int laporan_title = 2131231077;
        public static final int laporan_titlegtotal = 2131231078;
        public static final int listview_produk = 2131231089;
        public static final int listview_rental = 2131231090;
        public static final int login = 2131231091;
        public static final int login_form = 2131231092;
        public static final int login_password = 2131231093;
        public static final int login_username = 2131231094;
        public static final int mobile_navigation = 2131231101;
        public static final int nav_host_fragment = 2131231131;
        public static final int nav_view = 2131231133;
        public static final int navigation_laporan = 2131231135;
        public static final int navigation_produk = 2131231136;
        public static final int navigation_rental = 2131231137;
        public static final int panel_laporan_tanggal = 2131231158;
        public static final int search_produk = 2131231201;
        public static final int search_rental = 2131231202;
        public static final int spinner_rental = 2131231228;
        public static final int textView = 2131231272;
        public static final int toolbar = 2131231283;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131427356;
        public static final int activity_info = 2131427357;
        public static final int activity_kritik_saran = 2131427361;
        public static final int activity_login = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_splash_screen = 2131427360;
        public static final int app_bar_home = 2131427362;
        public static final int content_home = 2131427365;
        public static final int dialog_about = 2131427382;
        public static final int dialog_detail = 2131427383;
        public static final int dialog_detail_selesai = 2131427384;
        public static final int dialog_filter = 2131427385;
        public static final int dialog_list_customer = 2131427386;
        public static final int dialog_list_produk = 2131427387;
        public static final int dialog_listbluetooth = 2131427388;
        public static final int dialog_order = 2131427389;
        public static final int dialog_produk = 2131427390;
        public static final int dialog_rental_produk = 2131427391;
        public static final int fragment_laporan = 2131427393;
        public static final int fragment_produk = 2131427394;
        public static final int fragment_rental = 2131427395;
        public static final int item_customer = 2131427397;
        public static final int item_device = 2131427398;
        public static final int item_lap_lr = 2131427399;
        public static final int item_lap_produk = 2131427400;
        public static final int item_lap_rental = 2131427401;
        public static final int item_order = 2131427402;
        public static final int item_produk = 2131427403;
        public static final int item_produkorder = 2131427404;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131492864;
        public static final int home_menu = 2131492865;
        public static final int navigation = 2131492866;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int check = 2131558400;
        public static final int check_selected = 2131558401;
        public static final int ic_launcher = 2131558402;
        public static final int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131623936;

        private navigation() {
        }
    }

    public static final class string {
        public static final int ad_id_app = 2131755035;
        public static final int app_about = 2131755037;
        public static final int app_desc = 2131755038;
        public static final int app_help = 2131755039;
        public static final int app_id_openapp = 2131755040;
        public static final int app_name = 2131755041;
        public static final int app_versi = 2131755042;
        public static final int appbar_scrolling_view_behavior = 2131755043;
        public static final int banner_ad_unit_id = 2131755044;
        public static final int bottom_sheet_behavior = 2131755045;
        public static final int but_login_ok = 2131755046;
        public static final int character_counter_pattern = 2131755049;
        public static final int dialog_order_addproduk = 2131755072;
        public static final int dialog_order_biaya = 2131755073;
        public static final int dialog_order_customer = 2131755074;
        public static final int dialog_order_harga = 2131755075;
        public static final int dialog_order_id = 2131755076;
        public static final int dialog_order_jml = 2131755077;
        public static final int dialog_order_kembali = 2131755078;
        public static final int dialog_order_produk = 2131755079;
        public static final int dialog_order_simpan = 2131755080;
        public static final int dialog_order_telp = 2131755081;
        public static final int dialog_produk_harga = 2131755082;
        public static final int dialog_produk_jam = 2131755083;
        public static final int dialog_produk_jumlah = 2131755084;
        public static final int dialog_produk_ket = 2131755085;
        public static final int dialog_produk_nama = 2131755086;
        public static final int dialog_produk_save = 2131755087;
        public static final int interstitial_ad_unit_id = 2131755098;
        public static final int kritik_nama = 2131755099;
        public static final int kritik_saran = 2131755100;
        public static final int label_menu_profile = 2131755101;
        public static final int login_password = 2131755102;
        public static final int login_username = 2131755103;
        public static final int reward_ad_unit_id = 2131755161;
        public static final int s1 = 2131755162;
        public static final int s2 = 2131755163;
        public static final int s3 = 2131755164;
        public static final int s4 = 2131755165;
        public static final int s5 = 2131755166;
        public static final int s6 = 2131755167;
        public static final int search_menu_title = 2131755169;
        public static final int status_bar_notification_info_overflow = 2131755170;
        public static final int title_activity_home = 2131755172;
        public static final int title_laporan = 2131755173;
        public static final int title_pelanggan = 2131755174;
        public static final int title_produk = 2131755175;
        public static final int title_rental = 2131755176;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820551;
        public static final int AppTheme_AppBarOverlay = 2131820552;
        public static final int AppTheme_NoActionBar = 2131820553;
        public static final int AppTheme_PopupOverlay = 2131820554;
        public static final int Divider = 2131820767;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131951616;
        public static final int fileprovider = 2131951617;
        public static final int searchable = 2131951620;

        private xml() {
        }
    }
}
