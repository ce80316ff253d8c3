package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Offered on the first back press of odd launches: Rate stores that the user answered (so it is
 * not offered again) and opens the app's store page; Exit closes the camera screen.
 */
public class FeedbackDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.feedback_dialog, container, false);
        // The layout draws its own rounded background.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.tvRate).setOnClickListener(this::rate);
        view.findViewById(R.id.tvExit).setOnClickListener(this::exit);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A floating window wraps its content, which cuts the message short: give it most of the screen's width.
        requireDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void rate(View v) {
        requireContext().getSharedPreferences("feed_back_dialog", Context.MODE_PRIVATE).edit()
                .putBoolean("key_feed_back_dialog", false).apply();
        String id = requireContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        dismiss();
    }

    public void exit(View v) {
        dismiss();
        requireActivity().finish();
    }
}
