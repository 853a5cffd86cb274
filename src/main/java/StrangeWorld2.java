/*
 * Runs a two-player split-screen maze game on a Swing panel: a 20x20 level read byte by byte from
 * OpenLevelStrangeWorld2.getInputStream is built into two EngineStrangeWorld2 views, player 1's
 * camera on the left and player 2's on the right, each with its own copy of every model. Keys
 * reach process, which keeps only the latest code. The thread started at the end of the
 * constructor loops in run, handing that code to process2, calling step and rendering both views
 * about ten times a second. step moves the queued player and looks up the cell under each camera
 * in screen to block walls, reset on holes, score and remove collected models through the
 * groupscreen grids, and track the shared key and the door. quitlevel ends the game when a player
 * runs out of lives or both players have reached the door.
 */
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.InputStream;

import javax.swing.JPanel;

class StrangeWorld2 extends JPanel implements Runnable
{
 /**
  * Game loop thread, started after loading; its loop stops once running goes false.
  */
 Thread t;
 double xpos,ypos;
 /**
  * Drift added to player 1's camera once per frame in run; xplus2/yplus2 do the same for player 2.
  */
 double xplus,yplus; 
 double xpos2,ypos2;
 double xplus2,yplus2; 
 /**
  * Level name passed to getInputStream in loadscreen.
  */
 String name;
 
 /**
  * Level codes indexed [x][y], one cell per 220 world units: a camera at x 450 is in column 2.
  */
 int[][] screen;
 
 /**
  * eng's models per cell, up to six, kept so step can take a collected cell out of the view. Code
  * 0 cells use slot 1 only; sphere cells use slot 1 for the sphere and slot 2 for its floor.
  */
 Group[][] groupscreen1;
 Group[][] groupscreen2;
 Group[][] groupscreen3;
 Group[][] groupscreen4;
 Group[][] groupscreen5;
 Group[][] groupscreen6;
 
 /**
  * The same for eng2. step clears each entry here together with the entry of the same number
  * above, so both views change together.
  */
 Group[][] groupscreen1b;
 Group[][] groupscreen2b;
 Group[][] groupscreen3b;
 Group[][] groupscreen4b;
 Group[][] groupscreen5b;
 Group[][] groupscreen6b;

 /**
  * Both start at 3; each hole costs its player one.
  */
 int lifes,lifes2;
 /**
  * Shared score: minus one every tenth frame and changed by point cells, with no lower bound.
  */
 int points;
 
 /**
  * Player 1's key opens the door cell; door, once set, stops player 1's steps. key2 and door2 do
  * the same for player 2.
  */
 boolean key,door;
 boolean key2,door2;

 /**
  * Starts true and is switched by setWallOn and setWallOff.
  */
 boolean wall;

 /**
  * inverse marks that player 1's pitch has passed the vertical, which swaps the direction Up and
  * Down pitch in look mode; moveplayer chooses between stepping and looking.
  */
 boolean inverse;
 boolean moveplayer;
 /**
  * Yaw and pitch in radians. alpha starts at 3π/2, where steps run along the y axis.
  */
 double alpha,beta;
 Vektor camera;
 
 /**
  * The same look state for player 2.
  */
 boolean inverse2;
 boolean moveplayer2;
 double alpha2,beta2;
 Vektor camera2;
 
 /**
  * Left view, rendered from camerapos, with player 2's sphere in it.
  */
 EngineStrangeWorld2 eng;
 /**
  * Right view, rendered from camerapos2, with player 1's sphere in it.
  */
 EngineStrangeWorld2 eng2;
 
 /**
  * Owner: its label and pointslabel show messages and score, and quitlevel swaps its game
  * component for p.
  */
 OpenLevelStrangeWorld2 ol;
 
 /**
  * One queued step code, -3/-4 for player 1 and -5/-6 for player 2; step applies and clears it.
  */
 int keypressed;

 /**
  * Both start at (0, 0, 110), where the player spheres start too, so moving both by the same
  * offset keeps them together.
  */
 Vektor camerapos,camerapos2;
 
 Group player1,player2; 
 
 /**
  * run loops while this is true; quitlevel clears it.
  */
 boolean running;
 
 /**
  * Counts frames toward the next one-point deduction.
  */
 int counter;
 
 /**
  * True until the first end of the level; keeps quitlevel from being called twice from step.
  */
 boolean newb;
 
 /**
  * Latest unhandled key code, 0 when none. Both players' keys go through this one slot.
  */
 int keycode;

 private static final long serialVersionUID = 5160980662173147706L;
 
