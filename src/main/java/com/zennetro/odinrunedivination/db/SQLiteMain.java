/*
 * Keeps one SQLite database for a rune app. It builds and upgrades the schema, and it inserts,
 * reads and deletes: fixed spread layouts, freestyle layouts, user-designed spreads and their
 * saved results, saved readings, rune-of-the-day entries, custom rune texts and a draw statistic.
 * Most fixed layouts have two tables: a named one whose title the caller gives, and a cache twin
 * whose title is the save time from getCurrentTimeString. Readers take columns by position, newest
 * row first, and pack the rune strings into LoadSpreadItem or FreestyleSpreadItem objects. After
 * each change, the spread and reading writers query their tables again and post the lists to
 * LiveData held in each instance.
 */
package com.zennetro.odinrunedivination.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.myspreads.MySpreadItemResult;
import com.zennetro.odinrunedivination.myspreads.MySpreadModel;
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem;
import com.zennetro.odinrunedivination.myspreads.MySpreadResultModel;
import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel;
import com.zennetro.odinrunedivination.saveload.FreestyleItem;
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;

import zennetro.tarotdivinations.utils.SpreadTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * As a SQLiteOpenHelper subclass, it opens the database file on the first getReadableDatabase or
 * getWritableDatabase call. At that point it runs onCreate for a new file, or onUpgrade when the
 * stored version is lower than DATABASE_VERSION.
 */
