/*
 * When zza() runs, calls getUserProperties on the service's zzr with the stored origin, name
 * prefix, boolean and callback, in that order.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzap extends zzx.zza {
    private final zzx zzg;
    private final String zzc;
    private final String zzd;
    private final boolean zze;
    private final zzk zzf;

    /**
     * The four values are stored unchanged and passed in the same order, so swapping constructor
     * arguments changes which getUserProperties parameter each reaches.
     */
    zzap(zzx service, String origin, String namePrefix, boolean includeInternal, zzk callback) {
        super(service);
        this.zzg = service;
        this.zzc = origin;
        this.zzd = namePrefix;
        this.zze = includeInternal;
        this.zzf = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzg.zzr.getUserProperties(this.zzc, this.zzd, this.zze, this.zzf);
    }

    /**
     * zzb() gives the callback null through zza.
     */
    @Override
    protected final void zzb() {
        this.zzf.zza(null);
    }
}
