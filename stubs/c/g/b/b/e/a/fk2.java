// Stand-in for the ads SDK's client.
package c.g.b.b.e.a;

public final class fk2 { }
