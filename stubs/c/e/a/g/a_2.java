// Stand-in for a colour picker library's OK button handler: passes the wheel's colour to the
// listener.
package c.e.a.g;

import android.content.DialogInterface;

public class a_2 implements DialogInterface.OnClickListener {
    private final b_2 builder;
    private final c_2 listener;

    public a_2(b_2 builder, c_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.getSelectedColor(), builder.h);
    }
}
