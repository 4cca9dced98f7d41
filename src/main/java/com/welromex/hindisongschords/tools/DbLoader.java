/*
 * Stores song records in one SQLite table, PianoNotes, and reads them back as NotesDb objects. The
 * SQLiteOpenHelper base opens database_notes.db, running onCreate on first use and onUpgrade when
 * DB_VERSION rises. addNotesToDb inserts rows, and updateSingleCell sets the lock value for a
 * title. The getters select rows by id order, arng, tag, title or a word-start search, mapping
 * columns to setters by position. The readers and addNotesToDb open their own handle and close it
 * before returning.
 */
package com.welromex.hindisongschords.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DbLoader extends SQLiteOpenHelper {
    /**
     * Changing this file name makes the helper open a new, empty database file.
     */
    private static final String DB_NAME = "database_notes.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops the table and every
     * row in it.
     */
    private static final int DB_VERSION = 4;
    /**
     * updateSingleCell spells this table name out literally instead of using the constant, so a
     * rename has to change both.
     */
    private static final String TABLE_NOTES = "PianoNotes";

    //fields
    private static final String KEY_ID = "id";
    private static final String KEY_ARNG = "arng"; //order (for az search)
    private static final String KEY_TAG = "tag"; //tag for sorting
    private static final String KEY_MOVIE = "song_movie"; //song Movie
    private static final String KEY_SONG_TITLE = "song_title"; //song title
    private static final String KEY_SONG_NOTES = "song_notes"; //song notes
    private static final String KEY_SONG_SINGER = "song_singer"; //song singer
    private static final String KEY_LOCK = "song_lock"; //song lock

    //older db file name.
    public static final String OLD_DB_NAME = "notesdatabase.db";

    /*constructor*/
    public DbLoader(Context context) {
        // A null factory makes queries return the platform's default cursor.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positions 0 to 7 that every reader passes to
        // cursor.getString, so adding or reordering a column means changing those indices too.
        // Because id is INTEGER PRIMARY KEY, SQLite fills it when an insert leaves it out.
        String CREATE_SONG_NOTES_TABLE = "CREATE TABLE " + TABLE_NOTES + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_ARNG + " TEXT," + KEY_TAG + " TEXT ," + KEY_MOVIE + " TEXT," +
                KEY_SONG_TITLE + " TEXT," + KEY_SONG_NOTES + " TEXT," + KEY_SONG_SINGER
                + " TEXT," + KEY_LOCK + " TEXT" + ")";
        db.execSQL(CREATE_SONG_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped rather than migrated, so any rows stored before the version change
        // are gone after it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        onCreate(db);
    }



    //to update the lock status of the notes with this title to 0
    public void updateSingleCell(String songTitle){

        // Sets song_lock on every row whose title equals the argument exactly: two rows with that
        // title both change, and no match changes nothing. The TEXT column stores the integer 0 as
        // the string "0".
        String sql = "UPDATE " + "PianoNotes" + " SET song_lock= 0 WHERE song_title = ?";
        SQLiteDatabase db = getWritableDatabase();
        // The title is passed as a bound argument, so quotes inside it need no escaping.
        db.execSQL(sql, new Object[]{String.valueOf(songTitle)});
    }


    //adding new notes
    public void addNotesToDb(NotesDb notesDbUnit) {         //preparing Notes content_items
        SQLiteDatabase db = this.getWritableDatabase();                //open db
        ContentValues values = new ContentValues();
        values.put(KEY_ARNG, notesDbUnit.getOrder());
        values.put(KEY_TAG, notesDbUnit.getTag());
        values.put(KEY_MOVIE, notesDbUnit.getMovie());
        values.put(KEY_SONG_TITLE, notesDbUnit.getTitle());
        values.put(KEY_SONG_NOTES, notesDbUnit.getFullNotes());
        values.put(KEY_SONG_SINGER, notesDbUnit.getSinger());
        values.put(KEY_LOCK, notesDbUnit.getLock());
        // No id is put, so SQLite assigns the next row id.
        db.insert(TABLE_NOTES, null, values);
        db.close();
    }

    //get All Notes
    public ArrayList<NotesDb> getAllNotes() {
        ArrayList<NotesDb> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no ORDER BY, so no row order is promised.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, so the do-while body never runs and an
        // empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                // Index 0 (id) is not read, so the returned objects carry no id; only getFullNotes
                // sets it.
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //get All Notes with order
    public ArrayList<NotesDb> getAllNotes(boolean isAsc) {
        // Any argument other than true gives DESC, so getAllNotes(false) returns the highest id
        // first.
        String order = "DESC";
        if (isAsc) {
            order = "ASC";
        }
        ArrayList<NotesDb> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES + " ORDER BY id " + order;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //get All Notes with order and limit
    public ArrayList<NotesDb> getAllNotesLimit(boolean isAsc, int limit) {
        String order = "DESC";
        if (isAsc) {
            order = "ASC";
        }
        ArrayList<NotesDb> list = new ArrayList<>();
        // The limit is concatenated as text. SQLite treats a negative limit as no limit, and 0
        // returns no rows.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES + " ORDER BY id " + order + " limit " + limit;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //get specific sorted song
    public ArrayList<NotesDb> getSortedNotes(String order) {                //preparing list of all the notes content_items
        ArrayList<NotesDb> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();                  // opening the db
        // Exact match on arng through a bound argument; "=" compares case-sensitively, so "A" and
        // "a" are different keys, unlike the LIKE searches below.
        Cursor cursor = db.query(TABLE_NOTES, new String[]{"*"}, KEY_ARNG + "=?", new String[]{order}, null, null, null);
        //taking the content from the db and put that into a list.
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();               //this content_items will be changed every loop
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //this is to get all notes based on tag
    public ArrayList<NotesDb> getTagedNotes(String tag) {
        ArrayList<NotesDb> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the same exact match as getSortedNotes, but on the tag column.
        Cursor cursor = db.query(TABLE_NOTES, new String[]{"*"}, KEY_TAG + "=?", new String[]{tag}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding full notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //this is to get all notes based on title
    public ArrayList<NotesDb> getFullNotes(String title) {
        ArrayList<NotesDb> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Exact title match. Several rows can share a title, so the list may hold more than one
        // entry.
        Cursor cursor = db.query(TABLE_NOTES, new String[]{"*"}, KEY_SONG_TITLE + "=?", new String[]{title}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                // Only this reader copies the id column.
                notesDb.setId(cursor.getInt(0));
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding full notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //returns true when no song with this title exists
    public boolean isNewTitle(String title) {
        // The title itself is the LIKE pattern, with no wildcards added. The check is therefore
        // case-insensitive for ASCII, and any % or _ in the title act as wildcards; "tum hi ho"
        // counts as existing if "Tum Hi Ho" is stored.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES +
                " Where song_title like ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(title)});
        // This stays null when no row matches, which makes the method return true.
        String title1 = null;
        if (cursor.moveToFirst()) {
            do {
                title1 = cursor.getString(4);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return title1 == null;
    }

    //get searched title
    public ArrayList<NotesDb> getSearchedTitle(String searchString) {
        ArrayList<NotesDb> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES +
                " Where song_title like ?" +
                " OR song_title like ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The first pattern matches titles that start with the search text, and the second matches
        // it right after any space, at the start of a later word. For "dil", "Dil Se" and "Tera
        // Dil" match but "Mandil" does not. A row matching both patterns still appears once,
        // because both sit in one WHERE joined by OR.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{searchString + "%", "% " + searchString + "%"});
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //get searched movie
    public ArrayList<NotesDb> getSearchedMovie(String searchString) {
        ArrayList<NotesDb> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES +
                " Where song_movie like ?" +
                " OR song_movie like ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // Runs the same two-pattern word-start search as getSearchedTitle, applied to song_movie.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{searchString + "%", "% " + searchString + "%"});
        if (cursor.moveToFirst()) {
            do {
                NotesDb notesDb = new NotesDb();
                notesDb.setOrder(cursor.getString(1));
                notesDb.setTag(cursor.getString(2));
                notesDb.setMovie(cursor.getString(3));
                notesDb.setTitle(cursor.getString(4));
                notesDb.setFullNotes(cursor.getString(5));
                notesDb.setSinger(cursor.getString(6));
                notesDb.setLock(cursor.getString(7));
                // Adding Notes to list
                list.add(notesDb);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }


}
