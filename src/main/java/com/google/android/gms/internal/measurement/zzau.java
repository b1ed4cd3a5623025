/*
 * When zza() runs, calls getMaxUserProperties on the service's zzr with the stored origin and
 * callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzau extends zzx.zza {
    private final zzx zze;
    private final String zzc;
    private final zzk zzd;

    zzau(zzx service, String origin, zzk callback) {
        super(service);
        this.zze = service;
        this.zzc = origin;
        this.zzd = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zze.zzr.getMaxUserProperties(this.zzc, this.zzd);
    }

    /**
     * zzb() sends null to the same callback through zza, so the callback receives a value on this
     * path as well.
     */
    @Override
    protected final void zzb() {
        this.zzd.zza(null);
    }
}
