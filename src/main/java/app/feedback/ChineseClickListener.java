package app.feedback;

/** Switches the app to Chinese ("zh"). */
public final class ChineseClickListener extends LanguageClickListener {

    public ChineseClickListener(LanguageDialogFragment fragment) {
        super(fragment, "zh");
    }
}
