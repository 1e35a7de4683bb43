package app.nav;

import android.app.Activity;

/**
 * Callbacks around IntentBuilder.start(). onStart comes before the launch, then onSuccess or
 * onError.
 */
public interface NavigationListener {
	/**
	 * onStart.
	 *
	 * @param from        from
	 * @param targetClass targetClass
	 */
	void onStart(Activity from, Class<?> targetClass);
	/**
	 * onSuccess.
	 *
	 * @param from        from
	 * @param targetClass targetClass
	 */
	void onSuccess(Activity from, Class<?> targetClass);

	/**
	 * onError.
	 *
	 * @param from        from
	 * @param targetClass targetClass
	 */
	void onError(Activity from, Class<?> targetClass, Throwable throwable);
}