public class SQLiteMain extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "OdinRunes2.db";
    /**
     * Raising this value makes the next open call onUpgrade with the old stored version. The steps
     * in onUpgrade are gated on that old value, so each new step needs its own oldVersion check.
     */
    private static final int DATABASE_VERSION = 19;
    /**
     * Shared object returned by getINSTANCE. Objects built directly with the public constructors
     * are separate and hold their own LiveData fields, so their posts never reach observers of
     * this one.
     */
    private static SQLiteMain INSTANCE;
    /**
     * Gives day.month.year hour:minute with two digits for day, month, hour and minute, in the
     * device's default locale. It is used only to title cache rows.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    private Integer number;

    /**
     * Builds the object on the first call from the application context, so no Activity is kept
     * alive by the helper. Later calls ignore their context and return the same object.
     */
    public static SQLiteMain getINSTANCE(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SQLiteMain(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * A null CursorFactory means queries return SQLite's default cursor class.
     */
    public SQLiteMain(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    }

    public SQLiteMain(Context context, Integer num) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.number = num;
        dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet; all table creation is
     * delegated to DBdata.createTables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DBdata.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Table creation runs first on every upgrade, so tables added in later versions exist
        // before the migration steps below touch the data.
        DBdata.createTables(db);

        // Each step runs when the stored version is older than the step, so an old file passes
        // through every later step in order. For example, oldVersion 9 skips update7to8 and runs
        // update10to11 and then update11to12. An oldVersion from 12 to 18 runs only createTables.
        if (oldVersion < 8) {
            try {
                DBdata.update7to8(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 11) {
            try {
                DBdata.update10to11(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 12) {
            try {
                DBdata.update11to12(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a spread type to the table of its named saves and removes the row with that _id. Cache
     * tables are handled by the delete...SpreadCache methods instead. MONEY maps to Finance_new,
     * the table saveMoneySpread writes and getFinanceSavedSpreads reads.
     */
    public void deleteBy(int id, SpreadTypes spreadTypes) {
        String table = "";
        switch (spreadTypes) {
            case ONE:
                table = "OneRune";
                break;
            case THREE:
                table = "ThreeRunesActivity";
                break;
            case FOUR:
                table = "FourRunesActivity";
                break;
            case FIVE:
                table = "FiveRunesActivity";
                break;
            case RELATIONSHIPS:
                table = "Relationship";
                break;
            case CHAKRAS:
                table = "Chakras";
                break;
            case PERSON:
                table = "Person";
                break;
            case MONEY:
                table = "Finance_new";
                break;
            case REINCARNATION:
                table = "Reincarnation";
                break;
            case FREESTYLE:
                table = "Freestyle";
                break;
        }

        SQLiteDatabase db = getReadableDatabase();
        // The id is passed as a bound argument, so SQLite compares it as a value. An id with no
        // row deletes nothing and raises no error.
        db.delete(table, "_id=?", new String[]{"" + id});
    }

    /**
     * The query runs on the calling thread, and postValue hands the list to the main thread later.
     * A getValue call right after this can still see the previous list.
     */
    private void fetchReadingsData() {
        _myReadingsData.postValue(getSavedReadings());
    }

    /**
     * Both holders start with no value; getMySpreadsData and getReadingsData fill them on first
     * access, and the write methods refill them after changes.
     */
    private final MutableLiveData<List<MySpreadModel>> _mySpreadsData = new MutableLiveData<>();
    private final MutableLiveData<List<MySpreadModel>> _myReadingsData = new MutableLiveData<>();

    /**
     * Needs at least 13 ImageViews whose tags are Strings or null. A non-String tag throws
     * ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException. View i goes
     * to column Rune for i = 0 and to Rune(i+1) otherwise, so ars[4] lands in Rune5. Returns the
     * new row id, or -1 if SQLite rejects the insert.
     */
    public long savePersonSpread(String Names, ImageView[] ars) {
        SQLiteDatabase db = SQLiteMain.this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", Names);
        values.put("Rune", (String) ars[0].getTag());
        values.put("Rune2", (String) ars[1].getTag());
        values.put("Rune3", (String) ars[2].getTag());
        values.put("Rune4", (String) ars[3].getTag());
        values.put("Rune5", (String) ars[4].getTag());
        values.put("Rune6", (String) ars[5].getTag());
        values.put("Rune7", (String) ars[6].getTag());
        values.put("Rune8", (String) ars[7].getTag());
        values.put("Rune9", (String) ars[8].getTag());
        values.put("Rune10", (String) ars[9].getTag());
        values.put("Rune11", (String) ars[10].getTag());
        values.put("Rune12", (String) ars[11].getTag());
        values.put("Rune13", (String) ars[12].getTag());
        return db.insert("Person", null, values);
    }

    /**
     * Same thirteen-column layout as savePersonSpread, but titled with the current time, written
     * to Person_cache, and returning no id.
     */
    public void savePersonSpreadCached(ImageView[] ars) {
        SQLiteDatabase db = SQLiteMain.this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", (String) ars[0].getTag());
        values.put("Rune2", (String) ars[1].getTag());
        values.put("Rune3", (String) ars[2].getTag());
        values.put("Rune4", (String) ars[3].getTag());
        values.put("Rune5", (String) ars[4].getTag());
        values.put("Rune6", (String) ars[5].getTag());
        values.put("Rune7", (String) ars[6].getTag());
        values.put("Rune8", (String) ars[7].getTag());
        values.put("Rune9", (String) ars[8].getTag());
        values.put("Rune10", (String) ars[9].getTag());
        values.put("Rune11", (String) ars[10].getTag());
        values.put("Rune12", (String) ars[11].getTag());
        values.put("Rune13", (String) ars[12].getTag());
        db.insert("Person_cache", null, values);
    }

    /**
     * Nine-view version of the Person layout: ars[0] to ars[8] fill Rune to Rune9, so the array
     * must hold at least nine views with String or null tags.
     */
    public long saveReincarnationSpread(String Names, ImageView[] ars) {
        SQLiteDatabase db = SQLiteMain.this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", Names);
        values.put("Rune", (String) ars[0].getTag());
        values.put("Rune2", (String) ars[1].getTag());
        values.put("Rune3", (String) ars[2].getTag());
        values.put("Rune4", (String) ars[3].getTag());
        values.put("Rune5", (String) ars[4].getTag());
        values.put("Rune6", (String) ars[5].getTag());
        values.put("Rune7", (String) ars[6].getTag());
        values.put("Rune8", (String) ars[7].getTag());
        values.put("Rune9", (String) ars[8].getTag());
        return db.insert("Reincarnation", null, values);
    }

    /**
     * Writes the same nine columns into Reincarnation_cache. The list reader for that table is
     * getReinSavedSpreadsCached, and its delete and clear methods carry the Karma name.
     */
    public void saveReincarnationSpreadCached(ImageView[] ars) {
        SQLiteDatabase db = SQLiteMain.this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", (String) ars[0].getTag());
        values.put("Rune2", (String) ars[1].getTag());
        values.put("Rune3", (String) ars[2].getTag());
        values.put("Rune4", (String) ars[3].getTag());
        values.put("Rune5", (String) ars[4].getTag());
        values.put("Rune6", (String) ars[5].getTag());
        values.put("Rune7", (String) ars[6].getTag());
        values.put("Rune8", (String) ars[7].getTag());
        values.put("Rune9", (String) ars[8].getTag());
        db.insert("Reincarnation_cache", null, values);
    }

    /**
     * Stores one rune string under the caller's title. The insert result is dropped, so the caller
     * gets no row id and no sign of failure.
     */
    public void saveOneRune(String Names, String ar) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues val = new ContentValues();
        val.put("Names", Names);
        val.put("Rune", ar);

        db.insert("OneRune", null, val);
    }

    /**
     * Cache twin of saveOneRune. Its rows come back through getOneSavedSpreadsCached with the save
     * time as their title.
     */
    public void saveOneRuneCached(String ar) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", ar);
        db.insert("OneRune_cache", null, values);
    }

    /**
     * The caller fills the rune columns of vs, and this method adds only Names. The put changes
     * the caller's ContentValues, so that object still carries Names after the call.
     */
    public long saveRelationshipSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("Relationship", null, vs);
    }

    public void saveRelationshipSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        // put replaces any Names already in vs. If the same ContentValues first went to
        // saveRelationshipSpread and then comes here, the cache row gets the time string, not the
        // user's title.
        vs.put("Names", getCurrentTimeString());
        db.insert("Relationship_cache", null, vs);
    }

    /**
     * Writes to ThreeRunesActivity, the table deleteBy uses for SpreadTypes.THREE and
     * getThreeSavedSpreads reads back as three rune strings.
     */
    public long saveNornsSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("ThreeRunesActivity", null, vs);
    }

    /**
     * Cache twin; getThreeSavedSpreadsCache lists these rows newest first.
     */
    public void saveNornsSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("ThreeRunesActivity_cache", null, vs);
    }

    /**
     * Four-rune layout; getFourSavedSpreads later reads columns 2 to 5 of this table as the rune
     * list.
     */
    public long saveFourSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("FourRunesActivity", null, vs);
    }

    public void saveFourSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("FourRunesActivity_cache", null, vs);
    }

    /**
     * Five-rune layout stored in FiveRunesActivity and read back by getFiveSavedSpreads as columns
     * 2 to 6.
     */
    public long saveFiveSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("FiveRunesActivity", null, vs);
    }

    /**
     * Stores into FeelsRunesActivity; both Feels readers expect seven rune columns after Names.
     */
    public long saveFeelsSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("FeelsRunesActivity", null, vs);
    }

    /**
     * Cache twin of saveFeelsSpread, listed by getFeelsSavedSpreadsCached and emptied by
     * clearFeelsSpreadCache.
     */
    public void saveFeelingsSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("FeelsRunesActivity_cache", null, vs);
    }

    public void saveFiveSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("FiveRunesActivity_cache", null, vs);
    }

    public void saveFinanceSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        db.insert("Finance", null, vs);
    }

    public void saveFinanceSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("Finance_cache", null, vs);
    }

    /**
     * Chakras layout; getChakrasSavedSpreads reads seven rune columns after Names, in table order.
     */
    public long saveChakrasSpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("Chakras", null, vs);
    }

    public void saveChakrasSpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("Chakras_cache", null, vs);
    }

    /**
     * Writes to Finance_new, the table deleteBy uses for SpreadTypes.MONEY and
     * getFinanceSavedSpreads reads as five runes.
     */
    public long saveMoneySpread(String names, ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", names);
        return db.insert("Finance_new", null, vs);
    }

    /**
     * Cache twin for the Finance_new layout; getFinanceSavedSpreadsCached reads these rows.
     */
    public void saveMoneySpreadCached(ContentValues vs) {
        SQLiteDatabase db = this.getWritableDatabase();
        vs.put("Names", getCurrentTimeString());
        db.insert("Finance_new_cache", null, vs);
    }

    /**
     * Stores a ready-made rune string and leaves rotation NULL. The freestyle readers then use 0
     * as the rotation of every rune, but they still split ar in the tag__;__x__;__y format, so ar
     * must follow it.
     */
    public void saveFreestyleSpread(String Names, String ar) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", Names);
        values.put("Rune", ar);

        db.insert("Freestyle", null, values);
    }

    /**
     * Overload that also stores a rotation string. The readers split it on __;__ and pair its
     * entries by index with the rune entries.
     */
    public void saveFreestyleSpread(String Names, String ar, String rotation) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", Names);
        values.put("Rune", ar);
        values.put("rotation", rotation);

        db.insert("Freestyle", null, values);
    }

    /**
     * Cache twin with no rotation value, so rows saved here load with 0 as every rune's rotation.
     */
    public void saveFreestyleSpreadCached(String ar) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", ar);

        db.insert("Freestyle_cache", null, values);
    }

    /**
     * Formats the moment of the call with dateFormat. Every cache row is titled with it, so two
     * cache saves within the same minute get the same title.
     */
    private String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Looks up a user-written text for a rune key. Returns null when no row matches; if several
     * rows share the key, only the first one the cursor yields is read.
     */
    public String getDescForRune(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String res = null;

        Cursor cursor = db.query("CustomDesc", null, "runeKey=?", new String[]{id + ""}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // The column is found by name, so this read does not depend on the column order of
                // CustomDesc.
                res = cursor.getString(cursor.getColumnIndex("runeDesc"));
            }
        }
        cursor.close();
        return res;
    }

    public void saveDescForRune(int id, String desc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("runeKey", id);
        values.put("runeDesc", desc);

        // With CONFLICT_REPLACE, an insert that breaks a unique or primary-key constraint first
        // deletes the clashing row and then inserts this one.
        db.insertWithOnConflict("CustomDesc", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns all named one-rune saves, newest first by _id, each as a single-element rune list.
     * An empty table gives an empty list.
     */
    public List<LoadSpreadItem> getOneSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM OneRune ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        // On an empty cursor, moveToFirst returns false and isAfterLast is already true, so the
        // loop body never runs.
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            // Columns are read by position: 0 is _id, 1 the title, 2 the rune. Changing the column
            // order of the table would shift these values.
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String stringRune = cursor.getString(2);
            // singletonList is immutable, so code holding the returned item cannot add runes to
            // its list.
            List<String> runes = Collections.singletonList(stringRune);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Reads OneRune_cache in the same column order as OneRune. Titles here are the formatted save
     * times.
     */
    public List<LoadSpreadItem> getOneSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM OneRune_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String stringRune = cursor.getString(2);
            List<String> runes = Collections.singletonList(stringRune);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns true when a row with that _id existed and was removed, and false when nothing
     * matched.
     */
    public boolean deleteOneSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("OneRune_cache", "_id=" + id, null) > 0;
    }

    /**
     * A null where clause removes every row; the result is false when the table was already empty.
     */
    public boolean clearOneSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("OneRune_cache", null, null) > 0;
    }

    /**
     * Three-rune reader: columns 2 to 4 become the rune list in stored order, one item per row,
     * newest first.
     */
    public List<LoadSpreadItem> getThreeSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ThreeRunesActivity ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String advice = cursor.getString(4);
            // Arrays.asList returns a fixed-size list backed by the array: set works, but add and
            // remove throw UnsupportedOperationException.
            List<String> runes = Arrays.asList(name, desc, advice);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Same decoding over ThreeRunesActivity_cache, whose title column holds save times.
     */
    public List<LoadSpreadItem> getThreeSavedSpreadsCache() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ThreeRunesActivity_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String advice = cursor.getString(4);
            List<String> runes = Arrays.asList(name, desc, advice);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * The where clause is built from an int, so the SQL text always holds a plain number.
     */
    public boolean deleteThreeSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("ThreeRunesActivity_cache", "_id=" + id, null) > 0;
    }

    public boolean clearThreeSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("ThreeRunesActivity_cache", null, null) > 0;
    }

    /**
     * Lookup of one row by _id. Returns null when the id is absent; otherwise the item has the
     * same shape as an element of getThreeSavedSpreads.
     */
    public LoadSpreadItem getThreeSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ThreeRunesActivity WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        // Closing here keeps the cursor from staying open on the null return path.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String name = cursor.getString(2);
        String desc = cursor.getString(3);
        String advice = cursor.getString(4);
        List<String> runes = Arrays.asList(name, desc, advice);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Columns 2 to 5 in order. For example, a row (7, title, a, b, c, d) yields id 7 with runes
     * [a, b, c, d].
     */
    public List<LoadSpreadItem> getFourSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FourRunesActivity ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            List<String> runes = Arrays.asList(name, desc, truth, advice);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version of the four-rune list, read with the same positions from
     * FourRunesActivity_cache.
     */
    public List<LoadSpreadItem> getFourSavedSpreadsCache() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FourRunesActivity_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            List<String> runes = Arrays.asList(name, desc, truth, advice);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Deletes one cached four-rune row by _id; rows in FourRunesActivity are untouched.
     */
    public boolean deleteFourSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FourRunesActivity_cache", "_id=" + id, null) > 0;
    }

    public boolean clearFourSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FourRunesActivity_cache", null, null) > 0;
    }

    /**
     * Returns null for an unknown id, otherwise one item with four runes read from columns 2 to 5.
     */
    public LoadSpreadItem getFourSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FourRunesActivity WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String name = cursor.getString(2);
        String desc = cursor.getString(3);
        String truth = cursor.getString(4);
        String advice = cursor.getString(5);
        List<String> runes = Arrays.asList(name, desc, truth, advice);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Columns 2 to 6 feed five runes. A NULL column stays null in the list rather than being
     * skipped, so every list has five entries.
     */
    public List<LoadSpreadItem> getFiveSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FiveRunesActivity ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            String future = cursor.getString(6);
            List<String> runes = Arrays.asList(name, desc, truth, advice, future);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version of the five-rune list over FiveRunesActivity_cache.
     */
    public List<LoadSpreadItem> getFiveSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FiveRunesActivity_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            String future = cursor.getString(6);
            List<String> runes = Arrays.asList(name, desc, truth, advice, future);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deleteFiveSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FiveRunesActivity_cache", "_id=" + id, null) > 0;
    }

    public boolean clearFiveSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FiveRunesActivity_cache", null, null) > 0;
    }

    /**
     * Single five-rune row by _id; a missing id returns null after closing the cursor.
     */
    public LoadSpreadItem getFiveSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FiveRunesActivity WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String name = cursor.getString(2);
        String desc = cursor.getString(3);
        String truth = cursor.getString(4);
        String advice = cursor.getString(5);
        String future = cursor.getString(6);
        List<String> runes = Arrays.asList(name, desc, truth, advice, future);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Relationship rows carry ten rune columns after the title, positions 2 to 11, returned as one
     * ten-element list in stored order.
     */
    public List<LoadSpreadItem> getRelSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Relationship ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            String rune1 = cursor.getString(6);
            String rune2 = cursor.getString(7);
            String rune3 = cursor.getString(8);
            String rune4 = cursor.getString(9);
            String rune5 = cursor.getString(10);
            String rune6 = cursor.getString(11);
            List<String> runes = Arrays.asList(name, desc, truth, advice, rune1, rune2, rune3, rune4, rune5, rune6);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Reads Relationship_cache with the same twelve positions as getRelSavedSpreads.
     */
    public List<LoadSpreadItem> getRelSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Relationship_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String name = cursor.getString(2);
            String desc = cursor.getString(3);
            String truth = cursor.getString(4);
            String advice = cursor.getString(5);
            String rune1 = cursor.getString(6);
            String rune2 = cursor.getString(7);
            String rune3 = cursor.getString(8);
            String rune4 = cursor.getString(9);
            String rune5 = cursor.getString(10);
            String rune6 = cursor.getString(11);
            List<String> runes = Arrays.asList(name, desc, truth, advice, rune1, rune2, rune3, rune4, rune5, rune6);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deleteRelSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Relationship_cache", "_id=" + id, null) > 0;
    }

    public boolean clearRelSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Relationship_cache", null, null) > 0;
    }

    /**
     * Reads positions 0 to 11 only; any later column in Relationship is ignored.
     */
    public LoadSpreadItem getRelSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Relationship WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String name = cursor.getString(2);
        String desc = cursor.getString(3);
        String truth = cursor.getString(4);
        String advice = cursor.getString(5);
        String rune1 = cursor.getString(6);
        String rune2 = cursor.getString(7);
        String rune3 = cursor.getString(8);
        String rune4 = cursor.getString(9);
        String rune5 = cursor.getString(10);
        String rune6 = cursor.getString(11);
        List<String> runes = Arrays.asList(name, desc, truth, advice, rune1, rune2, rune3, rune4, rune5, rune6);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Chakras rows give seven runes from positions 2 to 8, newest row first.
     */
    public List<LoadSpreadItem> getChakrasSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Chakras ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5, rune6, rune7);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version over Chakras_cache, with the same seven positions.
     */
    public List<LoadSpreadItem> getChakrasSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Chakras_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5, rune6, rune7);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deleteChakrasSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Chakras_cache", "_id=" + id, null) > 0;
    }

    public boolean clearChakrasSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Chakras_cache", null, null) > 0;
    }

    /**
     * Null for an unknown id; otherwise seven runes in column order.
     */
    public LoadSpreadItem getChakrasSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Chakras WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String rune1 = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5, rune6, rune7);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Reads positions 2 to 14 as thirteen runes. savePersonSpread writes Rune through Rune13, so
     * the runes come back in view order only if the table declares those columns in that order.
     */
    public List<LoadSpreadItem> getPersonSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Person ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            String rune10 = cursor.getString(11);
            String rune11 = cursor.getString(12);
            String rune12 = cursor.getString(13);
            String rune13 = cursor.getString(14);
            List<String> runes = Arrays.asList(
                    rune1, rune2, rune3, rune4, rune5,
                    rune6, rune7, rune8, rune9, rune10,
                    rune11, rune12, rune13);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version over Person_cache, decoded with the same fifteen positions.
     */
    public List<LoadSpreadItem> getPersonSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Person_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            String rune10 = cursor.getString(11);
            String rune11 = cursor.getString(12);
            String rune12 = cursor.getString(13);
            String rune13 = cursor.getString(14);
            List<String> runes = Arrays.asList(
                    rune1, rune2, rune3, rune4, rune5,
                    rune6, rune7, rune8, rune9, rune10,
                    rune11, rune12, rune13);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deletePersonSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Person_cache", "_id=" + id, null) > 0;
    }

    public boolean clearPersonSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Person_cache", null, null) > 0;
    }

    /**
     * One Person row by _id, or null when absent; the list always has thirteen entries, nulls
     * included.
     */
    public LoadSpreadItem getPersonSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Person WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String rune1 = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        String rune8 = cursor.getString(9);
        String rune9 = cursor.getString(10);
        String rune10 = cursor.getString(11);
        String rune11 = cursor.getString(12);
        String rune12 = cursor.getString(13);
        String rune13 = cursor.getString(14);
        List<String> runes = Arrays.asList(
                rune1, rune2, rune3, rune4, rune5,
                rune6, rune7, rune8, rune9, rune10,
                rune11, rune12, rune13);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Reincarnation rows give nine runes from positions 2 to 10, matching the nine views
     * saveReincarnationSpread stores.
     */
    public List<LoadSpreadItem> getReinSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Reincarnation ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            List<String> runes = Arrays.asList(
                    rune1, rune2, rune3, rune4, rune5,
                    rune6, rune7, rune8, rune9);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version over Reincarnation_cache.
     */
    public List<LoadSpreadItem> getReinSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Reincarnation_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            List<String> runes = Arrays.asList(
                    rune1, rune2, rune3, rune4, rune5,
                    rune6, rune7, rune8, rune9);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Removes one row from Reincarnation_cache; the Karma name pairs with the Rein readers and
     * saveReincarnationSpreadCached.
     */
    public boolean deleteKarmaSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Reincarnation_cache", "_id=" + id, null) > 0;
    }

    public boolean clearKarmaSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Reincarnation_cache", null, null) > 0;
    }

    /**
     * FeelsRunesActivity rows give seven runes from positions 2 to 8.
     */
    public List<LoadSpreadItem> getFeelsSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FeelsRunesActivity ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5, rune6, rune7);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version over FeelsRunesActivity_cache.
     */
    public List<LoadSpreadItem> getFeelsSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM FeelsRunesActivity_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5, rune6, rune7);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deleteFeelsSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FeelsRunesActivity_cache", "_id=" + id, null) > 0;
    }

    public boolean clearFeelsSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FeelsRunesActivity_cache", null, null) > 0;
    }

    /**
     * One Reincarnation row by _id with nine runes, or null when the id is absent.
     */
    public LoadSpreadItem getReinSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Reincarnation WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String rune1 = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        String rune8 = cursor.getString(9);
        String rune9 = cursor.getString(10);
        List<String> runes = Arrays.asList(
                rune1, rune2, rune3, rune4, rune5,
                rune6, rune7, rune8, rune9);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * Reads Finance_new, the table saveMoneySpread writes; positions 2 to 6 become five runes.
     */
    public List<LoadSpreadItem> getFinanceSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Finance_new ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache version over Finance_new_cache, filled by saveMoneySpreadCached.
     */
    public List<LoadSpreadItem> getFinanceSavedSpreadsCached() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Finance_new_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String rune1 = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5);
            LoadSpreadItem spreadItem = new LoadSpreadItem(id, title, runes);
            spreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    public boolean deleteFinanceSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Finance_new_cache", "_id=" + id, null) > 0;
    }

    public boolean clearFinanceSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Finance_new_cache", null, null) > 0;
    }

    /**
     * One Finance_new row by _id, or null when the id is absent.
     */
    public LoadSpreadItem getFinanceSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM Finance_new WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String title = cursor.getString(1);
        String rune1 = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        List<String> runes = Arrays.asList(rune1, rune2, rune3, rune4, rune5);
        LoadSpreadItem spreadItem = new LoadSpreadItem(uid, title, runes);
        cursor.close();
        return spreadItem;
    }

    /**
     * EXISTS yields 1 when the table has at least one row and 0 when it is empty, so the cursor
     * always holds exactly one row. The table name is pasted into the SQL, so it must name an
     * existing table; an unknown name makes rawQuery throw.
     */
    public boolean isTableHasRows(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT * FROM " + table + ") ", null);
        cursor.moveToFirst();
        boolean res = cursor.getInt(0) > 0;
        cursor.close();
        return res;
    }

    // Each rune is stored as "tag__;__x__;__y", runes separated by "__:__"; rotations separated by "__;__"
    public long saveFreestyle(String Names, List<View> views) {
        // Encodes the views in list order. With two views tagged 3 and 7 at (10, 20.5) and (40, 8)
        // and rotations 0 and 90, Rune becomes 3__;__10.0__;__20.5__:__7__;__40.0__;__8.0__:__ and
        // rotation becomes 0.0__;__90.0__;__. Both strings end with a separator.
        long id;
        SQLiteDatabase db = this.getWritableDatabase();

        StringBuilder sirst = new StringBuilder();
        StringBuilder secsercond = new StringBuilder();
        for (View v : views) {
            // Each view must carry a tag under R.id.tagRune, since toString on a missing tag
            // throws NullPointerException. The tag text must not contain __;__ or __:__, or the
            // readers would split it apart.
            sirst.append(v.getTag(R.id.tagRune).toString());
            sirst.append("__;__");
            // StringBuilder appends floats with Float.toString, which always uses a dot whatever
            // the locale, so Float.parseFloat in the readers reads them back.
            sirst.append(v.getX());
            sirst.append("__;__");
            sirst.append(v.getY());
            sirst.append("__:__");

            // Rotations go into a second string in the same view order, so entry j here belongs to
            // rune entry j.
            secsercond.append(v.getRotation());
            secsercond.append("__;__");
        }

        ContentValues values = new ContentValues();
        values.put("Names", Names);
        values.put("Rune", sirst.toString());
        values.put("rotation", secsercond.toString());
        // Returns the new row id, or -1 if the insert fails. An empty view list stores two empty
        // strings.
        id = db.insert("Freestyle", null, values);
        return id;
    }

    /**
     * Same encoding as saveFreestyle, titled with the current time and written to Freestyle_cache,
     * returning that row's id.
     */
    public long saveFreestyleCache(List<View> views) {
        long id;
        SQLiteDatabase db = this.getWritableDatabase();

        StringBuilder sirst = new StringBuilder();
        StringBuilder secsercond = new StringBuilder();
        for (View v : views) {
            sirst.append(v.getTag(R.id.tagRune).toString());
            sirst.append("__;__");
            sirst.append(v.getX());
            sirst.append("__;__");
            sirst.append(v.getY());
            sirst.append("__:__");

            secsercond.append(v.getRotation());
            secsercond.append("__;__");
        }

        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", sirst.toString());
        values.put("rotation", secsercond.toString());
        id = db.insert("Freestyle_cache", null, values);
        return id;
    }

    /**
     * Decodes every Freestyle row, newest first, into a list of FreestyleItem objects holding tag,
     * x, y and rotation.
     */
    public List<FreestyleSpreadItem> getFreestyleSavedSpreads() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT  * FROM Freestyle ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        ArrayList<FreestyleSpreadItem> savedSpreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String strRunes = cursor.getString(2);
            // Rows saved without a rotation string hold NULL here, and every rune of such a row
            // then gets rotation 0.
            String strRotations = cursor.isNull(3) ? null : cursor.getString(3);
            // String.split drops trailing empty strings, so the separator at the end of the stored
            // text adds no empty entry. Two encoded runes give a list of size 2.
            List<String> runes = Arrays.asList(strRunes.split("__:__"));
            List<String> rotations = strRotations == null ? null : Arrays.asList(strRotations.split("__;__"));
            ArrayList<FreestyleItem> items = new ArrayList<>();
            for (int j = 0; j < runes.size(); j++) {
                String rune = runes.get(j);
                // prop holds tag, x and y in that order. The tag stays a string and the two
                // coordinates are parsed as floats.
                String[] prop = rune.split("__;__");
                // rotations.get(j) pairs the j-th rotation with the j-th rune. This relies on both
                // strings having been written by the same loop over the same views.
                FreestyleItem item = new FreestyleItem(prop[0], Float.parseFloat(prop[1]), Float.parseFloat(prop[2]),
                        rotations == null ? 0f : Float.parseFloat(rotations.get(j)));
                items.add(item);
            }
            FreestyleSpreadItem spreadItem = new FreestyleSpreadItem(id, name, items);
            savedSpreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return savedSpreads;
    }

    /**
     * Same decoding over Freestyle_cache, whose titles are save times.
     */
    public List<FreestyleSpreadItem> getFreestyleSavedSpreadsCached() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT  * FROM Freestyle_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        ArrayList<FreestyleSpreadItem> savedSpreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String strRunes = cursor.getString(2);
            String strRotations = cursor.isNull(3) ? null : cursor.getString(3);
            List<String> runes = Arrays.asList(strRunes.split("__:__"));
            List<String> rotations = strRotations == null ? null : Arrays.asList(strRotations.split("__;__"));
            ArrayList<FreestyleItem> items = new ArrayList<>();
            for (int j = 0; j < runes.size(); j++) {
                String rune = runes.get(j);
                String[] prop = rune.split("__;__");
                FreestyleItem item = new FreestyleItem(prop[0], Float.parseFloat(prop[1]), Float.parseFloat(prop[2]),
                        rotations == null ? 0f : Float.parseFloat(rotations.get(j)));
                items.add(item);
            }
            FreestyleSpreadItem spreadItem = new FreestyleSpreadItem(id, name, items);
            savedSpreads.add(spreadItem);
            cursor.moveToNext();
        }
        cursor.close();
        return savedSpreads;
    }

    public boolean deleteFreestyleSpreadCache(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Freestyle_cache", "_id=" + id, null) > 0;
    }

    public boolean clearFreestyleSpreadCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Freestyle_cache", null, null) > 0;
    }

    /**
     * One Freestyle row by _id, decoded like the list reader; returns null when the id is absent.
     */
    public FreestyleSpreadItem getFreestyleSavedSpread(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT  * FROM Freestyle WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String name = cursor.getString(1);
        String strRunes = cursor.getString(2);
        String strRotations = cursor.isNull(3) ? null : cursor.getString(3);

        List<String> runes = Arrays.asList(strRunes.split("__:__"));
        List<String> rotations = strRotations == null ? null : Arrays.asList(strRotations.split("__;__"));
        ArrayList<FreestyleItem> items = new ArrayList<>();
        for (int j = 0; j < runes.size(); j++) {
            String rune = runes.get(j);
            String[] prop = rune.split("__;__");
            FreestyleItem item = new FreestyleItem(prop[0], Float.parseFloat(prop[1]), Float.parseFloat(prop[2]),
                    rotations == null ? 0f : Float.parseFloat(rotations.get(j)));
            items.add(item);
        }
        FreestyleSpreadItem spreadItem = new FreestyleSpreadItem(uid, name, items);
        cursor.close();
        return spreadItem;
    }


    /**
     * Reads the rotation column by name rather than by position 3. Otherwise it decodes a
     * Freestyle_cache row exactly as getFreestyleSavedSpread decodes a Freestyle row.
     */
    public FreestyleSpreadItem getFreestyleCachedSpread(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT  * FROM Freestyle_cache WHERE _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int uid = cursor.getInt(0);
        String name = cursor.getString(1);
        String strRunes = cursor.getString(2);
        String strRotations = cursor.isNull(cursor.getColumnIndex("rotation")) ?
                null : cursor.getString(cursor.getColumnIndex("rotation"));

        List<String> runes = Arrays.asList(strRunes.split("__:__"));
        List<String> rotations = strRotations == null ? null : Arrays.asList(strRotations.split("__;__"));
        ArrayList<FreestyleItem> items = new ArrayList<>();
        for (int j = 0; j < runes.size(); j++) {
            String rune = runes.get(j);
            String[] prop = rune.split("__;__");
            FreestyleItem item = new FreestyleItem(prop[0], Float.parseFloat(prop[1]), Float.parseFloat(prop[2]),
                    rotations == null ? 0f : Float.parseFloat(rotations.get(j)));
            items.add(item);
        }
        FreestyleSpreadItem spreadItem = new FreestyleSpreadItem(uid, name, items);
        cursor.close();
        return spreadItem;
    }

    // MY SPREADS

    public List<MySpreadModel> getSavedSpreads() {
        // Builds one MySpreadModel per MySpreads row, newest first, and loads each spread's places
        // with its own getSpreadItems query, so N spreads cost N + 1 queries.
        List<MySpreadModel> models = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MySpreads", null, null, null, null, null, "_id DESC");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            int spreadId = cursor.getInt(0);
            String title = cursor.getString(1);
            String desc = cursor.isNull(2) ? null : cursor.getString(2);
            // isPortrait is true only when the stored flag is 1, the value saveMySpread writes for
            // portrait; 0 and any other number read as false.
            boolean isPortrait = cursor.getInt(3) == 1;
            // Position 4 is read as height and 5 as width, which must match the order of those
            // columns in MySpreads.
            int origHeight = cursor.getInt(4);
            int origWidth = cursor.getInt(5);
            String previewPath = cursor.isNull(6) ? null : cursor.getString(6);

            MySpreadModel model = new MySpreadModel(spreadId, title, desc, getSpreadItems(spreadId),
                    isPortrait, previewPath, origHeight, origWidth);
            models.add(model);

            cursor.moveToNext();
        }
        cursor.close();

        return models;
    }

    /**
     * Returns the place rows linked to a spread through rune_spread_id. No ORDER BY is given, so
     * order is whatever SQLite yields. The last model argument is null because design places hold
     * no drawn rune.
     */
    public List<MySpreadPlaceItem> getSpreadItems(int spreadId) {
        List<MySpreadPlaceItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("SpreadRunes", null,
                "rune_spread_id=?", new String[]{spreadId + ""},
                null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int placeId = cursor.getInt(0);
            int dbSpreadId = cursor.getInt(1);
            String title = cursor.isNull(2) ? null : cursor.getString(2);
            float posX = cursor.getFloat(3);
            float posY = cursor.getFloat(4);
            int rotation = cursor.getInt(5);
            items.add(new MySpreadPlaceItem(placeId, dbSpreadId, title, posX, posY, rotation, null));
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Inserts the spread row first so its new _id can key the place rows, then stores each place
     * and posts the full spread list again.
     */
    public void saveMySpread(MySpreadModel spreadModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", spreadModel.getTitle());
        values.put("spread_desc", spreadModel.getDescription());

        values.put("spread_origin_height", spreadModel.getHeight());
        values.put("spread_origin_width", spreadModel.getWidth());
        values.put("spread_portrait_orientation", spreadModel.isPortrait ? 1 : 0);
        values.put("previewPath", spreadModel.getPreviewPath());

        // insert returns the new rowid as a long. It is narrowed to int for rune_spread_id, which
        // keeps its value for ids up to Integer.MAX_VALUE.
        long insertId = db.insert("MySpreads", null, values);

        for (MySpreadPlaceItem item : spreadModel.getItems()) {
            saveSpreadItem((int) insertId, item);
        }

        // FETCH
        fetchMySpreadsData();
    }

    /**
     * The place's own id is not written, so SQLite gives each stored place a new _id. The columns
     * match what getSpreadItems reads at positions 1 to 5.
     */
    private void saveSpreadItem(int spreadId, MySpreadPlaceItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_spread_id", spreadId);
        values.put("rune_title", item.getTitle());
        values.put("rune_position_x", item.getPosX());
        values.put("rune_position_y", item.getPosY());
        values.put("rune_rotation", item.getRotation());
        db.insert("SpreadRunes", null, values);
    }

    /**
     * Removes the spread row, its place rows, and every saved result with its result runes, then
     * posts the refreshed list.
     */
    public void deleteMySpread(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("MySpreads", "_id=" + id, null);
        deleteMySpreadPlaces(id);
        deleteMySpreadResults(id);
        fetchMySpreadsData();

    }

    /**
     * Rewrites the spread's own columns, then replaces all of its places. Old place rows are
     * deleted and the model's items inserted again, so place ids change on every update, while
     * result headers keep pointing at the unchanged spread id.
     */
    public void updateMySpread(MySpreadModel spreadModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", spreadModel.getTitle());
        values.put("spread_desc", spreadModel.getDescription());
        values.put("spread_origin_height", spreadModel.getHeight());
        values.put("spread_origin_width", spreadModel.getWidth());
        values.put("spread_portrait_orientation", spreadModel.isPortrait ? 1 : 0);
        values.put("previewPath", spreadModel.getPreviewPath());
        db.update("MySpreads", values, "_id=" + spreadModel.get_id(), null);

        // Deleting before reinserting means a place removed from the model also disappears from
        // SpreadRunes.
        deleteMySpreadPlaces(spreadModel.get_id());

        for (MySpreadPlaceItem item : spreadModel.getItems()) {
            ExtensionsKt.log("Saving spread place: " + item.getTitle());
            saveSpreadItem(spreadModel.get_id(), item);
        }

        fetchMySpreadsData();
    }

    /**
     * Removes every place row whose rune_spread_id equals the spread id; a spread with no places
     * deletes nothing.
     */
    private void deleteMySpreadPlaces(int myspread_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("SpreadRunes", "rune_spread_id=" + myspread_id, null);
    }

    /**
     * The query runs synchronously on the caller's thread; only the delivery to observers is
     * deferred to the main thread.
     */
    private void fetchMySpreadsData() {
        _mySpreadsData.postValue(getSavedSpreads());
    }

    /**
     * Queries again only when nothing has been delivered yet or the last list was empty, so an
     * empty MySpreads table is queried on every call. Otherwise it returns the holder as is, and
     * later changes arrive through fetchMySpreadsData.
     */
    public LiveData<List<MySpreadModel>> getMySpreadsData() {
        if (_mySpreadsData.getValue() == null || _mySpreadsData.getValue().isEmpty()) {
            fetchMySpreadsData();
        }
        return _mySpreadsData;
    }

    /**
     * Same lazy fill as getMySpreadsData, over SavedReadings through fetchReadingsData.
     */
    public LiveData<List<MySpreadModel>> getReadingsData() {
        if (_myReadingsData.getValue() == null || _myReadingsData.getValue().isEmpty()) {
            fetchReadingsData();
        }
        return _myReadingsData;
    }

    // MY SPREADS RESULTS

    public void saveMySpreadResult(int parentSpreadId, String itemTitle, List<View> items) {
        // Inserts a result header linked to parentSpreadId through to_myspread. It then turns the
        // views into result items with ExtensionsKt.BRIDGE_toListMySpreadsResult, given the new
        // header id, and stores each item. No LiveData is refreshed.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", itemTitle);
        values.put("to_myspread", parentSpreadId);
        long insertId = db.insert("MySpreadsSaving", null, values);

        List<MySpreadItemResult> itemResults = ExtensionsKt.BRIDGE_toListMySpreadsResult(items, (int) insertId);

        for (MySpreadItemResult item : itemResults) {
            saveSpreadItemResult((int) insertId, item);
        }
    }

    /**
     * Same place columns as saveSpreadItem plus rune_saved_id, which getMySpreadItemsResults reads
     * back at position 6 as the image id.
     */
    private void saveSpreadItemResult(int spreadId, MySpreadItemResult item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_spread_id", spreadId);
        values.put("rune_title", item.getTitle());
        values.put("rune_position_x", item.getPosX());
        values.put("rune_position_y", item.getPosY());
        values.put("rune_rotation", item.getRotation());
        values.put("rune_saved_id", item.getResultImageId());
        db.insert("SavedSpreadRunes", null, values);
    }

    /**
     * Lists the result headers of one spread. Position 1 is skipped, 2 is the title, and 3 is a
     * flag that is true only when it holds 1. No ORDER BY, so order is whatever SQLite yields.
     */
    public List<MySpreadResultModel> getMySpreadsResults(int mySpreadParentId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null,
                "to_myspread=" + mySpreadParentId,
                null, null, null, null);
        cursor.moveToFirst();
        List<MySpreadResultModel> results = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(2);
            boolean isSelected = cursor.getInt(3) == 1;
            results.add(new MySpreadResultModel(id, title, isSelected));
            cursor.moveToNext();
        }
        cursor.close();
        return results;
    }

    /**
     * Keyed by a result header id from MySpreadsSaving, not by the design spread id, since
     * saveMySpreadResult links runes to the header.
     */
    public List<MySpreadItemResult> getMySpreadItemsResults(int mySpreadItemId) {
        List<MySpreadItemResult> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("SavedSpreadRunes", null,
                "rune_spread_id=" + mySpreadItemId,
                null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int placeId = cursor.getInt(0);
            int dbSpreadId = cursor.getInt(1);
            String title = cursor.isNull(2) ? null : cursor.getString(2);
            float posX = cursor.getFloat(3);
            float posY = cursor.getFloat(4);
            int rotation = cursor.getInt(5);
            int imageId = cursor.getInt(6);
            items.add(new MySpreadItemResult(placeId, dbSpreadId, title, posX, posY, rotation, imageId));
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Deletes a header and its runes. Both deletes run even when the header does not exist, and
     * nothing is reported back.
     */
    public void deleteMySpreadResult(int resultId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("MySpreadsSaving", "_id=" + resultId, null);
        db.delete("SavedSpreadRunes", "rune_spread_id=" + resultId, null);
    }

    /**
     * Finds the result headers of a spread but removes only the first one the cursor yields.
     * deleteMySpreadResults removes all of them.
     */
    public void deleteMySpreadResultByMySpreadId(int mySpreadId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null,
                "to_myspread=" + mySpreadId,
                null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }
        cursor.moveToFirst();
        // The cursor is closed before deleteMySpreadResult runs, so the follow-up deletes do not
        // run while it is still open.
        int spreadId = cursor.getInt(0);
        cursor.close();

        deleteMySpreadResult(spreadId);
    }

    /**
     * Walks every header of the spread and deletes each one with its runes. The cursor stays open
     * across those deletes and is closed at the end.
     */
    public void deleteMySpreadResults(int myspread_id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null,
                "to_myspread=" + myspread_id,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int spreadId = cursor.getInt(0);
                deleteMySpreadResult(spreadId);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    // RUNE OF DAY

    public SavedDayRuneModel getSavedDayRuneById(int id) {
        // Returns null when the id is absent. Positions 2 (rune int) and 1 (title) are passed in
        // the constructor's order, position 3 is read as a long, and -1 is passed as the final
        // argument.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MyRuneOfDay", null,
                "_id=" + id, null, null, null, "_id ASC");

        if (cursor.moveToFirst()) {
            SavedDayRuneModel model = new SavedDayRuneModel(cursor.getInt(0),
                    cursor.getInt(2), cursor.getString(1),
                    cursor.getLong(3), -1);

            cursor.close();
            return model;
        }
        cursor.close();
        return null;
    }

    /**
     * Oldest first by _id. An empty table returns a new empty list before any row is read.
     */
    public List<SavedDayRuneModel> getSavedDayRunes() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MyRuneOfDay", null,
                null, null, null, null, "_id ASC");

        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<>();
        }

        cursor.moveToFirst();
        List<SavedDayRuneModel> models = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            models.add(new SavedDayRuneModel(cursor.getInt(0),
                    cursor.getInt(2), cursor.getString(1),
                    cursor.getLong(3), -1));

            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    /**
     * Adds an entry stamped with System.currentTimeMillis and then appends a copy to
     * MyRuneOfDayCache, so the cache records every newly added entry.
     */
    public void saveNewRuneOfDay(String title, int runeInt) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("rune_int", runeInt);
        values.put("last_update", System.currentTimeMillis());

        db.insert("MyRuneOfDay", null, values);

        saveDayRuneToCache(title, runeInt);
    }

    /**
     * Changes the rune and time stamp of an existing entry and keeps its title. Unlike
     * saveNewRuneOfDay, it writes nothing to the cache table.
     */
    public void updateRuneOfDay(int id, int runeInt) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_int", runeInt);
        values.put("last_update", System.currentTimeMillis());

        db.update("MyRuneOfDay", values, "_id=" + id, null);
    }

    /**
     * Removes the entry only; copies already written to MyRuneOfDayCache remain.
     */
    public void deleteDayRune(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("MyRuneOfDay", "_id=" + id, null);
    }

    /**
     * Changes just the preview path and posts the spread list again, so observers see the new
     * path.
     */
    public void updateMySpreadPreview(int id, String path) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("previewPath", path);

        db.update("MySpreads", values, "_id=" + id, null);

        fetchMySpreadsData();
    }

    /**
     * Does not close the helper. It runs a full write-ahead-log checkpoint, which copies pending
     * log pages into the main database file.
     */
    public void closeDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("pragma wal_checkpoint(full)", null);
        cursor.moveToFirst();
        cursor.close();
    }

    // DAY RUNES CACHE

    public void saveDayRuneToCache(String title, int runeInt) {
        // Stores date as epoch milliseconds; getDayRunesFromCache reads it back from position 3.
        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("rune_int", runeInt);
        values.put("date", System.currentTimeMillis());

        db.insert("MyRuneOfDayCache", null, values);
    }

    /**
     * Newest first by _id. Cache rows get 0 as the final model argument, where the MyRuneOfDay
     * readers pass -1.
     */
    public List<SavedDayRuneModel> getDayRunesFromCache() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("MyRuneOfDayCache", null,
                null, null, null, null, "_id DESC");

        // getCount is never negative, so this branch is the empty-table case.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>();
        }

        cursor.moveToFirst();

        List<SavedDayRuneModel> models = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            int rint = cursor.getInt(2);
            long date = cursor.getLong(3);

            models.add(new SavedDayRuneModel(id, rint, title, date, 0));

            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    /**
     * Appends one row per recorded rune with the time in epoch milliseconds; no method here reads
     * the statistic table.
     */
    public void saveToStatistic(int rune) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("runeInt", rune);
        values.put("date", System.currentTimeMillis());

        db.insert("statistic", null, values);
    }

    //  ---- NEW READINGS ---- //

    public void saveReading(MySpreadModel model) {
        // Same column set as saveMySpread, but written into SavedReadings, with each place also
        // keeping its drawn rune id in SVCards. Posts the refreshed readings list afterwards.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", model.getTitle());
        values.put("spread_desc", model.getDescription());

        values.put("spread_origin_height", model.getHeight());
        values.put("spread_origin_width", model.getWidth());
        values.put("spread_portrait_orientation", model.isPortrait ? 1 : 0);
        values.put("previewPath", model.getPreviewPath());

        long insertId = db.insert("SavedReadings", null, values);

        for (MySpreadPlaceItem item : model.getItems()) {
            saveReadingCard((int) insertId, item);
        }

        // FETCH
        fetchReadingsData();
    }

    /**
     * card_id comes from getRuneId, and getReadingItems reads it back at position 6.
     */
    private void saveReadingCard(int readingId, MySpreadPlaceItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_spread_id", readingId);
        values.put("rune_title", item.getTitle());
        values.put("rune_position_x", item.getPosX());
        values.put("rune_position_y", item.getPosY());
        values.put("rune_rotation", item.getRotation());
        values.put("card_id", item.getRuneId());

        db.insert("SVCards", null, values);
    }

    /**
     * Mirrors getSavedSpreads over SavedReadings and loads each reading's cards with its own
     * getReadingItems query.
     */
    public List<MySpreadModel> getSavedReadings() {
        List<MySpreadModel> models = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("SavedReadings", null, null, null, null, null, "_id DESC");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            int spreadId = cursor.getInt(0);
            String title = cursor.getString(1);
            String desc = cursor.isNull(2) ? null : cursor.getString(2);
            boolean isPortrait = cursor.getInt(3) == 1;
            int origHeight = cursor.getInt(4);
            int origWidth = cursor.getInt(5);
            String previewPath = cursor.isNull(6) ? null : cursor.getString(6);

            MySpreadModel model = new MySpreadModel(spreadId, title, desc, getReadingItems(spreadId),
                    isPortrait, previewPath, origHeight, origWidth);
            models.add(model);

            cursor.moveToNext();
        }
        cursor.close();

        return models;
    }

    /**
     * Unlike getSpreadItems, this passes the stored card id as the last model argument instead of
     * null.
     */
    public List<MySpreadPlaceItem> getReadingItems(int readingId) {
        List<MySpreadPlaceItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("SVCards", null,
                "rune_spread_id=?", new String[]{readingId + ""},
                null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int placeId = cursor.getInt(0);
            int dbSpreadId = cursor.getInt(1);
            String title = cursor.isNull(2) ? null : cursor.getString(2);
            float posX = cursor.getFloat(3);
            float posY = cursor.getFloat(4);
            int rotation = cursor.getInt(5);
            int runeId = cursor.getInt(6);
            items.add(new MySpreadPlaceItem(placeId, dbSpreadId, title, posX, posY, rotation, runeId));
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Removes the reading and its SVCards rows, then posts the readings list again; result tables
     * are not touched.
     */
    public void deleteReading(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("SavedReadings", "_id=" + id, null);
        deleteReadingPlaces(id);
        fetchReadingsData();
    }

    private void deleteReadingPlaces(int readingId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("SVCards", "rune_spread_id=" + readingId, null);
    }
}
