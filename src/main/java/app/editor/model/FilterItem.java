/*
 * Plain data record for one filter tile, filled through its constructors or public fields. The
 * six-argument constructor leaves lastItem false, and the seven-argument one sets it;
 * FilterAdapter reads it to widen the last tile's right margin. The empty constructor leaves
 * numbers at 0 and strings null.
 */
package app.editor.model;

public class FilterItem {
    public int backgroundColor;
    public int id;
    public boolean lastItem;
    public String key;
    public int position;
    public String title;
    public String uri;

    public FilterItem() {
    }

    public FilterItem(int id, String uri, String key, String title, int backgroundColor, int position) {
        this.id = id;
        this.key = key;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.uri = uri;
        this.position = position;
    }

    public FilterItem(int id, String uri, String key, String title, int backgroundColor, boolean lastItem, int position) {
        this.id = id;
        this.key = key;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.uri = uri;
        this.lastItem = lastItem;
        this.position = position;
    }
}
