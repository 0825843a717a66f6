// Stand-in for the FaceUnity beauty SDK (a native renderer that cannot run here): the process-wide
// render kit holds the beauty settings and the AI controller's settings. Nothing is rendered.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FURenderKit {
    private static FURenderKit instance;

    private final FUAIController aiController = new FUAIController();
    private FaceBeauty faceBeauty;

    private FURenderKit() {
    }

    public static synchronized FURenderKit getInstance() {
        if (instance == null) instance = new FURenderKit();
        return instance;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public FUAIController getFUAIController() {
        return aiController;
    }
}
