package app.feedback;

/** Switches the app to Spanish ("es"). */
public final class SpanishClickListener extends LanguageClickListener {

    public SpanishClickListener(LanguageDialogFragment fragment) {
        super(fragment, "es");
    }
}
