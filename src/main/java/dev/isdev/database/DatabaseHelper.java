/*
 * Defines the SQLite schema for the rental data as table and column name constants plus CREATE
 * TABLE statements, and opens the database through SQLiteOpenHelper with the name and version from
 * Constant. When the database is first created, it builds the settings, user, customer, product,
 * order, order detail, transaction and company tables. It then seeds one settings row and one
 * company row. The only upgrade step adds the order detail table when coming from a version below
 * 3. The public constants let other code build queries with the same names these statements use.
 */
package dev.isdev.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dev.isdev.util.Constant;

/**
 * SQLiteOpenHelper calls onCreate when no database exists yet, and onUpgrade when
 * Constant.DB_VERSION is higher than the stored version.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private String TAG = "DatabaseHelper.java";
    /**
     * Assigned only by open(); it stays null until open is called.
     */
    private SQLiteDatabase database;
    private Context context;

    /**
     *  CONSTANT TABEL USER
     */

    public static final String TABLE_USER = "tbuser";
    /**
     * Several tables reuse column names such as id and nama, so each table gets its own constant
     * even where the strings match.
     */
    public static final String USER_ID = "id";
    public static final String USER_USERNAME = "username";
    public static final String USER_PASSWORD = "password";
    public static final String USER_AKTIV = "aktiv";
    public static final String USER_LAST_LOGIN = "last_login";

    /**
     *  CONSTANT TABEL PENGATURAN
     */

    public static final String TABLE_PENGATURAN = "tbcconfig";
    /**
     * The settings table is seeded with one row in initDataUser. The sound, sound id, vibrasi and
     * repeat columns default to 0 because the seed insert does not set them.
     */
    public static final String PENGATURAN_HOSTNAME = "cHostname";
    public static final String PENGATURAN_DOMAIN = "cDomain";
    public static final String PENGATURAN_STATUS = "cDtatus";
    public static final String PENGATURAN_LASTDATE = "lastdate";
    public static final String PENGATURAN_SOUND = "config_sound";
    public static final String PENGATURAN_SOUNDID = "config_soundid";
    public static final String PENGATURAN_VIBRASI = "config_vibrasi";
    public static final String PENGATURAN_REPEAT = "config_repeat";


    /**
     *  CONSTANT TABEL CUSTOMER
     */

    public static final String TABLE_CUSTOMER = "tbcustomer";
    /**
     * id autoincrements and point defaults to 0; last_order has no default, so it is null until
     * written.
     */
    public static final String CUSTOMER_ID = "id";
    public static final String CUSTOMER_NAMA = "nama";
    public static final String CUSTOMER_ALAMAT = "alamat";
    public static final String CUSTOMER_JK = "jk";
    public static final String CUSTOMER_NOID = "noid";
    public static final String CUSTOMER_NOTELP = "notelp";
    public static final String CUSTOMER_LAST_ORDER = "last_order";
    public static final String CUSTOMER_POINT = "point";

    /**
     *  CONSTANT TABEL PRODUK
     */

    public static final String TABLE_PRODUK = "tbproduk";
    /**
     * lastupdate defaults to SQLite's current date when a row is inserted without it.
     */
    public static final String PRODUK_ID = "id";
    public static final String PRODUK_NAMA = "nama";
    public static final String PRODUK_KET = "ket";
    public static final String PRODUK_HARGA = "harga";
    public static final String PRODUK_PER = "per";
    public static final String PRODUK_LASTUPDATE = "lastupdate";
    public static final String PRODUK_JUMLAH = "jumlah";


    /**
     *  CONSTANT TABEL ORDERDTL
     */
    public static final String TABLE_ORDERDTL = "tborderdtl";
    /**
     * Detail rows link to an order only through matching nomer text; the table declares no key or
     * foreign-key constraint.
     */
    public static final String ORDERDTL_NOMER = "nomer";
    public static final String ORDERDTL_IDPRODUK = "idproduk";
    public static final String ORDERDTL_PRODUK = "produk";
    public static final String ORDERDTL_JML = "jml";
    public static final String ORDERDTL_BIAYA = "biaya";
    public static final String ORDERDTL_RUN = "run";
    public static final String ORDERDTL_LAST_TIME ="lasttime";

    /**
     *  CONSTANT TABEL ORDER
     */

    public static final String TABLE_ORDER= "tborder";
    /**
     * nomer is plain TEXT with no primary key or unique constraint, so the table does not reject
     * duplicate order numbers.
     */
    public static final String ORDER_NOMER = "nomer";
    public static final String ORDER_IDCUSTOMER = "idcustomer";
    /**
     * The customer name is stored in the column nama, not under a customer-prefixed name.
     */
    public static final String ORDER_NAMACUSTOMER = "nama";
    public static final String ORDER_IDPRODUK = "idproduk";
    public static final String ORDER_PRODUK = "produk";
    public static final String ORDER_NOKTP = "noktp";
    public static final String ORDER_TELP = "telp";
    /**
     * RentalAdapter parses pinjam and kembali with the yyyy-MM-dd pattern, so values must be
     * written in that form to display.
     */
    public static final String ORDER_TGL_PINJAM = "pinjam";
    public static final String ORDER_TGL_KEMBALI = "kembali";
    public static final String ORDER_JAM_PINJAM = "jam_pinjam";
    public static final String ORDER_JAM_KEMBALI = "jam_kembali";
    public static final String ORDER_JML = "jml";
    public static final String ORDER_BIAYA = "biaya";
    public static final String ORDER_LAST_TIME ="lasttime";
    public static final String ORDER_NOMINAL ="nominal";
    /**
     * status is declared DOUBLE. RentalAdapter treats status 1 as the case that shows the stored
     * nominal and the return icon.
     */
    public static final String ORDER_STATUS ="status";
    public static final String ORDER_HARGA= "harga";
    public static final String ORDER_TANGGAL ="tanggal"; // waktu order


    /**
     *  CONSTANT TABEL COMPANY
     */

    public static final String TABLE_COMPANY = "tbcompany";
    /**
     * The company table also has a nama column, which is written only as a literal in sql_company
     * and in the seed insert.
     */
    public static final String COMPANY_ID ="id";
    public static final String COMPANY_ALAMAT="alamat";
    public static final String COMPANY_ALAMAT2="alamat2";
    public static final String COMPANY_KOTA="kota";
    public static final String COMPANY_NOTELP ="notelp";
    public static final String COMPANY_NOTELP2 ="notelp2";
    public static final String COMPANY_BBM ="bbm";
    public static final String COMPANY_EMAIL ="email";
    public static final String COMPANY_FACEBOOK ="facebook";
    public static final String COMPANY_INSTAGRAM ="instagram";

    /**
     *  CREATE TABLE
     */
    public String sql_company = "CREATE TABLE IF NOT EXISTS "+ TABLE_COMPANY + " ("+
            COMPANY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "nama TEXT DEFAULT '', " +
            COMPANY_ALAMAT +" TEXT DEFAULT '', " +
            COMPANY_ALAMAT2 +" TEXT DEFAULT '', " +
            COMPANY_KOTA +" TEXT DEFAULT '', " +
            COMPANY_NOTELP +" TEXT DEFAULT '', " +
            COMPANY_NOTELP2 +" TEXT DEFAULT '', " +
            COMPANY_BBM +" TEXT DEFAULT '', " +
            COMPANY_EMAIL +" TEXT DEFAULT '', " +
            COMPANY_FACEBOOK +" TEXT DEFAULT '', " +
            COMPANY_INSTAGRAM +" TEXT DEFAULT '' " +
            ");";

    /**
     * last_order is a DATE column. SQLite gives it numeric affinity, but text dates that are not
     * numbers are kept as text.
     */
    public String sql_customer = "CREATE TABLE IF NOT EXISTS "+ TABLE_CUSTOMER + " ("+
            CUSTOMER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CUSTOMER_NAMA +" TEXT DEFAULT '', " +
            CUSTOMER_ALAMAT +" TEXT DEFAULT '', " +
            CUSTOMER_JK  +" TEXT DEFAULT '', " +
            CUSTOMER_NOID  +" TEXT DEFAULT '', " +
            CUSTOMER_NOTELP  +" TEXT DEFAULT '', " +
            CUSTOMER_LAST_ORDER +" DATE, " +
            CUSTOMER_POINT +" INTEGER default 0);";

    /**
     * run and lasttime default to 0 and '', so a new detail row has no running state until
     * updated.
     */
    public String sql_orderdtl = "CREATE TABLE IF NOT EXISTS "+ TABLE_ORDERDTL + " ("+
            ORDERDTL_NOMER + " TEXT, " +
            ORDERDTL_IDPRODUK + " TEXT DEFAULT '', " +
            ORDERDTL_PRODUK + " TEXT DEFAULT '', " +
            ORDERDTL_JML +" INTEGER DEFAULT 0, " +
            ORDERDTL_BIAYA +" DOUBLE DEFAULT 0, " +
            ORDERDTL_RUN  +" INTEGER DEFAULT 0, " +
            ORDERDTL_LAST_TIME  +" TEXT DEFAULT '');";

    /**
     * tanggal defaults to '', while pinjam and kembali have no default and stay null if not
     * supplied.
     */
    public String sql_order = "CREATE TABLE IF NOT EXISTS "+ TABLE_ORDER + " ("+
            ORDER_NOMER + " TEXT, " +
            ORDER_IDCUSTOMER + " INTEGER DEFAULT 0, " +
            ORDER_TANGGAL + " DATE DEFAULT '', " +
            ORDER_NAMACUSTOMER + " TEXT DEFAULT '', " +
            ORDER_TELP + " TEXT DEFAULT '', " +
            ORDER_NOKTP + " TEXT DEFAULT '', " +
            ORDER_IDPRODUK+ " INTEGER DEFAULT 0, " +
            ORDER_PRODUK + " TEXT DEFAULT '', " +
            ORDER_TGL_PINJAM +" DATE, " +
            ORDER_TGL_KEMBALI +" DATE, " +
            ORDER_JAM_PINJAM +" TEXT, " +
            ORDER_JAM_KEMBALI +" TEXT, " +
            ORDER_JML +" INTEGER DEFAULT 0, " +
            ORDER_BIAYA +" DOUBLE DEFAULT 0, " +
            ORDER_HARGA +" DOUBLE DEFAULT 0, " +
            ORDER_LAST_TIME +" TEXT DEFAULT '', " +
            ORDER_NOMINAL +" DOUBLE DEFAULT 0, " +
            ORDER_STATUS +" DOUBLE DEFAULT 0);";

    /**
     * The settings table has no key column, so its row is found only by being the single row
     * inserted at creation.
     */
    public String sql_pengaturan = "CREATE TABLE IF NOT EXISTS "+ TABLE_PENGATURAN + " ("+ PENGATURAN_HOSTNAME + " VARCHAR(30), " +
            PENGATURAN_DOMAIN + " VARCHAR(30)," +
            PENGATURAN_STATUS +" VARCHAR(2)," +
            PENGATURAN_LASTDATE +" DATE," +
            PENGATURAN_SOUND +" INTEGER default 0," +
            PENGATURAN_SOUNDID +" INTEGER default 0," +
            PENGATURAN_VIBRASI +" INTEGER default 0," +
            PENGATURAN_REPEAT +" INTEGER default 0);";

    /**
     * jumlah is declared DOUBLE with default 0, and harga uses the same numeric type as the order
     * table's harga.
     */
    public String sql_produk = "CREATE TABLE IF NOT EXISTS "+ TABLE_PRODUK + " ("+
            PRODUK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PRODUK_NAMA +" TEXT DEFAULT '', " +
            PRODUK_KET +" TEXT DEFAULT '', " +
            PRODUK_HARGA +" DOUBLE DEFAULT 0," +
            PRODUK_PER +" INTEGER DEFAULT 0," +
            PRODUK_LASTUPDATE +" DATE DEFAULT CURRENT_DATE," +
            PRODUK_JUMLAH +" DOUBLE DEFAULT 0);";

    /**
     * This transaction table has no name constants, so any query against it has to spell out
     * tbtrans and its columns literally.
     */
    public String sql_transaksi = "CREATE TABLE IF NOT EXISTS tbtrans (nomer TEXT, tr INTEGER DEFAULT 0, nominal DOUBLE DEFAULT 0," +
            "ket1 TEXT DEFAULT '',ket2 TEXT DEFAULT '',id_user INTEGER,tanggal DATE,jam TEXT);";

    /**
     * aktiv has no default and is null unless set; last_login uses a lower-case date type, which
     * SQLite treats the same as DATE.
     */
    public String sql_user = "CREATE TABLE IF NOT EXISTS "+ TABLE_USER + " ("+
            USER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            USER_USERNAME +" TEXT DEFAULT '', " +
            USER_PASSWORD +" TEXT DEFAULT '',"+
            USER_AKTIV +" INTEGER," +
            USER_LAST_LOGIN+ " date );";

    public DatabaseHelper(Context context) {
        // Passing null for the factory makes SQLite use its default cursor factory.
        super(context, Constant.DB_NAME, null, Constant.DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Statements run in this order inside the transaction SQLiteOpenHelper opens for onCreate.
        // The settings and company tables must exist before initDataUser inserts into them.
        sqLiteDatabase.execSQL(sql_pengaturan);
        sqLiteDatabase.execSQL(sql_user);
        sqLiteDatabase.execSQL(sql_customer);
        sqLiteDatabase.execSQL(sql_produk);
        sqLiteDatabase.execSQL(sql_order);
        sqLiteDatabase.execSQL(sql_orderdtl);
        sqLiteDatabase.execSQL(sql_transaksi);
        sqLiteDatabase.execSQL(sql_company);

        // The seed rows are inserted only here, so they exist only in databases created fresh, not
        // in ones that were upgraded.
        initDataUser(sqLiteDatabase);
    }

    /**
     * getWritableDatabase creates or upgrades the file as needed, stores the handle in the
     * database field, and returns this so calls can chain.
     */
    public DatabaseHelper open(Context context) throws SQLException {
        database = getWritableDatabase();
        return this;
    }

    /**
     * Inserts one settings row with status 0 and SQLite's date() for lastdate, and one company row
     * with only nama and alamat set; the other company columns take their '' defaults.
     */
    private void initDataUser(SQLiteDatabase db){
        db.execSQL("INSERT INTO "+TABLE_PENGATURAN +"("+
                PENGATURAN_HOSTNAME + ", "+
                PENGATURAN_DOMAIN +", "+
                PENGATURAN_STATUS + ", "+
                PENGATURAN_LASTDATE + ") "+
                "VALUES ('Http://192.168.141.1:8080','Savory', 0, date());");

        db.execSQL("INSERT INTO tbcompany(nama, alamat) VALUES ('Rental App','-');");
    }

    /**
     * Only the version-3 step exists. Changes made to the other CREATE statements do not reach
     * databases that already exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            // CREATE TABLE IF NOT EXISTS adds the detail table when it is missing and leaves
            // existing rows untouched if it is already there.
            sqLiteDatabase.execSQL(sql_orderdtl);
        }

    }
}
