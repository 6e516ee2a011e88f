/*
 * A review with author, date, rating and text; both constructors start the strings empty and the
 * rating at 5.
 */
package app.data.model;

import java.util.Calendar;

public final class Review {

    public String author;
    public Calendar date;
    public int reviewId;

    public int replyCount;
    public String text;
    public float rating;
    public int votes;
    public String title;

    public final String getAuthor() {
        return this.author;
    }

    public final Calendar getDate() {
        return this.date;
    }

    public final int getReviewId() {
        return this.reviewId;
    }

    public final String getText() {
        return this.text;
    }

    public Review(int reviewId, String author, long date, float rating, String text) {
        this.author = "";
        this.title = "";
        this.text = "";
        this.rating = 5.0F;
        // The arguments overwrite the defaults set just above, so a null author or text is stored
        // as null; the title stays empty.
        this.reviewId = reviewId;
        this.author = author;
        // The millis timestamp becomes a Calendar in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        this.date = calendar;
        this.rating = rating;
        this.text = text;
    }

    public Review() {
        this.author = "";
        this.title = "";
        this.text = "";
        this.rating = 5.0F;
    }
}
