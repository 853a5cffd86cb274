// polygons painted together, chained through gnext; the engine sorts the groups by entf

class PaintGroup {
  Polygon start; // first polygon
  PaintGroup next; // next group in the engine's list
  boolean processed = false; // already queued by the engine
  double entf; // distance from the eye

  // appends p to the group
  public void add(Polygon p) {
    p.gnext = null;
    if (start == null) {
      start = p;
      return;
    }
    Polygon akt = start;
    while (akt.gnext != null)
      akt = akt.gnext;
    akt.gnext = p;
  }

  // unlinks p from the group
  public void remove(Polygon p) {
    if (start == p) {
      start = p.gnext;
      return;
    }
    for (Polygon akt = start; akt != null; akt = akt.gnext)
      if (akt.gnext == p) {
        akt.gnext = p.gnext;
        return;
      }
  }

  public void setProcessed() {
    processed = true;
  }

  public void setNotProcessed() {
    processed = false;
  }

  // distance from the eye (the origin) to the mean of all corners; NaN for an empty group
  public double getEntf() {
    double x = 0, y = 0, z = 0;
    int n = 0;
    for (Polygon akt = start; akt != null; akt = akt.gnext)
      for (Vektor vr = akt.start; vr != null; vr = vr.next) {
        x += vr.xb;
        y += vr.yb;
        z += vr.zb;
        n++;
      }
    x /= n;
    y /= n;
    z /= n;
    entf = Math.sqrt(x * x + y * y + z * z);
    return entf;
  }

}
