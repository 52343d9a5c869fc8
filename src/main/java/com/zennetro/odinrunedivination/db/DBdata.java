/*
 * Defines the app's SQLite schema as string constants: table names, column names, CREATE TABLE
 * statements built by joining those names with type fragments, and DROP statements for some of the
 * rune tables. createTables runs every CREATE statement once on a database the caller has already
 * opened. Each statement uses IF NOT EXISTS, so it only adds missing tables and never changes one
 * that already exists. Columns added to an existing table come from the update methods instead,
 * each a single ALTER TABLE ADD COLUMN. The eleven numbered tables and the Feels table each have a
 * _cache partner with the same rune columns.
 */
package com.zennetro.odinrunedivination.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds only static SQL text plus static helpers that take the SQLiteDatabase as a parameter, so
 * no state is kept between calls.
 */
public final class DBdata {
    public void DBdata() {
    }

    /**
     * Table names are spliced unquoted into the SQL below, so a new name must stay a plain
     * identifier without spaces or SQL keywords.
     */
    public static final String TABLE_ONE = "OneRune";
    /**
     * The leading space lets the fragment follow a column name directly, so "Names" + TEXT_TYPE
     * gives "Names TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";
    /**
     * NOT NULL with no DEFAULT, so every insert into a table using this fragment must supply the
     * column. Otherwise SQLite rejects the row with a constraint error.
     */
    private static final String INT_TYPE = " INTEGER NOT NULL";
    /**
     * SQL ignores the missing space after the comma, so this separator and the literal ", " used
     * in later statements produce equivalent DDL.
     */
    private static final String COMMA_SEP = ",";
    /**
     * Names of the custom-spread, saved-reading, rune-of-day, statistic and card tables, each
     * built by one CREATE_TABLE_* statement below.
     */
    public static final String TABLE_MY_SPREADS_NAME = "MySpreads";
    public static final String TABLE_SAVE_READING_NAME = "SavedReadings";
    public static final String TABLE_RUNES_NAME = "SpreadRunes";
    public static final String TABLE_MY_SPREADS_SAVING_NAME = "MySpreadsSaving";
    public static final String TABLE_RUNES_SAVED_NAME = "SavedSpreadRunes";
    public static final String TABLE_RUNE_OF_DAY_NAME = "MyRuneOfDay";
    public static final String TABLE_RUNE_OF_DAY_CACHE_NAME = "MyRuneOfDayCache";
    public static final String TABLE_STATISTIC_NAME = "statistic";
    public static final String TABLE_SR_CARDS_NAME = "SVCards";
    public static final String COLUMN_SAVED_IMAGE = "rune_saved_id";
    public static final String COLUMN_MY_SPREAD_TITLE = "spread_title";
    public static final String COLUMN_MY_SPREAD_DESC = "spread_desc";
    public static final String COLUMN_MY_SPREAD_ORIENTATION = "spread_portrait_orientation";
    public static final String COLUMN_MY_SPREAD_ORIGIN_WIDTH = "spread_origin_width";
    public static final String COLUMN_MY_SPREAD_ORIGIN_HEIGHT = "spread_origin_height";
    public static final String COLUMN_RUNE_TO_SPREAD = "rune_spread_id";
    public static final String COLUMN_RUNE_TITLE = "rune_title";
    public static final String COLUMN_RUNE_X = "rune_position_x";
    public static final String COLUMN_RUNE_Y = "rune_position_y";
    public static final String COLUMN_RUNE_ROTATION = "rune_rotation";
    public static final String COLUMN_RESULT_TO_MYSPREAD = "to_myspread";
    public static final String COLUMN_SR_CARD_ID = "card_id";
    /**
     * Base table names for the numbered CREATE statements. The constant number does not match the
     * statement number: SQL_CREATE_TWO builds TABLE_THREE, SQL_CREATE_THREE builds TABLE_FOUR, and
     * so on.
     */
    public static final String TABLE_THREE = "ThreeRunesActivity";
    public static final String TABLE_FOUR = "FourRunesActivity";
    public static final String TABLE_FIVE = "FiveRunesActivity";
    public static final String TABLE_REL = "Relationship";
    /**
     * Both Finance tables are created by createTables with identical columns, one by
     * SQL_CREATE_SIX and one by SQL_CREATE_ELEVEN.
     */
    public static final String TABLE_FINANCE_OLD ="Finance";
    public static final String TABLE_FINANCE = "Finance_new";
    public static final String TABLE_CHAKRAS = "Chakras";
    public static final String TABLE_PERSON = "Person";
    public static final String TABLE_FREESTYLE = "Freestyle";
    public static final String TABLE_REIN = "Reincarnation";
    public static final String TABLE_DESC = "CustomDesc";

