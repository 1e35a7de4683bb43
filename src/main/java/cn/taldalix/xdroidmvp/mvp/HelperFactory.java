/*
 * Accepts any owner, even null; with null, release of the returned helper does nothing.
 */
package cn.taldalix.xdroidmvp.mvp;

/**
 * Creates the LoadingHelper of a screen from whatever the screen has at hand.
 */
public class HelperFactory {

    public static LoadingHelper create(Object owner) {
        return new LoadingHelper(owner);
    }
}
