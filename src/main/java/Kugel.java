import java.awt.Color;

// a sphere: start is its centre

class Kugel extends Polygon {

  // constructor
  public Kugel(Color col, Color rcol, Vektor center, double radius) {
    super(col, rcol, center);
    kugel = true;
    this.radius = radius;
  }

}
