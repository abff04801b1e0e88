// Backend stand-in: plain placeholder pictures and video files for the media URLs of the seed data.
package com.callenia.stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {

    /** A solid picture whose colour follows its name, with the name written on it. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 320);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(name.replaceAll(".*/|\\.png$", ""), 20, 170);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A video file: an MP4 file-type box, then the name (the app's player decodes nothing). */
    static byte[] video(String name) {
        byte[] text = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(24 + text.length);
        out.putInt(24).put("ftypisom".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).put(text);
        return out.array();
    }
}
