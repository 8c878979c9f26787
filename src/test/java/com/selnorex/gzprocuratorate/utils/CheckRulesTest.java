/*
 * Calls the ID-card and mobile-number validators directly on inputs the forms never send. These
 * are a lowercase check letter, a letter among the digits, birth dates that cannot exist or lie in
 * the future, and a null number.
 */
package com.selnorex.gzprocuratorate.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 表单所依据的身份证号码和手机号码规则
 */
public class CheckRulesTest {
	private final CheckIDCardNumUtil idCard = new CheckIDCardNumUtil();
	private final CheckPhoneNumUtil phone = new CheckPhoneNumUtil();

	@Test
	public void idCardRulesTheFormsDoNotReach() {
		assertTrue(idCard.isIDCardNum("11010519491231002x")); // 小写校验码
		assertFalse(idCard.isIDCardNum("4401061990030A1231")); // 含字母
		// 1999 is not a leap year, so 29 February of that year is no date.
		assertFalse(idCard.isIDCardNum("440101199902290030")); // 出生日期不存在
		assertFalse(idCard.isIDCardNum("440101299901010015")); // 出生日期在将来
	}

	@Test
	public void missingMobileNumberIsInvalid() {
		assertFalse(phone.isMoblieNum(null));
	}
}
