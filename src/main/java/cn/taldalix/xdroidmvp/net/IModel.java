/*
 * XApi.getApiTransformer tests isNull, then isAuthError, then isBizError, and uses getErrorMsg as
 * the NetError message.
 */
package cn.taldalix.xdroidmvp.net;

/**
 * A response envelope that says whether the request succeeded.
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();

    String getCode();
}
