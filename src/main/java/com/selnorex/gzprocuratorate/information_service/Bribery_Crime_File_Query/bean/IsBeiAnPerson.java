/*
 * Plain holder for a person's name and ID card number, with getters, setters and a toString that
 * prints both fields.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.bean;

/**
 * 备案/未备案人员：姓名和身份证号码
 */
public class IsBeiAnPerson {
    private String name;
    private String idCardNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    @Override
    public String toString() {
        return "IsBeiAnPerson{name='" + name + "', idCardNum='" + idCardNum + "'}";
    }
}
