/*
 * One shelf entry in the audio_record table. add writes all of its fields, replacing any row for
 * the same book, and find only reports whether a book is there. Setters fill a record before add;
 * App calls add when a shelf event of type 1 arrives on the bus. Each call opens and closes its
 * own connection.
 */
package com.sollalix.zhuishushenqi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An audiobook on the shelf.
 */
public class AudioRecord{

    /**
     * The primary key, so each book has at most one shelf row.
     */
    private String bookId;
    private String name;
    private String desc;
    private String imgUrl;
    private int track;
    private boolean kuwo;
    private long lastUpdate;
    private boolean updateReaded;
    private long lastRead;

    /**
     * Only tells whether the book is on the shelf. The query reads just book_id, so the returned
     * record has every other field at its default: null, 0 or false.
     */
    public static AudioRecord find(String bookId){
        try(SQLiteDatabase db = AppDatabase.open();
            Cursor cursor = db.query("audio_record",new String[]{"book_id"},"book_id = ?",new String[]{bookId},null,null,null)){
            if(!cursor.moveToFirst()){
                return null;
            }
            AudioRecord record = new AudioRecord();
            record.setBookId(bookId);
            return record;
        }
    }

    /**
     * Replaces a book's row as a whole with this record's fields. The booleans go in as
     * ContentValues Boolean values, which SQLite keeps in the INTEGER columns.
     */
    public static void add(AudioRecord record){
        ContentValues values = new ContentValues();
        values.put("book_id",record.bookId);
        values.put("name",record.name);
        values.put("description",record.desc);
        values.put("img_url",record.imgUrl);
        values.put("track",record.track);
        values.put("kuwo",record.kuwo);
        values.put("last_update",record.lastUpdate);
        values.put("update_readed",record.updateReaded);
        values.put("last_read",record.lastRead);
        try(SQLiteDatabase db = AppDatabase.open()){
            db.insertWithOnConflict("audio_record",null,values,SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    public void setTrack(int track){
        this.track = track;
    }

    public void setKuwo(boolean kuwo){
        this.kuwo = kuwo;
    }

    public void setLastUpdate(long lastUpdate){
        this.lastUpdate = lastUpdate;
    }

    public void setUpdateReaded(boolean updateReaded){
        this.updateReaded = updateReaded;
    }

    public void setLastRead(long lastRead){
        this.lastRead = lastRead;
    }
}
