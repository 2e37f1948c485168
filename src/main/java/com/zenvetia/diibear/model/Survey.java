/*
 * Survey summary with the author's name, URL and nickname, a description, id, publish date text,
 * long timestamp and title, all read-only. A filled flag is the one field callers can change.
 */
package com.zenvetia.diibear.model;

public class Survey {

    private String authorName;
    private String authorUrl;
    private String author_nickname;
    private String description;
    private boolean filled;
    private int id;
    private String publishDate;
    private long timestamp;
    private String title;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFilled() {
        return filled;
    }

    /**
     * The only setter, so a caller can mark the survey as filled without any other field changing.
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public int getId() {
        return id;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }
}
