import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// lets the players assign their own keys to the game's actions before the level list

class KeyboardMapperSwing extends JPanel implements ActionListener, KeyListener {
  private static final long serialVersionUID = 2931785062184357904L;

  static final String aktionen[] = { "player 1 forward", "player 1 back", "player 1 turn left",
      "player 1 turn right", "player 1 move/look", "player 2 forward", "player 2 back",
      "player 2 turn left", "player 2 turn right", "player 2 move/look", "leave the level" };
  // default keys, the codes StrangeWorld2.process2 reads
  static final int codes[] = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT,
      KeyEvent.VK_RIGHT, KeyEvent.VK_DELETE, KeyEvent.VK_S, KeyEvent.VK_X, KeyEvent.VK_Y,
      KeyEvent.VK_C, KeyEvent.VK_A, KeyEvent.VK_ESCAPE };
  int tasten[] = codes.clone(); // assigned keys
  JTextField felder[] = new JTextField[codes.length];
  JButton apply, close;
  volatile boolean closed = false; // polled by the level list's thread
  boolean applyb = false; // keys go through getKeyCode

  // constructor
  public KeyboardMapperSwing() {
    setLayout(null);
    for (int i = 0; i < codes.length; i++) {
      JLabel label = new JLabel(aktionen[i]);
      add(label);
      label.setBounds(10, 10 + i * 28, 200, 25);
      felder[i] = new JTextField(KeyEvent.getKeyText(codes[i]));
      felder[i].setEditable(false); // a key pressed in the field assigns it
      felder[i].addKeyListener(this);
      add(felder[i]);
      felder[i].setBounds(220, 10 + i * 28, 170, 25);
    }
    apply = new JButton("apply");
    close = new JButton("default keys");
    add(apply);
    add(close);
    apply.setBounds(10, 330, 185, 27);
    close.setBounds(205, 330, 185, 27);
    apply.addActionListener(this);
    close.addActionListener(this);
  }

  // the default code of the action whose key is k, 0 if no action has k
  public int getKeyCode(int k) {
    for (int i = 0; i < codes.length; i++)
      if (tasten[i] == k)
        return codes[i];
    return 0;
  }

  // hides the panel, which would otherwise lie over the list
  void close() {
    setVisible(false);
    closed = true;
  }

  public void actionPerformed(ActionEvent e) {
    applyb = e.getSource() == apply;
    close();
  }

  public void keyPressed(KeyEvent e) {
    for (int i = 0; i < codes.length; i++)
      if (e.getSource() == felder[i]) {
        tasten[i] = e.getKeyCode();
        felder[i].setText(KeyEvent.getKeyText(tasten[i]));
      }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }

}
