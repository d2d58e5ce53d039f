/*
 * Wraps one text string, fixed at construction, returned by getText.
 */
package com.velmerex.reminder;

public class Message {

    private String text;

    public Message(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
