/*
 * Holds one reply to a subject as an int id, the author's int id and the reply text, with plain
 * getters, setters and a toString that prints all three fields.
 */
package com.selnorex.gzprocuratorate.entity.information_service.subjects;

import java.util.Date;

public class SubjectReply {
    private int id, authorID;
    private String replyContent;

    /**
     * The no-argument constructor leaves both ints at 0 and replyContent null until the setters
     * fill them.
     */
    public SubjectReply() {}
    public SubjectReply(int id, Date createDate, int authorID, String replyContent) {
        this.id = id;
        this.authorID = authorID;
        this.replyContent = replyContent;
    }
    @Override
    public String toString() {
        return "SubjectReply{" +
                "id=" + id +
                ", authorID=" + authorID +
                ", replyContent='" + replyContent + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuthorID() {
        return authorID;
    }

    public void setAuthorID(int authorID) {
        this.authorID = authorID;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
