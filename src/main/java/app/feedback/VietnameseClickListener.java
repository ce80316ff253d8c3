package app.feedback;

/** Switches the app to Vietnamese ("vi"). */
public final class VietnameseClickListener extends LanguageClickListener {

    public VietnameseClickListener(LanguageDialogFragment fragment) {
        super(fragment, "vi");
    }
}
