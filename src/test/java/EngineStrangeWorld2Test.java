import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// the engine as the game uses it: groups added and removed, run's view transform, paint

public class EngineStrangeWorld2Test {
  EngineStrangeWorld2 eng = new EngineStrangeWorld2();

  List<Polygon> liste() {
    List<Polygon> l = new ArrayList<Polygon>();
    for (Polygon p = eng.start; p != null; p = p.next)
      l.add(p);
    return l;
  }

  // a square facing the eye at depth tiefe, centred on the view
  static Group wand(double tiefe) {
    Group g = Objects.getWand1();
    g.transform(tiefe, -100, -100);
    return g;
  }

  @Test
  public void groupsAreAddedAndRemovedWhole() {
    Group a = Objects.getFloor(), b = new Group(), c = Objects.getFloor();
    Polygon b1 = Objects.getWand1().start, b2 = Objects.getWand2().start;
    b.add(b1);
    b.add(b2);
    eng.add(a);
    eng.add(b);
    eng.add(c);
    assertEquals(Arrays.asList(a.start, b1, b2, c.start), liste());
    // queued for one frame, then b taken out and added again: the next queue ends after b2
    eng.getPaintGroups();
    eng.remove(b);
    eng.add(b);
    eng.setNotProcessed();
    eng.getPaintGroups();
    List<PaintGroup> q = new ArrayList<PaintGroup>();
    for (PaintGroup pg = eng.pgstart; pg != null && q.size() < 5; pg = pg.next)
      q.add(pg);
    assertEquals(Arrays.asList(a.start.pg, c.start.pg, b1.pg, b2.pg), q);
    eng.remove(b);
    assertEquals(Arrays.asList(a.start, c.start), liste());
    eng.remove(c);
    assertSame(a.start, eng.end);
    eng.remove(c);
    assertEquals(Arrays.asList(a.start), liste());
    eng.remove(a);
    assertNull(eng.start);
    assertNull(eng.end);
  }

  @Test
  public void runsViewTransformIsUndoneAndItsCopyIsInTheCamerasFrame() {
    // camera at (100, 200, 110), heading 3 pi/2 (toward +y), looking down by beta
    Vektor ziel = new Vektor(100, 700, 110), oben = new Vektor(100, 700, 300);
    eng.add(new Kugel(Color.red, Color.red, ziel, 10));
    eng.add(new Kugel(Color.red, Color.red, oben, 10));
    double ralpha = 3 * Math.PI / 2 + Math.PI - 2 * Math.PI, beta = 0.3;
    eng.transform(-100, -200, -110);
    eng.rotLeft(-ralpha);
    eng.rotUp(beta);
    eng.move();
    eng.rotUp(-beta);
    eng.rotLeft(ralpha);
    eng.transform(100, 200, 110);
    assertEquals(100, ziel.x, 1e-9);
    assertEquals(700, ziel.y, 1e-9);
    assertEquals(110, ziel.z, 1e-9);
    // straight ahead: depth 500 along x, raised above the centre because the view looks down
    assertEquals(500 * Math.cos(beta), ziel.xb, 1e-9);
    assertEquals(0, ziel.yb, 1e-9);
    assertEquals(500 * Math.sin(beta), ziel.zb, 1e-9);
    assertTrue(oben.zb > ziel.zb);
    // +x, where the Left key turns the heading, shows left of the centre
    eng.setSize(400, 400);
    Vektor links = new Vektor(300, 700, 110);
    eng.add(new Kugel(Color.red, Color.red, links, 10));
    eng.transform(-100, -200, -110);
    eng.rotLeft(-ralpha);
    eng.move();
    assertTrue(eng.getCoord(links).x < 0);
  }

  @Test
  public void paintsTheFarthestFirstAndSizesSpheresByDistance() {
    eng.setSize(400, 400);
    Group nah = wand(300), fern = Objects.getKey1(), weg = Objects.getTreasure1();
    fern.transform(600, -100, -100);
    weg.transform(200, -100, -100);
    eng.add(nah); // added first, painted last
    eng.add(fern);
    eng.add(weg);
    Kugel kugel = new Kugel(Color.red, Color.red, new Vektor(300, 0, 150), 50);
    eng.add(kugel);
    eng.setOn();
    eng.move();
    BufferedImage bild = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    eng.paint(bild.getGraphics());
    assertEquals(Objects.TREASURE.getRGB(), bild.getRGB(200, 200));
    // taken as the game takes a pickup: its paint group is left empty
    eng.remove(weg);
    eng.paint(bild.getGraphics());
    assertEquals(Objects.WAND.getRGB(), bild.getRGB(200, 200));
    // the sphere alone: centre 150 above at depth 300, radius from atan(50/entf)
    eng.remove(nah);
    eng.remove(fern);
    eng.paint(bild.getGraphics());
    int mitte = 200 - (int) (Math.atan(150 / 300.0) / (Math.PI / 6) * 200);
    int rad = (int) (Math.atan(50 / Math.hypot(300, 150)) / (Math.PI / 6) * 200);
    assertEquals(Color.red.getRGB(), bild.getRGB(200 + rad - 3, mitte));
    assertEquals(Color.white.getRGB(), bild.getRGB(200 + rad + 3, mitte));
  }

}
