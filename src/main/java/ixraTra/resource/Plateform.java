/*
 * Builds one obstacle from a hurdle image and a thin collision strip, chosen by hurdle number 0 to
 * 4. Each number has its own size as a fraction of the screen, and any other number loads nothing.
 * createSprite wraps both images and must follow loadImage. The hurdle and its collision strip are
 * separate sprites: setPosition and move act only on the hurdle, while moveCollision moves the
 * strip, so the caller must keep the two aligned.
 */
package ixraTra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ixraTra.GameCanvas;
import ixraTra.LoadingCanvas;

public class Plateform {

    GameCanvas GC;
    Image hurdleImage, collosion;
    Sprite hurdleSprite, collisionSprite;

    public Plateform(GameCanvas GC) {
        this.GC = GC;
    }

    public void loadImage(int hurdleNo) {

        try {
            if (hurdleNo == 0) {
                // Hurdle 0 spans the full width. On 240x320 it is 240x54 px, with a collision
                // strip 3 px tall ((int) 3.73).
                int TempHurdleX = GC.ScreenW * 1;
                int TempHurdleY = (int) (GC.ScreenH * .16875);
                int TempCollisionY = (int) (GC.ScreenH * .01166666666666666);

                hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), TempHurdleX, TempHurdleY);
                collosion = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/collision_" + hurdleNo + ".png"), TempHurdleX, TempCollisionY);
            } else if (hurdleNo == 1) {
                // On 240x320 this gives a 150x38 px hurdle.
                int TempHurdleX = (int) (GC.ScreenW * .625);
                int TempHurdleY = (int) (GC.ScreenH * .11875);
                int TempCollisionY = (int) (GC.ScreenH * .01166666666666666);

                hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), TempHurdleX, TempHurdleY);

                collosion = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/collision_" + hurdleNo + ".png"), TempHurdleX, TempCollisionY);
            } else if (hurdleNo == 2) {
                // On 240x320 the width truncates from 78.99 to 78, and the height is 72.
                int TempHurdleX = (int) (GC.ScreenW * .329166);
                int TempHurdleY = (int) (GC.ScreenH * .225);
                int TempCollisionY = (int) (GC.ScreenH * .01166666666666666);

                hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), TempHurdleX, TempHurdleY);

                collosion = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/collision_" + hurdleNo + ".png"), TempHurdleX, TempCollisionY);
            } else if (hurdleNo == 3) {
                // Wider than the screen: 399 px on a 240 px wide display.
                int TempHurdleX = (int) (GC.ScreenW * 1.66666);
                int TempHurdleY = (int) (GC.ScreenH * .146875);
                int TempCollisionY = (int) (GC.ScreenH * .01166666666666666);

                hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), TempHurdleX, TempHurdleY);
                collosion = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/collision_" + hurdleNo + ".png"), TempHurdleX, TempCollisionY);
            } else if (hurdleNo == 4) {
                // On 240x320 this gives 189x38 px.
                int TempHurdleX = (int) (GC.ScreenW * .7916666666666666);
                int TempHurdleY = (int) (GC.ScreenH * .11875);
                int TempCollisionY = (int) (GC.ScreenH * .01166666666666666);

                hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), TempHurdleX, TempHurdleY);
                collosion = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/collision_" + hurdleNo + ".png"), TempHurdleX, TempCollisionY);
            }
        } catch (Exception e) {
            System.out.println("Exception in loading Player " + e);
        }
    }

    public void createSprite() {
        // Each sprite is a single frame of the full image.
        hurdleSprite = new Sprite(hurdleImage);
        collisionSprite = new Sprite(collosion);
    }

    public Sprite getSprite() {
        return hurdleSprite;
    }

    public Sprite getCollosionSprite() {
        return collisionSprite;
    }

    public void setPosition(int x, int y) {
        hurdleSprite.setPosition(x, y);
    }

    /**
     * The collision strip is painted after the hurdle, so it appears on top of it.
     */
    public void draw(Graphics g) {
        hurdleSprite.paint(g);
        collisionSprite.paint(g);
    }

    public void move(int x, int y) {
        hurdleSprite.move(x, y);
    }

    public void moveCollision(int x, int y) {
        collisionSprite.move(x, y);
    }
}
