/*
 * Holds a single message string, given to the constructor or setter and returned unchanged by
 * getMessage.
 */
package com.selnorex.gzprocuratorate.entity;

public class SpecificFragmentLisrtviewBean {

    private String message;

    public SpecificFragmentLisrtviewBean(String message) {
        this.message = message;
    }

    public SpecificFragmentLisrtviewBean() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
