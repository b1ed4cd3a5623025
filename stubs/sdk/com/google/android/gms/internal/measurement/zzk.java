// Stand-in for Play services' measurement result receiver zzk (not served by any registry):
// the service hands its answer over as a Bundle, which waiting callers read.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzk {
    private Bundle result;

    public synchronized void zza(Bundle bundle) {
        result = bundle;
        notifyAll();
    }

    public synchronized Bundle zzb(long timeoutMillis) {
        if (result == null) {
            try {
                wait(timeoutMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }
}
