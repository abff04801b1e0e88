// Stand-in for the commonutil library's AppImageMgr (not served): a box blur of a bitmap into a new bitmap.
package com.jingewenku.abrahamcaijin.commonutil;

import android.graphics.Bitmap;

public class AppImageMgr {

    private static final int RADIUS = 10;
    private static final int ITERATIONS = 3;

    public static Bitmap BoxBlurFilter(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bmp.getPixels(in, 0, width, 0, 0, width, height);
        for (int i = 0; i < ITERATIONS; i++) {
            blur(in, out, width, height);
            blur(out, in, height, width);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(in, 0, width, 0, 0, width, height);
        return result;
    }

    // Blurs each row of src horizontally and writes it transposed into dst, so two calls blur both ways.
    private static void blur(int[] src, int[] dst, int width, int height) {
        int size = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                dst[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                int p1 = src[row + clamp(x + RADIUS + 1, width)];
                int p0 = src[row + clamp(x - RADIUS, width)];
                a += (p1 >>> 24) - (p0 >>> 24);
                r += ((p1 >> 16) & 0xff) - ((p0 >> 16) & 0xff);
                g += ((p1 >> 8) & 0xff) - ((p0 >> 8) & 0xff);
                b += (p1 & 0xff) - (p0 & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
