import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OpenLevelStrangeWorld2 extends JFrame implements Runnable, ActionListener, KeyListener {
  private static final long serialVersionUID = -378854375980914107L;

  Vector<String> lcontent;
  JList<String> l;
  JScrollPane spl;
  Thread t;
  JButton b;
  JPanel p;
  volatile boolean startb = false;
  JLabel label, pointslabel;
  StrangeWorld2 game;

  KeyboardMapperSwing km = null; // initialized in thread

  public OpenLevelStrangeWorld2() {
    super("StrangeWorld3D2 Open Level");
    pack();
    setSize(800, 520);
    setLayout(null);
    lcontent = new Vector<String>();

    l = new JList<String>(lcontent);
    spl = new JScrollPane(l);
    b = new JButton("open");
    label = new JLabel("player 1: cursor keys, delete player 2: s, y, x, c, a");
    pointslabel = new JLabel("points: 0");
    p = new JPanel();
    p.setLayout(null);
    // add gui elements to panel
    p.add(spl);
    p.add(b);
    // add gui elements to gui
    add(label);
    add(pointslabel);
    spl.setBounds(10, 10, 380, 330);
    b.setBounds(10, 350, 380, 27);
    add(p);
    p.setBounds(0, 80, 400, 400);
    label.setBounds(10, 40, 280, 27);
    pointslabel.setBounds(310, 40, 80, 27);
    setVisible(true);
    p.setVisible(true);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    b.addActionListener(this); // button starts the selected level
    // add content to list dynamic

    readLevelList();

    // The key listener sits on the frame itself, so focus is requested here and again after each
    // panel change.
    addKeyListener(this);
    requestFocus();
    t = new Thread(this);
    t.start();
  }

  public void run() {
    // The level panel stays hidden until the key mapper reports closed, which is polled every 100
    // ms.
    p.setVisible(false);
    km = new KeyboardMapperSwing();
    add(km);
    km.setBounds(0, 70, 400, 400);
    km.setVisible(true);
    while (!km.closed) {
      try {
        Thread.sleep(100);
      } catch (Exception e) {
      }
    }
    p.setVisible(true);
    requestFocus();
    for (;;) {
      try {
        Thread.sleep(100);
        // The button only sets startb. The level is loaded here, off the event thread, within
        // about 100 ms of the click.
        if (startb) {
          // The flag is cleared first, so a click without a valid selection is dropped and must be
          // repeated.
          startb = false;
          // read out the selected item -> if nothing is selected return value will be
          // -1!!!
          int rem = l.getSelectedIndex();
          if (rem == -1 || rem >= lcontent.size()) {
            continue; // no level selected
          }
          // load complete string
          String str = lcontent.elementAt(rem);
          p.setVisible(false);
          // create game
          game = new StrangeWorld2(this, str);
          add(game);
          game.setBounds(0, 80, 800, 400);
          requestFocus();
        }

      } // end try
      catch (Exception e) {
        e.printStackTrace(System.out); // ich will den Fehler sehen
      }
    } // end for
  }

  public static void main(String args[]) {
    new OpenLevelStrangeWorld2();
  }

  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == b) {
      startb = true; // picked up by the thread
    }
  }

  public void keyTyped(KeyEvent event) {
  }

  public void keyPressed(KeyEvent event) {
    requestFocus();
    int k = event.getKeyCode();
    // Raw key codes are remapped once the mapper's applyb is set. Codes of 0 or less, and any key
    // before a game exists, are ignored.
    if (km != null && km.applyb)
      k = km.getKeyCode(k);
    if (game == null || k <= 0)
      return;
    game.process(k);
  }

  public void keyReleased(KeyEvent event) {
  }

  /**
   * Returns null if the file cannot be opened, after printing the error.
   */
  public static InputStream getInputStream(String path) {
    try {
      return new FileInputStream(path);
    } catch (Exception e) {
      e.printStackTrace(System.out); // ich will den Fehler sehen
    }
    return null;
  } // end getInputStream

  public void readLevelList() {
    try {
      // A missing levs.ini leaves is null; the resulting exception is printed and the list stays
      // empty.
      InputStream is = getInputStream("levs.ini");
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String erg;
      while ((erg = br.readLine()) != null) {
        // Every line, including empty ones, becomes one list entry.
        lcontent.addElement(erg); // add to list content
      }
      is.close();
      // The list is not told about additions to the vector, so its data is set again.
      l.setListData(lcontent); // update list
    } // end try
    catch (Exception e) {
      e.printStackTrace(System.out); // ich will den Fehler sehen
    }
  }

}
