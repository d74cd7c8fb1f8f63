// Stand-in for the tbee Swing library's RefreshGlasspane (outside code no registry serves): shows
// a component and, while refreshing, lays a 'decoding' message over it.
package org.tbee.swing.glasspane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RefreshGlasspane extends JPanel {
	private boolean iRefreshing = false;

	public RefreshGlasspane(JComponent component) {
		super(new BorderLayout());
		add(component, BorderLayout.CENTER);
	}

	public void setRefreshing(boolean refreshing) {
		iRefreshing = refreshing;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (iRefreshing) {
			g.setColor(new Color(255, 255, 255, 180));
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(Color.BLACK);
			g.drawString("Bezig met decoderen...", 20, 30);
		}
	}
}
