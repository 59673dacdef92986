/*
 * Sends one HttpParams request over HttpURLConnection and returns the whole reply body as bytes.
 * open appends the common params to the url as encoded query pairs and applies the timeouts and
 * redirect setting. send adds headers and a body for a POST, sendSimple issues a plain GET, and
 * readReply checks the status before reading. One shared instance follows redirects and another
 * does not; each call opens its own connection and disconnects it in a finally block.
 */
package com.autonavi.tbt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HttpURLConnection client of the navigation engine. A reply other than 2xx throws
 * IOException.
 */
public class HttpClient {

	private static HttpClient instance;
	private static HttpClient redirectInstance;

	private final boolean followRedirects;

	private HttpClient(boolean followRedirects) {
		this.followRedirects = followRedirects;
	}

	/**
	 * Creates the instance matching the flag on first use; synchronized so two threads asking at
	 * once get the same object.
	 */
	public static synchronized HttpClient getInstance(boolean followRedirects) {
		if (followRedirects) {
			if (redirectInstance == null) {
				redirectInstance = new HttpClient(true);
			}
			return redirectInstance;
		}
		if (instance == null) {
			instance = new HttpClient(false);
		}
		return instance;
	}

	/**
	 * POSTs the entity with the headers; the common params go in the query string.
	 */
	public byte[] send(HttpParams params) throws IOException {
		HttpURLConnection connection = open(params);
		try {
			connection.setRequestMethod("POST");
			if (params.headers != null) {
				for (Map.Entry<String, String> header : params.headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (params.entity != null) {
				// setDoOutput must come before getOutputStream, which otherwise throws a
				// ProtocolException.
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				try {
					params.entity.writeTo(out);
				} finally {
					out.close();
				}
			}
			return readReply(connection);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * GETs the url with the common params.
	 */
	public byte[] sendSimple(HttpParams params) throws IOException {
		HttpURLConnection connection = open(params);
		try {
			connection.setRequestMethod("GET");
			return readReply(connection);
		} finally {
			connection.disconnect();
		}
	}

	private HttpURLConnection open(HttpParams params) throws IOException {
		StringBuilder url = new StringBuilder(params.url);
		if (params.commonParams != null && !params.commonParams.isEmpty()) {
			char separator = params.url.indexOf('?') < 0 ? '?' : '&';
			for (Map.Entry<String, String> param : params.commonParams.entrySet()) {
				url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				separator = '&';
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		connection.setConnectTimeout(params.connectTimeout);
		connection.setReadTimeout(params.readTimeout);
		connection.setInstanceFollowRedirects(followRedirects);
		return connection;
	}

	private byte[] readReply(HttpURLConnection connection) throws IOException {
		int code = connection.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " from " + connection.getURL());
		}
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
