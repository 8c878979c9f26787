/*
 * Holds one news item of the second part: its title, body text, publish time kept as a plain
 * string, and a read flag. Values come in through the four-argument constructor or the setters,
 * and the getters return them unchanged; nothing is checked or converted.
 */
package com.selnorex.gzprocuratorate.entity;

public class Part_Two { //第二部分

    private String partNewsTitle;
    private String partNewsContent;
    private String partNewsPublishTime;
    /**
     * Read flag stored as an int. No method here limits it to particular values, so callers decide
     * what each number means.
     */
    private int isRead;

    public Part_Two() {}

    /**
     * Copies the four arguments into the fields as given, without checks.
     */
    public Part_Two(String partNewsTitle, String partNewsContent, String partNewsPublishTime, int isRead) {
        this.partNewsTitle = partNewsTitle;
        this.partNewsContent = partNewsContent;
        this.partNewsPublishTime = partNewsPublishTime;
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        return "part_two{" +
                "partNewsTitle='" + partNewsTitle + '\'' +
                ", partNewsContent='" + partNewsContent + '\'' +
                ", partNewsPublishTime='" + partNewsPublishTime + '\'' +
                ", isRead=" + isRead +
                '}';
    }

    public String getPartNewsTitle() {
        return partNewsTitle;
    }

    public void setPartNewsTitle(String partNewsTitle) {
        this.partNewsTitle = partNewsTitle;
    }

    public String getPartNewsContent() {
        return partNewsContent;
    }

    public void setPartNewsContent(String partNewsContent) {
        this.partNewsContent = partNewsContent;
    }

    public String getPartNewsPublishTime() {
        return partNewsPublishTime;
    }

    public void setPartNewsPublishTime(String partNewsPublishTime) {
        this.partNewsPublishTime = partNewsPublishTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
