/*
 * Shows a dialog with thirteen language radio buttons and marks the current language. The current
 * language comes from boolean flags keyed by language code in the position_language_save
 * preferences. When no flag matches a button, the code from ImageUtils.getSavedLanguage is flagged
 * instead. The checked button is then disabled, and per-button click listeners plus a group
 * listener are attached. The public helpers clear and set those flags, disable the whole group,
 * and apply a locale, recording it in the separate locale_country preferences.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.media.ImageUtils;

import java.util.Locale;

import net.mediastudio.analogcam.vintagecamera.R;

public class LanguageDialogFragment extends DialogFragment {
    /**
     * Read once when the class loads, from the system display metrics, and reused for every dialog
     * shown later.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels, screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public TextView cancelView;
    public RadioGroup languageGroup;
    public RadioButton englishButton, arabicButton, spanishButton, hindiButton, japaneseButton, frenchButton, koreanButton, malayButton, portugueseButton, russianButton, thaiButton, vietnameseButton, chineseButton;

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.setting_language_fragment, viewGroup, false);
        Dialog dialog = getDialog();
        // Both calls need a window. A background drawable of color 0, whose alpha is zero, leaves
        // the area around the layout transparent.
        if (!(dialog == null || dialog.getWindow() == null)) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().requestFeature(1);
        }
        this.cancelView = inflate.findViewById(R.id.tvCancelSettingLanguage);
        this.languageGroup = inflate.findViewById(R.id.radioGroup);
        this.englishButton = inflate.findViewById(R.id.rbEnglish);
        this.arabicButton = inflate.findViewById(R.id.rbArabic);
        this.spanishButton = inflate.findViewById(R.id.rbSpanish);
        this.frenchButton = inflate.findViewById(R.id.rbFrench);
        this.hindiButton = inflate.findViewById(R.id.rbHindi);
        this.japaneseButton = inflate.findViewById(R.id.rbJapanese);
        this.koreanButton = inflate.findViewById(R.id.rbKorean);
        this.malayButton = inflate.findViewById(R.id.rbMalay);
        this.portugueseButton = inflate.findViewById(R.id.rbPortuguese);
        this.russianButton = inflate.findViewById(R.id.rbRussian);
        this.thaiButton = inflate.findViewById(R.id.rbThai);
        this.vietnameseButton = inflate.findViewById(R.id.rbVietnamese);
        this.chineseButton = inflate.findViewById(R.id.rbChinese);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Sizes the window to 70% of the screen width and 90% of its height, so a 1080 by 2400
            // pixel screen gives 756 by 2160.
            attributes.width = (int) (((double) screenWidth) * 0.7d);
            attributes.height = (int) (((double) screenHeight) * 0.9d);
            getDialog().getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        checkSavedLanguages();
        // No stored code matched a button, so the code from ImageUtils.getSavedLanguage is stored
        // and the buttons are read again. A code outside the thirteen still leaves nothing checked.
        if (this.languageGroup.getCheckedRadioButtonId() == -1) {
            markLanguageSaved(ImageUtils.getSavedLanguage(requireContext()));
            checkSavedLanguages();
        }
        // Listeners are attached after the buttons were set from the flags, so those setChecked
        // calls do not trigger them.
        this.languageGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this));
        this.cancelView.setOnClickListener(new CancelClickListener(this));
        this.englishButton.setOnClickListener(new EnglishClickListener(this));
        this.arabicButton.setOnClickListener(new ArabicClickListener(this));
        this.spanishButton.setOnClickListener(new SpanishClickListener(this));
        this.frenchButton.setOnClickListener(new FrenchClickListener(this));
        this.hindiButton.setOnClickListener(new HindiClickListener(this));
        this.japaneseButton.setOnClickListener(new JapaneseClickListener(this));
        this.koreanButton.setOnClickListener(new KoreanClickListener(this));
        this.malayButton.setOnClickListener(new MalayClickListener(this));
        this.portugueseButton.setOnClickListener(new PortugueseClickListener(this));
        this.russianButton.setOnClickListener(new RussianClickListener(this));
        this.thaiButton.setOnClickListener(new ThaiClickListener(this));
        this.vietnameseButton.setOnClickListener(new VietnameseClickListener(this));
        this.chineseButton.setOnClickListener(new ChineseClickListener(this));
        // Maps the checked id to its child. With nothing checked the id is -1, so no view is
        // found, getChildAt receives -1 and returns null, and no button is disabled.
        RadioButton checkedButton = (RadioButton) this.languageGroup.getChildAt(this.languageGroup.indexOfChild(this.languageGroup.findViewById(this.languageGroup.getCheckedRadioButtonId())));
        if (checkedButton != null) {
            // The current language's button is disabled so it cannot be tapped again.
            checkedButton.setEnabled(false);
        }
    }

    /**
     * Sets each button from its code's flag. The RadioGroup keeps only one button checked, so if
     * several flags are true, the last one in this order, from en to zh, stays checked.
     */
    public final void checkSavedLanguages() {
        this.englishButton.setChecked(isLanguageSaved("en"));
        this.arabicButton.setChecked(isLanguageSaved("ar"));
        this.spanishButton.setChecked(isLanguageSaved("es"));
        this.frenchButton.setChecked(isLanguageSaved("fr"));
        this.hindiButton.setChecked(isLanguageSaved("hi"));
        this.japaneseButton.setChecked(isLanguageSaved("ja"));
        this.koreanButton.setChecked(isLanguageSaved("ko"));
        this.malayButton.setChecked(isLanguageSaved("ms"));
        this.portugueseButton.setChecked(isLanguageSaved("pt"));
        this.russianButton.setChecked(isLanguageSaved("ru"));
        this.thaiButton.setChecked(isLanguageSaved("th"));
        this.vietnameseButton.setChecked(isLanguageSaved("vi"));
        this.chineseButton.setChecked(isLanguageSaved("zh"));
    }

    /**
     * Disables every direct child of the group by index.
     */
    public final void disableChildren() {
        for (int i = 0; i < this.languageGroup.getChildCount(); i++) {
            this.languageGroup.getChildAt(i).setEnabled(false);
        }
    }

    public final void clearSavedLanguages() {
        // Removes every flag in position_language_save. apply updates the in-memory values at
        // once, so a following isLanguageSaved already reads false.
        SharedPreferences.Editor edit = requireContext().getSharedPreferences("position_language_save", Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.apply();
    }

    public final void markLanguageSaved(String str) {
        SharedPreferences.Editor edit = requireContext().getSharedPreferences("position_language_save", Context.MODE_PRIVATE).edit();
        // Adds one flag and leaves the others set, so clearSavedLanguages must run first for only
        // one code to stay true.
        edit.putBoolean(str, true);
        edit.apply();
    }

    public final boolean isLanguageSaved(String str) {
        // A code that was never flagged reads false.
        return requireContext().getSharedPreferences("position_language_save", Context.MODE_PRIVATE).getBoolean(str, false);
    }

    public final void applyLocale(String str) {
        // Builds the locale from the code with the fixed country MA, so fr becomes fr_MA, and
        // makes it the JVM default.
        Locale locale = new Locale(str, "MA");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        requireContext().getResources().updateConfiguration(configuration, requireContext().getResources().getDisplayMetrics());
        // The bare code is kept under language in the separate locale_country file, apart from the
        // position_language_save flags.
        SharedPreferences.Editor edit = requireContext().getSharedPreferences("locale_country", Context.MODE_PRIVATE).edit();
        edit.putString("language", str);
        edit.apply();
    }
}
