/*
 * Maps one inquiry-and-reply record to the check_question table through xUtils annotations, with
 * the id field inherited from EntityBase. Each @Column names its column explicitly, so renaming a
 * Java field leaves the stored column name unchanged. Title, publish time, publisher, content,
 * department and isPublic carry @NotNull, while the read flag, replier and reply content do not.
 * The seven-argument constructor builds an unanswered record, the nine-argument one adds the
 * reply, and toString(int) prints more fields as postType goes from 3 to 5 to 7.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 问询回复的数据库表
 */
@Table(name = "check_question")
public class Check_Question extends EntityBase{

    @Column(column = "check_quetion_Title")
    @NotNull
    private String check_quetion_Title;
    @Column(column = "check_quetion_PublishTime")
    @NotNull
    private String check_quetion_PublishTime;
    @Column(column = "check_quetion_Publisher")
    @NotNull
    private String check_quetion_Publisher;
    @Column(column = "check_quetion_PublishContent")
    @NotNull
    private String check_quetion_PublishContent;
    @Column(column = "check_quetion_IsRead")
    private int check_quetion_IsRead;//是否已读

    /**
     * The column is spelled check_question_Department, unlike the check_quetion_ prefix of the
     * other columns, and queries must use it as written.
     */
    @Column(column = "check_question_Department")
    @NotNull
    private String check_question_Department;//承办人员或承办机构
    /**
     * Public, so callers can read or write it directly as well as through getIsPublic and
     * setIsPublic.
     */
    @Column(column = "isPublic")
    @NotNull
    public int isPublic;//是否公开

    /**
     * Replier and reply content stay null unless the nine-argument constructor or their setters
     * fill them.
     */
    @Column(column = "check_quetion_Replier")
    private String check_quetion_Replier;//回复人员
    @Column(column = "check_quetion_ResponseContent")
    private String check_quetion_ResponseContent;//回复内容

    /**
     * Leaves every String field null and both ints 0.
     */
    public Check_Question() {
    }

    public Check_Question(String check_quetion_Title, String check_quetion_PublishTime, String check_quetion_Publisher, String check_quetion_PublishContent, int check_quetion_IsRead, String check_question_Department, int isPublic) {
        this.check_quetion_Title = check_quetion_Title;
        this.check_quetion_PublishTime = check_quetion_PublishTime;
        this.check_quetion_Publisher = check_quetion_Publisher;
        this.check_quetion_PublishContent = check_quetion_PublishContent;
        this.check_quetion_IsRead = check_quetion_IsRead;
        this.check_question_Department = check_question_Department;
        this.isPublic = isPublic;
    }

    /**
     * Sets all nine fields, so toString(7) shows the reply as given rather than null.
     */
    public Check_Question(String check_quetion_Title, String check_quetion_PublishTime, String check_quetion_Publisher, String check_quetion_PublishContent, int check_quetion_IsRead, String check_question_Department, int isPublic, String check_quetion_Replier, String check_quetion_ResponseContent) {
        this.check_quetion_Title = check_quetion_Title;
        this.check_quetion_PublishTime = check_quetion_PublishTime;
        this.check_quetion_Publisher = check_quetion_Publisher;
        this.check_quetion_PublishContent = check_quetion_PublishContent;
        this.check_quetion_IsRead = check_quetion_IsRead;
        this.check_question_Department = check_question_Department;
        this.isPublic = isPublic;
        this.check_quetion_Replier = check_quetion_Replier;
        this.check_quetion_ResponseContent = check_quetion_ResponseContent;
    }

