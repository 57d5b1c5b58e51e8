/*
 * Opens main menu entry 4 and checks its wrapped text: the first two lines, the width of every
 * line in the small system font, and that p returns to the main menu.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class AboutScreenTest
{
    /**
     * Small plain system font, used to measure the cut lines; HelpScreenTest reuses it.
     */
    static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    @Test
    public void theTextIsCutAtItsNewlinesAndWhereWiderThan130Pixels()
    {
        Game.start();
        Game.toMainMenu();
        Game.openEntry(4);
        assertEquals(4, Game.num(Game.menu, "screenState"));
        Vector lines = (Vector) Game.get(Game.menu, "textLines");
        assertEquals("Count The Sheep v1.0", lines.elementAt(0));
        assertEquals("Mobile Application", lines.elementAt(1));
        for(Object line : lines)
            assertTrue(line + " fits", FONT.stringWidth((String) line) <= 130);
        // Removing the newlines from the text must give the lines joined, so the cutting drops or
        // adds no other character.
        assertEquals(((String) Game.get(Game.menu, "aboutText")).replace("\n", ""), String.join("", lines));
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.menu, "screenState"));
    }
}
