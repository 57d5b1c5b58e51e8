/*
 * Runs the menu front end for the canvas: it owns the background music player, the two splash
 * logos and the start menu with its image, music, about, help and exit screens. The canvas uses
 * paintBackground, paintScreen and paintSoftKeys to draw according to screenState. It uses
 * handleKey for single presses and handleKeyHold for held keys, and handleKeyHold also advances
 * the menu slide and the logo fade. Menu items 1 to 6 share their numbers with the screen-state
 * codes, so choosing an item copies menuSelection into screenState. Control goes back to the
 * canvas by writing its state field, and the chosen scene is written to its scene field.
 */
package Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;

final public class GameView
{

    private Image otherBackImage;
    private Image mainBackImage;
    private Image softKeyImage;
    private Image menuStrImage;
    private Image arrowImage;
    private Image volumeImage;
    private Image logo1Image;
    private Image logo2Image;
    private Image exitImage;
    private Image eyeImage;

    private Image modeImage;
    private String aboutText = "Count The Sheep v1.0\n" +
                               "Mobile Application\n" + 
                               "Copyright, 2010\n" +
                               "Sample Games Ltd\n" +
                               "www.samplegames.example\n" +
                               "For feedback:\n" +
                               "feedback@samplegames.example\n";
        

    private String helpText="Sheep counting. "+
                            "The art is likely as old as mankind. "+
                            "We do it for all kinds of reasons, "+
                            "not least to help us get on with our "+
                            "siesta. Now you can do this useful "+
                            "exercise with your phone. "+
                            "For better visualization, better "+
                            "therapeutic effect! And while you "+
                            "are at it, ask yourself the question "+
                            "\u2013 have you seen a sheep fly?\n"+
                            "Controls:\n"+
                            "Start the App and start counting. "+
                            "Press Q a bar will show up, press Q "+
                            "again to select Mode. Change scenes "+
                            "by selecting Mode in the Menu. "+
                            "Press Q to confirm. And of course, "+
                            "you can always press the "+
                            "\u201cfire\u201d button for that something extra!\n";
    /**
     * Holds the about or help text as lines. handleKey rewraps it each time one of those screens
     * opens, and paintScreen draws the lines one font height apart.
     */
    private Vector textLines = new Vector();
    
    /**
     * Pixels the text is scrolled up. handleKeyHold keeps it between 0 and the overflow of the
     * text past textAreaHeight.
     */
    private int textScrollOffset = 0;
    private int scrollStep=GameConstants.scrollSpeed;
    private int textWidth=GameConstants.textWidth;
    private int textAreaHeight=GameConstants.textAreaHeight;
    private int screenWidth=GameConstants.screenWidth;
    private int screenHeight=GameConstants.screenHeight;
    /**
     * When true, paintSoftKeys swaps which side of the screen each soft key is drawn on.
     */
    private static boolean mirrored = false;

    private static Font textFont = GameConstants.defaultFont;
    
    /**
     * The current screen, one of the GameConstants screen codes. The constructor sets it to
     * MAINSTART as its last step.
     */
    int screenState;
    private int gridCols =GameConstants.gridCols;
    private int gridRows =GameConstants.gridRows;
    /**
     * Holds a threshold from 0 to 15 for each cell of the logo dissolve, filled once in the
     * constructor. A cell stays covered in white while its value exceeds fadeLevel.
     */
    private int grid[][]=new int[gridRows][gridCols];

    /**
     * The highlighted start-menu item, 1 to 6, which wraps at both ends.
     */
    private int menuSelection = 1;           
    /**
     * Horizontal offset of the menu strip during a slide. A left or right press sets it to plus or
     * minus the strip width, and handleKeyHold moves it back to 0 in steps of shiftStep.
     */
    private int sceneShift=0; 
    private int shiftStep=4;
    private int menuOffsetY=GameConstants.menuOffsetY;
    /**
     * Volume in steps from 0 to maxVolumeLevel. The player receives volumeLevel * 100 /
     * maxVolumeLevel percent.
     */
    private int volumeLevel=2;

