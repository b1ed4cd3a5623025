// Stand-in for Play services' measurement event listener binder zzs (not served by any registry).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzs {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
