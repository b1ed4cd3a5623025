/*
 * Final screen of the money transfer flow: one tappable view that closes the transfer. View
 * binding and event bus registration are paired across onCreateView and onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

public final class FragmentTransferMoneyFinish extends FragmentBase {
    @BindView(R.id.f_transfer_finish)
    View emptyView;
    private Unbinder unbinder;

    /**
     * Takes no arguments, because the finish screen carries no transfer data.
     */
    public static FragmentTransferMoneyFinish newInstance() {
        return new FragmentTransferMoneyFinish();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_finish, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears emptyView and the click listener; the unbinder refuses a second call.
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    /**
     * The whole f_transfer_finish view, also bound as emptyView, serves as the button.
     */
    @OnClick({R.id.f_transfer_finish})
    void onFinishClicked() {
        getWorkActivity().closeTransfer();
    }

}