    private int maxVolumeLevel=6;

    SoundPlayer player;
    /**
     * The scene chosen on the image screen, 0 to 2, handed to the canvas when confirmed.
     */
    int selectedOption=0;

    /**
     * The eye animation frame (0 or 1) and the paint counter that drives it.
     */
    private int eyeFrame=0;
    private int eyeTimer=0;
    private SheepCrossCanvas gameCanvas;
    /**
     * Direction of the logo fade. For each logo, fadeLevel climbs to 15 and then falls back to 0.
     */
    private boolean fadeIn=true;

    private int fadeLevel=1;

    /**
     * Rebuilt with the end-screen keys each time exit is confirmed.
     */
    static Hashtable configHashTable = null;

    GameView(SheepCrossCanvas canvas)
    {
        gameCanvas =canvas;

        
        player = new SoundPlayer();

        // load the background music
        String soundFile = "/countthesheep.mid";
        try
        {
            InputStream input = player.getClass().getResourceAsStream(soundFile);
            if(input == null)
                System.out.println("Error happens: InputStream not found " + soundFile);
            // Any earlier player on this SoundPlayer is stopped and closed before a new one is
            // created.
            if(player.mediaPlayer != null)
            {
                player.mediaPlayer.stop();
                player.mediaPlayer.close();
                player.mediaPlayer = null;
            }
            // The useMidi flag chooses the content type passed to Manager together with the same
            // stream.
            if(GameConstants.useMidi)
                player.mediaPlayer = Manager.createPlayer(input, "audio/midi");
            else
                player.mediaPlayer = Manager.createPlayer(input, "audio/mpeg");
            if(player.mediaPlayer == null)
            {
                System.out.println("Error handler happens: InputStream " + soundFile);
            }
            else
            {
                player.mediaPlayer.addPlayerListener(player);
                // realize and then prefetch acquire the player's resources up front, so the play
                // call below can start without that delay.
                player.mediaPlayer.realize();
                player.mediaPlayer.prefetch();
                System.out.println("Realized Player: " + soundFile);
            }
            player.volumeControl = (VolumeControl) player.mediaPlayer.getControl("VolumeControl");
        }
        catch(IOException e)
        {
            e.printStackTrace();
            System.out.println(e);
        }
        catch(MediaException e)
        {
            e.printStackTrace();
            System.out.println(e);
        }
        
        // Integer arithmetic gives a starting volume of 2 * 100 / 6 = 33 percent.
        player.setVolume(volumeLevel * 100/maxVolumeLevel);
        player.play();

        // Each cell gets its own value from 0 to 15. GameUtil.randomValue ignores the bounds
        // passed to it.
        for(int i = gridCols - 1; i >= 0; i--) 
            for(int j = gridRows - 1; j >= 0; j--)
                grid[j][i] = GameUtil.randomValue(0, 15);

        // Image resources are stored byte-reversed. loadImage restores the order, and it returns
        // null if reading throws an IOException.
        logo1Image = GameUtil.loadImage("/logo1");
        logo2Image = GameUtil.loadImage("/logo2");
        otherBackImage = GameUtil.loadImage("/otherback");
        mainBackImage = GameUtil.loadImage("/mainback");
        softKeyImage = GameUtil.loadImage("/soft");
        menuStrImage = GameUtil.loadImage("/menuStr");
        arrowImage = GameUtil.loadImage("/arrow");
        volumeImage = GameUtil.loadImage("/volume");
        exitImage= GameUtil.loadImage("/exit");
        eyeImage = GameUtil.loadImage("/eye");    
        modeImage = GameUtil.loadImage("/mode");
        
        
        screenState =GameConstants.MAINSTART;
    }

