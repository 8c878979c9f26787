/*
 * Draws random ints by scaling Math.random() and truncating.
 */
package com.selnorex.gzprocuratorate.utils;

public class RandomUtil {
	
	/**
     * 产生0、1的随机数
     */
	public int RandomData(){
		int randomNums = (int)(Math.random() * 1.0 + 0.5);
		return randomNums;
	}
	
	/**
	 * 产生 min ~ min+max（不含）的随机数
	 */
	public int RandomData(int min,int max){
		// With min 3 and max 5, the result lies in 3..7.
		int randomNums = (int)(Math.random()*max + min);
		return randomNums;
	}
}
