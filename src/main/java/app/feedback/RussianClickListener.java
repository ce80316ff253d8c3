package app.feedback;

/** Switches the app to Russian ("ru"). */
public final class RussianClickListener extends LanguageClickListener {

    public RussianClickListener(LanguageDialogFragment fragment) {
        super(fragment, "ru");
    }
}
