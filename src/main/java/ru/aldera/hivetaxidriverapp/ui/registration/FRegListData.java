/*
 * Shows one server list with a search field and stores the row the driver taps. The step argument
 * (1 to 4) picks which list is requested from the HR API and which RegistrationData field receives
 * the pick. The list starts empty, a request is sent when the view is built, and
 * RegListDataCallback gets this fragment to handle the reply. A tap writes into the activity's
 * shared registration state and returns to step 2, passing the step along.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.adapters.SearchableAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.models.IdValue;

/**
 * One server list of step 2 with a search field: step 1 brands, 2 models of the chosen brand,
 * 3 colours, 4 body types. A pick is stored and step 2 comes back.
 */
public final class FRegListData extends RegFragment {
    static final String TAG = "FRegListData";

    /**
     * Read from the "step" argument in onCreateView; any value outside 1 to 4 stores nothing on a
     * tap but still returns to step 2.
     */
    int step;
    /**
     * Starts empty and is handed to each new adapter by updateList.
     */
    List<IdValue> items = new ArrayList<>();
    SearchableAdapter listAdapter;
    @BindView(R.id.reg_edit_filter) EditText regEditFilter;
    @BindView(R.id.reg_list_data) ListView regListData;

    public static FRegListData newInstance(int step) {
        FRegListData fragment = new FRegListData();
        Bundle args = new Bundle();
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_list_data, container, false);
        ButterKnife.bind(this, view);
        step = getArguments().getInt("step");
        // An empty adapter is set before the request, so the list exists while the server answer
        // is pending.
        updateList();
        regEditFilter.addTextChangedListener(new RegEditTextWatcher(this));
        regListData.setOnItemClickListener(this::onItemClicked);

        RegistrationData rd = ((ActivityRegistration) getActivity()).state.registrationData;
        // Only models are requested per parent, using the chosen brand's id. FRegStep2 opens step
        // 2 only after a brand is chosen, so rd.brand is set here. The other lists pass null.
        Integer parentId = step == 2 ? rd.brand.id : null;
        showProgress();
        // The progress shown just above is left for the callback to end.
        ServiceLocator.getHrApi().getRegList(step, parentId, new RegListDataCallback(this));
        return view;
    }

    /**
     * The adapter keeps its own copy of the full list, so new items need a new adapter.
     */
    void updateList() {
        listAdapter = new SearchableAdapter(getActivity(), R.layout.i_reg_list_item, items);
        regListData.setAdapter(listAdapter);
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        RegistrationData rd = activity.state.registrationData;
        // The picked item is read from the tapped row's tag, not looked up in items by position.
        IdValue item = (IdValue) view.getTag();
        switch (step) {
            case 1:
                // another brand makes the chosen model void
                if (rd.brand == null || rd.brand.id != item.id) rd.model = null;
                rd.brand = item;
                break;
            case 2:
                rd.model = item;
                break;
            case 3:
                rd.color = item;
                break;
            case 4:
                rd.bodyType = item;
                break;
        }
        // The step number goes to FRegStep2 as its page, so step 2 scrolls to the row just filled.
        // For example, after picking a colour (step 3) the colours row comes into view.
        activity.showStep2(step, false);
    }
}
