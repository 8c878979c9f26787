/*
 * Wraps HttpFriend requests for screens: each request method creates a fresh HttpFriend in the hf
 * field, sets the URL, request method and headers, attaches a JSON entity or map parameters,
 * chooses how the reply is decoded, and executes it with an AjaxHandler. Most handlers read the
 * decoded ResponstResult, turn error codes 403, 404, 500 and 501 into toasts without calling back,
 * and otherwise report through the ILogicJSONData methods oncallBackData and oncallBackFial. The
 * pingMap helpers write into whatever hf currently holds, so they only work after a request method
 * has created it. Session cookies pass through the CookiesBean singleton, which a successful
 * login.do call in getURLAsBeanData fills.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.json;

import android.content.Context;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.HttpFriend;
import com.selnorex.gzprocuratorate.utils.httpUtils.handler.AjaxHandler;
import com.selnorex.gzprocuratorate.utils.httpUtils.request.QueryRequest;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 注意 回调方法中 oncallBackData 方法是 返回 请求成功 的具体数据
 * 									     oncallBackFial 方法是 返回 失败信息
 * 
 */
public class LogicJSONData {
	/**
	 * Single listener that every request method on this instance reports to; it is only assigned
	 * in the constructor.
	 */
	private ILogicJSONData logic;
	/**
	 * Holds the HttpFriend of the most recent request; each request method replaces it, and
	 * pingMap, pingMapFile and pingMapToBodyParameter add parameters to whichever one it holds, so
	 * it is null until the first request method runs.
	 */
	private HttpFriend hf;
	/**
	 * Used to create each HttpFriend and the PreferencesCookieStore, and as the context for every
	 * toast.
	 */
	private Context mContext;
	/**
	 * One flag is shared by every request on this instance and is set only when a response reaches
	 * the status check. download sets it to true when the download succeeds.
	 */
	private boolean statusfalg=false;
	/**
	 * 自定一个逻辑处理类
	 * @param _l  
	 * 			--实现ILogicJSONData接口---回调接口
	 * @param _c  
	 * 			--上下文,用来创建请求和 showToast
	 */
	public LogicJSONData(ILogicJSONData _l , Context _c) {
		// Only stores the callback and context; no request is made until a request method is
		// called.
		this.logic = _l;
		mContext = _c;
	}
	
	/**
	 * 传入json格式的数据
	 * @param object      --json数据
	 * @param url         --url地址
	 * @param requestMethod --请求方式
	 * @param jsonDateFlag  --解析类型
	 */
	
