/*
 * Holds the personal details and attached material entered for a charge, complaint or appointment
 * request as five plain string fields. It carries no persistence annotations, so values arrive
 * only through the full constructor or the setters.
 */
package com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception;

public class Charge_Complain_appointment_Information {

    //姓名
    private String realName;
    //身份证号
    private String IDCardNum;
    //手机号
    private String phoneNum;
    //地址
    private String address;
    //材料
    private String material_Attachment;

    public Charge_Complain_appointment_Information() {
    }

    /**
     * Stores each argument as given, with no checks, so null or empty values are kept as they are.
     */
    public Charge_Complain_appointment_Information(String realName, String IDCardNum, String phoneNum, String address, String material_Attachment) {
        this.realName = realName;
        this.IDCardNum = IDCardNum;
        this.phoneNum = phoneNum;
        this.address = address;
        this.material_Attachment = material_Attachment;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "Charge_Complain_appointment_Information{" +
                "realName='" + realName + '\'' +
                ", IDCardNum='" + IDCardNum + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", address='" + address + '\'' +
                ", material_Attachment='" + material_Attachment + '\'' +
                '}';
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the attachment as the one string stored here; no list or file handling takes place
     * in this class.
     */
    public String getMaterial_Attachment() {
        return material_Attachment;
    }

    public void setMaterial_Attachment(String material_Attachment) {
        this.material_Attachment = material_Attachment;
    }
}
