// Stand-in for the tbee Swing library's SVGIcon (outside code no registry serves): an Icon drawn
// from an SVG by svgSalamander.
package org.tbee.swing.svg;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.swing.Icon;

import com.kitfox.svg.SVGDiagram;
import com.kitfox.svg.SVGException;
import com.kitfox.svg.SVGUniverse;

public class SVGIcon implements Icon {
	private final SVGDiagram iSVGDiagram;
	private boolean iScaleToFit = false;

	public SVGIcon(InputStream inputStream) {
		try {
			SVGUniverse lSVGUniverse = new SVGUniverse();
			iSVGDiagram = lSVGUniverse.getDiagram(lSVGUniverse.loadSVG(inputStream, "icon"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Scale the drawing into the component that paints it.
	 */
	public void setScaleToFit(boolean scaleToFit) {
		iScaleToFit = scaleToFit;
	}

	public int getIconWidth() {
		return (int) iSVGDiagram.getWidth();
	}

	public int getIconHeight() {
		return (int) iSVGDiagram.getHeight();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D lGraphics2D = (Graphics2D) g.create();
		try {
			lGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (iScaleToFit) {
				double lScale = Math.min(c.getWidth() / iSVGDiagram.getWidth(), c.getHeight() / iSVGDiagram.getHeight());
				lGraphics2D.scale(lScale, lScale);
			} else {
				lGraphics2D.translate(x, y);
			}
			iSVGDiagram.render(lGraphics2D);
		} catch (SVGException e) {
			throw new IllegalStateException(e);
		} finally {
			lGraphics2D.dispose();
		}
	}
}
