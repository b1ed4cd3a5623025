/*
 * Counts down once and, when time runs out, folds the comment block of AdapterMoneyList's
 * currently expanded row, swaps its open and close icons back and posts BusHideProgress on the app
 * bus; ticks do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.CountDownTimer;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

/**
 * Таймер, по окончании которого скрывается блок с комментарием.
 */
class CollapseCommentTimer extends CountDownTimer {

    final AdapterMoneyList list;
    final TextView view;

    CollapseCommentTimer(AdapterMoneyList list, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.list = list;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // Expects list.expandedHolder to be set when the timer ends, and it is cleared only after
        // the collapse and icon swap, so these steps must keep this order.
        list.collapseComment(list.expandedHolder.iMoneyListCommentContainer, view.getHeight());
        list.swapIcons(list.expandedHolder.iMoneyListOpen, list.expandedHolder.iMoneyListClose);
        list.expandedHolder = null;

        App.instance.getBus().post(new BusHideProgress());
    }
}
