package app.feedback;

/** Switches the app to Arabic ("ar"). */
public final class ArabicClickListener extends LanguageClickListener {

    public ArabicClickListener(LanguageDialogFragment fragment) {
        super(fragment, "ar");
    }
}
