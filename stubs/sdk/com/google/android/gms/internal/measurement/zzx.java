// Stand-in for Play services' measurement client zzx (not served by any registry): the service binder zzr,
// the registered listener pairs zzf, the log tag zzc, and the task, wrapper and lifecycle-handler types that
// the zz* task files in src/main extend and call.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzha;

import java.util.ArrayList;
import java.util.List;

public class zzx {
    final String zzc = "FA";
    final List<Pair<Object, zzs>> zzf = new ArrayList<>();
    zzm zzr;

    public zzx(zzm service) {
        this.zzr = service;
    }

    /** A remote call stamped with the wall time (zza) and the elapsed time (zzb) when it was made. */
    abstract static class zza implements Runnable {
        final long zza;
        final long zzb;
        private final zzx service;

        zza(zzx service) {
            this(service, true);
        }

        zza(zzx service, boolean stamped) {
            this.service = service;
            this.zza = stamped ? System.currentTimeMillis() : 0;
            this.zzb = stamped ? SystemClock.elapsedRealtime() : 0;
        }

        abstract void zza() throws RemoteException;

        /** Called when the remote call failed; tasks with a callback answer it here. */
        protected void zzb() {
        }

        @Override
        public void run() {
            try {
                zza();
            } catch (RemoteException e) {
                Log.w(service.zzc, "Measurement service call failed", e);
                zzb();
            }
        }
    }

    /** Hands the service's events to an app listener. */
    static final class zzb implements zzs {
        private final zzgz listener;

        zzb(zzgz listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(String origin, String name, Bundle params, long timestamp) {
            listener.onEvent(origin, name, params, timestamp);
        }
    }

    /** Hands the service's events to the app's interceptor. */
    static final class zzc implements zzs {
        private final zzha interceptor;

        zzc(zzha interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public void onEvent(String origin, String name, Bundle params, long timestamp) {
            interceptor.interceptEvent(origin, name, params, timestamp);
        }
    }

    /** Activity lifecycle handler of the client zza. */
    final class zzd {
        final zzx zza = zzx.this;
    }
}
