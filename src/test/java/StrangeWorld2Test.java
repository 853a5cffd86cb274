import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// the game's build, keys and rules on the test level: (0,1) hole; along y=0 treasure, detek,
// sphere 7, drain, key, wall; doors at (4,1) and (5,1)

public class StrangeWorld2Test {
  static OpenLevelStrangeWorld2 ol;
  StrangeWorld2 g;

  @BeforeClass
  public static void starte() throws Exception {
    ol = Spiel.start(false);
  }

  @AfterClass
  public static void ende() {
    ol.dispose();
  }

  @Before
  public void oeffne() throws Exception {
    g = Spiel.open(ol);
  }

  @After
  public void schliesse() {
    if (ol.game != null)
      g.quitlevel();
  }

  static boolean enthaelt(EngineStrangeWorld2 eng, Group gr) {
    for (Polygon p = eng.start; p != null; p = p.next)
      if (p == gr.start)
        return true;
    return false;
  }

  // turns a player by 90 degrees: 45 presses of 2 degrees
  void dreh(int k) {
    Spiel.drueck(g, k, 45);
  }

  @Test
  public void levelBuildsEachCellInBothEngines() throws Exception {
    FileInputStream in = new FileInputStream("test.lev");
    for (int x = 0; x < 20; x++)
      for (int y = 0; y < 20; y++)
        assertEquals(in.read(), g.screen[x][y]);
    in.close();
    // the wall at (6,0): six pieces in each engine, closing the cube at 6*220+10, 10, 0
    Group[] teile = { g.groupscreen1[6][0], g.groupscreen2[6][0], g.groupscreen3[6][0],
        g.groupscreen4[6][0], g.groupscreen5[6][0], g.groupscreen6[6][0] };
    // each piece is another 200x200 face of the cube (the game's loop leaves rounding behind)
    java.util.Set<String> flaechen = new java.util.TreeSet<String>();
    for (int i = 0; i < 6; i++) {
      assertTrue(enthaelt(g.eng, teile[i]));
      assertFalse(enthaelt(g.eng2, teile[i]));
      assertNotSame(teile[i].start.col, teile[i].start.rcol);
      long min[] = { 9999, 9999, 9999 }, max[] = { -9999, -9999, -9999 };
      for (Vektor v = teile[i].start.start; v != null; v = v.next) {
        long c[] = { Math.round(v.x), Math.round(v.y), Math.round(v.z) };
        for (int a = 0; a < 3; a++) {
          min[a] = Math.min(min[a], c[a]);
          max[a] = Math.max(max[a], c[a]);
        }
      }
      for (int a = 0; a < 3; a++)
        flaechen.add(min[a] == max[a] ? "xyz".charAt(a) + "=" + min[a] : min[a] + "-" + max[a]);
    }
    assertEquals("[0-200, 10-210, 1330-1530, x=1330, x=1530, y=10, y=210, z=0, z=200]",
        flaechen.toString());
    assertTrue(enthaelt(g.eng2, g.groupscreen6b[6][0]));
    // the sphere at (3,0) in both engines, each the other's colour
    Polygon k = g.groupscreen1[3][0].start;
    assertTrue(k.kugel);
    assertEquals(3 * 220 + 110, k.start.x, 1e-6);
    assertEquals(110, k.start.y, 1e-6);
    assertEquals(110, k.start.z, 1e-6);
    assertTrue(enthaelt(g.eng2, g.groupscreen1b[3][0]));
    // each engine shows the other player's sphere
    assertTrue(enthaelt(g.eng2, g.player1) && enthaelt(g.eng, g.player2));
  }

