// Stand-in for icepick.Injector (Icepick library): the base of the generated Target$$Icepick
// classes and the helper they store fields with.
package icepick;

import android.os.Bundle;

import java.util.Map;

public class Injector {

    /**
     * Base of a generated Target$$Icepick. Its own save/restore hand the target on to the
     * injector of Target's nearest superclass that has one, so inherited @State fields are kept too.
     */
    public static class Object<T> {

        public void restore(T target, Bundle state) {
            Object<java.lang.Object> parent = parent();
            if (parent != null) parent.restore(target, state);
        }

        public void save(T target, Bundle state) {
            Object<java.lang.Object> parent = parent();
            if (parent != null) parent.save(target, state);
        }

        private Object<java.lang.Object> parent() {
            String name = getClass().getName();
            try {
                Class<?> target = Class.forName(name.substring(0, name.length() - Icepick.SUFFIX.length()),
                        false, getClass().getClassLoader());
                return Icepick.injectorFor(target.getSuperclass());
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * Puts and gets the values of one generated class under keys that start with its prefix.
     */
    public static class Helper {
        private final String prefix;

        /** The bundlers are for fields of custom types; the generated classes here register none. */
        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(prefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(prefix + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(prefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(prefix + key, value);
        }
    }
}
