package com.selnorex.gzprocuratorate.utils.httpUtils.json;

/**
 * 回调接口
 */
public interface ILogicJSONData {
	/**
	 * 执行回调
	 * 
	 * @param data
	 *            返回数据
	 */
	public void oncallBackData(boolean sucess, Object data);

	/**
	 * 返回失败信息
	 * 
	 * @param msg
	 */
	public void oncallBackFial(Object msg);
	/**
	 * 返回当前登录状态
	 * @param bb
	 */
	public void oncalllogin(boolean bb);

}
