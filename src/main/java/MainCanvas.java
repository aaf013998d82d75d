/*
 * Drives a full-screen MIDP game canvas through a set of screens, choosing what to draw and how to
 * read input from the integer field screen. The constructor starts a background thread that moves
 * the logo and title screens on after fixed delays, repaints the menu screens, and during play
 * redraws the game whenever pendingRedraw is set. Subclasses supply the gameplay, sound loading,
 * score storage and frame timer through the abstract methods. This class handles language
 * detection and loading, the main menu, scrolling word-wrapped help text, the volume option and
 * difficulty selection. Localized text is read into a shared static table of 23 strings, and the
 * language menu is skipped only when exactly one language file can be opened.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Base canvas handling the language selection, menus, help, options and
 * difficulty screens; the game itself is supplied by subclasses.
 */
public abstract class MainCanvas extends GameCanvas implements Runnable {
	
	/** Current screen: 0=game,1=help1,2=options,3=help2,4=quit,5=logo1,6=menu,7=logo2,8=language menu,9=difficulty select */
	public volatile int screen;

	/**
	 * Cached once in the constructor after full-screen mode is set; text wrapping and the language
	 * menu use these, while most other drawing calls getWidth() and getHeight() again.
	 */
	private int screenWidth;
	private int screenHeight;

	/** local cache of loaded high scores */
	int firstScore;
	/**
	 * firstScore, secondScore and thirdScore are the best scores for difficulty 0, 1 and 2; the
	 * difficulty boxes and the game-over screen pick one by the current difficulty.
	 */
	int secondScore;
	int thirdScore;

	/** index of currently highlighted menu entry */
	int selectedMenu;
	
	/**
	 * paint and pointerPressed both set this to 140 before using it, so main-menu row i is drawn
	 * at, and hit-tested from, 140 + 32 * i.
	 */
	private int menuY = 105;
	/**
	 * Row pitch of the main menu; row 2, for example, covers y 204 to 235.
	 */
	private int menuRowSpacing = 32; 

	/** deferred redraw request counter */
	volatile int pendingRedraw;

	/** current audio volume level (0-5) */
	int volumeLevel = 5;

	/** number of menu items to display */
	private int menuItemCount = 0;

	/**
	 * Score of the current round; cleared when the player leaves play for the menu.
	 */
	int score;

	/**
	 * Reset to 5 whenever play is left for the menu.
	 */
	int lives = 5;

	/**
	 * Cleared to 0 when play is left for the menu.
	 */
	int hitStreak = 0;

	/**
	 * Read by the tap and key handlers in play: above 30, the next input starts a fresh round at
	 * the current difficulty and stops the music.
	 */
	int holdTicks = 0;

	/**
	 * Field initializers run after super(false) but before the constructor body calls
	 * setFullScreenMode, so these reflect the canvas size at that moment; on a 240 by 320 canvas X
	 * is 120 - 20 = 100 and Y is 160 + 106 + 10 = 276.
	 */
	int paperStartX = getWidth()/2 - getWidth()/12;
	int paperStartY = getHeight()/2 + getHeight()/3 + getHeight()/32;
	
	/**
	 * Stays 0 until drawGameOverScreen has called saveBestScores, so that repeated game-over
	 * paints save only once.
	 */
	int scoresSaved=0;

	/**
	 * Reset to 0 each time the difficulty screen is entered from the menu.
	 */
	int newBestTicks = 0;
	
	/** string array loaded from localized assets */
	protected static final String[] strings = new String[23];
	/**
	 * Order matches the names array in drawLanguageMenu; each file must hold at least 23
	 * modified-UTF-8 strings, read in order by loadStrings.
	 */
	private static String[] langFiles={"/lan/lang.en","/lan/lang.de","/lan/lang.es",
		"/lan/lang.it","/lan/lang.fr","/lan/lang.pt"};
	/**
	 * Row pitch in pixels for both drawing and tap-testing the language menu.
	 */
	private int itemHeight = 31;
	/**
	 * The first langCount entries map a visible language row to an index in langFiles; the rest
	 * stay -1. If only the German and French files open, this becomes {1, 4, -1, -1, -1, -1} with
	 * langCount 2.
	 */
	private int[] langIndices = {-1, -1, -1, -1, -1, -1};
	/**
	 * Number of language files that opened; 1 skips the language menu, any other value shows it.
	 */
	private int langCount = 0;

	RecordStoreHelper scoreStore;

	Vector scoreRecords;

	/** Constructor */
	public MainCanvas() {
		// Passing false keeps key events delivered, so keyPressed, keyReleased and keyRepeated
		// below are called.
		super(false);
		
		// Hide the status bar
		setFullScreenMode(true);
		getGraphics();
		// Read after full-screen mode is on, so the cached size includes the area the status bar
		// no longer takes.
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		// Must run before the start screen is chosen because it fills langCount and langIndices.
		detectLanguages();
		
		// With zero or several languages the menu is shown; with exactly one, play starts from the
		// logo.
		if (langCount == 1)
		{
			screen = 5; //splash
		}
		else
		{
			screen = 8; //lang menu
		}
		
		// Instantiation
		scoreStore = new RecordStoreHelper();

		scoreRecords = new Vector();
		
		// Instantiate memory resources
		loadSounds();
		
		// The two volume images are drawn on the options screen, the second clipped to the current
		// level; a load failure is only printed.
		try {
			volumeIcon0 = Image.createImage("/vol0.png");
			volumeIcon1 = Image.createImage("/vol1.png");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ssssssssssssssssssssssssssssssssssssss");
		}
		// Called before the render thread starts, so the score fields are already filled when the
		// first screen draws.
		loadBestScores();
		// The thread executes run() and starts at the end of this constructor, which is before any
		// subclass constructor body has run.
		Thread t = new Thread(this);
		t.start();
	}
	
    /**
     * Called once per game over from drawGameOverScreen, when the canvas is hidden during play,
     * and when the player returns from play to the menu.
     */
    abstract void saveBestScores();

	/**
	 * Receives raw key codes, and only during unpaused play.
	 */
	abstract void handleKeyRelease(int keyCode);

	/**
	 * Called from this constructor, so it runs before subclass field initializers.
	 */
	abstract void loadSounds();

	abstract void handleKeyRepeat(int keyCode);
	
	/** Game rendering routine */
	abstract void drawGame(Graphics g);

	/**
	 * Called on pause, when the canvas is hidden during play, on return to the menu, and by
	 * shutdown.
	 */
	abstract void stopTimer();
	
	abstract void loadBestScores();
	
	/**
	 * Called after newRound when play begins, and when a paused game resumes.
	 */
	abstract void startTimer();
	
	/**
	 * Each call here is made right after one of the three start*Mode methods has set the
	 * difficulty.
	 */
	public abstract void newRound();
	/**
	 * Gets raw key codes from keyPressed during unpaused play; taps on the play area arrive as
	 * KEY_NUM5.
	 */
	abstract void handleKey(int keyCode);
	/**
	 * Called by shutdown after the thread loop flag has been cleared.
	 */
	abstract void finishGame();

