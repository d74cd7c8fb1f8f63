package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.tbee.swing.JList;

/**
 * Runs the screen behind the licence check, as DocArch.constructGUI opens it, on folders of the test's own.
 */
abstract class GuiTest {
	@TempDir
	Path tmp;
	File originals, ocrTasks, archive;

	interface Step {
		void run() throws Exception;
	}

	@BeforeEach
	void settings() {
		originals = tmp.resolve("originelen").toFile();
		ocrTasks = tmp.resolve("ocr").toFile();
		archive = tmp.resolve("archief").toFile();
		System.setProperty("nl.zenvaro.docarch.DocArch.originalsDir", originals.getPath());
		System.setProperty("nl.zenvaro.docarch.DocArch.ocrTasksDir", ocrTasks.getPath());
		System.setProperty("nl.zenvaro.docarch.DocArch.archiveDir", "file://" + archive.getAbsolutePath());
		System.setProperty("nl.zenvaro.docarch.MainScreen.CompanyTextField", "Zenvaro");
	}

	@AfterEach
	void closeWindows() throws Exception {
		edt(() -> {
			for (Window lWindow : Window.getWindows()) lWindow.dispose();
		});
	}

	static MainScreen open() throws Exception {
		edt(() -> new DocArch().constructGUI());
		return screen();
	}

	/** The screen in the frame titled "Documentarchivering", or null. */
	static MainScreen screen() {
		for (Frame lFrame : Frame.getFrames()) {
			if (lFrame.isShowing() && "Documentarchivering".equals(lFrame.getTitle())) return (MainScreen) ((JFrame) lFrame).getContentPane();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) throws Exception {
		Field lField = object.getClass().getDeclaredField(name);
		lField.setAccessible(true);
		return (T) lField.get(object);
	}

	/** Runs the step on the event thread and waits for it and for what it queued. */
	static void edt(Step step) throws Exception {
		Exception[] lFailure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				lFailure[0] = e;
			}
		});
		SwingUtilities.invokeAndWait(() -> {});
		if (lFailure[0] != null) throw lFailure[0];
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (long lEnd = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > lEnd) fail("timed out");
		}
	}

	/** The option pane of the modal dialog that shows. */
	static JOptionPane awaitDialog() throws InterruptedException {
		JOptionPane[] lJOptionPane = new JOptionPane[1];
		await(() -> {
			for (Window lWindow : Window.getWindows()) {
				if (lWindow instanceof JDialog && lWindow.isShowing()) lJOptionPane[0] = (JOptionPane) ((JDialog) lWindow).getContentPane().getComponent(0);
			}
			return lJOptionPane[0] != null;
		});
		return lJOptionPane[0];
	}

	static File pdf(File file, int pages) throws Exception {
		file.getParentFile().mkdirs();
		PDDocument lPDDocument = new PDDocument();
		for (int i = 1; i <= pages; i++) {
			PDPage lPDPage = new PDPage();
			lPDDocument.addPage(lPDPage);
			PDPageContentStream lContentStream = new PDPageContentStream(lPDDocument, lPDPage);
			lContentStream.beginText();
			lContentStream.setFont(PDType1Font.HELVETICA, 36);
			lContentStream.moveTextPositionByAmount(72, 650);
			lContentStream.drawString("Pagina " + i);
			lContentStream.endText();
			lContentStream.close();
		}
		lPDDocument.save(file);
		lPDDocument.close();
		return file;
	}

	/** Selects the first original and fills in the metadata and, when given, the location. */
	static void fill(MainScreen screen, String location) throws Exception {
		edt(() -> {
			((JList<?>) field(screen, "iOriginalsFileJList")).setSelectedIndex(0);
			((JTextField) field(screen, "iSenderNameJTextField")).setText("ACME/Inc");
			((JTextField) field(screen, "iTitleJTextField")).setText("Factuur");
			((JTextField) field(screen, "iDocumentDateJTextField")).setText("05-03-2024");
			if (location != null) {
				JTextField lLocation = field(screen, "iLocationJTextField");
				lLocation.setText(location);
				lLocation.postActionEvent();
			}
		});
	}
}
