// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by the registry; playing an SVGA
// file is a renderer of its own format): a parsed animation. Only the movie's parameters are
// read (canvas size, frame rate, frame count); its images and shapes are not drawn.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final double width;
    private final double height;
    private final int fps;
    private final int frames;

    SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
