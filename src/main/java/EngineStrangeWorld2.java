import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

// renders, moves and rotates

class EngineStrangeWorld2 extends JPanel {
  private static final long serialVersionUID = 6337991938571694595L;
  Thread t;
  ImageFrameStrangeWorld2 imf; // frame providing the offscreen image
  Image img; // scenes are drawn into this image, then copied to the screen
  Graphics h; // graphics of the offscreen image
  /**
   * Objects form a singly linked list through next, in insertion order; end is the last node, or
   * null when the list is empty.
   */
  Polygon start; // start of objects list
  Polygon end; // end of objects list
  PaintGroup pgstart, pgend; // start and end of paintgroups list

  String status = "astrosolutions.de"; // status text
  boolean first = true; // nothing is painted before setOn
  boolean ison = false;
  Graphics paintg; // store images graphics object
  boolean inverse = false; // flipped around

  // constructor
  public EngineStrangeWorld2() {
    imf = new ImageFrameStrangeWorld2();
    img = imf.img;
    h = img.getGraphics();
  }

  /**
   * All list methods and paint lock the panel, so paint never sees the object list half changed.
   */
  public synchronized void setOn() {
    first = false;
    ison = true;
  }

  public synchronized void setOff() {
    ison = false;
  }

  public synchronized void setInverseOn() {
    inverse = true;
  }

  public synchronized void setInverseOff() {
    inverse = false;
  }

  public synchronized void run() {
  }

  // resets the processed flag of all paintgroups
  public synchronized void setNotProcessed() {
    Polygon akt = start;
    while (akt != null) {
      if (akt.pg != null)
        akt.pg.setNotProcessed();
      akt = akt.next;
    }
  }

  // removes object p from engine
  public synchronized void remove(Polygon p) {
    // Scans the whole list and also takes the match out of its paint group. If p is not in the
    // list, nothing changes.
    Polygon prev = null;
    Polygon akt = start;
    while (akt != null) {
      if (akt == p) {
        if (akt.pg != null)
          akt.pg.remove(akt); // remove in paintgroup
        if (prev == null)
          start = akt.next;
        if (akt.next == null)
          end = prev;
        if (prev != null)
          prev.next = akt.next;
      }
      prev = akt;
      akt = akt.next;
    }
  }

  // removes Object Group
  public synchronized void remove(Group gr) {
    // Follows grnext, which remove(Polygon) leaves untouched, so unlinking a polygon does not cut
    // this walk short.
    Polygon akt = gr.start;
    while (akt != null) {
      remove(akt);
      akt = akt.grnext;
    }
  }

  // move all objects
  public synchronized void move() {
    Polygon akt = start;
    while (akt != null) {
      akt.move();
      akt = akt.next;
    }
  }

  // rotate all objects
  public synchronized void rotUp(double grad) {
    Polygon akt = start;
    while (akt != null) {
      akt.rotUp(grad);
      akt = akt.next;
    }
  } // end rotate

  // rotate all objects
  public synchronized void rotLeft(double grad) {
    Polygon akt = start;
    while (akt != null) {
      akt.rotLeft(grad);
      akt = akt.next;
    }
  } // end rotate

  // transform all objects
  public synchronized void transform(double transx, double transy, double transz) {
    Polygon akt = start;
    while (akt != null) {
      akt.transform(transx, transy, transz);
      akt = akt.next;
    }
  } // end transform

  // generates PaintGroups
  public synchronized void getPaintGroups() {
    // Rebuilds the group list from scratch. A group shared by several polygons is queued once, at
    // its first polygon, because it is marked processed when queued.
    pgstart = null;
    pgend = null;
    Polygon akt = start;
    while (akt != null) {
      if (akt.pg == null) {
        akt.pg = new PaintGroup(); // akt has no paintgroup
        akt.pg.add(akt);
        akt.pg.setProcessed();
        addPaintGroup(akt.pg); // add paintgroup
      } else if (!akt.pg.processed) { // already paintgroup
        addPaintGroup(akt.pg);
        akt.pg.setProcessed(); // set processed
      }
      akt = akt.next;
    }
  }

  // adds paintgroup to engine
  public synchronized void addPaintGroup(PaintGroup pg) {
    pg.next = null; // a successor from an earlier frame must not stay linked
    if (pgstart == null) {
      pgstart = pg; // start new paintgroup queue
      pgend = pg;
    } else {
      pgend.next = pg; // add paintgroup to end
      pgend = pgend.next;
    }
  }

  // adds object p to engine
  public synchronized void add(Polygon p) {
    // Clearing next keeps a stale successor from being appended behind p.
    p.next = null;
    if (start == null) {
      start = p; // p is start
      end = p;
    } else {
      end.next = p; // p is new end
      end = end.next;
    }
  }

  // adds an object group
  public synchronized void add(Group gr) {
    // Each polygon is linked into the engine through next; the group's own grnext chain stays
    // intact.
    Polygon akt = gr.start;
    while (akt != null) {
      add(akt); // add all objects of group
      akt = akt.grnext;
    }
  }

