package ixraTra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It starts with the start ad, then shows the menu, from which a round or the exit ad
 * is started.
 */
public class IxraTra extends MIDlet {

  public static String isSoundOn = "true";
  Display display;
  MenuCanvas menuCanvas;
  GameCanvas gameCanvas;
  boolean isStarted = false;

  protected void startApp() {
    // startApp runs again after a pause, and the start ad is shown only the first time.
    if (!isStarted) {
      isStarted = true;
      display = Display.getDisplay(this);
      WrapperAd wrapperAd = new WrapperAd();
      display.setCurrent(wrapperAd);
      wrapperAd.AdsForm(this, true);
    }
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  public void startMainApp() {
    StartMenuScreen();
  }

  public void StartMenuScreen() {
    if (menuCanvas == null) {
      menuCanvas = new MenuCanvas(this);
    }
    display.setCurrent(menuCanvas);
  }

  /**
   * The canvas is built for the first round only; each later round starts again from setInitials.
   */
  public void StartGameScreen() {
    if (gameCanvas == null) {
      gameCanvas = new GameCanvas(this);
    } else {
      gameCanvas.setInitials();
      GameCanvas.CurrentScreen = GameCanvas.GScreen;
    }
    display.setCurrent(gameCanvas);
  }

  public void StartExitAd() {
    WrapperAd wrapperAd = new WrapperAd();
    display.setCurrent(wrapperAd);
    wrapperAd.AdsForm(this, false);
  }

  public void midpStop() {
    destroyApp(true);
    notifyDestroyed();
  }
}
