/*
 * Passes the stored boolean unchanged to setDataCollectionEnabled on the service's zzr, with no
 * inherited zza or zzb argument.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzay extends zzx.zza {
    private final zzx zzd;
    private final boolean zzc;

    zzay(zzx service, boolean enabled) {
        super(service);
        this.zzd = service;
        this.zzc = enabled;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setDataCollectionEnabled(this.zzc);
    }
}
