/*
 * Passes the long given at construction unchanged to setMinimumSessionDuration on the service's
 * zzr, adding no inherited zza or zzb argument.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzaf extends zzx.zza {
    private final zzx zzd;
    private final long zzc;

    zzaf(zzx service, long duration) {
        super(service);
        this.zzd = service;
        this.zzc = duration;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setMinimumSessionDuration(this.zzc);
    }
}
