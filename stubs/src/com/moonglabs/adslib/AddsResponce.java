/*
 * Stand-in for the ad library's callback interface. The maker's ad library is not served, so
 * this is a plain replacement written from the game's callers.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

  /**
   * Element 0 is the ad's Image and element 1 its URL.
   */
  void adsReceived(Vector vector);

  void adsReceivedError(int errorCode);
}
