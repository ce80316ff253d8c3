// Stand-in for a colour picker library's colour-changed listener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
