/*
 * Keeps a local SQLite copy of two tables, participants and cmt, and gives the app insert, update
 * and read methods over them. SQLiteOpenHelper opens the database named by DATABASENAME, calling
 * onCreate on first use and onUpgrade when DB_VERSION rises, and each method takes its own handle
 * from getWritableDatabase or getReadableDatabase. Rows go in through insert and insertCMT,
 * participant rows change by roll through update, and the read methods copy cursor columns into
 * Participants or CMT objects or into string lists for pickers.
 */
package lormelix.com.rifads.t64thftc.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lormelix.com.rifads.t64thftc.Model.CMT;
import lormelix.com.rifads.t64thftc.Model.Participants;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASENAME = "T64th_db";
    /**
     * Raising this above 1 makes onUpgrade run on existing installs, which drops both tables and
     * every stored row.
     */
    public static final int DB_VERSION = 1;
    public static final String TABLE_PARTICIPANTS = "participants";
    public static final String TABLE_CMT = "cmt";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";
    public static final String DESIGNATION = "designation";
    public final static String HOME_DISTRICT = "home_district";
    public final static String ROLL = "roll";
    public final static String CADRE = "cadre";
    public final static String BIRTH = "birth";
    public final static String BLOOD = "blood";
    /**
     * The F_ constants repeat column names that other constants also hold, so F_DESIGNATION,
     * F_MOBILE, F_MAIL and F_ID address the same columns as DESIGNATION, MOBILE, EMAIL and ID;
     * F_IMAGE is the only name for the cmt image column.
     */
    public final static String F_NAME = "name";
    public final static String F_DESIGNATION = "designation";
    public final static String F_MOBILE = "mobile";
    public final static String F_MAIL = "email";
    public final static String F_IMAGE = "image";
    public final static String F_ID = "id";
    Context context;
    /**
     * Every column except id is declared VARCHAR, so every value, coordinates included, is read
     * back through getString; roll has no UNIQUE constraint, so several rows can share one roll.
     */
    public static final String CREATE_TABLE_PARTICIPANTS = "CREATE TABLE IF NOT EXISTS participants (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR , s_name VARCHAR , room_no VARCHAR , designation VARCHAR, work_station VARCHAR, work_district VARCHAR, home_district VARCHAR, roll VARCHAR, batch VARCHAR, cadre VARCHAR, birth VARCHAR, blood VARCHAR, mobile VARCHAR, email VARCHAR, lat VARCHAR, lon VARCHAR, fb_id VARCHAR, password VARCHAR,section VARCHAR);";
    public static final String CREATE_TABLE_CMT = "CREATE TABLE IF NOT EXISTS cmt (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR , designation VARCHAR, mobile VARCHAR, email VARCHAR, category VARCHAR, image VARCHAR);";

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SHORT_NAME = "s_name";
    public static final String ROOM_NO = "room_no";
    public static final String WORK_STATION = "work_station";
    public static final String WORK_DISTRICT = "work_district";
    /**
     * Maps to the cmt category column; getFacData filters this column for the literal value fac.
     */
    public static final String COURSE_RESPONSIBILITY = "category";
    public static final String SECTION = "section";
    public static final String BATCH = "batch";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String FB_ID = "fb_id";
    public static final String PASSWORD = "password";

    /**
     * Only records the arguments; the database file is created or opened on the first
     * getWritableDatabase or getReadableDatabase call made by a method below.
     */
    public DBHelper(Context context) {
        super(context, DATABASENAME, null, DB_VERSION);
        this.context = context;
    }


    /**
     * Runs once when the database file is first created; the IF NOT EXISTS clauses also let
     * onUpgrade and the clear methods call it right after dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PARTICIPANTS);
        db.execSQL(CREATE_TABLE_CMT);
    }

    /**
     * Discards all data rather than migrating it: both tables are dropped and rebuilt from the
     * current schema strings.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CMT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARTICIPANTS);
        onCreate(db);
    }

    /**
     * Leaves both tables empty with the current schema by dropping and recreating them;
     * clearAndUpdateAll does the same with the drops in the opposite order, which gives the same
     * result because neither table refers to the other.
     */
    public void clearAndUpdate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARTICIPANTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CMT);
        onCreate(db);
    }

    public void clearAndUpdateAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CMT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARTICIPANTS);
        onCreate(db);
    }

    /**
     * Writes every participant field except id, which SQLite assigns, and fb_id, which stays NULL.
     * Returns the new row id cast to int, or -1 when SQLiteDatabase.insert reports a failure.
     */
    public int insert(Participants data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAME, data.getName());
        values.put(DESIGNATION, data.getDesignation());
        values.put(WORK_STATION, data.getWork_station());
        values.put(WORK_DISTRICT, data.getWork_district());
        values.put(HOME_DISTRICT, data.getHome_district());
        values.put(ROLL, data.getRoll());
        values.put(BATCH, data.getBatch());
        values.put(CADRE, data.getCadre());
        values.put(BIRTH, data.getBirth());
        values.put(BLOOD, data.getBlood());
        values.put(MOBILE, data.getMobile());
        values.put(EMAIL, data.getEmail());
        values.put(SHORT_NAME, data.getShort_name());
        values.put(ROOM_NO, data.getRoom_no());
        values.put(LAT, data.getLat());
        values.put(LON, data.getLon());
        values.put(PASSWORD, data.getPassword());
        values.put(SECTION, data.getSection());
        return (int) db.insert(TABLE_PARTICIPANTS, null, values);
    }

    /**
     * Stores a CMT record, taking the mobile column from getPhone and the category column from
     * getCourse_responsibility; returns the row id or -1 in the same way as insert.
     */
    public int insertCMT(CMT data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAME, data.getName());
        values.put(DESIGNATION, data.getDesignation());
        values.put(MOBILE, data.getPhone());
        values.put(EMAIL, data.getEmail());
        values.put(F_IMAGE, data.getImage());
        values.put(COURSE_RESPONSIBILITY, data.getCourse_responsibility());
        return (int) db.insert(TABLE_CMT, null, values);
    }

    /**
     * Changes only designation, mobile, work district, work station and email, matching rows by
     * roll; the result is the number of rows changed, 0 when no row has that roll and more than 1
     * when several share it.
     */
    public int update(Participants data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DESIGNATION, data.getDesignation());
        values.put(MOBILE, data.getMobile());
        values.put(WORK_DISTRICT, data.getWork_district());
        values.put(WORK_STATION, data.getWork_station());
        values.put(EMAIL, data.getEmail());
        int ins = db.update(TABLE_PARTICIPANTS, values, ROLL + " = ?", new String[]{data.getRoll()});
        Log.e("aaa", String.valueOf(ins));
        return ins;
    }

    /**
     * Treats an empty string in batch, cadre, section, work district or blood as no filter on that
     * column; all five getters must return non-null values, since equals is called on each result.
     */
    public ArrayList<Participants> getParticipantsData(Participants prt) {
        // Holds the conditions in the order the filters are checked, and args must keep that same
        // order because each ? binds the argument at its position; the five filters fill at most
        // five of the ten slots.
        String sql[] = new String[10];
        List<String> args = new ArrayList<String>();
        int pos = 0;
        String query = "";
        ArrayList<Participants> arrayList = new ArrayList<Participants>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Each non-empty filter becomes one condition of the WHERE clause
        if (!prt.getBatch().equals("")) {
            sql[pos] = BATCH + "=?";
            args.add(prt.getBatch());
            pos++;
        }

        if (!prt.getCadre().equals("")) {
            sql[pos] = CADRE + "=?";
            args.add(prt.getCadre());
            pos++;
        }

        if (!prt.getSection().equals("")) {
            sql[pos] = SECTION + "=?";
            args.add(prt.getSection());
            pos++;
        }

        if (!prt.getWork_district().equals("")) {
            sql[pos] = WORK_DISTRICT + "=?";
            args.add(prt.getWork_district());
            pos++;
        }
        if (!prt.getBlood().equals("")) {
            sql[pos] = BLOOD + "=? ";
            args.add(prt.getBlood());
            pos++;
        }

        // Joins the conditions with AND. Example: batch 64 and blood A+ set, the rest empty, gives
        // pos 2, query "batch=?  AND blood=?  " and args [64, A+]; the extra spaces do not change
        // the SQL.
        for (int i = 0; i < pos; i++) {
            if (i > 0)
                query += " AND ";
            query += sql[i] + " ";

        }

        Log.e("query", query);

        // With no filter set the query string stays empty, and the else branch reads the whole
        // table with no WHERE clause.
        if (!query.equals("")) {


            Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS + " WHERE " + query + " ", args.toArray(new String[0]));
            if (c.moveToFirst()) {
                do {
                    Participants m = new Participants();

                    // Filtered rows get id, name, designation, mobile and roll; the unfiltered
                    // branch below fills the same fields except id. getColumnIndex looks each
                    // constant up in the SELECT * result, so the constants must match the CREATE
                    // TABLE names.
                    m.setId(c.getString(c.getColumnIndex(ID)));
                    m.setName(c.getString(c.getColumnIndex(NAME)));
                    m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                    m.setMobile(c.getString(c.getColumnIndex(MOBILE)));
                    m.setRoll(c.getString(c.getColumnIndex(ROLL)));
                    arrayList.add(m);

                } while (c.moveToNext());
            }
            c.close();
        } else {
            Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS, null);
            if (c.moveToFirst()) {
                do {
                    Participants m = new Participants();
                    m.setName(c.getString(c.getColumnIndex(NAME)));
                    m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                    m.setMobile(c.getString(c.getColumnIndex(MOBILE)));
                    m.setRoll(c.getString(c.getColumnIndex(ROLL)));
                    arrayList.add(m);
                    Log.e("a", m.getName());
                } while (c.moveToNext());
            }
            c.close();
        }

        return arrayList;
    }

    /**
     * Looks rows up by roll; if several share it, each overwrites the fields in turn so the last
     * row read wins, and with no match the new Participants is returned without any of these
     * setters called.
     */
    public Participants getParticipantsDetailsData(String roll) {
        Participants prt = new Participants();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS + " WHERE " + ROLL + "= ? ", new String[]{roll});
        if (c.moveToFirst()) {
            do {
                prt.setId(c.getString(c.getColumnIndex(ID)));
                prt.setWork_district(c.getString(c.getColumnIndex(WORK_DISTRICT)));
                prt.setWork_station(c.getString(c.getColumnIndex(WORK_STATION)));
                prt.setHome_district(c.getString(c.getColumnIndex(HOME_DISTRICT)));
                prt.setBlood(c.getString(c.getColumnIndex(BLOOD)));
                prt.setBatch(c.getString(c.getColumnIndex(BATCH)));
                prt.setName(c.getString(c.getColumnIndex(NAME)));
                prt.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                prt.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                prt.setMobile(c.getString(c.getColumnIndex(MOBILE)));
                prt.setCadre(c.getString(c.getColumnIndex(CADRE)));
                prt.setBirth(c.getString(c.getColumnIndex(BIRTH)));
                prt.setSection(c.getString(c.getColumnIndex(SECTION)));
                prt.setShort_name(c.getString(c.getColumnIndex(SHORT_NAME)));
            } while (c.moveToNext());
        }
        c.close();
        return prt;
    }

    /**
     * Selects a cmt row by an id passed as text; the INTEGER column affinity converts a numeric
     * string such as "5" before comparing, so it matches id 5. With no match the CMT is returned
     * without any setter called.
     */
    public CMT getCMTDetailsData(String id) {
        CMT prt = new CMT();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CMT + " WHERE " + ID + "= ? ", new String[]{id});
        if (c.moveToFirst()) {
            do {
                prt.setId(c.getString(c.getColumnIndex(ID)));
                prt.setName(c.getString(c.getColumnIndex(NAME)));
                prt.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                prt.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                prt.setPhone(c.getString(c.getColumnIndex(MOBILE)));
                prt.setCourse_responsibility(c.getString(c.getColumnIndex(COURSE_RESPONSIBILITY)));
                prt.setImage(c.getString(c.getColumnIndex(F_IMAGE)));
                Log.e("gggg", String.valueOf(c.getColumnIndex(F_IMAGE)));
            } while (c.moveToNext());
        }
        c.close();
        return prt;
    }

    /**
     * Reads the same row and the same fields as getCMTDetailsData; only the order of the setter
     * calls differs.
     */
    public CMT getFacultyDetailsData(String id) {
        CMT prt = new CMT();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CMT + " WHERE " + ID + "= ? ", new String[]{id});
        if (c.moveToFirst()) {
            do {
                prt.setId(c.getString(c.getColumnIndex(ID)));
                prt.setImage(c.getString(c.getColumnIndex(F_IMAGE)));
                prt.setName(c.getString(c.getColumnIndex(NAME)));
                prt.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                prt.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                prt.setPhone(c.getString(c.getColumnIndex(MOBILE)));
                prt.setCourse_responsibility(c.getString(c.getColumnIndex(COURSE_RESPONSIBILITY)));
                Log.e("gggg", String.valueOf(c.getColumnIndex(F_IMAGE)));
            } while (c.moveToNext());
        }
        c.close();
        return prt;
    }

    /**
     * Returns every participant with name, designation, mobile and roll set; there is no ORDER BY,
     * so rows come in whatever order SQLite returns them.
     */
    public ArrayList<Participants> getPartData() {
        ArrayList<Participants> arrayList = new ArrayList<Participants>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS, null);
        if (c.moveToFirst()) {
            do {
                Participants m = new Participants();
                m.setName(c.getString(c.getColumnIndex(NAME)));
                m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                m.setMobile(c.getString(c.getColumnIndex(MOBILE)));
                m.setRoll(c.getString(c.getColumnIndex(ROLL)));
                arrayList.add(m);
                Log.e("a", m.getName());
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * Same full-table read as getPartData, but it fills email in place of mobile.
     */
    public ArrayList<Participants> getMailData() {
        ArrayList<Participants> arrayList = new ArrayList<Participants>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS, null);
        if (c.moveToFirst()) {
            do {
                Participants m = new Participants();
                m.setName(c.getString(c.getColumnIndex(NAME)));
                m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                m.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                m.setRoll(c.getString(c.getColumnIndex(ROLL)));
                arrayList.add(m);
                Log.e("a", m.getName());
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * Fills the same four fields as getPartData from the same query.
     */
    public ArrayList<Participants> getMessageData() {
        ArrayList<Participants> arrayList = new ArrayList<Participants>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PARTICIPANTS, null);
        if (c.moveToFirst()) {
            do {
                Participants m = new Participants();
                m.setName(c.getString(c.getColumnIndex(NAME)));
                m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                m.setMobile(c.getString(c.getColumnIndex(MOBILE)));
                m.setRoll(c.getString(c.getColumnIndex(ROLL)));
                arrayList.add(m);
                Log.e("a", m.getName());
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * Returns every cmt row whatever its category; email is not copied into the results.
     */
    public ArrayList<CMT> getCMTData() {
        ArrayList<CMT> arrayList = new ArrayList<CMT>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CMT, null);
        if (c.moveToFirst()) {
            do {
                CMT m = new CMT();
                m.setId(c.getString(c.getColumnIndex(F_ID)));
                m.setName(c.getString(c.getColumnIndex(NAME)));
                m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                m.setPhone(c.getString(c.getColumnIndex(MOBILE)));
                m.setImage(c.getString(c.getColumnIndex(F_IMAGE)));
                m.setCourse_responsibility(c.getString(c.getColumnIndex(COURSE_RESPONSIBILITY)));
                arrayList.add(m);
                Log.e("a", m.getImage());

            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    public ArrayList<CMT> getFacData() {
        ArrayList<CMT> arrayList = new ArrayList<CMT>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Only rows whose category is exactly fac are returned, compared case-sensitively under
        // SQLite's default collation; email is not copied.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CMT + " WHERE " + COURSE_RESPONSIBILITY + " = 'fac' ", null);
        if (c.moveToFirst()) {
            do {
                CMT m = new CMT();
                m.setId(c.getString(c.getColumnIndex(F_ID)));
                m.setName(c.getString(c.getColumnIndex(NAME)));
                m.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                m.setPhone(c.getString(c.getColumnIndex(MOBILE)));
                m.setCourse_responsibility(c.getString(c.getColumnIndex(COURSE_RESPONSIBILITY)));
                m.setImage(c.getString(c.getColumnIndex(F_IMAGE)));
                arrayList.add(m);

            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * The first element is always the prompt label, so real cadres start at index 1. DISTINCT and
     * GROUP BY each merge duplicates, the values come back sorted, and rows with a NULL cadre form
     * one group that sorts first and arrives as a null string.
     */
    public List<String> getAllCadre() {
        List<String> cadreList = new ArrayList<String>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        cadreList.add("Select Cadre");
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT " + CADRE + " FROM " + TABLE_PARTICIPANTS + " GROUP BY " + CADRE + " ORDER BY " + CADRE, null);
        if (cursor.moveToFirst()) {
            do {
                cadreList.add(cursor.getString(cursor.getColumnIndex(CADRE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadreList;
    }

    /**
     * Built the same way as getAllCadre but over work_district, with its own prompt label at index
     * 0.
     */
    public List<String> getAllWorkDistrict() {
        List<String> workDisList = new ArrayList<String>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        workDisList.add("Select Work District");
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT " + WORK_DISTRICT + " FROM " + TABLE_PARTICIPANTS + " GROUP BY " + WORK_DISTRICT + " ORDER BY " + WORK_DISTRICT, null);
        if (cursor.moveToFirst()) {
            do {
                workDisList.add(cursor.getString(cursor.getColumnIndex(WORK_DISTRICT)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return workDisList;
    }

    /**
     * Same shape over batch; ORDER BY compares the values as text, so a batch of 10 sorts before
     * 9.
     */
    public List<String> getBatch() {
        List<String> batchList = new ArrayList<String>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        batchList.add("Select Batch");
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT " + BATCH + " FROM " + TABLE_PARTICIPANTS + " GROUP BY " + BATCH + " ORDER BY " + BATCH, null);
        if (cursor.moveToFirst()) {
            do {
                batchList.add(cursor.getString(cursor.getColumnIndex(BATCH)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return batchList;
    }


    /**
     * The prompt is added before the database is opened here, which does not change the list;
     * blood groups are also sorted as text.
     */
    public List<String> getBloodGroup() {
        List<String> bloodList = new ArrayList<String>();
        bloodList.add("Select Blood Group");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT " + BLOOD + " FROM " + TABLE_PARTICIPANTS + " GROUP BY " + BLOOD + " ORDER BY " + BLOOD, null);
        if (cursor.moveToFirst()) {
            do {
                bloodList.add(cursor.getString(cursor.getColumnIndex(BLOOD)));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return bloodList;
    }
}
