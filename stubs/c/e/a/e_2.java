// Stand-in for a colour picker library's colour-changed listener.
package c.e.a;

public interface e_2 {
    void a(int color);
}
