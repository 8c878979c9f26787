/*
 * Builds and sends one HTTP request through xUtils HttpUtils using chained calls. create binds a
 * cookie store kept in the Context's shared preferences. The parameter methods fill one
 * RequestParams, made on first use, with headers, query, form, file or JSON body data, and toUrl
 * or toLocalPath sets the target. A decodeAs method picks an IStrategyDecoder, and then
 * executePost sends a POST and gives the AjaxHandler either the raw ResponseInfo or the decoded
 * ResponstResult. executeDownload instead saves the body to localPath and reports that path; both
 * requests are asynchronous.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils;

import android.content.Context;

import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.decoder.DataListDecoder;
import com.selnorex.gzprocuratorate.utils.httpUtils.decoder.DataObjectDecoder;
import com.selnorex.gzprocuratorate.utils.httpUtils.decoder.IStrategyDecoder;
import com.selnorex.gzprocuratorate.utils.httpUtils.decoder.SimpleDecoder;
import com.selnorex.gzprocuratorate.utils.httpUtils.handler.AjaxHandler;
import com.selnorex.gzprocuratorate.utils.httpUtils.tools.GsonBuilderUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.File;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;

/**
 * 进行http请求数据，并对获取的json数据进行解码
 * 并对请求分发进行控制
 */
public class HttpFriend {
    /**
     * Cookie store backed by the Context's shared preferences; only the POST path attaches it, so
     * downloads send no stored cookies.
     */
    private PreferencesCookieStore pcs;
    private String url=null;
    private String localPath;
    private List<Cookie> cookies;
    /**
     * Shared by every parameter method and made on first use; the init path adds the JSON headers,
     * while only setStringEntity makes it bare.
     */
    private RequestParams requestParams;
    /**
     * Response strategy; null means the POST handler receives the raw ResponseInfo instead of a
     * ResponstResult.
     */
    private IStrategyDecoder decoder;
    private Object bean;
    private Context context;

    /**
     * Fields accumulate on the instance, so reusing one carries earlier parameters, URL and
     * decoder into the next request.
     */
    public static HttpFriend create(Context context){
        HttpFriend fz=new HttpFriend();
        fz.pcs = new PreferencesCookieStore(context);
        fz.context=context;
        return fz;
    }


    public HttpFriend setCookies(List<Cookie> cookies){
        this.cookies=cookies;
        return this;
    }

    /**
     * 初始化http请求头部参数
     * @return
     */
    public HttpFriend initdHeaderParam(){
        // Only the first call adds the Accept and Content-Type headers; later calls keep the
        // existing params and anything already added to them.
        if (requestParams==null){
            requestParams=new RequestParams();
            requestParams.addHeader("Accept", "application/json");
            requestParams.addHeader("Content-Type", "application/json");
        }
        MyLogUtil.i(HttpFriend.class,"初始化头部参数成功");
        return this;
    }



    /**
     * 初始化请求参数
     * @param key
     * @param value
     * @return
     */
    public HttpFriend initQueryStringParameter(String key,String value){
        // Whichever parameter method runs first creates the params, and the JSON headers come with
        // it.
        if (requestParams==null){
            initdHeaderParam();
        }
        requestParams.addQueryStringParameter(key,value);
        return this;
    }

    /**
     * 初始化请求参数,用于文件上传
     * @param key  form表单中该数据对应的key
     * @param value  文件的路径字符串
     * @return
     */
    public HttpFriend initBodyParameterOFFile(String key,String value){
        if (requestParams==null){
            initdHeaderParam();
        }
        MyLogUtil.i(HttpFriend.class,"initBodyParameterOFFile方法："+"key :"+key+",value:"+value);
        requestParams.addBodyParameter(key, new File(value),"application/octet-stream");
        return this;
    }

    /**
     * 初始化请求体中的普通参数
     * @param key
     * @param value
     * @return
     */
    public HttpFriend initBodyParameter(String key,String value){
        if (requestParams==null){
            initdHeaderParam();
        }
        requestParams.addBodyParameter(key, value);
        return this;
    }

