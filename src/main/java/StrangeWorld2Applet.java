/*
 * Runs a two-player split-screen maze game on a 20 by 20 grid read from a level stream. loadscreen
 * turns each cell code into models for two engine panels, one view per player, and keeps those
 * models in the groupscreen arrays so they can later be removed from both views. Key codes arrive
 * through process, and a background thread in run applies them once per frame. In each frame,
 * process2 turns or tilts a camera or queues a move, step moves a player and applies the rules of
 * the cell it stands in, and each engine is moved into its camera's frame, drawn and moved back.
 * The score, the grid and the model slots are shared by both players. The level ends through
 * quitlevel on Escape, on a loss of all lives, or once both players have reached the door with a
 * key.
 */
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.InputStream;

import javax.swing.JPanel;

/**
 * A JPanel holding the two engine views; its Runnable side is the game loop that the constructor
 * starts.
 */
class StrangeWorld2Applet extends JPanel implements Runnable {
	/**
	 * Only xplus, yplus, xplus2 and yplus2 are read here: run adds them to the two camera
	 * positions on every frame.
	 */
	double xpos=0,ypos=0,xplus=0,yplus=0,xpos2=0,ypos2=0,xplus2=0,yplus2=0;
	Thread t;
	String name;
	/**
	 * Raw cell codes as read from the level stream, indexed [x][y]. A player at level coordinates
	 * (px, py) is in cell ((int)(px/220), (int)(py/220)).
	 */
	int screen[][];
	/**
	 * Models shown in eng for each cell, indexed [x][y], with up to six slots per cell. A null
	 * entry means the slot never had a model or was already collected, and step relies on that to
	 * award points only once.
	 */
	Group groupscreen1[][],groupscreen2[][],groupscreen3[][],
		groupscreen4[][],groupscreen5[][],groupscreen6[][];
	/**
	 * The same per-cell models for eng2. Each engine gets its own copies, so every removal in step
	 * has to clear the slot in both sets and in both engines.
	 */
	Group groupscreen1b[][],groupscreen2b[][],groupscreen3b[][],
	groupscreen4b[][],groupscreen5b[][],groupscreen6b[][];
	/**
	 * lifes belongs to player 1 and lifes2 to player 2, while points is one score that both
	 * players add to and lose from.
	 */
	int lifes=3,lifes2=3,points=0;
	/**
	 * key means player 1 holds a key; door means player 1 reached the door with it, after which
	 * step no longer moves player 1.
	 */
	boolean key=false,door=false;
	/**
	 * The same two flags for player 2.
	 */
	boolean key2=false,door2=false;
	/**
	 * inverse marks player 1's view as tilted past vertical; moveplayer chooses whether the Up and
	 * Down keys move player 1 or tilt its view, and Delete toggles it.
	 */
	boolean wall=true,inverse=false,moveplayer=true;
	/**
	 * Angles are in radians. 3π/2 is the start yaw for both players, and pitch starts level at 0.
	 */
	double alpha=3*Math.PI/2,beta=0;
	Vektor camera;
	boolean inverse2=false,moveplayer2=true;
	double alpha2=3*Math.PI/2,beta2=0;
	Vektor camera2;
	/**
	 * eng draws player 1's view from camerapos, alpha and beta; eng2 draws player 2's view from
	 * camerapos2, alpha2 and beta2.
	 */
	EngineStrangeWorld2 eng,eng2;
	/**
	 * Owner that supplies the level stream, the point and message labels, and the panel that
	 * quitlevel shows again.
	 */
	OpenLevelStrangeWorld2Applet ol;
	/**
	 * Pending move code, set by keyPressed and consumed by step: -3 and -4 move player 1, -5 and
	 * -6 move player 2, and 0 means no move.
	 */
	int keypressed=0;
	/**
	 * Each player's eye point in level coordinates. Both start at (0,0,110), inside cell (0,0).
	 */
	Vektor camerapos,camerapos2;
	/**
	 * player1 is added to eng2 and player2 to eng, so each player sees the other's model; step
	 * shifts each model by the same offsets as its camera.
	 */
	Group player1,player2;
	/**
	 * Cleared by quitlevel; run checks it once per pass, so the frame in progress still finishes.
	 */
	boolean running=true;
	/**
	 * Ticks since the last one-point deduction; step resets it at 10.
	 */
	int counter=0;
	/**
	 * Stays true until step triggers a level end, so quitlevel runs from step at most once, even
	 * when both players lose their last life or both finish in the same tick.
	 */
	boolean newb=true;
	/**
	 * Last key code handed over by process; run passes it to process2 and then resets it to 0.
	 */
	int keycode=0;
	private static final long serialVersionUID = 5160980662173147706L;
	
