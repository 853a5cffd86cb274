/*
 * Runs a two-player split-screen maze game: a 20x20 level is read byte by byte from the stream
 * OpenLevelStrangeWorld2.getInputStream returns for the level name, and every cell gets models in
 * two EngineStrangeWorld2 views, the left drawn from player 1's camera and the right from player
 * 2's. Key codes reach process, which sorts them into keycode or keycode2. The thread started by
 * the constructor loops in run, handing those codes to process2, advancing the game with step and
 * rendering both views about ten times a second. step moves a queued player, reads the cell under
 * each camera from screen, and applies walls, holes, point cells, the shared key and the door,
 * removing collected models from both engines through the groupscreen grids. quitlevel ends the
 * game when a player runs out of lives or both have reached the door with a key.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.io.InputStream;

class StrangeWorld2 extends Panel implements Runnable{

  /**
   * Game loop thread, started as the last step of the constructor; its run keeps looping until
   * running turns false.
   */
  Thread thread;
  /**
   * xplus/yplus and xplus2/yplus2 are added to the two camera positions once per frame in run,
   * after step has moved them.
   */
  double xpos,ypos,xplus,yplus,xpos2,ypos2,xplus2,yplus2;
  /**
   * Level name handed to OpenLevelStrangeWorld2.getInputStream in loadscreen.
   */
  String name;
  /**
   * Cell codes read from the level, indexed [x][y]. One cell spans 220 world units in x and in y,
   * so a camera at (450, 670) stands in cell (2, 3).
   */
  int[][] screen;
  /**
   * Models placed in eng (the left view) for each cell, up to six per cell, kept so step can take
   * a collected cell out of the view. Code 0 cells use only slot 1; sphere cells use slot 1 for
   * the sphere and slot 2 for its floor.
   */
  Group[][] groupscreen1,groupscreen2,groupscreen3,groupscreen4,groupscreen5,groupscreen6;
  /**
   * The matching models placed in eng2. step clears each entry here together with the entry of the
   * same number and cell in the grids without b, so both views lose a collected object at once.
   */
  Group[][] groupscreen1b,groupscreen2b,groupscreen3b,groupscreen4b,groupscreen5b,groupscreen6b;
  /**
   * Each player starts with 3 lives and loses one per hole cell. points is shared by both players;
   * it drops by one every tenth frame and has no lower bound.
   */
  int lifes=3,lifes2=3,points;
  /**
   * key and door belong to player 1, key2 and door2 to player 2: a key lets its player into the
   * door cell, and a set door flag stops that player's steps. moveplayer makes player 1's vertical
   * keys step or pitch; inverse records that the pitch has passed the vertical.
   */
  boolean key=false,door=false,key2=false,door2=false,wall=true,inverse=false,moveplayer=true;
  /**
   * Player 1's yaw and pitch in radians. At the starting yaw 3π/2, a step for code -3 is (0, +25)
   * and one for code -4 is (0, -25).
   */
  double alpha=3*Math.PI/2,beta;
  Vektor camera;
  /**
   * Look state for player 2, steered in process2 by codes 120, 115, 121, 99 and 97.
   */
  boolean inverse2=false,moveplayer2=true;
  double alpha2=3*Math.PI/2,beta2;
  Vektor camera2;

  /**
   * eng renders player 1's view in the left half and eng2 player 2's in the right. Each holds its
   * own copy of the level plus the other player's sphere.
   */
  EngineStrangeWorld2 eng,eng2;
  /**
   * Owner of this panel: its label and pointslabel show messages and the score, and quitlevel
   * swaps its game component for p.
   */
  OpenLevelStrangeWorld2 ol;
  /**
   * One queued step code, -3/-4 for player 1 and -5/-6 for player 2, set through keyPressed by
   * process2 and used and cleared by the next step call; 0 means none.
   */
  int keypressed;
  /**
   * World positions of the two cameras. Both start at the origin, 110 units up, the same point
   * where the player spheres are centred, so moving both by the same offset keeps them together.
   */
  Vektor camerapos,camerapos2;
  /**
   * Player 1's blue sphere lives in eng2 and player 2's green one in eng, so each view shows the
   * other player.
   */
  Group player1,player2;
  /**
   * Cleared by quitlevel; run finishes the frame in progress and then leaves its loop.
   */
  boolean running=true;
  /**
   * Frames counted toward the next one-point deduction in step; it wraps back to 0 at 10.
   */
  int counter;
  /**
   * Cleared the first time step calls quitlevel, so a loss and a win, or both players' checks in
   * one frame, end the level only once.
   */
  boolean newb=true;
  /**
   * Pending key for player 1's keys (arrows and Delete) and pending key for every other code. run
   * hands each non-zero one to process2 and then sets it back to 0.
   */
  int keycode,keycode2;


  /**
   * Lays out the two views side by side, loads the level into both, and only then starts the game
   * thread, so the first frame already sees every model.
   */
  public StrangeWorld2(OpenLevelStrangeWorld2 ol,String name){
    resize(800,400);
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

    // Left half, x 0 to 399, is player 1's view and right half, 400 to 799, player 2's. The null
    // layout set above keeps these bounds as given.
    eng.reshape(0,0,400,400);
    eng2.reshape(400,0,400,400);
    
    show();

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
    ol.requestFocus();
    // Started after loadscreen has filled both engines and created both player spheres, which step
    // and run use on every frame.
    thread=new Thread(this);
    thread.start();
  }

  /**
   * Queues one step code for step. A second call before the next frame replaces the first.
   */
  public void keyPressed(int keypressed) {
    this.keypressed=keypressed;
  }

  /**
   * Sets the wall flag, which starts true; setWallOff clears it.
   */
  public void setWallOn(){
    wall=true;
  }

  public void setWallOff(){
    wall=false;
  }


  /**
   * Reads 400 bytes column by column, so byte x*20+y is cell (x, y): byte 25 is cell (1, 5). For
   * each cell it builds two separate sets of models, one for eng and one for eng2, because each
   * engine gets its own Group objects, which step later removes one by one.
   */
  public void loadscreen(){
    try{
      int x,y;
      // A read past the end returns -1, which matches none of the named codes and gets a sphere.
      // An exception instead stops loading at the cell being read.
      InputStream in=OpenLevelStrangeWorld2.getInputStream(name);
      for(x=0;x<20;x++){
        for(y=0;y<20;y++){
          screen[x][y] =in.read();
          // Code 0 is a plain floor, stored only in slot 1 of each grid.
          if(screen[x][y]==0){
            Group b1=Objects.getFloor();
            // Every piece is moved to the cell corner plus 10: cell (2, 3) puts it at (450, 670,
            // 0).
            b1.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            eng.add(b1);
            Group b1b=Objects.getFloor();
            b1b.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1b;
            eng2.add(b1b);
          }else if(screen[x][y]==1) {
            // Code 1 blocks movement in step. Its six pieces are three pairs from getWand1,
            // getWand2 and getWand3; the second piece of each pair is first shifted 200 along x, y
            // or z, and then all six get the cell offset. step never clears these slots.
            Group b1=Objects.getWand1();
            Group b1b=Objects.getWand1();
            b1b.transform(200,0,0);
            Group b2=Objects.getWand2();
            Group b2b=Objects.getWand2();
            b2b.transform(0,200,0);
            Group b3=Objects.getWand3();
            Group b3b=Objects.getWand3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            // eng2 needs objects of its own, so the same six-piece set is built again for the b
            // grids.
            Group b1c=Objects.getWand1();
            Group b1d=Objects.getWand1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getWand2();
            Group b2d=Objects.getWand2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getWand3();
            Group b3d=Objects.getWand3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
          }else if(screen[x][y]==8){
            // Code 8 sends the player back to the start and costs a life in step. Its pieces are
            // laid out like those of code 1.
            Group b1=Objects.getLoch1();
            Group b1b=Objects.getLoch1();
            b1b.transform(200,0,0);
            Group b2=Objects.getLoch2();
            Group b2b=Objects.getLoch2();
            b2b.transform(0,200,0);
            Group b3=Objects.getLoch3();
            Group b3b=Objects.getLoch3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getLoch1();
            Group b1d=Objects.getLoch1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getLoch2();
            Group b2d=Objects.getLoch2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getLoch3();
            Group b3d=Objects.getLoch3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
          }else if(screen[x][y]==10){
            // Code 10 costs 10 points on every frame a camera spends in it. Same six-piece layout.
            Group b1=Objects.getSauger1();
            Group b1b=Objects.getSauger1();
            b1b.transform(200,0,0);
            Group b2=Objects.getSauger2();
            Group b2b=Objects.getSauger2();
            b2b.transform(0,200,0);
            Group b3=Objects.getSauger3();
            Group b3b=Objects.getSauger3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getSauger1();
            Group b1d=Objects.getSauger1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getSauger2();
            Group b2d=Objects.getSauger2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getSauger3();
            Group b3d=Objects.getSauger3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
          }else if(screen[x][y]==15){
            // Code 15 holds the key shared by both players. The six key pieces are stored for
            // removal, but the floor added after them is not stored, so it stays after the key is
            // taken.
            Group b1=Objects.getKey1();
            Group b1b=Objects.getKey1();
            b1b.transform(200,0,0);
            Group b2=Objects.getKey2();
            Group b2b=Objects.getKey2();
            b2b.transform(0,200,0);
            Group b3=Objects.getKey3();
            Group b3b=Objects.getKey3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getKey1();
            Group b1d=Objects.getKey1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getKey2();
            Group b2d=Objects.getKey2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getKey3();
            Group b3d=Objects.getKey3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
            Group b1e=Objects.getFloor();
            b1e.transform(x*220+10,y*220+10,0);
            eng.add(b1e);
            Group b1f=Objects.getFloor();
            b1f.transform(x*220+10,y*220+10,0);
            eng2.add(b1f);
          }else if(screen[x][y]==12){
            // Code 12 is the door. A player enters it only with their own key, and step never
            // removes its pieces.
            Group b1=Objects.getDoor1();
            Group b1b=Objects.getDoor1();
            b1b.transform(200,0,0);
            Group b2=Objects.getDoor2();
            Group b2b=Objects.getDoor2();
            b2b.transform(0,200,0);
            Group b3=Objects.getDoor3();
            Group b3b=Objects.getDoor3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getDoor1();
            Group b1d=Objects.getDoor1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getDoor2();
            Group b2d=Objects.getDoor2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getDoor3();
            Group b3d=Objects.getDoor3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
          }else if(screen[x][y]==3) {
            // Code 3 pays 200 points to the first player who enters. Its floor is kept out of the
            // grids, so only the six pieces vanish when collected.
            Group b1=Objects.getDetek1();
            Group b1b=Objects.getDetek1();
            b1b.transform(200,0,0);
            Group b2=Objects.getDetek2();
            Group b2b=Objects.getDetek2();
            b2b.transform(0,200,0);
            Group b3=Objects.getDetek3();
            Group b3b=Objects.getDetek3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getDetek1();
            Group b1d=Objects.getDetek1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getDetek2();
            Group b2d=Objects.getDetek2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getDetek3();
            Group b3d=Objects.getDetek3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
            Group bc=Objects.getFloor();
            bc.transform(x*220+10,y*220+10,0);
            eng.add(bc);
            Group bd=Objects.getFloor();
            bd.transform(x*220+10,y*220+10,0);
            eng2.add(bd);
          }else if(screen[x][y]==14) {
            // Code 14 pays 150 points on the first visit, with the same layout and the same
            // untracked floor as code 3.
            Group b1=Objects.getTreasure1();
            Group b1b=Objects.getTreasure1();
            b1b.transform(200,0,0);
            Group b2=Objects.getTreasure2();
            Group b2b=Objects.getTreasure2();
            b2b.transform(0,200,0);
            Group b3=Objects.getTreasure3();
            Group b3b=Objects.getTreasure3();
            b3b.transform(0,0,200);
            b1.transform(x*220+10,y*220+10,0);
            b1b.transform(x*220+10,y*220+10,0);
            b2.transform(x*220+10,y*220+10,0);
            b2b.transform(x*220+10,y*220+10,0);
            b3.transform(x*220+10,y*220+10,0);
            b3b.transform(x*220+10,y*220+10,0);
            groupscreen1[x][y]=b1;
            groupscreen2[x][y]=b1b;
            groupscreen3[x][y]=b2;
            groupscreen4[x][y]=b2b;
            groupscreen5[x][y]=b3;
            groupscreen6[x][y]=b3b;
            eng.add(b1);
            eng.add(b1b);
            eng.add(b2);
            eng.add(b2b);
            eng.add(b3);
            eng.add(b3b);
            Group b1c=Objects.getTreasure1();
            Group b1d=Objects.getTreasure1();
            b1d.transform(200,0,0);
            Group b2c=Objects.getTreasure2();
            Group b2d=Objects.getTreasure2();
            b2d.transform(0,200,0);
            Group b3c=Objects.getTreasure3();
            Group b3d=Objects.getTreasure3();
            b3d.transform(0,0,200);
            b1c.transform(x*220+10,y*220+10,0);
            b1d.transform(x*220+10,y*220+10,0);
            b2c.transform(x*220+10,y*220+10,0);
            b2d.transform(x*220+10,y*220+10,0);
            b3c.transform(x*220+10,y*220+10,0);
            b3d.transform(x*220+10,y*220+10,0);
            groupscreen1b[x][y]=b1c;
            groupscreen2b[x][y]=b1d;
            groupscreen3b[x][y]=b2c;
            groupscreen4b[x][y]=b2d;
            groupscreen5b[x][y]=b3c;
            groupscreen6b[x][y]=b3d;
            eng2.add(b1c);
            eng2.add(b1d);
            eng2.add(b2c);
            eng2.add(b2d);
            eng2.add(b3c);
            eng2.add(b3d);
            Group bc=Objects.getFloor();
            bc.transform(x*220+10,y*220+10,0);
            eng.add(bc);
            Group bd=Objects.getFloor();
            bd.transform(x*220+10,y*220+10,0);
            eng2.add(bd);
          }else{
            // Every other code, including -1 from a short stream, becomes a sphere of radius 50 in
            // a random colour at the cell centre, 110 up: cell (2, 3) puts it at (550, 770, 110).
            // Entering the cell later adds code*10 points once.
            int a=(int)(Math.random()*256);
            int b=(int)(Math.random()*256);
            int c=(int)(Math.random()*256);
            Color col=new Color(a,b,c);
            Vektor p=new Vektor(x*220+110,y*220+110,110);
            Kugel k=new Kugel(col,col,p,50);
            Group g=new Group();
            g.add(k);
            eng.add(g);
            groupscreen1[x][y]=g;
            Group b1=Objects.getFloor();
            b1.transform(x*220+10,y*220+10,0);
            groupscreen2[x][y]=b1;
            eng.add(b1);
            // eng2 gets its own sphere with a separately drawn colour, so the two views may show
            // this cell in different colours.
            int a2=(int)(Math.random()*256);
            int b2=(int)(Math.random()*256);
            int c2=(int)(Math.random()*256);
            Color col2=new Color(a2,b2,c2);
            Vektor p2=new Vektor(x*220+110,y*220+110,110);
            Kugel k2=new Kugel(col2,col2,p2,50);
            Group g2=new Group();
            g2.add(k2);
            eng2.add(g2);
            groupscreen1b[x][y]=g2;
            Group b1b=Objects.getFloor();
            b1b.transform(x*220+10,y*220+10,0);
            groupscreen2b[x][y]=b1b;
            eng2.add(b1b);
          }
        }
      }
      in.close();
    }catch (Exception e) {
      e.printStackTrace(System.out);
    }
    // Any read failure ends loading, after printing the error. Cells not reached keep code 0 and
    // have no pieces, and the player spheres are still created.
    Vektor p=new Vektor(0,0,110);
    // Player 1's sphere is blue, radius 25, centred where the camera starts; it goes into eng2,
    // the view player 2 sees.
    Color col=new Color(0,0,255);
    Kugel k=new Kugel(col,col,p,25);
    player1=new Group();
    player1.add(k);
    eng2.add(player1);
    Vektor p2=new Vektor(0,0,110);
    // Player 2's green sphere goes into eng, for player 1's view.
    Color col2=new Color(0,255,0);
    Kugel k2=new Kugel(col2,col2,p2,25);
    player2=new Group();
    player2.add(k2);
    eng.add(player2);
  }
  
  /**
   * Routes a key code: the arrow keys and Delete go to keycode, everything else to keycode2. Only
   * the last code of each kind before the next frame is kept.
   */
  public void process(int k){
    // The first branch receives Escape along with player 2's codes, so Escape is handled from
    // keycode2.
    if(k!=Event.DOWN&&k!=Event.UP&&k!=Event.LEFT&&k!=Event.RIGHT&&k!=Event.DELETE){
      keycode2=k;
    }else{
      keycode=k;
    }
  }
  
  /**
   * Applies one key code. For a player in move mode, Up/Down (player 1) and codes 115/120
   * (player 2) queue a step. In look mode they tilt that camera by 2° (π/90, about 0.035 rad) per
   * frame.
   */
  public void process2(int k){
    // One degree in radians; every turn and tilt below moves by twice this.
    double ang1=Math.PI/180;
    // Escape ends the level. The rest of this call still runs, and run stops after finishing the
    // current frame.
    if(k==KeyEvent.VK_ESCAPE){
      quitlevel();
    }
    // Down in move mode queues -4, a 25-unit step along (cos alpha, sin alpha).
    if(k==Event.DOWN){
      if(moveplayer){
        keyPressed(-4);
      }else{
        // Not inverted: Down raises beta by 2°. Crossing π/2 clamps it to 88°, turns alpha by π
        // and marks the view inverted, so later presses lower beta and the view keeps rolling
        // over. Trace: beta 90° plus 2° gives 92°, so beta becomes 88° and alpha 270° becomes
        // 450°, which wraps to 90°.
        if(!inverse){
          beta+=ang1*2;
          if(beta>Math.PI/2){
            beta=Math.PI/2-ang1*2;
            alpha+=Math.PI;
            if(alpha>2*Math.PI) alpha-=2*Math.PI;
            inverse=true;
            eng.setInverseOn();
          }
        }else{
          // Inverted: Down lowers beta instead. Passing -π/2 clamps it to -88°, turns alpha by π
          // again and clears the inverted state on eng.
          beta-=ang1*2;
          if(beta<-Math.PI/2){
            beta=-(Math.PI/2-ang1*2);
            alpha+=Math.PI;
            if(alpha>2*Math.PI) alpha-=2*Math.PI;
            inverse=false;
            eng.setInverseOff();
          }
        }        
      }
    }
    // Up mirrors Down: in move mode it queues -3, the opposite step, and in look mode beta moves
    // the other way for each inverse state.
    if(k==Event.UP){
      if(moveplayer){
        keyPressed(-3);
      }else{
        if(inverse){
          beta+=ang1*2;
          if(beta>Math.PI/2){
            beta=Math.PI/2-ang1*2;
            alpha+=Math.PI;
            if(alpha>2*Math.PI) alpha-=2*Math.PI;
            inverse=false;
            eng.setInverseOff();
          }
        }else{
          beta-=ang1*2;
          if(beta<-Math.PI/2){
            beta=-(Math.PI/2-ang1*2);
            alpha+=Math.PI;
            if(alpha>2*Math.PI) alpha-=2*Math.PI;
            inverse=true;
            eng.setInverseOn();
          }
        }
      }
    }
    // Left and Right turn player 1 by 2° in either mode. Adding or subtracting one full turn keeps
    // alpha within 0 to 2π.
    if(k==Event.LEFT){
      alpha-=ang1*2;
      if(alpha<0)alpha+=2*Math.PI;
    }
    if(k==Event.RIGHT){
      
      alpha+=ang1*2;
      if(alpha>2*Math.PI)alpha-=2*Math.PI;
    }
    // Delete flips player 1 between stepping and tilting the view.
    if(k==Event.DELETE){
      if(moveplayer){
        moveplayer=false;
      }else{
        moveplayer=true;
      }
    }
    // Code 120 does for player 2 what Down does for player 1: it queues -6, or tilts camera 2 and
    // switches inverse2 on eng2.
    if(k==120){
      if(moveplayer2){
        keyPressed(-6);
      }else{
        if(!inverse2){
          beta2+=ang1*2;
          if(beta2>Math.PI/2){
            beta2=Math.PI/2-ang1*2;
            alpha2+=Math.PI;
            if(alpha2>2*Math.PI) alpha2-=2*Math.PI;
            inverse2=true;
            eng2.setInverseOn();
          }
        }else{
          beta2-=ang1*2;
          if(beta2<-Math.PI/2){
            beta2=-(Math.PI/2-ang1*2);
            alpha2+=Math.PI;
            if(alpha2>2*Math.PI) alpha2-=2*Math.PI;
            inverse2=false;
            eng2.setInverseOff();
          }
        }        
      }
    }
    // Code 115 mirrors Up for player 2, queuing -5 in move mode.
    if(k==115){
      if(moveplayer2){
        keyPressed(-5);
      }else{
        if(inverse2){
          beta2+=ang1*2;
          if(beta2>Math.PI/2){
            beta2=Math.PI/2-ang1*2;
            alpha2+=Math.PI;
            if(alpha2>2*Math.PI) alpha2-=2*Math.PI;
            inverse2=false;
            eng2.setInverseOff();
          }
        }else{
          beta2-=ang1*2;
          if(beta2<-Math.PI/2){
            beta2=-(Math.PI/2-ang1*2);
            alpha2+=Math.PI;
            if(alpha2>2*Math.PI) alpha2-=2*Math.PI;
            inverse2=true;
            eng2.setInverseOn();
          }
        }
      }
    }
    // Codes 121 and 99 turn player 2 left and right by 2°, with the same wrap as for player 1.
    if(k==121){
      alpha2-=ang1*2;
      if(alpha2<0)alpha2+=2*Math.PI;
    }
    if(k==99){
      
      alpha2+=ang1*2;
      if(alpha2>2*Math.PI)alpha2-=2*Math.PI;
    }
    // Code 97 switches player 2 between stepping and tilting.
    if(k==97){
      if(moveplayer2){
        moveplayer2=false;
      }else{
        moveplayer2=true;
      }
    }
  }

  /**
   * Game loop, one frame per pass: apply pending keys, update the game, then render both views.
   * Each view is drawn by moving and rotating its engine's whole scene into camera space and
   * afterwards undoing every move in reverse order, so between frames the scene is back in the
   * world coordinates that step and loadscreen use.
   */
  public void run(){
    int counter2=0;
    while(running){
      // Player 1's code is handled before keycode2. If both queue a step in one frame, the single
      // keypressed slot keeps only the second one.
      if(keycode!=0){
        process2(keycode);
      }
      keycode=0;
      if(keycode2!=0){
        process2(keycode2);
      }
      keycode2=0;
      // step runs before rendering, so this frame already shows its moves and removals.
      step();
      // Adds the per-frame drift in xplus/yplus and xplus2/yplus2. With zero drift the cameras
      // stay where step put them.
      camerapos.transform(xplus,yplus,0);
      camerapos2.transform(xplus2,yplus2,0);

      // Requests a garbage collection every 100 frames, which is no more often than about every 10
      // seconds given the 100 ms sleep.
      if(counter2>=100){
        counter2=0;
        System.gc();
      }
      counter2++;

      // Copies are kept so that the undo after painting uses exactly the values the forward
      // transforms used.
      double xcamerapos=camerapos.x;
      double ycamerapos=camerapos.y;
      double zcamerapos=camerapos.z;
      double helpalpha=alpha;
      double helpbeta=beta;

      eng.transform(-xcamerapos,-ycamerapos,-zcamerapos);
      // The yaw is turned by π before use and wrapped: alpha 3π/2 gives 5π/2, which wraps to π/2,
      // so the scene is rotated by -π/2.
      helpalpha+=Math.PI;
      if(helpalpha>2*Math.PI) helpalpha-=2*Math.PI;
      eng.rotLeft(-helpalpha);
      eng.rotUp(helpbeta);
      eng.setOn();
      eng.move();

      double xcamerapos2=camerapos2.x;
      double ycamerapos2=camerapos2.y;
      double zcamerapos2=camerapos2.z;
      double helpalpha2=alpha2;
      double helpbeta2=beta2;

      eng2.transform(-xcamerapos2,-ycamerapos2,-zcamerapos2);
      helpalpha2+=Math.PI;
      if(helpalpha2>2*Math.PI) helpalpha2-=2*Math.PI;
      eng2.rotLeft(-helpalpha2);
      eng2.rotUp(helpbeta2);
      eng2.setOn();
      eng2.move();

      eng.repaint();
      eng2.repaint();

      // Undo in reverse order: pitch first, then yaw, then translation. Rotations do not commute,
      // so any other order would leave each scene tilted before the next step.
      eng.rotUp(-helpbeta);
      eng.rotLeft(helpalpha);
      eng.transform(xcamerapos,ycamerapos,zcamerapos);

      eng2.rotUp(-helpbeta2);
      eng2.rotLeft(helpalpha2);
      eng2.transform(xcamerapos2,ycamerapos2,zcamerapos2);
      
      try{
        // Sleeping 100 ms after the frame's work caps the loop at about 10 frames a second, which
        // also paces the one-point deduction and the code 10 penalty.
        Thread.sleep(100); // 10 Frames
      }catch (Exception e) {
      }
    }
  }

  /**
   * Stops the loop and gives the owner back its p component in place of game. Called from process2
   * on Escape and from step on a loss or a win, all on the game thread.
   */
  public void quitlevel(){
    running=false;
    ol.game.hide();
    ol.remove(ol.game);
    ol.game=null;
    ol.p.show();
  }

  /**
   * Runs once per frame: the score tick, the queued step for one player, then the cell under each
   * camera decides what happens. x1/y1 and x2/y2 hold this frame's step so a wall or a locked door
   * can take back exactly that step; they stay 0 for a player who did not step.
   */
  public void step(){
    int x1=0,y1=0,x2=0,y2=0;

    // Every tenth call costs one point.
    counter++;
    if(counter>=10){
      points--;
      counter=0;
    }
    // The label is refreshed every frame, even when points has not changed.
    ol.pointslabel.setText("points: "+points);

    if(keypressed!=0){
      // A player whose door flag is set can no longer step. The step is 25 units along the view
      // direction, each part truncated to int: at alpha 3π/2, cos is about -1.8e-16 and sin -1,
      // giving (0, +25) for -3; at 2° away from that, 25*cos is about 0.87 and truncates to 0.
      if(keypressed==-3&&!door){
        x1=-(int)(Math.cos(alpha)*25);
        y1=-(int)(Math.sin(alpha)*25);
        camerapos.x=camerapos.x+x1;
        camerapos.y=camerapos.y+y1;
        // The sphere gets the same offset as the camera, so the two stay at the same position.
        player1.transform(x1,y1,0);
      }
      if(keypressed==-4&&!door){
        x1=(int)(Math.cos(alpha)*25);
        y1=(int)(Math.sin(alpha)*25);
        camerapos.x=camerapos.x+x1;
        camerapos.y=camerapos.y+y1;
        player1.transform(x1,y1,0);
      }
      // Player 2 steps the same way, using alpha2 and door2.
      if(keypressed==-5&&!door2){
        x2=-(int)(Math.cos(alpha2)*25);
        y2=-(int)(Math.sin(alpha2)*25);
        camerapos2.x=camerapos2.x+x2;
        camerapos2.y=camerapos2.y+y2;
        player2.transform(x2,y2,0);
      }
      if(keypressed==-6&&!door2){
        x2=(int)(Math.cos(alpha2)*25);
        y2=(int)(Math.sin(alpha2)*25);
        camerapos2.x=camerapos2.x+x2;
        camerapos2.y=camerapos2.y+y2;
        player2.transform(x2,y2,0);
      }
      // Cleared so that each queued step is applied once.
      keypressed=0;
    }

    // Cell indices come from truncation toward zero: x 230 gives column 1, and x -100 gives column
    // 0, so small negative positions still count as cell 0. Positions at -220 or below fall
    // outside 0 to 19, and no cell rule applies.
    int cposx=(int)(camerapos.x/220);
    int cposy=(int)(camerapos.y/220);
    if(cposx>=0&&cposy>=0&&cposx<=19&&cposy<=19){
      // Wall: this frame's step is taken back. If player 1 did not step, x1 and y1 are 0 and
      // nothing moves.
      if(screen[cposx][cposy]==1){
        camerapos.x=camerapos.x-x1;
        camerapos.y=camerapos.y-y1;
        player1.transform(-x1,-y1,0);
      }else if(screen[cposx][cposy]==8){
        // Hole: the sphere is moved back by the camera's whole offset, both return to (0, 0), and
        // a life is lost. With one life left, lifes drops to 0 and the level ends.
        player1.transform(-camerapos.x,-camerapos.y,0);
        camerapos.x=0;
        camerapos.y=0;
        lifes--;
        if(lifes<=0){
          ol.label.setText("You lost: lifes=0, player 1");
          if(newb){
            newb=false;
            quitlevel();
          }
        }else{
          ol.label.setText("player 1 lost life: now "+lifes+" lifes");
        }
      }else if(screen[cposx][cposy]==10){
        // Charged on every frame the camera stays in the cell, not once: ten frames there cost 100
        // points.
        points-=10;
      }else if(screen[cposx][cposy]==12&&key){
        // Door with key: the first entry sets door, which stops player 1's steps. If player 2's
        // door is already set, this completes the level.
        if(!door){
          door=true;
          ol.label.setText("Door found by player 1!");
          if(door2){
            if(newb){
              newb=false;
              ol.label.setText("Level completed: door found by player 1!");
              quitlevel();
            }
          }
        }
      }else if(screen[cposx][cposy]==12&&!key){
        // Door without key acts like a wall and shows a hint.
        camerapos.x=camerapos.x-x1;
        camerapos.y=camerapos.y-y1;
        player1.transform(-x1,-y1,0);
        ol.label.setText("This is the door: find key first, player 1!");
      }else if(screen[cposx][cposy]==14){
        //Treasure
        if(groupscreen1[cposx][cposy]!=null){
          // Treasure: slot 1 still being set marks the first visit, which scores. All six pieces
          // are then removed from both engines and their slots emptied, so later visits do
          // nothing.
          points+=150;
          ol.label.setText("150 points collected by player 1!");
          eng.remove(groupscreen1[cposx][cposy]);
          groupscreen1[cposx][cposy]=null;
          eng2.remove(groupscreen1b[cposx][cposy]);
          groupscreen1b[cposx][cposy]=null;
        }
        if(groupscreen2[cposx][cposy]!=null){
          eng.remove(groupscreen2[cposx][cposy]);
          groupscreen2[cposx][cposy]=null;
          eng2.remove(groupscreen2b[cposx][cposy]);
          groupscreen2b[cposx][cposy]=null;
        }
        if(groupscreen3[cposx][cposy]!=null){
          eng.remove(groupscreen3[cposx][cposy]);
          groupscreen3[cposx][cposy]=null;
          eng2.remove(groupscreen3b[cposx][cposy]);
          groupscreen3b[cposx][cposy]=null;
        }
        if(groupscreen4[cposx][cposy]!=null){
          eng.remove(groupscreen4[cposx][cposy]);
          groupscreen4[cposx][cposy]=null;
          eng2.remove(groupscreen4b[cposx][cposy]);
          groupscreen4b[cposx][cposy]=null;
        }
        if(groupscreen5[cposx][cposy]!=null){
          eng.remove(groupscreen5[cposx][cposy]);
          groupscreen5[cposx][cposy]=null;
          eng2.remove(groupscreen5b[cposx][cposy]);
          groupscreen5b[cposx][cposy]=null;
        }
        if(groupscreen6[cposx][cposy]!=null){
          eng.remove(groupscreen6[cposx][cposy]);
          groupscreen6[cposx][cposy]=null;
          eng2.remove(groupscreen6b[cposx][cposy]);
          groupscreen6b[cposx][cposy]=null;
        }
      }else if(screen[cposx][cposy]==3){
        //Detek
        if(groupscreen1[cposx][cposy]!=null){
          // Same removal as the treasure, worth 200 points.
          points+=200;
          ol.label.setText("200 points collected by player 1!");
          eng.remove(groupscreen1[cposx][cposy]);
          groupscreen1[cposx][cposy]=null;
          eng2.remove(groupscreen1b[cposx][cposy]);
          groupscreen1b[cposx][cposy]=null;
        }
        if(groupscreen2[cposx][cposy]!=null){
          eng.remove(groupscreen2[cposx][cposy]);
          groupscreen2[cposx][cposy]=null;
          eng2.remove(groupscreen2b[cposx][cposy]);
          groupscreen2b[cposx][cposy]=null;
        }
        if(groupscreen3[cposx][cposy]!=null){
          eng.remove(groupscreen3[cposx][cposy]);
          groupscreen3[cposx][cposy]=null;
          eng2.remove(groupscreen3b[cposx][cposy]);
          groupscreen3b[cposx][cposy]=null;
        }
        if(groupscreen4[cposx][cposy]!=null){
          eng.remove(groupscreen4[cposx][cposy]);
          groupscreen4[cposx][cposy]=null;
          eng2.remove(groupscreen4b[cposx][cposy]);
          groupscreen4b[cposx][cposy]=null;
        }
        if(groupscreen5[cposx][cposy]!=null){
          eng.remove(groupscreen5[cposx][cposy]);
          groupscreen5[cposx][cposy]=null;
          eng2.remove(groupscreen5b[cposx][cposy]);
          groupscreen5b[cposx][cposy]=null;
        }
        if(groupscreen6[cposx][cposy]!=null){
          eng.remove(groupscreen6[cposx][cposy]);
          groupscreen6[cposx][cposy]=null;
          eng2.remove(groupscreen6b[cposx][cposy]);
          groupscreen6b[cposx][cposy]=null;
        }
      }else if(screen[cposx][cposy]==15&&!key&&!key2){
        // Key when neither player has one: player 1 gets it, but the models stay so player 2 can
        // still pick it up.
        key=true;
        ol.label.setText("Key found by player 1: left a copy for player 2!");
      }else if(screen[cposx][cposy]==15&&!key){
        //Key
        key=true;
        // Reached when player 2 already holds the key: player 1 takes it and the models leave both
        // views. Once key is set, neither key branch matches and the last branch skips code 15, so
        // nothing happens.
        if(groupscreen1[cposx][cposy]!=null){
          eng.remove(groupscreen1[cposx][cposy]);
          groupscreen1[cposx][cposy]=null;
          eng2.remove(groupscreen1b[cposx][cposy]);
          groupscreen1b[cposx][cposy]=null;
          ol.label.setText("Key collected by player 1!");
        }
        if(groupscreen2[cposx][cposy]!=null){
          eng.remove(groupscreen2[cposx][cposy]);
          groupscreen2[cposx][cposy]=null;
          eng2.remove(groupscreen2b[cposx][cposy]);
          groupscreen2b[cposx][cposy]=null;
        }
        if(groupscreen3[cposx][cposy]!=null){
          eng.remove(groupscreen3[cposx][cposy]);
          groupscreen3[cposx][cposy]=null;
          eng2.remove(groupscreen3b[cposx][cposy]);
          groupscreen3b[cposx][cposy]=null;
        }
        if(groupscreen4[cposx][cposy]!=null){
          eng.remove(groupscreen4[cposx][cposy]);
          groupscreen4[cposx][cposy]=null;
          eng2.remove(groupscreen4b[cposx][cposy]);
          groupscreen4b[cposx][cposy]=null;
        }
        if(groupscreen5[cposx][cposy]!=null){
          eng.remove(groupscreen5[cposx][cposy]);
          groupscreen5[cposx][cposy]=null;
          eng2.remove(groupscreen5b[cposx][cposy]);
          groupscreen5b[cposx][cposy]=null;
        }
        if(groupscreen6[cposx][cposy]!=null){
          eng.remove(groupscreen6[cposx][cposy]);
          groupscreen6[cposx][cposy]=null;
          eng2.remove(groupscreen6b[cposx][cposy]);
          groupscreen6b[cposx][cposy]=null;
        }
      }else{
        //Marks for Objects
        if(screen[cposx][cposy]!=15&&screen[cposx][cposy]!=0&&groupscreen1[cposx][cposy]!=null){
          // Reached by codes not handled above. Code 0 scores nothing; any other code adds code*10
          // once and removes the sphere from both views, while its floor in slot 2 stays. Code 5
          // adds 50; code -1 from a short level takes 10.
          points+=screen[cposx][cposy]*10;
          eng.remove(groupscreen1[cposx][cposy]);
          groupscreen1[cposx][cposy]=null;
          eng2.remove(groupscreen1b[cposx][cposy]);
          groupscreen1b[cposx][cposy]=null;
        }
      }
    }

    // Player 2's checks mirror player 1's using camerapos2, x2/y2, lifes2, key2 and door2, and run
    // after them in the same call. Both players share points, the grids and newb.
    int cposx2=(int)(camerapos2.x/220);
    int cposy2=(int)(camerapos2.y/220);

    if(cposx2>=0&&cposy2>=0&&cposx2<=19&&cposy2<=19){
      if(screen[cposx2][cposy2]==1){
        camerapos2.x=camerapos2.x-x2;
        camerapos2.y=camerapos2.y-y2;
        player2.transform(-x2,-y2,0);
      }else if(screen[cposx2][cposy2]==8){
        // Same reset as for player 1, applied to player 2's sphere and camera.
        player2.transform(-camerapos2.x,-camerapos2.y,0);
        camerapos2.x=0;
        camerapos2.y=0;
        lifes2--;
        if(lifes2<=0){
          ol.label.setText("You lost: lifes=0, player 2");
          if(newb){
            newb=false;
            quitlevel();
          }
        }else{
          ol.label.setText("player 2 lost life: now "+lifes2+" lifes");
        }
      }else if(screen[cposx2][cposy2]==10){
        // Also charged per frame, to the shared score.
        points-=10;
      }else if(screen[cposx2][cposy2]==12&&key2){
        // Whichever player reaches the door second, with player 1's door already set, ends the
        // level here.
        if(!door2){
          door2=true;
          ol.label.setText("Door found by player 2!");
          if(door){
            if(newb){
              newb=false;
              ol.label.setText("Level completed: door found by player 2!");
              quitlevel();
            }
          }
        }
      }else if(screen[cposx2][cposy2]==12&&!key2){
        // Without key2 the door blocks player 2 and takes back this frame's step.
        ol.label.setText("This is the door: find key first, player 2!");
        camerapos2.x=camerapos2.x-x2;
        camerapos2.y=camerapos2.y-y2;
        player2.transform(-x2,-y2,0);
      }else if(screen[cposx2][cposy2]==14){
        //Treasure
        if(groupscreen1[cposx2][cposy2]!=null){
          // First visit to a treasure by player 2 pays into the same shared score and clears both
          // views.
          points+=150;
          ol.label.setText("150 points collected by player 2!");
          eng.remove(groupscreen1[cposx2][cposy2]);
          groupscreen1[cposx2][cposy2]=null;
          eng2.remove(groupscreen1b[cposx2][cposy2]);
          groupscreen1b[cposx2][cposy2]=null;
        }
        if(groupscreen2[cposx2][cposy2]!=null){
          eng.remove(groupscreen2[cposx2][cposy2]);
          groupscreen2[cposx2][cposy2]=null;
          eng2.remove(groupscreen2b[cposx2][cposy2]);
          groupscreen2b[cposx2][cposy2]=null;
        }
        if(groupscreen3[cposx2][cposy2]!=null){
          eng.remove(groupscreen3[cposx2][cposy2]);
          groupscreen3[cposx2][cposy2]=null;
          eng2.remove(groupscreen3b[cposx2][cposy2]);
          groupscreen3b[cposx2][cposy2]=null;
        }
        if(groupscreen4[cposx2][cposy2]!=null){
          eng.remove(groupscreen4[cposx2][cposy2]);
          groupscreen4[cposx2][cposy2]=null;
          eng2.remove(groupscreen4b[cposx2][cposy2]);
          groupscreen4b[cposx2][cposy2]=null;
        }
        if(groupscreen5[cposx2][cposy2]!=null){
          eng.remove(groupscreen5[cposx2][cposy2]);
          groupscreen5[cposx2][cposy2]=null;
          eng2.remove(groupscreen5b[cposx2][cposy2]);
          groupscreen5b[cposx2][cposy2]=null;
        }
        if(groupscreen6[cposx2][cposy2]!=null){
          eng.remove(groupscreen6[cposx2][cposy2]);
          groupscreen6[cposx2][cposy2]=null;
          eng2.remove(groupscreen6b[cposx2][cposy2]);
          groupscreen6b[cposx2][cposy2]=null;
        }
      }else if(screen[cposx2][cposy2]==3){
        //Detek
        if(groupscreen1[cposx2][cposy2]!=null){
          // 200 points, with the same removal as player 1.
          points+=200;
          ol.label.setText("200 points collected by player 2!");
          eng.remove(groupscreen1[cposx2][cposy2]);
          groupscreen1[cposx2][cposy2]=null;
          eng2.remove(groupscreen1b[cposx2][cposy2]);
          groupscreen1b[cposx2][cposy2]=null;
        }
        if(groupscreen2[cposx2][cposy2]!=null){
          eng.remove(groupscreen2[cposx2][cposy2]);
          groupscreen2[cposx2][cposy2]=null;
          eng2.remove(groupscreen2b[cposx2][cposy2]);
          groupscreen2b[cposx2][cposy2]=null;
        }
        if(groupscreen3[cposx2][cposy2]!=null){
          eng.remove(groupscreen3[cposx2][cposy2]);
          groupscreen3[cposx2][cposy2]=null;
          eng2.remove(groupscreen3b[cposx2][cposy2]);
          groupscreen3b[cposx2][cposy2]=null;
        }
        if(groupscreen4[cposx2][cposy2]!=null){
          eng.remove(groupscreen4[cposx2][cposy2]);
          groupscreen4[cposx2][cposy2]=null;
          eng2.remove(groupscreen4b[cposx2][cposy2]);
          groupscreen4b[cposx2][cposy2]=null;
        }
        if(groupscreen5[cposx2][cposy2]!=null){
          eng.remove(groupscreen5[cposx2][cposy2]);
          groupscreen5[cposx2][cposy2]=null;
          eng2.remove(groupscreen5b[cposx2][cposy2]);
          groupscreen5b[cposx2][cposy2]=null;
        }
        if(groupscreen6[cposx2][cposy2]!=null){
          eng.remove(groupscreen6[cposx2][cposy2]);
          groupscreen6[cposx2][cposy2]=null;
          eng2.remove(groupscreen6b[cposx2][cposy2]);
          groupscreen6b[cposx2][cposy2]=null;
        }
      }else if(screen[cposx2][cposy2]==15&&!key&&!key2){
        // Mirror of player 1's first-key branch: key2 is set and the models stay for player 1.
        key2=true;
        ol.label.setText("Key found by player 2: left a copy for player 1!");
      }else if(screen[cposx2][cposy2]==15&&!key2){
        //Key
        key2=true;
        // player 1 already has the key, so player 2 takes it and the models go.
        if(groupscreen1[cposx2][cposy2]!=null){
          eng.remove(groupscreen1[cposx2][cposy2]);
          groupscreen1[cposx2][cposy2]=null;
          eng2.remove(groupscreen1b[cposx2][cposy2]);
          groupscreen1b[cposx2][cposy2]=null;
          ol.label.setText("Key collected by player 2!");
        }
        if(groupscreen2[cposx2][cposy2]!=null){
          eng.remove(groupscreen2[cposx2][cposy2]);
          groupscreen2[cposx2][cposy2]=null;
          eng2.remove(groupscreen2b[cposx2][cposy2]);
          groupscreen2b[cposx2][cposy2]=null;
        }
        if(groupscreen3[cposx2][cposy2]!=null){
          eng.remove(groupscreen3[cposx2][cposy2]);
          groupscreen3[cposx2][cposy2]=null;
          eng2.remove(groupscreen3b[cposx2][cposy2]);
          groupscreen3b[cposx2][cposy2]=null;
        }
        if(groupscreen4[cposx2][cposy2]!=null){
          eng.remove(groupscreen4[cposx2][cposy2]);
          groupscreen4[cposx2][cposy2]=null;
          eng2.remove(groupscreen4b[cposx2][cposy2]);
          groupscreen4b[cposx2][cposy2]=null;
        }
        if(groupscreen5[cposx2][cposy2]!=null){
          eng.remove(groupscreen5[cposx2][cposy2]);
          groupscreen5[cposx2][cposy2]=null;
          eng2.remove(groupscreen5b[cposx2][cposy2]);
          groupscreen5b[cposx2][cposy2]=null;
        }
        if(groupscreen6[cposx2][cposy2]!=null){
          eng.remove(groupscreen6[cposx2][cposy2]);
          groupscreen6[cposx2][cposy2]=null;
          eng2.remove(groupscreen6b[cposx2][cposy2]);
          groupscreen6b[cposx2][cposy2]=null;
        }
      }else{
        //Marks for Objects
        if(screen[cposx2][cposy2]!=15&&screen[cposx2][cposy2]!=0&&groupscreen1[cposx2][cposy2]!=null){
          // Scores code*10 once for player 2, removing the sphere from both views.
          points+=screen[cposx2][cposy2]*10;
          eng.remove(groupscreen1[cposx2][cposy2]);
          groupscreen1[cposx2][cposy2]=null;
          eng2.remove(groupscreen1b[cposx2][cposy2]);
          groupscreen1b[cposx2][cposy2]=null;
        }
      }
    }
  }

  /**
   * Only constructs an OpenLevelStrangeWorld2; this panel is built through its constructor with an
   * owner and a level name.
   */
  public static void main(String arg[]){
    new OpenLevelStrangeWorld2();
  }


}
