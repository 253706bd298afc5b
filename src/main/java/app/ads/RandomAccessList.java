/*
 * Abstract j_2 subclass tagged RandomAccess and ListContract, adding no members.
 */
package app.ads;

import ads_mobile_sdk.j_2;

import java.util.RandomAccess;

public abstract class RandomAccessList extends j_2 implements RandomAccess, ListContract {}
