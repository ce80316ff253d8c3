package app.feedback;

/** Switches the app to Thai ("th"). */
public final class ThaiClickListener extends LanguageClickListener {

    public ThaiClickListener(LanguageDialogFragment fragment) {
        super(fragment, "th");
    }
}
