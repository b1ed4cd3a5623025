// Stand-in for Play services' measurement event listener type zzgz (not served by any registry).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzgz {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
