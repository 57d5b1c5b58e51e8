/*
 * Runs as the MIDlet. On the first startApp it fills a configuration table with start-screen keys
 * and passes it, with itself, to VservManager.showAtStart; on later startApp calls it only resumes
 * the canvas. constructorMainApp creates the SheepCrossCanvas and shows it, and pauseApp and later
 * starts forward hide and show notifications to that canvas.
 */
package Main;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet
{
    private static SheepCrossCanvas sceneCanvas;
    private Display display;
    static Hashtable configHashTable = null;
    static boolean isStartInstanceRunning = false;
    static GameMID instance; 
    public GameMID()
    {
        
    }


    protected void destroyApp(boolean unconditional)
    {
    }


    protected void pauseApp()
    {
        if (sceneCanvas != null)
            sceneCanvas.hideNotify();
    }


    protected void startMainApp()
    {
        if (sceneCanvas != null)
            sceneCanvas.showNotify();
    }


    /**
     * Sets the only assignment of sceneCanvas, which pauseApp and startMainApp use once it is set.
     */
    public void constructorMainApp()
    {
        // Stored statically so that GameView can hand this MIDlet to VservManager when exit is
        // confirmed.
        instance = this;
        display = Display.getDisplay(this);
        sceneCanvas = new SheepCrossCanvas(false);
        display.setCurrent(sceneCanvas);
    }

    protected void startApp()
    {
        // The static flag is set on the first start, so each later startApp, such as a resume
        // after pauseApp, takes the resume path instead.
        if (isStartInstanceRunning)
        {
            startMainApp();
        }
        else
        {
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            
            configHashTable.put("showAt", "both");
            configHashTable.put("appId_start", "YOUR_APP_ID");
            configHashTable.put("categoryId", "23");
            configHashTable.put("viewMandatory_start", "true");
            VservManager adLoader = new VservManager(this, configHashTable);
            adLoader.showAtStart();
        }
    }


}
