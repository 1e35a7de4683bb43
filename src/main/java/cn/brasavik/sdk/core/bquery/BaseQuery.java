/*
 * Provides a fluent helper that finds a view by id in a root view or an activity and sets text,
 * images or visibility on it, or loads a remote image into it, returning the subclass type for
 * chaining. currentView is the shared cursor: findView moves it, and each setter acts only when it
 * holds the matching widget type, otherwise doing nothing. createForView builds a new query of the
 * same subclass around another view by reflection. loadVideo returns a cached file for the URL
 * while it is fresh and otherwise downloads it through FileDownloadCallback.
 */
package cn.brasavik.sdk.core.bquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.SdkHandler;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * T is the concrete subclass; each setter returns this cast to T without a check.
 */
public abstract class BaseQuery<T extends BaseQuery<T>> {
    public View view;
    public Context context;
    public Activity activity;
    public View currentView;

    /**
     * currentView stays null until findView is called.
     */
    public BaseQuery(Activity activity) {
        this.activity = activity;
    }

    /**
     * A context-only query has no view or activity to search, so findView always yields null here.
     */
    public BaseQuery(Context context) {
        this.context = context;
    }

    public BaseQuery(View view) {
        this.view = view;
        this.currentView = view;
    }

    /**
     * Searches the root view first, then the activity; with neither, the cursor becomes null and
     * later setters do nothing.
     */
    public T findView(int resId) {
        if (view != null) {
            currentView = view.findViewById(resId);
        } else if (activity != null) {
            currentView = activity.findViewById(resId);
        } else {
            currentView = null;
        }
        return (T) this;
    }

    public T setText2(CharSequence text) {
        if (currentView instanceof TextView) {
            ((TextView) currentView).setText(text);
        }
        return (T) this;
    }

    public T setImage(int image) {
        if (currentView instanceof ImageView) {
            // Resource id 0 clears the image instead of loading a resource.
            if (image == 0) {
                ((ImageView) currentView).setImageBitmap(null);
                return (T) this;
            }
            ((ImageView) currentView).setImageResource(image);
        }
        return (T) this;
    }

    public T setVisibility(int visibility) {
        if (currentView != null) {
            // Skips the call when the visibility already matches.
            if (currentView.getVisibility() != visibility) {
                currentView.setVisibility(visibility);
            }
        }
        return (T) this;
    }

    public T loadImage(final String url) {
        if (currentView instanceof ImageView) {
            // Load errors are swallowed so that the chain continues.
            try {
                HttpUtil.asynGetImage(url, (ImageView) currentView);
            } catch (Throwable ignored) {
            }
        }
        return (T) this;
    }

    /**
     * Looked up once and reused; the subclass needs a public constructor taking a single View,
     * otherwise newInstance throws and createForView returns null.
     */
    public Constructor<T> viewConstructor;

    /**
     * goalView may be null when the id is not found, and the new query then wraps null.
     */
    public T createForView(int resId) {
        View goalView = null;
        if (view != null) {
            goalView = view.findViewById(resId);
        } else if (activity != null) {
            goalView = activity.findViewById(resId);
        }

        if (viewConstructor == null) {
            try {
                viewConstructor = (Constructor<T>) this.getClass().getConstructor(View.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return viewConstructor.newInstance(goalView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * maxAge is in milliseconds and is compared with the file's age: with 3600000, a file modified
     * 10 minutes ago is returned, while one from 2 hours ago is deleted and downloaded again.
     */
    public void loadVideo(final String url, final int maxAge, final LoadCallback<File> callback) {
        try {
            Context context = AdSdk.getContext();
            try {
                // clean up cached files older than one day in the background
                File cacheRoot = FileCacheUtil.cacheDir(context);
                // The executor is created lazily and shared with FileDownloadCallback, so cache
                // cleaning and file writes are queued on one thread in submission order.
                if (FileCacheUtil.executor == null) {
                    FileCacheUtil.executor = Executors.newSingleThreadScheduledExecutor();
                }
                FileCacheUtil.executor.schedule(
                        new CacheCleanTask(cacheRoot, 24 * 60 * 60 * 1000L),
                        0, TimeUnit.MILLISECONDS);
            } catch (Throwable ignored) {
            }

            // Prefers the activity, then the view's context, then the stored context; the cleanup
            // above uses AdSdk's context instead.
            Context ctx = activity;
            if (ctx == null) {
                if (view != null) {
                    ctx = view.getContext();
                } else {
                    ctx = this.context;
                }
            }

            File cacheRoot = FileCacheUtil.cacheDir(ctx);
            File target = FileCacheUtil.fileFor(cacheRoot, url);
            File cachedFile;
            if (target != null && target.exists()) {
                cachedFile = target;
            } else {
                cachedFile = null;
            }
            if (cachedFile != null && cachedFile.exists()) {
                long lastModified = cachedFile.lastModified();
                if (System.currentTimeMillis() - lastModified < maxAge) {
                    File videoFile = cachedFile;
                    // A cache hit is still posted to the UI thread, matching the thread the
                    // download path uses for success.
                    SdkHandler.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(url, videoFile);
                            }
                        }
                    });
                    return;
                } else {
                    cachedFile.delete();
                }
            }

            HttpUtil.asyncGetFile(url, new FileDownloadCallback(this, callback, url));
        } catch (Throwable unused) {
            callback.onFail(-1, "load video error");
        }
    }
}
