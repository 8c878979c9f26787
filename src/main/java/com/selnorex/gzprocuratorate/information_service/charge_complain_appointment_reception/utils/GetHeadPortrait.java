/*
 * Declares an empty public class with no fields or methods.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils;

public class GetHeadPortrait {
}
