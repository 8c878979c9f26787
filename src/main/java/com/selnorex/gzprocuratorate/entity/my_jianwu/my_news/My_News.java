/*
 * String constants naming a news table and its title, createdate and content columns.
 */
package com.selnorex.gzprocuratorate.entity.my_jianwu.my_news;

public class My_News {

    public static final String MY_NEWS_TABLE = "my_news_table";
    public static final String TITLE = "title";
    public static final String CREATEDATE = "createdate";
    public static final String CONTENT = "content";
}
