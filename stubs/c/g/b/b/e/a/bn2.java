// Stand-in for the ads SDK's internal ad request.
package c.g.b.b.e.a;

public final class bn2 {

    public bn2(an2 builder) { }
}
