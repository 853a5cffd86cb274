/*
 * Runs a two-player split-screen maze on an AWT panel: the left EngineStrangeWorld2 is player 1's
 * view and the right one is player 2's, and each holds its own copy of the level plus the other
 * player's marker. The constructor reads a 20x20 grid of byte codes in loadscreen and builds
 * matching Groups in both engines before it starts the thread that executes run(). Each tick of
 * about 100 ms sends the keys stored by process through process2, lets step move the players and
 * apply cell effects to the shared grid, score, key and door flags, then renders both views. A
 * level ends in quitlevel, which hands the applet back its other panel.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Panel;
import java.io.InputStream;

/**
 * Runnable so the game loop runs on its own thread; key events reach that loop only through the
 * keycode and keycode2 fields, which run() reads and clears once per tick.
 */
class StrangeWorld2 extends Panel implements Runnable{

    /**
     * Thread started at the end of the constructor, after loadscreen has filled every grid that
     * run() and step() read.
     */
    Thread                        t;
    
    double                        xpos;
    double                        ypos;
    /**
     * Added to camerapos on every tick in run(), on top of any keyboard step, so nonzero values
     * make player 1's camera move without input.
     */
    double                        xplus;
    double                        yplus;
    
    double                        xpos2;
    double                        ypos2;
    /**
     * Same per-tick offset as xplus and yplus, applied to camerapos2 for player 2.
     */
    double                        xplus2;
    double                        yplus2;
    
    /**
     * Level resource name handed to OpenLevelStrangeWorld2Applet.getInputStream by loadscreen.
     */
    String                        name;
    /**
     * Cell codes indexed [x][y]; cell (x,y) covers world coordinates x*220 up to x*220+219 on each
     * axis, so step finds a player's cell by dividing the camera position by 220.
     */
    int[][]                       screen;

    /**
     * Up to six Groups per cell shown in eng. Slot 1 holds the main part (or the floor on a code-0
     * cell), and clearing slot 1 is what marks a pickup as used, so its points are awarded only
     * once.
     */
    Group[][]                    groupscreen1;
    Group[][]                    groupscreen2;
    Group[][]                    groupscreen3;
    Group[][]                    groupscreen4;
    Group[][]                    groupscreen5;
    Group[][]                    groupscreen6;
    /**
     * Mirror of groupscreen1 to groupscreen6 for eng2; every removal in step clears a slot here
     * together with its eng counterpart so both views show the same remaining items.
     */
    Group[][]                    groupscreen1b;
    Group[][]                    groupscreen2b;
    Group[][]                    groupscreen3b;
    Group[][]                    groupscreen4b;
    Group[][]                    groupscreen5b;
    Group[][]                    groupscreen6b;
    
    /**
     * Lives for player 1; landing on a code-8 cell costs one, and reaching zero ends the level.
     */
    int                            lifes = 3;
    int                            lifes2 = 3;
    
    /**
     * Shared score for both players, lowered by one every ten ticks and shown in ol.pointslabel on
     * each step.
     */
    int                            points;
    
    /**
     * True once player 1 holds the key; needed before a code-12 cell counts as reached instead of
     * blocking.
     */
    boolean                        key = false;
    /**
     * True once player 1 has reached the door; from then on step ignores player 1's movement
     * commands.
     */
    boolean                        door = false;
    
    boolean                        key2 = false;
    boolean                        door2 = false;
    
    boolean                        wall = true;
    
    /**
     * True while player 1's pitch has been carried past vertical; it flips which way DOWN and UP
     * change beta and is mirrored to eng through setInverseOn and setInverseOff.
     */
    boolean                        inverse = false;
    /**
     * When true, DOWN and UP queue walking steps; when false they change pitch. DELETE flips it.
     */
    boolean                        moveplayer = true;
    
    /**
     * Player 1's yaw in radians, kept between 0 and 2*PI by the wrap checks in process2. At the
     * start value 3*PI/2, cos is about 0 and sin is -1, so an UP step is -(int)(~0*25)=0 in x and
     * -(int)(-25)=25 in y.
     */
    double                        alpha = 3*Math.PI/2;
    /**
     * Player 1's pitch in radians, kept strictly between -PI/2 and PI/2 by the overflow handling
     * in process2.
     */
    double                        beta;
    Vektor                        camera;
    
    boolean                        inverse2 = false;
    boolean                        moveplayer2 = true;
    
    double                        alpha2 = 3*Math.PI/2;
    double                        beta2;
    Vektor                        camera2;
    
    /**
     * Left 400x400 view, rendered from camerapos, alpha and beta; it also holds player2's marker.
     */
    EngineStrangeWorld2                        eng;
    /**
     * Right 400x400 view, rendered from camerapos2, alpha2 and beta2; it also holds player1's
     * marker.
     */
    EngineStrangeWorld2                        eng2;

    /**
     * Owning applet; supplies the status labels, the game reference cleared by quitlevel and the
     * panel p shown afterwards.
     */
    OpenLevelStrangeWorld2Applet                        ol;
    
    /**
     * Pending walk command (-3 to -6) set through keyPressed and consumed and cleared by step;
     * zero means none.
     */
    int                            keypressed;
    
    /**
     * Player 1's eye position in world coordinates; z stays at 110, the same height as the centres
     * of the Kugel markers.
     */
    Vektor                        camerapos;
    Vektor                        camerapos2;
    
    /**
     * Marker Groups: player1 lives in eng2 and player2 in eng, so each player sees the other; step
     * moves each by the same offsets as its camera.
     */
    Group                        player1, player2;
    
    /**
     * Loop condition of run(); only quitlevel clears it, and the loop exits after the tick in
     * progress.
     */
    boolean                        running = true;
    
    /**
     * Counts ticks toward the next one-point score deduction.
     */
    int                            counter;
    /**
     * Set to false by the first game-ending branch in step, so the later branches that call
     * quitlevel stop doing so.
     */
    boolean                        newb = true;
    
    /**
     * Last key for player 1 (arrows and DELETE) and, in keycode2, for everyone else; written by
     * process, read and reset to zero by run().
     */
    int                            keycode;
    int                            keycode2;
    
    /**
     * Builds the 800x400 panel with the two engine views side by side, loads the level and starts
     * the game thread. Both cameras start at (0,0,110), which lies inside cell (0,0).
     */
    public StrangeWorld2(OpenLevelStrangeWorld2Applet ol, String name){

        this.resize(800, 400);
        // With no layout manager, the reshape bounds given to eng and eng2 below stay as set.
        this.setLayout(null);
        this.ol = ol;
        
        camerapos = new Vektor(0,0,110);
        camerapos2 = new Vektor(0,0,110);

        eng = new EngineStrangeWorld2();    
        eng2 = new EngineStrangeWorld2();    
        
        eng.setStatus("");
        eng2.setStatus("");
    
        this.add(eng);
        this.add(eng2);
        
        // Player 1's view fills x 0 to 399 and player 2's view x 400 to 799 of the 800-wide panel.
        eng.reshape(0,0,400,400);
        eng2.reshape(400,0,400,400);
            
        this.show();
    
        this.name = name;
        
        // 20x20 matches both loops in loadscreen and the 0 to 19 cell bounds checked in step.
        screen = new int[20][20];

        groupscreen1 = new Group[20][20];
        groupscreen2 = new Group[20][20];
        groupscreen3 = new Group[20][20];
        groupscreen4 = new Group[20][20];
        groupscreen5 = new Group[20][20];
        groupscreen6 = new Group[20][20];
        groupscreen1b = new Group[20][20];
        groupscreen2b = new Group[20][20];
        groupscreen3b = new Group[20][20];
        groupscreen4b = new Group[20][20];
        groupscreen5b = new Group[20][20];
        groupscreen6b = new Group[20][20];
        
        // Must run before the thread starts, because step indexes screen and moves player1 and
        // player2, which loadscreen creates.
        loadscreen();
        
        // Gives keyboard focus to the applet rather than this panel.
        ol.requestFocus();
        
        t = new Thread(this);
        t.start();

    }
    
