// Stand-in for the tbee Swing library's JTextField (outside code no registry serves): a text
// field holding a value of type T.
package org.tbee.swing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.function.Function;

public class JTextField<T> extends javax.swing.JTextField {
	private final Function<String, T> iParser;
	private final Function<T, String> iFormatter;

	private JTextField(int columns, Function<String, T> parser, Function<T, String> formatter) {
		super(columns);
		iParser = parser;
		iFormatter = formatter;
	}

	public T getValue() {
		return iParser.apply(getText());
	}

	public void setValue(T value) {
		setText(value == null ? "" : iFormatter.apply(value));
	}

	public static JTextField<String> createStringJTextField(int columns) {
		return new JTextField<String>(columns, Function.identity(), Function.identity());
	}

	/**
	 * A date as dd-MM-yyyy; the value is null when the text is empty or no date.
	 */
	public static JTextField<GregorianCalendar> createGregorianCalendarDateJTextField() {
		final SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		lSimpleDateFormat.setLenient(false);
		return new JTextField<GregorianCalendar>(10, text -> {
			try {
				GregorianCalendar lGregorianCalendar = new GregorianCalendar();
				lGregorianCalendar.setTime(lSimpleDateFormat.parse(text));
				return lGregorianCalendar;
			} catch (ParseException e) {
				return null;
			}
		}, value -> lSimpleDateFormat.format(value.getTime()));
	}
}
