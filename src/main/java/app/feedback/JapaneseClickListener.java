package app.feedback;

/** Switches the app to Japanese ("ja"). */
public final class JapaneseClickListener extends LanguageClickListener {

    public JapaneseClickListener(LanguageDialogFragment fragment) {
        super(fragment, "ja");
    }
}
