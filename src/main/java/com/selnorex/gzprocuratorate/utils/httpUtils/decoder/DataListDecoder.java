/*
 * Decodes a response envelope whose data is a JSON array into a ResponstResult carrying status,
 * errorCode, message, total and a typed list, with item dates parsed as year-month-day plus hours,
 * minutes and seconds.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.decoder;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataListDecoder<T> implements IStrategyDecoder{
    private Type listType;

    public DataListDecoder(Type type){
        this.listType=type;
    }

    @Override
    public ResponstResult decodeJson(String jsonString) throws JSONException {
        MyLogUtil.i(DataListDecoder.class, "需要解析的json数据为：" + jsonString.toString());
        ResponstResult rs=new ResponstResult();
        JSONObject  returnJson = new JSONObject(jsonString);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        rs.setStatus(returnJson.getInt("status"));
        rs.setErrorCode(returnJson.getInt("errorCode"));
        rs.setMessage(returnJson.getString("message"));
        Object dataObject = returnJson.get("data");
        // A data value that is an object, a string or JSON null gives null data instead of an
        // error.
        if (dataObject instanceof JSONArray) {
            List list = gson.fromJson(returnJson.getJSONArray("data").toString(), listType);
            rs.setData(list);
            System.out.println();
            MyLogUtil.i(DataListDecoder.class, "==**FzhDataListDecoder instanceof jsonarray" + list);
        } else {
            rs.setData(null);
        }

        // total is read last, so a missing total throws even after the list was parsed.
        rs.setTotal(returnJson.getInt("total"));
        MyLogUtil.i(DataListDecoder.class, "本次查询请求的总记录数(total)：" + rs.getTotal());
        return rs;
    }

}