  @Test
  public void keysMoveAndTurnEachPlayer() {
    Spiel.schritt(g, 38);
    assertEquals(0, g.camerapos.x, 0);
    assertEquals(25, g.camerapos.y, 0);
    assertEquals(25, g.player1.start.start.y, 0);
    Spiel.schritt(g, 40);
    Spiel.schritt(g, 40);
    assertEquals(-25, g.camerapos.y, 0);
    Spiel.schritt(g, 83);
    assertEquals(25, g.camerapos2.y, 0);
    assertEquals(25, g.player2.start.start.y, 0);
    Spiel.schritt(g, 88);
    assertEquals(0, g.camerapos2.y, 0);
    g.process2(37);
    assertEquals(3 * Math.PI / 2 - Math.PI / 90, g.alpha, 1e-9);
    g.process2(39);
    g.process2(39);
    assertEquals(3 * Math.PI / 2 + Math.PI / 90, g.alpha, 1e-9);
    g.process2(89);
    assertEquals(3 * Math.PI / 2 - Math.PI / 90, g.alpha2, 1e-9);
    g.process2(67);
    assertEquals(3 * Math.PI / 2, g.alpha2, 1e-9);
    // the heading stays within 0 and 2 pi
    Spiel.drueck(g, 39, 46);
    assertTrue(g.alpha >= 0 && g.alpha < Math.PI / 2);
    Spiel.drueck(g, 37, 46);
    assertEquals(3 * Math.PI / 2 + Math.PI / 90, g.alpha, 1e-9);
  }

  // tilts with key k until inverse changes, at most n times; returns the presses
  int kipp(int k, int n) {
    boolean inverse = g.inverse;
    int i = 0;
    while (i < n && g.inverse == inverse) {
      g.process2(k);
      i++;
    }
    return i;
  }

  @Test
  public void lookModeTiltsAndFlipsOverThePole() {
    g.process2(127);
    Spiel.schritt(g, 38);
    assertEquals(0, g.camerapos.y, 0);
    assertEquals(-Math.PI / 90, g.beta, 1e-9);
    // past straight down: 88 degrees, heading turned round, view flipped
    assertEquals(46, kipp(40, 47));
    assertEquals(88 * Math.PI / 180, g.beta, 1e-9);
    assertEquals(Math.PI / 2, g.alpha, 1e-9);
    assertTrue(g.inverse && g.eng.inverse);
    g.process2(40);
    assertEquals(86 * Math.PI / 180, g.beta, 1e-9);
    // flipped, Up raises beta: past 90 the heading turns back and the view flips back
    assertEquals(3, kipp(38, 3));
    assertEquals(88 * Math.PI / 180, g.beta, 1e-9);
    assertEquals(3 * Math.PI / 2, g.alpha, 1e-9);
    assertFalse(g.inverse || g.eng.inverse);
    // Up lowers it now, and past minus 90 the view flips
    assertEquals(89, kipp(38, 90));
    assertTrue(g.inverse && g.eng.inverse);
    assertEquals(-88 * Math.PI / 180, g.beta, 1e-9);
    // flipped, Down lowers it: past minus 90 the view flips back
    assertEquals(2, kipp(40, 3));
    assertFalse(g.inverse || g.eng.inverse);
    assertEquals(-88 * Math.PI / 180, g.beta, 1e-9);
    g.process2(127);
    Spiel.schritt(g, 38);
    assertTrue(g.camerapos.y != 0);
    // player 2: A switches, X tilts, only eng2 flips
    g.process2(65);
    Spiel.drueck(g, 88, 46);
    assertTrue(g.inverse2 && g.eng2.inverse);
    assertFalse(g.eng.inverse);
    // flipped, S raises beta2: past 90 the view flips back
    Spiel.drueck(g, 83, 3);
    assertFalse(g.inverse2 || g.eng2.inverse);
    assertEquals(0, g.camerapos2.y, 0);
  }

