/*
 * Lists the level names read from levs.ini, lets the user pick one and opens it as a
 * StrangeWorld2Applet game panel, then forwards key presses to that game. init builds the layout
 * and starts a background thread. run first shows a KeyboardMapperAppletSwing panel and waits
 * until it is closed, then polls the startb flag that the open button sets. The static app field
 * must be set by init before getInputStream is called.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OpenLevelStrangeWorld2Applet extends JApplet implements Runnable, ActionListener, KeyListener {
	Vector<String> lcontent;
	JList<String> l;
	JScrollPane spl;
	Thread t;
	JButton b;
	JPanel p;
	/**
	 * Volatile because the button handler sets it on the event thread while run reads it on the
	 * polling thread.
	 */
	volatile boolean startb=false;
	JLabel label, pointslabel;
	StrangeWorld2Applet game; 
	/**
	 * getInputStream uses this instance to look up resources, so it works only after init has run.
	 */
	static OpenLevelStrangeWorld2Applet app;
	public void init() {
		app=this;
		setSize(800,520);
		setLayout(null);
		lcontent=new Vector<String>();
		l=new JList<String>(lcontent);
		spl=new JScrollPane(l);
		b=new JButton("open");
		label=new JLabel("player 1: cursor keys, delete player 2: s, y, x, c, a");
		pointslabel=new JLabel("points: 0");
		p=new JPanel();
		p.setLayout(null);
		p.add(spl);
		p.add(b);
		add(label);
		add(pointslabel);
		spl.setBounds(10, 10, 380, 330);
		b.setBounds(10, 350, 380, 27);
		add(p);
		p.setBounds(0, 80, 400, 400);
		label.setBounds(10, 40, 280, 27);
		pointslabel.setBounds(310, 40, 80, 27);
		setVisible(true);
		p.setVisible(true);
		b.addActionListener(this);
		readLevelList();
		addKeyListener(this);
		requestFocus();
		t=new Thread(this);
		t.start();
	}
	
	public void run() {
		p.setVisible(false);
		km=new KeyboardMapperAppletSwing(this);
		add(km);
		km.setBounds(0,70,400,400);
		km.setVisible(true);
		// wait until the keyboard mapping dialog is closed
		while (!km.closed) try {Thread.sleep(100);} catch (Exception e) {}
		p.setVisible(true);
		requestFocus();
		while (true) try {
			Thread.sleep(100);
			if (startb) {
				// Cleared before the selection is checked, so a click with nothing selected is
				// simply dropped.
				startb=false;
				int i=l.getSelectedIndex();
				// getSelectedIndex returns -1 when nothing is selected.
				if (i!=-1 && i<lcontent.size()) {
					String s=lcontent.elementAt(i);
					p.setVisible(false);
					game=new StrangeWorld2Applet(this,s);
					add(game);
					game.setBounds(0, 80, 800, 400);
					requestFocus();
				}
			}
		} catch (Exception e) {e.printStackTrace(System.out);}
	}
	
	public static void main(String argv[]) {
		new OpenLevelStrangeWorld2Applet();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==b) {
			startb=true;
		}
	}

	public void keyTyped(KeyEvent e) {
    }
	
    public void keyPressed(KeyEvent e) {
    	requestFocus();
    	int key=e.getKeyCode();
    	// Raw key codes are translated only once the mapper's applyb flag is set.
    	if (km!=null && km.applyb) {
    		key=km.getKeyCode(key);
    	}
    	// A mapped code of zero or less is never passed to the game.
    	if (game!=null && key>0) {
    		game.process(key);
    	}
	}
	
    public void keyReleased(KeyEvent e) {
	}
    
	KeyboardMapperAppletSwing km=null;

	public static InputStream getInputStream(String fileName) {
		try {
			// The leading slash resolves the name from the classpath root rather than this class's
			// package.
			return app.getClass().getResourceAsStream("/"+fileName);
		} catch (Exception ex) {ex.printStackTrace(System.out);}
		return null;
	}

	/**
	 * Each line of levs.ini becomes one list entry. Any failure is printed, leaving the lines
	 * read so far.
	 */
	public void readLevelList() {
		String line;
		try {
			InputStream is=getInputStream("levs.ini");
			BufferedReader f=new BufferedReader(new InputStreamReader(is));
			while ((line=f.readLine())!=null) {
				lcontent.addElement(line);
			}
			is.close();
			// Pushes the loaded lines into the visible list.
			l.setListData(lcontent);
		} catch (Exception e) {e.printStackTrace(System.out);}
	}
	private static final long serialVersionUID = -378854375980914107L;
}
