/*
 * Stores recorded activity sessions in a local SQLite file through Android's SQLiteOpenHelper,
 * with one parent table of motion summaries and three child tables of path points, per-kilometre
 * splits and per-minute samples keyed to it by motion_id. Callers share one helper from
 * getInstance, insert a motion first so it gets its generated motion_id, then write child rows
 * that carry that id. Each model object is mapped to ContentValues on the way in and rebuilt
 * column by column through CursorHelper on the way out. Deleting a motion row removes its child
 * rows through ON DELETE CASCADE, which depends on onOpen switching foreign keys on.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionMin;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.HYMotionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper per process reaches the database: the constructor is private, so every caller goes
 * through getInstance and shares the open connection it manages.
 */
public class MotionDatabase extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MotionDatabase instance = null;

    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * it is higher, for example a file at 6 opened with 7, so raising it wipes all stored
     * sessions.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String DATABASE_NAME = "hirun_store.db";

    private static final String TABLE_MOTION = "SPC_Motion";
    private static final String TABLE_PATHPOINT = "SPC_MotionPathPoint";
    private static final String TABLE_KM = "SPC_MotionKM";
    private static final String TABLE_MIN = "SPC_MotionMin";

    private Context mContext;
    /**
     * Projection for motion queries; cursorToMotion reads each of these names, so a column added
     * there must be added here too. The opt1 and opt2 columns are never selected.
     */
    private String[] motionColumns = new String[]{
            "motion_id", "motion_uuid", "motion_serverid", "moiton_type", "motion_distance",
            "motion_ava_speed", "motion_max_speed", "motion_min_speed", "motion_climbing", "motion_calorie",
            "motion_starttime", "motion_stoptime", "motion_duration", "motion_manual_stoped", "motion_upload_status",
            "motion_state", "motion_step", "start_photo"
    };
    /**
     * Projection for path-point queries; each entry must match a name that cursorToPathPoint
     * reads.
     */
    private String[] pathPointColumns = new String[]{
            "motion_id", "point_id", "point_loc_provider", "point_loc_accuracy", "point_lat",
            "point_lon", "point_altitude", "point_speed", "point_first", "point_time",
            "point_steps", "point_motion_status"

    };

    /**
     * Projection for kilometre queries, read back by cursorToKm.
     */
    private String[] kmColumns = new String[]{
            "motion_id", "km_id", "km_num", "km_time", "km_duration",
            "km_sum_duration", "km_lat", "km_lon"
    };

    /**
     * Projection for per-minute queries, read back by cursorToMin.
     */
    private String[] minColumns = new String[]{
            "motion_id", "min_id", "min_num", "min_time",
            "min_ava_altitude", "min_step_num", "min_sum_step_num", "min_step_long",
            "min_ava_speed", "min_distance"
    };

    /**
     * Passing a null factory makes SQLite use its default cursor factory; the file is opened
     * lazily on the first getReadableDatabase or getWritableDatabase call.
     */
    private MotionDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Builds the helper from the application context rather than the caller's context, so the
     * shared instance does not keep a short-lived component such as an activity reachable.
     */
    public static MotionDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MotionDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no tables yet, either on first open or when onUpgrade calls
        // it after dropping everything.
        db.execSQL("PRAGMA foreign_keys=ON;");

        // create table
        String CREATE_MOTION_TABLE =
                "CREATE TABLE IF NOT EXISTS SPC_Motion (     motion_id            INTEGER PRIMARY KEY AUTOINCREMENT,     motion_uuid          STRING  UNIQUE ON CONFLICT REPLACE NOT NULL,     motion_serverid      INTEGER,     moiton_type          INT,     motion_distance      DOUBLE  DEFAULT (0),     motion_ava_speed     DOUBLE  DEFAULT (0),     motion_max_speed     DOUBLE  DEFAULT (0),     motion_min_speed     DOUBLE  DEFAULT (0),     motion_climbing      DOUBLE  DEFAULT (0),     motion_calorie       INTEGER DEFAULT (0),     motion_starttime     DOUBLE  DEFAULT (0),     motion_stoptime      DOUBLE  DEFAULT (0),     motion_duration      DOUBLE  DEFAULT (0),     motion_manual_stoped INT     DEFAULT (0),     motion_upload_status INT     DEFAULT (0),     motion_state         INT     DEFAULT (0),     motion_step      INT  DEFAULT (0),     start_photo          STRING,     opt1                 STRING,     opt2                 STRING );";
        // motion_uuid is UNIQUE ON CONFLICT REPLACE, so inserting a motion whose uuid is already
        // stored deletes the old row and adds a new one with a fresh motion_id instead of failing.
        db.execSQL(CREATE_MOTION_TABLE);
        // Each path point references SPC_Motion(motion_id) with ON DELETE CASCADE, so removing a
        // motion also removes its points while foreign keys are on.
        String CREATE_PATHPOINT_TABLE =
                "CREATE TABLE IF NOT EXISTS SPC_MotionPathPoint (     motion_id           INTEGER REFERENCES SPC_Motion (motion_id) ON DELETE CASCADE,     point_id            INTEGER PRIMARY KEY AUTOINCREMENT,     point_loc_provider  STRING,     point_loc_accuracy  DOUBLE  DEFAULT (0),     point_lat           DOUBLE,     point_lon           DOUBLE,     point_altitude      DOUBLE  DEFAULT (0),     point_speed         DOUBLE  DEFAULT (0),     point_first         INT     DEFAULT (0),     point_time          DOUBLE  DEFAULT (0),     point_steps         INT     DEFAULT (0),     point_motion_status INT     DEFAULT (0),     opt1                STRING,     opt2                STRING );";
        db.execSQL(CREATE_PATHPOINT_TABLE);
        // km_id is declared ON CONFLICT REPLACE, but insertKm never supplies km_id, so each insert
        // gets a new id and rows with the same km_num can pile up.
        String CREATE_KM_TABLE =
                "CREATE TABLE  IF NOT EXISTS SPC_MotionKM (     motion_id       INTEGER REFERENCES SPC_Motion (motion_id) ON DELETE CASCADE,     km_id           INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT,     km_num          INT     DEFAULT (0),     km_time         DOUBLE  DEFAULT (0),     km_duration     DOUBLE  DEFAULT (0),     km_sum_duration DOUBLE  DEFAULT (0),     km_lat          DOUBLE,     km_lon          DOUBLE,     opt1            STRING,     opt2            STRING );";
        db.execSQL(CREATE_KM_TABLE);
        // The UNIQUE(motion_id, min_num) ON CONFLICT REPLACE rule keeps one row per minute of a
        // motion: inserting minute 5 of motion 3 twice leaves only the second row, under a new
        // min_id.
        String CREATE_MIN_TABLE =
                "CREATE TABLE  IF NOT EXISTS SPC_MotionMin (     motion_id        INTEGER REFERENCES SPC_Motion (motion_id) ON DELETE CASCADE,     min_id           INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT,     min_num          INT,     min_time         DOUBLE  DEFAULT (0),     min_ava_altitude DOUBLE  DEFAULT (0),     min_step_num     INT     DEFAULT (0),     min_sum_step_num INT     DEFAULT (0),     min_step_long    DOUBLE  DEFAULT (0),     min_ava_speed DOUBLE  DEFAULT (0),     min_distance DOUBLE  DEFAULT (0),     opt1             STRING,     opt2             STRING,     UNIQUE (         motion_id,         min_num     ) ON CONFLICT REPLACE );";
        db.execSQL(CREATE_MIN_TABLE);
    }

    /**
     * 升级数据库，只作简单的升级，对于数据敏感的部分，请备份数据之后再升级
     */
    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all four tables and rebuilds them empty, whatever oldVersion
        // and newVersion are; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS SPC_Motion;");
        db.execSQL("DROP TABLE IF EXISTS SPC_MotionPathPoint;");
        db.execSQL("DROP TABLE IF EXISTS SPC_MotionKM;");
        db.execSQL("DROP TABLE IF EXISTS SPC_MotionMin;");
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign keys are set per connection and are off by default in SQLite, so they are
        // switched on at every writable open; without this the cascades from SPC_Motion do not
        // fire.
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    //Motion
    public boolean insertMotion(HYMotion motion) {
        // A null motion is rejected before the database is opened.
        if (motion == null) return false;

        ContentValues values = new ContentValues();
        // motion_id is left out so AUTOINCREMENT assigns the next key, which is larger than any
        // key used before in this table.
        values.put("motion_uuid", motion.motion_uuid);
        values.put("motion_serverid", motion.motion_serverid);
        values.put("moiton_type", motion.moiton_type);
        values.put("motion_distance", motion.motion_distance);
        values.put("motion_ava_speed", motion.motion_ava_speed);
        values.put("motion_max_speed", motion.motion_max_speed);
        values.put("motion_min_speed", motion.motion_min_speed);
        values.put("motion_climbing", motion.motion_climbing);
        values.put("motion_calorie", motion.motion_calorie);
        values.put("motion_starttime", motion.motion_starttime);
        values.put("motion_stoptime", motion.motion_stoptime);
        values.put("motion_duration", motion.motion_duration);
        values.put("motion_manual_stoped", motion.motion_manual_stoped);
        values.put("motion_upload_status", motion.motion_upload_status);
        values.put("motion_state", motion.motion_state);
        values.put("motion_step", motion.motion_step);
        values.put("start_photo", motion.start_photo);

        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
        id = db.insert(TABLE_MOTION, null, values);
        // The generated key is written back into the object only on success, so later updateMotion
        // and child inserts can use it.
        if (id > 0)
            motion.motion_id = id;
        // Closes the shared connection; the next getWritableDatabase or getReadableDatabase call
        // on this helper opens it again.
        db.close();

        return id > 0;
    }

    /**
     * Overwrites every mapped column, motion_uuid included, of the row whose motion_id matches the
     * object.
     */
    public boolean updateMotion(HYMotion motion) {
        if (motion == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_uuid", motion.motion_uuid);
        values.put("motion_serverid", motion.motion_serverid);
        values.put("moiton_type", motion.moiton_type);
        values.put("motion_distance", motion.motion_distance);
        values.put("motion_ava_speed", motion.motion_ava_speed);
        values.put("motion_max_speed", motion.motion_max_speed);
        values.put("motion_min_speed", motion.motion_min_speed);
        values.put("motion_climbing", motion.motion_climbing);
        values.put("motion_calorie", motion.motion_calorie);
        values.put("motion_starttime", motion.motion_starttime);
        values.put("motion_stoptime", motion.motion_stoptime);
        values.put("motion_duration", motion.motion_duration);
        values.put("motion_manual_stoped", motion.motion_manual_stoped);
        values.put("motion_upload_status", motion.motion_upload_status);
        values.put("motion_state", motion.motion_state);
        values.put("motion_step", motion.motion_step);
        values.put("start_photo", motion.start_photo);

        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // An object never inserted still holds its initial motion_id, so no row matches and the
        // method returns false.
        result = db.update(TABLE_MOTION, values, "motion_id =  ?", new String[]{String.valueOf(motion.motion_id)});

        return result > 0;
    }

    /**
     * Turns the cursor's current row into a new HYMotion; the caller must already have moved the
     * cursor onto a row, and every name read here must be in motionColumns.
     */
    private HYMotion cursorToMotion(Cursor cursor) {
        if (cursor == null) return null;

        // Built with HYMotionTypeEnum.Motion_RUN_OUT, then given the stored moiton_type.
        HYMotion motion = new HYMotion(HYMotionTypeEnum.Motion_RUN_OUT);
        motion.moiton_type = CursorHelper.getInt(cursor, "moiton_type");
        motion.motion_id = CursorHelper.getLong(cursor, "motion_id");
        // motion_uuid is read with getRequiredString because the schema declares it NOT NULL.
        motion.motion_uuid = CursorHelper.getRequiredString(cursor, "motion_uuid");
        motion.motion_serverid = CursorHelper.getLong(cursor, "motion_serverid");

        motion.motion_distance = CursorHelper.getDouble(cursor, "motion_distance");
        motion.motion_ava_speed = CursorHelper.getDouble(cursor, "motion_ava_speed");
        motion.motion_max_speed = CursorHelper.getDouble(cursor, "motion_max_speed");
        motion.motion_min_speed = CursorHelper.getDouble(cursor, "motion_min_speed");
        motion.motion_climbing = CursorHelper.getDouble(cursor, "motion_climbing");

        motion.motion_calorie = CursorHelper.getInt(cursor, "motion_calorie");
        motion.motion_starttime = CursorHelper.getLong(cursor, "motion_starttime");
        motion.motion_stoptime = CursorHelper.getLong(cursor, "motion_stoptime");
        motion.motion_duration = CursorHelper.getLong(cursor, "motion_duration");
        motion.motion_manual_stoped = CursorHelper.getInt(cursor, "motion_manual_stoped");

        motion.motion_upload_status = CursorHelper.getInt(cursor, "motion_upload_status");
        motion.motion_state = CursorHelper.getInt(cursor, "motion_state");
        motion.motion_step = CursorHelper.getInt(cursor, "motion_step");
        motion.start_photo = CursorHelper.getString(cursor, "start_photo");

        return motion;

    }

    /**
     * Returns one motion whose motion_manual_stoped is 0, or null when there is none.
     */
    public HYMotion getUnfinishedMotion() {
        HYMotion motion = null;
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selectionArgs = new String[]{String.valueOf(0)};
        // The query has no ORDER BY, so when several rows have motion_manual_stoped 0 SQLite does
        // not promise which one comes first.
        Cursor cursor = db.query(TABLE_MOTION, motionColumns, "motion_manual_stoped =  ?", selectionArgs, null, null, null);
        if (cursor == null) return motion;

        // Only the first row is mapped; any other matching rows are ignored.
        if (cursor.moveToFirst()) {
            motion = this.cursorToMotion(cursor);
        }
        cursor.close();

        return motion;
    }

    /**
     * Returns the stopped motion with the highest motion_id. Because AUTOINCREMENT keys only grow,
     * this is the one inserted last, including a replacement made by the uuid conflict rule.
     */
    public HYMotion getLatestFinishedMotion() {
        HYMotion motion = null;
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selectionArgs = new String[]{String.valueOf(1)};
        String sortOrderString = "motion_id DESC";
        // Sorting by motion_id DESC puts the newest row first, and moveToFirst then reads that
        // row.
        Cursor cursor = db.query(TABLE_MOTION, motionColumns, "motion_manual_stoped =  ?", selectionArgs, null, null, sortOrderString);
        if (cursor == null) return motion;

        if (cursor.moveToFirst()) {
            motion = this.cursorToMotion(cursor);
        }
        cursor.close();

        return motion;
    }

    /**
     * Empties SPC_Motion; with foreign keys on, the cascades also empty its child tables.
     */
    public boolean deleteAllMotions() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The where clause "1" is true for every row.
        db.delete(TABLE_MOTION, "1", null);

        // Reports true even when the table was already empty.
        return true;

    }

    /**
     * A null motion throws NullPointerException when its motion_id is read.
     */
    public boolean deleteMotion(HYMotion motion) {
        return deleteMotionById(motion.motion_id);
    }

    /**
     * Returns true only when a row with that key existed and was deleted; its points, kilometres
     * and minutes go with it through the cascade.
     */
    public boolean deleteMotionById(long id) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete(TABLE_MOTION, "motion_id =  ?", new String[]{String.valueOf(id)});

        return (result > 0);
    }

    //PathPoint
    public int countPathPoints(long motion_id) {
        // count(*) always yields exactly one row, so moveToFirst succeeds and the result is 0 for
        // a motion with no points.
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = new String[]{String.valueOf(motion_id)};
        // The id is inlined as the text '42' for motion 42; SQLite gives that text the column's
        // INTEGER affinity before comparing, so it matches the numeric key.
        Cursor c = db.rawQuery("select count(*) from SPC_MotionPathPoint where motion_id='" + motion_id + "'", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Adds one point to an existing motion; pathPoint.motion_id must already hold the parent's
     * generated key for the foreign key to point at a real row.
     */
    public boolean insertPathPoint(HYMotionPathPoint pathPoint) {
        if (pathPoint == null) return false;

        ContentValues values = new ContentValues();
        // point_id is omitted so SQLite generates it, and it is copied back into the object below.
        values.put("motion_id", pathPoint.motion_id);
        values.put("point_loc_provider", pathPoint.point_loc_provider);
        values.put("point_loc_accuracy", pathPoint.point_loc_accuracy);
        values.put("point_lat", pathPoint.point_lat);
        values.put("point_lon", pathPoint.point_lon);
        values.put("point_altitude", pathPoint.point_altitude);
        values.put("point_speed", pathPoint.point_speed);
        values.put("point_first", pathPoint.point_first);
        values.put("point_time", pathPoint.point_time);
        values.put("point_steps", pathPoint.point_steps);
        values.put("point_motion_status", pathPoint.point_motion_status);

        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // Unlike insertMotion, this leaves the connection open.
        id = db.insert(TABLE_PATHPOINT, null, values);
        if (id > 0)
            pathPoint.point_id = id;

        return id > 0;
    }

    /**
     * Finds the row by point_id and can also move the point to another motion by changing
     * motion_id.
     */
    public boolean updatePathPoint(HYMotionPathPoint pathPoint) {
        if (pathPoint == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_id", pathPoint.motion_id);
        values.put("point_loc_provider", pathPoint.point_loc_provider);
        values.put("point_loc_accuracy", pathPoint.point_loc_accuracy);
        values.put("point_lat", pathPoint.point_lat);
        values.put("point_lon", pathPoint.point_lon);
        values.put("point_altitude", pathPoint.point_altitude);
        values.put("point_speed", pathPoint.point_speed);
        values.put("point_first", pathPoint.point_first);
        values.put("point_time", pathPoint.point_time);
        values.put("point_steps", pathPoint.point_steps);
        values.put("point_motion_status", pathPoint.point_motion_status);

        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns false when point_id matches no row, for example on a point that was never
        // inserted.
        result = db.update(TABLE_PATHPOINT, values, "point_id =  ?", new String[]{String.valueOf(pathPoint.point_id)});

        return result > 0;
    }

    /**
     * Maps the current cursor row to a new point; the constructor argument 0L is overwritten by
     * the stored motion_id.
     */
    private HYMotionPathPoint cursorToPathPoint(Cursor cursor) {
        if (cursor == null) return null;

        HYMotionPathPoint pathPoint = new HYMotionPathPoint(0L);
        pathPoint.motion_id = CursorHelper.getLong(cursor, "motion_id");
        pathPoint.point_id = CursorHelper.getLong(cursor, "point_id");
        pathPoint.point_loc_provider = CursorHelper.getString(cursor, "point_loc_provider");
        pathPoint.point_loc_accuracy = CursorHelper.getDouble(cursor, "point_loc_accuracy");
        pathPoint.point_lat = CursorHelper.getDouble(cursor, "point_lat");
        pathPoint.point_lon = CursorHelper.getDouble(cursor, "point_lon");
        pathPoint.point_altitude = CursorHelper.getDouble(cursor, "point_altitude");
        pathPoint.point_speed = CursorHelper.getDouble(cursor, "point_speed");
        pathPoint.point_first = CursorHelper.getInt(cursor, "point_first");
        pathPoint.point_time = CursorHelper.getLong(cursor, "point_time");
        pathPoint.point_steps = CursorHelper.getLong(cursor, "point_steps");
        pathPoint.point_motion_status = CursorHelper.getLong(cursor, "point_motion_status");

        return pathPoint;

    }

    /**
     * Throws NullPointerException for a null motion.
     */
    public List<HYMotionPathPoint> getPathPoints(HYMotion motion) {
        return getPathPointsByMotionId(motion.motion_id);
    }

    /**
     * Returns every point of the motion, an empty list when it has none, and null only when the
     * query gives no cursor.
     */
    public List<HYMotionPathPoint> getPathPointsByMotionId(long motion_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selectionArgs = new String[]{String.valueOf(motion_id)};
        // There is no ORDER BY, so the list order is whatever order SQLite returns.
        Cursor cursor = db.query(TABLE_PATHPOINT, pathPointColumns, "motion_id =  ?", selectionArgs, null, null, null);
        if (cursor == null) return null;

        List<HYMotionPathPoint> pathPoints = new ArrayList<>();
        // moveToNext starts before the first row, so this loop visits each row once and does
        // nothing for an empty result.
        while (cursor.moveToNext()) {
            HYMotionPathPoint pathPoint = this.cursorToPathPoint(cursor);
            if (pathPoint != null)
                pathPoints.add(pathPoint);
        }
        cursor.close();

        return pathPoints;
    }

    /**
     * Deletes by point_id alone; a null point throws NullPointerException.
     */
    public boolean deletePathPoint(HYMotionPathPoint pathPoint) {
        return deletePathPointById(pathPoint.point_id);
    }

    public boolean deletePathPointById(long id) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete(TABLE_PATHPOINT, "point_id =  ?", new String[]{String.valueOf(id)});

        return (result > 0);
    }

    //KM
    public int countKms(long motion_id) {
        // Same single-row count as countPathPoints, against the kilometre table.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select count(*) from SPC_MotionKM where motion_id='" + motion_id + "'", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Stores one split for a motion; km_id is generated and copied back on success.
     */
    public boolean insertKm(HYMotionKM km) {
        if (km == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_id", km.motion_id);
        values.put("km_num", km.km_num);
        values.put("km_time", km.km_time);
        values.put("km_duration", km.km_duration);
        values.put("km_sum_duration", km.km_sum_duration);
        values.put("km_lat", km.km_lat);
        values.put("km_lon", km.km_lon);
        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // km_num is not unique in this table, so inserting the same kilometre twice leaves two
        // rows.
        id = db.insert(TABLE_KM, null, values);
        if (id > 0)
            km.km_id = id;

        return id > 0;
    }

    /**
     * Rewrites the split whose km_id matches; false when none does.
     */
    public boolean updateKm(HYMotionKM km) {
        if (km == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_id", km.motion_id);
        values.put("km_num", km.km_num);
        values.put("km_time", km.km_time);
        values.put("km_duration", km.km_duration);
        values.put("km_sum_duration", km.km_sum_duration);
        values.put("km_lat", km.km_lat);
        values.put("km_lon", km.km_lon);

        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.update(TABLE_KM, values, "km_id =  ?", new String[]{String.valueOf(km.km_id)});

        return result > 0;
    }

    /**
     * Builds a split from the current row; durations and times are read as long values.
     */
    private HYMotionKM cursorToKm(Cursor cursor) {
        if (cursor == null) return null;

        HYMotionKM km = new HYMotionKM(0L);
        km.motion_id = CursorHelper.getLong(cursor, "motion_id");
        km.km_id = CursorHelper.getLong(cursor, "km_id");
        km.km_num = CursorHelper.getInt(cursor, "km_num");
        km.km_time = CursorHelper.getLong(cursor, "km_time");
        km.km_duration = CursorHelper.getLong(cursor, "km_duration");
        km.km_sum_duration = CursorHelper.getLong(cursor, "km_sum_duration");
        km.km_lat = CursorHelper.getDouble(cursor, "km_lat");
        km.km_lon = CursorHelper.getDouble(cursor, "km_lon");

        return km;

    }

    /**
     * Finds the split just before km_num within one motion. With splits 1, 2 and 4 stored and
     * km_num 4, rows 1 and 2 qualify and the descending sort returns 2; with km_num 1 none qualify
     * and null is returned.
     */
    public HYMotionKM getPreviousKm(long motion_id, int km_num) {
        HYMotionKM km = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = new String[]{String.valueOf(motion_id), String.valueOf(km_num)};
        String sortOrderString = "km_num desc";

        // The strict less-than keeps the kilometre named by km_num out of the result.
        Cursor cursor = db.query(TABLE_KM, kmColumns, "motion_id=? and km_num <? ", selectionArgs, null, null, sortOrderString);
        if (cursor == null) return km;

        if (cursor.moveToFirst()) {
            km = this.cursorToKm(cursor);
        }
        cursor.close();

        return km;

    }

    /**
     * Throws NullPointerException for a null motion.
     */
    public List<HYMotionKM> getKms(HYMotion motion) {
        return getKmsByMotionId(motion.motion_id);
    }

    /**
     * Returns all splits of the motion in unspecified order, an empty list when there are none.
     */
    public List<HYMotionKM> getKmsByMotionId(long motion_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selectionArgs = new String[]{String.valueOf(motion_id)};
        Cursor cursor = db.query(TABLE_KM, kmColumns, "motion_id =  ?", selectionArgs, null, null, null);
        if (cursor == null) return null;

        List<HYMotionKM> kms = new ArrayList<>();
        while (cursor.moveToNext()) {
            HYMotionKM km = this.cursorToKm(cursor);
            if (km != null)
                kms.add(km);
        }
        cursor.close();

        return kms;
    }

    /**
     * Deletes by km_id; a null argument throws NullPointerException.
     */
    public boolean deleteKm(HYMotionKM km) {
        return deleteKmById(km.km_id);
    }

    /**
     * True only when a row with that km_id was removed.
     */
    public boolean deleteKmById(long id) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete(TABLE_KM, "km_id =  ?", new String[]{String.valueOf(id)});

        return (result > 0);
    }

    /**
     * Throws NullPointerException for a null motion.
     */
    public boolean deleteKmsForMotion(HYMotion motion) {
        return deleteKmsByMotionId(motion.motion_id);
    }

    /**
     * Removes the motion's splits but keeps the motion row; returns true if at least one split was
     * deleted.
     */
    public boolean deleteKmsByMotionId(long motion_id) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete(TABLE_KM, "motion_id =  ?", new String[]{String.valueOf(motion_id)});
        // Closes the shared connection after the delete; the next call reopens it.
        db.close();

        return (result > 0);
    }

    //Min
    public int countMins(long motion_id) {
        // Same single-row count as countPathPoints, against the per-minute table.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select count(*) from SPC_MotionMin where motion_id='" + motion_id + "'", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Stores one minute sample; because of the UNIQUE(motion_id, min_num) replace rule it also
     * overwrites an existing sample for the same minute.
     */
    public boolean insertMin(HYMotionMin min) {
        if (min == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_id", min.motion_id);
        values.put("min_num", min.min_num);
        values.put("min_time", min.min_time);
        values.put("min_ava_altitude", min.min_ava_altitude);
        values.put("min_step_num", min.min_step_num);
        values.put("min_sum_step_num", min.min_sum_step_num);
        values.put("min_step_long", min.min_step_long);
        values.put("min_ava_speed", min.min_ava_speed);
        values.put("min_distance", min.min_distance);

        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // On a replace, the returned id is the new row's, so the min_id held by any earlier object
        // for that minute no longer matches a row.
        id = db.insert(TABLE_MIN, null, values);
        if (id > 0)
            min.min_id = id;
        // Closes the shared connection after the insert; later calls reopen it.
        db.close();

        return id > 0;
    }

    /**
     * Rewrites the row matching min_id. Changing min_num to a minute that already exists for the
     * motion replaces that other row under the table's conflict rule.
     */
    public boolean updateMin(HYMotionMin min) {
        if (min == null) return false;

        ContentValues values = new ContentValues();
        values.put("motion_id", min.motion_id);
        values.put("min_num", min.min_num);
        values.put("min_time", min.min_time);
        values.put("min_ava_altitude", min.min_ava_altitude);
        values.put("min_step_num", min.min_step_num);
        values.put("min_sum_step_num", min.min_sum_step_num);
        values.put("min_step_long", min.min_step_long);
        values.put("min_ava_speed", min.min_ava_speed);
        values.put("min_distance", min.min_distance);

        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns false when min_id matches no row, such as after a replacing insert gave the
        // minute a new id.
        result = db.update(TABLE_MIN, values, "min_id =  ?", new String[]{String.valueOf(min.min_id)});
        db.close();
        return result > 0;
    }

    /**
     * Maps the current cursor row to a new HYMotionMin, with step counts read as long values.
     */
    private HYMotionMin cursorToMin(Cursor cursor) {
        if (cursor == null) return null;

        HYMotionMin min = new HYMotionMin(0L);
        min.motion_id = CursorHelper.getLong(cursor, "motion_id");
        min.min_id = CursorHelper.getLong(cursor, "min_id");
        min.min_num = CursorHelper.getInt(cursor, "min_num");
        min.min_time = CursorHelper.getLong(cursor, "min_time");
        min.min_ava_altitude = CursorHelper.getDouble(cursor, "min_ava_altitude");
        min.min_step_num = CursorHelper.getLong(cursor, "min_step_num");
        min.min_sum_step_num = CursorHelper.getLong(cursor, "min_sum_step_num");
        min.min_step_long = CursorHelper.getDouble(cursor, "min_step_long");
        min.min_ava_speed = CursorHelper.getDouble(cursor, "min_ava_speed");
        min.min_distance = CursorHelper.getDouble(cursor, "min_distance");

        return min;

    }

    /**
     * Throws NullPointerException for a null motion.
     */
    public List<HYMotionMin> getMins(HYMotion motion) {
        return getMinsByMotionId(motion.motion_id);
    }

    /**
     * Returns every minute sample of the motion in unspecified order, an empty list when there are
     * none, and null when the cursor is missing or already closed.
     */
    public List<HYMotionMin> getMinsByMotionId(long motion_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selectionArgs = new String[]{String.valueOf(motion_id)};
        Cursor cursor = db.query(TABLE_MIN, minColumns, "motion_id =  ?", selectionArgs, null, null, null);
        if (cursor == null) return null;

        List<HYMotionMin> kms = new ArrayList<>();
        // A cursor that is already closed gives null instead of an empty list.
        if (cursor.isClosed()) return null;

        // The isClosed test is checked again before each step, so the loop ends early if the
        // cursor is closed while it runs.
        while (!cursor.isClosed() && cursor.moveToNext()) {
            HYMotionMin min = this.cursorToMin(cursor);
            if (min != null)
                kms.add(min);
        }
        cursor.close();
        // Closes the shared connection once the rows are copied out; the returned list does not
        // depend on it.
        db.close();

        return kms;
    }

    /**
     * Since motion_id and min_num together are unique, this removes at most one row; a null
     * argument throws NullPointerException.
     */
    public boolean deleteMin(HYMotionMin min) {
        // Deletes by the motion id and minute number, not by min_id.
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // Both values go in as bound arguments, so matching uses the stored minute number and not
        // the object's min_id.
        result = db.delete(TABLE_MIN, "motion_id =  ? and min_num =  ?", new String[]{String.valueOf(min.motion_id), String.valueOf(min.min_num)});
        db.close();
        return (result > 0);
    }

    /**
     * Matches min_num in every motion, so min_num 5 deletes minute 5 of each stored motion.
     */
    public boolean deleteMinByNum(int min_num) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        // True when at least one row across all motions was removed.
        result = db.delete(TABLE_MIN, "min_num =  ?", new String[]{String.valueOf(min_num)});
        db.close();
        return (result > 0);
    }

    /**
     * Throws NullPointerException for a null motion.
     */
    public boolean deleteMinsForMotion(HYMotion motion) {
        return deleteMinsByMotionId(motion.motion_id);
    }

    /**
     * Removes all minute samples of the motion and keeps the motion row; true if any were deleted.
     */
    public boolean deleteMinsByMotionId(long motion_id) {
        int result = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete(TABLE_MIN, "motion_id =  ?", new String[]{String.valueOf(motion_id)});
        db.close();
        return (result > 0);
    }
}
