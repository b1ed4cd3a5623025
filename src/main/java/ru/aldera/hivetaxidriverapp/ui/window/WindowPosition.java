/*
 * Saved overlay coordinates in pixels, serialized by Gson under the keys mParamsX and mParamsY.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import com.google.gson.annotations.SerializedName;

public final class WindowPosition {
  @SerializedName("mParamsX")
  int positionX;
  @SerializedName("mParamsY")
  int positionY;

  WindowPosition(int positionX, int positionY) {
    this.positionX = positionX;
    this.positionY = positionY;
  }
}
