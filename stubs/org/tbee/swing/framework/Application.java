// Stand-in for the tbee Swing application framework (outside code no registry serves): the
// application base class, with the members DocArch calls.
package org.tbee.swing.framework;

import javax.swing.JFrame;

public abstract class Application {
	protected abstract void configureGUI();

	protected abstract void constructGUI();

	/**
	 * Builds the screen, shows it in a frame that ends the program when closed, and returns it
	 * so withTitle can title that frame.
	 */
	public Screen open(Screen screen) {
		screen.constructGUI();
		JFrame lJFrame = new JFrame();
		lJFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		lJFrame.setContentPane(screen);
		lJFrame.pack();
		lJFrame.setLocationRelativeTo(null);
		lJFrame.setVisible(true);
		return screen;
	}
}
