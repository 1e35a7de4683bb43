/*
 * Mutable request description: the setters store fields that the getters return unchanged.
 * Headers, params and body default to null and url to "". Only getHost adds logic, falling back to
 * the base class.
 */
package com.brivono.core;

import android.text.TextUtils;

import java.util.Map;

public final class RequestParams extends BaseRequest {
   Map<String, String> headers = null;
   Map<String, String> params = null;
   String url = "";
   byte[] body = null;
   private String host = null;

   @Override
   public final Map<String, String> getHeaders() {
      return this.headers;
   }

   public final void setHeaders(Map<String, String> value) {
      this.headers = value;
   }

   @Override
   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(String value) {
      this.url = value;
   }

   @Override
   public final String getHost() {
      // Falls back to the base class host when no host has been set or it was set to "", so
      // setHost("") or setHost(null) restores the default.
      return !TextUtils.isEmpty(this.host) ? this.host : super.getHost();
   }

   public final void setHost(String value) {
      this.host = value;
   }

   @Override
   public final Map<String, String> getParams() {
      return this.params;
   }

   public final void setParams(Map<String, String> value) {
      this.params = value;
   }

   @Override
   public final byte[] getBody() {
      return this.body;
   }

   public final void setBody(byte[] value) {
      this.body = value;
   }
}
