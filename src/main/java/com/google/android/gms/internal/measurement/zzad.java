/*
 * Sends the boolean captured at construction, with the inherited zza value, to
 * setMeasurementEnabled on the zzr field of the given zzx.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class zzad extends zzx.zza {
    private final zzx zzd;
    private final boolean zzc;

    zzad(zzx service, boolean enabled) {
        super(service);
        this.zzd = service;
        this.zzc = enabled;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zzr.setMeasurementEnabled(this.zzc, this.zza);
    }
}
