// Stand-in for a colour picker library's OK listener: told the colour chosen in the dialog and
// the dialog's start colours.
package c.e.a.g;

import android.content.DialogInterface;

public interface c_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
