package app.feedback;

/** Switches the app to Korean ("ko"). */
public final class KoreanClickListener extends LanguageClickListener {

    public KoreanClickListener(LanguageDialogFragment fragment) {
        super(fragment, "ko");
    }
}
