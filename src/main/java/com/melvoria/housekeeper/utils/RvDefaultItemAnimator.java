package com.melvoria.housekeeper.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * RecyclerView's default add, remove, move and change animations.
 */
public class RvDefaultItemAnimator extends DefaultItemAnimator {
}
