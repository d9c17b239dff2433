/*
 * Offers a static back-press hook whose body does nothing when called.
 */
package com.lorsadex.dailyscratchcard;

public class BackPressHelper {
    public static void handleBackPress() {
    }
}
