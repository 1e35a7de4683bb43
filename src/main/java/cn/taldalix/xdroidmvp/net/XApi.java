/*
 * Callers compose both transformers on a Flowable of envelopes: getApiTransformer filters the
 * envelopes, and getScheduler chooses the threads for work and delivery.
 */
package cn.taldalix.xdroidmvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two transformers every request of the generic channel goes through: one turns a refused
 * envelope into a NetError, the other moves the request off the main thread.
 */
public class XApi {

    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            // The checks run in this order, so a null or empty envelope is reported as NoDataError
            // even when it would also be an auth or business error; a null model gives a NetError
            // with a null message.
            if (model == null || model.isNull()) {
                return Flowable.error(new NetError(model == null ? null : model.getErrorMsg(), NetError.NoDataError));
            } else if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
            } else if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            // Only an envelope passing all three checks reaches the subscriber, as the same single
            // item.
            return Flowable.just(model);
        });
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        // subscribeOn runs the request on the io pool; observeOn delivers items and errors on the
        // main thread, where views can be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
