/*
 * Fixes the HashMap type that holds FaceBeautyFilter's readers keyed by intensity name.
 */
package app.beauty;

import java.util.HashMap;

public final class GetterMap extends HashMap<String, FaceBeautyFilter.ValueReader> {
}
