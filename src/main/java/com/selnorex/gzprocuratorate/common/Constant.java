/*
 * Holds integer mode flags and the server endpoints as static strings. The host comes from the
 * gzsj.host system property, falling back to a fixed default. NEWS_HOST adds "/" and URL_HOST adds
 * "/gzsj_platform", and most endpoints are URL_HOST plus a path ending in .do. Derived strings are
 * computed once when the class initializes, in declaration order, so reassigning URL_HOST or a
 * suffix later does not change any URL already built from it. Example: with the property unset,
 * NEWS_URL is the default host followed by "/gzsj_platform/news/app/list.do".
 */
package com.selnorex.gzprocuratorate.common;

public class Constant {
	// 拼接URL模式
	public static final int URL_APPLICATION_FLAG = 0;
	public static final int Case_URL_FLAG = 1;
	public static final int SUBJECT_URL_FLAG = 2;

	// YMD+HM+S 的格式定义标记
	public static final int JSONDATE_NO = 0;// 无
	public static final int JSONDATE_YMD = 1;// 年月日
	public static final int JSONDATE_YMDHMS = 2;// 年月日时分秒
	public static final int JSONDATE_YMDHM = 3;// 年月日时分
	public static final int JSONDATE_LONG = 4;// 时间毫秒


	// 域名
	public static String NEWS_HOST = System.getProperty("gzsj.host", "http://203.0.113.10:8080") + "/";
	
	// URL_HOST:服务端
	public static String URL_HOST = System.getProperty("gzsj.host", "http://203.0.113.10:8080") + "/gzsj_platform";
	
	// URL_APPLICATION ：用户和信息URL后缀
	public static String URL_APPLICATION = "/gzsjuser/app/";

	public static int COMPLETE_URL = 3;

	// 律师接待 申请服务预约
	public static String Case_URL = "/caseapply/app/";

	// 修改账号密码
	public static String MODIFY_ACCOUNT_PASSWROD_URL = URL_HOST + "/gzsjuser/app/editpassword.do";

	// 上传图片
	public static String CASEAPPLY_IMG_UPLOAD_URL = URL_HOST + Case_URL + "uploadphoto.do";

	/**
	 * The case-apply path is written out here instead of using Case_URL, so changing Case_URL does
	 * not move this endpoint or LAWYER_SEEING_URL.
	 */
	public static String LAWYER_MEET_URL = URL_HOST + "/caseapply/app/meet/create.do";

	public static String LAWYER_SEEING_URL = URL_HOST + "/caseapply/app/seeing/create.do";

	public static String FORCECHANGE_CHANGE_URL = URL_HOST + "/forcechange/app/apply/create.do";

	public static String FORCECHANGE_REMOVE_URL = URL_HOST + "/forcechange/app/relieve/create.do";

	public static String FORCECHANGE_UPLOAD_IMG_URL = URL_HOST + "/forcechange/app/uploadphoto.do";

	public static String SUBJECT_HAVA_ANSWER_URL = URL_HOST + "/subject/app/answer/list.do";

	public static String SUBJECT_NO_ANSWER_URL = URL_HOST + "/subject/app/noanswer/list.do";

	public static String SUBJECT_GET_RESPONE_URL = URL_HOST + "/subject/app/reply.do";

	public static String FEEDBACK_URL = URL_HOST + "/feedback/app/create.do";

	/**
	 * Only a path suffix, with no host; the SUBJECT_*_URL fields above spell their paths out in
	 * full and do not read it.
	 */
	public static String Subject_URL = "/subject/app/";

	public static String ACCUSE_PROCURATOR_URL = URL_HOST + "/accuse/app/procurator/list.do";

	// 举报创建URL
	public static String ACCUSE_CREATE_URL = URL_HOST + "/accuse/app/create.do";

	// 举报等待URL
	public static String ACCUSE_RESERVE_URL = URL_HOST + "/accuse/app/upload.do";

	// 举报预约上传图片URL
	public static String ACCUSE_RESERVE_UPLOADPHOTO_URL = URL_HOST + "/accuse/app/uploadphoto.do";

	// 获取国家赔偿地址
	public static String CIVIL_URL = URL_HOST + "/civil/app/create.do";

	// 行贿举报地址
	public static String BRIBERY_URL = URL_HOST + "/bribery/app/create.do";

	// 行贿上传图片地址
	public static String BRIBERY_UPLOAD_IMG_URL = URL_HOST + "/bribery/app/uploadphoto.do";

	// 检务新闻
	public static String NEWS_URL = URL_HOST + "/news/app/list.do";

	/**
	 * Despite the CASEAPPLY name, this field points at the gzvideo list path, not at caseapply.
	 */
	public static String CASEAPPLY_URL = URL_HOST + "/gzvideo/app/list.do";
	
	public static String SUBJECTS_MINE_URL = URL_HOST + "/subject/app/mine/list.do";
	
	/**
	 * The mysubscribe endpoints below share one path prefix, and each is a separate full URL built
	 * once at class load.
	 */
	public static String CASEAPPLY_MINE_URL = URL_HOST + "/mysubscribe/app/list.do";

	public static String CASEAPPLY_MINE_SERVER_URL = URL_HOST + "/mysubscribe/app/msglist.do";

	public static String CASEAPPLY_MINE_CASEQUERY_URL = URL_HOST + "/mysubscribe/app/casequery.do";

	public static String CASEAPPLY_MINE_FORCEQUERY_URL = URL_HOST + "/mysubscribe/app/forcequery.do";

	public static String CASEAPPLY_MINE_ACCUSEQUERY_URL = URL_HOST + "/mysubscribe/app/accusequery.do";

	public static String CASEAPPLY_MINE_CIVILQUERY_URL = URL_HOST + "/mysubscribe/app/civilquery.do";

	public static String MINE_BRIBERY_URL = URL_HOST + "/bribery/app/minelist.do";

	public static String TWO_PART_NEWS_URL = URL_HOST + "/two/app/msg/list.do";

	public static String TWO_PART_SUGGEST_URL = URL_HOST + "/two/app/suggest/list.do";

	public static String TWO_PART_ADVISE_SUGGEST_URL = URL_HOST + "/two/app/suggest/create.do";

	public static String EVALUATION_URL = URL_HOST + "/msgcomment/app/create.do";


	/**
	 * These three names are final, unlike the URL fields, and are joined to no host.
	 */
	public static final String MYRESERVATION_SP = "myreservation_service";
	public static final String MYRESERVATION_SP_BEGINTIME = "myreservation_service_begintime";
	public static final String MYRESERVATION_SP_ENDTIME = "myreservation_service_endtime";

	/**
	 * The password-reset paths sit directly under /gzsj_platform, without the module segment that
	 * the other endpoints carry.
	 */
	public static String GETVERIFICATIONCODE_URL = URL_HOST + "/app/resetpassword/start.do";
	public static String RESETPASSWORD_URL = URL_HOST + "/app/resetpassword/reset.do";

}
