/*
 * When zza() runs, passes the stored Bundle, the callback and the inherited zza value to
 * performAction on the service's zzr.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class zzar extends zzx.zza {
    private final zzx zze;
    private final Bundle zzc;
    private final zzk zzd;

    zzar(zzx service, Bundle bundle, zzk callback) {
        super(service);
        this.zze = service;
        this.zzc = bundle;
        this.zzd = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zze.zzr.performAction(this.zzc, this.zzd, this.zza);
    }

    /**
     * zzb() hands the callback null through its zza method, so the callback also receives a value
     * on this path.
     */
    @Override
    protected final void zzb() {
        this.zzd.zza(null);
    }
}
