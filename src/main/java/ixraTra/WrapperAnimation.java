/*
 * Timer task for WrapperAd's waiting screen: each tick advances the spinner, scrolls the text and,
 * after 30 ticks of 500 ms (about 15 s), gives up on the ad.
 */
package ixraTra;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

  WrapperAd lc;

  public WrapperAnimation(WrapperAd lc) {
    this.lc = lc;

  }

  public void run() {

    lc.spriteLoading.nextFrame();
    lc.count = lc.count + 1;
    lc.moveX = lc.moveX - (lc.ScreenW) / 12;

    System.out.println("count = " + lc.count);
    // give up waiting for the ad after 30 ticks
    if (lc.count >= 30) {
      if (lc.isOnStart) {

        lc.aMidlet.startMainApp();
      } else {
        lc.aMidlet.midpStop();
      }
      lc.endTimer();
    }

    lc.repaint();
    lc.serviceRepaints();

  }
}
