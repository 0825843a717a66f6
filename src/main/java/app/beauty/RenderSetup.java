/*
 * Registers a FaceBeautyFilter's model with its render kit as soon as it is constructed. It also
 * tracks a level whose zero value caps face tracking at four faces through the kit's AI
 * controller.
 */
package app.beauty;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;

public final class RenderSetup {

    public boolean initialized = false;
    public final FURenderKit kit = FURenderKit.getInstance();
    public int level = 0;
    public final FaceBeautyFilter owner;

    public RenderSetup(FaceBeautyFilter owner) {
        this.owner = owner;
        FURenderKit kit = owner.renderKit;
        FaceBeauty beauty = owner.faceBeauty;

        kit.setFaceBeauty(beauty);
        initialized = true;

        if (initialized && level != 0) {
            kit.setFaceBeauty(beauty);
        }
    }

    /**
     * Every level is stored, but only zero triggers the registration check and the face limit.
     */
    public final void applyLevel(int level) {
        this.level = level;
        if (level == 0) {
            if (!this.initialized) {
                FaceBeautyFilter owner = this.owner;
                owner.renderKit.setFaceBeauty(owner.faceBeauty);
                this.initialized = true;
            }
            this.kit.getFUAIController().setMaxFaces(4);
        }
    }
}
