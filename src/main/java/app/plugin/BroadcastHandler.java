/*
 * Sends a broadcast limited to this app's own package. The incoming string is the action, and the
 * argument is a flat array of alternating extra keys and values; the handler returns null in every
 * case.
 */
package app.plugin;

import android.content.Context;
import android.content.Intent;

final class BroadcastHandler extends HandlerRegistry.Handler {
    BroadcastHandler() {
    }

    @Override
    public final Object invoke(long j, String str, Object obj) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        String[] strArr = (String[]) obj;
        // Pairs are read two at a time, so an odd-length array is rejected; for example
        // {"k","v","x"} would read past the end at i + 1.
        if (context == null || str == null || strArr == null || strArr.length % 2 != 0) {
            return null;
        }
        Intent intent = new Intent(str);
        intent.setPackage(context.getPackageName());
        for (int i = 0; i < strArr.length; i += 2) {
            intent.putExtra(strArr[i], strArr[i + 1]);
        }
        context.sendBroadcast(intent);
        return null;
    }
}
