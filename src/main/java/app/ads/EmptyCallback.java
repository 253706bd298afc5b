/*
 * Implements g_2.c_2 without declaring any members of its own.
 */
package app.ads;

import d2.g_2;

public final class EmptyCallback implements g_2.c_2 {}
