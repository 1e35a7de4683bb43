package com.brivono.core;

/**
 * Declares no members; only the implicit default constructor exists.
 */
public final class EmptyHolder {
}
