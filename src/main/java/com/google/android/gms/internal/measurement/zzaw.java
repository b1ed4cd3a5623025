/*
 * Registers a zzgz listener with the service's zzr at most once. It keeps each listener paired
 * with its zzx.zzb wrapper in the service's zzf list so that zzax can find the same wrapper later.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.internal.zzgz;

final class zzaw extends zzx.zza {
    private final zzx zzd;
    private final zzgz zzc;

    zzaw(zzx service, zzgz listener) {
        super(service);
        this.zzd = service;
        this.zzc = listener;
    }

    @Override
    final void zza() throws RemoteException {
        // This is a linear scan using equals on each pair's first element. A listener that is
        // already present only causes a warning under the service's zzc tag.
        for (int i = 0; i < this.zzd.zzf.size(); i++) {
            if (this.zzc.equals(((Pair) this.zzd.zzf.get(i)).first)) {
                Log.w(this.zzd.zzc, "OnEventListener already registered.");
                return;
            }
        }
        zzx.zzb wrapper = new zzx.zzb(this.zzc);
        // The pair is added before the remote call, so if registerOnMeasurementEventListener
        // throws, the pair stays in zzf.
        this.zzd.zzf.add(new Pair(this.zzc, wrapper));
        this.zzd.zzr.registerOnMeasurementEventListener(wrapper);
    }
}
