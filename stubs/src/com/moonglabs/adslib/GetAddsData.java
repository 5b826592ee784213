/*
 * Stand-in for the ad library's ad request. The maker's ad library is not served, so this is a
 * plain replacement written from the game's callers: it serves no ads from a network. In its own
 * thread it reads the image file named by the system property adslib.image and hands it, with
 * the URL in adslib.url, to adsReceived. With no adslib.image, or a file that is not an image, it
 * calls adsReceivedError. The requested size is left to the caller, which scales what it gets.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

  public static final int NO_AD = 1;
  public static final int UNREADABLE_AD = 2;
  AddsResponce responce;

  public GetAddsData(MIDlet midlet, String mlid, int width, int height, AddsResponce responce,
          String appStore, String fullScreen) {
    this.responce = responce;
  }

  public void getAdsBannerInThread() {
    new Thread(this).start();
  }

  public void run() {
    String imagePath = System.getProperty("adslib.image");
    if (imagePath == null) {
      responce.adsReceivedError(NO_AD);
      return;
    }
    Image image;
    try {
      InputStream in = new FileInputStream(imagePath);
      try {
        image = Image.createImage(in);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      responce.adsReceivedError(UNREADABLE_AD);
      return;
    }
    Vector ad = new Vector();
    ad.addElement(image);
    ad.addElement(System.getProperty("adslib.url"));
    responce.adsReceived(ad);
  }
}
