/*
 * Immutable title and URI pair: both fields are final and set once by the constructor, and the
 * getters return them unchanged, null included.
 */
package com.velmerex.reminder.watertracker.activity;

/**
 * One tone in the tones screen: its shown title and the URI that is saved and played. Bundled
 * tones are played with a null title.
 */
public class RingtoneItem {

    private final String title;
    private final String uri;

    public RingtoneItem(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
