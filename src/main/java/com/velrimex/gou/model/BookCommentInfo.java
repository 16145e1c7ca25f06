/*
 * One book comment with its author's id, name, icon, text and time.
 */
package com.velrimex.gou.model;

public class BookCommentInfo extends MYData {

    public String userId;
    public String userName;
    public String userIcon;
    public String comment;
    public String comment_time;
    public String headCover;
}
