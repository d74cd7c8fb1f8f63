// Stand-in for the tbee Swing library's MigLayoutUtils (outside code no registry serves): the
// MigLayout constraints DocArch lays its screen out with.
package org.tbee.swing;

import java.awt.Component;
import java.awt.Container;

import net.miginfocom.layout.AC;
import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;
import net.miginfocom.swing.MigLayout;

public class MigLayoutUtils {
	public static LC newLCDefault() {
		return new LC();
	}

	public static AC newACColumn() {
		return new AC();
	}

	public static AC newACRow() {
		return new AC();
	}

	public static CC newCC() {
		return new CC();
	}

	public static CC newCCField() {
		return new CC();
	}

	public static CC newCCLabel() {
		return new CC();
	}

	/**
	 * A label aligned to the top of its row.
	 */
	public static CC newCCLabelTop() {
		return new CC().alignY("top");
	}

	/**
	 * The component added last ends its row, so the next one starts a new row.
	 */
	public static void wrap(Container container) {
		MigLayout lMigLayout = (MigLayout) container.getLayout();
		Component lComponent = container.getComponent(container.getComponentCount() - 1);
		lMigLayout.setComponentConstraints(lComponent, ((CC) lMigLayout.getComponentConstraints(lComponent)).wrap());
	}
}
