// Stand-in for Play services' com.google.android.gms.dynamic.ObjectWrapper (not served by any registry):
// holds the wrapped object for the measurement service calls.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<T>) wrapper).wrapped;
    }
}
