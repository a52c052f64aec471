/*
 * Opens the drafts database through SQLiteOpenHelper and creates the documents table the first
 * time it is opened. getInstance shares one helper, and with it one DocumentDao, across the
 * process.
 */
package com.welberia.wedding.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of drafts ("wedding.db"), one per process.
 */
public class WeddingDatabase extends SQLiteOpenHelper {

    public static final String NAME = "wedding.db";
    public static final int VERSION = 1;

    public static volatile WeddingDatabase instance;

    /**
     * Built around this helper, so the dao opens the database only when it first reads or writes.
     */
    public final DocumentDao documentDao = new DocumentDao(this);

    public WeddingDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static WeddingDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (WeddingDatabase.class) {
                if (instance == null) {
                    // Only the application context is kept, so the process-wide instance holds no
                    // activity.
                    instance = new WeddingDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DocumentDao documentDao() {
        return documentDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses the id of a deleted row, so newer rows get larger ids, which
        // the newest-first order in getDocuments relies on.
        db.execSQL("CREATE TABLE " + DocumentDao.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " type INTEGER NOT NULL, status INTEGER NOT NULL, title TEXT, document TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
