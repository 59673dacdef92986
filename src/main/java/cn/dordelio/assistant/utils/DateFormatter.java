package cn.dordelio.assistant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式转换工具
 */
public class DateFormatter {
	private static final String TAG = "DateFormatter";

	/**
	 * 服务器时间格式
	 */
	private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 设备卡片上显示的时间格式
	 */
	private static final String SHORT_PATTERN = "MM-dd HH:mm";

	/**
	 * Returns null for null, and the text unchanged when it does not match the pattern.
	 */
	private static String convert(String date, String pattern) {
		if (date == null) {
			return null;
		}
		try {
			// A new formatter per call, because SimpleDateFormat is not thread-safe.
			Date time = new SimpleDateFormat(SERVER_PATTERN).parse(date.trim());
			return new SimpleDateFormat(pattern).format(time);
		} catch (ParseException e) {
			Logger.error(TAG, "convert " + date + " Exception = " + e.toString());
			return date;
		}
	}

	/**
	 * 服务器时间转换成显示的更新时间，如 "2016-5-1 8:00:00" 转成 "2016-05-01 08:00:00"
	 */
	public static String parse(String serverDate) {
		return convert(serverDate, SERVER_PATTERN);
	}

	/**
	 * 更新时间转换成设备卡片上的短格式，如 "2016-05-01 08:00:00" 转成 "05-01 08:00"
	 */
	public static String formatTime(String updateTime) {
		return convert(updateTime, SHORT_PATTERN);
	}
}
