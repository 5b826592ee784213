/*
 * Runs a side-scrolling runner game on a MIDP canvas: a runner sprite stands on platforms that
 * scroll left, jumps on key 5 or a touch, collects stars for 10 points each and loses when it
 * touches the background sprite at the screen bottom. Each paint on the game screen draws the
 * scene and, while the game is begun and not paused, ready, over or exiting, advances one tick
 * through checkBounds, checkCollision, AIOfGame, the runner's animation, activateHurdles,
 * setScore, collision, gameover and jump, in that order. The shared counter mTimer paces the ready
 * banner, star spawning and the game-over delay. Keys and touches toggle pause and sound, move a
 * selection among the top ad, the game and the bottom ad, and return to the menu. The constructor
 * builds everything through resetObjects, whose steps must run in the order given.
 */
package ixraTra;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ixraTra.resource.Background;
import ixraTra.resource.Parkour;
import ixraTra.resource.Plateform;
import ixraTra.resource.Sound;
import ixraTra.resource.Stars;

/**
 * Fields hold layout taken from the Constants sizes and game state that the paint tick and the
 * input handlers both read and write; several flags are checked together to decide whether a tick
 * runs.
 */
public class GameCanvas extends Canvas{
    
    /**
     * Created once by startTimer.
     */
    private Timer timer1;
    int MaxMenuItem = 1;
    public int ScreenH=Constants.CANVAS_HEIGHT, ScreenW=Constants.CANVAS_WIDTH;
    /**
     * AdsHeightDisplacement is static and is set by each constructor call from ScreenH.
     */
    public static int AdsHeightDisplacement=0,k=0;
    int selectedMenu = 1;
    int selectedMenuMinValue, selectedMenuMaxValue;
    /**
     * Index 0 is the top ad and index 1 the bottom ad; selectedMenuMinMaxValue reads them to
     * decide which selection rows exist.
     */
    public static boolean isAdsOn[] = {true, true};
    boolean screen_size = true;
    /**
     * Static and set or cleared by many handlers; it must be true for a game tick to run.
     */
    static boolean boolgamebegin = true;
    Font ResultFont= Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Image imgovr;
    /**
     * Screen ids for CurrentScreen: paint draws the game for GScreen and the full-screen ad for
     * FSAScreen.
     */
    static int GScreen=1,RScreen=2,FSAScreen=3;
    static int CurrentScreen=GScreen;
    FullScreenAd fsa;
    /**
     * The shorter and the longer screen side, fixed in the constructor.
     */
    final int tempScreenW,tempScreenH;

    private IxraTra AppMidlet;

    private Background gameBackground;
    private int maxPlateform=5;
    private int plateformNo;
    /**
     * Five platforms are reused in a ring, with plateformActiveNo marking the newest; plateformNo
     * is a loop index shared by several methods.
     */
    private Plateform []plateform = new Plateform[maxPlateform];
        private Parkour parkour;
    private Sound gameSound;
    private int mMaxStar=6;
    private Stars []gameStar = new Stars[mMaxStar];
    private int mMaxFire=2;

 
    public int mBoundLeftX, mBoundRightX, mBoundUpY, mBoundDownY;

    /**
     * Point and MAXscore are static, so all instances share them; MAXscore mirrors the stored
     * HighScore entry.
     */
    private static double Point;
    private static double score;
    private static double MAXscore = 0;
   private boolean gameoverB;
   private boolean gamePauseB;
   private boolean gameReadyB;
   private boolean nextLevelB;

   private boolean moveLeftB;
   private boolean moveRightB;
   private boolean moveUpB;
   private boolean moveDownB;
   
   private Image tempImg;
   private Image imgReady;
   private Image imgPause;
   private Image gameOverImage;

   private boolean parkourJumpB;
   private boolean parkourB;

   private boolean backgroundSpeedB;

   private int Life;
   private int backCount , collisionCounter;
    /**
     * mTimer is shared by the ready banner, star spawning in AIOfGame and the game-over delay.
     */
    private int mTimer;
    private int plateformActiveNo;
    private boolean hurdleActiveB;
    private int counter;
    private int mStarTimer,starNo;
    private boolean  mStarActiveB;
    private int fireNo;
    private boolean  mFireActiveB;
    private int mFireTimer;
    private Image gamePause;
    private Sprite pauseSprite;
    private Image scoreImage;
    private boolean gameExitB;
    private Image soundImage;
    private Sprite soundSprite;
    private boolean collisionB;
    private boolean moveB;
    private Font gameFont;
    

