/*
 * Draws the start menu and turns keys and touches into a round or the exit ad. The constructor
 * loads the default banner at the full screen width and 50 pixels high. It then asks the ad
 * library for a banner on its own thread, and adsReceived later swaps both banners and repaints.
 * The banner images and URLs are static, so every instance shares them. paint lays the two items
 * out through itemY, and pointerReleased uses the same function to hit-test touches, so the drawn
 * rows and the touch areas stay in step.
 */
package ixraTra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The menu: the top banner (addImg) above, the bottom banner (addImg1) below, and the items play
 * and exit between them. The banners are the default /res/add.png until the ad library sends one.
 */
public class MenuCanvas extends Canvas implements AddsResponce {

  public static Image addImg, addImg1;
  public static String addURL, addURL1;
  static int AddHeight = 50, ItemHeight = 40;
  IxraTra aMidlet;
  int ScreenW, ScreenH;
  int selectedItem = 0;
  String[] menuItem = {"PLAY", "EXIT"};
  Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

  public MenuCanvas(IxraTra appMidlet) {
    setFullScreenMode(true);
    aMidlet = appMidlet;
    ScreenW = getWidth();
    ScreenH = getHeight();
    try {
      // Scaled to the full width and AddHeight rows, the same size the ad request below names.
      addImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), ScreenW, AddHeight);
      addImg1 = addImg;
    } catch (Exception e) {
      System.out.println("Exception loading add " + e);
    }
    new GetAddsData(aMidlet, Constants.MLID, ScreenW, AddHeight, this, Constants.AppStore,
            "true").getAdsBannerInThread();
  }

  /**
   * Gives the top edge of an item row: the first starts ItemHeight above the vertical middle, and
   * each later one starts 50 pixels lower. At 240x320, play spans y 120 to 159 and exit spans 170
   * to 209.
   */
  int itemY(int item) {
    return ScreenH / 2 - ItemHeight + item * (ItemHeight + 10);
  }

  protected void paint(Graphics g) {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, ScreenW, ScreenH);
    g.drawImage(addImg, ScreenW / 2, 0, Graphics.TOP | Graphics.HCENTER);
    g.drawImage(addImg1, ScreenW / 2, ScreenH, Graphics.BOTTOM | Graphics.HCENTER);
    g.setFont(menuFont);
    for (int i = 0; i < menuItem.length; i++) {
      if (i == selectedItem) {
        g.setColor(246, 234, 46);
        g.fillRect(ScreenW / 4, itemY(i), ScreenW / 2, ItemHeight);
        g.setColor(0, 0, 0);
      } else {
        g.setColor(255, 255, 255);
      }
      g.drawString(menuItem[i], ScreenW / 2, itemY(i) + (ItemHeight - menuFont.getHeight()) / 2,
              Graphics.TOP | Graphics.HCENTER);
    }
  }

  protected void keyPressed(int keyCode) {
    switch (keyCode) {
      case -1:
        // Adding the length before subtracting keeps the index non-negative, so from 0 this wraps
        // to the last item: (0 + 2 - 1) % 2 = 1.
        selectedItem = (selectedItem + menuItem.length - 1) % menuItem.length;
        break;
      case -2:
        selectedItem = (selectedItem + 1) % menuItem.length;
        break;
      case -5:
        selectMenuItem();
        break;
    }
    repaint();
  }

  protected void pointerReleased(int x, int y) {
    for (int i = 0; i < menuItem.length; i++) {
      // A touch in the 10-pixel gap between the rows, or outside them, selects nothing.
      if (y >= itemY(i) && y < itemY(i) + ItemHeight) {
        selectedItem = i;
        selectMenuItem();
      }
    }
  }

  void selectMenuItem() {
    // Index 0 is play; any other index is exit.
    if (selectedItem == 0) {
      aMidlet.StartGameScreen();
    } else {
      aMidlet.StartExitAd();
    }
  }

  /**
   * The one banner that arrives is shown both above and below.
   */
  public void adsReceived(Vector vector) {
    // Runs on the ad request's thread; a null image keeps the current banners and URLs.
    Image img = (Image) vector.elementAt(0);
    if (img != null) {
      addImg = LoadingCanvas.scaleImage(img, ScreenW, AddHeight);
      addImg1 = addImg;
      addURL = (String) vector.elementAt(1);
      addURL1 = addURL;
      repaint();
    }
  }

  public void adsReceivedError(int errorCode) {
  }
}
