/*
 * Holds one view id, calrizo_id_view_expose_tag, and no layout.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface ExposeTagIds {
    public int exposeTag = R.id.calrizo_id_view_expose_tag;
}
