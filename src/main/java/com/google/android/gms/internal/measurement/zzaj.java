/*
 * Each time zza() runs, wraps the stored zzha in a new zzx.zzc and hands that wrapper to
 * setEventInterceptor on the service's zzr.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzha;

final class zzaj extends zzx.zza {
    private final zzx zzd;
    private final zzha zzc;

    zzaj(zzx service, zzha eventInterceptor) {
        super(service);
        this.zzd = service;
        this.zzc = eventInterceptor;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setEventInterceptor(new zzx.zzc(this.zzc));
    }
}
