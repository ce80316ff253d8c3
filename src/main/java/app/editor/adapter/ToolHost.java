/*
 * Declares no methods; DegreeClickListener casts the adapter's instance to EditPhotoActivity.
 */
package app.editor.adapter;

public interface ToolHost {
}
