/*
 * Collects the client's server settings and the full request URL of each server operation. Host
 * names and the FTP port are read from JVM system properties when the class is initialized, and
 * fall back to built-in defaults when unset. Every operation URL is BASE_URL with a four-digit
 * command code appended as the value of the c query parameter. Because these URLs and AUDIO_PATH
 * are built in static initializers, changing a host property or FILE_PATH after the class has
 * loaded does not change them.
 */
package com.evlavik.pharmacy;

import android.os.Environment;

import java.io.File;

public class Configs {
	/* 服务器地址: 系统属性 pharmacy.host / pharmacy.ftp.host / pharmacy.ftp.port / pharmacy.image.host 可改 */
	public static final String BASE_URL = "http://" + System.getProperty("pharmacy.host", "203.0.113.10") + "/pharmacy_interface/do?c=";
	public static final String NET_KEY = "NET_KEY_PLACEHOLDER";
	/**
	 * Integer.getInteger returns the default 2122 when the property is missing or cannot be parsed
	 * as an integer.
	 */
	public static final int FTP_PORT = Integer.getInteger("pharmacy.ftp.port", 2122);
	/**
	 * Unlike BASE_URL, this is a bare host with no scheme, and the port is kept separately in
	 * FTP_PORT.
	 */
	public static final String FTP_URL = System.getProperty("pharmacy.ftp.host", "203.0.113.10");
	
	public static final String API_VERSION = "1.1";//接口版本号
	public static final String PLATFORM = "0";
	
	/**
	 * The default host includes its port. The trailing slash lets a relative member image path be
	 * appended directly.
	 */
	public static final String IMAGE_SERVER_URL = "http://" + System.getProperty("pharmacy.image.host", "203.0.113.20:8080") + "/pharmacy/member/";
	
	/* 临时账号信息 start */
	public static final String LOGIN_NAME = "LOGIN_NAME_PLACEHOLDER";
	public static final String LOGIN_PWD = "LOGIN_PWD_PLACEHOLDER";
	/* 临时账号信息 end */
	
