// Stand-in for Play services' measurement event interceptor type zzha (not served by any registry).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzha {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}
