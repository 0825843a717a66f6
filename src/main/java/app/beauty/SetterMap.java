/*
 * Fixes the HashMap type that holds FaceBeautyFilter's writers keyed by intensity name.
 */
package app.beauty;

import java.util.HashMap;

public final class SetterMap extends HashMap<String, FaceBeautyFilter.ValueWriter> {
}
