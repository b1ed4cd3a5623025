/*
 * Gson-serialized map from a key to a WindowPosition; getWindowPositions creates an empty map when
 * none was set or deserialized, so it never returns null.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

public final class WindowPositionStore {
  @SerializedName("arrayMapWindowPos")
  private ArrayMap<String, WindowPosition> windowPositions;

  public WindowPositionStore(ArrayMap<String, WindowPosition> windowPositions) {
    this.windowPositions = windowPositions;
  }

  public ArrayMap<String,WindowPosition> getWindowPositions() {
    if(windowPositions == null) { windowPositions = new ArrayMap<>(); }
    return windowPositions;
  }
}
