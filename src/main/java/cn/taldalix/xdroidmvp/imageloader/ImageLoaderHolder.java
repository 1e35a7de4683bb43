/*
 * Lazily gives out one shared ImageLoader2. The first caller creates a NoOpImageLoader inside a
 * class lock with a second null check, and later calls return that instance.
 */
package cn.taldalix.xdroidmvp.imageloader;

public class ImageLoaderHolder {
    private static ImageLoader2 loader;

    public static ImageLoader2 getImageLoader() {
        if (loader == null) {
            synchronized (ImageLoaderHolder.class) {
                if (loader == null)
                    loader = new NoOpImageLoader();
            }
        }
        return loader;
    }
}
