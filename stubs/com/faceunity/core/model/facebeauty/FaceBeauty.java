// Stand-in for the FaceUnity beauty SDK (a native renderer that cannot run here): the beauty
// model holds one intensity per setting, read back as written. Nothing is rendered.
package com.faceunity.core.model.facebeauty;

/**
 * Keeps each intensity as a plain double that reads back exactly as written; unlike the FaceUnity
 * class, whose setters pass each value on to its loaded beauty bundle, no setter here reaches any
 * renderer, so changing a value alters nothing on screen.
 */
public class FaceBeauty {
    private double colorIntensity;
    private double noseIntensity;
    private double blurIntensity;
    private double mouthIntensity;
    private double canthusIntensity;
    private double eyeSpaceIntensity;
    private double eyeRotateIntensity;
    private double longNoseIntensity;
    private double philtrumIntensity;
    private double smileIntensity;
    private double redIntensity;
    private double cheekVIntensity;
    private double sharpenIntensity;
    private double eyeBrightIntensity;
    private double toothIntensity;
    private double removePouchIntensity;
    private double removeLawPatternIntensity;
    private double cheekThinningIntensity;
    private double cheekNarrowIntensity;
    private double cheekSmallIntensity;
    private double cheekBonesIntensity;
    private double lowerJawIntensity;
    private double eyeEnlargingIntensity;
    private double eyeCircleIntensity;
    private double chinIntensity;
    private double forHeadIntensity;
    private double faceShapeIntensity;

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double value) {
        this.colorIntensity = value;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public void setNoseIntensity(double value) {
        this.noseIntensity = value;
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double value) {
        this.blurIntensity = value;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    public void setMouthIntensity(double value) {
        this.mouthIntensity = value;
    }

    public double getCanthusIntensity() {
        return canthusIntensity;
    }

    public void setCanthusIntensity(double value) {
        this.canthusIntensity = value;
    }

    public double getEyeSpaceIntensity() {
        return eyeSpaceIntensity;
    }

    public void setEyeSpaceIntensity(double value) {
        this.eyeSpaceIntensity = value;
    }

    public double getEyeRotateIntensity() {
        return eyeRotateIntensity;
    }

    public void setEyeRotateIntensity(double value) {
        this.eyeRotateIntensity = value;
    }

    public double getLongNoseIntensity() {
        return longNoseIntensity;
    }

    public void setLongNoseIntensity(double value) {
        this.longNoseIntensity = value;
    }

    public double getPhiltrumIntensity() {
        return philtrumIntensity;
    }

    public void setPhiltrumIntensity(double value) {
        this.philtrumIntensity = value;
    }

    public double getSmileIntensity() {
        return smileIntensity;
    }

    public void setSmileIntensity(double value) {
        this.smileIntensity = value;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double value) {
        this.redIntensity = value;
    }

    public double getCheekVIntensity() {
        return cheekVIntensity;
    }

    public void setCheekVIntensity(double value) {
        this.cheekVIntensity = value;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public void setSharpenIntensity(double value) {
        this.sharpenIntensity = value;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public void setEyeBrightIntensity(double value) {
        this.eyeBrightIntensity = value;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    public void setToothIntensity(double value) {
        this.toothIntensity = value;
    }

    public double getRemovePouchIntensity() {
        return removePouchIntensity;
    }

    public void setRemovePouchIntensity(double value) {
        this.removePouchIntensity = value;
    }

    public double getRemoveLawPatternIntensity() {
        return removeLawPatternIntensity;
    }

    public void setRemoveLawPatternIntensity(double value) {
        this.removeLawPatternIntensity = value;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public void setCheekThinningIntensity(double value) {
        this.cheekThinningIntensity = value;
    }

    public double getCheekNarrowIntensity() {
        return cheekNarrowIntensity;
    }

    public void setCheekNarrowIntensity(double value) {
        this.cheekNarrowIntensity = value;
    }

    public double getCheekSmallIntensity() {
        return cheekSmallIntensity;
    }

    public void setCheekSmallIntensity(double value) {
        this.cheekSmallIntensity = value;
    }

    public double getCheekBonesIntensity() {
        return cheekBonesIntensity;
    }

    public void setCheekBonesIntensity(double value) {
        this.cheekBonesIntensity = value;
    }

    public double getLowerJawIntensity() {
        return lowerJawIntensity;
    }

    public void setLowerJawIntensity(double value) {
        this.lowerJawIntensity = value;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public void setEyeEnlargingIntensity(double value) {
        this.eyeEnlargingIntensity = value;
    }

    public double getEyeCircleIntensity() {
        return eyeCircleIntensity;
    }

    public void setEyeCircleIntensity(double value) {
        this.eyeCircleIntensity = value;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public void setChinIntensity(double value) {
        this.chinIntensity = value;
    }

    public double getForHeadIntensity() {
        return forHeadIntensity;
    }

    public void setForHeadIntensity(double value) {
        this.forHeadIntensity = value;
    }

    public double getFaceShapeIntensity() {
        return faceShapeIntensity;
    }

    public void setFaceShapeIntensity(double value) {
        this.faceShapeIntensity = value;
    }
}
