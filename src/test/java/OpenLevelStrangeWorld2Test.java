import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.Test;

// the desktop program: the mapper first, then the list from levs.ini, opening and leaving levels

public class OpenLevelStrangeWorld2Test {

  @Test
  public void mapperFirstThenListOpensAndLeavesLevels() throws Exception {
    OpenLevelStrangeWorld2 ol = new OpenLevelStrangeWorld2();
    try {
      assertEquals("StrangeWorld3D2 Open Level", ol.getTitle());
      Spiel.warte(() -> ol.km != null && ol.km.isVisible());
      Thread.sleep(300);
      assertFalse(ol.p.isVisible());
      ol.km.close.doClick();
      Spiel.warte(() -> ol.p.isVisible());
      assertFalse(ol.km.isVisible());
      assertEquals(Arrays.asList("test.lev"), ol.lcontent);
      assertEquals("test.lev", ol.l.getModel().getElementAt(0));
      // open with nothing selected does nothing
      ol.b.doClick();
      Thread.sleep(300);
      assertNull(ol.game);
      assertTrue(ol.p.isVisible());
      // with the entry selected the level starts in the panel's place
      ol.l.setSelectedIndex(0);
      ol.b.doClick();
      Spiel.warte(() -> ol.game != null);
      StrangeWorld2 g = ol.game;
      assertEquals("test.lev", g.name);
      assertFalse(ol.p.isVisible());
      Spiel.warte(() -> g.getParent() == ol.getContentPane());
      // Escape through the frame's key listener leaves it and puts the list back
      ol.keyPressed(new KeyEvent(ol, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, '\033'));
      Spiel.warte(() -> ol.game == null);
      g.t.join(1000);
      assertFalse(g.t.isAlive());
      assertTrue(ol.p.isVisible());
      assertFalse(g.isVisible());
      assertNull(g.getParent());
      // another level opens
      ol.b.doClick();
      Spiel.warte(() -> ol.game != null);
      assertNotSame(g, ol.game);
    } finally {
      if (ol.game != null)
        ol.game.quitlevel();
      ol.dispose();
    }
  }

}
