// Stand-in for a colour picker library's "flower" wheel renderer: dots grow towards the rim.
package com.flask.colorpicker.renderer;

public class FlowerColorWheelRenderer extends ColorWheelRenderer {
    @Override
    protected float dotRadius(float step, int ring, int density) {
        return step * (0.3f + 0.4f * ring / density);
    }
}
