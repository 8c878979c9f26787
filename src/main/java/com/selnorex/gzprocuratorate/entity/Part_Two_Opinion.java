/*
 * Holds one opinion or suggestion for the second part, with the time it was given and a reply. The
 * two-argument constructor leaves responseContent null until setResponseContent supplies it; the
 * three-argument constructor sets all three fields at once.
 */
package com.selnorex.gzprocuratorate.entity;

public class Part_Two_Opinion { //第二部分 的 意见建议

    private String opinionContent;
    private String opinionTime;

    /**
     * Reply text. It stays null when the object is built with the no-argument or two-argument
     * constructor.
     */
    private String responseContent;

    public Part_Two_Opinion() {}

    public Part_Two_Opinion(String opinionContent, String opinionTime) {
        this.opinionContent = opinionContent;
        this.opinionTime = opinionTime;
    }

    public Part_Two_Opinion(String opinionContent, String opinionTime, String responseContent) {
        this.opinionContent = opinionContent;
        this.opinionTime = opinionTime;
        this.responseContent = responseContent;
    }

    @Override
    public String toString() {
        // Lists only the opinion text and time. responseContent is left out, so a logged object
        // does not show whether a reply exists.
        return "Part_Two_Opinion{" +
                "opinionContent='" + opinionContent + '\'' +
                ", opinionTime='" + opinionTime + '\'' +
                '}';
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    public String getOpinionContent() {
        return opinionContent;
    }

    public void setOpinionContent(String opinionContent) {
        this.opinionContent = opinionContent;
    }

    public String getOpinionTime() {
        return opinionTime;
    }

    public void setOpinionTime(String opinionTime) {
        this.opinionTime = opinionTime;
    }

}
