/*
 * Forwards the user id given at construction, with the inherited zza value, to setUserId on the
 * zzr field of the zzx passed in.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzab extends zzx.zza {
    private final zzx zzd;
    private final String zzc;

    zzab(zzx service, String userId) {
        super(service);
        this.zzd = service;
        this.zzc = userId;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setUserId(this.zzc, this.zza);
    }
}
