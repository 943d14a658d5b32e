/*
 * Static, independent string helpers: form-encoding a parameter map, cutting text with an
 * ellipsis, looking up a string resource by name, building initials and turning titles into
 * lowercase dashed slugs.
 */
package com.zenvatia.inkspired.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StringUtils {
    /**
     * Builds an application/x-www-form-urlencoded body: keys and values are UTF-8 percent-encoded
     * with spaces as +, so a pair q and "a b" gives q=a+b. Pairs follow HashMap iteration order,
     * not insertion order.
     */
    public static String getPostDataString(HashMap<String, String> params) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            try {
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * The result never exceeds maxCharacters, and input of exactly that length is cut too:
     * ("abcde", 5) gives "ab...". Null input is returned as null.
     */
    public static String ellipsize(final String input, final int maxCharacters) {
        if (maxCharacters < 3) {
            throw new IllegalArgumentException("maxCharacters must be at least 3 because the ellipsis already take up 3 characters");
        }

        if (input != null && input.length() >= maxCharacters) {
            return input.substring(0, maxCharacters - 3) + "...";
        }

        return input;
    }

    public static String getStringResourceByName(String name, Context ctx) {
        String packageName = ctx.getPackageName();
        // getIdentifier returns 0 when no string resource has this name, which leaves the result
        // empty instead of throwing.
        int resId = ctx.getResources().getIdentifier(name, "string", packageName);
        String result = "";
        if (resId != 0) {
            result = ctx.getString(resId);
        }

        return result;
    }

    public static String getInitials(String fname, String lname) {
        String initials = "";
        if (!TextUtils.isEmpty(fname)) initials += fname.charAt(0);
        if (!TextUtils.isEmpty(lname)) initials += lname.charAt(0);
        return initials;
    }
    public static String stringToSlug(String content) {
        if (content ==null) return "";
        // Only pairs of spaces are collapsed, in one pass: "My Story" gives my-story, but three
        // spaces in a row become two and then two dashes.
        return content.replace("  ", " ").replace(" ", "-").toLowerCase();
    }
}
