// a group of polygons chained through grnext, moved and added as one

class Group {
  Polygon start; // first polygon

  // appends p to the group
  public void add(Polygon p) {
    p.grnext = null;
    if (start == null) {
      start = p;
      return;
    }
    Polygon akt = start;
    while (akt.grnext != null)
      akt = akt.grnext;
    akt.grnext = p;
  }

  // moves all polygons
  public void transform(double transx, double transy, double transz) {
    for (Polygon akt = start; akt != null; akt = akt.grnext)
      akt.transform(transx, transy, transz);
  }

}
