/*
 * Final empty class: it cannot be subclassed and holds no state.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public final class PlaceholderEntity {
}
