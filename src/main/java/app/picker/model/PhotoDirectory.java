package app.picker.model;

import java.util.ArrayList;
import java.util.List;

// A folder of photos: its name, the path of its newest photo as cover, and its photos newest first
public class PhotoDirectory {
    public String name;
    public String coverPath;
    public List<Photo> photos = new ArrayList<>();
}
