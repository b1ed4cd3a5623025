/*
 * Fragment base whose layout id comes from the "viewId" argument. onCreateView inflates that
 * layout and binds views with ButterKnife, onActivityCreated registers on the app bus, and
 * onDestroyView posts BusHideProgress, unregisters and unbinds. The putArg methods build the
 * argument bundle fluently, so a subclass is created as new X().withViewId(layout) with any
 * further putArg calls chained.
 */
package ru.aldera.hivetaxidriverapp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

/**
 * Suppresses warnings for callers that ignore the chained return value.
 */
@SuppressWarnings("UnusedReturnValue")
public abstract class FragmentWithBinding extends FragmentBase {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires withViewId to have been called first, because the layout id is read from the
        // arguments.
        final View view = inflater.inflate(getArguments().getInt("viewId"), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the fragment receives bus events
        // only while its view exists.
        App.instance.getBus().register(this);
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        App.instance.getBus().post(new BusHideProgress());
        App.instance.getBus().unregister(this);
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the ButterKnife fields once the view has been
        // torn down.
        unbinder.unbind();
    }

    public FragmentWithBinding withViewId(int viewId) {
        return putArgInt("viewId", viewId);
    }

    public FragmentWithBinding putArgStringList(String key, ArrayList<String> value) {
        // Reuses the existing bundle, so earlier arguments, including viewId, are kept.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putStringArrayList(key, value);
        setArguments(args);
        return this;
    }

    public FragmentWithBinding putArgLong(String key, long value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(key, value);
        setArguments(args);
        return this;
    }

    public FragmentWithBinding putArgInt(String key, int value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(key, value);
        setArguments(args);
        return this;
    }

    public FragmentWithBinding putArgString(String key, String value) {
        // A null value is skipped and any earlier value for the key stays in place; the int, long
        // and list setters have no such check.
        if (value == null) return this;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(key, value);
        setArguments(args);
        return this;
    }

    public FragmentWithBinding putArgSerializable(String key, Serializable value) {
        if (value == null) return this;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(key, value);
        setArguments(args);
        return this;
    }

    public FragmentWithBinding putArgBoolean(String key, Boolean value) {
        if (value == null) return this;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(key, value);
        setArguments(args);
        return this;
    }

    public void notifyBackPressed() {
        App.instance.getBus().post(new BusOnBackPressed());
    }
}
