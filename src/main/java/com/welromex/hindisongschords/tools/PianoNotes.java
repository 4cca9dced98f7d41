package com.welromex.hindisongschords.tools;

/**
 * Song record; every field is kept as a string except the lock flag.
 */
public class PianoNotes {
    private String songId;
    private String songTitle;
    private String songNotes;
    private String songMovie;
    private String songArng;
    private String songTag;
    private String songSinger;

    private boolean songLock;

    //Get song id
    public String getSongId() {
        return songId;
    }

    //Set song id
    public void setSongId(String songId) {
        this.songId = songId;
    }

    //Get song singer
    public String getSongSinger() {
        return songSinger;
    }

    //Set song singer
    public void setSongSinger(String songSinger) {
        this.songSinger = songSinger;
    }

    //Get song Notes
    public String getSongNotes() {
        return songNotes;
    }

    //Set song notes
    public void setSongNotes(String songNotes) {
        this.songNotes = songNotes;
    }

    //Set song movie name
    public void setSongMovie(String songMovie) {
        this.songMovie = songMovie;
    }

    //Set song title
    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    //Get song movie name
    public String getSongMovie() {
        return songMovie;
    }

    //Get song Title
    public String getSongTitle() {
        return songTitle;
    }

    //Get song arrangement
    public String getSongArng() {
        return songArng;
    }

    //Set song arrangement
    public void setSongArng(String songArng) {
        this.songArng = songArng;
    }

    //Get song tag
    public String getSongTag() {
        return songTag;
    }

    //Set song tag
    public void setSongTag(String songTag) {
        this.songTag = songTag;
    }

    //Return song lock status
    public boolean isSongLock() {
        return songLock;
    }

    //Set song lock status, "1" means locked
    public void setSongLock(String songLock) {
        if (songLock.equals("1")) {
            this.songLock = true;
        } else {
            this.songLock = false;
        }
    }
}