	/**
	 * Lays out the two engine views and builds the level through loadscreen, and only then starts
	 * the game thread, so the grid and player models exist before the first step.
	 */
	public StrangeWorld2Applet(OpenLevelStrangeWorld2Applet ol,String name) {
		setSize(800,400);
		setLayout(null);
		this.ol=ol;
		camerapos=new Vektor(0,0,110);
		camerapos2=new Vektor(0,0,110);
		eng=new EngineStrangeWorld2();
		eng2=new EngineStrangeWorld2();
		eng.setStatus("");
		eng2.setStatus("");
		add(eng);
		add(eng2);
		// eng fills the left half and eng2 the right half of the 800 by 400 panel.
		eng.setBounds(0,0,400,400);
		eng2.setBounds(400,0,400,400);
		setVisible(true);
		this.name=name;
		screen=new int[20][20];
		groupscreen1=new Group[20][20];
		groupscreen2=new Group[20][20];
		groupscreen3=new Group[20][20];
		groupscreen4=new Group[20][20];
		groupscreen5=new Group[20][20];
		groupscreen6=new Group[20][20];
		groupscreen1b=new Group[20][20];
		groupscreen2b=new Group[20][20];
		groupscreen3b=new Group[20][20];
		groupscreen4b=new Group[20][20];
		groupscreen5b=new Group[20][20];
		groupscreen6b=new Group[20][20];
		loadscreen();
		t=new Thread(this);
		t.start();
	}

	/**
	 * Queues one move for the next step; a later call before that step replaces the earlier code.
	 */
	public void keyPressed(int keypressed) {
		this.keypressed=keypressed;
	}
	
	public void setWallOn() {
		wall=true;
	}
	
	public void setWallOff() {
		wall=false;
	}
	
