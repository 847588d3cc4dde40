package b.b.f;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for a class of an obfuscated library that can't be had: the store of answer records on
 * the device (SQLite). The answering screens that save records lie outside this project;
 * saveAnswer is their way in.
 */
public class AnswerRecordManager extends SQLiteOpenHelper {
    private static AnswerRecordManager instance;

    private final Context appContext;

    private AnswerRecordManager(Context appContext) {
        super(appContext, "answer_record.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized AnswerRecordManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new AnswerRecordManager(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE answer_record (user_id INTEGER, part_id INTEGER, question_id INTEGER, "
                + "resource_view_id INTEGER, score REAL, "
                + "PRIMARY KEY (user_id, part_id, question_id, resource_view_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the record, replacing an earlier answer to the same question.
     */
    public void saveAnswer(AnswerRecord record) {
        ContentValues values = new ContentValues();
        values.put("user_id", record.userId);
        values.put("part_id", record.partId);
        values.put("question_id", record.questionId);
        values.put("resource_view_id", record.resourceViewId);
        values.put("score", record.score);
        getWritableDatabase().insertWithOnConflict("answer_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The record, or null when the question has no answer.
     */
    public AnswerRecord queryAnswer(long userId, long partId, long questionId, long resourceViewId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT score FROM answer_record WHERE user_id = ? AND part_id = ? "
                        + "AND question_id = ? AND resource_view_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(partId), String.valueOf(questionId), String.valueOf(resourceViewId)});
        try {
            return cursor.moveToFirst() ? new AnswerRecord(userId, partId, questionId, resourceViewId, cursor.getDouble(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
