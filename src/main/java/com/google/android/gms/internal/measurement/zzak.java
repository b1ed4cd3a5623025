/*
 * Counterpart of the begin-exposure task: forwards the stored ad unit id and the inherited zzb
 * value to endAdUnitExposure on the service's zzr.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzak extends zzx.zza {
    private final zzx zzd;
    private final String zzc;

    zzak(zzx service, String adUnitId) {
        super(service);
        this.zzd = service;
        this.zzc = adUnitId;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.endAdUnitExposure(this.zzc, this.zzb);
    }
}
