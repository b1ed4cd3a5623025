/*
 * When zza() runs, calls getConditionalUserProperties on the service's zzr with the stored origin,
 * name and callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzac extends zzx.zza {
    private final zzx zzf;
    private final String zzc;
    private final String zzd;
    private final zzk zze;

    zzac(zzx service, String origin, String name, zzk callback) {
        super(service);
        this.zzf = service;
        this.zzc = origin;
        this.zzd = name;
        this.zze = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzf.zzr.getConditionalUserProperties(this.zzc, this.zzd, this.zze);
    }

    /**
     * zzb() passes null to the callback's zza, so the same callback also receives a value on this
     * path.
     */
    @Override
    protected final void zzb() {
        this.zze.zza(null);
    }
}
