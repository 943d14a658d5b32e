/*
 * Shortens counts of a thousand or more to one decimal place with a k suffix, truncating instead
 * of rounding: 1999 becomes 1.999 and prints as 1.9k, and 1000 prints as 1k because the optional
 * fraction digit is dropped. Smaller counts stay as plain numbers; the String overload expects a
 * parseable integer.
 */
package com.zenvatia.inkspired.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {
    public static String adjustThousands(String peopleCount) {
        if (Integer.parseInt(peopleCount) >= 1000) {
            float count = (float) Integer.parseInt(peopleCount) / 1000;
            DecimalFormat df = new DecimalFormat("###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            peopleCount = df.format(count) + "k";
        }
        return peopleCount;
    }

    public static String adjustThousands(long wordCount) {
        String count = "";
        if (wordCount >= 1000) {
            DecimalFormat df = new DecimalFormat("###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            count = df.format((float) wordCount / 1000) + "k";
        } else {
            count = String.valueOf(wordCount);
        }

        return count;
    }
}
