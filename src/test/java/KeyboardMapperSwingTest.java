import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

// the keys the players assign in the mapper, as the frame hands them to the game

public class KeyboardMapperSwingTest {

  static KeyEvent taste(Component c, int code) {
    return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
  }

  // the code that a key pressed in the frame hands to the game, 0 for none
  static int an(OpenLevelStrangeWorld2 ol, StrangeWorld2 g, int code) {
    g.keycode = 0;
    ol.keyPressed(taste(ol, code));
    return g.keycode;
  }

  // starts the frame, assigns Z to player 2's turn left and closes the mapper
  static OpenLevelStrangeWorld2 starte(boolean apply) throws Exception {
    OpenLevelStrangeWorld2 ol = new OpenLevelStrangeWorld2();
    Spiel.warte(() -> ol.km != null && ol.km.isVisible());
    JTextField feld = ol.km.felder[7];
    assertEquals("Y", feld.getText());
    ol.km.keyPressed(taste(feld, KeyEvent.VK_Z));
    assertEquals("Z", feld.getText());
    (apply ? ol.km.apply : ol.km.close).doClick();
    Spiel.warte(() -> ol.p.isVisible());
    return ol;
  }

  @Test
  public void appliedKeysReachTheGameAsTheirActions() throws Exception {
    OpenLevelStrangeWorld2 ol = starte(true);
    try {
      StrangeWorld2 g = Spiel.open(ol);
      assertEquals(KeyEvent.VK_Y, an(ol, g, KeyEvent.VK_Z));
      assertEquals(0, an(ol, g, KeyEvent.VK_Y));
      assertEquals(KeyEvent.VK_UP, an(ol, g, KeyEvent.VK_UP));
      assertEquals(KeyEvent.VK_ESCAPE, an(ol, g, KeyEvent.VK_ESCAPE));
      // Z turns player 2 in the game
      Spiel.schritt(g, an(ol, g, KeyEvent.VK_Z));
      assertTrue(g.alpha2 < 3 * Math.PI / 2);
      g.quitlevel();
    } finally {
      ol.dispose();
    }
  }

  @Test
  public void closingWithoutApplyingPassesRawKeys() throws Exception {
    OpenLevelStrangeWorld2 ol = starte(false);
    try {
      StrangeWorld2 g = Spiel.open(ol);
      assertEquals(KeyEvent.VK_Z, an(ol, g, KeyEvent.VK_Z));
      assertEquals(KeyEvent.VK_Y, an(ol, g, KeyEvent.VK_Y));
      g.quitlevel();
    } finally {
      ol.dispose();
    }
  }

}
