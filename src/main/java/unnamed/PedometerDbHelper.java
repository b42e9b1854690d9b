/*
 * Keeps one step record row per user and day in the SQLite table spc_pedometer, keyed by the day's
 * start time and the user id. One shared instance opens the database in its constructor and wraps
 * it in SafeDatabase for writes, while reads go straight to the helper's readable database.
 * loadTodayRecord builds the in-memory StepRecord. saveRecord decides whether to write it back,
 * inserting or updating through saveOrUpdate, and resets it when the day has changed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PedometerDbHelper extends SQLiteOpenHelper {
    /**
     * Cleared on corruption and in destroy, so the next getInstance builds a fresh helper.
     */
    private static PedometerDbHelper instance = null;
    SafeDatabase safeDb;
    private Context mContext;
    private PedometerDbHelper(final Context context, DatabaseErrorHandler errorHandler) {
        super(context, "hirun_store_" + "pedometer" + ".db", null, 1, errorHandler);
        mContext = context;
        // Opening here runs onCreate on a new database file before any query.
        SQLiteDatabase sqlDb = getWritableDatabase();
        safeDb = new SafeDatabase(sqlDb);
    }

    public static PedometerDbHelper getInstance(Context context) {
        if (instance == null) {
            DatabaseErrorHandler errorHandler = new DatabaseErrorHandler() {
                @Override
                public void onCorruption(SQLiteDatabase dbObj) {
                    instance = null;
                }
            };
            instance = new PedometerDbHelper(context.getApplicationContext(),errorHandler);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "create table if not exists spc_pedometer("
                    + "id integer primary key autoincrement," //1
                    + "user_id varchar(100)," //2
                    + "start_time integer,"//3
                    + "finish_time integer,"//4
                    + "step_num integer,"//5
                    + "step_counter_num integer,"//6
                    + "upload_status integer,"//7
                    + "effective_time integer,"//8
                    + "pre_active_time integer,"//9
                    + "period_start_time integer"//10
                    + ")";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, losing all stored rows, before recreating it.
        db.execSQL("Drop table if exists spc_pedometer");
        onCreate(db);
    }



    public StepRecord loadTodayRecord(String userId) {
        StepRecord record = new StepRecord();
        Cursor cursor = null;
        // Rows match only when start_time equals today's start exactly, so a row started on
        // another day is not found.
        long todayStart = DateUtils.getTodayStart();
        cursor = getReadableDatabase()
                .query("spc_pedometer", null, "start_time=? and user_id=?",
                        new String[] { String.valueOf(todayStart),userId }, null, null, null, "1");

        // upload_status is not read back, so a loaded record keeps uploadStatus at 0.
        if (cursor!=null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            record.setId(cursor.getInt(cursor.getColumnIndex("id")));
            record.setStartTime(cursor.getLong(cursor.getColumnIndex("start_time")));
            record.setFinishTime(cursor.getLong(cursor.getColumnIndex("finish_time")));
            record.setStepNum(cursor.getInt(cursor.getColumnIndex("step_num")));
            record.setStepCounterNum(cursor.getInt(cursor.getColumnIndex("step_counter_num")));
            record.setEffectiveTime(cursor.getLong(cursor.getColumnIndex("effective_time")));
            record.setPreActiveTime(cursor.getLong(cursor.getColumnIndex("pre_active_time")));
            record.setPeriodStartTime(cursor.getLong(cursor.getColumnIndex("period_start_time")));
            cursor.close();;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no stored row the record starts at today's start with id 0, so the first save
            // inserts.
            record.setStartTime(todayStart);
            record.setPreActiveTime(System.currentTimeMillis());
        }
        record.setUserId(userId);
        // The period restarts at load time in both branches, so the five-minute check in
        // saveRecord counts from now.
        record.setPeriodStartTime(System.currentTimeMillis());
        return record;
    }

    /**
     * Returns bit 0x01 when the record is from an earlier day and 0x02 when at least 300000 ms (5
     * minutes) passed since the period start. It writes on a new period, on a stale record or when
     * newday is set, and a stale record is reset after being written, so yesterday's row gets its final
     * values first.
     */
    public int saveRecord(StepRecord config,boolean newday) {
        if (config == null) {
            return 0;
        }
        boolean isNewDay = false;
        long todayStartTime = DateUtils.getTodayStart();
        int ret = 0;
        // Any start time other than today's start counts as a new day, including a later one.
        if (config.getStartTime() != todayStartTime) {
            isNewDay = true;
            ret |= 0x01;
        }
        boolean isNewPeriod = false;
        long currentTime = System.currentTimeMillis();
        if (!isNewDay) {
            long lastPeriodStart = config.getPeriodStartTime();
            // Example: period start 10:00:00 and now 10:05:00 give exactly 300000 ms and set 0x02.
            if (currentTime - lastPeriodStart >= 300000L) {
                isNewPeriod = true;
                ret |= 0x02;
            }
        }
        // Period start, active and finish times are all stamped with the current time before the
        // write.
        if (isNewPeriod || newday || isNewDay) {
            config.setPeriodStartTime(currentTime);
            config.setPreActiveTime(currentTime);
            config.setFinishTime(currentTime);

            saveOrUpdate(config);
        }
        if(isNewDay){
            config.reset();
        }
        return ret;
    }


    private boolean saveOrUpdate(StepRecord model) {
        boolean isSuccess = false;
        if (model == null) {
            return false;
        }

            // Existence is tested by day and user, not by id; with no such row, only a record
            // whose id is 0 or less is inserted, otherwise false is returned.
            if (!safeDb.exists("spc_pedometer", null, "start_time=? and user_id=?",
                    new String[] { String.valueOf(model.getStartTime()),model.getUserId() }, null, null, null, "1")) {
                // Insert it
                if (model.getId() <= 0) {
                    ContentValues value = toContentValues(model);
                    long rowId = safeDb.insert("spc_pedometer", null, value);
                    if (rowId > 0) {
                        model.setId((int) rowId);
                        isSuccess = true;
                    }
                }
            } else {
                // update it
                ContentValues value = toContentValues(model);
                // Updates every row of that day and user; true when at least one row changed.
                isSuccess = safeDb.updateRows("spc_pedometer", value, "start_time=? and user_id=?",
                        new String[] { String.valueOf(model.getStartTime()),model.getUserId()  });
            }

        return isSuccess;
    }

    private ContentValues toContentValues(StepRecord model) {
        if (model == null) {
            return null;
        }
        // id is left out so SQLite assigns it through autoincrement.
        ContentValues values = new ContentValues();
        values.put("user_id", model.getUserId());
        values.put("start_time", model.getStartTime());
        values.put("finish_time", model.getFinishTime());
        values.put("step_num", model.getStepNum());
        values.put("step_counter_num", model.getStepCounterNum());
        values.put("effective_time", model.getEffectiveTime());
        values.put("pre_active_time", model.getPreActiveTime());
        values.put("period_start_time", model.getPeriodStartTime());
        values.put("upload_status", model.getUploadStatus());
        return values;
    }

    /**
     * Closes the database and drops the shared instance; a later getInstance opens a new one.
     */
    public void destroy() {
        if (safeDb != null){
            safeDb = null;
        }
        SQLiteDatabase sqlDb = getWritableDatabase();
        if (sqlDb != null)  {
            sqlDb.close();
        }
        sqlDb = getWritableDatabase();
        if (sqlDb != null) {
            sqlDb.close();
        }

        instance = null;
    }

}