    /**
     * Chooses fields by postType: 3 gives id, title, publish time and read flag; 5 adds publisher,
     * content, department and isPublic; 7 adds replier and reply content; any other value, such as
     * 4, returns null.
     */
    public String toString(int postType) {
        if(3 == postType){
            return "Check_Question{" +
                    "id='" + id + '\'' +
                    "check_quetion_Title='" + check_quetion_Title + '\'' +
                    ", check_quetion_PublishTime='" + check_quetion_PublishTime + '\'' +
                    ", check_quetion_IsRead=" + check_quetion_IsRead +
                    '}';
        }else if(5 == postType){
            return "Check_Question{" +
                    "id='" + id + '\'' +
                    "check_quetion_Title='" + check_quetion_Title + '\'' +
                    ", check_quetion_PublishTime='" + check_quetion_PublishTime + '\'' +
                    ", check_quetion_Publisher='" + check_quetion_Publisher + '\'' +
                    ", check_quetion_PublishContent='" + check_quetion_PublishContent + '\'' +

                    ", check_quetion_IsRead=" + check_quetion_IsRead +
                    ", check_question_Department='" + check_question_Department + '\'' +
                    ", isPublic=" + isPublic +
                    '}';
        }else if(7 == postType){
            return "Check_Question{" +
                    "id='" + id + '\'' +
                    "check_quetion_Title='" + check_quetion_Title + '\'' +
                    ", check_quetion_PublishTime='" + check_quetion_PublishTime + '\'' +
                    ", check_quetion_Publisher='" + check_quetion_Publisher + '\'' +
                    ", check_quetion_PublishContent='" + check_quetion_PublishContent + '\'' +

                    ", check_quetion_IsRead=" + check_quetion_IsRead +
                    ", check_question_Department='" + check_question_Department + '\'' +
                    ", isPublic=" + isPublic +
                    ", check_quetion_Replier='" + check_quetion_Replier + '\'' +
                    ", check_quetion_ResponseContent='" + check_quetion_ResponseContent + '\'' +
                    '}';
        }else{
            // There is no default text, so callers must check for null before using the result.
            return null;
        }
    }

    public String getCheck_quetion_Title() {
        return check_quetion_Title;
    }

    public void setCheck_quetion_Title(String check_quetion_Title) {
        this.check_quetion_Title = check_quetion_Title;
    }

    public String getCheck_quetion_PublishTime() {
        return check_quetion_PublishTime;
    }

    public void setCheck_quetion_PublishTime(String check_quetion_PublishTime) {
        this.check_quetion_PublishTime = check_quetion_PublishTime;
    }

    public String getCheck_quetion_Publisher() {
        return check_quetion_Publisher;
    }

    public void setCheck_quetion_Publisher(String check_quetion_Publisher) {
        this.check_quetion_Publisher = check_quetion_Publisher;
    }

    public String getCheck_quetion_PublishContent() {
        return check_quetion_PublishContent;
    }

    public void setCheck_quetion_PublishContent(String check_quetion_PublishContent) {
        this.check_quetion_PublishContent = check_quetion_PublishContent;
    }

    public int getCheck_quetion_IsRead() {
        return check_quetion_IsRead;
    }

    public void setCheck_quetion_IsRead(int check_quetion_IsRead) {
        this.check_quetion_IsRead = check_quetion_IsRead;
    }

    /**
     * Null for records made with the seven-argument constructor until setCheck_quetion_Replier is
     * called.
     */
    public String getCheck_quetion_Replier() {
        return check_quetion_Replier;
    }

    public void setCheck_quetion_Replier(String check_quetion_Replier) {
        this.check_quetion_Replier = check_quetion_Replier;
    }

    /**
     * Null until a reply is stored, in the same way as the replier.
     */
    public String getCheck_quetion_ResponseContent() {
        return check_quetion_ResponseContent;
    }

    public void setCheck_quetion_ResponseContent(String check_quetion_ResponseContent) {
        this.check_quetion_ResponseContent = check_quetion_ResponseContent;
    }

    public String getCheck_question_Department() {
        return check_question_Department;
    }

    /**
     * Writes the field mapped to the check_question_Department column.
     */
    public void setCheck_question_Department(String check_question_Department) {
        this.check_question_Department = check_question_Department;
    }

    public int getIsPublic() {
        return isPublic;
    }

    /**
     * Sets the same field that the public isPublic member exposes, so either path changes the
     * saved value.
     */
    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }
}
