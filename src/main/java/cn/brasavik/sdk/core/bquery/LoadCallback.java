/*
 * Reports a load as failed, with a code and message, or as succeeded, with its URL and result.
 */
package cn.brasavik.sdk.core.bquery;

public interface LoadCallback<T> {

    void onFail(int i, String str);

    void onSuccess(String str, T t);
}
