// Stand-in for icepick.Icepick (Icepick library): finds the generated Target$$Icepick class of an
// object and lets it save its @State fields into a Bundle and restore them from one.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    static final String SUFFIX = "$$Icepick";
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) injector.save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) injector.restore(target, state);
    }

    /**
     * The injector of the class or of its nearest superclass that has a generated Cls$$Icepick in
     * its package; null when none has (framework classes are not searched).
     */
    @SuppressWarnings("unchecked")
    static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        if (cls == null || cls.getName().startsWith("android.") || cls.getName().startsWith("androidx.")
                || cls.getName().startsWith("java.")) {
            return null;
        }
        if (INJECTORS.containsKey(cls)) return INJECTORS.get(cls);
        Injector.Object<Object> injector;
        try {
            Class<?> generated = Class.forName(cls.getName() + SUFFIX, true, cls.getClassLoader());
            injector = (Injector.Object<Object>) generated.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            injector = injectorFor(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create " + cls.getName() + SUFFIX, e);
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
