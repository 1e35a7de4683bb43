/*
 * Lazily creates one process-wide holder that keeps the application context, using double-checked
 * locking so that concurrent first calls build a single instance; later calls ignore their context
 * argument.
 */
package com.melvoria.housekeeper.utils.baidutts;

import android.content.Context;

public class AppTtsHolder {
    private static AppTtsHolder instance;
    private Context appContext;

    private AppTtsHolder(Context context){
        appContext = context.getApplicationContext();
    }

    public static AppTtsHolder getInstance(Context context) {
        if(instance == null){
            synchronized (SystemTtsEngine.class){
                if(instance == null){
                    instance = new AppTtsHolder(context);
                }
            }
        }
        return instance;
    }

    public void cleanup(String value) {

    }
}
