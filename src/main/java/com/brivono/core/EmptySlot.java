/*
 * Final class with no state or behavior beyond a public no-argument constructor.
 */
package com.brivono.core;

public final class EmptySlot {
    public EmptySlot() {
    }
}
