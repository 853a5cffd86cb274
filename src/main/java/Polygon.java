import java.awt.Color;

// a flat polygon, its corners chained from start through Vektor.next

class Polygon {
  Vektor start; // first corner
  Color col; // fill
  Color rcol; // outline, drawn only when it is another object than col
  boolean kugel = false; // sphere: start is the centre
  double radius; // radius of a sphere
  Polygon next; // next object in the engine's list
  Polygon grnext; // next polygon in a Group
  Polygon gnext; // next polygon in a PaintGroup
  PaintGroup pg; // paint group, given by the engine

  // constructor
  public Polygon(Color col, Color rcol, Vektor start) {
    this.col = col;
    this.rcol = rcol;
    this.start = start;
  }

  // moves all corners
  public void transform(double transx, double transy, double transz) {
    for (Vektor akt = start; akt != null; akt = akt.next)
      akt.transform(transx, transy, transz);
  }

  // rotates about the z axis, angle in radians
  public void rotLeft(double grad) {
    double cos = Math.cos(grad), sin = Math.sin(grad);
    for (Vektor akt = start; akt != null; akt = akt.next) {
      double x = akt.x * cos - akt.y * sin;
      akt.y = akt.x * sin + akt.y * cos;
      akt.x = x;
    }
  }

  // rotates in the x-z plane, angle in radians
  public void rotUp(double grad) {
    double cos = Math.cos(grad), sin = Math.sin(grad);
    for (Vektor akt = start; akt != null; akt = akt.next) {
      double x = akt.x * cos - akt.z * sin;
      akt.z = akt.x * sin + akt.z * cos;
      akt.x = x;
    }
  }

  // copies the corners for paint, which runs later on the event thread
  public void move() {
    for (Vektor akt = start; akt != null; akt = akt.next) {
      akt.xb = akt.x;
      akt.yb = akt.y;
      akt.zb = akt.z;
    }
  }

}
