/*
 * Reports the build flavor as fixed constants: isCYHunfu is always true and isTXDemo always false.
 */
package com.raldenor.frxxz;

public class FlavorUtils {
    public static boolean isCYHunfu(){
        return true;
    }

    public static boolean isTXDemo(){
        return false;
    }
}