    /**
     * Holds one walk command; when both keycode and keycode2 queue one in the same tick, the
     * second call (player 2's) replaces the first before step reads it.
     */
    public void keyPressed(int keypressed){
        this.keypressed = keypressed;
    }

    /**
     * Only sets the wall flag; nothing in this class reads it.
     */
    public void setWallOn(){
        wall = true;
    }
    
    public void setWallOff(){
        wall = false;
    }    
    
    /**
     * Reads 400 bytes in column order, so byte number x*20+y becomes screen[x][y] (byte 21 gives
     * cell (1,1)). Every shape is shifted to the cell origin (x*220+10, y*220+10, 0), and each
     * cell is built twice, once for eng and once for eng2. If anything throws, the loop stops at
     * that cell: later cells keep code 0 with no Groups and so act as empty floor, yet the two
     * player markers are still created after the catch.
     */
    public void loadscreen(){
        try{
            
            InputStream is = OpenLevelStrangeWorld2Applet.getInputStream(name);

            for(int x=0;x<20;x++){
                for(int y=0;y<20;y++){

                    // read() yields 0 to 255, or -1 once the stream is exhausted; -1 matches no
                    // listed code and so falls into the last branch like any other unlisted value.
                    screen[x][y] = is.read();

                    if(screen[x][y]==0){
                        Group floor = Objects.getFloor();
                        // For cell (2,3) this moves the floor to (450, 670, 0), leaving a 10-unit
                        // margin inside the 220-unit cell.
                        floor.transform(x*220+10, y*220+10, 0);
                        groupscreen1[x][y] = floor;
                        eng.add(floor);
                
                        Group floorb = Objects.getFloor();
                        floorb.transform(x*220+10, y*220+10, 0);
                        groupscreen1b[x][y] = floorb;
                        eng2.add(floorb);
                    }
                    else if(screen[x][y]==1){
                    
                        Group wand1 = Objects.getWand1();
                        Group wand11 = Objects.getWand1();
                        wand11.transform(200,0,0);
                        Group wand2 = Objects.getWand2();
                        Group wand21 = Objects.getWand2();
                        wand21.transform(0,200,0);
                        Group wand3 = Objects.getWand3();
                        Group wand31 = Objects.getWand3();
                        wand31.transform(0,0,200);
                        
                        wand1.transform(x*220+10, y*220+10, 0);
                        wand11.transform(x*220+10, y*220+10, 0);
                        wand2.transform(x*220+10, y*220+10, 0);
                        wand21.transform(x*220+10, y*220+10, 0);
                        wand3.transform(x*220+10, y*220+10, 0);
                        wand31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = wand1;
                        groupscreen2[x][y] = wand11;
                        groupscreen3[x][y] = wand2;
                        groupscreen4[x][y] = wand21;
                        groupscreen5[x][y] = wand3;
                        groupscreen6[x][y] = wand31;

                        eng.add(wand1);
                        eng.add(wand11);
                        eng.add(wand2);
                        eng.add(wand21);
                        eng.add(wand3);
                        eng.add(wand31);

                        Group wand1b = Objects.getWand1();
                        Group wand11b = Objects.getWand1();
                        wand11b.transform(200,0,0);
                        Group wand2b = Objects.getWand2();
                        Group wand21b = Objects.getWand2();
                        wand21b.transform(0,200,0);
                        Group wand3b = Objects.getWand3();
                        Group wand31b = Objects.getWand3();
                        wand31b.transform(0,0,200);

                        wand1b.transform(x*220+10, y*220+10, 0);
                        wand11b.transform(x*220+10, y*220+10, 0);
                        wand2b.transform(x*220+10, y*220+10, 0);
                        wand21b.transform(x*220+10, y*220+10, 0);
                        wand3b.transform(x*220+10, y*220+10, 0);
                        wand31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = wand1b;
                        groupscreen2b[x][y] = wand11b;
                        groupscreen3b[x][y] = wand2b;
                        groupscreen4b[x][y] = wand21b;
                        groupscreen5b[x][y] = wand3b;
                        groupscreen6b[x][y] = wand31b;
                            
                        eng2.add(wand1b);
                        eng2.add(wand11b);
                        eng2.add(wand2b);
                        eng2.add(wand21b);
                        eng2.add(wand3b);
                        eng2.add(wand31b);
                    
                    }
                    else if(screen[x][y]==8){
                    
                        Group loch1 = Objects.getLoch1();
                        Group loch11 = Objects.getLoch1();
                        loch11.transform(200,0,0);
                        Group loch2 = Objects.getLoch2();
                        Group loch21 = Objects.getLoch2();
                        loch21.transform(0,200,0);
                        Group loch3 = Objects.getLoch3();
                        Group loch31 = Objects.getLoch3();
                        loch31.transform(0,0,200);
                        
                        loch1.transform(x*220+10, y*220+10, 0);
                        loch11.transform(x*220+10, y*220+10, 0);
                        loch2.transform(x*220+10, y*220+10, 0);
                        loch21.transform(x*220+10, y*220+10, 0);
                        loch3.transform(x*220+10, y*220+10, 0);
                        loch31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = loch1;
                        groupscreen2[x][y] = loch11;
                        groupscreen3[x][y] = loch2;
                        groupscreen4[x][y] = loch21;
                        groupscreen5[x][y] = loch3;
                        groupscreen6[x][y] = loch31;

                        eng.add(loch1);
                        eng.add(loch11);
                        eng.add(loch2);
                        eng.add(loch21);
                        eng.add(loch3);
                        eng.add(loch31);

                        Group loch1b = Objects.getLoch1();
                        Group loch11b = Objects.getLoch1();
                        loch11b.transform(200,0,0);
                        Group loch2b = Objects.getLoch2();
                        Group loch21b = Objects.getLoch2();
                        loch21b.transform(0,200,0);
                        Group loch3b = Objects.getLoch3();
                        Group loch31b = Objects.getLoch3();
                        loch31b.transform(0,0,200);

                        loch1b.transform(x*220+10, y*220+10, 0);
                        loch11b.transform(x*220+10, y*220+10, 0);
                        loch2b.transform(x*220+10, y*220+10, 0);
                        loch21b.transform(x*220+10, y*220+10, 0);
                        loch3b.transform(x*220+10, y*220+10, 0);
                        loch31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = loch1b;
                        groupscreen2b[x][y] = loch11b;
                        groupscreen3b[x][y] = loch2b;
                        groupscreen4b[x][y] = loch21b;
                        groupscreen5b[x][y] = loch3b;
                        groupscreen6b[x][y] = loch31b;
                            
                        eng2.add(loch1b);
                        eng2.add(loch11b);
                        eng2.add(loch2b);
                        eng2.add(loch21b);
                        eng2.add(loch3b);
                        eng2.add(loch31b);
                    
                    }
                    
                    else if(screen[x][y]==10){
                
                        Group sauger1 = Objects.getSauger1();
                        Group sauger11 = Objects.getSauger1();
                        sauger11.transform(200,0,0);
                        Group sauger2 = Objects.getSauger2();
                        Group sauger21 = Objects.getSauger2();
                        sauger21.transform(0,200,0);
                        Group sauger3 = Objects.getSauger3();
                        Group sauger31 = Objects.getSauger3();
                        sauger31.transform(0,0,200);
                        
                        sauger1.transform(x*220+10, y*220+10, 0);
                        sauger11.transform(x*220+10, y*220+10, 0);
                        sauger2.transform(x*220+10, y*220+10, 0);
                        sauger21.transform(x*220+10, y*220+10, 0);
                        sauger3.transform(x*220+10, y*220+10, 0);
                        sauger31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = sauger1;
                        groupscreen2[x][y] = sauger11;
                        groupscreen3[x][y] = sauger2;
                        groupscreen4[x][y] = sauger21;
                        groupscreen5[x][y] = sauger3;
                        groupscreen6[x][y] = sauger31;

                        eng.add(sauger1);
                        eng.add(sauger11);
                        eng.add(sauger2);
                        eng.add(sauger21);
                        eng.add(sauger3);
                        eng.add(sauger31);

                        Group sauger1b = Objects.getSauger1();
                        Group sauger11b = Objects.getSauger1();
                        sauger11b.transform(200,0,0);
                        Group sauger2b = Objects.getSauger2();
                        Group sauger21b = Objects.getSauger2();
                        sauger21b.transform(0,200,0);
                        Group sauger3b = Objects.getSauger3();
                        Group sauger31b = Objects.getSauger3();
                        sauger31b.transform(0,0,200);

                        sauger1b.transform(x*220+10, y*220+10, 0);
                        sauger11b.transform(x*220+10, y*220+10, 0);
                        sauger2b.transform(x*220+10, y*220+10, 0);
                        sauger21b.transform(x*220+10, y*220+10, 0);
                        sauger3b.transform(x*220+10, y*220+10, 0);
                        sauger31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = sauger1b;
                        groupscreen2b[x][y] = sauger11b;
                        groupscreen3b[x][y] = sauger2b;
                        groupscreen4b[x][y] = sauger21b;
                        groupscreen5b[x][y] = sauger3b;
                        groupscreen6b[x][y] = sauger31b;
                            
                        eng2.add(sauger1b);
                        eng2.add(sauger11b);
                        eng2.add(sauger2b);
                        eng2.add(sauger21b);
                        eng2.add(sauger3b);
                        eng2.add(sauger31b);
                    
                    }

                    else if(screen[x][y]==15){
                        
                        Group key1 = Objects.getKey1();
                        Group key11 = Objects.getKey1();
                        key11.transform(200,0,0);
                        Group key2 = Objects.getKey2();
                        Group key21 = Objects.getKey2();
                        key21.transform(0,200,0);
                        Group key3 = Objects.getKey3();
                        Group key31 = Objects.getKey3();
                        key31.transform(0,0,200);
                        
                        key1.transform(x*220+10, y*220+10, 0);
                        key11.transform(x*220+10, y*220+10, 0);
                        key2.transform(x*220+10, y*220+10, 0);
                        key21.transform(x*220+10, y*220+10, 0);
                        key3.transform(x*220+10, y*220+10, 0);
                        key31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = key1;
                        groupscreen2[x][y] = key11;
                        groupscreen3[x][y] = key2;
                        groupscreen4[x][y] = key21;
                        groupscreen5[x][y] = key3;
                        groupscreen6[x][y] = key31;

                        eng.add(key1);
                        eng.add(key11);
                        eng.add(key2);
                        eng.add(key21);
                        eng.add(key3);
                        eng.add(key31);

                        Group key1b = Objects.getKey1();
                        Group key11b = Objects.getKey1();
                        key11b.transform(200,0,0);
                        Group key2b = Objects.getKey2();
                        Group key21b = Objects.getKey2();
                        key21b.transform(0,200,0);
                        Group key3b = Objects.getKey3();
                        Group key31b = Objects.getKey3();
                        key31b.transform(0,0,200);

                        key1b.transform(x*220+10, y*220+10, 0);
                        key11b.transform(x*220+10, y*220+10, 0);
                        key2b.transform(x*220+10, y*220+10, 0);
                        key21b.transform(x*220+10, y*220+10, 0);
                        key3b.transform(x*220+10, y*220+10, 0);
                        key31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = key1b;
                        groupscreen2b[x][y] = key11b;
                        groupscreen3b[x][y] = key2b;
                        groupscreen4b[x][y] = key21b;
                        groupscreen5b[x][y] = key3b;
                        groupscreen6b[x][y] = key31b;
                            
                        eng2.add(key1b);
                        eng2.add(key11b);
                        eng2.add(key2b);
                        eng2.add(key21b);
                        eng2.add(key3b);
                        eng2.add(key31b);

                        Group floor = Objects.getFloor();
                        floor.transform(x*220+10, y*220+10, 0);
                        eng.add(floor);
                
                        Group floorb = Objects.getFloor();
                        floorb.transform(x*220+10, y*220+10, 0);
                        eng2.add(floorb);
                        
                    }
                    else if(screen[x][y]==12){
                        
                        Group door1 = Objects.getDoor1();
                        Group door11 = Objects.getDoor1();
                        door11.transform(200,0,0);
                        Group door2 = Objects.getDoor2();
                        Group door21 = Objects.getDoor2();
                        door21.transform(0,200,0);
                        Group door3 = Objects.getDoor3();
                        Group door31 = Objects.getDoor3();
                        door31.transform(0,0,200);
                        
                        door1.transform(x*220+10, y*220+10, 0);
                        door11.transform(x*220+10, y*220+10, 0);
                        door2.transform(x*220+10, y*220+10, 0);
                        door21.transform(x*220+10, y*220+10, 0);
                        door3.transform(x*220+10, y*220+10, 0);
                        door31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = door1;
                        groupscreen2[x][y] = door11;
                        groupscreen3[x][y] = door2;
                        groupscreen4[x][y] = door21;
                        groupscreen5[x][y] = door3;
                        groupscreen6[x][y] = door31;

                        eng.add(door1);
                        eng.add(door11);
                        eng.add(door2);
                        eng.add(door21);
                        eng.add(door3);
                        eng.add(door31);

                        Group door1b = Objects.getDoor1();
                        Group door11b = Objects.getDoor1();
                        door11b.transform(200,0,0);
                        Group door2b = Objects.getDoor2();
                        Group door21b = Objects.getDoor2();
                        door21b.transform(0,200,0);
                        Group door3b = Objects.getDoor3();
                        Group door31b = Objects.getDoor3();
                        door31b.transform(0,0,200);

                        door1b.transform(x*220+10, y*220+10, 0);
                        door11b.transform(x*220+10, y*220+10, 0);
                        door2b.transform(x*220+10, y*220+10, 0);
                        door21b.transform(x*220+10, y*220+10, 0);
                        door3b.transform(x*220+10, y*220+10, 0);
                        door31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = door1b;
                        groupscreen2b[x][y] = door11b;
                        groupscreen3b[x][y] = door2b;
                        groupscreen4b[x][y] = door21b;
                        groupscreen5b[x][y] = door3b;
                        groupscreen6b[x][y] = door31b;
                            
                        eng2.add(door1b);
                        eng2.add(door11b);
                        eng2.add(door2b);
                        eng2.add(door21b);
                        eng2.add(door3b);
                        eng2.add(door31b);
                    
                    }

                    else if(screen[x][y]==3){

                        Group detek1 = Objects.getDetek1();
                        Group detek11 = Objects.getDetek1();
                        detek11.transform(200,0,0);
                        Group detek2 = Objects.getDetek2();
                        Group detek21 = Objects.getDetek2();
                        detek21.transform(0,200,0);
                        Group detek3 = Objects.getDetek3();
                        Group detek31 = Objects.getDetek3();
                        detek31.transform(0,0,200);
                        
                        detek1.transform(x*220+10, y*220+10, 0);
                        detek11.transform(x*220+10, y*220+10, 0);
                        detek2.transform(x*220+10, y*220+10, 0);
                        detek21.transform(x*220+10, y*220+10, 0);
                        detek3.transform(x*220+10, y*220+10, 0);
                        detek31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = detek1;
                        groupscreen2[x][y] = detek11;
                        groupscreen3[x][y] = detek2;
                        groupscreen4[x][y] = detek21;
                        groupscreen5[x][y] = detek3;
                        groupscreen6[x][y] = detek31;

                        eng.add(detek1);
                        eng.add(detek11);
                        eng.add(detek2);
                        eng.add(detek21);
                        eng.add(detek3);
                        eng.add(detek31);

                        Group detek1b = Objects.getDetek1();
                        Group detek11b = Objects.getDetek1();
                        detek11b.transform(200,0,0);
                        Group detek2b = Objects.getDetek2();
                        Group detek21b = Objects.getDetek2();
                        detek21b.transform(0,200,0);
                        Group detek3b = Objects.getDetek3();
                        Group detek31b = Objects.getDetek3();
                        detek31b.transform(0,0,200);

                        detek1b.transform(x*220+10, y*220+10, 0);
                        detek11b.transform(x*220+10, y*220+10, 0);
                        detek2b.transform(x*220+10, y*220+10, 0);
                        detek21b.transform(x*220+10, y*220+10, 0);
                        detek3b.transform(x*220+10, y*220+10, 0);
                        detek31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = detek1b;
                        groupscreen2b[x][y] = detek11b;
                        groupscreen3b[x][y] = detek2b;
                        groupscreen4b[x][y] = detek21b;
                        groupscreen5b[x][y] = detek3b;
                        groupscreen6b[x][y] = detek31b;
                            
                        eng2.add(detek1b);
                        eng2.add(detek11b);
                        eng2.add(detek2b);
                        eng2.add(detek21b);
                        eng2.add(detek3b);
                        eng2.add(detek31b);

                        Group floor = Objects.getFloor();
                        floor.transform(x*220+10, y*220+10, 0);
                        eng.add(floor);
                
                        Group floorb = Objects.getFloor();
                        floorb.transform(x*220+10, y*220+10, 0);
                        eng2.add(floorb);
                        
                    }
                    
                    else if(screen[x][y]==14){

                        Group treasure1 = Objects.getTreasure1();
                        Group treasure11 = Objects.getTreasure1();
                        treasure11.transform(200,0,0);
                        Group treasure2 = Objects.getTreasure2();
                        Group treasure21 = Objects.getTreasure2();
                        treasure21.transform(0,200,0);
                        Group treasure3 = Objects.getTreasure3();
                        Group treasure31 = Objects.getTreasure3();
                        treasure31.transform(0,0,200);
                        
                        treasure1.transform(x*220+10, y*220+10, 0);
                        treasure11.transform(x*220+10, y*220+10, 0);
                        treasure2.transform(x*220+10, y*220+10, 0);
                        treasure21.transform(x*220+10, y*220+10, 0);
                        treasure3.transform(x*220+10, y*220+10, 0);
                        treasure31.transform(x*220+10, y*220+10, 0);
                        
                        groupscreen1[x][y] = treasure1;
                        groupscreen2[x][y] = treasure11;
                        groupscreen3[x][y] = treasure2;
                        groupscreen4[x][y] = treasure21;
                        groupscreen5[x][y] = treasure3;
                        groupscreen6[x][y] = treasure31;

                        eng.add(treasure1);
                        eng.add(treasure11);
                        eng.add(treasure2);
                        eng.add(treasure21);
                        eng.add(treasure3);
                        eng.add(treasure31);

                        Group treasure1b = Objects.getTreasure1();
                        Group treasure11b = Objects.getTreasure1();
                        treasure11b.transform(200,0,0);
                        Group treasure2b = Objects.getTreasure2();
                        Group treasure21b = Objects.getTreasure2();
                        treasure21b.transform(0,200,0);
                        Group treasure3b = Objects.getTreasure3();
                        Group treasure31b = Objects.getTreasure3();
                        treasure31b.transform(0,0,200);

                        treasure1b.transform(x*220+10, y*220+10, 0);
                        treasure11b.transform(x*220+10, y*220+10, 0);
                        treasure2b.transform(x*220+10, y*220+10, 0);
                        treasure21b.transform(x*220+10, y*220+10, 0);
                        treasure3b.transform(x*220+10, y*220+10, 0);
                        treasure31b.transform(x*220+10, y*220+10, 0);

                        groupscreen1b[x][y] = treasure1b;
                        groupscreen2b[x][y] = treasure11b;
                        groupscreen3b[x][y] = treasure2b;
                        groupscreen4b[x][y] = treasure21b;
                        groupscreen5b[x][y] = treasure3b;
                        groupscreen6b[x][y] = treasure31b;
                            
                        eng2.add(treasure1b);
                        eng2.add(treasure11b);
                        eng2.add(treasure2b);
                        eng2.add(treasure21b);
                        eng2.add(treasure3b);
                        eng2.add(treasure31b);

                        Group floor = Objects.getFloor();
                        floor.transform(x*220+10, y*220+10, 0);
                        eng.add(floor);
                
                        Group floorb = Objects.getFloor();
                        floorb.transform(x*220+10, y*220+10, 0);
                        eng2.add(floorb);

                    }
                    
                    else{

                        // Each view draws its own random colour, so the same item can look
                        // different in the left and right view.
                        int r = (int)(Math.random()*256);
                        int g = (int)(Math.random()*256);
                        int b = (int)(Math.random()*256);
                    
                        Color farbe = new Color(r,g,b);
                    
                        // The centre sits mid-cell at marker height: cell (1,0) gives (330, 110,
                        // 110).
                        Vektor center = new Vektor(x*220+110, y*220+110, 110);
                        
                        Kugel kugel = new Kugel(farbe, farbe, center, 50);
                        Group gruppe = new Group();
                        gruppe.add(kugel);
                        eng.add(gruppe);
                        
                        // Slot 1 holds only the Kugel, so step's pickup removes the Kugel and
                        // leaves the floor in slot 2.
                        groupscreen1[x][y] = gruppe;
                        
                        Group floor = Objects.getFloor();
                        floor.transform(x*220+10, y*220+10, 0);
                        groupscreen2[x][y] = floor;
                        eng.add(floor);
                        
                        int r2 = (int)(Math.random()*256);
                        int g2 = (int)(Math.random()*256);
                        int b2 = (int)(Math.random()*256);
                    
                        Color farbe2 = new Color(r2,g2,b2);
                    
                        Vektor center2 = new Vektor(x*220+110, y*220+110, 110);
                        
                        Kugel kugel2 = new Kugel(farbe2, farbe2, center2, 50);
                        Group gruppe2 = new Group();
                        gruppe2.add(kugel2);
                        eng2.add(gruppe2);

                        groupscreen1b[x][y] = gruppe2;
                        
                        Group floorb = Objects.getFloor();
                        floorb.transform(x*220+10, y*220+10, 0);
                        groupscreen2b[x][y] = floorb;
                        eng2.add(floorb);
                    }
                }
            }
            // Reached only when all 400 bytes were read without an exception.
            is.close();
        }
        catch(Exception ex){ex.printStackTrace(System.out);}

        // Player 1's blue marker starts at the origin like camerapos and goes into eng2, so only
        // player 2 sees it.
        Vektor center = new Vektor(0, 0, 110);
        Color farbe = new Color(0, 0, 255);
        Kugel kugel = new Kugel(farbe, farbe, center, 25);
        player1 = new Group();
        player1.add(kugel);
        eng2.add(player1);

        // Player 2's green marker goes into eng, so only player 1 sees it.
        Vektor center2 = new Vektor(0, 0, 110);
        Color farbe2 = new Color(0, 255, 0);
        Kugel kugel2 = new Kugel(farbe2, farbe2, center2, 25);
        player2 = new Group();
        player2.add(kugel2);
        eng.add(player2);

    }
    
