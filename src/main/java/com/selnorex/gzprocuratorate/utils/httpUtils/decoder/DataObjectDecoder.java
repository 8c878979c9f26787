/*
 * Decodes a response envelope whose data is one JSON object into an instance of the given class,
 * with dates in year-month-day form, alongside status, errorCode, message and total.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.decoder;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：解析json数据，返回一个对象
 */
public class DataObjectDecoder implements  IStrategyDecoder {
    protected  Class entityClass;


    public DataObjectDecoder(Class clazz){
        this.entityClass=clazz;
    }


    @Override
    public ResponstResult decodeJson(String jsonString) throws JSONException {
        try {
            ResponstResult rs=new ResponstResult();
            MyLogUtil.i(DataObjectDecoder.class,"需要解析的数据为————》"+jsonString);
            JSONObject returnJson = new JSONObject(jsonString);
            rs.setStatus(returnJson.getInt("status"));
            rs.setErrorCode(returnJson.getInt("errorCode"));
             rs.setMessage(returnJson.getString("message"));


            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            // JSON null and the text null both read back as the string null here, and either gives
            // null data; other non-object data makes getJSONObject throw JSONException.
            if(!("null".equals(returnJson.getString("data")))){
                MyLogUtil.i(DataObjectDecoder.class,"data:"+returnJson.getString("data"));
                Object  object = gson.fromJson(returnJson.getJSONObject("data").toString(), entityClass);

                rs.setData(object);
            } else{
                rs.setData(null);
            }
            rs.setTotal(returnJson.getInt("total"));
            MyLogUtil.i(DataObjectDecoder.class,"解析后："+rs.toString());

            return rs;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

}
