// Stand-in for Play services' measurement service binder interface (not served by any registry): the remote
// calls that the zz* tasks make through zzx.zzr.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Declares the measurement service's remote calls, each returning void and able to throw
 * RemoteException; calls that produce a value, such as getAppInstanceId or getUserProperties,
 * deliver it later through a zzk callback as a Bundle instead of returning it.
 */
public interface zzm {
    void setUserId(String id, long time) throws RemoteException;
    void getConditionalUserProperties(String origin, String name, zzk callback) throws RemoteException;
    void setMeasurementEnabled(boolean enabled, long time) throws RemoteException;
    void setCurrentScreen(IObjectWrapper activity, String name, String className, long time) throws RemoteException;
    void setMinimumSessionDuration(long millis) throws RemoteException;
    void resetAnalyticsData(long time) throws RemoteException;
    void beginAdUnitExposure(String adUnit, long time) throws RemoteException;
    void setSessionTimeoutDuration(long millis) throws RemoteException;
    void setEventInterceptor(zzs interceptor) throws RemoteException;
    void endAdUnitExposure(String adUnit, long time) throws RemoteException;
    void getCachedAppInstanceId(zzk callback) throws RemoteException;
    void getGmpAppId(zzk callback) throws RemoteException;
    void getCurrentScreenName(zzk callback) throws RemoteException;
    void generateEventId(zzk callback) throws RemoteException;
    void getUserProperties(String origin, String prefix, boolean includeInternal, zzk callback) throws RemoteException;
    void getCurrentScreenClass(zzk callback) throws RemoteException;
    void performAction(Bundle bundle, zzk callback, long time) throws RemoteException;
    void logHealthData(int level, String message, IObjectWrapper first, IObjectWrapper second, IObjectWrapper third) throws RemoteException;
    void getAppInstanceId(zzk callback) throws RemoteException;
    void getMaxUserProperties(String origin, zzk callback) throws RemoteException;
    void getTestFlag(zzk callback, int type) throws RemoteException;
    void registerOnMeasurementEventListener(zzs listener) throws RemoteException;
    void unregisterOnMeasurementEventListener(zzs listener) throws RemoteException;
    void setDataCollectionEnabled(boolean enabled) throws RemoteException;
    void setUserProperty(String origin, String name, IObjectWrapper value, boolean flag, long time) throws RemoteException;
    void logEvent(String origin, String name, Bundle params, boolean flag, boolean secondFlag, long time) throws RemoteException;
    void setConditionalUserProperty(Bundle property, long time) throws RemoteException;
    void onActivityCreated(IObjectWrapper activity, Bundle state, long time) throws RemoteException;
    void onActivityResumed(IObjectWrapper activity, long time) throws RemoteException;
    void onActivityStarted(IObjectWrapper activity, long time) throws RemoteException;
    void onActivityStopped(IObjectWrapper activity, long time) throws RemoteException;
    void onActivityPaused(IObjectWrapper activity, long time) throws RemoteException;
    void onActivityDestroyed(IObjectWrapper activity, long time) throws RemoteException;
    void onActivitySaveInstanceState(IObjectWrapper activity, zzk callback, long time) throws RemoteException;
}