    /**
     * Only records the raw key code; run() acts on it in the next tick. Escape lands in keycode2,
     * and process2() handles it the same way from there.
     */
    public void process(int k){

        // arrow keys and delete belong to player 1, everything else to player 2
        if(k!=Event.DOWN
           && k!=Event.UP
           && k!=Event.LEFT
           && k!=Event.RIGHT
           && k!=Event.DELETE){

            keycode2 = k;
            return;
        }

        keycode = k;
    }

    /**
     * Applies one key code to one player's camera state. Walking keys only queue a command for
     * step; pitch keys change beta by PI/90 (2 degrees) and yaw keys change alpha by the same
     * amount. ESC calls quitlevel but the remaining checks still run.
     */
    public void process2(int key){

        if (key == Event.ESCAPE) quitlevel();
        
        if (key == Event.DOWN){
            // DOWN queues -4, a step along +(cos alpha, sin alpha); UP queues -3, the opposite
            // direction.
            if (moveplayer==true) keyPressed(-4);
            else{
                // When beta passes PI/2 it is set back to 88 degrees and alpha is turned by PI, so
                // the view keeps tilting the same way over the top; inverse then flips, which
                // makes the next DOWN press decrease beta and continue the same rotation.
                if (inverse==false){
                    beta+=Math.PI/90;
                    if (beta>Math.PI/2){
                        beta = Math.PI/2-Math.PI/90;
                        alpha = alpha+Math.PI;
                        // Example: alpha 3*PI/2 plus PI is 5*PI/2, which this brings back to PI/2.
                        if (alpha>2*Math.PI)
                            alpha-=2*Math.PI;
                        inverse = true;
                        eng.setInverseOn();
                    }
                }
                else{
                    beta-=Math.PI/90;
                    if (beta<-Math.PI/2){
                        beta = -Math.PI/2+Math.PI/90;
                        alpha = alpha+Math.PI;
                        if (alpha>2*Math.PI)
                            alpha-=2*Math.PI;
                        inverse = false;
                        eng.setInverseOff();
                    }
                }
            }
        }
        if (key == Event.UP){
            if (moveplayer==true) keyPressed(-3);
            else{
                // Mirror of the DOWN handling: with inverse set, UP raises beta, so UP always
                // tilts the opposite way from DOWN.
                if (inverse==true){
                    beta+=Math.PI/90;
                    if (beta>Math.PI/2){
                        beta = Math.PI/2-Math.PI/90;
                        alpha = alpha+Math.PI;
                        if (alpha>2*Math.PI)
                            alpha-=2*Math.PI;
                        inverse = false;
                        eng.setInverseOff();
                    }
                }
                else{
                    beta-=Math.PI/90;
                    if (beta<-Math.PI/2){
                        beta = -Math.PI/2+Math.PI/90;
                        alpha = alpha+Math.PI;
                        if (alpha>2*Math.PI)
                            alpha-=2*Math.PI;
                        inverse = true;
                        eng.setInverseOn();
                    }
                }
            }
        }
        if (key == Event.LEFT){
            alpha-=Math.PI/90;
            // Wrapping keeps alpha in 0 to 2*PI, so -PI/90 becomes 2*PI-PI/90.
            if (alpha<0) alpha+=2*Math.PI;
        }
        if (key == Event.RIGHT){
            alpha+=Math.PI/90;
            if (alpha>2*Math.PI) alpha-=2*Math.PI;
        }
        // DELETE switches DOWN and UP between walking and tilting for player 1.
        if (key == Event.DELETE){
            if (moveplayer==true){ 
                moveplayer = false;
            }
            else{ 
                moveplayer = true;
            }
        }

        // Player 2's keys mirror player 1's: 'x' as DOWN (queues -6), 's' as UP (queues -5), 'y'
        // as LEFT, 'c' as RIGHT and 'a' as DELETE, acting on the 2-suffixed fields and eng2.
        if (key == 'x'){
            if (moveplayer2==true) keyPressed(-6);
            else{
                if (inverse2==false){
                    beta2+=Math.PI/90;
                    if (beta2>Math.PI/2){
                        beta2 = Math.PI/2-Math.PI/90;
                        alpha2 = alpha2+Math.PI;
                        if (alpha2>2*Math.PI)
                            alpha2-=2*Math.PI;
                        inverse2 = true;
                        eng2.setInverseOn();
                    }
                }
                else{
                    beta2-=Math.PI/90;
                    if (beta2<-Math.PI/2){
                        beta2 = -Math.PI/2+Math.PI/90;
                        alpha2 = alpha2+Math.PI;
                        if (alpha2>2*Math.PI)
                            alpha2-=2*Math.PI;
                        inverse2 = false;
                        eng2.setInverseOff();
                    }
                }
            }
        }
        if (key == 's'){
            if (moveplayer2==true) keyPressed(-5);
            else{
                if (inverse2==true){
                    beta2+=Math.PI/90;
                    if (beta2>Math.PI/2){
                        beta2 = Math.PI/2-Math.PI/90;
                        alpha2 = alpha2+Math.PI;
                        if (alpha2>2*Math.PI)
                            alpha2-=2*Math.PI;
                        inverse2 = false;
                        eng2.setInverseOff();
                    }
                }
                else{
                    beta2-=Math.PI/90;
                    if (beta2<-Math.PI/2){
                        beta2 = -Math.PI/2+Math.PI/90;
                        alpha2 = alpha2+Math.PI;
                        if (alpha2>2*Math.PI)
                            alpha2-=2*Math.PI;
                        inverse2 = true;
                        eng2.setInverseOn();
                    }
                }
            }
        }
        if (key == 'y'){
            alpha2-=Math.PI/90;
            if (alpha2<0) alpha2+=2*Math.PI;
        }
        if (key == 'c'){
            alpha2+=Math.PI/90;
            if (alpha2>2*Math.PI) alpha2-=2*Math.PI;
        }
        if (key == 'a'){
            if (moveplayer2==true){ 
                moveplayer2 = false;
            }
            else{ 
                moveplayer2 = true;
            }
        }
    }
    
