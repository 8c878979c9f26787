/*
 * Decodes only the status, errorCode and message fields of a response envelope into a
 * ResponstResult, leaving data and total unset; a missing or mistyped field throws JSONException.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.decoder;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleDecoder implements IStrategyDecoder {
    @Override
    public ResponstResult decodeJson(String jsonString) throws JSONException {
        // A null response string throws NullPointerException here, before any parsing.
        MyLogUtil.i(SimpleDecoder.class, "需要解析的json数据为：" + jsonString.toString());
        ResponstResult rs=new ResponstResult();
        JSONObject  returnJson = new JSONObject(jsonString);

        rs.setStatus(returnJson.getInt("status"));
        rs.setErrorCode(returnJson.getInt("errorCode"));
        rs.setMessage(returnJson.getString("message"));
        return rs;
    }
}
