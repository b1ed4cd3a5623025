// Stand-in for Play services' com.google.android.gms.dynamic.IObjectWrapper (not served by any registry):
// the handle that ObjectWrapper.wrap gives the measurement tasks.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
