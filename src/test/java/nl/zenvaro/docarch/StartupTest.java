package nl.zenvaro.docarch;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.UnsupportedLookAndFeelException;

import org.junit.jupiter.api.Test;

class StartupTest extends GuiTest {
	@Test
	void startupStopsAtTheLicence() {
		RuntimeException lException = assertThrows(RuntimeException.class, () -> new DocArch().configureGUI());
		assertInstanceOf(UnsupportedLookAndFeelException.class, lException.getCause());
	}

	@Test
	void behindTheCheckTheScreenOpensAndTheFoldersAreMade() throws Exception {
		assertNotNull(open());
		assertTrue(originals.isDirectory() && ocrTasks.isDirectory() && archive.isDirectory());
	}
}
