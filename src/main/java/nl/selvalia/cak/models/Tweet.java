/*
 * Plain holder for one tweet's id, text and display date.
 */
package nl.selvalia.cak.models;

/**
 * A tweet of the webcare account; date is already formatted for display.
 */
public class Tweet {
    public String id;
    public String text;
    public String date;
}