    // plays the music on its own thread at the current volume
    final void playMusic()
    {
        int volume = volumeLevel * 100/maxVolumeLevel;
        // Does nothing when the constructor did not end up with a media player. The volume uses
        // the same percentage formula as the constructor.
        if(player.mediaPlayer != null)
        {
            Thread thread = new Thread(new PlayTask(player, -1, volume));
            thread.start();
        }
    }

    final void paintBackground(Graphics g)
    {
        // Every draw method sets its own clip, so resetting to the full screen here stops a narrow
        // clip left by an earlier call from cropping the background.
        g.setClip(0, 0, screenWidth, screenHeight);
        switch(screenState)
        {
        case GameConstants.MAINSTART:
            g.drawImage(mainBackImage, 0, 0, 0);
            break;
        // The initial response screen gets no background image.
        case GameConstants.INITIALRESPONSE:
            break;
        default:
            g.drawImage(otherBackImage, 0, 0, 0);
        }
    }

    final void paintSoftKeys(Graphics g)
    {
        // The soft key image is six strips of equal height stacked vertically. Drawing it n strips
        // higher inside a one-strip clip shows strip n: the left key shows strip 3 and the right
        // key strip 2. With a 120-pixel image, strips are 20 tall and the left key is drawn at
        // keyY - 60.
        int softHeight = softKeyImage.getHeight() / 6;
        // The soft keys sit on the bottom strip of the screen.
        int keyY = (screenHeight - softHeight);
        int width = softKeyImage.getWidth();
        int height = softKeyImage.getHeight() / 6;
        int keyX;

        // With mirrored false, the left key is drawn at x 0 and the right key against the right
        // edge.
        if(mirrored)
            keyX = screenWidth - width;
        else
            keyX = 0;

        g.setClip(keyX, keyY, width, height);
        switch(screenState)
        {           
        // Screens not listed here get no left key image.
        case GameConstants.MAINIMAGE:
        case GameConstants.MAINMUSIC:
        case GameConstants.SELECTEXITPAGE:
            g.drawImage(softKeyImage, keyX, keyY - height * 3, 0);
            break;          
        }

        if(mirrored)
            keyX = 0;
        else
            keyX = screenWidth - width;

        g.setClip(keyX, keyY, width, height);
        switch(screenState)
        {
        // The right key image, strip 2, is drawn only on the menu, image, about, help and exit
        // screens.
        case GameConstants.MAINMENU:
        case GameConstants.MAINIMAGE:
        case GameConstants.ABOUTSCREEN:
        case GameConstants.HELPSCREEN:
        case GameConstants.SELECTEXITPAGE:           
            g.drawImage(softKeyImage, keyX, keyY - (height << 1), 0);
            break;          
        }
    }

