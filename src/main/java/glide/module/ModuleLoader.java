/*
 * Creates a GlideModule from a fully qualified class name by reflection: it loads the class,
 * invokes its no-argument constructor, and checks that the result implements GlideModule. Every
 * failure surfaces as an unchecked exception, so a caller never receives null.
 */
package glide.module;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    public static GlideModule instantiate(String implClassName) {
        Class<?> clazz;
        try {
            // An unknown name becomes IllegalArgumentException, with the original exception kept
            // as the cause.
            clazz = Class.forName(implClassName);
        } catch (ClassNotFoundException exception) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", exception);
        }

        final Object instance;
        try {
            // getDeclaredConstructor requires a no-argument constructor. A non-public one is
            // found, but newInstance then raises IllegalAccessException because accessibility is
            // not changed.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            instance = constructor.newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        // Any class with a usable no-argument constructor gets this far, so a class not
        // implementing GlideModule is rejected here with RuntimeException.
        if (!(instance instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
        }

        return (GlideModule) instance;
    }

    public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException exception) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, exception);
    }
}
