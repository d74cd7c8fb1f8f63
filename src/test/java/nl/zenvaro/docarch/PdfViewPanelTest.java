package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.jpedal.PdfDecoder;
import org.junit.jupiter.api.Test;

class PdfViewPanelTest extends GuiTest {
	@Test
	void pagesThroughAndZooms() throws Exception {
		File lFile = pdf(tmp.resolve("twee.pdf").toFile(), 2);
		PdfViewPanel[] lPanel = new PdfViewPanel[1];
		edt(() -> lPanel[0] = new PdfViewPanel(lFile.getPath()));
		JLabel lLabel = field(lPanel[0], "iPageNumberJLabel");
		JButton lNext = field(lPanel[0], "iNextPageJButton");
		assertEquals("1 / 2", lLabel.getText());
		assertTrue(lNext.isEnabled());
		edt(lNext::doClick);
		assertEquals("2 / 2", lLabel.getText());
		edt(lNext::doClick);
		assertEquals("2 / 2", lLabel.getText());
		edt(((JButton) field(lPanel[0], "iFirstPageJButton"))::doClick);
		assertEquals("1 / 2", lLabel.getText());
		edt(((JButton) field(lPanel[0], "iLastPageJButton"))::doClick);
		assertEquals("2 / 2", lLabel.getText());

		PdfDecoder lPdfDecoder = field(lPanel[0], "iPdfDecoder");
		edt(((JButton) field(lPanel[0], "iZoomInJButton"))::doClick);
		assertEquals(1.1f, lPdfDecoder.getScaling(), 0.0001);

		edt(() -> lPanel[0].openPdfFile(null));
		assertFalse(lNext.isEnabled());

		File lBroken = tmp.resolve("kapot.pdf").toFile();
		Files.writeString(lBroken.toPath(), "geen pdf");
		edt(() -> lPanel[0].openPdfFile(lBroken.getPath()));
		assertFalse((Boolean) field(field(lPanel[0], "iRefreshGlasspane"), "iRefreshing"));
		assertFalse(lNext.isEnabled());
	}
}
