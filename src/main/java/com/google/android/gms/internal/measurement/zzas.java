/*
 * Sends a logHealthData call to the service's zzr, wrapping each of the three stored objects with
 * ObjectWrapper.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzas extends zzx.zza {
    private final zzx zzh;
    private final int zzc;
    private final String zzd;
    private final Object zze;
    private final Object zzf;
    private final Object zzg;

    /**
     * Calls the two-argument super constructor with false. Whatever the caller passes, the level
     * sent is the constant 5, and the second and third objects are null. Only the message and the
     * first object come from the arguments.
     */
    zzas(zzx service, boolean flag, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        super(service, false);
        this.zzh = service;
        this.zzc = 5;
        this.zzd = message;
        this.zze = firstArg;
        this.zzf = null;
        this.zzg = null;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzh.zzr.logHealthData(this.zzc, this.zzd, ObjectWrapper.wrap(this.zze), ObjectWrapper.wrap(this.zzf), ObjectWrapper.wrap(this.zzg));
    }
}
