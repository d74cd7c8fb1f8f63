// Stand-in for the tbee Swing library's JList (outside code no registry serves).
package org.tbee.swing;

import javax.swing.ListModel;

public class JList<E> extends javax.swing.JList<E> {
	public JList(ListModel<E> model) {
		super(model);
	}
}
