/*
 * Decodes a GIF from a file descriptor into full-canvas ARGB frames up front, then serves them by
 * handle to the decoder's static calls. openFileDescriptor reads the bytes from the offset to the
 * end and composes every frame onto one canvas the size of the logical screen. It stores the
 * frames and the size under a new handle, which the getters and seekToFrame look up. Both maps are
 * filled together on open and emptied together on free.
 */
package com.project.huancaiapp;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Stand-in for android-gif-drawable's native GIF decoder (built for Android's ABIs only): a GIF opened from a file
 * descriptor (a content Uri) is decoded on the JVM with ImageIO, each frame drawn at its place over the frames
 * before it, so GifDrawable's size, frame count and seek-to-frame calls give the file's frames.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final Map<Long, int[][]> FRAMES = new ConcurrentHashMap<>();
    private static final Map<Long, int[]> SIZES = new ConcurrentHashMap<>();
    /**
     * Handles start at 1 because incrementAndGet runs before the first use, so 0 never names a
     * decoded GIF.
     */
    private static final AtomicLong NEXT = new AtomicLong();

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        FileInputStream in = new FileInputStream(fd); // not closed: the caller closes the descriptor
        in.getChannel().position(offset);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(in.readAllBytes())));
        // Passing true makes the reader scan the whole stream, so a real count comes back rather
        // than -1.
        int count = reader.getNumImages(true);
        // The logical screen size, not the first frame's size, sets the canvas, since a frame may
        // be smaller and placed at an offset.
        Node screen = ((IIOMetadataNode) reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"))
                .getElementsByTagName("LogicalScreenDescriptor").item(0);
        int w = Integer.parseInt(attr(screen, "logicalScreenWidth"));
        int h = Integer.parseInt(attr(screen, "logicalScreenHeight"));
        BufferedImage canvas = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics();
        int[][] frames = new int[count][];
        for (int i = 0; i < count; i++) {
            Node place = ((IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"))
                    .getElementsByTagName("ImageDescriptor").item(0);
            g.drawImage(reader.read(i), Integer.parseInt(attr(place, "imageLeftPosition")),
                    Integer.parseInt(attr(place, "imageTopPosition")), null);
            // A snapshot is taken after each draw, so a frame keeps what earlier frames left
            // wherever it is transparent or does not reach. Pixel (x, y) sits at y*w + x: on a
            // 10-wide canvas, (3, 2) is at 23.
            frames[i] = canvas.getRGB(0, 0, w, h, null, 0, w);
        }
        g.dispose();
        long handle = NEXT.incrementAndGet();
        FRAMES.put(handle, frames);
        SIZES.put(handle, new int[] {w, h});
        return handle;
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        // An unknown or freed handle reports 0, as getHeight and getNumberOfFrames also do.
        return SIZES.containsKey(gifFileInPtr) ? SIZES.get(gifFileInPtr)[0] : 0;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        return SIZES.containsKey(gifFileInPtr) ? SIZES.get(gifFileInPtr)[1] : 0;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        return FRAMES.containsKey(gifFileInPtr) ? FRAMES.get(gifFileInPtr).length : 0;
    }

    @Implementation
    protected static void seekToFrame(long gifFileInPtr, int frameNr, Bitmap buffer) {
        int[] size = SIZES.get(gifFileInPtr);
        if (size != null) {
            // Copies the whole frame into the bitmap's top-left w by h area. frameNr must lie in
            // 0..count-1 and the bitmap must be at least that large, or the copy throws.
            buffer.setPixels(FRAMES.get(gifFileInPtr)[frameNr], 0, size[0], 0, 0, size[0], size[1]);
        }
    }

    @Implementation
    protected static void free(long gifFileInPtr) {
        FRAMES.remove(gifFileInPtr);
        SIZES.remove(gifFileInPtr);
    }

    private static String attr(Node node, String name) {
        return node.getAttributes().getNamedItem(name).getNodeValue();
    }
}
