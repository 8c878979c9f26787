/*
 * Wraps android.util.Log behind one fixed level threshold. Each of the five methods v, d, i, w and
 * e logs only when LEVEL is at or below that method's rank and below NOTHING. Each level has three
 * overloads. The class form prefixes the message with the class's simple name under the shared
 * TAG, a second form also passes a Throwable, and the third uses a tag the caller supplies. With
 * LEVEL set to NOTHING, every call does nothing.
 */
package com.selnorex.gzprocuratorate.utils;

import android.util.Log;

public class MyLogUtil {
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final int NOTHING = 6;
    
    /**
     * Setting this to WARN (4) would let only w and e through, and VERBOSE (1) would enable all
     * five.
     */
    private static final int LEVEL = MyLogUtil.NOTHING;//当前日志级别，NOTHING表示不输出日志
    
    private static final String TAG = "GZ_Procuratorate ======= ";

    /**
     * For example, v(PublicWay.class, "x") logs "PublicWay:x" under the shared TAG.
     */
    public static void v(Class<?> clazz, String msg){
    	if (LEVEL <= VERBOSE && LEVEL < NOTHING) {
    	    Log.v(TAG, clazz.getSimpleName()+":"+msg);
        }
    }

    /**
     * The TAG parameter shadows the class constant, so the message goes out under the caller's tag
     * with no class prefix.
     */
    public static void v(String TAG, String msg){
        if (LEVEL <= VERBOSE && LEVEL < NOTHING) {
            Log.v(TAG, msg);
        }
    }
    
    public static void v(Class<?> clazz, String msg, Throwable tr){
    	if (LEVEL <= VERBOSE && LEVEL < NOTHING) {
    	    Log.v(TAG, clazz.getSimpleName()+":"+msg, tr);
        }
    }
    
    public static void d(Class<?> clazz, String msg){
    	if (LEVEL <= DEBUG && LEVEL < NOTHING) {
    	    Log.d(TAG,clazz.getSimpleName()+":"+msg);
        }
    }

    public static void d(String TAG, String msg){
        if (LEVEL <= DEBUG && LEVEL < NOTHING) {
            Log.d(TAG, msg);
        }
    }
    
    public static void d(Class<?> clazz, String msg, Throwable tr){
    	if (LEVEL <= DEBUG && LEVEL < NOTHING) {
    	    Log.d(TAG, clazz.getSimpleName()+":"+msg, tr);
        }
    }

    public static void i(Class<?> clazz, String msg){
    	if (LEVEL <= INFO && LEVEL < NOTHING) {
    	    Log.i(TAG, clazz.getSimpleName()+":"+msg);
        }
    }

    public static void i(String TAG, String msg){
        if (LEVEL <= INFO && LEVEL < NOTHING) {
            Log.i(TAG, msg);
        }
    }
    
    public static void i(Class<?> clazz, String msg, Throwable tr){
    	if (LEVEL <= INFO && LEVEL < NOTHING) {
    	    Log.i(TAG, clazz.getSimpleName()+":"+msg, tr);
        }
    }
    
    public static void w(Class<?> clazz, String msg){
    	if (LEVEL <= WARN && LEVEL < NOTHING) {
    	    Log.w(TAG, clazz.getSimpleName()+":"+msg);
        }
    }

    public static void w(String TAG, String msg){
        if (LEVEL <= WARN && LEVEL < NOTHING) {
            Log.w(TAG, msg);
        }
    }
    
    public static void w(Class<?> clazz, String msg, Throwable tr){
    	if (LEVEL <= WARN && LEVEL < NOTHING) {
    	    Log.w(TAG, clazz.getSimpleName()+":"+msg, tr);
        }
    }
    
    /**
     * Errors log whenever LEVEL is ERROR or lower, and only NOTHING silences them.
     */
    public static void e(Class<?> clazz, String msg){
    	if (LEVEL <= ERROR && LEVEL < NOTHING) {
    	    Log.e(TAG, clazz.getSimpleName()+":"+msg);
        }
    }

    public static void e(String TAG, String msg){
        if (LEVEL <= ERROR && LEVEL < NOTHING) {
            Log.e(TAG, msg);
        }
    }
    
    public static void e(Class<?> clazz, String msg, Throwable tr){
    	if (LEVEL <= ERROR && LEVEL < NOTHING) {
    	    Log.e(TAG, clazz.getSimpleName()+":"+msg, tr);
        }
    }
}
