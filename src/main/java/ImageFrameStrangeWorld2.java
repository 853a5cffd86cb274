import java.awt.Image;

import javax.swing.JFrame;

// frame used to create the offscreen image

class ImageFrameStrangeWorld2 extends JFrame {
  private static final long serialVersionUID = -7423483471148575802L;

  Image img; // buffered engine image

  // constructor for graphics
  public ImageFrameStrangeWorld2() {
    pack(); // makes the frame displayable so createImage works

    // This is the same 800x600 size that the engine clears. createImage returns null on a frame
    // that is not displayable.
    img = createImage(800, 600);
  }

}
