// Stand-in for the ads SDK's internal ad request builder.
package c.g.b.b.e.a;

public final class an2 { }
