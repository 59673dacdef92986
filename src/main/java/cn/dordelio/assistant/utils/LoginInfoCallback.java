package cn.dordelio.assistant.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Used by HttpClient.postLoginInfo when the caller gives no callback: logs the outcome and
 * closes the reply.
 */
class LoginInfoCallback implements Callback {

	@Override
	public void onResponse(Response response) throws IOException {
		Logger.d("HttpClient", "postLoginInfo onResponse code = " + response.code());
		response.body().close();
	}

	@Override
	public void onFailure(Request request, IOException e) {
		Logger.d("HttpClient", "postLoginInfo onFailure " + request.urlString() + " " + e.toString());
	}
}
