/*
 * Forwards the stored ad unit id to beginAdUnitExposure on the service's zzr, passing the
 * inherited zzb value, not zza, as the second argument.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzah extends zzx.zza {
    private final zzx zzd;
    private final String zzc;

    zzah(zzx service, String adUnitId) {
        super(service);
        this.zzd = service;
        this.zzc = adUnitId;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.beginAdUnitExposure(this.zzc, this.zzb);
    }
}
