/*
 * Holds the parameters of one HTTP request and performs it synchronously in requestBytes through
 * the HttpClient instance. Mode 0 sends the byte body with up to two headers parsed from params.
 * Any other mode sends a simple request to the URL with only the common parameters. Both paths use
 * the static timeouts and return the response bytes, or null if anything throws.
 */
package com.autonavi.tbt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

public class RequestTask extends BaseTask {
	String url = null;
	int mode = 0;
	String params = null;
	int connectType = 0;
	int extraFlag = 0;
	byte body[] = null;
	HttpClient httpClient = null;
	Context context = null;
	public com.amap.api.navi.h naviCallback;
	public RequestTask(com.amap.api.navi.h callback, Context context, String requrl, int reqmode, String reqparams, int reqConnectType, int reqExtraFlag, byte[] reqbody, int reqTimeout) {
		naviCallback = callback;
		this.url = requrl;
		this.mode = reqmode;
		this.params = reqparams;
		this.connectType = reqConnectType;
		this.extraFlag = reqExtraFlag;
		this.body = reqbody;
		httpClient = HttpClient.getInstance(false);
		this.context = context;
	}
	
	@Override
	public void prepare() {
	}

	/**
	 * Public and static, so a change applies to every later request in the process.
	 */
	public static int CONNECT_TIMEOUT = 30 * 1000;
	
	public static int READ_TIMEOUT = 30 * 1000;
	
	public byte[] requestBytes() {
		Map<String, String> headers = new HashMap<String, String>();
		HttpParams httpParams = new HttpParams();
		httpParams.setConnectTimeout(CONNECT_TIMEOUT);
		httpParams.setReadTimeout(READ_TIMEOUT);
		byte[] returnbytes = null;
		try {
			if (mode == 0) {
				headers.clear();
				// the first two lines of params are "name:value" headers
				if (params!=null) {
					// Headers are read only when params has at least two lines, and each line is
					// split on ":" with only the first two parts used. For example,
					// "Content-Type:text/plain\nX-Mode:1" gives two headers. A line with no colon
					// is skipped, and "a:b:c" maps a to b.
					String tempStr[] = params.split("\n");
					if (tempStr!=null&&tempStr.length>1) {
						String transferTypeReq[]= tempStr[0].split(":");
						if (transferTypeReq!=null&&transferTypeReq.length>1) {
							headers.put(transferTypeReq[0],transferTypeReq[1]);
						}
						String muilti[] = tempStr[1].split(":");
						if (muilti!=null&&muilti.length>1) {
							headers.put(muilti[0],muilti[1]);
						}
					}
				}
				httpParams.setHeaders(headers);
				httpParams.setUrl(url);
				httpParams.setCommonParams(RequestUtil.getCommonParams(context));
				ByteArrayEntity entity = new ByteArrayEntity(body);
				httpParams.setEntity(entity);
				returnbytes = httpClient.send(httpParams);
				
			} else {
				httpParams.setUrl(url);
				httpParams.setCommonParams(RequestUtil.getCommonParams(context));
				 returnbytes = httpClient.sendSimple(httpParams);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return returnbytes;
	}	
}
