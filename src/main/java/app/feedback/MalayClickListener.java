package app.feedback;

/** Switches the app to Malay ("ms"). */
public final class MalayClickListener extends LanguageClickListener {

    public MalayClickListener(LanguageDialogFragment fragment) {
        super(fragment, "ms");
    }
}
