/*
 * Forwards an activity-created event, with the stored Activity wrapped by ObjectWrapper, the
 * Bundle and the inherited zzb value, to onActivityCreated.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzbc extends zzx.zza {
    private final zzx.zzd zze;
    private final Activity zzc;
    private final Bundle zzd;

    /**
     * The base class receives the handler's zza rather than a zzx argument. zza() below reaches
     * zzr through that same field of the handler.
     */
    zzbc(zzx.zzd activityLifecycleHandler, Activity activity, Bundle bundle) {
        super(activityLifecycleHandler.zza);
        this.zze = activityLifecycleHandler;
        this.zzc = activity;
        this.zzd = bundle;
    }

    @Override
    final void zza() throws RemoteException {
        this.zze.zza.zzr.onActivityCreated(ObjectWrapper.wrap(this.zzc), this.zzd, this.zzb);
    }
}