	/**
	 * Reads 400 bytes, one per cell, column by column: the outer loop is x, so byte number x*20+y
	 * fills screen[x][y]. For example, byte 21 is cell (1,1). Each cell's models are built twice,
	 * once for eng into groupscreen1..6 and once for eng2 into the b arrays. After the grid, the
	 * two player models are added.
	 */
	public void loadscreen() {
		InputStream is;
		try {
			// Any exception, including a failure to open the stream, is printed below. Cells not
			// yet read keep the default 0 in screen but get no model. The players are still
			// created after the catch.
			is=OpenLevelStrangeWorld2Applet.getInputStream(name);
			for (int x=0;x<20;x++) {
				for (int y=0;y<20;y++) {
					// read returns one unsigned byte from 0 to 255, or -1 once the stream ends. A
					// value of -1, like any code not listed below, takes the last branch.
					screen[x][y]=is.read();
					if (screen[x][y]==0) {
						// Code 0 gets a single floor model in slot 1 only, so step gives nothing
						// for it.
						Group g=Objects.getFloor();
						// Every model of cell (x, y) is shifted by x*220+10 and y*220+10; cell
						// (2,3), for example, starts at (450, 670).
						g.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g;
						eng.add(g);
						g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g;
						eng2.add(g);
					}
					else if (screen[x][y]==1) {
						// Code 1 gets six pieces built as three pairs. The second piece of each
						// pair is first shifted 200 along x, y or z, then all six get the cell
						// offset. step treats this cell as blocking.
						Group g1=Objects.getWand1();
						Group g2=Objects.getWand1();
						g2.transform(200,0,0);
						Group g3=Objects.getWand2();
						Group g4=Objects.getWand2();
						g4.transform(0,200,0);
						Group g5=Objects.getWand3();
						Group g6=Objects.getWand3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						// Fresh models are built for eng2 rather than reusing the groups added to
						// eng, so each view owns its own set.
						g1=Objects.getWand1();
						g2=Objects.getWand1();
						g2.transform(200,0,0);
						g3=Objects.getWand2();
						g4=Objects.getWand2();
						g4.transform(0,200,0);
						g5=Objects.getWand3();
						g6=Objects.getWand3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
					}
					else if (screen[x][y]==8) {
						// Code 8 is built like code 1 from the Loch models; step sends a player
						// who enters it back to (0,0) and takes a life.
						Group g1=Objects.getLoch1();
						Group g2=Objects.getLoch1();
						g2.transform(200,0,0);
						Group g3=Objects.getLoch2();
						Group g4=Objects.getLoch2();
						g4.transform(0,200,0);
						Group g5=Objects.getLoch3();
						Group g6=Objects.getLoch3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getLoch1();
						g2=Objects.getLoch1();
						g2.transform(200,0,0);
						g3=Objects.getLoch2();
						g4=Objects.getLoch2();
						g4.transform(0,200,0);
						g5=Objects.getLoch3();
						g6=Objects.getLoch3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
					}
					else if (screen[x][y]==10) {
						// Code 10 is built like code 1; step takes 10 points on every tick a
						// player spends in it.
						Group g1=Objects.getSauger1();
						Group g2=Objects.getSauger1();
						g2.transform(200,0,0);
						Group g3=Objects.getSauger2();
						Group g4=Objects.getSauger2();
						g4.transform(0,200,0);
						Group g5=Objects.getSauger3();
						Group g6=Objects.getSauger3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getSauger1();
						g2=Objects.getSauger1();
						g2.transform(200,0,0);
						g3=Objects.getSauger2();
						g4=Objects.getSauger2();
						g4.transform(0,200,0);
						g5=Objects.getSauger3();
						g6=Objects.getSauger3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
					}
					else if (screen[x][y]==15) {
						// Code 15 gets six key pieces plus a floor model for each view. The floor
						// is stored in no slot, so collecting the key never removes it.
						Group g1=Objects.getKey1();
						Group g2=Objects.getKey1();
						g2.transform(200,0,0);
						Group g3=Objects.getKey2();
						Group g4=Objects.getKey2();
						g4.transform(0,200,0);
						Group g5=Objects.getKey3();
						Group g6=Objects.getKey3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getKey1();
						g2=Objects.getKey1();
						g2.transform(200,0,0);
						g3=Objects.getKey2();
						g4=Objects.getKey2();
						g4.transform(0,200,0);
						g5=Objects.getKey3();
						g6=Objects.getKey3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
						Group g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng.add(g);
						g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng2.add(g);
					}
					else if (screen[x][y]==12) {
						// Code 12 gets six door pieces and no floor. step blocks a player without
						// a key here and marks a player with a key as having reached the door.
						Group g1=Objects.getDoor1();
						Group g2=Objects.getDoor1();
						g2.transform(200,0,0);
						Group g3=Objects.getDoor2();
						Group g4=Objects.getDoor2();
						g4.transform(0,200,0);
						Group g5=Objects.getDoor3();
						Group g6=Objects.getDoor3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getDoor1();
						g2=Objects.getDoor1();
						g2.transform(200,0,0);
						g3=Objects.getDoor2();
						g4=Objects.getDoor2();
						g4.transform(0,200,0);
						g5=Objects.getDoor3();
						g6=Objects.getDoor3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
					}
					else if (screen[x][y]==3) {
						// Code 3 gets six pieces plus an unstored floor, like code 15; the pieces
						// are worth 200 points to the first player to enter.
						Group g1=Objects.getDetek1();
						Group g2=Objects.getDetek1();
						g2.transform(200,0,0);
						Group g3=Objects.getDetek2();
						Group g4=Objects.getDetek2();
						g4.transform(0,200,0);
						Group g5=Objects.getDetek3();
						Group g6=Objects.getDetek3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getDetek1();
						g2=Objects.getDetek1();
						g2.transform(200,0,0);
						g3=Objects.getDetek2();
						g4=Objects.getDetek2();
						g4.transform(0,200,0);
						g5=Objects.getDetek3();
						g6=Objects.getDetek3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
						Group g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng.add(g);
						g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng2.add(g);
					}
					else if (screen[x][y]==14) {
						// Code 14 has the same layout as code 3 and is worth 150 points.
						Group g1=Objects.getTreasure1();
						Group g2=Objects.getTreasure1();
						g2.transform(200,0,0);
						Group g3=Objects.getTreasure2();
						Group g4=Objects.getTreasure2();
						g4.transform(0,200,0);
						Group g5=Objects.getTreasure3();
						Group g6=Objects.getTreasure3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1[x][y]=g1;
						groupscreen2[x][y]=g2;
						groupscreen3[x][y]=g3;
						groupscreen4[x][y]=g4;
						groupscreen5[x][y]=g5;
						groupscreen6[x][y]=g6;
						eng.add(g1);
						eng.add(g2);
						eng.add(g3);
						eng.add(g4);
						eng.add(g5);
						eng.add(g6);
						g1=Objects.getTreasure1();
						g2=Objects.getTreasure1();
						g2.transform(200,0,0);
						g3=Objects.getTreasure2();
						g4=Objects.getTreasure2();
						g4.transform(0,200,0);
						g5=Objects.getTreasure3();
						g6=Objects.getTreasure3();
						g6.transform(0,0,200);
						g1.transform(x*220+10,y*220+10,0);
						g2.transform(x*220+10,y*220+10,0);
						g3.transform(x*220+10,y*220+10,0);
						g4.transform(x*220+10,y*220+10,0);
						g5.transform(x*220+10,y*220+10,0);
						g6.transform(x*220+10,y*220+10,0);
						groupscreen1b[x][y]=g1;
						groupscreen2b[x][y]=g2;
						groupscreen3b[x][y]=g3;
						groupscreen4b[x][y]=g4;
						groupscreen5b[x][y]=g5;
						groupscreen6b[x][y]=g6;
						eng2.add(g1);
						eng2.add(g2);
						eng2.add(g3);
						eng2.add(g4);
						eng2.add(g5);
						eng2.add(g6);
						Group g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng.add(g);
						g=Objects.getFloor();
						g.transform(x*220+10,y*220+10,0);
						eng2.add(g);
					}
					else {
						// Any other code, including -1, gets a Kugel of radius 50 at the cell
						// centre (x*220+110, y*220+110, 110) plus a floor in slot 2. The colour is
						// drawn separately for each view, so the two views can differ. Entering
						// the cell removes only the slot-1 Kugel and adds 10 times the code to
						// points, so code 5 gives 50.
						int r=(int)(256*Math.random());
						int g=(int)(256*Math.random());
						int b=(int)(256*Math.random());
						Color col=new Color(r,g,b);
						Vektor v=new Vektor(x*220+110,y*220+110,110);
						Kugel k=new Kugel(col,col,v,50);
						Group group=new Group();
						group.add(k);
						eng.add(group);
						groupscreen1[x][y]=group;
						Group floor=Objects.getFloor();
						floor.transform(x*220+10,y*220+10,0);
						groupscreen2[x][y]=floor;
						eng.add(floor);
						r=(int)(256*Math.random());
						g=(int)(256*Math.random());
						b=(int)(256*Math.random());
						col=new Color(r,g,b);
						v=new Vektor(x*220+110,y*220+110,110);
						k=new Kugel(col,col,v,50);
						group=new Group();
						group.add(k);
						eng2.add(group);
						groupscreen1b[x][y]=group;
						floor=Objects.getFloor();
						floor.transform(x*220+10,y*220+10,0);
						groupscreen2b[x][y]=floor;
						eng2.add(floor);
					}
				}
			}
			// Reached only when all 400 reads succeed; an exception skips this close and the rest
			// of the grid.
			is.close();
		}
		catch (Exception e){e.printStackTrace(System.out);}
		// The player models are built even after a failed read. Each is a Kugel of radius 25 at
		// the start point (0,0,110): blue for player 1, green for player 2.
		Vektor v0=new Vektor(0,0,110);
		Color col=new Color(0,0,255);
		Kugel k0=new Kugel(col,col,v0,25);
		player1=new Group();
		player1.add(k0);
		// player1 goes into eng2, the other player's view, and player2 goes into eng.
		eng2.add(player1);
		Vektor v1=new Vektor(0,0,110);
		Color col2=new Color(0,255,0);
		Kugel k1=new Kugel(col2,col2,v1,25);
		player2=new Group();
		player2.add(k1);
		eng.add(player2);
	}
	
