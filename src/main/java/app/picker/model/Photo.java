package app.picker.model;

// One image of the device's media store, known by its file path
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