  @Test
  public void wallBlocksAndDrainCostsEveryFrame() {
    dreh(37);
    Spiel.geh(g, 38, 5, 0);
    for (int i = 0; i < 20; i++)
      Spiel.schritt(g, 38);
    assertEquals(5, (int) (g.camerapos.x / 220));
    assertEquals(g.camerapos.x, g.player1.start.start.x, 0);
    // back onto the drain: 10 points a frame
    Spiel.drueck(g, 37, 90);
    Spiel.geh(g, 38, 4, 0);
    assertEquals(-10, Spiel.schritt(g, 0));
    assertEquals(-10, Spiel.schritt(g, 0));
  }

  @Test
  public void pointsDecayOncePerTenFrames() {
    int p = g.points;
    for (int i = 0; i < 10; i++)
      g.step();
    assertEquals(p - 1, g.points);
    assertEquals("points: " + g.points, ol.pointslabel.getText());
  }

  @Test
  public void holeCostsALifeAndTheThirdEndsTheLevel() {
    for (int leben = 2; leben >= 0; leben--) {
      for (int i = 0; i < 20 && g.lifes > leben; i++)
        Spiel.schritt(g, 38);
      assertEquals(leben, g.lifes);
      assertEquals(0, g.camerapos.y, 0);
      assertEquals(0, g.player1.start.start.y, 0);
      if (leben > 0)
        assertEquals("player 1 lost life: now " + leben + " lifes", ol.label.getText());
    }
    assertEquals("You lost: lifes=0, player 1", ol.label.getText());
    assertNull(ol.game);
    assertTrue(ol.p.isVisible());
    assertFalse(g.isVisible());
  }

  @Test
  public void pickupsScoreOnceAndLeaveBothViews() {
    dreh(89);
    Group schatz = g.groupscreen1[1][0], schatzb = g.groupscreen1b[1][0];
    assertEquals(150, Spiel.geh(g, 83, 1, 0));
    assertEquals("150 points collected by player 2!", ol.label.getText());
    assertFalse(enthaelt(g.eng, schatz) || enthaelt(g.eng2, schatzb));
    assertNull(g.groupscreen6[1][0]);
    assertEquals(200, Spiel.geh(g, 83, 2, 0));
    assertEquals(70, Spiel.geh(g, 83, 3, 0));
    // the floor under the sphere stays
    assertTrue(enthaelt(g.eng, g.groupscreen2[3][0]));
    // player 1 finds them taken
    dreh(37);
    assertEquals(0, Spiel.geh(g, 38, 3, 0));
  }

  @Test
  public void keyDoorAndCompletion() {
    // without a key the door pushes back
    dreh(37);
    Spiel.geh(g, 38, 4, 0);
    dreh(39);
    for (int i = 0; i < 20; i++)
      Spiel.schritt(g, 38);
    assertEquals(0, (int) (g.camerapos.y / 220));
    assertEquals("This is the door: find key first, player 1!", ol.label.getText());
    // player 1 finds the key and leaves a copy
    dreh(37);
    Spiel.geh(g, 38, 5, 0);
    assertTrue(g.key);
    assertEquals("Key found by player 1: left a copy for player 2!", ol.label.getText());
    assertTrue(enthaelt(g.eng, g.groupscreen1[5][0]));
    dreh(39);
    Spiel.geh(g, 38, 5, 1);
    assertTrue(g.door);
    assertEquals("Door found by player 1!", ol.label.getText());
    // player 1 stands still now
    double y = g.camerapos.y;
    Spiel.schritt(g, 38);
    assertEquals(y, g.camerapos.y, 0);
    // player 2 takes the copy, and the level is completed at the door
    Group schluessel = g.groupscreen1[5][0];
    dreh(89);
    Spiel.geh(g, 83, 5, 0);
    assertTrue(g.key2);
    assertFalse(enthaelt(g.eng, schluessel));
    assertNull(g.groupscreen1b[5][0]);
    dreh(67);
    Spiel.geh(g, 83, 5, 1);
    assertEquals("Level completed: door found by player 2!", ol.label.getText());
    assertNull(ol.game);
    assertTrue(ol.p.isVisible());
  }

}
