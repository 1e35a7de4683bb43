/*
 * Holds the settings of one location request so that RequestBase can read them through its
 * overridden getters. Callers fill the url, host, params, headers, body and flags through the
 * setters. Each getter returns the stored value unchanged, and the module name is fixed to "loc".
 * Only setBody and setProduct transform their input.
 */
package com.brivono.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class LocationRequest extends RequestBase {
    private String product = "";
    /**
     * params, headers, rawData, body and key stay null until they are set, so their getters can
     * return null.
     */
    Map<String, String> params = null;
    Map<String, String> headers = null;
    String url = "";
    String host = "";
    boolean encrypted = false;
    byte[] rawData = null;
    byte[] body = null;
    boolean gzipped = false;
    String key = null;

    public LocationRequest(Context context, ModuleInfo moduleInfo) {
        super(context, moduleInfo);
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String getHost() {
        return host;
    }

    @Override
    public final String getModuleName() {
        return "loc";
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getProduct() {
        return product;
    }

    @Override
    public final byte[] getBody() {
        return body;
    }

    @Override
    public final byte[] getRawData() {
        return rawData;
    }

    @Override
    protected final boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public final boolean isGzipped() {
        return gzipped;
    }

    @Override
    public final String getKey() {
        return key;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    public final void setGzipped(boolean gzipped) {
        this.gzipped = gzipped;
    }

    /**
     * 设置请求体字节
     *
     * @param data byte[]
     */
    public final void setBody(byte[] data) {
        // The body is the length prefix from RequestBase.encodeLength followed by the data bytes.
        // Null data produces an empty array, not null. If writing throws, the error is printed and
        // body keeps its previous value.
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            if (data != null) {
                baos.write(RequestBase.encodeLength(data));
                baos.write(data);
            }

            body = baos.toByteArray();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setProduct(String product) {
        // Null and empty input both store an empty string, so getProduct never returns null.
        if (!TextUtils.isEmpty(product)) {
            this.product = product;
        } else {
            this.product = "";
        }
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
