/*
 * Checks, under Robolectric, that counters below a thousand stay as they are and larger ones,
 * given as a string or a long, are cut to one decimal with a k suffix. It also checks initials,
 * slugs and shortened text, including empty and null input.
 */
package com.zenvatia.inkspired.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The counter and text rules that story cards, profiles and share links rest on. */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void countersTruncateToOneDecimalFromAThousand() {
        assertEquals("999", NumberUtils.adjustThousands("999"));
        // 1999 / 1000 = 1.999 is truncated to 1.9, not rounded to 2.0.
        assertEquals("1.9k", NumberUtils.adjustThousands("1999"));
        assertEquals("12.3k", NumberUtils.adjustThousands(12345L));
        assertEquals("999", NumberUtils.adjustThousands(999L));
    }

    @Test
    public void initialsSlugsAndEllipsis() {
        assertEquals("AL", StringUtils.getInitials("Ana", "Lopez"));
        assertEquals("A", StringUtils.getInitials("Ana", ""));
        assertEquals("my-first-story", StringUtils.stringToSlug("My First Story"));
        assertEquals("", StringUtils.stringToSlug(null));
        // Text as long as the limit is still cut: two kept letters plus three dots make five.
        assertEquals("ab...", StringUtils.ellipsize("abcde", 5));
        assertEquals("abcd", StringUtils.ellipsize("abcd", 5));
    }
}