    /**
     * 新增http请求头部参数
     * @param key
     * @param value
     * @return
     */
    public HttpFriend aaddHeaderParam(String key,String value){
        if (requestParams==null){
           initdHeaderParam();
        }
        requestParams.addHeader(key, value);
        return this;
    }

    /**
     * 添加需要上传的外部数据（json格式）
     * @param object    要上传的对象
     * @param jsonDateFlag  Gson转换对象时用到的日期格式
     * @return
     */
    public HttpFriend setStringEntity(Object object,int jsonDateFlag){
        // A null object is only logged; Gson then writes the JSON literal null as the body.
        if (object==null){
            MyLogUtil.i(HttpFriend.class," setStringEntity方法中的参数为空");
        }
           // Unlike the other parameter methods, this makes bare params without the JSON headers
           // when none exist yet.
           if (requestParams==null){
               requestParams=new RequestParams();
           }

        Gson gson=null;
        // jsonDateFlag sets how Date fields are written: 0 Gson's default, 1 date only, 2 date
        // with seconds, 3 date with minutes in a pattern with Chinese unit characters, 4 the
        // shared GsonBuilderUtil setup.
        switch (jsonDateFlag){
            case 0:
                gson=new Gson();
                break;
            case 1:
                gson=new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                break;
            case 2:
                gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                break;
            case 3:
                gson=new GsonBuilder().setDateFormat("yyyy年MM月dd日 HH:mm").create();
                break;
            case 4:
                gson=GsonBuilderUtil.create();
                break;
            default:
                MyLogUtil.i(HttpFriend.class,"----------->第三种日期格式未定");
                break;
        }
        String json =gson.toJson(object);
        MyLogUtil.i(HttpFriend.class," 在setStringEntity方法中已将要上传的对象转换需要上传的json数据，为: "+json);
        try {
            // The whole JSON text becomes the request body, encoded as UTF-8 so non-ASCII text is
            // kept.
            requestParams.setBodyEntity(new StringEntity(json, "UTF-8"));
            MyLogUtil.i(HttpFriend.class,"已经将json数据放入上传参数requestParams中，数据为："+json.toString());
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
            MyLogUtil.i(HttpFriend.class,"将json数据放入上传参数requestParams中，发生未知错误！");

        }
      return this;
    }

    /**
     * 添加需要上传的外部数据（json格式）,但是用data做key
     * @param object
     * @return
     */
    public HttpFriend setStringEntity2(Object object){
        if (object==null){
            MyLogUtil.i(HttpFriend.class," setStringEntity方法中的参数为空");
        }
        Gson gson = new Gson(); String json =gson.toJson(object);
        // Sends default-format JSON as one form field named data, not as the raw body; the params
        // must already exist from an earlier init or add call.
        requestParams.addBodyParameter("data",json);
        MyLogUtil.i(HttpFriend.class," 在setStringEntity方法中已将要上传的对象转换需要上传的json数据，为: "+json);
        return this;
    }

    /**
     * 根据type完善url（附加到主域下的某个模块之后，或直接使用给定的url）
     * @param url  用户提供的需要附加到主域下的url
     * @param type  选择给定的url附加到主域下
     *
     * 0：附加到application下
     * 1：附加到case下
     * 2：附加到subject下
     * 3：直接使用给定的url
     *
     * @return
     */
    public HttpFriend toUrl(String url,int  type){
        // Types 0 to 2 join Constant.URL_HOST, a module path and url, so type 1 with url x gives
        // URL_HOST + Case_URL + x; type 3 uses url as given; any other type keeps the previous
        // url, which starts as null.
        switch (type) {
            case 0:
                this.url = Constant.URL_HOST+Constant.URL_APPLICATION+url;
                break;
            case 1:
                this.url =Constant.URL_HOST +Constant.Case_URL+url;
                break;
            case 2:
                this.url = Constant.URL_HOST+Constant.Subject_URL+url;
                break;
            case 3:
                this.url = url;
                break;
            default:
                break;
        }

        MyLogUtil.i(HttpFriend.class," 完善后的url:"+this.url);
        return this;
    }


