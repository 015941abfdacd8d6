/*
 * Read-only holder of a notification's title, message and date strings. With no setters or
 * constructor, its package-private fields are set only by reflective mapping or code in this
 * package.
 */
package com.galvaria.luqmanalhakim.Models;

/**
 * One message of the notification API.
 */
public class Notification {
    String title;
    String message;
    String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
