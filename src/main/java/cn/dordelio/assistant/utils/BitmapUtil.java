/*
 * Image helpers: openStream fetches a URL with a GET request, and saveJpeg writes a Bitmap as an
 * 80-quality JPEG into the album directory.
 */
package cn.dordelio.assistant.utils;

import android.graphics.Bitmap;

import cn.dordelio.assistant.AppConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
	
	private static final String TAG = "BitmapUtil";

	public static InputStream openStream(String path) throws IOException {
		URL url = new URL(path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5 * 1000);
		connection.setRequestMethod("GET");
		// Any status other than 200 disconnects and returns null, so callers must check for null.
		// On success the caller owns the stream and must close it.
		int code = connection.getResponseCode();
		if (code == HttpURLConnection.HTTP_OK) {
			return connection.getInputStream();
		} else {
			connection.disconnect();
			return null;
		}
	}

	/**
	 * 保存jpeg格式的图片文件
	 * @param bitmap
	 * @param name
	 * @throws IOException
	 */
	public static void saveJpeg(Bitmap bitmap, String name) throws IOException {
		// 创建文件夹
		File dirFile = new File(AppConstants.ALBUM_PATH);
		Logger.debug(TAG, " saveFile ALBUM_PATH-------------" + AppConstants.ALBUM_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		// The path is joined by plain concatenation, so AppConstants.ALBUM_PATH must end with a
		// separator. An existing file of that name is overwritten.
		File mFile = new File(AppConstants.ALBUM_PATH + name);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mFile));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		Logger.debug(TAG, " saveFile保存图片成功-------------");
		bos.flush();
		bos.close();
	}
}
