package com.module.basis.comm.publicclazz;

import java.util.Map;

/**
 * Raw response of a resource request; responseBytes holds the body and cachePath the saved copy,
 * if any.
 */
public class SourceRequestResult {

    /**
     * mime type
     */
    public String mimeType;

    /**
     * response charset
     */
    public String responseCharset;

    /**
     * response byte data
     */
    public byte[] responseBytes;

    /**
     * response code example 200
     */
    public int responseCode;

    /**
     * response header
     */
    public Map<String, String> responseHeader;

    /**
     * 缓存到本地的路径
     */
    public String cachePath;

}
