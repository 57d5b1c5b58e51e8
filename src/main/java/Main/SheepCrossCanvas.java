/*
 * Runs a sheep-jumping game on a full-screen MIDP GameCanvas. A thread owned by the canvas
 * advances the game and repaints it, sleeping 30 ms per pass in the menu and 40 ms otherwise. The
 * state field picks the phase: 0 hands input and painting to the GameView menu, GAME_LOADING
 * sweeps a fade bar while loading the chosen scene's images, and 1 (with 10 handled the same way)
 * plays one of three scenes chosen by scene. keyPressed runs on the event thread and only sets
 * fields such as animMode, pendingJump, menuActive and the timer values, which run() reads on its
 * next pass. When sheepCount reaches 9999 the round moves to an end hint, then to an ad countdown,
 * and finally shows the end ad and leaves the loop.
 */
package Main;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Implements Runnable so the constructor can start a thread on this object; run() loops until the
 * ad phase reaches 604 seconds, when it shows the end ad and returns.
 */
public final class SheepCrossCanvas extends GameCanvas implements Runnable {

    private Image trackBackground;//跑道背景图片
    private Image loadingImage;
    private Image riverBackground;//江河背景图片
    private Image wayBackground;//公路背景图片
    /**
     * Drawn over wayBackground only while hurdleIndex equals 5 during a road jump.
     */
    private Image wayOverlay;
    /**
     * Six rows of equal height stacked vertically; the soft-key painting shows one row per side:
     * rows 0 and 1 during play, 3 and 4 at the end hint, and 5 on the right once adShown is set.
     */
    private Image softBar;
    /**
     * A strip of seven equal-width cells chosen through walkFrames; its cell width, getWidth() /
     * 7, also sets the zone limits, the count line and the off-screen limit in every scene.
     */
    private Image sheepStand;//篱笆羊单帧动画
    /**
     * sheepRun1 holds four cells, shown for jump frames 0 to 3; sheepRun2 holds nine cells, shown
     * for jump frames 4 to 12.
     */
    private Image sheepRun1;
    private Image sheepRun2;
    /**
     * riverSheep1 holds two cells for river-jump frames 5 and 6; riverSheep2 holds fourteen cells
     * for frames 7 onward.
     */
    private Image riverSheep1;//江河羊单帧动画
    private Image riverSheep2;
    /**
     * Six cells per strip, used for the road walk with the same walkFrames indices as the other
     * scenes.
     */
    private Image waySheep;//公路羊单帧动画
    /**
     * Five cells, chosen by hurdleIndex, which also lifts the car by one twentieth of the image
     * height per step.
     */
    private Image carImage;//公路小车单帧动画
    /**
     * Ten equal-width cells; the counter draws the cell whose index equals the digit value by
     * shifting the image left by that many cell widths under a one-cell clip.
     */
    private Image numberDigits;//数字框
    /**
     * backSheep1 and backSheep4 hold four cells each; backSheep3 holds two, chosen by riverFrame.
     */
    private Image backSheep1;//背景羊单帧动画
    private Image backSheep3;
    private Image backSheep4;
    /**
     * hintImage1 is drawn centered while ended is set; hintImage2 is drawn centered once adShown
     * is set.
     */
    private Image hintImage1;
    private Image hintImage2;
    /**
     * Two frames stacked vertically, each half the image height, swapped by loadingFrameIndex.
     */
    private Image loadingSheep;

