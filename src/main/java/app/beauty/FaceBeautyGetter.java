/*
 * Reads one intensity from a FaceBeauty model, chosen by an index fixed at construction, and
 * serves as the reader behind FaceBeautyFilter.getIntensity.
 */
package app.beauty;

import com.faceunity.core.model.facebeauty.FaceBeauty;

// The index selects which FaceBeauty intensity is read.
public final class FaceBeautyGetter implements FaceBeautyFilter.ValueReader {
    /**
     * Uses the same index scheme as FaceBeautySetter. Values 0 to 24 or 26 pick a named intensity,
     * and any other value reads the forehead intensity.
     */
    public final int index;
    /**
     * The same model instance the filter's writers update, so a read returns whatever was last
     * written through the setter with the same index.
     */
    public final FaceBeauty beauty;

    /**
     * The index is not checked, so any int is accepted and an unmatched one later reads the
     * forehead intensity.
     */
    public FaceBeautyGetter(FaceBeauty beauty, int index) {
        this.index = index;
        this.beauty = beauty;
    }

    @Override
    public final double getValue() {
        // Placing default first does not change matching, because Java tries every case label
        // before default. Index 25 and, say, -1 both land in default, and each branch returns, so
        // nothing falls through.
        switch (index) {
            default:
                return beauty.getForHeadIntensity();
            case 0:
                return beauty.getColorIntensity();
            case 1:
                return beauty.getNoseIntensity();
            case 2:
                return beauty.getBlurIntensity();
            case 3:
                return beauty.getMouthIntensity();
            case 4:
                return beauty.getCanthusIntensity();
            case 5:
                return beauty.getEyeSpaceIntensity();
            case 6:
                return beauty.getEyeRotateIntensity();
            case 7:
                return beauty.getLongNoseIntensity();
            case 8:
                return beauty.getPhiltrumIntensity();
            case 9:
                return beauty.getSmileIntensity();
            case 10:
                return beauty.getRedIntensity();
            case 11:
                return beauty.getCheekVIntensity();
            case 12:
                return beauty.getSharpenIntensity();
            case 13:
                return beauty.getEyeBrightIntensity();
            case 14:
                return beauty.getToothIntensity();
            case 15:
                return beauty.getRemovePouchIntensity();
            case 16:
                return beauty.getRemoveLawPatternIntensity();
            case 17:
                return beauty.getCheekThinningIntensity();
            case 18:
                return beauty.getCheekNarrowIntensity();
            case 19:
                return beauty.getCheekSmallIntensity();
            case 20:
                return beauty.getCheekBonesIntensity();
            case 21:
                return beauty.getLowerJawIntensity();
            case 22:
                return beauty.getEyeEnlargingIntensity();
            case 23:
                return beauty.getEyeCircleIntensity();
            case 24:
                return beauty.getChinIntensity();
            // Index 26 skips 25, leaving 25 to the default branch, which is what
            // FaceBeautyFilter's forehead key relies on.
            case 26:
                return beauty.getFaceShapeIntensity();
        }
    }
}