    /**
     * Game loop. Each tick handles the stored keys, runs step, places each engine in its player's
     * camera frame, draws both views and undoes the placement before sleeping.
     */
    public void run(){
        
        int wait = 0;
                
        while(running==true){
        
            // keycode is handled before keycode2, so if both queue a walk command in the same
            // tick, keypressed ends up holding player 2's.
            if (keycode != 0){
                process2(keycode);
            }
            
            keycode = 0;

            if (keycode2 != 0){
                process2(keycode2);
            }

            keycode2 = 0;
        
            // step runs after the keys, so a walk command queued in this tick is applied in this
            // same tick.
            step();
        
            camerapos.transform(xplus, yplus, 0);
            camerapos2.transform(xplus2, yplus2, 0);
            
            // Requests garbage collection once every 100 ticks, roughly every ten seconds at the
            // 100 ms sleep.
            if(wait>=100){
                wait=0;
                System.gc();
            }
            wait++;
            
            double xcam = camerapos.x;
            double ycam = camerapos.y;
            double zcam = camerapos.z;
            
            double alphatemp = alpha;
            double betatemp = beta;
            
            // Shifts eng by minus the camera position and then applies rotLeft and rotUp with the
            // view angles.
            eng.transform(-xcam, -ycam, -zcam);
            // The yaw passed on is alpha plus PI, wrapped: alpha 3*PI/2 gives PI/2. This matches
            // UP walking along -(cos alpha, sin alpha).
            double alphaturn = alphatemp + Math.PI;
            if(alphaturn>2*Math.PI) alphaturn-=2*Math.PI;
            eng.rotLeft(-alphaturn);
            eng.rotUp(betatemp);
            eng.setOn();
            eng.move();

            double xcam2 = camerapos2.x;
            double ycam2 = camerapos2.y;
            double zcam2 = camerapos2.z;
            
            double alphatemp2 = alpha2;
            double betatemp2 = beta2;

            eng2.transform(-xcam2, -ycam2, -zcam2);
            double alphaturn2 = alphatemp2 + Math.PI;
            if(alphaturn2>2*Math.PI) alphaturn2-=2*Math.PI;
            eng2.rotLeft(-alphaturn2);
            eng2.rotUp(betatemp2);
            eng2.setOn();
            eng2.move();

            eng.repaint();
            eng2.repaint();
            
            // The same calls with negated arguments in reverse order undo this tick's camera
            // placement, so step keeps moving markers by plain world offsets; changing the order
            // would leave the engine's contents displaced.
            eng.rotUp(-betatemp);
            eng.rotLeft(alphaturn);
            eng.transform(xcam,ycam,zcam);
            
            eng2.rotUp(-betatemp2);
            eng2.rotLeft(alphaturn2);
            eng2.transform(xcam2,ycam2,zcam2);

            try{
                // The 100 ms pause sets the tick rate that the score decay and garbage-collection
                // counters count in.
                Thread.sleep(100);
            }
            catch(Exception ex){}
        }    
    }

