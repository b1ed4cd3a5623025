/*
 * When zza() runs, calls getAppInstanceId on the service's zzr with the stored callback. The same
 * callback is also used by zzb().
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzat extends zzx.zza {
    private final zzx zzd;
    private final zzk zzc;

    zzat(zzx service, zzk callback) {
        super(service);
        this.zzd = service;
        this.zzc = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.getAppInstanceId(this.zzc);
    }

    /**
     * zzb() gives the callback null through its zza method.
     */
    @Override
    protected final void zzb() {
        this.zzc.zza(null);
    }
}