	/**
	 * Exactly one of these three is called before newRound: difficulty 0 picks easy, 1 picks
	 * normal, and any other value picks hard.
	 */
	abstract void startEasyMode();
	
	abstract void startNormalMode();
	
	abstract void startHardMode();

	/**
	 * Overwrites the shared static table in place, reading strings.length entries one after
	 * another with readUTF. Any exception is swallowed, so entries read before the failure take
	 * the new language while later ones keep their previous text.
	 */
	private void loadStrings(String path)
	{
		try {
			
			// getResourceAsStream returns null for a missing resource; the first readUTF then
			// throws, and the table is left as it was.
			DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(path));
			
			// A file with fewer than 23 entries ends with EOFException partway through, giving a
			// mix of the new and old languages.
			for(int i=0; i<strings.length; i++) {
				strings[i] = stream.readUTF();
			}
			
		} catch(Exception e) {
		}
	}
	
/**
 * Probes each language file by reading one byte. A missing resource yields a null stream, so
 * read() throws, the catch skips that file, and only files that opened are appended to langIndices
 * in langFiles order.
 */
private void detectLanguages()
	{
		int langIn=0;
		for(langIn=0;langIn<langFiles.length;langIn++)
		{
			try
			{
				InputStream stream=getClass().getResourceAsStream(langFiles[langIn]);
			// A one-byte read is enough to show that the resource exists.
			stream.read();	
			}
			catch(Exception ex){continue;}
			langIndices[langCount]=langIn;
			langCount++;
		}
		
		// The English file is loaded as the default text whether or not it was among the detected
		// files.
		loadStrings(langFiles[0]);
			
	}
		
	/**
	 * Draws one row per detected language; row i shows the name at langIndices[i], highlighted
	 * when it equals langSelected. Rows sit at getHeight()/4 + i*31 - 5, for example 80 + 62 - 5 =
	 * 137 for row 2 on a 320-pixel-high screen. An exception, such as a missing icon, ends the
	 * loop silently, so later rows are not drawn.
	 */
	private void drawLanguageMenu(Graphics g)
	{
		try
		{
			// Same order as langFiles, so langIndices values index this array directly.
			String names[] = {"English","Deutsch","Español","Italiano","Français","português"};
			g.setColor(0x0D0D8C);
			g.fillRect(0,0, getWidth(), getHeight());
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.setColor(0xFFFFFF);
			for(int i=0;i<langCount;i++)
			{
				if(i==langSelected)
				{
					g.setColor(0xFDFD53);	
				}
				else
				{
					
					g.setColor(0x8FE43A);
				}
				g.drawString(names[langIndices[i]], screenWidth/3+15, getHeight()/4+i*itemHeight-5, Graphics.LEFT | Graphics.TOP);
	
				// The icon file is chosen by row position i, not by the language index, and it is
				// right-anchored 10 pixels left of where the row's text starts.
				g.drawImage(Image.createImage("/langIcons/icon"+i+".png"), screenWidth/3+5, getHeight()/4+i*itemHeight-5, Graphics.RIGHT | Graphics.TOP);
			}	
		}
		catch(Exception e)
		{
		}
	}


	/** Sound playback handle for SFX */
	Player sfxPlayer = null;

	/** Background music Player object */
	Player musicPlayer = null;
	
	int hitSoundPlayed;

	int missSoundPlayed;

	/**
	 * The options screen sets this level whenever sfxPlayer is non-null, so the two must be
	 * assigned together.
	 */
	VolumeControl sfxVolume;
	/**
	 * Obtained from the music player in playSound.
	 */
	private VolumeControl musicVolume;

	Timer frameTimer;
	TimerTask frameTask;
	private Image volumeIcon0;
	private Image volumeIcon1;
	Image pauseImage, homeImage;
	Image leftArrow, rightArrow;

	/** currently selected difficulty level (0-2) */
	int difficulty;
	/**
	 * Set to 3 by drawHighScores; the difficulty screen's up and down keys wrap by it, so that
	 * wrap relies on the screen having been painted at least once.
	 */
	private int optionCount=0;
	/**
	 * Left edge of the difficulty boxes; on a 240-pixel-wide canvas it is 48 + 7 = 55, and with
	 * width 120 + 10 = 130 a box spans x 55 to 185, which matches the 57 to 185 tap range.
	 */
	private int boxX=getWidth()/5 +7;
	/**
	 * Top of the first difficulty box; at 320 high it is 80 + 26 - 2 = 104, so with rowHeight 60
	 * the boxes start at 104, 164 and 224.
	 */
	private int boxY = getHeight()/4+ 2*getHeight()/24-2;
	private int textY = boxY + 6;
	/**
	 * Vertical distance between difficulty boxes, used for both drawing and tap-testing.
	 */
	private int rowHeight = 60;
	
	boolean binMoving = false;

	/** Pause button sprite */
	Sprite pauseButton;

	/** Menu button sprite */
	Sprite menuButton;
	
	/** sound on/off flag */
	boolean soundEnabled = true;
	
	/** Pause state flag (show start prompt over game) */
	boolean showingMenu;

	/** Backgrounded/paused state flag */
	volatile boolean paused;

	/** OS backgrounding state flag */
	boolean backgrounded;


	/** Thread main execution loop control flag */
	private volatile boolean running = true;
	boolean newBest = false;


	/** primary screen font */
	public Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	
	/** secondary / auxiliary font */
	public Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	private Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Row position in the language menu, not a langFiles index; a tap outside every row sets it to
	 * -1.
	 */
	private int langSelected;

	
	/**
	 * Builds "/sound/" plus the given name, creates a MIDI player for it, realizes it and applies
	 * the current volume. Playback does not begin here; startMusic starts it. The result is kept
	 * in musicPlayer and musicVolume.
	 */
	public final void playSound(String string) {
		String name = "/sound/"+string;
		InputStream stream = getClass().getResourceAsStream(name);
		try {
			musicPlayer = Manager.createPlayer(stream, "audio/midi");
			musicPlayer.realize();
			musicVolume = (VolumeControl) musicPlayer.getControl("VolumeControl");
			// Maps the 0 to 5 level onto the 0 to 100 VolumeControl scale, for example level 3 to
			// 60.
			musicVolume.setLevel(volumeLevel * 20);
		}
		catch(MediaException me) 
		{
			me.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Wrap state shared by drawWrappedText (writer), drawScrollArrows and the scroll keys
	 * (readers); when several texts are wrapped in one paint, the last call's values remain.
	 */
	private String[] wrappedLines;
	private int lineCount;
	private int scrollOffset;
	private int visibleLines;
	
	
	
	/**
	 * Greedy word wrap: it walks space-separated words and ends a line when adding the next word
	 * would exceed the screen width minus vBorder. Each '&' forces a break and is itself dropped.
	 * The lines are then drawn shifted up by scrollOffset rows, and anything outside the area from
	 * initY to 50 pixels above the bottom is left undrawn.
	 */
	private void drawWrappedText(Graphics g, String whole, Font f, 
			int x, int initY, int vBorder, int color, int anchor) {
		
		int width = screenWidth - vBorder;
		
		String a = whole;
		int n = a.length();
		// Starting capacity guess, three lines per full width of text, at least 5; for example,
		// 1000 pixels of text in a 210-pixel width gives 4 * 3 = 12.
		int div = (f.stringWidth(a)/width)*3;
		if (div < 5) div = 5;
		String parts[] = new String[div];
		int i = 0, si=0, ei=0, p=0, bi=0;
		// m tracks the next '&'; once none remain it is set to n, which also acts as the end
		// sentinel.
		int m = a.indexOf('&'), s=0;
		if (-1 == m) m = n;
		do {
			ei = a.indexOf(' ', p+1);
			if (-1 == ei) ei = n;
			else {
				s = a.indexOf(' ', ei+1);
				if (-1 == s) s = n;
				// Stops the look-ahead word at a '&' that comes before the next space, so the
				// width test does not count text past the forced break.
				if ((m != n) && ((bi=a.indexOf('&', ei+1)) < s))
					s = bi;
			}

			boolean first = false;
			// A marker at or before this word end forces a break; at the end of the text m equals
			// n, which is how the final line gets flushed. With "hello world" the second pass
			// finds ei = m = 11 and emits the whole string as one line.
			if (m <= ei) {
				first = true;
				ei = m;
				m = a.indexOf('&', m+1);
				if (-1 == m) m = n;
			}
		
			//checking if we need to break to another line
			if ((true == first) || (width < f.substringWidth(a, si, s-si))) {  //need more space for next word
				first = false;
				// A single word wider than the line is cut back until it fits in width - 10,
				// leaving room for the hyphen; the next line then starts at the first character
				// that was cut.
				if (width < f.substringWidth(a, si, ei-si)) {
					//add '-' when we split a long word 
					do {
						ei--;
					} while (width-10 < f.substringWidth(a, si, ei-si));
					
					parts[i] = a.substring(si, ei) + "-";
					ei--;
				} else {
					parts[i] = a.substring(si, ei);
				}
					
				i++;
				//applying dynamic size extension
				if (i >= div) {
					String[] copy = new String[div];
					System.arraycopy(parts, 0, copy, 0, div);
					div = (div<<1);
					parts = new String[div];
					System.arraycopy(copy, 0, parts, 0, copy.length);
				}
					
				// Skips the space or '&' at the break so the next line starts on the following
				// word.
				ei++;
				si = ei;
			}
			
			p = ei;
		} while (p < n);
			
		// Trims the buffer to the exact line count.
		String[] copy = new String[i];
		System.arraycopy(parts, 0, copy, 0, i);
		parts = copy;
		copy = null;
		
		wrappedLines = parts;
		
		//message text that is over several pages to be scrolled
		lineCount = wrappedLines.length;
		// Lines that fit between initY and 50 pixels above the bottom; at 320 high, initY 80 and a
		// 15-pixel font this is 190 / 15 = 12.
		visibleLines = (screenHeight - initY - 50) / f.getHeight();
		
		// Each scrolled line moves the text up by one font height plus the 1-pixel gap that
		// drawLines adds.
		int scrollPixels = scrollOffset * (f.getHeight() + 1);
		g.setFont(f);
		g.setColor(color);
		drawLines(g, initY, screenHeight - 50, f, wrappedLines, x, initY - scrollPixels, Graphics.HCENTER | Graphics.TOP);
	}
	
	/**
	 * Steps y by font height + 1 through every line but only draws those whose top lies in
	 * [height, screenHeight), here used as the top and bottom of the text area. With top 48 and a
	 * 15-pixel font, the lines at 48 and 64 are skipped when the area starts at 80. It returns the
	 * y below the last line.
	 */
	private static int drawLines(Graphics g, int height, int screenHeight, Font font, String lines[], 
			int x, int top, int alignment) {
		
		int lineHeight = font.getHeight() + 1;
		int y = top;
		
		g.setFont(font);
		
		int line = 0;
		while(line < lines.length) {
			if (height <= y && y < screenHeight) {
				g.drawString("" + lines[line], x, y, alignment);
			}
			y += lineHeight;
			line++;
		}
		return y;
	}
	
	/**
	 * The up arrow shows once the text has been scrolled; the down arrow shows while lines remain
	 * below the visible area. Images load on each call and failures are ignored.
	 */
	private void drawScrollArrows(Graphics page, int top, int vpTop, int vpBottom, int vpHeight) {
		
		try {
			if (scrollOffset > 0) {
				page.drawImage(Image.createImage("/up.png"), getWidth()/2, 50, Graphics.HCENTER|Graphics.BOTTOM);
			}
		
			if (scrollOffset < (lineCount - visibleLines)) {
				page.drawImage(Image.createImage("/down.png"), getWidth()/2, getHeight() , Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
		catch (Exception e) {
		}
		
	}
	/**
	 * Creates the player on first use even when sound is disabled, then either stops it (sound
	 * off) or starts it. It returns without playing if creation failed.
	 */
	public final void startMusic() {
		try {
			if(musicPlayer == null) {
				playSound("in1.mid");
			}
			
			if(!soundEnabled) {
				if(musicPlayer != null) {
					musicPlayer.stop();
				}
				return;
			}
			
			if(musicPlayer == null) {
				return;	
			}
			musicPlayer.start();
			
		} catch(MediaException me) 
		{
			me.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Stops and frees the player and clears the reference, so the next startMusic builds a new
	 * one.
	 */
	private void stopMusic() {
		
		
		try {
			if(musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.deallocate();
				musicPlayer = null;
			}
		}  catch(MediaException me) 
		{
			me.printStackTrace();
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Difficulty selection screen: three stacked boxes for easy, normal and hard. The selected one
	 * is drawn in a brighter color with a dotted outline and black label, and the others in a
	 * darker color with white text. Each box's best score is printed under it.
	 */
	private void drawHighScores(Graphics g)
	{
		try {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			//background
			g.setColor(0x000000);
			g.drawImage(Image.createImage("/splash.png"), getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
			 g.drawImage(homeImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);

			g.drawImage(Image.createImage("/high score.png"), boxX+ getWidth()/4, boxY + getHeight()/10, Graphics.TOP | Graphics.HCENTER);
			
			g.drawImage(Image.createImage("/high score.png"), boxX + getWidth()/4 , boxY+1*rowHeight+ getHeight()/10 , Graphics.TOP | Graphics.HCENTER);
			
			g.drawImage(Image.createImage("/high score.png"), boxX+ getWidth()/4 , boxY+2*rowHeight+ getHeight()/10, Graphics.TOP | Graphics.HCENTER);
	
			//text
			g.setFont(largeFont);
			g.setColor(0xffffff);
			g.drawString("" + strings[13], screenWidth/2, 30, Graphics.HCENTER|Graphics.TOP);
			String highScore[] = {strings[14], strings[15], strings[16]};

			for (int i = 0; i < highScore.length; i++) {

				// This value is what the difficulty screen's up and down keys wrap by.
				optionCount= highScore.length;

				
				if(difficulty==0)
				{
					g.setColor(0x07DC07);
					g.fillRect(boxX,boxY,getWidth()/2+ getWidth()/24,getHeight()/10);
					g.setColor(0x000000);
					g.setStrokeStyle(Graphics.DOTTED);
					g.drawRect(boxX+1, boxY +1, getWidth()/2+ getWidth()/24-3, getHeight()/10-3);
					g.setColor(0x000000);
					
					g.setFont(largeFont);
					g.drawString("" + highScore[0], getWidth()/2, textY -1, Graphics.HCENTER|Graphics.TOP);
					g.setFont(smallFont);
					g.setColor(0xffffff);
					// The score sits image height / 2 - image height / 3 below the box bottom, for
					// example 30 - 20 = 10 pixels for a 60-pixel image.
					g.drawString(firstScore + "", getWidth()/2, boxY + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				
				}
				else
				{
					g.setColor(0x169616);
					g.fillRect(boxX,boxY,getWidth()/2+ getWidth()/24,getHeight()/10);
	
					g.setColor(0xffffff);
					g.setFont(largeFont);
					g.drawString("" + highScore[0], getWidth()/2, textY -1, Graphics.HCENTER|Graphics.TOP);
					
					g.setColor(0xffffff);
					g.setFont(smallFont);
					g.drawString(firstScore + "", getWidth()/2, boxY + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				
				}
				
				if(difficulty==1)
				{
					g.setColor(0xFFD42A);
					g.fillRect(boxX,boxY+rowHeight,getWidth()/2+ getWidth()/24,getHeight()/10);
					g.setColor(0x000000);
					g.setStrokeStyle(Graphics.DOTTED);
					g.drawRect(boxX+1, boxY +rowHeight+1, getWidth()/2+ getWidth()/24-3, getHeight()/10-3);
					g.setColor(0x000000);
					g.setFont(largeFont);
					g.drawString("" + highScore[1], getWidth()/2, textY+rowHeight-1, Graphics.HCENTER|Graphics.TOP);
				
					g.setFont(smallFont);
					g.setColor(0xffffff);
					g.drawString(secondScore + "", getWidth()/2, boxY+rowHeight + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				}
				else
				{
					g.setColor(0xFFAA00);
					g.fillRect(boxX,boxY+rowHeight,getWidth()/2+ getWidth()/24,getHeight()/10);
					g.setColor(0xffffff);
					g.setFont(largeFont);
					g.drawString("" + highScore[1], getWidth()/2, textY+rowHeight-1, Graphics.HCENTER|Graphics.TOP);
				
					g.setFont(smallFont);
					g.setColor(0xffffff);
					g.drawString(secondScore + "", getWidth()/2, boxY+rowHeight + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				}
				
				if(difficulty==2)
				{
					g.setColor(0xff0000);
					g.fillRect(boxX, boxY + 2*rowHeight, getWidth()/2 +  getWidth()/24, getHeight()/10);
					g.setColor(0x000000);
					g.setStrokeStyle(Graphics.DOTTED);
					g.drawRect(boxX+1, boxY +2*rowHeight+1, getWidth()/2+ getWidth()/24-3, getHeight()/10-3);
					g.setColor(0x000000);
					g.setFont(largeFont);
					g.drawString("" + highScore[2], getWidth()/2, textY+2*rowHeight-1, Graphics.HCENTER|Graphics.TOP);
				
					g.setFont(smallFont);
					g.setColor(0xffffff);
					g.drawString(thirdScore + "", getWidth()/2, boxY + 2*rowHeight + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				}
				else
				{
					g.setColor(0xB90F0F);
					g.fillRect(boxX, boxY + 2*rowHeight, getWidth()/2 +  getWidth()/24, getHeight()/10);
					g.setColor(0xffffff);
					g.setFont(largeFont);
					g.drawString("" + highScore[2], getWidth()/2, textY+2*rowHeight-1, Graphics.HCENTER|Graphics.TOP);
				
					g.setFont(smallFont);
					g.setColor(0xffffff);
					g.drawString(thirdScore + "", getWidth()/2, boxY + 2*rowHeight + getHeight()/10 +(Image.createImage("/high score.png").getHeight()/2)-(Image.createImage("/high score.png").getHeight()/3), Graphics.HCENTER|Graphics.TOP);
				}
			}
			
		} catch(Exception e) {
			System.out.println("load levels");
			e.printStackTrace();
		}
	}
	
	/** Handle rendering based on current screen state */
	public void paint(Graphics g) {
		// The same screen codes select the input handling in pointerPressed and keyPressed, so a
		// new screen needs matching cases there.
		switch(screen) {
		case 0:
			//run the game
			drawGame(g);
			break;


		case 1:
			//help screen 1
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			try {
				g.drawImage(Image.createImage("/splash.png"), getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(homeImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			
				g.setFont(smallFont);
				g.setColor(0x0C0CB6);
				// Help text is wrapped with a 30-pixel total border; this also refreshes lineCount
				// and visibleLines used by the scroll keys and arrows.
				drawWrappedText(g, strings[21], smallFont, getWidth()/2, getHeight()/4, 30, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
				g.setFont(titleFont);
				g.setColor(0xffffff);
				g.drawString(strings[1], screenWidth/2, getHeight()/24,Graphics.HCENTER | Graphics.TOP);
				drawScrollArrows(g, screenHeight - 100, visibleLines * scrollOffset, visibleLines *scrollOffset + visibleLines - 1, lineCount);
				g.setColor(0xffffff);
				
			} catch (Exception e) {
				System.out.println("drawhelp");				
			}
			
			break;
		case 2:
			//options screen
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			try {
				g.drawImage(Image.createImage("/splash.png"), 0, 0, Graphics.LEFT | Graphics.TOP);
				g.drawImage(homeImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);

				g.setColor(0x0C0CB6);
				g.setFont(largeFont);
				g.setColor(0xffffff);
				g.setFont(titleFont);
				g.setColor(0xffffff);
				g.drawString(strings[3], screenWidth/2, getHeight()/16,Graphics.HCENTER | Graphics.TOP);
				g.drawImage(rightArrow, getWidth() , getHeight()/2, Graphics.RIGHT | Graphics.TOP);
				
				g.drawImage(leftArrow, 0, getHeight()/2, Graphics.LEFT| Graphics.TOP);
				g.drawImage(Image.createImage("/vol.png"), getWidth()/2 - volumeIcon0.getWidth()/2, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(volumeIcon0, getWidth()/2 + volumeIcon0.getWidth()/3, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
				// clip the filled volume bar to the current level
				g.setClip(getWidth()/2 - volumeIcon0.getWidth()/5, getHeight()/2 - 25, 16 * volumeLevel, 55);
				// The clip set just before is 16 pixels per volume level wide, so only that much
				// of the filled bar shows; level 3 reveals 48 pixels. The repaint that follows
				// keeps the options screen redrawing.
				g.drawImage(volumeIcon1, getWidth()/2 + volumeIcon0.getWidth()/3, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
				repaint();				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;

		case 3:
			//help screen 2
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0x000000);
			try {
				g.drawImage(Image.createImage("/splash.png"), getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);

				g.drawImage(homeImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
				
				g.setFont(largeFont);
				g.setColor(0x0C0CB6);
				g.setFont(titleFont);
				g.setColor(0xffffff);
				g.drawString(strings[4], screenWidth/2, getHeight()/24,Graphics.HCENTER | Graphics.TOP);
				g.setFont(smallFont);
				drawWrappedText(g, strings[9], smallFont, getWidth()/2, getHeight()/5, 30, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
				
				drawScrollArrows(g, screenHeight - 100, visibleLines * scrollOffset, visibleLines *scrollOffset + visibleLines - 1, lineCount);
				
			} catch (Exception e) {
			}
			break;
		// Painting this screen shuts the game down, so choosing the fourth menu entry exits.
		case 4:
			//quit the game
			shutdown();
			break;
		case 5:
			//logo screen
			g.setColor(0xFF, 0xFF, 0xFF);
			g.fillRect(0, 0, getWidth(), getHeight());
			try {
				// The thread loop replaces this screen with the title after 1.5 seconds unless
				// paused.
				g.drawImage(Image.createImage("/logo.png"), getWidth()/2 , getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
			} catch(Exception e) { 
				e.printStackTrace();
			}
			break;
		case 6:
			//menu
			try 
			{	
				g.setColor(0x000000);
				g.fillRect(0, 0, getWidth(), getHeight());
				// Five entries; their positions are the values that become screen when chosen,
				// except entry 0, which opens difficulty selection.
				String menuBoxTitle[] = new String[] {strings[0],strings[1],strings[3],strings[4],strings[5]};
	
				g.fillRect(0, 0, getWidth(), getHeight());
	
				g.drawImage(Image.createImage("/splash.png"), getWidth()/2, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
	
				g.drawImage(Image.createImage("/name.png"), getWidth()/2 , getHeight()/5, Graphics.HCENTER | Graphics.VCENTER);
				
				g.setFont(largeFont);
				g.setColor(0xFFD700);
					 // The menu key handler wraps selectedMenu by this count, so it holds 0 until
					 // the menu has been painted once.
					 menuItemCount = menuBoxTitle.length;
					 menuY = 140;
					g.setColor(0xAAFFFF);
				g.setFont(largeFont);
				for (int i = 0; i < menuItemCount; i++) {						
					if (i == selectedMenu) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0xAAFF00);
					}
					
					g.drawString("" + menuBoxTitle[i], getWidth()/2, menuY + menuRowSpacing * i,Graphics.HCENTER | Graphics.TOP);
				}
				g.setColor(0xffffff);
				g.setFont(smallFont);
				
			} 
			catch(Exception e) 
			{
				e.printStackTrace();
				System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy");
			}
			break;

		case 7:
			//title screen
			g.setColor(0xFF, 0xFF, 0xFF);
			g.fillRect(0, 0, getWidth(), getHeight());
			try {
				// Shown for 1.5 seconds by the thread loop before the main menu.
				g.drawImage(Image.createImage("/splash.png"), 0, 0 , Graphics.TOP | Graphics.LEFT);
				g.drawImage(Image.createImage("/name.png"), getWidth()/2 , getHeight()/2 + getHeight()/32, Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0xA1F6A1);
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			} 
			catch(Exception e) 
			{
				e.printStackTrace();
			}
			break;
		case 8:
			
			drawLanguageMenu(g);
			break;
			
		case 9:
			drawHighScores(g);
			
			break;
		}
	}
	
	/** Display main menu */
	public final void drawMenu(Graphics g) {
		// Draws a background and strings 6, 10 and 11, the last two as labels in the bottom
		// corners.
		try {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.setColor(0xffffff);
			g.drawImage(Image.createImage("/bg_1.png"), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString("" + strings[6], getWidth() / 2, getHeight() / 2 - largeFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
			g.drawString("" + strings[10], getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			g.drawString("" + strings[11]	, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Prepare start prompt */
	public final void drawStartPrompt(Graphics g) {
		
		// Drawn into the off-screen buffer when a tap pauses play; the repaint that follows
		// displays it.
		g.setFont(largeFont);
		g.setColor(0xffffff);
		try {
			g.drawImage(Image.createImage("/bg_1.png"), getWidth()/2, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
			g.drawString("" + strings[7], getWidth()/2, getHeight()/2 - largeFont.getHeight()/2 , Graphics.HCENTER | Graphics.TOP);
		} 
		catch (Exception e) 
		{
		}
	}
	/**
	 * Saves the best scores the first time it draws, then writes four wrapped lines at fixed
	 * heights: strings[19] at 100, the round score at 140, the best score for the current
	 * difficulty at 170 and strings[22] at 210. Exceptions are ignored.
	 */
	public final void drawGameOverScreen(Graphics g) {
		try 
		{
			if (scoresSaved == 0) {
				saveBestScores();
				scoresSaved =  1;
			}
			// Resetting the scroll makes every wrapped line start at its given y.
			scrollOffset = 0;
				
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			// A border of getHeight()/10 + 20 gives a 188-pixel line width on a 240 by 320 screen.
			drawWrappedText(g, strings[19], smallFont, getWidth()/2, 100, (getHeight()/10)+20, 0xFFFFFF, Graphics.HCENTER | Graphics.TOP);
			if(difficulty == 0) {
				// Makes only the first character of strings[2] upper case and the rest lower case,
				// so "BEST" becomes "Best".
				drawWrappedText(g, strings[2].substring(0, 1).toUpperCase() + strings[2].substring(1).toLowerCase() + " : "+ firstScore, smallFont, getWidth()/2, 170, (getHeight()/10)+20, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
			} else if(difficulty == 1) {
				drawWrappedText(g, strings[2].substring(0, 1).toUpperCase() + strings[2].substring(1).toLowerCase() + " : "+ secondScore, smallFont, getWidth()/2, 170, (getHeight()/10)+20, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
			} else {
				drawWrappedText(g, strings[2].substring(0, 1).toUpperCase() + strings[2].substring(1).toLowerCase() + " : "+ thirdScore, smallFont, getWidth()/2, 170, (getHeight()/10)+20, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
			}
			drawWrappedText(g, strings[12]+"  "+score, smallFont, getWidth()/2, 140, (getHeight()/10)+20, 0xAAFF00, Graphics.HCENTER | Graphics.TOP);
			drawWrappedText(g, strings[22], smallFont, getWidth()/2, 210, (getHeight()/10)+20, 0xFFFFFF, Graphics.HCENTER | Graphics.TOP);
		}
		catch (Exception e) 
		{
		}
	}

	/** Stop the game, end the main loop and finish */
	private void shutdown() {
		// finishGame still runs if stopTimer throws; clearing running ends the thread loop after
		// its current pass.
		try {
			stopTimer();
			running = false;
		} catch(Exception e) { 
			e.printStackTrace();
		}
		finishGame();
	}

	/* Events ************************************************************************/
	
	/** This method is called when the canvas is hidden */
	public void hideNotify() {

		// Only play is suspended: it is marked paused and backgrounded, scores are saved and the
		// timer stops. Resuming needs a tap on the pause area or the '*' key.
		try {
			if(screen == 0) {
			paused = true;
			backgrounded = true;
			saveBestScores();
			stopTimer();
			}
		} catch (Exception e) {
			System.out.println("333333333333");
			e.printStackTrace();
		}
	}
	
	/** Respond to pointer-press events */
	protected void pointerPressed(int x, int y) {
		// Taps run through four stages: the language-row test, the pause and menu buttons during
		// play, and then a switch on screen for the per-screen areas.
		super.pointerPressed(x,y);
		
		Graphics g = getGraphics();
		int screenHeight = getHeight();
		int screenWidth = getWidth();
		// Language rows start a little above a quarter of the height; at 320 high, offsety is 80 -
		// 10 = 70, so y 120 lands in row 1 (101 to 132). Exact boundaries match no row.
		int offsety = screenHeight/4 - screenHeight/32;
		
		// Only the horizontal band from a quarter of the width to two-thirds of it counts as a
		// language row.
		if(screen==8 &&  x>screenWidth/4 && x< screenWidth/2+screenWidth/6)
		{
			langSelected = -1;
					
					
				if (y > offsety && y < offsety + itemHeight)
				{
							langSelected = 0;
				}
				else if (y > offsety + itemHeight && y < offsety + 2 * itemHeight)
				{
							langSelected = 1;
					
				}	
				else if (y > offsety + 2 * itemHeight && y < offsety + 3 * itemHeight)
				{
							langSelected = 2;	
				}	
				else if (y > offsety + 3 * itemHeight && y < offsety + 4 * itemHeight)
				{
							langSelected = 3;
					
				}	
				else if (y > offsety + 4 * itemHeight && y < offsety + 5 * itemHeight)
				{
							langSelected = 4;
					
				}
				else if (y > offsety + 5 * itemHeight && y < offsety + 6 * itemHeight)
				{
							langSelected = 5;
					
				}
			
			// only rows that show an available language can be chosen
			if (langSelected >= 0 && langSelected < langCount) 
			{
				
				// Loads the chosen language and moves on to the logo screen.
				loadStrings(langFiles[langIndices[langSelected]]);
				
				screen = 5;
			
				repaint();  //redraw current screen
			}	
		}
		
		if (backgrounded) {		
			// The pause area is the pause button's width from the left edge, below 8 button
			// heights plus 1/22 of the screen; with a 30-pixel button at 320 high that is y above
			// 254.
			if ((screen == 0)&& x > 0 && x <= pauseButton.getWidth() && y > (4 * 2 * pauseButton.getHeight()) + (getHeight() / 22) && y < getHeight()
					&& paused && !locked) { //resume game
				startTimer();
				paused = false;
				showingMenu = false;
				backgrounded = false;
				pauseButton.setFrame(0);
			} else if (x > 6 * pauseButton.getWidth() + 2 && x < getWidth() && y > (4 * 2 * menuButton.getHeight()) + (getHeight() / 22) && y < getHeight()) { //head back to menu
				shutdown();
			}
		} else if (screen == 0 && x > 0 && x <= pauseButton.getWidth() && y > (4 * 2 * pauseButton.getHeight()) + (getHeight() / 22) && y < getHeight() && !backgrounded && !locked) { //pause button
			// Toggles between playing and the start prompt; a hidden pause button ignores the tap.
			if (!paused && pauseButton.isVisible()) { //was playing
				//lock down, prompt user to resume
				drawStartPrompt(g);
				pauseButton.setFrame(1);
				paused = true;
				showingMenu = true;
				repaint();
			} else if (pauseButton.isVisible()) { //was paused
				startTimer();
				pauseButton.setFrame(0);
				showingMenu = false;
				paused = false;
			}
		} else if (x > 6 * menuButton.getWidth() + 2 && x < getWidth() && y > (4 * 2 * menuButton.getHeight()) + (getHeight() / 22) && y < getHeight() && screen == 0 && !backgrounded) { //head back to menu
				// Leaving play resets the round counters and timer before showing the menu.
				saveBestScores();
				paused = false;
				showingMenu = false;
				stopTimer();
				System.out.println("kaiujfiwejghiojrikogkrflgbjfloibjfdlkbhjfdlo");
				hitStreak = 0;
				score = 0;
				lives = 5;
				screen = 6;
				pauseButton.setFrame(0);
				repaint();
		}
			
		menuY=140;

		// Screen is read again here after the stages above may have changed it, so a tap that just
		// sent play to the menu is also tested against the menu rows.
		switch (screen) {
			case 0:
				int flag;
				int flagi=0;
				int flagj=0;
				// Unlocked taps outside both buttons act as pressing 5.
				if (!locked && x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
					if ((x > 0 && x <= pauseButton.getWidth() && y > (4 * 2 *pauseButton.getHeight()) + (getHeight() / 22) && y < getHeight())) {
						flagi = 1;
					}
					if (x > 6 * menuButton.getWidth() + 2 && x < getWidth() && y > (4 * 2 * menuButton.getHeight()) + (getHeight() / 22) && y < getHeight()) {
						flagi = 1;
					}
					if (flagi == 0) {
						handleKey(Canvas.KEY_NUM5);
					}
				}
				// When locked, a tap outside the menu button restarts the round if holdTicks is
				// above 30, then is passed on as 5.
				if (locked && x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
					if (x > 6 * menuButton.getWidth() + 2 && x < getWidth() && y > (4 * 2 * menuButton.getHeight()) + (getHeight() / 22) && y < getHeight()) {
						flagj = 1;
					}
					if (flagj == 0) {						
						if (holdTicks > 30) {
							if(difficulty == 0) {
								startEasyMode();
							} else if(difficulty == 1) {
								startNormalMode();
							} else {
								startHardMode();
							}
							newRound();
							stopMusic();
						}
						handleKey(Canvas.KEY_NUM5);
						break;
					}
				}
				break;
					
			case 1: //help screen 1
				// Bottom-right area returns to the menu; taps in the top or bottom third near the
				// center scroll by calling keyPressed with 2 or 8.
				if(x>=menuButton.getWidth()*6 +2 && y>=( 4 * 2 * menuButton.getHeight()) + (getHeight() / 22))
				{
					screen=6;
					repaint();
				}
				if(x>=(getWidth()/2 -  2*rightArrow.getWidth()) && x<=(getWidth()/2 + 2*rightArrow.getWidth()) && y<=(getHeight()/3))
				{
					keyPressed(Canvas.KEY_NUM2);
				}
				else if(x>=(getWidth()/2 -   2*rightArrow.getWidth()) && x<=(getWidth()/2 + 2*rightArrow.getWidth()) && y>=(2*getHeight()/3)) 
				{
					keyPressed(Canvas.KEY_NUM8);
				}
				break;
				
			case 2: //option screen
				
				if(x>=6*homeImage.getWidth() +2 && y>=( 4 * 2 * pauseButton.getHeight()) + (getHeight() / 22) ) {
					screen=6;	
					repaint();
					return;
				}
				// Taps near the right or left arrow at mid-height act as keys 6 and 4, raising or
				// lowering the volume.
				if(x>=getWidth()- 3*rightArrow.getWidth() &&  y>=getHeight()/2 -3* rightArrow.getHeight() && y<=(getHeight()/2+  3*rightArrow.getHeight()))
				{
					keyPressed(Canvas.KEY_NUM6);
					return;
				}
				if(x<=3*rightArrow.getWidth() && y>=getHeight()/2-3*rightArrow.getHeight() && y<=(getHeight()/2+3*rightArrow.getHeight()))
				{
					keyPressed(Canvas.KEY_NUM4);
					return;
				}
				break;
				
			case 3://help screen 2
				if(x>=6*homeImage.getWidth() +2 && y>=( 4 * 2 * pauseButton.getHeight()) + (getHeight() / 22) )
				{
					scrollOffset =0;
					screen=6;	
					repaint();
				}
				if(x>=(getWidth()/2 - 2*rightArrow.getWidth()) && x<=(getWidth()/2 + 2*rightArrow.getWidth()) && y<=(getHeight()/3))
				{
					keyPressed(Canvas.KEY_NUM2);
				}
				else if(x>=(getWidth()/2 -   2*rightArrow.getWidth()) && x<=(getWidth()/2 + 2*rightArrow.getWidth()) && y>=(2*getHeight()/3) )
				{
					keyPressed(Canvas.KEY_NUM8);
				}
				repaint();
				break;
			case 6: //menu

				flag = 0;
				// Menu rows are hit-tested in a fixed band, x 85 to 150; a tap outside every row
				// leaves flag 0 and changes nothing.
				if (x > 85 && x < 150 && y >= menuY && y < (menuY + menuRowSpacing)) {
					selectedMenu = 0;
					flag = 1;

				} else if (x > 85 && x < 150 && y >= menuY + menuRowSpacing && y < (menuY + 2 * menuRowSpacing)) {
					selectedMenu = 1;
					flag = 1;
				} 
				else if (x > 85 && x < 150 && y >= menuY + (2 * menuRowSpacing) && y < (menuY + 3 * menuRowSpacing)) {
					selectedMenu = 2;
					flag = 1;
				}
				else if (x > 85 && x < 150 && y >= menuY + (3 * menuRowSpacing) && y < (menuY + 4 * menuRowSpacing)) {
					selectedMenu = 3;
					flag = 1;
				} 
				else if (x > 85 && x < 150 && y >= menuY + (4 * menuRowSpacing) && y < (menuY + 5 * menuRowSpacing)) {
					selectedMenu = 4;
					flag = 1;
				} 
				// Entries 1 to 4 become the screen directly (help, options, second help, quit);
				// entry 0 opens difficulty selection with the difficulty and new-best state reset.
				if (selectedMenu > 0 && flag != 0 && selectedMenu < 5) {

					screen = selectedMenu;
					scrollOffset=0;
				}
				else if (selectedMenu == 0 && flag != 0)
				{
					screen=9;
					if (screen == 9) {
						difficulty = 0;
						newBestTicks = 0;
						newBest = false;
					}
				}

				repaint();				
				break;

			case 9:
				flag = 0;

				// Box rows are rowHeight tall from boxY; a hit starts play at once at that
				// difficulty with a new round and the timer running.
				if(x > 57 && x < 185 && y >= boxY && y < boxY + rowHeight)
				{
					difficulty = 0;
					flag = 1;
				}	
				else if(x > 57 && x < 185 && y >= boxY + rowHeight && y < boxY + 2 * rowHeight)
				{
					difficulty = 1;
					flag = 1;
				}
				else if(x > 57 && x < 185 && y >= boxY + 2 * rowHeight && y < boxY + 3 * rowHeight)
				{
					difficulty = 2;
					flag = 1;
				}
				if (difficulty >= 0 && flag != 0 && difficulty < 3) {

					screen = 0;
					if (screen == 0) {
						if (difficulty == 0) {
							startEasyMode();
						} else if (difficulty == 1) {
							startNormalMode();
						} else {
							startHardMode();
						}
						newRound();
						startTimer();	
					}
				}
				// The home-button area returns to the menu instead.
				if(x>=menuButton.getWidth()*6 +2 && y>=( 4 * 2 * menuButton.getHeight()) + (getHeight() / 22) )
				{
					screen=6;	
					repaint();
				}
				
				System.out.println("X::"+x+"Y::"+y);
				break;
		}
	}
	
	/**
	 * When set, '*' and taps cannot pause, and taps in play take the restart path.
	 */
	boolean locked = false;

	public void keyPressed(int keyCode) {
		// Maps the key to a game action (UP, DOWN, FIRE and so on); handlers check both this and
		// the raw key code.
		int key = getGameAction(keyCode);
		getGraphics();
		
		try {
			
			// Moving up or down wraps around the detected languages and loads each language as
			// soon as it is highlighted. With langCount 3, DOWN from row 2 goes to 0 because 2 >
			// 1.
			if (screen == 8) {
				if (key == Canvas.DOWN) {
					
					System.out.println("count:::" + langSelected);
					if (langSelected > langCount-2) {
						langSelected = 0;
					}
					else
					{
						langSelected++;
					}
					loadStrings(langFiles[langIndices[langSelected]]);
				}
				if (key == Canvas.UP) {
					langSelected--;
					if (langSelected < 0) {
						langSelected = langCount - 1;
					}
					loadStrings(langFiles[langIndices[langSelected]]);
				}
				// FIRE confirms the highlighted language and goes to the logo screen.
				if (key == Canvas.FIRE) {
					
					loadStrings(langFiles[langIndices[langSelected]]);
					screen = 5; //switch to logo
				}
				repaint();
			}
		
		
			// While backgrounded, '*' resumes a paused game and '#' shuts down from any screen.
			if (backgrounded) { //game in background
				if (screen == 0 && keyCode == Canvas.KEY_STAR && paused) { //resume game
					startTimer();
					paused = false;
					showingMenu = false;
					backgrounded = false;
				} else if (keyCode == Canvas.KEY_POUND) { //back to menu
					shutdown();
				}
			} else {
			// Otherwise '*' toggles the start prompt during play, and '#' leaves play for the menu
			// after saving scores.
			if (!paused && !showingMenu && screen == 0 && keyCode == Canvas.KEY_STAR && !locked) { //show the start prompt when * pressed
				showingMenu = true;
				paused = true;
				stopTimer();
			} else if (showingMenu && keyCode == Canvas.KEY_STAR && screen == 0) { //resume from pause
				startTimer();
				showingMenu = false;
				paused = false;
			} else if (keyCode == Canvas.KEY_POUND && screen == 0) { //back to menu
				try
				{
					if (screen == 0) {
						saveBestScores();
						paused = false;
						stopTimer();
					}
					hitStreak = 0;
					score = 0;
					lives = 5;
					screen = 6;
				}
				catch(Exception e)
				{
					System.out.println("KEY PRESSED");
				}
			}
			
			// This switch sees any screen change made above; for example, after '#' the same key
			// is handled again as a menu key.
			switch (screen) {
			
			case 0: //main game
				if (!paused) {
					// A key during unpaused play first restarts the round when holdTicks is above
					// 30, then is passed to the game.
					if (holdTicks > 30) {
						if(difficulty == 0)
						{
							startEasyMode();
						}
						else if(difficulty == 1)
						{
							startNormalMode();
						}
						else
						{
							startHardMode();
						}
						newRound();
						stopMusic();
					}
					handleKey(keyCode);
				}
				
				break;
			// FIRE or '#' returns to the menu; the volume keys then run, and control falls through
			// to the help scrolling code below.
			case 2:
					if (key == Canvas.FIRE || keyCode == Canvas.KEY_POUND) { //back to menu
						screen = 6;
						repaint();
					}
					// Volume goes down to a floor of 0, where sound is turned off; players that
					// exist get the new level immediately.
					if(key == Canvas.LEFT || keyCode == Canvas.KEY_NUM4) {
						if(volumeLevel > 0) {
							volumeLevel--;
							if(sfxPlayer != null) {
								sfxVolume.setLevel(volumeLevel * 20);
							}
							if(musicPlayer != null) {
								musicVolume.setLevel(volumeLevel * 20);
							}
						}
						if (volumeLevel == 0)
						{
							soundEnabled = false;	
						}
						screen=2;
						repaint();
					}
					else if(key == Canvas.RIGHT || keyCode == Canvas.KEY_NUM6) {
						// Volume goes up to a ceiling of 5, and any increase turns sound back on.
						if(volumeLevel < 5) {
							soundEnabled = true;
							volumeLevel++;
							if(sfxPlayer != null) {
								sfxVolume.setLevel(volumeLevel * 20);
							}
							if(musicPlayer != null) {
								musicVolume.setLevel(volumeLevel * 20);
							}
						}
						screen=2;
						repaint();	
					}
				// falls through to the help-screen handling
			case 1:
				
			case 3:
				
				// FIRE, 5 or '#' returns to the menu from either help screen.
				if (key == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == Canvas.KEY_POUND) { //back to menu
					screen = 6;
					repaint();
				}

					if (key == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
						// Scrolling up needs both visibleLines and scrollOffset to be positive.
						if(visibleLines * scrollOffset > 0) {
							scrollOffset--;
						}
					} else if (key == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
						// Scrolling down stops when the last line is visible; with 20 lines and 12
						// visible, the offset ranges from 0 to 8.
						if(scrollOffset < lineCount - visibleLines) {
							scrollOffset++;
						}
					}
					break;
				
			
			case 6:
						if (key == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
							selectedMenu++;
							// Wraps from the last of menuItemCount entries back to the first.
							if (selectedMenu > menuItemCount - 1) {
								selectedMenu = 0;
							}
							repaint();
						}
						
						if (key == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
							if (selectedMenu > 0) {
								selectedMenu--;
							} else {
								selectedMenu = menuItemCount - 1; //rotating selection index
							}
							
							repaint();
						}
						
						// Entry 0 opens difficulty selection with the difficulty reset to 0; any
						// other entry becomes the screen code, with the help scroll reset.
						if (key == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
							if(selectedMenu == 0)
							{
								screen = 9;
							}
							else
							{
								screen = selectedMenu;
								scrollOffset = 0;
							}
							if (screen == 9) {
						
								difficulty = 0;
								newBestTicks = 0;
								newBest = false;
								
							}
							
							repaint();
													
						}
						
				repaint();				
				break;
					
			// '#' returns to the menu; up and down wrap the difficulty by optionCount; FIRE starts
			// play at the highlighted difficulty.
			case 9:
				if(keyCode == Canvas.KEY_POUND) {
					screen=6;			
					repaint();
				}		
					if (key == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
						difficulty++;
						if (difficulty > optionCount - 1) {
							difficulty = 0;
						}
						repaint();
					}
					if (key == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
						if (difficulty > 0) {
							difficulty--;
						} else {
							difficulty = optionCount - 1; //rotating selection index
						}
						repaint();
					
					}
					//go to main game when FIRE is pressed
					if(key == Canvas.FIRE || keyCode == Canvas.KEY_NUM5)
					{
						screen = 0;
						if (screen == 0) {
							if(difficulty == 0)
							{
								startEasyMode();
							}
							else if(difficulty == 1)
							{
								startNormalMode();
							}
							else
							{
								startHardMode();
							}
							
							newRound();
							startTimer();
						}
						repaint();
						
					}
					
					repaint();

				break;
			}
			}
			repaint();
		} catch (Exception e) {
			System.out.println("5555555555555555");
			e.printStackTrace();
		}
	}
	
	/**
	 * An interruption is printed and the sleep ends early.
	 */
	private static void sleepMillis(int duration) {
		try 
		{
			Thread.sleep(duration);
		} 
		catch(InterruptedException ex) 
		{
			System.out.println("77777777777777");
			ex.printStackTrace();
		}
	}

	/**
	 * Polls every 10 milliseconds until shutdown clears running, and does nothing while paused.
	 * The logo and title screens each advance after 1.5 seconds, the menu and difficulty screens
	 * are repainted each pass, and during play the game is drawn straight to the off-screen buffer
	 * and flushed when a redraw was requested.
	 */
	public void run() {
		Graphics g = getGraphics();
		// Applies the same start-screen rule as the constructor when the thread begins.
		if (langCount == 1)
		{
			screen = 5; //splash
		}
		else
		{
			screen = 8; //lang menu
		}
		while (running) {
			sleepMillis(10);
			if (!paused) {
				if (screen == 5) {
					sleepMillis(1500);
					screen = 7; //title screen
					repaint();
				} else if (screen == 7) {
					sleepMillis(1500);
					screen = 6; //go to menu
					repaint();
				} else if (screen == 6) {
					repaint();
				} else if(screen == 9) {
					repaint();
				} else if (screen == 0 && !paused) { //tick when it's not paused
					if (pendingRedraw > 0) {
						// Cleared before drawing, so a request that arrives while drawGame runs is
						// kept for the next pass.
						pendingRedraw = 0;
						drawGame(g);
						flushGraphics();
					}
				}
			}
		}
	}
	
	/**
	 * Releases reach the game only during unpaused play.
	 */
	protected void keyReleased(int keyCode) {
		getGameAction(keyCode);
	
		getGraphics();
		if(screen == 0 && !paused)
		{
			handleKeyRelease(keyCode);
		}
	}
	
	/**
	 * Auto-repeat reaches the game only during unpaused play.
	 */
	protected void keyRepeated(int keyCode) {
		getGameAction(keyCode);
	
		getGraphics();
		if(screen == 0 && !paused)
		{
			handleKeyRepeat(keyCode);
		}
	}

}
