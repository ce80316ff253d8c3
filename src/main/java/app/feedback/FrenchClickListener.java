package app.feedback;

/** Switches the app to French ("fr"). */
public final class FrenchClickListener extends LanguageClickListener {

    public FrenchClickListener(LanguageDialogFragment fragment) {
        super(fragment, "fr");
    }
}
