/*
 * Callback that receives the tapped row's ServerError and its adapter position.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public interface CrashItemListener {
    void onClickItem(ServerError serverError, int position);
}
