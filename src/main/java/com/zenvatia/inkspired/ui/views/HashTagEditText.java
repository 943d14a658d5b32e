package com.zenvatia.inkspired.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field for hashtags: words separated by spaces or commas, each with or without a leading
 * '#'. For example "#poem, night #sea" holds the tags poem, night and sea.
 */
public class HashTagEditText extends AppCompatEditText {

    public HashTagEditText(Context context) {
        super(context);
    }

    public HashTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds tag at the end of the text, as "#tag ".
     */
    public void appendTag(String tag) {
        if (length() > 0 && !Character.isWhitespace(getText().charAt(length() - 1))) {
            append(" ");
        }
        append("#" + tag + " ");
    }

    /**
     * The tags in the text, without '#', in the order written.
     */
    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (String word : getText().toString().split("[\\s,]+")) {
            String tag = word.replaceAll("^#+", "");
            if (!tag.isEmpty()) values.add(tag);
        }
        return values;
    }
}
