/*
 * Passes the long given at construction unchanged to setSessionTimeoutDuration on the service's
 * zzr, with no inherited zza or zzb argument.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzai extends zzx.zza {
    private final zzx zzd;
    private final long zzc;

    zzai(zzx service, long duration) {
        super(service);
        this.zzd = service;
        this.zzc = duration;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setSessionTimeoutDuration(this.zzc);
    }
}
