package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;
import org.tbee.swing.JList;
import org.tbee.swing.StatusBar;

class StoreTest extends GuiTest {
	/** Clicks store and waits for "Archivering gereed!". */
	static void store(MainScreen screen) throws Exception {
		edt(((JButton) field(screen, "iStoreJButton"))::doClick);
		StatusBar lStatusBar = field(screen, "iStatusBar");
		await(() -> "Archivering gereed!".equals(lStatusBar.getText()));
	}

	@Test
	void storesThePdfWithItsMetadataAndAnOcrTask() throws Exception {
		File lOriginal = pdf(new File(originals, "scan.pdf"), 1);
		new File(archive, "2024").mkdirs();
		MainScreen lScreen = open();
		fill(lScreen, "2024");
		store(lScreen);

		File lStored = new File(archive, "2024/240305_ACME_Inc_Factuur.pdf");
		PDDocument lPDDocument = PDDocument.load(lStored);
		String lXmp = lPDDocument.getDocumentCatalog().getMetadata().getInputStreamAsString();
		lPDDocument.close();
		assertTrue(lXmp.contains("<kp:sender>ACME/Inc</kp:sender>"), lXmp);
		assertTrue(lXmp.contains("<kp:title>Factuur</kp:title>"), lXmp);
		assertTrue(lXmp.contains("<kp:documentdate>20240305</kp:documentdate>"), lXmp);
		assertTrue(lXmp.contains("<kp:processedby>POST</kp:processedby>"), lXmp);
		File[] lTasks = ocrTasks.listFiles();
		assertEquals(1, lTasks.length);
		assertEquals("/2024/240305_ACME_Inc_Factuur.pdf", Files.readString(lTasks[0].toPath()));
		assertFalse(lOriginal.exists());
	}

	@Test
	void refusesWithoutLocationAndWhenOverwriteIsDeclined() throws Exception {
		File lOriginal = pdf(new File(originals, "scan.pdf"), 1);
		File lExisting = new File(archive, "2024/240305_ACME_Inc_Factuur.pdf");
		lExisting.getParentFile().mkdirs();
		Files.writeString(lExisting.toPath(), "eerder");
		MainScreen lScreen = open();
		JButton lStore = field(lScreen, "iStoreJButton");
		fill(lScreen, null);
		SwingUtilities.invokeLater(lStore::doClick);
		JOptionPane lJOptionPane = awaitDialog();
		assertEquals("Geen locatie geselecteerd", lJOptionPane.getMessage());
		lJOptionPane.setValue(JOptionPane.OK_OPTION);

		fill(lScreen, "2024");
		SwingUtilities.invokeLater(lStore::doClick);
		lJOptionPane = awaitDialog();
		assertEquals("Bestand bestaat al. Overschrijven?", lJOptionPane.getMessage());
		lJOptionPane.setValue(JOptionPane.NO_OPTION);
		edt(() -> {});
		assertTrue(lOriginal.exists());
		assertEquals("eerder", Files.readString(lExisting.toPath()));
	}

	@Test
	void keepsWhatIsTypedForTheNextPdfWhileArchiving() throws Exception {
		pdf(new File(originals, "a.pdf"), 1);
		pdf(new File(originals, "b.pdf"), 1);
		new File(archive, "2024").mkdirs();
		MainScreen lScreen = open();
		fill(lScreen, "2024");
		JTextField lTitle = field(lScreen, "iTitleJTextField");
		edt(() -> {
			((JButton) field(lScreen, "iStoreJButton")).doClick();
			((JList<?>) field(lScreen, "iOriginalsFileJList")).setSelectedIndex(1);
			lTitle.setText("Brief");
		});
		StatusBar lStatusBar = field(lScreen, "iStatusBar");
		await(() -> "Archivering gereed!".equals(lStatusBar.getText()));
		edt(() -> {});

		PDDocument lPDDocument = PDDocument.load(new File(archive, "2024/240305_ACME_Inc_Factuur.pdf"));
		String lXmp = lPDDocument.getDocumentCatalog().getMetadata().getInputStreamAsString();
		lPDDocument.close();
		assertTrue(lXmp.contains("<kp:title>Factuur</kp:title>"), lXmp);
		assertEquals("Brief", lTitle.getText());
	}
}
