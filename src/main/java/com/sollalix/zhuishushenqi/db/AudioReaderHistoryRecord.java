/*
 * Maps one reader_history row to and from a plain object. The static methods each open, use and
 * close their own connection: find one book, insert or replace, list all, or empty the table. Rows
 * are turned back into objects only through read, so the field set and the column names must
 * change together. The history's ordering and replace behaviour come entirely from the table's
 * primary key and the updata_time column.
 */
package com.sollalix.zhuishushenqi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One audiobook in the play history: fromSource is 2 for Kuwo and 1 for the default source; track,
 * chapterName and lastTime are where the listener last was.
 */
public class AudioReaderHistoryRecord{

    /**
     * The table's primary key, so there is one history row per book.
     */
    private String bookId;
    private String bookName;
    private int fromSource;
    private String imgUrl;
    private int track;
    private String chapterName;
    private String lastTime;
    /**
     * Only used as the sort key in getAllReaderHistory, and stored as the caller sets it.
     */
    private long updataTime;

    /**
     * Returns null when the book has no history. A found row is read in full, with all columns.
     */
    public static AudioReaderHistoryRecord findHistory(String bookId){
        try(SQLiteDatabase db = AppDatabase.open();
            Cursor cursor = db.query("reader_history",null,"book_id = ?",new String[]{bookId},null,null,null)){
            // book_id is the primary key, so the first row is the only one.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    // Adds the record, or replaces the one of the same book
    public static void addReaderHistory(AudioReaderHistoryRecord record){
        // Every field is written. A replace therefore keeps nothing of the old row: an unset
        // chapterName on the new record stores null over the old one.
        ContentValues values = new ContentValues();
        values.put("book_id",record.bookId);
        values.put("book_name",record.bookName);
        values.put("from_source",record.fromSource);
        values.put("img_url",record.imgUrl);
        values.put("track",record.track);
        values.put("chapter_name",record.chapterName);
        values.put("last_time",record.lastTime);
        values.put("updata_time",record.updataTime);
        try(SQLiteDatabase db = AppDatabase.open()){
            // REPLACE deletes the conflicting row and inserts the new one; it does not merge the
            // two.
            db.insertWithOnConflict("reader_history",null,values,SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    // Oldest update first
    public static List<AudioReaderHistoryRecord> getAllReaderHistory(){
        List<AudioReaderHistoryRecord> records = new ArrayList<>();
        try(SQLiteDatabase db = AppDatabase.open();
            Cursor cursor = db.query("reader_history",null,null,null,null,null,"updata_time")){
            // A new cursor sits before the first row, so moveToNext visits every row, and none
            // when the table is empty.
            while(cursor.moveToNext()){
                records.add(read(cursor));
            }
        }
        return records;
    }

    public static void deleteAllHistory(){
        try(SQLiteDatabase db = AppDatabase.open()){
            // Empties only the history table; the shelf in audio_record is untouched.
            db.delete("reader_history",null,null);
        }
    }

    /**
     * The cursor must already sit on a row. Columns are found by name, so their order does not
     * matter, and a missing one throws IllegalArgumentException.
     */
    private static AudioReaderHistoryRecord read(Cursor cursor){
        AudioReaderHistoryRecord record = new AudioReaderHistoryRecord();
        record.bookId = cursor.getString(cursor.getColumnIndexOrThrow("book_id"));
        record.bookName = cursor.getString(cursor.getColumnIndexOrThrow("book_name"));
        record.fromSource = cursor.getInt(cursor.getColumnIndexOrThrow("from_source"));
        record.imgUrl = cursor.getString(cursor.getColumnIndexOrThrow("img_url"));
        record.track = cursor.getInt(cursor.getColumnIndexOrThrow("track"));
        record.chapterName = cursor.getString(cursor.getColumnIndexOrThrow("chapter_name"));
        record.lastTime = cursor.getString(cursor.getColumnIndexOrThrow("last_time"));
        record.updataTime = cursor.getLong(cursor.getColumnIndexOrThrow("updata_time"));
        return record;
    }

    public String getBookId(){
        return bookId;
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    public String getBookName(){
        return bookName;
    }

    public void setBookName(String bookName){
        this.bookName = bookName;
    }

    public int getFromSource(){
        return fromSource;
    }

    public void setFromSource(int fromSource){
        this.fromSource = fromSource;
    }

    public String getImgUrl(){
        return imgUrl;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    public int getTrack(){
        return track;
    }

    public void setTrack(int track){
        this.track = track;
    }

    public String getChapterName(){
        return chapterName;
    }

    public void setChapterName(String chapterName){
        this.chapterName = chapterName;
    }

    // Where in the chapter, as AudioTimeUtil.formatTime gives it
    public String getLastTime(){
        return lastTime;
    }

    public void setLastTime(String lastTime){
        this.lastTime = lastTime;
    }

    public void setUpdataTime(long updataTime){
        this.updataTime = updataTime;
    }
}