 /**
  * Sets every field explicitly, builds the two views, loads the level, and starts the game thread
  * last, so the first frame already sees the complete scene.
  */
 public StrangeWorld2(OpenLevelStrangeWorld2 ol,String name)
 {
  keypressed=0;
  lifes=3;
  lifes2=3;
  points=0;
  key=false;
  door=false;
  key2=false;
  door2=false;
  inverse=false;
  moveplayer=true;
  alpha=3*Math.PI/2;
  beta=0;
  inverse2=false;
  moveplayer2=true;
  alpha2=3*Math.PI/2;
  beta2=0;
  running=true;
  counter=0;
  newb=true;
  xpos=0;
  ypos=0;
  xplus=0;
  yplus=0;
  xpos2=0;
  ypos2=0;
  xplus2=0;
  yplus2=0;
  keycode=0;
 
  wall=true;
  
  // Two 400x400 engines side by side: player 1 at x 0 to 399, player 2 at 400 to 799. The null
  // layout keeps these bounds as given.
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

  // Needs the engines and all twelve grids to exist, since it fills them.
  loadscreen();
  
  t=new Thread(this);
  t.start(); 
 }
 
 
 /**
  * Queues a step for step; only the latest call before the next frame counts.
  */
 public void keyPressed(int keypressed)
 {
  this.keypressed=keypressed;
 }
 
 public void setWallOn()
 {
  wall=true;
 }
 
 public void setWallOff()
 {
  wall=false;
 }
 
 /**
  * Reads 400 bytes column by column, so byte x*20+y is cell (x, y): byte 45 is cell (2, 5). Each
  * cell gets two separate sets of models, one per engine, placed at the cell corner plus 10: cell
  * (2, 5) starts at (450, 1110, 0).
  */
 public void loadscreen()
 {
  try
  {
   Group gruppe;
   
   // Any exception, including a failed open, is printed by the catch. Cells not yet read stay
   // code 0 with no models, and the player spheres below are still created.
   InputStream s=OpenLevelStrangeWorld2.getInputStream(name);
   
   for (int x=0;x<20;x++)
   {
    for (int y=0;y<20;y++)
    {
     // read gives 0 to 255, or -1 past the end; -1 matches none of the named codes and gets a
     // sphere.
     screen[x][y]=s.read();
     
     // Code 0: a floor in slot 1 of each grid.
     if (screen[x][y]==0)
     {
      gruppe=Objects.getFloor();
      gruppe.transform((x)*220+10,y*220+10 ,0);
      groupscreen1[x][y]=gruppe;
      eng.add(gruppe);

      gruppe=Objects.getFloor();
      gruppe.transform((x)*220+10,y*220+10 ,0);
      groupscreen1b[x][y]=gruppe;
      eng2.add(gruppe);
     } 
      
     // Code 1, the wall, as three pairs of pieces: the second piece of each getWand pair is
     // shifted 200 along x, y or z before every piece gets the cell offset. step only blocks on
     // this code, so these slots are never cleared.
     if (screen[x][y]==1)
     {
      Group gruppe1=Objects.getWand1();
      Group gruppe2=Objects.getWand1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getWand2();
      Group gruppe4=Objects.getWand2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getWand3();
      Group gruppe6=Objects.getWand3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      // eng2 needs its own objects, so the same set is built again.
      Group gruppe1b=Objects.getWand1();
      Group gruppe2b=Objects.getWand1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getWand2();
      Group gruppe4b=Objects.getWand2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getWand3();
      Group gruppe6b=Objects.getWand3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);      
     }
     
	 // Code 8, which sends a player back to the start, with the same layout.
	 if (screen[x][y]==8)
     {
      Group gruppe1=Objects.getLoch1();
      Group gruppe2=Objects.getLoch1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getLoch2();
      Group gruppe4=Objects.getLoch2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getLoch3();
      Group gruppe6=Objects.getLoch3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getLoch1();
      Group gruppe2b=Objects.getLoch1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getLoch2();
      Group gruppe4b=Objects.getLoch2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getLoch3();
      Group gruppe6b=Objects.getLoch3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b); 
     }

     
	 // Code 10, penalised on every frame in step, with the same layout.
	 if (screen[x][y]==10)
     {
      Group gruppe1=Objects.getSauger1();
      Group gruppe2=Objects.getSauger1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getSauger2();
      Group gruppe4=Objects.getSauger2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getSauger3();
      Group gruppe6=Objects.getSauger3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getSauger1();
      Group gruppe2b=Objects.getSauger1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getSauger2();
      Group gruppe4b=Objects.getSauger2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getSauger3();
      Group gruppe6b=Objects.getSauger3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);
     }

     
	 // Code 15, the shared key. Its floor is added after the six pieces but kept out of the grids,
	 // so it stays when step clears the cell.
	 if (screen[x][y]==15)
     {
      Group gruppe1=Objects.getKey1();
      Group gruppe2=Objects.getKey1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getKey2();
      Group gruppe4=Objects.getKey2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getKey3();
      Group gruppe6=Objects.getKey3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getKey1();
      Group gruppe2b=Objects.getKey1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getKey2();
      Group gruppe4b=Objects.getKey2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getKey3();
      Group gruppe6b=Objects.getKey3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);

      gruppe=Objects.getFloor();
      gruppe.transform((x)*220+10,y*220+10 ,0);
      eng.add(gruppe);      
 
      Group floor=Objects.getFloor();
      floor.transform((x)*220+10,y*220+10 ,0);
      eng2.add(floor);        
     }
     
