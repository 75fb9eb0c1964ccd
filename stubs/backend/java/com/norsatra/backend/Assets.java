// Stand-in for the app's backend, used by tests and the start command: files the media items point at
// (PNG images, a WAV tone, silent MP3 segments for HLS, a one-page PDF), all generated at run time.
package com.norsatra.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Assets {

    /** Length of one HLS segment in seconds. */
    static final int SEGMENT_SECONDS = 6;
    /** Longest VOD playlist served, in segments (one hour). */
    static final int MAX_SEGMENTS = 600;

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Assets() {
    }

    /** Pixel size of each named image size. */
    static int[] imageSize(String size) {
        switch (size) {
            case "original": return new int[] {1280, 720};
            case "large": return new int[] {640, 360};
            case "small": return new int[] {320, 180};
            case "thumbnail": return new int[] {160, 90};
            default: return null;
        }
    }

    /** A PNG with a colour taken from the key and the label written on it. */
    static byte[] png(String key, String label, int width, int height) {
        return CACHE.computeIfAbsent("png:" + key + ":" + width + "x" + height, k -> drawPng(key, label, width, height));
    }

    private static byte[] drawPng(String key, String label, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            float hue = (Math.abs(key.hashCode()) % 360) / 360f;
            Color from = Color.getHSBColor(hue, 0.55f, 0.85f);
            Color to = Color.getHSBColor((hue + 0.12f) % 1f, 0.70f, 0.45f);
            g.setPaint(new GradientPaint(0, 0, from, width, height, to));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(255, 255, 255, 60));
            int d = Math.min(width, height) / 2;
            g.fillOval(width - d, height - d, d + d / 2, d + d / 2);
            try {
                // Text needs fonts; a machine without any still gets the plain picture.
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, height / 9)));
                g.drawString(label == null ? "" : label, width / 20, height - height / 8);
            } catch (Throwable ignored) {
                // no fonts on this machine
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A 16-bit mono WAV of a sine tone whose pitch depends on the seed, at most 8 seconds long. */
    static byte[] wav(long seed, int seconds) {
        int length = Math.max(1, Math.min(8, seconds));
        return CACHE.computeIfAbsent("wav:" + seed + ":" + length, k -> makeWav(seed, length));
    }

    private static byte[] makeWav(long seed, int seconds) {
        int rate = 16000;
        int samples = rate * seconds;
        double frequency = 330 + (seed % 8) * 55;
        int fade = rate / 50;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        buffer.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        buffer.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        buffer.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2);
        buffer.putShort((short) 2).putShort((short) 16);
        buffer.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            double value = Math.sin(2 * Math.PI * frequency * i / rate) * 0.4 * envelope;
            buffer.putShort((short) Math.round(value * Short.MAX_VALUE));
        }
        return buffer.array();
    }

    /**
     * Silent MPEG-1 Layer III audio: 48 kHz mono 32 kbit/s frames of 96 bytes, each 24 ms long.
     * A frame whose side information is all zero decodes to silence.
     */
    static byte[] mp3Silence(int seconds) {
        return CACHE.computeIfAbsent("mp3:" + seconds, k -> {
            int frames = seconds * 1000 / 24;
            byte[] data = new byte[frames * 96];
            for (int f = 0; f < frames; f++) {
                int at = f * 96;
                data[at] = (byte) 0xFF;
                data[at + 1] = (byte) 0xFB;
                data[at + 2] = (byte) 0x14;
                data[at + 3] = (byte) 0xC0;
            }
            return data;
        });
    }

    /** A VOD HLS playlist of silent MP3 segments named segment0.mp3, segment1.mp3, and so on. */
    static String vodPlaylist(int durationSeconds) {
        int count = segmentCount(durationSeconds);
        StringBuilder m3u8 = new StringBuilder(playlistHead(0));
        m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < count; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nsegment").append(i).append(".mp3\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A live HLS playlist: a window of the three segments before now, and no end tag. */
    static String livePlaylist(long secondsOnAir) {
        long last = Math.max(0, secondsOnAir / SEGMENT_SECONDS);
        long first = Math.max(0, last - 2);
        StringBuilder m3u8 = new StringBuilder(playlistHead(first));
        for (long i = first; i <= last; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nsegment").append(i).append(".mp3\n");
        }
        return m3u8.toString();
    }

    static int segmentCount(int durationSeconds) {
        return Math.max(1, Math.min(MAX_SEGMENTS, (durationSeconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS));
    }

    private static String playlistHead(long sequence) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n";
    }

    /** A one-page PDF with the title and a few lines of text. */
    static byte[] pdf(String title, String body) {
        return CACHE.computeIfAbsent("pdf:" + title + ":" + body, k -> makePdf(title, body));
    }

    private static byte[] makePdf(String title, String body) {
        String content = "BT /F1 24 Tf 72 700 Td (" + pdfText(title) + ") Tj ET\n"
                + "BT /F1 12 Tf 72 660 Td (" + pdfText(body) + ") Tj ET\n";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Keeps printable ASCII only, escaped for a PDF string. */
    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c < 32 || c > 126) {
                out.append('?');
            } else {
                if (c == '(' || c == ')' || c == '\\') {
                    out.append('\\');
                }
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A small HTML page for the web links the API hands out (terms, share links, and so on). */
    static byte[] page(String title, String text) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escapeHtml(title)
                + "</title></head>\n<body><h1>" + escapeHtml(title) + "</h1><p>" + escapeHtml(text)
                + "</p></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
