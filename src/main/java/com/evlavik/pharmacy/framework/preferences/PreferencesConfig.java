/*
 * Static registry of persisted settings: each field binds one key, with its default, to one of
 * three private preference files named "init", "menuright" and "company". Loading the class builds
 * every wrapper from PharmacyApplication.getInstance(), so the application instance must exist
 * before any field is first touched. BaseRequestBuilder reads memberId on every request it sends.
 */
package com.evlavik.pharmacy.framework.preferences;

import android.content.Context;

import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.framework.preferences.item.IntPreferences;
import com.evlavik.pharmacy.framework.preferences.item.StringPreferences;

public class PreferencesConfig {
	/**
	 * Per its note, this file holds the logged-in user's data. Static fields initialise in textual
	 * order, so this wrapper must stay declared above the items that use it, or they would receive
	 * null.
	 */
	private static final SharedPreferencesWrapper SHARED_PREFERENCES_INIT = new SharedPreferencesWrapper(
			PharmacyApplication.getInstance(), "init", Context.MODE_PRIVATE);//登录用户信息
	/**
	 * The empty default marks that no member is stored, and requests then carry an empty user id.
	 */
	public static final StringPreferences memberId = new StringPreferences(SHARED_PREFERENCES_INIT, "memberId", "");
	public static final StringPreferences name = new StringPreferences(SHARED_PREFERENCES_INIT, "name", "");
	public static final StringPreferences phone = new StringPreferences(SHARED_PREFERENCES_INIT, "phone", "");
	/**
	 * Unlike the text items, age is stored as an int and defaults to 2 when unset.
	 */
	public static final IntPreferences age = new IntPreferences(SHARED_PREFERENCES_INIT, "age", 2);
	public static final StringPreferences birthday = new StringPreferences(SHARED_PREFERENCES_INIT, "birthday", "");
	public static final StringPreferences qq = new StringPreferences(SHARED_PREFERENCES_INIT, "qq", "");
	public static final StringPreferences weixin = new StringPreferences(SHARED_PREFERENCES_INIT, "weixin", "");
	public static final StringPreferences sex = new StringPreferences(SHARED_PREFERENCES_INIT, "sex", "");
	public static final StringPreferences email = new StringPreferences(SHARED_PREFERENCES_INIT, "email", "");
	public static final StringPreferences cityId = new StringPreferences(SHARED_PREFERENCES_INIT, "cityId", "");
	public static final StringPreferences cityName = new StringPreferences(SHARED_PREFERENCES_INIT, "cityName", "");
	public static final StringPreferences provinceId = new StringPreferences(SHARED_PREFERENCES_INIT, "provinceId", "");
	public static final StringPreferences provinceName = new StringPreferences(SHARED_PREFERENCES_INIT, "provinceName", "");
	public static final StringPreferences info = new StringPreferences(SHARED_PREFERENCES_INIT, "info", "");
	public static final StringPreferences imgUrl = new StringPreferences(SHARED_PREFERENCES_INIT, "imgUrl", "");
	public static final StringPreferences workInfo = new StringPreferences(SHARED_PREFERENCES_INIT, "workInfo", "");
	public static final StringPreferences joinDate = new StringPreferences(SHARED_PREFERENCES_INIT, "joinDate", "");
	public static final StringPreferences departId = new StringPreferences(SHARED_PREFERENCES_INIT, "departId", "");
	public static final StringPreferences departName = new StringPreferences(SHARED_PREFERENCES_INIT, "departName", "");
	public static final StringPreferences dutyId = new StringPreferences(SHARED_PREFERENCES_INIT, "dutyId", "");
	public static final StringPreferences dutyName = new StringPreferences(SHARED_PREFERENCES_INIT, "dutyName", "");
	public static final StringPreferences pharmacyId = new StringPreferences(SHARED_PREFERENCES_INIT, "pharmacyId", "");
	public static final StringPreferences pharmacyName = new StringPreferences(SHARED_PREFERENCES_INIT, "pharmacyName", "");
	public static final StringPreferences rightype = new StringPreferences(SHARED_PREFERENCES_INIT, "rightype", "");
	/**
	 * Not final, unlike the fields above, so the binding itself can be reassigned at run time.
	 */
	public static StringPreferences backgroundUrl = new StringPreferences(SHARED_PREFERENCES_INIT, "backgroundUrl", "");
	
	public static StringPreferences loginName = new StringPreferences(SHARED_PREFERENCES_INIT, "loginName", "");
	
	
	/**
	 * Second file, holding the six flags below; it is declared before them for the same
	 * initialisation-order reason.
	 */
	private static final SharedPreferencesWrapper SHARED_PREFERENCES_MENURIGHT = new SharedPreferencesWrapper(
			PharmacyApplication.getInstance(), "menuright", Context.MODE_PRIVATE);
	/**
	 * Each of these six items defaults to an empty string.
	 */
	public static StringPreferences kongjian = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "kongjian", "");
	public static StringPreferences tongxunlu = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "tongxunlu", "");
	public static StringPreferences tongzhi = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "tongzhi", "");
	public static StringPreferences kaoqin = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "kaoqin", "");
	public static StringPreferences shenpi = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "shenpi", "");
	public static StringPreferences xundian = new StringPreferences(SHARED_PREFERENCES_MENURIGHT, "xundian", "");
	//公司信息
	private static final SharedPreferencesWrapper SHARED_PREFERENCES_COMPANY = new SharedPreferencesWrapper(
			PharmacyApplication.getInstance(), "company", Context.MODE_PRIVATE);
	/**
	 * Uses the same key "name" as the user item above, but in the "company" file, so the two
	 * values are stored apart.
	 */
	public static StringPreferences name_ = new StringPreferences(SHARED_PREFERENCES_COMPANY, "name", "");
	public static StringPreferences honorImg = new StringPreferences(SHARED_PREFERENCES_COMPANY, "honorImg", "");

}
