// Stand-in for the FaceUnity beauty SDK (a native renderer that cannot run here): the face
// tracker's settings. Nothing is tracked.
package com.faceunity.core.faceunity;

public class FUAIController {
    private int maxFaces = 1;

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public int getMaxFaces() {
        return maxFaces;
    }
}
