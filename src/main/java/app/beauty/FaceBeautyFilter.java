/*
 * Maps string intensity names to writer and reader objects that all act on one FaceBeauty model,
 * taken from FaceBeautySource.getDefaultFaceBeauty() when the filter is built. The instance
 * initializer fills both tables, so they are ready before any constructor code or caller runs.
 * setIntensity looks a name up in the writer table and stores the value on the model. It then
 * forwards the value as a float to the BeautyCompat singleton. getIntensity reads the same model
 * through the reader table, and because both tables use identical names and indexes, a value
 * written under a name reads back under that name.
 */
package app.beauty;

import androidx.annotation.NonNull;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.fennonia.beauty.BeautyCompat;
import com.fennonia.beauty.source.FaceBeautySource;

import java.util.Objects;

public final class FaceBeautyFilter {

    /**
     * Obtained from the FURenderKit singleton; RenderSetup reads it to register faceBeauty with
     * the kit.
     */
    public final FURenderKit renderKit = FURenderKit.getInstance();
    /**
     * The single model shared by every writer and reader built below; the initializer throws
     * NullPointerException if the source returns null, so the filter cannot be constructed without
     * it.
     */
    public final FaceBeauty faceBeauty = FaceBeautySource.getDefaultFaceBeauty();
    public int level = 0;

    public final SetterMap setters;
    public final GetterMap getters;

    public interface ValueWriter {
        void setValue(double value);
    }

    public interface ValueReader {
        double getValue();
    }

    /**
     * An unknown key is ignored entirely, so neither the model nor BeautyCompat is touched. The
     * model keeps the full double, while BeautyCompat gets it narrowed to float, so 0.1 reaches it
     * as the nearest float value.
     */
    public final void setIntensity(@NonNull String key, double value) {
        if (setters.containsKey(key)) {
            setters.get(key).setValue(value);
            BeautyCompat.Companion.getInstance().setIntensity(key, (float) value);
        }
    }

    /**
     * Returns 0 for an unknown key, which a caller cannot tell apart from a known intensity whose
     * stored value is 0.
     */
    public final double getIntensity(@NonNull String key) {
        if (getters.containsKey(key)) {
            return getters.get(key).getValue();
        }
        return 0D;
    }

