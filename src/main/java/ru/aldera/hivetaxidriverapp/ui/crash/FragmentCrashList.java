/*
 * Screen that lists logged server errors. onActivityCreated loads them from ErrorLogger, trims the
 * stored log to its newest 100 entries, and shows them in a list. Tapping a row opens
 * ActivityCrashBox and highlights that row. The home button posts BusOnHamburgerPressed.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentCrashList extends FragmentWithBinding {

    @BindView(R.id.crash_list_dev) RecyclerView crashListDev;
    private CrashListAdapter adapter;

    public static FragmentWithBinding newInstance() {
        return new FragmentCrashList().withViewId(R.layout.f_crash_list);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.home_left)
    void homeLeft() {
        App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<ServerError> errors = ErrorLogger.getErrors();
        if (errors == null || errors.size() == 0) {
            // A missing or empty log shows a toast and leaves the list without an adapter.
            showToast(getString(R.string.error_crash_empty));
        } else {
            final int size = errors.size();
            final int saveErrorsCount = 100;
            if (size > saveErrorsCount) {
                // удаляем более старые ошибки
                errors.subList(0, size - saveErrorsCount).clear();
                ErrorLogger.saveErrors(errors);
            }
            adapter = new CrashListAdapter(errors, (serverError, position) -> {
                ActivityCrashBox.start(ServiceLocator.getAppContext(), serverError);
                // The adapter field is read inside the lambda, which runs only on taps, after the
                // field has been assigned.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            });
            crashListDev.setAdapter(adapter);
            crashListDev.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
