/*
 * Draws a uniform integer, both bounds included.
 */
package c.d.a.a.c.d;

import java.util.Random;

/**
 * Stand-in for an outside random helper: a whole number from min to max, both included.
 */
public class a_2 {
    private static final Random RANDOM = new Random();

    public static int a(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
