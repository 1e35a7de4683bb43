/*
 * No-op NavigationListener, so a subclass can override only the callbacks it needs, such as
 * onError alone.
 */
package app.nav;

import android.app.Activity;

public class NavigationListenerAdapter implements NavigationListener {

	@Override
	public void onStart(Activity from, Class<?> targetClass) {

	}

	@Override
	public void onSuccess(Activity from, Class<?> targetClass) {

	}

	@Override
	public void onError(Activity from, Class<?> targetClass, Throwable throwable) {

	}
}
