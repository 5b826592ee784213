/*
 * Animates the player's horse from a 12-frame strip. Frames 0 to 6 are the run cycle and frames 7
 * to 11 are the jump. parkourRun advances the run every second call; once the frame reaches 6 or
 * more, it re-applies the stored parkourSetFrameNo. parkourJump stores frame 7.
 * parkourJumpAnimation advances that stored frame every fifth call and returns to frame 0 at 11,
 * so the jump frames appear on screen through parkourRun.
 */
package ixraTra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ixraTra.GameCanvas;
import ixraTra.LoadingCanvas;

public class Parkour {

    GameCanvas GC;
    public Image parkourImage;
    /**
     * Static, so the most recently created sprite is shared by every instance.
     */
    public static Sprite parkourSprite;
    private int parkourFrameNo, parkourSetFrameNo, parkourTimer;

    public Parkour(GameCanvas canvas) {
        this.GC = canvas;

    }

    public void loadImage() {

        try {

            // Each frame is 0.225 of the screen width. For 240x320 that gives 54 px frames, a 648
            // px wide strip, and a height of 132.
            parkourImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/horse/horse.png"),
                    12 * (int) (GC.ScreenW * .225), (int) (GC.ScreenH * .4125));


        } catch (Exception e) {
            System.out.println("Exce horce");
        }
    }

    public void createSprite() {
        parkourSprite = new Sprite(parkourImage, parkourImage.getWidth() / 12, parkourImage.getHeight());
    }

    public Sprite getSprite() {
        return parkourSprite;
    }

    public void draw(Graphics g) {
        parkourSprite.paint(g);
    }

    public void setPosition(int x, int y) {
        parkourSprite.setPosition(x, y);
    }

    public void setInitialFrame() {
        parkourFrameNo = 0;
        parkourSetFrameNo = parkourFrameNo;
        parkourSprite.setFrame(parkourSetFrameNo);
    }

    public void parkourRun() {
        // Frame 6 or later means the run cycle ended or a jump is in progress, so the stored frame
        // (0, or a jump frame) is applied.
        if (parkourSprite.getFrame() >= 6) {
            parkourSprite.setFrame(parkourSetFrameNo);
        } else {
            // Checking parity advances the frame on every second call, halving the animation
            // speed.
            if (parkourTimer % 2 == 0) {
                parkourSprite.nextFrame();
            }
            parkourTimer++;
        }

    }

    public void parkourJump() {
        parkourFrameNo = 7;
        parkourSetFrameNo = parkourFrameNo;
        parkourSprite.setFrame(parkourSetFrameNo);
    }

    public void parkourJumpAnimation() {

        if (parkourSprite.getFrame() >= 7 && parkourSprite.getFrame() < 11) {

            // Steps the stored jump frame on every fifth call, so each jump frame lasts five
            // calls.
            if (parkourTimer % 5 == 0) {

                parkourFrameNo++;
                parkourSetFrameNo = parkourFrameNo;
            }
            parkourTimer++;
        } else if (parkourSprite.getFrame() == 11) {
            System.out.println("horseSprite.getFrame()" + parkourSprite.getFrame());
            setInitialFrame();
        }
    }
}
