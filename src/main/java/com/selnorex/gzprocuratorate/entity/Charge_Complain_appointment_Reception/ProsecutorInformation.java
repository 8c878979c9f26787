/*
 * Maps one prosecutor's profile onto the xUtils table ProsecutorInformation, inheriting its id
 * from EntityBase. The name, position and profile columns carry NotNull, so the table refuses a
 * row with any of them null, while the portrait URL may stay empty. The two-mode toString(boolean)
 * lets callers choose whether the inherited id is printed.
 */
package com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception;

import com.selnorex.gzprocuratorate.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/*
 检察官信息资料
 */
@Table(name = "ProsecutorInformation")
public class ProsecutorInformation extends EntityBase {

    //检察官名字
    @Column(column = "prosecutorName")
    @NotNull
    private String prosecutorName;
    //检察职位
    @Column(column = "prosecutorPosition")
    @NotNull
    private String prosecutorPosition;
    //检察官简介
    @Column(column = "prosecutorPersonalProfile")
    @NotNull
    private String prosecutorPersonalProfile;
    //检察官头像
    @Column(column = "prosecutorImgUrl")
    private String prosecutorImgUrl;

    public ProsecutorInformation() {
    }

    /**
     * Leaves the inherited id untouched; only the four profile fields are set here.
     */
    public ProsecutorInformation(String prosecutorName, String prosecutorPosition, String prosecutorPersonalProfile, String prosecutorImgUrl) {
        this.prosecutorName = prosecutorName;
        this.prosecutorPosition = prosecutorPosition;
        this.prosecutorPersonalProfile = prosecutorPersonalProfile;
        this.prosecutorImgUrl = prosecutorImgUrl;
    }

    /**
     * This overloads rather than overrides toString, so string concatenation and logging of the
     * object never reach it. With isAll true the output starts with id='…' followed by the four
     * fields; with false the id is left out.
     */
    public String toString(boolean isAll) {
        if (isAll){
            return "ProsecutorInformation{" +
                    "id='" + id + "'" +
                    "prosecutorName='" + prosecutorName + '\'' +
                    ", prosecutorPosition='" + prosecutorPosition + '\'' +
                    ", prosecutorPersonalProfile='" + prosecutorPersonalProfile + '\'' +
                    ", prosecutorImgUrl='" + prosecutorImgUrl + '\'' +
                    '}';
        }
        return "ProsecutorInformation{" +
                "prosecutorName='" + prosecutorName + '\'' +
                ", prosecutorPosition='" + prosecutorPosition + '\'' +
                ", prosecutorPersonalProfile='" + prosecutorPersonalProfile + '\'' +
                ", prosecutorImgUrl='" + prosecutorImgUrl + '\'' +
                '}';
    }
    public String getProsecutorName() {
        return prosecutorName;
    }

    public void setProsecutorName(String prosecutorName) {
        this.prosecutorName = prosecutorName;
    }

    public String getProsecutorPosition() {
        return prosecutorPosition;
    }

    public void setProsecutorPosition(String prosecutorPosition) {
        this.prosecutorPosition = prosecutorPosition;
    }

    public String getProsecutorPersonalProfile() {
        return prosecutorPersonalProfile;
    }

    public void setProsecutorPersonalProfile(String prosecutorPersonalProfile) {
        this.prosecutorPersonalProfile = prosecutorPersonalProfile;
    }

    /**
     * The image URL has no NotNull, so it is the one column here that may be null when saved.
     */
    public String getProsecutorImgUrl() {
        return prosecutorImgUrl;
    }

    public void setProsecutorImgUrl(String prosecutorImgUrl) {
        this.prosecutorImgUrl = prosecutorImgUrl;
    }
}
