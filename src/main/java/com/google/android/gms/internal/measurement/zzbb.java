package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class zzbb extends zzx.zza {
    private final zzx zzd;
    private final Bundle zzc;

    zzbb(zzx service, Bundle bundle) {
        super(service);
        this.zzd = service;
        this.zzc = bundle;
    }

    @Override
    final void zza() throws RemoteException {
        // The bundle is sent unchanged, together with the base class's zza value.
        this.zzd.zzr.setConditionalUserProperty(this.zzc, this.zza);
    }
}