    /**
     * fsa must exist before resetObjects, because loadImage calls fsa.LoadImages.
     */
    GameCanvas(IxraTra m) {
        setFullScreenMode(true);
        AppMidlet = m;

        // A screen 320 high gets 50 pixel ad bands; one 400 high gets 35.
        if(ScreenH <= 320)
            AdsHeightDisplacement = 50;
        else
            AdsHeightDisplacement = 35;

        // The font is used only by the exit score screen: small at heights of 240 or less, large
        // above.
        if(ScreenH <= 240)
           gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        else
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

        if (ScreenW < ScreenH) { // width is always the shorter side
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }

        fsa = new FullScreenAd(AppMidlet);

        resetObjects();
    }

    /**
     * Rebuilds every game object and fills it in; loadImage needs the objects, createSprite needs
     * the loaded soundImage and gamePause, and setInitials positions pauseSprite and soundSprite,
     * so it must come after createSprite.
     */
    void resetObjects() {
        gameBackground = new Background (this);

        for(plateformNo=0; plateformNo<maxPlateform; plateformNo++)
            plateform[plateformNo] = new Plateform (this);

        parkour=new Parkour(this);

        gameSound=new Sound();

        for(int i=0; i<mMaxStar ; i++)
            gameStar[i]=new Stars(this);

        selectedMenuMinMaxValue();

        loadImage();

        createSprite();
        
         setInitials() ;

        // startTimer creates a timer only the first time, so a later resetObjects reuses the
        // running one.
        startTimer();
    }

    /**
     * selectedMenu ranges from selectedMenuMinValue to selectedMenuMaxValue. Row 0 (top ad) and
     * row MaxMenuItem + 1 (bottom ad) are reachable only when the matching isAdsOn entry is true.
     * With both on and MaxMenuItem 1, the range is 0 to 2.
     */
    void selectedMenuMinMaxValue() {
        if(isAdsOn[0])
            selectedMenuMinValue = 0;
        else
            selectedMenuMinValue = 1;

        if(isAdsOn[1])
            selectedMenuMaxValue = MaxMenuItem+1;
        else
            selectedMenuMaxValue = MaxMenuItem;
    }
    
