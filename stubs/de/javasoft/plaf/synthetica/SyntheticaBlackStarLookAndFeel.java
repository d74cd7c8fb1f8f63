// Stand-in for the commercial Synthetica BlackStar look and feel, which no registry serves. It can
// verify no licence, so it refuses every one: UIManager.setLookAndFeel throws
// UnsupportedLookAndFeelException and DocArch stops startup.
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class SyntheticaBlackStarLookAndFeel extends MetalLookAndFeel {
	public SyntheticaBlackStarLookAndFeel() throws ParseException {
	}

	@Override
	public String getDescription() {
		return "SyntheticaBlackStarLookAndFeel stand-in: no licence can be verified";
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		// no licence can be verified here
		return false;
	}
}
