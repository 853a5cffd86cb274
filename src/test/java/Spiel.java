import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

// test helper: starts the desktop program and opens the test level (src/test/levels) as a user does

class Spiel {

  // waits up to 5 s for b
  static void warte(BooleanSupplier b) throws InterruptedException {
    for (int i = 0; i < 500 && !b.getAsBoolean(); i++)
      Thread.sleep(10);
    assertTrue(b.getAsBoolean());
  }

  // starts the frame and closes the mapper with apply or with the default keys
  static OpenLevelStrangeWorld2 start(boolean apply) throws InterruptedException {
    OpenLevelStrangeWorld2 ol = new OpenLevelStrangeWorld2();
    warte(() -> ol.km != null && ol.km.isVisible());
    (apply ? ol.km.apply : ol.km.close).doClick();
    warte(() -> ol.p.isVisible());
    return ol;
  }

  // opens the selected entry; the game's loop is stopped, so the test drives it as run does
  static StrangeWorld2 open(OpenLevelStrangeWorld2 ol) throws InterruptedException {
    ol.l.setSelectedIndex(0);
    ol.b.doClick();
    warte(() -> ol.game != null);
    StrangeWorld2 g = ol.game;
    g.running = false;
    g.t.join();
    return g;
  }

  // one frame with key code k; returns the points that the rules gave, without the decay
  static int schritt(StrangeWorld2 g, int k) {
    if (k != 0)
      g.process2(k);
    int p = g.points;
    g.step();
    return g.points - p + (g.counter == 0 ? 1 : 0);
  }

  // presses k n times
  static void drueck(StrangeWorld2 g, int k, int n) {
    for (int i = 0; i < n; i++)
      g.process2(k);
  }

  // walks player 1 (k 38) or 2 (k 83) until it stands in cell (x, y); returns the points won
  static int geh(StrangeWorld2 g, int k, int x, int y) {
    Vektor pos = k == 38 ? g.camerapos : g.camerapos2;
    int summe = 0;
    for (int i = 0; i < 100 && ((int) (pos.x / 220) != x || (int) (pos.y / 220) != y); i++)
      summe += schritt(g, k);
    return summe;
  }

}