    /**
     * Screen size is copied from GameConstants once, at construction; every position in this class
     * is derived from these two values.
     */
    private int screenWidth = GameConstants.screenWidth;
    private int screenHeight = GameConstants.screenHeight;
    /**
     * When true, the left and right soft-key bars trade screen sides.
     */
    private static boolean mirrored = false;
    /**
     * The state of the loading fade, which loads the level's images and then starts counting.
     */
    static final int GAME_LOADING = 12;
    /**
     * Read by keyPressed, run() and drawForeground: 0 is the menu, 1 is play (10 is handled the
     * same way), and GAME_LOADING is loading.
     */
    int state;
    /**
     * Width of the loading fade bar; it grows by 5 per tick, triggers the reset and image load
     * when it equals 10, and ends loading once it reaches screenWidth.
     */
    private int fadeWidth = 0;
    /**
     * Sheep counted this round; shown by the four-digit counter and ends the round at 9999.
     */
    private int sheepCount = 0;
    /**
     * 0 while the sheep walks or hops by itself, 1 during a jump started by the player.
     */
    private int animMode = 0;
    /**
     * Left edge of the player sheep; each walk starts at screenWidth, off the right edge, and
     * moves left.
     */
    private int sheepX = screenWidth;
    private int sheepY = screenHeight / 5 * 3;
    /**
     * Pixels per tick while walking; doubled for track-jump rises and falling in the river, and
     * tripled for road-jump rises.
     */
    private int speed = 4;
    /**
     * Each jump step shifts x by jumpDistance << 1; a negative value moves the sheep right.
     */
    private int jumpDistance = 0;
    /**
     * Ticks spent in the middle zone (scenes 0 and 1) or at the stop point (scene 2); fixed counts
     * place the sheep at hop positions or release it.
     */
    private int stepCount = 0;
    /**
     * Counts up to 5 ticks between walk-frame advances.
     */
    private int tickCount = 0;
    /**
     * Counts up to 3 ticks between jump steps, so each jump frame lasts three ticks.
     */
    private int jumpTick = 0;
    /**
     * Index into walkFrames, runFrames or riverFrames, depending on scene and animMode.
     */
    private int frameIndex = 0;
    /**
     * Entries are 1-based cell numbers, and drawing subtracts 1. Indices 0 to 3 form the walk
     * cycle; indices 5 to 8 are the approach and hop poses.
     */
    private int[] walkFrames = {1, 2, 1, 3, 1, 4, 5, 6, 7, 1, 2, 1, 3};
    /**
     * Its length, 13, is the number of steps in a track or road jump; index 4 restarts at cell 1
     * because drawing switches from sheepRun1 to sheepRun2 there.
     */
    private int[] runFrames = {1, 2, 3, 4, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Indices 5 and 6 map to riverSheep1's two cells, indices 7 to 20 to riverSheep2's cells 1 to
     * 14; the length 21 ends the river jump.
     */
    private int[] riverFrames = {1, 2, 3, 4, 5, 1, 2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    /**
     * 0 loads the track images, 1 the river images and 2 the road images; copied from
     * menu.selectedOption when loading is requested.
     */
    int scene = 0;
    /**
     * Jump steps taken in the current road jump; mapped onto hurdleIndex.
     */
    private int hurdleCount = 0;
    /**
     * Car cell and lift during a road jump; also turns on wayOverlay when it equals 5.
     */
    private int hurdleIndex = 0;
    private int backSheep1Frame = 0;
    /**
     * 0 or 1; the backSheep3 cell, set to 1 only during a river jump.
     */
    private int riverFrame = 0;
    private int backFrame = 0;
    /**
     * Road scene only: set by a fire press inside the window and consumed once the sheep passes
     * the road center.
     */
    private boolean pendingJump = false;
    /**
     * True while the in-game menu overlay is open; the scene stops updating, and up and down keys
     * move menu.selectedOption.
     */
    private boolean menuActive = false;
    /**
     * Road-scene guard so each pass adds to sheepCount at most once; set again when the sheep
     * wraps to the right edge.
     */
    private boolean counted = true;
    /**
     * Set once sheepCount has reached 9999 and the sheep leaves the screen; keeps hintImage1 up
     * for 600 seconds counted from endTime.
     */
    private boolean ended = false;
    /**
     * Follows ended: hintImage2 with a countdown, then the end ad at 604 seconds.
     */
    private boolean adShown = false;
    /**
     * Seconds the soft-key bars stay up after a reset; remainingTime counts down from it.
     */
    private int timeLimit = 3;
    private int remainingTime = 3;
    /**
     * Wall-clock start of the current bar timer, reset by soft keys, by closing the menu and at
     * the start of play.
     */
    private long startTime = 0L;
    /**
     * Set when remainingTime reaches 0; the bars then slide down out of view. The next soft-key
     * press clears it.
     */
    private boolean timeUp = false;
    /**
     * Pixels the soft-key bars are pushed down, from 0 to one bar height in steps of 2. Soft-key
     * actions other than the timer reset need it to be 0.
     */
    private int slideOffset = 0;
    /**
     * Paints the menu, handles menu keys, plays music and holds selectedOption; it receives this
     * canvas.
     */
    private GameView menu = new GameView(this);
    private Random random = new Random();
    /**
     * Set when the round ends; elapsedSeconds is measured from it through both end phases.
     */
    private long endTime = 0L;
    private int elapsedSeconds = 0;
    /**
     * Jump steps spent at frameIndex 6 in the river jump; the sheep starts to fall once it exceeds
     * 2.
     */
    private int riverJumpTicks = 0;
    /**
     * Ticks of the two-frame loading animation, from 0 to 10 and wrapping.
     */
    private int animTick = 0;
    /**
     * Cleared by hideNotify; while false run() skips updates but keeps painting.
     */
    private boolean visible = true;
    private int loadingFrameIndex = 0;

    /**
     * Rebuilt before each end-ad request and passed to VservManager; static, so all instances
     * share it.
     */
    static Hashtable configHashTable;

    /**
     * Loads only the images needed before a scene is chosen; scene images wait for GAME_LOADING.
     * super(false) keeps key events coming to keyPressed. The thread starts last, after the fields
     * that run() reads are set.
     */
    protected SheepCrossCanvas(boolean supressKeys) {
        super(false);
        setFullScreenMode(true);
        loadingImage = GameUtil.loadImage("/loading");
        softBar = GameUtil.loadImage("/soft");
        loadingSheep = GameUtil.loadImage("/loading(SHEEP)");
        state = 0;
        menu.screenState = GameConstants.LOGO1STATE;
        new Thread(this).start();
    }

    /**
     * Only changes fields; run() acts on them at its next tick. Keys go to the menu in state 0 and
     * drive the game in states 1 and 10. GAME_LOADING ignores keys.
     */
    protected final void keyPressed(int key) {
        switch (state) {
            case 0:
                menu.handleKey(key);
                break;
            case 1:
            case 10:
                switch (key) {
                    case KEY_NUM5:
                    case GameConstants.FIRE:
                        // With the menu open, fire behaves like the right soft key: it copies the
                        // highlighted scene and starts loading it.
                        if (menuActive) {
                            state = GAME_LOADING;
                            scene = menu.selectedOption;
                        } else {
                            // A track jump starts only while sheepX equals the hop position.
                            // stepCount 3 puts the sheep there and stepCount 8 moves it on, so the
                            // press window lasts those five ticks. backSheep1Frame 2 and backFrame
                            // 3 are the jump-start poses.
                            if (scene == 0 && sheepX == (screenWidth - sheepStand.getWidth() / 7 / 2) / 2) {
                                animMode = 1;
                                // nextInt() can be negative, so the remainder runs from -4 to 4;
                                // for example, -7 % 5 is -2. Zero becomes 2, so every jump moves
                                // sideways.
                                jumpDistance = random.nextInt() % 5;
                                if (jumpDistance == 0) {
                                    jumpDistance = 2;
                                }
                                frameIndex = 0;
                                pendingJump = false;
                                backSheep1Frame = 2;
                                backFrame = 3;
                            }

                            // The river hop position is 10 pixels right of the track one and is
                            // set at stepCount 4. frameIndex 4 starts the river jump on its
                            // standing pose, so the next step moves to riverSheep1.
                            if (scene == 1 && sheepX == (screenWidth - sheepStand.getWidth() / 7 / 2) / 2 + 10) {
                                animMode = 1;
                                jumpDistance = random.nextInt() % 5;
                                if (jumpDistance == 0) {
                                    jumpDistance = 2;
                                }
                                frameIndex = 4;
                                pendingJump = false;
                                backSheep1Frame = 2;
                                riverFrame = 1;
                                backFrame = 3;
                            }

                            // This only arms the road jump; run() starts it once the sheep passes
                            // the road center. Shift binds after division, so screenWidth / 3 << 1
                            // is twice screenWidth / 3, which gives 160 on a 240-pixel screen.
                            if (scene == 2 && sheepX > screenWidth / 2 - waySheep.getWidth() / 6 / 2 && sheepX <= screenWidth / 3 << 1) {
                                pendingJump = true;
                            }
                        }
                        break;
                    case UP:
                    case KEY_NUM2:
                        if (menuActive) {
                            // selectedOption wraps within 0 to 2, one entry per scene; up from 0
                            // goes to 2 and down from 2 goes to 0.
                            menu.selectedOption--;
                            if (menu.selectedOption < 0) {
                                menu.selectedOption = 2;
                            }
                        }
                        break;
                    case DOWN:
                    case KEY_NUM8:
                        if (menuActive) {
                            menu.selectedOption++;
                            if (menu.selectedOption > 2) {
                                menu.selectedOption = 0;
                            }
                        }
                        break;
                    // Left soft key: in the ad phase it returns to the main menu, and at the end
                    // hint it requests the end ad. Otherwise it closes the menu overlay or, with
                    // the bars fully shown, leaves to the main menu.
                    case GameConstants.SOFT1:
                        if (adShown) {
                            menu.screenState = GameConstants.MAINSTART;
                            state = 0;
                        } else {
                            if (!ended) {
                                // Outside the menu, a press after the bars have slid away only
                                // restarts the 3-second timer, because slideOffset is not yet 0;
                                // the bars then slide back up.
                                if (timeUp) {
                                    timeUp = false;
                                    timeLimit = 3;
                                    remainingTime = 3;
                                    startTime = System.currentTimeMillis();
                                }
                                // Closing the menu restarts the timer and puts the bars back at
                                // once, so play resumes with the bars shown for 3 seconds.
                                if (menuActive) {
                                    timeLimit = 3;
                                    remainingTime = 3;
                                    startTime = System.currentTimeMillis();
                                    timeUp = false;
                                    slideOffset = 0;
                                    menuActive = false;
                                    menu.screenState = GameConstants.MAINSTART;
                                } else if (slideOffset == 0) {
                                    state = 0;
                                    menu.screenState = GameConstants.MAINSTART;
                                }
                            } else {
                                // At the end hint this key requests the end ad at once instead of
                                // waiting for the 600-second hand-over in run(); a fresh config
                                // table is built for every request.
                                configHashTable = new Hashtable();
                                configHashTable.put("showAt", "both");
                                configHashTable.put("appId_end", "YOUR_APP_ID");
                                configHashTable.put("categoryId", "23");
                                configHashTable.put("viewMandatory_end", "true");
                                VservManager adLoader = new VservManager(GameMID.instance, configHashTable);
                                adLoader.showAtEnd();
                            }
                        }
                        break;
                    // Right soft key: ignored once adShown is set. At the end hint it replays the
                    // current scene through GAME_LOADING, which zeroes sheepCount. Otherwise it
                    // loads the highlighted scene from the menu, or opens the menu when the bars
                    // are fully shown.
                    case GameConstants.SOFT2:
                        if (!adShown) {
                            if (!ended) {
                                if (timeUp) {
                                    timeUp = false;
                                    timeLimit = 3;
                                    remainingTime = 3;
                                    startTime = System.currentTimeMillis();
                                }
                                if (menuActive) {
                                    state = GAME_LOADING;
                                    scene = menu.selectedOption;
                                } else if (slideOffset == 0) {
                                    // Opening the menu stops scene updates in run(); the bar timer
                                    // is restarted when the menu is closed or a scene is loaded.
                                    menu.screenState = GameConstants.MAINIMAGE;
                                    menuActive = true;
                                }
                            } else {
                                ended = false;
                                state = GAME_LOADING;
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Gives whole seconds since endTime. The cast binds before the division, so the long
     * difference becomes an int first; 601999 ms gives 601.
     */
    private void updateElapsed() {
        elapsedSeconds = (int) (System.currentTimeMillis() - endTime) / 1000;
    }

    /**
     * Each pass updates the current state only while visible, then always repaints and flushes.
     * The sleep in the paint branch sets the tick length, so every timing counted in ticks (5 per
     * walk frame, 3 per jump step) also depends on the work done in a pass.
     */
    public final void run() {
        while (true) {//循环体用来刷新界面以及处理用户输入和影像值的改变
            // getGraphics() returns the off-screen buffer, which flushGraphics() shows at the end
            // of the pass.
            Graphics g = getGraphics();
            // Held-key states feed the menu only; game actions come from keyPressed.
            int keyState = getKeyStates();

            if (visible) {
                //加载过程
                if (state == GAME_LOADING) {
                    // With a step of 5 the width passes 5 and then 10, so the reset and image load
                    // run exactly once per loading, on the second tick, after the first fade frame
                    // has been drawn.
                    fadeWidth += 5;
                    // 重置关卡状态并加载资源
                    if (fadeWidth == 10) {
                        // Resets the whole round, including sheepCount, the end flags, the timer
                        // bar and the jump state, so both a new scene and a replay start at the
                        // right edge with a count of zero.
                        sheepCount = 0;
                        animMode = 0;
                        sheepX = screenWidth;
                        sheepY = screenHeight / 5 * 3;
                        stepCount = 0;
                        tickCount = 0;
                        jumpTick = 0;
                        frameIndex = 0;
                        pendingJump = false;
                        menuActive = false;
                        timeUp = false;
                        slideOffset = 0;
                        ended = false;
                        adShown = false;
                        counted = true;
                        hurdleCount = 0;
                        hurdleIndex = 0;
                        // Clearing every scene image before loading leaves only the chosen scene's
                        // images set, so drawing must stay keyed on scene.
                        trackBackground = null;
                        riverBackground = null;
                        wayBackground = null;
                        wayOverlay = null;
                        sheepStand = null;
                        sheepRun1 = null;
                        sheepRun2 = null;
                        riverSheep1 = null;
                        riverSheep2 = null;
                        waySheep = null;
                        carImage = null;
                        numberDigits = null;
                        backSheep1 = null;
                        backSheep3 = null;
                        backSheep4 = null;
                        hintImage1 = null;
                        hintImage2 = null;
                        if (scene == 0) {
                            trackBackground = GameUtil.loadImage("/gamebacktiao");
                            sheepRun1 = GameUtil.loadImage("/sheep2");
                            sheepRun2 = GameUtil.loadImage("/sheep3");
                            sheepStand = GameUtil.loadImage("/sheep1");
                        }

                        if (scene == 1) {
                            riverBackground = GameUtil.loadImage("/gamebackriver");
                            riverSheep1 = GameUtil.loadImage("/sheepriver2");
                            riverSheep2 = GameUtil.loadImage("/sheepriver3");
                            sheepStand = GameUtil.loadImage("/sheep1");
                        }

                        if (scene == 2) {
                            wayBackground = GameUtil.loadImage("/gamebackway");
                            wayOverlay = GameUtil.loadImage("/gamebackway2");
                            waySheep = GameUtil.loadImage("/sheepway");
                            carImage = GameUtil.loadImage("/car");
                            sheepRun1 = GameUtil.loadImage("/sheep2");
                            sheepRun2 = GameUtil.loadImage("/sheep3");
                            sheepStand = GameUtil.loadImage("/sheep1");
                        }

                        // The counter, back sheep and hint images are used by every scene, so they
                        // are loaded whatever the scene.
                        numberDigits = GameUtil.loadImage("/num");
                        backSheep1 = GameUtil.loadImage("/backsheep1");
                        GameUtil.loadImage("/backsheep2");
                        backSheep3 = GameUtil.loadImage("/backsheep3");
                        backSheep4 = GameUtil.loadImage("/backsheep4");
                        hintImage1 = GameUtil.loadImage("/tishi1");
                        hintImage2 = GameUtil.loadImage("/tishi2");
                    }

                    // 加载完成后进入游戏
                    if (fadeWidth >= screenWidth) {
                        menu.playMusic();
                        timeLimit = 3;
                        remainingTime = 3;
                        startTime = System.currentTimeMillis();
                        state = 1;
                        fadeWidth = 0;
                    }
                } else if (state == 1) {
                    // Once adShown, only the seconds since endTime advance. From 604 the end ad is
                    // shown and run() returns, which ends the loop thread: this canvas updates and
                    // paints nothing after that.
                    if (adShown) {
                        slideOffset = 0;
                        updateElapsed();
                        if (elapsedSeconds >= 604) {
                            configHashTable = new Hashtable();
                            configHashTable.put("showAt", "both");
                            configHashTable.put("appId_end", "YOUR_APP_ID");
                            configHashTable.put("categoryId", "23");
                            configHashTable.put("viewMandatory_end", "true");
                            VservManager adLoader = new VservManager(GameMID.instance, configHashTable);
                            adLoader.showAtEnd();
                            return;
                        }
                    } else if (ended) {
                        // The end hint lasts 600 seconds of wall-clock time from endTime, then
                        // hands over to adShown, whose countdown shows at 601 to 603. slideOffset
                        // is held at 0 so the bar clips stay at the bottom rows.
                        slideOffset = 0;
                        updateElapsed();
                        if (elapsedSeconds >= 600) {
                            ended = false;
                            adShown = true;
                        }
                    } else if (menuActive) {
                        // With the menu open the scene and the bar timer are not updated.
                        menu.handleKeyHold(keyState);
                    } else {
                        // Scene 0 splits the path at two limits: right of 2 * (screenWidth / 3)
                        // and left of screenWidth / 3 minus one sheepStand cell the sheep walks,
                        // and between them stepCount places it. With a 240-pixel screen and
                        // 30-pixel cells the limits are 160 and 50.
                        if (scene == 0) {
                            if (animMode == 0) {
                                if (sheepX >= screenWidth / 3 << 1 || sheepX <= screenWidth / 3 - sheepStand.getWidth() / 7) {
                                    sheepX -= speed;
                                    ++tickCount;
                                    // The walk frame advances every 5 ticks and cycles frameIndex
                                    // 0 to 3, which shows cells 1, 2, 1, 3.
                                    if (tickCount == 5) {
                                        ++frameIndex;
                                        if (frameIndex > 3) {
                                            frameIndex = 0;
                                        }
                                        tickCount = 0;
                                    }

                                    // Once the sheep is fully past the left edge it starts again
                                    // at the right edge.
                                    if (sheepX < -sheepStand.getWidth() / 7) {
                                        sheepX = screenWidth;
                                    }

                                    // When the sheep lands exactly on the right limit it switches
                                    // to the approach pose and steps once more, so the next tick
                                    // finds it inside the middle zone. From 240 at speed 4 this
                                    // happens on the 20th tick.
                                    if (sheepX == screenWidth / 3 << 1) {
                                        frameIndex = 5;
                                        sheepX -= speed;
                                    }

                                    if (sheepX >= screenWidth / 3 << 1) {
                                        backSheep1Frame = 1;
                                        backFrame = 2;
                                    }

                                    if (sheepX <= screenWidth / 3 - sheepStand.getWidth() / 7) {
                                        backSheep1Frame = 0;
                                        backFrame = 0;
                                    }
                                }

                                // Inside the middle zone speed no longer moves the sheep;
                                // stepCount places it. At 3 it goes to the hop position, where a
                                // fire press starts a jump; at 8 it moves on by an offset derived
                                // from that position; at 12 it lands on the left limit, leaving
                                // the zone, and sheepCount goes up without any key press.
                                if (sheepX < screenWidth / 3 << 1 && sheepX > screenWidth / 3 - sheepStand.getWidth() / 7) {
                                    if (stepCount == 0) {
                                        frameIndex = 5;
                                    }
                                    ++stepCount;
                                    if (stepCount == 3) {
                                        sheepX = (screenWidth - sheepStand.getWidth() / 7 / 2) / 2;
                                        sheepY = screenHeight / 9 << 2;
                                        frameIndex = 6;
                                        // Each placement sleeps 100 ms on the loop thread before
                                        // painting, so the previous frame stays on screen longer
                                        // than a normal tick.
                                        GameUtil.sleep(100L);
                                    }

                                    if (stepCount == 8) {
                                        // Example with a 240-pixel screen and 30-pixel cells: the
                                        // hop position is 225 / 2 = 112, the added half-gap is
                                        // (112 - 80 - 30) / 2 = 1, so x becomes 113.
                                        sheepX = (screenWidth - sheepStand.getWidth() / 7 / 2) / 2
                                                + ((screenWidth - sheepStand.getWidth() / 7 / 2) / 2 - screenWidth / 3 - sheepStand.getWidth() / 7) / 2;
                                        sheepY = screenHeight / 9 << 2;
                                        frameIndex = 7;
                                        GameUtil.sleep(100L);
                                    }
                                    if (stepCount == 12) {
                                        sheepX = screenWidth / 3 - sheepStand.getWidth() / 7;
                                        sheepY = screenHeight / 5 * 3;
                                        ++sheepCount;
                                        frameIndex = 8;
                                        GameUtil.sleep(100L);
                                        stepCount = 0;
                                    }
                                }
                            }

                            // Player jump: every third tick frameIndex advances, x moves by 2 *
                            // jumpDistance and y rises 2 * speed, 8 pixels. After 13 steps, 39
                            // ticks, frameIndex reaches runFrames.length and the sheep starts
                            // again at the right edge; this path does not change sheepCount.
                            if (animMode == 1) {
                                ++jumpTick;
                                if (jumpTick == 3) {
                                    backSheep1Frame = 3;
                                    backFrame = 1;
                                    ++frameIndex;
                                    sheepX -= jumpDistance << 1;
                                    sheepY -= speed << 1;
                                    if (frameIndex >= runFrames.length) {
                                        backSheep1Frame = 0;
                                        backFrame = 0;
                                        animMode = 0;
                                        sheepX = screenWidth;
                                        sheepY = screenHeight / 5 * 3;
                                        stepCount = 0;
                                        tickCount = 0;
                                        jumpTick = 0;
                                        frameIndex = 0;
                                    }

                                    jumpTick = 0;
                                }
                            }
                        }

                        // Scene 1 walks as scene 0 does, but sets the back-sheep frames on every
                        // middle-zone tick and uses a hop position 10 pixels further right, placed
                        // at stepCount 4 instead of 3, so its press window is four ticks.
                        if (scene == 1) {
                            if (animMode == 0) {
                                if (sheepX >= screenWidth / 3 << 1 || sheepX <= screenWidth / 3 - sheepStand.getWidth() / 7) {
                                    sheepX -= speed;
                                    ++tickCount;
                                    if (sheepX >= screenWidth / 3 << 1) {
                                        backSheep1Frame = 1;
                                        riverFrame = 0;
                                        backFrame = 2;
                                    }

                                    if (sheepX <= screenWidth / 3 - sheepStand.getWidth() / 7) {
                                        backSheep1Frame = 0;
                                        riverFrame = 0;
                                        backFrame = 0;
                                    }
                                    if (tickCount == 5) {
                                        ++frameIndex;
                                        if (frameIndex > 3) {
                                            frameIndex = 0;
                                        }
                                        tickCount = 0;
                                    }

                                    if (sheepX < -sheepStand.getWidth() / 7) {
                                        sheepX = screenWidth;
                                    }

                                    if (sheepX == screenWidth / 3 << 1) {
                                        frameIndex = 5;
                                        sheepX -= speed;
                                    }
                                }

                                if (sheepX < screenWidth / 3 << 1 && sheepX > screenWidth / 3 - sheepStand.getWidth() / 7) {
                                    backSheep1Frame = 1;
                                    riverFrame = 0;
                                    backFrame = 2;
                                    if (stepCount == 0) {
                                        frameIndex = 5;
                                    }
                                    ++stepCount;
                                    if (stepCount == 4 && !pendingJump) {
                                        sheepX = (screenWidth - sheepStand.getWidth() / 7 / 2) / 2 + 10;
                                        sheepY = screenHeight / 9 << 2;
                                        frameIndex = 6;
                                        GameUtil.sleep(100L);
                                    }
                                    if (stepCount == 8) {
                                        // Example with a 240-pixel screen and 30-pixel cells: the
                                        // hop position is 112 + 10 = 122, the added half-gap is
                                        // (122 - 80 - 30) / 2 = 6, so x becomes 128.
                                        sheepX = (screenWidth - sheepStand.getWidth() / 7 / 2) / 2 + 10
                                                + ((screenWidth - sheepStand.getWidth() / 7 / 2) / 2 + 10 - screenWidth / 3 - sheepStand.getWidth() / 7) / 2;
                                        sheepY = screenHeight / 9 << 2;
                                        frameIndex = 7;
                                        GameUtil.sleep(100L);
                                    }
                                    if (stepCount == 12) {
                                        sheepX = screenWidth / 3 - sheepStand.getWidth() / 7;
                                        sheepY = screenHeight / 5 * 3;
                                        ++sheepCount;
                                        frameIndex = 8;
                                        GameUtil.sleep(100L);
                                        stepCount = 0;
                                    }
                                }
                            }

                            // River jump, stepped every third tick from frameIndex 4. The steps to
                            // 5 and then 6 place the sheep at a fixed take-off point: half a
                            // riverSheep1 cell left of the screen center, plus 10.
                            if (animMode == 1) {
                                ++jumpTick;
                                if (jumpTick == 3) {
                                    if (frameIndex < 6) {
                                        ++frameIndex;
                                        riverJumpTicks = 0;
                                        sheepX = screenWidth / 2 - riverSheep1.getWidth() / 2 / 2 + 10;
                                        sheepY = screenHeight / 9 << 2;
                                        System.out.println(screenWidth / 2 - riverSheep1.getWidth() / 14 / 2);
                                    }

                                    // At frameIndex 6 riverJumpTicks starts from 1 on the step
                                    // that arrives, so the sheep holds two steps and then falls 2
                                    // * speed, 8 pixels, per step until the bottom of riverSheep1
                                    // reaches the top of the screen's bottom fifth.
                                    if (frameIndex == 6) {
                                        ++riverJumpTicks;
                                        if (riverJumpTicks > 2) {
                                            sheepY += speed << 1;
                                        }

                                        if (sheepY + riverSheep1.getHeight() >= screenHeight - screenHeight / 5) {
                                            ++frameIndex;
                                            sheepY = screenHeight - screenHeight / 5 - riverSheep2.getHeight() / 2;
                                        }
                                    }

                                    // The same step that sets frameIndex 7 also runs this block,
                                    // so at 7 the sheep only moves x and goes on to 8. From
                                    // frameIndex 13 it climbs 6 pixels per step, moving right by 5
                                    // while below screenHeight / 2 + 7 and left by 4 above it.
                                    if (frameIndex > 6) {
                                        if (frameIndex == 7) {
                                            sheepX = screenWidth / 2 - riverSheep1.getWidth() / 2 / 2;
                                        }

                                        backSheep1Frame = 3;
                                        riverFrame = 1;
                                        backFrame = 1;
                                        ++frameIndex;
                                        if (frameIndex > 12) {
                                            sheepY -= speed * 3 / 2;
                                            if (sheepY <= screenHeight / 2 + 7) {
                                                sheepX -= 4;
                                            } else {
                                                sheepX += 5;
                                                System.out.println(frameIndex);
                                                // Holding frameIndex at 16 repeats one pose while
                                                // the sheep is still low; once y reaches
                                                // screenHeight / 2 + 7 the index runs on to 21,
                                                // riverFrames.length, and the jump ends without
                                                // adding to sheepCount.
                                                if (frameIndex >= 16) {
                                                    frameIndex = 16;
                                                }
                                            }
                                        }
                                    }

                                    if (frameIndex >= riverFrames.length) {
                                        backSheep1Frame = 0;
                                        riverFrame = 0;
                                        backFrame = 0;
                                        animMode = 0;
                                        sheepX = screenWidth;
                                        sheepY = screenHeight / 5 * 3;
                                        stepCount = 0;
                                        tickCount = 0;
                                        jumpTick = 0;
                                        frameIndex = 0;
                                    }
                                    jumpTick = 0;
                                }
                            }
                        }
                        // Scene 2 path: walk in from the right to the stop point 2 * (screenWidth
                        // / 3), wait there nine ticks, then walk left past the road center and the
                        // count line. Clamping x onto the stop point in this branch ensures the
                        // stop-point check below catches every crossing.
                        if (scene == 2) {
                            if (animMode == 0) {
                                if (sheepX > screenWidth / 3 << 1) {
                                    sheepX -= speed;
                                    ++tickCount;
                                    backSheep1Frame = 1;
                                    riverFrame = 0;
                                    backFrame = 2;
                                    if (tickCount == 5) {
                                        ++frameIndex;
                                        if (frameIndex > 3) {
                                            frameIndex = 0;
                                        }
                                        tickCount = 0;
                                    }

                                    if (sheepX <= screenWidth / 3 << 1) {
                                        sheepX = screenWidth / 3 << 1;
                                    }
                                }

                                // Left of the stop point the sheep keeps walking. pendingJump
                                // turns into a jump once x passes screenWidth / 2 minus half a
                                // waySheep cell, the same point where the back sheep switch to
                                // their passed frames.
                                if (sheepX < screenWidth / 3 << 1) {
                                    sheepX -= speed;
                                    ++tickCount;
                                    if (tickCount == 5) {
                                        ++frameIndex;
                                        if (frameIndex > 3) {
                                            frameIndex = 0;
                                        }
                                        tickCount = 0;
                                    }

                                    if (sheepX < screenWidth / 2 - waySheep.getWidth() / 6 / 2) {
                                        backSheep1Frame = 0;
                                        riverFrame = 0;
                                        backFrame = 0;
                                    }

                                    if (sheepX < screenWidth / 3 << 1 && sheepX > screenWidth / 2 - waySheep.getWidth() / 6 / 2) {
                                        backSheep1Frame = 1;
                                        riverFrame = 0;
                                        backFrame = 2;
                                    }

                                    // The jump starts on the road-jump height, 4 * (screenHeight /
                                    // 9), and clears pendingJump so a single press gives a single
                                    // jump.
                                    if (pendingJump && sheepX < screenWidth / 2 - waySheep.getWidth() / 6 / 2) {
                                        animMode = 1;
                                        jumpDistance = random.nextInt() % 5;
                                        if (jumpDistance == 0) {
                                            jumpDistance = 2;
                                        }

                                        frameIndex = 0;
                                        sheepY = screenHeight / 9 << 2;
                                        pendingJump = false;
                                        backSheep1Frame = 2;
                                        riverFrame = 0;
                                        backFrame = 3;
                                    }

                                    // Crossing screenWidth / 3 minus one sheepStand cell counts
                                    // the sheep once, and counted blocks repeats until the wrap. A
                                    // jumping sheep is moved back to the right edge without
                                    // passing through this branch, so a jump is not counted.
                                    if (sheepX <= screenWidth / 3 - sheepStand.getWidth() / 7 && counted) {
                                        ++sheepCount;
                                        counted = false;
                                    }

                                    // The road scene tests for the end here, before x is reset to
                                    // screenWidth, since after the reset the shared test below no
                                    // longer sees the sheep at the left.
                                    if (sheepX < -sheepStand.getWidth() / 7) {
                                        if (sheepCount >= 9999) {
                                            endTime = System.currentTimeMillis();
                                            ended = true;
                                        }
                                        sheepX = screenWidth;
                                        counted = true;
                                    }
                                }
                                // At the stop point the first tick sets the approach pose; after
                                // nine ticks x moves one pixel left, so the left branch takes over
                                // on the next tick.
                                if (sheepX == screenWidth / 3 << 1) {
                                    if (stepCount == 0) {
                                        frameIndex = 5;
                                    }
                                    ++stepCount;
                                    if (stepCount > 8) {
                                        --sheepX;
                                        stepCount = 0;
                                    }
                                }
                            }

                            // Road jump: every third tick the sheep rises 3 * speed, 12 pixels,
                            // moves by 2 * jumpDistance, and hurdleCount goes up. Counts 1 and 2
                            // give hurdleIndex 0 and counts 3 to 7 give 1 to 5; 8 keeps 5 and 9
                            // adds one more. After 13 steps everything resets to the right edge.
                            if (animMode == 1) {
                                ++jumpTick;
                                if (jumpTick == 3) {
                                    backSheep1Frame = 3;
                                    riverFrame = 0;
                                    backFrame = 1;
                                    ++frameIndex;
                                    ++hurdleCount;
                                    if (hurdleCount <= 2) {
                                        hurdleIndex = 0;
                                    }
                                    if (hurdleCount == 3) {
                                        hurdleIndex = 1;
                                    }
                                    if (hurdleCount == 4) {
                                        hurdleIndex = 2;
                                    }
                                    if (hurdleCount == 5) {
                                        hurdleIndex = 3;
                                    }
                                    if (hurdleCount == 6) {
                                        hurdleIndex = 4;
                                    }
                                    if (hurdleCount == 7) {
                                        hurdleIndex = 5;
                                    }
                                    if (hurdleCount == 9) {
                                        ++hurdleIndex;
                                    }
                                    sheepX -= jumpDistance << 1;
                                    sheepY -= speed * 3;
                                    if (frameIndex >= runFrames.length) {
                                        backSheep1Frame = 0;
                                        riverFrame = 0;
                                        backFrame = 0;
                                        animMode = 0;
                                        sheepX = screenWidth;
                                        sheepY = screenHeight / 5 * 3;
                                        stepCount = 0;
                                        tickCount = 0;
                                        jumpTick = 0;
                                        hurdleIndex = 0;
                                        frameIndex = 0;
                                        hurdleCount = 0;
                                    }

                                    jumpTick = 0;
                                }
                            }
                        }

                        // Shared end test: sheepCount must be at least 9999 and sheepX must be at
                        // or below minus one sheepStand cell when this line runs.
                        if (sheepCount >= 9999 && sheepX <= -sheepStand.getWidth() / 7) {
                            endTime = System.currentTimeMillis();
                            ended = true;
                        }

                        // The cast applies to the millisecond difference before dividing, giving
                        // whole seconds. With timeLimit 3, remainingTime reaches 0 at 3 s, which
                        // is when timeUp is set.
                        remainingTime = timeLimit - (int) (System.currentTimeMillis() - startTime) / 1000;
                        if (remainingTime <= 0) {
                            remainingTime = 0;
                            timeUp = true;
                        }
                        if (timeUp) {// 如果时间到
                            slideOffset += 2;// 向下滑动
                            if (slideOffset >= softBar.getHeight() / 6) {// 如果滑动偏移超过软按钮条的高度
                                slideOffset = softBar.getHeight() / 6;// 将滑动偏移设置为高度
                            }
                        } else {
                            // While time remains the bars slide back up 2 pixels per tick. Until
                            // slideOffset is 0 again, soft keys have no effect outside the menu.
                            slideOffset -= 2;
                            if (slideOffset <= 0) {// 如果滑动偏移小于等于0
                                slideOffset = 0;// 将滑动偏移设置为0
                            }
                        }
                    }
                } else if (state == 0) {
                    menu.handleKeyHold(keyState);// 处理“按键按住”事件
                }
            }

            g.setClip(0, 0, screenWidth, screenHeight);// 设置剪切区域为整个屏幕
            g.setColor(255, 255, 255);// 设置颜色为白色
            g.fillRect(0, 0, screenWidth, screenHeight);
            // The menu paints its own screen; the loop sleeps 30 ms in this branch instead of 40.
            if (state == 0) {
                menu.paintBackground(g);// 绘制菜单背景
                menu.paintScreen(g);
                menu.paintSoftKeys(g);
                GameUtil.sleep(30L);
            } else {
                //加载和游戏
                g.setClip(0, 0, screenWidth, screenHeight);
                switch (state) {
                    case GAME_LOADING:
                        // The fade bar grows from the left edge with fadeWidth, loadingImage is
                        // drawn over it, and drawForeground adds the loading sheep.
                        g.setColor(0x852000);
                        g.fillRect(0, 0, fadeWidth, screenHeight);
                        g.drawImage(loadingImage, 0, 0, 0);
                        break;

                    case 1:
                        if (scene == 0)
                            g.drawImage(trackBackground, 0, 0, 0);
                        if (scene == 1)
                            g.drawImage(riverBackground, 0, 0, 0);
                        if (scene == 2) {
                            g.drawImage(wayBackground, 0, 0, 0);
                            // The overlay goes over the road background only while hurdleIndex is
                            // 5, which is at hurdleCount 7 and 8 of a jump.
                            if (hurdleIndex == 5)
                                g.drawImage(wayOverlay, 0, 0, 0);
                        }
                        break;
                }
                // drawForeground draws the counter, the background sheep, the player sheep and the
                // menu, end or ad overlays, so it must come after the scene background and before
                // the soft-key bars.
                drawForeground(g);
                // The bars are skipped while the menu overlay is open, because drawForeground then
                // calls the menu's own soft-key painter.
                if (!menuActive) {// 如果菜单没有被激活
                    // The clip is a one-row window at a bottom corner, and the draw position picks
                    // the row: drawing at barTop - k * barHeight puts row k in the window. Adding
                    // slideOffset to both the clip and the image moves the bar down as one piece.
                    int barWidth = softBar.getWidth();
                    int barHeight = softBar.getHeight() / 6;
                    int barTop = screenHeight - barHeight;
                    int barX = mirrored ? screenWidth - barWidth : 0;
                    // Left bar: row 0 during play, row 3 at the end hint, and nothing once adShown
                    // is set.
                    g.setClip(barX, barTop + slideOffset, barWidth, barHeight);
                    switch (state) {
                        case 1:
                        case 10:
                            if (!ended && !adShown) {
                                g.drawImage(softBar, barX, barTop + slideOffset, 0);
                            }
                            if (ended && !adShown) {
                                g.drawImage(softBar, barX, barTop - barHeight * 3, 0);
                            }
                            break;// 绘制软按键图片，左边
                    }

                    // Right bar: row 1 during play, row 4 at the end hint and row 5 in the ad
                    // phase.
                    barX = mirrored ? 0 : screenWidth - barWidth;
                    g.setClip(barX, barTop + slideOffset, barWidth, barHeight);
                    switch (state) {
                        case 1:
                        case 10:
                            if (!ended && !adShown) {
                                g.drawImage(softBar, barX, barTop - barHeight + slideOffset, 0);
                            }
                            if (ended && !adShown) {
                                g.drawImage(softBar, barX, barTop - barHeight * 4, 0);
                            }
                            if (!ended && adShown) {
                                g.drawImage(softBar, barX, barTop - barHeight * 5, 0);
                            }
                            break;// 绘制软按键图片，右边
                    }
                }
                // This sleep sets the game tick; walk and jump timings are counted in these ticks.
                GameUtil.sleep(40L);
            }
            flushGraphics();
        }
    }

    /**
     * Paints everything above the scene background for the current state. During play it draws the
     * counter, back sheep and player sheep; with the menu open it hands over to the menu painters;
     * at the end hint it draws hintImage1, and in the ad phase hintImage2 with a countdown. Strips
     * are drawn by clipping to one cell and shifting the image left by the cell index.
     */
    private void drawForeground(Graphics g) {
        switch (state) {
            case 1:
            case 10:
                if (!adShown) {
                    if (!ended) {
                        if (!menuActive) {
                            if (sheepCount < 10000) {
                                int digit1 = 0;
                                int digit2 = 0;
                                int digit3 = 0;
                                int digit4 = 0;
                                // Splits sheepCount into four decimal digits with leading zeros;
                                // 347 gives 0, 3, 4, 7. Only as many cells as the count has digits
                                // are drawn.
                                if (sheepCount < 10) {
                                    digit4 = sheepCount;
                                    digit3 = 0;
                                }

                                if (sheepCount >= 10 && sheepCount < 100) {
                                    digit3 = sheepCount / 10;
                                    digit4 = sheepCount - digit3 * 10;
                                }

                                if (sheepCount >= 100 && sheepCount < 1000) {
                                    System.out.println("ddddddddddd");
                                    digit2 = sheepCount / 100;
                                    digit3 = (sheepCount - digit2 * 100) / 10;
                                    digit4 = sheepCount - digit2 * 100 - digit3 * 10;
                                }

                                if (sheepCount >= 1000 && sheepCount < 10000) {
                                    digit1 = sheepCount / 1000;
                                    digit2 = (sheepCount - digit1 * 1000) / 100;
                                    digit3 = (sheepCount - digit1 * 1000 - digit2 * 100) / 10;
                                    digit4 = sheepCount - digit1 * 1000 - digit2 * 100 - digit3 * 10;
                                }

                                String digitText = String.valueOf(digit1) + digit2 + digit3 + digit4;

                                System.out.println(digitText);
                                // In scene 2 the counter sits near the left edge, centered on x =
                                // 2 cell widths for any digit count: one digit spans 1.5 to 2.5
                                // cells, four digits span 0 to 4. Both layouts sit at y = half the
                                // digit image height.
                                if (scene == 2) {
                                    if (sheepCount < 10) {
                                        g.setClip((numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, (numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 10 && sheepCount < 100) {
                                        g.setClip(numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10 << 1, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, (numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 100 && sheepCount < 1000) {
                                        g.setClip(numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 * digit2, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10 / 2 + numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 / 2 + numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10 / 2 + (numberDigits.getWidth() / 10 << 1), numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 / 2 + (numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 1000 && sheepCount < 10000) {
                                        g.setClip(0, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, 0 - numberDigits.getWidth() / 10 * digit1, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit2, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10 << 1, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, (numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(numberDigits.getWidth() / 10 * 3, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, numberDigits.getWidth() / 10 * 3 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                } else {
                                    // Centered layout: one digit spans half a cell on each side of
                                    // screenWidth / 2, two digits meet at the midline, three put
                                    // the middle digit on it, and four span two cells on each
                                    // side.
                                    if (sheepCount < 10) {
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 10 && sheepCount < 100) {
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 100 && sheepCount < 1000) {
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit2, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2 + numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 + numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                    if (sheepCount >= 1000 && sheepCount < 10000) {
                                        g.setClip(screenWidth / 2 - (numberDigits.getWidth() / 10 << 1), numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - (numberDigits.getWidth() / 10 << 1) - numberDigits.getWidth() / 10 * digit1, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit2, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 * digit3, numberDigits.getHeight() / 2, 0);
                                        g.setClip(screenWidth / 2 + numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                                        g.drawImage(numberDigits, screenWidth / 2 + numberDigits.getWidth() / 10 - numberDigits.getWidth() / 10 * digit4, numberDigits.getHeight() / 2, 0);
                                    }
                                }
                            }
                            // backSheep4 and backSheep1 are four-frame strips following backFrame
                            // and backSheep1Frame. The update code sets these from the sheep's phase: 2
                            // while approaching, 3 when a jump starts, 1 during a jump and 0 after
                            // passing. In scene 1, backSheep3 is a two-frame strip selected by
                            // riverFrame.
                            if (scene == 2 || scene == 0) {
                                // In scenes 0 and 2 backSheep4 stands half a cell from the left
                                // edge with its bottom at 2 * (screenHeight / 3), and backSheep1
                                // sits against the right edge.
                                g.setClip(backSheep4.getWidth() / 4 / 2, (screenHeight / 3 << 1) - backSheep4.getHeight(), backSheep4.getWidth() / 4, backSheep4.getHeight());
                                g.drawImage(backSheep4, backSheep4.getWidth() / 4 / 2 - backSheep4.getWidth() / 4 * backFrame,
                                        (screenHeight / 3 << 1) - backSheep4.getHeight(), 0);
                                g.setClip(screenWidth - backSheep1.getWidth() / 4, screenHeight / 2 + backSheep1.getHeight() / 2, backSheep1.getWidth() / 4, backSheep1.getHeight());
                                g.drawImage(backSheep1, screenWidth - backSheep1.getWidth() / 4 - backSheep1.getWidth() / 4 * backSheep1Frame,
                                        screenHeight / 2 + backSheep1.getHeight() / 2, 0);
                            }

                            // In scene 1 backSheep4 moves down to y = screenHeight / 2, and
                            // backSheep3 fills the cell one cell width in from the right edge,
                            // above the midline.
                            if (scene == 1) {
                                g.setClip(screenWidth - backSheep1.getWidth() / 4, screenHeight / 2 + backSheep1.getHeight() / 2, backSheep1.getWidth() / 4, backSheep1.getHeight());
                                g.drawImage(backSheep1, screenWidth - backSheep1.getWidth() / 4 - backSheep1.getWidth() / 4 * backSheep1Frame,
                                        screenHeight / 2 + backSheep1.getHeight() / 2, 0);
                                g.setClip(screenWidth - (backSheep3.getWidth() / 2 << 1), screenHeight / 2 - backSheep3.getHeight(), backSheep3.getWidth() / 2, backSheep3.getHeight());
                                g.drawImage(backSheep3, screenWidth - (backSheep3.getWidth() / 2 << 1) - backSheep3.getWidth() / 2 * riverFrame,
                                        screenHeight / 2 - backSheep3.getHeight(), 0);
                                g.setClip(backSheep4.getWidth() / 4 / 2, screenHeight / 2, backSheep4.getWidth() / 4, backSheep4.getHeight());
                                g.drawImage(backSheep4, backSheep4.getWidth() / 4 / 2 - backSheep4.getWidth() / 4 * backFrame, screenHeight / 2, 0);
                            }

                            // Player sheep: walking uses sheepStand cells from walkFrames. Jump
                            // frames 0 to 3 use sheepRun1 and frames 4 to 12 use sheepRun2; the
                            // clip follows the sheep's position.
                            if (scene == 0) {
                                if (animMode == 0) {
                                    g.setClip(sheepX, sheepY, sheepStand.getWidth() / 7, sheepStand.getHeight());
                                    g.drawImage(sheepStand, sheepX - sheepStand.getWidth() / 7 * (walkFrames[frameIndex] - 1), sheepY, 0);
                                }

                                if (animMode == 1) {
                                    if (frameIndex <= 3) {
                                        g.setClip(sheepX, sheepY, sheepRun1.getWidth() / 4, sheepRun1.getHeight());
                                        g.drawImage(sheepRun1, sheepX - sheepRun1.getWidth() / 4 * (runFrames[frameIndex] - 1), sheepY, 0);
                                    } else {
                                        g.setClip(sheepX, sheepY, sheepRun2.getWidth() / 9, sheepRun2.getHeight());
                                        g.drawImage(sheepRun2, sheepX - sheepRun2.getWidth() / 9 * (runFrames[frameIndex] - 1), sheepY, 0);
                                    }
                                }
                            }

                            if (scene == 1) {
                                if (animMode == 0) {
                                    g.setClip(sheepX, sheepY, sheepStand.getWidth() / 7, sheepStand.getHeight());
                                    g.drawImage(sheepStand, sheepX - sheepStand.getWidth() / 7 * (walkFrames[frameIndex] - 1), sheepY, 0);
                                }

                                if (animMode == 1) {
                                    // River jump: up to index 4 the standing strip shows
                                    // walkFrames[6], cell 5; indices 5 and 6 use riverSheep1, and
                                    // later indices use riverSheep2.
                                    if (frameIndex <= 6) {
                                        if (frameIndex <= 4) {
                                            g.setClip(sheepX, sheepY, sheepStand.getWidth() / 7, sheepStand.getHeight());
                                            g.drawImage(sheepStand, sheepX - sheepStand.getWidth() / 7 * (walkFrames[6] - 1), sheepY, 0);
                                        } else {
                                            g.setClip(sheepX, sheepY, riverSheep1.getWidth() / 2, riverSheep1.getHeight());
                                            g.drawImage(riverSheep1, sheepX - riverSheep1.getWidth() / 2 * (riverFrames[frameIndex] - 1), sheepY, 0);
                                        }
                                    } else {
                                        g.setClip(sheepX, sheepY, riverSheep2.getWidth() / 14, riverSheep2.getHeight());
                                        g.drawImage(riverSheep2, sheepX - riverSheep2.getWidth() / 14 * (riverFrames[frameIndex] - 1), sheepY, 0);
                                    }
                                }
                            }

                            if (scene == 2) {
                                if (animMode == 0) {
                                    // The road walk draws waySheep with the same walkFrames
                                    // indices, using a cell width of getWidth() / 6.
                                    g.setClip(sheepX, sheepY, waySheep.getWidth() / 6, waySheep.getHeight());
                                    g.drawImage(waySheep, sheepX - waySheep.getWidth() / 6 * (walkFrames[frameIndex] - 1), sheepY, 0);
                                }

                                if (animMode == 1) {
                                    if (frameIndex <= 3) {
                                        g.setClip(sheepX, sheepY, sheepRun1.getWidth() / 4, sheepRun1.getHeight());
                                        g.drawImage(sheepRun1, sheepX - sheepRun1.getWidth() / 4 * (runFrames[frameIndex] - 1), sheepY, 0);
                                    } else {
                                        g.setClip(sheepX, sheepY, sheepRun2.getWidth() / 9, sheepRun2.getHeight());
                                        g.drawImage(sheepRun2, sheepX - sheepRun2.getWidth() / 9 * (runFrames[frameIndex] - 1), sheepY, 0);
                                    }

                                    // The car appears only during a road jump. It is centered
                                    // horizontally, and both its cell and its lift of
                                    // carImage.getHeight() / 20 per step come from hurdleIndex.
                                    g.setClip((screenWidth - carImage.getWidth() / 5) / 2, screenHeight - carImage.getHeight() - carImage.getHeight() / 20 * hurdleIndex,
                                            carImage.getWidth() / 5, carImage.getHeight());
                                    g.drawImage(carImage, (screenWidth - carImage.getWidth() / 5) / 2 - carImage.getWidth() / 5 * hurdleIndex,
                                            screenHeight - carImage.getHeight() - carImage.getHeight() / 20 * hurdleIndex, 0);
                                    return;
                                }
                            }
                            break;
                        }
                        // Reached only with the menu open during play; the menu paints over the
                        // scene background, and the counter and sheep are not drawn.
                        menu.paintBackground(g);
                        menu.paintScreen(g);
                        menu.paintSoftKeys(g);
                        return;
                    }
                    // Reached while ended is set: the centered hintImage1 replaces the counter and
                    // the sheep.
                    g.setClip((screenWidth - hintImage1.getWidth()) / 2, (screenHeight - hintImage1.getHeight()) / 2, hintImage1.getWidth(), hintImage1.getHeight());
                    g.drawImage(hintImage1, (screenWidth - hintImage1.getWidth()) / 2, (screenHeight - hintImage1.getHeight()) / 2, 0);
                    return;
                }
                // Ad phase: hintImage2 plus one digit cell at the centered counter position,
                // showing cells 3, 2 and 1 at elapsed seconds 601, 602 and 603. At 604 run() shows
                // the end ad.
                g.setClip((screenWidth - hintImage2.getWidth()) / 2, (screenHeight - hintImage2.getHeight()) / 2, hintImage2.getWidth(), hintImage2.getHeight());
                g.drawImage(hintImage2, (screenWidth - hintImage2.getWidth()) / 2, (screenHeight - hintImage2.getHeight()) / 2, 0);
                if (elapsedSeconds == 601) {
                    g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                    g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10 * 3, numberDigits.getHeight() / 2, 0);
                }
                if (elapsedSeconds == 602) {
                    g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                    g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - (numberDigits.getWidth() / 10 << 1), numberDigits.getHeight() / 2, 0);
                }
                if (elapsedSeconds == 603) {
                    g.setClip(screenWidth / 2 - numberDigits.getWidth() / 10 / 2, numberDigits.getHeight() / 2, numberDigits.getWidth() / 10, numberDigits.getHeight());
                    g.drawImage(numberDigits, screenWidth / 2 - numberDigits.getWidth() / 10 / 2 - numberDigits.getWidth() / 10, numberDigits.getHeight() / 2, 0);
                }
                break;

            // Alternates the two halves of loadingSheep. animTick runs 0 to 10 and wraps, so the
            // top half shows for ticks 0 to 4 and the bottom half for ticks 5 to 10. The clip is
            // half the image height, and drawing higher by half the height per frame index brings
            // that half into the window.
            case GAME_LOADING:
                // 加载动画，两帧交替
                if (animTick == 0)
                    loadingFrameIndex = 0;
                if (animTick == 5)
                    loadingFrameIndex = 1;
                if (animTick == 10)
                    animTick = -1;
                animTick++;
                g.setClip(screenWidth / 3 - loadingSheep.getWidth() / 2, screenHeight / 2 - loadingSheep.getHeight() / 2, loadingSheep.getWidth(), loadingSheep.getHeight() / 2);
                g.drawImage(loadingSheep, screenWidth / 3 - loadingSheep.getWidth() / 2, screenHeight / 2 - loadingSheep.getHeight() / 2 - loadingSheep.getHeight() / 2 * loadingFrameIndex, 0);
                return;

            default:
                break;
        }
    }

    /**
     * Called when the canvas becomes visible: run() resumes updates, and music restarts only
     * during play.
     */
    public final void showNotify()
    {
    super.showNotify();
    visible = true;
    if(state == 1)
    menu.playMusic();
    }

    /**
     * While hidden, run() keeps painting but skips updates. Both the bar timer and the end phases
     * read wall-clock time, so time spent hidden still counts toward them.
     */
    public final void hideNotify()
    {
    super.hideNotify();
    visible = false;
    if(state == 1)
    menu.player.stop();
    }
}