	public static final String LOGIN = BASE_URL + "1001";//登录接口
	public static final String PHARMACYINFO = BASE_URL + "1002";//获取药店信息接口
	/**
	 * Codes are not in field order, so look up an operation by its code rather than by its
	 * position in this list.
	 */
	public static final String MENURIGHTLIST = BASE_URL + "1087";//获取菜单权限信息接口
	public static final String MEMBERINFO = BASE_URL + "1003";//获取会员信息接口
	public static final String UPDATA_INFO = BASE_URL + "1004";//账号版本信息接口
	public static final String EXCELLENTSINDEX = BASE_URL + "1005";//人员风采列表榜首接口
	public static final String EXCELLENTSLIST = BASE_URL + "1006";//人员风采列表接口
	public static final String DEPART_LIST = BASE_URL + "1007";//部门列表接口
	public static final String DEPART_STUFF_LIST = BASE_URL + "1008";//部门人员列表接口
	public static final String NOTICELIST = BASE_URL + "1009";//企业或部门公告列表接口
	public static final String NOTICESADD = BASE_URL + "1010";//发布企业或部门公告接口
	public static final String NOTICESINFO = BASE_URL + "1011";//企业或部门公告信息接口
	public static final String NOTICESREPLY = BASE_URL + "1012";//企业或部门公告回复接口
	public static final String NOTICESREPLYLIST = BASE_URL + "1013";//企业或部门公告回复列表接口
	public static final String ATTENDANCELIST = BASE_URL + "1014";//考勤列表接口
	public static final String ATTENDANCEADD = BASE_URL + "1015";//考勤添加接口
	public static final String ATTENDANCEINFO = BASE_URL + "1016";//提交审核人信息
	public static final String APPROVALLIST = BASE_URL + "1017";//审核列表接口
	public static final String APPROVALADD = BASE_URL + "1018";//审核添加接口
	public static final String APPROVALREPLY = BASE_URL + "1019";//审核回复接口
	public static final String APPROVALINFO = BASE_URL + "1020";//审核信息接口
	public static final String INSPECTOPTIONLIST = BASE_URL + "1021";//检查列表接口
	public static final String INSPECTIONADD = BASE_URL + "1022";//药品检查添加接口
	public static final String INSPECTIONLIST = BASE_URL + "1026";//药品检查列表接口
	public static final String INSPECTIONINFO = BASE_URL + "1027";//药品检查基本信息接口
	public static final String INSPECTREPLYLIST = BASE_URL + "1023";//回复列表接口
	public static final String InspectReply = BASE_URL + "1024";//药品检查回复接口
	/**
	 * From here on, several URLs are plain static fields rather than constants, so other code can
	 * reassign them at runtime. They still take their values from BASE_URL at class load.
	 */
	public static String CIRCLE_LIST = BASE_URL + "1025";//药品检查分析列表接口
	public static String GOOD_COMMENT = BASE_URL + "1028";//赞接口
	public static String COMMENT = BASE_URL + "1029";//评论接口
	public static String DELETE__COMMENT = BASE_URL + "1031";//删除评论接口
	public static String CIRCLE_ADD = BASE_URL + "1032";//动态圈发布接口
	public static String MONTH__SALE = BASE_URL + "1036";//月销售信息列表
	public static String MONTH_SALE_DEATIL = BASE_URL + "1037";//月统计上报基本信息
	public static String TASK_MONTH_SALE = BASE_URL + "1093";//月任务获取
	public static String YEAR__SALE = BASE_URL + "1038";//年销售信息列表
	public static String YEAR_SALE_DEATIL = BASE_URL + "1039";//年统计上报基本信息
	public static final String WORKNOTICEADD = BASE_URL + "1040";//工作通知发布接口
	public static final String WORKNOTICELIST = BASE_URL + "1041";//工作通知列表接口
	public static final String COURSESLIST = BASE_URL + "1051";//课程列表接口
	public static final String PAPERLIST = BASE_URL + "1053";//考试列表接口
	public static final String SCORESADD = BASE_URL + "1054";//成绩信息保存接口
	public static final String CONSUMPTIONADD = BASE_URL + "1066";//问诊添加
	public static final String CONSUMPTIONDEL = BASE_URL + "1068";//问诊删除
	public static final String STUDYITEMLIST = BASE_URL + "1050";
	public static final String EXAMLIST = BASE_URL + "1052";
	public static final String STUDYINFO = BASE_URL + "1056";
	public static final String TOPLIST = BASE_URL + "1057";
	public static final String ADDCLASSHOUR = BASE_URL + "1055";
	public static final String HEALTHCATELIST = BASE_URL + "1063";
	public static final String MEDICALCATELIST = BASE_URL + "1030";
	public static final String MEDICALHISTORYLIST = BASE_URL + "1064";
	public static final String MEMBERSHIPBIRTHDAYLIST = BASE_URL + "1065";
	public static final String CONSUMPTIONLIST = BASE_URL + "1069";
	public static final String UPDATECONSUMPTION = BASE_URL + "1067";
	public static final String EXCHANGEADD = BASE_URL + "1061";
	public static final String PRODUCTSLIST = BASE_URL + "1060";
	public static final String APPDICINFO = BASE_URL + "1044";
	public static final String APPVERSION = BASE_URL + "1045";
	public static final String MembershipAdd = BASE_URL + "1062";
	public static final String WORKNOTICEINFO = BASE_URL + "1083";
	public static final String WORKNOTICEAPPROVE = BASE_URL + "1082";
	public static final String WARNINGADD = BASE_URL + "1070";
	public static final String WARNINGLIST = BASE_URL + "1071";
	public static final String WARNINGREPLY = BASE_URL + "1072";
	public static final String WARNINGINFO = BASE_URL + "1073";
	public static final String SALESADD = BASE_URL + "1033";
	public static final String SALESDEPARTSLIST = BASE_URL + "1034";
	public static final String SALESDETAILS = BASE_URL + "1035";
	/**
	 * This field and SEARCH_TEMP_TASK carry the same command code, 1075, so both reach one server
	 * operation.
	 */
	public static String TEMP_SALE = BASE_URL + "1075";
	public static String SEARCH_TEMP_TASK = BASE_URL + "1075";
	public static String TASK_ENTERPRISE_TEMP = BASE_URL + "1076";
	public static String TASK_DEPART_TEMP = BASE_URL + "1077";
	public static String SUBMIT_TASK_COMPLETE = BASE_URL + "1078";
	public static String SUBMIT_TASK = BASE_URL + "1079";
	public static String TASK_RECORD = BASE_URL + "1080";
	public static String ADLIST = BASE_URL + "1081";
	public static final String MEMBERSHIPLIST = BASE_URL + "1084";
	public static final String MEMBERSHIPINFO = BASE_URL + "1085";
	public static final String MEMBERSHIPEDIT = BASE_URL + "1090";
	public static final String MEMBERSHIPDEPARTLIST = BASE_URL + "1091";
	public static final String DEPARTMEMBERLIST = BASE_URL + "1092";
	public static final String INTEGRALRECORD = BASE_URL + "1088";
	public static final String CHANGEPWD = BASE_URL + "1089";

	/**
	 * This is a folder name with a leading slash, appended to the external storage root.
	 * AUDIO_PATH reads it only once, at class initialization.
	 */
	public static String FILE_PATH = "/evlavik";
	/**
	 * The File is turned into a string by concatenation. With a storage root of
	 * /storage/emulated/0 and "/" as the separator, this gives /storage/emulated/0/evlavik/audio/.
	 * The trailing separator lets a file name be appended directly.
	 */
	public static final String AUDIO_PATH = Environment.getExternalStorageDirectory()
			+ Configs.FILE_PATH + File.separator + "audio" + File.separator;
	

}