    /**
     * Stops the loop and swaps the game out for panel p in the applet. Because it sets ol.game to
     * null, a second call would dereference null; step prevents that through newb.
     */
    public void quitlevel(){
        running = false;
        ol.game.hide();
        ol.remove(ol.game);
        ol.game = null;
        ol.p.show();
    }
    
    /**
     * Scores one tick, applies the queued walk command, then checks the cell under player 1 and
     * then the one under player 2. Blocking is done by undoing this tick's step, so xstep and
     * ystep stay zero for a player who did not walk this tick.
     */
    public void step(){
        
        int xstep = 0;
        int ystep = 0;
        
        int xstep2 = 0;
        int ystep2 = 0;
        
        counter++;
        // Ten ticks per point: at about ten ticks a second the score drops about one point each
        // second.
        if(counter>=10){
            points--;
            counter = 0;
        }
        
        ol.pointslabel.setText("points: "+points);
        
        if(keypressed != 0){
            
            // Reaching the door freezes the player: with door true the command is dropped but
            // keypressed is still cleared.
            if (keypressed==-3 && door==false){
                
                // The cast truncates toward zero: at alpha = PI/4, cos*25 = 17.67, so the step is
                // (-17, -17).
                xstep = -(int)(Math.cos(alpha)*25);
                ystep = -(int)(Math.sin(alpha)*25);

                camerapos.x = camerapos.x+xstep;
                camerapos.y = camerapos.y+ystep;
                
                player1.transform(xstep, ystep, 0);
            }
                    
            if (keypressed==-4 && door==false){
                
                xstep = (int)(Math.cos(alpha)*25);
                ystep = (int)(Math.sin(alpha)*25);
                
                camerapos.x = camerapos.x+xstep;
                camerapos.y = camerapos.y+ystep;
                
                player1.transform(xstep, ystep, 0);
            }

            if (keypressed==-5 && door2==false){
                
                xstep2 = -(int)(Math.cos(alpha2)*25);
                ystep2 = -(int)(Math.sin(alpha2)*25);

                camerapos2.x = camerapos2.x+xstep2;
                camerapos2.y = camerapos2.y+ystep2;
                
                player2.transform(xstep2, ystep2, 0);
            }
                    
            if (keypressed==-6 && door2==false){
                
                xstep2 = (int)(Math.cos(alpha2)*25);
                ystep2 = (int)(Math.sin(alpha2)*25);
                
                camerapos2.x = camerapos2.x+xstep2;
                camerapos2.y = camerapos2.y+ystep2;
                
                player2.transform(xstep2, ystep2, 0);
            }
            
            keypressed = 0;
        }
        
        // Truncation toward zero maps x from -219 to 219 to cell 0, so a player slightly below
        // zero still counts as on cell (0,0).
        int xcell = (int)(camerapos.x/220);
        int ycell = (int)(camerapos.y/220);
        
        // Outside the grid player 1 gets no cell effect, but player 2's check below still runs.
        if (xcell >= 0 && ycell >= 0 && xcell <= 19 && ycell <= 19){

            if (screen[xcell][ycell]==1){

                // walls push the player back by the last step
                camerapos.x = camerapos.x-xstep;
                camerapos.y = camerapos.y-ystep;
                    
                // The marker is moved back by the same amount so it stays matched to camerapos.
                player1.transform(-xstep, -ystep, 0);
                                
            }

            else if (screen[xcell][ycell]==8){

                // The marker is moved by minus the current position before camerapos is reset;
                // reading camerapos after the reset would give a zero shift and leave the marker
                // behind.
                player1.transform(-camerapos.x, -camerapos.y, 0);
                
                camerapos.x = 0;
                camerapos.y = 0;

                // The first drop to zero ends the level; the respawn cell (0,0) stops further
                // losses unless it is itself a code-8 cell.
                lifes-=1;
                
                if(lifes<=0){
                    ol.label.setText("You lost: lifes=0, player 1");
                    if(newb){
                        newb = false;
                        quitlevel();
                    }
                }
                else ol.label.setText("player 1 lost life: now "+lifes+" lifes");
                
            }
            
            else if (screen[xcell][ycell]==10){
                // Nothing is removed here, so the penalty repeats each tick the player stays: five
                // ticks cost 50 points plus the normal decay.
                points = points - 10;
            }
            
            else if (screen[xcell][ycell]==12 && key == true){
                    
                    // Only the first arrival counts; the level ends once both door flags are set,
                    // and newb keeps quitlevel from running twice.
                    if(door==false){
                        door = true;
                        ol.label.setText("Door found by player 1!");
                        if(door2 == true && newb){
                            newb = false;
                            ol.label.setText("Level completed: door found by player 1!");
                            quitlevel();
                        }
                    }

            }

            else if (screen[xcell][ycell]==12 && key == false){

                // Without the key a door blocks like a code-1 cell.
                camerapos.x = camerapos.x-xstep;
                camerapos.y = camerapos.y-ystep;
                    
                player1.transform(-xstep, -ystep, 0);
                ol.label.setText("This is the door: find key first, player 1!");
            }
            else if (screen[xcell][ycell]==14){
                
                // The slot-1 check makes the 150 points a one-time award; all six slots are then
                // cleared in both engines while the unstored floor stays.
                if(groupscreen1[xcell][ycell]!=null){
                    points = points + 150;
                    ol.label.setText("150 points collected by player 1!");
                    eng.remove(groupscreen1[xcell][ycell]);
                    groupscreen1[xcell][ycell] = null;
                    eng2.remove(groupscreen1b[xcell][ycell]);
                    groupscreen1b[xcell][ycell] = null;
                }
                
                if(groupscreen2[xcell][ycell]!=null){
                    eng.remove(groupscreen2[xcell][ycell]);
                    groupscreen2[xcell][ycell] = null;
                    eng2.remove(groupscreen2b[xcell][ycell]);
                    groupscreen2b[xcell][ycell] = null;
                }

                if(groupscreen3[xcell][ycell]!=null){
                    eng.remove(groupscreen3[xcell][ycell]);
                    groupscreen3[xcell][ycell] = null;
                    eng2.remove(groupscreen3b[xcell][ycell]);
                    groupscreen3b[xcell][ycell] = null;
                }
                
                if(groupscreen4[xcell][ycell]!=null){
                    eng.remove(groupscreen4[xcell][ycell]);
                    groupscreen4[xcell][ycell] = null;
                    eng2.remove(groupscreen4b[xcell][ycell]);
                    groupscreen4b[xcell][ycell] = null;
                }
                
                if(groupscreen5[xcell][ycell]!=null){
                    eng.remove(groupscreen5[xcell][ycell]);
                    groupscreen5[xcell][ycell] = null;
                    eng2.remove(groupscreen5b[xcell][ycell]);
                    groupscreen5b[xcell][ycell] = null;
                }
                
                if(groupscreen6[xcell][ycell]!=null){
                    eng.remove(groupscreen6[xcell][ycell]);
                    groupscreen6[xcell][ycell] = null;
                    eng2.remove(groupscreen6b[xcell][ycell]);
                    groupscreen6b[xcell][ycell] = null;
                }
            }
            
            else if (screen[xcell][ycell]==3){
                
                // Same clearing as code 14, with a one-time 200-point award.
                if(groupscreen1[xcell][ycell]!=null){
                    points = points + 200;
                    ol.label.setText("200 points collected by player 1!");
                    eng.remove(groupscreen1[xcell][ycell]);
                    groupscreen1[xcell][ycell] = null;
                    eng2.remove(groupscreen1b[xcell][ycell]);
                    groupscreen1b[xcell][ycell] = null;
                }
                
                if(groupscreen2[xcell][ycell]!=null){
                    eng.remove(groupscreen2[xcell][ycell]);
                    groupscreen2[xcell][ycell] = null;
                    eng2.remove(groupscreen2b[xcell][ycell]);
                    groupscreen2b[xcell][ycell] = null;
                }

                if(groupscreen3[xcell][ycell]!=null){
                    eng.remove(groupscreen3[xcell][ycell]);
                    groupscreen3[xcell][ycell] = null;
                    eng2.remove(groupscreen3b[xcell][ycell]);
                    groupscreen3b[xcell][ycell] = null;
                }
                
                if(groupscreen4[xcell][ycell]!=null){
                    eng.remove(groupscreen4[xcell][ycell]);
                    groupscreen4[xcell][ycell] = null;
                    eng2.remove(groupscreen4b[xcell][ycell]);
                    groupscreen4b[xcell][ycell] = null;
                }
                
                if(groupscreen5[xcell][ycell]!=null){
                    eng.remove(groupscreen5[xcell][ycell]);
                    groupscreen5[xcell][ycell] = null;
                    eng2.remove(groupscreen5b[xcell][ycell]);
                    groupscreen5b[xcell][ycell] = null;
                }
                
                if(groupscreen6[xcell][ycell]!=null){
                    eng.remove(groupscreen6[xcell][ycell]);
                    groupscreen6[xcell][ycell] = null;
                    eng2.remove(groupscreen6b[xcell][ycell]);
                    groupscreen6b[xcell][ycell] = null;
                }
            }

            else if (screen[xcell][ycell]==15 && key==false && key2==false){
                
                // First finder while neither player holds the key: the model stays in place so the
                // other player can also collect it. The next branch then handles the second
                // finder, whose partner already holds the key, and removes the model.
                key = true;
                ol.label.setText("Key found by player 1: left a copy for player 2!");

            }
            else if (screen[xcell][ycell]==15 && key==false){
                
                key = true;
                
                if(groupscreen1[xcell][ycell]!=null){
                    eng.remove(groupscreen1[xcell][ycell]);
                    groupscreen1[xcell][ycell] = null;
                    eng2.remove(groupscreen1b[xcell][ycell]);
                    groupscreen1b[xcell][ycell] = null;
                    ol.label.setText("Key collected by player 1!");
                }
                
                if(groupscreen2[xcell][ycell]!=null){
                    eng.remove(groupscreen2[xcell][ycell]);
                    groupscreen2[xcell][ycell] = null;
                    eng2.remove(groupscreen2b[xcell][ycell]);
                    groupscreen2b[xcell][ycell] = null;
                }
                
                if(groupscreen3[xcell][ycell]!=null){
                    eng.remove(groupscreen3[xcell][ycell]);
                    groupscreen3[xcell][ycell] = null;
                    eng2.remove(groupscreen3b[xcell][ycell]);
                    groupscreen3b[xcell][ycell] = null;
                }
                
                if(groupscreen4[xcell][ycell]!=null){
                    eng.remove(groupscreen4[xcell][ycell]);
                    groupscreen4[xcell][ycell] = null;
                    eng2.remove(groupscreen4b[xcell][ycell]);
                    groupscreen4b[xcell][ycell] = null;
                }
                
                if(groupscreen5[xcell][ycell]!=null){
                    eng.remove(groupscreen5[xcell][ycell]);
                    groupscreen5[xcell][ycell] = null;
                    eng2.remove(groupscreen5b[xcell][ycell]);
                    groupscreen5b[xcell][ycell] = null;
                }
                
                if(groupscreen6[xcell][ycell]!=null){
                    eng.remove(groupscreen6[xcell][ycell]);
                    groupscreen6[xcell][ycell] = null;
                    eng2.remove(groupscreen6b[xcell][ycell]);
                    groupscreen6b[xcell][ycell] = null;
                }
            }
            
            else if (screen[xcell][ycell]==15 || screen[xcell][ycell]==0){
                // Nothing happens on empty floor or on a key cell whose key this player already
                // holds.
                ;
            }
            else{
                // Any other code, including the ones loadscreen filled with a Kugel and -1 from a
                // short file, pays the code times ten once: code 5 gives 50, -1 gives -10.
                if(groupscreen1[xcell][ycell]!=null){
                    points = points + screen[xcell][ycell]*10;
                    eng.remove(groupscreen1[xcell][ycell]);
                    groupscreen1[xcell][ycell] = null;
                    eng2.remove(groupscreen1b[xcell][ycell]);
                    groupscreen1b[xcell][ycell] = null;
                }
            }
        }

        // Player 2 gets the same cell handling as player 1 with the 2-suffixed fields, except that
        // leaving the grid ends step early.
        int xcell2 = (int)(camerapos2.x/220);
        int ycell2 = (int)(camerapos2.y/220);
        
        if (xcell2 < 0 || ycell2 < 0 || xcell2 > 19 || ycell2 > 19) return;

        if (screen[xcell2][ycell2]==1){

            camerapos2.x = camerapos2.x-xstep2;
            camerapos2.y = camerapos2.y-ystep2;
                
            player2.transform(-xstep2, -ystep2, 0);
                            
        }

        else if (screen[xcell2][ycell2]==8){

            player2.transform(-camerapos2.x, -camerapos2.y, 0);
            
            camerapos2.x = 0;
            camerapos2.y = 0;

            lifes2-=1;
            
            if(lifes2<=0){
                ol.label.setText("You lost: lifes=0, player 2");
                if(newb){
                    newb = false;
                    quitlevel();
                }
            }
            else ol.label.setText("player 2 lost life: now "+lifes2+" lifes");
            
        }
        
        else if (screen[xcell2][ycell2]==10){
            points = points - 10;
        }
        
        else if (screen[xcell2][ycell2]==12 && key2 == true){
                
                if(door2==false){
                    door2 = true;
                    ol.label.setText("Door found by player 2!");
                    // The level ends here when player 2 arrives after player 1 has already reached
                    // the door.
                    if(door == true && newb){
                        newb = false;
                        ol.label.setText("Level completed: door found by player 2!");
                        quitlevel();
                    }
                }

        }

        else if (screen[xcell2][ycell2]==12 && key2 == false){

            // A door without the key blocks player 2 like a code-1 cell.
            ol.label.setText("This is the door: find key first, player 2!");
            camerapos2.x = camerapos2.x-xstep2;
            camerapos2.y = camerapos2.y-ystep2;
                
            player2.transform(-xstep2, -ystep2, 0);
        }
        else if (screen[xcell2][ycell2]==14){
            
            // One-time 150-point award for player 2, clearing all six slots in both engines as for
            // player 1.
            if(groupscreen1[xcell2][ycell2]!=null){
                points = points + 150;
                ol.label.setText("150 points collected by player 2!");
                eng.remove(groupscreen1[xcell2][ycell2]);
                groupscreen1[xcell2][ycell2] = null;
                eng2.remove(groupscreen1b[xcell2][ycell2]);
                groupscreen1b[xcell2][ycell2] = null;
            }
            
            if(groupscreen2[xcell2][ycell2]!=null){
                eng.remove(groupscreen2[xcell2][ycell2]);
                groupscreen2[xcell2][ycell2] = null;
                eng2.remove(groupscreen2b[xcell2][ycell2]);
                groupscreen2b[xcell2][ycell2] = null;
            }

            if(groupscreen3[xcell2][ycell2]!=null){
                eng.remove(groupscreen3[xcell2][ycell2]);
                groupscreen3[xcell2][ycell2] = null;
                eng2.remove(groupscreen3b[xcell2][ycell2]);
                groupscreen3b[xcell2][ycell2] = null;
            }
            
            if(groupscreen4[xcell2][ycell2]!=null){
                eng.remove(groupscreen4[xcell2][ycell2]);
                groupscreen4[xcell2][ycell2] = null;
                eng2.remove(groupscreen4b[xcell2][ycell2]);
                groupscreen4b[xcell2][ycell2] = null;
            }
            
            if(groupscreen5[xcell2][ycell2]!=null){
                eng.remove(groupscreen5[xcell2][ycell2]);
                groupscreen5[xcell2][ycell2] = null;
                eng2.remove(groupscreen5b[xcell2][ycell2]);
                groupscreen5b[xcell2][ycell2] = null;
            }
            
            if(groupscreen6[xcell2][ycell2]!=null){
                eng.remove(groupscreen6[xcell2][ycell2]);
                groupscreen6[xcell2][ycell2] = null;
                eng2.remove(groupscreen6b[xcell2][ycell2]);
                groupscreen6b[xcell2][ycell2] = null;
            }
        }
        
        else if (screen[xcell2][ycell2]==3){
            
            // One-time 200-point award for player 2, with the same clearing.
            if(groupscreen1[xcell2][ycell2]!=null){
                points = points + 200;
                ol.label.setText("200 points collected by player 2!");
                eng.remove(groupscreen1[xcell2][ycell2]);
                groupscreen1[xcell2][ycell2] = null;
                eng2.remove(groupscreen1b[xcell2][ycell2]);
                groupscreen1b[xcell2][ycell2] = null;
            }
            
            if(groupscreen2[xcell2][ycell2]!=null){
                eng.remove(groupscreen2[xcell2][ycell2]);
                groupscreen2[xcell2][ycell2] = null;
                eng2.remove(groupscreen2b[xcell2][ycell2]);
                groupscreen2b[xcell2][ycell2] = null;
            }

            if(groupscreen3[xcell2][ycell2]!=null){
                eng.remove(groupscreen3[xcell2][ycell2]);
                groupscreen3[xcell2][ycell2] = null;
                eng2.remove(groupscreen3b[xcell2][ycell2]);
                groupscreen3b[xcell2][ycell2] = null;
            }
            
            if(groupscreen4[xcell2][ycell2]!=null){
                eng.remove(groupscreen4[xcell2][ycell2]);
                groupscreen4[xcell2][ycell2] = null;
                eng2.remove(groupscreen4b[xcell2][ycell2]);
                groupscreen4b[xcell2][ycell2] = null;
            }
            
            if(groupscreen5[xcell2][ycell2]!=null){
                eng.remove(groupscreen5[xcell2][ycell2]);
                groupscreen5[xcell2][ycell2] = null;
                eng2.remove(groupscreen5b[xcell2][ycell2]);
                groupscreen5b[xcell2][ycell2] = null;
            }
            
            if(groupscreen6[xcell2][ycell2]!=null){
                eng.remove(groupscreen6[xcell2][ycell2]);
                groupscreen6[xcell2][ycell2] = null;
                eng2.remove(groupscreen6b[xcell2][ycell2]);
                groupscreen6b[xcell2][ycell2] = null;
            }
        }

        else if (screen[xcell2][ycell2]==15 && key==false && key2==false){
            
            // As with player 1, the first finder leaves the key model for the other player.
            key2 = true;
            ol.label.setText("Key found by player 2: left a copy for player 1!");

            return;
        }
        else if (screen[xcell2][ycell2]==15 && key2==false){
            
            key2 = true;
            
            if(groupscreen1[xcell2][ycell2]!=null){
                eng.remove(groupscreen1[xcell2][ycell2]);
                groupscreen1[xcell2][ycell2] = null;
                eng2.remove(groupscreen1b[xcell2][ycell2]);
                groupscreen1b[xcell2][ycell2] = null;
                ol.label.setText("Key collected by player 2!");
            }
            
            if(groupscreen2[xcell2][ycell2]!=null){
                eng.remove(groupscreen2[xcell2][ycell2]);
                groupscreen2[xcell2][ycell2] = null;
                eng2.remove(groupscreen2b[xcell2][ycell2]);
                groupscreen2b[xcell2][ycell2] = null;
            }
            
            if(groupscreen3[xcell2][ycell2]!=null){
                eng.remove(groupscreen3[xcell2][ycell2]);
                groupscreen3[xcell2][ycell2] = null;
                eng2.remove(groupscreen3b[xcell2][ycell2]);
                groupscreen3b[xcell2][ycell2] = null;
            }
            
            if(groupscreen4[xcell2][ycell2]!=null){
                eng.remove(groupscreen4[xcell2][ycell2]);
                groupscreen4[xcell2][ycell2] = null;
                eng2.remove(groupscreen4b[xcell2][ycell2]);
                groupscreen4b[xcell2][ycell2] = null;
            }
            
            if(groupscreen5[xcell2][ycell2]!=null){
                eng.remove(groupscreen5[xcell2][ycell2]);
                groupscreen5[xcell2][ycell2] = null;
                eng2.remove(groupscreen5b[xcell2][ycell2]);
                groupscreen5b[xcell2][ycell2] = null;
            }
            
            if(groupscreen6[xcell2][ycell2]!=null){
                eng.remove(groupscreen6[xcell2][ycell2]);
                groupscreen6[xcell2][ycell2] = null;
                eng2.remove(groupscreen6b[xcell2][ycell2]);
                groupscreen6b[xcell2][ycell2] = null;
            }
        }
        
        else if (screen[xcell2][ycell2]==15 || screen[xcell2][ycell2]==0){
            ;
        }
        else{
            // As with player 1, any other code pays the code times ten once and removes only the
            // slot-1 Group.
            if(groupscreen1[xcell2][ycell2]!=null){
                points = points + screen[xcell2][ycell2]*10;
                eng.remove(groupscreen1[xcell2][ycell2]);
                groupscreen1[xcell2][ycell2] = null;
                eng2.remove(groupscreen1b[xcell2][ycell2]);
                groupscreen1b[xcell2][ycell2] = null;
            }
        }
        
    }
    
    /**
     * Only creates OpenLevelStrangeWorld2Applet; it constructs no StrangeWorld2 itself.
     */
    public static void main(String[] args){

        new OpenLevelStrangeWorld2Applet();
    
    }

}
