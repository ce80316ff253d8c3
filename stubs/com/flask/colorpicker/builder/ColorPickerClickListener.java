// Stand-in for a colour picker library's OK listener: told the colour chosen in the dialog and
// the dialog's start colours.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
