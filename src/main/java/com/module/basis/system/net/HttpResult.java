/*
 * Mutable holder for one HTTP response: status, message, body text, headers, and raw stream or
 * bytes.
 */
package com.module.basis.system.net;

import java.io.InputStream;
import java.util.Map;

public class HttpResult {

	public int    code;
	public String message;
	public String data;
	public int contentLength;
	public String contentType;
	public Map<String, String> headers;
	public InputStream inputStream;
	public byte[] bytes;
	public String url;


}
