/*
 * Decoder strategy: turns raw response text into a ResponstResult, throwing JSONException on
 * malformed input.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.decoder;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;

import org.json.JSONException;

/**
 * url返回json的解析器接口。
 */
public interface IStrategyDecoder {
  ResponstResult decodeJson(final String jsonString) throws JSONException;
}
