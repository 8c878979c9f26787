/*
 * Builds a new Gson on each call, in which Date values travel as epoch milliseconds.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * 日期转为毫秒数（Constant.JSONDATE_LONG）的Gson
 */
public class GsonBuilderUtil {

	public static Gson create() {
		return new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
			@Override
			public void write(JsonWriter out, Date date) throws IOException {
				out.value(date.getTime());
			}

			@Override
			public Date read(JsonReader in) throws IOException {
				return new Date(in.nextLong());
			}
		}.nullSafe()).create();
	}
}
