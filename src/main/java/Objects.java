import java.awt.Color;

// the pieces of the level's tiles: shape 1 is a 200x200 square in the plane x=0, shape 2 in
// y=0, shape 3 in z=0; the loader places each twice and so closes a cube

class Objects {
  static final Color FLOOR = new Color(190, 230, 190);
  static final Color WAND = new Color(130, 130, 150); // wall
  static final Color LOCH = new Color(40, 40, 40); // hole
  static final Color SAUGER = new Color(170, 0, 170); // drains points
  static final Color KEY = new Color(250, 220, 0);
  static final Color DOOR = new Color(150, 80, 20);
  static final Color DETEK = new Color(0, 190, 210);
  static final Color TREASURE = new Color(255, 130, 0);

  // a new group of one square in the plane x=0 (ebene 0), y=0 (1) or z=0 (2); the outline is a
  // darker Color object, so the engine draws the edges
  private static Group quadrat(Color col, int ebene) {
    double a[] = { 0, 200, 200, 0 }, b[] = { 0, 0, 200, 200 };
    Vektor erste = null, letzte = null;
    for (int i = 0; i < 4; i++) {
      Vektor v = ebene == 0 ? new Vektor(0, a[i], b[i])
          : ebene == 1 ? new Vektor(a[i], 0, b[i]) : new Vektor(a[i], b[i], 0);
      if (erste == null)
        erste = v;
      else
        letzte.next = v;
      letzte = v;
    }
    Group g = new Group();
    g.add(new Polygon(col, col.darker(), erste));
    return g;
  }

  public static Group getFloor() {
    return quadrat(FLOOR, 2);
  }

  public static Group getWand1() {
    return quadrat(WAND, 0);
  }

  public static Group getWand2() {
    return quadrat(WAND, 1);
  }

  public static Group getWand3() {
    return quadrat(WAND, 2);
  }

  public static Group getLoch1() {
    return quadrat(LOCH, 0);
  }

  public static Group getLoch2() {
    return quadrat(LOCH, 1);
  }

  public static Group getLoch3() {
    return quadrat(LOCH, 2);
  }

  public static Group getSauger1() {
    return quadrat(SAUGER, 0);
  }

  public static Group getSauger2() {
    return quadrat(SAUGER, 1);
  }

  public static Group getSauger3() {
    return quadrat(SAUGER, 2);
  }

  public static Group getKey1() {
    return quadrat(KEY, 0);
  }

  public static Group getKey2() {
    return quadrat(KEY, 1);
  }

  public static Group getKey3() {
    return quadrat(KEY, 2);
  }

  public static Group getDoor1() {
    return quadrat(DOOR, 0);
  }

  public static Group getDoor2() {
    return quadrat(DOOR, 1);
  }

  public static Group getDoor3() {
    return quadrat(DOOR, 2);
  }

  public static Group getDetek1() {
    return quadrat(DETEK, 0);
  }

  public static Group getDetek2() {
    return quadrat(DETEK, 1);
  }

  public static Group getDetek3() {
    return quadrat(DETEK, 2);
  }

  public static Group getTreasure1() {
    return quadrat(TREASURE, 0);
  }

  public static Group getTreasure2() {
    return quadrat(TREASURE, 1);
  }

  public static Group getTreasure3() {
    return quadrat(TREASURE, 2);
  }

}
