/*
 * Plain holder for one city broadcast item with two text fields, an int for a picture and a URL,
 * and no database annotations.
 */
package com.selnorex.gzprocuratorate.entity;

/**
 * 城市播报的数据对应实体类
 */
public class CityConditonNews {
    private String data;
    private String context;
    private int draw_pic;
    private String newsUrl;

    public CityConditonNews() {
    }

    /**
     * The first argument goes to context and the second to data, the reverse of the field order,
     * and a swap still compiles because both are Strings.
     */
    public CityConditonNews(String context, String data, int draw_pic, String newsUrl) {
        super();
        this.data = data;
        this.context = context;
        this.draw_pic = draw_pic;
        this.newsUrl = newsUrl;
    }

    public String getData() {
        return data;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getContext() {
        return context;
    }

    public int getDraw_pic() {
        return draw_pic;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Prints all four fields with data first, whatever order the constructor received them in.
     */
    @Override
    public String toString() {
        return "CityConditonNews{" +
                "data='" + data + '\'' +
                ", context='" + context + '\'' +
                ", draw_pic=" + draw_pic +
                ", newsUrl='" + newsUrl + '\'' +
                '}';
    }

    public void setDraw_pic(int draw_pic) {
        this.draw_pic = draw_pic;
    }
}