	 // Code 12, the door: entering needs the player's own key, and its pieces are never removed.
	 if (screen[x][y]==12)
     {
      Group gruppe1=Objects.getDoor1();
      Group gruppe2=Objects.getDoor1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getDoor2();
      Group gruppe4=Objects.getDoor2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getDoor3();
      Group gruppe6=Objects.getDoor3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getDoor1();
      Group gruppe2b=Objects.getDoor1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getDoor2();
      Group gruppe4b=Objects.getDoor2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getDoor3();
      Group gruppe6b=Objects.getDoor3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);
     }
    
	 // Code 3, worth 200 points, with the same untracked floor as the key.
	 if (screen[x][y]==3)
     {
      Group gruppe1=Objects.getDetek1();
      Group gruppe2=Objects.getDetek1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getDetek2();
      Group gruppe4=Objects.getDetek2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getDetek3();
      Group gruppe6=Objects.getDetek3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getDetek1();
      Group gruppe2b=Objects.getDetek1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getDetek2();
      Group gruppe4b=Objects.getDetek2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getDetek3();
      Group gruppe6b=Objects.getDetek3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);

      gruppe=Objects.getFloor();
      gruppe.transform((x)*220+10,y*220+10 ,0);
      eng.add(gruppe);      
      
      Group floor=Objects.getFloor();
      floor.transform((x)*220+10,y*220+10 ,0);
      eng2.add(floor);
     }

	 // Code 14, worth 150 points, with the same layout.
	 if (screen[x][y]==14)
     {
      Group gruppe1=Objects.getTreasure1();
      Group gruppe2=Objects.getTreasure1();
      gruppe2.transform(200,0,0);
      Group gruppe3=Objects.getTreasure2();
      Group gruppe4=Objects.getTreasure2();
      gruppe4.transform(0,200,0);
      Group gruppe5=Objects.getTreasure3();
      Group gruppe6=Objects.getTreasure3();
      gruppe6.transform(0,0,200);
      
      gruppe1.transform((x)*220+10,y*220+10 ,0);
      gruppe2.transform((x)*220+10,y*220+10 ,0);
      gruppe3.transform((x)*220+10,y*220+10 ,0);
      gruppe4.transform((x)*220+10,y*220+10 ,0);
      gruppe5.transform((x)*220+10,y*220+10 ,0);
      gruppe6.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1[x][y]=gruppe1;
      groupscreen2[x][y]=gruppe2;
      groupscreen3[x][y]=gruppe3;
      groupscreen4[x][y]=gruppe4;
      groupscreen5[x][y]=gruppe5;
      groupscreen6[x][y]=gruppe6;
      
      eng.add(gruppe1);
      eng.add(gruppe2);
      eng.add(gruppe3);
      eng.add(gruppe4);
      eng.add(gruppe5);
      eng.add(gruppe6);

      Group gruppe1b=Objects.getTreasure1();
      Group gruppe2b=Objects.getTreasure1();
      gruppe2b.transform(200,0,0);
      Group gruppe3b=Objects.getTreasure2();
      Group gruppe4b=Objects.getTreasure2();
      gruppe4b.transform(0,200,0);
      Group gruppe5b=Objects.getTreasure3();
      Group gruppe6b=Objects.getTreasure3();
      gruppe6b.transform(0,0,200);
      
      gruppe1b.transform((x)*220+10,y*220+10 ,0);
      gruppe2b.transform((x)*220+10,y*220+10 ,0);
      gruppe3b.transform((x)*220+10,y*220+10 ,0);
      gruppe4b.transform((x)*220+10,y*220+10 ,0);
      gruppe5b.transform((x)*220+10,y*220+10 ,0);
      gruppe6b.transform((x)*220+10,y*220+10 ,0);
      
      groupscreen1b[x][y]=gruppe1b;
      groupscreen2b[x][y]=gruppe2b;
      groupscreen3b[x][y]=gruppe3b;
      groupscreen4b[x][y]=gruppe4b;
      groupscreen5b[x][y]=gruppe5b;
      groupscreen6b[x][y]=gruppe6b;
      
      eng2.add(gruppe1b);
      eng2.add(gruppe2b);
      eng2.add(gruppe3b);
      eng2.add(gruppe4b);
      eng2.add(gruppe5b);
      eng2.add(gruppe6b);

      gruppe=Objects.getFloor();
      gruppe.transform((x)*220+10,y*220+10 ,0);
      eng.add(gruppe);      
      
      Group floor=Objects.getFloor();
      floor.transform((x)*220+10,y*220+10 ,0);
      eng2.add(floor);
     }
	 
	 // The ifs above are not chained, so this test excludes all eight named codes. Every other
	 // code, including -1, gets one random-coloured sphere of radius 50 at the cell centre, 110
	 // up, with a floor in slot 2: cell (2, 5) puts the sphere at (550, 1210, 110).
	 if ((screen[x][y]!=0)&&(screen[x][y]!=1)&&(screen[x][y]!=3)
	     &&(screen[x][y]!=8)&&(screen[x][y]!=10)&&(screen[x][y]!=12)&&(screen[x][y]!=14)&&(screen[x][y]!=15))
     {
      int r=(int)(Math.random()*256);
      int g=(int)(Math.random()*256);
      int b=(int)(Math.random()*256);
      Color farbe=new Color(r,g,b);
      Vektor center=new Vektor(x*220+110,y*220+110,110);
      
      Kugel kugel=new Kugel(farbe,farbe,center,50);
      gruppe=new Group();
      gruppe.add(kugel);
      eng.add(gruppe);
      groupscreen1[x][y]=gruppe;
      
      Group floor=Objects.getFloor();
      floor.transform((x)*220+10,y*220+10 ,0);
      groupscreen2[x][y]=floor;      
      eng.add(floor);
      
      // A fresh colour for eng2, so the two views can show this cell in different colours.
      r=(int)(Math.random()*256);
      g=(int)(Math.random()*256);
      b=(int)(Math.random()*256);
      Color farbe2=new Color(r,g,b);
      Vektor center2=new Vektor(x*220+110,y*220+110,110);
      
      Kugel kugel2=new Kugel(farbe2,farbe2,center2,50);
      Group gruppe2=new Group();
      gruppe2.add(kugel2);
      eng2.add(gruppe2);
      groupscreen1b[x][y]=gruppe2;

      Group floor2=Objects.getFloor();
      floor2.transform((x)*220+10,y*220+10 ,0);
      groupscreen2b[x][y]=floor2;      
      eng2.add(floor2);
     }

    }
   }   
   s.close();
  }
  catch (Exception e) {e.printStackTrace(System.out);}

  // Player 1: blue, radius 25, at the camera start; placed in eng2 for player 2 to see.
  Vektor center=new Vektor(0,0,110);
  Color c=new Color(0,0,255);
  Kugel kugel=new Kugel(c,c,center,25);
  player1=new Group();
  player1.add(kugel);
  eng2.add(player1);

  // Player 2: green, placed in eng for player 1 to see.
  Vektor center2=new Vektor(0,0,110);
  Color c2=new Color(0,255,0);
  Kugel kugel2=new Kugel(c2,c2,center2,25);
  player2=new Group();
  player2.add(kugel2);
  eng.add(player2);
 }
 
 /**
  * Stores the key for the next frame. run clears it after one process2 call, so when two keys
  * arrive in one frame only the later one is handled.
  */
 public void process(int keycode)
 {
  this.keycode=keycode;
 }
 
 /**
  * Down/Up, Left/Right and Delete steer player 1; X/S, Y/C and A steer player 2; Escape leaves
  * the level. In move mode the vertical codes queue a step, otherwise they pitch the view by 2
  * degrees.
  */
 public void process2(int code)
 {
   // Escape ends the level; the rest of this call continues but matches no other key.
   if (code==KeyEvent.VK_ESCAPE) quitlevel();
   
   // Down in move mode queues -4: a 25-unit step along (cos alpha, sin alpha).
   if (code==KeyEvent.VK_DOWN) 
   {
     if (moveplayer) keyPressed(-4);
     else
     {
      // Not inverted: beta grows 2° per press. Past 90° it is set to 88°, alpha turns by π and the
      // view becomes inverted, so later presses lower beta and the view keeps rolling over. From
      // beta 90°, one press gives 92°, which becomes 88°, while alpha 270° becomes 450° and wraps
      // to 90°.
      if (inverse==false)
      {
       beta=beta+2*Math.PI/180;
       if (beta>Math.PI/2) 
       {
        beta=88*Math.PI/180;
        alpha=alpha+Math.PI;
        if (alpha>2*Math.PI) alpha=alpha-2*Math.PI;
        inverse=true;
        eng.setInverseOn();
       }
      }
      else
      {
       // Inverted: beta shrinks. Past -90° it is set to -88°, alpha turns by π again and the
       // inversion ends.
       beta=beta-2*Math.PI/180;
       if (beta<-Math.PI/2) 
       {
        beta=-88*Math.PI/180;
        alpha=alpha+Math.PI;
        if (alpha>2*Math.PI) alpha=alpha-2*Math.PI;
        inverse=false;
        eng.setInverseOff();
       }
      }
     }
   }
   
   // Up is Down reversed: it queues -3, the opposite step, and in look mode moves beta the other
   // way for each inverse state.
   if (code==KeyEvent.VK_UP) 
   {
     if (moveplayer) keyPressed(-3);
     else
     {
      if (inverse==true)
      {
       beta=beta+2*Math.PI/180;
       if (beta>Math.PI/2) 
       {
        beta=88*Math.PI/180;
        alpha=alpha+Math.PI;
        if (alpha>2*Math.PI) alpha=alpha-2*Math.PI;
        inverse=false;
        eng.setInverseOff();
       }
      }
      else
      {
       beta=beta-2*Math.PI/180;
       if (beta<-Math.PI/2) 
       {
        beta=-88*Math.PI/180;
        alpha=alpha+Math.PI;
        if (alpha>2*Math.PI) alpha=alpha-2*Math.PI;
        inverse=true;
        eng.setInverseOn();
       }
      }
     }
   }
   
   // Left and Right turn 2° in either mode and keep alpha within 0 to 2π.
   if (code==KeyEvent.VK_LEFT) 
   {
    alpha=alpha-2*Math.PI/180;
    if (alpha<0) alpha=alpha+2*Math.PI;
   }

   if (code==KeyEvent.VK_RIGHT) 
   {
    alpha=alpha+2*Math.PI/180;
    if (alpha>2*Math.PI) alpha=alpha-2*Math.PI;
   }
   
   // Delete switches player 1 between stepping and looking.
   if (code==KeyEvent.VK_DELETE)
   {
    if (moveplayer) moveplayer=false; else moveplayer=true;
   }
   

   
   // X, S, Y, C and A do for player 2 what Down, Up, Left, Right and Delete do for player 1, on
   // alpha2, beta2, inverse2 and eng2; X queues -6.
   if (code==KeyEvent.VK_X) 
   {
     if (moveplayer2) keyPressed(-6);
     else
     {
      if (inverse2==false)
      {
       beta2=beta2+2*Math.PI/180;
       if (beta2>Math.PI/2) 
       {
        beta2=88*Math.PI/180;
        alpha2=alpha2+Math.PI;
        if (alpha2>2*Math.PI) alpha2=alpha2-2*Math.PI;
        inverse2=true;
        eng2.setInverseOn();
       }
      }
      else
      {
       beta2=beta2-2*Math.PI/180;
       if (beta2<-Math.PI/2) 
       {
        beta2=-88*Math.PI/180;
        alpha2=alpha2+Math.PI;
        if (alpha2>2*Math.PI) alpha2=alpha2-2*Math.PI;
        inverse2=false;
        eng2.setInverseOff();
       }
      }
     }
   }
   
   // S queues -5, the step opposite to X.
   if (code==KeyEvent.VK_S) 
   {
     if (moveplayer2) keyPressed(-5);
     else
     {
      if (inverse2==true)
      {
       beta2=beta2+2*Math.PI/180;
       if (beta2>Math.PI/2) 
       {
        beta2=88*Math.PI/180;
        alpha2=alpha2+Math.PI;
        if (alpha2>2*Math.PI) alpha2=alpha2-2*Math.PI;
        inverse2=false;
        eng2.setInverseOff();
       }
      }
      else
      {
       beta2=beta2-2*Math.PI/180;
       if (beta2<-Math.PI/2) 
       {
        beta2=-88*Math.PI/180;
        alpha2=alpha2+Math.PI;
        if (alpha2>2*Math.PI) alpha2=alpha2-2*Math.PI;
        inverse2=true;
        eng2.setInverseOn();
       }
      }
     }
   }
   
   if (code==KeyEvent.VK_Y) 
   {
    alpha2=alpha2-2*Math.PI/180;
    if (alpha2<0) alpha2=alpha2+2*Math.PI;
   }

   if (code==KeyEvent.VK_C) 
   {
    alpha2=alpha2+2*Math.PI/180;
    if (alpha2>2*Math.PI) alpha2=alpha2-2*Math.PI;
   }
   
   if (code==KeyEvent.VK_A)
   {
    if (moveplayer2) moveplayer2=false; else moveplayer2=true;
   }
 }
 

 /**
  * One frame per pass: the latest key goes to process2 and is cleared, step updates the game, then
  * each engine's whole scene is moved and rotated into its camera's frame for drawing and
  * afterwards moved back in reverse order, leaving the scene in world coordinates for the next
  * step.
  */
 public void run()
 {
  int framecounter=0;
  
  while (running==true)
  {
   // Both statements on this line run on every pass; the reset is not part of the if.
   if (keycode!=0) process2(keycode); keycode=0;
   
   step();
   
   // Adds the drift; with zero drift the cameras stay where step put them.
   camerapos.transform(xplus,yplus,0);
   camerapos2.transform(xplus2,yplus2,0);
   
   // Requests a garbage collection every 100 frames.
   if (framecounter>=100)
   { 
    framecounter=0;
    System.gc();
   }
   
   framecounter++;
   
   // Copies, so the undo below uses the same values as the forward transforms.
   double tp1x=camerapos.x;
   double tp1y=camerapos.y;
   double tp1z=camerapos.z;
   
   double ralpha=alpha;
   double rbeta=beta;

   
   eng.transform(-tp1x,-tp1y,-tp1z);
   
   // The yaw is turned half a circle and wrapped: alpha 3π/2 gives ralpha π/2, so the scene is
   // rotated by -π/2.
   ralpha=ralpha+Math.PI;
   if (ralpha>2*Math.PI) ralpha=ralpha-2*Math.PI;

   eng.rotLeft(-ralpha);
   eng.rotUp(rbeta);
   

   
   eng.setOn();
   eng.move();
   
   double tp1x2=camerapos2.x;
   double tp1y2=camerapos2.y;
   double tp1z2=camerapos2.z;
   
   double ralpha2=alpha2;
   double rbeta2=beta2;
   
   eng2.transform(-tp1x2,-tp1y2,-tp1z2);
   
    
   ralpha2=ralpha2+Math.PI;
   if (ralpha2>2*Math.PI) ralpha2=ralpha2-2*Math.PI;

   eng2.rotLeft(-ralpha2);
   eng2.rotUp(rbeta2);
    
   eng2.setOn();
   eng2.move();

   eng.repaint();
   eng2.repaint();   
   
   // Reverse order cancels the forward steps: pitch first, then yaw, then translation.
   eng.rotUp(-rbeta);
   eng.rotLeft(ralpha);
   eng.transform(tp1x,tp1y,tp1z);
    
   eng2.rotUp(-rbeta2);
   eng2.rotLeft(ralpha2);
   eng2.transform(tp1x2,tp1y2,tp1z2);
  
   // At least 100 ms per frame, so at most 10 frames a second, which also paces the score
   // deduction.
   try{ Thread.sleep(100); } catch (Exception e) {}
  }
 }
 
 /**
  * Stops the loop after this frame and gives the owner back p in place of its game component.
  */
 public void quitlevel()
 {
  running=false;
  ol.game.setVisible(false);
  ol.remove(ol.game);
  ol.game=null;  
  ol.p.setVisible(true);
 }
 
 /**
  * Per-frame update. mx1/my1 and mx2/my2 hold this frame's step, so a wall or a locked door can
  * take back exactly that step; they stay 0 for a player who did not step.
  */
 public void step()
 {
  int mx1=0,my1=0,mx2=0,my2=0;
  
  counter++;
  // Ten calls per point, about one point a second.
  if (counter>=10)
  {
   points--;
   counter=0;
  }
  ol.pointslabel.setText("points: "+points);

  if (keypressed!=0)
  {
   // Steps are refused once that player's door is set. Each part is truncated: at alpha 3π/2, -3
   // gives (0, +25) and -4 gives (0, -25); at 272°, 25*cos is about 0.87, which truncates to 0, so
   // the step stays on the y axis.
   if ((keypressed==-3)&&(door==false))
   {
    mx1=-(int)(25*Math.cos(alpha));
    my1=-(int)(25*Math.sin(alpha));
    camerapos.x=camerapos.x+mx1;
    camerapos.y=camerapos.y+my1;
    player1.transform(mx1,my1,0);
   }
   
   if ((keypressed==-4)&&(door==false))
   {
    mx1=(int)(25*Math.cos(alpha));
    my1=(int)(25*Math.sin(alpha));
    camerapos.x=camerapos.x+mx1;
    camerapos.y=camerapos.y+my1;
	player1.transform(mx1,my1,0);
   }
   
   // Player 2 steps the same way, using alpha2 and door2.
   if ((keypressed==-5)&&(door2==false))
   {
    mx2=-(int)(25*Math.cos(alpha2));
    my2=-(int)(25*Math.sin(alpha2));
    camerapos2.x=camerapos2.x+mx2;
    camerapos2.y=camerapos2.y+my2;
    player2.transform(mx2,my2,0);
   }
   
   if ((keypressed==-6)&&(door2==false))
   {
    mx2=(int)(25*Math.cos(alpha2));
    my2=(int)(25*Math.sin(alpha2));
    camerapos2.x=camerapos2.x+mx2;
    camerapos2.y=camerapos2.y+my2;
    player2.transform(mx2,my2,0);
   }

   // Cleared so each queued step is applied once.
   keypressed=0;
  }
  
  // Truncation toward zero: x 440 gives column 2, and x -150 gives column 0. Outside 0 to 19 no
  // cell rule is checked.
  int gx=(int)(camerapos.x/220);
  int gy=(int)(camerapos.y/220);
  
  if ((gx>=0)&&(gy>=0)&&(gx<=19)&&(gy<=19))
  {
  // Wall: take back this frame's step; with no step the offsets are 0.
  if (screen[gx][gy]==1)
  {
   camerapos.x=camerapos.x-mx1;
   camerapos.y=camerapos.y-my1;
   player1.transform(-mx1,-my1,0);
  }
  else
  if (screen[gx][gy]==8)
  {
   // Hole: sphere and camera go back to the origin, and one life is lost. At 0 lives the level
   // ends, once.
   player1.transform(-camerapos.x,-camerapos.y,0);
   camerapos.x=0;
   camerapos.y=0;
   lifes--;
   if (lifes<=0) 
   {
    ol.label.setText("You lost: lifes=0, player 1");
    if (newb==true)
    {
     newb=false;
     quitlevel();
    }
   }
   else ol.label.setText("player 1 lost life: now "+lifes+" lifes");
  }
  else
  if (screen[gx][gy]==10)
  {
   // Charged on every frame spent in the cell.
   points=points-10;
  }
  else
  if ((screen[gx][gy]==12)&&(key==true))
  {
   // Door with key: the first entry sets door and stops player 1's steps. If player 2's door is
   // already set, this completes the level.
   if (door==false)
   {
    door=true;
    ol.label.setText("Door found by player 1!");
    if ((door2==true)&&(newb==true))
	{
	 newb=false;
	 ol.label.setText("Level completed: door found by player 1!");
     quitlevel();	
	}
   }
  }
  else
  if ((screen[gx][gy]==12)&&(key==false))
  {
   // Door without key: blocked like a wall, with a hint.
   camerapos.x=camerapos.x-mx1;
   camerapos.y=camerapos.y-my1;
   player1.transform(-mx1,-my1,0);
   ol.label.setText("This is the door: find key first, player 1!");
  }
  else 
  if (screen[gx][gy]==14)
  {
   // Treasure pays 150 only while slot 1 is still set. All six slots in both grid sets are then
   // emptied and their models removed from both engines.
   if (groupscreen1[gx][gy]!=null)
   {
    points=points+150;
    ol.label.setText("150 points collected by player 1!");
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;
   }
   
  }
  else 
  if (screen[gx][gy]==3)
  {
   // Same, for 200 points.
   if (groupscreen1[gx][gy]!=null)
   {
    points=points+200;
    ol.label.setText("200 points collected by player 1!");
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;
   }
   
  } 
  else if ((screen[gx][gy]==15)&&(key==false)&&(key2==false))
  {
   // First player on the key: key is set, but the models stay for the other player.
   key=true;
   ol.label.setText("Key found by player 1: left a copy for player 2!");
  }	
  else if ((screen[gx][gy]==15)&&(key==false))
  {
   // Second player: key is set and the models are removed. With key already true no branch acts,
   // since the last one excludes code 15.
   key=true;
   
   if (groupscreen1[gx][gy]!=null)
   {
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;    
    ol.label.setText("Key collected by player 1!");
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;        
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;    
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;    
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;    
   }
  }   
  else if ((screen[gx][gy]!=15)&&(screen[gx][gy]!=0))
  {
   // Any other nonzero code not handled above pays code*10 once and removes the sphere from both
   // views, leaving its floor: code 7 pays 70, code -1 costs 10.
   if (groupscreen1[gx][gy]!=null)
   {
    points=points+screen[gx][gy]*10;
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;    
   } 
  }
 }
  
 // Player 2's turn reuses gx and gy after player 1's checks have run, sharing points, the grids
 // and newb.
 gx=(int)(camerapos2.x/220);
 gy=(int)(camerapos2.y/220);
 
 if ((gx>=0)&&(gy>=0)&&(gx<=19)&&(gy<=19))
 {
  if (screen[gx][gy]==1)
  {
   camerapos2.x=camerapos2.x-mx2;
   camerapos2.y=camerapos2.y-my2;
   player2.transform(-mx2,-my2,0);
  }
  else
  if (screen[gx][gy]==8)
  {
   // Same reset as for player 1, for player 2's sphere and camera.
   player2.transform(-camerapos2.x,-camerapos2.y,0);
   camerapos2.x=0;
   camerapos2.y=0;
   lifes2--;
   if (lifes2<=0) 
   {
    ol.label.setText("You lost: lifes=0, player 2");
    if (newb==true)
    {
     newb=false;
     quitlevel();
    }
   }
   else ol.label.setText("player 2 lost life: now "+lifes2+" lifes");
  }
  else
  if (screen[gx][gy]==10)
  {
   points=points-10;
  }
  else
  if ((screen[gx][gy]==12)&&(key2==true))
  {
   // Whichever player reaches the door second ends the level.
   if (door2==false)
   {
    door2=true;
    ol.label.setText("Door found by player 2!");
    if ((door==true)&&(newb==true))
	{
	 newb=false;
	 ol.label.setText("Level completed: door found by player 2!");
	 quitlevel();

	}
   }
  }
  else
  if ((screen[gx][gy]==12)&&(key2==false))
  {
   // Without key2 the door blocks player 2 and takes back this frame's step.
   ol.label.setText("This is the door: find key first, player 2!");
   camerapos2.x=camerapos2.x-mx2;
   camerapos2.y=camerapos2.y-my2;
   player2.transform(-mx2,-my2,0);
  }
  else
  if (screen[gx][gy]==14)
  {
   // Player 2's first treasure visit pays into the shared score and clears both views.
   if (groupscreen1[gx][gy]!=null)
   {
    points=points+150;
    ol.label.setText("150 points collected by player 2!");
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;
   }   
  } 
  else
  if (screen[gx][gy]==3)
  {
   if (groupscreen1[gx][gy]!=null)
   {
    // Pays 200 once, like player 1's branch.
    points=points+200;
    ol.label.setText("200 points collected by player 2!");
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;
   }   
  } 
  else
  if ((screen[gx][gy]==15)&&(key==false)&&(key2==false))
  {
   // Mirror of player 1's first-key branch: key2 is set and the models stay.
   key2=true;
   ol.label.setText("Key found by player 2: left a copy for player 1!");
  } 
  else
  if ((screen[gx][gy]==15)&&(key2==false))
  {
   // Player 1 already has the key, so player 2 takes it and the models go.
   key2=true;
   if (groupscreen1[gx][gy]!=null)
   {
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;
    ol.label.setText("Key collected by player 2!");    
   }
   if (groupscreen2[gx][gy]!=null)
   {
    eng.remove(groupscreen2[gx][gy]);
    groupscreen2[gx][gy]=null;
    eng2.remove(groupscreen2b[gx][gy]);
    groupscreen2b[gx][gy]=null;        
   }
   if (groupscreen3[gx][gy]!=null)
   {
    eng.remove(groupscreen3[gx][gy]);
    groupscreen3[gx][gy]=null;
    eng2.remove(groupscreen3b[gx][gy]);
    groupscreen3b[gx][gy]=null;    
   }
   if (groupscreen4[gx][gy]!=null)
   {
    eng.remove(groupscreen4[gx][gy]);
    groupscreen4[gx][gy]=null;
    eng2.remove(groupscreen4b[gx][gy]);
    groupscreen4b[gx][gy]=null;
   }
   if (groupscreen5[gx][gy]!=null)
   {
    eng.remove(groupscreen5[gx][gy]);
    groupscreen5[gx][gy]=null;
    eng2.remove(groupscreen5b[gx][gy]);
    groupscreen5b[gx][gy]=null;    
   }
   if (groupscreen6[gx][gy]!=null)
   {
    eng.remove(groupscreen6[gx][gy]);
    groupscreen6[gx][gy]=null;
    eng2.remove(groupscreen6b[gx][gy]);
    groupscreen6b[gx][gy]=null;    
   }
  }   
  else if ((screen[gx][gy]!=15)&&(screen[gx][gy]!=0))
  {
   // Pays code*10 once for player 2 and removes the sphere from both views.
   if (groupscreen1[gx][gy]!=null)
   {
    points=points+screen[gx][gy]*10;
    eng.remove(groupscreen1[gx][gy]);
    groupscreen1[gx][gy]=null;
    eng2.remove(groupscreen1b[gx][gy]);
    groupscreen1b[gx][gy]=null;    
   } 
  }
 }
}

 /**
  * Entry point: only constructs OpenLevelStrangeWorld2.
  */
 public static void main(String[] p)
 {
  new OpenLevelStrangeWorld2();
 }
}
