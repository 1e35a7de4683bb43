/*
 * onError sorts any Throwable into a NetError and hands it to onFail; subclasses implement onNext
 * and onFail, and onComplete does nothing.
 */
package cn.taldalix.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of the generic channel: every failure reaches onFail as a NetError.
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        // A NetError built upstream passes through unchanged. For example, SocketTimeoutException
        // becomes NoConnectError, a Gson JsonParseException becomes ParseError, and anything else,
        // such as a plain IOException, becomes OtherError.
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            error = new NetError(e, NetError.ParseError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}
