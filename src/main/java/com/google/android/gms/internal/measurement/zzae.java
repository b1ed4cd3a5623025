/*
 * When zza() runs, wraps the stored Activity with ObjectWrapper and forwards it, with the screen
 * name, screen class and inherited zza value, to setCurrentScreen on the service's zzr.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzae extends zzx.zza {
    private final zzx zzf;
    private final Activity zzc;
    private final String zzd;
    private final String zze;

    zzae(zzx service, Activity activity, String screenName, String screenClass) {
        super(service);
        this.zzf = service;
        this.zzc = activity;
        this.zzd = screenName;
        this.zze = screenClass;
    }

    @Override
    final void zza() throws RemoteException {
        // The wrapping happens here rather than in the constructor, so the raw Activity reference
        // is held until the call is made.
        this.zzf.zzr.setCurrentScreen(ObjectWrapper.wrap(this.zzc), this.zzd, this.zze, this.zza);
    }
}
