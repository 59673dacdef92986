package cn.dordelio.assistant.utils;

import cn.dordelio.assistant.AppConstants;
import cn.dordelio.assistant.ui.entity.LoginInfo;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 与服务器通信的网络请求工具（OkHttp）。
 * The synchronous calls throw IOException on a network failure or a non-2xx reply; they never
 * return "" or null for a failure. The URLs are read from AppConstants at each call.
 */
public class HttpClient {
	private static final String TAG = "HttpClient";

	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

	private static HttpClient instance;

	private final OkHttpClient client = new OkHttpClient();

	private HttpClient() {
	}

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	private Request buildPost(String url, String json) {
		return new Request.Builder()
				.url(url)
				.post(RequestBody.create(JSON_TYPE, json))
				.build();
	}

	/**
	 * POST json to url and return the reply body. An interrupted thread gets an
	 * InterruptedIOException from OkHttp, which is an IOException too.
	 */
	public String post(String url, String json) throws IOException {
		Response response = client.newCall(buildPost(url, json)).execute();
		if (!response.isSuccessful()) {
			response.body().close();
			throw new IOException("Unexpected code " + response.code() + " from " + url);
		}
		return response.body().string();
	}

	public String post(String url) throws IOException {
		return post(url, "");
	}

	/**
	 * 获取手机绑定的所有设备的数据，返回 设备IMEI → 设备数据Json 的Json
	 */
	public String getDeviceData(String phoneImei) throws IOException {
		Map<String, String> body = new HashMap<String, String>();
		body.put("phone_imei", phoneImei);
		return post(AppConstants.allMsgServletUrl, JSON.toJSONString(body));
	}

	/**
	 * 发送命令消息，返回服务器回复的消息Json
	 */
	public String request(String json) throws IOException {
		return post(AppConstants.allMsgServletUrl, json);
	}

	public String unbindDevice(String json) throws IOException {
		return post(AppConstants.allMsgServletUrl, json);
	}

	/**
	 * 发送命令消息，忽略回复。The caller has no try, so a failure is only logged here.
	 */
	public void postMessage(String json) {
		try {
			String result = post(AppConstants.allMsgServletUrl, json);
			Logger.log(TAG, "postMessage result = " + result);
		} catch (IOException e) {
			Logger.error(TAG, "postMessage IOException = " + e.toString());
		}
	}

	/**
	 * 异步发送登录信息，callback 可以为 null
	 */
	public void postLoginInfo(LoginInfo info, Callback callback) {
		client.newCall(buildPost(AppConstants.allMsgServletUrl, JSON.toJSONString(info)))
				.enqueue(callback != null ? callback : new LoginInfoCallback());
	}
}