    /**
     * Each cache name is its base table name plus "_cache". The numbering is shifted here too:
     * TABLE_TWO_CACHE is "ThreeRunesActivity_cache". Pair tables by the string, not by the number
     * in the constant.
     */
    public static final String TABLE_ONE_CACHE = "OneRune_cache";
    public static final String TABLE_TWO_CACHE = "ThreeRunesActivity_cache";
    public static final String TABLE_THREE_CACHE = "FourRunesActivity_cache";
    public static final String TABLE_FOUR_CACHE = "FiveRunesActivity_cache";
    public static final String TABLE_FIVE_CACHE = "Relationship_cache";
    public static final String TABLE_SIX_CACHE = "Finance_cache";
    public static final String TABLE_SEVEN_CACHE = "Chakras_cache";
    public static final String TABLE_EIGHT_CACHE = "Freestyle_cache";
    public static final String TABLE_NINE_CACHE = "Person_cache";
    public static final String TABLE_TEN_CACHE = "Reincarnation_cache";
    public static final String TABLE_ELEVEN_CACHE = "Finance_new_cache";

    /**
     * A base/cache pair that sits outside the numbered series but is created the same way.
     */
    public static final String TABLE_FEELS = "FeelsRunesActivity";
    public static final String TABLE_FEELS_CACHE = "FeelsRunesActivity_cache";


    /**
     * Primary key column of every table here except CustomDesc, which is keyed by runeKey.
     * CREATE_TABLE_STATISTIC writes the same name as a literal.
     */
    public static final String COLUM_ID = "_id";
    public static final String COLUM_NAME = "Names";
    /**
     * The first rune column has no number, so a table with n rune columns normally holds Rune,
     * Rune2 … Rune n. Examples: OneRune has 1, Relationship has 10, Person has 13.
     */
    public static final String COLUM_DATA = "Rune";
    public static final String COLUM_DATA2 = "Rune2";
    public static final String COLUM_DATA3 = "Rune3";
    public static final String COLUM_DATA4 = "Rune4";
    public static final String COLUM_DATA5 = "Rune5";
    public static final String COLUM_DATA6 = "Rune6";
    public static final String COLUM_DATA7 = "Rune7";
    public static final String COLUM_DATA8 = "Rune8";
    public static final String COLUM_DATA9 = "Rune9";
    public static final String COLUM_DATA10 = "Rune10";
    public static final String COLUM_DATA11 = "Rune11";
    public static final String COLUM_DATA12 = "Rune12";
    public static final String COLUM_DATA13 = "Rune13";
    /**
     * Used only by Freestyle and Freestyle_cache. It is nullable TEXT, so rows written before the
     * column existed read back as NULL.
     */
    public static final String COLUM_ROTATION = "rotation";
    /**
     * Column names of CustomDesc. They are separate from COLUM_* because that table has no _id or
     * Names column.
     */
    public static final String DESC_RUNE_KEY = "runeKey";
    public static final String DESC_DESC_KEY = "runeDesc";


    /**
     * Evaluates to "CREATE TABLE IF NOT EXISTS OneRune (_id INTEGER PRIMARY KEY,Names TEXT,Rune
     * TEXT )". INTEGER PRIMARY KEY makes _id the rowid, so it is filled in automatically when an
     * insert leaves it out.
     */
    public static final String SQL_CREATE_ONE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_ONE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE +
                    " )";

