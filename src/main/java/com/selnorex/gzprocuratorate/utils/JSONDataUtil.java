/*
 * Fetches a JSON document from a URL and turns it into a list of user entities. getJsonData reads
 * the whole response as UTF-8 text through readStream, parses it as an object, and walks its
 * "tags" array. It creates one GzsjUser_2 per element, holding only that element's "name". An I/O
 * or JSON failure is printed and the users built so far are returned. The result is therefore
 * never null, but it may be empty or partial.
 */
package com.selnorex.gzprocuratorate.utils;

import android.util.Log;

import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDataUtil {
    private static final String TAG = "ImagJSONDataUtil";
    
    public List<GzsjUser_2> getJsonData(String urlString){
		List<GzsjUser_2> userList = new ArrayList<GzsjUser_2>();
        String JsonString;
        URL url;
        InputStream is;
        try {
            url = new URL(urlString);
            is = url.openStream();
            JsonString = readStream(is);               
            Log.i(TAG, "JsonString:"+JsonString);
            JSONObject jsonObject;
            JSONArray jsonArray; 
            jsonObject = new JSONObject(JsonString);
            // getJSONArray throws JSONException when "tags" is missing or not an array, and the
            // empty list is returned.
            jsonArray = jsonObject.getJSONArray("tags");              
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                /** 实例化实体类User */
                GzsjUser_2 mUser = new GzsjUser_2();
                // getString throws when an element has no "name". The loop then stops and the
                // earlier users are kept.
                mUser.setUsername(jsonObject.getString("name"));                    
                userList.add(mUser);                    
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userList;
    }
    
    /**
     * Joins all lines with their line terminators removed. JSON keeps its meaning because raw line
     * breaks can only sit between tokens. A read failure returns whatever was read so far,
     * possibly "".
     */
    private String readStream(InputStream is) {
        InputStreamReader isr = null;
        String result = "";
        try {
            String line = "";
            isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                result += line;
            }
            br.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            // Closing the reader also closes the wrapped input stream.
            if (isr != null) {
            	try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
       
        return result;
    }
}
