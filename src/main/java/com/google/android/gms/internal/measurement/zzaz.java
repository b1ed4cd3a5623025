/*
 * When zza() runs, sends the stored origin, name, value and boolean, with the inherited zza value,
 * to setUserProperty on the service's zzr.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzaz extends zzx.zza {
    private final zzx zzg;
    private final String zzc;
    private final String zzd;
    private final Object zze;
    private final boolean zzf;

    zzaz(zzx service, String origin, String name, Object value, boolean setNow) {
        super(service);
        this.zzg = service;
        this.zzc = origin;
        this.zzd = name;
        this.zze = value;
        this.zzf = setNow;
    }

    @Override
    final void zza() throws RemoteException {
        // Only the value is wrapped with ObjectWrapper, so it may be any Object. The strings and
        // the boolean are passed as they are.
        this.zzg.zzr.setUserProperty(this.zzc, this.zzd, ObjectWrapper.wrap(this.zze), this.zzf, this.zza);
    }
}
