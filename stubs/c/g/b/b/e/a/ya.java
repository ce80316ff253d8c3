// Stand-in for the ads SDK's mediation adapter creator.
package c.g.b.b.e.a;

public final class ya { }