	/**
	 * Hands a key code to the game thread. Only the latest code before the next frame is kept, so
	 * process2 sees at most one key per frame for both players together.
	 */
	public void process(int keycode) {
		this.keycode=keycode;
	}
	
	/**
	 * Applies one key code on the game thread. Escape ends the level, the arrow keys drive player
	 * 1, and A, S, X, Y and C drive player 2. Up/Down and S/X either queue a move for step or tilt
	 * the view, depending on moveplayer and moveplayer2. Turning changes yaw by 2 degrees per
	 * press and keeps it within 0 to 2π.
	 */
	public void process2(int keycode) {
		// quitlevel only clears running and swaps panels, so the current frame still finishes.
		if (keycode==KeyEvent.VK_ESCAPE) quitlevel();
		if (keycode==KeyEvent.VK_DOWN) {
			if (this.moveplayer==true) {
				// -4 moves player 1 by (int)(25·cos alpha) and (int)(25·sin alpha) in step. At the
				// start yaw of 3π/2 that is (0, -25).
				keyPressed(-4);
			}
			else {
				if (this.inverse==false) {
					// A 2-degree tilt per key press. Tilting past straight up clamps pitch to 88
					// degrees (π/2 minus one step), turns the yaw by π and sets inverse, so the
					// view carries on over the top facing the other way. In inverse mode the same
					// key lowers beta instead.
					beta=beta+2*Math.PI/180;
					if (beta>Math.PI/2d) {
						beta=88*Math.PI/180;
						alpha+=Math.PI;
						if (alpha>2d*Math.PI) alpha=alpha-2d*Math.PI;
						inverse=true;
						eng.setInverseOn();
					}
				}
				else {
					// In inverse mode, Down lowers beta instead. Passing -90 degrees clamps beta
					// to -88, turns yaw by π and leaves inverse mode, mirroring the branch above.
					beta=beta-2*Math.PI/180;
					if (beta<-Math.PI/2d) {
						beta=-88*Math.PI/180;
						alpha+=Math.PI;
						if (alpha>2d*Math.PI) alpha=alpha-2d*Math.PI;
						inverse=false;
						eng.setInverseOff();
					}
				}
			}
		}
		if (keycode==KeyEvent.VK_UP) {
			if (this.moveplayer==true) {
				keyPressed(-3);
			}
			else {
				// Up mirrors Down. Outside inverse mode it lowers beta and enters inverse mode
				// past -90 degrees; inside it raises beta and leaves inverse mode past +90.
				if (this.inverse==true) {
					beta=beta+2*Math.PI/180;
					if (beta>Math.PI/2d) {
						beta=88*Math.PI/180;
						alpha+=Math.PI;
						if (alpha>2d*Math.PI) alpha=alpha-2d*Math.PI;
						inverse=false;
						eng.setInverseOff();
					}
				}
				else {
					beta=beta-2*Math.PI/180;
					if (beta<-Math.PI/2d) {
						beta=-88*Math.PI/180;
						alpha+=Math.PI;
						if (alpha>2d*Math.PI) alpha=alpha-2d*Math.PI;
						inverse=true;
						eng.setInverseOn();
					}
				}
			}
		}
		if (keycode==KeyEvent.VK_LEFT) {
			// Turns left by 2 degrees. A result below 0 is wrapped once by adding 2π, so 1 degree
			// becomes 359.
			alpha=alpha-2*Math.PI/180;
			if (alpha<0D) alpha=alpha+2D*Math.PI;
		}
		if (keycode==KeyEvent.VK_RIGHT) {
			// Turns right by 2 degrees, subtracting 2π once the result exceeds 2π.
			alpha=alpha+2*Math.PI/180;
			if (alpha>2d*Math.PI) alpha=alpha-2d*Math.PI;
		}
		if (keycode==KeyEvent.VK_DELETE) {
			// Delete switches player 1's Up and Down keys between moving and tilting.
			if (moveplayer) moveplayer=false;
			else moveplayer=true;
		}
		if (keycode==KeyEvent.VK_X) {
			if (this.moveplayer2==true) {
				// X is player 2's Down: -6 moves along (cos alpha2, sin alpha2), like -4 does for
				// player 1.
				keyPressed(-6);
			}
			else {
				if (this.inverse2==false) {
					beta2=beta2+2*Math.PI/180;
					if (beta2>Math.PI/2d) {
						beta2=88*Math.PI/180;
						alpha2+=Math.PI;
						if (alpha2>2d*Math.PI) alpha2=alpha2-2d*Math.PI;
						inverse2=true;
						eng2.setInverseOn();
					}
				}
				else {
					beta2=beta2-2*Math.PI/180;
					if (beta2<-Math.PI/2d) {
						beta2=-88*Math.PI/180;
						alpha2+=Math.PI;
						if (alpha2>2d*Math.PI) alpha2=alpha2-2d*Math.PI;
						inverse2=false;
						eng2.setInverseOff();
					}
				}
			}
		}
		if (keycode==KeyEvent.VK_S) {
			if (this.moveplayer2==true) {
				// S is player 2's Up: -5 moves against the facing direction, like -3.
				keyPressed(-5);
			}
			else {
				if (this.inverse2==true) {
					beta2=beta2+2*Math.PI/180;
					if (beta2>Math.PI/2d) {
						beta2=88*Math.PI/180;
						alpha2+=Math.PI;
						if (alpha2>2d*Math.PI) alpha2=alpha2-2d*Math.PI;
						inverse2=false;
						eng2.setInverseOff();
					}
				}
				else {
					beta2=beta2-2*Math.PI/180;
					if (beta2<-Math.PI/2d) {
						beta2=-88*Math.PI/180;
						alpha2+=Math.PI;
						if (alpha2>2d*Math.PI) alpha2=alpha2-2d*Math.PI;
						inverse2=true;
						eng2.setInverseOn();
					}
				}
			}
		}
		if (keycode==KeyEvent.VK_Y) {
			// Y turns player 2 left and C turns it right, with the same 2-degree steps and wrap as
			// the arrow keys.
			alpha2=alpha2-2*Math.PI/180;
			if (alpha2<0D) alpha2=alpha2+2D*Math.PI;
		}
		if (keycode==KeyEvent.VK_C) {
			alpha2=alpha2+2*Math.PI/180;
			if (alpha2>2d*Math.PI) alpha2=alpha2-2d*Math.PI;
		}
		if (keycode==KeyEvent.VK_A) {
			// A switches player 2 between moving and tilting, like Delete for player 1.
			if (moveplayer2) moveplayer2=false;
			else moveplayer2=true;
		}
	}
	
