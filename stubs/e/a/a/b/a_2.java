package e.a.a.b;

/**
 * Stand-in for the particle burst library's listener type.
 */
public interface a_2 {
}
