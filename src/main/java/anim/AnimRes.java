/*
 * Holds constants only; the private constructor keeps anyone from creating an instance, and final
 * forbids subclasses.
 */
package anim;

/**
 * Default activity transitions for IntentBuilder. The app ships no animation resources, so both
 * default to -1, which IntentBuilder reads as "keep the system transition".
 */
public final class AnimRes {

    public static final int defaultEnter = -1;
    public static final int defaultExit = -1;

    private AnimRes() {
    }
}
