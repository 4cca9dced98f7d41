/*
 * Keeps saved notes in a local SQLite table and turns its rows into NotesDb objects. The
 * constructor only names the database. SQLiteOpenHelper runs onCreate the first time the database
 * is opened and onUpgrade when DB_VERSION rises. addNotesToDb writes one row; the readers return
 * every row (in table order or id order) or only the rows matching an arrangement, a tag or a
 * title; deleteRow removes rows by title. Every public method opens the database itself and closes
 * it before returning, so the calls share no open handle and need no set order.
 */
package com.welromex.hindisongschords.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DbLoaderForSaveNotes extends SQLiteOpenHelper{
    private static final String DB_NAME="notesdatabasesaved.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, and onUpgrade
     * throws away every saved note.
     */
    private static final int DB_VERSION=1;

    private static final String TABLE_NOTES="PianoNotes";
    private static final String KEY_ID="id";
    private static final String KEY_ARNG="arng";
    private static final String KEY_TAG="tag";
    private static final String KEY_MOVIE="song_movie";
    private static final String KEY_SONG_TITLE="song_title";
    private static final String KEY_SONG_NOTES="song_notes";
    private static final String KEY_SONG_SINGER="song_singer";

    public DbLoaderForSaveNotes(Context context) {
        super(context,DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order in this statement fixes the indices the readers pass to the cursor: 0
        // id, 1 arng, 2 tag, 3 movie, 4 title, 5 notes, 6 singer. Adding or reordering a column
        // here shifts all of them. INTEGER PRIMARY KEY makes id the rowid, which SQLite fills when
        // no id is given. UNIQUE on the title allows only one row per title.
        String SQL_Query="CREATE TABLE "+ TABLE_NOTES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_ARNG+ " TEXT,"+KEY_TAG+" TEXT ,"+KEY_MOVIE+" TEXT,"
                + KEY_SONG_TITLE + " TEXT UNIQUE," + KEY_SONG_NOTES + " TEXT,"+KEY_SONG_SINGER+" TEXT" + ")";
        db.execSQL(SQL_Query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table together with all saved rows and rebuilds it empty, so no data is
        // carried from the old version to the new one.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NOTES);
        onCreate(db);
    }

    public void addNotesToDb(NotesDb input){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ARNG, input.getOrder()); // Arrangement
        values.put(KEY_TAG, input.getTag()); // Tag
        values.put(KEY_MOVIE, input.getMovie()); // Movie
        values.put(KEY_SONG_TITLE, input.getTitle()); //Title
        values.put(KEY_SONG_NOTES, input.getFullNotes()); //Notes
        values.put(KEY_SONG_SINGER, input.getSinger()); //Singer

        // No id is put, so SQLite assigns one. Because the title is UNIQUE, saving a second song
        // under an existing title makes the insert fail. SQLiteDatabase.insert reports that by
        // returning -1 instead of throwing, and the return value is not read here.
        db.insert(TABLE_NOTES,null,values);
        db.close();
    }

    public ArrayList<NotesDb> getAllNotes(){
        ArrayList<NotesDb> responce=new ArrayList<>();
        // There is no ORDER BY, so SQLite promises no row order; the boolean overload gives a
        // fixed order by id.
        String selectQuery="SELECT  * FROM " + TABLE_NOTES;
        // The first call to getWritableDatabase also creates the table through onCreate.
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned, never null.
            do {
                NotesDb notesDb=new NotesDb();
                // Only columns 1 to 6 are copied. The id column is read only by getFullNotes.
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                responce.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return responce;
    }

    public ArrayList<NotesDb> getAllNotes(boolean UP){
        String upDown="ASC";    //Ascending order

        if(!UP){
            upDown="DESC";    //Descending order
        }

        ArrayList<NotesDb> responce=new ArrayList<>();
        // upDown can only be ASC or DESC. New rows normally get one more than the largest id, so
        // true lists older saves first and false lists the newest first.
        String selectQuery="SELECT  * FROM " + TABLE_NOTES + " ORDER BY "+KEY_ID+" " + upDown;
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb=new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                responce.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return responce;
    }

    public ArrayList<NotesDb> getSortedNotes(String value){
        ArrayList<NotesDb> responce=new ArrayList<>();
        SQLiteDatabase db=this.getWritableDatabase();
        String table = TABLE_NOTES;
        String[] columns={"*"};
        String where = KEY_ARNG+ "=?";
        String[] whereArgs = { value };
        // Matches arng exactly through a bound ? argument, so the value is passed as data and
        // never parsed as SQL. For example, a value of "2" returns only the rows whose arng is the
        // text 2.
        Cursor cursor = db.query(table, columns, where, whereArgs, null, null, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb=new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                responce.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return responce;
    }

    public ArrayList<NotesDb> getTagedNotes(String value){
        ArrayList<NotesDb> responce=new ArrayList<>();
        SQLiteDatabase db=this.getWritableDatabase();
        // Works like getSortedNotes but filters on the tag column.
        Cursor cursor =db.query(TABLE_NOTES,new String[] { "*" }, KEY_TAG + "=?", new String[] { value }, null, null, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb=new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                responce.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return responce;
    }

    public ArrayList<NotesDb> getFullNotes(String value){
        ArrayList<NotesDb> responce=new ArrayList<>();
        SQLiteDatabase db=this.getWritableDatabase();
        // The title is UNIQUE, so this list holds zero or one note. This is the only reader that
        // also copies the id from column 0.
        Cursor cursor = db.query(TABLE_NOTES,new String[] { "*" }, KEY_SONG_TITLE + "=?", new String[] { value }, null, null, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb=new NotesDb();
                notesDb.setId(cursor.getInt(0));
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                responce.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return responce;
    }

    /**
     * Deletes the saved note with this song title.
     */
    public void deleteRow(String title){
        SQLiteDatabase db=this.getWritableDatabase();
        // String.valueOf turns a null title into the text "null", so a null call deletes only a
        // row with that title. With unique titles, at most one row is removed.
        db.delete(TABLE_NOTES, KEY_SONG_TITLE + "=?", new String[] { String.valueOf(title) });
        db.close();
    }
}
