/*
 * Holds plain data with getters and setters, and no logic of its own. Every column is a String
 * except id, including tag and lock. In the tests a lock of "0" marks an unlocked song, and the
 * Old section lists only rows tagged "1".
 */
package com.welromex.hindisongschords.tools;

/**
 * One row of the notes tables, as DbLoader and DbLoaderForSaveNotes read and write it.
 */
public class NotesDb {
    private int id;
    private String order;
    private String tag;
    private String movie;
    private String title;
    private String fullNotes;
    private String singer;
    private String lock;

    public NotesDb() {
    }

    /**
     * id is not a parameter and stays 0 until setId is called.
     */
    public NotesDb(String order, String tag, String movie, String title, String fullNotes, String singer, String lock) {
        this.order = order;
        this.tag = tag;
        this.movie = movie;
        this.title = title;
        this.fullNotes = fullNotes;
        this.singer = singer;
        this.lock = lock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullNotes() {
        return fullNotes;
    }

    public void setFullNotes(String fullNotes) {
        this.fullNotes = fullNotes;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }
}
