// Stand-in for a colour picker library's plain wheel renderer: dots of one size.
package com.flask.colorpicker.renderer;

public class SimpleColorWheelRenderer extends ColorWheelRenderer {
    @Override
    protected float dotRadius(float step, int ring, int density) {
        return step * 0.45f;
    }
}
