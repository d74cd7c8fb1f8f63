// Stand-in for the JPedal PDF viewer component (no registry serves the Swing one): a panel that
// shows one page of a PDF, rendered by PDFBox.
package org.jpedal;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public class PdfDecoder extends JPanel {
	private PDDocument iPDDocument = null;
	private BufferedImage iPageImage = null;
	private float iScaling = 1.0f;

	public PdfDecoder(boolean render) {
	}

	/**
	 * PDFBox substitutes missing fonts itself, so there is nothing to set up.
	 */
	public static void setFontReplacements(PdfDecoder pdfDecoder) {
	}

	public void openPdfFile(String filename) throws IOException {
		iPDDocument = PDDocument.load(new File(filename));
	}

	public void closePdfFile() throws IOException {
		if (iPDDocument != null) iPDDocument.close();
		iPDDocument = null;
		iPageImage = null;
		repaint();
	}

	public int getPageCount() {
		return iPDDocument == null ? 0 : iPDDocument.getNumberOfPages();
	}

	/**
	 * Renders the page (1-based) at 72 dpi times the scaling.
	 */
	public void decodePage(int page) throws IOException {
		PDPage lPDPage = (PDPage) iPDDocument.getDocumentCatalog().getAllPages().get(page - 1);
		iPageImage = lPDPage.convertToImage(BufferedImage.TYPE_INT_RGB, Math.round(72 * iScaling));
		repaint();
	}

	public float getScaling() {
		return iScaling;
	}

	public void setPageParameters(float scaling, int page) throws IOException {
		iScaling = scaling;
		decodePage(page);
	}

	@Override
	public Dimension getPreferredSize() {
		return iPageImage == null ? new Dimension(0, 0) : new Dimension(iPageImage.getWidth(), iPageImage.getHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (iPageImage != null) g.drawImage(iPageImage, 0, 0, null);
	}
}
