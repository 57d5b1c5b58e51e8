/*
 * Static settings shared by the menu view and GameUtil: screen and text-area sizes, text scroll
 * step, menu and eye offsets, the logo dissolve grid size, the music format flag, the wait step
 * used by GameUtil.sleep, screen-state codes and key codes.
 */
package Main;

import javax.microedition.lcdui.Font;

public final class GameConstants {

    static Font defaultFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static int screenWidth = 320;
    static int screenHeight = 240;
    static int scrollSpeed = 8;
    static int textWidth = 130;
    static int textAreaHeight = 120;
    static int menuOffsetY=195;
    static int sceneOffsetX=2;
    static int sceneOffsetY=-8;
    
    
    static int gridCols=19;
    static int gridRows=15;
    static boolean useMidi=true;
    static boolean debugEnabled=false;
    static int sleepMillis = 10;

    // screen states of the menu view
    static final int MAINSTART = 0;
    /**
     * Codes 1 to 6 are also the start-menu item numbers, and each one is its label strip index
     * plus one.
     */
    static final int MAINMENU = 1;
    static final int MAINIMAGE = 2;
    static final int MAINMUSIC = 3;
    static final int ABOUTSCREEN = 4;
    static final int HELPSCREEN = 5;
    static final int SELECTEXITPAGE = 6;
    static final int INITIALRESPONSE = 20;
    static final int LOGO1STATE = 21;
    static final int LOGO2STATE = 22;

    // key codes
    static final int FIRE = -8;
    static final int SOFT1 = 112; // 'p' key
    static final int SOFT2 = 113; // 'q' key
   

}
