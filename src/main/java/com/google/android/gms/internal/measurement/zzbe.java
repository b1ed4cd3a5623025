/*
 * Forwards an activity-started event. The Activity is wrapped with ObjectWrapper and sent with the
 * inherited zzb value to onActivityStarted on the zzr reached through the handler's zza.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzbe extends zzx.zza {
    private final zzx.zzd zzd;
    private final Activity zzc;

    /**
     * The handler's zza is passed to the base constructor, and the handler itself is kept for the
     * call in zza().
     */
    zzbe(zzx.zzd activityLifecycleHandler, Activity activity) {
        super(activityLifecycleHandler.zza);
        this.zzd = activityLifecycleHandler;
        this.zzc = activity;
    }

    @Override
    final void zza() throws RemoteException {
        this.zzd.zza.zzr.onActivityStarted(ObjectWrapper.wrap(this.zzc), this.zzb);
    }
}
