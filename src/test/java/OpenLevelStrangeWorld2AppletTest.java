import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

// the applet as its host starts it, on the shipped levs.ini and level from the classpath

public class OpenLevelStrangeWorld2AppletTest {

  static KeyEvent taste(OpenLevelStrangeWorld2Applet app, int code) {
    return new KeyEvent(app, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
  }

  @Test
  public void initShowsTheMapperThenPlaysTheShippedLevel() throws Exception {
    OpenLevelStrangeWorld2Applet app = new OpenLevelStrangeWorld2Applet();
    app.init();
    Spiel.warte(() -> app.km != null && app.km.isVisible());
    assertFalse(app.p.isVisible());
    app.km.apply.doClick();
    Spiel.warte(() -> app.p.isVisible());
    assertEquals(Arrays.asList("level1.lev"), app.lcontent);
    app.l.setSelectedIndex(0);
    app.b.doClick();
    Spiel.warte(() -> app.game != null);
    StrangeWorld2Applet g = app.game;
    assertEquals(14, g.screen[0][2]);
    app.keyPressed(taste(app, KeyEvent.VK_UP));
    Spiel.warte(() -> g.camerapos.y == 25);
    // looking: Up past straight up turns the view over
    g.process2(KeyEvent.VK_DELETE);
    for (int i = 0; i < 46; i++)
      g.process2(KeyEvent.VK_UP);
    assertTrue(g.inverse && g.eng.inverse);
    // Escape: the list comes back and the game is hidden, so no stale frame stays on screen
    app.keyPressed(taste(app, KeyEvent.VK_ESCAPE));
    Spiel.warte(() -> app.game == null);
    assertTrue(app.p.isVisible());
    assertFalse(g.isVisible());
  }

  @Test
  public void shippedLevelHoldsEveryCodeAndCanBeCompleted() throws Exception {
    InputStream in = getClass().getResourceAsStream("/level1.lev");
    int screen[][] = new int[20][20];
    Set<Integer> codes = new HashSet<Integer>();
    for (int x = 0; x < 20; x++)
      for (int y = 0; y < 20; y++)
        codes.add(screen[x][y] = in.read());
    assertEquals(-1, in.read());
    assertTrue(codes.containsAll(Arrays.asList(0, 1, 3, 8, 10, 12, 14, 15)));
    assertEquals(0, screen[0][0]);
    // from the start, without passing walls, holes or doors: the key, and a cell beside the door
    boolean erreicht[][] = new boolean[20][20];
    ArrayDeque<int[]> offen = new ArrayDeque<int[]>();
    offen.add(new int[] { 0, 0 });
    erreicht[0][0] = true;
    boolean key = false, door = false;
    while (!offen.isEmpty()) {
      int z[] = offen.poll();
      for (int d[] : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
        int x = z[0] + d[0], y = z[1] + d[1];
        if (x < 0 || y < 0 || x > 19 || y > 19 || erreicht[x][y])
          continue;
        door |= screen[x][y] == 12;
        if (screen[x][y] == 1 || screen[x][y] == 8 || screen[x][y] == 12)
          continue;
        key |= screen[x][y] == 15;
        erreicht[x][y] = true;
        offen.add(new int[] { x, y });
      }
    }
    assertTrue(key && door);
  }

}
