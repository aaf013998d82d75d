/*
 * Runs a paper-toss game on a canvas. An arrow sweeps back and forth. The fire key freezes it and
 * launches a paper along a sine-shaped arc, and the arc's sideways drift comes from the arrow
 * angle plus a random wind applied after the peak. A pixel-level collision with the bin while the
 * paper falls scores a point. drawGame is both the painter and the per-frame state machine: each
 * call advances the arrow, the paper, the moving bin and several frame counters, while handleKey
 * only sets flags that drawGame reads. About thirty frames after a throw, drawGame picks a new bin
 * position through the start…Mode method for the current difficulty and calls newRound. Score,
 * lives, pause and lock flags are inherited, and the best scores persist as three string records
 * in difficulty order.
 */
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * The Dustbin game itself
 *
 */
public final class DustbinGame extends MainCanvas 
{
    /**
     * Used only by finishGame to shut the application down.
     */
    private EMidlet midlet;
    private Image backgroundImage, dustbinImage, dustbinFullImage, chairImage, boxImage, fanImage, fanAltImage, arrowImage, arrowAltImage, dustbinAnimImage, paperImage, redDustbinImage, redDustbinFullImage, spotImage, pointIcon;
    /**
     * dustbinSprite shows the full-bin image on top of the plain bin that drawGame paints at
     * binX/binY. It is the only sprite with a reduced collision rectangle, so it alone decides
     * whether a throw scores.
     */
    private Sprite chairSprite, fanSprite, dustbinSprite, arrowSprite, boxSprite, backgroundSprite, arrowAltSprite, dustbinAnimSprite;
    private Sprite paperSprite, spotSprite;
    /**
     * Sweeps from 0 to 180 and back in arrowStep-degree steps. When fire is pressed the value is
     * frozen: 90 or less sends the paper left, above 90 sends it right.
     */
    private float arrowAngle = 0.0F; // Create variable of type float to hold the rotation value.
    private Image rotatedArrowImage = null; // holds the rotated instance of the arrow image
    /**
     * Phase of the throw arc, raised by 10 per frame up to 180. Above 90 the paper is falling, and
     * only then can it score or be pushed by the wind.
     */
    private float throwAngle = 0.0F; // Create variable of type float to hold the rotation value.
    /**
     * Sideways offset from paperStartX in pixels. It builds up frame by frame during the flight
     * and is reset to 0 by newRound.
     */
    private float paperDrift = 0.0F; // accumulated horizontal movement

    private int dustbinType = 0; // this indicates wich picture is selected for dustbin if 0 it is normal gray dustbin but if 1 it is red dustbin
    private Image rotatedPaperImage = null; // holds the rotated instance of the paper image
    /**
     * newRound does not reset this value, so the paper's spin carries on from where the previous
     * round left it.
     */
    private float paperSpin = 0.0F; // Create variable of type float to hold the rotation value.
    private int paperSpinStep = 0; // make spin controllable
    /**
     * Set by the fire key. It starts the flight logic in drawGame until newRound clears it.
     */
    private boolean paperThrown;
    /**
     * While true the arrow stops swinging, which fixes arrowAngle as the throw direction.
     */
    private boolean fireHeld;
    /**
     * Set on a hit. It stops any further sideways and vertical movement of the paper.
     */
    private boolean paperHit;
    /**
     * True while arrowAngle is rising toward 180, false while it falls back to 0.
     */
    private boolean arrowSwinging;
    /**
     * Marks a scored round. It stops the spin and drives the "+1" display.
     */
    private boolean paperScored;
    /**
     * With binMovingRight true the bin steps toward smaller x. With binReturning true it steps
     * back. Only one of the two is true at a time once movement starts.
     */
    private boolean binReturning = false;
    private boolean binMovingRight = true;
    /**
     * Despite its name, this is set only on the miss path in drawGame. At round end it decides
     * whether a life is lost.
     */
    private boolean musicStarted = false;
    /**
     * Set when a point is awarded. It lets the streak bonus check fire.
     */
    private boolean scoreEffect = false;
    private boolean bonusShown = false;
    /**
     * Target size for rescaling the paper each flight frame. It starts at 50 and shrinks by 5 down
     * to 15 to fake distance.
     */
    private int paperWidth;
    private int paperHeight;
    /**
     * Frame counter after a hit. At value 1 the point is awarded, and the "+1" shows while it is
     * below 15.
     */
    private int plusOneTimer = 0;
    /**
     * Once started at 1, it keeps the paper hidden until it reaches 25.
     */
    private int paperHideTimer = 0;
    private int randomPos = 0;
    private int arrowX;
 // x position of sprite (top-left corner)
    private int arrowY;
 // y position of sprite (top-left corner)
    private int binX;
//-- to check dustbin x
    private int binY;
//-- to check dustbin y
    private int arrowStep = 0;
    /**
     * Counts frames of the bonus banner. It is drawn while the value is 0 to 19.
     */
    private int bonusTimer = 0; // use bonus time
    private Random random;// for random number
    private int chairSide = 0; // if 0 fan on left if 1 fan on right
    /**
     * Drawn in [0, 8) each round and applied each falling frame. Over the nine frames from 90 to
     * 170 degrees, a wind of 4.0 shifts drift by about 36 pixels.
     */
    private float windForce = 0; // for calculate the velocity of paper
    private double roundedWind = 0.0d; // windForce rounded to three decimals, shown on screen
    {
        // deault position arrow on middle
        arrowX = getWidth() / 2 - getWidth() / 12 - getWidth() / 48;
        arrowY = (getHeight() / 2) + getHeight() / 3 - getHeight() / 28;
        // default position of dustbin in middle
        binX = (getWidth() / 5) + getWidth() / 6 + getWidth() / 48;
        // These are the same bin coordinates startEasyMode sets. For a 240x320 canvas, binX = 48 +
        // 40 + 5 = 93 and binY = 160 + 53 = 213.
        binY = ((getHeight() / 2) + getHeight() / 6);
    }

