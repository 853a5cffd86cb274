// the keyboard mapper inside the applet; it hands the focus back to the applet when it closes

class KeyboardMapperAppletSwing extends KeyboardMapperSwing {
  private static final long serialVersionUID = -2380950126571470312L;

  OpenLevelStrangeWorld2Applet app;

  // constructor
  public KeyboardMapperAppletSwing(OpenLevelStrangeWorld2Applet app) {
    this.app = app;
  }

  @Override
  void close() {
    super.close();
    app.requestFocus();
  }

}
