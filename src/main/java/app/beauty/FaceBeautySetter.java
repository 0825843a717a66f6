/*
 * Writes one intensity on a FaceBeauty model, chosen by an index fixed at construction, and serves
 * as the writer behind FaceBeautyFilter.setIntensity; its index scheme must stay aligned with
 * FaceBeautyGetter.
 */
package app.beauty;

import com.faceunity.core.model.facebeauty.FaceBeauty;

// The index selects which FaceBeauty intensity is written.
public final class FaceBeautySetter implements FaceBeautyFilter.ValueWriter {
    /**
     * Index 0 to 24 or 26 selects a named intensity. Any other value, such as 25 for
     * "intensity_forehead", falls to the default and writes the forehead intensity.
     */
    public final int index;
    /**
     * Shared with the filter's readers, so writes here are visible to getIntensity on the same
     * model.
     */
    public final FaceBeauty beauty;

    /**
     * No range check is made, so an index with no case is kept and later writes the forehead
     * intensity.
     */
    public FaceBeautySetter(FaceBeauty beauty, int index) {
        this.index = index;
        this.beauty = beauty;
    }

    @Override
    public final void setValue(double value) {
        // Cases are matched by value regardless of order, so default is taken only when no case
        // label equals index, for example 25, 27 or -3.
        switch (index) {
            default:
                beauty.setForHeadIntensity(value);
                // This break matters because default comes first: without it an unmatched index
                // would fall into case 0 and also overwrite the color intensity.
                break;
            case 0:
                beauty.setColorIntensity(value);
                // Every case ends in break; dropping one lets control run into the next case and
                // write the same value to a second intensity, e.g. case 9 would also set the red
                // intensity.
                break;
            case 1:
                beauty.setNoseIntensity(value);
                break;
            case 2:
                beauty.setBlurIntensity(value);
                break;
            case 3:
                beauty.setMouthIntensity(value);
                break;
            case 4:
                beauty.setCanthusIntensity(value);
                break;
            case 5:
                beauty.setEyeSpaceIntensity(value);
                break;
            case 6:
                beauty.setEyeRotateIntensity(value);
                break;
            case 7:
                beauty.setLongNoseIntensity(value);
                break;
            case 8:
                beauty.setPhiltrumIntensity(value);
                break;
            case 9:
                beauty.setSmileIntensity(value);
                break;
            case 10:
                beauty.setRedIntensity(value);
                break;
            case 11:
                beauty.setCheekVIntensity(value);
                break;
            case 12:
                beauty.setSharpenIntensity(value);
                break;
            case 13:
                beauty.setEyeBrightIntensity(value);
                break;
            case 14:
                beauty.setToothIntensity(value);
                break;
            case 15:
                beauty.setRemovePouchIntensity(value);
                break;
            case 16:
                beauty.setRemoveLawPatternIntensity(value);
                break;
            case 17:
                beauty.setCheekThinningIntensity(value);
                break;
            case 18:
                beauty.setCheekNarrowIntensity(value);
                break;
            case 19:
                beauty.setCheekSmallIntensity(value);
                break;
            case 20:
                beauty.setCheekBonesIntensity(value);
                break;
            case 21:
                beauty.setLowerJawIntensity(value);
                break;
            case 22:
                beauty.setEyeEnlargingIntensity(value);
                break;
            case 23:
                beauty.setEyeCircleIntensity(value);
                break;
            case 24:
                beauty.setChinIntensity(value);
                break;
            case 26:
                beauty.setFaceShapeIntensity(value);
                break;
        }
    }
}
