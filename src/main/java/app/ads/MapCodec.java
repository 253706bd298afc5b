/*
 * Operations on gn1 maps that carry a flag a: f reports whether it is clear, g clears it, d merges
 * entries only into a map whose flag is set, and a sums the encoded size of every entry under one
 * field number.
 */
package app.ads;

import ads_mobile_sdk.cn1;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.gn1;
import ads_mobile_sdk.yu;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class MapCodec implements d4 {
    public final gn1 c() {
        return gn1.b.b();
    }

    public final cn1 b(Object obj) {
        return ((dn1) obj).a;
    }

    public final boolean f(Object obj) {
        return !((gn1) obj).a;
    }

    @Override
    public final gn1 d(Object obj, Object obj2) {
        gn1 target = (gn1) obj;
        AbstractMap source = (gn1) obj2;
        // An empty source returns target unchanged, even when target's flag is clear.
        if (!source.isEmpty()) {
            // A target with a clear flag is replaced by target.b(); if that result still has a
            // clear flag, UnsupportedOperationException is thrown.
            if (!target.a) {
                target = target.b();
            }
            if (!target.a) {
                throw new UnsupportedOperationException();
            }
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    public final Object g(Object obj) {
        ((gn1) obj).a = false;
        return obj;
    }

    public final gn1 e(Object obj) {
        return (gn1) obj;
    }

    @Override
    public final int a(int fieldNumber, Object obj, Object obj2) {
        gn1 map = (gn1) obj;
        dn1 defaultEntry = (dn1) obj2;
        int size = 0;
        if (map.isEmpty()) {
            return 0;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            defaultEntry.getClass();
            int tagSize = yu.h(fieldNumber);
            int entrySize = dn1.a(defaultEntry.a, key, value);
            // Each entry adds its tag size, the size yu.i gives for entrySize, and entrySize
            // itself; an empty map returns 0 early.
            size += yu.i(entrySize) + entrySize + tagSize;
        }
        return size;
    }
}
