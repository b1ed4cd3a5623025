/*
 * Holds only the service, and when zza() runs calls resetAnalyticsData on its zzr with the
 * inherited zza value.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzag extends zzx.zza {
    private final zzx zzc;

    zzag(zzx service) {
        super(service);
        this.zzc = service;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzc.zzr.resetAnalyticsData(this.zza);
    }
}
