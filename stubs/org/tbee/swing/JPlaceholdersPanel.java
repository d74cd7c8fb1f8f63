// Stand-in for the tbee Swing library's JPlaceholdersPanel (outside code no registry serves):
// asks the values of the %NAME% placeholders in a text.
package org.tbee.swing;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;

public class JPlaceholdersPanel {
	private static final Pattern PLACEHOLDER = Pattern.compile("%(\\w+)%");

	public interface Handler {
		String postProcess(String s);
	}

	/**
	 * A modal dialog with a field for each placeholder; OK gives the text with the placeholders
	 * replaced by the processed values, Cancel null. A text without placeholders is given as is.
	 */
	public static String resolve(Component parent, String title, String text, Map<String, String> labels, Map<String, String> defaults, Handler handler) {
		Map<String, javax.swing.JTextField> lFields = new LinkedHashMap<String, javax.swing.JTextField>();
		JPanel lJPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		for (Matcher lMatcher = PLACEHOLDER.matcher(text); lMatcher.find();) {
			String lName = lMatcher.group(1);
			if (lFields.containsKey(lName)) continue;
			lFields.put(lName, new javax.swing.JTextField(defaults.get(lName), 20));
			lJPanel.add(new javax.swing.JLabel(labels.containsKey(lName) ? labels.get(lName) : lName));
			lJPanel.add(lFields.get(lName));
		}
		if (lFields.isEmpty()) return text;
		if (JOptionPane.showConfirmDialog(parent, lJPanel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) return null;
		StringBuffer lResult = new StringBuffer();
		Matcher lMatcher = PLACEHOLDER.matcher(text);
		while (lMatcher.find()) {
			lMatcher.appendReplacement(lResult, Matcher.quoteReplacement(handler.postProcess(lFields.get(lMatcher.group(1)).getText())));
		}
		return lMatcher.appendTail(lResult).toString();
	}
}
