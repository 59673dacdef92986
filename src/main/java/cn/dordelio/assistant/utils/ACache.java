/*
 * Caches strings as files in the ACache folder of the app cache directory, one file per key as
 * named by FileCache.getFileFor. After each write, FileCache.makeRoom is given the file so it can
 * apply the size and count limits. Timed entries are wrapped by CacheCodec. Each read checks
 * expiry on the raw text, deletes an expired entry and strips the timestamp before returning the
 * value.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文本缓存：每个key一个文件，放在应用缓存目录下，总大小和文件数由 FileCache 控制
 */
public class ACache {
	private static final String TAG = "ACache";
	/**
	 * 1000 * 1000 * 50 = 50,000,000 bytes, counted in decimal megabytes.
	 */
	private static final int MAX_SIZE = 1000 * 1000 * 50; // 50 mb
	private static final int MAX_COUNT = Integer.MAX_VALUE;

	private final FileCache cache;

	private ACache(File cacheDir, long maxSize, int maxCount) {
		// The result is ignored because mkdirs also returns false when the folder already exists.
		cacheDir.mkdirs();
		cache = new FileCache(this, cacheDir, maxSize, maxCount);
	}

	public static ACache get(Context context) {
		// Each call builds a new ACache and FileCache over the same folder.
		return new ACache(new File(context.getCacheDir(), "ACache"), MAX_SIZE, MAX_COUNT);
	}

	/**
	 * 保存字符串，已有的值被覆盖
	 */
	public void put(String key, String value) {
		File file = cache.getFileFor(key);
		BufferedWriter out = null;
		try {
			// FileWriter truncates an existing file, which is how an old value is overwritten. It
			// uses the platform default charset.
			out = new BufferedWriter(new FileWriter(file));
			out.write(value);
		} catch (IOException e) {
			Logger.e(TAG, "put Exception = " + e.toString());
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				Logger.e(TAG, "put close Exception = " + e.toString());
			}
			// Runs in finally, so FileCache is told about the file even after a failed write.
			cache.makeRoom(file);
		}
	}

	/**
	 * 保存字符串，saveTime 秒后过期
	 */
	public void put(String key, String value, int saveTime) {
		put(key, CacheCodec.withTimestamp(saveTime, value));
	}

	/**
	 * @return 缓存的字符串；没有或已过期时返回null（过期的同时被删除）
	 */
	public String getAsString(String key) {
		// Only an existing file is touched, so a miss leaves no entry behind in the index.
		if (!cache.getFileFor(key).exists()) {
			return null;
		}
		File file = cache.touch(key);
		StringBuilder text = new StringBuilder();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			char[] buf = new char[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				text.append(buf, 0, len);
			}
		} catch (IOException e) {
			Logger.e(TAG, "getAsString Exception = " + e.toString());
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				Logger.e(TAG, "getAsString close Exception = " + e.toString());
			}
		}
		// Expiry is judged on the stored text before the timestamp is stripped.
		if (CacheCodec.isExpiredString(text.toString())) {
			remove(key);
			return null;
		}
		// Values saved without saveTime also pass through stripTimestamp.
		return CacheCodec.stripTimestamp(text.toString());
	}

	public boolean remove(String key) {
		return cache.delete(key);
	}
}