    {
        // Field initializers and this block run in source order, so faceBeauty above is already
        // assigned here.
        SetterMap setters = this.setters = new SetterMap();
        FaceBeauty beauty = faceBeauty;
        Objects.requireNonNull(beauty);
        // Each number is a FaceBeautySetter switch index; "intensity_forehead" uses 25, which has
        // no case and reaches that switch's default, the forehead intensity.
        setters.put("color_level", new FaceBeautySetter(faceBeauty, 0));
        setters.put("blur_level", new FaceBeautySetter(faceBeauty, 2));
        setters.put("red_level", new FaceBeautySetter(faceBeauty, 10));
        setters.put("sharpen", new FaceBeautySetter(faceBeauty, 12));
        setters.put("eye_bright", new FaceBeautySetter(faceBeauty, 13));
        setters.put("tooth_whiten", new FaceBeautySetter(faceBeauty, 14));
        setters.put("remove_pouch_strength", new FaceBeautySetter(faceBeauty, 15));
        setters.put("remove_nasolabial_folds_strength", new FaceBeautySetter(faceBeauty, 16));
        setters.put("face_shape_level", new FaceBeautySetter(faceBeauty, 26));
        setters.put("cheek_thinning", new FaceBeautySetter(faceBeauty, 17));
        setters.put("cheek_v", new FaceBeautySetter(faceBeauty, 11));
        setters.put("cheek_narrow", new FaceBeautySetter(faceBeauty, 18));
        setters.put("cheek_small", new FaceBeautySetter(faceBeauty, 19));
        setters.put("intensity_cheekbones", new FaceBeautySetter(faceBeauty, 20));
        setters.put("intensity_lower_jaw", new FaceBeautySetter(faceBeauty, 21));
        setters.put("eye_enlarging", new FaceBeautySetter(faceBeauty, 22));
        setters.put("intensity_eye_circle", new FaceBeautySetter(faceBeauty, 23));
        setters.put("intensity_chin", new FaceBeautySetter(faceBeauty, 24));
        setters.put("intensity_forehead", new FaceBeautySetter(faceBeauty, 25));
        setters.put("intensity_nose", new FaceBeautySetter(faceBeauty, 1));
        setters.put("intensity_mouth", new FaceBeautySetter(faceBeauty, 3));
        setters.put("intensity_canthus", new FaceBeautySetter(faceBeauty, 4));
        setters.put("intensity_eye_space", new FaceBeautySetter(faceBeauty, 5));
        setters.put("intensity_eye_rotate", new FaceBeautySetter(faceBeauty, 6));
        setters.put("intensity_long_nose", new FaceBeautySetter(faceBeauty, 7));
        setters.put("intensity_philtrum", new FaceBeautySetter(faceBeauty, 8));
        setters.put("intensity_smile", new FaceBeautySetter(faceBeauty, 9));

        // Must list the same names with the same indexes as the writer table, or getIntensity
        // would read a different field than setIntensity wrote.
        final GetterMap getters = this.getters = new GetterMap();
        FaceBeauty beauty2 = faceBeauty;
        Objects.requireNonNull(beauty2);
        getters.put("color_level", new FaceBeautyGetter(faceBeauty, 0));
        getters.put("blur_level", new FaceBeautyGetter(faceBeauty, 2));
        getters.put("red_level", new FaceBeautyGetter(faceBeauty, 10));
        getters.put("sharpen", new FaceBeautyGetter(faceBeauty, 12));
        getters.put("eye_bright", new FaceBeautyGetter(faceBeauty, 13));
        getters.put("tooth_whiten", new FaceBeautyGetter(faceBeauty, 14));
        getters.put("remove_pouch_strength", new FaceBeautyGetter(faceBeauty, 15));
        getters.put("remove_nasolabial_folds_strength", new FaceBeautyGetter(faceBeauty, 16));
        getters.put("face_shape_level", new FaceBeautyGetter(faceBeauty, 26));
        getters.put("cheek_thinning", new FaceBeautyGetter(faceBeauty, 17));
        getters.put("cheek_v", new FaceBeautyGetter(faceBeauty, 11));
        getters.put("cheek_narrow", new FaceBeautyGetter(faceBeauty, 18));
        getters.put("cheek_small", new FaceBeautyGetter(faceBeauty, 19));
        getters.put("intensity_cheekbones", new FaceBeautyGetter(faceBeauty, 20));
        getters.put("intensity_lower_jaw", new FaceBeautyGetter(faceBeauty, 21));
        getters.put("eye_enlarging", new FaceBeautyGetter(faceBeauty, 22));
        getters.put("intensity_eye_circle", new FaceBeautyGetter(faceBeauty, 23));
        getters.put("intensity_chin", new FaceBeautyGetter(faceBeauty, 24));
        getters.put("intensity_forehead", new FaceBeautyGetter(faceBeauty, 25));
        getters.put("intensity_nose", new FaceBeautyGetter(faceBeauty, 1));
        getters.put("intensity_mouth", new FaceBeautyGetter(faceBeauty, 3));
        getters.put("intensity_canthus", new FaceBeautyGetter(faceBeauty, 4));
        getters.put("intensity_eye_space", new FaceBeautyGetter(faceBeauty, 5));
        getters.put("intensity_eye_rotate", new FaceBeautyGetter(faceBeauty, 6));
        getters.put("intensity_long_nose", new FaceBeautyGetter(faceBeauty, 7));
        getters.put("intensity_philtrum", new FaceBeautyGetter(faceBeauty, 8));
        getters.put("intensity_smile", new FaceBeautyGetter(faceBeauty, 9));
    }
}
