/*
 * Forwards an event to logEvent on the service's zzr, passing origin, name, Bundle, two booleans
 * and a resolved timestamp.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class zzba extends zzx.zza {
    private final zzx zzi;
    private final Long zzc;
    private final String zzd;
    private final String zze;
    private final Bundle zzf;
    private final boolean zzg;
    private final boolean zzh;

    /**
     * The timestamp is a boxed Long so that null can be stored. The two booleans reach logEvent in
     * the same order they are given here.
     */
    zzba(zzx service, Long eventTimestamp, String origin, String name, Bundle params, boolean flag, boolean secondFlag) {
        super(service);
        this.zzi = service;
        this.zzc = eventTimestamp;
        this.zzd = origin;
        this.zze = name;
        this.zzf = params;
        this.zzg = flag;
        this.zzh = secondFlag;
    }

    @Override
    final void zza() throws RemoteException {
        // Falls back to the task's own timestamp when no explicit one was given
        long timestamp = this.zzc == null ? this.zza : this.zzc.longValue();
        // For example, a stored Long of 1500 sends 1500. A null sends the inherited zza value
        // instead.
        this.zzi.zzr.logEvent(this.zzd, this.zze, this.zzf, this.zzg, this.zzh, timestamp);
    }
}
