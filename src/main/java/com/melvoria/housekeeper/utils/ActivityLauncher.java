/*
 * Static helpers that build an explicit Intent for an Activity class and start it: plainly, with
 * extras copied from a map, or from any Context in a new task.
 */
package com.melvoria.housekeeper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActivityLauncher {
    private ActivityLauncher(){

    }

    public static void startActivity(Activity activity,Class<? extends Activity> clazz){
        activity.startActivity(new Intent(activity,clazz));
    }

    /**
     * Each entry is added by its runtime type. Only String, Boolean, Integer, Float and Double
     * values are added, so a Long, a null or any other value is skipped without error.
     */
    public static void startActivityWithExtras(Activity activity,Class<? extends Activity> clazz,Map<String,?extends Object> extras){
        Intent intent=new Intent(activity,clazz);
        for (Map.Entry<String,? extends Object>entry:extras.entrySet()){
            String key=entry.getKey();
            Object value=entry.getValue();
            if (value instanceof String){
                intent.putExtra(key,(String) value);
            }
            if (value instanceof Boolean){
                intent.putExtra(key,((Boolean) value).booleanValue());
            }
            if (value instanceof Integer){
                intent.putExtra(key,((Integer) value).intValue());
            }
            if (value instanceof Float){
                intent.putExtra(key,((Float) value).floatValue());
            }
            if (value instanceof Double){
                intent.putExtra(key,((Double) value).doubleValue());
            }
        }
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this run from a Context that is not an Activity, where Android
     * requires a new task.
     */
    public static void startActivityNewTask(Context context,Class<? extends Activity> clazz){
        Intent intent=new Intent(context,clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
