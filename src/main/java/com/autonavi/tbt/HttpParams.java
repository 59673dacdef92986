/*
 * Holds the settings of one request in package-visible fields that HttpClient reads directly; the
 * setters only store what they are given.
 */
package com.autonavi.tbt;

import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

/**
 * One request for HttpClient: url, headers, common query parameters, body and timeouts (ms).
 */
public class HttpParams {
	String url;
	Map<String, String> headers;
	Map<String, String> commonParams;
	ByteArrayEntity entity;
	/**
	 * Both timeouts stay 0 unless set, and HttpURLConnection treats 0 as no timeout.
	 */
	int connectTimeout;
	int readTimeout;

	public HttpParams() {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setCommonParams(Map<String, String> commonParams) {
		this.commonParams = commonParams;
	}

	public void setEntity(ByteArrayEntity entity) {
		this.entity = entity;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
