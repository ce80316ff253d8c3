package com.camera.app.mode;

/**
 * The editor's open panel. EditPhotoActivity.onBackPressed switches on the ordinal: the five list
 * modes close the effect list, TIME the date panel, ADJUST the adjust panel, NONE arms exit.
 */
public enum EditMode {
    FILTER, DUST, LIGHT, MASK, GRADIENT, TIME, ADJUST, NONE
}
