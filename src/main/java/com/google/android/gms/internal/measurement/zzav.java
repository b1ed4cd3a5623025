/*
 * When zza() runs, calls getTestFlag on the service's zzr with the stored callback and int. The
 * order is callback first, then the int, unlike the constructor order.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzav extends zzx.zza {
    private final zzx zze;
    private final zzk zzc;
    private final int zzd;

    zzav(zzx service, zzk callback, int type) {
        super(service);
        this.zze = service;
        this.zzc = callback;
        this.zzd = type;
    }

    @Override
    final void zza() throws RemoteException {
        this.zze.zzr.getTestFlag(this.zzc, this.zzd);
    }

    /**
     * Hands the callback null through zza on this path.
     */
    @Override
    protected final void zzb() {
        this.zzc.zza(null);
    }
}
