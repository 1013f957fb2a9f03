/*
 * Image loading and the scaling of sizes that were set for a 176 px screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Gfx {

    /**
     * The screen size that images and sizes are drawn for.
     */
    private static final int BASE = 176;

    public static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Loads the image at path and resizes it for a screen of width by height, in proportion to the
     * screen's shorter side, so that an image as wide as a 176 px screen is as wide as this one.
     */
    public static Image loadScaled(String path, int width, int height) {
        Image image = load(path);
        int size = Math.min(width, height);
        if (image == null || size == BASE)
            return image;
        int w = image.getWidth();
        int h = image.getHeight();
        int scaledW = scale(w, size);
        int scaledH = scale(h, size);
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        int[] scaled = new int[scaledW * scaledH];
        for (int y = 0; y < scaledH; y++)
            for (int x = 0; x < scaledW; x++)
                scaled[y * scaledW + x] = pixels[(y * h / scaledH) * w + x * w / scaledW];
        return Image.createRGBImage(scaled, scaledW, scaledH, true);
    }

    /**
     * Turns value, set for a 176 px screen, into the value for a screen of size pixels.
     */
    public static int scale(int value, int size) {
        return value * size / BASE;
    }
}
