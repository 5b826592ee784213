/*
 * Shows a full-screen banner ad while the app starts or closes, and waits for the ad with
 * scrolling text and an animated loading sprite. AdsForm asks GetAddsData for a banner in a
 * background thread and starts a 500 ms timer that runs WrapperAnimation. When the ad arrives
 * (adsReceived), the image is drawn centred and the timer stops. Where isOnStart is true, the
 * commands are Click and Option then Skip, which starts the main app. Otherwise they are Click and
 * Option then Exit, which stops the MIDlet. A null image, an error, or 30 timer ticks without an
 * ad skip the ad screen and take that same start or stop path.
 */
package ixraTra;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements AddsResponce, CommandListener {

  /**
   * Static, so it is shared by every instance; each AdsForm call replaces it with a new request.
   */
  public static GetAddsData getAds;
  Image addImg = null;
  Command click, exit, skip, optionSkip, optionExit;
  String addURL;
  String loadingdata = "Sample Studio believes in rapid, iterative customer driven development. Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@studio.example";
  boolean isOnStart = true;
  IxraTra aMidlet;
  /**
   * Read once at construction; sizeChanged and AdsForm refresh them, and paint uses them.
   */
  int ScreenW = getWidth(), ScreenH = getHeight();
  Timer Wrappertimer;
  Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
  /**
   * Incremented by WrapperAnimation on each tick; at 30 the wait is abandoned, so AdsForm resets
   * it before restarting the timer.
   */
  int count = 0;
  /**
   * Left edge of the scrolling text. For a 240 px wide screen it starts at 180, and each tick
   * moves it 20 px left.
   */
  public int moveX = ScreenW * 3 / 4;
  private Image imgLoading;
  public Sprite spriteLoading;
  /**
   * Plays all 12 frames of the loading strip in order.
   */
  int[] sequence = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

  public void sizeChanged(int w, int h) {
    ScreenH = h;
    ScreenW = w;
  }

  public WrapperAd() {
    loading();
  }

  /**
   * Scales the strip to 12 frames of 0.1458 screen width each. For 240x320 that is 12 x 35 = 420
   * px by 35 px, so each sprite frame is 35x35. Any exception is swallowed, leaving spriteLoading
   * unset.
   */
  void loading() {
    try {
      imgLoading = LoadingCanvas.scaleImage(Image.createImage("/res/loading.png"),
              (int) (ScreenW * .14583333333333334) * 12, (int) (ScreenH * .109375));
      spriteLoading = new Sprite(imgLoading, imgLoading.getWidth() / 12, imgLoading.getHeight());
      spriteLoading.setFrameSequence(sequence);

    } catch (Exception e) {
    }
  }

  /**
   * Resets count before startTimer, so the 30-tick limit is measured from this request.
   */
  public void AdsForm(IxraTra appMidlet, boolean AdPosition) {
    count = 0;
    aMidlet = appMidlet;
    ScreenW = getWidth();
    ScreenH = getHeight();
    isOnStart = AdPosition;
    getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW, ScreenH, this, Constants.AppStore,
            "true");
    getAds.getAdsBannerInThread();

    startTimer();
  }

  /**
   * The "nokia1" store gets black text on white; every other store gets white on black.
   */
  protected void paint(Graphics g) {
    if (Constants.AppStore.equals("nokia1")) {
      g.setColor(255, 255, 255);
    } else {
      g.setColor(0, 0, 0);
    }
    g.fillRect(0, 0, ScreenW, ScreenH);
    g.setFont(WrapperFont);
    if (Constants.AppStore.equals("nokia1")) {
      g.setColor(0, 0, 0);
    } else {
      g.setColor(255, 255, 255);
    }
    if (addImg != null) {
      g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    } else {
      g.drawString(loadingdata, moveX, ScreenH / 3, Graphics.TOP | Graphics.LEFT);
      // imgLoading width / 24 is half of one frame, so the visible frame is centred horizontally.
      spriteLoading.setPosition(ScreenW / 2 - imgLoading.getWidth() / 24, ScreenH / 2 - imgLoading.getHeight() / 2);
      spriteLoading.paint(g);

    }
  }

  /**
   * The null check keeps a single timer running. The first tick is at 500 ms and later ticks every
   * 500 ms, so 30 ticks is about 15 seconds.
   */
  public void startTimer() {
    if (Wrappertimer == null) {
      Wrappertimer = new Timer();
      Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
    }
  }

  /**
   * Nulling the field lets a later startTimer create a fresh Timer, since a cancelled one cannot
   * be rescheduled.
   */
  void endTimer() {
    if (Wrappertimer != null) {
      Wrappertimer.cancel();
      Wrappertimer = null;
    }
  }

  void ShowStartAd() {
    repaint();
    serviceRepaints();
    click = new Command("Click", Command.OK, 1);
    optionSkip = new Command("Option", Command.OK, 2);
    addCommand(click);
    addCommand(optionSkip);
    setCommandListener(this);
  }

  /**
   * Swaps Click and Option for a single Skip command, so the ad can no longer be opened from this
   * menu.
   */
  void showOptionSkip() {
    repaint();
    serviceRepaints();
    try {
      removeCommand(click);
      removeCommand(optionSkip);
    } catch (Exception e) {
      System.out.println("Exception in showOptionMenu " + e);
    }
    skip = new Command("Skip", Command.CANCEL, 2);
    addCommand(skip);
    setCommandListener(this);
  }

  /**
   * Same as showOptionSkip, but it removes optionExit and offers Exit for the end-of-app flow.
   */
  void showOptionExit() {
    repaint();
    serviceRepaints();
    try {
      removeCommand(click);
      removeCommand(optionExit);
    } catch (Exception e) {
      System.out.println("Exception in showOptionMenu " + e);
    }
    exit = new Command("Exit", Command.CANCEL, 2);
    addCommand(exit);
    setCommandListener(this);
  }

  void ShowEndAd() {
    repaint();
    serviceRepaints();
    try {
      removeCommand(skip);
    } catch (Exception e) {
      System.out.println("Exception in showEndAd " + e);
    }
    click = new Command("Click", Command.OK, 1);
    optionExit = new Command("Option", Command.OK, 2);
    addCommand(click);
    addCommand(optionExit);
    setCommandListener(this);
  }

  /**
   * Element 0 is the ad image and element 1 its URL. Both branches stop the timer, so the 30-tick
   * timeout cannot fire after a reply.
   */
  public void adsReceived(Vector vector) {
    addImg = (Image) vector.elementAt(0);

    addURL = (String) vector.elementAt(1);

    if (addImg != null) {
      if (isOnStart) {
        ShowStartAd();
      } else {
        ShowEndAd();
      }
      endTimer();
    } else {
      if (isOnStart) {
        aMidlet.startMainApp();
      } else {
        aMidlet.midpStop();
      }
      endTimer();
    }
  }

  /**
   * errorCode is not inspected; every error takes the same start or stop path as a missing image.
   */
  public void adsReceivedError(int errorCode) {
    if (isOnStart) {
      aMidlet.startMainApp();
    } else {
      aMidlet.midpStop();
    }
    endTimer();
  }

  /**
   * Commands are matched by identity against the fields that hold the currently created instances.
   */
  public void commandAction(Command command, Displayable displayable) {
    if (command == click) {
      openWrapperAd();
    }
    if (command == optionSkip) {
      showOptionSkip();
    }
    if (command == optionExit) {
      showOptionExit();
    }
    if (command == skip) {
      aMidlet.startMainApp();
    }
    if (command == exit) {
      aMidlet.midpStop();
    }
  }

  /**
   * Hands addURL to the platform, which may open a browser. A ConnectionNotFoundException is only
   * logged.
   */
  public void openWrapperAd() {
    try {
      aMidlet.platformRequest(addURL);
    } catch (ConnectionNotFoundException ex) {
      System.out.println("Exception commandAction : " + ex);
    }
  }
}