    /**
     *
     * 文件下载时指明本地存储路径
     */
    public HttpFriend toLocalPath(String localPath){
        this.localPath=localPath;
        MyLogUtil.i(HttpFriend.class," 完善后的url:"+url);
        return this;
    }



    /**
     * 简单解析
     * @return
     */
    public HttpFriend decodeAsSimple (){
        // Keeps only status, errorCode and message; any data in the response is dropped.
        decoder=new SimpleDecoder();
        MyLogUtil.i(HttpFriend.class,"当前解析的是简单解析");
        return this;
    }

    /**
     * 解析json数据，返回一个对象
     * @param cls
     * @return
     */
    public HttpFriend decodeAsBean(Class cls){
        // Each decodeAs call replaces the previous decoder, and the field is read when the
        // response arrives, so the last one set by then is used.
        decoder=new DataObjectDecoder(cls);
        MyLogUtil.i(HttpFriend.class, "选择的json方法描述：解析json数据，返回一个对象");
        return this;
    }

    /**
     * List型数据解析
     * @return
     */
    public HttpFriend decodeAsList(TypeToken type){
        // The TypeToken carries the full generic type, such as a list of some bean, which a raw
        // Class cannot express, so Gson builds typed elements.
        decoder = new DataListDecoder<>(type.getType());
        return this;
    }

    /**
     * post请求，结果根据用户的解析方法进行解析
     * @param handler  成功则body中取到的值为json解析出来的对象
     */
    public HttpFriend executePost(AjaxHandler handler){
        // Sending is asynchronous: this returns before any handler callback runs.
        executePostJson(handler);
        return this;
    }



    /**
     * post提交json table类型参数到服务端
     * @param handler
     */
    private void executePostJson(final AjaxHandler handler)
    {
        HttpUtils httpUtils=new HttpUtils();
        // A fresh HttpUtils per request, given the shared cookie store so cookies from earlier
        // responses are sent and new ones saved.
        httpUtils.configCookieStore(pcs);
        httpUtils.send(HttpRequest.HttpMethod.POST, url,
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                       handler.onStart();
                        MyLogUtil.i(HttpFriend.class, " 完整的URL :" + getRequestUrl());
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                      handler.onLoading(total,current,isUploading);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // With no decoder the handler gets ResponseInfo; with one it gets a
                        // ResponstResult, so the handler's cast must match whether decodeAs was
                        // called.
                        if(decoder==null){
                            handler.onSuccess(responseInfo);
                        }else{
                            // A body the decoder cannot parse, such as one missing status or
                            // message, makes it throw JSONException; the handler is then called
                            // through onSuccess with null rather than onFailure. DataObjectDecoder
                            // can also return null itself.
                            try {
                                handler.onSuccess(decoder.decodeJson(responseInfo.result));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyLogUtil.i(HttpFriend.class,"发生JSONEXception错误");
                                handler.onSuccess(null);
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MyLogUtil.i(HttpFriend.class,"失败,,msg为："+msg);
                        error.printStackTrace();
                        handler.onFailure(error,msg);
                    }
                });
    }


    /**
     * 下载文件
     * @return
     */
    public HttpFriend executeDownload(final AjaxHandler handler){
        executeDownFile(handler);
        return this;
    }

    /**
     * 执行下载的方法
     * 完成后result返回本地保存路径
     * @param handler
     */
    private void executeDownFile(final AjaxHandler handler) {
        HttpUtils httpUtils=new HttpUtils();
        // The booleans are autoResume and autoRename: a partial file at localPath is resumed, and
        // the file keeps the localPath name rather than one from the server.
        httpUtils.download(url, localPath, requestParams, true, false, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                handler.onStart();
                MyLogUtil.i(HttpFriend.class, " 完整的URL :" + getRequestUrl());
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                handler.onLoading(total,current,isUploading);
            }
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                MyLogUtil.i(HttpFriend.class,"下载成功，路径："+responseInfo.result.getPath());
                // Success yields the saved path as a String, and no decoder is applied to
                // downloads.
                handler.onSuccess(responseInfo.result.getPath());
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                MyLogUtil.i(HttpFriend.class,"失败,,msg为："+msg);
                error.printStackTrace();
                handler.onFailure(error,msg);
            }
        });
    }

}
