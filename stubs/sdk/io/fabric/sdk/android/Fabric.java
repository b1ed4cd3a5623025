// Stand-in for Fabric's kit registry (not served by any registry): remembers the kits started.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static List<Object> kits;

    public static void with(Context context, Object... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
