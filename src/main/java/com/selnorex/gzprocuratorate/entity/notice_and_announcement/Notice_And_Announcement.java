/*
 * Holds one notice or announcement as three strings (title, content and time), with an empty
 * constructor, an all-fields constructor and a getter and setter per field. Nothing here validates
 * or parses the values; toString prints all three on one line.
 */
package com.selnorex.gzprocuratorate.entity.notice_and_announcement;

public class Notice_And_Announcement {

    private String notice_And_Announcement_Title;//公告标题
    private String notice_And_Announcement_Content;//公告内容
    /**
     * Time is stored as a plain String, so whatever format the caller passes in is kept unchanged
     * and never checked or converted here.
     */
    private String notice_And_Announcement_Time;//公告时间

    /**
     * Leaves all three fields null until the setters are called.
     */
    public Notice_And_Announcement(){}

    public Notice_And_Announcement(String notice_And_Announcement_Title, String notice_And_Announcement_Content, String notice_And_Announcement_Time) {
        this.notice_And_Announcement_Title = notice_And_Announcement_Title;
        this.notice_And_Announcement_Content = notice_And_Announcement_Content;
        this.notice_And_Announcement_Time = notice_And_Announcement_Time;
    }
    /**
     * A null field is printed as the word null inside the quotes, e.g.
     * notice_And_Announcement_Title='null'.
     */
    @Override
    public String toString() {
        return "Notice_And_Announcement{" +
                "notice_And_Announcement_Title='" + notice_And_Announcement_Title + '\'' +
                ", notice_And_Announcement_Content='" + notice_And_Announcement_Content + '\'' +
                ", notice_And_Announcement_Time='" + notice_And_Announcement_Time + '\'' +
                '}';
    }

    public String getNotice_And_Announcement_Title() {
        return notice_And_Announcement_Title;
    }

    public void setNotice_And_Announcement_Title(String notice_And_Announcement_Title) {
        this.notice_And_Announcement_Title = notice_And_Announcement_Title;
    }

    public String getNotice_And_Announcement_Content() {
        return notice_And_Announcement_Content;
    }

    public void setNotice_And_Announcement_Content(String notice_And_Announcement_Content) {
        this.notice_And_Announcement_Content = notice_And_Announcement_Content;
    }

    public String getNotice_And_Announcement_Time() {
        return notice_And_Announcement_Time;
    }

    public void setNotice_And_Announcement_Time(String notice_And_Announcement_Time) {
        this.notice_And_Announcement_Time = notice_And_Announcement_Time;
    }
}
