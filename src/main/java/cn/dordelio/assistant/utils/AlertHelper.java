package cn.dordelio.assistant.utils;

import android.app.Activity;
import android.app.AlertDialog;

import cn.dordelio.assistant.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 低电压警告对话框
 */
public class AlertHelper {
	private static final String TAG = "AlertHelper";

	/**
	 * One dialog per device IMEI, so repeated warnings for a device update its dialog instead of
	 * stacking new ones.
	 */
	private static final Map<String, AlertDialog> dialogs = new HashMap<String, AlertDialog>();

	/**
	 * 显示低电压警告
	 * @param text 设备名称加警告内容
	 * @param imei 设备IMEI
	 * @param context 当前显示的界面
	 */
	public static void showAlert(String text, String imei, Activity context) {
		AlertDialog dialog = dialogs.get(imei);
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == context) {
			dialog.setMessage(text);
			Logger.debug(TAG, "showAlert update imei = " + imei);
			return;
		}
		dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(text)
				.setPositiveButton(R.string.ok, null)
				.create();
		dialog.setOwnerActivity(context);
		dialogs.put(imei, dialog);
		dialog.show();
		Logger.debug(TAG, "showAlert imei = " + imei + "; text = " + text);
	}
}
