/*
 * Implementations cast data to whatever item type their pager supplies and fill inflaterView from
 * it.
 */
package binder;

import android.view.View;

/**
 * Fills one page of an image pager: inflaterView is the page inflated from the item layout and
 * data is the page's item, e.g. an image resource id.
 */
public interface ImageBinder {
    void bind(View inflaterView, Object data);
}
