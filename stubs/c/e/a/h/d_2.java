// Stand-in for a colour picker library's "flower" wheel renderer: dots grow towards the rim.
package c.e.a.h;

public class d_2 extends c_2 {
    @Override
    protected float b(float step, int ring, int density) {
        return step * (0.3f + 0.4f * ring / density);
    }
}
