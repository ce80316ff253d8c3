// Stand-in for an ads SDK enum, used only for its name().
package c.g.b.b.e.d;

public enum l0 { }
