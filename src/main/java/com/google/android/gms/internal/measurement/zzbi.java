/*
 * Forwards a save-instance-state event. The Activity is wrapped with ObjectWrapper and sent, with
 * the stored callback and the inherited zzb value, to onActivitySaveInstanceState on the zzr
 * reached through the handler's zza.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class zzbi extends zzx.zza {
    private final zzx.zzd zze;
    private final Activity zzc;
    private final zzk zzd;

    /**
     * Unlike the other lifecycle tasks, this one does not override zzb, so the callback is only
     * passed on to the remote call.
     */
    zzbi(zzx.zzd activityLifecycleHandler, Activity activity, zzk callback) {
        super(activityLifecycleHandler.zza);
        this.zze = activityLifecycleHandler;
        this.zzc = activity;
        this.zzd = callback;
    }

    @Override
    final void zza() throws RemoteException {
        this.zze.zza.zzr.onActivitySaveInstanceState(ObjectWrapper.wrap(this.zzc), this.zzd, this.zzb);
    }
}
