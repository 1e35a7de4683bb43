/*
 * Callback interface that hands a single Result to onResult.
 */
package app.listener;

import app.result.Result;

public interface ResultListener {
    public void onResult(Result result);
}
