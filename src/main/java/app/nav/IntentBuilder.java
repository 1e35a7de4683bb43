/*
 * Fluent builder for launching an Activity. from() fixes the calling activity; setters and put*2
 * methods gather the target class, extras, flags, request code, animations or options; start()
 * sends the intent. A single static NavigationListener, shared by every builder, is told before
 * the launch, after it returns, and on any Throwable, which start() catches instead of rethrowing.
 * start() does nothing unless a source activity and a target class were set.
 */
package app.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import anim.AnimRes;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentBuilder {
	/**
	 * Any negative request code, this one included, makes start() use a plain startActivity
	 * instead of a result request.
	 */
	public static final int NO_REQUEST_CODE = -1;

	private Intent intent;
	private ActivityOptionsCompat options;
	private Activity activity;
	private int requestCode = NO_REQUEST_CODE;

	/**
	 * Created lazily by getOrCreateExtras. setExtras replaces it wholesale, later puts write into
	 * that Bundle, and setExtras(null) discards all earlier puts.
	 */
	private Bundle extras;

	private Class<?> targetClass;

	/**
	 * Animations apply only to launches without options, and only when both ids are above zero, so
	 * setAnimations(0, 0) turns the transition override off.
	 */
	private int enterAnim = AnimRes.defaultEnter, exitAnim = AnimRes.defaultExit;

	private IntentBuilder() {
		intent = new Intent();
	}

	/**
	 * Static, so one listener set through setListener serves all builders and replaces any earlier
	 * one.
	 */
	private static NavigationListener listener;

	private Bundle getOrCreateExtras() {
		if (extras == null) {
			extras = new Bundle();
		}
		return extras;
	}

	public static IntentBuilder from(Activity from) {
		IntentBuilder intentWrapper = new IntentBuilder();
		intentWrapper.activity = from;
		return intentWrapper;
	}

	/**
	 * Finishes the given activity directly, using neither builder state nor the listener.
	 */
	public static void finish(Activity activity) {
		activity.finish();
	}

	public static void setListener(NavigationListener listener) {
		IntentBuilder.listener = listener;
	}

	public IntentBuilder putBundle2(@Nullable String key, Bundle value) {
		getOrCreateExtras().putBundle(key, value);
		return this;
	}

	/**
	 * add flags
	 */
	public IntentBuilder addFlags(int flags) {
		// Flags go straight onto the intent, so they reach start() alongside the extras.
		if (intent != null) {
			intent.addFlags(flags);
		}
		return this;
	}

	/**
	 * set animation
	 *
	 * @param enter enter animation
	 * @param exit  exit animation
	 */
	public IntentBuilder setAnimations(int enter, int exit) {
		this.enterAnim = enter;
		this.exitAnim = exit;
		return this;
	}

	/**
	 * set  extras
	 *
	 * @param extras extras
	 */
	public IntentBuilder setExtras(Bundle extras) {
		this.extras = extras;
		return this;
	}

	/**
	 * start Activity.
	 *
	 */
	public void start() {
		try {
			// Without an activity or target class the call returns silently, and the listener
			// hears nothing.
			if (intent != null && activity != null && targetClass != null) {
				if (listener != null) {
					listener.onStart(activity, targetClass);
				}
				intent.setClass(activity, targetClass);
				// An empty Bundle is attached even when nothing was put, because getOrCreateExtras
				// always returns one.
				intent.putExtras(getOrCreateExtras());
				// With options set, the transition comes from the options bundle and
				// enterAnim/exitAnim are ignored.
				if (options == null) {
					// Example: setRequestCode(0) goes through startActivityForResult, while the
					// default -1 uses startActivity.
					if (requestCode < 0) {
						activity.startActivity(intent);
					} else {
						activity.startActivityForResult(intent, requestCode);
					}
					if (enterAnim > 0 && exitAnim > 0) {
						activity.overridePendingTransition(enterAnim, exitAnim);
					}
				} else {
					if (requestCode < 0) {
						ContextCompat.startActivity(activity, intent, options.toBundle());
					} else {
						ActivityCompat.startActivityForResult(activity, intent, requestCode, options.toBundle());
					}
				}

				// onSuccess means the start call returned without throwing, not that the target
				// activity is running.
				if (listener != null) {
					listener.onSuccess(activity, targetClass);
				}
			}
		} catch (Throwable e) {
			// Exceptions thrown by the listener's own onStart or onSuccess also land here and are
			// passed to onError.
			if (listener != null) {
				listener.onError(activity, targetClass, e);
			}
		}
	}

	/**
	 * set Options
	 *
	 * @param options Options
	 */
	public IntentBuilder setOptions(ActivityOptionsCompat options) {
		this.options = options;
		return this;
	}

	public IntentBuilder putByte2(@Nullable String key, byte value) {
		getOrCreateExtras().putByte(key, value);
		return this;
	}

	public IntentBuilder putChar2(@Nullable String key, char value) {
		getOrCreateExtras().putChar(key, value);
		return this;
	}

	public IntentBuilder putCharSequence2(@Nullable String key, @Nullable CharSequence value) {
		getOrCreateExtras().putCharSequence(key, value);
		return this;
	}

	public IntentBuilder putDouble2(@Nullable String key, double value) {
		getOrCreateExtras().putDouble(key, value);
		return this;
	}

	public IntentBuilder putCharSequenceArrayList2(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
		this.getOrCreateExtras().putCharSequenceArrayList(key, value);
		return this;
	}

	/**
	 * Copies every mapping of the given Bundle, overwriting any keys already put under the same
	 * name.
	 */
	public IntentBuilder putAll2(Bundle bundle) {
		this.getOrCreateExtras().putAll(bundle);
		return this;
	}

	public IntentBuilder putFloat2(@Nullable String key, float value) {
		this.getOrCreateExtras().putFloat(key, value);
		return this;
	}

	public IntentBuilder putIntegerArrayList2(@Nullable String key, @Nullable ArrayList<Integer> value) {
		this.getOrCreateExtras().putIntegerArrayList(key, value);
		return this;
	}

	public IntentBuilder putInt2(@Nullable String key, int value) {
		this.getOrCreateExtras().putInt(key, value);
		return this;
	}

	public IntentBuilder putParcelable2(@Nullable String key, @Nullable Parcelable value) {
		this.getOrCreateExtras().putParcelable(key, value);
		return this;
	}

	public IntentBuilder putString2(@Nullable String key, String value) {
		this.getOrCreateExtras().putString(key, value);
		return this;
	}

	public IntentBuilder putParcelableArrayList2(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
		this.getOrCreateExtras().putParcelableArrayList(key, value);
		return this;
	}

	public IntentBuilder putParcelableArray2(@Nullable String key, @Nullable Parcelable[] value) {
		this.getOrCreateExtras().putParcelableArray(key, value);
		return this;
	}


	public IntentBuilder putSerializable2(@Nullable String key, @Nullable Serializable value) {
		this.getOrCreateExtras().putSerializable(key, value);
		return this;
	}


	public IntentBuilder putShort2(@Nullable String key, short value) {
		this.getOrCreateExtras().putShort(key, value);
		return this;
	}

	public IntentBuilder setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public IntentBuilder putStringArrayList2(@Nullable String key, @Nullable ArrayList<String> value) {
		this.getOrCreateExtras().putStringArrayList(key, value);
		return this;
	}

	public IntentBuilder setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
		return this;
	}
}