	/**
	 * The game loop, one frame per pass followed by a 100 ms sleep. Each pass applies the pending
	 * key and runs step. Then, for each engine, it moves the scene into that player's camera
	 * frame, lets the engine move and repaint, and undoes the same moves in reverse order.
	 */
	public void run() {
		int framecounter=0;
		while (running) {
			// The code is cleared after use, so each key handed over by process is acted on once.
			if (keycode!=0)	process2(keycode);
			keycode=0;
			step();
			// Adds xplus and yplus to the cameras; while these are 0, the cameras stay where step
			// put them.
			camerapos.transform(xplus,yplus,0);
			camerapos2.transform(xplus2,yplus2,0);
			// Requests a garbage collection every 100 frames, which is about every ten seconds of
			// sleep plus frame time.
			if (framecounter>=100) {
				framecounter=0;
				System.gc();
			}
			framecounter++;
			double x=camerapos.x;
			double y=camerapos.y;
			double z=camerapos.z;
			// Local copies, so the undo further down uses exactly the values the forward moves
			// used.
			double ralpha=alpha,rbeta=beta;
			// The scene is shifted by minus the camera position, so the camera sits at the origin
			// of what the engine draws.
			eng.transform(-x,-y,-z);
			// The yaw is turned by π first. At the start yaw of 3π/2 this gives 5π/2, which wraps
			// to π/2, so rotLeft gets -π/2.
			ralpha=ralpha+Math.PI;
			if (ralpha>2d*Math.PI) ralpha=ralpha-2d*Math.PI;
			eng.rotLeft(-ralpha);
			eng.rotUp(rbeta);
			eng.setOn();
			eng.move();
			double x1=camerapos2.x;
			double y1=camerapos2.y;
			double z1=camerapos2.z;
			double ralpha2=alpha2,rbeta2=beta2;
			eng2.transform(-x1,-y1,-z1);
			ralpha2=ralpha2+Math.PI;
			if (ralpha2>2d*Math.PI) ralpha2=ralpha2-2d*Math.PI;
			eng2.rotLeft(-ralpha2);
			eng2.rotUp(rbeta2);
			eng2.setOn();
			eng2.move();
			// Both views are repainted only after both have been prepared.
			eng.repaint();
			eng2.repaint();
			// These are the calls above with negated arguments, in reverse order. They bring the
			// scene back to level coordinates before step moves models in the next frame.
			eng.rotUp(-rbeta);
			eng.rotLeft(ralpha);
			eng.transform(x,y,z);
			eng2.rotUp(-rbeta2);
			eng2.rotLeft(ralpha2);
			eng2.transform(x1,y1,z1);
			// Waits about 100 ms between frames; an interrupt is ignored, and the loop goes on
			// while running is true.
			try {
				Thread.sleep(100);
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Ends the game. It stops the loop after this frame, hides ol.game, removes it from its owner,
	 * drops the owner's reference to it and shows ol.p again. It is called from process2 on Escape
	 * and from step on a win or a loss.
	 */
	public void quitlevel() {
		running=false;
		ol.game.setVisible(false);
		ol.remove(ol.game);
		ol.game=null;
		ol.p.setVisible(true);
	}
	
	/**
	 * One game tick for both players, in this order: point clock, queued move, then the rules of
	 * the cell each player's camera is in, player 1 before player 2. Only one move code is handled
	 * per call, so at most one player moves per tick. dx, dy, dx2 and dy2 stay 0 for a player who
	 * did not move, so that player's push-backs below change nothing.
	 */
	public void step() {
		int dx=0,dy=0;
		int dx2=0,dy2=0;
		counter++;
		// One point is lost every 10 ticks, roughly one per second at the 100 ms frame sleep;
		// points may go below 0.
		if (counter>=10) {
			points--;
			counter=0;
		}
		ol.pointslabel.setText("points: "+points);
		if (this.keypressed!=0) {
			if (keypressed==-3) {
				// A player who has reached the door is frozen, and the move is dropped.
				if (door==false) {
					// -3 moves against the facing direction. With alpha at 3π/2, dx =
					// -(int)(25·cos) = 0 and dy = -(int)(-25) = 25. The casts truncate toward
					// zero, so near an axis a small component drops to 0 instead of rounding.
					dx=-(int)(25*Math.cos(alpha));
					dy=-(int)(25*Math.sin(alpha));
					camerapos.x=camerapos.x+dx;
					camerapos.y=camerapos.y+dy;
					// The player model is shifted by the same amount so it follows its camera.
					player1.transform(dx,dy,0);
				}
			}
			if (keypressed==-4) {
				if (door==false) {
					dx=(int)(25*Math.cos(alpha));
					dy=(int)(25*Math.sin(alpha));
					camerapos.x=camerapos.x+dx;
					camerapos.y=camerapos.y+dy;
					player1.transform(dx,dy,0);
				}
			}
			if (keypressed==-5) {
				if (door2==false) {
					dx2=-(int)(25*Math.cos(alpha2));
					dy2=-(int)(25*Math.sin(alpha2));
					camerapos2.x=camerapos2.x+dx2;
					camerapos2.y=camerapos2.y+dy2;
					player2.transform(dx2,dy2,0);
				}
			}
			if (keypressed==-6) {
				if (door2==false) {
					dx2=(int)(25*Math.cos(alpha2));
					dy2=(int)(25*Math.sin(alpha2));
					camerapos2.x=camerapos2.x+dx2;
					camerapos2.y=camerapos2.y+dy2;
					player2.transform(dx2,dy2,0);
				}
			}
			keypressed=0;
		}
		// Finds the cell from the camera position. The (int) cast truncates toward zero, so
		// positions between -220 and 0 also map to cell 0, while any other position outside 0..19
		// skips every rule.
		int screenx=(int)(camerapos.x/220);
		int screeny=(int)(camerapos.y/220);
		if ((screenx>=0)&&(screeny>=0)&&(screenx<=19)&&(screeny<=19)) {
			// Code 1 blocks by undoing this tick's move. Only this tick's dx and dy are
			// subtracted, so a player standing still is not pushed.
			if (screen[screenx][screeny]==1) {
				camerapos.x=camerapos.x-dx;
				camerapos.y=camerapos.y-dy;
				player1.transform(-dx,-dy,0);
			}
			else if (screen[screenx][screeny]==8) {
				// Code 8 moves the model back by the full camera offset and resets the camera to
				// (0,0), so both return to the start together. One life is lost on each entry.
				player1.transform(-camerapos.x,-camerapos.y,0);
				camerapos.x=0;
				camerapos.y=0;
				lifes--;
				// At zero lives the level ends once, guarded by newb; player 2's rules below still
				// run in this tick.
				if (lifes<=0) {
					ol.label.setText("You lost: lifes=0, player 1");
					if (newb) {
						newb=false;
						quitlevel();
					}
				}
				else ol.label.setText("player 1 lost life: now "+lifes+" lifes");
			}
			else if (screen[screenx][screeny]==10) {
				// Code 10 costs 10 points on every tick the camera is in the cell, not only on
				// entry.
				points=points-10;
			}
			else if ((screen[screenx][screeny]==12)&&(key==true)) {
				if (door==false) {
					door=true;
					ol.label.setText("Door found by player 1!");
					if ((door2==true)&&(newb==true)) {
						newb=false;
						ol.label.setText("Level completed: door found by player 1!");
						quitlevel();
					}
				}
			}
			else if ((screen[screenx][screeny]==12)&&(key==false)) {
				// Without the key, the door blocks like code 1 and this tick's move is undone.
				camerapos.x=camerapos.x-dx;
				camerapos.y=camerapos.y-dy;
				player1.transform(-dx,-dy,0);
				ol.label.setText("This is the door: find key first, player 1!");
			}
			else if (screen[screenx][screeny]==14) {
				// The slot-1 check awards the 150 points only once. Clearing every slot in both
				// arrays and both engines keeps later entries by either player from scoring again.
				if (groupscreen1[screenx][screeny]!=null) {
					points=points+150;
					ol.label.setText("150 points collected by player 1!");
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if (screen[screenx][screeny]==3) {
				// Code 3 works like code 14 but gives 200 points.
				if (groupscreen1[screenx][screeny]!=null) {
					points=points+200;
					ol.label.setText("200 points collected by player 1!");
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if ((screen[screenx][screeny]==15)&&(key==false)&&(key2==false)) {
				key=true;
				ol.label.setText("Key found by player 1: left a copy for player 2!");
			}
			else if ((screen[screenx][screeny]==15)&&(key==false)) {
				key=true;
				if (groupscreen1[screenx][screeny]!=null) {
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
					ol.label.setText("Key collected by player 1!");
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if ((screen[screenx][screeny]!=15)&&(screen[screenx][screeny]!=0)&&(groupscreen1[screenx][screeny]!=null)) {
				points=points+10*screen[screenx][screeny];
				eng.remove(groupscreen1[screenx][screeny]);
				groupscreen1[screenx][screeny]=null;
				eng2.remove(groupscreen1b[screenx][screeny]);
				groupscreen1b[screenx][screeny]=null;
			}
		}
		// The same rules run for player 2, using camerapos2, dx2/dy2, lifes2, key2 and door2.
		// points, screen and the model slots are shared, so anything one player collects is gone
		// for the other.
		screenx=(int)(camerapos2.x/220);
		screeny=(int)(camerapos2.y/220);
		if ((screenx>=0)&&(screeny>=0)&&(screenx<=19)&&(screeny<=19)) {
			if (screen[screenx][screeny]==1) {
				camerapos2.x=camerapos2.x-dx2;
				camerapos2.y=camerapos2.y-dy2;
				player2.transform(-dx2,-dy2,0);
			}
			else if (screen[screenx][screeny]==8) {
				player2.transform(-camerapos2.x,-camerapos2.y,0);
				camerapos2.x=0;
				camerapos2.y=0;
				lifes2--;
				if (lifes2<=0) {
					ol.label.setText("You lost: lifes=0, player 2");
					if (newb) {
						newb=false;
						quitlevel();
					}
				}
				else ol.label.setText("player 2 lost life: now "+lifes2+" lifes");
			}
			else if (screen[screenx][screeny]==10) {
				points=points-10;
			}
			else if ((screen[screenx][screeny]==12)&&(key2==true)) {
				if (door2==false) {
					door2=true;
					ol.label.setText("Door found by player 2!");
					// The level ends when player 2 reaches the door after player 1 already did;
					// newb keeps quitlevel to a single call.
					if ((door==true)&&(newb==true)) {
						newb=false;
						ol.label.setText("Level completed: door found by player 2!");
						quitlevel();
					}
				}
			}
			else if ((screen[screenx][screeny]==12)&&(key2==false)) {
				ol.label.setText("This is the door: find key first, player 2!");
				camerapos2.x=camerapos2.x-dx2;
				camerapos2.y=camerapos2.y-dy2;
				player2.transform(-dx2,-dy2,0);
			}
			else if (screen[screenx][screeny]==14) {
				if (groupscreen1[screenx][screeny]!=null) {
					points=points+150;
					ol.label.setText("150 points collected by player 2!");
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if (screen[screenx][screeny]==3) {
				if (groupscreen1[screenx][screeny]!=null) {
					points=points+200;
					ol.label.setText("200 points collected by player 2!");
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if ((screen[screenx][screeny]==15)&&(key==false)&&(key2==false)) {
				key2=true;
				ol.label.setText("Key found by player 2: left a copy for player 1!");
			}
			else if ((screen[screenx][screeny]==15)&&(key2==false)) {
				key2=true;
				if (groupscreen1[screenx][screeny]!=null) {
					eng.remove(groupscreen1[screenx][screeny]);
					groupscreen1[screenx][screeny]=null;
					eng2.remove(groupscreen1b[screenx][screeny]);
					groupscreen1b[screenx][screeny]=null;
					ol.label.setText("Key collected by player 2!");
				}
				if (groupscreen2[screenx][screeny]!=null) {
					eng.remove(groupscreen2[screenx][screeny]);
					groupscreen2[screenx][screeny]=null;
					eng2.remove(groupscreen2b[screenx][screeny]);
					groupscreen2b[screenx][screeny]=null;
				}
				if (groupscreen3[screenx][screeny]!=null) {
					eng.remove(groupscreen3[screenx][screeny]);
					groupscreen3[screenx][screeny]=null;
					eng2.remove(groupscreen3b[screenx][screeny]);
					groupscreen3b[screenx][screeny]=null;
				}
				if (groupscreen4[screenx][screeny]!=null) {
					eng.remove(groupscreen4[screenx][screeny]);
					groupscreen4[screenx][screeny]=null;
					eng2.remove(groupscreen4b[screenx][screeny]);
					groupscreen4b[screenx][screeny]=null;
				}
				if (groupscreen5[screenx][screeny]!=null) {
					eng.remove(groupscreen5[screenx][screeny]);
					groupscreen5[screenx][screeny]=null;
					eng2.remove(groupscreen5b[screenx][screeny]);
					groupscreen5b[screenx][screeny]=null;
				}
				if (groupscreen6[screenx][screeny]!=null) {
					eng.remove(groupscreen6[screenx][screeny]);
					groupscreen6[screenx][screeny]=null;
					eng2.remove(groupscreen6b[screenx][screeny]);
					groupscreen6b[screenx][screeny]=null;
				}
			}
			else if ((screen[screenx][screeny]!=15)&&(screen[screenx][screeny]!=0)&&(groupscreen1[screenx][screeny]!=null)) {
				points=points+10*screen[screenx][screeny];
				eng.remove(groupscreen1[screenx][screeny]);
				groupscreen1[screenx][screeny]=null;
				eng2.remove(groupscreen1b[screenx][screeny]);
				groupscreen1b[screenx][screeny]=null;
			}
		}
	}

	/**
	 * Entry point; it only creates an OpenLevelStrangeWorld2Applet.
	 */
	public static void main(String arg[]) {
		new OpenLevelStrangeWorld2Applet();
	}
}
