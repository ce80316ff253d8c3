package app.feedback;

/** Switches the app to Portuguese ("pt"). */
public final class PortugueseClickListener extends LanguageClickListener {

    public PortugueseClickListener(LanguageDialogFragment fragment) {
        super(fragment, "pt");
    }
}
