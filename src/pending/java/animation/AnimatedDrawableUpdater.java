package animation;

/**
 * Keeps a drawable's visible flag in step with whether its progress is exactly 1.0.
 */
public final class AnimatedDrawableUpdater implements anim.ValueAnimation.Listener {
    public final ProgressDrawable target;

    public AnimatedDrawableUpdater(ProgressDrawable target) {
        this.target = target;
    }

    @Override
    public final void onValueChanged() {
        ProgressDrawable receiver = target;

        boolean wasVisible = receiver.visible;
        boolean isVisible = receiver.progress.getProgress() == 1.0f;
        // The flag is updated and the drawable invalidated only when the state flips. For example,
        // progress moving 0.5 to 1.0 redraws once, and staying at 1.0 does not redraw again.
        if (wasVisible != isVisible) {
            receiver.visible = isVisible;
            receiver.drawable.invalidateSelf();
        }
    }
}
