/*
 * OkHttp callback for the device-registration post of PushService; it only logs the response body
 * or the URL of the failed request.
 */
package cn.dordelio.assistant.service;

import cn.dordelio.assistant.utils.Logger;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class PushHttpCallback implements Callback {

	final PushService service;

	PushHttpCallback(PushService service) {
		this.service = service;
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// string() reads the whole body, which can be consumed only once.
		Logger.d("PushService", "httpPost===onResponse==" + response.body().string());
	}

	@Override
	public void onFailure(Request request, IOException e) {
		Logger.d("PushService", "httpPost===onFailure==="
				+ request.urlString().toString());
	}

}
