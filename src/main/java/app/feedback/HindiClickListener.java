package app.feedback;

/** Switches the app to Hindi ("hi"). */
public final class HindiClickListener extends LanguageClickListener {

    public HindiClickListener(LanguageDialogFragment fragment) {
        super(fragment, "hi");
    }
}
