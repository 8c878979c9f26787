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
	public void idCardWithRightCheckDigitIsValid() {
		assertTrue(idCard.isIDCardNum("440106199003071231"));
		assertTrue(idCard.isIDCardNum("11010519491231002X"));
		assertTrue(idCard.isIDCardNum("11010519491231002x"));
		assertTrue(idCard.isIDCardNum("440101200002290030")); // 闰年2月29日
	}

	@Test
	public void idCardWithWrongCheckDigitIsInvalid() {
		assertFalse(idCard.isIDCardNum("440106199003071232"));
		assertFalse(idCard.isIDCardNum("110105194912310021"));
	}

	@Test
	public void idCardOfWrongLengthOrCharactersIsInvalid() {
		assertFalse(idCard.isIDCardNum(null));
		assertFalse(idCard.isIDCardNum(""));
		assertFalse(idCard.isIDCardNum("44010619900307123"));
		assertFalse(idCard.isIDCardNum("4401061990030712311"));
		assertFalse(idCard.isIDCardNum("4401061990030A1231"));
	}

	@Test
	public void idCardWithBadBirthDateIsInvalid() {
		// 校验码都正确，出生日期不存在或在将来
		assertFalse(idCard.isIDCardNum("440101199902290030"));
		assertFalse(idCard.isIDCardNum("440101199913010030"));
		assertFalse(idCard.isIDCardNum("440101299901010015"));
	}

	@Test
	public void mobileNumberNeedsElevenDigitsAndPrefix() {
		assertTrue(phone.isMoblieNum("13800138000"));
		assertTrue(phone.isMoblieNum("19912345678"));
		assertFalse(phone.isMoblieNum("12345678901"));
		assertFalse(phone.isMoblieNum("23800138000"));
		assertFalse(phone.isMoblieNum("1380013800"));
		assertFalse(phone.isMoblieNum("138001380001"));
		assertFalse(phone.isMoblieNum("1380013800a"));
		assertFalse(phone.isMoblieNum(null));
	}
}
