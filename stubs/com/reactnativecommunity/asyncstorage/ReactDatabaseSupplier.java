/*
 * Stand-in for the AsyncStorage library's database, which is not served as a Maven artifact: one
 * key-value SQLite database per process, opened with the maximum size last set.
 */
package com.reactnativecommunity.asyncstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReactDatabaseSupplier extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "RKStorage";
    private static ReactDatabaseSupplier sInstance;

    private long mMaximumSize = 6L * 1024 * 1024;
    private SQLiteDatabase mDb;

    private ReactDatabaseSupplier(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized ReactDatabaseSupplier getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReactDatabaseSupplier(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This stub creates a table named storage, unlike the library, whose table is named
        // catalystLocalStorage with the same key and value columns.
        db.execSQL("CREATE TABLE storage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void onOpen(SQLiteDatabase db) {
        mDb = db;
        db.setMaximumSize(mMaximumSize);
    }

    public synchronized void setMaximumSize(long size) {
        mMaximumSize = size;
        if (mDb != null && mDb.isOpen()) {
            mDb.setMaximumSize(size);
        }
    }
}
