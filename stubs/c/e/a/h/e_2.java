// Stand-in for a colour picker library's plain wheel renderer: dots of one size.
package c.e.a.h;

public class e_2 extends c_2 {
    @Override
    protected float b(float step, int ring, int density) {
        return step * 0.45f;
    }
}
