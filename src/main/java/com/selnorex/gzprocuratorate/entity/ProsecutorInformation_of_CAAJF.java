/*
 * Pairs a unit name (jieFangUnit) with the list of ProsecutorInformation entries for that unit,
 * using the nested type from Charge_Complain_appointment_Reception. The constructor, setter and
 * getter all pass the same List reference. Later changes made through any holder of that list
 * therefore show up here too.
 */
package com.selnorex.gzprocuratorate.entity;

import com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception.ProsecutorInformation;

import java.util.List;

/**
 * function：一个接访单位的所有检察员信息
 */
public class ProsecutorInformation_of_CAAJF {

    private String jieFangUnit;

    private List<ProsecutorInformation> prosecutorInformations;

    public ProsecutorInformation_of_CAAJF() {}

    public ProsecutorInformation_of_CAAJF(String jieFangUnit, List<ProsecutorInformation> prosecutorInformations) {
        this.jieFangUnit = jieFangUnit;
        this.prosecutorInformations = prosecutorInformations;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each entry appears as ProsecutorInformation
        // formats itself, and a null list prints as null.
        return "ProsecutorInformation_of_CAAJF{" +
                "jieFangUnit='" + jieFangUnit + '\'' +
                ", prosecutorInformations=" + prosecutorInformations +
                '}';
    }

    public String getJieFangUnit() {
        return jieFangUnit;
    }

    public void setJieFangUnit(String jieFangUnit) {
        this.jieFangUnit = jieFangUnit;
    }

    public List<ProsecutorInformation> getProsecutorInformations() {
        return prosecutorInformations;
    }

    public void setProsecutorInformations(List<ProsecutorInformation> prosecutorInformations) {
        this.prosecutorInformations = prosecutorInformations;
    }
}
