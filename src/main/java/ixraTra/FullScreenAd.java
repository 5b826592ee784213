/*
 * Holds the full-screen ad and handles input on it. LoadImages records the screen size and asks
 * the ad library for an ad on its own thread. adsReceived scales the image to that size and stores
 * it with its URL in static fields, which the canvas checks before drawing. Select or a touch then
 * opens the URL through the MIDlet; the soft keys or the back button return to the menu.
 */
package ixraTra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The ad that GameCanvas shows after game over (CurrentScreen FSAScreen) once addImg holds one.
 * Select or a touch on the ad opens its URL; a soft key or the back button leads to the menu.
 */
public class FullScreenAd implements AddsResponce {

  /**
   * Stays null until an ad with an image arrives; being static, it is shared by every instance.
   */
  public static Image addImg = null;
  static String addURL;
  IxraTra aMidlet;
  int ScreenW, ScreenH;

  public FullScreenAd(IxraTra appMidlet) {
    aMidlet = appMidlet;
  }

  /**
   * The size is stored before the request starts because adsReceived scales to it on the request
   * thread.
   */
  public void LoadImages(int w, int h) {
    ScreenW = w;
    ScreenH = h;
    new GetAddsData(aMidlet, Constants.MLID, w, h, this, Constants.AppStore, "true")
            .getAdsBannerInThread();
  }

  /**
   * Runs on the ad request's thread. A null image leaves any earlier ad and URL in place.
   */
  public void adsReceived(Vector vector) {
    Image img = (Image) vector.elementAt(0);
    if (img != null) {
      addURL = (String) vector.elementAt(1);
      addImg = LoadingCanvas.scaleImage(img, ScreenW, ScreenH);
    }
  }

  public void adsReceivedError(int errorCode) {
  }

  public void DrawFullScreenAd(Graphics g) {
    g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(),
            ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
  }

  public void keyPressed(int keyCode) {
    switch (keyCode) {
      case -5:
        openAd();
        break;
      case -6:
      case -7:
        backToMenu();
        break;
    }
  }

  public void pointerReleased(int x, int y) {
    // Releases inside the back button's square in the bottom-right corner go to the menu, and all
    // others open the ad. At 240x320, with its 30x30 button, that means x above 210 and y above
    // 290.
    if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
      backToMenu();
    } else {
      openAd();
    }
  }

  void openAd() {
    try {
      aMidlet.platformRequest(addURL);
    } catch (Exception e) {
      System.out.println("Exception openAd " + e);
    }
  }

  /**
   * Puts the canvas back on its game screen before the menu is shown.
   */
  void backToMenu() {
    GameCanvas.CurrentScreen = GameCanvas.GScreen;
    aMidlet.StartMenuScreen();
  }
}