    /**
     * Same columns as OneRune plus a type column defaulting to 0. Among the cache tables that have
     * type, each uses a different default (0, 1, 2, 3, 4, 5, 6, 8, 9), so rows inserted without a
     * type can still be told apart by their table.
     */
    public static final String SQL_CREATE_ONE_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_ONE_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP+
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 0"+ " )";

    /**
     * Drops only the base table, leaving OneRune_cache in place. IF EXISTS makes it a no-op when
     * the table is absent.
     */
    public static final String SQL_DELETE_ONE =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_ONE;

    /**
     * Builds ThreeRunesActivity (TABLE_THREE), not a table named after "two", with the three rune
     * columns Rune, Rune2 and Rune3.
     */
    public static final String SQL_CREATE_TWO =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_THREE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE +
                    " )";

    /**
     * ThreeRunesActivity_cache: the base columns plus type defaulting to 1.
     */
    public static final String SQL_CREATE_TWO_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_TWO_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 1"+
                    " )";

    /**
     * Drops ThreeRunesActivity only; its _cache partner is not touched.
     */
    public static final String SQL_DELETE_TWO =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_THREE;

    /**
     * Builds FourRunesActivity (TABLE_FOUR) with four rune columns, Rune through Rune4.
     */
    public static final String SQL_CREATE_THREE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FOUR + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE +
                    " )";

    /**
     * FourRunesActivity_cache: the base columns plus type defaulting to 2.
     */
    public static final String SQL_CREATE_THREE_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_THREE_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 2"+
                    " )";


    /**
     * Drops FourRunesActivity only.
     */
    public static final String SQL_DELETE_THREE =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_FOUR;

    /**
     * Builds FiveRunesActivity (TABLE_FIVE) with five rune columns, Rune through Rune5.
     */
    public static final String SQL_CREATE_FOUR =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FIVE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE +
                    " )";


    /**
     * FiveRunesActivity_cache: the base columns plus type defaulting to 3.
     */
    public static final String SQL_CREATE_FOUR_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FOUR_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 3"+
                    " )";


    /**
     * Drops FiveRunesActivity only.
     */
    public static final String SQL_DELETE_FOUR =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_FIVE;

    /**
     * Builds Relationship with ten rune columns, Rune through Rune10.
     */
    public static final String SQL_CREATE_FIVE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_REL + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE +
                    " )";

    /**
     * Relationship_cache: the base columns plus type defaulting to 4.
     */
    public static final String SQL_CREATE_FIVE_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FIVE_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 4"+
                    " )";


    /**
     * Drops Relationship only.
     */
    public static final String SQL_DELETE_FIVE =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_REL;



    /**
     * Builds the "Finance" table (TABLE_FINANCE_OLD) with Rune through Rune5. This is the same
     * column list SQL_CREATE_ELEVEN uses for Finance_new.
     */
    public static final String SQL_CREATE_SIX =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FINANCE_OLD + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE +
                    " )";


    /**
     * Finance_cache pairs with the "Finance" table built by SQL_CREATE_SIX, not with Finance_new.
     * It adds type defaulting to 5.
     */
    public static final String SQL_CREATE_SIX_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_SIX_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 5"+
                    " )";


    /**
     * Drops "Finance" only. Finance_new and both Finance cache tables stay.
     */
    public static final String SQL_DELETE_SIX =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_FINANCE_OLD;

    /**
     * Chakras holds seven rune columns, and they are not a prefix of the numbered series: Rune2,
     * Rune4, then Rune6 through Rune10. Code reading it must use these exact names, and there is
     * no Rune, Rune3 or Rune5 column.
     */
    public static final String SQL_CREATE_SEVEN =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_CHAKRAS + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE +
                    " )";


    /**
     * Chakras_cache: the same seven rune columns as Chakras plus type defaulting to 6.
     */
    public static final String SQL_CREATE_SEVEN_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_SEVEN_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 6"+
                    " )";

    public static final String SQL_DELETE_SEVEN =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_CHAKRAS;

    /**
     * Freestyle keeps a single Rune column plus the nullable rotation column. Fresh databases get
     * rotation here, so update7to8 must not run on them.
     */
    public static final String SQL_CREATE_EIGHT =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FREESTYLE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + ", " +
                    DBdata.COLUM_ROTATION + " TEXT DEFAULT NULL"+
                    " )";

    /**
     * Freestyle_cache has exactly the Freestyle columns, including rotation, and no type column.
     * On older databases rotation is added by update11to12.
     */
    public static final String SQL_CREATE_EIGHT_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_EIGHT_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + ", " +
                    DBdata.COLUM_ROTATION + " TEXT DEFAULT NULL"+
                    " )";


    /**
     * Drops Freestyle only.
     */
    public static final String SQL_DELETE_EIGHT =
            "DROP TABLE IF EXISTS " + DBdata.TABLE_FREESTYLE;

    /**
     * Package-private, unlike most statements here. Person has thirteen rune columns, Rune through
     * Rune13, the widest table in the schema.
     */
    static final String SQL_CREATE_NINE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_PERSON + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA11 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA12 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA13 + TEXT_TYPE +
                    " )";

    /**
     * Person_cache: the thirteen rune columns plus type defaulting to 8.
     */
    static final String SQL_CREATE_NINE_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_NINE_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA11 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA12 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA13 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 8"+
                    " )";

    /**
     * Builds Reincarnation with nine rune columns, Rune through Rune9. It is package-private.
     */
    static final String SQL_CREATE_TEN =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_REIN + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE +
                    " )";

    /**
     * Reincarnation_cache: the nine rune columns plus type defaulting to 9.
     */
    static final String SQL_CREATE_TEN_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_TEN_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
                    " type INTEGER DEFAULT 9"+
                    " )";

    /**
     * One description per runeKey. Because runeKey is the primary key, inserting a second row with
     * the same key fails unless the insert uses a conflict strategy such as replace.
     */
    static final String SQL_CREATE_DESC =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_DESC + " (" +
                    DBdata.DESC_RUNE_KEY + " INTEGER PRIMARY KEY NOT NULL" + ", " +
                    DBdata.DESC_DESC_KEY + TEXT_TYPE + " NOT NULL" +
                    " )";

    /**
     * Finance_new has the same columns as "Finance"; only the table name differs.
     */
    public static final String SQL_CREATE_ELEVEN =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FINANCE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE +
                    " )";

    /**
     * Finance_new_cache repeats the Finance_new columns exactly, without a type column.
     */
    public static final String SQL_CREATE_ELEVEN_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_ELEVEN_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE +
                    " )";

    /**
     * Custom spread headers. The title and the two origin dimensions must be supplied on insert;
     * the description and previewPath may be left NULL. Orientation defaults to 1 when omitted.
     * previewPath is a literal that must stay equal to the one in update10to11.
     */
    public static final String CREATE_TABLE_MY_SPREADS =
            "CREATE TABLE IF NOT EXISTS "+ DBdata.TABLE_MY_SPREADS_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + ", " +
                    DBdata.COLUMN_MY_SPREAD_TITLE + TEXT_TYPE + " NOT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_DESC + TEXT_TYPE + " DEFAULT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1" + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIGIN_WIDTH + INT_TYPE + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIGIN_HEIGHT + INT_TYPE + ", " +
                    "previewPath TEXT DEFAULT NULL"+
                    ")";

    /**
     * Rune positions for custom spreads. AUTOINCREMENT keeps SQLite from reusing the _id of a
     * deleted row. rune_spread_id has no REFERENCES clause, so the database does not check that it
     * matches any spread row, and deleting a spread leaves its runes in place. x and y are REAL
     * and required; rotation defaults to 0.
     */
    public static final String CREATE_TABLE_RUNES =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_RUNES_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    DBdata.COLUMN_RUNE_TO_SPREAD + INT_TYPE + ", " +
                    DBdata.COLUMN_RUNE_TITLE + TEXT_TYPE + " DEFAULT NULL" + ", " +
                    DBdata.COLUMN_RUNE_X + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_Y + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0" +
                    ")";

    /**
     * to_myspread defaults to NULL, so a row inserted without it has no link value. The title is
     * required and orientation defaults to 1.
     */
    public static final String CREATE_TABLE_MY_SPREADS_SAVING =
            "CREATE TABLE IF NOT EXISTS "+ DBdata.TABLE_MY_SPREADS_SAVING_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + ", " +
                    DBdata.COLUMN_RESULT_TO_MYSPREAD + " INTEGER DEFAULT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_TITLE + TEXT_TYPE + " NOT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1" +
                    ")";

    /**
     * Same layout as SpreadRunes plus rune_saved_id defaulting to 0. Rows written without that
     * column read back 0 rather than NULL.
     */
    public static final String CREATE_TABLE_SAVED_RUNES =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_RUNES_SAVED_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    DBdata.COLUMN_RUNE_TO_SPREAD + INT_TYPE + ", " +
                    DBdata.COLUMN_RUNE_TITLE + TEXT_TYPE + " DEFAULT NULL" + ", " +
                    DBdata.COLUMN_RUNE_X + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_Y + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0" + ", " +
                    DBdata.COLUMN_SAVED_IMAGE + " INTEGER DEFAULT 0" +
                    ")";

    /**
     * title is required. rune_int defaults to 1 and last_update to 0, so a row inserted with only
     * a title reads back rune_int 1 and last_update 0.
     */
    public static final String CREATE_TABLE_RUNE_OF_DAY =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_RUNE_OF_DAY_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    "title" + TEXT_TYPE + " NOT NULL" + ", " +
                    "rune_int INTEGER DEFAULT 1" + ", " +
                    "last_update INTEGER DEFAULT 0" +
                    ")";

    /**
     * Same shape as MyRuneOfDay, except the third column is called date instead of last_update.
     * Queries cannot share a column list between the two tables.
     */
    public static final String CREATE_TABLE_RUNE_OF_DAY_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_RUNE_OF_DAY_CACHE_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    "title" + TEXT_TYPE + " NOT NULL" + ", " +
                    "rune_int INTEGER DEFAULT 1" + ", " +
                    "date INTEGER DEFAULT 0" +
                    ")";

    /**
     * runeInt must be supplied on every insert; date defaults to 0. It uses the literal "_id"
     * rather than COLUM_ID, with the same value.
     */
    public static final String CREATE_TABLE_STATISTIC =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_STATISTIC_NAME + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    "runeInt INTEGER NOT NULL" + ", " +
                    "date INTEGER DEFAULT 0" +
                    ")";

    /**
     * Column list identical to MySpreads, including the literal previewPath. A change to one
     * table's layout does not carry over to the other.
     */
    public static final String CREATE_TABLE_SAVE_READINGS =
            "CREATE TABLE IF NOT EXISTS "+ DBdata.TABLE_SAVE_READING_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + ", " +
                    DBdata.COLUMN_MY_SPREAD_TITLE + TEXT_TYPE + " NOT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_DESC + TEXT_TYPE + " DEFAULT NULL" + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1" + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIGIN_WIDTH + INT_TYPE + ", " +
                    DBdata.COLUMN_MY_SPREAD_ORIGIN_HEIGHT + INT_TYPE + ", " +
                    "previewPath TEXT DEFAULT NULL"+
                    ")";

    /**
     * Same layout as SpreadRunes plus card_id defaulting to 0. Like the other rune-position
     * tables, rune_spread_id is required but unchecked against any spread table.
     */
    public static final String CREATE_TABLE_SR_CARDS=
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_SR_CARDS_NAME + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    DBdata.COLUMN_RUNE_TO_SPREAD + INT_TYPE + ", " +
                    DBdata.COLUMN_RUNE_TITLE + TEXT_TYPE + " DEFAULT NULL" + ", " +
                    DBdata.COLUMN_RUNE_X + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_Y + " REAL" + " NOT NULL" + ", " +
                    DBdata.COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0" + ", " +
                    DBdata.COLUMN_SR_CARD_ID + " INTEGER DEFAULT 0" +
                    ")";

    /**
     * FeelsRunesActivity holds seven rune columns, Rune through Rune7.
     */
    public static final String SQL_CREATE_FEELS =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FEELS + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE +
                    " )";

    /**
     * FeelsRunesActivity_cache repeats the base columns exactly, without a type column.
     */
    public static final String SQL_CREATE_FEELS_CACHE =
            "CREATE TABLE IF NOT EXISTS " + DBdata.TABLE_FEELS_CACHE + " (" +
                    DBdata.COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DBdata.COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
                    DBdata.COLUM_DATA7 + TEXT_TYPE +
                    " )";

    /**
     * Runs each of the 34 CREATE statements defined above exactly once. None declares a foreign
     * key, so their order does not matter. If the database already has a table, it is skipped with
     * its current columns, so missing columns must come from the update methods. execSQL throws
     * SQLException on a failing statement, and tables created before that point remain unless the
     * caller wraps the call in a transaction.
     */
    static void createTables(SQLiteDatabase db){
        // Base tables first: the eleven numbered ones plus CustomDesc. SQL_CREATE_DESC sits
        // between TEN and ELEVEN without consequence.
        db.execSQL(DBdata.SQL_CREATE_ONE);
        db.execSQL(DBdata.SQL_CREATE_TWO);
        db.execSQL(DBdata.SQL_CREATE_THREE);
        db.execSQL(DBdata.SQL_CREATE_FOUR);
        db.execSQL(DBdata.SQL_CREATE_FIVE);
        db.execSQL(DBdata.SQL_CREATE_SIX);
        db.execSQL(DBdata.SQL_CREATE_SEVEN);
        db.execSQL(DBdata.SQL_CREATE_EIGHT);
        db.execSQL(DBdata.SQL_CREATE_NINE);
        db.execSQL(DBdata.SQL_CREATE_TEN);
        db.execSQL(DBdata.SQL_CREATE_DESC);
        db.execSQL(DBdata.SQL_CREATE_ELEVEN);

        // The eleven _cache partners of the numbered tables; each statement's number matches its
        // base statement above.
        db.execSQL(DBdata.SQL_CREATE_ONE_CACHE);
        db.execSQL(DBdata.SQL_CREATE_TWO_CACHE);
        db.execSQL(DBdata.SQL_CREATE_THREE_CACHE);
        db.execSQL(DBdata.SQL_CREATE_FOUR_CACHE);
        db.execSQL(DBdata.SQL_CREATE_FIVE_CACHE);
        db.execSQL(DBdata.SQL_CREATE_SIX_CACHE);
        db.execSQL(DBdata.SQL_CREATE_SEVEN_CACHE);
        db.execSQL(DBdata.SQL_CREATE_EIGHT_CACHE);
        db.execSQL(DBdata.SQL_CREATE_NINE_CACHE);
        db.execSQL(DBdata.SQL_CREATE_TEN_CACHE);
        db.execSQL(DBdata.SQL_CREATE_ELEVEN_CACHE);

        //saving readings
        db.execSQL(DBdata.CREATE_TABLE_MY_SPREADS);
        // Custom spreads and their rune positions. SpreadRunes rows point to spreads only through
        // an unenforced integer column.
        db.execSQL(DBdata.CREATE_TABLE_RUNES);

        // Saved readings, rune-of-day, statistic and card tables. Each has no link to the others
        // at the schema level.
        db.execSQL(DBdata.CREATE_TABLE_MY_SPREADS_SAVING);
        db.execSQL(DBdata.CREATE_TABLE_SAVED_RUNES);
        db.execSQL(DBdata.CREATE_TABLE_RUNE_OF_DAY);
        db.execSQL(DBdata.CREATE_TABLE_RUNE_OF_DAY_CACHE);
        db.execSQL(DBdata.CREATE_TABLE_STATISTIC);
        db.execSQL(DBdata.CREATE_TABLE_SAVE_READINGS);
        db.execSQL(DBdata.CREATE_TABLE_SR_CARDS);

        //for filling and feels circle
        db.execSQL(DBdata.SQL_CREATE_FEELS);
        // The Feels pair is created last, after every other table.
        db.execSQL(DBdata.SQL_CREATE_FEELS_CACHE);
    }

    /**
     * Adds rotation to Freestyle, matching the column SQL_CREATE_EIGHT now creates. SQLite rejects
     * ADD COLUMN when the column already exists, so this must run only on databases whose
     * Freestyle predates it, never after createTables built the table fresh.
     */
    static void update7to8(SQLiteDatabase db){
        db.execSQL("ALTER TABLE Freestyle ADD COLUMN "+"rotation"+" TEXT DEFAULT NULL");
    }

    /**
     * Adds previewPath to MySpreads, the same nullable column CREATE_TABLE_MY_SPREADS declares.
     * Existing rows read NULL. As with the other updates, running it on a table that already has
     * the column throws.
     */
    static void update10to11(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE MySpreads ADD COLUMN "+"previewPath"+" TEXT DEFAULT NULL");
    }
    /**
     * Brings Freestyle_cache in line with SQL_CREATE_EIGHT_CACHE. Only the cache table changes;
     * Freestyle itself gets rotation from update7to8. The names here are literals and must stay
     * equal to TABLE_EIGHT_CACHE and COLUM_ROTATION.
     */
    static void update11to12(SQLiteDatabase db){
        db.execSQL("ALTER TABLE Freestyle_cache ADD COLUMN "+"rotation"+" TEXT DEFAULT NULL");
    }

}
