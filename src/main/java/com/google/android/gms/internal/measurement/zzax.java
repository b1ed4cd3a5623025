/*
 * Undoes zzaw. It looks up the listener in the service's zzf list of pairs, unregisters the
 * zzx.zzb wrapper stored there, and then drops the pair.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.internal.zzgz;

final class zzax extends zzx.zza {
    private final zzx zzd;
    private final zzgz zzc;

    zzax(zzx service, zzgz listener) {
        super(service);
        this.zzd = service;
        this.zzc = listener;
    }

    @Override
    final void zza() throws RemoteException {
        Pair pair = null;
        int i = 0;
        // Only the first pair whose first element equals the listener is taken. If none matches, a
        // warning is logged and nothing else happens.
        while (i < this.zzd.zzf.size()) {
            if (this.zzc.equals(((Pair) this.zzd.zzf.get(i)).first)) {
                pair = (Pair) this.zzd.zzf.get(i);
                break;
            }
            i++;
        }
        if (pair == null) {
            Log.w(this.zzd.zzc, "OnEventListener had not been registered.");
            return;
        }
        // The wrapper passed here is the object created at registration, not a new one. Removal
        // from zzf follows the remote call, so if that call throws, the pair remains.
        this.zzd.zzr.unregisterOnMeasurementEventListener((zzs) pair.second);
        this.zzd.zzf.remove(pair);
    }
}
