/*
 * Plain holder for one post's id, text and display date.
 */
package nl.selvalia.cak.models;

/**
 * A post of the Facebook page; date is already formatted for display.
 */
public class FacebookPost {
    public String id;
    public String text;
    public String date;
}
