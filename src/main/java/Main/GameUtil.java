package Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds utility functions for the game
 */
public final class GameUtil {
    private static int seedCounter = 0;

    /**
     * Returns a random value between 0 and 15. The bounds passed in are not
     * used.
     * 
     * @param min
     *            not used
     * @param max
     *            not used
     * @return a random value between 0 and 15
     */
    public static int randomValue(int min, int max) {
        // Each call moves seedCounter on by 3 in all, so calls within the same millisecond still
        // get different seeds: the seed offset is 4, then 10, then 16.
        seedCounter += 2;
        Random random = new Random(System.currentTimeMillis() + (seedCounter << 1));
        int value = 0;
        // The remainder of a negative int is negative, so this lies in -15..15 until the sign flip
        // below leaves 0..15.
        value = random.nextInt() % 16;

        if (value < 0)
            value = -value;
        seedCounter++;

        return value;
    }

    /**
     * Sleeps for a specified amount of time and returns
     * 
     * @param sleepTime
     *            the time to sleep in milliseconds
     */
    public static void sleep(long sleepTime) {
        // Sleeps in sleepMillis slices until wall-clock time reaches sleepTime, so it can overrun
        // by up to one slice. A sleepTime of zero or less returns at once, and an interrupt ends
        // the wait early without notice.
        try {
            long start = System.currentTimeMillis();
            long elapsed = 0;
            while (elapsed < sleepTime) {
                Thread.sleep(GameConstants.sleepMillis);
                elapsed = (System.currentTimeMillis() - start);
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns an image from the specified file, whose bytes are stored in
     * reverse order
     * 
     * @param filename
     *            the file name
     * @return an image from the specified file
     */
    public static Image loadImage(String filename) {
        Image retImage = null;

        try {
            // Names are given with a leading slash so they resolve from the root.
            DataInputStream input = new DataInputStream(Object.class.getResourceAsStream(filename));
            // The whole resource is read to its end, however few bytes available() or each read
            // gives.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int count;
            while ((count = input.read(chunk)) != -1)
                bytes.write(chunk, 0, count);
            byte[] data = bytes.toByteArray();

            // Image files are stored with their bytes reversed, so the buffer is flipped before
            // decoding, e.g. stored {3,2,1} becomes {1,2,3}.
            byte[] inverted = new byte[data.length];
            for (int i = 0; i < data.length; i++)
                inverted[i] = data[data.length - i - 1];
            retImage = Image.createImage(new ByteArrayInputStream(inverted));
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retImage;
    }

    /**
     * Breaks down the text to fit inside the specified font maximum width.
     * 
     * @param text
     *            the text to be processed
     * @param font
     *            the font to load the text in
     * @param maxWidth
     *            the maximum width to display the text in
     * @param breakOn
     *            a string of characters after which a line may be broken.
     */
    public static Vector wrapText(String text, Font font, int maxWidth,
            String breakOn) {
        Vector lines = new Vector();
        // Each line's length is the starting guess for the next line's width search.
        int lastLength = 1;
        String strLine = text;

        try {
            while (!strLine.equals("")) {
                // An explicit newline ends the line unless the text ahead of it is wider than
                // maxWidth, in which case the width search below is used instead.
                int lineEnd = strLine.indexOf("\n");

                if ((lineEnd > 0)
                        && (font.stringWidth(strLine.substring(0, lineEnd)) > maxWidth)) {
                    lineEnd = -1;
                }
                if (lineEnd == -1) {
                    // Remaining text shorter than the previous line is taken whole without
                    // measuring.
                    if (lastLength > strLine.length()) {
                        lineEnd = strLine.length();
                    } else {
                        // start from the previous line length and step towards the widest fitting prefix
                        lineEnd = lastLength;
                        // i is the search direction: shrink while the prefix is too wide, grow
                        // while one more character still fits. The loop stops at the widest
                        // fitting prefix or at the end of the text.
                        int i = (font.stringWidth(strLine.substring(0,
                                lineEnd)) > maxWidth ? -1 : 1);
                        if (lineEnd < strLine.length()) {
                            while ((font.stringWidth(strLine.substring(0, lineEnd)) > maxWidth)
                                    || (font.stringWidth(strLine.substring(0,
                                            lineEnd + 1)) <= maxWidth)) {
                                lineEnd += i;
                                if (lineEnd == strLine.length()) {
                                    break;
                                }
                            }
                        }

                    }

                    // Moves the cut back to just after the last break character; if none is found
                    // before the start, the width cut stands.
                    if (!breakOn.equals("")) {
                        if (lineEnd < strLine.length()) {
                            int i = lineEnd;
                            do {
                                if (breakOn.indexOf(strLine.substring(
                                        i - 1, i)) != -1) {
                                    break;
                                }
                            } while (--i != 0);
                            if (i != 0) {
                                lineEnd = i;
                            }
                        }
                    }
                }

                lastLength = lineEnd;
                lines.addElement(strLine.substring(0, lineEnd));
                if (lineEnd == strLine.length()) {
                    strLine = "";
                } else {
                    strLine = strLine.substring(lineEnd);
                    String str = strLine.substring(0, 1);
                    // A newline at the cut is dropped so the next line does not begin with it.
                    if (str.equals("\n")) {
                        strLine = strLine.substring(1);
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("wrapText:" + ex);
        }
        return lines;
    }

    /**
     * Draws a white string with a dark outline, always anchored at its top
     * centre.
     */
    public static void drawOutlinedString(String str, int x, int y, int anchor, Graphics g) {
        // The outline is the text drawn one pixel up, down, left and right; the loop body runs
        // once with i = 1. (x * 2 + 1) / 2 equals x for non-negative x, e.g. 21 / 2 = 10 for x =
        // 10.
        g.setColor(0x664624);
        for (int i = 1; i > 0; i--) {
            g.drawString(str, (x * 2 + 1) / 2, y + i, Graphics.HCENTER | Graphics.TOP);
            g.drawString(str, (x * 2 + 1) / 2, y - i, Graphics.HCENTER | Graphics.TOP);
            g.drawString(str, x + i, (y * 2 + 1) / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString(str, x - i, (y * 2 + 1) / 2, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(0xFFFFFF);
        // Drawn last so the white text sits over the outline.
        g.drawString(str, x, y, Graphics.HCENTER | Graphics.TOP);
    }

}