    /**
     * Puts a round into the ready state: clears the game flags, resets timers and score, hides
     * every star and platform, then shows only platform 0 at the left edge with the runner
     * standing on it.
     */
    public void setInitials() {

        gameBackground.deleteBackground();
        gameBackground.loadDayBGImage(1);
        // The sprite's bottom edge lands ScreenH/32 below the screen; gameover ends the round when
        // the runner touches this sprite.
        gameBackground.getSprite().setPosition(0, ScreenH - gameBackground.getSprite().getHeight() + ScreenH/32);

        // A tick still waits until gameDrawSection clears gameReadyB after the ready banner.
        boolgamebegin = true;
        gameReadyB = true ;
        gamePauseB = false ;
        gameoverB = false;
        collisionB = false;
        nextLevelB = false ;
        parkourJumpB = false;
        hurdleActiveB = false;
        parkourB=false;
        gameExitB = false;
        moveB=false;

        plateformActiveNo = 0;

        mStarActiveB = false;
        mFireActiveB = false;
        
        // Frame 1 of pauseSprite means running and frame 0 means paused; soundSprite sits just
        // below the top ad image.
        pauseSprite.setPosition(0, ScreenH -pauseSprite.getHeight());
        pauseSprite.setFrame(1);
        soundSprite.setFrame(0);
        soundSprite.setPosition(0, MenuCanvas.addImg.getHeight());
        
        mTimer = 0;
        selectedMenu = 1;

        // Bounds span the full width and leave out the ad image height at top and bottom; a 50
        // pixel ad on a 320 high screen gives mBoundUpY 50 and mBoundDownY 270.
        mBoundLeftX = 0;
        mBoundRightX = getWidth();
        mBoundUpY = MenuCanvas.addImg.getHeight();
        mBoundDownY = getHeight()-MenuCanvas.addImg.getHeight();

        gameBackground.setCoordinates();
        
        for(int i=0; i<mMaxStar; i++)
            gameStar[i].getSprite().setVisible(false);

        mStarTimer=1;

        parkour.setInitialFrame();
        Point=0;
        // A quarter of ScreenH, so 80 at height 320.
        Life=ScreenH/4;

        parkour.getSprite().setVisible(true);

        // Every platform is parked just off the right edge at y = ScreenH minus strip height minus
        // two thirds of platform height; with ScreenH 320, a 40 pixel strip and a 30 pixel
        // platform, y is 260.
        for(plateformNo=0; plateformNo<maxPlateform; plateformNo++) {
            plateform[plateformNo].setPosition(ScreenW, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformNo].getSprite().getHeight())/3));
            plateform[plateformNo].getCollosionSprite().setPosition(ScreenW, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformNo].getSprite().getHeight())/3));
            plateform[plateformNo].getSprite().setVisible(false);
            plateform[plateformNo].getCollosionSprite().setVisible(false);
        }

        plateform[plateformActiveNo].getSprite().setVisible(true);
        plateform[plateformActiveNo].getCollosionSprite().setVisible(true);
        plateform[plateformActiveNo].setPosition(mBoundLeftX, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformActiveNo].getSprite().getHeight())/3));
        plateform[plateformActiveNo].getCollosionSprite().setPosition(mBoundLeftX, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformActiveNo].getSprite().getHeight())/3));

        // The runner's top sits 10/11 of its height above the platform top, so a 44 pixel runner
        // starts 40 pixels up and its bottom 4 pixels overlap the platform.
        parkour.setPosition(mBoundLeftX, plateform[plateformActiveNo].getSprite().getY()
                                         - (10*parkour.getSprite().getHeight())/11);

        // The reference pixel becomes the sprite's bottom-right corner.
        parkour.getSprite().defineReferencePixel(parkour.getSprite().getWidth(),
                                                 parkour.getSprite().getHeight());
    }

    /**
     * Only the exact Constants size counts as supported; any other size makes paint show the
     * orientation message, and key presses, key releases and pointer releases are ignored.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    protected void paint(Graphics g) {
        // This also clears boolgamebegin, so the game stays halted after the size returns until a
        // handler sets it again.
        if (!screen_size) {
            boolgamebegin=false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);

        // RScreen has no branch, so on that screen only the dark fill is painted.
        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }
    }

    /**
     * Game logic runs inside painting, so each call both draws the frame and advances one tick.
     */
    public void gameDrawSection(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0, 0, ScreenW, ScreenH);
    
        gameBackground.draw(g);
        gameBackground.drawStrip(g);
        parkour.draw(g);

        for(plateformNo=0; plateformNo<maxPlateform; plateformNo++)
            plateform[plateformNo].draw(g);


        for(int i=0; i<mMaxStar; i++){
                        gameStar[i].draw(g);
                }

        g.setColor(255,0,0);
        g.drawString("SCORE", ScreenW/2, mBoundUpY, Graphics.TOP|Graphics.HCENTER);
        // The score is shown truncated to an int, ScreenH/20 below the label (16 pixels at height
        // 320).
        g.drawString(""+(int)Point+" ", ScreenW/2, mBoundUpY+(ScreenH/20), Graphics.TOP|Graphics.HCENTER);

        // While paused, background sound is stopped on every frame.
        if(gamePauseB) {
            drawPause(g);
              gameSound.stop(Sound.BG_SOUND);
              pauseSprite.setFrame(0);
        }
        else
            pauseSprite.setFrame(1);

        // The banner shows while mTimer counts from 0 to 21, 22 frames in all; on the frame it
        // exceeds 20 the flag clears, mTimer resets to 0 and the increment below leaves it at 1.
        if(gameReadyB) {
            drawReady(g);
            if(mTimer > 20) {
            gameReadyB = false;
            boolgamebegin = true;
            mTimer = 0;
            }
            mTimer++;
        }

        // The order matters: checkCollision sets moveB when the runner falls, and jump, run last,
        // clears it and sets collisionB when the runner touches a platform, which the jump input
        // then checks.
        if(boolgamebegin && (!nextLevelB && !gameoverB && !gameExitB && !gamePauseB && !gameReadyB)) {

            gameBackground.repeatLayer2();
            gameBackground.repeatLayer1();

            // Music follows the sound button each tick: frame 1 keeps it stopped, frame 0 starts
            // or continues it.
            if(soundSprite.getFrame()==1)
                gameSound.stop(Sound.BG_SOUND);
            else
                gameSound.play(Sound.BG_SOUND);

            checkBounds();
             checkCollision();
             AIOfGame();
             parkour.parkourRun();

            activateHurdles();
            setScore();
            collision();
            gameover();
            jump();
        }

        // After a loss the game-over image stays up until mTimer reaches a multiple of 80, which
        // may be its current value; then the game moves to the full-screen ad if its image loaded,
        // or else to the exit score screen.
        if(gameoverB) {
            gameSound.stop(Sound.BG_SOUND);
            if(mTimer%80==0) {
                if(FullScreenAd.addImg!=null){
                    boolgamebegin=false;
                    CurrentScreen = FSAScreen;
                }
                else {
                    mTimer = 0;
                    gameoverB = false;
                    boolgamebegin=false;

                    gameExitB = true;
                    System.out.println("Now Game Exit True : ");
                }
            if(gameExitB) {
                exit(g);
            }
            }
            else {
            g.drawImage(gameOverImage, getWidth()/2 - gameOverImage.getWidth()/2,
                                       getHeight()/2 - gameOverImage.getHeight()/2,
                                       Graphics.TOP|Graphics.LEFT);
            mTimer++;
            }
        }

        // Once exiting, the score screen is drawn over the scene every frame, with ads and the
        // back button drawn after it and the pause and sound buttons left off.
        if(gameExitB)
            exit(g);

        drawAdd(g);

        if(!gameExitB) {
            pauseSprite.paint(g);
            soundSprite.paint(g);
        }

        drawBack(g);
    }

    /**
     * Reads the stored high score every tick; an empty string gives 0 and an unparsable one leaves
     * MAXscore as it was. When Point reaches or passes it, or it is 0, Point is written back, so a
     * stored 120.0 with Point 130 becomes 130.0.
     */
    void setScore() {
        String str = rms_counter.Get("HighScore");
            if (str.length() == 0) {
                MAXscore = 0;
            }
            else {
                try {
                    MAXscore = Double.parseDouble(str);
                } catch (NumberFormatException e) {}
            }

            if (MAXscore <= Point || MAXscore == 0) {
                MAXscore = Point;
                rms_counter.Set("HighScore",MAXscore+"");
            }
    }

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW/2 , ScreenH/2,
                      Graphics.VCENTER | Graphics.HCENTER);
    }

    public void drawPause(Graphics g) {
        g.drawImage(imgPause, ScreenW/2 - imgPause.getWidth()/2 , ScreenH/2 - imgPause.getHeight()/2,
                      Graphics.TOP | Graphics.LEFT);
    }

    public void drawLeftButton(Graphics g) {
    }

    public void drawRightButton(Graphics g) {
    }

    public void drawTotalScore(Graphics g){
    }

    /**
     * Brings in the next platform once the active one's right edge is left of two thirds of the
     * width plus ScreenH/32, which is x 170 on a 240 by 320 screen; the index cycles 0 to 4 and
     * back to 0, and the new platform starts just off the right edge.
     */
    public void activateHurdles() {

        if(plateform[plateformActiveNo].getSprite().getX()
            + plateform[plateformActiveNo].getSprite().getWidth() < (((2*ScreenW)/3)+(ScreenH/32))) {

            plateformActiveNo++;

            if(plateformActiveNo == maxPlateform)
                plateformActiveNo = 0;

            plateform[plateformActiveNo].setPosition(ScreenW, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformActiveNo].getSprite().getHeight())/3));
            plateform[plateformActiveNo].getSprite().setVisible(true);
            plateform[plateformActiveNo].getCollosionSprite().setPosition(ScreenW, ScreenH - Background.BGStrip.getHeight()
                                            - ((2*plateform[plateformActiveNo].getSprite().getHeight())/3));
             plateform[plateformActiveNo].getCollosionSprite().setVisible(true);


        }
    }

    /**
     * Scrolls platforms and stars left, starts and feeds star runs, and advances mTimer.
     */
    public void AIOfGame() {
       if(!boolgamebegin)
          {
            soundSprite.setFrame(1);
            gameSound.stop(Sound.BG_SOUND);
          }


    // Visible platforms and their collision sprites move ScreenW/48 pixels left per tick, 5 pixels
    // at width 240.
    for(plateformNo=0; plateformNo<maxPlateform; plateformNo++) {
           if(plateform[plateformNo].getSprite().isVisible())
             plateform[plateformNo].move(-(ScreenW/48),0);

        if(plateform[plateformNo].getCollosionSprite().isVisible())
            plateform[plateformNo].moveCollision(-(ScreenW/48),0);
    }

    // Only the active platform is hidden here, once it is fully past the left bound.
    if(plateform[plateformActiveNo].getSprite().getX()
            + plateform[plateformActiveNo].getSprite().getWidth() < mBoundLeftX) {
            plateform[plateformActiveNo].getSprite().setVisible(false);
            plateform[plateformActiveNo].getCollosionSprite().setVisible(false);
    }

        // Frame 13 of the runner turns on moveDownB, which checkBounds uses to push the runner
        // down.
        if(parkour.getSprite().getFrame()==13)
            moveDownB=true;

        // mTimer wraps to 0 after 10000 and is incremented again below, so it advances by 2 on
        // most ticks and the star check sees only the value after the first increment.
        if(mTimer > 10000)
        mTimer = 0;
          else
        mTimer++;

    // A checked value that is a multiple of 200 starts a star run, with the run's spawn counter
    // starting at 7.
    if(mTimer%200 == 0) {
        mStarActiveB = true;

        mStarTimer=7;
    }

    mTimer++;

    if(mStarActiveB) {
        // During a run a star spawns whenever mStarTimer is a multiple of ScreenH/80, every 4
        // counts at height 320, just off the right edge at y ScreenH/2 - ScreenH/8, which is 120
        // at height 320.
        if(mStarTimer % (ScreenH/80) == 0) {
            // After the sixth star the run ends and starNo returns to 0; the same pass still
            // checks star 0 and, if it is hidden, places it and moves starNo to 1.
            if(starNo >= mMaxStar) {
                starNo = 0;
                mStarTimer = 0;
                mStarActiveB = false;
            }

            // A star still on screen is not replaced; starNo advances only when a hidden one is
            // placed.
            if(!gameStar[starNo].getSprite().isVisible()) {
                gameStar[starNo].setVisibility(true);
                gameStar[starNo].setPosition(ScreenW, (ScreenH/2)-(ScreenH/8));
                starNo++;
            }
    }
            mStarTimer++;
    }

    // Stars move at platform speed and hide once their right edge reaches 0.
    for(int i=0; i<mMaxStar; i++) {
    if(gameStar[i].getSprite().isVisible()) {
        if(gameStar[i].getSprite().getX() + gameStar[i].getSprite().getWidth() > 0)
            gameStar[i].move(-(ScreenW/48), 0);
      else
            gameStar[i].setVisibility(false);
        }
    }

    if(mTimer % 5 == 0) {
        for(int i=0; i<mMaxStar; i++){
            if(gameStar[i].getSprite().isVisible())
                gameStar[i].repeat();
        }
    }
}

    /**
     * Sets collisionB and clears moveB when the runner touches any platform's collision sprite;
     * this method never clears collisionB.
     */
    public void jump() {

     for(plateformNo=0; plateformNo<maxPlateform; plateformNo++) {
        if(parkour.getSprite().collidesWith(plateform[plateformNo].getCollosionSprite(), true)){
            collisionB=true;
            moveB = false;
        }
    }

      
}
    /**
     * Snaps the runner onto the first platform, in index order 0 to 4, whose collision sprite it
     * touches, with a per-index height fraction (10/11, 9/10, 11/12, 10/11, 8/9) and x reset to
     * mBoundLeftX. If none is touched and the runner is on frame 6 or below, it falls ScreenH/32
     * pixels, 10 at height 320, and moveB marks it as falling.
     */
    public void checkCollision() {

        if(parkour.getSprite().collidesWith(plateform[0].getCollosionSprite(), true))
            parkour.getSprite().setPosition(mBoundLeftX, plateform[0].getSprite().getY() - (10*parkour.getSprite().getHeight())/11);
        else
        if(parkour.getSprite().collidesWith(plateform[1].getCollosionSprite(), true))
            parkour.getSprite().setPosition(mBoundLeftX, plateform[1].getSprite().getY() - (9*parkour.getSprite().getHeight())/10);
        else
        if(parkour.getSprite().collidesWith(plateform[2].getCollosionSprite(), true))
            parkour.getSprite().setPosition(mBoundLeftX, plateform[2].getSprite().getY() - (11*parkour.getSprite().getHeight())/12);
        else
        if(parkour.getSprite().collidesWith(plateform[3].getCollosionSprite(), true))
            parkour.getSprite().setPosition(mBoundLeftX, plateform[3].getSprite().getY() - (10*parkour.getSprite().getHeight())/11);
        else
        if(parkour.getSprite().collidesWith(plateform[4].getCollosionSprite(), true))
            parkour.getSprite().setPosition(mBoundLeftX, plateform[4].getSprite().getY() - (8*parkour.getSprite().getHeight())/9);
         else {
            if(parkour.getSprite().getFrame()<=6){
               parkour.getSprite().move(0,(ScreenH/32));
               moveB=true;
              }
        }
    }

   /**
    * A touched star is hidden at once, and hidden sprites do not collide, so each star adds 10 to
    * Point only once.
    */
   public void collision() {

    for(int i=0; i<mMaxStar; i++) {
    if(parkour.getSprite().collidesWith(gameStar[i].getSprite(), true)) {
        gameStar[i].getSprite().setVisible(false);
        Point += 10;
        }
    }
}

   /**
    * Touching the background sprite at the bottom loses the round and switches the sound button to
    * its muted frame.
    */
   public void gameover() {
          if(parkour.getSprite().collidesWith(gameBackground.getSprite(), true)) {
            gameoverB = true;
           soundSprite.setFrame(1);
            }
   }

   /**
    * moveDownB pushes the runner down 25 pixels and is cleared when counter is below 15; a running
    * jump animation advances each tick until frame 13, where the runner returns to its initial
    * frame.
    */
   public void checkBounds() {

     if(moveDownB) {
        parkour.getSprite().move(0,25);
        if(counter < 15) {
            counter = 0;
            moveDownB = false;
        }
    }

    if(parkourJumpB) {
    parkour.parkourJumpAnimation();

        if(parkour.getSprite().getFrame()>=13) {
            parkourJumpB=false;
            parkour.setInitialFrame();
        }
    }
}

    /**
     * Scales images to the screen, so at 240 by 320 the game-over image is 150 by 150 and the
     * pause and ready banners 175 by 45. An IOException ends the try block, leaving later images
     * in it unset, while the object images below still load.
     */
    public void loadImage() {
        try {
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), ScreenW, 50);

            gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), (int) (ScreenW * 0.625), (int) (ScreenH * 0.46875));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.72916666666666663), (int) (ScreenH * 0.140625));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int) (ScreenW * 0.72916666666666663), (int) (ScreenH * 0.140625));
            // Pause and sound images hold two frames side by side, each ScreenW/8 wide, giving 60
            // by 30 at 240 by 320.
            gamePause = LoadingCanvas.scaleImage(Image.createImage("/res/pause.png"), 2*(int)(ScreenW * 0.125), (int) (ScreenH * 0.09375));
            scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/score.png"), ScreenW, ScreenH);
            soundImage = LoadingCanvas.scaleImage(Image.createImage("/res/sound.png"), 2*(int)(ScreenW * 0.125), (int) (ScreenH * 0.09375));

        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }

        fsa.LoadImages(ScreenW, ScreenH);

        gameBackground.loadDayBGImage(1);
        parkour.loadImage();

        for(plateformNo=0; plateformNo<maxPlateform; plateformNo++)
            plateform[plateformNo].loadImage(plateformNo);

        for(int i=0; i<mMaxStar; i++)
            gameStar[i].load();
    }

    /**
     * Must follow loadImage: soundSprite and pauseSprite are cut from soundImage and gamePause
     * into two frames of half the image width.
     */
    public void createSprite() {

        parkour.createSprite();
        gameBackground.createSprite();

        soundSprite=new Sprite (Image.createImage(soundImage), soundImage.getWidth()/2, soundImage.getHeight());
        
        for(plateformNo=0; plateformNo<maxPlateform; plateformNo++) {
            plateform[plateformNo].createSprite();
        }

        for(int i=0; i<mMaxStar; i++)
            gameStar[i].createSprite();

            pauseSprite=new Sprite (gamePause, gamePause.getWidth()/2, gamePause.getHeight());
    }

    /**
     * On the game screen, -7 leaves for the menu, -6 toggles pause by stepping pauseSprite's
     * frame, -5 confirms the selection, -1 and -2 move it, star toggles sound and 5 jumps.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {

            case -7: {
                //right soft key
                AppMidlet.StartMenuScreen();
                gameSound.stop(Sound.BG_SOUND);
                break;
            }

            // Stepping from frame 1 to 0 pauses; stepping back to 1 resumes and puts the selection
            // on the game row.
            case -6:{
                //left soft key
                pauseSprite.nextFrame();
                if(pauseSprite.getFrame()==0){
                    gamePauseB=true;
                    boolgamebegin=false;
                }else{
                    gamePauseB = false;
                    boolgamebegin = true;
                    selectedMenu=1;
                 }

                break;
            }

            case -5: {
                //select key
                HandleOkKey();
                break;
            }

            // Moving the selection pauses first, so the game does not run while an ad row is
            // chosen.
            case -2: {
                if(!gamePauseB)
                    gamePauseB = true;
                HandleDown();
                break;
            }

            case -1: {
                if(!gamePauseB)
                    gamePauseB = true;
                HandleUp();
                break;
            }

            // Sound frame 1 means muted and frame 0 means sound on.
            case KEY_STAR:{
                soundSprite.nextFrame();
                if(soundSprite.getFrame()==1)
                    gameSound.stop(Sound.BG_SOUND);
                else
                    gameSound.play(Sound.BG_SOUND);

                break;
            }
            
            // A jump starts only in play, with the runner on frame 6 or below, touching a platform
            // (collisionB) and not falling (moveB).
            case KEY_NUM5:{
                if(!gameoverB && !gamePauseB && !gameReadyB)
                    if(parkour.getSprite().getFrame()<=6)
                        if(collisionB && !moveB) {
                            parkour.parkourJump();
                            parkourJumpB=true;
                        }
                break;
            }
        }
    }

    /**
     * Each accepted key press triggers a repaint; keys on the ad screen go to fsa.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    /**
     * Releases arrive here only while boolgamebegin is true; releasing -7 opens the menu, as its
     * press did.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {
            case KEY_NUM5:
            if(!gamePauseB && !gameReadyB && !gameoverB) {
            }
            break;

            case -7:
            boolgamebegin = false;
            AppMidlet.StartMenuScreen();
            break;
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (boolgamebegin) {
                keyReleasedMenu(keyCode);
            }
        }
    }

    /**
     * Steps the selection up, wrapping from below the minimum to the maximum, and lets the game
     * run only on row MaxMenuItem. With both ads on, 1 goes to 0 and 0 to 2; with both off, 1 goes
     * to 0, wraps back to 1 and leaves boolgamebegin false while pause is set.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && gamePauseB == false) {
            gamePauseB = true;
        }

    }

    /**
     * Mirrors HandleUp: with both ads on, 2 wraps to 0, and landing on row 1 pauses unless the
     * ready banner is showing.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1 && gamePauseB == false && gameReadyB==false) {
            gamePauseB = true;
        }

    }

    // selectedMenu 0 is the top ad, MaxMenuItem + 1 the bottom ad
    public void HandleOkKey() {
        // Row 0 opens the top ad link, row MaxMenuItem + 1 the bottom one, and any other row
        // unpauses and resumes the game on row 1.
        if (selectedMenu == 0) {
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottumURl();
        } else {
            if (gamePauseB == true) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            boolgamebegin = true;
        }
    }

    public void drawBack(Graphics g) {
        // The back button is pinned to the bottom-right corner.
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(),
                ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawGameover(Graphics g) {
        g.drawImage(imgovr, ScreenW / 2, ScreenH / 3, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Draws the full-screen score image with the high score and this round's Point in black as
     * doubles, such as 130.0; at height 320 they land at x 2W/3 and y 107 and 172.
     */
    public void exit(Graphics g){
        
            g.drawImage(scoreImage, 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setFont(gameFont);
            g.setColor(0,0,0);

        if(ScreenH==320) {
            g.drawString(""+MAXscore+"", (2*ScreenW)/3, (ScreenH/3)+(ScreenH/64)-4, Graphics.TOP|Graphics.HCENTER);
            g.drawString(""+Point+"", (2*ScreenW)/3, (ScreenH/2)+(ScreenH/32)+2, Graphics.TOP|Graphics.HCENTER);
        }
        else
        if(ScreenH==400) {
            g.drawString(""+MAXscore+"", (2*ScreenW)/3, (ScreenH/3)+(ScreenH/32)-5, Graphics.TOP|Graphics.HCENTER);
            g.drawString(""+Point+"", (2*ScreenW)/3, (ScreenH/2)+(ScreenH/16)-5, Graphics.TOP|Graphics.HCENTER);

        }
        else
        if(ScreenH>400) {
            g.drawString(""+MAXscore+"", (2*ScreenW)/3, (ScreenH/3)+(ScreenH/32)+5, Graphics.TOP|Graphics.HCENTER);
            g.drawString(""+Point+"", (2*ScreenW)/3, (ScreenH/2)+(ScreenH/16)-5, Graphics.TOP|Graphics.HCENTER);

        }
        else
        if(ScreenH<320) {
            g.drawString(""+MAXscore+"", (2*ScreenW)/3, (ScreenH/3)+(ScreenH/32)-5, Graphics.TOP|Graphics.HCENTER);
            g.drawString(""+Point+"", (2*ScreenW)/3, (ScreenH/2)+(ScreenH/32), Graphics.TOP|Graphics.HCENTER);

        }
    }
    /**
     * The selected ad gets a 2 pixel yellow line on its inner edge; the top ad's bottom and the
     * bottom ad's top sit on the band edges, so each fills its band.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {

                g.setColor(246, 234, 46);
                g.fillRect(0, AdsHeightDisplacement, ScreenW, 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {

                g.setColor(246, 234, 46);
                g.fillRect(0, ScreenH - 2 - AdsHeightDisplacement, ScreenW, 2);
            }
            // If an ad image is null, drawImage throws NullPointerException, and the catch skips
            // the rest of this method.
            g.drawImage(MenuCanvas.addImg1, ScreenW / 2, ScreenH - AdsHeightDisplacement,
                    Graphics.TOP | Graphics.HCENTER);
            g.drawImage(MenuCanvas.addImg, ScreenW / 2, AdsHeightDisplacement,
                    Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception e) {
        }
    }
    /**
     * Runs a GameAnimation task after 100 ms and then every 50 ms; the null check keeps it to one
     * timer.
     */
    public void startTimer() {
        if (timer1 == null) {
            timer1 = new Timer();
            timer1.schedule(new GameAnimation(this), 100, 50);
        }
    }

    /**
     * Tests touch regions in order and acts on the first hit: pause button in the bottom-left,
     * sound button, bottom ad strip between pause and back buttons, top ad band, then the play
     * area for a jump while running or paused.
     */
    protected void pointerPressed(int x,int y) {
        if(x< pauseSprite.getWidth()+5 && y < ScreenH && y >ScreenH -50) {

            pauseSprite.nextFrame();
                if(pauseSprite.getFrame()==0){
                    gamePauseB=true;
                    boolgamebegin=false;
                }else{
                    gamePauseB = false;
                    boolgamebegin = true;
                    selectedMenu=1;
                 }
            }
            else
        if(x>soundSprite.getX() && x<soundSprite.getX()+soundSprite.getWidth() &&
           y>MenuCanvas.addImg.getHeight() && y<MenuCanvas.addImg.getHeight()+soundSprite.getHeight()){

            // Only the frame changes here; the next tick or resume applies the sound state.
            soundSprite.nextFrame();

           }
                else
        if (y >= ScreenH - AdsHeightDisplacement  && x<(ScreenW-LoadingCanvas.back.getWidth()) &&
            x>pauseSprite.getWidth()+5) {

                    // Touching an ad selects its row and confirms it at once.
                    selectedMenu = MaxMenuItem+1;
                    HandleOkKey();
                }
            else
        if ( y < AdsHeightDisplacement) {

                    selectedMenu = 0;
                    HandleOkKey();
                }
            else
        if (boolgamebegin || gamePauseB) {
                    calculateSelectionitem(x,y);
                }
        }

    /**
     * A touch jump needs the point inside the play bounds and below the sound button, then the
     * same conditions as key 5; pointerDragged calls this on every move, so dragging across the
     * play area can start a jump.
     */
    void calculateSelectionitem(int x,int y) {
        if (x > mBoundLeftX&& x < mBoundRightX && y > soundSprite.getY()+soundSprite.getHeight()&& y < mBoundDownY) {

        if(!gameoverB && !gamePauseB && !gameReadyB)
            if(parkour.getSprite().getFrame()<=6)
                if(collisionB && !moveB) {
                    parkour.parkourJump();
                    parkourJumpB=true;
                }
            }

        }

    /**
     * Releases on the ad screen go to fsa; otherwise a release in the middle band while paused
     * resumes play, and one in the bottom-right back area leaves for the menu.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (CurrentScreen != GScreen && CurrentScreen != RScreen) {
                fsa.pointerReleased(x, y);
            } else {

                if (x > mBoundLeftX&& x < mBoundRightX && y > mBoundUpY
                        && y < (mBoundDownY) && !gameoverB && !gamePauseB && !gameReadyB) {
                }

                // The band runs from the screen middle minus the pause image height to the middle
                // plus it, 45 pixels each way for a 45 pixel image.
                if((x > 0&& x < ScreenW ) && (y > ((getHeight()/2)-imgPause.getHeight())
                     && y < (((getHeight()/2))+imgPause.getHeight())) && gamePauseB) {

                    gamePauseB=false;
                    pauseSprite.setFrame(1);
                    selectedMenu=1;
                    boolgamebegin = true;
                    if(soundSprite.getFrame()==1)
                        gameSound.stop(Sound.BG_SOUND);
                    else
                        gameSound.play(Sound.BG_SOUND);
                }

                if(x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH-50){
                   boolgamebegin = false;
                   gameSound.stop(Sound.BG_SOUND);
                   AppMidlet.StartMenuScreen();
                }

                }
            }

        }

    protected void pointerDragged(int x, int y) {

            calculateSelectionitem(x,y);
    }

    /**
     * Pausing first keeps the game halted while the platform request opens the link; any exception
     * from the request is ignored.
     */
    void openBottumURl() {
        gamePauseB = true;
        boolgamebegin = false;
        try {
                   AppMidlet.platformRequest(MenuCanvas.addURL1);
                } catch (Exception ee) {
                }
    }

    /**
     * Same as openBottumURl, for the top ad link.
     */
    void openTopURl() {
        gamePauseB = true;
        boolgamebegin = false;
        try {
                   AppMidlet.platformRequest(MenuCanvas.addURL);
                } catch (Exception e) {
                }
    }

}