  // static recursive quicksort algorithm on PaintGroups sorts the objects after
  // their distance
  public static void sort(PaintGroup a[], int links, int rechts) {
    // Three-way quicksort by entf, ascending. Smaller values fill tl from the front, larger ones
    // fill it from the back, and equal ones go to te. The equal block is never recursed into, so
    // duplicates and NaN, which compares neither less nor greater, end the recursion.
    if (links >= rechts)
      return;
    PaintGroup tl[] = new PaintGroup[rechts - links + 1];
    PaintGroup te[] = new PaintGroup[rechts - links + 1];
    double tm = a[(links + rechts) / 2].entf;
    int itl = 0, ite = 0, t1 = rechts - links;
    for (int t2 = links; t2 <= rechts; t2++) {
      if (a[t2].entf < tm) {
        tl[itl] = a[t2];
        itl++;
      } else if (a[t2].entf > tm) {
        tl[t1] = a[t2];
        t1--;
      } else {
        te[ite] = a[t2];
        ite++;
      }
    }
    for (int t2 = 0; t2 < itl; t2++)
      a[t2 + links] = tl[t2];
    for (int t2 = 0; t2 < ite; t2++)
      a[itl + t2 + links] = te[t2];
    // Larger values come back in reverse order; the recursion sorts them. Example: entf 5,1,3,3,9
    // with pivot 3 gives 1,3,3,9,5, and then only 9,5 is sorted again.
    for (int t2 = rechts - links; t2 > t1; t2--)
      a[t2 + links] = tl[t2];
    sort(a, links, itl - 1 + links);
    sort(a, t1 + 1 + links, rechts);
  } // end sort

  // returns 2D coordinates; a 30 degree angle maps to half the width
  public synchronized Vektor getCoord(Vektor vr) {
    // x is depth, y and z are the screen axes. An angle of pi/6 maps to dim pixels: width 800
    // gives dim 400, and y/x of about 0.577 gives xp of about 400, the right edge. Depth is
    // returned as z for the visibility tests.
    double x = vr.xb;
    double y = vr.yb;
    double z = vr.zb;
    int dim = getSize().width / 2;
    double xp = Math.atan(y / x) / (Math.PI / 6) * dim;
    double yp = Math.atan(z / x) / (Math.PI / 6) * dim;
    return new Vektor(xp, yp, x);
  }

  // paints the whole game
  @Override
  public synchronized void paint(Graphics paintg) {
    // Nothing is drawn until setOn has been called once; setOff does not restore this.
    if (first)
      return;
    // remove everything
    h.setColor(Color.white);
    // Clears the whole 800x600 offscreen image created by ImageFrameStrangeWorld2.
    h.fillRect(0, 0, 800, 600);
    // recreate paintgroups
    setNotProcessed();
    getPaintGroups();
    PaintGroup akt = pgstart;
    // read out the distance(s) and store it
    int counter = 0;
    while (akt != null) {
      akt.getEntf(); // updates this.entf
      akt = akt.next;
      counter++;
    }
    // store the paintgroups for sort
    akt = pgstart; // reset akt
    PaintGroup apg[] = new PaintGroup[counter];
    for (int t1 = 0; t1 < counter; t1++) {
      apg[t1] = akt;
      akt = akt.next;
    }
    sort(apg, 0, apg.length - 1); // sort paintgroup array (afterwards)
    int dimx = getSize().width;
    int dimy = getSize().height;
    Polygon ctp = null; // current polygon
    // Sorted ascending, so walking backwards paints the farthest group first and nearer ones cover
    // it.
    for (int t1 = apg.length - 1; t1 >= 0; t1--) {
      ctp = apg[t1].start; // start with start
      while (ctp != null) {
        Vektor vr = ctp.start;
        if (ctp.kugel) { // special case for spheres
          boolean stop = false;
          Vektor vr2 = getCoord(vr); // temp storage of coordinates
          if (!(vr2.z > 0))
            stop = true; // do not paint spheres which are "behind us"
          if (!stop) { // sphere is visible
            // determine radius in 2D space
            int rad = (int) (Math.atan(ctp.radius / apg[t1].entf) / (Math.PI / 6) * dimx / 2.0);
            rad *= 2; // doubled radius
            h.setColor(ctp.col); // fill only for spheres
            // pos = center - radius + vektorpos.x
            if (!inverse)
              h.fillOval((dimx / 2) - rad / 2 + (int) vr2.x, (dimy / 2) - rad / 2 - (int) vr2.y, rad, rad);
            else
              h.fillOval((dimx / 2) - rad / 2 + (int) vr2.x, (dimy / 2) - rad / 2 + (int) vr2.y, rad, rad);
          }
        } else { // nosphere
          java.awt.Polygon p = new java.awt.Polygon(); // 2D - polygon
          // Inverted sense: it stays true only while every vertex has positive depth. One vertex
          // at or behind the eye drops the whole polygon.
          boolean stop = true; // clipping paint
          while (vr != null) {
            Vektor vr2 = getCoord(vr); // temp storage of coordinates
            if (vr2.z <= 0)
              stop = false;
            // Screen y grows downward, so y is negated unless inverse is set.
            if (!inverse)
              p.addPoint((int) (dimx / 2 + vr2.x), (int) (dimy / 2 - vr2.y));
            else
              p.addPoint((int) (dimx / 2 + vr2.x), (int) (dimy / 2 + vr2.y));
            vr = vr.next;
          } // end while
          if (stop) { // do not paint the background or something behind us
            h.setColor(ctp.col); // paint polygon and line
            h.fillPolygon(p);
            // The outline is drawn only when rcol is a different object from col.
            if (ctp.col != ctp.rcol) {
              h.setColor(ctp.rcol); // use different color for lines
              h.drawPolygon(p);
            }
          } // end if
        }
        ctp = ctp.gnext;
      } // end while
    } // end for

    // repaint the status
    h.setColor(Color.blue);
    h.drawString(status, 10, 90);
    // drawn via the offscreen image to avoid flickering
    paintg.drawImage(img, 0, 0, this);
    this.paintg = paintg; // store the drawn graphics object
  } // end paint

  public synchronized void setStatus(String s) {
    this.status = s;
  }

}
