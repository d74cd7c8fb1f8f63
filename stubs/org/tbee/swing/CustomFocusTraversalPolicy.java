// Stand-in for the tbee Swing library's CustomFocusTraversalPolicy (outside code no registry
// serves): Tab goes through the given components in their order, around, past those that can't
// take focus.
package org.tbee.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

public class CustomFocusTraversalPolicy extends FocusTraversalPolicy {
	private final List<Component> iComponents;

	public CustomFocusTraversalPolicy(Component[] components) {
		iComponents = Arrays.asList(components);
	}

	private Component step(Component from, int direction) {
		int lSize = iComponents.size();
		int lIdx = iComponents.indexOf(from);
		if (lIdx < 0) lIdx = direction > 0 ? -1 : lSize;
		for (int i = 1; i <= lSize; i++) {
			Component lComponent = iComponents.get(Math.floorMod(lIdx + direction * i, lSize));
			if (lComponent.isFocusable() && lComponent.isEnabled() && lComponent.isShowing()) return lComponent;
		}
		return null;
	}

	public Component getComponentAfter(Container root, Component component) {
		return step(component, 1);
	}

	public Component getComponentBefore(Container root, Component component) {
		return step(component, -1);
	}

	public Component getFirstComponent(Container root) {
		return step(null, 1);
	}

	public Component getLastComponent(Container root) {
		return step(null, -1);
	}

	public Component getDefaultComponent(Container root) {
		return getFirstComponent(root);
	}
}
