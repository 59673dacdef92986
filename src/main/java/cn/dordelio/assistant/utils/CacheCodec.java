/*
 * Prefixes cached data with an expiry header, reads the header back to judge expiry, strips it off
 * again, and converts between Drawable, Bitmap and PNG bytes. The header is the save time in
 * milliseconds, zero-padded to 13 digits, then '-', the lifetime in seconds and one space. A
 * 60-second entry therefore starts with 13 digits followed by "-60 ". Data without this header
 * passes through the strip methods unchanged and never counts as expired.
 */
package cn.dordelio.assistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * 缓存数据的时间戳处理与Bitmap转换工具类
 * 
 */
class CacheCodec {

	private CacheCodec() {
	}

	/**
	 * 定义空格符，值为 ' '
	 */
	private static final char SPACE = ' ';

	/**
	 * Compares each byte with the char, so it finds the first ASCII space. The header's space
	 * always comes before any space in the payload.
	 */
	private static int indexOf(byte[] array, char c) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == c) {
				return i;
			}
		}
		return -1;
	}

	private static String timestampPrefix(int timeout) {
		String p = System.currentTimeMillis() + "";

		while (p.length() < 13) {
			p = "0" + p;
		}

		return p + "-" + timeout + SPACE;
	}

	private static byte[] copyRange(byte[] original, int from, int to) {
		int newLength = to - from;
		if (newLength < 0) {
			throw new IllegalArgumentException(from + " > " + to);
		}
		byte[] copy = new byte[newLength];
		// Behaves like Arrays.copyOfRange: positions past the end of original stay zero in the
		// copy.
		System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
		return copy;
	}

	static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		Bitmap bitmap;
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Opaque drawables use 16-bit RGB_565. Anything with transparency gets ARGB_8888 so alpha
		// is kept.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	static String withTimestamp(int timeout, String strInfo) {
		return timestampPrefix(timeout) + strInfo;
	}

	static byte[] withTimestampBytes(int timeout, byte[] byteInfo) {
		byte[] prefixBytes = timestampPrefix(timeout).getBytes();
		byte[] contentBytes = new byte[prefixBytes.length + byteInfo.length];
		System.arraycopy(prefixBytes, 0, contentBytes, 0, prefixBytes.length);
		System.arraycopy(byteInfo, 0, contentBytes, prefixBytes.length, byteInfo.length);
		return contentBytes;
	}

	static boolean isExpired(byte[] bytes) {
		String[] arr = splitHeader(bytes);
		if (arr != null && arr.length == 2) {
			String stringSaveTime = arr[0];
			while (stringSaveTime.startsWith("0")) {
				stringSaveTime = stringSaveTime.substring(1, stringSaveTime.length());
			}
			long saveTimeMillis = Long.valueOf(stringSaveTime);
			long deleteAfter = Long.valueOf(arr[1]);
			// An entry is expired once now exceeds save time plus lifetime. Saved at 1000 ms with
			// lifetime 60, it counts as expired from 61001 ms on.
			if (System.currentTimeMillis() > saveTimeMillis + deleteAfter * 1000) {
				return true;
			}
		}
		return false;
	}

	static boolean isExpiredString(String string) {
		return isExpired(string.getBytes());
	}

	static byte[] bitmapToBytes(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	static Drawable bitmapToDrawable(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		return new BitmapDrawable(bm);
	}

	static String stripTimestamp(String str) {
		if (str != null) {
			byte[] bytes = str.getBytes();
			if (hasTimestamp(bytes)) {
				return str.substring(str.indexOf(SPACE) + 1, str.length());
			}
		}
		return str;
	}

	static byte[] stripTimestampBytes(byte[] bytes) {
		if (hasTimestamp(bytes)) {
			return copyRange(bytes, indexOf(bytes, SPACE) + 1, bytes.length);
		}
		return bytes;
	}

	private static boolean hasTimestamp(byte[] bytes) {
		// Needs at least 16 bytes, a '-' at index 13 right after the 13 time digits, and the first
		// space after index 14 so the lifetime has at least one digit.
		return bytes != null && bytes.length > 15 && bytes[13] == '-' && indexOf(bytes, SPACE) > 14;
	}

	private static String[] splitHeader(byte[] bytes) {
		if (hasTimestamp(bytes)) {
			String receivedTime = new String(copyRange(bytes, 0, 13));
			String stringOncacheTime = new String(copyRange(bytes, 14, indexOf(bytes, SPACE)));
			return new String[] { receivedTime, stringOncacheTime };
		} else {
			return null;
		}
	}

	static Bitmap decodeBitmap(byte[] bytes) {
		// Empty input gives null without calling BitmapFactory. BitmapFactory itself returns null
		// for data it cannot decode.
		if (bytes.length == 0) {
			return null;
		} else {
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
	}
}
