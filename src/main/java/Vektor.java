// a point in space; corners of a polygon are chained through next

class Vektor {
  double x, y, z; // the point, changed in place
  double xb, yb, zb; // copy taken by Polygon.move, read by the engine's paint
  Vektor next; // next corner of the polygon

  // constructor
  public Vektor(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // moves the point
  public void transform(double transx, double transy, double transz) {
    x += transx;
    y += transy;
    z += transz;
  }

}
