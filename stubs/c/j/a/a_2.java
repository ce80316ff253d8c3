// Stand-in for a date-picker library's dialog: the platform date picker, reporting the picked
// date through a_3 when OK is pressed.
package c.j.a;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

public class a_2 extends DatePickerDialog {

    /** Told the picked date; the month counts from 0, as in Calendar. */
    public interface a_3 {
        void a(a_2 view, int year, int monthOfYear, int dayOfMonth);
    }

    private final a_3 callback;

    public a_2(Context context, a_3 callback, int year, int monthOfYear, int dayOfMonth) {
        super(context, null, year, monthOfYear, dayOfMonth);
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == BUTTON_POSITIVE) {
            DatePicker picker = getDatePicker();
            picker.clearFocus();
            callback.a(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
    }
}