    /**
     * Loads every image and builds the fixed sprites. All loads share one try block, so a failed
     * load leaves that field and every field after it null. That is why drawGame and newRound
     * null-check most sprites.
     */
    public DustbinGame(EMidlet midlet) 
    {
        this.midlet = midlet;
        try {
            // loading image
            backgroundImage = Image.createImage("/gameBg.png");
            fanImage = Image.createImage("/fan.png");
            chairImage = Image.createImage("/chair.png");
            fanAltImage = Image.createImage("/fan_01.png");
            spotImage = Image.createImage("/s.png");
            dustbinImage = Image.createImage("/dustbin_01.png");
            dustbinFullImage = Image.createImage("/dustbin_02.png");
            boxImage = Image.createImage("/box.png");
            redDustbinImage = Image.createImage("/red dustbin_01.png");
            redDustbinFullImage = Image.createImage("/red dustbin_02.png");
            arrowImage = Image.createImage("/arrow.png");
            arrowAltImage = Image.createImage("/arrow2.png");
            dustbinAnimImage = Image.createImage("/dustbin_ani.png");
            pointIcon = Image.createImage("/p.png");
            Image.createImage("/up.png");
            Image.createImage("/down.png");
            leftArrow = Image.createImage("/left.png");
            rightArrow = Image.createImage("/right.png");
            pauseImage = Image.createImage("/pause.png");
            homeImage = Image.createImage("/home.png");
            // The pause image holds two frames side by side, each half the image width.
            pauseButton = new Sprite(pauseImage, pauseImage.getWidth() / 2, pauseImage.getHeight());
            menuButton = new Sprite(homeImage);
            // loading sprites
            fanSprite = new Sprite(fanImage, fanImage.getWidth() / 2, fanImage.getHeight());
            spotSprite = new Sprite(spotImage);
            boxSprite = new Sprite(boxImage);
            // Uses the full-bin picture with the plain image's dimensions, so sizes are taken from
            // dustbinImage when the collision area is set.
            dustbinSprite = new Sprite(dustbinFullImage);
            // collision area of the dustbin opening
            dustbinSprite.defineCollisionRectangle(dustbinImage.getWidth() / 7, dustbinImage.getWidth() / 4, (dustbinImage.getHeight() / 2) + 5, (dustbinImage.getHeight() / 2) + 5);
            
            // Two-frame animation shown above the bin after a hit.
            dustbinAnimSprite = new Sprite(dustbinAnimImage, dustbinAnimImage.getWidth() / 2, dustbinAnimImage.getHeight());
            chairSprite = new Sprite(chairImage);
            backgroundSprite = new Sprite(backgroundImage);
            arrowSprite = new Sprite(arrowImage);
            arrowAltSprite = new Sprite(arrowAltImage);

        } catch (Exception e) {
            System.out.println("failed to load image");
        }

        this.selectedMenu = 0;
        random = new Random();// instance creating for random number

    }// DustBinGame constructor end

