/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivono.core;

public final class Placeholder {}
