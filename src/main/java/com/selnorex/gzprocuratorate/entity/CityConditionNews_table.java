/*
 * Maps one locally stored city news item to the ORMLite table city_condition_news, holding its
 * text, time string, link and an int picture value. The database generates the id on insert; the
 * id has no accessor and shows only in toString.
 */
package com.selnorex.gzprocuratorate.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 市情新闻的本地表（ORMLite）
 */
@DatabaseTable(tableName = "city_condition_news")
public class CityConditionNews_table {
    /**
     * New objects hold 0 here until ORMLite assigns the generated key on create.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "context")
    private String context;
    @DatabaseField(columnName = "newsTime")
    private String newsTime;
    @DatabaseField(columnName = "newsUrl")
    private String newsUrl;
    /**
     * Stored as a plain int column; nothing in this class checks its value.
     */
    @DatabaseField(columnName = "draw_pic")
    private int draw_pic;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public int getDraw_pic() {
        return draw_pic;
    }

    public void setDraw_pic(int draw_pic) {
        this.draw_pic = draw_pic;
    }

    @Override
    public String toString() {
        return "CityConditionNews_table{id=" + id + ", context='" + context + "', newsTime='" + newsTime
                + "', newsUrl='" + newsUrl + "', draw_pic=" + draw_pic + '}';
    }
}