    /**
     * Builds the player that drawGame starts once per missed round. Its volume maps volumeLevel to
     * the 0–100 level scale in steps of 20, so level 3 gives 60.
     */
    public final void loadSounds() {
        // Prepares the in-game midi player, then plays out1.mid.
        String fileName = "in1.mid";
        InputStream midiStream = getClass().getResourceAsStream("/sound/" + fileName);
        try {
            sfxPlayer = Manager.createPlayer(midiStream, "audio/midi");
            sfxPlayer.realize(); // This ensures the player is correctly configured and ready.
            sfxVolume = (VolumeControl) sfxPlayer.getControl("VolumeControl");
            sfxVolume.setLevel((volumeLevel) * 20);
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (Exception ex) {// Catch any other exceptions that might occur.
            ex.printStackTrace();
        }
        playSound("out1.mid");// Then, start playing a different sound (out1.mid)
    }

    // easy mode: fixed dustbin position
    public final void startEasyMode() {
        binX = (getWidth() / 5) + getWidth() / 6 + getWidth() / 48;
        binY = ((getHeight() / 2) + getHeight() / 6);
    }

    // medium mode: one of six random dustbin positions
    public final void startNormalMode() {
        // Picks one of six bands for binX; binY never changes. For width 240: band 0 gives 30–49,
        // band 1 gives 0–23, band 2 gives 88–107, bands 3 and 5 give 120–139, and band 4 gives
        // 0–25. The width must be at least 12 or the modulo divides by zero.
        randomPos = (Math.abs(random.nextInt() % 6));
        System.out.println("drandompos*****===-----------------" + randomPos);
        if (randomPos == 0)
        {
            binX = getWidth() / 8 + Math.abs(random.nextInt() % (getWidth() / 12));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
        if (randomPos == 1)
        {
            binX = Math.abs(random.nextInt() % (getWidth() / 10));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
        if (randomPos == 2)
        {
            binX = (getWidth() / 5) + getWidth() / 6 + Math.abs(random.nextInt() % (getWidth() / 12));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
        if (randomPos == 3)
        {
            binX = (getWidth() - getWidth() / 2) + Math.abs(random.nextInt() % (getWidth() / 12));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
        if (randomPos == 4)
        {
            binX = Math.abs(random.nextInt() % (getWidth() / 9));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
        if (randomPos == 5)
        {
            binX = (getWidth() - getWidth() / 2) + Math.abs(random.nextInt() % (getWidth() / 12));
            binY = ((getHeight() / 2) + getHeight() / 6);
        }
    }

    // hard mode: random dustbin position near the left side
    public final void startHardMode() {
        // Precedence is (nextInt % width) / 8, then abs, then plus 10. For width 240 the remainder
        // lies in −239..239, dividing by 8 gives −29..29, so binX ends in 10..39.
        binX = Math.abs(random.nextInt() % getWidth() / 8) + 10;
        binY = ((getHeight() / 2) + getHeight() / 6);
    }

    /**
     * Resets every per-round flag and counter, rerolls the wind, paper, fan, bin colour and fan
     * side, and repositions all sprites. It must run before the first frame, because arrowStep is
     * 0 until then and paperSprite does not yet exist.
     */
    public final void newRound() {
        paperWidth = 50;
        paperHeight = 50;
        paperThrown = false; // variable for monitoring paper 
        arrowSwinging = true;
        paperHit = false;
        fireHeld = false;
        paperScored = false;
        binReturning = false;
        binMovingRight = true;
        binMoving = false;
        musicStarted = false;
        locked = false;
        scoresSaved = 0;
        bonusTimer = 0;
        bonusShown = false;
        holdTicks = 0;
        plusOneTimer = 0;
        paperHideTimer = 0;
        int i = 0;
        // default object coordinates
        arrowStep = 5;
        // At 20 degrees per frame the paper turns once every 18 frames, plus one frame spent
        // resetting to 0.
        paperSpinStep = 20;
        hitSoundPlayed = 0;
        missSoundPlayed = 0;
        paperDrift = 0.0f;
        // default position of paper on middle
        paperStartX = getWidth() / 2 - getWidth() / 12;
        // For height 320 this gives 160 + 106 + 10 = 276, just below the arrow.
        paperStartY = ((getHeight() / 2) + getHeight() / 3) + getHeight() / 32;
        // default postion of arrow on middle
        arrowX = getWidth() / 2 - getWidth() / 12 - getWidth() / 48;
        arrowY = (getHeight() / 2) + getHeight() / 3 - getHeight() / 28;
        //-----------------------------------------------------------
        arrowAngle = 0.0F; // Create variable of type float to hold the rotation value.
        throwAngle = 0.0F;// Create variable of type float to hold the rotation value.
        windForce = random.nextFloat() * 8.0F;
        // Adding 0.0005 before truncating rounds to three places. For example, 3.14159 becomes
        // 3142.09, then 3142, then 3.142.
        roundedWind = (int) ((windForce + 0.0005) * 1000.0) / 1000.0; // rounded to three decimals
        //----------------------------------------------------
        i = Math.abs(random.nextInt() % 5);//pick one of five paper images

        try {//random select item for what kind of paper will using
            if (i == 0) {
                paperImage = Image.createImage("/paper_01.png");
            }
            if (i == 1) {
                paperImage = Image.createImage("/paper_02.png");
            }
            if (i == 2) {
                paperImage = Image.createImage("/paper_03.png");
            }
            if (i == 3) {
                paperImage = Image.createImage("/paper_04.png");
            }
            if (i == 4) {
                paperImage = Image.createImage("/paper_05.png");
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("uuuuuuuuuuuuuuuuuuuuuu");
        }
        // A sprite is built from the unscaled image first because spotSprite below is placed using
        // this sprite's width. The final 41x42 sprite replaces it at the end of the method.
        paperSprite = new Sprite(paperImage);
        paperSprite.setPosition(paperStartX, paperStartY);

        // 0 puts the fan on the left and 1 puts it mirrored on the right. drawGame also uses this
        // value to choose the sign of the wind.
        chairSide = Math.abs(random.nextInt() % 2);
        if (dustbinSprite != null) {
            dustbinSprite.defineCollisionRectangle(dustbinImage.getWidth() / 7, dustbinImage.getWidth() / 4, (dustbinImage.getHeight() / 2) + 5, (dustbinImage.getHeight() / 2) + 5);
            dustbinSprite.setPosition(binX, binY);
        }
        if (chairSprite != null) {
            // This x equals the right-hand turn point of the moving bin in drawGame, plus half the
            // bin width.
            chairSprite.setPosition((getWidth() / 2) + getWidth() / 24 + getWidth() / 16, getHeight() - getHeight() / 2);
        }
        if (dustbinAnimSprite != null) {
            dustbinAnimSprite.setPosition(binX, binY);
            dustbinAnimSprite.setVisible(false);//use when throwed paper hit the dustbin the visible going true at that time
        }

        if (fanSprite != null) {
            if (chairSide == 0) {
                fanSprite.setTransform(Sprite.TRANS_NONE);
                fanSprite.setPosition(0 - (getWidth() / 20), (getHeight() / 2) + getHeight() / 4); // puts sprite fan to left position
            } else if (chairSide == 1) {
                fanSprite.setTransform(Sprite.TRANS_MIRROR); //puts fan sprite to mirrored position
                fanSprite.setPosition((getWidth() + getWidth() / 9) - (fanSprite.getWidth() + (2 * fanSprite.getWidth() / 10)), (getHeight() / 2) + getHeight() / 4); //get position on right
            }

        }
        if (arrowSprite != null) {
            arrowSprite.setPosition(arrowX, arrowY);
        }
        if (spotSprite != null) {
            // The spot is centred under the paper and about a twelfth of the screen lower. It is
            // hidden once fire is held during a throw.
            spotSprite.setPosition((paperStartX + (paperSprite.getWidth() / 2)) - spotSprite.getWidth() / 2, paperStartY + getHeight() / 11);
            spotSprite.setVisible(true);
        }
        if (backgroundSprite != null) {
            backgroundSprite.setPosition(0, 0);
        }
        if (boxSprite != null) {
            boxSprite.setPosition(getWidth() / 2 - boxSprite.getWidth() / 2, getHeight() / 2);
        }
        if (arrowAltSprite != null) {
            if (chairSide == 0) {
                arrowAltSprite.setTransform(Sprite.TRANS_MIRROR);
                arrowAltSprite.setPosition((getWidth() / 2) - (arrowAltSprite.getWidth() / 2), getHeight() / 2 + getHeight() / 18);
            } else if (chairSide == 1) {
                arrowAltSprite.setTransform(Sprite.TRANS_NONE);
                arrowAltSprite.setPosition((getWidth() / 2) - (arrowAltSprite.getWidth() / 2), getHeight() / 2 + getHeight() / 18);
            }
        }
// 0 picks the grey bin and 1 the red. The same value makes drawGame paint the matching plain
// image.
dustbinType = Math.abs(random.nextInt() % 2);// to find what kind of dustbin will use
        if(dustbinSprite!=null)
        { if(dustbinType == 0)
        {dustbinSprite.setImage(dustbinFullImage, dustbinImage.getWidth(), dustbinImage.getHeight());}
            if(dustbinType == 1)
    {dustbinSprite.setImage(redDustbinFullImage, redDustbinImage.getWidth(), redDustbinImage.getHeight());}
        
        }

        // Chooses one of two fan strips. Both are split into two frames of half the image width.
        i = Math.abs(random.nextInt() % 2);// if the i is zero the first type of fan value is gotten
        if (i == 0) {
            fanSprite.setImage(fanImage, fanImage.getWidth() / 2, fanImage.getHeight());
        }
        if (i == 1) {
            fanSprite.setImage(fanAltImage, fanAltImage.getWidth() / 2, fanAltImage.getHeight());
        }

            try {// stop the midi player
            // Stopping the player here lets the next missed round start it from its current state.
            if (sfxPlayer != null) {
                sfxPlayer.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The flight code rescales this image every frame, starting at 50x50 on the first
            // frame.
            paperImage = scaleImage(paperImage, 41, 42);//resize the image
            paperSprite = new Sprite(paperImage);
            paperSprite.setPosition(paperStartX, paperStartY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Advances one frame of game state and paints it. It is expected to be called repeatedly, and
     * many counters below assume exactly one call per frame. Everything from arrow swing to
     * best-score tracking sits in one try block, so an exception skips the rest of that frame's
     * logic but not the game-over, menu and button drawing after it.
     */
    public final void drawGame(final Graphics g) {
        try {//If the game isn't paused, not locked, and not firing the arrow
            // The arrow moves only before fire is pressed. For example, the angle goes 175 → 180,
            // which flips the direction, then 175 … 0, which flips it back.
            if (!paused && !locked && !fireHeld) {
                if (arrowSwinging) {
                    arrowAngle += arrowStep;

                    if (arrowAngle >= 180.0f) {
                        arrowSwinging = false;
                    }
                    rotatedArrowImage = rotateImage(arrowImage, arrowAngle); // This is the rotated image of the original image.
                    g.drawImage(rotatedArrowImage, getWidth() / 2 - getWidth() / 12, getHeight() / 2 + getHeight() / 3 - 10, Graphics.HCENTER | Graphics.VCENTER);
                    // A new sprite is needed each frame because the rotated image is a new Image.
                    // The later arrowSprite.paint shows the current angle.
                    arrowSprite = new Sprite(rotatedArrowImage);//Creating new sprite because of drawing rotated image by graphics
                    arrowSprite.setPosition(arrowX, arrowY + 5);
                } else {
                    if (!arrowSwinging) {
                        arrowAngle -= arrowStep;
                        rotatedArrowImage = rotateImage(arrowImage, arrowAngle); // This is the rotated image of the original image.
                        g.drawImage(rotatedArrowImage, getWidth() / 2 - getWidth() / 12, getHeight() / 2 + getHeight() / 3 - 10, Graphics.HCENTER | Graphics.VCENTER);
                        arrowSprite = new Sprite(rotatedArrowImage);//Creating new sprite because of drawing rotated image by graphics
                        arrowSprite.setPosition(arrowX, arrowY + 5);
                        if (arrowAngle <= 0) {
                            arrowSwinging = true;
                        }

                    }
                }
            }

            // The spin runs only while flying, until holdTicks passes 20, and only if not scored.
            // Each step rebuilds the sprite at its old position, because a new Sprite starts at
            // (0, 0).
            if (!paused && !locked && paperThrown && holdTicks <= 20 && paperScored == false) {
                if (paperSpin < 360) {
                    int x = paperSprite.getX();
                    int y = paperSprite.getY();
                    paperSpin += paperSpinStep;
                    rotatedPaperImage = rotateImage(paperImage, paperSpin);// This is the rotated image of the original image.
                    paperSprite = new Sprite(rotatedPaperImage);
                    paperSprite.setPosition(x, y);

                } else if (paperSpin >= 360) {
                    paperSpin = 0.0f;
                }
            }

            // The paint order sets the layering: background, arrow, spot, box, alternate arrow,
            // text, bin, paper, then chair and fan on top.
            if (backgroundSprite != null) {
                backgroundSprite.paint(g);
            }
            if (arrowSprite != null) {
                arrowSprite.paint(g);
            }

            if (spotSprite != null) {
                spotSprite.paint(g);
            }
            if (boxSprite != null) {
                boxSprite.paint(g);
            }
            if (arrowAltSprite != null) {
                arrowAltSprite.paint(g);
            }

            //draw score on screen
            g.setColor(0x0000FF);//blue
            g.setFont(smallFont);
            // The score uses strings[12] as its label. The lives count is drawn next to the point
            // icon near the top right.
            g.drawString(strings[12] + "  " + (score), getWidth() / 48, getHeight() / 32, Graphics.LEFT | Graphics.TOP);
            g.drawImage(pointIcon, (getWidth() / 2 + getWidth() / 4 + getWidth() / 16) - pointIcon.getWidth() / 4, getHeight() / 32 + 3, Graphics.TOP | Graphics.HCENTER);
            //draw lives
            g.setColor(0xFFFFFF);
            g.setFont(smallFont);
            g.drawString("  :  " + (lives), ((getWidth() + 5) - getWidth() / 7), getHeight() / 32, Graphics.TOP | Graphics.HCENTER);
            //draw the wind strength
            g.setColor(0xFFFFFF);
            g.setFont(smallFont);
            // The x value subtracts half the text width so the wind value is centred under a LEFT
            // anchor.
            g.drawString(String.valueOf(roundedWind), getWidth() / 2 - smallFont.stringWidth(Double.toString(roundedWind)) / 2, getHeight() / 2 + 2, Graphics.LEFT | Graphics.TOP);
            if (paperThrown && fireHeld) {
                spotSprite.setVisible(false);//hide the spot once the paper is thrown
            }

              if(dustbinType==0)//0
              {g.drawImage(dustbinImage, binX, binY, Graphics.LEFT | Graphics.TOP);}
              if(dustbinType==1)
              {g.drawImage(redDustbinImage, binX, binY, Graphics.LEFT | Graphics.TOP);}

              // Both branches paint the animation, the full bin and the paper in the same order.
              // The first branch paints the animation only when dustbinSprite is non-null.
              if (throwAngle > 90) {//the paper is descending
                  if (dustbinSprite != null) {
                      if (dustbinAnimSprite != null) {
                          dustbinAnimSprite.paint(g);
                          dustbinAnimSprite.nextFrame();
                      }
                      dustbinSprite.paint(g);
                  }
                  if (paperSprite != null) {
                      paperSprite.paint(g);
                  }
              } else {
                  if (dustbinAnimSprite != null) {
                      dustbinAnimSprite.paint(g);
                      dustbinAnimSprite.nextFrame();
                  }
                  if (dustbinSprite != null) {
                      dustbinSprite.paint(g);
                  }
                  if (paperSprite != null) {
                      paperSprite.paint(g);
                  }
              }
              if (chairSprite != null) {
                  chairSprite.paint(g);
              }
              if (fanSprite != null) {
                  fanSprite.paint(g);
                  if (!paused && !locked) {
                      fanSprite.nextFrame();
                  }
              }

              // Runs every frame after fire while the game is active. It resizes the paper,
              // advances the arc phase and, until a hit, sets the paper's new position.
              if (paperThrown && !paused && !locked) {
                  int x = paperSprite.getX();
                  int y = paperSprite.getY();
                  // paperImage is overwritten, so each frame resamples the previous frame's result
                  // rather than the original picture.
                  paperImage = scaleImage(paperImage, paperWidth, paperHeight);
                  paperSprite = new Sprite(paperImage, paperImage.getWidth(), paperImage.getHeight());
                  if (paperWidth > 15) {
                      paperWidth -= 5;
                      paperHeight -= 5;
                  }
                  paperSprite.setPosition(x, y);
                  arrowSprite.setVisible(false);

                  if (throwAngle < 180) {
                      throwAngle += 10;
                  }
                  double radians = throwAngle * Math.PI / 180.0; // the angle of the ball that will throw
                  float sinA = (float) Math.sin(radians);
                  // For a 240x320 canvas, (213 + 276) / 2 + 2 = 246 is the baseline. At the peak,
                  // lift = 150 puts the paper's top at y = 96.
                  int dustbinBottomY = dustbinSprite.getY() + paperStartY;
                  int h = (dustbinBottomY / 2) + 2;
                  // sin(throwAngle) scaled to 150 pixels. For example, 30 degrees gives 75, 90
                  // gives 150, and 180 gives 0, which hands control to the else branches.
                  int lift = (int) (sinA * 150);//peak point = for jump effects

                  if (!paperHit) {
                      // Left throw: each frame adds (180 − 2·arrowAngle)/18 pixels. An arrow at 45
                      // moves 5 px left per frame, at 0 it moves 10, and at 90 it moves 0.
                      if (arrowAngle <= 90) {
                          if (lift > 0) {
                              if (chairSide == 0) {
                                  if (throwAngle >= 90) {
                                      // After the peak the wind blows away from the fan. With the
                                      // fan on the left it reduces leftward drift; the other
                                      // branch increases it.
                                      paperDrift = paperDrift + ((180.0f - 2.0f * arrowAngle) / 18.0f) - windForce;
                                  } else {
                                      paperDrift += ((180.0f - 2.0f * arrowAngle) / 18.0f);

                                  }
                                  paperSprite.setPosition((paperStartX - (int) (paperDrift)), h - lift);
                              } else {
                                  if (throwAngle >= 90) {
                                      paperDrift = paperDrift + ((180.0f - 2.0f * arrowAngle) / 18.0f) + windForce;
                                  } else {
                                      paperDrift += ((180.0f - 2.0f * arrowAngle) / 18.0f);

                                  }
                                  paperSprite.setPosition((paperStartX - (int) (paperDrift)), h - lift);
                              }
                          } else {
                              // When lift reaches 0, only the height is updated and x stays where
                              // the arc ended.
                              paperSprite.setPosition(paperSprite.getX(), h - lift);
                          }
                      } else if (lift > 0) {
                          if (chairSide == 0) {
                              if (throwAngle >= 90) {
                                  paperDrift = paperDrift + (arrowAngle - 90) / 18.0f + windForce;
                              } else {
                                  paperDrift += (arrowAngle - 90) / 18.0f;
                              }
                              // A left fan adds wind here, pushing the paper further right, away
                              // from the fan.
                              paperSprite.setPosition((paperStartX + 2 * (int) (paperDrift)), h - lift);
                          } else {
                              if (throwAngle >= 90) {
                                  paperDrift = paperDrift + (arrowAngle - 90) / 18.0f - windForce;
                              } else {
                                  paperDrift += (arrowAngle - 90) / 18.0f;
                              }
                              paperSprite.setPosition((paperStartX + 2 * (int) (paperDrift)), h - lift);
                          }
                      } else {
                          paperSprite.setPosition(paperSprite.getX(), h - lift);
                      }
                      // Starts the round-end countdown on the first flight frame.
                      if (holdTicks <= 0) {
                          holdTicks = 1;
                      }
                  }
              }

              // In hard mode the bin slides 5 px per frame between two limits. Only x changes, and
              // binX is also where the plain bin image is drawn.
              if (!paused && binMoving && !locked) {
                  if (binMovingRight) {
                      binX -= 5;
                      // Left turn point: half the bin width before x = width/8.
                      if (binX <= (getWidth() / 8 - dustbinSprite.getWidth() / 2)) {
                          binMovingRight = false;
                          binReturning = true;
                      }
                  } else if (binReturning) {
                      binX += 5;
                      // Right turn point, matching the chair position set in newRound.
                      if (binX >= (((getWidth() / 2) + getWidth() / 24) + getWidth() / 16) - dustbinSprite.getWidth() / 2) {
                          binMovingRight = true;
                          binReturning = false;
                      }
                  }
                  dustbinSprite.setPosition(binX, dustbinSprite.getY());
              }
              if (!paused && !locked && paperThrown) {
                  if (dustbinSprite != null && paperSprite != null) {//the paper landed in the dustbin
                      // Pixel-level test against the bin's reduced collision rectangle, counted
                      // only on the way down. This means a paper rising through the bin cannot
                      // score.
                      if (dustbinSprite.collidesWith(paperSprite, true) && throwAngle > 90) {
                          paperSprite.setVisible(false);
                          paperScored = true;
                          paperHit = true;
                          // hitSoundPlayed keeps startMusic to one call per round, even though the
                          // collision is tested every frame.
                          if (hitSoundPlayed == 0) {
                              startMusic();
                              hitSoundPlayed = 1;
                          }

                          paperHideTimer = 1;
                      }
                  }


              }

              // hard mode: the dustbin moves
              if (difficulty == 2) {
                  // newRound clears binMoving, so hard mode turns it back on every frame. Movement
                  // resumes one frame after each new round.
                  binMoving = true;
              }



              // Once started, the counter climbs each frame. When it passes 30 the round ends,
              // about 30 frames after the throw began.
              if (holdTicks > 0) {
                  holdTicks++;
              }
              if (holdTicks > 30) {
                  // A life is lost only if the miss block below ran this round, and never below 0.
                  // The bin is then repositioned for the current difficulty before newRound resets
                  // everything else.
                  if (!locked && lives > 0 && musicStarted) {
                      lives--;
                      hitStreak = 0;
                  }

                  if (difficulty == 0) {
                      startEasyMode();
                  } else if (difficulty == 1) {
                      startNormalMode();
                  } else {
                      startHardMode();
                  }
                  newRound();



              }
              // plusOneTimer is 1 only on the frame after the hit, because the "+1" block below
              // raises it later in the same frame. The point and streak are therefore added
              // exactly once per hit.
              if (plusOneTimer == 1) {
                  hitStreak++;
                  score += 1;
                  scoreEffect = true;
              }
              // A third consecutive hit grants one extra life, capped at 5, and shows the bonus
              // banner.
              if (hitStreak > 2 && hitStreak < 4 && scoreEffect) {
                  if (lives < 5 && plusOneTimer == 1) {
                      System.out.println("lllaiafisoegj");
                      lives += 1;
                  }
                  bonusShown = true;
              }

              // A lost life resets hitStreak, which clears the banner.
              if (hitStreak == 0) {
                  bonusTimer = 0;
                  bonusShown = false;
              }
              if ((!locked && !paused) && bonusShown && (bonusTimer >= 0 && bonusTimer < 20)) {
                  bonusTimer++;
                  g.drawImage(boxImage, getWidth() / 2, getHeight() / 4, Graphics.HCENTER | Graphics.VCENTER);
                  g.setFont(smallFont);
                  // Each channel is drawn from 0..254 every frame, which makes the text flash.
                  g.setColor(Math.abs(random.nextInt() % 255), Math.abs(random.nextInt() % 255), Math.abs(random.nextInt() % 255));
                  g.drawString(strings[20], getWidth() / 2, getHeight() / 4 + (largeFont.getHeight() / 8), Graphics.BASELINE | Graphics.HCENTER);

              }



              // After a hit the paper stays hidden for 24 frames, even if the flight code rebuilds
              // its sprite.
              if (paperHideTimer > 0 && paperHideTimer < 25) {//for makig disapper effect
                  paperHideTimer++;
                  paperSprite.setVisible(false);
              }

              // Shows "+1" over the bin for 15 frames. The hit animation is made visible and
              // rewound only on the first frame, then hidden here on the next frame after it has
              // been painted.
              if ((paperScored && (plusOneTimer >= 0 && plusOneTimer < 15))) {
                  plusOneTimer++;
                  dustbinAnimSprite.setVisible(false);
                  g.setColor(0xFFFFFF);
                  g.setFont(largeFont);
                  g.drawString("+1", binX + (dustbinSprite.getWidth() / 2), binY, Graphics.BASELINE | Graphics.HCENTER);
                  if (plusOneTimer == 1) {
                      dustbinAnimSprite.setVisible(true);
                      dustbinAnimSprite.setFrame(0);
                      dustbinAnimSprite.setPosition((binX + (dustbinSprite.getWidth() / 2)) - dustbinAnimSprite.getWidth() / 2, (binY - dustbinAnimSprite.getHeight()) + getHeight() / 21);
                  }
              }

              // The miss is decided once the throw has been falling for a while without a hit.
              // Setting musicStarted here is what later costs a life, and missSoundPlayed keeps
              // the player to one start per round.
              if (holdTicks >= 21 && paperScored == false && throwAngle > 90 && !paused) {
                  musicStarted = true;
                  if (missSoundPlayed == 0) {
                      try {
                          if (soundEnabled) {
                              if (sfxPlayer != null) {
                                  sfxPlayer.start();
                              }
                          } else {
                              if (sfxPlayer != null) {
                                  sfxPlayer.stop();
                              }
                          }
                      } catch (MediaException e) {
                          e.printStackTrace();
                      } catch (Exception ex) {
                          ex.printStackTrace();
                      }

                      missSoundPlayed = 1;
                  }
              }




              //if the scores is bigger than the last scores so here it down

              if (!paused && !locked) {
                  // A stored best of 0 never triggers the new-best banner. This check must come
                  // before the update below, or score could never exceed the best it was just
                  // copied into.
                  if (difficulty == 0) {
                      if (score > firstScore && firstScore != 0 && !newBest) {
                          newBest = true;
                      }
                  } else if (difficulty == 1) {
                      if (score > secondScore && secondScore != 0 && !newBest) {
                          newBest = true;
                      }
                  } else {
                      if (score > thirdScore && thirdScore != 0 && !newBest) {
                          newBest = true;
                      }
                  }

                  // The new-best text flashes for 20 frames. handleKey clears newBest and the
                  // counter on restart.
                  if (newBest && newBestTicks >= 0 && newBestTicks < 20) {
                      newBestTicks++;
                      g.setFont(largeFont);
                      g.setColor(Math.abs(random.nextInt() % 255), Math.abs(random.nextInt() % 255), Math.abs(random.nextInt() % 255));
                      g.drawString(strings[2] + "", getWidth() / 2, getHeight() / 2 - getHeight() / 32, Graphics.BASELINE | Graphics.HCENTER);
                  }
                  // The best for the current difficulty follows the score live. saveBestScores
                  // writes these values out.
                  if (difficulty == 0) {
                      if (firstScore < score) {
                          firstScore = score;
                      }
                  } else if (difficulty == 1) {
                      if (secondScore < score) {
                          secondScore = score;
                      }
                  } else if (thirdScore < score) {
                      thirdScore = score;
                  }
              }

          } catch (Exception e) {
              System.out.println("drawgameeeeeeeeeeeeeeeee");
              e.printStackTrace();
          }
          // The game-over screen is drawn after the game frame so it overlays it.
          if (locked) {
              drawGameOverScreen(g);
          }

          if (!paused && !locked) {
              // Locking happens after this frame is drawn, so the game-over screen first appears
              // on the next frame.
              if (lives == 0) {
                  locked = true;
              }
          }

          // While backgrounded the menu replaces the start prompt and the home button is hidden
          // during drawing. The pause-button branch below makes the home button visible again
          // afterwards.
          if (showingMenu && paused && !backgrounded) {
              drawStartPrompt(g);
          } else if (backgrounded) {
              menuButton.setVisible(false);
              drawMenu(g);
          }

          // The home button is pinned to the bottom-right corner each frame.
          if (menuButton != null) {
              menuButton.setPosition(getWidth() - menuButton.getWidth(), getHeight() - menuButton.getHeight());
              menuButton.paint(g);
          }

          // The pause button sits bottom-left and is hidden once the game is locked or
          // backgrounded.
          if (pauseButton != null && !locked && !backgrounded) {
              menuButton.setVisible(true);
              pauseButton.setVisible(true);
              pauseButton.setPosition(0, getHeight() - pauseButton.getHeight());
              pauseButton.paint(g);
          } else if (pauseButton != null) {
              menuButton.setVisible(true);
              pauseButton.setVisible(false);
          }
          
      }//paint method end
    // resizes an image by nearest-neighbour sampling
      private static Image scaleImage(Image src, int width, int height) {
          // Nearest-neighbour resize: each destination pixel copies the source pixel at
          // proportional coordinates, and alpha is kept. Width and height must be positive for
          // createRGBImage.
          int srcWidth = src.getWidth();
          int srcHeight = src.getHeight();
          int[] rgb = new int[srcWidth];
          int[] rgbDest = new int[width * height];
          for (int y = 0; y < height; y++) {
              // Reads one source row per destination row. For example, shrinking 50 rows to 41,
              // row 40 reads source row 40·50/41 = 48.
              src.getRGB(rgb, 0, srcWidth, 0, y * srcHeight / height, srcWidth, 1);
              for (int x = 0; x < width; x++) {
                  // The column mapping uses the same integer proportion as the row mapping above.
                  rgbDest[y * width + x] = rgb[x * srcWidth / width];
              }
          }
          return Image.createRGBImage(rgbDest, width, height, true);
      }
  //resize method end

      //rotate method using rotate matrix in coordinate plane (8.8 fixed point)
      private static Image rotateImage(final Image src, final float angle) {
          // Rotates about the image centre into a canvas of the same size, so corners of the
          // rotated picture are cut off. Positions are tracked in 8.8 fixed point, so 256 stands
          // for one pixel.
          final int srcWidth = src.getWidth();
          final int srcHeight = src.getHeight();
          final int[] rgb = new int[srcWidth * srcHeight];
          src.getRGB(rgb, 0, srcWidth, 0, 0, srcWidth, srcHeight);
          final int[] rotatedRgb = new int[srcWidth * srcHeight];
          final double radian = angle * Math.PI / 180.0;
          final float sin = (float) Math.sin(radian);
          final float cos = (float) Math.cos(radian);
          // sin and cos are scaled to integers. At 90 degrees, sin8 = 256 and cos8 truncates to 0.
          final int sin8 = (int) (sin * 256.0f);
          final int cos8 = (int) (cos * 256.0f);
          // y runs from −height/2 over the destination rows. Each row computes its starting source
          // position from the rotation matrix.
          int y = -(srcHeight >> 1);
          for (int rotatedRgbIndex = 0; rotatedRgbIndex < srcHeight; ++rotatedRgbIndex) {
              int rgbIndex = rotatedRgbIndex * srcWidth;
              // For a 20x20 image at 90 degrees, the first row starts at x = −2560 + 2560 = 0.
              // That row then reads source column 0 from bottom to top.
              int x = y * sin8 - (srcWidth >> 1) * cos8 + ((srcWidth >> 1) << 8);
              int y2 = y * cos8 + (srcWidth >> 1) * sin8 + ((srcHeight >> 1) << 8);
              for (int i = 0; i < srcWidth; ++i) {
                  int x2 = x >> 8;
                  int y3 = y2 >> 8;
                  // Coordinates outside the source are clamped to the nearest edge, so uncovered
                  // areas repeat edge pixels instead of becoming transparent.
                  if (x2 < 0) {
                      x2 = 0;
                  }
                  if (y3 < 0) {
                      y3 = 0;
                  }
                  if (x2 > srcWidth - 1) {
                      x2 = srcWidth - 1;
                  }
                  if (y3 > srcHeight - 1) {
                      y3 = srcHeight - 1;
                  }
                  rotatedRgb[rgbIndex++] = rgb[x2 + y3 * srcWidth];
                  // Moving one destination pixel right moves the source position by (cos, −sin) in
                  // fixed point.
                  x += cos8;
                  y2 -= sin8;
              }
              ++y;
          }
          return Image.createRGBImage(rotatedRgb, srcWidth, srcHeight, true);
      }

    // saves the best scores of the three difficulties
    public final void saveBestScores() {
        // Updates the best for the current difficulty, then rewrites the whole "BestScore" store.
        // The three records are written in difficulty order, which loadBestScores relies on.
        if (difficulty == 0 && firstScore < score) {
            firstScore = score;
        }
        if (difficulty == 1 && secondScore < score) {
            secondScore = score;
        }
        if (difficulty == 2 && thirdScore < score) {
            thirdScore = score;
        }
        scoreStore.openStore("BestScore");
        scoreRecords = scoreStore.readRecords();
        scoreStore.closeStore();
        // An existing store is deleted rather than edited, so the new contents are always exactly
        // three records. listRecordStores returns null when the suite has no stores.
        if (scoreRecords.size() > 0) {
            String storeName = "BestScore";
            if (RecordStore.listRecordStores() != null) {
                try {
                    RecordStore.deleteRecordStore(storeName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            scoreRecords.removeAllElements();
        }
        scoreStore.openStore("BestScore");
        scoreStore.addRecord(String.valueOf(firstScore));
        scoreStore.addRecord(String.valueOf(secondScore));
        scoreStore.addRecord(String.valueOf(thirdScore));
        scoreStore.closeStore();
    }

    
    /**
     * scoreRecords must be non-null on entry. When records exist, at least three are expected,
     * parsed as integers in the order easy, medium, hard.
     */
    public final void loadBestScores() {
        if (scoreRecords.size() > 0) {
            scoreRecords.removeAllElements();

        }
        scoreStore.openStore("BestScore");
        scoreRecords = scoreStore.readRecords();
        scoreStore.closeStore();
        if (scoreRecords.size() > 0) {
            firstScore = Integer.parseInt(scoreRecords.elementAt(0).toString());
            secondScore = Integer.parseInt(scoreRecords.elementAt(1).toString());
            thirdScore = Integer.parseInt(scoreRecords.elementAt(2).toString());
        }
    }

    // starts the repeating timer task
    public final void startTimer() {
        // Only one timer is created. frameTask runs after pendingRedraw milliseconds, then every
        // 100 ms.
        if (frameTimer == null) {
            frameTimer = new Timer();
            frameTask = new IdleCheckTask(this);
            frameTimer.schedule(frameTask, pendingRedraw, 100L);
        }
    }

    // stops the timer task
    public final void stopTimer() {
        if (frameTimer != null) {// there was any timer
            // A cancelled java.util.Timer cannot be rescheduled, so the field is nulled to let
            // startTimer build a new one.
            frameTimer.cancel();
            frameTimer = null;
        }
    }

    /**
     * Fire or 5 during play freezes the arrow and starts the throw. On the game-over screen the
     * same key instead restarts: it clears the new-best state, places the bin, starts a round, and
     * resets score to 0 and lives to 5.
     */
    public final void handleKey(final int keyCode) {
        int n = getGameAction(keyCode);
        if ((n == FIRE || keyCode == KEY_NUM5)) {
            if (!paused && !locked) {
                fireHeld = true;
            }

            if (!paperThrown && !locked && !paused) {
                paperThrown = true;
            }
            // While locked, the two checks above do nothing, so the restart press does not also
            // throw.
            if (locked) {
                locked = false;
                newBestTicks = 0;
                newBest = false;
                if (difficulty == 0) {
                    startEasyMode();
                } else if (difficulty == 1) {
                    startNormalMode();
                } else {
                    startHardMode();
                }
                newRound();
                score = 0;// if the mode completed the score is comes to zero for new game

                lives = 5;
            }
        }
    }

    public final void handleKeyRelease(final int keyCode) {
    }

    public final void handleKeyRepeat(final int keyCode) {
    }

    /**
     * Runs destroyApp first and reports any exception. notifyDestroyed is then called even if
     * destroyApp threw.
     */
    public final void finishGame() {
        try {
            midlet.destroyApp(false);
        } catch (Exception e) {
            
            e.printStackTrace();
        }
        
        midlet.notifyDestroyed();
    }
}//Game class end