    final void paintScreen(Graphics g)
    {
        switch(screenState)
        {
        case GameConstants.MAINSTART:
            
            // menuStrImage holds the six menu labels stacked vertically, one itemH-tall strip per
            // label; item k is strip k - 1.
            int imageW=menuStrImage.getWidth(); 
            int imageH=menuStrImage.getHeight();
            int eyeOffsetX=GameConstants.sceneOffsetX;
            int eyeOffsetY=GameConstants.sceneOffsetY;

            int itemH =imageH/6;
            int halfW=imageW/2;
            int topY=menuOffsetY; 

            // The eye blinks on a paint count: frame 1 shows while eyeTimer is 20 or 21, and both
            // reset at 22, so 2 of every 22 paints show frame 1.
            eyeTimer++;

            if(eyeTimer==20) eyeFrame=1;

            if(eyeTimer>=22) {
                eyeFrame=0;
                eyeTimer=0;

            }

            // The eye image holds three frames stacked vertically. The clip is one frame tall, and
            // the image is lifted by eyeFrame frames. The top is (screenHeight / 3) << 1 plus
            // sceneOffsetY; with 240 and -8 that is 160 - 8 = 152.
            g.setClip((screenWidth - imageW) / 2+eyeOffsetX,(screenHeight/3 << 1)+eyeOffsetY, eyeImage.getWidth(), eyeImage.getHeight()/3);
            g.drawImage(eyeImage, (screenWidth - imageW) / 2 + eyeOffsetX, (screenHeight/3 << 1)+eyeOffsetY-eyeImage.getHeight()/3*eyeFrame, 0);

            int midX=(screenWidth - imageW) / 2;
            // itemH equals the menu image height / 6, so the centring term is 0 and midY is simply
            // menuOffsetY.
            int  midY = (topY + ((itemH - menuStrImage.getHeight()/6) / 2));

            // The arrow image holds two arrows side by side. This clip shows its left half, a
            // quarter arrow width to the left of the label cell and centred vertically on the
            // label.
            g.setClip(midX - arrowImage.getWidth()/2-arrowImage.getWidth()/4, midY-((arrowImage.getHeight()-itemH)/2),arrowImage.getWidth()/2, arrowImage.getHeight());
            g.drawImage(arrowImage, midX - arrowImage.getWidth()/2-arrowImage.getWidth()/4, midY-((arrowImage.getHeight()-itemH)/2),0);

            // Drawing the image half an arrow further left inside this clip shows its right half,
            // a quarter arrow width to the right of the label.
            g.setClip(midX+imageW+arrowImage.getWidth()/4, midY-((arrowImage.getHeight()-itemH)/2),arrowImage.getWidth()/2, arrowImage.getHeight());
            g.drawImage(arrowImage, midX + imageW +arrowImage.getWidth()/4 - arrowImage.getWidth()/2,midY-((arrowImage.getHeight()-itemH)/2), 0);
           
            // All three labels are clipped to the single label cell, so only the current item is
            // visible, or the two items sharing the cell during a slide.
            g.setClip(midX, midY, imageW, itemH);

            // The previous item sits one cell to the left. From item 1 it wraps to item 6, which
            // is strip 5.
            if((menuSelection-2)>=0) g.drawImage(menuStrImage, midX - imageW-sceneShift, midY - ((menuSelection-2) * itemH), 0);
            else g.drawImage(menuStrImage, midX - imageW-sceneShift, midY - itemH*5, 0);

            // The current item, strip menuSelection - 1, shifted by sceneShift while sliding. For
            // example, after LEFT moves from item 3 to item 2, sceneShift equals the strip width:
            // item 2 starts one cell to the left and item 3 still fills the cell.
            g.drawImage(menuStrImage, midX-sceneShift, midY - ((menuSelection-1) * itemH), 0);

            // The next item sits one cell to the right. From item 6 it wraps to item 1, which is
            // strip 0.
            if(menuSelection<6) g.drawImage(menuStrImage, midX + imageW-sceneShift, midY - (menuSelection * itemH), 0);
            else g.drawImage(menuStrImage, midX + imageW-sceneShift, midY, 0);

            break;
        case GameConstants.INITIALRESPONSE:
            break;
        case GameConstants.MAINIMAGE:
        case GameConstants.MAINMUSIC:
        case GameConstants.ABOUTSCREEN:
        case GameConstants.HELPSCREEN:
        case GameConstants.SELECTEXITPAGE:
            // Each sub-screen shows its own label strip, screenState - 1, as a title near the top.
            // This works because screen codes 1 to 6 match the menu item numbers.
            imageW=menuStrImage.getWidth(); 
            imageH=menuStrImage.getHeight();
            itemH =imageH/6;
            
            midX=(screenWidth - imageW) / 2;
            midY = itemH*3/2;

            g.setClip(midX, midY, imageW, itemH);
            g.drawImage(menuStrImage, midX, midY - ((screenState-1) * itemH), 0);

            if(screenState==GameConstants.MAINIMAGE)
            {
                // modeImage holds three rows of scene choices in two variants side by side.
                // Unselected rows are drawn halfW to the left, so their right half shows, and rows
                // are h / 2 apart top to top. With a 90-pixel image on a 240-pixel screen, the
                // rows are 30 tall at y 65, 110 and 155.
                halfW=modeImage.getWidth()/2;
                for(int j = 0; j < 3; j++)
                {
                    g.setClip((screenWidth - halfW)/2,(screenHeight / 3) - modeImage.getHeight()/6+ ((modeImage.getHeight()/6+modeImage.getHeight()/3)*j),halfW, modeImage.getHeight()/3);
                    g.drawImage(modeImage, (screenWidth - halfW)/2-halfW,(screenHeight/3) - modeImage.getHeight()/6+(modeImage.getHeight()/6+modeImage.getHeight()/3)*j-modeImage.getHeight()/3*j, 0);
                }

                // The selected row is drawn again over its slot without the shift, so its left
                // half shows.
                g.setClip((screenWidth - halfW)/2,(screenHeight / 3) - modeImage.getHeight()/6+ ((modeImage.getHeight()/6+modeImage.getHeight()/3)*selectedOption),halfW, modeImage.getHeight()/3);
                g.drawImage(modeImage, (screenWidth - halfW)/2,(screenHeight/3) - modeImage.getHeight()/6+(modeImage.getHeight()/6+modeImage.getHeight()/3)*selectedOption-modeImage.getHeight()/3*selectedOption, 0);
                
            }

            else if(screenState==GameConstants.MAINMUSIC)
            {
                // The volume is reapplied on every paint of this screen, which is how left and
                // right presses in handleKey reach the player.
                player.setVolume(volumeLevel * 100/maxVolumeLevel);
                halfW=arrowImage.getWidth()/2;
                imageH=arrowImage.getHeight();
                // The row reads: left arrow, half-arrow gap, the bar, gap, right arrow. The bar's
                // six cells are spaced one volume-image width apart and span 5.5 widths, hence *
                // 11 / 2. The whole row, bar plus four half-arrows, is centred.
                int startX=(screenWidth -(volumeImage.getWidth()*11/2+halfW*4))/2;
                int startY=screenHeight/3+imageH;
                g.setClip( startX,startY,halfW ,imageH);
                g.drawImage(arrowImage, startX, startY, 0);           
                int afterArrowX=startX+halfW*2;
                // The right arrow sits a half-arrow gap after the bar. Drawing half an arrow
                // further left shows the arrow image's right half.
                startX=afterArrowX+(halfW+volumeImage.getWidth()*11/2);
                g.setClip(startX,startY, halfW, imageH);
                g.drawImage(arrowImage, startX-halfW, startY, 0); 

                // Returns to afterArrowX, where the bar starts.
                startX=startX-(halfW+volumeImage.getWidth()*11/2);

                midY = (startY + ((imageH - volumeImage.getHeight()) / 2));
                halfW=volumeImage.getWidth()/2;
                imageH=volumeImage.getHeight();
                
                // The first volumeLevel cells show the left half of the volume image and the rest
                // show the right half; level 2 gives two of the first and four of the second.
                for(int j = 0; j < volumeLevel; j++)
                {
                    g.setClip(startX, midY,halfW ,imageH);
                    g.drawImage(volumeImage,startX, midY, 0);  
                    startX=startX+halfW*2;
                }   
                for(int j = volumeLevel; j < maxVolumeLevel; j++)
                {
                    g.setClip(startX, midY,halfW, imageH);
                    g.drawImage(volumeImage, startX-halfW, midY, 0);  
                    startX=startX+halfW*2;
                }   
            }
            else if(screenState==GameConstants.ABOUTSCREEN || screenState==GameConstants.HELPSCREEN)
            {
                midX=screenWidth/2;
                // The text area starts one label strip plus one font line below the title. Lines
                // are centred at mid-screen and clipped to textAreaHeight.
                midY=midY+(itemH+textFont.getHeight());
                itemH=textFont.getHeight();
                g.setClip(0,midY, screenWidth, textAreaHeight);

                // Scrolling lifts every line by textScrollOffset inside the fixed clip.
                midY=midY-textScrollOffset;
                
                for(int i = 0; i < textLines.size(); i++) 
                {
                    GameUtil.drawOutlinedString((String)textLines.elementAt(i),midX,midY,Graphics.HCENTER|Graphics.TOP,g);
                    midY = midY+itemH;
                }
            }

            else if(screenState==GameConstants.SELECTEXITPAGE)
            {
                imageW=exitImage.getWidth(); 
                imageH=exitImage.getHeight();
                midX=(screenWidth - imageW) / 2;
                // The exit image's top sits three label strips down.
                midY = (menuStrImage.getHeight()/6*3);

                g.setClip(midX, midY, imageW, imageH);
                g.drawImage(exitImage, midX, midY, 0);
            }

            break;             
        case GameConstants.LOGO1STATE:
            // The logo is drawn on white, then each grid cell whose threshold exceeds fadeLevel is
            // painted over in the same white, so a higher fadeLevel reveals more cells. Cells are
            // one pixel oversized to close gaps left by integer division. At fadeLevel 15 no value
            // exceeds it, so the whole logo shows.
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, screenWidth, screenHeight); 
            int x = (screenWidth - logo1Image.getWidth()) / 2;
            int y = (screenHeight - logo1Image.getHeight()) / 2;
            g.drawImage(logo1Image, x, y, 0);
            for(int i = gridCols - 1; i >= 0; i--)
                for(int j = gridRows - 1; j >= 0; j--)
                    if(grid[j][i] > fadeLevel)
                        g.fillRect(x + i * logo1Image.getWidth() / gridCols, y + j * logo1Image.getHeight() / gridRows, logo1Image.getWidth() / gridCols + 1, logo1Image.getHeight() / gridRows + 1);         
            break;
        case GameConstants.LOGO2STATE:
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // The second logo uses the same dissolve and the same shared grid.
            x = (screenWidth - logo2Image.getWidth()) / 2; 
            y = (screenHeight - logo2Image.getHeight()) / 2;
            g.drawImage(logo2Image, x, y, 0);
            for(int i = gridCols - 1; i >= 0; i--)
                for(int j = gridRows - 1; j >= 0; j--)
                    if(grid[j][i] > fadeLevel) 
                        g.fillRect(x + i * logo2Image.getWidth() / gridCols, y + j * logo2Image.getHeight() / gridRows, logo2Image.getWidth() / gridCols + 1, logo2Image.getHeight() / gridRows + 1);
            break;
        }
    }

    final void handleKey(int keyCode)
    {

        switch(screenState)
        {
        case GameConstants.MAINSTART:
            switch(keyCode)
            {
            case GameConstants.FIRE:
            case Canvas.KEY_NUM5:
                // Item 1 hands control to the canvas by setting GAME_LOADING, and screenState
                // becomes 1, MAINMENU.
                if(menuSelection ==1)
                {
                    gameCanvas.state =SheepCrossCanvas.GAME_LOADING;
                    screenState = menuSelection;
                }
                else if(menuSelection==4)
                {
                    // The about and help text is rewrapped on each entry to textWidth pixels,
                    // breaking after spaces, and scrolling restarts at the top.
                    textLines=GameUtil.wrapText(aboutText, textFont, textWidth, " ");
                    textScrollOffset = 0;
                    screenState=menuSelection; 
                }
                else if(menuSelection==5)
                {
                    textLines=GameUtil.wrapText(helpText, textFont, textWidth, " ");
                    textScrollOffset = 0;
                    screenState=menuSelection; 
                }
                else if(menuSelection==2)
                {
                    screenState=menuSelection; 
                }
                else if(menuSelection==3)
                {
                    screenState=menuSelection;
                }
                else if(menuSelection==6)
                {
                    screenState=menuSelection;
                }
                break;
            case Canvas.KEY_NUM4:
            case Canvas.LEFT:
                menuSelection--;
                // The selection wraps: 0 becomes 6, and 7 becomes 1.
                if(menuSelection ==0) menuSelection =6;

                // A left press starts the new item one strip width to the left, so it slides in
                // from the left as handleKeyHold brings sceneShift back to 0.
                sceneShift=menuStrImage.getWidth();

                break;
            case Canvas.KEY_NUM6:
            case Canvas.RIGHT:
                menuSelection++;
                if(menuSelection ==7) menuSelection =1;

                // A right press does the same, with the new item sliding in from the right.
                sceneShift=-menuStrImage.getWidth();
                break;
            case GameConstants.SOFT1:
                switch(screenState)
                {
                case GameConstants.ABOUTSCREEN:
                case GameConstants.HELPSCREEN:
                case GameConstants.SELECTEXITPAGE:
                    screenState = GameConstants.MAINSTART;
                    break;
                }
                break;
            case GameConstants.SOFT2:
                if(screenState==GameConstants.SELECTEXITPAGE)
                {
                    player.play();
                    configHashTable = new Hashtable();
                    
                    configHashTable.put("showAt", "both");
                    configHashTable.put("appId_end", "YOUR_APP_ID");
                    configHashTable.put("categoryId", "23");
                    configHashTable.put("viewMandatory_end", "true");
                    VservManager adLoader = new VservManager(GameMID.instance, configHashTable);                    
                    adLoader.showAtEnd();
                    break;
                }
            }

            break;        
        case GameConstants.MAINIMAGE:
            switch(keyCode)
            {
            case GameConstants.FIRE:
            case GameConstants.SOFT2:
            case Canvas.KEY_NUM5:
                    // Confirming a scene writes selectedOption to the canvas, starts loading and
                    // returns this view to the menu.
                    gameCanvas.scene= selectedOption ;
                    gameCanvas.state =SheepCrossCanvas.GAME_LOADING;
                    screenState = GameConstants.MAINSTART;
                
                break;
            case Canvas.KEY_NUM2:
            case Canvas.UP:
                selectedOption--;
                // The scene choice wraps over 0 to 2.
                if(selectedOption< 0) selectedOption= 2;
                break;     
            case Canvas.KEY_NUM8:
            case Canvas.DOWN:
                selectedOption++;              
                if(selectedOption> 2) selectedOption= 0;
                break;
            case GameConstants.SOFT1:
                screenState = GameConstants.MAINSTART;
                break;
                
            }

            break;      
        case GameConstants.MAINMUSIC:
            switch(keyCode)
            {
            case GameConstants.FIRE:
            case GameConstants.SOFT2:
            case Canvas.KEY_NUM5:
                screenState = GameConstants.MAINSTART;
                break;
            case Canvas.KEY_NUM4:
            case Canvas.LEFT:
                volumeLevel--; 
                // The volume is clamped to 0 through maxVolumeLevel, not wrapped. The new level
                // reaches the player on the next paint.
                if(volumeLevel < 0) volumeLevel = 0;
                break;
            case Canvas.KEY_NUM6:
            case Canvas.RIGHT:
                volumeLevel++;   
                if(volumeLevel > maxVolumeLevel) volumeLevel =maxVolumeLevel;
                break;
            case GameConstants.SOFT1:
                break;
            }
            break;
        case GameConstants.ABOUTSCREEN:
        case GameConstants.HELPSCREEN:
            switch(keyCode)
            {
            // Only the left soft key acts here; scrolling is handled in handleKeyHold.
            case GameConstants.SOFT1:
                screenState = GameConstants.MAINSTART;
                break;
            }
        break;
        case GameConstants.SELECTEXITPAGE:
            switch(keyCode)
            {
            case GameConstants.SOFT1:
                screenState = GameConstants.MAINSTART;
                break;
            case GameConstants.SOFT2:
                // Confirming exit calls player.play, then builds a new end-screen configuration
                // and passes it, with the running MIDlet, to VservManager.showAtEnd.
                player.play();
                configHashTable = new Hashtable();
                
                configHashTable.put("showAt", "both");
                configHashTable.put("appId_end", "YOUR_APP_ID");
                configHashTable.put("categoryId", "23");
                configHashTable.put("viewMandatory_end", "true");
                VservManager adLoader = new VservManager(GameMID.instance, configHashTable);                
                adLoader.showAtEnd();
                break;
            }
            
            break;
        }
    }

    /**
     * Here keyCode is tested as a bit mask of GameCanvas key states, unlike in handleKey. The menu
     * slide and the logo fade advance only when this method is called.
     */
    final void handleKeyHold(int keyCode)
    {
        switch(screenState)
        {            
        case GameConstants.ABOUTSCREEN:
        case GameConstants.HELPSCREEN:
            if((keyCode & GameCanvas.UP_PRESSED) != 0)
            {
                // Scrolling up stops at the top, offset 0.
                textScrollOffset -= scrollStep;
                if(textScrollOffset < 0)
                {
                    textScrollOffset = 0;
                }
            }
            if((keyCode & GameCanvas.DOWN_PRESSED) != 0)
            {
                // Maximum scroll is lines * font height - textAreaHeight, or 0 when the text fits.
                // For example, 20 lines of 12 pixels in a 120-pixel area gives 120. The cap is
                // applied after the step is added.
                textScrollOffset += scrollStep;
                if(textScrollOffset > (textLines.size() * textFont.getHeight()
                                - textAreaHeight))
                {
                    if((textLines.size() * textFont.getHeight()) > textAreaHeight)
                        textScrollOffset = (textLines.size() * textFont.getHeight()
                                        - textAreaHeight);
                    else
                        textScrollOffset = 0;
                }
            }
            break;

        case GameConstants.MAINSTART:
            
            // Moves sceneShift toward 0 by shiftStep and clamps any overshoot, so a slide of strip
            // width w takes about w / 4 calls, for example 20 calls for an 80-pixel strip.
            if(sceneShift > 0)
            {
                sceneShift -= shiftStep;
                if(sceneShift < 0)
                {
                    sceneShift = 0;
                    return;
                }
                
            }
            else if(sceneShift < 0)
            {
                sceneShift += shiftStep;
                if(sceneShift > 0)
                {
                    sceneShift = 0;
                    return;
                }
                
            }
            
            break;
        case GameConstants.LOGO1STATE:
        case GameConstants.LOGO2STATE:
            // At full reveal the fade pauses for 1200 ms, blocking this call, and then runs back
            // down. Starting from fadeLevel 1, 14 calls reach 15, the next call sleeps and steps
            // to 14, and 14 more calls reach 0.
            if(fadeLevel == 15)
            {
            	GameUtil.sleep(1200);
                fadeIn = false;
            }
            else if(fadeLevel == 0)
                fadeIn = true;
            if(fadeIn)
             fadeLevel++;
            else
                fadeLevel--;

            // Reaching 0 ends a logo. After the first logo its image reference is dropped and the
            // second logo starts from 0, with fadeIn turned back on at its next call. After the
            // second logo the canvas starts loading.
            if(fadeLevel == 0)
            {
                if(screenState == GameConstants.LOGO1STATE)
                {
                    logo1Image = null;
                    screenState = GameConstants.LOGO2STATE;
                } else if(screenState == GameConstants.LOGO2STATE)
                {
                    gameCanvas.state =SheepCrossCanvas.GAME_LOADING;
                    logo2Image = null;
                }
            }
            break;
        case GameConstants.INITIALRESPONSE:
            // Any call during the initial response moves straight to the menu.
            screenState = GameConstants.MAINSTART;
            return;
        }
    }


}
