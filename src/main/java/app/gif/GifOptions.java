package app.gif;

import load.DecodeFormat;
import load.Option;

/**
 * Both keys are memory-only options; unless set, the format stays DEFAULT and animation stays
 * enabled.
 */
public final class GifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
