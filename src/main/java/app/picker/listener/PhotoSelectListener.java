package app.picker.listener;

import app.picker.model.Photo;

// Told when a photo tile is tapped; the return value says whether the tap was handled
public interface PhotoSelectListener {
    boolean onPhotoSelected(Photo photo);
}
