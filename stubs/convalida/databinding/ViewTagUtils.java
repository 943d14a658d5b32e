// Stand-in for convalida.databinding.ViewTagUtils (Convalida library): finds the views of a layout
// that carry a tag under a given key.
package convalida.databinding;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewTagUtils {

    /** Every view in root's tree (root included), in layout order, whose tag under tagId is set. */
    public static List<View> getViewsByTag(ViewGroup root, int tagId) {
        List<View> views = new ArrayList<>();
        collect(root, tagId, views);
        return views;
    }

    private static void collect(View view, int tagId, List<View> views) {
        if (view.getTag(tagId) != null) views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), tagId, views);
            }
        }
    }
}
