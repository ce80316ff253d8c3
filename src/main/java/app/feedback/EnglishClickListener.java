package app.feedback;

/** Switches the app to English ("en"). */
public final class EnglishClickListener extends LanguageClickListener {

    public EnglishClickListener(LanguageDialogFragment fragment) {
        super(fragment, "en");
    }
}
