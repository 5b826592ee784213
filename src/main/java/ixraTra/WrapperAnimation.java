/*
 * Timer task that drives WrapperAd's waiting screen. Each run advances the loading sprite and
 * scrolls the text left by a twelfth of the screen width. After 30 runs it starts the main app or
 * stops the MIDlet, ends the timer, and repaints.
 */
package ixraTra;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

  WrapperAd wrapperAd;

  public WrapperAnimation(WrapperAd wrapperAd) {
    this.wrapperAd = wrapperAd;

  }

  public void run() {

    wrapperAd.spriteLoading.nextFrame();
    wrapperAd.count = wrapperAd.count + 1;
    wrapperAd.moveX = wrapperAd.moveX - (wrapperAd.ScreenW) / 12;

    System.out.println("count = " + wrapperAd.count);
    // give up waiting for the ad after 30 ticks
    if (wrapperAd.count >= 30) {
      if (wrapperAd.isOnStart) {

        wrapperAd.aMidlet.startMainApp();
      } else {
        wrapperAd.aMidlet.midpStop();
      }
      wrapperAd.endTimer();
    }

    wrapperAd.repaint();
    wrapperAd.serviceRepaints();

  }
}