	public void getURLAsSimpleData(Object object,String url,int requestMethod,int jsonDateFlag){
		
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, requestMethod);
		hf.initdHeaderParam();
		// With a null object nothing is sent and the listener gets no callback at all; only the
		// error log is written.
		if (null != object) {
			hf.setStringEntity(object, jsonDateFlag);
			hf.decodeAsSimple().executePost(new AjaxHandler() {
				@Override
				public void onSuccess(Object t) {
					ResponstResult rs = (ResponstResult) t;
					if (rs != null) { // 如果请求成功的话
						// Error codes 403, 404, 500 and 501 only raise a toast; the listener is
						// not called, so a screen waiting for a callback hears nothing in these
						// cases.
						if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
							ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
						} else if (rs.getErrorCode() == 404) {
							ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
						} else if (rs.getErrorCode() == 500) {
							ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
						} else if (rs.getErrorCode() == 501) {
							ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
						} else {
							// In this method any other error code, including 0, reaches the status
							// check; status 1 counts as success and every other status as failure.
							if (1 == rs.getStatus()) { // 1:表示操作成功
								statusfalg = true;
								Object object = rs.getData(); // 成功获取值
								// When the server sends no data, the message is toasted and passed
								// to oncallBackData in place of the data, so the second argument
								// may be a String. With a null message, "" + object turns it into
								// the text "null".
								if (object == null) {
									object = rs.getMessage();
									ShowToast.ShowToastNetData("" + object, mContext);
								}
								logic.oncallBackData(statusfalg, object);
							} else { // 操作失败
								statusfalg = false;
								String message = rs.getMessage(); // 获取提示语
								ShowToast.ShowToastNetData("" + message, mContext);
								logic.oncallBackFial(message);
							}
						}
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					super.onFailure(e, s);
					// Transport failures report the library's message string both as a toast and
					// to oncallBackFial.
					ShowToast.ShowToastNetData(s, mContext);
					logic.oncallBackFial(s);
				}

				@Override
				public void onLoading(long count, long current,
						boolean isisUploading) {
					super.onLoading(count, current, isisUploading);
				}

				@Override
				public void onStart() {
					super.onStart(); 
				}
			});
		} else {
			MyLogUtil.e(LogicJSONData.class, "请输入实体类的对象");
		}
	}
	
	/**
	 * 传入json格式的数据
	 * @param object      --json数据
	 * @param url         --url地址
	 * @param cals        --实体类的对象
	 * @param requestMethod --请求方式
	 * @param jsonDateFlag  --解析类型
	 */
	
	
	public void getURLAsBeanData(Object object,String url,final Class<?> cals,int requestMethod,int jsonDateFlag){
		
		// A fresh cookie store on this Context is cleared before sending; after a successful
		// login.do its cookies are copied into CookiesBean, so the saved session is whatever the
		// store holds once the login reply has arrived.
		final PreferencesCookieStore pcs = new PreferencesCookieStore(mContext);
		hf = HttpFriend.create(mContext); 
		pcs.clear();
		hf.toUrl(url, requestMethod);       //设置请求方式
		hf.initdHeaderParam();
		// The match is exact on the whole url string: "login.do" is sent without cookies, while a
		// longer url ending in login.do is treated as an ordinary call and sends the saved
		// CookiesBean cookies.
		if ("login.do".equals(url)) {    //如果是登陆服务，把cookies 置成null
			hf.setCookies(null); 
		}else{
			hf.setCookies(CookiesBean.getcookiesBean().getCookies()); 
		}
		// With a null object nothing is sent and the listener gets no callback; only the error log
		// is written.
		if (null != object) {
			// The outgoing object is logged for every url except login.do.
			if (!"login.do".equals(url)) {    //登陆数据含有密码，不写入日志
				MyLogUtil.i(LogicJSONData.class, "需要上传的数据object:"+object.toString());
			}
			hf.setStringEntity(object, jsonDateFlag);		
			hf.decodeAsBean(cals);
			hf.executePost(new AjaxHandler() {
				@Override
				public void onSuccess(Object t) {
					ResponstResult rs = (ResponstResult) t;
					if (rs != null) { // 如果请求成功的话
						if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
							ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
							MyLogUtil.i(LogicJSONData.class, " 错误:"+rs.getMessage());
						} else if (rs.getErrorCode() == 404) {
							ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
							MyLogUtil.i(LogicJSONData.class, " 错误:"+rs.getMessage());
						} else if (rs.getErrorCode() == 500) {
							ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
							MyLogUtil.i(LogicJSONData.class, " 错误:"+rs.getMessage());
						} else if (rs.getErrorCode() == 501) {
							ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
							MyLogUtil.i(LogicJSONData.class, " 错误:"+rs.getMessage());
						} else {
							if (1 == rs.getStatus()) { 
								statusfalg = true;
								// This log line is written for every status 1 reply, whatever the
								// url.
								MyLogUtil.i(LogicJSONData.class, " 登陆成功:"+rs.getMessage());
								// Only the login reply refreshes the shared cookies that later
								// getURLAsBeanData and getURLQueryRequestAsBean calls attach.
								if ("login.do".equals(url)) {
									CookiesBean.getcookiesBean().setCookies(pcs.getCookies());
							 	}
								Object object = rs.getData(); // 成功获取值
								if (object == null) {
									object = rs.getMessage();
									ShowToast.ShowToastNetData(""+object, mContext);
								}
								
								logic.oncallBackData(statusfalg, object);
								
								
							} else { // 操作失败
								statusfalg = false;
								String message = rs.getMessage(); // 获取提示语
								ShowToast.ShowToastNetData(message, mContext);
								logic.oncallBackFial(message);
							}
						}
					} else {
                        // Unlike the other handlers, a null decoded result here still reaches the
                        // listener, as oncallBackFial with a fixed login-failure text.
                        logic.oncallBackFial("登录失败");
                    }
				}

				@Override
				public void onFailure(HttpException e, String s) {
					super.onFailure(e, s);
					// 返回服务器端的异常信息
					ShowToast.ShowToastNetData(s, mContext);
					MyLogUtil.i(LogicJSONData.class, " 错误:"+s);
					logic.oncallBackFial(s);
				}

				@Override
				public void onLoading(long count, long current,
						boolean isisUploading) {
					// 上传数据 或 下载数据的 进度
					super.onLoading(count, current, isisUploading);
				}

				@Override
				public void onStart() {
					super.onStart();
				}
			});
		} else {
			MyLogUtil.e(LogicJSONData.class, "请输入实体类的对象");
		}
	}
	
	/**
	 * 传入String。。。数据
	 * @param map         --Map数据
	 * @param url         --url地址
	 * @param cals        --实体类的对象
	 * @param requestMethod --请求方式
	 */
	public void getAsBeanData(Map<String,String> map,String url,final Class<?> cals,int requestMethod){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, requestMethod);        //请求方式，get。。。
		hf.initdHeaderParam();
		// Map entries go out as query string parameters; a null or empty map adds none, and the
		// request is sent either way.
		if (map!=null&&map.size()>0) {
			pingMap(map);
		}
		hf.decodeAsBean(cals);               //返回实体类解析
		hf.executePost(new AjaxHandler() {  
			@Override
			public void onSuccess(Object t) {   //返回响应码ResponstResult
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) { // 如果请求成功的话
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if (rs.getErrorCode() == 501) {
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					} else {
						if (1 == rs.getStatus()) { // 1:表示操作成功
							statusfalg = true;
							Object object = rs.getData(); // 成功获取值
							if (object == null) {
								object = rs.getMessage();
								ShowToast.ShowToastNetData(""+object, mContext);
							}
							logic.oncallBackData(statusfalg, object);
						} else { // 操作失败
							statusfalg = false;
							// A failed status here passes the whole ResponstResult to
							// oncallBackFial, with no toast, so oncallBackFial receives a
							// ResponstResult from this branch but a String from onFailure.
							logic.oncallBackFial(rs);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				// 返回服务器端的异常信息
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}

			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				// 上传数据 或 下载数据的 进度
				super.onLoading(count, current, isisUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 * 传入json格式的数据
	 * @param object      --json数据
	 * @param url         --url地址
	 * @param cals        --回调的list封装类型
	 * @param requestMethod --请求方式
	 * @param jsonDateFlag  --解析类型
	 */
	public void getURLAsListData(Object object,String url,final TypeToken cals,int requestMethod,int jsonDateFlag){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, requestMethod);
		hf.initdHeaderParam();
		// Unlike getURLAsSimpleData, a null object does not stop the call; the request goes out
		// without an entity.
		if (null != object) {
			MyLogUtil.i(LogicJSONData.class, "原始数据：" + object.toString());
			hf.setStringEntity(object, jsonDateFlag);
		}
		// The caller's TypeToken, such as new TypeToken<List<T>>(){}, is handed to decodeAsList
		// for reading the reply.
		hf.decodeAsList(cals);
		hf.executePost(new AjaxHandler() {
			@Override
			public void onSuccess(Object t) {
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) { // 如果请求成功的话
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						if (1 == rs.getStatus()) {
							statusfalg = true;
							Object object = rs.getData(); // 成功获取值
							if (object == null) {
								object = rs.getMessage();
								ShowToast.ShowToastNetData(""+object, mContext);
							}

							logic.oncallBackData(statusfalg, object);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							ShowToast.ShowToastNetData(""+message, mContext);
							logic.oncallBackFial(message);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}

			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	
	/**
	 * 传入String。。。数据
	 * @param map         --Map数据
	 * @param url         --url地址
	 * @param cals        --回调的list封装类型
	 * @param requestMethod --请求方式
	 */
	public void getURLAsListData(Map<String,String> map,String url,final TypeToken cals,int requestMethod){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, requestMethod);        //请求方式，get。。。
		hf.initdHeaderParam();
		// Entries become query string parameters on the hf just created; a null or empty map sends
		// the request without any.
		if (map!=null&&map.size()>0) {
			pingMap(map);
		}
		hf.decodeAsList(cals);               //返回list解析
		hf.executePost(new AjaxHandler() {   
			@Override
			public void onSuccess(Object t) {   //返回响应码ResponstResult
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) {
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						if (1 == rs.getStatus()) {
							statusfalg = true;
							Object object = rs.getData(); // 成功获取值
							if (object == null) {
								object = rs.getMessage();
								ShowToast.ShowToastNetData(""+object, mContext);
							}

							logic.oncallBackData(statusfalg, object);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							ShowToast.ShowToastNetData(""+message, mContext);
							logic.oncallBackFial(message);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}

			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 * 分页查询，返回实体类
	 * @param map         --查询参数
	 * @param url         --url地址
	 * @param cls         --实体类的对象
	 * @param start       --起始位置
	 * @param limit       --条数
	 * @param querytype   --查询条件
	 * @param requestMethod --请求方式
	 */
	public void getURLQueryRequestAsBean(Map<String,Object> map,String url,Class cls,int start,int limit,String querytype,int requestMethod){
		hf = HttpFriend.create(mContext);
		// QueryRequest fields are set only for usable inputs: a start or limit below 0, a null or
		// empty querytype and a null or empty map are skipped, leaving QueryRequest's own values.
		// For example start=-1, limit=20 sets only the limit.
		QueryRequest request = new QueryRequest();
		if (start>=0) {
			request.setStart(start);
		}
		if (limit>=0) {
			request.setLimit(limit);
		}
		if (querytype!=null&&querytype.length()>0) {
			request.setQuery(querytype);
		}
		if ((!(map==null))&&!(map.isEmpty())) {
			request.setParams(map);
		}
		hf.toUrl(url, requestMethod);
		hf.initdHeaderParam();
		// The whole QueryRequest is sent as the entity with jsonDateFlag 0, along with the cookies
		// saved by the last successful login.
		hf.setStringEntity(request, 0);
		hf.setCookies(CookiesBean.getcookiesBean().getCookies()); 
		hf.decodeAsBean(cls);
		hf.executePost(new AjaxHandler() {
			@Override
			public void onSuccess(Object t) {
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) { // 如果请求成功的话
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						if (1 == rs.getStatus()) {
							statusfalg = true;
							Object object = rs.getData(); // 成功获取值
							if (object == null) {
								object = rs.getMessage();
								ShowToast.ShowToastNetData(""+object, mContext);
							}

							logic.oncallBackData(statusfalg, object);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							ShowToast.ShowToastNetData(""+message, mContext);
							logic.oncallBackFial(message);
						}
					}
				} 
			}
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				// 返回服务器端的异常信息
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}

			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				// 上传数据 或 下载数据的 进度
				super.onLoading(count, current, isisUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	
	/**
	 * 
	 * @param url 地址
	 * @param bean Bean
	 * @param httpType  请求方式
	 * @param jsonDateFlag 转json方式
	 * 
	 */
	public void sendBean(String url,Serializable bean,int httpType,int jsonDateFlag){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, httpType);        //请求方式，get。。。
		hf.initdHeaderParam();
		// The reply is decoded with decodeAsSimple; a null bean sends the request without an
		// entity.
		hf.decodeAsSimple();               
		if (null != bean) {
			MyLogUtil.i(LogicJSONData.class, "需要转换成json的数据为："+bean.toString());
			hf.setStringEntity(bean, jsonDateFlag);
		}
		hf.executePost(new AjaxHandler() {   
			@Override
			public void onSuccess(Object t) {   //返回响应码ResponstResult
				ResponstResult rs = (ResponstResult) t;
			
				
				if (rs != null) {
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						// Both outcomes go to oncallBackData with the whole ResponstResult; the
						// flag argument separates success (true) from failure (false), and a
						// failed status shows no toast.
						if (1 == rs.getStatus()) {
							statusfalg = true;
							logic.oncallBackData(statusfalg, rs);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							logic.oncallBackData(statusfalg, rs);
						}
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {  //返回错误信息和错误代码
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				// Only transport failures reach oncallBackFial in this method, always with a
				// String.
				logic.oncallBackFial(s);
			}
			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 * 
	 * @param url  地址
	 * @param map  Map
	 * @param httpType  请求方式
	 * 
	 */
	public void sendMap(String url,Map<String, String> map,int httpType){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, httpType);        //请求方式，get。。。
		hf.initdHeaderParam();
		hf.decodeAsSimple();       
		// pingMap adds the entries to the hf created just above; a null or empty map adds nothing.
		pingMap(map);
		hf.executePost(new AjaxHandler() {   
			@Override
			public void onSuccess(Object t) {   //返回响应码ResponstResult
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) {
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						// Same reporting as sendBean: for error code 0, oncallBackData receives
						// true or false together with the whole ResponstResult.
						if (1 == rs.getStatus()) {
							statusfalg = true;
							logic.oncallBackData(statusfalg, rs);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							logic.oncallBackData(statusfalg, rs);
						}
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {  //返回错误信息和错误代码
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}
			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 *  返回服务器的数据类型为 实体类的 list
	 * @param url 地址
	 * @param bean Bean
	 * @param cals 回调的list封装类型   
	 * 			    例如：TypeToken<List<TestUser>>(){},  
	 * @param request 查询请求
	 * @param querytype 请求方式
	 * @param jsonDateFlag 转json方式
	 * 
	 */
	public void getURLAsListData(String url ,Serializable bean,final TypeToken cals,QueryRequest request,int querytype,
			int jsonDateFlag){
		hf = HttpFriend.create(mContext);
		// querytype is passed to toUrl as the request method, in the position other methods use
		// requestMethod.
		hf.toUrl(url, querytype);
		hf.initdHeaderParam();
		hf.decodeAsList(cals);
		// A null bean leaves the request without an entity; the reply is still decoded as a list.
		if (null != bean) {
			MyLogUtil.i(LogicJSONData.class, "需要转换成json的原始数据为："+bean.toString());
			hf.setStringEntity(bean, jsonDateFlag);
		}
		hf.executePost(new AjaxHandler() {
			@Override
			public void onSuccess(Object t) {
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) {
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						if (1 == rs.getStatus()) {
							statusfalg = true;
							Object object = rs.getData(); // 成功获取值
							if (object == null) {
								object = rs.getMessage();
								ShowToast.ShowToastNetData(""+object, mContext);
							}

							logic.oncallBackData(statusfalg, object);

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							ShowToast.ShowToastNetData(""+message, mContext);
							logic.oncallBackFial(message);
						}
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}
			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	
	
	
	/**
	 * 
	 * @param url  地址
	 * @param mapBody  Map 普通参数
	 * @param mapFile  Map 文件参数
	 * @param httpType  请求方式
	 * 
	 */
	public void sendFile(String url,Map<String, String> mapBody,Map<String, String> mapFile,int httpType){
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, httpType);        //请求方式，get。。。
		hf.initdHeaderParam();
		hf.decodeAsSimple();       
		// mapBody entries are sent as query string parameters through pingMap, not as body parts;
		// the fixed "img" entry below is the only plain body parameter.
		pingMap(mapBody);
		Map<String, String> canshu=new HashMap<String, String>();
		//普通参数 添加进去防止没有参数
		canshu.put("img", "图片上传");
		pingMapToBodyParameter(canshu);
		// Each mapFile entry is added to the request body through hf.initBodyParameterOFFile.
		pingMapFile(mapFile);
		hf.executePost(new AjaxHandler() {   
			@Override
			public void onSuccess(Object t) {   //返回响应码ResponstResult
				ResponstResult rs = (ResponstResult) t;
				if (rs != null) {
					if (rs.getErrorCode() == 403) { // 服务器拒绝处理该请求
						ShowToast.ShowToastNetData("服务器拒绝处理该请求", mContext);
					} else if (rs.getErrorCode() == 404) {
						ShowToast.ShowToastNetData("Http地址发生错误", mContext); // 地址不存在
					} else if (rs.getErrorCode() == 500) {
						ShowToast.ShowToastNetData("服务器没有启动", mContext); // 服务器无法请求
					} else if(rs.getErrorCode() == 501){
						ShowToast.ShowToastNetData("服务器没有执行该请求", mContext); // 服务器无法执行该请求
					}else if(rs.getErrorCode() == 0){
						// Success passes only rs.getMessage() to oncallBackData, while a failed
						// status passes the whole ResponstResult with false, so the type of the
						// data argument depends on the outcome.
						if (1 == rs.getStatus()) {
							statusfalg = true;
							logic.oncallBackData(statusfalg, rs.getMessage());

						} else {
							statusfalg = false;
							String message = rs.getMessage(); // 获取提示语
							logic.oncallBackData(statusfalg, rs);
						}
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {  //返回错误信息和错误代码
				super.onFailure(e, s);
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}
			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	/**
	 *   自定义Map转文件参数传递到服务器
	 * @param map  --Map
	 * 
	 */
	public void pingMapFile(Map<String, String> map){
		// A null or empty map returns without touching hf; otherwise hf must already have been
		// created by a request method, and entries are added in the key set's iteration order.
		if ((!(map==null))&&!(map.isEmpty())) {
			Set<String> set = map.keySet();
			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String value=map.get(key);
				hf.initBodyParameterOFFile(key, value);
			}
		}
	}
	/**
	 *   自定义Map转参数传递到服务器
	 * @param map  --Map
	 * 
	 */
	public void pingMap(Map<String, String> map){
		// Each entry becomes a query string parameter through hf.initQueryStringParameter, in the
		// key set's iteration order; a null or empty map adds nothing and never reads hf.
		if ((!(map==null))&&!(map.isEmpty())) {
			Set<String> set = map.keySet();
			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String value=map.get(key);
				hf.initQueryStringParameter(key, value);
			}
		}
	}
	
    /**
	 *   自定义Map转body参数传递到服务器
	 * @param map  --Map
	 * 
	 */
	public void pingMapToBodyParameter(Map<String, String> map){
		// Each entry becomes a plain body parameter through hf.initBodyParameter; a null or empty
		// map adds nothing and never reads hf.
		if ((!(map==null))&&!(map.isEmpty())) {
			Set<String> set = map.keySet();
			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String value=map.get(key);
				hf.initBodyParameter(key, value);
			}
		}
	}
	
	/**
	 * 下载文件
	 * @param url
	 * @param localPath
	 * @param bean
	 * @param requestType
	 */
	public void download(String url, String localPath, Serializable bean,int requestType) {
		hf = HttpFriend.create(mContext);
		hf.toUrl(url, requestType);
		hf.initdHeaderParam();
		// The reply is written to localPath via toLocalPath and executeDownload, and a non-null
		// bean is sent as the entity with jsonDateFlag 0.
		hf.toLocalPath(localPath);
		if (null != bean) {
			MyLogUtil.i(LogicJSONData.class, "需要转换成json的数据为："+bean.toString());
			hf.setStringEntity(bean, 0);
		}
		hf.executeDownload(new AjaxHandler() {
			@Override
			public void onSuccess(Object t) {
				// No ResponstResult checks apply here: whatever executeDownload reports as success
				// is handed straight to oncallBackData with true.
				statusfalg = true;
				logic.oncallBackData(statusfalg, t);
			}
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				// Download failures are toasted and reported to oncallBackFial with the library's
				// message.
				ShowToast.ShowToastNetData(s, mContext);
				logic.oncallBackFial(s);
			}
			@Override
			public void onLoading(long count, long current,
					boolean isisUploading) {
				super.onLoading(count, current, isisUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}
	
}
