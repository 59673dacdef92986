/*
 * Static key-value storage for app settings over two backends. Most methods read and write through
 * ConfigStore, while the bind state, storeStringWithAppContext, getStringDirect and
 * clearPreferences use the SharedPreferences file named config directly. All methods share the
 * static mContext: attachContext sets it once, and storeStringWithAppContext and clearPreferences
 * overwrite it with the application context. Reads turn null values and caught exceptions into ""
 * or false. Writes through ConfigStore catch their exceptions, so the caller never learns that a
 * save failed.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.database.ConfigStore;

public class SharedPreferencesHelper {
	private static final String PREF_NAME = "config";
	private static final String TAG="SharedPreferencesHelper";
	private static Context mContext;
	/**
	 * Only the first non-null context is kept and later calls are ignored, so call this before any
	 * method that uses mContext.
	 */
	public static void attachContext(Context context){
		if(mContext==null){
			mContext=context;
			Logger.i(TAG, "attachContext "+"mContext = "+mContext);
		}
	}

	/**
	 * The PasswordEncoder output is saved under "gesture", not the raw password;
	 * restoreGesturePassword returns that encoded form unchanged.
	 */
	public static void storeGesturePassword(String gesturePassword) {
		try {
			ConfigStore store = new ConfigStore(mContext);
			PasswordEncoder encoder = new PasswordEncoder();
			String result = encoder.encode(gesturePassword);
			store.saveValue("gesture", result);
			Logger.i(TAG, "storeGesturePassword");
		} catch (Exception e) {
		}
	}

	public static void storeInt(String key, int value) {
		storeString(key, String.valueOf(value));
	}

	/**
	 * The value is saved as the text "true" or "false", which is the exact form getBoolean
	 * compares against.
	 */
	public static void storeBoolean(String key, Boolean value) {
		storeString(key, value ? "true" : "false");
	}

	public static void storeString(String key, String value) {
		try {
			ConfigStore store = new ConfigStore(mContext);
			store.saveValue(key, value);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Written straight to the config preferences file with a synchronous commit, and read back by
	 * getBindState.
	 */
	public static void storeBindState(boolean state){
		try{
			SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("bindstate", state);
			editor.commit();
		}catch(Exception e){
		}
	}
	
	/**
	 * Returns false when nothing was stored or when mContext is null, because the resulting
	 * exception is caught.
	 */
	public static boolean getBindState(){
		SharedPreferences sp = null;
		boolean state=false;
		try{
				sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
				state = sp.getBoolean("bindstate", false);
		}catch(Exception e){
		}
		return state;
	}

	public static String  restoreGesturePassword()   {
		ConfigStore store = null;
		try {
			store = new ConfigStore(mContext);
			String getresult = store.getValue("gesture");
			return getresult==null?"":getresult;
		} catch (Exception e) {
				Logger.i(TAG, "restoreGesturePassword"+" "+"Exception = "+e.toString());
				return "";
		}
	}
	public static void storeRemoteDeviceImei(String device){
		ConfigStore store = null;
		Logger.i(TAG, "storeRemoteDeviceIMEI"+" "+"imei"+device);
		try {
			store = new ConfigStore(mContext);
			
			store.saveValue("remoteIMEI", device);
		} catch (Exception e) {
			Logger.e(TAG, "storeRemoteDeviceIMEI"+" "+"Exception"+e.toString());
		}
	}
	
	/**
	 * Overwrites mContext with the application context even if attachContext already set one, so
	 * later calls use it too; exceptions are not caught here.
	 */
	public static void storeStringWithAppContext(String key, String value) {
		mContext=CarAssistantApplication.getAppContext();
		mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * A null from ConfigStore and a caught exception both yield "".
	 */
	public static String restoreRemoteDeviceImei(){
		String imei = "";
		ConfigStore store = null;
		try {
			store = new ConfigStore(mContext);
			imei = store.getValue("remoteIMEI");
			Logger.i(TAG, "restoreRemoteDeviceIMEI"+" "+"mContext"+mContext);
		} catch (Exception e) {
			Logger.i(TAG, "restoreRemoteDeviceIMEI"+" "+"Exception"+e.toString());
		}
		if (imei == null) {
			return "";
		}
		return imei;
	}

	public static String getString(String key) {
		String value = "";
		ConfigStore store = null;
		try {
			store = new ConfigStore(mContext);
			value = store.getValue(key);
			
		} catch (Exception e) {
			Logger.e(TAG, "getSharePreStr"+" "+"Exception"+e.toString());
		}
		if (value == null) {
			return "";
		}
		return value;
	}

	/**
	 * The -1 result applies only to a null or empty key. A missing value comes back from
	 * getString as "", and Integer.parseInt("") throws NumberFormatException, which is not caught
	 * here.
	 */
	public static int getInt(String key) {
		if ((key != null) && (!key.equals(""))) {
			String value = getString(key);
			return Integer.parseInt(value);
		}
		return -1;
	}

	/**
	 * Clears only the config SharedPreferences file; no ConfigStore call is made.
	 */
	public static void clearPreferences() {
		try{
			 mContext=CarAssistantApplication.getAppContext();
			 mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
		}catch(Exception e){
		}
	}

	/**
	 * Only the exact text "true" gives true; "TRUE", "1", a missing value, or a null or empty key
	 * all give false.
	 */
	public static boolean getBoolean(String key) {
		boolean bTemp = false;
		try {
			String value = "";
			if ((key != null) && (!key.equals(""))) {
				value = getString(key);
			}
			if ((value != null) && (value.equals("true")))
				bTemp = true;
		} catch (Exception e) {
			Logger.e(TAG, "getSharePreBoolean"+" "+"Exception = "+e.toString());
		}
		return bTemp;
	}
	//获取
	public static  String  getStringDirect(String key){
		// Reads the config preferences file directly, bypassing ConfigStore. Returns "" if
		// mContext was never set or the key is absent.
		if(mContext!=null)
		return mContext.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).getString(key, "");
		return  "";
	}

}
