/*
 * Declares a logging interface of seventeen methods under the ATSApi value alog, each tagged with
 * its own ATSMethod number from 1 to 17. The level-specific log calls take a tag together with a
 * message, a throwable, or both.
 */
package app.log;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

@ATSApi(value = "alog")
public interface AtsLogger {
	@ATSMethod(1)
	void init(Context context, JSONObject config);

	@ATSMethod(2)
	void setExecutor(ScheduledExecutorService executor);

	@ATSMethod(3)
	void flush();

	@ATSMethod(4)
	void setLogLevel(int level);

	@ATSMethod(5)
	void initLogFile(Context context, String logFilePath, String jsonLogLabel);

	@ATSMethod(6)
	void setTag(String tag);

	@ATSMethod(7)
	void release();

	@ATSMethod(8)
	void logEvent(String tag, String log);

	@ATSMethod(9)
	void logDebug(String tag, String log);

	@ATSMethod(10)
	void logVerbose(String tag, String log);

	@ATSMethod(11)
	void logWarning(String tag, String log);

	/**
	 * Unlike the message methods, logError carries only a throwable, with no text.
	 */
	@ATSMethod(12)
	void logError(String tag, Throwable throwable);

	@ATSMethod(13)
	void logEventWithError(String tag, String log, Throwable throwable);

	@ATSMethod(14)
	void logInfo(String tag, String log);

	@ATSMethod(15)
	void logDebugWithError(String tag, String log, Throwable ex);

	/**
	 * logCrash, like logError, takes a throwable without a message.
	 */
	@ATSMethod(16)
	void logCrash(String tag, Throwable ex);

	@ATSMethod(17)
	void close();
}
