/*
 * Creates the two tables on first open and hands out a fresh writable connection per call. The
 * record classes open one inside try-with-resources for each operation.
 */
package com.sollalix.zhuishushenqi.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollalix.zhuishushenqi.App;

/**
 * The app's SQLite database: the audiobook play history and the audiobook shelf.
 */
final class AppDatabase extends SQLiteOpenHelper{

    private AppDatabase(){
        // The database is at version 1 with no cursor factory, and it takes its Context from App.
        super(App.getInstance(),"app.db",null,1);
    }

    // A connection for one use; close it after
    static SQLiteDatabase open(){
        // Each call builds a new helper, so nothing is shared between callers.
        return new AppDatabase().getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // book_id is the primary key in both tables. That is what makes the CONFLICT_REPLACE
        // inserts swap out a book's row rather than add a second one.
        db.execSQL("CREATE TABLE reader_history (book_id TEXT PRIMARY KEY, book_name TEXT, from_source INTEGER,"
                + " img_url TEXT, track INTEGER, chapter_name TEXT, last_time TEXT, updata_time INTEGER)");
        db.execSQL("CREATE TABLE audio_record (book_id TEXT PRIMARY KEY, name TEXT, description TEXT, img_url TEXT,"
                + " track INTEGER, kuwo INTEGER, last_update INTEGER, update_readed INTEGER, last_read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
    }
}
